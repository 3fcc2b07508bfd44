/*
 * Turns volume-group menu commands into storage array operations, most of them confirmed by the
 * user first. Each public command records a task code in the inherited current-task state and
 * opens either an AMWConfirmationBox, whose button events reach actionPerformed, or a
 * ConfirmationDialog, whose closing reaches windowClosed. Both of these dispatch on that task code
 * to a private method that starts a BackgroundTask against the StorageArrayFacade. Tasks started
 * with this handler report back through done or handleException, which hide the shared busy window
 * and finish ownership changes. Values chosen before confirmation, such as the new owner and the
 * new RAID level, are kept in fields until the confirmed task runs, and the group acted on is read
 * from the saved selection event.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.Locate;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.expansion.AddCapacity;
import zaltevo.v1153api1.sam.util.AMWConfirmationBox;
import zaltevo.v1153api1.sam.util.ConfirmationDialog;
import zaltevo.v1153api1.sam.volume.DeleteVolumeTaskSequencer;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.symbol.MirrorProxyRole;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

public class VolumeGroupMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete, ActionListener {

    /**
     * Task codes stored with setCurrentTask; the switches in actionPerformed, done,
     * handleException and windowClosed compare against them, so each code must stay distinct.
     */
    public static final int TASK_CHANGE_VOLUME_GROUP_OWNERSHIP = 1;
    public static final int TASK_SET_RAID_LEVEL = 2;
    public static final int TASK_DELETE_VOLUME_GROUP = 3;
    public static final int TASK_VOLUME_GROUP_LOCATE = 4;
    public static final int TASK_DEFRAG_VOLUME_GROUP = 10;
    public static final int TASK_PLACE_ONLINE = 12;
    public static final int TASK_PLACE_OFFLINE = 13;
    public static final int TASK_INITIALIZE_VOLUME_GROUP = 14;
    public static final int TASK_REVIVE_VOLUME_GROUP = 15;
    public static final int TASK_CHECK_REDUNDANCY = 16;
    public static final int TASK_ADD_FREE_CAPACITY = 17;

    /**
     * Each of these strings equals the name of a public no-argument method of this class, and
     * several are also passed as task descriptions.
     */
    public static final String CHANGE_VG_OWNERSHIP_A = "changeOwnershipToA";
    public static final String CHANGE_VG_OWNERSHIP_B = "changeOwnershipToB";
    public static final String SET_RAID_LEVEL_0 = "changeRaidLevel0";
    public static final String SET_RAID_LEVEL_1 = "changeRaidLevel1";
    public static final String SET_RAID_LEVEL_3 = "changeRaidLevel3";
    public static final String SET_RAID_LEVEL_5 = "changeRaidLevel5";
    public static final String DELETE_VOLUME_GROUP = "deleteVolumeGroup";
    public static final String VOLUME_GROUP_LOCATE = "locateVolumeGroup";
    public static final String DEFRAG_VOLUME_GROUP = "startDefragment";
    public static final String PLACE_ONLINE = "placeVolumeGroupOnline";
    public static final String PLACE_OFFLINE = "startPlaceVolumeGroupOffline";
    public static final String INITIALIZE_VOLUME_GROUP = "startInitVolumeGroup";
    public static final String REVIVE_VOLUME_GROUP = "startReviveVolumeGroup";
    public static final String CHECK_REDUNDANCY= "redundancyCheck";
    public static final String ADD_FREE_CAPACITY= "addFreeCapacity";
    private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;

    private BusyWindow m_BusyWindow;
    /**
     * The box most recently opened; the ownership success and failure paths close whichever box
     * this field holds at that moment.
     */
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    HelpBroker   m_HelpBroker;
    /**
     * Controller chosen in changeVolumeGroupOwnership(int) and read by the background task after
     * confirmation; it stays null if no controller's physical slot matches the requested slot.
     */
    ControllerInfo m_NewGroupOwner = null;
    /**
     * Single RAIDLevel object reused for every migration; changeRaidLevel writes m_NewRaidLevel
     * into it just before starting the task.
     */
    RAIDLevel    m_RaidLevel =  new RAIDLevel();
    /**
     * Stays -1 until setRaidLevel records a level that differs from the group's current one.
     */
    private int m_NewRaidLevel = -1;
    JFrame    m_Parent;
    StorageArrayFacade m_StorageArrayFacade;
    VolumeInfo[] m_Volumes;
    
    /**
     * Keeps the parent frame, facade and help broker for the dialogs and tasks built later;
     * nothing is contacted here.
     */
    public VolumeGroupMenuHandler(JFrame parent, 
                  StorageArrayFacade storageArrayFacade, 
                  HelpBroker helpBroker) {

        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
    }

	public void locateVolumeGroup() {

        // A new Locate is built per request and given the group from the saved selection; no task
        // code is set, so no confirmation or completion callback follows.
        Locate locate = new Locate(m_Parent, m_StorageArrayFacade);

        /*
         * Get the Volume Group we will be locating
        */
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        locate.locateVolumeGroup(selectionEvent.getVolumeGroup());

	}

	public void changeOwnershipToA() {
        // Slot 1 is the value counted as controller A below and is matched against each
        // controller's physical slot.
        changeVolumeGroupOwnership(1);
	}
	
	public void changeOwnershipToB() {
        changeVolumeGroupOwnership(2);
    }
	
	public void changeVolumeGroupOwnership(int slot) {

	    boolean hasSnapshots = false;
	    boolean hasMirror = false;    
	    int volPrefControllerOwner = -1;
	    int onControllerA = 0;
	    int onControllerB = 0;
	    int onOther = 0;
                
        StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();

        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Set before any early return, so even when nothing changes the current task is left as
        // the ownership task.
        setCurrentTask(TASK_CHANGE_VOLUME_GROUP_OWNERSHIP);
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));

        // get all the volumes in the VolumeGroup
        VolumeInfo[] volumeInfos = sai.getVolumeInfosInVolGroup(selectionEvent.getVolumeGroup().getVolumeGroupRef());
        
        // get volume group prefered controller owner information and its total number of volumes owned by each controller
        for (int i = 0; i < volumeInfos.length; i++) {

            // Any one mirrored volume, or any volume with a non-null snapshot list, flags the
            // whole group; these flags only pick the warning text.
            if (sai.getMirrorProxyVolumeInfoFor(volumeInfos[i]) != null) {
                hasMirror = true;
            }
            
            if (volumeInfos[i].getSnapshots() != null) {
                hasSnapshots = true;
            }
            
            // A volume counts toward A or B only when both its current and preferred controller
            // are that slot; a mix such as current 1 and preferred 2 lands in onOther.
            // volPrefControllerOwner is overwritten on each pass, so after the loop it holds the
            // last volume's value.
            int currentControllerSlot = volumeInfos[i].getCurrentManagerInfo().getPhysicalLocation().getSlot();
            volPrefControllerOwner = volumeInfos[i].getPreferredManagerInfo().getPhysicalLocation().getSlot();
        
            if ((currentControllerSlot == 1)&&(volPrefControllerOwner == 1))
            {
                onControllerA++;
            }
            else if ((currentControllerSlot == 2)&&(volPrefControllerOwner == 2))
            {
                onControllerB++;
            }
            else
            {
               onOther++;
            }
        }

        // Nothing to do when every volume already sits on and prefers the requested controller:
        // three volumes all on slot 1 with slot 1 requested give onControllerA 3 and the other
        // counts 0, so it returns without a dialog. An empty group has all counts at 0 and still
        // gets the dialog.
        if ((onOther == 0)&&(onControllerB == 0)&&(onControllerA > 0)&&(slot == 1))
        {
            return;
        } 
        else if ((onOther == 0)&&(onControllerA == 0)&&(onControllerB > 0)&&(slot == 2))
        {
            return;
        }

        // assign VolumeGroup owner
        m_NewGroupOwner = null;
        // The first controller whose physical slot equals the request wins.
        ControllerInfo clrInfos[] = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < clrInfos.length; i++)
        {
            int physSlot = clrInfos[i].getPhysicalLocation().getSlot();

            if(slot == physSlot)
            {
                m_NewGroupOwner = clrInfos[i];
                break;
            }
        }
        
        String message = null;
        // Snapshots alone fall through to the plain ownership text; snapshots only change the
        // wording when a mirror is also present.
        if (hasSnapshots && hasMirror) {
            message = Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
        } else if (hasMirror) {
            message = Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
        } else {
            message = Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT");
        }

        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
                message,
                Resource.getIcon(getClass(), "MB_ICON_CHANGE_OWNER_DIALOG"),
                8,
                11, m_StorageArrayFacade);

        // Confirmation arrives later in actionPerformed, which calls the no-argument overload
        // below.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Runs only after confirmation; completion returns to this handler, so done shows the success
     * message and handleException closes the box.
     */
    private void changeVolumeGroupOwnership() {

        new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                m_StorageArrayFacade.assignVolumeGroupOwnership(selectionEvent.getVolumeGroup(), m_NewGroupOwner);
            }
        }.start();
    }

    private void changeVolumeGroupOwnershipSuccessful() {

        m_CurrentConfirmationBox.done();
		// The box is closed first in every case; the success message appears only when the array
		// reports capability 5 enabled.
		if (m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5))
        {
            MessageBox msgBox = new MessageBox(m_Parent,
						Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
						Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT") +
						Resource.getString("MB_CHANGE_OWNER_NOTE"),
						MessageBox.ICON_INFORMATION, MessageBox.MB_OK, MessageBox.DEF_BUTTON1);
            msgBox.setVisible(true);
        }
    }

    /**
     * Unlike the ownership task, this one passes the confirmation box, not this handler, to
     * BackgroundTask.
     */
    private void changeRaidLevel() {

        // Copied into the shared RAIDLevel only now, after confirmation, so cancelling leaves
        // m_RaidLevel unchanged.
        m_RaidLevel.setValue(m_NewRaidLevel);

        new BackgroundTask(m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException 
			{
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel, selectionEvent.getVolumeGroup());
            }
        }.start();
    }

	public void changeRaidLevel0() {
        // This description is replaced in setRaidLevel unless the requested level equals the
        // current one, in which case it is the only change made.
        setCurrentTaskDescription(SET_RAID_LEVEL_0);
        setRaidLevel(0);
	}
	
	public void changeRaidLevel1() {
        setCurrentTaskDescription(SET_RAID_LEVEL_1);
        setRaidLevel(1);
    } 
	
	public void changeRaidLevel3() {
        setCurrentTaskDescription(SET_RAID_LEVEL_3);
        setRaidLevel(3);
    }
	
	public void changeRaidLevel5() {
        setCurrentTaskDescription(SET_RAID_LEVEL_5);
        setRaidLevel(5);
    }
    
    public void setRaidLevel(int raidLevel) {

        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // Compared by integer value: choosing level 5 for a group already at RAID 5 returns before
        // any task code, field or dialog changes.
        int oldRaidLevel = selectionEvent.getVolumeGroup().getRaidLevel().getValue();

        // If the RAID level is unchanged, do nothing.
        if (raidLevel == oldRaidLevel) {
            return;
        }

        setCurrentTask(TASK_SET_RAID_LEVEL);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));

        // Held until confirmation because changeRaidLevel runs later from actionPerformed.
        m_NewRaidLevel = raidLevel;

        // The level is passed as text so MessageFormat inserts it as is, e.g. "5".
        Object args[] = { Integer.toString(raidLevel) };

        String message = MessageFormat.format(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"), args);

        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
				Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
				message,
                Resource.getIcon(getClass(), "MB_ICON_RAID_LEVEL_DIALOG"),
                8,
				11, m_StorageArrayFacade);

        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    private void deleteGroup() {

        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        StorageArrayInfo sai = m_StorageArrayFacade.getStorageArrayInfo();
        // Every volume in the group is handed to DeleteVolumeTaskSequencer, which gets its own
        // progress title and is not given this handler.
        VolumeInfo[] volumeInfos = sai.getVolumeInfosInVolGroup(selectionEvent.getVolumeGroup().getVolumeGroupRef());

        DeleteVolumeTaskSequencer taskSequencer =  new DeleteVolumeTaskSequencer(m_StorageArrayFacade,
                                        volumeInfos,
                                        m_Parent,
                                        Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"),
                                        m_HelpBroker);
        taskSequencer.start();
    }
	
	public void deleteVolumeGroup() {

        Object args[] = new Object[1];
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        setCurrentTask(TASK_DELETE_VOLUME_GROUP);
        setCurrentTaskDescription(DELETE_VOLUME_GROUP);

        // The group's sequence number fills the placeholder in the delete warning text.
        args[0] = new Integer(selectionEvent.getVolumeGroup().getSequenceNum());

        ConfirmationDialog dialog = new ConfirmationDialog(m_Parent,
                                                           Resource.getString("MB_GROUP_DELETE_DIALOG_TITLE"),
                                                           MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), args), 
                                                           UIManager.getIcon("OptionPane.warningIcon"),
                                                          "delete_volumegroup", m_HelpBroker);
        // Listening for the window close routes the answer through windowClosed, which runs
        // deleteGroup only if the dialog reports confirmation.
        dialog.addWindowListener(this);
        dialog.setVisible(true);
    }

	public void startDefragment() {

		setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
        m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,
                         Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
                         Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"),
                         Resource.getIcon(getClass(), "MB_ICON_DEFRAGMENT"),
                         8,
                         11, m_StorageArrayFacade);
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
	}

    private void defragmentVolumeGroup() {

        // Started with the confirmation box as its completion target, like the RAID migration.
        new BackgroundTask(m_CurrentConfirmationBox)
  		{
  			public void performOp() throws ManagementOperationFailedException
  			{
                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
                m_StorageArrayFacade.startVolumeGroupDefrag(selectionEvent.getVolumeGroup());
              }
      }.start();
      
    }
	
	/**
	 * Runs without confirmation: the busy window is shown at once and hidden by done or
	 * handleException when the task ends.
	 */
	public void placeVolumeGroupOnline() {

        showBusyWindow();

        setCurrentTask(TASK_PLACE_ONLINE);

        setCurrentTaskDescription(PLACE_ONLINE);

        // Completion returns to this handler; done shows no success message for this task, only
        // hides the busy window.
        new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException {

                SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

                m_StorageArrayFacade.setVolumeGroupToOnline(selectionEvent.getVolumeGroup());
            }
        }.start();
	}

    private void placeVolumeGroupOffline() {

        // The offline operation is carried out by VolumeGroupMenuHandlerClosure5, given this
        // handler and the current confirmation box.
        new VolumeGroupMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
    }

	public void startPlaceVolumeGroupOffline() {
        boolean mirrorPrimary = false;

        setCurrentTask(TASK_PLACE_OFFLINE);
        setCurrentTaskDescription(PLACE_OFFLINE);

        // find if mirror primary volumes exist
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        VolumeGroupRef volumeGroupRef= selectionEvent.getVolumeGroup().getVolumeGroupRef();
        VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupRef);

        for (int i = 0; i < volumeInfos.length; ++i)
        {
            // The flag is set when any volume has a mirror proxy whose local role is
            // MIRROR_SECONDARY; once set, the lookup is skipped for the remaining volumes, and
            // only the warning text depends on it.
            if (mirrorPrimary == false) {
                MirrorProxyVolumeInfo mpvInfo = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volumeInfos[i]);
                if (mpvInfo != null) {
                    if (mpvInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_SECONDARY) {
                        mirrorPrimary = true;
                    }
                }
            }
        }
        
        String message = null;
        if (mirrorPrimary) {
            message = Resource.getString("MB_MIRROR_GROUP_OFFLINE_DIALOG_TEXT");
        } else {
            message = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TEXT");
        }

        /*
         * offline now ?
         */
        m_CurrentConfirmationBox = new AMWConfirmationBox(
                m_Parent,
                Resource.getString("MB_GROUP_OFFLINE_DIALOG_TITLE"),
                message,
                Resource.getIcon(getClass(), "MB_ICON_GROUP_OFFLINE"),
                8,
                11,
                m_StorageArrayFacade);

        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);

    }

    /**
     * Called from windowClosed after confirmation; the busy window shown here stays up until
     * hideBusyWindow runs again.
     */
    private void initVolumeGroup() {

        StorageArrayInfo saInfo = m_StorageArrayFacade.getStorageArrayInfo();
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        VolumeGroupRef volumeGroupRef = selectionEvent.getVolumeGroup().getVolumeGroupRef();

        showBusyWindow();

        // The group's volumes are stored in m_Volumes before the closure starts.
        m_Volumes = saInfo.getVolumeInfosInVolGroup(volumeGroupRef);

        new VolumeGroupMenuHandlerClosure6(this, this).start();

    }

	public void startInitVolumeGroup() {
        setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));

        // This ConfirmationDialog gets no help topic, unlike the delete dialog.
        ConfirmationDialog warn = new ConfirmationDialog(m_Parent,
                Resource.getString("MB_GROUP_INIT_TITLE"),
                Resource.getString("MB_GROUP_INIT_TEXT"),
                UIManager.getIcon("OptionPane.warningIcon"));
        // Routes the answer to windowClosed, where a confirmed initialize calls initVolumeGroup.
        warn.addWindowListener(this);
        warn.setVisible(true);

	}

    private void reviveVolumeGroup() {

        showBusyWindow();

        // Like initialization, shows the busy window before starting
        // VolumeGroupMenuHandlerClosure7 with this handler.
        new VolumeGroupMenuHandlerClosure7(this, this).start();
    }

	public void startReviveVolumeGroup() {
        setCurrentTask(TASK_REVIVE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_VOLUME_GROUP"));
        ConfirmationDialog warn = new ConfirmationDialog(m_Parent,
                Resource.getString("MB_GROUP_REVIVE_TITLE"),
                Resource.getString("MB_GROUP_REVIVE_TEXT"),
                javax.swing.UIManager.getIcon("OptionPane.warningIcon"));
        warn.addWindowListener(this);
        warn.setVisible(true);
	}
	
	public void redundancyCheck() {

		// No task code is set; the yes/no answer is handled by VolumeGroupMenuHandlerClosure8, not
		// by actionPerformed or windowClosed, and DEF_BUTTON2 makes the second button the default.
		MessageBox warn = new MessageBox(m_Parent,
                         Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"), 
						 Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"), 
						 MessageBox.ICON_INFORMATION,
						 MessageBox.MB_YESDOTNO,
						 MessageBox.DEF_BUTTON2);
        warn.setVisible(true);

        warn.addWindowListener(new VolumeGroupMenuHandlerClosure8(this));
	}
	
	public void addFreeCapacity() {

        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
        // AddCapacity takes the group and runs as its own dialog; no task code is set, so none of
        // the callbacks here react to it.
        AddCapacity dlgAddCapacity = new AddCapacity(m_Parent,
                m_StorageArrayFacade,
                selectionEvent.getVolumeGroup(),
                m_HelpBroker);
        dlgAddCapacity.setVisible(true);
	} 
    
    /**
     * This method handles the action event fired by the
     * AMWConfirmationBox.
     */
      
    public void actionPerformed(ActionEvent e)
    {
    	// Any command equal to "Closed", in any letter case, means the box was dismissed, so
    	// nothing runs.
    	if (e.getActionCommand().equalsIgnoreCase("Closed")) 
        {
    		return;
    	}
    	
		// Only tasks opened with an AMWConfirmationBox are handled; a code from a
		// ConfirmationDialog, e.g. 3 for delete, reaches the default branch and is only traced.
		switch (getCurrentTask())
	    {
	    	case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:

                changeVolumeGroupOwnership();
	    	    break;
	    	case TASK_SET_RAID_LEVEL:

                changeRaidLevel();
	    	    break;
            case TASK_DEFRAG_VOLUME_GROUP:

                defragmentVolumeGroup();
                break;
            case TASK_PLACE_OFFLINE:

                placeVolumeGroupOffline();
                break;
	    	default:
              	Trace.println(79, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. "+getCurrentTask());
    	}
    }

    /**
     * The BackgroundTaskComplete interface requires that we implement a
     * done method.
     */
    public void done() 
    {
        // Hidden for every task, even those that never showed it, since hideBusyWindow ignores a
        // window that was never created.
        hideBusyWindow();

        // Only ownership changes need a follow-up step; other tasks finish here.
        switch(getCurrentTask())
        {
        	case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                changeVolumeGroupOwnershipSuccessful();
                break;
		}
    }

   /**
     * The BackgroundTaskComplete interface requires that we implement a
     * handleException method. 
     */
    public void handleException(Exception e)
    {
        JFrame copyOfParent = m_Parent;
        hideBusyWindow();

        switch(getCurrentTask())
        {
        	case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                // For an ownership change the confirmation box is closed before the error dialog
                // opens.
                m_CurrentConfirmationBox.done();
                break;
		}

        // Handle specific exceptions.
        // Otherwise simply use ExceptionHandler to show the error.
        if (e instanceof ManagementOperationFailedException)
        {
            // Failures reported by the management layer use the typed overload; any other
            // exception is shown with its toString text, both under the current task description.
            ManagementOperationFailedException re = (ManagementOperationFailedException) e;
            ExceptionHandler.showDialog(copyOfParent, re, getCurrentTaskDescription(), m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(copyOfParent, e, e.toString(), getCurrentTaskDescription(), m_StorageArrayFacade);
        }        
    }
    
    /**
     *  Show the busy window thats indicates something is being processed
     */
    private void showBusyWindow()
    {
        // Created once and reused for every later operation.
        if (m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }
        
    /**
     * Hide the busy window
     */
    private void hideBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    /**
     * By using this method, we only have one point in which we wait for the 
	 * user to confirm an operation.
     * @param evt WindowEvent
     */
    public void windowClosed(WindowEvent evt)
    {
        ConfirmationDialog dlg;
        hideBusyWindow();

        // Every window this handler listens to must be a ConfirmationDialog, since the source is
        // cast without a check.
        dlg = (ConfirmationDialog) evt.getSource();
        // Closing without confirming leaves the current task set but runs nothing.
        if(dlg.wasConfirmed())
        {
            // Tasks 3, 14 and 15 are the ones opened with a ConfirmationDialog; any other code is
            // only traced.
            switch (getCurrentTask())
            {
            case TASK_DELETE_VOLUME_GROUP:

                deleteGroup();
                break;
            case TASK_INITIALIZE_VOLUME_GROUP:

                initVolumeGroup();
                break;
            case TASK_REVIVE_VOLUME_GROUP:

                reviveVolumeGroup();
                break;
            default:
                Trace.println(79, "Unknown task for ConfirmationDialog.");
            }
        }
    }
}
