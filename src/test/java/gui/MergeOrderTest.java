package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Switching between top-first and bottom-first after adding a PDF changes the merged order.
 */
public class MergeOrderTest {

	@Test
	public void switchingOrderAfterAddingChangesOutput() throws Exception {
		Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Merge tool");
		Ui.choose(Ui.pdf("b.pdf", "B", 1));
		Ui.click("Add PDF");

		Ui.click("Merge with bottom PDF first");
		Ui.choose(new File(Ui.home, "bottom.pdf"));
		Ui.click("Export");
		assertEquals(Arrays.asList("B1", "A1", "A2"), Ui.texts(new File(Ui.home, "bottom.pdf")));

		Ui.click("Merge with top PDF first");
		Ui.choose(new File(Ui.home, "top.pdf"));
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2", "B1"), Ui.texts(new File(Ui.home, "top.pdf")));
	}
}
