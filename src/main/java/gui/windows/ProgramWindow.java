/*
 * Builds the one main application frame: sets its icon, exits the program when closed, fills the
 * menu bar with File, Edit and View actions taken from the program panel, and makes that panel the
 * content, sized from it with a 640x510 floor. It then asks Settings to create the program
 * directory. getInstance creates the frame on its first call; later calls return the same frame
 * and ignore their title.
 */
package gui.windows;

import gui.ProgramMenuBar;
import gui.Settings;
import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.Dimension;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

/**
 * The window the entire PdfManipulator is displayed on. This class is based on
 * the singletonDesignPattern.
 * 
 */
public class ProgramWindow extends JFrame {
	
/*********************************
 *   Singleton Design-Pattern    *
 *********************************/
	
	private static ProgramWindow instance;
	
	private ProgramPanel programPanel;
	private ProgramMenuBar menu;

	private ProgramWindow(String title) {
		super(title);
		 setIconImage(getImage("/graphics/PmIcon.png").getImage());
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		programPanel = ProgramPanel.getInstance();
		menu = ProgramMenuBar.getInstance();
		// Menus appear in the order createMenu is called: File, Edit, View.
		menu.createMenu(programPanel.getActions(MenuEnum.File));
		menu.createMenu(programPanel.getActions(MenuEnum.Edit));
		menu.createMenu(programPanel.getActions(MenuEnum.View));
		this.setJMenuBar(menu);
		programPanel.setOpaque(true);
		this.setContentPane(programPanel);
		this.setPreferredSize(programPanel.getPanelSize());
		// Sizes the frame directly from the panel's size instead of packing it.
		this.setSize(getPreferredSize());
		this.setMinimumSize(new Dimension(640,510));		
		
		//create a program directory
		Settings.getInstance().createProgramDir();
		
	}

	public static ProgramWindow getInstance(String title) {
		if (instance == null)
			instance = new ProgramWindow(title);
		
		return instance;
	}
	
	/**
	 * Reads a classpath resource into an icon; on an IOException it prints the trace and returns
	 * null.
	 */
	private ImageIcon getImage(String path) {
	    try {
	        return new ImageIcon(ImageIO.read(getClass().getResource(path)));
	    } catch (IOException e) {
	        e.printStackTrace();
	        return null;
	    }
	}
}
