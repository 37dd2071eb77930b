package gui.interfaces;

/**
 * No arguments are passed, so implementers must read the new rectangle themselves.
 */
public interface IProgramListener {

    /**
     * This method is invoked when crop rectangle is changed
     */
    public void cropRectangleChanged();

}
