/*
 * Shows modal dialogs through the static showMessageDialog methods inherited from JOptionPane, so
 * callers never need an instance. warning maps a WarningEnum value to a fixed text, while
 * customWarning shows text supplied by the caller under the same title and warning icon.
 */
package gui;

import gui.enums.WarningEnum;

import java.awt.Component;

import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class Messages extends JOptionPane
{
	/**
	 * private constructor - not suppose to be initialised.
	 */
	private Messages()
	{

	}

	/**
	 * Method used for displaying warning message.
	 * 
	 * @param parentComponent
	 *            .. component where message will be displyed.
	 * @param wEnum
	 *            .. type of message.
	 */
	public static void warning(Component parentComponent, WarningEnum wEnum)
	{
		// The checks are separate if statements rather than else-if, but wEnum holds a single
		// value, so at most one branch runs. A value not tested here, or null, shows no dialog at
		// all.
		if (wEnum == WarningEnum.DifferentDimensions)
		{
			showMessageDialog(parentComponent, "Some pages have different dimensions.",
					"PDF manipulator - warning", WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.DifferentNumOfPages)
		{
			showMessageDialog(parentComponent, "Documents have different number of pages.",
					"PDF manipulator - warning", WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.NoDefaultPath)
		{
			showMessageDialog(parentComponent, "Default path doesn't exist.",
					"PDF manipulator - warning", WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.BatchListEmpty)
		{
			showMessageDialog(parentComponent, "Batch list is empty.", "PDF manipulator - warning",
					WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.PDFopened)
		{
			showMessageDialog(parentComponent, "This PDF is currently opened.",
					"PDF manipulator - warning", WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.InputEmpty)
		{
			showMessageDialog(parentComponent, "Input is empty.", "PDF manipulator - warning",
					WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.NumOutOfRange)
		{
			showMessageDialog(parentComponent, "Number out of range.", "PDF manipulator - warning",
					WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.WrongInputFormat)
		{
			showMessageDialog(parentComponent, "Wrong input format.", "PDF manipulator - warning",
					WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.NoWatermark)
		{
			showMessageDialog(parentComponent, "No watermark loaded.", "PDF manipulator - warning",
					WARNING_MESSAGE);
		}

		if (wEnum == WarningEnum.ExportCompleted)
		{
			// Unlike the other branches, this two-argument form uses JOptionPane's default title
			// and information icon.
			showMessageDialog(parentComponent, "Export completed.");
		}
	}

	/**
	 * Method used for displaying custom defined warning.
	 * @param parentComponent .. component where message will be displayed.
	 * @param message .. message displayed.
	 */
	public static void customWarning(Component parentComponent, String message)
	{
		// The message is shown verbatim, so a \n inside it, as the texts built in OpenedDocument
		// contain, splits the dialog text onto separate lines.
		showMessageDialog(parentComponent, message, "PDF manipulator - warning", WARNING_MESSAGE);
	}
}
