/*
 * Side panel that picks a single split page with a spinner and shows the two output page ranges
 * that page produces. The spinner's change listener clamps the value, refreshes the range labels
 * and writes the page to the shared Settings. Reset and both updateAttributes paths set the
 * spinner value, so they reach that listener whenever the value actually changes. The upper bound
 * of lastPage - 1 is dropped in the listener and the holder path while Settings reports batch
 * processing or multiple tools. Export passes the spinner value to ProgramPanel.applySplit, and
 * addTool queues or updates a SplitDataHolder.
 */
package gui.panels;

import gui.MessengerSettings;
import gui.Settings;
import gui.actions.ActionSplit;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.dataHolders.SplitDataHolder;
import gui.enums.MenuEnum;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@SuppressWarnings("serial")
public class SplitSidePanel extends BaseSidePanel{
	
	private JLabel outputOneLabel;
	private JLabel outputTwoLabel;
	private JLabel rangeOneLabel;
	private JLabel rangeTwoLabel;
	private JLabel inputLabel;
	/**
	 * Captured once at construction from the open document.
	 */
	private int lastPage = ProgramPanel.getInstance().getNumOfPages();
	/**
	 * Default split point: lastPage / 2 rounded down (1 for two pages); it stays 0 when the
	 * document has fewer than two pages.
	 */
	private int middlePage;
	private JSpinner splitPage;
	private Settings settings;

	public SplitSidePanel() {
		super("Split PDF Tool");
		
		/* Initialize middlePage */
		if(lastPage == 2)
			middlePage = 1;
		else if(lastPage > 2)
			middlePage = lastPage / 2;
		
		/* Create objects */
		outputOneLabel = new JLabel("Output 1 page range:");
		outputOneLabel.setForeground(Color.WHITE);
		outputTwoLabel = new JLabel("Output 2 page range:");
		outputTwoLabel.setForeground(Color.WHITE);
		rangeOneLabel = new JLabel("1 - " + middlePage);
		rangeOneLabel.setForeground(Color.WHITE);
		rangeTwoLabel = new JLabel((middlePage + 1) + " - " + lastPage);
		rangeTwoLabel.setForeground(Color.WHITE);
		inputLabel = new JLabel("Select a split page:");
		inputLabel.setForeground(Color.WHITE);
		
		splitPage = new JSpinner();
		// The spinner uses a default number model with no bounds, and this value is set before the
		// change listener is attached, so it is not clamped.
		splitPage.setValue(middlePage);

		/* Observe settings */
		Settings.addListener(this);
		settings = Settings.getInstance();
		// Seeds Settings with the default split page before any user change.
		settings.setSplitPage(middlePage);
		
		/* Layout */
		setGroupLayout();
		
		/* Action Listeners */
		setActionListeners();
	}
	
