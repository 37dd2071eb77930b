/*
 * Builds a two-page PDF with iText whose pages have swapped sizes, 300 by 400 and then 400 by 300,
 * so the Crop tool's export finds different dimensions. The test then opens View Log, checks that
 * the result was logged once with the output path, and checks that Clear empties the list.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.LogWindow;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Log: View Log shows what the checks found, and Clear empties it.
 */
public class LogTest {

	@Test
	public void showsAndClearsCheckResults() throws Exception {
		Ui.start();
		File mixed = new File(Ui.home, "mixed.pdf");
		Document document = new Document(new Rectangle(300, 400));
		PdfWriter.getInstance(document, new FileOutputStream(mixed));
		document.open();
		document.add(new Paragraph("A1"));
		// The new size applies from the next page, so newPage starts the second page at 400 by
		// 300.
		document.setPageSize(new Rectangle(400, 300));
		document.newPage();
		document.add(new Paragraph("A2"));
		document.close();
		Ui.open(mixed);
		Ui.menu("Crop Tool");
		File out = new File(Ui.home, "out.pdf");
		Ui.choose(out);
		Ui.click("Export");
		assertTrue(Ui.messages.contains("Some pages have different dimensions."));

		Ui.click("View Log");
		JList<?> log = Ui.find(LogWindow.getInstance().getContentPane(), JList.class, null);
		assertEquals(1, log.getModel().getSize());
		// The entry gives the exported file's path and the tool's finding, joined by a vertical
		// bar.
		assertEquals("Check file: " + out.getPath() + " | Crop PDF tool: Different pages dimensions", log.getModel().getElementAt(0));
		Ui.click("Clear");
		assertEquals(0, log.getModel().getSize());
	}
}
