/*
 * Runs a dialog that adds drives the user selects to an existing volume group. The panel is built
 * on a background task, and the dialog becomes visible only when that task succeeds. When a button
 * is pressed, ButtonListener works out whether tray loss protection, drawer loss protection or
 * drive sizing is affected by the selection. buildDialog then writes a warning and shows either a
 * ConfirmationDialog or a MessagePanel. A Yes or a confirmation calls addDrivesToVolumeGroup,
 * which shows a busy window and starts the expansion on a background task whose outcome comes back
 * through done or handleException.
 */
package zaltevo.v1110api36.sam.volume.expansion;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.JALUtil;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.util.BackgroundTaskAdapter;
import zaltevo.v1110api36.sam.util.ConfirmationDialog;
import zaltevo.v1110api36.sam.util.ExceptionHandler;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.shared.BackgroundTask;
import zaltevo.v1110api36.shared.BackgroundTaskComplete;
import zaltevo.v1110api36.shared.BusyWindow;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.DialogPanelEvent;
import zaltevo.v1110api36.shared.wizard.DialogPanelListener;
import zaltevo.v1110api36.shared.wizard.MessagePanel;
import zaltevo.v1110api36.symbol.VolumeGroupRef;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.UIManager;

/**
 * Modal dialog that is also the completion callback for the expansion task, so done and
 * handleException run for the task started in addDrivesToVolumeGroup.
 */
