package gui;

import gui.enums.WarningEnum;
import gui.panels.ProgramPanel;

import java.util.ArrayList;

/**
 * Static use only, because the constructor is private.
 */
public abstract class InputRegex
{
	/**
	 * Constructor.
	 */
	private InputRegex()
	{

	}

	/**
	 * Method used for checking and parsing String into Integer.
	 * 
	 * @param inputText
	 *            .. String to be checked and parsed.
	 * @param lastPage
	 *            .. last page of document.
	 * @return ArrayList containing parsed pages.
	 */
	public static ArrayList<Integer> checkInput(String inputText, int lastPage)
	{
		/* List containing parsed pages. */
		ArrayList<Integer> tmpPages = new ArrayList<>();

		/* Check for input is empty. */
		if (inputText.equals(""))
		{
			Messages.warning(ProgramPanel.getInstance(), WarningEnum.InputEmpty);

			return null;
		}

		/* Check for correct input format. */
		if (inputText.matches("((\\d+)|(\\d+[-]\\d+))|(((" + "(\\d+)|(\\d+[-]\\d+))[,])+)"
				+ "((\\d+)|(\\d+[-]\\d+))"))
		{
			// The input matched comma-separated numbers or ranges with no spaces. For example,
			// "1,3-5,8" splits into "1", "3-5" and "8".
			String[] tokens = inputText.split(",");
			int number = 0;

			/* Check for subsequences. */
			for (int i = 0; i < tokens.length; ++i)
			{
				// Numbers too large for int throw NumberFormatException and are reported as a
				// wrong format.
				try
				{
					if (tokens[i].matches("\\d+[-]\\d+"))
					{
						String[] subTokens = tokens[i].split("-");

						int from = Integer.parseInt(subTokens[0]);
						int to = Integer.parseInt(subTokens[1]);

						if (from > to)
						{
							Messages.warning(ProgramPanel.getInstance(), WarningEnum.WrongInputFormat);

							return null;
						}

						if (from < 1)
						{
							Messages.warning(ProgramPanel.getInstance(), WarningEnum.NumOutOfRange);

							return null;
						}

						/*
						 * When processing batch dont check for correct range,
						 * check it when executing tool.
						 */
						if (to > lastPage && !Settings.getInstance().isBatchProcessing()
								&& !Settings.getInstance().isMultipleTools())
						{
							Messages.warning(ProgramPanel.getInstance(), WarningEnum.NumOutOfRange);

							return null;
						}
                        
						// Ranges are inclusive, so "3-5" adds 3, 4 and 5. Duplicates are kept, in
						// the order typed.
						for (int j = from; j <= to; ++j)
						{
							tmpPages.add(j);
						}
					}
					else
					{
						number = Integer.parseInt(tokens[i]);

						if (number < 1)
						{
							Messages.warning(ProgramPanel.getInstance(), WarningEnum.NumOutOfRange);

							return null;
						}

						// In batch or multiple-tools mode, single pages beyond lastPage are
						// dropped silently, whereas ranges are kept whole.
						if (number <= lastPage)
						{
							tmpPages.add(number);
						}
						else
						{
							/*
							 * When processing batch dont check for correct
							 * range, check it when executing tool.
							 */
							if (!Settings.getInstance().isBatchProcessing()
									&& !Settings.getInstance().isMultipleTools())
							{
								Messages.warning(ProgramPanel.getInstance(),
										WarningEnum.NumOutOfRange);

								return null;
							}
						}
					}
				}
				catch (NumberFormatException e)
				{
					Messages.warning(ProgramPanel.getInstance(), WarningEnum.WrongInputFormat);

					return null;
				}
			}
		}
		else
		{
			Messages.warning(ProgramPanel.getInstance(), WarningEnum.WrongInputFormat);

			return null;
		}

		// Any rejected input returns null after a warning. The list can be empty if every page was
		// dropped.
		return tmpPages;
	}
}
