/*
 * Splits a five-page PDF and checks two things: that the split page spinner stays within the
 * document and Reset restores its start value, and that exporting at page 3 writes the first three
 * pages and the last two to two files.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

/**
 * Split: name.pdf gets pages 1..k and name_2.pdf the rest; the split page stays inside the
 * document.
 */
public class SplitTest {

	@Test
	public void writesTwoParts() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 5));
		Ui.menu("Split tool");
		JSpinner page = Ui.find(window, JSpinner.class, null);
		assertEquals(2, page.getValue());
		// Values past either end are clamped: 9 becomes 4, the last page that still leaves a
		// second part, and 0 becomes 1.
		Ui.run(() -> page.setValue(9));
		assertEquals(4, page.getValue());
		Ui.run(() -> page.setValue(0));
		assertEquals(1, page.getValue());
		Ui.click("Reset");
		assertEquals(2, page.getValue());

		Ui.run(() -> page.setValue(3));
		// The chosen base name out yields out.pdf and out_2.pdf.
		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2", "A3"), Ui.texts(new File(Ui.home, "out.pdf")));
		assertEquals(Arrays.asList("A4", "A5"), Ui.texts(new File(Ui.home, "out_2.pdf")));
	}
}
