/*
 * Holds a single render-log window that lists distinct log messages in a scrolling list. Callers
 * append messages with addLogItem and empty the list with resetList. The Clear button hands
 * clearing to Checker instead of touching the list directly, and Close hides and disposes the
 * frame. The list model is created during construction via getScrollPane, before the layout and
 * any caller use it.
 */
package gui.windows;

import gui.Checker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;

public class LogWindow extends JFrame{
	
	/**
	 * Built on the first getInstance call and kept afterwards, so log entries outlive Close.
	 */
	private static LogWindow instance;
	
	private JPanel contentPane;
	private JButton close; 
	private JButton clear;
	private JScrollPane scrollPane;
	private JList<String> inputList;
	/**
	 * Created in getList; it stays null until the constructor has called getScrollPane.
	 */
	private DefaultListModel<String> listModel;
	private GroupLayout groupLayout;
	private int gap; 
	
	private LogWindow(){
		super("PDF manipulator - Render log");
		this.setBounds(100, 100, 600, 400);
		this.setBackground(Color.DARK_GRAY);
		this.setPreferredSize(new Dimension(600, 400));
		contentPane = new JPanel();
		contentPane.setBackground(Color.DARK_GRAY);
		groupLayout = new GroupLayout(contentPane);
		this.setContentPane(contentPane);
		
		close = new JButton("Close");
		clear = new JButton("Clear");
		
		// Must come before setGroupLayout, which reads scrollPane, and before any addLogItem call,
		// which needs listModel.
		contentPane.add(getScrollPane(), BorderLayout.CENTER);
		this.gap = 20;//the offset gap
		
		setGroupLayout();
		setActionListeners();
	}

	public static LogWindow getInstance(){
		if(instance == null){
			instance = new LogWindow();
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
		
		//CLEAR
		clear.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// This listener does not change listModel itself; whether the list empties depends
				// on what Checker's clearLog does.
				Checker.getInstance().clearLog();
			}
		});
	}
	
	/**
	 * A message already present is ignored, so repeating the same text adds no row; contains scans
	 * the whole model, so each add costs time in proportion to the list length.
	 */
	public void addLogItem(String logItem){
		if(!listModel.contains(logItem)){
			listModel.addElement(logItem);
		}
	}
	
	public void resetList(){
		// Empties the model, after which messages that were earlier skipped as duplicates can be
		// added again.
		listModel.removeAllElements();
	}
	
	private JScrollPane getScrollPane() {
		if(scrollPane == null){
			scrollPane = new JScrollPane();
			scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			scrollPane.setViewportView(getList());
		}
		return scrollPane ;
	}
	
	private JList<String> getList() {
		if(inputList == null){
			inputList = new JList<String>();
			listModel = new DefaultListModel<String>();
			inputList.setModel(listModel);
		}
		return inputList;
	}
	
	/**
	 * An unbounded preferred gap pushes Clear and Close to the right under the scroll pane, with
	 * 20-pixel gaps on both sides; vertically the scroll pane sits between 20-pixel gaps above the
	 * baseline-aligned buttons, with one more gap below them.
	 */
	private void setGroupLayout(){
		groupLayout.setHorizontalGroup(groupLayout
				.createParallelGroup(Alignment.LEADING)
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
																.addPreferredGap(
																		ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(clear)
																.addComponent(close)))
								.addGap(gap)));

		groupLayout.setVerticalGroup(groupLayout
				.createParallelGroup(Alignment.LEADING)
				.addGroup(
						groupLayout
								.createSequentialGroup()
								.addGap(gap)
								.addComponent(scrollPane)
								.addGap(gap)
								.addGroup(
										groupLayout
												.createParallelGroup(Alignment.BASELINE)
												.addComponent(clear)
												.addComponent(close))
								.addGap(gap)));

		this.setLayout(groupLayout);
		
	}
}
