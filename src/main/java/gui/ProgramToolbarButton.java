/*
 * Toolbar button driven by a Swing Action whose icon is loaded from a PNG under
 * /graphics/toolbarIcons/ on the classpath; when the image loads, the label text is dropped so
 * only the icon shows.
 */
package gui;

import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;

public class ProgramToolbarButton extends JButton {

    /**
     * Constructor
     * @param action
     * @param iconName
     */
    public ProgramToolbarButton(Action action, String iconName) {
        super(action);
        setIcon(createNavigationIcon(iconName));
        // If loading failed the icon is null, so the action's text is kept and the button still
        // has a visible label.
        if (getIcon() != null) {
            setText("");
        }
    }

    /**
     * @param imageName
     * @return the toolbar icon, or null when it cannot be read
     */
    private ImageIcon createNavigationIcon(String imageName) {
        String imgLocation = "/graphics/toolbarIcons/" + imageName + ".png";
        try {
            return new ImageIcon(
                    ImageIO.read(getClass().getResource(imgLocation)));
        } catch (IOException | IllegalArgumentException e) {
            System.err.println("Resource not found: " + imgLocation);
            return null;
        }
    }

}
