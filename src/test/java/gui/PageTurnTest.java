/*
 * Turns the pages of a three-page document through the Next Slide and Previous Slide menu items
 * and the status bar's text field. The field counts pages from 1, while OpenedDocument's current
 * page counts from 0. Turning past either end stays on the last or first page. A typed value that
 * is not a number or is out of range sets the field back to the current page.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gui.windows.ProgramWindow;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * Turn pages: Next Slide, Previous Slide and the status bar's page field.
 */
public class PageTurnTest {

	private JTextField field;

	@Test
	public void turnsPagesWithinTheDocument() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 3));
		field = Ui.find(window, JTextField.class, null);
		OpenedDocument doc = OpenedDocument.getInstance();

		Ui.menu("Next Slide");
		Ui.menu("Next Slide");
		Ui.menu("Next Slide");
		// Three Next Slide presses on three pages stop at the last page: the field shows 3 and the
		// index is 2.
		assertEquals("3", field.getText());
		assertEquals(2, doc.getCurrentPage());
		Ui.menu("Previous Slide");
		assertEquals("2", field.getText());

		type("1");
		assertEquals(0, doc.getCurrentPage());
		type("x");
		assertEquals("1", field.getText());
		// Page 4 does not exist and page 0 is below the first page, so both leave the field at 1.
		type("4");
		assertEquals("1", field.getText());
		type("0");
		assertEquals("1", field.getText());
		type("3");
		assertEquals(2, doc.getCurrentPage());
		Ui.menu("Previous Slide");
		Ui.menu("Previous Slide");
		Ui.menu("Previous Slide");
		assertEquals("1", field.getText());
		assertEquals(0, doc.getCurrentPage());
	}

	private void type(String text) throws Exception {
		Ui.run(() -> {
			field.setText(text);
			// Sends an Enter key press after setting the text, the way a user confirms a page
			// number.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					KeyEvent.VK_ENTER, '\n'));
		});
	}
}
