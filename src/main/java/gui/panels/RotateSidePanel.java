/*
 * Side panel for choosing a rotation angle and a set of pages, previewing that choice on the open
 * document, and either exporting it or queueing it as a tool. Every control change is written
 * through to the shared Settings singleton. The updateAttributes methods copy Settings or a
 * RotateDataHolder back into the controls, so the widgets and Settings mirror each other. The Use
 * button only changes per-page rotation on OpenedDocument and redraws ProgramPanel, while Export
 * hands the angle and pages to ProgramPanel.applyRotate. Reset undoes the preview on every page
 * and restores the defaults in both the widgets and Settings.
 */
package gui.panels;

import gui.InputRegex;
import gui.MessengerSettings;
import gui.OpenedDocument;
import gui.Settings;
import gui.actions.ActionRotate;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.dataHolders.RotateDataHolder;
import gui.enums.MenuEnum;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

@SuppressWarnings("serial")
public class RotateSidePanel extends BaseSidePanel {

	private JTextField pagesInput; //pages to rotate when not rotating all pages
	private JLabel textLabel;
	private JLabel rotationLabel;
	private JRadioButton btnAll;
	private JRadioButton btnSome;
	private JButton rotateLeft;
	private JButton rotateRight;
	private JButton use;
	/**
	 * Kept between -270 and 270 in steps of 90. Left and right turns wrap at the ends rather than
	 * normalizing the value, so -90 and 270 can both occur.
	 */
	private int rotation = 0; //rotation in degrees
	/**
	 * Read once when the panel is built, so the panel must be constructed after a document is
	 * open, and later changes to the page count are not seen here.
	 */
	private int lastPage = ProgramPanel.getInstance().getNumOfPages();
	/**
	 * Holds the last page list that passed InputRegex.checkInput; a rejected entry leaves the
	 * previous list in place.
	 */
	private ArrayList<Integer> pages = new ArrayList<Integer>(); //array of page numbers on which action will be used
	private ArrayList<Integer> tmpPages; //for checking tmp arraylist
	private Settings settings;
	
	public RotateSidePanel() {
		super("Rotate PDF Tool");

		/* Create objects */
		textLabel = new JLabel("Rotation in degrees:");
		textLabel.setForeground(Color.WHITE);
		rotationLabel = new JLabel(Integer.toString(rotation));
		rotationLabel.setForeground(Color.WHITE);
		rotateLeft = new JButton("Rotate Left");
		rotateRight = new JButton("Rotate Right");
		use = new JButton("Use In Preview");
		btnAll = new JRadioButton("Rotate all pages");
		btnAll.setForeground(Color.WHITE);
		btnAll.setBackground(Color.DARK_GRAY);	
	    btnAll.setSelected(true);
		btnSome = new JRadioButton("Rotate some pages");
		btnSome.setForeground(Color.WHITE);
		btnSome.setBackground(Color.DARK_GRAY);
	    btnSome.setSelected(false);
		pagesInput = new JTextField();
		pagesInput.setText("");
		pagesInput.setColumns(10);
		pagesInput.setEditable(false);
		pagesInput.setBackground(Color.LIGHT_GRAY);
		
		/* Observe settings */
		Settings.addListener(this);
		// Seeds Settings with the starting control values (0 degrees, all pages, empty input) so
		// the shared state matches the widgets from the start.
		settings = Settings.getInstance();
		settings.setRotation(rotation);
		settings.setRotationBtnAll(btnAll.isSelected());
		settings.setRotationPagesInput(pagesInput.getText());
		
		/* Layout */
		setGroupLayout();
		
		/* Action Listeners */
		setActionListeners();		
	}
	
