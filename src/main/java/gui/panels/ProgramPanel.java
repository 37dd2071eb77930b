/*
 * Builds the main window's single layout and routes each PDF tool between its on-screen editor and
 * the shared exporter. The toolbar sits on top, the status bar at the bottom, and a left scroll
 * pane shows one side panel at a time. The center is a layered pane with the rendered page on
 * layer 0; crop and watermark overlays go on layer 1. Each tool follows init, apply, cancel: init
 * swaps the side panel (adding an overlay for crop and watermark), apply turns screen pixels into
 * page coordinates for the Exporter, and cancel restores the default side panel and re-enables
 * every action. Zooming and fitting change the shared document's render scale, then recompute the
 * page edges that both overlays rely on and re-render the page.
 */
package gui.panels;

import gui.Checker;
import gui.CropResizer;
import gui.Exporter;
import gui.ImageLabel;
import gui.Messages;
import gui.MessengerSettings;
import gui.OpenedDocument;
import gui.ProgramToolbar;
import gui.Settings;
import gui.StatusBar;
import gui.WatermarkResizer;
import gui.actions.ActionAutoFit;
import gui.actions.ActionCrop;
import gui.actions.ActionFitToWidth;
import gui.actions.ActionLoadPreset;
import gui.actions.ActionMerge;
import gui.actions.ActionNextSlide;
import gui.actions.ActionOpen;
import gui.actions.ActionPreferences;
import gui.actions.ActionPreviousSlide;
import gui.actions.ActionRange;
import gui.actions.ActionRotate;
import gui.actions.ActionSavePreset;
import gui.actions.ActionSplit;
import gui.actions.ActionWatermark;
import gui.actions.ActionZoomIn;
import gui.actions.ActionZoomOut;
import gui.actions.BaseAction;
import gui.dataHolders.CropDataHolder;
import gui.dataHolders.DataHolder;
import gui.dataHolders.MergeDataHolder;
import gui.dataHolders.RangeDataHolder;
import gui.dataHolders.RotateDataHolder;
import gui.dataHolders.SplitDataHolder;
import gui.dataHolders.WatermarkDataHolder;
import gui.enums.ActionEnum;
import gui.enums.MenuEnum;
import gui.enums.WarningEnum;
import gui.interfaces.IProgramListener;
import gui.windows.BatchListWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Contains all elements of the program (toolbar, panels, image viewer etc.)
 */
public class ProgramPanel extends JPanel implements IProgramListener {

	private ProgramToolbar toolbar;
	private StatusBar statusBar;
	private JLayeredPane layeredPane;
	private JPanel background;
	private JScrollPane sidePanel;
	private CropPanel cropPanel;
	private WatermarkPanel watermarkPanel;
	private JScrollPane scrollPanel;
	/**
	 * Every action built in initActionsAndToolbar, in insertion order; getActions filters this
	 * list by menu, so an action missing here is neither grouped nor re-enabled by
	 * enableAllActions.
	 */
	private ArrayList<BaseAction> actions;
	/**
	 * Preferred workspace size derived once from the default screen in the constructor; the side
	 * panel's preferred width is a third of its width.
	 */
	private Dimension panelSize;
	private ImageLabel imageLabel;
	/**
	 * Shared document singleton whose current page and render scale decide what updateImageLabel
	 * draws and what the page-edge math uses.
	 */
	private OpenedDocument doc;
	/**
	 * Offset in screen pixels of the crop rectangle's top-left from the page's top-left, set by
	 * cropRectangleChanged and read by applyCrop, so it must be refreshed after any crop rectangle
	 * or page-size change.
	 */
	private int imageCropDeltaX,imageCropDeltaY;

	//Edges of scrollPanel
	private int pTop,pBottom,pLeft,pRight;

	private Exporter exporter;

	//Panels for toolbox
	private DefaultSidePanel defaultSidePanel;
	/**
	 * The tool side panels are created lazily by their init methods and replaced on every
	 * successful openDocument; cancel, viewTool and export methods use them directly, so they rely
	 * on one of those having run first.
	 */
	private CropSidePanel cropSidePanel;
	private WatermarkSidePanel watermarkSidePanel;
	private RotateSidePanel rotateSidePanel;
	private SplitSidePanel splitSidePanel;
	private MergeSidePanel mergeSidePanel;
	private BaseSidePanel rangeSidePanel;

	private static ProgramPanel instance;

	/**
	 * Singleton pattern
	 */
	public static ProgramPanel getInstance() {
		// Created on the first call; every later call returns the same panel, so all callers share
		// one layout, one set of actions and one crop state.
		if(instance == null) {
			instance = new ProgramPanel();
		}
		return instance;
	}

