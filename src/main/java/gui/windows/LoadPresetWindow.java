/*
 * Shows a single preset-loading window where the user ticks which parts of the interface to
 * restore from a saved preset file. A caller sets the preset path with setInputPath; Load then
 * reads it through SaverLoader and, when a settings object comes back, passes the seven checkbox
 * states and those settings to the main panel's updatePanelAttributes. Select All ticks every box,
 * and Close or Load hide and dispose the frame. The singleton keeps checkbox states and the path
 * between showings.
 */
package gui.windows;

import gui.MessengerSettings;
import gui.SaverLoader;
import gui.panels.ProgramPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class LoadPresetWindow extends JFrame{
	/**
	 * Created on the first getInstance call; later calls return the same frame even after it has
	 * been disposed.
	 */
	private static LoadPresetWindow instance;
	
	private JPanel contentPane;
	
	//buttons
	private JButton close;
	private JButton load;
	private JButton all;
	
	//checkboxes
	private JCheckBox sidePref;
	private JCheckBox crop;
	private JCheckBox watermark;
	private JCheckBox rotate;
	private JCheckBox split;
	private JCheckBox merge;
	private JCheckBox range;
	
	private GroupLayout groupLayout;
	private int gap;
	
	/**
	 * Stays null until setInputPath is called; Load reads whatever value is current when it is
	 * clicked.
	 */
	private String inputPath;//path of the save preset
	
	private LoadPresetWindow(){
		super("PDF manipulator - Load Preset");
		
		this.setBackground(Color.DARK_GRAY);
		this.setLocation(100, 100);
		// Only a location is set here, not a size, so this 400 by 275 preferred size is what the
		// frame takes when it is packed.
		this.setPreferredSize(new Dimension(400, 275));
		this.setResizable(false);
		
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		groupLayout = new GroupLayout(contentPane);
		this.setContentPane(contentPane);
		
		close = new JButton("Close");
		load = new JButton("Load");
		all = new JButton("Select All");
		
		sidePref = new JCheckBox("Side Preferences Panel");
		crop = new JCheckBox("Crop PDF Tool");
		watermark = new JCheckBox("Watermark PDF Tool");
		rotate = new JCheckBox("Rotation PDF Tool");
		split = new JCheckBox("Split PDF Tool");
		merge = new JCheckBox("Merge PDFs Tool");
		range = new JCheckBox("Select Range Tool");
		
		//Color
		sidePref.setForeground(Color.WHITE);
		sidePref.setBackground(Color.DARK_GRAY);
		crop.setForeground(Color.WHITE);
		crop.setBackground(Color.DARK_GRAY);
		watermark.setForeground(Color.WHITE);
		watermark.setBackground(Color.DARK_GRAY);
		rotate.setForeground(Color.WHITE);
		rotate.setBackground(Color.DARK_GRAY);
		split.setForeground(Color.WHITE);
		split.setBackground(Color.DARK_GRAY);
		merge.setForeground(Color.WHITE);
		merge.setBackground(Color.DARK_GRAY);
		range.setForeground(Color.WHITE);
		range.setBackground(Color.DARK_GRAY);
		
		this.gap = 20;//the offset gap
		
		setGroupLayout();
		setActionListeners();
	}
	
	public static LoadPresetWindow getInstance(){
		if(instance == null){
			instance = new LoadPresetWindow();
		}
		return instance;
	}
	
	private void setActionListeners(){
		//CLOSE
		close.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
		
		//SELECT_ALL
		all.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Only selects; there is no matching deselect, so boxes stay ticked until the user
				// clears them one by one.
				sidePref.setSelected(true);
				crop.setSelected(true);
				watermark.setSelected(true);
				rotate.setSelected(true);
				split.setSelected(true);
				merge.setSelected(true);
				range.setSelected(true);
			}
		});
		
		//LOAD
		load.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// A null result means no settings were returned, in which case nothing is applied,
				// but the window still closes below.
				MessengerSettings ms = SaverLoader.load(inputPath);
				if(ms != null){
					// Argument order must match updatePanelAttributes: side preferences, crop,
					// watermark, rotate, split, merge, range, then the loaded settings.
					ProgramPanel.getInstance().updatePanelAttributes(sidePref.isSelected(), crop.isSelected(), watermark.isSelected(), rotate.isSelected(), split.isSelected(), merge.isSelected(), range.isSelected(), ms);
				}
				// Closing happens whether or not loading succeeded; checkbox ticks are not reset
				// and reappear the next time the window is shown.
				setVisible(false);
				dispose();
			}
		});
		
		//close
		close.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				dispose();
			}
		});
	}
	
	/**
	 * 
	 * @param path the file path
	 */
	public void setInputPath(String path){
		// Only stores the path; nothing is read until Load is pressed.
		inputPath = path;
	}

	/**
	 * Horizontally the checkboxes are left-aligned in one column between 20-pixel margins, above a
	 * row where an unbounded preferred gap pushes Select All and Load right and leaves Close left.
	 * Vertically the boxes stack with no spacing between them, then a gap and the baseline-aligned
	 * buttons, with no gap added under that row.
	 */
	private void setGroupLayout() {
		groupLayout.setHorizontalGroup(groupLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						groupLayout
								.createSequentialGroup()
								.addGap(gap)
								.addGroup(
										groupLayout
												.createParallelGroup(Alignment.LEADING)
												.addComponent(sidePref)
												.addComponent(crop)
												.addComponent(watermark)
												.addComponent(rotate)
												.addComponent(split)
												.addComponent(merge)
												.addComponent(range)
												.addGroup(
														groupLayout
																.createSequentialGroup()
																.addComponent(close)
																.addPreferredGap(
																		ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(all)
																.addComponent(load)))
								.addGap(gap)));

		groupLayout.setVerticalGroup(groupLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						groupLayout
								.createSequentialGroup()
								.addGap(gap)
								.addComponent(sidePref)
								.addComponent(crop)
								.addComponent(watermark)
								.addComponent(rotate)
								.addComponent(split)
								.addComponent(merge)
								.addComponent(range)
								.addGap(gap)
								.addGroup(
										groupLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(close)
												.addComponent(all)
												.addComponent(load))));
		
		// Applied to the content pane through JFrame's forwarding, matching the panel the layout
		// was built for.
		this.setLayout(groupLayout);

	}
}
