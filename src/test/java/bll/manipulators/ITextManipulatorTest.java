/*
 * Runs ITextManipulator directly, without the window, on documents built in a fresh temporary
 * folder that is set as Ui.home before each test. setUp fixes two output paths: out.pdf for the
 * first or only result and out_2.pdf for the second part of a split. Each test reads the written
 * pages back through Ui.texts and Ui.rotations. The assertions pin the page limits the manipulator
 * keeps: split and range past the last page, rotation added to existing angles, and false returned
 * for a missing input.
 */
package bll.manipulators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import gui.Ui;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The boundaries of split, range and rotation that the manipulator's comments describe.
 */
public class ITextManipulatorTest {

	private File out;
	private File second;
	private ITextManipulator manipulator;

	@BeforeEach
	public void setUp() throws Exception {
		// A new temporary folder for each test keeps one test's output files from being read by
		// another.
		Ui.home = Files.createTempDirectory("itext").toFile();
		out = new File(Ui.home, "out.pdf");
		second = new File(Ui.home, "out_2.pdf");
		manipulator = new ITextManipulator();
		manipulator.setOutputPath(out.getPath());
		manipulator.setOutputPathTwo(second.getPath());
	}

	@Test
	public void splitAtOrPastLastPageKeepsAllAndRepeatsLast() throws Exception {
		String five = Ui.pdf("a.pdf", "A", 5).getPath();
		// Splitting after page 1 of five gives page 1 and then pages 2 to 5; splitting at 7, past
		// the last page, keeps all five in the first file and still writes page 5 alone to the
		// second.
		manipulator.splitPDF(five, 1);
		assertEquals(Arrays.asList("A1"), Ui.texts(out));
		assertEquals(Arrays.asList("A2", "A3", "A4", "A5"), Ui.texts(second));
		manipulator.splitPDF(five, 7);
		assertEquals(Arrays.asList("A1", "A2", "A3", "A4", "A5"), Ui.texts(out));
		assertEquals(Arrays.asList("A5"), Ui.texts(second));
	}

	@Test
	public void rangePastLastPageCopiesWholeDocument() throws Exception {
		String five = Ui.pdf("a.pdf", "A", 5).getPath();
		// Start and end both 5 give only the last page; an end of 7, past page 5, makes the call
		// copy the whole document rather than pages 2 to 5.
		manipulator.selectRange(five, 5, 5);
		assertEquals(Arrays.asList("A5"), Ui.texts(out));
		manipulator.selectRange(five, 2, 7);
		assertEquals(Arrays.asList("A1", "A2", "A3", "A4", "A5"), Ui.texts(out));
	}

	@Test
	public void rotationAddsToPagesAndSkipsMissingOnes() throws Exception {
		// Page 2 is listed twice, so it turns 90 twice to 180; page 3 turns to 90, page 1 stays at
		// 0, and page 9, missing from a three-page document, is skipped.
		manipulator.rotatePages(Ui.pdf("a.pdf", "A", 3).getPath(), 90, Arrays.asList(2, 2, 3, 9));
		assertEquals(Arrays.asList(0, 180, 90), Ui.rotations(out));
		File rotated = new File(Ui.home, "rotated.pdf");
		// Renaming moves the result aside so the next call reads a different file than it writes;
		// rotating all pages by 270 adds to each angle modulo 360: 0 to 270, 180 to 90, 90 to 0.
		out.renameTo(rotated);
		manipulator.rotatePDF(rotated.getPath(), 270);
		assertEquals(Arrays.asList(270, 90, 0), Ui.rotations(out));
	}

	@Test
	public void missingInputFails() {
		String missing = new File(Ui.home, "missing.pdf").getPath();
		// Each operation must report the missing file by returning false; a thrown exception would
		// fail the test instead.
		assertFalse(manipulator.mergePDFs(Arrays.asList(missing)));
		assertFalse(manipulator.splitPDF(missing, 1));
		assertFalse(manipulator.cropPDF(missing, 0, 0, 1, 1, 1, 1));
	}
}
