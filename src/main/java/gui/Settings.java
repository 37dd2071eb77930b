package gui;

import gui.enums.ActionEnum;
import gui.interfaces.ISettingsAdvancedListener;
import gui.interfaces.ISettingsListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of the config XML. JAXB binds each public getter/setter pair, so defaultPath is written
 * even without an annotation. programDirPath and configPath have no setters and are not written,
 * and the static listener lists are never written.
 */
@XmlRootElement
public class Settings {

    /**
     * Shared instance returned by getInstance. JAXB unmarshalling creates further instances
     * through the private constructor.
     */
    private static Settings instance;

    // Listeners
    private static List<ISettingsListener> listeners =
            new ArrayList<ISettingsListener>();
    /**
     * Notified only from setAdvancedMode.
     */
    private static List<ISettingsAdvancedListener> advancedListeners =
            new ArrayList<ISettingsAdvancedListener>();

    // General
    private boolean advancedMode;
    private boolean autoOverWrite;
    private boolean ICEpdf;
    private String defaultPath;
    
    // Toolbar
    private boolean batchProcessing;
    private boolean multipleTools;

    
    // Quick access tools
    private ActionEnum toolOne;
    private ActionEnum toolTwo;
    private ActionEnum toolThree;
    private ActionEnum toolFour;
    private ActionEnum toolFive;
    
    // Crop settings
    private float cropCoefX;
    private float cropCoefY;
    private float cropCoefWidth;
    private float cropCoefHeight;
    
    // Watermark settings
    private int watermarkRotation;
    private int watermarkScale;
    private boolean watermarkBtnAll;
    private String watermarkPagesInput;
    private String watermarkPath;
    private float watermarkCoefX;
    private float watermarkCoefY;
    
    // Rotation settings
    private int rotation;
    private boolean rotationBtnAll;
    private String rotationPagesInput;
    
    // Split
    private int splitPage;
    
    // Merge
    private List<String> mergeInputFiles;
    private boolean mergeTopFirst;
    
    // Range
    private int rangeStartPage;
    private int rangeEndPage;
    
    // Settings filepath
    private String programDirPath;
    private String configPath;
    
    /**
     * Constructor
     */
    private Settings() {
        // JAXB also runs this constructor when reading a config. Every loaded object therefore
        // starts with the desktop default path and an empty merge list before the file's values
        // are applied.
        initDefaultPath();
        // Starts as an empty list, so callers can add files without a null check.
        mergeInputFiles = new ArrayList<String>();
    }
    
