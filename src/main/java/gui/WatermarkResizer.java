package gui;

import gui.panels.WatermarkPanel;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This class handles dragging of the Watermark
 */
public class WatermarkResizer extends MouseAdapter {

    private WatermarkPanel watermarkPanel;
    private int lastX;
    private int lastY;
    private boolean dragging;
    
    /**
     * Constructor
     * @param panel
     */
    public WatermarkResizer(WatermarkPanel panel) {
        watermarkPanel = panel;
        // -1 means no drag point has been recorded yet.
        lastX = -1;
        lastY = -1;
    }

    /**
     * Occurs when the mouse moves with a button down
     * Moves the watermark according to the mouse move
     * @param e
     */
    @Override
    public void mouseDragged(MouseEvent e) {

        if (dragging) {
            Point p = e.getPoint();
            
            // The first event of a drag only records the point, so the move is zero. A real
            // coordinate of -1, possible when dragging past the panel edge, is handled the same
            // way.
            if (lastX == -1 || lastY == -1) {
                lastX = p.x;
                lastY = p.y;
            }
            
            int dX = p.x - lastX;
            int dY = p.y - lastY;

            lastX = p.x;
            lastY = p.y;

            watermarkPanel.watermarkMove(dX, dY);
        }
    }

    /**
     * Occurs when a mouse button is pressed
     * Handles drag start
     * @param e
     */
    @Override
    public void mousePressed(MouseEvent e) {
        Point p = e.getPoint();
        // A drag starts only when the press lands on the watermark. Presses elsewhere leave
        // dragging off.
        if (isOverWatermark(p)) {
            dragging = true;
        }
    }

    /**
     * Occurs when a mouse button is released
     * Handles drag end
     * @param e
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        dragging = false;
        // Clearing the last point keeps the next drag from jumping by the distance covered since
        // this release.
        lastX = -1;
        lastY = -1;
    }

    /**
     * Occurs when the cursor moves on the watermark panel
     * Handles cursor change when over the watermark
     * @param e
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        Point p = e.getPoint();
        if (isOverWatermark(p)) {
            watermarkPanel.setCursor(Cursor
                    .getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            watermarkPanel.setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * @param p
     * @return true when the given point 'p' is over the watermark
     */
    private boolean isOverWatermark(Point p) {
        Rectangle r = watermarkPanel.getWatermarkRect();

        // The mouse point is converted with getRotatedPoint before it is tested against the
        // watermark rectangle.
        return r.contains(watermarkPanel.getRotatedPoint(p));
    }

}
