/*
 * Drives the Rotate tool on a three-page document. A right rotation is first written to every
 * page. Rotate some pages with an empty list is then refused, and page 2 alone gets two left
 * turns. Use In Preview shows the rotation in the preview, and Reset brings back 0.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Rotate: the chosen rotation is written to all pages or to the listed ones, and shown in the
 * preview.
 */
public class RotateTest {

	@Test
	public void writesPagesRotation() throws Exception {
		ProgramWindow window = Ui.start();
		File out = new File(Ui.home, "out.pdf");
		Ui.open(Ui.pdf("a.pdf", "A", 3));
		Ui.menu("Rotate tool");
		Ui.click("Rotate Right");
		assertNotNull(Ui.find(window, JLabel.class, "90"));
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList(90, 90, 90), Ui.rotations(out));

		Ui.click("Rotate some pages");
		// The page field is the text field in the panel that holds the Rotate PDF Tool label.
		JTextField pages = Ui.find(Ui.find(window, JLabel.class, "Rotate PDF Tool").getParent(), JTextField.class, null);
		Ui.run(() -> pages.setText(""));
		Ui.click("Export");
		assertEquals("Input is empty.", Ui.messages.get(Ui.messages.size() - 1));
		Ui.run(() -> pages.setText("2"));
		Ui.click("Rotate Left");
		Ui.click("Rotate Left");
		// From 90, two left turns give -90; the label shows -90, and the export writes it as 270
		// on page 2 only.
		assertNotNull(Ui.find(window, JLabel.class, "-90"));
		// Deleted so the export writes a new file instead of meeting an existing one.
		out.delete();
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList(0, 270, 0), Ui.rotations(out));

		ImageLabel page = Ui.find(window, ImageLabel.class, null);
		Ui.menu("Next Slide");
		// On page 2, -90 makes the preview wider than tall; Reset returns the page to upright
		// portrait and the label to 0.
		Ui.click("Use In Preview");
		Icon shown = Ui.edt(() -> page.getIcon());
		assertTrue(shown.getIconWidth() > shown.getIconHeight());
		Ui.click("Reset");
		shown = Ui.edt(() -> page.getIcon());
		assertTrue(shown.getIconWidth() < shown.getIconHeight());
		assertNotNull(Ui.find(window, JLabel.class, "0"));
	}
}