	private void setActionListeners(){
		// The two radio buttons are not in a ButtonGroup, so these listeners keep them exclusive
		// by hand and lock or unlock the page field to match.
		btnSome.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// If btnAll is already off, the panel is in some-pages mode and this click just
				// toggled btnSome off, so btnSome is selected again and nothing else changes.
				if(!btnAll.isSelected()){
					btnSome.setSelected(true);
					return;
				}
				btnSome.setSelected(true);
				btnAll.setSelected(false);
				pagesInput.setEditable(true);
				pagesInput.setBackground(Color.WHITE);
				settings.setRotationBtnAll(false);
			}
		});		
		btnAll.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Mirror of the check above: a click on an already chosen btnAll is undone and
				// nothing else changes.
				if(!btnSome.isSelected()){
					btnAll.setSelected(true);
					return;
				}
				btnAll.setSelected(true);
				btnSome.setSelected(false);
				pagesInput.setEditable(false);
				pagesInput.setBackground(Color.LIGHT_GRAY);
				settings.setRotationBtnAll(true);
			}
		});		
		rotateLeft.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Example: from -180 a left turn gives -270, and the next left turn wraps to 0
				// instead of -360.
				if(rotation != -270)
					rotation -= 90;
				else
					rotation = 0;
				rotationLabel.setText(Integer.toString(rotation));
				settings.setRotation(rotation);
			}
		});
		rotateRight.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Example: from 180 a right turn gives 270 and the next wraps to 0; a right turn
				// from -270 gives -180, so the sign is kept.
				if(rotation != 270)
					rotation += 90;
				else
					rotation = 0;
				rotationLabel.setText(Integer.toString(rotation));
				settings.setRotation(rotation);
			}
		});
		use.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Preview only; the per-page rotation on OpenedDocument changes, but nothing is
				// applied through ProgramPanel.applyRotate.
				reloadView();
			}
		});
		// Clears the preview rotation on every page, then restores the controls and Settings to
		// the constructor defaults. The text already in pagesInput is kept and written to Settings
		// as it is.
		reset.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				//set rotation of each page to 0
				for (int i = 1; i <= lastPage; i++)
					OpenedDocument.getInstance().setPageRotation(i, 0);
				//update the imageLabel
				ProgramPanel.getInstance().updateImageLabel();
				//reset all objects
				rotation = 0;
				rotationLabel.setText(Integer.toString(rotation));
				pagesInput.setEditable(false);
				pagesInput.setBackground(Color.LIGHT_GRAY);
				btnAll.setSelected(true);
				btnSome.setSelected(false);
				settings.setRotationPagesInput(pagesInput.getText());
				settings.setRotation(rotation);
				settings.setRotationBtnAll(true);
			}
		});
		export.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				applyChanges(e);
			}
		});

		cancel.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				cancelChanges(e);
			}
		});
		// keyReleased is used so that the field text already contains the typed character when it
		// is copied into Settings.
		pagesInput.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				settings.setRotationPagesInput(pagesInput.getText());
			}
		});
		addTool.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// editing is switched by setEditing; in edit mode the entry at tmpHolderIndex is
				// replaced instead of a new one being added.
				if(!editing)
					addElement();
				else
					updateElement();
			}

		});
	}
	
	private void addElement() {
		// The holder is built with no arguments; by this point the listeners above have already
		// written the controls' current state to Settings.
		DefaultSidePanel.getInstance().addToolToList(new RotateDataHolder());
	}

	private void updateElement(){
		// tmpHolderIndex is the position in the export list of the entry being edited.
		DefaultSidePanel.getInstance().updateToolinList(new RotateDataHolder(), tmpHolderIndex);
	}
	
	/* Return preview to initial state */
	public void resetPreview() {
		// Sets the rotation of pages 1 to lastPage to 0, the same preview reset that the Reset
		// button does, without touching the controls or Settings.
		for (int i = 1; i <= lastPage; i++)
			OpenedDocument.getInstance().setPageRotation(i, 0);
		ProgramPanel.getInstance().updateImageLabel();
	}
	
	/* Reload the preview */
	public void reloadView(){
		// Example: with rotation 90 and input accepted for pages 2 and 4, only those two pages get
		// 90, and the other pages keep whatever preview rotation they already had.
		if(btnAll.isSelected()){
			for(int i = 1; i <= lastPage; i++)
				OpenedDocument.getInstance().setPageRotation(i, rotation);
		}
		else{
			tmpPages = InputRegex.checkInput(pagesInput.getText(), lastPage);
			// A null result means the input was rejected; no page is changed, though the image
			// label is still redrawn.
			if(tmpPages != null){
				pages = tmpPages;
				for(int i : pages)
					OpenedDocument.getInstance().setPageRotation(i, rotation);
			}
		}
		ProgramPanel.getInstance().updateImageLabel();
	}
	
	/* Rotate pdf file */
	@Override
	public void applyChanges(ActionEvent e){
		// In all-pages mode null is passed instead of a page list. In some-pages mode, rejected
		// input means nothing is applied and no message is shown here.
		if(btnAll.isSelected())
			ProgramPanel.getInstance().applyRotate(rotation, null);
		else{
			tmpPages = InputRegex.checkInput(pagesInput.getText(), lastPage);
			if(tmpPages != null){
				pages = tmpPages;
				ProgramPanel.getInstance().applyRotate(rotation, pages);
			}
		}
	}	
	
	@Override
	public void cancelChanges(ActionEvent e) {
		// Runs every ActionRotate registered under the Edit menu with the same event; all other
		// actions are skipped.
		for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit))
			if(action instanceof ActionRotate)
				action.actionPerformed(e);
	}
	
	@Override
	public void updateSettingsData(MessengerSettings ms) {
		// Only Settings changes here; the controls are not touched until updateAttributes copies
		// Settings into them.
		settings.setRotation(ms.rotation);
		settings.setRotationBtnAll(ms.rotationBtnAll);
		settings.setRotationPagesInput(ms.rotationPagesInput);
	}
	
	@Override
	public void updateAttributes(){
		// The two radio buttons are set from one flag, so exactly one is selected, and the page
		// field's editability and colour follow that flag.
		rotation = settings.getRotation();
		rotationLabel.setText(Integer.toString(rotation));
		pagesInput.setText(settings.getRotationPagesInput());
		btnAll.setSelected(settings.isRotationBtnAll());
		btnSome.setSelected(!settings.isRotationBtnAll());
		if(btnAll.isSelected()){
			pagesInput.setEditable(false);
			pagesInput.setBackground(Color.LIGHT_GRAY);
			settings.setRotationBtnAll(true);
		}
		else{
			pagesInput.setEditable(true);
			pagesInput.setBackground(Color.WHITE);
			settings.setRotationBtnAll(false);
		}
	}
	
	@Override
	public void updateAttributes(DataHolder dh) {
		// The cast throws ClassCastException if a holder belonging to another tool is passed.
		RotateDataHolder rdh = (RotateDataHolder)dh;
		rotation = rdh.getRotation();
		rotationLabel.setText(Integer.toString(rotation));
		pagesInput.setText(rdh.getRotationPagesInput());
		btnAll.setSelected(rdh.isRotationBtnAll());
		btnSome.setSelected(!rdh.isRotationBtnAll());
		// Settings take the holder's values, so an unchanged update keeps them.
		settings.setRotation(rotation);
		settings.setRotationPagesInput(rdh.getRotationPagesInput());
		if(btnAll.isSelected()){
			pagesInput.setEditable(false);
			pagesInput.setBackground(Color.LIGHT_GRAY);
			settings.setRotationBtnAll(true);
		}
		else{
			pagesInput.setEditable(true);
			pagesInput.setBackground(Color.WHITE);
			settings.setRotationBtnAll(false);
		}
	}
	
	@Override
	public void setEditing(boolean editing){
		this.editing = editing;
		if(editing){
			// The title and the addTool label show whether addTool will add a new entry or update
			// an existing one.
			title.setText("Rotate PDF Tool - EDIT");
			addTool.setText("Update In Export List");
		}
		else{
			title.setText("Rotate PDF Tool");
			addTool.setText("Add To Export List");
		}
	}
	
	/**
	 * Horizontally every row shares one leading-aligned column between two gap margins, and both
	 * buttons of each pair may stretch to fill their row.
	 */
	@Override
	protected void setGroupLayout(){
		/* Layout */
		groupLayout.setHorizontalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup() //title
							.addGap(separatorH)
							.addComponent(title))
						.addGroup(groupLayout.createSequentialGroup() //rotation in degrees
							.addGap(separatorH)
							.addComponent(textLabel)
							.addGap(gap)
							.addComponent(rotationLabel))
						//left and right rotation buttons
						.addGroup(groupLayout.createSequentialGroup() 
							.addComponent(rotateLeft, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGap(separatorH)
							.addComponent(rotateRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))	
						.addComponent(btnAll) //rotate all pages
						.addComponent(btnSome) //rotate some pages
						.addComponent(pagesInput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE) //pages to rotate
						.addGroup(groupLayout.createSequentialGroup() //use
							.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addComponent(use))
						.addGroup(groupLayout.createSequentialGroup() //addTool and reset buttons
							.addComponent(addTool, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGap(separatorH)
							.addComponent(reset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
						.addGroup(groupLayout.createSequentialGroup() //export and cancel buttons
							.addComponent(export, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							.addGap(separatorH)
							.addComponent(cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
					.addGap(gap))
		);

		// Vertically the rows stack in the same order as above, with a double gap after the title
		// and a plain gap before the export row.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(title))
					.addGap(2 * gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(textLabel)
						.addComponent(rotationLabel))
					.addGap(separatorV)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(rotateLeft)
						.addComponent(rotateRight))
					.addGap(separatorV)
					.addComponent(btnAll)
					.addGap(separatorV)
					.addComponent(btnSome)
					.addGap(separatorV)
					.addComponent(pagesInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(separatorV)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(use))
					.addGap(separatorV)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(addTool)
						.addComponent(reset))
					.addGap(gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(export)
						.addComponent(cancel)))
		);
		setLayout(groupLayout);
	}
}
