/*
 * Drives the Merge tool. The opened a.pdf is the first list entry, b.pdf and c.pdf are added, and
 * each export is checked against the page texts in list order. Removing the open document is
 * refused, and Reset keeps only the open document. Viewing an entry opens it as the new document,
 * with a list holding only that file.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * Merge: the open document and the added PDFs are written in list order; the open document stays
 * in the list.
 */
public class MergeTest {

	private JList<?> list;

	@Test
	public void mergesListedPdfs() throws Exception {
		ProgramWindow window = Ui.start();
		File out = new File(Ui.home, "out.pdf");
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Merge tool");
		list = Ui.find(window, JList.class, null);
		Ui.choose(Ui.pdf("b.pdf", "B", 1), Ui.pdf("c.pdf", "C", 2));
		Ui.click("Add PDF");
		// The list counts the open document plus the two added files.
		assertEquals(3, list.getModel().getSize());
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2", "B1", "C1", "C2"), Ui.texts(out));

		select(0);
		Ui.click("Remove Selected");
		// Index 0 is the open document and stays; index 1, b.pdf, is removed, so the output loses
		// B1.
		assertEquals("This PDF is currently opened.", Ui.messages.get(Ui.messages.size() - 1));
		select(1);
		Ui.click("Remove Selected");
		assertEquals(2, list.getModel().getSize());
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2", "C1", "C2"), Ui.texts(out));

		Ui.click("Reset");
		// Reset drops the added files but not the open document, so the export is a.pdf alone.
		assertEquals(1, list.getModel().getSize());
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2"), Ui.texts(out));

		Ui.choose(new File(Ui.home, "b.pdf"));
		Ui.click("Add PDF");
		select(1);
		Ui.click("View Selected");
		assertNotNull(Ui.find(window, JLabel.class, "/1"));
		// Looked up again after b.pdf is opened; the list now holds only b.pdf, and the merge
		// writes B1.
		list = Ui.find(window, JList.class, null);
		assertEquals(1, list.getModel().getSize());
		Ui.choose(out);
		Ui.click("Export");
		assertEquals(Arrays.asList("B1"), Ui.texts(out));
	}

	private void select(int index) throws Exception {
		Ui.run(() -> list.setSelectedIndex(index));
	}
}
