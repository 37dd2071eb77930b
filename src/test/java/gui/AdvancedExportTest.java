/*
 * Drives the advanced export list end to end. Four entries are added from the rotate, range and
 * split tools, then moved, removed and edited, and the final export is checked page by page.
 * Ui.messages records each dialog text, so the warning about the split position can be asserted.
 * The list field is found once, after the side panel appears, and is reused by entries and select.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.ListModel;

import org.junit.jupiter.api.Test;

/**
 * Advanced export list: tools added to the list run in its order, each with its entry's own
 * values, after moving, removing and editing entries, and after a cancelled save dialog. An
 * entry loaded for editing keeps its values, and moving or editing without a selection does nothing.
 */
public class AdvancedExportTest {

	private JList<?> list;

	@Test
	public void runsListedToolsInOrder() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 4));
		Ui.menu("Preferences");
		Ui.click("Advanced export mode");
		Ui.click("Save");
		Ui.click("Multiple Tools");
		list = Ui.find(window, JList.class, null);

		Ui.menu("Rotate tool");
		Ui.click("Rotate Right");
		Ui.click("Add To Export List");
		// Adding twice gives two separate Rotate entries; removing index 1 later leaves one.
		Ui.click("Add To Export List");
		Ui.click("Close");
		Ui.menu("Range tool");
		Ui.spin(window, 2, 3);
		Ui.click("Add To Export List");
		Ui.click("Close");
		Ui.menu("Split tool");
		Ui.spin(window, 1);
		Ui.click("Add To Export List");
		Ui.click("Close");
		assertEquals(Arrays.asList("Rotate PDF Tool", "Rotate PDF Tool", "Range PDF Tool", "Split PDF Tool"), entries());
		// With nothing selected, both escaped-label buttons and Edit must leave the list
		// unchanged; the order asserted later depends on this.
		Ui.run(() -> list.clearSelection());
		Ui.click("\u00e2\u2020\u2018");
		Ui.click("\u00e2\u2020\u201c");
		Ui.click("Edit");

		select(1);
		Ui.click("x");
		select(2);
		// After the removal the list is Rotate, Range, Split; the button with the first escaped
		// label moves Split from index 2 up one place, an order that export refuses because a
		// split must come last.
		Ui.click("\u00e2\u2020\u2018");
		assertEquals(Arrays.asList("Rotate PDF Tool", "Split PDF Tool", "Range PDF Tool"), entries());
		Ui.choose(new File(Ui.home, "never.pdf"));
		Ui.click("Export");
		assertEquals("Split PDF Tool must be the last tool.", Ui.messages.get(Ui.messages.size() - 1));
		// Split is still selected after the move, so the button with the second escaped label
		// moves it back to the end.
		Ui.click("\u00e2\u2020\u201c");
		assertEquals(Arrays.asList("Rotate PDF Tool", "Range PDF Tool", "Split PDF Tool"), entries());

		// Rotate Left changes only the open tool, not the listed entry; Edit and Update with no
		// change store the entry's 90 again, and a second Edit with Rotate Right raises it to 180.
		Ui.menu("Rotate tool");
		Ui.click("Rotate Left");
		Ui.click("Close");
		select(0);
		Ui.click("Edit");
		Ui.click("Update In Export List");
		Ui.click("Close");
		select(0);
		Ui.click("Edit");
		Ui.click("Rotate Right");
		Ui.click("Update In Export List");
		Ui.click("Close");
		// The first Export meets a cancelled save dialog; the second, after out is chosen, writes
		// out.pdf and out_2.pdf.
		Ui.click("Export");
		Ui.choose(new File(Ui.home, "out"));
		Ui.click("Export");
		// Range 2 to 3 followed by a split after page 1 puts A2 in the first file and A3 in the
		// second, which carries the entry's 180.
		assertEquals(Arrays.asList("A2"), Ui.texts(new File(Ui.home, "out.pdf")));
		assertEquals(Arrays.asList("A3"), Ui.texts(new File(Ui.home, "out_2.pdf")));
		assertEquals(Arrays.asList(180), Ui.rotations(new File(Ui.home, "out_2.pdf")));

		select(2);
		Ui.click("Edit");
		// The split entry's page is set to 5 and stored; loading it again with Edit must show 5,
		// so Update writes the entry and Edit reads it back.
		Ui.spin(window, 5);
		Ui.click("Update In Export List");
		Ui.click("Close");
		select(2);
		Ui.click("Edit");
		assertEquals(5, Ui.find(window, JSpinner.class, null).getValue());
	}

	private List<String> entries() {
		List<String> entries = new ArrayList<String>();
		ListModel<?> model = list.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			entries.add(model.getElementAt(i).toString());
		}
		return entries;
	}

	private void select(int index) throws Exception {
		Ui.run(() -> list.setSelectedIndex(index));
	}
}
