/*
 * Builds one shared Swing side panel where the user picks single-document or batch processing, and
 * single or multiple tools. In multiple-tools mode the user either picks up to five tools from
 * combo boxes or manages an ordered list of DataHolder entries. Radio buttons and combo boxes
 * write their choices into the shared Settings instance, and updateAttributes, updateSettingsData
 * and advancedModeChanged carry settings back onto the widgets. Registered BaseSidePanel instances
 * are told which of their buttons to enable, and Open, Export and Edit hand work to
 * BatchListWindow and ProgramPanel. The constructor must create every component before
 * setGroupLayout and setActionListeners read them.
 */
package gui.panels;

import gui.MessengerSettings;
import gui.Settings;
import gui.actions.ActionOpen;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.enums.ActionEnum;
import gui.enums.MenuEnum;
import gui.interfaces.ISettingsAdvancedListener;
import gui.interfaces.ISidePanel;
import gui.windows.BatchListWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * The DefaultSidePanel class. This panel is the default side panel of the program's GUI.
 * It allows the user to change the processing mode (batch or single document) and the tools to be used.
 */
@SuppressWarnings("serial")
public class DefaultSidePanel extends JPanel implements ISidePanel, ISettingsAdvancedListener {
	
	/**
	 * The singleton instance of the DefaultSidePanel.
	 */
	private static DefaultSidePanel instance;
	
	/**
	 * Header label.
	 */
	private JLabel title;
	
	/**
	 * GroupLayout of the panel.
	 */
	private GroupLayout groupLayout;
	
	/**
	 * Gap and separation size between the layout items.
	 */
	private int gap, separatorH, separatorV;
	
	/**
	 * Document specific buttons and labels.
	 */
	private JButton open, export, up, down, edit, remove;
	/**
	 * processingLbl and toolLbl are given the enlarged title font, while listLbl and toolsLbl keep
	 * the default font.
	 */
	private JLabel processingLbl, toolLbl, listLbl, toolsLbl;
	
	/**
	 * RadioButtons. One for each processing and tools use mode.
	 */
	private JRadioButton btnSingle, btnBatch, btnSingleTool, btnMultiple;
	
	/**
	 * ComboBoxes and their labels.
	 */
	private JLabel toolOneLbl, toolTwoLbl, toolThreeLbl, toolFourLbl, toolFiveLbl;
	/**
	 * Each box starts with "None" followed by every ActionEnum except Split. After any selection
	 * change, updateValues rebuilds all five models so that a tool chosen in one box is no longer
	 * offered in the others.
	 */
	private JComboBox<String> toolOne, toolTwo, toolThree, toolFour, toolFive;
	
	/**
	 * List of the currently selected tools.
	 */
	private List<String> selectedValues;
	
	/**
	 * The program settings.
	 */
	private Settings settings;
	
	/**
	 * The ActionOpen instance.
	 */
	private ActionOpen actionOpen;
	
	/**
	 * List of the BaseSidePanel instances.
	 */
	private List<BaseSidePanel> listeners;
	
	/**
	 * JPanels with the tools lists.
	 */
	private JPanel toolsPanel, basicPanel, advancedPanel;
	
	/**
	 * Scroll pane.
	 */
	private JScrollPane scrollPane;
	
	/**
	 * List of the advanced tools.
	 */
	private JList<DataHolder> dataHolderList;
	
	/**
	 * Model of the list of the advanced tools.
	 */
	private DefaultListModel<DataHolder> listModel;

