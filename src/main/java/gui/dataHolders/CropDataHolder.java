package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

/**
 * Crop side panel data holder
 */
public class CropDataHolder extends DataHolder {

    // controls
    private float cropCoefX;
    private float cropCoefY;
    private float cropCoefWidth;
    private float cropCoefHeight;

    /**
     * Default constructor
     */
    public CropDataHolder() {
        // The description becomes this holder's toString text. It differs from the side panel
        // title "Crop PDF Tool".
        super("Crop Side Panel", ActionEnum.Crop);

        // Each coefficient is copied from Settings once, so the holder is a snapshot and later
        // crop edits do not reach it. CropPanel writes these as fractions of the page, so 0, 0, 1,
        // 1 covers the whole page.
        cropCoefX = Settings.getInstance().getCropCoefX();
        cropCoefY = Settings.getInstance().getCropCoefY();
        cropCoefWidth = Settings.getInstance().getCropCoefWidth();
        cropCoefHeight = Settings.getInstance().getCropCoefHeight();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get X position for cropping rectangle
     *
     * @return X position
     */
    public float getCropCoefX() {
        return cropCoefX;
    }

    /**
     * Set X position for cropping rectangle
     *
     * @param cropCoefX new X position
     */
    public void setCropCoefX(float cropCoefX) {
        this.cropCoefX = cropCoefX;
    }

    /**
     * Get Y position for cropping rectangle
     *
     * @return Y position
     */
    public float getCropCoefY() {
        return cropCoefY;
    }

    /**
     * Set Y position for cropping rectangle
     *
     * @param cropCoefY new Y position
     */
    public void setCropCoefY(float cropCoefY) {
        this.cropCoefY = cropCoefY;
    }

    /**
     * Get cropping rectangle width
     *
     * @return width
     */
    public float getCropCoefWidth() {
        return cropCoefWidth;
    }

    /**
     * Set cropping rectangle width
     *
     * @param cropCoefWidth new width
     */
    public void setCropCoefWidth(float cropCoefWidth) {
        this.cropCoefWidth = cropCoefWidth;
    }

    /**
     * Get cropping rectangle height
     *
     * @return height
     */
    public float getCropCoefHeight() {
        return cropCoefHeight;
    }

    /**
     * Set cropping rectangle height
     *
     * @param cropCoefHeight new height
     */
    public void setCropCoefHeight(float cropCoefHeight) {
        this.cropCoefHeight = cropCoefHeight;
    }

}
