package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A name without extension in a folder whose name has a dot gets .pdf; another extension is
 * refused.
 */
public class DottedFolderTest {

	@Test
	public void nameWithoutExtensionInDottedFolderGetsPdf() throws Exception {
		Ui.start();
		File folder = new File(Ui.home, "my.docs");
		folder.mkdirs();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		Ui.menu("Range tool");

		Ui.choose(new File(folder, "out"));
		Ui.click("Export");
		assertEquals(Arrays.asList("A1", "A2"), Ui.texts(new File(folder, "out.pdf")));

		Ui.choose(new File(folder, "out.txt"));
		Ui.click("Export");
		assertEquals("Wrong name format \nExample: namOfPdf.pdf or namOfPdf", Ui.messages.get(Ui.messages.size() - 1));
		assertFalse(new File(folder, "out.txt").exists());
	}
}
