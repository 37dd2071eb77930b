package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * This class creates the call to the class that returns the location of the file chosen by the user.
 * Within FileNameExtensionFilter class only the PDF format is accepted.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionOpen extends BaseAction {
	
	/** When the event called this class it will ask the user to select
	    a file saved on the computer. */
	private JFileChooser chooser;
	
	public ActionOpen(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
		// This is the only action that starts enabled, because BaseAction disables each action
		// until a document is opened.
		setEnabled(true);
		chooser = new JFileChooser();
		chooser.addChoosableFileFilter(new FileNameExtensionFilter("PDF Documents", "pdf"));
		// Only pdf files are listed, because the all-files choice is removed.
		chooser.setAcceptAllFileFilterUsed(false);
	}

	/**
	* The user will choose his PDF document. A JFileChooser class will return 
	* a File type containing the path of the document the user selected.
	* The document is then opened and the actions and tools are enabled.
	*/
	@Override
	public void actionPerformed(ActionEvent e) {
		int returnVal = chooser.showOpenDialog(ProgramPanel.getInstance());
		if(returnVal == JFileChooser.APPROVE_OPTION)
			 {
			File file = chooser.getSelectedFile();
			ProgramPanel.getInstance().openDocument(file.getPath());
			// Actions and tools are enabled only after an approved dialog has opened a document.
			ProgramPanel.getInstance().enableAllActions();
			ProgramPanel.getInstance().enableTools();
		}
	}
}
