/*
 * Presents a single shared preferences frame that edits the common Settings object: the batch
 * output path, advanced export mode, silent overwriting and which of two PDF renderers is used.
 * The constructor builds and lays out the controls, fills the path field from Settings, registers
 * the frame as a settings listener and wires the button handlers. Save copies the controls into
 * Settings, replaces the opened document's render strategy only when the renderer choice changed,
 * writes the config file and closes the frame. Cancel reloads the controls from Settings, and
 * updatePreferences pulls Settings into the controls, notifying others only on real changes.
 */
package gui.windows;

import bll.renderers.IcePDFImageRenderer;
import bll.renderers.PDFboxImageRenderer;

import gui.MessengerSettings;
import gui.OpenedDocument;
import gui.SaverLoader;
import gui.Settings;
import gui.interfaces.ISettingsListener;
import gui.panels.DefaultSidePanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * A settings window for the program. Based on singleton design pattern. 
 * Uses the observer pattern to talk with {@link gui.Settings}
 * 
 *
 */
public class PreferencesWindow extends JFrame implements ISettingsListener {
	/**
	 * Created on the first getInstance call and reused afterwards, so control state survives
	 * between openings.
	 */
	private static PreferencesWindow instance;
	private JPanel contentPane;
	private JButton save, cancel, browse;
	private JTextField pathField;
	private JLabel inputLbl, renderLbl;
	private JFileChooser chooser;
	private GroupLayout groupLayout;
	/**
	 * Margin and row spacing in pixels, used on every side; the renderer buttons sit half of it
	 * (10) below their label.
	 */
	private int gap;
	private JCheckBox advancedMode, overWriting;
	private JRadioButton btnICEpdf, btnPDFbox;
	/**
	 * Taken from Settings.getInstance() in the constructor; every later read and write in this
	 * class goes through this reference.
	 */
	private Settings settings;	

