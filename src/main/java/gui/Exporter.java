package gui;

import bll.interfaces.IManipulatingStrategy;
import bll.manipulators.ITextManipulator;

import gui.dataHolders.DataHolder;
import gui.enums.ActionEnum;
import gui.enums.WarningEnum;
import gui.interfaces.ISettingsListener;
import gui.panels.ProgramPanel;
import gui.windows.BatchListWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Exporter implements ISettingsListener {

    private static Exporter instance = null;
    private IManipulatingStrategy manipulator = new ITextManipulator();
    private Settings settings;
    private JFileChooser chooser;
    private String outputPath;
    private String defaultPath;
    private String tmpPath;
    private String tmpDir;
    private HashMap<String, String> inputPaths;
    private HashMap<String, String> tmpInputPaths;
    private HashMap<String, String> batchList;
    private Checker checker;
    private float curProgress;
    private float maxProgress;
    private StatusBar statusBar;
    private int numOfActions;
    private int counter;
    private List<ActionEnum> toolList;
    private boolean alerted;

    private Exporter() {
        Settings.addListener(this);
        settings = Settings.getInstance();
        chooser = new JFileChooser();
        // The dialog offers only the PDF filter, because the all-files option is turned off.
        FileNameExtensionFilter filter = new FileNameExtensionFilter("PDF Documents", "pdf");
        chooser.addChoosableFileFilter(filter);
        chooser.setAcceptAllFileFilterUsed(false);
        inputPaths = new HashMap<String, String>();
        checker = Checker.getInstance();
        batchList = new HashMap<String, String>();
        tmpInputPaths = new HashMap<String, String>();
        // Placeholder progress until prepareList sets curProgress to 0 and maxProgress to the
        // batch size.
        curProgress = 1;
        maxProgress = 100;
        statusBar = StatusBar.getInstance();
        settings.initProgramDirPath();
        // Tmp file names are built by appending to tmpDir, so it ends with "/". initProgramDirPath
        // runs first so getProgramDirPath is ready to use.
        tmpDir = settings.getProgramDirPath() + "tmp/";
        toolList = new ArrayList<ActionEnum>();
        counter = 0;
        alerted = false;


    }

    /**
     * Created lazily on the first call. The constructor registers this instance as a settings
     * listener.
     */
    public static Exporter getInstance() {
        if (instance == null) {
            instance = new Exporter();
        }
        return instance;
    }

    @Override
    public void updateSettingsData(MessengerSettings messengerSettings) {
        settings = Settings.getInstance();
    }

    /**
     * Returns a path ending in ".pdf", or null if the user cancels or the name has another
     * extension. A name without a dot gets ".pdf" added, so "report" becomes "report.pdf". The
     * test is case-sensitive, so "report.PDF" is rejected.
     */
    private String choosePath() {

        int returnVal = chooser.showSaveDialog(ProgramPanel.getInstance());
        if (returnVal == JFileChooser.APPROVE_OPTION) {

            String choosePath = chooser.getSelectedFile().getPath();
            // Only the file name is checked, so dots in folder names are ignored.
            String fileName = chooser.getSelectedFile().getName();
            if (!fileName.contains(".")) {
                return choosePath.concat(".pdf");
            } else if (fileName.substring(fileName.lastIndexOf("."), fileName.length()).equals(".pdf")) {
                return choosePath;
            } else {
                Messages.customWarning(ProgramPanel.getInstance(),
                        "Wrong name format \nExample: namOfPdf.pdf or namOfPdf");
                return null;
            }
        }
        return null;
    }

    /**
     * Second output of a split: "out.pdf" becomes "out_2.pdf". inputPath must contain a dot,
     * because lastIndexOf returns -1 otherwise and substring throws.
     */
    private String secondPath(String inputPath) {
        return inputPath.substring(0, inputPath.lastIndexOf(".")).concat("_2.pdf");
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void cropPDF(String inputFile, int x, int y, int width, int height, int pageWidth, int pageHeight) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleCropPDF(inputFile, x, y, width, height, pageWidth, pageHeight);

        // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            // Gets the output path from user.
            outputPath = choosePath();
            if (outputPath != null) {

                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }

                // Check pages dimensions, different dimensions may cause some problems.
                if (!checker.checkPagesDimensions(inputFile, outputPath, "Crop PDF tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentDimensions);
                }
                manipulator.setOutputPath(outputPath);
                manipulator.cropPDF(inputFile, x, y, width, height, pageWidth, pageHeight);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

        // Single processing mode OFF, which is batch processing mode.
        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Checks if all batch files have same dimensions.
                if (!checker.checkPagesDimensionsForAll(batchList, "Crop PDF tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentDimensions);
                }

                // Main loop for manipulating data.
                for (String path : inputPaths.keySet()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }
                    curProgress++;
                    statusBar.updateProgressBar((int) ((curProgress / maxProgress) * 100));
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.cropPDF(path, x, y, width, height, pageWidth, pageHeight);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void watermark(String inputFile, String wmPath, List<Integer> pages,
                          int left, int bottom, int right, int top, int pageWidth, int pageHeight, int angle) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleWatermark(inputFile, wmPath, pages, left, bottom, right, top, pageWidth, pageHeight, angle);

            // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            // Gets the output path from user.
            outputPath = choosePath();
            if (outputPath != null) {

                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }

                // Check pages dimensions, different dimensions may cause some problems.
                if (!checker.checkPagesDimensions(inputFile, outputPath, "Watermark PDF tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentDimensions);
                }
                manipulator.setOutputPath(outputPath);
                manipulator.watermark(inputFile, wmPath, pages, left, bottom, right, top, pageWidth, pageHeight, angle);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

            // Single processing mode OFF, which is batch processing mode.
        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {
                String message = "";

                // Checks if all batch files have same dimensions..
                if (!checker.checkPagesDimensionsForAll(batchList, "Watermark PDF tool")) {
                    message += "Some pages have different dimensions.\n";
                }

                // Check proper number of pages. This check is only made if the user
                // specifies a page range.
                if (pages != null && !checker.checkNumOfPages(batchList, "Watermark PDF tool")) {
                    message += "Documents have different number of pages.\n";
                }
                // An empty message means every check passed, so no dialog is shown.
                if (message != "") {
                    Messages.customWarning(ProgramPanel.getInstance(), message);
                }

                // Main loop for manipulating data.
                for (String path : inputPaths.keySet()) {
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.watermark(path, wmPath, pages, left, bottom, right, top, pageWidth, pageHeight, angle);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void rotatePDF(String inputFile, int rotation) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleRotatePDF(inputFile, rotation);

            // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            outputPath = choosePath();
            if (outputPath != null) {

                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }
                manipulator.setOutputPath(outputPath);
                manipulator.rotatePDF(inputFile, rotation);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

            // Single processing mode OFF, which is batch processing mode.
        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Check page number.
            if (!checker.checkNumOfPages(batchList, "Rotate PDF tool")) {
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentNumOfPages);
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {
                for (String path : inputPaths.keySet()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.rotatePDF(path, rotation);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void rotatePages(String inputFile, int rotation, List<Integer> pages) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleRotatePages(inputFile, rotation, pages);

            // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            outputPath = choosePath();
            if (outputPath != null) {
                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }
                manipulator.setOutputPath(outputPath);
                manipulator.rotatePages(inputFile, rotation, pages);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

            // Single processing mode OFF, which is batch processing mode.
        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Check page number.
                if (!checker.checkNumOfPages(batchList, "Rotate PDF tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentNumOfPages);
                }
                for (String path : inputPaths.keySet()) {
                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.rotatePages(path, rotation, pages);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void splitPDF(String inputFile, int lastPage) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleSplitPDF(inputFile, lastPage);
            
         // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            // Gets the output path from user.
            outputPath = choosePath();
            if (outputPath != null) {
                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }
                manipulator.setOutputPath(outputPath);
                manipulator.setOutputPathTwo(secondPath(outputPath));
                manipulator.splitPDF(inputFile, lastPage);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

            // Single processing mode OFF, which is batch processing mode.
        } else {
            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Check page number.
                if (!checker.checkNumOfPages(batchList, "Split PDF tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentNumOfPages);
                }

                // Main loop for manipulating data.
                for (String path : inputPaths.keySet()) {
                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))
                            || !checkMatchingPaths(path, secondPath(defaultPath.concat(inputPaths.get(path))))) {
                        continue;
                    }
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.setOutputPathTwo(secondPath(defaultPath.concat(inputPaths.get(path))));
                    manipulator.splitPDF(path, lastPage);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void mergePDFs(List<String> inputFiles) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing())) {
            for (String inputFile : inputFiles) {
                if (!inputExists(inputFile)) {
                    return;
                }
            }
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleMergePDFs(inputFiles);

            // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            // Gets the output path from user.
            outputPath = choosePath();

            if (outputPath != null) {

                // overWrite is not used because there are many inputs. The existence prompt comes
                // first, and each input is then compared with the output below.
                if (!overwritePermition(outputPath)) {
                    return;
                }

                // Check validity of output document.
                for (String inputFile : inputFiles) {
                    if (!checkMatchingPaths(inputFile, outputPath)) {
                        return;
                    }
                }
                manipulator.setOutputPath(outputPath);
                manipulator.mergePDFs(inputFiles);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }

            // Single processing mode OFF, which is batch processing mode.
        } else {
            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Main loop for manipulating data.
                for (String path : inputPaths.keySet()) {

                    // Each batch file is merged with the same fixed list. isMergeTopFirst decides
                    // whether the batch file goes before or after that list.
                    List<String> extendedInputList = new ArrayList<String>();

                    // Decides if merge top path first or not.
                    if (settings.isMergeTopFirst()) {
                        extendedInputList.add(path);
                    }
                    for (String inputFile : inputFiles) {
                        extendedInputList.add(inputFile);
                    }
                    if (!settings.isMergeTopFirst()) {
                        extendedInputList.add(path);
                    }

                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }

                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.mergePDFs(extendedInputList);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    /**
     * Checks if batch processing is forced and check if input files exist.
     * If batch processing is not forced. It only checks if input file exist.
     */
    public void selectRange(String inputFile, int from, int to) {

        // Do not proceed if input does not exist.
        if (!(settings.isBatchProcessing()) && !inputExists(inputFile)) {
            return;
        }

        // This block of code is executed when multiple tools are selected.
        if (settings.isMultipleTools()) {
            multipleSelectRange(inputFile, from, to);
            
            // Single processing mode ON.
        } else if (!(settings.isBatchProcessing())) {

            outputPath = choosePath();
            if (outputPath != null) {

                // Overwrite permission check.
                if (!overWrite(inputFile, outputPath)) {
                    return;
                }
                manipulator.setOutputPath(outputPath);
                manipulator.selectRange(inputFile, from, to);
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            }
            // Single processing mode OFF, which is batch processing mode.
        } else {
            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Check page number.
                if (!checker.checkNumOfPages(batchList, "Select Range tool")) {
                    Messages.warning(ProgramPanel.getInstance(), WarningEnum.DifferentNumOfPages);
                }
                for (String path : inputPaths.keySet()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, defaultPath.concat(inputPaths.get(path)))) {
                        continue;
                    }
                    manipulator.setOutputPath(defaultPath.concat(inputPaths.get(path)));
                    manipulator.selectRange(path, from, to);
                }
                Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
            } else {
                return;
            }
        }
    }

    private void multipleCropPDF(String inputFile, int x, int y, int width, int height, int pageWidth, int pageHeight) {

        if (!(settings.isBatchProcessing())) {
            // Check pages dimensions, different dimensions may cause some problems.
            checker.checkPagesDimensions(inputFile, getOutputPath(), "Crop PDF tool");

            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.cropPDF(getInputFile(inputFile), x, y, width, height, pageWidth, pageHeight);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Checks if all batch files have same dimensions..
                checker.checkPagesDimensionsForAll(inputPaths, "Crop PDF tool");

                // Main loop for manipulating data.
                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }
                    curProgress++;
                    statusBar.updateProgressBar((int) ((curProgress / maxProgress) * 100));
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.cropPDF(path, x, y, width, height, pageWidth, pageHeight);
                }
            }
        }
        // Advancing counter links this step's output to the next step's input. An early return
        // above leaves counter unchanged, so the next step reuses the same tmp index.
        counter++;
    }

    private void multipleWatermark(String inputFile, String wmPath, List<Integer> pages,
                                   int left, int bottom, int right, int top, int pageWidth, int pageHeight, int angle) {
        if (!(settings.isBatchProcessing())) {

            // Check pages dimensions, different dimensions may cause some problems.
            checker.checkPagesDimensions(inputFile, getOutputPath(), "Watermark PDF tool");

            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.watermark(getInputFile(inputFile), wmPath, pages, left, bottom, right, top,
                    pageWidth, pageHeight, angle);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Checks if all batch files have same dimensions and number of pages.
                checker.checkPagesDimensionsForAll(inputPaths, "Watermark PDF tool");
                checker.checkNumOfPages(inputPaths, "Watermark PDF tool");

                // Main loop for manipulating data.
                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.watermark(path, wmPath, pages, left, bottom, right, top, pageWidth, pageHeight, angle);
                }
            }
        }
        counter++;
    }

    public void multipleRotatePDF(String inputFile, int rotation) {

        if (!(settings.isBatchProcessing())) {

            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.rotatePDF(getInputFile(inputFile), rotation);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Check page number.
                checker.checkNumOfPages(inputPaths, "Rotate PDF tool");

                // Main loop for manipulating data.
                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.rotatePDF(path, rotation);
                }
            }
        }
        counter++;
    }

    public void multipleRotatePages(String inputFile, int rotation, List<Integer> pages) {

        if (!(settings.isBatchProcessing())) {

            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.rotatePages(getInputFile(inputFile), rotation, pages);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                checker.checkNumOfPages(inputPaths, "Rotate PDF tool");

                //Main loop for manipulating data.
                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.rotatePages(path, rotation, pages);
                }
            }
        }
        counter++;
    }

    public void multipleSplitPDF(String inputFile, int lastPage) {

        if (!(settings.isBatchProcessing())) {

            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.setOutputPathTwo(secondPath(getOutputPath()));
            manipulator.splitPDF(getInputFile(inputFile), lastPage);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // This check uses batchList, which prepareList just rebuilt from the original
                // batch files.
                checker.checkNumOfPages(batchList, "Split PDF tool");

                // Main loop for manipulating data.
                for (String path : getInputList()) {
                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))
                            || !checkMatchingPaths(path, secondPath(getOutputPathMultiple(path)))) {
                        continue;
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.setOutputPathTwo(secondPath(getOutputPathMultiple(path)));
                    manipulator.splitPDF(path, lastPage);
                }
            }
        }
        counter++;
    }

    private void multipleMergePDFs(List<String> inputFiles) {

        if (!(settings.isBatchProcessing())) {

            List<String> extendedInputList = new ArrayList<String>();

            // Decides if merge top path first or not.
            if (settings.isMergeTopFirst() && getInputFile(null) != null) {
                extendedInputList.add(getInputFile(null));
            }
            for (String inputFile : inputFiles) {
                extendedInputList.add(inputFile);
            }
            if (!settings.isMergeTopFirst() && getInputFile(null) != null) {
                extendedInputList.add(getInputFile(null));
            }

            if (!overwritePermition(getOutputPath())) {
                return;
            }

            // Check validity of output document.
            for (String inputFile : inputFiles) {
                if (!checkMatchingPaths(inputFile, getOutputPath())) {
                    return;
                }
            }

            manipulator.setOutputPath(getOutputPath());
            manipulator.mergePDFs(extendedInputList);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }

                    List<String> extendedInputList = new ArrayList<String>();

                    // Decides if merge top path first or not.
                    if (settings.isMergeTopFirst()) {
                        extendedInputList.add(path);
                    }
                    for (String inputFile : inputFiles) {
                        extendedInputList.add(inputFile);
                    }
                    if (!settings.isMergeTopFirst()) {
                        extendedInputList.add(path);
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.mergePDFs(extendedInputList);
                }
            }
        }
        counter++;
    }

    private void multipleSelectRange(String inputFile, int from, int to) {

        if (!(settings.isBatchProcessing())) {
            // Overwrite permission check.
            if (!overWrite(inputFile, getOutputPath())) {
                return;
            }
            manipulator.setOutputPath(getOutputPath());
            manipulator.selectRange(getInputFile(inputFile), from, to);

        } else {

            // Prepares correct data for batch processing.
            if (!prepareList()) {
                return;
            }

            // Checks if default batch exports directory exists.
            if (defaultCheck()) {

                // Check page number.
                checker.checkNumOfPages(inputPaths, "Select Range tool");

                // Main loop for manipulating data.
                for (String path : getInputList()) {

                    // Check overwrite.
                    if (!checkMatchingPaths(path, getOutputPathMultiple(path))) {
                        continue;
                    }
                    manipulator.setOutputPath(getOutputPathMultiple(path));
                    manipulator.selectRange(path, from, to);
                }
            }
        }
        counter++;
    }

    /**
     * Setups necessarily data for exporting loads of tools.
     *
     * @param listOfTools List of actions which are being performed.
     * @return false if no output path was chosen, so no tool may run.
     */
    public boolean setupMultipleExport(List<ActionEnum> listOfTools) {

        //Populates local variables with given parameters.
        toolList = listOfTools;
        numOfActions = toolList.size();
        alerted = false;

        return postSetup();
    }

    /**
     * Setups necessarily data for exporting loads of tools.
     *
     * @param listOfTools List of actions which are being performed.
     * @return false if no output path was chosen, so no tool may run.
     */
    public boolean setupMultipleExportAdvanced(List<DataHolder> listOfTools) {

        //Populates local variables with given parameters.
        toolList = new ArrayList<ActionEnum>();
        for (DataHolder holder : listOfTools) {
            toolList.add(holder.getToolType());
        }
        numOfActions = toolList.size();

        return postSetup();
    }

    /**
     * Performs the rest of setup.
     *
     * @return false if the user cancelled the save dialog or the name was refused.
     */
    private boolean postSetup() {

        if (!(settings.isBatchProcessing())) {

            // Gets the output path from user.
            tmpPath = choosePath();
            if (tmpPath == null) {
                return false;
            }
        } else {
            // Initialize default path if necessary
            File tmp = new File(settings.getDefaultPath());
            if (!tmp.exists()) {
                settings.initDefaultPath();
            }
            defaultPath = settings.getDefaultPath();
            tmpInputPaths = BatchListWindow.getInstance().getFilePaths();
        }
        // Every multi-tool step writes its intermediate files here, so the directory must exist
        // before the first step runs.
        new File(tmpDir).mkdirs();
        return true;
    }

    /**
     * Ends a multi-tool run: resets the step counter and tool list, removes tmpDir with every
     * intermediate file, and reports completion.
     */
    public void cleanMutlipleExport() {
        counter = 0;
        toolList = new ArrayList<ActionEnum>();
        alerted = false;

        cleanResources(new File(tmpDir));
        Messages.warning(ProgramPanel.getInstance(), WarningEnum.ExportCompleted);
    }

    /**
     * Deletes depth first, because File.delete does not remove a directory that still has entries.
     * The result is that of deleting the given path itself.
     */
    private boolean cleanResources(File path) {
        if (path.isDirectory()) {
            for (File f : path.listFiles()) {
                cleanResources(f);
            }
        }
        return path.delete();
    }

    /**
     * Picks where the current step of a multi-tool chain writes. Every step but the last writes a
     * numbered tmp file; the last writes to tmpPath, the path chosen in postSetup. For example,
     * with numOfActions 3, step 0 writes tmpDir + "tmpFile0_" + toolList.get(0) + ".pdf", step 1
     * writes "tmpFile1_..." and step 2 writes tmpPath. With a single action, 0 < 0 is false, so
     * the only step writes straight to tmpPath.
     */
    private String getOutputPath() {
        // Intermediate actions write to tmp files.
        if (counter < numOfActions - 1) {
            return (tmpDir + "tmpFile" + counter + "_" + toolList.get(counter).toString() + ".pdf");
        }
        // Last action writes to the chosen path.
        return tmpPath;
    }

    /**
     * Partner of getOutputPath. Step 0 reads the caller's file, and step n reads the file step n-1
     * wrote. Both names are built the same way, so any change to one format must be made in the
     * other.
     */
    private String getInputFile(String input) {
        // First action uses given input path.
        if (counter == 0) {
            return input;
        }
        // Later actions are using tmp files as input.
        return (tmpDir + "tmpFile" + (counter - 1) + "_" + toolList.get(counter - 1).toString() + ".pdf");
    }

    /**
     * Batch version of getOutputPath, with one output per batch file. The last step maps the name
     * back through tmpInputPaths, the batch list saved in postSetup, and writes to defaultPath
     * plus that name. If no saved entry has the name, it writes to tmpDir, which
     * cleanMutlipleExport later deletes.
     */
    private String getOutputPathMultiple(String path) {
        // Intermediate actions write to tmp files.
        if (counter < numOfActions - 1) {
            return (tmpDir + "tmpFile" + counter + "_" + toolList.get(counter).toString() + "_"
                    + inputPaths.get(path));
        }

        // Last action writes to the default path.
        for (String key : tmpInputPaths.keySet()) {
            if (Objects.equals(tmpInputPaths.get(key), inputPaths.get(path))) {
                return defaultPath.concat(tmpInputPaths.get(key));
            }
        }
        return (tmpDir + inputPaths.get(path));
    }

    /**
     * Lists the files this batch step should read, and replaces inputPaths with a map from those
     * paths to the original batch names. getOutputPathMultiple looks names up through inputPaths,
     * so it must run after this call. For example, on step 1 with batch file name "a.pdf", the key
     * becomes tmpDir + "tmpFile0_" + toolList.get(0) + "_a.pdf".
     */
    private List<String> getInputList() {
        List<String> result = new ArrayList<String>();
        HashMap<String, String> newInputList = new HashMap<String, String>();
        // First action use input paths.
        if (counter == 0) {
            for (String path : inputPaths.keySet()) {
                result.add(path);
            }
            return result;
        } else {
            // Later actions are using tmp paths.
            for (String path : inputPaths.keySet()) {
                String name = inputPaths.get(path);
                String newPath = tmpDir + "tmpFile" + (counter - 1) + "_" + toolList.get(counter - 1).toString()
                        + "_" + name;
                newInputList.put(newPath, name);
                result.add(newPath);
            }
        }
        // From here on inputPaths holds the previous step's tmp files, not the batch list.
        // prepareList restores the batch list at the start of every step.
        inputPaths = newInputList;
        return result;
    }

    private void setPaths() {
        defaultPath = settings.getDefaultPath();
        inputPaths = BatchListWindow.getInstance().getFilePaths();
    }

    /**
     * Batch outputs go to the default directory. If that directory is missing, a warning is shown
     * and nothing is written.
     */
    private boolean defaultCheck() {
        File path = new File(defaultPath);
        if (!path.exists()) {
            Messages.warning(ProgramPanel.getInstance(), WarningEnum.NoDefaultPath);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reloads the batch list and builds batchList, which maps each input to defaultPath plus its
     * name, for the dimension and page checks. It stops at the first missing input, leaving
     * batchList only partly filled. It also resets progress so each processed file adds 1 / size
     * of the bar. For example, with 3 files the bar reads 33, 66, 100.
     */
    private boolean prepareList() {
        setPaths();
        batchList.clear();
        for (String inputPath : inputPaths.keySet()) {
            batchList.put(inputPath, defaultPath.concat(inputPaths.get(inputPath)));
            if (!inputExists(inputPath)) {
                return false;
            }
        }
        // An empty batch list gives no missing file, so it is reported here instead.
        if (batchList.size() == 0) {
            Messages.warning(ProgramPanel.getInstance(), WarningEnum.BatchListEmpty);
            return false;
        }
        curProgress = 0;
        maxProgress = batchList.size();
        return true;
    }

    /**
     * Single-file guard: the output may not be the input, and if the output exists the user may be
     * asked before it is overwritten.
     */
    private boolean overWrite(String inputPath, String outputPath) {
        if (inputPath.equals(outputPath)) {
            Messages.customWarning(ProgramPanel.getInstance(), "Cannot overwrite source file.");
            return false;
        } else {
            return overwritePermition(outputPath);
        }
    }
    
    /**
     * Batch guard: it only refuses to write over the input itself. Existing output files in the
     * default directory are replaced without a prompt.
     */
    private boolean checkMatchingPaths(String inputPath, String outputPath) {

        if (inputPath.equals(outputPath)) {
            Messages.customWarning(ProgramPanel.getInstance(), "Cannot overwrite source file.\n" + inputPath);
            return false;
        }
        return true;
    }
    /**
     * Displays overwrite dialog if necessary. If auto overwrite is enabled
     * no dialog is shown.
     *
     * @param outputPath path of the file to be written
     * @return boolean overwrite permition
     */
    private boolean overwritePermition(String outputPath) {

        // With auto overwrite on, existing files are replaced without asking.
        if (!(settings.isAutoOverWrite())) {
            File file = new File(outputPath);

            if (file.exists()) {
                int result = JOptionPane.showConfirmDialog(ProgramPanel.getInstance(),
                        "Do you want to overwrite existing file?",
                        "alert",
                        JOptionPane.OK_CANCEL_OPTION);

                // A closed dialog gives neither OK nor Cancel and falls through to false, so only
                // an explicit OK allows overwriting.
                if (result == JOptionPane.CANCEL_OPTION) {
                    return false;
                } else if (result == JOptionPane.OK_OPTION) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * Checks if inputFile exists.
     *
     * @param inputFile path of the file to check
     * @return boolean inputFile exists.
     */
    private boolean inputExists(String inputFile) {

        // If multiple tools setting is set to true this check is performed
        // only once. If inputFile does not exist alerted var is set to true
        // so user does not get overwhelmed by dialogs.
        if ((settings.isMultipleTools() && !alerted) || !(settings.isMultipleTools())) {
            File input = new File(inputFile);

            if (!input.exists()) {
                Messages.customWarning(ProgramPanel.getInstance(), inputFile + "\n Was not found.");
                if (settings.isMultipleTools()) {
                    alerted = true;
                }
                return false;
            }
            return true;
        }
        // Reached only when multi-tool mode has already alerted. A false here is what stops the
        // remaining steps.
        return false;
    }

    /**
     * Changes ManipulatingStrategy during runtime.
     *
     * @param manipulatingStrategy New manipulating strategy.
     */
    public void setManipulatingStrategy(IManipulatingStrategy manipulatingStrategy) {
        manipulator = manipulatingStrategy;
    }
}
