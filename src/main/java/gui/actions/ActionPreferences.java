package gui.actions;

import gui.enums.MenuEnum;
import gui.windows.PreferencesWindow;

import java.awt.event.ActionEvent;

/**
 * This class opens the window where the user can choose some setting.
 *
 * See the class gui.windows.PreferencesWindow.java and gui.actions.BaseAction.java for more information.
 */
public class ActionPreferences extends BaseAction {

	public ActionPreferences(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/**
	 * When this method is called it gets the shared PreferencesWindow.java instance and shows it.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// One shared window is reused, and pack runs on each show so its size follows its current
		// content.
		PreferencesWindow prefWindow = PreferencesWindow.getInstance();
		prefWindow.pack();
		prefWindow.setVisible(true);
	}
}
