package gui.interfaces;

import gui.dataHolders.DataHolder;

import java.awt.event.ActionEvent;

/**
 * Interface for listening side panels.
 */
public interface ISidePanel {

    /**
     * This method is invoked when export button is pressed.
     */
    public void applyChanges(ActionEvent e);

    /**
     * This method is invoked when cancel button is pressed.
     */
    public void cancelChanges(ActionEvent e);

    /**
     * This method pass settings data between side panels
     */
    public void updateAttributes();

    /**
     * This method pass settings data between side panels
     */
    public void updateAttributes(DataHolder dh);

    /**
     * This method sets editing boolean between side panels
     */
    public void setEditing(boolean editing);

}
