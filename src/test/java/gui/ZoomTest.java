/*
 * Opens a wide two-page PDF and checks that it first fits about 95% of the view width, that Zoom
 * In and Zoom Out resize the shown icon, and that Auto Fit restores the fitted size. A tall page
 * then fits 95% of the view height until Fit To Window Width is chosen.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import java.awt.Component;

import javax.swing.Icon;

import org.junit.jupiter.api.Test;

/**
 * Zoom: View > Zoom In, Zoom Out, Auto Fit and Fit To Window Width.
 */
public class ZoomTest {

	private ImageLabel page;

	@Test
	public void zoomsAndFits() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("wide.pdf", "A", 2, 400, 200));
		page = Ui.find(window, ImageLabel.class, null);
		// Three parents up from the page label is the component whose size the fits are measured
		// against.
		Component view = page.getParent().getParent().getParent();
		int fitted = shown().getIconWidth();
		assertEquals(view.getWidth() * 0.95, fitted, 5);

		Ui.menu("Zoom In");
		assertTrue(shown().getIconWidth() > fitted * 1.2);
		Ui.menu("Zoom Out");
		Ui.menu("Zoom Out");
		assertTrue(shown().getIconWidth() < fitted * 0.9);
		Ui.menu("Auto Fit");
		assertEquals(fitted, shown().getIconWidth(), 5);

		Ui.open(Ui.pdf("tall.pdf", "B", 1, 100, 400));
		assertEquals(view.getHeight() * 0.95, shown().getIconHeight(), 5);
		Ui.menu("Fit To Window Width");
		assertEquals(view.getWidth() * 0.95, shown().getIconWidth(), 5);
	}

	private Icon shown() throws Exception {
		return Ui.edt(() -> page.getIcon());
	}
}
