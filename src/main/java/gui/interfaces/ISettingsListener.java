package gui.interfaces;

import gui.MessengerSettings;

/**
 * Interface for listening Settings change.
 */
public interface ISettingsListener {

    /**
     * This method is invoked when setting values change.
     */
    public void updateSettingsData(MessengerSettings ms);

}
