package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;
import gui.windows.LoadPresetWindow;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This class is used to load the preset values included in a .pdfm file.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionLoadPreset extends BaseAction {

	/** When the event called this class it will ask the user to select
    a file saved on the computer. */
	private JFileChooser chooser;
	
	public ActionLoadPreset(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
		// One chooser is kept for the action's lifetime, so it reopens in the last folder used.
		chooser = new JFileChooser();
		chooser.addChoosableFileFilter(new FileNameExtensionFilter(".pdfm file", "pdfm"));
		// Removing the all-files choice leaves the .pdfm filter as the only one offered.
		chooser.setAcceptAllFileFilterUsed(false);
	}

	/**
	 * The user will choose his .pdfm file containing the previous settings. The load preset window
	 * is then shown for that file.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		int returnVal = chooser.showOpenDialog(ProgramPanel.getInstance());
		// Cancel or a dialog error leaves the load preset window untouched.
		if(returnVal == JFileChooser.APPROVE_OPTION)
			 {
			File file = chooser.getSelectedFile();
			LoadPresetWindow loadPresetWindow = LoadPresetWindow.getInstance();
			loadPresetWindow.setInputPath(file.getPath());
			loadPresetWindow.pack();
			loadPresetWindow.setVisible(true);
		}
	}
}
