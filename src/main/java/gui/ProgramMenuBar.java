package gui;

import gui.actions.BaseAction;

import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Only one menu bar exists; getInstance creates it on the first call.
 */
public class ProgramMenuBar extends JMenuBar {

    private static ProgramMenuBar instance;

    /**
     * Constructor
     */
    private ProgramMenuBar() {

    }

    /**
     * @return the single menu bar instance
     */
    public static ProgramMenuBar getInstance() {
        if (instance == null) {
            instance = new ProgramMenuBar();
        }
        return instance;
    }

    /**
     * Creates a menu named after the first action's menu and adds it
     * @param actions
     */
    public void createMenu(ArrayList<BaseAction> actions) {
        JMenuItem menuItem = null;
        String name = null;
        // With an empty list the menu gets a null title and no items, but it is still added to the
        // bar.
        if (!actions.isEmpty()) {
            name = actions.get(0).getInMenu().toString();
        }
        JMenu menu = new JMenu(name);
        for (int i = 0; i < actions.size(); i++) {
            menuItem = new JMenuItem(actions.get(i));
            // Menu items show text only, even when the action carries an icon.
            menuItem.setIcon(null);
            menu.add(menuItem);
        }
        add(menu);
    }

}
