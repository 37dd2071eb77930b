package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Class ActionCrop procedures the call of the crop mode on the box display.
 * 
 * See gui.actions.BaseAction.java
 */
public class ActionCrop extends BaseAction {

	/**
	 * Constructor calling the BaseAction constructor.
	 * See gui.actions.BaseAction.java for more information. 
	 */
	public ActionCrop(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * When the user calls this action, first of all it disables all actions except crop, preferences,
	 * page navigation, autofit and save preset.
	 * After that the crop mode is started on the display. When the user calls this action again,
	 * the crop mode is cancelled.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The active flag makes this a toggle: the first press enters crop mode and the next
		// cancels it. The action itself stays enabled so it can be pressed again.
		if(!active) {
			for(MenuEnum me : MenuEnum.values()) {
				for(BaseAction action : ProgramPanel.getInstance().getActions(me)) {
					// Unlike merge, range, rotate and split, crop also switches off zoom and fit
					// to width.
					if((!(action instanceof ActionCrop)) &&
					   (!(action instanceof ActionPreferences)) &&
					   (!(action instanceof ActionNextSlide)) &&
					   (!(action instanceof ActionPreviousSlide)) &&
					   (!(action instanceof ActionAutoFit)) &&
					   (!(action instanceof ActionSavePreset))) action.setEnabled(false);
				}
			}

			active = true;
			ProgramPanel.getInstance().initCrop();
		}
		else {
			active = false;
			ProgramPanel.getInstance().cancelCrop();
		}
	}
}
