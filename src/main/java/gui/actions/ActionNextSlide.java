package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Class ActionNextSlide is used to navigate through pages in a .pdf document.
 * 
 * See gui.actions.BaseAction.java
 */
public class ActionNextSlide extends BaseAction {
	
	/**	Constructor calling the constructor of BaseAction.java.
		See BaseAction.java for more information. */
	public ActionNextSlide(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/** The current page of the pdf file shown in the box is incremented and replaced by the a new one. */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Every mode keeps this enabled, so pages can be turned while cropping, merging or placing
		// a watermark.
		ProgramPanel.getInstance().nextSlide();
	}
}