	private ProgramPanel(){
		super(new BorderLayout(0, 0));

		float windowAR = 16f/9;
		// Width is half the screen height stretched to 16:9 and height is two thirds of it; for a
		// 1080-pixel-high screen that gives 540 * 16/9 = 960 by 1080 * 2 / 3 = 720.
		panelSize = new Dimension((int)(getScreenDimensions().getHeight()/2*windowAR),(int)getScreenDimensions().getHeight() * 2 / 3);

		setBorder(new EmptyBorder(0, 0, 0, 0));
		setLayout(new BorderLayout(0, 0));

		// Runs before the other components so the actions list exists and the toolbar takes the
		// NORTH slot first.
		initActionsAndToolbar();

		layeredPane = new JLayeredPane();
		layeredPane.setOpaque(true);
		add(layeredPane,BorderLayout.CENTER);

		scrollPanel = new JScrollPane();
		// Layer 0 keeps the page below the crop and watermark overlays, which the init methods add
		// on layer 1; a JLayeredPane has no layout manager, so paint sizes these children by hand.
		layeredPane.setLayer(scrollPanel,0);
		layeredPane.add(scrollPanel);

		background = new JPanel();
		background.setBackground(Color.GRAY);
		background.setLayout(new BorderLayout(0, 0));
		// The gray background holds the centered image label, which is why the edge math centers
		// the page using half the viewport and half the page size.
		scrollPanel.setViewportView(background);

		sidePanel = new JScrollPane();
		// One third of the workspace width, e.g. 960 * 0.33 = 316 pixels, with the full workspace
		// height.
		sidePanel.setPreferredSize(new Dimension((int)(panelSize.width*0.33), panelSize.height));
		sidePanel.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		sidePanel.setBorder(null);
		add(sidePanel, BorderLayout.WEST);

		defaultSidePanel = DefaultSidePanel.getInstance();
		sidePanel.setViewportView(defaultSidePanel);

		cropPanel = new CropPanel();
		CropResizer cropResizer = new CropResizer(cropPanel);
		cropPanel.addMouseListener(cropResizer);
		cropPanel.addMouseMotionListener(cropResizer);
		// Registers this panel as the resizer's listener so crop rectangle changes made with the
		// mouse can reach this panel; the watermark resizer gets no such listener.
		cropResizer.addListener(this);

		watermarkPanel = new WatermarkPanel();
		WatermarkResizer watermarkResizer = new WatermarkResizer(watermarkPanel);
		watermarkPanel.addMouseListener(watermarkResizer);
		watermarkPanel.addMouseMotionListener(watermarkResizer);

		doc = OpenedDocument.getInstance();

		imageLabel = new ImageLabel();
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		background.add(imageLabel);

		statusBar = StatusBar.getInstance();
		statusBar.setFloatable(false);
		add(statusBar, BorderLayout.SOUTH);
		// Shows the current page number as soon as the layout is built, before any document action
		// runs.
		statusBar.updatePageOf(doc);

		exporter = Exporter.getInstance();
	}

	/**
	 * 
	 * When the window is resized, layout is also resized.
	 */
	public void paint(Graphics g) {
		// After the normal paint, each layered child is stretched to the layered pane's current
		// size, so a window resize also resizes the page view and both overlays.
		super.paint(g);
		scrollPanel.setSize(layeredPane.getWidth(),layeredPane.getHeight());
		cropPanel.setSize(layeredPane.getWidth(),layeredPane.getHeight());
		watermarkPanel.setSize(layeredPane.getWidth(),layeredPane.getHeight());
		
		// Edges depend on the scroll panel size just set, so they are recomputed before the crop
		// rectangle is rebuilt from them.
		calcPanelEdges();
		cropPanel.recalulateRectange();
		scrollPanel.validate();
		cropPanel.validate();
		watermarkPanel.validate();

	}

	/**
	 * Updates the cropped area coordinates
	 */
	public void cropRectangleChanged() {
		// The page's left edge is the background center minus half the page width; e.g. background
		// 800, page 600 puts the edge at 100, so a crop rectangle at x = 150 gives a delta of 50.
		imageCropDeltaX = cropPanel.getPositionX() - (background.getWidth()/2-doc.getPageWidth()/2);
		imageCropDeltaY = cropPanel.getPositionY() - (background.getHeight()/2-doc.getPageHeight()/2);
		// Runs after the deltas are stored so the crop panel's coefficients reflect the new
		// rectangle.
		cropPanel.updateCoeficients();
	}

	/**
	 * resets cropPanel size and position
	 */
	public void resetCropPanel(){
		// Places the rectangle exactly over the centered page, so an untouched crop covers the
		// whole page; the deltas are then recomputed and the page re-rendered.
		cropPanel.setPosition(scrollPanel.getWidth()/2-doc.getPageWidth()/2,scrollPanel.getHeight()/2-doc.getPageHeight()/2);
		cropPanel.setRectSize(doc.getPageWidth(), doc.getPageHeight());
		cropRectangleChanged();
		updateImageLabel();
	}