	/**
	 * Creates a new instance of this class.
	 * Builds all the necessary components and sets settings.
	 */
	private DefaultSidePanel() {
		// The GroupLayout is created here but is only installed on the panel when setGroupLayout
		// runs at the end of the constructor.
		this.setBackground(Color.DARK_GRAY);
		groupLayout = new GroupLayout(this);
		
		// These are pixel spacings: gap is the outer margin and section spacing, separatorH
		// indents labels, and separatorV spaces rows. setupBasicPanel reads gap, so these values
		// must be set before it runs.
		gap = 20;
		separatorH = 5;
		separatorV = 10;
		
		title = new JLabel("Side Preferences Panel");
		title.setForeground(Color.WHITE);
		Font labelFont = title.getFont();
		// The title is 1.5 times the default font size, cut to an int, so a default of 12 gives
		// 18.
		title.setFont(new Font(labelFont.getName(), Font.PLAIN, (int)(labelFont.getSize() * 1.5f)));
		
		processingLbl = new JLabel("Processing");
		processingLbl.setForeground(Color.WHITE);
		// The font is read after the resize, so the section headers share the title's enlarged
		// size.
		Font titleFont = title.getFont();
		processingLbl.setFont(titleFont);
		
		btnSingle = new JRadioButton("Single Document");
		btnSingle.setForeground(Color.WHITE);
		btnSingle.setBackground(Color.DARK_GRAY);
		// The radio buttons are not in a ButtonGroup, so keeping them mutually exclusive is done
		// by hand in the listeners and in updateAttributes.
		btnSingle.setSelected(true);
		
		btnBatch = new JRadioButton("Batch Processing");
		btnBatch.setForeground(Color.WHITE);
		btnBatch.setBackground(Color.DARK_GRAY);
		btnBatch.setSelected(false);
		
		listLbl = new JLabel("Batch List Of PDF Documents:");
		listLbl.setForeground(Color.WHITE);
		
		open = new JButton("Open");
		// Open is enabled only while batch processing is selected.
		open.setEnabled(false);
		
		toolLbl = new JLabel("Tools");
		toolLbl.setForeground(Color.WHITE);
		toolLbl.setFont(titleFont);
		
		btnSingleTool = new JRadioButton("Single Tool");
		btnSingleTool.setForeground(Color.WHITE);
		btnSingleTool.setBackground(Color.DARK_GRAY);
		btnSingleTool.setSelected(true);
		// Both tool-mode buttons stay disabled until enableTools is called, so the combo boxes and
		// list cannot be switched on before then.
		btnSingleTool.setEnabled(false);
		
		btnMultiple = new JRadioButton("Multiple Tools");
		btnMultiple.setForeground(Color.WHITE);
		btnMultiple.setBackground(Color.DARK_GRAY);
		btnMultiple.setSelected(false);
		btnMultiple.setEnabled(false);
		
		toolsLbl = new JLabel("Select which tools to use");
		toolsLbl.setForeground(Color.WHITE);
		
		// The list starts empty, so the first getToolsList call excludes no tools.
		selectedValues = new ArrayList<String>();
		
		// Order matters here: the basic panel lays out the combo boxes, and the advanced panel
		// creates the list and the up, down, edit and remove buttons that setActionListeners later
		// uses.
		setupComboBoxes();
		setupBasicPanel();
		setupAdvancedPanel();
		
		toolsPanel = new JPanel();
		toolsPanel.setLayout(new BorderLayout());
		toolsPanel.setBackground(Color.DARK_GRAY);
		// The basic panel is shown first, and advancedModeChanged swaps it with the advanced
		// panel.
		toolsPanel.add(basicPanel, BorderLayout.CENTER);
		
		export = new JButton("Export");
		export.setEnabled(false);
		
		// The panel registers with Settings, then pushes the initial radio state (single document,
		// single tool) into it.
		Settings.addListener(this);
		settings = Settings.getInstance();
		settings.setBatchProcessing(btnBatch.isSelected());
		settings.setMultipleTools(btnMultiple.isSelected());
		
		// setButtonsEnabled iterates this list, so the list must exist before any call to that
		// method.
		listeners = new ArrayList<BaseSidePanel>();
		
		// The layout is built after every component exists, and listeners are attached last, so
		// the addItem calls in setupComboBoxes do not trigger settings writes.
		setGroupLayout();
		setActionListeners();
	}
	
	/**
	 * Method used to get the singleton instance of the DefaultSidePanel.
	 * If it isn't initialized yet, it initializes it.
	 * @return The singleton instance of the DefaultSidePanel.
	 */
	public static DefaultSidePanel getInstance() {
		// The panel is created on the first call, and later calls return the same panel.
		if(instance == null)
			instance = new DefaultSidePanel();
		return instance;
	}
	
