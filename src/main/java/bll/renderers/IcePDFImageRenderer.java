/*
 * Renders PDF pages to images with ICEpdf, reusing one Document object for every file.
 * openDocument returns 1 when loaded, -3 for an unreadable PDF, -1 for a password-protected file,
 * -2 when the file is not found, and 0 for any other I/O error. On a protected file it sets the
 * locked flag, which only setLocked clears, and reloads the path held by OpenedDocument.
 */
package bll.renderers;

import bll.interfaces.IRenderStrategy;

import gui.OpenedDocument;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.core.pobjects.Page;
import org.icepdf.core.util.GraphicsRenderingHints;

public class IcePDFImageRenderer implements IRenderStrategy{
	private Document document = new Document();
	private boolean locked = false;
	
	@Override
	public int openDocument(String filePath) {
		// The current path is captured here so that a locked file can be swapped back for the
		// document that was shown before it.
		String lastPath = OpenedDocument.getInstance().getFilePath();
		try {
			document.setFile(filePath);
		}
		catch (PDFException ex) {
			return -3;
		} 
		catch (PDFSecurityException ex) {
			locked = true;
			if (lastPath != null)
				openDocument(lastPath);
			return -1;
		}
		catch (FileNotFoundException e) {
			return -2;
		}
		catch (IOException ex) {
			return 0;	// other error
        }
		return 1;
	}

	@Override
	public BufferedImage render(int page, int pageRotation, float pageScale) {
		try {
        // The crop box is drawn and the rotation is negated before it is passed to ICEpdf. A
        // thread interruption makes this return null.
        BufferedImage image = (BufferedImage) document.getPageImage(page, GraphicsRenderingHints.SCREEN, 
        					Page.BOUNDARY_CROPBOX, -pageRotation, pageScale);
        image.flush();
		return image;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getPageWidth(int page) {
		// The size is taken with rotation 0 and truncated to an int, so it ignores the page's
		// turn.
		return (int) document.getPageDimension(page, 0).getWidth();
	}

	@Override
	public int getPageHeight(int page) {
		return (int) document.getPageDimension(page, 0).getHeight();
	}

	@Override
	public int getLastPage() {
		return document.getNumberOfPages();
	}

	@Override
	public boolean isLocked() {
		return locked;
	}

	@Override
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
