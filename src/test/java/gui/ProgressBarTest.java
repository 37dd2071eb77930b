/*
 * Lists two PDFs for batch processing and exports them with the Crop tool. It checks that both
 * files are written to the batch output folder and that the status bar's progress bar ends at 100.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.windows.ProgramWindow;

import java.io.File;

import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;

/**
 * A batch crop shows its progress in the status bar.
 */
public class ProgressBarTest {

	@Test
	public void batchCropFillsProgressBar() throws Exception {
		ProgramWindow window = Ui.start();
		File out = Ui.batch(Ui.pdf("a.pdf", "A", 2), Ui.pdf("b.pdf", "B", 2));
		Ui.menu("Crop Tool");
		Ui.click("Export");

		assertTrue(new File(out, "a.pdf").isFile() && new File(out, "b.pdf").isFile());
		JProgressBar bar = Ui.find(window, JProgressBar.class, null);
		// The bar must read 100 once both listed files are written.
		assertEquals(100, bar.getValue());
	}
}
