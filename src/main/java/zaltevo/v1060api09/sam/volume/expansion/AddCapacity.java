/*
 * Runs a dialog that adds drives to an existing volume group. The constructor builds the
 * drive-selection panel inside a BackgroundTaskAdapter and shows the dialog only from success,
 * after the panel exists. When OK is pressed, ButtonListener checks whether tray or drawer loss
 * protection would be lost, whether capacity would go unused because drive sizes are mixed, and
 * whether FDE drives join a secured group. It then builds a Yes/No confirmation from those
 * results. On Yes, addDrivesToVolumeGroup shows a busy window and runs the expansion in a
 * BackgroundTask that is given this dialog as its BackgroundTaskComplete, whose done and
 * handleException close the dialog or report the failure.
 */
package zaltevo.v1060api09.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.DriveInfo;
import zaltevo.v1060api09.sam.jal.JALUtil;
import zaltevo.v1060api09.sam.jal.ManagementObjectReference;
import zaltevo.v1060api09.sam.jal.ManagementOperationFailedException;
import zaltevo.v1060api09.sam.jal.StorageArrayFacade;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.jal.VolumeGroupInfo;
import zaltevo.v1060api09.sam.util.BackgroundTaskAdapter;
import zaltevo.v1060api09.sam.util.ExceptionHandler;
import zaltevo.v1060api09.sam.volume.VolumeUtils;
import zaltevo.v1060api09.shared.BackgroundTask;
import zaltevo.v1060api09.shared.BackgroundTaskComplete;
import zaltevo.v1060api09.shared.BusyWindow;
import zaltevo.v1060api09.shared.ParentModalDialog;
import zaltevo.v1060api09.shared.wizard.DialogPanelEvent;
import zaltevo.v1060api09.shared.wizard.DialogPanelListener;
import zaltevo.v1060api09.shared.wizard.MessagePanel;
import zaltevo.v1060api09.symbol.VolumeGroupRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;

/**
 * Defines the Add Free Capacity dialog
 */
public class AddCapacity extends ParentModalDialog implements BackgroundTaskComplete
{
    /**
     * Used to read array info and to start the expansion, and also handed to the panel and to
     * every error dialog.
     */
    StorageArrayFacade m_StorageArrayFacade;
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector m_DriveSizes = new Vector(0);
    /**
     * Kept in a field so the panelClosed listener can read the user's response after the
     * confirmation closes.
     */
    MessagePanel m_ConfirmChoiceMB = null;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Non-null only while an expansion is running; handleException hides it and sets it back to
     * null.
     */
    BusyWindow m_BusyWindow = null;
    /**
     * Filled with the chosen drives just before the expansion task starts; the task's performOp
     * reads this field.
     */
    DriveInfo[] m_Drives;
    /**
     * Assigned inside the background performOp, so it stays null until that op completes;
     * ButtonListener relies on it being set.
     */
    AddCapacityPanel m_AddCapacityPanel;
    /**
     * Lets the anonymous task classes refer to the dialog without writing AddCapacity.this.
     */
    ParentModalDialog m_DialogContainer = this;
    Window m_Parent;
    HelpBroker m_HelpBroker;
    /**
     * Chooses between drawer and plain wording when the confirmation lists drive locations.
     */
    boolean m_IsWembleyTrayExists = false;
    DriveInfo[] m_DrivesInVolumeGroup;
    /**
     * Number of volumes in the volume group above which a caution text is added to the confirmation message.
     */
    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

/**
 * AddCapacity dialog constructor.
 *
 * @param parent  passed to ParentModal constructor.
 * @param storageArrayFacade facade of the storage array; also passed through to AddCapacityPanel
 * @param volumeGroupInfo Volume group info for this volume group which will be expanded
 * @param helpBroker to use for the help on this dialog.
 */
    public AddCapacity(Window parent, StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroupInfo, HelpBroker helpBroker)
    {
      super(parent);
      m_StorageArrayFacade = storageArrayFacade;
      // Array info is fetched once here and reused by the loss-protection checks and the volume
      // count instead of being fetched again.
      m_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      m_VolumeGroupInfo = volumeGroupInfo;
      m_HelpBroker = helpBroker;
      m_Parent = parent;
      m_DrivesInVolumeGroup = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
      m_IsWembleyTrayExists = VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos());

