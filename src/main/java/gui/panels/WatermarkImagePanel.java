/*
 * Transparent 100x100 panel that loads an image from a file path and paints it at the top-left
 * corner, scaled to a size supplied separately through setPSize. setFile records the path only
 * when reading the file does not throw. Painting uses whatever image and size are current, so both
 * must be set before anything is visible.
 */
package gui.panels;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class WatermarkImagePanel extends JPanel{
	
	private String filePath = null;
	/**
	 * Null until an image is loaded; while it is null, paintComponent draws nothing.
	 */
	private BufferedImage watermark = null;
	/**
	 * Drawing size; width and height both stay 0 until setPSize is called.
	 */
	private int width;
	private int height;

	public WatermarkImagePanel() {
		setPreferredSize(new Dimension(100, 100));
		// Non-opaque so the parent's background shows around and behind the image.
		setOpaque(false);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);

		//write the image into g
		if(watermark != null)
			g.drawImage(watermark, 0, 0, width, height, null);
	}

	public void setFile(String path) {
		try {
			// ImageIO.read returns null when no installed reader accepts the file, which clears
			// the image while the path is still recorded.
			watermark = ImageIO.read(new File(path));
		} catch (IOException e) {
			// On a read error both the previous image and the previous path are kept.
			e.printStackTrace();
			return;
		}
		filePath = path;
	}

	public void setPSize(Dimension dim){
		width = (int) dim.getWidth();
		height = (int) dim.getHeight();
	}
	
	/* Getters/Setters */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public BufferedImage getWatermark() {
		return watermark;
	}

	public void setWatermark(BufferedImage watermark) {
		this.watermark = watermark;
	}

}
