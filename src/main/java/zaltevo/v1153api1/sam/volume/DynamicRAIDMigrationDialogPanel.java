/*
 * Lets the user pick a volume group and a new RAID level, asks for confirmation, then starts a
 * RAID-level migration on the storage array. A single map, passed to both the content and complete
 * panels, carries the data: the constructor puts the optimal volume groups under VOLUME_GROUPS,
 * and the confirmation dialog and commit step read "NEW_RAIDLEVEL" and SELECTED_VOLUME_GROUPS back
 * from it. If there are no volume groups, initialize shows a message whose closing also closes
 * this panel.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.SelectVolumeGroupPanel;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.wizard.AbstractDialogPanelWithCompletePanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.RAIDLevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpBroker;
import javax.swing.JButton;

/**
 * This class is used to display the DynamicRAIDMigration dialog.
 *
 */

public class DynamicRAIDMigrationDialogPanel extends AbstractDialogPanelWithCompletePanel
{
    /** Map to save data gathered in content panel */
    private Map m_DataModel;

    /** saving the Storage Array facade reference */
    private StorageArrayFacade m_Facade;

    /**
     * The constructor , that constructs the DynamicRAIDMigrationDialogPanel
     */
    public DynamicRAIDMigrationDialogPanel(HelpBroker helpBroker,
                                                  StorageArrayFacade facade,
                                                  boolean isAdvancedUser) {

        super(6, isAdvancedUser);

        Trace.println(103,"[Enter]:DynamicRAIDMigrationDialogPanel:constructor");
        //  Initialize the variables
        m_Facade = facade;
        m_DataModel = new HashMap();

        //
        // Add a "Change" button
        JButton button = new JButton(Resource.getString("RAID_MIGRATION_CHANGE_BUTTON_TEXT"));

        button.setMnemonic(Resource.getChar("RAID_MIGRATION_CHANGE_BUTTON_MNEMONIC"));
        // Giving the Change button the APPLY_LABEL action command ties it to the base panel's
        // apply handling; no listener of its own is attached here.
        button.setActionCommand(APPLY_LABEL);

        addButton(button);

        // Add the buttons
        addCancelButton();

        // Must be stored before the content panel is built and before initialize() runs, since
        // initialize reads this entry and takes its length, so a null here would fail there.
        m_DataModel.put(SelectVolumeGroupPanel.VOLUME_GROUPS, VolumeUtils.getOptimalVolumeGroups(m_Facade.getStorageArrayInfo()));

        // Add the content panel
        RAIDMigrationContentPanel contentPanel = new RAIDMigrationContentPanel(m_Facade,m_DataModel,isAdvancedUser);
        contentPanel.setHelpString("faq_modify_change_raid_level");
        setContentPanel(contentPanel);
        // Refreshed only after setContentPanel, once the group list is already in the map.
        contentPanel.refresh();

        // Add the complete panel
        RAIDMigrationCompletePanel completePanel = new RAIDMigrationCompletePanel(m_DataModel,isAdvancedUser);
        setCompletePanel(completePanel);
        setCompleteCardName(Resource.getString("RAID_MIGRATION_COMPLETE_TITLE"));
        // Asks the base panel to run performCommitAction in the background rather than on the
        // calling thread.
        setRunCommitInBackground(true);
        Trace.println(103,"[Exit]:DynamicRAIDMigrationDialogPanel:Constructor");
    }


    /**
     * Called to perform the tasks that will apply the RAID level changes.
     *
     * @throws Exception Thrown when the commit action fails.
     */
    public void performCommitAction() throws Exception {
        VolumeGroupInfo[] arr_vols;

        Trace.println(103,"[Enter]:DynamicRAIDMigrationDialogPanel:performCommitAction");
        // Get the new RAID level from the model
        RAIDLevel newLevel = (RAIDLevel)m_DataModel.get("NEW_RAIDLEVEL");
        // Requires "NEW_RAIDLEVEL" to be set in the map before commit; a missing entry fails here
        // with a NullPointerException.
        String desc = String.valueOf(newLevel.getValue());
        arr_vols =
                (VolumeGroupInfo[])m_DataModel.get(SelectVolumeGroupPanel.
                                                 SELECTED_VOLUME_GROUPS);

        // When no selection is stored, nothing is migrated and no error is raised. Only the first
        // selected group is migrated, so a non-null selection must hold at least one element.
        if (arr_vols != null) {
            VolumeGroupInfo vgSel = arr_vols[0];
            Trace.println(103,"DynamicRAIDMigrationDialogPanel:performCommitAction:DRM operation started");

            // Any failure from the facade propagates out of performCommitAction to the caller.
            m_Facade.startVolumeRAIDMigration(newLevel, vgSel);

            Trace.println(103,"DynamicRAIDMigrationDialogPanel:performCommitAction:RAID level changed successfully");

        }
        Trace.println(103,"[Exit]: DynamicRAIDMigrationDialogPanel:performCommitAction");

    }

    protected void initialize() {
       Trace.println(103,"[Enter]:DynamicRAIDMigrationDialogPanel:initialize");

        VolumeGroupInfo[] volumeGroups = (VolumeGroupInfo[])m_DataModel.get(SelectVolumeGroupPanel.VOLUME_GROUPS);
        // With an empty group list the user gets a message, and closing it calls close() on this
        // panel; super.initialize() still runs afterwards either way.
        if(volumeGroups.length == 0) {
            Trace.println(103,"[Enter]:DynamicRAIDMigrationDialogPanel:initialize : No volume groups");
            MessagePanel messagePanel = new MessagePanel(Resource.getString("RAID_MIGRATION_NO_VG_MESSAGE_TITLE"),
               Resource.getString("RAID_MIGRATION_NO_VG_MESSAGE_TEXT"),
                                     2, 3, false);
            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
            messagePanel.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent e) {
                    close();
                }
            });

            messagePanel.showDialog(getParentWindow(), true);
        }
        super.initialize();
        Trace.println(103,"[Exit]: DynamicRAIDMigrationDialogPanel:initialize");

    }

    @Override
    protected ParentModalDialog createConfirmationDialog() {
        Trace.println(103,"[Enter]:DynamicRAIDMigrationDialogPanel:createConfirmationDialog");

        String desc=null;
        // The RAID level's numeric value becomes the first format argument, so a level whose value
        // is 5 puts "5" into the confirmation text. This also needs "NEW_RAIDLEVEL" to be set.
        desc = String.valueOf(((RAIDLevel)m_DataModel.get("NEW_RAIDLEVEL")).getValue());
        //
        //  Create a custom confirmation dialog box
        AMWConfirmationBox confirm = new AMWConfirmationBox(
        getParentWindow(),
                                                            Resource.getString("RAID_MIGRATION_CONFIRMATION_DIALOG_TITLE"),
                                                            MessageFormat.format(Resource.getString("RAID_MIGRATION_CONFIRMATION_DIALOG_TEXT"),desc),
                                                            Resource.getIcon("ICON_RAID_MIGRATION_CONFIRMATION"),
                                                            8,
                                                            11,
                                                            m_Facade);
        // A click in the confirmation box calls done() on the box that fired the event.
        confirm.setActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((AMWConfirmationBox) e.getSource()).done();
            }
        });
        Trace.println(103,"[Exit]:DynamicRAIDMigrationDialogPanel:createConfirmationDialog");
        return confirm;
    }


}
