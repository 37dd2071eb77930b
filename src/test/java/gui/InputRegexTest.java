package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Page lists typed by the user: lists and ranges are read, mistakes are refused with the matching
 * warning, and batch mode leaves the range check to the tool.
 */
public class InputRegexTest {

	@Test
	public void readsListsAndRefusesMistakes() throws Exception {
		Ui.start();
		assertEquals(Arrays.asList(1, 3, 4, 5, 8, 3), check("1,3-5,8,3"));
		assertEquals(Arrays.asList(7), check("7-7"));
		refused("", "Input is empty.");
		refused("1-", "Wrong input format.");
		refused("1, 2", "Wrong input format.");
		refused("a", "Wrong input format.");
		refused("5-3", "Wrong input format.");
		refused("99999999999", "Wrong input format.");
		refused("0", "Number out of range.");
		refused("0-2", "Number out of range.");
		refused("11", "Number out of range.");
		refused("9-11", "Number out of range.");

		Ui.click("Batch Processing");
		assertEquals(Arrays.asList(2, 9, 10, 11), check("2,12,9-11"));
		refused("0", "Number out of range.");
	}

	/**
	 * Checks the input for a ten-page document on the event thread, as the side panels do.
	 */
	private List<Integer> check(String input) throws Exception {
		return Ui.edt(() -> InputRegex.checkInput(input, 10));
	}

	private void refused(String input, String warning) throws Exception {
		int shown = Ui.messages.size();
		assertNull(check(input));
		assertEquals(shown + 1, Ui.messages.size());
		assertEquals(warning, Ui.messages.get(shown));
	}
}
