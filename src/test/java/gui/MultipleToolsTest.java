package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gui.windows.ProgramWindow;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * Multiple tools: the side panel's Export chains the chosen tools into one output file, or one
 * per listed file in batch mode. A cancelled save dialog writes nothing.
 */
public class MultipleToolsTest {

	private ProgramWindow window;

	@Test
	public void chainsChosenTools() throws Exception {
		window = Ui.start();
		Ui.open(Ui.pdf("a.pdf", "A", 4));
		Ui.click("Multiple Tools");
		setTools();
		File out = new File(Ui.home, "out.pdf");
		Ui.click("Export");
		assertFalse(out.exists());
		assertFalse(new File(Ui.home, "Documents/PDF manipulator/tmp").exists());
		Ui.choose(out);
		Ui.click("Export");
		assertChained(out, "A");

		File folder = Ui.batch(Ui.pdf("b.pdf", "B", 4), Ui.pdf("c.pdf", "C", 5));
		setTools();
		Ui.click("Export");
		assertChained(new File(folder, "b.pdf"), "B");
		assertChained(new File(folder, "c.pdf"), "C");
	}

	/**
	 * Tool 1 rotates right, tool 2 keeps pages 2 to 3.
	 */
	private void setTools() throws Exception {
		Ui.menu("Rotate tool");
		Ui.click("Rotate Right");
		Ui.click("Close");
		Ui.menu("Range tool");
		Ui.spin(window, 2, 3);
		Ui.click("Close");
		List<JComboBox> tools = Ui.all(window, JComboBox.class, null);
		Ui.run(() -> tools.get(0).setSelectedItem("Rotate"));
		Ui.run(() -> tools.get(1).setSelectedItem("Range"));
	}

	private void assertChained(File file, String prefix) throws Exception {
		assertEquals(Arrays.asList(prefix + "2", prefix + "3"), Ui.texts(file));
		assertEquals(Arrays.asList(90, 90), Ui.rotations(file));
	}
}
