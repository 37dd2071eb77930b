/*
 * Common base for the menu and toolbar actions. It stores the label, tooltip and owning menu, and
 * holds the active flag that toggling subclasses use to switch between start and cancel.
 */
package gui.actions;

import gui.enums.MenuEnum;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
public class BaseAction extends AbstractAction {
	private MenuEnum inMenu;
	protected boolean active;
	
	public BaseAction(String text, String desc, MenuEnum menu) {
		super(text);		
		inMenu = menu;
		active = false;
		putValue(SHORT_DESCRIPTION, desc);
		// Every action starts disabled; subclasses such as ActionOpen enable themselves.
		setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {		
	}
	
	public String getName() {
		return getValue(NAME).toString();
	}
	
	public MenuEnum getInMenu() {
		return inMenu;
	}
}
