/*
 * Swing toolbar that builds a ProgramToolbarButton for each action and icon name, adds it to the
 * bar, and also keeps it in a map keyed by the icon name.
 */
package gui;

import java.util.HashMap;

import javax.swing.Action;
import javax.swing.JToolBar;

public class ProgramToolbar extends JToolBar {

    private HashMap<String, ProgramToolbarButton> buttons;

    /**
     * Constructor
     */
    public ProgramToolbar() {
        buttons = new HashMap<String, ProgramToolbarButton>();
    }

    /**
     * 
     * @param action
     * @param iconName
     */
    public void addButton(Action action, String iconName) {
        ProgramToolbarButton button = 
                new ProgramToolbarButton(action, iconName);
        // Reusing an icon name replaces the map entry, but the earlier button stays on the toolbar
        // because add is still called.
        buttons.put(iconName, button);
        add(button);
    }

}
