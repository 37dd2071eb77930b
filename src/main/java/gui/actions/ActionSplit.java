/*
 * Toggles split mode on the shared ProgramPanel. The first call disables every registered action
 * except split, preferences, zoom, page navigation, autofit, fit to width and save preset, marks
 * itself active and starts split mode. The next call clears the flag and cancels split mode; this
 * class does not re-enable the actions it disabled.
 */
package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * This class starts and cancels the split mode.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionSplit extends BaseAction {

	public ActionSplit(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// The test is by type, so any other ActionSplit instance also stays enabled.
					if((!(action instanceof ActionSplit)) &&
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
			// active is set after the disabling loop and decides which branch the next call takes.
			active = true;
			ProgramPanel.getInstance().initSplit();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelSplit();
		}
	}
}