	/**
	 * Shows cropPanel
	 * Configures its position and size
	 */
	public void initCrop() {
		// Fits the page first so the page size used to place the crop rectangle matches the scale
		// shown on screen.
		autoFit();
		if(cropSidePanel==null) {
			cropSidePanel = new CropSidePanel();
		}
		// A rectangle the user already changed is kept between openings; only an unchanged one is
		// snapped back over the page.
		if(!cropPanel.isChanged()) {
			resetCropPanel();
		}
		sidePanel.setViewportView(cropSidePanel);
		sidePanel.validate();
		background.validate();
		// Layer 1 puts the crop overlay above the scroll panel on layer 0 so it receives the mouse
		// events.
		layeredPane.setLayer(cropPanel,1);
		layeredPane.add(cropPanel);
	}

	/**
	 * Crops the document
	 */
	public void applyCrop() {

		// The left edge is the rectangle's x minus the page's left edge inside the crop panel,
		// i.e. the left offset in page pixels.
		int cLeft = (cropPanel.getPositionX()-(cropPanel.getWidth()/2-doc.getPageWidth()/2));
		int cRight = cropPanel.getRectWidth() - 4 + imageCropDeltaX;
		// Screen y grows downward while the exported coordinates grow upward, so vertical values
		// are measured from the page bottom; e.g. page height 800, delta y 100 and rectangle
		// height 404 give top 700 and bottom 800 - 400 - 100 = 300.
		int cBottom = doc.getPageHeight() - (cropPanel.getRectHeight() - 4) - imageCropDeltaY;
		int cTop = doc.getPageHeight() - imageCropDeltaY;

		// The page size is passed along with the four edges, at the current render scale.
		exporter.cropPDF(doc.getFilePath(),cLeft,cBottom,cRight,cTop,doc.getPageWidth(),doc.getPageHeight());

	}

	/**
	 * Canceling crop action
	 */
	public void cancelCrop(){
		// Clears the editing flag that viewTool sets, removes the overlay and restores the default
		// side panel so every toolbar action is usable again.
		cropSidePanel.setEditing(false);
		layeredPane.remove(cropPanel);
		sidePanel.setViewportView(defaultSidePanel);
		enableAllActions();
		repaint();
	}
	/**
	 * Shows watermarkPanel
	 * Configures its position and size
	 */
	public void initWatermark() {
		if(watermarkSidePanel==null) {
			watermarkSidePanel = new WatermarkSidePanel();
		}
		// Fits the page before showing the side panel, which also recomputes the edges the overlay
		// needs.
		autoFit();
		sidePanel.setViewportView(watermarkSidePanel);
		sidePanel.validate();
		calcPanelEdges();
		// Layer 1 keeps the watermark overlay above the page so it can be dragged.
		layeredPane.setLayer(watermarkPanel,1);
		layeredPane.add(watermarkPanel);
	}

	/**
	 * Applies watermark to a document
	 * Adds image to the given pages.
	 * @param pages
	 * @param rotation
	 */
	public void applyWatermark(List<Integer> pages,int rotation) {
		Rectangle rect = watermarkPanel.getWatermarkRect();
		// Converts the watermark's center-based screen box into a box relative to the page; e.g.
		// pLeft 100, center x 400 and width 200 give left 200 and right 400.
		int wLeft = (watermarkPanel.getCenterX() - rect.width/2)-pLeft;
		int wRight = wLeft + rect.width;
		// Vertical values are flipped to count from the page bottom; e.g. pBottom 900, center y
		// 500 and height 100 give bottom 900 - 550 = 350 and top 450.
		int wBottom = pBottom - (watermarkPanel.getCenterY() + rect.height/2);
		int wTop = wBottom + rect.height;
		// Without a chosen watermark image nothing is exported and the user gets a warning
		// instead.
		if(watermarkPanel.getFilePath()!=null) {
			exporter.watermark(doc.getFilePath(),watermarkPanel.getFilePath(), pages, wLeft, wBottom, wRight, wTop,doc.getPageWidth(), doc.getPageHeight(), rotation);
		}else {
			Messages.warning(this, WarningEnum.NoWatermark);
		}
	}

	/**
	 * Canceling watermark action
	 */
	public void cancelWatermark() {
		watermarkSidePanel.setEditing(false);
		sidePanel.setViewportView(defaultSidePanel);
		layeredPane.remove(watermarkPanel);
		enableAllActions();
		repaint();
	}

