package gui;

import bll.interfaces.IRenderStrategy;

import gui.windows.LogWindow;

import java.util.HashMap;

/**
 * singleton class used for checking specific properties of PDF documents.
 * 
 */
public class Checker
{
	/**
	 * Created on the first call to getInstance and reused after that.
	 */
	private static Checker instance;

	/* Document renderer */
	private IRenderStrategy renderer;

	/* Logging window. */
	private LogWindow logWindow;

	/* Reference to last opened PDF file. */
	private String openedFilePath;

	/**
	 * Constructor, which initialise object and obtains logging window.
	 */
	private Checker()
	{
		logWindow = LogWindow.getInstance();
	}

	/**
	 * Static method used for creating single instance of this object.
	 * 
	 * @return instance of this object.
	 */
	public static Checker getInstance()
	{
		if (instance == null)
		{
			instance = new Checker();
		}

		return instance;
	}

	/**
	 * Method used for checking, whether or not is one PDF document composed of
	 * pages with same dimensions.
	 * 
	 * @param checkFile
	 *            .. document path to be checked.
	 * @param outputPath
	 *            .. path to printed at Log Window.
	 * @param tool
	 *            .. tool used.
	 * @return true if pages have same dimensions, otherwise false.
	 */
	public boolean checkPagesDimensions(String checkFile, String outputPath, String tool)
	{
		boolean result = true;
		// Must run before the renderer is used, because the renderer field is assigned only inside
		// checkPoint.
		checkPoint();
		renderer.openDocument(checkFile);

		/* Get pages dimension of first document. */
		int width = renderer.getPageWidth(0);
		// Page 0 of checkFile is the reference that every page is compared against.
		int height = renderer.getPageHeight(0);

		/* Compare pages dimensions. */
		for (int i = 0; i < renderer.getLastPage(); ++i)
		{
			if ((width != renderer.getPageWidth(i)) || (height != renderer.getPageHeight(i)))
			{
				logWindow.addLogItem(
						"Check file: " + outputPath + " | " + tool + ": " + "Different pages dimensions");
				result = false;

				// Stop at the first mismatch, so a document produces at most one log line.
				break;
			}
		}

		// The renderer is shared with OpenedDocument, so the previously open file has to be
		// reopened before returning.
		rollBack();
		return result;
	}

	/**
	 * Method used for checking, whether or not are all PDF documents composed
	 * of pages with same dimensions.
	 * 
	 * @param checkFiles
	 *            .. collection of checked files.
	 * @param tool
	 *            .. tool used.
	 * @return true if pages have same dimensions, otherwise false.
	 */
	public boolean checkPagesDimensionsForAll(HashMap<String, String> checkFiles, String tool)
	{
		checkPoint();
		boolean result = true;

		/* Get pages dimension of first document. */
		int width = renderer.getPageWidth(0);
		// The reference size comes from the document open before the loop, not from any entry of
		// checkFiles.
		int height = renderer.getPageHeight(0);

		for (String checkFile : checkFiles.keySet())
		{
			// Keys are paths to open, and values are the names printed in the log. Each open
			// replaces the document in the shared renderer until rollBack.
			renderer.openDocument(checkFile);

			/* Compare pages dimensions. */
			for (int i = 0; i < renderer.getLastPage(); ++i)
			{
				if ((width != renderer.getPageWidth(i)) || (height != renderer.getPageHeight(i)))
				{
					logWindow.addLogItem("Check file: " + checkFiles.get(checkFile) + " | " + tool + ": "
							+ "Different pages dimensions");
					result = false;

					break;
				}
			}
		}

		rollBack();
		return result;
	}

	/**
	 * Method used for checking, whether or not are all PDFs composed of same
	 * number of pages.
	 * 
	 * @param checkFiles
	 *            .. collection of checked files.
	 * @param tool
	 *            .. tool used.
	 * @return true if documents have same number of pages, otherwise false.
	 */
	public boolean checkNumOfPages(HashMap<String, String> checkFiles, String tool)
	{
		checkPoint();
		boolean result = true;

		// The reference count is taken from the document open before the loop.
		int numOfPages = renderer.getLastPage();

		/* Iterate through documents and compare their number of pages. */
		for (String checkFile : checkFiles.keySet())
		{
			renderer.openDocument(checkFile);

			for (int i = 0; i < renderer.getLastPage(); ++i)
			{
				if (numOfPages != renderer.getLastPage())
				{
					logWindow.addLogItem(
							"Check file: " + checkFiles.get(checkFile) + " | " + tool + ": " + "Different number of pages");
					result = false;
					// After the first mismatch this file is not logged again.
					break;
				}
			}
		}

		rollBack();
		return result;
	}

	/**
	 * Method used for saving current point in program.
	 */
	private void checkPoint()
	{
		/* Store current renderers object */
		renderer = OpenedDocument.getInstance().getRenderer();

		/*
		 * Keep reference to opened document, so it can be reopened after the
		 * check.
		 */
		openedFilePath = OpenedDocument.getInstance().getFilePath();
	}

	/**
	 * Method used for rollback to previous stored point of program.
	 */
	private void rollBack()
	{
		renderer.openDocument(openedFilePath);
	}

	/**
	 * Method used for clearing log list.
	 */
	public void clearLog()
	{
		logWindow.resetList();
	}

}
