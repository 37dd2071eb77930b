package gui.enums;

/**
 * Action type enum
 */
public enum ActionEnum {

    /**
     * Each DataHolder subclass passes one of these constants to mark its tool type.
     */
    Crop, Watermark, Split, Rotate, Merge, Range;

}
