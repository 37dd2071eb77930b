package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * This class prepare the settings to perform the merge with another document.
 * See gui.actions.BaseAction.java for more information.
 */
public class ActionMerge extends BaseAction {

	public ActionMerge(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * When the action is called, all actions except merge, preferences, zoom, page navigation,
	 * autofit, fit to width and save preset are disabled and the merge mode is started.
	 * Calling it again cancels the merge mode.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// This toggles on the inherited active flag. The first press disables other actions and
		// enters merge mode; the second press only cancels and re-enables nothing here.
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// Zoom and fit to width stay usable while merging, unlike in crop and
					// watermark modes.
					if((!(action instanceof ActionMerge)) &&
					   (!(action instanceof ActionPreferences)) &&
					   (!(action instanceof ActionZoomIn)) &&
					   (!(action instanceof ActionZoomOut)) &&
					   (!(action instanceof ActionNextSlide)) &&
					   (!(action instanceof ActionPreviousSlide)) &&
					   (!(action instanceof ActionAutoFit)) &&
					   (!(action instanceof ActionFitToWidth)) &&
					   (!(action instanceof ActionSavePreset)))
						action.setEnabled(false);
				}
			}

			active = true;
			ProgramPanel.getInstance().initMerge();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelMerge();
		}		
	}
}
