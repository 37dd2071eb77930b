package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * ActionPreviousSlide is used to navigate through pages in a .pdf document.
 * 
 * See gui.actions.BaseAction.java for more informations.
 */
public class ActionPreviousSlide extends BaseAction {

	public ActionPreviousSlide(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}
	
	/**
	 * The current page of the pdf file shown in the box is decremented by one slide and replaced 
	 * by the a new one. 
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Like next slide, this is kept enabled by every mode, so navigation works while a mode is
		// active.
		ProgramPanel.getInstance().prevSlide();
	}
}