	private void setActionListeners(){
		splitPage.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				// curValue is read once, before any clamping. The valid range is 1..lastPage-1, or
				// just 1 for a document of one page.
				// During batch processing or with multiple tools, only the lower bound applies,
				// because the split page may exceed this document's length. Each setValue fires
				// this listener again with the clamped value.
				int curValue = (int) splitPage.getValue();
				if(curValue < 1)
					splitPage.setValue(1);
				if(curValue > lastPage - 1 && !settings.isBatchProcessing() && !settings.isMultipleTools())
					splitPage.setValue(Math.max(1, lastPage - 1));
				splitPageChanged();
			}
		});
		reset.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Goes through the change listener, which updates the labels and Settings.
				splitPage.setValue(middlePage);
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
				// editing is switched by setEditing; in edit mode the entry at tmpHolderIndex is
				// replaced instead of added.
				if(!editing)
					addElement();
				else
					updateElement();
			}
		});
	}

	private void addElement() {
		// Built with no arguments; splitPageChanged has already written the current split page to
		// Settings.
		DefaultSidePanel.getInstance().addToolToList(new SplitDataHolder());
	}

	private void updateElement(){
		// tmpHolderIndex is the export-list position of the entry being edited.
		DefaultSidePanel.getInstance().updateToolinList(new SplitDataHolder(), tmpHolderIndex);
	}
	
	/* Update ranges when split page is changed */
	public void splitPageChanged(){
		//get current split page from spinner value
		int curValue = (int) splitPage.getValue();
		
		//change text of range labels
		rangeOneLabel.setText("1 - " + curValue);
		// In batch or multi-tool mode the split page may reach or pass this document's last page,
		// and the second range then names only the page after it. Example: 5 pages and split page
		// 6 give 7 - 7.
		if(settings.isBatchProcessing() || settings.isMultipleTools()){
			if(curValue >= lastPage)
				rangeTwoLabel.setText((curValue + 1) + " - " + (curValue + 1));
			else
				rangeTwoLabel.setText((curValue + 1) + " - " + lastPage);
		}
		else
			rangeTwoLabel.setText((curValue + 1) + " - " + lastPage);

		// Keeps Settings equal to the value the spinner last showed.
		settings.setSplitPage(curValue);
	}
	
	@Override
	public void applyChanges(ActionEvent e){
		// Uses the spinner value directly rather than Settings; in batch or multi-tool mode that
		// value may exceed lastPage - 1.
		ProgramPanel.getInstance().applySplit((int)splitPage.getValue());
	}

	@Override
	public void cancelChanges(ActionEvent e) {
		// Runs every ActionSplit registered under the Edit menu with the same event; all other
		// actions are skipped.
		for(BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit))
			if(action instanceof ActionSplit)
				action.actionPerformed(e);
	}
	
	@Override
	public void updateSettingsData(MessengerSettings ms){
		// Only Settings changes here; updateAttributes copies it into the spinner.
		settings.setSplitPage(ms.splitPage);
	}
	
	@Override
	public void updateAttributes() {
		// Unlike the listener and the holder path, this clamps to lastPage - 1 even in batch or
		// multi-tool mode. Example: 10 pages and a stored 12 give 9, shown as 1 - 9 and 10 - 10.
		int curValue = settings.getSplitPage();
		if(curValue < 1)
			splitPage.setValue(1);
		else if(curValue > lastPage - 1)
			splitPage.setValue(lastPage - 1);
		else
			splitPage.setValue(curValue);
		// The labels are written directly with lastPage as the end of the second range, replacing
		// any text that splitPageChanged set through the listener.
		rangeOneLabel.setText("1 - " + (int)splitPage.getValue());
		rangeTwoLabel.setText(((int)splitPage.getValue() + 1) + " - " + lastPage);
	}
	
	@Override
	public void updateAttributes(DataHolder dh){
		// The cast throws ClassCastException if a holder belonging to another tool is passed.
		SplitDataHolder sdh = (SplitDataHolder)dh;
		int curValue = sdh.getSplitPage();
		if(curValue < 1)
			splitPage.setValue(1);
		else if(curValue > lastPage - 1 && !settings.isBatchProcessing() && !settings.isMultipleTools())
			splitPage.setValue(lastPage - 1);
		else
			splitPage.setValue(curValue);
		rangeOneLabel.setText("1 - " + (int)splitPage.getValue());
		rangeTwoLabel.setText(((int)splitPage.getValue() + 1) + " - " + lastPage);
	}
	
	@Override
	public void setEditing(boolean editing){
		this.editing = editing;
		if(editing){
			// The title and the addTool label show whether addTool will add a new entry or update
			// an existing one.
			title.setText("Split PDF Tool - EDIT");
			addTool.setText("Update In Export List");
		}
		else{
			title.setText("Split PDF Tool");
			addTool.setText("Add To Export List");
		}
	}
	
	/**
	 * The spinner row uses a preferred gap that can grow to Short.MAX_VALUE, which pushes the
	 * spinner to the right edge.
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
						.addGroup(groupLayout.createSequentialGroup() //first output range
							.addGap(separatorH)
							.addComponent(outputOneLabel)
							.addGap(gap)
							.addComponent(rangeOneLabel))
						.addGroup(groupLayout.createSequentialGroup() //second output range
							.addGap(separatorH)
							.addComponent(outputTwoLabel)
							.addGap(gap)
							.addComponent(rangeTwoLabel))
						.addGroup(groupLayout.createSequentialGroup() //input label and spinner
							.addGap(separatorH)
							.addComponent(inputLabel)
							.addPreferredGap(ComponentPlacement.RELATED, separatorH, Short.MAX_VALUE)
							.addComponent(splitPage))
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

		// Vertically the rows stack in the same order as above, with a double gap after the title.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
					.addGap(gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(title))
					.addGap(2 * gap)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(outputOneLabel)
						.addComponent(rangeOneLabel))
					.addGap(separatorV)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(outputTwoLabel)
						.addComponent(rangeTwoLabel))
					.addGap(separatorV)
					.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(inputLabel)
						.addComponent(splitPage))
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
