/*
 * Drives the watermark tool end to end and reads each exported PDF back through stamps to measure
 * where images were drawn. It exports with no image, then loads a PNG and checks it is centred on
 * every 300 by 400 page. It then drags and resizes the mark, limits it to pages 1 and 3, and tries
 * empty and malformed page lists. Finally it rotates, resets and removes the mark, then loads a
 * non-image file before a real one. Each successful export goes through exportTo.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.panels.ProgramPanel;
import gui.panels.WatermarkPanel;
import gui.windows.ProgramWindow;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.junit.jupiter.api.Test;

/**
 * Watermark: the loaded image is stamped where it was shown, on all pages or the listed ones; a
 * newly loaded image starts centered, and a file that is no image changes nothing.
 */
public class WatermarkTest {

	/**
	 * Side panel of the watermark tool, found as the parent of its title label; slider and pages
	 * search only inside it.
	 */
	private Container side;
	private File out;

	@Test
	public void stampsImageWhereShown() throws Exception {
		ProgramWindow window = Ui.start();
		out = new File(Ui.home, "out.pdf");
		Ui.open(Ui.pdf("a.pdf", "A", 3));
		Ui.menu("Watermark tool");
		side = Ui.find(window, JLabel.class, "Watermark PDF Tool").getParent();
		Ui.click("Export");
		assertEquals("No watermark loaded.", last());

		Ui.choose(Ui.png("mark.png"));
		Ui.click("Load");
		exportTo();
		for (int page = 0; page < 3; page++) {
			float[] m = stamps(page).get(0);
			// The matrix x offset plus half its width is the horizontal centre in points, so 150
			// is the middle of a 300-point page; likewise 200 for height 400.
			assertEquals(150, m[4] + m[0] / 2, 3);
			assertEquals(200, m[5] + m[3] / 2, 3);
		}

		WatermarkPanel mark = ProgramPanel.getInstance().getWatermarkPanel();
		int x = mark.getCenterX();
		int y = mark.getCenterY();
		// Press at the centre, one drag step, then release 30 pixels right and 20 down.
		Ui.drag(mark, x, y, x, y, x + 30, y + 20);
		Ui.run(() -> slider(10).setValue(30));
		Ui.click("Add watermark to some pages");
		pages("1,3");
		exportTo();
		// Screen pixels become PDF points through the 300-point page width over the width the
		// program reports; y is subtracted because PDF y grows upward.
		float perPixel = 300f / OpenedDocument.getInstance().getPageWidth();
		float[] m = stamps(0).get(0);
		assertEquals(90, m[0], 2);
		assertEquals(150 + 30 * perPixel, m[4] + m[0] / 2, 3);
		assertEquals(200 - 20 * perPixel, m[5] + m[3] / 2, 3);
		// Page 2 is not in the list 1,3, so it has no image, while page 3 has one.
		assertEquals(0, stamps(1).size());
		assertEquals(1, stamps(2).size());

		pages("");
		Ui.click("Export");
		assertEquals("Input is empty.", last());
		pages("1-");
		Ui.click("Export");
		assertEquals("Wrong input format.", last());

		Ui.run(() -> slider(-180).setValue(90));
		Ui.click("Add watermark to all pages");
		exportTo();
		// Index 1 is a rotation term of the matrix, so a non-zero value shows the 90 set on the
		// slider starting at -180 reached page 2 once all pages are stamped.
		assertNotEquals(0, stamps(1).get(0)[1], 0.1);

		Ui.click("Reset");
		assertEquals(55, slider(10).getValue());
		assertEquals(0, slider(-180).getValue());
		Ui.click("Remove");
		Ui.click("Export");
		assertEquals("No watermark loaded.", last());

		// A .png file holding plain text; loading it must change nothing, so the real PNG loaded
		// next starts centred again.
		File text = new File(Ui.home, "text.png");
		Files.write(text.toPath(), "text".getBytes());
		Ui.choose(text);
		Ui.click("Load");
		Ui.choose(Ui.png("mark.png"));
		Ui.click("Load");
		Ui.menu("Auto Fit");
		exportTo();
		m = stamps(0).get(0);
		assertEquals(150, m[4] + m[0] / 2, 3);
		assertEquals(200, m[5] + m[3] / 2, 3);
	}

	/**
	 * Message of the most recent dialog, as recorded by the answering thread in Ui.
	 */
	private String last() {
		return Ui.messages.get(Ui.messages.size() - 1);
	}

	/**
	 * Deleting first makes isFile prove that this export wrote the file; the planned file answers
	 * the save chooser.
	 */
	private void exportTo() throws Exception {
		out.delete();
		Ui.choose(out);
		Ui.click("Export");
		assertTrue(out.isFile());
	}

	/**
	 * Sliders have no text, so they are told apart by their minimum; null if none matches.
	 */
	private JSlider slider(int minimum) {
		for (JSlider slider : Ui.all(side, JSlider.class, null)) {
			if (slider.getMinimum() == minimum) {
				return slider;
			}
		}
		return null;
	}

	private void pages(String text) throws Exception {
		Ui.run(() -> Ui.find(side, JTextField.class, null).setText(text));
	}

	/**
	 * @return the matrix of each image drawn on the page
	 */
	private List<float[]> stamps(int page) throws Exception {
		List<float[]> stamps = new ArrayList<float[]>();
		try (PDDocument pdf = PDDocument.load(out)) {
			PDFStreamParser parser = new PDFStreamParser(pdf.getPage(page));
			parser.parse();
			List<Object> tokens = parser.getTokens();
			float[] matrix = null;
			for (int i = 0; i < tokens.size(); i++) {
				Object token = tokens.get(i);
				// A cm operator follows its six operands, so the six tokens before it form the
				// matrix; each later Do records the latest one.
				if (token instanceof Operator && ((Operator) token).getName().equals("cm")) {
					matrix = new float[6];
					for (int j = 0; j < 6; j++) {
						matrix[j] = ((COSNumber) tokens.get(i - 6 + j)).floatValue();
					}
				}
				if (token instanceof Operator && ((Operator) token).getName().equals("Do")) {
					stamps.add(matrix);
				}
			}
		}
		return stamps;
	}
}