public class AddCapacity extends ParentModalDialog 
    implements BackgroundTaskComplete
{

    // The StorageArrayFacade which this dialog will operate on.
    //
    StorageArrayFacade m_StorageArrayFacade;
    /**
     * Volume group being expanded; its RAID level, protection flags, security type and PI
     * capability decide which checks and warnings apply.
     */
    VolumeGroupInfo m_VolumeGroupInfo;
    Vector          m_DriveSizes = new Vector(0);
    /**
     * Held as a field so the panelClosed listener can read the user's response from the same panel
     * it was attached to.
     */
    MessagePanel    m_ConfirmChoiceMB = null;
    StorageArrayInfo m_StorageArrayInfo;
    /**
     * Non-null from the moment the expansion starts; handleException hides it and sets it to null,
     * while closeDialog only hides it.
     */
    BusyWindow      m_BusyWindow = null;
    /**
     * Copy of the selected drives taken just before the expansion, which is the array the
     * background task hands to startVolumeGroupExpansion.
     */
    DriveInfo[]     m_Drives;

    // The UI panel attached to the dialog.
    //
    AddCapacityPanel m_AddCapacityPanel;

    // This dialog, handed to the panel as its container
    //
    ParentModalDialog m_DialogContainer = this;
    /**
     * Owner window for the background tasks, the error dialogs and the confirmation dialog, so
     * those appear over the caller's window rather than this dialog.
     */
    Window m_Parent;

    // The shared helpBroker
    //
    HelpBroker m_HelpBroker;
    
    // Flag that tells if the storage array has a Wembley tray or not
    boolean m_IsWembleyTrayExists = false;
    
    // The drives that are currently in the volume group
    DriveInfo[] m_DrivesInVolumeGroup;
    
    // Volume count above which a reconfiguration caution is shown
    private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

    /**
     * Reads the group's drives and the array's trays right away, then builds the panel off the
     * calling thread; the dialog is shown only from success(), so a failed build leaves it hidden
     * and shows an error instead.
     */
    public AddCapacity(
        final Window parent,
        StorageArrayFacade array,
        VolumeGroupInfo volumeGroup,
        HelpBroker helpBroker
    ) {
        super(parent);
        m_StorageArrayFacade = array;
        m_StorageArrayInfo = array.getStorageArrayInfo();
        m_VolumeGroupInfo = volumeGroup;
        m_HelpBroker = helpBroker;
        m_Parent = parent;
        
        // Taken once here, so the array state reflects the moment the dialog was opened.
        m_DrivesInVolumeGroup = m_StorageArrayInfo.getDriveInfosInVolGroup(m_VolumeGroupInfo.getVolumeGroupRef());
        
        // Decides whether drive locations are later described with the DRIVE_INFO_DRAWER or the
        // DRIVE_INFO template.
        m_IsWembleyTrayExists = VolumeUtils.isWembleyTrayExists(m_StorageArrayInfo.getTrayInfos());

        Trace.println(98, Level.FINE, "AddCapacity - constructor");
        // Inside this anonymous class "this" is the adapter, which is why the panel is given
        // m_DialogContainer instead of this.
        new BackgroundTaskAdapter(parent) 
        {
            // The ButtonListener created here is the only link from the panel's buttons back to
            // this dialog's logic.
            public void performOp() throws Exception {
                m_AddCapacityPanel = new AddCapacityPanel(
                    m_DialogContainer, 
                    m_Parent, 
                    m_StorageArrayFacade, 
                    m_VolumeGroupInfo,
                    m_HelpBroker,
                    "add_free_capacity",
                    new ButtonListener()
                );
            }

            // Sizing and centering run only after the panel exists, because the preferred size
            // depends on it.
            public void success()
            {
                setTitle(Resource.getString("ADD_CAPACITY_TITLE"));
                setSize(getPreferredSize());
                
                VolumeUtils.centerDialog(m_DialogContainer);                
                // Calls the superclass directly, because the overridden setVisible ignores a
                // request to show.
                internalSetVisible();
            }

            public void passwordCancel() {
            }

            // Only reports the failure; the dialog is never made visible, and the close listener
            // passed to the error dialog does nothing.
            public void displayError(Exception e)
            {
                ManagementOperationFailedException mofException = null;

                // Passed to both showDialog overloads so the error dialog has a listener, though
                // closing it triggers no further action.
                final WindowListener errorDialogCloseAction = new WindowAdapter()
                {
                    public void windowClosed(final WindowEvent event)
                    {
                    }
                };

                // Management failures go to the overload that takes the exception and facade
                // alone; any other exception gets a built message text plus the "Refreshing
                // facade" label.
                if (e instanceof ManagementOperationFailedException)
                {
                    mofException = (ManagementOperationFailedException)e;
                    ExceptionHandler.showDialog(
                        m_Parent,
                        mofException,
                        m_StorageArrayFacade,
                        errorDialogCloseAction
                    );
                }
                else
                {
                    ExceptionHandler.showDialog(
                        m_Parent,
                        e,
                        "Exception during operation: " + e.getMessage(),
                        "Refreshing facade", m_StorageArrayFacade,
                        errorDialogCloseAction
                    );
                }

                // Extra detail is written only when SEVERE tracing is on, and the JAL return code,
                // operation and stack trace only for management failures, since mofException is
                // null otherwise.
                if (Trace.isTracing(79, Level.SEVERE))
                {
                    Trace.println(79, Level.SEVERE, "Error performing DCE on volume group: " + e.getMessage());
                    if (e instanceof ManagementOperationFailedException)
                    {
                        Trace.println(79, Level.SEVERE, "JALReturnCode " + mofException.getJALReturnCode().getValue());
                        Trace.println(79, Level.SEVERE, "SYMbolOperation " + mofException.getSYMbolOperation());
                        Trace.println(79, Level.SEVERE, "The trace:");
                        StringWriter sw;
                        sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        mofException.printStackTrace(pw);
                        Trace.println(79, Level.SEVERE, sw.toString());
                    }
                }
            }
        }.start();

        Trace.println(98, Level.SEVERE, "AddCapacity : constructor [Exit]");
    }

    /**
     * Show requests are ignored, so callers cannot display the dialog before its panel is built;
     * hiding still works and internalSetVisible is the one path that shows it.
     */
    public void setVisible(boolean setVisible)
    {
        if (setVisible)
        {
            return;
        }
        super.setVisible(false);
    }

    /**
     * Called when the expansion task finishes without error; closes the dialog and hides the busy
     * window.
     */
    public void done()
    {
        closeDialog();
    }

    /**
     * Failure path of the expansion task: the busy window is always removed first so it does not
     * stay over the error dialog.
     */
    public void handleException(Exception exception)
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
            m_BusyWindow = null;
        }

        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException excp = (ManagementOperationFailedException)exception;
            // A management failure with SYMbol return code 30 closes the dialog without any error
            // dialog; every other code shows an error with the operation message.
            if (excp.getSymbolReturnCodeValue() != 30)
            {
                ExceptionHandler.showDialog(
                    this,
                    excp,
                    Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
                    m_StorageArrayFacade);
            }
            else
            {
                closeDialog();
            }
        }
        else
        {
            ExceptionHandler.showDialog(this,exception,exception.toString(), Resource.getString("ADD_VOLUME_GROUP_CAPACITY_OP_MESSAGE"),
            m_StorageArrayFacade);
        }
    }

	/**
	 * Set the visibility of the panel
	 */
	private void internalSetVisible() {
    	// Bypasses this class's setVisible override, which would otherwise discard the true
    	// argument.
    	super.setVisible(true);
	}

    /** 
     * Close the dialog and check whether the busy window needs to be closed or not
     */
    private void closeDialog()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
        // m_BusyWindow is left non-null here; only handleException clears it.
        super.closeWindow();        
    }

    /**
     * The primary algorithm for this dialog.
     */
    private void addDrivesToVolumeGroup()
    {
        // The selected drives come from the panel at the moment of confirmation, not from the
        // ButtonListener's earlier snapshot.
        DriveInfo[] selectedDrives = m_AddCapacityPanel.getSelectedDrives();
        Trace.println(98, Level.FINE, "AddCapacity - addDrivesToVolumeGroup()");
        // Copying element by element means later changes to the panel's array do not alter what
        // the running task sends.
        m_Drives = new DriveInfo[selectedDrives.length];
        
        for(int i=0;i<m_Drives.length;i++ )
        {
            m_Drives[i]=selectedDrives[i];
        }
        // The busy window is owned by this dialog and brought to the front so it covers the dialog
        // while the task runs.
        m_BusyWindow = new BusyWindow(this);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
        // This dialog is passed as the completion target, so the outcome arrives at done or
        // handleException.
        new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                m_StorageArrayFacade.startVolumeGroupExpansion(m_VolumeGroupInfo, m_Drives);
            }
        }.start();
    }
    
    /**
     * This checks if the Drawer Protection is maintained after adding the drives to 
     * the VolumeGroup or not. If so, it returns true.
     * @param volumeGroupInfo
     * @param storageArrayInfo
     * @param drivesToAdd
     * @return
     */
    public boolean isDrawerLossProtectionRetained(VolumeGroupInfo volumeGroupInfo, StorageArrayInfo storageArrayInfo, DriveInfo[] drivesToAdd) {
        // Starts as true, so any RAID level other than 1, 3, 5 or 6 reports drawer loss protection
        // as kept without further checks.
        boolean isProtected = true;
        int raidLevel = (volumeGroupInfo.getRaidLevel()).getValue();
        
        // RAID 1 compares only the new drives with each other and ignores the group's existing
        // drives.
        if(raidLevel == 1){
             isProtected = calculateRAID1DLP(drivesToAdd);
        }else{
            // Maps each tray or drawer reference to how many of the group's current drives sit in
            // it; the RAID 3, 5 and 6 checks then add the new drives to these counts.
            HashMap traysOrDrawersInUse = new HashMap(); 
            DriveInfo[] drivesInVolumeGroup = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
            for(int i=0; i<drivesInVolumeGroup.length; i++){
                ManagementObjectReference managementReference = getParentReference(drivesInVolumeGroup[i]);
                updateMap(traysOrDrawersInUse, managementReference);
            }
            
            if(raidLevel == 5 || raidLevel == 3){
                isProtected = calculateRAID5Or3DLP(traysOrDrawersInUse, drivesToAdd);
            }else if(raidLevel == 6){
                isProtected = calculateRAID6DLP(traysOrDrawersInUse, drivesToAdd);
            }
        }
        // Example: a RAID 5 group with drives in drawers A, B and C, and one new drive in drawer
        // D, gives true; a new drive in drawer B gives false.
        return isProtected;
    }
    
    /**
     * Gets the parent reference (tray reference or the drawer reference) based on
     * whether the drawer is present or not.
     * @param driveInfo
     * @return
     */
    private static ManagementObjectReference getParentReference(DriveInfo driveInfo){
        ManagementObjectReference reference;
        // A drawer location of -1 marks a drive without a drawer, so it is grouped by its tray;
        // any other value groups it by the drawer that holds it.
        if(driveInfo.getDrawerLocation() != -1){
            reference = new ManagementObjectReference((driveInfo.getPhysicalLocation().getLocationParent()).getTypedReference().getSymbolRef());
        }else{
            reference = (driveInfo.getLocationInfo().getTrayInfo()).getReference();
        }
        return reference;
    }
    
    /**
     * Updates the map entry with one more entry based on the reference.
     * @param map
     * @param reference
     */
    private static void updateMap(HashMap map, ManagementObjectReference reference){
        Integer referenceCount;
        // Counts start at 1 on first sight. Incrementing the Integer makes a new boxed value, so
        // the put below is what stores the new count.
        if(map.containsKey(reference)){
            referenceCount = (Integer) map.get(reference);
           referenceCount++;
        }else{
            referenceCount = new Integer(1);
        }
        
        map.put(reference, referenceCount);
    }
    
    /**
     * For RAID1, if the tray reference of the two drives to be added are different,
     * then the DLP is maintained else not.
     * @param driveInfos
     * @return
     */
    private boolean calculateRAID1DLP(DriveInfo[] driveInfos){
        boolean isProtected;
        
        // Reads only the first two entries, so at least two drives must be passed and any beyond
        // the second are not checked; the result is false when both share a tray or drawer.
        if(getParentReference(driveInfos[0]).equals(getParentReference(driveInfos[1]))){
            isProtected = false;
        }else{
            isProtected = true;
        }
        return isProtected;
    }
    
    /**
     * For RAID 3 or RAID 5, if the tray reference of the drive to be added is not present in the 
     * referenceList already, then it maintains DLP.
     * @param referenceList
     * @param driveInfos
     * @return
     */
    private boolean calculateRAID5Or3DLP(HashMap referenceList, DriveInfo[] driveInfos){
        boolean isProtected = true;
        for (int i = 0; i < driveInfos.length; i++) {
            ManagementObjectReference reference = getParentReference(driveInfos[i]);
            
            // Fails on the first new drive whose tray or drawer already holds a group drive or an
            // earlier new drive. Each drive that passes is added to the map, so two new drives in
            // the same empty drawer also fail.
            if(referenceList.containsKey(reference)){
                isProtected = false;
                break;
            }else{
                updateMap(referenceList, reference);
            }
        }
        
        return isProtected;
    }

    /**
     * For RAID 6, if the tray reference of the drive to be added is present in the
     * referenceList more than 2 times, then it does not maintains DLP else it does so.
     * @param referenceList
     * @param driveInfos
     * @return
     */
    private boolean calculateRAID6DLP(HashMap referenceList, DriveInfo[] driveInfos){
        boolean isProtected = true;
        for (int i = 0; i < driveInfos.length; i++) {
            ManagementObjectReference reference = getParentReference(driveInfos[i]);
            // The count is raised before the test, so the containsKey check below always finds the
            // key; the map passed in is changed by this call.
            updateMap(referenceList, reference);
            
            if(referenceList.containsKey(reference)){
                Integer referenceCount = (Integer) referenceList.get(reference);
                
                // More than two drives in one tray or drawer breaks protection. Example: a group
                // with two drives in tray A plus one new drive in tray A gives a count of 3, so
                // the result is false; one new drive in an empty tray B gives 1 and passes.
                if(referenceCount.intValue() > 2){
                    isProtected = false;
                    break;
                }
            }
        }
        
        return isProtected;
    }

    // Button Listeners
    //    
    public class ButtonListener implements ActionListener
    {
        /**
         * Every source other than the Cancel button is treated as a request to add the drives; the
         * protection, size and security checks run only on that path.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object object = event.getSource();
            DriveInfo[] driveInfos = m_AddCapacityPanel.getSelectedDrives();
            boolean trayLossProtection = m_VolumeGroupInfo.getTrayLossProtection();
            boolean drawerLossProtection = m_VolumeGroupInfo.getDrawerLossProtection();
            boolean trayLossProtectionLost = false;
            boolean drawerLossProtectionLost = false;
            int unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
            boolean driveSpaceRestricted = false;            
            boolean isFDESelected = false;
            boolean isPiSelected = false;
            VolumeGroupRef volumeGroupRef = null;
            
            // True only when every selected drive is protection capable; later compared with the
            // group's PI capability to choose a confirmation message.
            isPiSelected = VolumeUtils.areAllDrivesProtectionCapable(m_AddCapacityPanel.getSelectedDrives());
            volumeGroupRef = m_VolumeGroupInfo.getVolumeGroupRef();
            Trace.println(98, Level.FINE, "AddCapacity : actionPerformed()");
            
            // Cancel closes at once, with no confirmation and no change to the group.
            if (object == m_AddCapacityPanel.m_CancelButton) 
            {
                closeDialog();
                return;
            } 
            else 
            {
                // Calculate whether security type is enabled or nor and EEs are present or not.
                Trace.println(98, Level.FINER, "AddCapacity : actionPerformed(): volumeGroupRef = " + volumeGroupRef.toString() + "securityType ="+ m_VolumeGroupInfo.getSecurityType().getValue());
                isFDESelected = isFDEDriveSelected(m_AddCapacityPanel.getSelectedDrives());

                // The check runs only when the group currently has the protection, so a group
                // without it never gets a loss warning.
                if (trayLossProtection == true)
                {
                    // Simulate the JAL call to see if tray loss protection would be lost
                    trayLossProtectionLost = JALUtil.calculateTrayLossProtection(
                        m_VolumeGroupInfo,
                        m_StorageArrayInfo,
                        m_AddCapacityPanel.getSelectedDrives()
                    ) ? false : true ;
                }
                
                // Same rule for drawers: isDrawerLossProtectionRetained returning false means the
                // selection would remove drawer loss protection.
                if(drawerLossProtection == true){
                    // Check whether drawer loss protection would be lost
                    drawerLossProtectionLost = isDrawerLossProtectionRetained(
                            m_VolumeGroupInfo,
                            m_StorageArrayInfo,
                            m_AddCapacityPanel.getSelectedDrives()
                        ) ? false : true;
                }
                
                // Any non-zero code from the panel marks the drive sizes as restricted, which
                // selects the mixed-drive wording and adds the drive location list to the warning.
                unusedCapacityCode = m_AddCapacityPanel.unusedCapacity();
                if(0 != unusedCapacityCode) 
                {
                    driveSpaceRestricted = true;
                }
                
                // The confirmation is built only while this dialog is enabled.
                if (isEnabled() == true) 
                {
                    buildDialog(trayLossProtectionLost, drawerLossProtectionLost, driveSpaceRestricted, driveInfos, volumeGroupRef, isFDESelected, isPiSelected);
                }                
            }
        }

        /**
         * Returns true as soon as one selected drive is FDE capable; an empty array gives false.
         */
        public boolean isFDEDriveSelected( DriveInfo[] drivesToAdd )
        {
        	boolean isDriveFDE = false;
        	
        	for (int index = 0; index < drivesToAdd.length; index++)
            {
                DriveInfo driveInfo = drivesToAdd[index];
                if( driveInfo.getFdeCapable() )
                {
                	isDriveFDE = true;
                	break;
                }
            }
        	
        	Trace.println( 98, Level.INFO, "AddCapacity : isFDEDriveSelected : isDriveFDE = " + isDriveFDE );
        	
        	return isDriveFDE;
        }

		/**
		 * Builds the warning text and then chooses the confirmation to show; the warning text is
		 * used only in the final MessagePanel branch.
		 */
		private void buildDialog (boolean trayLossProtectionLost, boolean drawerLossProtectionLost, boolean driveSpaceRestricted, DriveInfo[] driveInfos, VolumeGroupRef volGroupRef, boolean isFDEDrive, boolean isPiDrive) {
			boolean isVGNonSecure = false;
			boolean isVGSecurityCapable = false;
			boolean isVGPiCapable = m_VolumeGroupInfo.getProtectionInformationCapabilities().getProtectionInformationCapable();
			
			String[] messageArg = new String[3];
             
			// Security type 1 is non-secure, 2 is security capable
			if(m_VolumeGroupInfo.getSecurityType().getValue() == 1){
			      // Used with isFDEDrive: adding an FDE capable drive to a non-secure group
			      // selects the FDE warning text and the FDE title.
			      isVGNonSecure = true;           
			}
			
			// A security capable group receiving no FDE capable drive takes the first
			// ConfirmationDialog branch below, ahead of all other choices.
			if(m_VolumeGroupInfo.getSecurityType().getValue() == 2){
			    isVGSecurityCapable = true;
			}
			
			volGroupRef = m_VolumeGroupInfo.getVolumeGroupRef();
			
			StringBuffer warningString = new StringBuffer();
			Trace.println(98, Level.FINER, "AddCapacity : buildDialog() : isFDEDrive = "+isFDEDrive);
			
			String cautionText;
			// Groups holding more than 32 volumes get the caution text appended to whichever
			// warning is built.
			if( m_StorageArrayInfo.getVolumeInfosInVolGroup(volGroupRef).length > RECONFIG_WARNING_VOLUME_LENGTH )
			{
				cautionText = Resource.getString("ADD_CAUTION_TEXT");
			}
			else
			{
				cautionText = "";
			}
			
			String fdeWarningText;
			if( isFDEDrive && isVGNonSecure )
			{
				fdeWarningText = Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TEXT");
			}
			else
			{
				fdeWarningText = "";
			}
			
			// Drive locations are worked out once and used only by the branches where drive sizes
			// are restricted.
			messageArg[2] = VolumeUtils.buildDriveLocationString(m_IsWembleyTrayExists, driveInfos);
			String driveInfo;
			
			// The drawer template is used whenever the array has a Wembley tray, for every
			// selected drive.
			if(m_IsWembleyTrayExists){
			    driveInfo = MessageFormat.format(Resource.getString("DRIVE_INFO_DRAWER"), messageArg[2]);
			}else{
			    driveInfo = MessageFormat.format(Resource.getString("DRIVE_INFO"), messageArg[2]);
			}
			
			// The eight branches cover each mix of drawer loss, tray loss and size restriction.
			// Lost protections fill the {0} and {1} template arguments, and the argument for a
			// protection that is kept is looked up from the " " key. Example: drawer lost, tray
			// kept and sizes restricted uses the mixed-drive template with the drawer text as {0},
			// then the drive locations, the FDE text and the caution text.
			if(drawerLossProtectionLost && trayLossProtectionLost && driveSpaceRestricted){
			    messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append(driveInfo);
			    if ( null == fdeWarningText){
			    	warningString.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
			    }
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(drawerLossProtectionLost && trayLossProtectionLost && !driveSpaceRestricted)
			{
			    messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(drawerLossProtectionLost && !trayLossProtectionLost && driveSpaceRestricted)
			{
			    messageArg[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString(" ");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append(driveInfo);
			    if ( null == fdeWarningText ){
			    	warningString.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
			    }
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(drawerLossProtectionLost && !trayLossProtectionLost && !driveSpaceRestricted)
			{
			    messageArg[0] = Resource.getString("ADD_DRAWER_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString(" ");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(!drawerLossProtectionLost && !trayLossProtectionLost && driveSpaceRestricted)
			{
			    // Only the size mismatch applies here, so no template arguments are filled and the
			    // drive locations follow the fixed warning.
			    warningString.append(Resource.getString("ADD_CAP_DRIVE_SIZE_MISMACHED_WARNING"));
			    warningString.append(driveInfo);
			    if ( null == fdeWarningText ){
			    	warningString.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
			    }
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(!drawerLossProtectionLost && trayLossProtectionLost && driveSpaceRestricted)
			{
			    messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString(" ");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_MIXEDDRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append(driveInfo);
			    if ( null == fdeWarningText ){
			    	warningString.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
			    }
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(!drawerLossProtectionLost && trayLossProtectionLost && !driveSpaceRestricted)
			{
			    messageArg[0] = Resource.getString("ADD_TRAY_LOSS_PROTECTION");
			    messageArg[1] = Resource.getString(" ");
			    warningString.append(MessageFormat.format(Resource.getString("ADD_CAP_TRAY_DRAWER_LOSS_DRIVE_WARNING"), messageArg[0], messageArg[1]));
			    warningString.append("\n\n" + fdeWarningText);
			    warningString.append(cautionText);
			}
			else if(isFDEDrive && isVGNonSecure)
			{
				// Reached only when neither protection is lost and sizes are not restricted, so
				// the FDE text is the whole warning apart from the caution text.
				warningString.append(Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TEXT"));
				warningString.append(cautionText);
				Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TITLE");
			}
			else
			{
				warningString.append(Resource.getString("ADD_CAPACITY_CONFIRM_TEXT"));
				warningString.append(cautionText);
				Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			}
			
			String warningDialogTitle;
			if(isFDEDrive && isVGNonSecure)
			{
				warningDialogTitle = Resource.getString("ADD_CAPACITY_FDE_CONFIRM_TITLE");
			}
			else
			{
				warningDialogTitle = Resource.getString("INCREASE_CAP_TRAY_LOSS_PROTECTION_TITLE");
			}
			
			// The yes/no prompt closes every variant of the warning.
			warningString.append(Resource.getString("ADD_SELECT_YES_NO_MESSAGE"));
			
			// Checked in this order: a security capable group receiving no FDE capable drive comes
			// first, then the two PI mismatches, which apply only when the array supports feature
			// 22. Each of these shows a fixed confirmation message instead of the built warning.
			if(!isFDEDrive && isVGSecurityCapable )
			{
                confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_NON_FDE_DIALOG_TITLE"),
                                     			 Resource.getString("CONFIRM_ADD_DRIVES_NON_FDE_DIALOG_MESSAGE") );
            } else if ( VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 ) && 
            		isPiDrive && !isVGPiCapable )
            {
            	confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_PI_DIALOG_TITLE"),
					 							 Resource.getString("CONFIRM_ADD_DRIVES_PI_DIALOG_MESSAGE") );
			} else if ( VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 ) &&
                    !isPiDrive && isVGPiCapable )
            {
            	confirmAddCapacityWarningDialog( Resource.getString("CONFIRM_ADD_DRIVES_NON_PI_DIALOG_TITLE"),
						 							 Resource.getString("CONFIRM_ADD_DRIVES_NON_PI_DIALOG_MESSAGE") );
			}
			else
			{
					// No earlier branch applied, so the composed warning is shown in a Yes/No
					// MessagePanel.
					m_ConfirmChoiceMB = new MessagePanel(warningDialogTitle, warningString.toString(), 2, DialogPanel.ButtonOption.YES_NO);
					// No is the default button, so pressing Enter declines the expansion.
					m_ConfirmChoiceMB.setDefaultButton(MessagePanel.NO_LABEL);
					m_ConfirmChoiceMB.addDialogPanelListener(new DialogPanelListener()
					{
					    public void panelClosed(DialogPanelEvent theEvent)
					    {
		                    // Any response other than Yes just closes the panel and leaves the
		                    // dialog open.
		                    if (m_ConfirmChoiceMB.getResponse().equals(MessagePanel.YES_LABEL))
		                    {
		                        addDrivesToVolumeGroup();
		                    }
					    }
					});
					m_ConfirmChoiceMB.showDialog(AddCapacity.this, true);
            }
		}
    }
    
    /**
     * Shows a confirmation over the parent window; the expansion starts only if the dialog reports
     * it was confirmed once it has closed.
     */
    private void confirmAddCapacityWarningDialog( String title, String warningMessage )
	{
    	Trace.println(98,Level.INFO,"Inside confirmAddCapacityWarningDialog ");
    	ConfirmationDialog confirmationDialog = new ConfirmationDialog
																	(m_Parent, 
											                title, 
											                warningMessage,
											                UIManager.getIcon("OptionPane.warningIcon"),
											                null, null, 
											                true,true);

		confirmationDialog.addWindowListener(new WindowAdapter()
		{
		    public void windowClosed(WindowEvent event)
		    {	    	
		        // The check runs on windowClosed, so the decision is read after the dialog has
		        // been disposed rather than while it is still on screen.
		        if ( ((ConfirmationDialog)event.getSource()).wasConfirmed() )
		        {
		        	Trace.println(98,Level.WARNING, "Closing confirmAddCapactiyDialog and performing the add Drives to Volume Group Operation");
		            addDrivesToVolumeGroup();
		        }
		        else
		    	{
		    		Trace.println(98,Level.INFO,"Closing the confirmAddCapactiyDialog ");    
				}
		    }
		});
		
		confirmationDialog.setVisible(true);
    }
}
