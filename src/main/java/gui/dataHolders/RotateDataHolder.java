package gui.dataHolders;

import gui.Settings;
import gui.enums.ActionEnum;

/**
 * Rotate side panel data holder
 */
public class RotateDataHolder extends DataHolder {

    // controls
    private int rotation;
    private boolean rotationBtnAll;
    /**
     * The pages text is kept exactly as typed; this class does no parsing or format checking.
     */
    private String rotationPagesInput;

    /**
     * Default constructor
     */
    public RotateDataHolder() {
        super("Rotate PDF Tool", ActionEnum.Rotate);

        // All three values are copied once, so the holder keeps the rotation state from its
        // creation and ignores later Settings changes.
        rotation = Settings.getInstance().getRotation();
        rotationBtnAll = Settings.getInstance().isRotationBtnAll();
        rotationPagesInput = Settings.getInstance().getRotationPagesInput();
    }

    // ---------------------------------------------------------------------------
    // get's and set's
    // ---------------------------------------------------------------------------

    /**
     * Get rotation angle
     *
     * @return rotation angle
     */
    public int getRotation() {
        return rotation;
    }

    /**
     * Set rotation angle
     *
     * @param rotation new rotation angle
     */
    public void setRotation(int rotation) {
        // Any int is accepted; no restriction on the angle is applied here.
        this.rotation = rotation;
    }

    /**
     * Check if rotation button "ALL" is selected
     *
     * @return true if selected, else false
     */
    public boolean isRotationBtnAll() {
        return rotationBtnAll;
    }

    /**
     * Set rotation button "ALL" is selected
     *
     * @param rotationBtnAll true to select, false to deselect
     */
    public void setRotationBtnAll(boolean rotationBtnAll) {
        this.rotationBtnAll = rotationBtnAll;
    }

    /**
     * Get rotation pages input
     *
     * @return rotation pages
     */
    public String getRotationPagesInput() {
        return rotationPagesInput;
    }

    /**
     * Set rotation pages input
     *
     * @param rotationPagesInput new rotation pages
     */
    public void setRotationPagesInput(String rotationPagesInput) {
        this.rotationPagesInput = rotationPagesInput;
    }

}
