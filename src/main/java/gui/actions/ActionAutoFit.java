package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Class ActionAutoFit activates the function used to return the document box to the default view.
 */
public class ActionAutoFit extends BaseAction {

	/** See gui.actions.BaseAction for more information. */
	public ActionAutoFit(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * Stays enabled in every mode, since crop, merge, range, rotate, split and watermark all leave
	 * auto fit on.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		/** It only calls the function in the box containing the PDF document. */
		ProgramPanel.getInstance().autoFit();
	}
}
