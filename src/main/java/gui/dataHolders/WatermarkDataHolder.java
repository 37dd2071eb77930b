package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

/**
 * Watermark side panel data holder
 */
public class WatermarkDataHolder extends DataHolder {

    // controls
    private int watermarkRotation;
    private int watermarkScale;
    private boolean watermarkBtnAll;
    /**
     * The pages text is kept unparsed, like the rotate tool's input, so format errors surface only
     * where it is read.
     */
    private String watermarkPagesInput;
    /**
     * The path may be null or empty. This holder does not check whether the file exists.
     */
    private String watermarkPath;
    /**
     * The position coefficients are stored as given, with no range check in this class.
     */
    private float watermarkCoefX;
    private float watermarkCoefY;

    /**
     * Default constructor
     */
    public WatermarkDataHolder() {
        super("Watermark PDF tool", ActionEnum.Watermark);

        // All seven values are copied from Settings at construction. The holder stays a snapshot:
        // later edits to the watermark controls do not change an entry already created.
        watermarkRotation = Settings.getInstance().getWatermarkRotation();
        watermarkScale = Settings.getInstance().getWatermarkScale();
        watermarkBtnAll = Settings.getInstance().isWatermarkBtnAll();
        watermarkPagesInput = Settings.getInstance().getWatermarkPagesInput();
        watermarkPath = Settings.getInstance().getWatermarkPath();
        watermarkCoefX = Settings.getInstance().getWatermarkCoefX();
        watermarkCoefY = Settings.getInstance().getWatermarkCoefY();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get watermark rotation angle
     *
     * @return rotation angle
     */
    public int getWatermarkRotation() {
        return watermarkRotation;
    }

    /**
     * Set watermark rotation angle
     *
     * @param watermarkRotation new watermark rotation angle
     */
    public void setWatermarkRotation(int watermarkRotation) {
        // Any int is accepted as the angle; no normalisation is done here.
        this.watermarkRotation = watermarkRotation;
    }

    /**
     * Get watermark (image) scale
     *
     * @return image scale
     */
    public int getWatermarkScale() {
        return watermarkScale;
    }

    /**
     * Set watermark (image) scale
     *
     * @param watermarkScale new image scale
     */
    public void setWatermarkScale(int watermarkScale) {
        // No lower bound is applied, so zero or negative scales are stored as given.
        this.watermarkScale = watermarkScale;
    }

    /**
     * Check if watermark button "ALL" is selected
     *
     * @return true if selected, else false
     */
    public boolean isWatermarkBtnAll() {
        return watermarkBtnAll;
    }

    /**
     * Set watermark "ALL" button state
     *
     * @param watermarkBtnAll true to select, false to deselect
     */
    public void setWatermarkBtnAll(boolean watermarkBtnAll) {
        this.watermarkBtnAll = watermarkBtnAll;
    }

    /**
     * Get watermark pages
     *
     * @return watermark pages input
     */
    public String getWatermarkPagesInput() {
        return watermarkPagesInput;
    }

    /**
     * Set watermark pages
     *
     * @param watermarkPagesInput new watermark pages input
     */
    public void setWatermarkPagesInput(String watermarkPagesInput) {
        this.watermarkPagesInput = watermarkPagesInput;
    }

    /**
     * Get watermark (image) path
     *
     * @return watermark image path
     */
    public String getWatermarkPath() {
        return watermarkPath;
    }

    /**
     * Set watermark (image) path
     *
     * @param watermarkPath new watermark image path
     */
    public void setWatermarkPath(String watermarkPath) {
        this.watermarkPath = watermarkPath;
    }

    /**
     * Get watermark (image) X position
     *
     * @return X position
     */
    public float getWatermarkCoefX() {
        return watermarkCoefX;
    }

    /**
     * Set watermark (image) X position
     *
     * @param watermarkCoefX new X position
     */
    public void setWatermarkCoefX(float watermarkCoefX) {
        this.watermarkCoefX = watermarkCoefX;
    }

    /**
     * Get watermark (image) Y position
     *
     * @return Y position
     */
    public float getWatermarkCoefY() {
        return watermarkCoefY;
    }

    /**
     * Set watermark (image) Y position
     *
     * @param watermarkCoefY new Y position
     */
    public void setWatermarkCoefY(float watermarkCoefY) {
        this.watermarkCoefY = watermarkCoefY;
    }

}
