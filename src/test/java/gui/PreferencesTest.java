/*
 * Sets every preference in the Preferences dialog and saves. It then checks the written config.xml
 * and the effects on the open window: the ICEpdf renderer draws the page, and advanced mode adds
 * the export list.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bll.renderers.IcePDFImageRenderer;
import gui.windows.ProgramWindow;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

/**
 * Preferences: Save writes config.xml and applies the renderer and the export mode at once.
 */
public class PreferencesTest {

	@Test
	public void saveWritesConfigAndAppliesRenderer() throws Exception {
		ProgramWindow window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 2));
		// Before saving there is no JList, so the export list can only come from the advanced mode
		// set below.
		assertNull(Ui.find(window, JList.class, null));

		File folder = new File(Ui.home, "exports");
		folder.mkdirs();
		Ui.menu("Preferences");
		// The folder is chosen before Browse so that the file dialog returns it.
		Ui.choose(folder);
		Ui.click("Browse");
		Ui.click("Advanced export mode");
		Ui.click("Overwrite existing files without asking");
		Ui.click("ICEpdf renderer");
		Ui.click("Save");

		String config = new String(Files.readAllBytes(new File(Ui.home, "Documents/PDF manipulator/config.xml").toPath()));
		assertTrue(config.contains("<advancedMode>true</advancedMode>"));
		assertTrue(config.contains("<autoOverWrite>true</autoOverWrite>"));
		assertTrue(config.contains("<ICEpdf>true</ICEpdf>"));
		// The default path is stored with a trailing slash after the folder path.
		assertTrue(config.contains("<defaultPath>" + folder.getPath() + "/</defaultPath>"));
		assertTrue(OpenedDocument.getInstance().getRenderer() instanceof IcePDFImageRenderer);
		// The page icon is read on the event thread; a height above 100 shows that the new
		// renderer has drawn the page.
		assertTrue(Ui.edt(() -> Ui.find(window, ImageLabel.class, null).getIcon().getIconHeight()) > 100);
		assertNotNull(Ui.find(window, JList.class, null));
	}
}
