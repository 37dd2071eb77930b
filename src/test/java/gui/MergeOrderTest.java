package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/**
 * Switching between top-first and bottom-first after adding a PDF changes the merged order; a
 * preset gives back the shown order and choice, also after Reset.
 */
public class MergeOrderTest {

	private ProgramWindow window;

	@Test
	public void switchingOrderAfterAddingChangesOutput() throws Exception {
		window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Merge tool");
		Ui.choose(Ui.pdf("b.pdf", "B", 1));
		Ui.click("Add PDF");

		Ui.click("Merge with bottom PDF first");
		Ui.choose(new File(Ui.home, "bottom.pdf"));
		Ui.click("Export");
		assertEquals(Arrays.asList("B1", "A1", "A2"), Ui.texts(new File(Ui.home, "bottom.pdf")));

		Ui.click("Merge with top PDF first");
		Ui.choose(new File(Ui.home, "top.pdf"));
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2", "B1"), Ui.texts(new File(Ui.home, "top.pdf")));

		Ui.click("Merge with bottom PDF first");
		reload();
		Ui.choose(Ui.pdf("c.pdf", "C", 1));
		Ui.click("Add PDF");
		Ui.choose(new File(Ui.home, "restored.pdf"));
		Ui.click("Export");
		assertEquals(Arrays.asList("C1", "B1", "A1", "A2"), Ui.texts(new File(Ui.home, "restored.pdf")));

		Ui.click("Reset");
		reload();
		assertTrue(Ui.find(window, JRadioButton.class, "Merge with top PDF first").isSelected());
	}

	/**
	 * Saves the merge tool's values as a preset and loads them back into it.
	 */
	private void reload() throws Exception {
		Ui.click("Close");
		Ui.reloadPreset("m");
		Ui.menu("Merge tool");
	}
}
