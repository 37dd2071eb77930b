package gui;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

@SuppressWarnings("serial")
public class ImageLabel extends JLabel
{
	/**
	 * Method used for changing image.
	 * 
	 * @param img
	 *            .. new image.
	 */
	public void changeImage(BufferedImage img)
	{
		// Each call wraps the image in a new ImageIcon that replaces the previous icon.
		setIcon(new ImageIcon(img));

		repaint();
	}
}