	/**
	 * Shows RotateSidePanel with Configurations for rotation
	 */
	public void initRotate() {
		if(rotateSidePanel==null) {
			rotateSidePanel = new RotateSidePanel();
		}
		autoFit();
		sidePanel.setViewportView(rotateSidePanel);
		sidePanel.validate();
		rotateSidePanel.reloadView();
	}

	/**
	 * Rotates pages with given angle
	 * @param rotation rotation angle
	 * @param pages pages to rotate
	 */
	public void applyRotate(int rotation, ArrayList<Integer> pages) {
		// A null page list rotates the whole document; otherwise only the listed pages are
		// rotated.
		if(pages==null) {
			exporter.rotatePDF(doc.getFilePath(),rotation);
		}else {
			exporter.rotatePages(doc.getFilePath(),rotation,pages);
		}
	}

	/**
	 * Canceling rotation action
	 */
	public void cancelRotate() {
		// Also resets the rotation preview so the page no longer shows the cancelled angle.
		rotateSidePanel.setEditing(false);
		sidePanel.setViewportView(defaultSidePanel);
		rotateSidePanel.resetPreview();
		enableAllActions();
		repaint();
	}
	
	/**
	 * Shows splitSidePanel with Configurations for the split tool
	 */
	public void initSplit() {
		if(splitSidePanel==null) {
			splitSidePanel = new SplitSidePanel();
		}
		// getLastPage is the page count (nextSlide stops at index lastPage - 1), so a one-page
		// document cannot be split; the tool is cancelled through the side panel with a null
		// event.
		if(doc.getLastPage()>1) {
			sidePanel.setViewportView(splitSidePanel);
			sidePanel.validate();
		}else {
			Messages.customWarning(this, "Document has only 1 page");
			splitSidePanel.cancelChanges(null);
		}
	}
	
	/**
	 * Split Pdf into 2 parts
	 * @param splitPage
	 */
	public void applySplit(int splitPage) {
		// The split page is passed to the exporter as given, with no range check here.
		exporter.splitPDF(doc.getFilePath(),splitPage);
	}
	
	/**
	 * Canceling split action
	 */
	public void cancelSplit() {
		splitSidePanel.setEditing(false);
		sidePanel.setViewportView(defaultSidePanel);
		enableAllActions();
		repaint();
	}
	
	/**
	 * Shows mergeSidePanel with Configurations for the merge tool
	 */
	public void initMerge() {
		if(mergeSidePanel==null) {
			mergeSidePanel = new MergeSidePanel();
		}
		// Unlike crop, watermark and rotate, merge does not fit the page before showing its side
		// panel; range below does the same.
		sidePanel.setViewportView(mergeSidePanel);
		sidePanel.validate();
	}
	
	/**
	 * Merges the given PDFs
	 * @param inputFiles List of files to merge
	 */
	public void applyMerge(List<String> inputFiles) {
		exporter.mergePDFs(inputFiles);
	}
	
	/**
	 * Canceling merge action
	 */
	public void cancelMerge() {
		mergeSidePanel.setEditing(false);
		sidePanel.setViewportView(defaultSidePanel);
		enableAllActions();
		repaint();
	}
	
	/**
	 * Shows and initializes range tool side panel
	 */
	public void initRange() {
		if(rangeSidePanel==null) {
			rangeSidePanel = new RangeSidePanel();
		}
		sidePanel.setViewportView(rangeSidePanel);
		sidePanel.validate();
	}
	
	/**
	 * Applies range to a PDF
	 */
	public void applyRange(int startPage,int endPage) {
		// Start and end pages are passed to the exporter as given, with no check against the page
		// count here.
		exporter.selectRange(doc.getFilePath(),startPage,endPage);
	}
	
	/**
	 * Canceling range action
	 */
	public void cancelRange() {
		rangeSidePanel.setEditing(false);
		sidePanel.setViewportView(defaultSidePanel);
		enableAllActions();
		repaint();
	}
	
	/**
	 * Gets coordinates of edges of the Document
	 */
	public void calcPanelEdges(){
		// The page is centered in the scroll panel; e.g. panel 1000 x 900 and page 600 x 800 give
		// left 200, right 800, top 50 and bottom 850. Odd sizes lose a pixel to integer division.
		pLeft = scrollPanel.getWidth()/2-doc.getPageWidth()/2;
		pRight = scrollPanel.getWidth()/2+doc.getPageWidth()/2;
		pBottom =scrollPanel.getHeight()/2+doc.getPageHeight()/2;
		pTop = scrollPanel.getHeight()/2-doc.getPageHeight()/2;

		// Both overlays receive the same edges, so this must run after any change to scale, page
		// or panel size.
		watermarkPanel.setCoordinates(pLeft,pBottom,pRight,pTop);
		cropPanel.setCoordinates(pLeft,pBottom,pRight,pTop);
	}

