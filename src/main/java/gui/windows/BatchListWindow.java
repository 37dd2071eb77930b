/*
 * Keeps a single batch-list window that collects PDF paths chosen by the user and lets them be
 * opened, viewed or dropped. Add runs a multi-select PDF chooser and stores each new path in both
 * the visible list model and the path-to-name map. It opens the first picked file once, then
 * enables the main panel's actions and tools and disables its Open action. Remove drops selected
 * entries unless they match the opened document's path, View reopens a selected path after
 * confirmation, and Close hides and disposes the frame. The list model is created lazily through
 * getScrollPane and getList during construction, before the layout and listeners use it.
 */
package gui.windows;

import gui.Messages;
import gui.OpenedDocument;
import gui.actions.ActionOpen;
import gui.actions.BaseAction;
import gui.enums.MenuEnum;
import gui.panels.ProgramPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.filechooser.FileNameExtensionFilter;

public class BatchListWindow extends JFrame {
	
	/**
	 * Created on the first getInstance call; the same frame, list and map survive Close, since
	 * dispose does not clear them.
	 */
	private static BatchListWindow instance;
	
	private JPanel contentPane;
	private JButton add;
	private JButton remove;
	private JButton close;
	private JButton view;
	private JScrollPane scrollPane;
	private JList<String> inputList;
	/**
	 * Maps a full file path, as shown in the list, to the bare file name used in warning messages.
	 */
	private HashMap<String, String> filePaths;
	/**
	 * Backs inputList; it is created inside getList, so it stays null until getScrollPane has run.
	 */
	private DefaultListModel<String> listModel;
	private GroupLayout groupLayout;
	private int gap;
	private JFileChooser chooser;// used for obtaining the paths of the
									// imported PDFs
	private boolean first;// will be used to open the first inputed PDF
	
	private BatchListWindow() {
		super("PDF manipulator - Batch list");
		this.setBounds(100, 100, 600, 400);
		this.setBackground(Color.DARK_GRAY);
		// Preferred size is half the main panel's current size, so ProgramPanel must already exist
		// and have a size for this to be non-zero; setBounds above still sets the initial 600 by
		// 400 bounds.
		this.setPreferredSize(new Dimension(ProgramPanel.getInstance().getWidth() / 2, ProgramPanel.getInstance()
				.getHeight() / 2));
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		groupLayout = new GroupLayout(contentPane);
		this.setContentPane(contentPane);
		add = new JButton("Add PDF");
		remove = new JButton("Remove PDF");
		close = new JButton("Close");
		view = new JButton("View PDF");
		
		// These BorderLayout constraints do not decide placement once setGroupLayout installs the
		// GroupLayout, which positions all four buttons itself.
		contentPane.add(add, BorderLayout.SOUTH);
		contentPane.add(remove, BorderLayout.SOUTH);
		// getScrollPane must run here, before setGroupLayout, because the layout reads the
		// scrollPane field and listModel is only created along this path.
		contentPane.add(getScrollPane(), BorderLayout.CENTER);
		this.gap = 20;// the offset gap
		
		setGroupLayout();
		
		// set the FileFilter and initialization
		chooser = new JFileChooser();
		chooser.addChoosableFileFilter(new FileNameExtensionFilter("PDF Documents", "pdf"));
		chooser.setMultiSelectionEnabled(true);// ensure multi-selection
		chooser.setAcceptAllFileFilterUsed(false);// hide all file filter
		
		filePaths = new HashMap<String, String>();
		first = true;
		setActionListeners();
	}
	
	public static BatchListWindow getInstance() {
		if (instance == null) {
			instance = new BatchListWindow();
		}
		return instance;
	}
	
