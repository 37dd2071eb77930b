package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

/**
 * Split side panel data holder
 */
public class SplitDataHolder extends DataHolder {

    // controls
    private int splitPage;

    /**
     * Default constructor
     */
    public SplitDataHolder() {
        super("Split PDF Tool", ActionEnum.Split);

        // The page is copied from Settings once. Nothing checks that it is positive or inside the
        // document.
        splitPage = Settings.getInstance().getSplitPage();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get page to split PDF
     *
     * @return number of split page
     */
    public int getSplitPage() {
        return splitPage;
    }

    /**
     * Set page to split PDF
     *
     * @param splitPage number of split page
     */
    public void setSplitPage(int splitPage) {
        this.splitPage = splitPage;
    }

}
