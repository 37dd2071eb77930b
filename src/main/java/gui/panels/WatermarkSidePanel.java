/*
 * Provides the watermark tool's side-panel controls: load and remove an image, scale and rotation
 * sliders, and an all-pages or some-pages choice with a page-list field. Each control writes its
 * value into the shared Settings instance, and the image, scale and rotation are also pushed to
 * the WatermarkPanel that ProgramPanel returns, which draws the preview. The two updateAttributes
 * methods copy either Settings or a WatermarkDataHolder back into the widgets and then reload the
 * image if its path still exists. Export hands the rotation and either null (all pages) or the
 * parsed page list to ProgramPanel.applyWatermark.
 */
package gui.panels;

import gui.InputRegex;
import gui.MessengerSettings;
import gui.Settings;
import gui.actions.ActionWatermark;
import gui.actions.BaseAction;
import gui.dataHolders.DataHolder;
import gui.dataHolders.WatermarkDataHolder;
import gui.enums.MenuEnum;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Side panel with the watermark tool controls
 */
public class WatermarkSidePanel extends BaseSidePanel {
    /**
     * Percent of the drawing area's width that the watermark covers, from 10 to 100;
     * WatermarkPanel.setScale divides it by 100, so the default 55 on a 400-pixel-wide area gives
     * a width of 220, and the height is that width times the image's height/width ratio.
     */
    private JSlider scaleSlider;
    /**
     * Angle in degrees from -180 to 180, handed unchanged to the preview's rotator through
     * WatermarkPanel.setRotation.
     */
    private JSlider rotationSlider;
    private JLabel loadLabel;
    private JLabel scaleLabel;
    private JLabel rotationLabel;
    private JRadioButton btnAll;
    private JRadioButton btnSome;
    private JButton loadBtn;
    private JButton removeBtn;
    private JPanel imgPanel;
    private JFileChooser chooser;
    private JTextField pagesInput;
    /**
     * Page count read once in the constructor; it is the upper bound passed to
     * InputRegex.checkInput when the page list is parsed.
     */
    private int lastPage;

    /**
     * Last page list that checkInput accepted; tmpPages takes each parse result, and a null result
     * leaves this list as it was.
     */
    private ArrayList<Integer> pages;
    private ArrayList<Integer> tmpPages;

    private Settings settings;

    public WatermarkSidePanel() {
        super("Watermark PDF Tool");
        this.scaleSlider = new JSlider();
        this.scaleSlider.setMinimum(10);
        this.scaleSlider.setMaximum(100);
        // Values are set before setActionListeners runs, so these initial changes fire no listener
        // and do not reach ProgramPanel's watermark preview.
        this.scaleSlider.setValue(55);
        scaleSlider.setBackground(Color.DARK_GRAY);

        this.rotationSlider = new JSlider();
        this.rotationSlider.setMinimum(-180);
        this.rotationSlider.setMaximum(180);
        this.rotationSlider.setValue(0);
        rotationSlider.setBackground(Color.DARK_GRAY);

        btnAll = new JRadioButton("Add watermark to all pages");
        btnAll.setForeground(Color.WHITE);
        btnAll.setBackground(Color.DARK_GRAY);
        btnAll.setSelected(true);

        btnSome = new JRadioButton("Add watermark to some pages");
        btnSome.setForeground(Color.WHITE);
        btnSome.setBackground(Color.DARK_GRAY);
        btnSome.setSelected(false);

        loadLabel = new JLabel("Load new watermark:");
        loadLabel.setForeground(Color.WHITE);

        scaleLabel = new JLabel("Scale: " + scaleSlider.getValue() + "%");
        scaleLabel.setForeground(Color.WHITE);

        rotationLabel = new JLabel("Rotation: " + rotationSlider.getValue() + "\u00c2\u00b0");
        rotationLabel.setForeground(Color.WHITE);

        loadBtn = new JButton("Load");
        removeBtn = new JButton("Remove");

        imgPanel = new JPanel();
        imgPanel.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        imgPanel.setLayout(new BorderLayout());
        imgPanel.setPreferredSize(new Dimension(200, 200));

        // File chooser for image files
        chooser = new JFileChooser();
        // With the all-files filter turned off, the chooser lists only these extensions, although
        // ImageIO may still be unable to read a listed file.
        chooser.addChoosableFileFilter(new FileNameExtensionFilter(
                "Image Files", "jpg", "png", "tif", "bmp"));
        chooser.setAcceptAllFileFilterUsed(false);

        pagesInput = new JTextField();
        pagesInput.setText("");
        pagesInput.setColumns(10);
        pagesInput.setEditable(false);
        pagesInput.setBackground(Color.LIGHT_GRAY);

        lastPage = ProgramPanel.getInstance().getNumOfPages();
        pages = new ArrayList<>();

        // Seeds Settings from the freshly built widgets so both agree from the start; an empty
        // path is the value this class uses for no watermark loaded.
        Settings.addListener(this);
        settings = Settings.getInstance();

        settings.setWatermarkRotation(rotationSlider.getValue());
        settings.setWatermarkScale(scaleSlider.getValue());
        settings.setWatermarkBtnAll(btnAll.isSelected());
        settings.setWatermarkPagesInput(pagesInput.getText());
        settings.setWatermarkPath("");

        setGroupLayout();
        // Listeners are attached last, after every widget exists and holds its starting value.
        setActionListeners();
    }

