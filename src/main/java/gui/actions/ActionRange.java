package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * This class initializes the range mode.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionRange extends BaseAction {

	public ActionRange(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * When the action is called, all actions except range, preferences, zoom, page navigation,
	 * autofit, fit to width and save preset are disabled.
	 * 
	 * The function for the range mode is initialized in the ProgramPanel class.
	 * See gui.panels.ProgramPanel.java for more information about the options the user has
	 * in the range mode.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A second press cancels range mode. Only the first press disables the other actions, and
		// nothing in this method re-enables them.
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// The kept set is the same as in merge, rotate and split: this action,
					// preferences, zoom, page navigation, auto fit, fit to width and save preset.
					if((!(action instanceof ActionRange)) &&
					   (!(action instanceof ActionPreferences)) &&
					   (!(action instanceof ActionZoomIn)) &&
					   (!(action instanceof ActionZoomOut)) &&
					   (!(action instanceof ActionNextSlide)) &&
					   (!(action instanceof ActionPreviousSlide)) &&
					   (!(action instanceof ActionAutoFit)) &&
					   (!(action instanceof ActionFitToWidth)) &&
					   (!(action instanceof ActionSavePreset))) action.setEnabled(false);
				}
			}
			active = true;
			ProgramPanel.getInstance().initRange();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelRange();
		}
	}
}
