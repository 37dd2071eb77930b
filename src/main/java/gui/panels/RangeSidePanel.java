/*
 * Side panel for choosing an output page range with two spinners, kept in Settings as the user
 * edits them. Change listeners clamp each spinner to at least 1, to the other spinner's bound, and
 * to lastPage unless batch processing or multiple tools is on, then write the result to Settings.
 * updateAttributes loads values from Settings or from a RangeDataHolder through those same
 * listeners. The add button appends a new RangeDataHolder to DefaultSidePanel's list, or replaces
 * the one at tmpHolderIndex when editing. Export applies the spinner values through
 * ProgramPanel.applyRange.
 */
package gui.panels;

import gui.MessengerSettings;
import gui.Settings;
import gui.actions.ActionRange;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.dataHolders.RangeDataHolder;
import gui.enums.MenuEnum;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Notranja stranska izbirna ploscata za Izbiro strani
 * Razsirja osnovni razred stranske izbirne ploscate
 */
public class RangeSidePanel extends BaseSidePanel {

	private JLabel rangeLabel;
	private JLabel toLabel;
	/**
	 * Read once when the panel is built; reset and the clamps use this value, so a later change in
	 * page count is not seen here.
	 */
	private int lastPage = ProgramPanel.getInstance().getNumOfPages();
	
	private JSpinner startPage;
	private JSpinner endPage;

	private Settings settings;
	
	/**
	 * Konstruktor
	 */
	public RangeSidePanel() {
		super("Select Range Tool");
		
		rangeLabel = new JLabel("Select output page range:");
		rangeLabel.setForeground(Color.WHITE);
		
		toLabel = new JLabel("to");
		toLabel.setForeground(Color.WHITE);
		
		// Default spinners have no bounds, so all limits come from the listeners. Those are
		// attached after these initial values are set, so the initial values are not clamped.
		startPage = new JSpinner();
		startPage.setValue(1);
		
	    endPage = new JSpinner();
	    endPage.setValue(lastPage);
		
	    Settings.addListener(this);
	    // privzete vrednosti nastavitev 
	    settings = Settings.getInstance();
	    // Settings gets the starting range 1..lastPage.
	    settings.setRangeStartPage((Integer)startPage.getValue());
	    settings.setRangeEndPage((Integer)endPage.getValue());
	    		
		setGroupLayout();
		setActionListeners();
	}
	