    /**
     * @return the single settings instance
     */
    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }
    
    /**
     * Init default path to the user's desktop
     */
    public void initDefaultPath() {
        // Example: user.home "/home/u" gives "/home/u/Desktop/". If the property is missing, the
        // result is "null/Desktop/".
        defaultPath = System.getProperty("user.home") + "/Desktop/";
    }
    
    /**
     * Init program dir directory path
     */
    public void initProgramDirPath() {
        // Example: "/home/u" gives "/home/u/Documents/PDF manipulator/". The trailing slash lets
        // "config.xml" be appended directly.
        programDirPath = System.getProperty("user.home") + "/Documents/PDF manipulator/";
    }
    
    /**
     * Creates the program directory, then loads the existing config
     * or writes a new one
     */
    public void createProgramDir() {
        initProgramDirPath();
        configPath = programDirPath + "config.xml";
        // mkdirs returns false both when the folder already exists and when it cannot be created.
        // Only that false branch looks for an existing config.
        boolean success = (new File(programDirPath)).mkdirs();
        if (!success) {
            File file = new File(configPath);
            if (file.exists()) {
                MessengerSettings ms = SaverLoader.load(configPath);
                if (ms != null) {
                    // A saved default folder is kept only if it still exists on disk.
                    File defpath = new File(ms.defaultPath);
                    if (defpath.exists()) {
                        defaultPath = ms.defaultPath;
                    }
                    // Only these three flags and the default path are taken from the file; every
                    // other setting keeps its in-memory value. The fields are assigned directly,
                    // so advanced-mode listeners are not notified.
                    autoOverWrite = ms.autoOverWrite;
                    advancedMode = ms.advancedMode;
                    ICEpdf = ms.ICEpdf;
                    // Returning early keeps the loaded default path from being reset below.
                    return;
                } else {
                    // An unreadable config resets the flags, and the default path is reset below.
                    autoOverWrite = false;
                    advancedMode = false;
                    ICEpdf = false;
                }
            } else {
                // Writes the current in-memory settings as the new config.
                SaverLoader.save(configPath); // create new config
            }
        } else {
            SaverLoader.save(configPath);
        }
        // Reached on every path except a successful load.
        initDefaultPath();
    }
    
    // Listeners

    /**
     * Add listener
     * @param listener
     */
    public static void addListener(ISettingsListener listener) {
        listeners.add(listener);
    }
    
    /**
     * Add listener
     * @param listener
     */
    public static void addListener(ISettingsAdvancedListener listener) {
        advancedListeners.add(listener);
    }

    /**
     * @return the batchProcessing
     */
    @XmlElement
    public boolean isBatchProcessing() {
        return batchProcessing;
    }

    /**
     * @param batchProcessing the batchProcessing to set
     */
    public void setBatchProcessing(boolean batchProcessing) {
        this.batchProcessing = batchProcessing;
    }

    /**
     * @return the multipleTools
     */
    @XmlElement
    public boolean isMultipleTools() {
        return multipleTools;
    }

    /**
     * @param multipleTools the multipleTools to set
     */
    public void setMultipleTools(boolean multipleTools) {
        this.multipleTools = multipleTools;
    }

    /**
     * @return the advancedMode
     */
    @XmlElement
    public boolean isAdvancedMode() {
        return advancedMode;
    }

    /**
     * @param advancedMode the advancedMode to set
     */
    public void setAdvancedMode(boolean advancedMode) {
        // The field is set before the listeners run, so they read the new value. JAXB also calls
        // this setter while unmarshalling, so listeners fire during a load as well.
        this.advancedMode = advancedMode;
        for (ISettingsAdvancedListener listener : advancedListeners) {
            listener.advancedModeChanged();
        }
    }
    
    /**
     * @return the autoOverWrite
     */
    @XmlElement
    public boolean isAutoOverWrite() {
        return autoOverWrite;
    }

    /**
     * @param overWrite the autoOverWrite to set
     */
    public void setAutoOverWrite(boolean overWrite) {
        // Unlike setAdvancedMode, this setter and the others notify no listeners.
        this.autoOverWrite = overWrite;
    }

    /**
     * @return the iCEpdf
     */
    @XmlElement
    public boolean isICEpdf() {
        return ICEpdf;
    }

    /**
     * @param iCEpdf the iCEpdf to set
     */
    public void setICEpdf(boolean iCEpdf) {
        ICEpdf = iCEpdf;
    }

    /**
     * @return the defaultPath
     */
    public String getDefaultPath() {
        return defaultPath;
    }

    /**
     * @param defaultPath the defaultPath to set
     */
    public void setDefaultPath(String defaultPath) {
        this.defaultPath = defaultPath;
    }
    
    // Quick access tools

    /**
     * @return the tool one
     */
    @XmlElement
    public ActionEnum getToolOne() {
        return toolOne;
    }

    /**
     * @param toolOne the tool one to set
     */
    public void setToolOne(ActionEnum toolOne) {
        this.toolOne = toolOne;
    }

    /**
     * @return the tool two
     */
    @XmlElement
    public ActionEnum getToolTwo() {
        return toolTwo;
    }

    /**
     * @param toolTwo the tool two to set
     */
    public void setToolTwo(ActionEnum toolTwo) {
        this.toolTwo = toolTwo;
    }

    /**
     * @return the tool three
     */
    @XmlElement
    public ActionEnum getToolThree() {
        return toolThree;
    }

    /**
     * @param toolThree the tool three to set
     */
    public void setToolThree(ActionEnum toolThree) {
        this.toolThree = toolThree;
    }

    /**
     * @return the tool four
     */
    @XmlElement
    public ActionEnum getToolFour() {
        return toolFour;
    }

    /**
     * @param toolFour the tool four to set
     */
    public void setToolFour(ActionEnum toolFour) {
        this.toolFour = toolFour;
    }

    /**
     * @return the tool five
     */
    @XmlElement
    public ActionEnum getToolFive() {
        return toolFive;
    }

    /**
     * @param toolFive the tool five to set
     */
    public void setToolFive(ActionEnum toolFive) {
        this.toolFive = toolFive;
    }

    /**
     * @return the rotation
     */
    @XmlElement
    public int getRotation() {
        return rotation;
    }

    /**
     * @param rotation the rotation to set
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * @return the rotationBtnAll
     */
    @XmlElement
    public boolean isRotationBtnAll() {
        return rotationBtnAll;
    }

    /**
     * @param rotationBtnAll the rotationBtnAll to set
     */
    public void setRotationBtnAll(boolean rotationBtnAll) {
        this.rotationBtnAll = rotationBtnAll;
    }

    /**
     * @return the rotationPagesInput
     */
    @XmlElement
    public String getRotationPagesInput() {
        return rotationPagesInput;
    }

    /**
     * @param rotationPagesInput the rotationPagesInput to set
     */
    public void setRotationPagesInput(String rotationPagesInput) {
        this.rotationPagesInput = rotationPagesInput;
    }

    /**
     * @return the split page
     */
    @XmlElement
    public int getSplitPage() {
        return splitPage;
    }

    /**
     * @param splitPage the split page to set
     */
    public void setSplitPage(int splitPage) {
        this.splitPage = splitPage;
    }

    /**
     * @return the merge input files
     */
    @XmlElement
    public List<String> getMergeInputFiles() {
        // Returns the live list, not a copy, so changes made through it alter the saved settings.
        return mergeInputFiles;
    }

    /**
     * @param inputFiles the merge input files to set
     */
    public void setMergeInputFiles(List<String> inputFiles) {
        // Replaces the list reference. Passing null makes the getter return null.
        this.mergeInputFiles = inputFiles;
    }
    
    /**
     * @return the mergeTopFirst
     */
    @XmlElement
    public boolean isMergeTopFirst() {
        return mergeTopFirst;
    }

    /**
     * @param mergeTopFirst the mergeTopFirst to set
     */
    public void setMergeTopFirst(boolean mergeTopFirst) {
        this.mergeTopFirst = mergeTopFirst;
    }

    /**
     * @return the rangeStartPage
     */
    @XmlElement
    public int getRangeStartPage() {
        return rangeStartPage;
    }

    /**
     * @param rangeFirstPage the rangeFirstPage to set
     */
    public void setRangeStartPage(int rangeFirstPage) {
        this.rangeStartPage = rangeFirstPage;
    }

    /**
     * @return the rangeEndPage
     */
    @XmlElement
    public int getRangeEndPage() {
        return rangeEndPage;
    }

    /**
     * @param rangeLastPage the rangeLastPage to set
     */
    public void setRangeEndPage(int rangeLastPage) {
        this.rangeEndPage = rangeLastPage;
    }
    
    /**
     * @return the watermarkRotation
     */
    @XmlElement
    public int getWatermarkRotation() {
        return watermarkRotation;
    }

    /**
     * @param watermarkRotation the watermarkRotation to set
     */
    public void setWatermarkRotation(int watermarkRotation) {
        this.watermarkRotation = watermarkRotation;
    }

    /**
     * @return the watermarkScale
     */
    @XmlElement
    public int getWatermarkScale() {
        return watermarkScale;
    }

    /**
     * @param watermarkScale the watermarkScale to set
     */
    public void setWatermarkScale(int watermarkScale) {
        this.watermarkScale = watermarkScale;
    }

    /**
     * @return the watermarkBtnAll
     */
    @XmlElement
    public boolean isWatermarkBtnAll() {
        return watermarkBtnAll;
    }

    /**
     * @param watermarkBtnAll the watermarkBtnAll to set
     */
    public void setWatermarkBtnAll(boolean watermarkBtnAll) {
        this.watermarkBtnAll = watermarkBtnAll;
    }

    /**
     * @return the watermarkPagesInput
     */
    @XmlElement
    public String getWatermarkPagesInput() {
        return watermarkPagesInput;
    }

    /**
     * @param watermarkPagesInput the watermarkPagesInput to set
     */
    public void setWatermarkPagesInput(String watermarkPagesInput) {
        this.watermarkPagesInput = watermarkPagesInput;
    }
    
    /**
     * @return the watermark path
     */
    @XmlElement
    public String getWatermarkPath() {
        return watermarkPath;
    }

    /**
     * @param watermarkPath the watermark path
     */
    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    /**
     * @return the watermark coefficient x
     */
    @XmlElement
    public float getWatermarkCoefX() {
        return watermarkCoefX;
    }

    /**
     * @param watermarkCoefX the watermarkCoefX to set
     */
    public void setWatermarkCoefX(float watermarkCoefX) {
        this.watermarkCoefX = watermarkCoefX;
    }

    /**
     * @return the watermark coefficient y
     */
    @XmlElement
    public float getWatermarkCoefY() {
        return watermarkCoefY;
    }

    /**
     * @param watermarkCoefY the watermarkCoefY to set
     */
    public void setWatermarkCoefY(float watermarkCoefY) {
        this.watermarkCoefY = watermarkCoefY;
    }

    /**
     * @return the cropCoefX
     */
    @XmlElement
    public float getCropCoefX() {
        return cropCoefX;
    }

    /**
     * @param cropCoefX the cropCoefX to set
     */
    public void setCropCoefX(float cropCoefX) {
        this.cropCoefX = cropCoefX;
    }

    /**
     * @return the cropCoefY
     */
    @XmlElement
    public float getCropCoefY() {
        return cropCoefY;
    }

    /**
     * @param cropCoefY the cropCoefY to set
     */
    public void setCropCoefY(float cropCoefY) {
        this.cropCoefY = cropCoefY;
    }

    /**
     * @return the cropCoefWidth
     */
    @XmlElement
    public float getCropCoefWidth() {
        return cropCoefWidth;
    }

    /**
     * @param cropCoefWidth the cropCoefWidth to set
     */
    public void setCropCoefWidth(float cropCoefWidth) {
        this.cropCoefWidth = cropCoefWidth;
    }

    /**
     * @return the cropCoefHeight
     */
    @XmlElement
    public float getCropCoefHeight() {
        return cropCoefHeight;
    }

    /**
     * @param cropCoefHeight the cropCoefHeight to set
     */
    public void setCropCoefHeight(float cropCoefHeight) {
        this.cropCoefHeight = cropCoefHeight;
    }
    
    /**
     * @return the program dir path
     */
    public String getProgramDirPath() {
        return programDirPath;
    }
    
    /**
     * @return the config file path
     */
    public String getConfigPath() {
        return configPath;
    }
}
