package gui.panels;

import gui.ComponentRotator;
import gui.MessengerSettings;
import gui.Settings;
import gui.dataHolders.WatermarkDataHolder;
import gui.interfaces.ISettingsListener;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * Panel for image watermark, snaps to whole sourceImage
 */
public class WatermarkPanel extends JPanel implements ISettingsListener {
    private float wAR;
    private float scale;

    private int pLeft, pBottom, pRight, pTop;    // Coordinates of PDF image label

    private int wX, wY, wWidth, wHeight;
    private int centerX, centerY;

    private ComponentRotator component;
    private WatermarkImagePanel wip;

    // Instance of settings
    private Settings settings;

    // Coefficients for watermark anchor placing on image
    private float coefX, coefY;

    public WatermarkPanel() {
        this.setOpaque(false);
        this.scale = 0.5f;

        // With no layout manager, the rotator is sized and placed only through updateComponent.
        this.setLayout(null);
        this.wip = new WatermarkImagePanel();

        this.component = new ComponentRotator();
        this.component.setRotatedComponent(wip);

        this.add(component);

        coefX = 0.5f;
        coefY = 0.5f;

        // Publishes the default centered anchor to the shared settings.
        Settings.addListener(this);
        settings = Settings.getInstance();

        settings.setWatermarkCoefX(coefX);
        settings.setWatermarkCoefY(coefY);
    }

    @Override
    public void updateSettingsData(MessengerSettings ms) {
        // Only the shared settings are updated; the fields take the new coefficients in
        // updateAttributes.
        settings.setWatermarkCoefX(ms.watermarkCoefX);
        settings.setWatermarkCoefY(ms.watermarkCoefY);
    }

    /**
     * Method calculates the required size of image watermark on side panel with scale controller
     */
    public void calcWatermarkSize() {
        // Width follows the drawing area width times scale, and height keeps the image aspect
        // ratio. A 400 px wide area at scale 0.5 gives 200, and wAR 0.75 then gives 150. wX and wY
        // become the top-left corner around the current center.
        wWidth = (int) ((pRight - pLeft) * scale);
        wHeight = (int) (wWidth * wAR);
        wX = centerX - wWidth / 2;
        wY = centerY - wHeight / 2;
    }

    private void updateComponent() {
        calcWatermarkSize();
        component.setSizeOfRotatatedComponent(new Dimension(wWidth, wHeight));
        component.setCenter(new Point(centerX, centerY));
        wip.setPSize(new Dimension(wWidth, wHeight));
    }

    /**
     * Method that recalculates watermark center coordinates after center mouse drag.
     *
     * @param dx delta x from last mouse move to current
     * @param dy delta y from last mouse move to current
     */
    public void watermarkMove(int dx, int dy) {
        int tmpX = centerX + dx;
        int tmpY = centerY + dy;
        // Stores the new center as a fraction of the drawing area, so the position survives a
        // change of bounds. With pLeft 100, pRight 500 and tmpX 300, coefX is 0.5.
        coefX = (float) (tmpX - pLeft) / (float) (pRight - pLeft);
        coefY = (float) (tmpY - pTop) / (float) (pBottom - pTop);
        settings.setWatermarkCoefX(coefX);
        settings.setWatermarkCoefY(coefY);
        calcCenter();
    }

    /**
     * Method removes current watermark after "Remove" button was pressed
     */
    public void removeWatermark() {
        wip.setWatermark(null);
        wip.setFilePath(null);
    }

    /**
     * Maps a screen point into the unrotated frame of the watermark by rotating it by the negative
     * component angle around the watermark center. The passed point is changed in place, and the
     * same object is returned.
     */
    public Point getRotatedPoint(Point mousePoint) {
        Point newPoint = new Point();
        float deg = (float) -component.getAngle();
        float sin = (float) Math.sin(Math.PI / 180 * deg);
        float cos = (float) Math.cos(Math.PI / 180 * deg);

        Point centerPoint = new Point(centerX, centerY);

        mousePoint.x -= centerPoint.x;
        mousePoint.y -= centerPoint.y;

        newPoint.x = (int) (mousePoint.x * cos - mousePoint.y * sin);
        newPoint.y = (int) (mousePoint.x * sin + mousePoint.y * cos);

        mousePoint.x = newPoint.x + centerPoint.x;
        mousePoint.y = newPoint.y + centerPoint.y;

        return mousePoint;
    }

    /**
     * Method calculates current watermark center
     */
    private void calcCenter() {
        centerX = (int) ((pRight - pLeft) * coefX + pLeft);
        centerY = (int) ((pBottom - pTop) * coefY + pTop);
        updateComponent();
    }

    public void updateAttributes() {
        coefX = settings.getWatermarkCoefX();
        coefY = settings.getWatermarkCoefY();
        updateComponent();
        calcCenter();
    }

    public void updateAttributes(WatermarkDataHolder wdh) {
        coefX = wdh.getWatermarkCoefX();
        coefY = wdh.getWatermarkCoefY();
        settings.setWatermarkCoefX(coefX);
        settings.setWatermarkCoefY(coefY);
        updateComponent();
        calcCenter();
    }

    /**
     * Method sets watermark file and centers the watermark in the drawing area
     *
     * @param path path of the watermark image
     */
    public void setFile(String path) {
        wip.setFile(path);
        // wAR is height over width. Until a file is set it stays 0, so the computed watermark
        // height is 0.
        wAR = ((float) wip.getWatermark().getHeight()) / ((float) wip.getWatermark().getWidth());
        // Centers in the drawing area and stores that anchor, so a later calcCenter keeps it. A
        // restore sets its own coefficients after this call.
        coefX = 0.5f;
        coefY = 0.5f;
        settings.setWatermarkCoefX(coefX);
        settings.setWatermarkCoefY(coefY);
        centerX = pLeft + (pRight - pLeft) / 2;
        centerY = pTop + (pBottom - pTop) / 2;
        updateComponent();
    }

    public String getFilePath() {
        return wip.getFilePath();
    }


    /**
     * Sets drawing area bounds for images
     *
     * @param left   left
     * @param bottom bottom
     * @param right  right
     * @param top    top
     */
    public void setCoordinates(int left, int bottom, int right, int top) {
        pLeft = left;
        pBottom = bottom;
        pRight = right;
        pTop = top;
        calcCenter();
    }

    public float getScale() {
        return scale;
    }

    /**
     * Set watermark scale after scale slider change
     *
     * @param scale scale in percent
     */
    public void setScale(int scale) {
        // Converts slider percent to a fraction, so 55 becomes 0.55.
        this.scale = scale / 100.0f;
        updateComponent();
    }

    public void setRotation(int rotation) {
        component.setAngle(rotation);
    }

    public Rectangle getWatermarkRect() {
        return new Rectangle(wX, wY, wWidth, wHeight);
    }


    public int getwWidth() {
        return wWidth;
    }

    public int getwHeight() {
        return wHeight;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }
}
