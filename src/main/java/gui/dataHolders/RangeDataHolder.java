package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

/**
 * Range side panel data holder
 */
public class RangeDataHolder extends DataHolder {

    // controls
    private int rangeStartPage;
    private int rangeEndPage;

    /**
     * Default constructor
     */
    public RangeDataHolder() {
        super("Range PDF Tool", ActionEnum.Range);

        // Both pages are copied from Settings once. Nothing here checks that start is not after
        // end or that either page lies in the document.
        rangeStartPage = Settings.getInstance().getRangeStartPage();
        rangeEndPage = Settings.getInstance().getRangeEndPage();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get first page of range
     *
     * @return number of first page
     */
    public int getRangeStartPage() {
        return rangeStartPage;
    }

    /**
     * Set first page of range
     *
     * @param rangeStartPage number of first page
     */
    public void setRangeStartPage(int rangeStartPage) {
        this.rangeStartPage = rangeStartPage;
    }

    /**
     * Get last page of range
     *
     * @return number of last page
     */
    public int getRangeEndPage() {
        return rangeEndPage;
    }

    /**
     * Set last page of range
     *
     * @param rangeEndPage number of last page
     */
    public void setRangeEndPage(int rangeEndPage) {
        this.rangeEndPage = rangeEndPage;
    }

}
