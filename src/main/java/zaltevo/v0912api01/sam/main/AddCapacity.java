package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.util.AddCapacityPanel;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class create a dialog for the user to add capacity to the volume group.
 * 
 */
public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete {
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector m_DriveSizes = new Vector(0);
    MessageBox m_ConfirmChoiceMB = null;
    StorageArrayInfo m_StorageArrayInfo;
    BusyWindow m_BusyWindow = null;
    DriveInfo[] m_Drives;
    AddCapacityPanel m_AddCapacityPanel;

    public AddCapacity(Window winOwner, StorageArrayFacade sf, VolumeGroupInfo vgInfo, javax.help.HelpBroker hb) {
        super(winOwner);
        m_AddCapacityPanel = new AddCapacityPanel(this, sf, vgInfo, hb, "add_free_capacity",
                new ButtonListener(), false);

        m_StorageArrayFacade = sf;
        m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        m_VolumeGroupInfo = vgInfo;
        setTitle(Resource.getString("ADD_CAPACITY_TITLE"));
        setSize(getPreferredSize());
    }

    public void done() {
        closeDialog();
    }

    public void handleException(Exception e) {
        m_BusyWindow.setVisible(false); // No longer need progress window
        m_BusyWindow = null; // No longer need the existence of the progress window
        if (e instanceof ManagementOperationFailedException)
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_StorageArrayFacade);
        else
            ExceptionHandler.showDialog(this, e, e.toString(), Resource.getString("ADD_CAPACITY_OP_MESSAGE"),
                    m_StorageArrayFacade);
    }

    private void closeDialog() {
        // Close the busy window if there is one
        if (m_BusyWindow != null)
            m_BusyWindow.setVisible(false);

        // Then dispose the dialog
        super.closeWindow();
    }

    final void addDrivesToVolumeGroup() {
        DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();

        m_Drives = new DriveInfo[selectedDrives.length];

        // Put the selected items in an array
        for (int i = 0; i < m_Drives.length; i++) {
            m_Drives[i] = selectedDrives[i];
        }

        // Create BusyWindow with appropriate message
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        // Bring the message box to the front
        m_BusyWindow.toFront();

        (new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives);
            }
        }).start();
    }

    private class ButtonListener implements java.awt.event.ActionListener {
        /**
         * This method is called if one of the buttons is pressed.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            Object source = e.getSource();
            boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();
            boolean trayLossAfterOperation = false;
            boolean mixedDriveTypes = false;
            DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
            m_AddCapacityPanel.unusedCapacity();

            // If the cancel button was pressed, just go away.
            if (source == m_AddCapacityPanel.m_CancelButton) {
                closeDialog();
                return;
            }

            // If the existing volume group has tray loss protection, we need to parse
            // the list of the currently selected drives and add the existing drives to
            // the list of drives which will be in the volume group after this operation.
            // We need to verify that each drive in the new list is in a different tray.
            if (trayLossProtection) {
                trayLossAfterOperation = !calculateTrayLossProtection(m_VolumeGroupInfo, m_StorageArrayInfo);
            }

            // If the selected drives leave unused capacity, treat the
            // selection as a mix of drive types.
            if (0 != m_AddCapacityPanel.unusedCapacity()) {
                mixedDriveTypes = true;
            }

            // Open an MessageBox asking the user to confirm the operation.
            // Determine what to display based on the state of the flags
            buildDialog(trayLossAfterOperation, mixedDriveTypes, selectedDrives);

        }

        private void buildDialog(boolean tl, boolean dt, DriveInfo[] dia) {
            String ft;
            String ti;
            Object[] i = { SamUtilities.buildDrivesString(dia) };

            // This is the case for a tray loss protected volume group which will not have tray loss protection after
            // this operation and has mixed drive types
            if (tl && dt) {
                ft = MessageFormat.format(Resource.getString("ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_WARNING"), i);
                ti = Resource.getString("ADD_CAPACITY_TRAYLOSS_MIXEDDRIVE_TITLE");
            }
            // This is the case for a tray loss protected volume group which will not have tray loss protection after
            // this operation did not mix drive types
            else if (tl && !dt) {
                ft = MessageFormat.format(Resource.getString("ADD_CAPACITY_TRAY_LOSS_WARNING"), i);
                ti = Resource.getString("ADD_CAPACITY_TRAY_LOSS_TITLE");
            }
            // This is the case where tray loss protection is not lost but the drive types are mixed
            else if (!tl && dt) {
                ft = MessageFormat.format(Resource.getString("ADD_CAPACITY_MIXED_DRIVE_WARNING"), i);
                ti = Resource.getString("ADD_CAPACITY_MIXED_DRIVE_TITLE");
            }
            // This is the base case where there is no tray loss concerns and no drive type concerns.
            else {
                ft = Resource.getString("ADD_CAPACITY_CONFIRM_TEXT");
                ti = Resource.getString("ADD_CAPACITY_CONFIRM_TITLE");
            }

            m_ConfirmChoiceMB = new MessageBox(AddCapacity.this, ti, ft, 2, 7, 11);

            m_ConfirmChoiceMB.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    if (m_ConfirmChoiceMB.getResponse() == 13) {
                        // Add the selected drives to the volume group
                        addDrivesToVolumeGroup();
                    }
                }
            });

            m_ConfirmChoiceMB.setVisible(true);
        }

    }

    /**
     * This function determines whether the VolumeGroup will be
     * tray loss protected. It does this by
     * accumulating the list of currently selected drives and adding
     * the list of drives already in the volume group and determining
     * that the trays are all different.
     * 
     * @param selectedVG
     * @param sAI
     * @return boolean - True if tray loss protection is present, otherwise false.
     */
    private boolean calculateTrayLossProtection(VolumeGroupInfo selectedVG, StorageArrayInfo sAI) {
        boolean retVal = false;
        int raidLevel = selectedVG.getRaidLevel().getValue();

        // Build a hashTable indexed by the tray reference
        java.util.Hashtable trayLossHash = new java.util.Hashtable();

        // Get the Drives currently in the volume group.
        DriveInfo[] inVG = sAI.getDriveInfosInVolGroup(selectedVG.getVolumeGroupRef());

        // Get the Drives that the user has selected to be added.
        DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();

        // Put the drives already in the volume group in the hash table.
        for (int i = 0; i < inVG.length; i++)
            trayLossHash.put(inVG[i].getLocationInfo().getTrayInfo().getReference(), inVG[i]);

        // If this is a RAID 1 volume group check whether the selected
        // drives are in different trays
        if (raidLevel == 1) {
            if (selectedDrives.length == 2) {
                retVal = (selectedDrives[0].getLocationInfo().getTrayInfo().getTrayId() != selectedDrives[1]
                        .getLocationInfo().getTrayInfo().getTrayId());
            } else {
                // Return false if there is not exactly 2 drives selected.
                retVal = false;
            }
        } else if (raidLevel == 3 || raidLevel == 5) {
            for (int i = 0; i < selectedDrives.length; i++) {
                // If it is Raid 3 or Raid 5 Put the Selected drives in the Hash Table.
                if (trayLossHash.containsKey(selectedDrives[i].getLocationInfo().getTrayInfo().getReference()))
                    return false;
                else {
                    trayLossHash.put(selectedDrives[i].getLocationInfo().getTrayInfo().getReference(),
                            selectedDrives[i]);
                    retVal = true;
                }
            }
        }
        // For any other RAID level, just return false.
        else
            retVal = false;

        return retVal;
    }
}