	/**
	 * Method used to setup the ComboBoxes.
	 * Adds one ComboBox for each tool and the labels.
	 */
	private void setupComboBoxes() {
		// Each box starts disabled and is enabled only when multiple tools are selected.
		toolOneLbl = new JLabel("Tool 1:");
		toolOneLbl.setForeground(Color.WHITE);
		toolOne = new JComboBox<String>();
		toolOne.setEnabled(false);
		
		toolTwoLbl = new JLabel("Tool 2:");
		toolTwoLbl.setForeground(Color.WHITE);
		toolTwo = new JComboBox<String>();
		toolTwo.setEnabled(false);
		
		toolThreeLbl = new JLabel("Tool 3:");
		toolThreeLbl.setForeground(Color.WHITE);
		toolThree = new JComboBox<String>();
		toolThree.setEnabled(false);
		
		toolFourLbl = new JLabel("Tool 4:");
		toolFourLbl.setForeground(Color.WHITE);
		toolFour = new JComboBox<String>();
		toolFour.setEnabled(false);
		
		toolFiveLbl = new JLabel("Tool 5:");
		toolFiveLbl.setForeground(Color.WHITE);
		toolFive = new JComboBox<String>();
		toolFive.setEnabled(false);
		
		// "None" is added first, so it is the initial selection of every box. With Split skipped,
		// a box holds one entry per other ActionEnum plus "None".
		List<String> toolsList = new ArrayList<String>();
		toolsList.add("None");
		for(ActionEnum ae : ActionEnum.values()) {
			if(ae != ActionEnum.Split)
				toolsList.add(ae.toString());
		}
		
		// The same entries are added to all five boxes.
		for(String s : toolsList) {
			toolOne.addItem(s);
			toolTwo.addItem(s);
			toolThree.addItem(s);
			toolFour.addItem(s);
			toolFive.addItem(s);
		}
	}
	
	/**
	 * Getter for the ScrollPane that contains the advanced list.
	 * @return The ScrollPane that contains the advanced list.
	 */
	private JScrollPane getScrollPane() {
		// The scroll pane is created once; it always shows a vertical scrollbar and asks for 100
		// by 150 pixels.
		if(scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			// getList creates both dataHolderList and listModel, so this call also initialises
			// those fields.
			scrollPane.setViewportView(getList());
			scrollPane.setPreferredSize(new Dimension(100, 150));
		}
		return scrollPane;
	}
	
	/**
	 * JList which contains the tools to be used.
	 * @return The JList that contains the tools.
	 */
	private JList<DataHolder> getList() {
		// The list and its model are created together, so listModel is non-null whenever
		// dataHolderList is.
		if(dataHolderList == null) {
			dataHolderList = new JList<DataHolder>();
			listModel = new DefaultListModel<DataHolder>();
			dataHolderList.setModel(listModel);
		}
		return dataHolderList;
	}
	
	/**
	 * Adds a new tool to the list.
	 * @param element Tool to be added to the list.
	 */
	public void addToolToList(DataHolder element) {
		// This appends at the end of the list. listModel exists once the constructor has run
		// setupAdvancedPanel.
		listModel.addElement(element);
	}
	
	/**
	 * Updates the element in a specific index.
	 * @param element New element.
	 * @param tmpHolderIndex Index of the new element in the list.
	 */
	public void updateToolinList(DataHolder element, int tmpHolderIndex) {
		// The index must lie between 0 and size minus 1, or DefaultListModel throws
		// ArrayIndexOutOfBoundsException.
		listModel.setElementAt(element, tmpHolderIndex);
	}

	/**
	 * Method used to update all the ComboBoxes.
	 * Stores the selected tools and refreshes every ComboBox.
	 */
	private void updateValues() {
		// The selection of all five boxes is captured before any model is rebuilt, so each rebuilt
		// box excludes the tools chosen in every box, including the ones rebuilt earlier.
		List<String> tmpList = new ArrayList<String>();
		
		tmpList.add(toolOne.getSelectedItem().toString());
		tmpList.add(toolTwo.getSelectedItem().toString());
		tmpList.add(toolThree.getSelectedItem().toString());
		tmpList.add(toolFour.getSelectedItem().toString());
		tmpList.add(toolFive.getSelectedItem().toString());
		
		// The list is replaced as a whole and may hold "None" several times. getToolsList only
		// checks ActionEnum names against it.
		selectedValues = tmpList;
		
		// Each box is rebuilt around its own current selection.
		updateComboBox(toolOne);
		updateComboBox(toolTwo);
		updateComboBox(toolThree);
		updateComboBox(toolFour);
		updateComboBox(toolFive);
	}
	
