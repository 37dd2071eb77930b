/*
 * Carries a snapshot of program settings as public final fields, one per constructor parameter, so
 * a receiver reads values directly without getters. Each field is assigned exactly once, in the
 * constructor, and cannot be reassigned afterwards. Nothing here validates ranges, checks for null
 * or copies the merge file list, so the snapshot is only as consistent as the caller's arguments.
 */
package gui;

import gui.enums.ActionEnum;

import java.util.List;

/**
 * class holding current program settings.
 * 
 */
public class MessengerSettings
{
	/* Settings variables. */
	public final boolean batchProcessing;
	public final boolean multipleTools;
	public final boolean advancedMode;
	public final boolean autoOverWrite;
	public final boolean ICEpdf;
	public final String defaultPath;

	/**
	 * The five tool slots hold whatever ActionEnum values are passed, including null or repeats.
	 */
	public final ActionEnum toolOne;
	public final ActionEnum toolTwo;
	public final ActionEnum toolThree;
	public final ActionEnum toolFour;
	public final ActionEnum toolFive;

	/**
	 * These coefficients are stored exactly as given; this class neither clamps them nor relates
	 * them to a page size.
	 */
	public final float cropCoefX;
	public final float cropCoefY;
	public final float cropCoefWidth;
	public final float cropCoefHeight;

	public final int watermarkRotation;
	public final int watermarkScale;
	public final boolean watermarkBtnAll;
	public final String watermarkPagesInput;
	public final String watermarkPath;
	public final float watermarkCoefX;
	public final float watermarkCoefY;
	
	public final int rotation;
	public final boolean rotationBtnAll;
	public final String rotationPagesInput;

	public final int splitPage;
	
	/**
	 * The list reference is kept as given, so later changes made through the caller's list show
	 * through this field even though the field itself is final.
	 */
	public final List<String> mergeInputFiles;
	public final boolean mergeTopFirst;
	
	/**
	 * Start and end pages are stored without checking that the start does not come after the end.
	 */
	public final int rangeStartPage;
	public final int rangeEndPage;
	
	/**
	 * Constructor.
	 * @param batchProcessing
	 * @param multipleTools
	 * @param advancedMode
	 * @param autoOverWrite
	 * @param iCEpdf
	 * @param defaultPath
	 * @param toolOne
	 * @param toolTwo
	 * @param toolThree
	 * @param toolFour
	 * @param toolFive
	 * @param cropCoefX
	 * @param cropCoefY
	 * @param cropCoefWidth
	 * @param cropCoefHeight
	 * @param watermarkRotation
	 * @param watermarkScale
	 * @param watermarkBtnAll
	 * @param watermarkPagesInput
	 * @param watermarkPath
	 * @param watermarkCoefX
	 * @param watermarkCoefY
	 * @param rotation
	 * @param rotationBtnAll
	 * @param rotationPagesInput
	 * @param splitPage
	 * @param mergeInputFiles
	 * @param mergeTopFirst
	 * @param rangeStartPage
	 * @param rangeEndPage
	 */
	public MessengerSettings(boolean batchProcessing, boolean multipleTools, boolean advancedMode, boolean autoOverWrite, boolean iCEpdf, 
			String defaultPath, ActionEnum toolOne, ActionEnum toolTwo, ActionEnum toolThree, ActionEnum toolFour, ActionEnum toolFive,
			float cropCoefX, float cropCoefY, float cropCoefWidth, float cropCoefHeight, 
			int watermarkRotation, int watermarkScale, boolean watermarkBtnAll, String watermarkPagesInput, String watermarkPath, float watermarkCoefX, float watermarkCoefY, 
			int rotation, boolean rotationBtnAll, String rotationPagesInput, int splitPage, List<String> mergeInputFiles, boolean mergeTopFirst,
			int rangeStartPage, int rangeEndPage) 
	{
		// Arguments are passed by position, and many neighbouring parameters share a type: five
		// booleans first, five tool enums, and four crop floats. Swapping two of them at a call
		// site still compiles and puts the values in the wrong fields.
		this.batchProcessing = batchProcessing;
		this.multipleTools = multipleTools;
		this.advancedMode = advancedMode;
		this.autoOverWrite = autoOverWrite;
		// No this prefix is needed here because the parameter name differs from the field name in
		// the case of its first letter.
		ICEpdf = iCEpdf;
		this.defaultPath = defaultPath;
		
		this.toolOne = toolOne;
		this.toolTwo = toolTwo;
		this.toolThree = toolThree;
		this.toolFour = toolFour;
		this.toolFive = toolFive;
		
		this.cropCoefX = cropCoefX;
		this.cropCoefY = cropCoefY;
		this.cropCoefWidth = cropCoefWidth;
		this.cropCoefHeight = cropCoefHeight;
		
		this.watermarkRotation = watermarkRotation;
		this.watermarkScale = watermarkScale;
		this.watermarkBtnAll = watermarkBtnAll;
		this.watermarkPagesInput = watermarkPagesInput;
		this.watermarkPath = watermarkPath;
		this.watermarkCoefX = watermarkCoefX;
		this.watermarkCoefY = watermarkCoefY;
		
		this.rotation = rotation;
		this.rotationBtnAll = rotationBtnAll;
		this.rotationPagesInput = rotationPagesInput;
		
		this.splitPage = splitPage;
		
		this.mergeInputFiles = mergeInputFiles;
		this.mergeTopFirst = mergeTopFirst;
		
		this.rangeStartPage = rangeStartPage;
		this.rangeEndPage = rangeEndPage;
	}
}