	/**
	 * Zooms out a page
	 */
	public void zoomOut() {
		// The scale drops by 0.4 only while it is above 0.5, so 0.9 goes to about 0.5 and stops
		// there, while 0.6 can still drop to about 0.2.
		if(doc.getRenderedScale()>0.5f) {
			float scaleTo = doc.getRenderedScale()-0.4f;
			doc.setRenderedScale(scaleTo);
			calcPanelEdges();
			updateImageLabel();
		}
	}
	
	/**
	 * Zooms in a page
	 */
	public void zoomIn() {
		float scaleTo = doc.getRenderedScale()+0.4f;
		// The new scale is computed first and applied only below 6, so a scale of 5.8 is left
		// unchanged.
		if(scaleTo<6) {
			doc.setRenderedScale(scaleTo);
			calcPanelEdges();
			updateImageLabel();
		}
	}
	
	/**
	 * Displays previous page
	 */
	public void prevSlide() {
		// Pages are zero-based; on the first page this does nothing, and the status bar is updated
		// only when the page changes.
		if(doc.getCurrentPage()>0) {
			doc.setCurrentPage(doc.getCurrentPage()-1);
			updateImageLabel();
			statusBar.updatePageOf(doc);
		}
	}
	
	/**
	 * Displays next page
	 */
	public void nextSlide() {
		if(doc.getCurrentPage()<doc.getLastPage()-1) {
			doc.setCurrentPage(doc.getCurrentPage()+1);
			updateImageLabel();
			statusBar.updatePageOf(doc);
		}
	}
	
	/**
	 * Scale the page to fit the window
	 */
	public void autoFit(){
		// Pages that are portrait or square are fitted by height, landscape pages by width, aiming
		// at 95% of the scroll panel; the scale moves in steps of 0.01 until the page size crosses
		// that target.
		if(doc.getPageHeight()>=doc.getPageWidth()) {
			if(doc.getPageHeight()<scrollPanel.getHeight()*0.95) {
				// Each step relies on getPageHeight reflecting the new scale; growing ends just
				// above the target and shrinking ends just below it.
				while(doc.getPageHeight()<scrollPanel.getHeight()*0.95) {
					doc.setRenderedScale(doc.getRenderedScale()+0.01f);
				}
			}else {
				while(doc.getPageHeight()>scrollPanel.getHeight()*0.95) {
					doc.setRenderedScale(doc.getRenderedScale()-0.01f);
				}
			}
		}else {
			if(doc.getPageWidth()<scrollPanel.getWidth()*0.95) {
				while(doc.getPageWidth()<scrollPanel.getWidth()*0.95) {
					doc.setRenderedScale(doc.getRenderedScale()+0.01f);
				}
			}else {
				while(doc.getPageWidth()>scrollPanel.getWidth()*0.95) {
					doc.setRenderedScale(doc.getRenderedScale()-0.01f);
				}
			}	
		}
		// Edges and the rendered image follow the new scale; initCrop, initWatermark, initRotate
		// and openDocument all go through here.
		calcPanelEdges();
		updateImageLabel();
	}
	
	/**
	 * Scale the page exactly to fit the width of the window
	 */
	public void fitToWidth(){
		// Same 0.01-step loop as autoFit, but it always targets 95% of the scroll panel width,
		// whatever the page orientation.
		if(doc.getPageWidth()<scrollPanel.getWidth()*0.95) {
			while(doc.getPageWidth()<scrollPanel.getWidth()*0.95) {
				doc.setRenderedScale(doc.getRenderedScale()+0.01f);
			}
		}else {
			while(doc.getPageWidth()>scrollPanel.getWidth()*0.95) {
				doc.setRenderedScale(doc.getRenderedScale()-0.01f);
			}
		}
		calcPanelEdges();
		updateImageLabel();
	}
	/**
	 * Enables all tools
	 */
	public void enableAllActions() {
		// Goes through every menu value, so each action in the list is enabled whichever menu it
		// belongs to.
		for(MenuEnum me :MenuEnum.values()) {
			for(BaseAction action : getActions(me)) {
				action.setEnabled(true);
			}
		}
	}
	
	/**
	 * Renders the page into an image and sets it as the image of the imageLabel
	 */
	public void updateImageLabel() {
		// Renders the current page at the current scale; the scale and current page must be set
		// before this is called.
		imageLabel.changeImage(doc.renderPage());
	}
	