	/**
	 * Updates a single ComboBox with the selected list.
	 * @param tool ComboBox to be updated with the list.
	 */
	private void updateComboBox(JComboBox<String> tool) {
		// The selection is read before the model is replaced. A new DefaultComboBoxModel selects
		// its first added element, and getToolsList puts the current choice first, so the box
		// keeps its choice.
		String selectedItem = tool.getSelectedItem().toString();
		DefaultComboBoxModel<String> model = new DefaultComboBoxModel<String>();
		for(String s : getToolsList(selectedItem))
			model.addElement(s);
		tool.setModel(model);
	}
	
	/**
	 * Gets the list of tools.
	 * @param selected Selected string.
	 * @return Tools List.
	 */
	private List<String> getToolsList(String selected) {
		// The result is the current selection, then "None" unless the selection already is "None",
		// then every non-Split tool absent from selectedValues. For example, with the boxes
		// holding A, None, None, None, None, box one gets A, None and all other tools, while box
		// two gets None and every tool except A.
		List<String> toolsList = new ArrayList<String>();
		toolsList.add(selected);
		if(selected != "None")
			toolsList.add("None");
		for(ActionEnum ae : ActionEnum.values())
			if(!selectedValues.contains(ae.toString()) && ae != ActionEnum.Split)
				toolsList.add(ae.toString());
		
		return toolsList;
	}
	
