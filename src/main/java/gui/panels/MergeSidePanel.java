/*
 * Side panel that collects a list of PDF paths to merge, starting with the open document, and
 * keeps Settings in step with it. Every change to the list or to the top/bottom radio pair goes
 * through updateListInSettings, which stores the paths in merge order: as shown for top-first,
 * reversed for bottom-first. updateAttributes rebuilds the shown list from Settings or from a
 * MergeDataHolder, undoing that reversal and dropping paths whose files no longer exist. The
 * add-to-export-list button either appends a new MergeDataHolder to DefaultSidePanel's list or
 * replaces the one at tmpHolderIndex when editing. Export passes the stored list to
 * ProgramPanel.applyMerge.
 */
package gui.panels;

import gui.Messages;
import gui.MessengerSettings;
import gui.OpenedDocument;
import gui.Settings;
import gui.actions.ActionMerge;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.dataHolders.MergeDataHolder;
import gui.enums.MenuEnum;
import gui.enums.WarningEnum;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Notranja stranska izbirna ploscata za spajanje PDF datotek
 * Razsirja osnovni razred stranske izbirne ploscate
 */
public class MergeSidePanel extends BaseSidePanel {

	private JLabel addPdfLabel = new JLabel("Add PDF to merge list:");
	private JButton addPdf;
	private JButton viewSelected;
	private JButton removeSelected;
	
	private JScrollPane scrollPane;
	private JList<String> inputList;
	/**
	 * Holds the paths in on-screen order, while Settings holds the same paths in merge order.
	 */
	private DefaultListModel<String> listModel;
	/**
	 * The two radio buttons are not in a ButtonGroup; their own listeners keep exactly one of them
	 * selected.
	 */
	private JRadioButton btnTop;
	private JRadioButton btnBottom;
	
	private JFileChooser chooser;
	
	private Settings settings;
	
	/**
	 * Konstruktor
	 */
	public MergeSidePanel() {

		super("Merge PDFs Tool");
		
		addPdfLabel.setForeground(Color.WHITE);
		
		addPdf = new JButton("Add PDF");
		viewSelected = new JButton("View Selected");
		removeSelected = new JButton("Remove Selected");
		
		
		btnTop = new JRadioButton("Merge with top PDF first");
		btnTop.setForeground(Color.WHITE);
		btnTop.setBackground(Color.DARK_GRAY);
		btnTop.setSelected(true);
	    
		
		btnBottom = new JRadioButton("Merge with bottom PDF first");
		btnBottom.setForeground(Color.WHITE);
		btnBottom.setBackground(Color.DARK_GRAY);
		btnBottom.setSelected(false);
	    
	    // Several files can be picked at once, and with the accept-all filter turned off only
	    // files with the pdf extension are offered.
	    chooser = new JFileChooser();
	    chooser.addChoosableFileFilter(new FileNameExtensionFilter("PDF Documents", "pdf"));
	    chooser.setMultiSelectionEnabled(true);
	    chooser.setAcceptAllFileFilterUsed(false);
	    
		Settings.addListener(this);
	    // privzete vrednosti nastavitev
	    settings = Settings.getInstance();
	    // Top-first is the default, matching btnTop's initial selection.
	    settings.setMergeTopFirst(btnTop.isSelected());
	    		
		// Must run before setGroupLayout, which adds the scrollPane field directly and would get
		// null otherwise. It also builds the list, which calls updateListInSettings, so settings
		// and btnBottom must already exist at this point.
		getScrollPane();
		setGroupLayout();
		setActionListeners();
	}
	