	/**
	 * Opens document from the specified path
	 * Creates object document from the opened file, sets the first page as an image to imageLabel
	 * @param path path to file
	 */
	public void openDocument(String path) {
		// Runs only if the document opened successfully; on failure the previous page, panels and
		// crop state stay as they were.
		if(doc.openDocument(path)) {
			updateImageLabel();
			statusBar.updatePageOf(doc);
			Checker.getInstance().clearLog();
			// Marks the crop as unchanged so the next initCrop snaps the rectangle over the new
			// page.
			cropPanel.setChanged(false);
			// Fresh side panels and a cleared watermark mean no tool setting from the previous
			// document carries over.
			cropSidePanel = new CropSidePanel();
			watermarkSidePanel = new WatermarkSidePanel();
			watermarkPanel.removeWatermark();
			rotateSidePanel = new RotateSidePanel();
			splitSidePanel = new SplitSidePanel();
			mergeSidePanel = new MergeSidePanel();
			rangeSidePanel = new RangeSidePanel();
			// Runs last, so the new document's first page is fitted and re-rendered at the fitted
			// scale.
			autoFit();
		}
	}
	
	/**
	 * Updates values in toolbox panels
	 * @param sideDefault
	 * @param crop
	 * @param watermark
	 * @param rotate
	 * @param split
	 * @param merge
	 * @param range
	 * @param ms
	 */
	public void updatePanelAttributes(boolean sideDefault,boolean crop, boolean watermark, boolean rotate,boolean split, boolean merge, boolean range,MessengerSettings ms) {
		// Each flag chooses which panel reloads its values from the settings; panels that have not
		// been created yet must have their flag set to false.
		if(sideDefault) {
			defaultSidePanel.updateSettingsData(ms);
			defaultSidePanel.updateAttributes();
		}
		if(crop) {
			cropPanel.updateSettingsData(ms);
			cropPanel.updateAttributes();
			// After the crop panel loads its stored rectangle, the edges and deltas are recomputed
			// so applyCrop matches it.
			calcPanelEdges();
			cropRectangleChanged();
		}
		if(watermark) {
			watermarkSidePanel.updateSettingsData(ms);
			watermarkSidePanel.updateAttributes();
			// After the side panel, whose image load centers the watermark, so the stored
			// position wins.
			watermarkPanel.updateSettingsData(ms);
			watermarkPanel.updateAttributes();
		}
		if(rotate) {
			rotateSidePanel.updateSettingsData(ms);
			rotateSidePanel.updateAttributes();
		}
		if(split) {
			splitSidePanel.updateSettingsData(ms);
			splitSidePanel.updateAttributes();
		}
		if(merge) {
			mergeSidePanel.updateSettingsData(ms);
			mergeSidePanel.updateAttributes();
		}
		if(range) {
			rangeSidePanel.updateSettingsData(ms);
			rangeSidePanel.updateAttributes();
		}
	}
	
