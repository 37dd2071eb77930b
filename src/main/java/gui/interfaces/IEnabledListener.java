package gui.interfaces;

/**
 * Interface for enabling export and add to export listener button.
 */
public interface IEnabledListener {

    /**
     * Change export button enable state
     *
     * @param enabled true if enabled, false if disabled
     *
     */
    public void changeExportEnabled(boolean enabled);

    /**
     * Change add to export listener button enable state
     *
     * @param enabled true if enabled, false if disabled
     *
     */
    public void changeAdvancedEnabled(boolean enabled);

}