	/**
	 * Funkcija inicializira vse dogodkovne poslusalce
	 */
	private void setActionListeners() {
		
		btnBottom.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// A click toggles the button, so if top is not selected the user just clicked an
				// already selected bottom button, and it is reselected so that both are never off.
				// Otherwise the choice switches to bottom-first and the stored list is rebuilt
				// reversed.
				if (!btnTop.isSelected()) {
					btnBottom.setSelected(true);
				} else {
					btnBottom.setSelected(true);
					btnTop.setSelected(false);
					settings.setMergeTopFirst(false);
					updateListInSettings();
				}
			}
		});
		
		btnTop.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Mirror of the bottom listener: clicking the already selected top button
				// reselects it; otherwise the choice switches to top-first and the stored list is
				// rebuilt in shown order.
				if (!btnBottom.isSelected()) {
					btnTop.setSelected(true);
				} else {
					btnTop.setSelected(true);
					btnBottom.setSelected(false);
					settings.setMergeTopFirst(true);
					updateListInSettings();
				}
			}
		});
		
		reset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reset restores top-first and a list holding only the open document's path, then
				// stores that state in Settings.
				btnTop.setSelected(true);
				btnBottom.setSelected(false);
				settings.setMergeTopFirst(true);
				listModel.removeAllElements();
				listModel.addElement(OpenedDocument.getInstance().getFilePath());
				updateListInSettings();
			}
		});
		
		addPdf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Each chosen file is appended to the end of the list in the order the chooser
				// returns them; cancelling the dialog changes nothing.
				int returnVal = chooser.showOpenDialog(ProgramPanel.getInstance());
			    if (returnVal == JFileChooser.APPROVE_OPTION) {	    	
			    	File[] files = chooser.getSelectedFiles();
			    	
			    	for (int i = 0; i < files.length; i++) {
			    		listModel.addElement(files[i].getPath());
					}
			    	updateListInSettings();
			    }
			}
		});
		
		removeSelected.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// The open document's path must stay in the list, so removing it is refused with a
				// warning; with no selection nothing happens. removeElement drops the first entry
				// equal to the selected string.
				if (inputList.getSelectedValue() != null && !inputList.getSelectedValue().equals(OpenedDocument.getInstance().getFilePath())) {
					listModel.removeElement(inputList.getSelectedValue());
					updateListInSettings();
				} else {
					if (inputList.getSelectedValue() != null && inputList.getSelectedValue().equals(OpenedDocument.getInstance().getFilePath())) {
						Messages.warning(ProgramPanel.getInstance(), WarningEnum.PDFopened);
					}
				}
			}
		});
		
		viewSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the selected path as the current document and shows the merge panel made
				// for it; does nothing without a selection.
				if (inputList.getSelectedValue() != null) {
					ProgramPanel.getInstance().openDocument(inputList.getSelectedValue());
					ProgramPanel.getInstance().initMerge();
				}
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
		
		addTool.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// editing and tmpHolderIndex are inherited from BaseSidePanel: in edit mode the
				// entry at that index is replaced, otherwise a new entry is appended.
				if (!editing) {
					addElement();
				} else {
					updateElement();
				}
			}
		});

	}
	
	/**
	 * Funkcija, ki doda element na seznam za izvoz z vsemi nastavitvami
	 * (nastavitve se direktno preberejo v fukciji, ceprav jih korisnik ni
	 * potrdil)
	 */
	private void addElement() {
		DefaultSidePanel.getInstance().addToolToList(new MergeDataHolder());
	}
	
	/**
	 * Funkcija, ki podatke na seznamu za izvoz posodobi glede na trenutne nastavitve
	 * (nastavitve se direktno preberejo v fukciji, ceprav jih korisnik ni
	 * potrdil)
	 */
	private void updateElement() {
		DefaultSidePanel.getInstance().updateToolinList(new MergeDataHolder(), tmpHolderIndex);
	}

	
	@Override
	public void applyChanges(ActionEvent e) {
		// Settings already holds the paths in merge order, reversed for bottom-first, so no
		// reordering happens here.
		ProgramPanel.getInstance().applyMerge(settings.getMergeInputFiles());
	}

	@Override
	public void cancelChanges(ActionEvent e) {
		// Runs every ActionMerge among the Edit menu actions with the same event.
		for (BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {
			if (action instanceof ActionMerge) {
				action.actionPerformed(e);
			}
		} 
	}
	
	
	@Override
	public void updateSettingsData(MessengerSettings ms) {
		// Only Settings is updated; the shown list and radio buttons change only when
		// updateAttributes runs.
		settings.setMergeInputFiles(ms.mergeInputFiles);
		settings.setMergeTopFirst(ms.mergeTopFirst);
	}
	
	/**
	 * Ustvari komponento z drsnikom za prikaz vhodnega seznama datotek
	 * <br>
	 * Lenjo inicializira
	 * 
	 * @return Komponenta z drsnikom
	 */
	private JScrollPane getScrollPane() {
		// Created on the first call; later calls return the same pane.
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setPreferredSize(new Dimension(200, 200));				// privzeta dimenzija
			scrollPane.setViewportView(getList());
		}
		return scrollPane;
	}

	/**
	 * Ustvari seznam vhodnih datotek
	 * <br>
	 * Lenjo inicializira
	 * 
	 * @return Vhodni seznam datotek
	 */
	private JList<String> getList() {
		if (inputList == null) {
			inputList = new JList<String>();
			listModel = new DefaultListModel<String>();
			// A new list starts with the open document's path and is pushed to Settings right
			// away, so a merge list exists before any user action.
			listModel.addElement(OpenedDocument.getInstance().getFilePath());
			inputList.setModel(listModel);
			
			updateListInSettings();
		}
		
		return inputList;
	}
	
	/**
	 * FUnkcija posodobi seznam vhodnih datotek v nastavitvah
	 * 
	 * @return Seznam vhodnih datotek
	 */
	private List<String> updateListInSettings() {
		// Copies the shown list; with bottom-first selected it is reversed, so shown [A, B, C] is
		// stored as [C, B, A]. Callers in this class ignore the returned list.
		List<String> inputFiles = new ArrayList<>();
		
		for (Object obj : listModel.toArray()) {
			inputFiles.add(obj.toString());
		}
		
		if (btnBottom.isSelected()) {
			List<String> reverseList = new ArrayList<>();
			for (int i = inputFiles.size() - 1; i >= 0; i--) {
				reverseList.add(inputFiles.get(i));
			}
			inputFiles = reverseList;
		}
		
		settings.setMergeInputFiles(inputFiles);
		
		return inputFiles;
	}
	
	@Override
	public void updateAttributes() {
		// setSelected does not fire the radio buttons' action listeners, so this does not trigger
		// a rebuild of Settings.
		btnTop.setSelected(settings.isMergeTopFirst());
		btnBottom.setSelected(!settings.isMergeTopFirst());
		
		listModel.removeAllElements();
		// Missing files are removed from the Settings list itself, and i is stepped back so the
		// entry that shifted into slot i is checked next. Example: for [A, X, B] with X missing,
		// i=1 removes X, i goes back to 1 and finds B. With bottom-first, stored [C, B, A] is
		// shown as [A, B, C] because each entry is inserted at index 0.
		for (int i = 0; i < settings.getMergeInputFiles().size(); i++) {
			File file = new File(settings.getMergeInputFiles().get(i));
			
			if (file.exists()) {
				// The stored list is in merge order, so bottom-first shows it reversed.
				listModel.add(btnBottom.isSelected() ? 0 : listModel.getSize(), settings.getMergeInputFiles().get(i));
			} else {
				settings.getMergeInputFiles().remove(settings.getMergeInputFiles().get(i));
				i--;
			}
			
		}
		
		// The open document's path is appended if the stored list lacks it; this method does not
		// write the list back to Settings.
		if (!listModel.contains(OpenedDocument.getInstance().getFilePath())) {
			listModel.addElement(OpenedDocument.getInstance().getFilePath());
		}

	}
	
	@Override
	public void updateAttributes(DataHolder dh) {
		// Any other DataHolder type throws ClassCastException here. The holder's own list is
		// pruned of missing files in the same way as the Settings list above.
		MergeDataHolder mdh = (MergeDataHolder) dh;
		btnTop.setSelected(mdh.isMergeTopFirst());
		btnBottom.setSelected(!mdh.isMergeTopFirst());
		
		listModel.removeAllElements();
		for (int i = 0; i < mdh.getMergeInputFiles().size(); i++) {
			File file = new File(mdh.getMergeInputFiles().get(i));
			
			if (file.exists()) {
				listModel.add(btnBottom.isSelected() ? 0 : listModel.getSize(), mdh.getMergeInputFiles().get(i));
			} else {
				mdh.getMergeInputFiles().remove(mdh.getMergeInputFiles().get(i));
				i--;
			}
			
		}
		
		if (!listModel.contains(OpenedDocument.getInstance().getFilePath())) {
			listModel.addElement(OpenedDocument.getInstance().getFilePath());
		}
		// The settings take the holder's values, so an unchanged update keeps them.
		settings.setMergeTopFirst(mdh.isMergeTopFirst());
		// Rebuilds the stored list from the model, so Settings receives the holder's files in
		// merge order, plus the open document's path if it was appended.
		updateListInSettings();
		
	}

	@Override
	public void setEditing(boolean editing) {
		// Only the title and the add button's text change; the add button's listener reads editing
		// to choose between append and replace.
		this.editing = editing;
		if (editing) {
			title.setText("Merge PDFs Tool - EDIT");
			addTool.setText("Update In Export List");
		} else {
			title.setText("Merge PDFs Tool");
			addTool.setText("Add To Export List");
		}
	}

	/**
	 * Funkcija, ki komponenete na plosci usklajuje v vodoravnen in navpicen smeri
	 */
	@Override
	protected void setGroupLayout() {
		// One column, from top to bottom: the title, then the label with the Add PDF button pushed
		// to the right by a stretchable gap, then the list, then paired buttons that stretch to
		// fill the width.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
							.addGroup(groupLayout.createSequentialGroup()
								.addGap(separatorH)
								.addComponent(title)
							)
							.addGroup(groupLayout.createSequentialGroup()
									.addGap(separatorH)
									.addComponent(addPdfLabel)
									.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(addPdf))
									
							.addGroup(groupLayout.createSequentialGroup()
									.addGap(separatorH)
									.addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addGap(separatorH))
									
							.addGroup(groupLayout.createSequentialGroup()
									.addComponent(viewSelected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addGap(separatorH)
									.addComponent(removeSelected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))

							.addComponent(btnTop)
							
							.addComponent(btnBottom)
									
							.addGroup(groupLayout.createSequentialGroup()
									.addComponent(addTool, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addGap(separatorH)
									.addComponent(reset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
									
							.addGroup(groupLayout.createSequentialGroup()
								.addComponent(export, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addGap(separatorH)
								.addComponent(cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
							)
					).addGap(gap)				
				)
			);
		
		// Rows in top-to-bottom order. The scroll pane's minimum, preferred and maximum heights
		// are all 6*gap, so the 200 preferred height set in getScrollPane has no vertical effect.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(gap)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
							.addComponent(title) 
						)
						.addGap(2*gap)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(addPdfLabel)
								.addComponent(addPdf))
						.addGap(separatorV)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 6*gap, GroupLayout.PREFERRED_SIZE)
								)
						.addGap(separatorV)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(viewSelected)
								.addComponent(removeSelected))
						.addGap(separatorV)
						.addComponent(btnTop)
						.addGap(separatorV)
						.addComponent(btnBottom)
						.addGap(separatorV)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(addTool)
								.addComponent(reset)
						)
						.addGap(gap)
						.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(export)
								.addComponent(cancel)
						)
				)	
			);
		   
		this.setLayout(groupLayout);	
	}
	
}
