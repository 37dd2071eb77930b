package gui;

import bll.interfaces.IRenderStrategy;
import bll.renderers.PDFboxImageRenderer;

import gui.panels.ProgramPanel;
import gui.windows.PreferencesWindow;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.HashMap;

/**
 * Single shared holder of the previewed document, its renderer, and per-page dimensions and
 * rotations keyed from 0.
 */
public class OpenedDocument
{
	/* Static variable, which assign instance of this object. */
	private static OpenedDocument instance;

	/* Document renderer */
	private IRenderStrategy renderer;

	/* Current active page starting from 0 (first page). */
	private int currentPage;

	/* Last page of active document. */
	private int lastPage;

	/* Document page width */
	private int pageWidth;

	/* Document page height */
	private int pageHeight;

	/* Collection containing pages and their dimensions */
	private HashMap<Integer, Dimension> pagesDim;

	/* Collection containing pages and their rotations */
	private HashMap<Integer, Integer> pagesRot;

	/* Flag, which indicates that document is opened. */
	private boolean opened;

	/* Scale of rendered preview */
	private float scale;
	
	/* Path to active document */
	private String filePath;

	/**
	 * Constructor, which initialise renderer.
	 */
	private OpenedDocument()
	{
		// The default renderer, used until setRenderStrategy replaces it.
		renderer = new PDFboxImageRenderer();

		pagesDim = new HashMap<>();
		pagesRot = new HashMap<>();

		opened = false;

		scale = 1f;
	}

	/**
	 * Method used for getting single instance of this object.
	 * 
	 * @return static instance of this object
	 */
	public static OpenedDocument getInstance()
	{
		if (instance == null)
		{
			instance = new OpenedDocument();
		}
		return instance;
	}

	/**
	 * Method used for settings new render strategy and updating preview panel.
	 * 
	 * @param renderStrategy
	 *            .. new renderer.
	 */
	public void setRenderStrategy(IRenderStrategy renderStrategy)
	{
		this.renderer = renderStrategy;

		if (filePath != null)
		{
			// Codes 0, -1, -2 and -3 each show one message, and any other value shows none.
			int result = renderer.openDocument(filePath);

			/* Check for possible errors reported by the renderer. */
			if (result == 0)
			{
				Messages.customWarning(ProgramPanel.getInstance(),
						"File is corrupted.\n" + filePath);
			}
			if (result == -1)
			{
				Messages.customWarning(ProgramPanel.getInstance(),
						"Password protected PDFs are not supported." + filePath);
			}
			if (result == -2)
			{
				Messages.customWarning(ProgramPanel.getInstance(),
						"File not found.\n" + filePath);
			}
			if (result == -3)
			{
				Messages.customWarning(ProgramPanel.getInstance(),
						"Error parsing PDF document.\n" + filePath);
			}
		}

		/* Update preview panel - change page in case opened. */
		ProgramPanel.getInstance().updateImageLabel();
	}

	/**
	 * Method used for opening document.
	 * 
	 * @param path
	 *            .. Path to file.
	 * @return true if document was opened successfully, false if some error
	 *         occured.
	 */
	public boolean openDocument(String path)
	{
		// Reset even when the open that follows fails.
		currentPage = 0;

		// The return value is ignored, and failure is detected only through isLocked. On failure,
		// filePath and the page maps keep the previous document's values.
		renderer.openDocument(path);

		/* Check for possible invalid PDF document. */
		if (renderer.isLocked())
		{
			/* Reset locked flag. */
			renderer.setLocked(false);

			// Clearing the flag first keeps a later open from being rejected.
			return false;
		}
		
		filePath = path;

		/* Get pages dimensions */
		pageWidth = renderer.getPageWidth(currentPage);
		pageHeight = renderer.getPageHeight(currentPage);

		lastPage = renderer.getLastPage();

		// The maps are not cleared, so opening a shorter document leaves entries at the higher
		// indices. Rotations for the pages present are reset to 0.
		for (int i = 0; i < lastPage; ++i)
		{
			pagesDim.put(i, new Dimension(renderer.getPageWidth(i),
					renderer.getPageHeight(i)));
			pagesRot.put(i, 0);
		}

		// Preferences are updated only on the first successful open.
		if (!opened)
		{
			/* Update enabled fields for specified pages. */
			PreferencesWindow.getInstance().updatePreferences();
		}

		opened = true;
		
		return true;
	}

	/**
	 * Method used for rendering current page
	 * 
	 * @return rendered page
	 */
	public BufferedImage renderPage()
	{
		// The rotation is looked up by the 0-based current page.
		return renderer.render(currentPage, pagesRot.get(currentPage), scale);
	}

	/**
	 * Method used for changing page rotation in collection.
	 * 
	 * @param page
	 *            .. page to be rotated.
	 * @param rotation
	 *            .. new rotation.
	 */
	public void setPageRotation(int page, int rotation)
	{
		/* Decrement page because pages are numbered from 1 here. */
		pagesRot.replace(page - 1, rotation);
	}

	/**
	 * Method used for changing rendered scale.
	 * 
	 * @param s
	 *            .. new scale.
	 */
	public void setRenderedScale(float s)
	{
		scale = s;
	}

	/**
	 * @return current renderering scale.
	 */
	public float getRenderedScale()
	{
		return scale;
	}

	/**
	 * @return page width multiplied by scale.
	 */
	public int getPageWidth()
	{
		// The result is truncated, so 595 * 1.5 gives 892.
		return (int) (pageWidth * scale);
	}

	/**
	 * @return page height multiplied by scale.
	 */
	public int getPageHeight()
	{
		return (int) (pageHeight * scale);
	}

	/**
	 * @return current page of active document.
	 */
	public int getCurrentPage()
	{
		return currentPage;
	}

	/**
	 * Method used for changing current active page.
	 * 
	 * @param currentPage
	 *            .. new active page.
	 */
	public void setCurrentPage(int currentPage)
	{
		// Expects a 0-based page. No range check is made here.
		this.currentPage = currentPage;
	}

	/**
	 * @return last page of active document.
	 */
	public int getLastPage()
	{
		return lastPage;
	}

	/**
	 * @return file path of active document.
	 */
	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * @return true if some document is opened, otherwise false.
	 */
	public boolean isOpened()
	{
		return opened;
	}

	/**
	 * Getter for collection of pages and their dimensions.
	 * 
	 * @return HashMap of pages and their dimensions.
	 */
	public HashMap<Integer, Dimension> getPagesDim()
	{
		return pagesDim;
	}

	/**
	 * @return renderer object instance
	 */
	public IRenderStrategy getRenderer()
	{
		return renderer;
	}

}