      Trace.println(98,Level.FINE,"AddCapacity - constructor");

      // Building the panel through the adapter means the title, size and visibility are set in
      // success, only after performOp has created the panel.
      new BackgroundTaskAdapter(parent)
      {
        public void performOp() throws Exception
        {
            // The ButtonListener given here is what routes the panel's OK and Cancel buttons to
            // actionPerformed below.
            m_AddCapacityPanel = new AddCapacityPanel(m_DialogContainer, m_Parent,
                                              m_StorageArrayFacade, m_VolumeGroupInfo,
                                              m_HelpBroker, "add_free_capacity", new ButtonListener());

        }
        public void success()
        {
            setTitle(Resource.getString("ADD_CAPACITY_TITLE"));
            // The size is taken from the preferred size of the content the panel has just added.
            setSize(getPreferredSize());

/*     Set the dialog to be positioned in the center of the screen. */
        VolumeUtils.centerDialog(m_DialogContainer);
        m_DialogContainer.setVisible(true);
        }

        // If the password prompt is cancelled, the dialog is never shown.
        public void passwordCancel()
        {
            /* Do nothing */
        }


        public void displayError(Exception e)
        {
          // Passed to the error dialogs below; its empty windowClosed means closing an error
          // dialog triggers no further action.
          WindowAdapter windowAdapter = new WindowAdapter()

        {
            public void windowClosed(WindowEvent e)
           {

           }
          };

            ManagementOperationFailedException moFailException = null;
            // Management failures go to the facade-aware error dialog, and any other exception
            // gets a generic message built from its text.
            if (e instanceof ManagementOperationFailedException)
          {
            moFailException = (ManagementOperationFailedException)e;

            ExceptionHandler.showDialog(m_Parent, moFailException, m_StorageArrayFacade, windowAdapter);

          }
          else
          {
            ExceptionHandler.showDialog(m_Parent, e,  "Exception during operation: " +
          e.getMessage(),   "Refreshing facade", m_StorageArrayFacade, windowAdapter);
          }


      // Guarding on isTracing avoids building the stack-trace string when severe tracing on
      // channel 79 is off.
      if (Trace.isTracing(79, Level.SEVERE))
          {
            Trace.println(79, Level.SEVERE, "Error performing DCE on volume group: " + e.getMessage());
            // The JAL return code and SYMbol operation exist only on
            // ManagementOperationFailedException, so moFailException is set whenever this branch
            // runs.
            if (e instanceof ManagementOperationFailedException)
            {
              Trace.println(79, Level.SEVERE, "JALReturnCode " + moFailException.getJALReturnCode().getValue());
              Trace.println(79, Level.SEVERE, "SYMbolOperation " + moFailException.getSYMbolOperation());
              Trace.println(79, Level.SEVERE, "The trace:");
              // The stack trace is written into a string because Trace.println takes text.
              StringWriter tracedump = new StringWriter();
              moFailException.printStackTrace(new PrintWriter(tracedump));
              Trace.println(79, Level.SEVERE, tracedump.toString());
            }
          }
        }
    }.start();
    Trace.println(98,Level.SEVERE,"AddCapacity : constructor [Exit]");
}

/**
 * Overrides BackgroundTaskComplete method.
 */
    public void done()
    {
      // Called when the expansion task completes without error; closeDialog hides the busy window
      // before closing.
      closeDialog();
    }

/**
 * Overrides BackgroundTaskComplete method.
 */
public void handleException(Exception e)
{
    // The busy window is hidden before any error dialog appears and cleared so closeDialog will
    // not touch it again.
    if (m_BusyWindow != null)
    {
        m_BusyWindow.setVisible(false);
        m_BusyWindow = null;
    }
    if (e instanceof ManagementOperationFailedException)
    {
        ManagementOperationFailedException moFailException = (ManagementOperationFailedException)e;
        /* Return code 30 closes the dialog without showing an error */
        if (moFailException.getSymbolReturnCodeValue() != 30)
        {
            ExceptionHandler.showDialog(
                this,
                moFailException,
                Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
                m_StorageArrayFacade);

        // Both branches close the dialog; they differ only in whether an error dialog is shown
        // first.
        closeDialog();
        }
        else
        {
            closeDialog();
        }
        return; /* Exception handled */
    }

    // Other exceptions show their toString as the detail, and the dialog is not closed on this
    // path.
    ExceptionHandler.showDialog(
        this,
        e,
        e.toString(),
        Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
        m_StorageArrayFacade);
 }