	/**
	 * Constructor that private to support singleton design pattern
	 */
	private PreferencesWindow(){
		super("PDF manipulator - Preferences");
		this.setBackground(Color.DARK_GRAY);
		this.setLocation(100, 100);
		this.setPreferredSize(new Dimension(600,350));
				
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		groupLayout = new GroupLayout(contentPane);
		
		this.setContentPane(contentPane);
		
		save = new JButton("Save");
		cancel = new JButton("Cancel");
		browse = new JButton("Browse");
		
		pathField = new JTextField();
		// Only the path is filled in here; the check boxes and radio buttons keep their defaults
		// (PDFbox selected) until updatePreferences or Cancel copies Settings into them.
		pathField.setText(Settings.getInstance().getDefaultPath());
		pathField.setEditable(false);
		
		inputLbl = new JLabel("Default output path for batch processing: ");
		inputLbl.setForeground(Color.WHITE);
				
		chooser = new JFileChooser();
		// Directory-only mode with the accept-all filter off, so Browse can only hand back a
		// folder.
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setAcceptAllFileFilterUsed(false);
		
		advancedMode = new JCheckBox("Advanced export mode");
		advancedMode.setForeground(Color.WHITE);
		advancedMode.setBackground(Color.DARK_GRAY);
		
		overWriting = new JCheckBox("Overwrite existing files without asking");
		overWriting.setForeground(Color.WHITE);
		overWriting.setBackground(Color.DARK_GRAY);
		
		renderLbl = new JLabel("PDF renderer ");
		renderLbl.setForeground(Color.WHITE);
		
		btnICEpdf = new JRadioButton("ICEpdf renderer");
		btnICEpdf.setForeground(Color.WHITE);
		btnICEpdf.setBackground(Color.DARK_GRAY);
		btnICEpdf.setSelected(false);
		
		btnPDFbox = new JRadioButton("PDFbox renderer");
		btnPDFbox.setForeground(Color.WHITE);
		btnPDFbox.setBackground(Color.DARK_GRAY);
		btnPDFbox.setSelected(true);
		
		gap = 20;
		
		// Runs after every component and the gap are created, because the layout groups reference
		// all of them.
		setGroupLayout();
		
		Settings.addListener(this);
		settings = Settings.getInstance();
				
		setActionListeners();
	}
	/**
	 * Creates or gets instance of {@link PreferencesWindow}
	 * 
	 * @return pref win
	 */
	public static PreferencesWindow getInstance(){
		if (instance == null){
			instance = new PreferencesWindow();
		}
		return instance;
	}
	/**
	 * Updates preferences data
	 */
	public void updatePreferences(){
		pathField.setText(settings.getDefaultPath());
		overWriting.setSelected(settings.isAutoOverWrite());
		// Compares before setting so the side panel is told only on a real change: a cleared box
		// with the setting true gets checked and notifies; both true does nothing.
		if (advancedMode.isSelected() != settings.isAdvancedMode()){
			advancedMode.setSelected(settings.isAdvancedMode());
			DefaultSidePanel.getInstance().advancedModeChanged();
		}
		// The PDFbox button is set to the complement of the ICEpdf flag, so exactly one shows as
		// selected, and a new renderer is installed only when the choice differs.
		if (btnICEpdf.isSelected() != settings.isICEpdf()){
			btnICEpdf.setSelected(settings.isICEpdf());
			btnPDFbox.setSelected(!(settings.isICEpdf()));
			if(btnICEpdf.isSelected())
				OpenedDocument.getInstance().setRenderStrategy(new IcePDFImageRenderer());
			else
				OpenedDocument.getInstance().setRenderStrategy(new PDFboxImageRenderer());
		}
	}
	/**
	 * A method for setting action listeners
	 */
	private void setActionListeners(){
		save.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				settings.setAdvancedMode(advancedMode.isSelected());
				settings.setAutoOverWrite(overWriting.isSelected());
				// A fresh renderer object is made only when the stored flag differs from the
				// button, so saving with the same renderer keeps the current strategy.
				if (settings.isICEpdf() != btnICEpdf.isSelected()){
					settings.setICEpdf(btnICEpdf.isSelected());
					if(btnICEpdf.isSelected())
						OpenedDocument.getInstance().setRenderStrategy(new IcePDFImageRenderer());
					else
						OpenedDocument.getInstance().setRenderStrategy(new PDFboxImageRenderer());
				}
				settings.setDefaultPath(pathField.getText());
				// Written after every field above is updated, so the saved config holds the new
				// path and flags together.
				SaverLoader.save(settings.getConfigPath());
				setVisible(false);
				dispose();
			}
		});
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Unsaved edits are dropped by reloading each control from Settings; since the
				// frame is reused, the next opening shows the stored values.
				advancedMode.setSelected(settings.isAdvancedMode());
				overWriting.setSelected(settings.isAutoOverWrite());
				btnICEpdf.setSelected(settings.isICEpdf());
				btnPDFbox.setSelected(!(settings.isICEpdf()));
				pathField.setText(settings.getDefaultPath());
				setVisible(false);
				dispose();
			}
		});
		browse.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				int returnVal = chooser.showOpenDialog(contentPane);
				if(returnVal == JFileChooser.APPROVE_OPTION ) {
					// Appends a slash so the stored path ends with a separator, e.g. choosing
					// /home/out stores "/home/out/".
					pathField.setText(chooser.getSelectedFile().getPath().concat("/"));
		        }
			}
		});
		btnICEpdf.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The two radio buttons share no ButtonGroup, so these handlers keep them
				// exclusive: clicking the selected one re-selects it after Swing toggles it off,
				// clicking the other clears its partner.
				if (!btnPDFbox.isSelected()) btnICEpdf.setSelected(true);
				else {
					btnICEpdf.setSelected(true);
					btnPDFbox.setSelected(false);
				}
				
			}
		});
		btnPDFbox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (!btnICEpdf.isSelected()) btnPDFbox.setSelected(true);
				else {
					btnPDFbox.setSelected(true);
					btnICEpdf.setSelected(false);
				}
			}
		});
	}
	
	
	/**
	 * Copies all four values from the message into Settings; the controls are not touched here,
	 * only by updatePreferences.
	 */
	@Override
	public void updateSettingsData(MessengerSettings ms) {
		settings.setAdvancedMode(ms.advancedMode);
		settings.setAutoOverWrite(ms.autoOverWrite);
		settings.setICEpdf(ms.ICEpdf);
		settings.setDefaultPath(ms.defaultPath);
	}
	/**
	 * Assigns components to the GroupLayout
	 * 
	 */
	private void setGroupLayout(){
		// Equal gaps on both sides frame one left-aligned column; the stretchable gap before Save
		// and Cancel pushes them to the right edge.
		groupLayout.setHorizontalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(groupLayout.createSequentialGroup()
				.addGap(gap)
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(inputLbl)
					.addGroup(groupLayout.createSequentialGroup()
						.addComponent(pathField)
						.addComponent(browse))
					.addComponent(advancedMode)
					.addComponent(overWriting)
					.addComponent(renderLbl)
					.addComponent(btnICEpdf)
					.addComponent(btnPDFbox)		
					.addGroup(groupLayout.createSequentialGroup()
						.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(save)
						.addComponent(cancel)))
				.addGap(gap))
		);
		// The stretchable gap before the button row pins Save and Cancel to the bottom when the
		// frame grows.
		groupLayout.setVerticalGroup(groupLayout.createParallelGroup(Alignment.LEADING)
			.addGroup(groupLayout.createSequentialGroup()
				.addGap(gap)
				.addComponent(inputLbl)
				.addGap(gap)
				.addGroup(groupLayout.createParallelGroup(Alignment.BASELINE)
					.addComponent(pathField)
					.addComponent(browse))
				.addGap(gap)
				.addComponent(advancedMode)
				.addComponent(overWriting)
				.addGap(gap)
				.addComponent(renderLbl)
				.addGap(gap/2)
				.addComponent(btnICEpdf)
				.addComponent(btnPDFbox)	
				.addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(groupLayout.createParallelGroup(Alignment.LEADING)
					.addComponent(save)
					.addComponent(cancel))
				.addGap(gap))
		);
		// On a JFrame this call is forwarded to the content pane, matching the panel the layout
		// was built for.
		this.setLayout(groupLayout);
	}
		

}
