/*
 * Writes a config.xml by hand into Documents/PDF manipulator under a fresh temporary Ui.home. It
 * then starts the window and checks that the default path, the overwrite choice, the ICEpdf
 * renderer and the advanced export mode were all read from that file.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bll.renderers.IcePDFImageRenderer;
import gui.windows.ProgramWindow;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * Preferences: the next start reads the saved config.xml.
 */
public class PreferencesStartTest {

	@Test
	public void startReadsSavedConfig() throws Exception {
		// The config must be in place before Ui.start, which reads it when the window starts.
		Ui.home = Files.createTempDirectory("pdfm").toFile();
		File folder = new File(Ui.home, "exports");
		File config = new File(Ui.home, "Documents/PDF manipulator/config.xml");
		config.getParentFile().mkdirs();
		folder.mkdirs();
		Files.write(config.toPath(), ("<settings><advancedMode>true</advancedMode><autoOverWrite>true</autoOverWrite>"
				+ "<defaultPath>" + folder.getPath() + "/</defaultPath><ICEpdf>true</ICEpdf></settings>").getBytes());

		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		assertEquals(folder.getPath() + "/", Settings.getInstance().getDefaultPath());
		assertTrue(Settings.getInstance().isAutoOverWrite());
		assertTrue(OpenedDocument.getInstance().getRenderer() instanceof IcePDFImageRenderer);
		// In these tests a JList appears only in advanced mode, so finding one shows that
		// advancedMode was applied.
		assertNotNull(Ui.find(window, JList.class, null));
	}
}
