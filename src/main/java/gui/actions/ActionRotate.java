package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Toggles rotate mode on its active flag: one press starts it and the next cancels it.
 */
public class ActionRotate extends BaseAction {

	public ActionRotate(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * When the action Rotate is called, all actions except rotate, preferences, zoom, page navigation,
	 * autofit, fit to width and save preset are disabled and the rotate mode is started.
	 * Calling it again cancels the rotate mode.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// Keeping this action enabled is what lets the user press it again to leave
					// rotate mode.
					if((!(action instanceof ActionRotate)) &&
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
			ProgramPanel.getInstance().initRotate();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelRotate();
		}
	}
}
