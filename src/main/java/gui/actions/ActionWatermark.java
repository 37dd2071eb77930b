package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * This class calls the function that set all modification related to the mode watermark.

 * See gui.actions.BaseAction.java for more information.
 */
public class ActionWatermark extends BaseAction {

	public ActionWatermark(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * For this mode only preferences, page navigation, autofit and save preset stay available;
	 * the zoom, rotation or range tools won't be available.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// A second press cancels watermark mode. The action stays enabled so that press is
		// possible.
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// Besides zoom, rotation and range, fit to width and every other mode action
					// are disabled too.
					if((!(action instanceof ActionWatermark)) &&
					   (!(action instanceof ActionPreferences)) &&
					   (!(action instanceof ActionNextSlide)) &&
					   (!(action instanceof ActionPreviousSlide)) &&
					   (!(action instanceof ActionAutoFit)) &&
					   (!(action instanceof ActionSavePreset))) action.setEnabled(false);
				}
			}
			active = true;
			ProgramPanel.getInstance().initWatermark();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelWatermark();
		}
	}
}
