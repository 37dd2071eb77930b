package gui.panels;

import gui.MessengerSettings;
import gui.Settings;
import gui.dataHolders.CropDataHolder;
import gui.interfaces.ISettingsListener;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * This overlay shows the crop rectangle over the page. Translucent panels shade the area outside
 * it, and dashed lines extend its edges. The rectangle is held in pixels, while Settings holds it
 * as fractions of the page.
 */
public class CropPanel extends JPanel implements ISettingsListener {
    // crop rectangle
    private Rectangle cropRect;

    // gui elements
    private JPanel cropArea;
    private JPanel verticalDashedLine;
    private JPanel horizontalDashedLine;
    private JPanel northPanel;
    private JPanel southPanel;
    private JPanel eastPanel;
    private JPanel westPanel;

    // document dimensions
    private int pLeft;
    private int pBottom;
    private int pRight;
    private int pTop;

    private boolean changed;

    // controls variables
    private float coefX;
    private float coefY;
    private float coefWidth;
    private float coefHeight;

    private Settings settings;

    /**
     * Constructor of Crop panel
     */
    public CropPanel() {
        // init rectangle
        cropRect = new Rectangle(200, 200, 200, 200);
        // paintComponent sets every child's bounds on each paint, overriding the positions
        // FlowLayout gives them.
        setLayout(new FlowLayout());

        // ---------------------------------------------------------------------------
        // create and add panels
        // ---------------------------------------------------------------------------
        // panel - supposed rectangle (cropRect bounds)
        cropArea = new JPanel();
        cropArea.setOpaque(false);
        cropArea.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        add(cropArea);

        verticalDashedLine = new JPanel();
        verticalDashedLine.setOpaque(false);
        verticalDashedLine.setBorder(BorderFactory.createDashedBorder(Color.BLACK, 5, 5));
        add(verticalDashedLine);

        horizontalDashedLine = new JPanel();
        horizontalDashedLine.setOpaque(false);
        horizontalDashedLine.setBorder(BorderFactory.createDashedBorder(Color.BLACK, 5, 5));
        add(horizontalDashedLine);

        // panel - north of cropRect
        northPanel = new JPanel();
        // An alpha of 50 out of 255 shades the outside areas at about 20% opacity.
        northPanel.setBackground(new Color(0, 0, 0, 50));
        add(northPanel);

        // panel - south of cropRect
        southPanel = new JPanel();
        southPanel.setBackground(new Color(0, 0, 0, 50));
        add(southPanel);

        // panel - east of cropRect
        eastPanel = new JPanel();
        eastPanel.setBackground(new Color(0, 0, 0, 50));
        add(eastPanel);

        // panel - west of cropRect
        westPanel = new JPanel();
        westPanel.setBackground(new Color(0, 0, 0, 50));
        add(westPanel);

        // crop is set as "not changed in CropPanel yet"
        changed = false;

        // control variables init to crop all page
        coefX = 0f;
        coefY = 0f;
        coefWidth = 1f;
        coefHeight = 1f;

        // Registering here means every Settings broadcast also marks the crop as changed.
        Settings.addListener(this);
        settings = Settings.getInstance();
        // Only X and Y are reset in Settings. Width and height keep whatever Settings already
        // held.
        settings.setCropCoefX(coefX);
        settings.setCropCoefY(coefY);

        this.setOpaque(false);
    }

    @Override
    public void updateSettingsData(MessengerSettings ms) {
        // Only Settings is updated here. The local coefficients and cropRect stay as they were
        // until updateAttributes and recalulateRectange run.
        settings.setCropCoefX(ms.cropCoefX);
        settings.setCropCoefY(ms.cropCoefY);
        settings.setCropCoefWidth(ms.cropCoefWidth);
        settings.setCropCoefHeight(ms.cropCoefHeight);
        changed = true;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);

        // update rectangle in cropArea
        cropArea.setLocation(cropRect.x, cropRect.y);
        cropArea.setSize(cropRect.width, cropRect.height);

        // update cropped area dash lines
        verticalDashedLine.setLocation(cropRect.x, -5);
        // Each dashed line starts 5 px before the panel and is 20 px longer than it. Its end
        // borders therefore fall outside, and only the lines along the crop edges show.
        verticalDashedLine.setSize(cropRect.width, getHeight() + 20);
        horizontalDashedLine.setLocation(-5, cropRect.y);
        horizontalDashedLine.setSize(getWidth() + 20, cropRect.height);

        // update north panel
        northPanel.setLocation(cropRect.x, 0);
        // North and south span only the rectangle's width. East and west take the full height and
        // so also shade the corners.
        northPanel.setSize(cropRect.width, cropRect.y);

        // update south panel
        southPanel.setLocation(cropRect.x, cropRect.y + cropRect.height);
        // The south panel fills what remains below the rectangle. For example, a panel 800 high
        // with y 200 and height 300 leaves 300.
        southPanel.setSize(cropRect.width, this.getHeight() - (cropRect.y + cropRect.height));

