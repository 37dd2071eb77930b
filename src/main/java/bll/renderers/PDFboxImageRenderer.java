/*
 * Renders PDF pages to images with PDFBox, keeping one PDDocument and a PDFRenderer built for it.
 * openDocument returns 1 when loaded, -1 for a password-protected file, -2 when the file is not
 * found, and 0 for any other I/O error. On a protected file it sets the locked flag and reloads
 * the path held by OpenedDocument. The renderer is created only by a successful load, so render
 * needs one first.
 */
package bll.renderers;

import bll.interfaces.IRenderStrategy;

import gui.OpenedDocument;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFboxImageRenderer implements IRenderStrategy{
	/**
	 * The field starts as an empty document so that the first openDocument has something to close.
	 */
	private PDDocument document = new PDDocument();
	private PDFRenderer pdfRenderer;
	private boolean locked = false;
	
	@Override
	public int openDocument(String filePath) {
		String lastPath = OpenedDocument.getInstance().getFilePath();
		try {
			// The previous document stays open until the new one has loaded, then is released.
			PDDocument loaded = PDDocument.load(new File(filePath));
			document.close();
			document = loaded;
			pdfRenderer = new PDFRenderer(document);
		}
		catch (InvalidPasswordException ex) {
			locked = true;
			if (lastPath != null)
				openDocument(lastPath);
			return -1;
		} catch (FileNotFoundException e) {
			return -2;
		} catch (IOException e) {
			return 0;
		}
		return 1;
	}

	@Override
	public BufferedImage render(int page, int pageRotation, float pageScale) {
		try {
			// The page's /Rotate is set to pageRotation rather than added to, which changes the
			// loaded document in memory. At renderImage scale 1, the page is drawn at 72 dpi.
			document.getPages().get(page).setRotation(pageRotation);
			return pdfRenderer.renderImage(page, pageScale);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int getPageWidth(int page) {
		// This is the page's unrotated bounding box truncated to an int, so a turn set by render
		// does not swap the width and height.
		return (int) document.getPage(page).getBBox().getWidth();
	}

	@Override
	public int getPageHeight(int page) {
		return (int) document.getPage(page).getBBox().getHeight();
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
