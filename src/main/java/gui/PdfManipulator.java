package gui;

import gui.windows.ProgramWindow;

import javax.swing.SwingUtilities;

/**
 * Starts the program: shows the main window on the Swing event thread.
 */
public class PdfManipulator {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				ProgramWindow.getInstance("PDF manipulator").setVisible(true);
			}
		});
	}
}
