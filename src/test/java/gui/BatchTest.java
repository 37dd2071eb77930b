/*
 * Exercises batch processing through the window. Three PDFs are listed; a duplicate and the
 * removal of the open file are refused. Each tool's Export then writes one file per listed PDF
 * into Desktop under Ui.home. Ui.messages holds the dialog texts, so the warnings about page
 * counts and sizes can be checked after each export.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.BatchListWindow;
import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * Batch: a tool's Export writes each listed file under its own name into the default output
 * folder, and warns of different page counts and sizes.
 */
public class BatchTest {

	private JList<?> list;

	@Test
	public void exportsEachListedFile() throws Exception {
		ProgramWindow window = Ui.start();
		// The test expects Desktop inside Ui.home to be the default output folder, so it is
		// created before any export.
		File out = new File(Ui.home, "Desktop");
		out.mkdirs();
		Ui.click("Batch Processing");
		Ui.click("Open");
		list = Ui.find(BatchListWindow.getInstance().getContentPane(), JList.class, null);
		File a = Ui.pdf("a.pdf", "A", 3);
		// b.pdf is the only file built with the extra values 200 and 300, and the later dimension
		// warning of the Crop export relies on it.
		Ui.choose(a, Ui.pdf("b.pdf", "B", 2, 200, 300), Ui.pdf("c.pdf", "C", 1));
		Ui.click("Add PDF");
		// The status bar shows /3, so the first listed file, a.pdf, is the one opened.
		assertNotNull(Ui.find(window, JLabel.class, "/3"));
		Ui.choose(a);
		Ui.click("Add PDF");
		assertEquals("This PDF is already in the batch list.", last());

		select(0);
		Ui.click("Remove PDF");
		// Index 0 is the open a.pdf and is refused; index 2, c.pdf, is then removed, leaving two
		// entries.
		assertEquals("a.pdf is currently opened.", last());
		select(2);
		Ui.click("Remove PDF");
		assertEquals(2, list.getModel().getSize());
		select(1);
		Ui.click("View PDF");
		// Viewing index 1 opens b.pdf, shown by /2 in the status bar.
		assertNotNull(Ui.find(window, JLabel.class, "/2"));
		Ui.click("Close");

		Ui.menu("Range tool");
		Ui.click("Export");
		// The Range tool's default end comes from the open two-page b.pdf, so the three-page a.pdf
		// is cut to A1 and A2.
		assertTrue(Ui.messages.contains("Documents have different number of pages."));
		assertEquals(Arrays.asList("A1", "A2"), Ui.texts(new File(out, "a.pdf")));
		assertEquals(Arrays.asList("B1", "B2"), Ui.texts(new File(out, "b.pdf")));
		Ui.click("Close");

		Ui.menu("Crop Tool");
		Ui.click("Export");
		assertTrue(Ui.messages.contains("Some pages have different dimensions."));
		// Crop keeps every page, so a.pdf is written again with all three.
		assertEquals(3, Ui.texts(new File(out, "a.pdf")).size());
	}

	private String last() {
		return Ui.messages.get(Ui.messages.size() - 1);
	}

	private void select(int index) throws Exception {
		Ui.run(() -> list.setSelectedIndex(index));
	}
}