	/**
	 * Configures the tool to the data of certain holder
	 * Valid for multiple PDF
	 * @param dataHolder
	 * @param index
	 * @param ae
	 */
	public void viewTool(DataHolder dataHolder,int index, ActionEvent ae){
		// Each branch loads the holder into its tool's panel, records the holder's index, turns on
		// editing and then fires the matching Edit-menu action with the same event, which opens
		// that tool.
		if(dataHolder instanceof CropDataHolder){
			cropPanel.updateAttributes((CropDataHolder)dataHolder);
			// The edges and deltas must follow the loaded rectangle before the crop tool is
			// opened.
			calcPanelEdges();
			cropRectangleChanged();
			cropSidePanel.setHolderIndex(index);
			cropSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)){
				if(action instanceof ActionCrop){
					action.actionPerformed(ae);
				}
			}
		}
		if(dataHolder instanceof WatermarkDataHolder){
			watermarkSidePanel.updateAttributes((WatermarkDataHolder)dataHolder);
			watermarkPanel.updateAttributes((WatermarkDataHolder)dataHolder);
			watermarkSidePanel.setHolderIndex(index);
			watermarkSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)){
				if(action instanceof ActionWatermark){
					action.actionPerformed(ae);
				}
			}
		}
		if(dataHolder instanceof RotateDataHolder){
			rotateSidePanel.updateAttributes((RotateDataHolder)dataHolder);
			rotateSidePanel.setHolderIndex(index);
			rotateSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)){
				if(action instanceof ActionRotate){
					action.actionPerformed(ae);
				}
			}
		}
		if(dataHolder instanceof SplitDataHolder){
			splitSidePanel.updateAttributes((SplitDataHolder)dataHolder);
			splitSidePanel.setHolderIndex(index);
			splitSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)){
				if(action instanceof ActionSplit){
					action.actionPerformed(ae);
				}
			}
		} 
		if(dataHolder instanceof MergeDataHolder) {
			mergeSidePanel.updateAttributes((MergeDataHolder)dataHolder);
			mergeSidePanel.setHolderIndex(index);
			mergeSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {	
					if(action instanceof ActionMerge) {
						action.actionPerformed(ae);
					}
			}
		}
		if(dataHolder instanceof RangeDataHolder) {
			rangeSidePanel.updateAttributes((RangeDataHolder)dataHolder);
			rangeSidePanel.setHolderIndex(index);
			rangeSidePanel.setEditing(true);
			for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {
				if(action instanceof ActionRange) {
					action.actionPerformed(ae);
				}
			}
		}
		
	}
	
	/**
	 * Perform specified actions to all files in Batch List
	 * @param e
	 * @param toolList
	 */
	public void exportMultiple(ActionEvent e, List<ActionEnum> toolList){
		// && binds tighter than ||, so the export runs when batch processing is off, or when it is
		// on and the batch list is not empty.
		if(Settings.getInstance().isBatchProcessing() && !BatchListWindow.getInstance().listIsEmpty()
				|| !Settings.getInstance().isBatchProcessing()) {
			// A failed setup returns at once, without running any tool or the cleanup.
			if(!exporter.setupMultipleExport(toolList)) {
				return;
			}
			// Tools run in list order between setup and cleanup; Split has no case here and falls
			// to default, so it is not applied.
			for(ActionEnum ae : toolList){
				switch(ae){
				case Crop: cropSidePanel.applyChanges(e); break;
				case Watermark: watermarkSidePanel.applyChanges(e); break;
				case Rotate: rotateSidePanel.applyChanges(e); break;
				case Merge: mergeSidePanel.applyChanges(e);break;
				case Range: rangeSidePanel.applyChanges(e);break;
				default:break;
				}
			}
			exporter.cleanMutlipleExport();
		}else {
			Messages.warning(this, WarningEnum.BatchListEmpty);
		}
	}
	
	/**
	 * Perform specified actions to all files in Batch List
	 * Uses DataHolders
	 * @param e
	 * @param toolList
	 */
	public void exportMultipleAdvanced(ActionEvent e, List<DataHolder> toolList){
		if(Settings.getInstance().isBatchProcessing() && !BatchListWindow.getInstance().listIsEmpty()
				|| !Settings.getInstance().isBatchProcessing()) {
			
			if(!exporter.setupMultipleExportAdvanced(toolList)) {
				return;
			}
			// Any Split that is not at the final index stops the whole export with a warning; e.g.
			// [Crop, Split] passes while [Split, Crop] stops.
			for(int i = 0; i < toolList.size();i++) {
				if(toolList.get(i).getToolType() == ActionEnum.Split && i != toolList.size()-1){
					Messages.customWarning(this, "Split PDF Tool must be the last tool.");
					return;
				}
			}
			// Each holder's values are loaded into its panels right before that panel applies
			// them, so one panel can run with different settings for successive holders.
			for(DataHolder holder : toolList){
				switch(holder.getToolType()){
				// Crop also recomputes the edges and deltas so applyCrop uses the holder's
				// rectangle rather than the one on screen.
				case Crop: cropPanel.updateAttributes((CropDataHolder)holder); calcPanelEdges(); cropRectangleChanged(); cropSidePanel.applyChanges(e); break;
				case Watermark: watermarkSidePanel.updateAttributes((WatermarkDataHolder)holder);
				watermarkPanel.updateAttributes((WatermarkDataHolder)holder);watermarkSidePanel.applyChanges(e); break;
				case Split: splitSidePanel.updateAttributes((SplitDataHolder)holder); splitSidePanel.applyChanges(e); break;
				case Rotate: rotateSidePanel.updateAttributes((RotateDataHolder)holder); rotateSidePanel.applyChanges(e); break;
				case Merge: mergeSidePanel.updateAttributes((MergeDataHolder)holder); mergeSidePanel.applyChanges(e);break;
				case Range: rangeSidePanel.updateAttributes((RangeDataHolder)holder); rangeSidePanel.applyChanges(e);break;
				default:break;
				}
			}
			exporter.cleanMutlipleExport();
		}else {
			Messages.warning(this, WarningEnum.BatchListEmpty);
		}
		
	}
	
	/**
	 * Initialization of actions and toolbar
	 */
	private void initActionsAndToolbar() {
		
		// Each action is tagged with a menu value; getActions groups by that tag, so the Edit tag
		// is what lets viewTool find the tool actions.
		BaseAction open = new ActionOpen("Open PDF","Open PDF document",MenuEnum.File);
		BaseAction zoomIn = new ActionZoomIn("Zoom In","Zoom the document in",MenuEnum.View);
		BaseAction zoomOut = new ActionZoomOut("Zoom Out","Zoom the document out",MenuEnum.View);
		BaseAction prevSlide = new ActionPreviousSlide("Previous Slide","Go to previous slide",MenuEnum.Edit);
		BaseAction nextSlide = new ActionNextSlide("Next Slide","Go to next slide",MenuEnum.Edit);
		BaseAction preferences = new ActionPreferences("Preferences","Open preferences panel",MenuEnum.File);
		BaseAction crop = new ActionCrop("Crop Tool","Crop PDF",MenuEnum.Edit);
		BaseAction autoFit = new ActionAutoFit("Auto Fit","Scale page to fit the window",MenuEnum.View);
		BaseAction fitToWidth = new ActionFitToWidth("Fit To Window Width","Scale page to fit window width",MenuEnum.View);
		BaseAction watermark = new ActionWatermark("Watermark tool","Add watermark to PDF",MenuEnum.Edit);
		BaseAction rotate = new ActionRotate("Rotate tool","Rotate PDF",MenuEnum.Edit);
		BaseAction split = new ActionSplit("Split tool","Split PDF",MenuEnum.Edit);
		BaseAction merge = new ActionMerge("Merge tool","Merge PDF",MenuEnum.Edit);
		BaseAction range = new ActionRange("Range tool","Cut range of pages",MenuEnum.Edit);
		BaseAction savePreset = new ActionSavePreset("Save preset","Save current settings of multiple tools",MenuEnum.File);
		BaseAction loadPreset = new ActionLoadPreset("Load preset","Load settings of multiple tools",MenuEnum.File);
		
		// The order here is the order getActions returns, and so the order enableAllActions
		// visits.
		actions = new ArrayList<BaseAction>();
		actions.add(open);
		actions.add(zoomIn);
		actions.add(zoomOut);
		actions.add(nextSlide);
		actions.add(prevSlide);
		actions.add(preferences);
		actions.add(crop);
		actions.add(autoFit);
		actions.add(fitToWidth);
		actions.add(watermark);
		actions.add(rotate);
		actions.add(split);
		actions.add(merge);
		actions.add(range);
		actions.add(savePreset);
		actions.add(loadPreset);

		toolbar = new ProgramToolbar();
		toolbar.setFloatable(false);
		// Preferences, Save preset and Load preset go into the action list but get no toolbar
		// button.
		toolbar.addButton(open, "open");
		toolbar.addSeparator();
		toolbar.addButton(prevSlide,"prevSlide");
		toolbar.addButton(nextSlide,"nextSlide");
		toolbar.addSeparator();
		toolbar.addButton(zoomOut,"zoomOut");
		toolbar.addButton(zoomIn,"zoomIn");
		toolbar.addButton(autoFit,"autoFit");
		toolbar.addButton(fitToWidth,"fitToWidth");
		toolbar.addSeparator();
		toolbar.addButton(crop,"crop");
		toolbar.addButton(watermark,"watermark");
		toolbar.addButton(rotate,"rotate");
		toolbar.addButton(split,"split");
		toolbar.addButton(merge,"merge");
		toolbar.addButton(range,"range");

		add(toolbar,BorderLayout.NORTH);
	}

	/**
	 * Enables the tools of the default side panel
	 */
	public void enableTools() {
		defaultSidePanel.enableTools();
	}

	/**
	 * @param menu
	 * @return the list of actions belonging to the given menu
	 */
	public ArrayList<BaseAction> getActions(MenuEnum menu) {
		// Builds a new list on each call, so callers can change the returned list without
		// affecting the stored actions.
		ArrayList<BaseAction> menuActions = new ArrayList<BaseAction>();
		for(int i=0;i<actions.size();i++) {
			BaseAction action = actions.get(i);
			if(action.getInMenu()==menu) {
				menuActions.add(action);
			}
		}
		return menuActions;
	}
	/**
	 * @return Dimension of current screen
	 */
	private Dimension getScreenDimensions() {
		// Reads the default screen's display mode, not the screen the window is on, so on
		// multi-monitor setups the size comes from the primary display.
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice device = environment.getDefaultScreenDevice();
		return new Dimension(device.getDisplayMode().getWidth(),device.getDisplayMode().getHeight());
	}
	
	/**
	 * @return size of main workspace
	 */
	public Dimension getPanelSize() {
		return panelSize;
	}
	
	/**
	 * @return Watermark Panel
	 */
	public WatermarkPanel getWatermarkPanel() {
		return watermarkPanel;
	}
	/**
	 * @return width of side panel
	 */
	public int getSidePanelWidth() {
		// Returns the preferred width set in the constructor, which can differ from the width
		// actually laid out.
		return (int)sidePanel.getPreferredSize().getWidth();
	}
	/**
	 * @return number of pages of current document
	 */
	public int getNumOfPages() {
		// The page count of the current document, as used by initSplit's one-page check.
		return doc.getLastPage();
	}
	/**
	 * @return cropPanel
	 */
	public CropPanel getCropPanel() {
		return cropPanel;
	}
	
	
	
}