private void closeDialog()
{
  // The null check covers Cancel, where no expansion has started and no busy window exists.
  if (m_BusyWindow != null)
        m_BusyWindow.setVisible(false);
  super.closeWindow();
}

/**
 * Starts the thread where the actual expansion of the volume group is performed.
 */
     private void addDrivesToVolumeGroup()
    {
        // The selection is read again when the user confirms, not reused from the check made when
        // OK was pressed.
        DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();

        Trace.println(98,Level.FINE,"AddCapacity - addDrivesToVolumeGroup()");

        // The drives go into a new array held in m_Drives, and that field is what the task's
        // performOp passes to the facade.
        m_Drives = new DriveInfo[selectedDrives.length];
        for (int i=0;i<m_Drives.length;i++)
        {
            m_Drives[i] = selectedDrives[i];
        }
        // The busy window is created before the task starts so that done and handleException find
        // it to hide.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // Passing this hands the dialog to the task as its BackgroundTaskComplete.
        new BackgroundTask(this)
                {
                public void performOp() throws ManagementOperationFailedException
                    {
            /* Expand the volume group with the drives selected in the panel. */
            m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives);
                    }
                }.start();
     }


    /**
     * Determines if the proposed addition of drives keeps DLP.
     *
     * For RAID-1 volume groups, DLP is retained if the first two selected drives are in different drawers.
     * For RAID-3 and RAID-5 volume groups, DLP is retained if each selected drive is the only one from its
     *    drawer in the volume group.
     * For RAID-6 volume groups, DLP is retained if no drawer holds more than two drives of the volume group.
     * For other RAID levels, DLP is retained.
     * @param volumeGroupInfo Volume group info for this volume group.
     * @param storageArrayInfo Info for the storage array
     * @param selectedDrives The drives selected for expansion.
     * @return True indicates that DLP is retained with the selected drives.
     */
     public boolean isDrawerLossProtectionRetained(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo, DriveInfo[] selectedDrives)
     {
        // The RAID level is compared as its int value: 1, 3, 5 and 6 have their own rules, and any
        // other level returns true unchanged.
        int raidLevel = volumeGroupInfo.getRaidLevel().getValue();
        boolean dlpStatus = true;

        // RAID-1 looks only at the selected drives, so the group's existing drives are never
        // loaded on this path.
        if (raidLevel == 1)
        {
            dlpStatus = calculateRAID1DLP(selectedDrives);
        }
        else
        {
            // Maps each drawer or tray to the number of the group's current drives it holds; for
            // example, drives in drawers A, A and B give {A=2, B=1}. The RAID 3/5 and 6 checks
            // then add the selected drives to this map.
            HashMap driveMap = new HashMap();
            DriveInfo[] vgDrives = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());

            for (int i=0 ; i< vgDrives.length ; i++ )
            {
                ManagementObjectReference moRef = getParentReference(vgDrives[i]);
                updateMap(driveMap,moRef);
            }

            switch (raidLevel)
            {
                case 3:
                case 5:
                    dlpStatus = calculateRAID5Or3DLP(driveMap, selectedDrives);
                    break;

                case 6:
                    dlpStatus = calculateRAID6DLP(driveMap, selectedDrives);
                    break;

                default:
                    break;
            }
        }

        return dlpStatus;
    }

    /**
     * Drives with a drawer location other than -1 are keyed by their physical location's parent,
     * and all others by their tray, so drawer-less drives are grouped per tray.
     */
    private static ManagementObjectReference getParentReference(DriveInfo driveInfo)
    {
        ManagementObjectReference parent;
        if  (driveInfo.getDrawerLocation() != -1)
        {
            // The map lookups depend on equals and hashCode of ManagementObjectReference, because
            // a new reference object is built here on each call.
            parent = new ManagementObjectReference(driveInfo.getPhysicalLocation().getLocationParent().getTypedReference().getSymbolRef());
        }
        else
        {
            parent = driveInfo.getLocationInfo().getTrayInfo().getReference();
        }
        return parent;
    }

    /**
     * Adds one to the count for moRef, starting at 1 for a new key; for example, {A=2} becomes
     * {A=3}, and a new key B gives {A=2, B=1}.
     */
    private static void updateMap(HashMap driveMap, ManagementObjectReference moRef)
    {
        Integer mapVal;
        if  (driveMap.containsKey(moRef))
        {
            Integer val = (Integer) driveMap.get(moRef);
            mapVal = val.intValue() + 1;
        }
        else
        {
            mapVal = 1;
        }
        driveMap.put(moRef, mapVal);
    }


    /**
     * Reads only indexes 0 and 1, so at least two drives must be selected; any drives after the
     * second do not affect the result.
     */
    private boolean calculateRAID1DLP(DriveInfo[] selectedDrives)
    {
        ManagementObjectReference firstDrive = getParentReference(selectedDrives[0]);
        ManagementObjectReference secondDrive = getParentReference(selectedDrives[1]);

        //If they are from the same drawer, then DLP is not maintained.
        return !(firstDrive.equals(secondDrive));
    }

    /**
     * Raid 5 will not be tolerant of drawer failure if there is
     * another drive in that drawer in the volume group.
     *
     * @param driveMap Map of drive info.
     * @param selectedDrives Array of selected drives.
     * @return True if drawer loss protection is retained.
     * */
    private boolean calculateRAID5Or3DLP(HashMap driveMap, DriveInfo[] selectedDrives)
    {
        // Fails as soon as a selected drive's drawer already holds a drive, whether an existing
        // group drive or an earlier selected one, because each new drawer is added to the map. For
        // example, with the group in {A, B}, selecting C and C adds C, then finds it and returns
        // false.
        boolean dlpStatus = true;
        for ( DriveInfo drive : selectedDrives)
        {
            ManagementObjectReference parent = getParentReference(drive);
            if (driveMap.containsKey(parent))
            {
                dlpStatus = false;
                break;
            }
            else
            {
                updateMap(driveMap,parent);
            }
        }//end for
        return dlpStatus;
    }

    /**
     * Raid 6 loses drawer loss protection if any drawer would hold
     * more than two drives of the volume group.
     *
     * @param driveMap Map of drive info.
     * @param selectedDrives Array of selected drives.
     * @return True if drawer loss protection is retained.
     * */
    private boolean calculateRAID6DLP(HashMap driveMap, DriveInfo[] selectedDrives)
    {
         // The map is updated before the check, so the count includes the drive being added. For
         // example, {A=2} plus one selected drive in A becomes 3, which is greater than 2, so the
         // result is false. This call changes the caller's map.
         boolean dlpStatus = true;
         for ( DriveInfo drive : selectedDrives)
        {
            ManagementObjectReference parent = getParentReference(drive);
            updateMap(driveMap,parent);
            if (driveMap.containsKey(parent))
            {
                Integer val = (Integer) driveMap.get(parent);

                if (val > 2)
                {
                    dlpStatus = false;
                    break;
                }
            }
         }//end for
         return dlpStatus;
    }

