/*
 * Side panel for the crop tool. It owns no crop values and routes each button elsewhere: Export
 * asks ProgramPanel to apply the crop, Close fires the Edit menu's ActionCrop, and Reset asks
 * ProgramPanel to reset the crop panel. Add To Export List sends DefaultSidePanel a
 * CropDataHolder, which copies the crop coefficients from Settings when it is created. The
 * constructor must run setGroupLayout after super, because the base constructor creates the
 * buttons and the gap values that the layout uses. The settings and attribute hooks are left
 * empty, since the crop values live in Settings and CropPanel.
 */
package gui.panels;

import gui.MessengerSettings;
import gui.actions.ActionCrop;
import gui.actions.BaseAction;
import gui.dataHolders.CropDataHolder;
import gui.dataHolders.DataHolder;
import gui.enums.MenuEnum;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;

/**
 * Crop side panel
 */
public class CropSidePanel extends BaseSidePanel {

    /**
     * Default constructor
     */
    public CropSidePanel() {
        // call super
        super("Crop PDF Tool");

        // set gui layout
        setGroupLayout();

        // set action listeners
        setActionListeners();

    }

    /**
     * Set action listeners
     */
    private void setActionListeners() {
        // add export side panel listener
        export.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Export goes through applyChanges, so the button and any direct call to
                // applyChanges reach ProgramPanel the same way.
                applyChanges(e);
            }
        });

        // add cancel side panel listener
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                cancelChanges(e);
            }
        });

        // add reset listener
        reset.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reset is handled entirely by ProgramPanel; this panel keeps no crop state to
                // restore.
                ProgramPanel.getInstance().resetCropPanel();
            }
        });

        // add tool to list panel listener
        addTool.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // editing is read at click time, so the branch always matches the last setEditing
                // call. False appends a new entry, and true replaces the entry at tmpHolderIndex.
                if (!editing) {
                    addElement();
                } else {
                    updateElement();
                }
            }
        });
    }

    /**
     * Add to export list action
     */
    private void addElement() {
        // The new holder snapshots Settings at this moment, which holds the coefficients CropPanel
        // last wrote through updateCoeficients or updateSettingsData. Later changes to the
        // rectangle do not alter an entry that was already added.
        DefaultSidePanel.getInstance().addToolToList(new CropDataHolder());
    }

    /**
     * Update in export list action
     */
    private void updateElement() {
        // Relies on setHolderIndex having been called for the entry being edited. Without it, the
        // index is 0 and the first entry in the list is replaced.
        DefaultSidePanel.getInstance().updateToolinList(new CropDataHolder(), tmpHolderIndex);
    }

    @Override
    public void applyChanges(ActionEvent e) {
        // gives action to ProgramPanel
        ProgramPanel.getInstance().applyCrop();
    }

    @Override
    public void cancelChanges(ActionEvent e) {
        // search actions from menu for ActionCrop
        for (BaseAction action : ProgramPanel.getInstance().getActions(MenuEnum.Edit)) {
            // invoke action if crop rectangle is selected
            if (action instanceof ActionCrop) {
                // Passes on the Close button's event. Every ActionCrop in the Edit list fires, and
                // if the list holds none, Close does nothing.
                action.actionPerformed(e);
            }
        }
    }

    @Override
    public void updateSettingsData(MessengerSettings ms) {
        // empty method, cause no settings is changed in this panel to be pass
    }

    @Override
    public String toString() {
        // Fixed text, independent of the title label, which setEditing may switch to the EDIT
        // variant.
        return "Crop PDF Tool";
    }

    @Override
    public void setEditing(boolean editing) {
        this.editing = editing;
        // The title and the button label change together with editing, so the button text always
        // names the branch its listener will take.
        if (editing) {
            title.setText("Crop PDF Tool - EDIT");
            addTool.setText("Update In Export List");
        } else {
            title.setText("Crop PDF Tool");
            addTool.setText("Add To Export List");
        }
    }

    /**
     * Horizontally, the title is indented by separatorH, and each button pair shares a row with
     * separatorH between them. Each button can stretch to Short.MAX_VALUE, so a pair splits the
     * available width, with gap margins on both sides.
     */
    @Override
    protected void setGroupLayout() {
        // build the group layout
        groupLayout
                .setHorizontalGroup(groupLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                groupLayout
                                        .createSequentialGroup()
                                        .addGap(gap)
                                        .addGroup(
                                                groupLayout
                                                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(
                                                                groupLayout
                                                                        .createSequentialGroup()
                                                                        .addGap(separatorH)
                                                                        .addComponent(title))
                                                        .addGroup(
                                                                groupLayout
                                                                        .createSequentialGroup()
                                                                        .addComponent(addTool, GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE)
                                                                        .addGap(separatorH)
                                                                        .addComponent(reset, GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE))
                                                        .addGroup(
                                                                groupLayout.createSequentialGroup()
                                                                        .addComponent(export,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE).addGap(separatorH)
                                                                        .addComponent(cancel,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                GroupLayout.DEFAULT_SIZE,
                                                                                Short.MAX_VALUE))).addGap(gap)));

        // Vertically, with gap 20 this gives 20 above the title, 40 below it and 20 between the
        // two button rows. Until setLayout runs at the end of this method, the panel keeps
        // JPanel's default FlowLayout.
        groupLayout.setVerticalGroup(groupLayout
                .createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(
                        groupLayout
                                .createSequentialGroup()
                                .addGap(gap)
                                .addGroup(
                                        groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(
                                                title))
                                .addGap(gap * 2)
                                .addGroup(
                                        groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                .addComponent(addTool).addComponent(reset)).addGap(gap)
                                .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(export).addComponent(cancel))));

        // set layout to group
        setLayout(groupLayout);
    }

    @Override
    public void updateAttributes() {
        // empty method, cause no settings is changed in this panel to be pass
    }

    /**
     * Ignores dh; CropPanel has its own updateAttributes(CropDataHolder), which reads the four
     * crop coefficients.
     */
    @Override
    public void updateAttributes(DataHolder dh) {
        // empty method, cause no settings is changed in this panel to be pass
    }

}
