/*
 * Singleton status bar: on the left, a page field and a "/last page" label; on the right, a
 * progress bar, a scaled image, a credit label and a button that opens the log window. Pressing
 * Enter in the page field checks the typed number against OpenedDocument's last page, moves the
 * document to that page and redraws ProgramPanel. updatePageOf keeps the field in step with the
 * document, and updateProgressBar is the only way the bar's value changes.
 */
package gui;

import gui.panels.ProgramPanel;
import gui.windows.LogWindow;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class StatusBar extends JToolBar {

    private static StatusBar instance;
    
    // Components
    private JLabel pageOf;
    private JTextField pageInput;
    private JButton log;
    
    /**
     * Last accepted 1-based page number; invalid input in the field is replaced by this value.
     */
    private int number;
    private JToolBar eastBar;
    private JToolBar westBar;
    private JProgressBar progressBar;
    
    /**
     * Constructor
     */
    private StatusBar() {
        setLayout(new BorderLayout());
        // The 40-pixel preferred height is also the base for scaling the image below.
        setPreferredSize(new Dimension(40, 40));
        // Holder for right components
        eastBar = new JToolBar();
        eastBar.setFloatable(false);
        eastBar.setOpaque(false);
        // Holder for left components
        westBar = new JToolBar();
        westBar.setFloatable(false);
        westBar.setOpaque(false);
        
        // Left components
        westBar.add(new JLabel("     Page"));
        pageInput = new JTextField();
        pageInput.setMaximumSize(new Dimension(40, 26));
        pageInput.setHorizontalAlignment(JTextField.RIGHT);
        westBar.add(pageInput);
        pageOf = new JLabel();
        westBar.add(pageOf);
        // Added without a constraint, so BorderLayout puts the left group in the CENTER region.
        add(westBar);
        
        // Right components
        eastBar.add(new JLabel("Created by Alex Sample | Example Univ  "));
        JLabel feiIcon = new JLabel();
        try {
            BufferedImage sourceImage = 
                    ImageIO.read(StatusBar.class
                            .getResource("/graphics/fei.png"));
            // Example: a 200x100 image gives ratio 2, so the scaled size is 40*2-10 = 70 wide and
            // 40-10 = 30 high.
            float imgAR = 
                    (float) sourceImage.getWidth() / sourceImage.getHeight();
            Image resizedImage = 
                    sourceImage.getScaledInstance(
                    (int) ((getPreferredSize().getHeight() * imgAR) - 10),
                    (int) getPreferredSize().getHeight() - 10,
                    Image.SCALE_SMOOTH);
            feiIcon.setIcon(new ImageIcon(resizedImage));
            eastBar.add(feiIcon);
        } catch (IOException e) {
            System.err.println("Error: " + e);
        }
        eastBar.add(new JLabel("     "));
        log = new JButton("View Log");
        eastBar.add(log);
        eastBar.add(new JLabel("  "));
        
        progressBar = new JProgressBar();
        progressBar.setPreferredSize(new Dimension(200, 26));
        // Index 0 puts the progress bar first in the right group, ahead of components added
        // earlier.
        eastBar.add(progressBar, 0);
        add(eastBar, BorderLayout.EAST);
        
        setActionListeners();
    }

    /**
     * Return instance
     */
    public static StatusBar getInstance() {
        if (instance == null) {
            instance = new StatusBar();
        }
        return instance;
    }

    /**
     * Listeners
     */
    private void setActionListeners() {
        pageInput.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    // Rejects empty text, signs and any non-digit, and restores the last accepted
                    // page.
                    if (!pageInput.getText().matches("\\d+")) {
                        pageInput.setText(Integer.toString(number));
                        return;
                    }
                    int tmpNumber;
                    try {
                        // Digits-only text can still overflow int; then the catch below leaves
                        // number unchanged and the current page is reloaded.
                        tmpNumber = 
                                Integer.parseInt(pageInput.getText());
                        // The valid range is 1 to the last page inclusive; with 10 pages, typing
                        // 11 restores the previous number.
                        if (tmpNumber < 1 || tmpNumber 
                                > OpenedDocument.getInstance().getLastPage()) {
                            pageInput.setText(Integer.toString(number));
                            return;
                        } else {
                            number = tmpNumber;
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    // The document counts pages from 0, so page 3 typed by the user becomes index
                    // 2.
                    OpenedDocument.getInstance().setCurrentPage(number - 1);
                    ProgramPanel.getInstance().updateImageLabel();
                    // Moves focus off the text field onto the status bar.
                    requestFocus();
                }
            }
        });
        
        log.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The single log window is packed each time before it is shown.
                LogWindow logWindow = LogWindow.getInstance();
                logWindow.pack();
                logWindow.setVisible(true);
            }
        });
    }

    /**
     * @param doc
     */
    public void updatePageOf(OpenedDocument doc) {
        pageOf.setText("/" + doc.getLastPage());
        if (doc.isOpened()) {
            // The field shows the 1-based page only while a document is open; otherwise it shows
            // 0.
            pageInput.setText(String.valueOf(doc.getCurrentPage() + 1));
        } else {
            pageInput.setText("0");
        }
        number = doc.getCurrentPage() + 1;
    }
    
    /**
     * The percentage
     * @param percentage
     */
    public void updateProgressBar(int percentage) {
        // Values outside 0 to 100 are ignored, but the repaint below still runs.
        if (percentage >= 0 && percentage <= 100) {
            progressBar.setValue(percentage);
        }
        repaint();
    }

}