/**
 * Defines the ActionListener for the OK and Cancel buttons.
 */
    public class ButtonListener implements ActionListener
    {
        /**
         * Defines the actions that are performed upon clicking the OK or Cancel buttons.
         */
        public void actionPerformed(ActionEvent e)
        {

            // selectedDrives feeds buildDialog, while the protection checks below call
            // getSelectedDrives again.
            Object source = e.getSource();
            DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
            boolean isTrayLossProtect = m_VolumeGroupInfo.getTrayLossProtection();
            boolean isDrawerLossProtect = m_VolumeGroupInfo.getDrawerLossProtection();
            boolean isTrayLossProtectionBroken = false;
            boolean isDrawerLossProtectionBroken = false;
            m_AddCapacityPanel.unusedCapacity();
            boolean unusedCapacityMixedDrives = false;
            boolean isFDEDrive = false;
            VolumeGroupRef VG_Ref = m_VolumeGroupInfo.getVolumeGroupRef();

            Trace.println(98,Level.FINE,"AddCapacity : actionPerformed()");

            // Cancel closes the dialog at once, before any protection check runs.
            if (source==m_AddCapacityPanel.m_CancelButton)
            {
                closeDialog();
                return;
            }

            // Security type value 1 marks a secured group, and the FDE check runs only for such
            // groups.
            if ( m_VolumeGroupInfo.getSecurityType().getValue() == 1 )
            {
                Trace.println(98,Level.FINER,"AddCapacity : actionPerformed(): volumeGroupRef = "+ VG_Ref.toString() + "securityType =" + m_VolumeGroupInfo.getSecurityType().getValue());
                isFDEDrive = isFDEDriveSelected(m_AddCapacityPanel.getSelectedDrives());
           }

            // Only protection the group already has can be reported as broken, so a group without
            // tray loss protection never produces a tray warning.
            if (isTrayLossProtect)
            {
                isTrayLossProtectionBroken = !JALUtil.calculateTrayLossProtection(m_VolumeGroupInfo,
                                           m_StorageArrayInfo,
                                           m_AddCapacityPanel.getSelectedDrives());

            }
            if (isDrawerLossProtect)
            {
                isDrawerLossProtectionBroken = !isDrawerLossProtectionRetained(m_VolumeGroupInfo,
                                          m_StorageArrayInfo,
                                          m_AddCapacityPanel.getSelectedDrives());

            }
            // Any nonzero unused capacity reported by the panel is treated as the mixed-drive-size
            // case.
            if ( 0 != m_AddCapacityPanel.unusedCapacity())
            {
              unusedCapacityMixedDrives = true;
            }

            // The confirmation is built only while this dialog is enabled.
            if (isEnabled())
            {
              buildDialog(isTrayLossProtectionBroken, isDrawerLossProtectionBroken, unusedCapacityMixedDrives, selectedDrives, VG_Ref, isFDEDrive);
            }
        }

        /**
         *
         * @param Drives DriveInfo []
         * @return boolean  true if any of the drives is FDE capable
         */
        public boolean isFDEDriveSelected(DriveInfo [] Drives)
        {
           // Stops at the first FDE-capable drive; an empty array returns false.
           boolean isDriveFDE = false;
           for (DriveInfo drives : Drives)
           {
              if (drives.getFdeCapable())
              {
                 isDriveFDE = true;
                 break;
              }
           }
           Trace.println(98,Level.INFO,"AddCapacity : isFDEDriveSelected : isDriveFDE = " + isDriveFDE);
           return isDriveFDE;
        }




        private void buildDialog(boolean isTrayLossProtectionBroken, boolean isDrawerLossProtectionBroken, boolean unusedCapMixedDrives, DriveInfo [] drivesSelected, VolumeGroupRef ref, boolean isFDEDrive) {
            int securedVG = 0;
            String[] params = new String[3];

            if ( m_VolumeGroupInfo.getSecurityType().getValue() == 1 )
            {
                securedVG = 1;
            }

            VolumeGroupRef VG_Ref = m_VolumeGroupInfo.getVolumeGroupRef();

            StringBuffer message = new StringBuffer();
            Trace.println(98,Level.FINER,"AddCapacity : buildDialog() : isFDEDrive = " +isFDEDrive);

            // The caution text is added only when the group has more than 32 volumes; for example,
            // 33 volumes get it and 32 do not.
            String caution = (m_StorageArrayInfo.getVolumeInfosInVolGroup(VG_Ref).length > RECONFIG_WARNING_VOLUME_LENGTH) ?
                    Resource.getString("ADD_CAUTION_TEXT") :
                    "";

            // The FDE warning is non-empty only when the group is secured and at least one
            // selected drive is FDE capable.
            String fdeWarning = ((isFDEDrive) && (securedVG == 1)) ? Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TEXT") : "";

            // params[2] holds the drive location string, which is inserted into the drawer or
            // plain drive-info template depending on the Wembley flag.
            params[2] = VolumeUtils.buildDriveLocationString(m_IsWembleyTrayExists, drivesSelected);
            String driveInfo = m_IsWembleyTrayExists
                    ? MessageFormat.format(Resource.getString("DRIVE_INFO_DRAWER"), params[2])
                    : MessageFormat.format(Resource.getString("DRIVE_INFO"), params[2]);

            /* DrawerLoss | Tray Loss | Disk group has mixed drive capacities */
            if ((isDrawerLossProtectionBroken) && (isTrayLossProtectionBroken) && (unusedCapMixedDrives)) {
                // The branches test every mix of the three flags except all false. The mixed-size
                // branches add the drive list and the confirm text, while the others show only the
                // warning. When one protection is broken, the second placeholder takes the
                // resource keyed by a single space.
                params[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION"); /* 0: Tray */
                params[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION"); /* 1: Drawer */
                message.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), params[0], params[1]));
                message.append(driveInfo);
                message.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));

                // fdeWarning may be empty, but the two line breaks are appended either way.
                message.append("\n\n" + fdeWarning);
                message.append(caution);
            } else if ((isDrawerLossProtectionBroken) && (isTrayLossProtectionBroken) && (!unusedCapMixedDrives)) {
                params[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION"); /*0: Tray*/
                params[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION"); /*1: Drawer*/
                message.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), params[0], params[1]));

                message.append("\n\n" + fdeWarning);
                message.append(caution);

            } else if ((isDrawerLossProtectionBroken) && (!isTrayLossProtectionBroken) && (unusedCapMixedDrives)) {
                params[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION"); /*0: Drawer*/
                params[1] = Resource.getString(" "); /* 1: space*/
                message.append(MessageFormat.format(
                        Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), params[0], params[1]));

                message.append(driveInfo);
                message.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));

                message.append("\n\n" + fdeWarning);
                message.append(caution);
            } else if ((isDrawerLossProtectionBroken) && (!isTrayLossProtectionBroken) && (!unusedCapMixedDrives)) {
                params[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION"); /*0: Drawer*/
                params[1] = Resource.getString(" "); /*1: space*/

                message.append(MessageFormat.format(
                        Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), params[0], params[1]));

                message.append("\n\n" + fdeWarning);
                message.append(caution);
            } else if ((!isDrawerLossProtectionBroken) && (!isTrayLossProtectionBroken) && (unusedCapMixedDrives)) { /*(DrawerLoss_False) && (TrayLoss_False) && (UnusedCap_True) */
                message.append(Resource.getString("ADD_CAP_DRIVE_SIZE_MISMACHED_WARNING"));
                message.append(driveInfo);
                message.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));

                message.append("\n\n" + fdeWarning);
                message.append(caution);
            } else if ((!isDrawerLossProtectionBroken) && (isTrayLossProtectionBroken) && (unusedCapMixedDrives)) { /*(DrawerLoss_False) && (TrayLoss_True) && (UnusedCap_True) */
                params[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION"); /*0: Tray*/
                params[1] = Resource.getString(" "); /*1: space*/
                message.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), params[0], params[1]));
                message.append(driveInfo);
                message.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));

                message.append("\n\n" + fdeWarning);
                message.append(caution);
            } else if ((!isDrawerLossProtectionBroken) && (isTrayLossProtectionBroken) && (!unusedCapMixedDrives)) { /*(DrawerLoss_False) && (TrayLoss_True) && (UnusedCap_False) */
                params[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION"); /*0: Tray*/
                params[1] = Resource.getString(" "); /* 1: space*/
                message.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), params[0], params[1]));

                message.append("\n\n" + fdeWarning);
                message.append(caution);

            } else if ((isFDEDrive) && (securedVG == 1)) { /* Else if Disk group is secured and drives are FDE */
              // With nothing broken and no mixed sizes, a secured group receiving FDE drives gets
              // the FDE confirm text in place of the standard one.
              message.append(Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TEXT"));
               message.append(caution);
              Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
             } else {
                message.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
                message.append(caution);
                Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
            }
            // The title uses the same key whichever branch built the message.
            String title = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
            // The Yes/No prompt ends every message.
            message.append(Resource.getString("ADD_SELECT_YES_NO_MESSAGE"));
            m_ConfirmChoiceMB = new MessagePanel(title, message.toString(), 2, 5, false);
            // No is the default button.
            m_ConfirmChoiceMB.setDefaultButton(MessagePanel.NO_LABEL);
            m_ConfirmChoiceMB.addDialogPanelListener(new DialogPanelListener() {
                public void panelClosed(DialogPanelEvent e) {
                    // Only a Yes response starts the expansion; any other way of closing the panel
                    // leaves the volume group unchanged.
                    if (m_ConfirmChoiceMB.getResponse().equals(
                            MessagePanel.YES_LABEL)) {
                            addDrivesToVolumeGroup();
                    }
                }});
            // AddCapacity.this is used as the owner because inside this inner class, this refers
            // to the listener.
            m_ConfirmChoiceMB.showDialog(AddCapacity.this, true);
        }

    }
}
