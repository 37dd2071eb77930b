/*
 * Drives the Crop tool in the window. The box is dragged by an edge, a corner and its middle,
 * exported, and compared with the saved PDF's CropBox; it is then reset and exported again over
 * the existing file. A name with a wrong extension is refused and nothing is written.
 * assertCropBox maps the shown rectangle back to page units from the open document's shown page
 * size and the crop panel's size.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.panels.CropPanel;
import gui.panels.ProgramPanel;
import gui.windows.ProgramWindow;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JLabel;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.jupiter.api.Test;

/**
 * Crop: the box dragged on screen becomes every page's CropBox.
 */
public class CropTest {

	private CropPanel crop;

	@Test
	public void exportsTheDraggedBox() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Crop Tool");
		crop = ProgramPanel.getInstance().getCropPanel();
		assertTrue(crop.isShowing());

		// Copied so that later drags cannot change r if the panel hands back its own rectangle.
		Rectangle r = new Rectangle(crop.getCropRect());
		int midY = r.y + r.height / 2;
		// right edge 100 px in, top left corner 40 px in and down, then the middle 20 px right
		Ui.drag(crop, r.x + r.width, midY, r.x + r.width - 50, midY, r.x + r.width - 100, midY);
		Ui.drag(crop, r.x, r.y, r.x + 40, r.y + 40);
		Ui.drag(crop, r.x + 100, midY, r.x + 120, midY);
		Rectangle shown = new Rectangle(crop.getCropRect());
		// The right edge moved in 100 px gives width r.width-100; the corner moved 40,40 gives
		// x+40, y+40, width r.width-140 and height r.height-40; the 20 px move gives x r.x+60.
		assertEquals(new Rectangle(r.x + 60, r.y + 40, r.width - 140, r.height - 40), shown);

		File out = new File(Ui.home, "out.pdf");
		// The name out has no extension and gets .pdf, so the file written is out.pdf.
		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		assertCropBox(out, shown);

		Ui.choose(new File(Ui.home, "wrong.txt"));
		Ui.click("Export");
		assertTrue(Ui.messages.get(Ui.messages.size() - 1).startsWith("Wrong name format"));
		assertFalse(new File(Ui.home, "wrong.txt").exists());

		Ui.click("Reset");
		// Reset brings back the starting rectangle r.
		assertEquals(r, crop.getCropRect());
		Ui.choose(out);
		Ui.click("Export");
		// The existing out.pdf raises the overwrite question, and the reset box is still written
		// to it.
		assertTrue(Ui.messages.contains("Do you want to overwrite existing file?"));
		assertCropBox(out, r);

		Ui.click("Close");
		assertFalse(crop.isShowing());
		// After Close the crop panel is hidden and the panel labelled Side Preferences Panel is
		// found again.
		assertNotNull(Ui.find(window, JLabel.class, "Side Preferences Panel"));
	}

	/**
	 * Every page's CropBox is the box shown on the page, in page units.
	 */
	private void assertCropBox(File file, Rectangle shown) throws Exception {
		OpenedDocument doc = OpenedDocument.getInstance();
		// The pages are 300 by 400 units, and perX and perY turn shown pixels into units: a page
		// shown 600 px wide gives 300 / 600 = 0.5 units per pixel.
		float perX = 300f / doc.getPageWidth();
		float perY = 400f / doc.getPageHeight();
		// The page is drawn centred in the panel, so its left edge is half the panel width minus
		// half the shown page width.
		int pageLeft = crop.getWidth() / 2 - doc.getPageWidth() / 2;
		int pageTop = crop.getHeight() / 2 - doc.getPageHeight() / 2;
		try (PDDocument pdf = PDDocument.load(file)) {
			assertEquals(2, pdf.getNumberOfPages());
			for (PDPage page : pdf.getPages()) {
				PDRectangle box = page.getCropBox();
				assertEquals((shown.x - pageLeft) * perX, box.getLowerLeftX(), 4);
				assertEquals(shown.width * perX, box.getWidth(), 4);
				// PDF y grows upward from the bottom, so the box's top is 400 minus its shown
				// distance below the page top.
				assertEquals(400 - (shown.y - pageTop) * perY, box.getUpperRightY(), 4);
				assertEquals(shown.height * perY, box.getHeight(), 4);
			}
		}
	}
}
