/*
 * Holds one shared, empty panel: getInstance creates it on the first call and returns that same
 * object on every later call.
 */
package gui.panels;

import javax.swing.JPanel;

public class PreferencesPanel extends JPanel {

	private static PreferencesPanel instance;

	/**
	 * Konstruktor
	 */
	private PreferencesPanel() {
	}

	/**
	 * SingleTon vzorec
	 * @return Trenutna instanca preferenc
	 */
	public static PreferencesPanel getInstance() {
		if (instance == null) {
			instance = new PreferencesPanel();
		}
		return instance;
	}
}
