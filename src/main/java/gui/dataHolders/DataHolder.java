package gui.dataHolders;

import gui.enums.ActionEnum;

/**
 * Tools data holders
 */
public class DataHolder {

    // attributes
    private String description;
    private ActionEnum toolType;

    /**
     * Default constructor
     *
     * @param desc description of tool
     * @param ae tool action type
     */
    public DataHolder(String desc, ActionEnum ae) {
        // Neither argument is checked; a null description makes toString return null.
        description = desc;
        toolType = ae;
    }

    /**
     * Returns description of tool
     *
     * @return description
     */
    @Override
    public String toString() {
        // This text is what appears wherever the holder is rendered through toString.
        return description;
    }

    /**
     * Get tool actions type
     *
     * @return action type
     */
    public ActionEnum getToolType() {
        return toolType;
    }

}
