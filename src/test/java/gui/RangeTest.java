/*
 * Drives the Range tool's two spinners on a five-page document. They start at 1 and 5, refuse
 * values outside the document and keep start no greater than end, and Reset restores them. An
 * export writes the chosen pages, and a preset loads a saved range back.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

/**
 * Range: the pages from start to end, held inside the document, are written; a preset gives
 * back its range.
 */
public class RangeTest {

	@Test
	public void writesChosenPages() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 5));
		Ui.menu("Range tool");
		List<JSpinner> spinners = Ui.all(window, JSpinner.class, null);
		JSpinner start = spinners.get(0);
		JSpinner end = spinners.get(1);
		assertEquals(1, start.getValue());
		assertEquals(5, end.getValue());

		Ui.run(() -> end.setValue(9));
		// 9 is past page 5, so end stays 5; 0 is before page 1, so start stays 1.
		assertEquals(5, end.getValue());
		Ui.run(() -> start.setValue(0));
		assertEquals(1, start.getValue());
		Ui.run(() -> end.setValue(3));
		Ui.run(() -> start.setValue(4));
		// With end at 3, a start of 4 is held at 3; then an end of 2 is held at 3, because end may
		// not fall below start.
		assertEquals(3, start.getValue());
		Ui.run(() -> end.setValue(2));
		assertEquals(3, end.getValue());
		Ui.click("Reset");
		assertEquals(1, start.getValue());
		assertEquals(5, end.getValue());

		Ui.spin(window, 2, 4);
		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		assertEquals(Arrays.asList("A2", "A3", "A4"), Ui.texts(new File(Ui.home, "out.pdf")));

		Ui.choose(new File(Ui.home, "r"));
		Ui.menu("Save preset");
		// After saving, the range is changed to 1 to 1, so the loaded 2 to 4 must replace it.
		Ui.spin(window, 1, 1);
		Ui.click("Close");
		Ui.choose(new File(Ui.home, "r.pdfm"));
		Ui.menu("Load preset");
		Ui.click("Select Range Tool");
		Ui.click("Load");
		Ui.menu("Range tool");
		assertEquals(2, start.getValue());
		assertEquals(4, end.getValue());
	}
}
