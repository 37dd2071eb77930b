/*
 * Shared base for the tool side panels: the constructor builds the Export, Close, Reset and Add To
 * Export List buttons, spacing values, an uninstalled GroupLayout and an enlarged white title. It
 * then registers the panel with DefaultSidePanel. Subclasses lay out and wire these buttons, while
 * editing and tmpHolderIndex choose between appending a new export-list entry and replacing one.
 */
package gui.panels;

import gui.MessengerSettings;
import gui.Settings;
import gui.dataHolders.DataHolder;
import gui.interfaces.IEnabledListener;
import gui.interfaces.ISettingsListener;
import gui.interfaces.ISidePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Base side panel class
 */
public abstract class BaseSidePanel extends JPanel implements IEnabledListener, ISidePanel, ISettingsListener {

    // gui elements
    protected JButton export;
    protected JButton cancel;
    protected JButton reset;
    protected JButton addTool;

    // gaps
    protected int gap;
    /**
     * separatorH is the pixel gap between paired buttons and before the title in CropSidePanel's
     * horizontal layout.
     */
    protected int separatorH;
    protected int separatorV;

    // layout
    protected GroupLayout groupLayout;

    // labels
    protected JLabel title;

    // to edit or not to edit
    protected boolean editing;

    // holder panel index
    protected int tmpHolderIndex;

    /**
     * Default constructor
     *
     * @param titleText side panel title
     */
    public BaseSidePanel(String titleText) {
        super();
        setBackground(Color.DARK_GRAY);

        // layout
        groupLayout = new GroupLayout(this);

        // gaps
        gap = 20;
        separatorH = 5;
        separatorV = 10;

        // create buttons
        export = new JButton("Export");
        cancel = new JButton("Close");
        reset = new JButton("Reset");
        addTool = new JButton("Add To Export List");
        // Initial states come from Settings. With multiple tools off, Export is on and Add To
        // Export List is off. With multiple tools and advanced mode, Export is off and Add is on.
        // With multiple tools but no advanced mode, both are off.
        export.setEnabled(!Settings.getInstance().isMultipleTools());
        addTool.setEnabled(Settings.getInstance().isAdvancedMode() && Settings.getInstance().isMultipleTools());
        // create title
        title = new JLabel(titleText);
        title.setForeground(Color.WHITE);
        Font labelFont = title.getFont();
        // Scales the default font size by 1.5 and truncates, so 12 becomes 18 and 13 becomes 19.
        title.setFont(new Font(labelFont.getName(), Font.PLAIN, (int) (labelFont.getSize() * 1.5f)));

        // set enabled listener
        DefaultSidePanel.getInstance().addPanelListener(this);

        // init attr
        editing = false;

    }

    @Override
    public void changeExportEnabled(boolean enabled) {
        export.setEnabled(enabled);
    }

    @Override
    public void changeAdvancedEnabled(boolean enabled) {
        addTool.setEnabled(enabled);
    }

    /**
     * Sets index of the edited tool in the export list
     *
     * @param index tool index
     */
    public void setHolderIndex(int index) {
        // CropSidePanel's update path replaces the export-list entry at this index; it stays 0
        // until set.
        this.tmpHolderIndex = index;
    }

    /**
     * The base constructor never installs groupLayout; each subclass must call this to place the
     * components and set the layout.
     */
    protected abstract void setGroupLayout();

    @Override
    public abstract void applyChanges(ActionEvent e);

    @Override
    public abstract void cancelChanges(ActionEvent e);

    @Override
    public abstract void updateSettingsData(MessengerSettings ms);

    @Override
    public abstract void updateAttributes();

    @Override
    public abstract void updateAttributes(DataHolder dh);

    @Override
    public abstract void setEditing(boolean editing);

}