	private void setActionListeners() {
		// ADD
		add.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Blocks until the dialog closes; cancelling or an error leaves the list and map
				// untouched.
				int returnVal = chooser.showOpenDialog(contentPane);
				
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File[] files = chooser.getSelectedFiles();
					
					for (int i = 0; i < files.length; i++) {
						// Duplicates are detected by exact path string; each rejected file gets
						// its own warning, while the rest of the selection is still added.
						if (!listModel.contains(files[i].getPath())) {
							filePaths.put(files[i].getPath(), files[i].getName());
							listModel.addElement(files[i].getPath());
						}
						else {// the PDF is already in the list
							Messages.customWarning(contentPane, "This PDF is already in the batch list.");
						}
					}
					// files[0] is opened from the first approved selection only; first then stays
					// false for the window's lifetime, since the singleton is never rebuilt.
					if (first) {// opens the first inputed PDF
						ProgramPanel.getInstance().openDocument(files[0].getPath());
						first = false;
					}
					
					// Runs after every approved selection, even one made only of duplicates, so
					// actions and tools are enabled whenever the dialog is approved.
					ProgramPanel.getInstance().enableAllActions();
					ProgramPanel.getInstance().enableTools();
					
					// disable the open action
					for (BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.File)) {
						if (action instanceof ActionOpen) {

							action.setEnabled(false);
						}
					}
				}
			}
		});
		
		// REMOVE
		remove.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Selected entries matching the opened document's path stay in both the list and
				// the map and produce a warning naming the file; other selected entries are
				// removed from both.
				for (String selected : inputList.getSelectedValuesList()) {
					if (selected != OpenedDocument.getInstance().getFilePath()) {// is
																					// not
																					// the
																					// currently
																					// open
																					// PDF
						filePaths.remove(selected);
						listModel.removeElement(selected);
					}
					else {
						if (selected != null && selected == OpenedDocument.getInstance().getFilePath()) {
							Messages.customWarning(contentPane, filePaths.get(selected) + " is currently opened.");
						}
					}
				}
			}
		});
		
		// CLOSE
		close.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Hiding then disposing releases the native window, but the singleton keeps the
				// object, so a later getInstance returns this same frame with its list intact.
				BatchListWindow.this.setVisible(false);
				BatchListWindow.this.dispose();
			}
		});
		
		// VIEW
		view.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// With nothing selected the button does nothing and no dialog is shown.
				if (inputList.getSelectedValue() != null) {
					int result = JOptionPane.showConfirmDialog(BatchListWindow.getInstance(),
							"All tools setting will be lost. Do you wish to continue?", "alert",
							JOptionPane.OK_CANCEL_OPTION);
					
					// The dialog offers OK and Cancel; OK returns 0, the same constant as
					// YES_OPTION, so OK opens the selected path in the main panel.
					if (result == JOptionPane.YES_OPTION) {
						ProgramPanel.getInstance().openDocument(inputList.getSelectedValue());
					}
				}
			}
		});
	}
	
	/**
	 * Reads listModel, which is non-null once the constructor has run.
	 */
	public boolean listIsEmpty() {
		return listModel.isEmpty();
	}
	
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setViewportView(getList());
		}
		return scrollPane;
	}
	
	private JList<String> getList() {
		if (inputList == null) {
			inputList = new JList<String>();
			listModel = new DefaultListModel<String>();
			inputList.setModel(listModel);
		}
		return inputList;
	}
	
	/**
	 * Returns the live map, not a copy, so callers see and can change the same path-to-name
	 * entries the window uses.
	 */
	public HashMap<String, String> getFilePaths() {
		return filePaths;
	}
	
	/**
	 * Horizontally: a 20-pixel gap, then a column holding the scroll pane over a button row, then
	 * another gap; in the row an unbounded preferred gap pushes View, Remove and Add to the right
	 * edge while Close stays left. Vertically: gap, scroll pane, gap, baseline-aligned buttons,
	 * gap. scrollPane must already exist when this runs.
	 */
	private void setGroupLayout() {
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(
						groupLayout
								.createSequentialGroup()
								.addGap(gap)
								.addGroup(
										groupLayout
												.createParallelGroup(Alignment.LEADING)
												.addComponent(scrollPane)
												.addGroup(
														groupLayout
																.createSequentialGroup()
																.addComponent(close)
																.addPreferredGap(ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
																.addComponent(view).addComponent(remove)
																.addComponent(add))).addGap(gap)));
		
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING).addGroup(
				groupLayout
						.createSequentialGroup()
						.addGap(gap)
						.addComponent(scrollPane)
						.addGap(gap)
						.addGroup(
								groupLayout.createParallelGroup(Alignment.BASELINE).addComponent(close)
										.addComponent(view).addComponent(remove).addComponent(add)).addGap(gap)));
		
		// JFrame.setLayout forwards to the content pane, which is the panel this GroupLayout was
		// created for.
		this.setLayout(groupLayout);
	}
}
