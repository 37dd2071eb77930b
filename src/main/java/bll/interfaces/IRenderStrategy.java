/*
 * Declares how a PDF is opened with an int status, how its pages are rendered and measured, and a
 * flag marking a locked document.
 */
package bll.interfaces;

import java.awt.image.BufferedImage;

public interface IRenderStrategy {
	public int openDocument(String path);
	public BufferedImage render(int page, int pageRotation, float pageScale);
	public int getPageWidth(int page);
	public int getPageHeight(int page);
	public int getLastPage();
	public boolean isLocked();
	public void setLocked(boolean locked);
}
