/*
 * Lets the user pick where to save a preset, using a file chooser limited to .pdfm files. The
 * chosen path is normalized so it ends in .pdfm and is then passed to SaverLoader.save.
 * actionPerformed shows the dialog and calls choosePath. choosePath either appends the extension,
 * accepts the path as it is, or shows a warning and returns null so that nothing is saved.
 */
package gui.actions;

import gui.Messages;
import gui.SaverLoader;
import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Saves the preset selected by the user.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionSavePreset extends BaseAction {

	private String extension;
	private JFileChooser chooser;

	public ActionSavePreset(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
		chooser = new JFileChooser();
		chooser.addChoosableFileFilter(new FileNameExtensionFilter(".pdfm file", "pdfm"));
		chooser.setAcceptAllFileFilterUsed(false);
		extension = ".pdfm";
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int returnVal = chooser.showSaveDialog(ProgramPanel.getInstance());
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			String choosePath = chooser.getSelectedFile().getPath();

			// choosePath is called twice with the same input. When the name is rejected, the
			// second call is skipped, so the warning appears only once.
			if (choosePath(choosePath) != null) SaverLoader.save(choosePath(choosePath));
		}
	}

	private String choosePath(String choosePath){
		// Only the file name is checked, so dots in folder names are ignored
		String fileName = new File(choosePath).getName();
		// For example, "preset" becomes "preset.pdfm", "a.b.pdfm" is accepted because only the
		// text from the last dot is compared, and "preset.txt" gets the warning.
		if (!fileName.contains(".")) {
			return choosePath.concat(extension);
		}
		else if (fileName.substring(fileName.lastIndexOf("."), fileName.length()).equals(extension)) {
			return choosePath;
		}
		else {
			Messages.customWarning(ProgramPanel.getInstance(),"Wrong name format \n"
					+ "Example: namOfPreset" + extension + "or namOfPreset");
			return null;
		}
	}
}
