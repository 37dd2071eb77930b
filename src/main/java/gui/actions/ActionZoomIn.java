package gui.actions;

import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.event.ActionEvent;

/**
 * Class ActionZoomIn is used for zoom in the content of the PDF file into the right panel.
 */
public class ActionZoomIn extends BaseAction {

	public ActionZoomIn(String text, String desc, MenuEnum menu) {
		super(text, desc, menu);
	}

	/** It only calls the function in the box containing the PDF document. */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Enabled during merge, range, rotate and split modes, and disabled by crop and watermark.
		ProgramPanel.getInstance().zoomIn();
	}
}