        // update east panel
        eastPanel.setLocation(cropRect.x + cropRect.width, 0);
        // The east panel is sized to the whole panel plus 20 rather than the remaining width. The
        // part beyond the panel edge is clipped.
        eastPanel.setSize(getWidth() + 20, getHeight() + 20);

        // update west panel
        westPanel.setLocation(0, 0);
        westPanel.setSize(cropRect.x, getHeight() + 20);
    }

    /**
     * Updates coeficients from the crop rectangle and stores them in settings
     */
    public void updateCoeficients() {
        // This converts pixels to fractions of the page box. For a page from left 100 to right 500
        // and a rect x of 200: (200-100)/400 = 0.25. If the page width or height is zero, float
        // division gives infinity or NaN instead of throwing. The same happens before
        // setCoordinates has run, when all edges are 0.
        coefX = ((float) (cropRect.x - pLeft) / (pRight - pLeft));
        coefY = ((float) (cropRect.y - pTop) / (pBottom - pTop));
        coefWidth = (float) cropRect.width / (pRight - pLeft);
        coefHeight = (float) cropRect.height / (pBottom - pTop);

        settings.setCropCoefX(coefX);
        settings.setCropCoefY(coefY);
        settings.setCropCoefWidth(coefWidth);
        settings.setCropCoefHeight(coefHeight);
        // Nothing in this class resets changed to false; only setChanged does that.
        if (!changed) {
            changed = true;
        }
    }

    /**
     * Recalulates cropped rectangle position and size according to document dimensions
     */
    public void recalulateRectange() {
        // This is the inverse of updateCoeficients: 0.25 on that 400-wide page from 100 gives 200.
        // The int casts truncate, so a round trip can lose up to a pixel.
        cropRect.x = (int) ((pRight - pLeft) * coefX + pLeft);
        cropRect.y = (int) ((pBottom - pTop) * coefY + pTop);
        cropRect.width = (int) ((pRight - pLeft) * coefWidth);
        cropRect.height = (int) ((pBottom - pTop) * coefHeight);
    }

    /**
     * Updates data from Settings to class attributes
     */
    public void updateAttributes() {
        // cropRect is left unchanged until recalulateRectange or setCoordinates runs.
        coefX = settings.getCropCoefX();
        coefY = settings.getCropCoefY();
        coefWidth = settings.getCropCoefWidth();
        coefHeight = settings.getCropCoefHeight();
    }

    /**
     * Updates data from DataHolder to class attributes
     */
    public void updateAttributes(CropDataHolder dh) {
        // This does the same as the Settings version, and the rectangle again needs
        // recalulateRectange afterwards.
        coefX = dh.getCropCoefX();
        coefY = dh.getCropCoefY();
        coefWidth = dh.getCropCoefWidth();
        coefHeight = dh.getCropCoefHeight();
    }

    /**
     * Sets coordinates of document
     *
     * @param left left edge
     * @param bottom bottom edge
     * @param right right edge
     * @param top top edge
     */
    public void setCoordinates(int left, int bottom, int right, int top) {
        // Fractions are measured as (y - top) / (bottom - top), so bottom must exceed top for
        // positive values, as in screen coordinates.
        pLeft = left;
        pBottom = bottom;
        pRight = right;
        pTop = top;
        // after coordinates are updated, rectangle shall be updated too
        recalulateRectange();
    }

    /**
     * Returns instance of Rectangle
     *
     * @return instance of Rectangle
     */
    public Rectangle getCropRect() {
        // This returns the live rectangle, so changes made through it move the crop area directly.
        return cropRect;
    }

    /**
     * Sets position of cropped rectangle
     *
     * @param x position x (from left)
     * @param y position y (from top)
     */
    public void setPosition(int x, int y) {
        // There is no bounds check, and the coefficients stay stale until updateCoeficients is
        // called.
        cropRect.x = x;
        cropRect.y = y;
    }

    /**
     * Sets size of cropped rectangle
     *
     * @param width
     * @param height
     */
    public void setRectSize(int width, int height) {
        // The stored size is 2 px larger than requested in each direction, and the getters return
        // the enlarged values.
        cropRect.width = width + 2;
        cropRect.height = height + 2;
    }

    /**
     * Get actual crop rectangle x position
     *
     * @return x position
     */
    public int getPositionX() {
        return cropRect.x;
    }

    /**
     * Get actual crop rectangle y position
     *
     * @return y position
     */
    public int getPositionY() {
        return cropRect.y;
    }

    /**
     * Get actual crop rectangle width
     *
     * @return width
     */
    public int getRectWidth() {
        return cropRect.width;
    }

    /**
     * Get actual crop rectangle height
     *
     * @return height
     */
    public int getRectHeight() {
        return cropRect.height;
    }

    /**
     * Check if crop rectangle has changed.
     *
     * @return true if crop rectangle has changed, else false.
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Sets changed state of crop rectangle
     *
     * @param changed true if crop rectangle has changer, else false
     */
    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
