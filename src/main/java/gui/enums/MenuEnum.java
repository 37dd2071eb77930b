package gui.enums;

/**
 * Menu type enum
 */
public enum MenuEnum {

    /**
     * CropSidePanel uses Edit to look up the menu actions when it closes.
     */
    File, Edit, View;

}
