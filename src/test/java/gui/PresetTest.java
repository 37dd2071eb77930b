/*
 * Saves tool values as a preset, changes them, then loads the preset back partly and then fully. A
 * .txt name is refused, and a bare name gets .pdfm. Loading with only Rotation PDF Tool ticked
 * restores the rotation but not the split page; Select All restores the split page too, and a
 * split export then writes pages 1 to 3. Finally a preset is reloaded with a one-page document
 * open.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JSpinner;

import org.junit.jupiter.api.Test;

/**
 * Presets: Save preset writes a .pdfm file; Load preset gives the ticked tools the saved values,
 * also with a one-page document open.
 */
public class PresetTest {

	@Test
	public void loadsSavedToolValues() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 4));
		// Rotation 90 and split page 3 are the values the preset must bring back.
		setTools(window, "Rotate Right", 3);

		Ui.choose(new File(Ui.home, "p.txt"));
		Ui.menu("Save preset");
		assertTrue(Ui.messages.get(Ui.messages.size() - 1).startsWith("Wrong name format"));
		assertFalse(new File(Ui.home, "p.txt").exists());
		Ui.choose(new File(Ui.home, "p"));
		Ui.menu("Save preset");
		assertTrue(new File(Ui.home, "p.pdfm").isFile());

		// New values, a left rotation and split page 1, so that a loaded preset is seen replacing
		// them.
		setTools(window, "Rotate Left", 1);

		Ui.choose(new File(Ui.home, "p.pdfm"));
		Ui.menu("Load preset");
		Ui.click("Rotation PDF Tool");
		Ui.click("Load");
		Ui.menu("Rotate tool");
		// The label 90 shows the saved right rotation replaced the later left one; the split
		// spinner still holds 1 because its tool was not ticked.
		assertNotNull(Ui.find(window, JLabel.class, "90"));
		Ui.click("Close");
		Ui.menu("Split tool");
		assertEquals(1, Ui.find(window, JSpinner.class, null).getValue());
		Ui.click("Close");

		Ui.choose(new File(Ui.home, "p.pdfm"));
		Ui.menu("Load preset");
		Ui.click("Select All");
		Ui.click("Load");
		Ui.menu("Split tool");
		assertEquals(3, Ui.find(window, JSpinner.class, null).getValue());
		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		// Split page 3 of four writes A1 to A3 to out.pdf.
		assertEquals(Arrays.asList("A1", "A2", "A3"), Ui.texts(new File(Ui.home, "out.pdf")));

		Ui.click("Close");
		Ui.open(Ui.pdf("one.pdf", "C", 1));
		// Reloads a preset named one while the one-page document is open; the test passes if this
		// throws nothing.
		Ui.reloadPreset("one");
	}

	/**
	 * Presses the rotate button in the Rotate tool and sets the Split tool's split page.
	 */
	private void setTools(ProgramWindow window, String rotate, int splitPage) throws Exception {
		Ui.menu("Rotate tool");
		Ui.click(rotate);
		Ui.click("Close");
		Ui.menu("Split tool");
		Ui.spin(window, splitPage);
		Ui.click("Close");
	}
}
