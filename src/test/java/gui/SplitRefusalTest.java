/*
 * Loads a one-page PDF, where the split tool must refuse with a message and leave the preferences
 * panel showing, then a five-page PDF, where one menu press must replace that panel with the split
 * panel.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

/**
 * After the split tool refuses a one-page document, one press opens it on a longer one.
 */
public class SplitRefusalTest {

	@Test
	public void onePressAfterRefusalShowsSplitPanel() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("one.pdf", "A", 1));
		Ui.menu("Split tool");
		assertTrue(Ui.messages.contains("Document has only 1 page"));
		assertNotNull(Ui.find(window, JLabel.class, "Side Preferences Panel"));

		Ui.open(Ui.pdf("five.pdf", "B", 5));
		Ui.menu("Split tool");
		assertNotNull(Ui.find(window, JLabel.class, "Split PDF Tool"));
		// The preferences panel being gone shows the refusal left nothing that needed a second
		// press.
		assertNull(Ui.find(window, JLabel.class, "Side Preferences Panel"));
	}
}
