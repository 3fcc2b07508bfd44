/*
 * Lets the user pick extra drives for an existing volume group through an AddCapacityPanel and
 * hands the chosen drives back to the IncreaseCapacityDialog that opened it. Every panel button
 * goes to ButtonListener. On cancel it closes the dialog; otherwise it checks tray loss protection
 * and unused capacity. If either check fails, a MessageBox shows a matching warning, and the
 * drives are returned only after the user accepts it. With no warning they are returned at once.
 * Returning copies the selection into the parent's m_DriveInfos, calls the parent's changeDrives
 * and closes this dialog.
 */
package zaltevo.v0970api01.sam.volume.expansion;

import zaltevo.v0970api01.sam.jal.DriveInfo;
import zaltevo.v0970api01.sam.jal.JALUtil;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0970api01.sam.util.AddCapacityPanel;
import zaltevo.v0970api01.sam.util.SamUtilities;
import zaltevo.v0970api01.shared.MessageBox;
import zaltevo.v0970api01.shared.ParentModalDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.HelpBroker;

public class DVEAddDrivesDialog extends ParentModalDialog
{
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;

    // Vector of drive sizes.
    Vector m_DriveSizes = new Vector(0);
    MessageBox m_ConfirmChoiceMB = null;
    StorageArrayInfo m_StorageArrayInfo;
    DriveInfo m_Drives[];
    IncreaseCapacityDialog m_Parent;
    AddCapacityPanel m_AddCapacityPanel;

    /**
     * The panel gets a fresh ButtonListener, so each of its buttons ends in actionPerformed. The
     * listener reads the fields below only when an event fires, which is after this constructor
     * has assigned them.
     */
    public DVEAddDrivesDialog(IncreaseCapacityDialog parent,
                              StorageArrayFacade storageArrayFacade,
                              VolumeGroupInfo volumeGroupInfo, HelpBroker hb)
    {
        super(parent);
        m_AddCapacityPanel = new AddCapacityPanel( this, storageArrayFacade,
                                                   volumeGroupInfo, hb,
                                                   "increase_vol_capacity",
                                                   new ButtonListener(), false);
        m_StorageArrayFacade = storageArrayFacade;
        // Read once here and reused for each tray loss check the listener makes.
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroupInfo;
        m_Parent = parent;
        setTitle(Resource.getString("DVE_ADD_DRIVES_DIALOG_TITLE"));
        setSize(getPreferredSize());
    }

    /** Closes the dialog */
    private void closeDialog()
    {
        super.closeWindow();
    }

    /** Listens for button action events */
    class ButtonListener implements ActionListener
    {
        /**
         * Any source other than the panel's cancel button is treated as a request to accept the
         * selection.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object src = e.getSource();
            DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
            // Tray loss is checked only when the volume group already has tray loss protection;
            // otherwise trayLossNeedsWarning stays false.
            boolean trayLossCb =
                m_VolumeGroupInfo.getTrayLossProtection();
            boolean trayLossNeedsWarning =
            false;
            m_AddCapacityPanel.unusedCapacity();


            boolean mixedDrivesNeedWarning = false;
            if (src == m_AddCapacityPanel.m_CancelButton)
                closeDialog();
            else
            {
                // Check Tray Loss Protection
                if (trayLossCb)
                    trayLossNeedsWarning =  !JALUtil.calculateTrayLossProtection(
                                                   m_VolumeGroupInfo,
                                                   m_StorageArrayInfo,
                                                   m_AddCapacityPanel.getSelectedDrives());
                // Check Mixed Drives
                if (0 != m_AddCapacityPanel.unusedCapacity())
                    mixedDrivesNeedWarning = true;

                if ( trayLossNeedsWarning || mixedDrivesNeedWarning )
                    buildWarningDialog(trayLossNeedsWarning, mixedDrivesNeedWarning, selectedDrives);
                else
                    returnDrives();

            }

        } // actionPerformed()


        /**
         * Picks one of three message and title pairs from the two flags and asks the user to
         * confirm. Only calls with at least one flag set reach here, so the empty strings set
         * first are always replaced.
         */
        private void
        buildWarningDialog(boolean trayLossNeedsWarning,
                           boolean mixedDrivesNeedWarning,
                           DriveInfo[] selectedDrives)
        {
            // The positions in this array must match the tokens in the
            // message file.
            String[] params = new String[1];
            // This string becomes argument 0 for MessageFormat in each of the three branches.
            params[0] = SamUtilities.buildDrivesString(selectedDrives);

            // Determine the warning message
            String warningMsg = "";
            String warningTitle = "";
            if (trayLossNeedsWarning && mixedDrivesNeedWarning)
            {
                warningMsg = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_WARNING");
                warningTitle = Resource.getString("INCREASE_CAP_TRAYLOSS_MIXEDDRIVE_TITLE");
                warningMsg = MessageFormat.format(warningMsg,
                                                 params);
            }
            else if (trayLossNeedsWarning && !mixedDrivesNeedWarning)
            {
                warningMsg = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_WARNING");
                warningTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
                warningMsg = MessageFormat.format(warningMsg,
                                                 params);
            }
            else if (!trayLossNeedsWarning && mixedDrivesNeedWarning)
            {
                warningMsg = Resource.getString("INCREASE_CAP_MIXED_DRIVE_WARNING");
                warningTitle = Resource.getString("INCREASE_CAP_MIXED_DRIVE_TITLE");
                warningMsg = MessageFormat.format(warningMsg,
                                                 params);
            }


            // Show the warning dialog to the user
            MessageBox confirmChoiceMB = new MessageBox(DVEAddDrivesDialog.this,
                                               warningTitle,
                                               warningMsg,
                                               2,
                                               7,
                                               11);
            // The user's answer is known only once the box has closed, so the decision is made in
            // windowClosed rather than right after setVisible.
            confirmChoiceMB.addWindowListener(new WindowAdapter()
                {
                    public void windowClosed(WindowEvent e)
                    {
                        // This anonymous class gets notified when the
                        // dialog box closes.  At that point we can
                        // ask the message box object what the user's
                        // response was and do the right thing.
                        MessageBox mb = (MessageBox)e.getSource();
                        // Only response 13 returns the drives; any other answer leaves this dialog
                        // open with the same selection.
                        if (mb.getResponse() == 13)
                            returnDrives();
                        // Else just let the dialog close if the user
                        // didn't accept the warning.
                    }
                });
            confirmChoiceMB.setVisible(true);
        }// buildWarningDialog()


        /**
         * Copies the selection element by element into a new array of the same length, so the
         * parent holds an array separate from the one getSelectedDrives returned. An empty
         * selection gives the parent a zero-length array.
         */
        final void
        returnDrives()
        {
            DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
            int numDrives = selectedDrives.length;
            DriveInfo[] newDrives = new DriveInfo[numDrives];
            for (int i=0; i < newDrives.length; i++)
                newDrives[i] = selectedDrives[i];
            // Assigned before the call below, so m_DriveInfos already holds the new drives when
            // changeDrives runs.
            m_Parent.m_DriveInfos = newDrives;
            m_Parent.changeDrives();
            closeDialog();
        }
    } // ButtonListener class

} // DVEAddDrivesDialog class
