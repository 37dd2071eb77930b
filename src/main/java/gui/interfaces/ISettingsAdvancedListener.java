package gui.interfaces;

/**
 * Interface for listening advanced mode change.
 */
public interface ISettingsAdvancedListener extends ISettingsListener {

    /**
     * This method is invoked when advanced mode changes.
     */
    public void advancedModeChanged();

}
