/*
 * Checks through the running window that advanced export applies the crop stored when the entry
 * was added, even after the box on screen is dragged further. The crop is dragged 100 px in,
 * listed, then dragged another 100 px; the exported CropBox width must match the first width.
 * Editing the entry and updating it must keep that width too.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gui.panels.CropPanel;
import gui.panels.ProgramPanel;
import gui.windows.ProgramWindow;

import java.awt.Rectangle;
import java.io.File;

import javax.swing.JList;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

/**
 * A listed crop, not the one last shown on screen, is the crop that the advanced export applies,
 * also after Edit and Update In Export List.
 */
public class AdvancedCropTest {

	@Test
	public void listedCropIsApplied() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Preferences");
		Ui.click("Advanced export mode");
		Ui.click("Save");
		Ui.click("Multiple Tools");

		Ui.menu("Crop Tool");
		CropPanel crop = ProgramPanel.getInstance().getCropPanel();
		Rectangle r = new Rectangle(crop.getCropRect());
		int midY = r.y + r.height / 2;
		// Dragging the right edge at its middle height 100 px to the left narrows the shown box by
		// 100 px.
		Ui.drag(crop, r.x + r.width, midY, r.x + r.width - 100, midY);
		// Converts shown pixels to page units for a page 300 units wide: a 200 px box on a page
		// shown 400 px wide gives 200 * 300 / 400 = 150.
		float listed = cropWidth(crop.getRectWidth());
		Ui.click("Add To Export List");
		Ui.drag(crop, r.x + r.width - 100, midY, r.x + r.width - 200, midY);
		Ui.click("Close");

		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		// The tolerance of 4 absorbs rounding between pixels and page units.
		assertEquals(listed, exportedWidth(), 4);

		// Selects the only listed entry so that Edit loads its stored crop back into the tool.
		Ui.run(() -> Ui.find(window, JList.class, null).setSelectedIndex(0));
		Ui.click("Edit");
		Ui.click("Update In Export List");
		Ui.click("Close");
		Ui.choose(new File(Ui.home, "out.pdf"));
		Ui.click("Export");
		assertEquals(listed, exportedWidth(), 4);
	}

	private float cropWidth(int shownWidth) {
		return shownWidth * 300f / OpenedDocument.getInstance().getPageWidth();
	}

	private float exportedWidth() throws Exception {
		try (PDDocument pdf = PDDocument.load(new File(Ui.home, "out.pdf"))) {
			return pdf.getPage(1).getCropBox().getWidth();
		}
	}
}