	/**
	 * Method used to set action listeners.
	 */
	private void setActionListeners() {
		// ComboBox listeners
		toolOne.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Each combo box listener stores its converted choice in settings and then
				// refreshes all five boxes.
				settings.setToolOne(stringToActionEnum(toolOne.getSelectedItem().toString()));
				updateValues();
			}
		});
		
		toolTwo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setToolTwo(stringToActionEnum(toolTwo.getSelectedItem().toString()));
				updateValues();
			}
		});
		
		toolThree.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setToolThree(stringToActionEnum(toolThree.getSelectedItem().toString()));
				updateValues();
			}
		});
		
		toolFour.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setToolFour(stringToActionEnum(toolFour.getSelectedItem().toString()));
				updateValues();
			}
		});
		
		toolFive.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setToolFive(stringToActionEnum(toolFive.getSelectedItem().toString()));
				updateValues();
			}
		});
		
		// Batch Radiobutton selection listener
		btnBatch.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// An ungrouped radio button toggles off when clicked again, so this branch
				// re-selects it. The mode switch happens only when the other button was the
				// selected one.
				if(!btnSingle.isSelected())
					btnBatch.setSelected(true);
				else {
					btnBatch.setSelected(true);
					btnSingle.setSelected(false);
					
					settings.setBatchProcessing(true);
					
					// In batch mode the panel's Open button is enabled and the File menu's
					// ActionOpen is disabled. actionOpen is fetched from ProgramPanel on first
					// need.
					open.setEnabled(true);
					if(actionOpen == null)
						getActionOpenInstance();
					actionOpen.setEnabled(false);
				}
			}
		});
		
		// Single Radiobutton selection listener
		btnSingle.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!btnBatch.isSelected())
					btnSingle.setSelected(true);
				else {
					btnSingle.setSelected(true);
					btnBatch.setSelected(false);
					
					settings.setBatchProcessing(false);
					
					open.setEnabled(false);
					if(actionOpen == null)
						getActionOpenInstance();
					actionOpen.setEnabled(true);
				}
			}
		});
		
		// Multiple Radiobutton selection listener
		btnMultiple.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// This uses the same re-select guard as the processing buttons.
				if(!btnSingleTool.isSelected())
					btnMultiple.setSelected(true);
				else {
					btnMultiple.setSelected(true);
					btnSingleTool.setSelected(false);
					
					settings.setMultipleTools(true);
					
					// Multiple-tools mode enables the combo boxes, the list and its buttons, and
					// Export, then updates the other side panels.
					toolOne.setEnabled(true);
					toolTwo.setEnabled(true);
					toolThree.setEnabled(true);
					toolFour.setEnabled(true);
					toolFive.setEnabled(true);
					up.setEnabled(true);
					down.setEnabled(true);
					edit.setEnabled(true);
					remove.setEnabled(true);
					// The list is white while active and LIGHT_GRAY while disabled.
					dataHolderList.setBackground(Color.WHITE);
					dataHolderList.setEnabled(true);
					export.setEnabled(true);
					setButtonsEnabled();
				}
			}
		});
		
		// Single Tool Radiobutton selection listener
		btnSingleTool.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if(!btnMultiple.isSelected())
					btnSingleTool.setSelected(true);
				else {
					btnSingleTool.setSelected(true);
					btnMultiple.setSelected(false);
					
					settings.setMultipleTools(false);
					
					// The single-tool branch reverses every enable from the multiple-tools branch.
					toolOne.setEnabled(false);
					toolTwo.setEnabled(false);
					toolThree.setEnabled(false);
					toolFour.setEnabled(false);
					toolFive.setEnabled(false);
					up.setEnabled(false);
					down.setEnabled(false);
					edit.setEnabled(false);
					remove.setEnabled(false);
					dataHolderList.setBackground(Color.LIGHT_GRAY);
					dataHolderList.setEnabled(false);
					export.setEnabled(false);
					setButtonsEnabled();
				}
			}
		});
		
		// Open button listener
		open.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The batch window is packed to its preferred size each time before it is shown.
				BatchListWindow batchWindow = BatchListWindow.getInstance();
				batchWindow.pack();
				batchWindow.setVisible(true);
			}
		});
		
		// Export button listener
		export.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Advanced mode exports the DataHolder entries in their displayed order; basic
				// mode exports the combo choices in box order one to five.
				if(settings.isAdvancedMode()) {
					List<DataHolder> dmList = new ArrayList<DataHolder>();
					for(int i = 0; i < listModel.getSize(); i++)
						dmList.add(listModel.getElementAt(i));
					
					ProgramPanel.getInstance().exportMultipleAdvanced(e, dmList);
				}
				else {
					List<ActionEnum> toolList = new ArrayList<ActionEnum>();
					// Boxes set to "None" are left out, so the exported list holds between zero
					// and five tools.
					if(toolOne.getSelectedItem() != "None")
						toolList.add(stringToActionEnum(toolOne.getSelectedItem().toString()));
					
					if(toolTwo.getSelectedItem() != "None")
						toolList.add(stringToActionEnum(toolTwo.getSelectedItem().toString()));
					
					if(toolThree.getSelectedItem() != "None")
						toolList.add(stringToActionEnum(toolThree.getSelectedItem().toString()));
					
					if(toolFour.getSelectedItem() != "None")
						toolList.add(stringToActionEnum(toolFour.getSelectedItem().toString()));
					
					if(toolFive.getSelectedItem() != "None")
						toolList.add(stringToActionEnum(toolFive.getSelectedItem().toString()));
					
					ProgramPanel.getInstance().exportMultiple(e, toolList);
				}
			}
		});
		
		// Up button listener  
		up.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The position is found by equals. It stays 0 if nothing matches, and with
				// repeated equal entries the last match wins.
				DataHolder selected = dataHolderList.getSelectedValue();
				// Without a selection there is nothing to move or edit.
				if(selected == null)
					return;
				int index = 0;
				for(int i = 0; i < listModel.size(); i++)
					if(selected.equals(listModel.getElementAt(i)))
						index = i;
				// The entry is swapped with the one above, and the selection follows it so
				// repeated clicks keep moving the same entry. For example, [A, B, C] with C
				// selected gives index 2, then [A, C, B] with index 1 selected. The first entry
				// does not move.
				if(index > 0) {
					DataHolder previous = listModel.getElementAt(index - 1);
					listModel.set(index - 1, selected);
					listModel.set(index, previous);
					dataHolderList.setSelectedIndex(index - 1);
				}
			}
		});
		
		// Down button listener
		down.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DataHolder selected = dataHolderList.getSelectedValue();
				if(selected == null)
					return;
				int index = 0;
				for(int i = 0; i < listModel.size(); i++)
					if(selected.equals(listModel.getElementAt(i)))
						index = i;
				// This mirrors the up button: the entry swaps with the one below, and the last
				// entry does not move.
				if(index < listModel.size() - 1) {
					DataHolder next = listModel.getElementAt(index + 1);
					listModel.set(index + 1, selected);
					listModel.set(index, next);
					dataHolderList.setSelectedIndex(index + 1);
				}
			}
		});
		
		// Remove button listener
		remove.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// removeElement removes only the first entry equal to the selection, and nothing
				// changes if none matches.
				listModel.removeElement(dataHolderList.getSelectedValue());
			}
		});
		
		// Edit button listener
		edit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				DataHolder selected = dataHolderList.getSelectedValue();
				if(selected == null)
					return;
				// The index is found the same way as for the up button, by the last equal entry,
				// and is passed to ProgramPanel with the entry.
				int index = 0;
				for(int i = 0; i < listModel.size(); i++)
					if(selected.equals(listModel.getElementAt(i)))
						index = i;
				
				ProgramPanel.getInstance().viewTool(dataHolderList.getSelectedValue(), index, e);
			}
		});
	}
	
	/**
	 * Method to convert a String into an ActionEnum.
	 * @param name Name of the tool.
	 * @return ActionEnum with that name.
	 */
	private ActionEnum stringToActionEnum(String name) {
		// Each enum's toString is compared with name. The method returns null when none matches,
		// and callers store that result in settings or add it to the export list.
		for(ActionEnum ae : ActionEnum.values()) {
			if(ae.toString() == name)
				return ae;
		}
		return null;
	}
	
	/**
	 * Adds a BaseSidePanel as a listener of actions in this panel.
	 * @param panel BaseSidePanel instance.
	 */
	public void addPanelListener(BaseSidePanel panel) {
		// Duplicates are not checked, so a panel added twice is notified twice by
		// setButtonsEnabled.
		listeners.add(panel);
	}

	/**
	 * The method is required by the interface and does nothing.
	 */
	@Override
	public void applyChanges(ActionEvent e) {
		//Not needed
	}

	@Override
	public void cancelChanges(ActionEvent e) {
		//Not needed
	}

	@Override
	public void updateSettingsData(MessengerSettings messengerSettings) {
		// All seven values are copied from the messenger into settings. The widgets are not
		// touched here; updateAttributes refreshes them.
		settings.setBatchProcessing(messengerSettings.batchProcessing);
		settings.setMultipleTools(messengerSettings.multipleTools);
		settings.setToolOne(messengerSettings.toolOne);
		settings.setToolTwo(messengerSettings.toolTwo);
		settings.setToolThree(messengerSettings.toolThree);
		settings.setToolFour(messengerSettings.toolFour);
		settings.setToolFive(messengerSettings.toolFive);
	}

	@Override
	public void advancedModeChanged() {
		// The center of toolsPanel is swapped, then the outer layout is rebuilt, because
		// setGroupLayout fixes toolsPanel's height from its preferred size at build time. validate
		// then lays out the new tree.
		toolsPanel.removeAll();
		if(settings.isAdvancedMode())
			toolsPanel.add(advancedPanel, BorderLayout.CENTER);
		else
			toolsPanel.add(basicPanel, BorderLayout.CENTER);
		setButtonsEnabled();
		setGroupLayout();
		validate();
	}
	
	@Override
	public void updateAttributes() {
		// The settings are mirrored onto the radio pairs, then the same enable states as the radio
		// listeners are applied.
		btnBatch.setSelected(settings.isBatchProcessing());
		btnSingle.setSelected(!settings.isBatchProcessing());
		
		btnMultiple.setSelected(settings.isMultipleTools());
		btnSingleTool.setSelected(!settings.isMultipleTools());
		
		if(btnSingle.isSelected()) {
			// The derived batch flag is written back, so settings always match the selected
			// button.
			settings.setBatchProcessing(false);
			
			open.setEnabled(false);
			// actionOpen is fetched here too, because this path can run before any radio click.
			if(actionOpen == null)
				getActionOpenInstance();
			actionOpen.setEnabled(true);
		}
		else {
			settings.setBatchProcessing(true);
			
			open.setEnabled(true);
			if(actionOpen == null)
				getActionOpenInstance();
			actionOpen.setEnabled(false);
		}
		
		// These enable and disable lists match the multiple-tools and single-tool listeners
		// exactly.
		if(btnMultiple.isSelected()) {
			toolOne.setEnabled(true);
			toolTwo.setEnabled(true);
			toolThree.setEnabled(true);
			toolFour.setEnabled(true);
			toolFive.setEnabled(true);
			up.setEnabled(true);
			down.setEnabled(true);
			edit.setEnabled(true);
			remove.setEnabled(true);
			dataHolderList.setBackground(Color.WHITE);
			dataHolderList.setEnabled(true);
			export.setEnabled(true);
		}
		else {
			toolOne.setEnabled(false);
			toolTwo.setEnabled(false);
			toolThree.setEnabled(false);
			toolFour.setEnabled(false);
			toolFive.setEnabled(false);
			up.setEnabled(false);
			down.setEnabled(false);
			edit.setEnabled(false);
			remove.setEnabled(false);
			dataHolderList.setBackground(Color.LIGHT_GRAY);
			dataHolderList.setEnabled(false);
			export.setEnabled(false);
		}
		
		// Only non-null tools are applied. setSelectedItem fires the box's listener, which writes
		// back to settings and refreshes the boxes. A name not in the box's current model, such as
		// one chosen in another box, leaves the selection unchanged.
		if(settings.getToolOne() != null)
			toolOne.setSelectedItem(settings.getToolOne().toString());
		
		if(settings.getToolTwo() != null)
			toolTwo.setSelectedItem(settings.getToolTwo().toString());
		
		if(settings.getToolThree() != null)
			toolThree.setSelectedItem(settings.getToolThree().toString());
		
		if(settings.getToolFour() != null)
			toolFour.setSelectedItem(settings.getToolFour().toString());
		
		if(settings.getToolFive() != null)
			toolFive.setSelectedItem(settings.getToolFive().toString());
		
		// Other side panels are updated from the freshly applied settings.
		setButtonsEnabled();
	}
	
	/**
	 * Method to setup the basic panel that contains the basic tools
	 * with fixed ComboBoxes.
	 */
	private void setupBasicPanel() {
		// Each row is indented gap*2, or 40 pixels, then shows the label, a 20-pixel gap and the
		// combo box. The rows are stacked and aligned on their baselines.
		basicPanel = new JPanel();
		basicPanel.setBackground(Color.DARK_GRAY);
		
		GroupLayout gLayout = new GroupLayout(basicPanel);
		gLayout.setHorizontalGroup(
				gLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(gLayout.createSequentialGroup()
								.addGap(gap*2)
								.addComponent(toolOneLbl)
								.addGap(gap)
								.addComponent(toolOne))
						.addGroup(gLayout.createSequentialGroup()
								.addGap(gap*2)
								.addComponent(toolTwoLbl)
								.addGap(gap)
								.addComponent(toolTwo))
						.addGroup(gLayout.createSequentialGroup()
								.addGap(gap*2)
								.addComponent(toolThreeLbl)
								.addGap(gap)
								.addComponent(toolThree))
						.addGroup(gLayout.createSequentialGroup()
								.addGap(gap*2)
								.addComponent(toolFourLbl)
								.addGap(gap)
								.addComponent(toolFour))
						.addGroup(gLayout.createSequentialGroup()
								.addGap(gap*2)
								.addComponent(toolFiveLbl)
								.addGap(gap)
								.addComponent(toolFive))));

		gLayout.setVerticalGroup(
				gLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gLayout.createSequentialGroup()
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(toolOneLbl)
								.addComponent(toolOne))
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(toolTwoLbl)
								.addComponent(toolTwo))
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(toolThreeLbl)
								.addComponent(toolThree))
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(toolFourLbl)
								.addComponent(toolFour))
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(toolFiveLbl)
								.addComponent(toolFive))));
		
		basicPanel.setLayout(gLayout);
	}
	
	/**
	 * Method to setup the advanced panel with the advanced tools
	 * manager.
	 */
	private void setupAdvancedPanel() {
		// The list sits above a row of up, down, remove and edit buttons.
		advancedPanel = new JPanel();
		advancedPanel.setBackground(Color.DARK_GRAY);
		
		// This call is made only for its side effect of creating scrollPane, dataHolderList and
		// listModel, which the next lines use.
		getScrollPane();
		
		up = new JButton("\u00e2\u2020\u2018");
		down = new JButton("\u00e2\u2020\u201c");
		edit = new JButton("Edit");
		remove = new JButton("x");
		
		up.setEnabled(false);
		down.setEnabled(false);
		edit.setEnabled(false);
		remove.setEnabled(false);
		// The whole list area starts disabled and LIGHT_GRAY, matching the initial single-tool
		// mode.
		scrollPane.setEnabled(false);
		dataHolderList.setBackground(Color.LIGHT_GRAY);
		dataHolderList.setSelectionBackground(Color.GRAY);
		dataHolderList.setEnabled(false);
		
		GroupLayout gLayout = new GroupLayout(advancedPanel);
		
		gLayout.setHorizontalGroup(
				gLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(scrollPane)
						.addGroup(gLayout.createSequentialGroup()
								.addComponent(up)
								.addComponent(down)
								.addComponent(remove)
								.addComponent(edit))));
		
		gLayout.setVerticalGroup(
				gLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(gLayout.createSequentialGroup()
						.addComponent(scrollPane)
						.addGroup(gLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(up)
								.addComponent(down)
								.addComponent(remove)
								.addComponent(edit))));
		
		advancedPanel.setLayout(gLayout);
	}
	
	/**
	 * Enables the radio buttons that choose between single and multiple tools.
	 */
	public void enableTools() {
		// Until this is called, users cannot switch between single and multiple tools.
		btnSingleTool.setEnabled(true);
		btnMultiple.setEnabled(true);
	}
	
	/**
	 * Enables (or disables) the other panel's button according to their finality.
	 */
	private void setButtonsEnabled() {
		// Other panels get their advanced controls only in advanced mode with multiple tools, and
		// keep export only in single-tool mode. For example, advanced mode with multiple tools
		// gives advanced true and export false.
		for(BaseSidePanel bsp : listeners) {
			bsp.changeAdvancedEnabled(settings.isAdvancedMode() && settings.isMultipleTools());
			bsp.changeExportEnabled(!settings.isMultipleTools());
		}
	}
	
	/**
	 * Gets an instance of the ActionOpen class
	 * for future enablement/disablement of the open button.
	 */
	private void getActionOpenInstance() {
		// The File menu's actions are scanned for an ActionOpen; if several are present the last
		// one is kept, and if there is none actionOpen stays null.
		for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.File))
			if(action instanceof ActionOpen)			
				this.actionOpen = (ActionOpen) action;
	}
	
	/**
	 * After the attributes are set-up, this sets the layout of the side panel.
	 */
	private void setGroupLayout() {
		// There is a 20-pixel margin on each side and labels are indented 5 pixels. toolsPanel
		// stretches with a trailing gap of separatorH minus 5, which is 0. Expanding gaps push
		// Open and Export to the right edge.
		groupLayout.setHorizontalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addGap(gap)
								.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(title))
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(processingLbl))
										.addComponent(btnSingle)
										.addComponent(btnBatch)
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(listLbl)
												.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(open))
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(toolLbl))
										.addComponent(btnSingleTool)
										.addComponent(btnMultiple)
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(toolsLbl))
										.addGroup(groupLayout.createSequentialGroup()
												.addGap(separatorH)
												.addComponent(toolsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addGap(separatorH - 5))
										.addGroup(groupLayout.createSequentialGroup()
												.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(export)))
								.addGap(gap)));
		// toolsPanel's height is fixed at the preferred height it has at this moment, so this
		// layout must be rebuilt after the inner panel changes.
		groupLayout.setVerticalGroup(
				groupLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(groupLayout.createSequentialGroup()
								.addGap(gap)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(title))
								.addGap(separatorV)
								.addGap(gap)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(processingLbl))
								.addGap(separatorV)
								.addComponent(btnSingle)
								.addGap(separatorV)
								.addComponent(btnBatch)
								.addGap(separatorV * 2)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(listLbl)
										.addComponent(open))
								.addGap(gap)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(toolLbl))
								.addGap(separatorV)
								.addComponent(btnSingleTool)
								.addGap(separatorV)
								.addComponent(btnMultiple)
								.addGap(separatorV * 2)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(toolsLbl))
								.addGap(separatorV)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(toolsPanel, GroupLayout.PREFERRED_SIZE, toolsPanel.getPreferredSize().height, GroupLayout.PREFERRED_SIZE))
								.addGap(gap)
								.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
										.addComponent(export))
								.addGap(gap)));
		// Reinstalling the layout applies the newly built groups.
		setLayout(groupLayout);
	}

	/**
	 * The panel does not react to a DataHolder update.
	 */
	@Override
	public void updateAttributes(DataHolder rdh) {
		//This update is not needed
	}

	/**
	 * The editing state is ignored by this panel.
	 */
	@Override
	public void setEditing(boolean editing) {
		//Not needed
	}
}
