package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

import java.util.List;

/**
 * Merge side panel data holder
 */
public class MergeDataHolder extends DataHolder {

    // controls
    private List<String> mergeInputFiles;
    private boolean mergeTopFirst;

    /**
     * Default constructor
     */
    public MergeDataHolder() {
        super("Merge PDFs Tool", ActionEnum.Merge);

        // The returned list is stored without copying here.
        mergeInputFiles = Settings.getInstance().getMergeInputFiles();
        mergeTopFirst = Settings.getInstance().isMergeTopFirst();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get files to merge
     *
     * @return list of file paths
     */
    public List<String> getMergeInputFiles() {
        // This returns the stored reference, so a caller that edits the list changes this holder
        // too.
        return mergeInputFiles;
    }

    /**
     * Set files to merge
     *
     * @param mergeInputFiles list of file paths
     */
    public void setMergeInputFiles(List<String> mergeInputFiles) {
        // The list is kept as passed, with no copy and no null check.
        this.mergeInputFiles = mergeInputFiles;
    }

    /**
     * Check if merge top first
     *
     * @return true if merge top first, else false
     */
    public boolean isMergeTopFirst() {
        return mergeTopFirst;
    }

    /**
     * Set if merge top first
     *
     * @param mergeTopFirst true means merge top first, else false
     */
    public void setMergeTopFirst(boolean mergeTopFirst) {
        this.mergeTopFirst = mergeTopFirst;
    }

}