    private void setActionListeners() {
        // The two radio buttons share no ButtonGroup, so each handler keeps them exclusive itself;
        // clicking the button that is already chosen toggles it off, and the early branch selects
        // it again and returns without changing anything.
        btnSome.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!btnAll.isSelected()) {
                    btnSome.setSelected(true);
                    return;
                }

                btnSome.setSelected(true);
                btnAll.setSelected(false);

                pagesInput.setEditable(true);
                pagesInput.setBackground(Color.WHITE);

                settings.setWatermarkBtnAll(false);
            }
        });

        btnAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (!btnSome.isSelected()) {
                    btnAll.setSelected(true);
                    return;
                }

                btnAll.setSelected(true);
                btnSome.setSelected(false);

                pagesInput.setEditable(false);
                pagesInput.setBackground(Color.LIGHT_GRAY);

                settings.setWatermarkBtnAll(true);
            }
        });

        // JSlider.setValue fires the change listeners only when the value really changes; the
        // explicit settings calls below store the defaults in either case. The page text and the
        // loaded image are left as they are.
        reset.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                btnAll.setSelected(true);
                btnSome.setSelected(false);

                scaleSlider.setValue(55);
                rotationSlider.setValue(0);

                pagesInput.setEditable(false);
                pagesInput.setBackground(Color.LIGHT_GRAY);

                settings.setWatermarkScale(scaleSlider.getValue());
                settings.setWatermarkRotation(rotationSlider.getValue());
                settings.setWatermarkBtnAll(true);
            }
        });

        // Clears the thumbnail, the watermark image of the preview and the stored path, then
        // redraws the preview label.
        removeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                imgPanel.removeAll();
                repaint();
                ProgramPanel.getInstance().getWatermarkPanel().removeWatermark();
                settings.setWatermarkPath("");
                ProgramPanel.getInstance().updateImageLabel();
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

        // Fires on every value change, including while the knob is dragged and when
        // updateAttributes sets the value, so the preview follows the slider continuously.
        scaleSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                scaleChange();
                scaleLabel.setText("Scale: " + scaleSlider.getValue() + "%");
            }
        });

        rotationSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                rotationChange();
                rotationLabel.setText("Rotation: " + rotationSlider.getValue() + "\u00c2\u00b0");
            }
        });

        // Stores the raw text after each key release; it is not checked until applyChanges parses
        // it.
        pagesInput.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                settings.setWatermarkPagesInput(pagesInput.getText());
            }
        });

        // Only an approved choice loads a file; cancelling the dialog changes nothing.
        loadBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int returnVal = chooser.showOpenDialog(ProgramPanel.getInstance());

                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = chooser.getSelectedFile();
                    initNewImage(file);
                }
            }
        });

        // The editing flag set by setEditing chooses between appending a new holder to the export
        // list and replacing the entry at tmpHolderIndex.
        addTool.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if(!editing)
                    addElement();
                else
                    updateElement();
            }
        });
    }

    private void addElement() {
        DefaultSidePanel.getInstance().addToolToList(new WatermarkDataHolder());
    }

    private void updateElement(){
        DefaultSidePanel.getInstance().updateToolinList(new WatermarkDataHolder(), tmpHolderIndex);
    }

    /**
     * Shows a thumbnail fitted into imgPanel and makes the file the current watermark. If the file
     * cannot be read (an IOException, which is printed) or no image reader knows its format, the
     * previous watermark and settings path stay.
     */
    private void initNewImage(File file) {
        JLabel imageLabel = new JLabel("");
        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Once imgPanel has been laid out, its real size becomes the preferred size that the fit
        // below uses; before the first layout the 200 by 200 preferred size from the constructor
        // applies.
        if (imgPanel.getSize().getWidth() != 0) {
            imgPanel.setPreferredSize(imgPanel.getSize());
        }
        try {
            BufferedImage sourceImage = ImageIO.read(file);
            if (sourceImage == null) {
                return;
            }

            Image resizedImage;
            // Fits the image inside the panel while keeping its proportions. With a 200 by 200
            // panel (ratio 1) and a 300 by 600 image (ratio 0.5), the first branch gives 100 by
            // 200; with an 800 by 400 image (ratio 2), the else branch inverts the ratio to 0.5
            // and gives 200 by 100.
            float imgAR = (float) sourceImage.getWidth() / (float) sourceImage.getHeight();
            float panAR = (float) imgPanel.getPreferredSize().getWidth() / (float) imgPanel.getPreferredSize().getHeight();
            if (panAR > imgAR) {
                resizedImage = sourceImage.getScaledInstance((int) (imgPanel.getPreferredSize().getHeight() * imgAR), ((int) imgPanel.getPreferredSize().getHeight()), Image.SCALE_SMOOTH);
            } else {
                imgAR = (float) sourceImage.getHeight() / (float) sourceImage.getWidth();
                resizedImage = sourceImage.getScaledInstance(((int) imgPanel.getPreferredSize().getWidth()), (int) (imgPanel.getPreferredSize().getWidth() * imgAR), Image.SCALE_SMOOTH);
            }

            imageLabel.setIcon(new ImageIcon(resizedImage));
            // Drops any earlier thumbnail so that only one label is shown; validate then lays out
            // the new label.
            imgPanel.removeAll();
            imgPanel.add(imageLabel, BorderLayout.CENTER);
            imgPanel.validate();
            // setFile must run first because it computes the aspect ratio that the size depends on
            // and recenters the anchor at 0.5, 0.5; setScale then sizes the preview from the
            // current slider value.
            ProgramPanel.getInstance().getWatermarkPanel().setFile(file.getPath());
            ProgramPanel.getInstance().getWatermarkPanel().setScale(scaleSlider.getValue());

            // The path is stored only after the image has been read and shown, so a failed load
            // keeps the earlier path.
            settings.setWatermarkPath(file.getPath());

            ProgramPanel.getInstance().updateImageLabel();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    @Override
    public void applyChanges(ActionEvent e) {
        // A null page list means all pages. In some-pages mode, input that checkInput rejects
        // (null) applies nothing and leaves pages unchanged.
        if (btnAll.isSelected())
            ProgramPanel.getInstance().applyWatermark(null, rotationSlider.getValue());
        else {
            tmpPages = InputRegex.checkInput(pagesInput.getText(), lastPage);
            if (tmpPages != null) {
                pages = tmpPages;
                ProgramPanel.getInstance().applyWatermark(pages, rotationSlider.getValue());
            }
        }
    }

    @Override
    public void cancelChanges(ActionEvent e) {
        // Runs every ActionWatermark among the Edit menu actions, passing them the same cancel
        // event.
        for (BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {
            if (action instanceof ActionWatermark) {
                action.actionPerformed(e);
            }
        }
    }

    @Override
    public void updateSettingsData(MessengerSettings ms) {
        // Copies the five watermark fields from the message into Settings only; the widgets change
        // when updateAttributes is called.
        settings.setWatermarkRotation(ms.watermarkRotation);
        settings.setWatermarkScale(ms.watermarkScale);
        settings.setWatermarkBtnAll(ms.watermarkBtnAll);
        settings.setWatermarkPagesInput(ms.watermarkPagesInput);
        settings.setWatermarkPath(ms.watermarkPath);
    }

    /**
     * This method is called after scaleSlider was moved
     */
    public void scaleChange() {
        ProgramPanel.getInstance().getWatermarkPanel().setScale(scaleSlider.getValue());
        settings.setWatermarkScale(scaleSlider.getValue());
    }

    public void rotationChange() {
        ProgramPanel.getInstance().getWatermarkPanel().setRotation(rotationSlider.getValue());
        settings.setWatermarkRotation(rotationSlider.getValue());
    }

    @Override
    public void updateAttributes() {
        // setSelected does not fire the buttons' action listeners, so the page field's editable
        // state and colour are set here by hand.
        btnAll.setSelected(settings.isWatermarkBtnAll());
        btnSome.setSelected(!settings.isWatermarkBtnAll());
        if (btnAll.isSelected()) {
            pagesInput.setEditable(false);
            pagesInput.setBackground(Color.LIGHT_GRAY);
        } else {
            pagesInput.setEditable(true);
            pagesInput.setBackground(Color.WHITE);
        }
        // setValue fires the slider listeners only on a real change; the direct setScale and
        // setRotation calls below update the preview even when the value is unchanged.
        rotationSlider.setValue(settings.getWatermarkRotation());
        scaleSlider.setValue(settings.getWatermarkScale());
        ProgramPanel.getInstance().getWatermarkPanel().setScale(scaleSlider.getValue());
        ProgramPanel.getInstance().getWatermarkPanel().setRotation(rotationSlider.getValue());
        pagesInput.setText(settings.getWatermarkPagesInput());

        // An existing file is reloaded through initNewImage, which also recenters the anchor
        // through setFile. Otherwise the stored path is cleared so Settings does not point at a
        // missing image.
        File file = new File(settings.getWatermarkPath());
        if (file.exists()) {
            this.initNewImage(file);
        } else {
            settings.setWatermarkPath("");
        }
    }

    @Override
    public void updateAttributes(DataHolder dh) {
        // The cast throws ClassCastException for any other holder type.
        WatermarkDataHolder wdh = (WatermarkDataHolder) dh;

        btnAll.setSelected(wdh.isWatermarkBtnAll());
        btnSome.setSelected(!wdh.isWatermarkBtnAll());
        if (btnAll.isSelected()) {
            pagesInput.setEditable(false);
            pagesInput.setBackground(Color.LIGHT_GRAY);
        } else {
            pagesInput.setEditable(true);
            pagesInput.setBackground(Color.WHITE);
        }
        rotationSlider.setValue(wdh.getWatermarkRotation());
        scaleSlider.setValue(wdh.getWatermarkScale());
        ProgramPanel.getInstance().getWatermarkPanel().setScale(scaleSlider.getValue());
        ProgramPanel.getInstance().getWatermarkPanel().setRotation(rotationSlider.getValue());
        pagesInput.setText(wdh.getWatermarkPagesInput());
        // Settings take the holder's choice, so an unchanged update keeps it.
        settings.setWatermarkBtnAll(wdh.isWatermarkBtnAll());
        settings.setWatermarkPagesInput(wdh.getWatermarkPagesInput());

        // A missing file clears the path in the holder itself; Settings keeps its own path.
        File file = new File(wdh.getWatermarkPath());
        if (file.exists()) {
            this.initNewImage(file);
        } else {
            wdh.setWatermarkPath("");
        }
    }

    @Override
    public void setEditing(boolean editing) {
        // The editing flag is read by the addTool handler; the title and the button text show
        // which mode is active.
        this.editing = editing;
        if(editing){
            title.setText("Watermark PDF Tool - EDIT");
            addTool.setText("Update In Export List");
        }
        else {
            title.setText("Watermark PDF Tool");
            addTool.setText("Add To Export List");
        }
    }

    @Override
    protected void setGroupLayout() {
        // Horizontally, every row sits in one leading-aligned column between two gap margins.
        // Paired buttons stretch to equal shares, and imgPanel is inset by separatorH on both
        // sides.
        groupLayout.setHorizontalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupLayout.createSequentialGroup()
                                .addGap(gap)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addGap(separatorH)
                                                .addComponent(title))
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addComponent(loadBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(separatorH)
                                                .addComponent(removeBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addGap(separatorH)
                                                .addComponent(imgPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(separatorH))
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addGap(separatorH)
                                                .addComponent(scaleLabel))
                                        .addComponent(scaleSlider)
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addGap(separatorH)
                                                .addComponent(rotationLabel))
                                        .addComponent(rotationSlider)
                                        .addComponent(btnAll)
                                        .addComponent(btnSome)
                                        .addComponent(pagesInput, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addComponent(addTool, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(separatorH)
                                                .addComponent(reset, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(groupLayout.createSequentialGroup()
                                                .addComponent(export, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .addGap(separatorH)
                                                .addComponent(cancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addGap(gap))
        );
        // Vertically, rows stack in the listed order. imgPanel's minimum and maximum are its
        // preferred size with a preferred height of gap * 10, which fixes its height; initNewImage
        // reads that size when it fits the thumbnail.
        groupLayout.setVerticalGroup(
                groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(groupLayout.createSequentialGroup()
                                .addGap(gap)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(title))
                                .addGap(gap * 2)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(loadBtn)
                                        .addComponent(removeBtn))
                                .addGap(separatorV)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(imgPanel, GroupLayout.PREFERRED_SIZE, gap * 10, GroupLayout.PREFERRED_SIZE))
                                .addGap(separatorV)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(scaleLabel))
                                .addComponent(scaleSlider)
                                .addGap(separatorV)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(rotationLabel))
                                .addComponent(rotationSlider)
                                .addGap(separatorV)
                                .addComponent(btnAll)
                                .addGap(separatorV)
                                .addComponent(btnSome)
                                .addGap(separatorV)
                                .addComponent(pagesInput, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(separatorV)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(addTool)
                                        .addComponent(reset))
                                .addGap(gap)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(export)
                                        .addComponent(cancel)))
        );
        // Installed only after both axes have been defined.
        this.setLayout(groupLayout);
    }
}
