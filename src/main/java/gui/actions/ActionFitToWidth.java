package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Class ActionFitToWidth defines the event triggered after hitting the fit to width button in the toolbar.
 * 
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionFitToWidth extends BaseAction {

	public ActionFitToWidth(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * Stays enabled during merge, range, rotate and split modes, but is switched off during crop
	 * and watermark.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		ProgramPanel.getInstance().fitToWidth();
	}
}