	/**
	 * Funkcija inicializira vse dogodkovne poslusalce
	 */
	private void setActionListeners() {
		
		startPage.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				
				// Checks run in order and only the first match applies. setValue re-enters this
				// listener, so Settings ends with the clamped value. Example: with end 6, typing 9
				// sets 6 and typing 0 sets 1.
				int curValue = (Integer)startPage.getValue();
				int endValue = (Integer)endPage.getValue();
				if (curValue < 1) {
					startPage.setValue(1);
				} else if (curValue > endValue) {
					startPage.setValue(endValue);
				} else if (curValue > lastPage && !settings.isBatchProcessing() && !settings.isMultipleTools()) {
					startPage.setValue(lastPage);
				}
				settings.setRangeStartPage((Integer)startPage.getValue());
			}
		});

		endPage.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int curValue = (Integer)endPage.getValue();
				int startValue = (Integer)startPage.getValue();
				
				// Example: with start 5, typing 3 sets the end back to 5. The lastPage cap is
				// skipped in batch or multiple-tools mode.
				if (curValue < 1) {
					endPage.setValue(1);
				} else if (curValue < startValue) {
					endPage.setValue(startValue);
				} else if (curValue > lastPage && !settings.isBatchProcessing() && !settings.isMultipleTools()) {
					endPage.setValue(lastPage);
				}
				settings.setRangeEndPage((Integer)endPage.getValue());	
			}
		});

		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// These setValue calls already store the values through the listeners; the
				// explicit writes below store them again.
				startPage.setValue(1);
				endPage.setValue(lastPage);
				
				settings.setRangeStartPage((Integer)startPage.getValue());
				settings.setRangeEndPage((Integer)endPage.getValue());	
			}
		});

		export.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				applyChanges(e);
			}
		});

		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelChanges(e);
			}
		});
		
		addTool.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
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
		DefaultSidePanel.getInstance().addToolToList(new RangeDataHolder());
	}
	
	/**
	 * Funkcija, ki podatke na seznamu za izvoz posodobi glede na trenutne nastavitve
	 * (nastavitve se direktno preberejo v fukciji, ceprav jih korisnik ni
	 * potrdil)
	 */
	private void updateElement() {
		DefaultSidePanel.getInstance().updateToolinList(new RangeDataHolder(), tmpHolderIndex);
	}

	
	@Override
	public void applyChanges(ActionEvent e) {
		// Reads the spinners, not Settings.
		ProgramPanel.getInstance().applyRange((Integer)startPage.getValue(), (Integer)endPage.getValue());	
	}

	@Override
	public void cancelChanges(ActionEvent e) {
		// Runs every ActionRange among the Edit menu actions with the same event.
		for (BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {
			if (action instanceof ActionRange) {
				action.actionPerformed(e);
			}
		} 
	}

	@Override
	public void updateSettingsData(MessengerSettings ms) {
		// Only Settings changes here; the spinners show the new values after updateAttributes
		// runs.
		settings.setRangeStartPage(ms.rangeStartPage);
		settings.setRangeEndPage(ms.rangeEndPage);
	}
	
	public String toString() {
		return "Select Range Tool";
	}

	@Override
	public void updateAttributes() {
		// These setValue calls pass through the clamping listeners, which also write the result
		// back to settings. The end is set first too, so a new start above the old end is not
		// clamped to it.
		endPage.setValue(settings.getRangeEndPage());
		startPage.setValue(settings.getRangeStartPage());
		// End is set again after start, because the first set may have been clamped to the old
		// start. Example: from old range 7..9 to new 2..4, end 4 becomes 7, then start becomes 2,
		// then end becomes 4.
		endPage.setValue(settings.getRangeEndPage());
		
	}
	
	@Override
	public void updateAttributes(DataHolder dh) {
		// Any other DataHolder type throws ClassCastException here. The steps below follow the
		// same order as updateAttributes, and the listeners also copy the holder's values into
		// Settings.
		RangeDataHolder rdh = (RangeDataHolder) dh;
		endPage.setValue(rdh.getRangeEndPage());
		startPage.setValue(rdh.getRangeStartPage());
		endPage.setValue(rdh.getRangeEndPage());
		
	}

	@Override
	public void setEditing(boolean editing) {
		// Only the labels change; the add button's listener reads editing to choose between append
		// and replace.
		this.editing = editing;
		if (editing) {
			title.setText("Select Range Tool - EDIT");
			addTool.setText("Update In Export List");
		} else {
			title.setText("Select Range Tool");
			addTool.setText("Add To Export List");
		}
	}

	/**
	 * Funkcija, ki komponenete na plosci usklajuje v vodoravnen in navpicen smeri
	 */
	@Override
	protected void setGroupLayout() {
		// One column, from top to bottom: the title, the label, the start spinner with "to" and
		// the end spinner on one row, then button pairs that stretch to fill the width.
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
									.addComponent(rangeLabel)
									.addGap(gap))
									
							.addGroup(groupLayout.createSequentialGroup()
									.addGap(separatorH)
									.addComponent(startPage)
									.addGap(separatorH)
									.addComponent(toLabel)
									.addGap(separatorH)
									.addComponent(endPage))
									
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
		
		// Rows in top-to-bottom order; the two spinners and the "to" label share a baseline.
		groupLayout.setVerticalGroup(
			groupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(groupLayout.createSequentialGroup()
						.addGap(gap)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
							.addComponent(title) 
						)
						.addGap(2*gap)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(rangeLabel)
								)
						.addGap(separatorV)
						.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(startPage)
								.addComponent(toLabel)
								.addComponent(endPage)
								)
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
