/*
 * Dispatches volume group menu commands for the selected volume group. Each public entry point
 * records a task code and description through the inherited setCurrentTask and
 * setCurrentTaskDescription. Most then open either an AMWConfirmationBox, whose answer arrives in
 * actionPerformed, or a ConfirmationDialog, whose answer arrives in windowClosed. That callback
 * switches on the saved task code to start the real work on a BackgroundTask, a
 * DeleteVolumeTaskSequencer or a closure thread, each reading the volume group from the saved
 * selection event. done and handleException, the BackgroundTaskComplete callbacks, hide the busy
 * window and finish the ownership task. The task code lives in one field, so a request must be
 * answered before another starts, or the callback will act on the newer task.
 */
package zaltevo.v0912api03.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.Locate;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.main.AddCapacity;
import zaltevo.v0912api03.sam.util.AMWConfirmationBox;
import zaltevo.v0912api03.sam.util.ConfirmationDialog;
import zaltevo.v0912api03.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SelectionEvent;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.symbol.MirrorProxyVolume;
import zaltevo.v0912api03.symbol.RAIDLevel;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/*
 *	Volume group menu dispatch.
 *
 */
public class VolumeGroupMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete, ActionListener
{
	/**
	 * Task codes stored by setCurrentTask and read by the switches in actionPerformed, done,
	 * handleException and windowClosed; the values only need to be distinct from one another.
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
	 * Each string equals the name of a public method in this class, for example "startDefragment"
	 * and startDefragment; several also serve as the task description passed to
	 * setCurrentTaskDescription.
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
	public static final String CHECK_REDUNDANCY = "redundancyCheck";
	public static final String ADD_FREE_CAPACITY = "addFreeCapacity";
	
    private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;	
    /**
     * Created on the first showBusyWindow call and reused afterwards; it stays null until then,
     * which hideBusyWindow allows for.
     */
    private BusyWindow m_BusyWindow;
    JFrame m_Parent;
    StorageArrayFacade m_StorageArrayFacade;	
    /**
     * Most recently opened confirmation box; the RAID, defragment and offline workers are built on
     * it, and the ownership success and failure paths call done() on it.
     */
    private AMWConfirmationBox m_CurrentConfirmationBox = null;
    HelpBroker  m_HelpBroker;
    /**
     * Controller chosen by changeVolumeGroupOwnership(int) and read later by the background
     * worker; it stays null when no controller has the requested slot.
     */
    ControllerInfo m_NewGroupOwner = null;
    /**
     * Reused for every migration; changeRaidLevel copies m_NewRaidLevel into it just before the
     * worker starts, and -1 means no level has been chosen yet.
     */
    RAIDLevel m_RaidLevel = new RAIDLevel();
    private int m_NewRaidLevel = -1;
    /**
     * Filled by initVolumeGroup just before its closure thread starts, so the thread sees the
     * volumes of the group that was confirmed.
     */
    VolumeInfo[] m_Volumes;
    
    /**
     * Only stores the collaborators; no dialog or facade call happens until a menu method runs.
     */
    public VolumeGroupMenuHandler( JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
        m_Parent = parent;
        m_StorageArrayFacade = storageArrayFacade;
        m_HelpBroker = helpBroker;
	}
	
	/*
	 * run Locate of volume group
	 */
	public void locateVolumeGroup()
	{
        // Runs without a task code or confirmation, so it never passes through actionPerformed or
        // windowClosed.
        Locate lc = new Locate(this.m_Parent,this.m_StorageArrayFacade);
        SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();
        lc.locateVolumeGroup(si.getVolumeGroup());	
	}
	
	public void changeOwnershipToA()
	{
	    // Slot 1 is treated as controller A and slot 2 as controller B, the same numbers as slotA
	    // and slotB below.
	    this.changeVolumeGroupOwnership(1);
	}
	
	public void changeOwnershipToB()
	{
	    this.changeVolumeGroupOwnership(2);
	}
	
	/**
	 * Counts how the group's volumes are owned, returns quietly if the group already belongs
	 * wholly to the requested slot, otherwise picks the target controller and opens a confirmation
	 * box whose text depends on mirrors and snapshots. The ownership change itself runs only after
	 * actionPerformed sees the confirmation.
	 */
	public void changeVolumeGroupOwnership(int newOwnerSlot)
	{
	    
		StorageArrayInfo saInfo = this.m_StorageArrayFacade.getStorageArrayInfo();
	    MirrorProxyVolume mirrorInfo = null;
	    int slotACount = 0;
	    int slotBCount = 0;
	    int otherCount = 0;
	    // controller slot numbers
	    int slotA = 1;
	    int slotB = 2;
	    boolean mirrorFound = false;
	    boolean snapFound = false;	    

		SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();	    
	    
        this.setCurrentTask(TASK_CHANGE_VOLUME_GROUP_OWNERSHIP);
        this.setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));

		// The volume list comes from the cached storage array info, not a fresh query.
		VolumeInfo[] volumeInfos = saInfo.getVolumeInfosInVolGroup(si.getVolumeGroup().getVolumeGroupRef());

		for (int i = 0; i < volumeInfos.length; i++)
		{
			// check for mirror on this volume
		    mirrorInfo = saInfo.getMirrorProxyVolumeInfoFor(volumeInfos[i]);
		    
		    if(mirrorInfo != null)
		    {
		        mirrorFound = true;
		    }
			
			// check for snapshots on this volume
			if(volumeInfos[i].getSnapshots() != null)
			{
				snapFound = true;
			}	
			
            int currentOwner = volumeInfos[i].getCurrentManagerInfo().getPhysicalLocation().getSlot();
               
            int preferredOwner = volumeInfos[i].getPreferredManagerInfo().getPhysicalLocation().getSlot();
                
            // A volume counts for a slot only when its current and preferred owner both equal that
            // slot. Example: two volumes on A preferring A and one on A preferring B give
            // slotACount 2 and otherCount 1, so choosing A still asks for confirmation.
            if(currentOwner == slotA && preferredOwner == slotA)
            {
                slotACount++;
            }
            else if(currentOwner == slotB && preferredOwner == slotB)
            {
                slotBCount++;
            }
		    else
		    {
		        otherCount++;
		    }

		}

		// if all owned by slotA and we are setting that, then no need to do anything
		if (otherCount == 0 && slotBCount == 0 && slotACount > 0 && newOwnerSlot == slotA )
		{
			return;
		}
		
		// if all owned by slotB and we are setting that, then no need to do anything
		if (otherCount == 0 && slotACount == 0 && slotBCount > 0 && newOwnerSlot == slotB)
		{
			return;
		}		

        // Cleared first so a controller picked by an earlier request cannot carry over when no
        // slot matches now.
        m_NewGroupOwner = null;

        ControllerInfo[] controllers = this.m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
		
        for (int i = 0; i < controllers.length; i++)
        {
            if (newOwnerSlot == controllers[i].getPhysicalLocation().getSlot())
            {
                m_NewGroupOwner = controllers[i];
                break;
            }
        }

	    String confirminationMessage;
	    // Snapshots without mirrors fall through to the plain ownership message.
	    if (snapFound && mirrorFound)
	    {
	        confirminationMessage = Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");	 	        
	    }
	    else if(mirrorFound)
	    {
	        confirminationMessage = Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
	    }
	    else
	    {
	        confirminationMessage = Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT");
	    }
	    
        this.m_CurrentConfirmationBox = new AMWConfirmationBox(this.m_Parent,Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"), confirminationMessage,Resource.getIcon(this.getClass(),"MB_ICON_CHANGE_OWNER_DIALOG"),8, 11, this.m_StorageArrayFacade);
        this.m_CurrentConfirmationBox.setActionListener(this);
        this.m_CurrentConfirmationBox.setVisible(true);
		
	}

    /**
     * Runs after confirmation; the worker is handed this handler, so completion reaches done and
     * handleException, which close the confirmation box for this task.
     */
    private void changeVolumeGroupOwnership()
    {

        BackgroundTask worker = new BackgroundTask(this)
        {
            public void performOp() throws ManagementOperationFailedException
            {
            	SelectionEvent si = (SelectionEvent)getSavedSelectionEvent();
                m_StorageArrayFacade.assignVolumeGroupOwnership(si.getVolumeGroup(), m_NewGroupOwner);
            }
        };
        worker.start();
    }

    /**
     * Always closes the confirmation box, but shows the success message only when the array
     * reports capability 5 enabled.
     */
    private void changeVolumeGroupOwnershipSuccessful()
    {

        this.m_CurrentConfirmationBox.done();
        if (this.m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5))
        {
            MessageBox mb = new MessageBox(
                this.m_Parent,
                Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
                Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT")
                + Resource.getString("MB_CHANGE_OWNER_NOTE"),
                3,
                4,
                10);
            mb.setVisible(true);
        }
    }

    /**
     * Starts the RAID migration chosen in setRaidLevel; unlike the ownership worker, this worker
     * is built on the confirmation box rather than on this handler.
     */
    private void changeRaidLevel()
    {

        this.m_RaidLevel.setValue(this.m_NewRaidLevel);

        {
            BackgroundTask worker = new BackgroundTask(this.m_CurrentConfirmationBox)
            {
                public void performOp() throws ManagementOperationFailedException
                {

                	SelectionEvent si = (SelectionEvent)getSavedSelectionEvent();
                    m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel, si.getVolumeGroup());
                }
            };
            worker.start();
        }

    }

    /**
     * The description set here is replaced by the resource text in setRaidLevel unless the group
     * already has this level.
     */
    public void changeRaidLevel0()
    {
        this.setCurrentTaskDescription(SET_RAID_LEVEL_0);
        this.setRaidLevel(0);
    }

    public void changeRaidLevel1()
    {
        this.setCurrentTaskDescription(SET_RAID_LEVEL_1);
        this.setRaidLevel(1);
    }

    public void changeRaidLevel3()
    {
        this.setCurrentTaskDescription(SET_RAID_LEVEL_3);
        this.setRaidLevel(3);
    }

    public void changeRaidLevel5()
    {
        this.setCurrentTaskDescription(SET_RAID_LEVEL_5);
        this.setRaidLevel(5);
    }

    /**
     * Returns without a dialog when the group already has the requested level. Example: for a
     * group at level 5, changeRaidLevel5 stops here, while changeRaidLevel1 stores 1 in
     * m_NewRaidLevel and formats "1" into the dialog text.
     */
    public void setRaidLevel(int raidLevel)
    {
        MessageBox messageBox = null;

        // compare the desired raidLevel to the current raid level and
        // if they are the same - do nothing
        if (raidLevel == (((SelectionEvent)this.getSavedSelectionEvent()).getVolumeGroup()).getRaidLevel().getValue())
        {
            return;
        }

        this.setCurrentTask(TASK_SET_RAID_LEVEL);
        this.setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));

        // Kept in a field because the migration starts later, from actionPerformed, after the
        // dialog has closed.
        this.m_NewRaidLevel = raidLevel;

        Object[] args = new Object[1];
        args[0] = Integer.toString(raidLevel);
        String changeRaidLevelMessage = MessageFormat.format(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"), args);

        this.m_CurrentConfirmationBox = new AMWConfirmationBox(this.m_Parent,Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"), changeRaidLevelMessage,Resource.getIcon(this.getClass(),"MB_ICON_RAID_LEVEL_DIALOG"),8, 11, this.m_StorageArrayFacade);
        this.m_CurrentConfirmationBox.setActionListener(this);
        this.m_CurrentConfirmationBox.setVisible(true);
        
    }
    
	/**
	 * Takes the volume list at confirmation time and passes it to DeleteVolumeTaskSequencer, which
	 * runs on its own thread; this handler's done and handleException are not involved.
	 */
	private void deleteGroup()
	{
		SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();
		VolumeInfo[] volInfoList = this.m_StorageArrayFacade
				.getStorageArrayInfo().getVolumeInfosInVolGroup(
						(si.getVolumeGroup()).getVolumeGroupRef());

		Thread worker = new DeleteVolumeTaskSequencer(this.m_StorageArrayFacade,
						volInfoList, 
						this.m_Parent, 
						Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"),
						this.m_HelpBroker);
		worker.start();
	}	
	
	/**
	 * Asks for confirmation naming the group's sequence number; the answer arrives in
	 * windowClosed, which calls deleteGroup.
	 */
	public void deleteVolumeGroup()
	{
		SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();	    
		Object[] args = new Object[1];
	    		
		this.setCurrentTask(TASK_DELETE_VOLUME_GROUP);
		this.setCurrentTaskDescription(DELETE_VOLUME_GROUP);

		args[0] = new Integer(si.getVolumeGroup().getSequenceNum());
		
		ConfirmationDialog dlg = new ConfirmationDialog(this.m_Parent,Resource.getString("MB_GROUP_DELETE_DIALOG_TITLE"), MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), args), UIManager.getIcon("OptionPane.warningIcon"),"delete_volumegroup",this.m_HelpBroker);
		// windowClosed picks up the answer when the dialog closes.
		dlg.addWindowListener(this);
		dlg.setVisible(true);

	}

	/**
	 * Confirmation goes through actionPerformed, which calls defragmentVolumeGroup.
	 */
	public void startDefragment()
	{
        this.setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        this.setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
        this.m_CurrentConfirmationBox = new AMWConfirmationBox(this.m_Parent,Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"), Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"),Resource.getIcon(this.getClass(),"MB_ICON_DEFRAGMENT"),8, 11, this.m_StorageArrayFacade);
        this.m_CurrentConfirmationBox.setActionListener(this);
        this.m_CurrentConfirmationBox.setVisible(true);
	}

	/**
	 * Starts the defragment on a worker built on the confirmation box, reading the group from the
	 * saved selection when it runs.
	 */
	private void defragmentVolumeGroup()
    {
        BackgroundTask worker = new BackgroundTask(this.m_CurrentConfirmationBox)
        {
            public void performOp() throws ManagementOperationFailedException
            {
            	SelectionEvent si = (SelectionEvent)getSavedSelectionEvent();	    
                m_StorageArrayFacade.startVolumeGroupDefrag(si.getVolumeGroup());
            }
        };
        worker.start();

    }
	
    /**
     * Runs with no confirmation: the busy window is shown first, then the closure thread starts
     * right away.
     */
    public void placeVolumeGroupOnline()
    {
        this.showBusyWindow();
        this.setCurrentTask(TASK_PLACE_ONLINE);
        this.setCurrentTaskDescription(PLACE_ONLINE);

        new VolumeGroupMenuHandlerClosure4(this, this).start();

    }

    /**
     * Called from actionPerformed once the offline confirmation is accepted.
     */
    private void placeVolumeGroupOffline()
    {
        new VolumeGroupMenuHandlerClosure5(this, this.m_CurrentConfirmationBox).start();
    }

    /**
     * Picks a stronger warning when any volume of the group is a mirror volume with local role 1,
     * then opens the confirmation box handled in actionPerformed.
     */
    public void startPlaceVolumeGroupOffline()
    {
	    MessageBox messageBox = null;
	    boolean mirrorFound = false;

		this.setCurrentTask(TASK_PLACE_OFFLINE);
		this.setCurrentTaskDescription(PLACE_OFFLINE);
		
		SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();	    
		VolumeInfo[] volumeList = null;
    	VolumeGroupRef volGroupRef = si.getVolumeGroup().getVolumeGroupRef();
		MirrorProxyVolume mirrorInfo = null;

		volumeList = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volGroupRef);

		// is one of those volumes used by a mirror?
		for (int i = 0; i < volumeList.length; i++)
		{
		    // After the first match the remaining volumes are skipped without further mirror
		    // lookups.
		    if(mirrorFound != true)
		    {
		        mirrorInfo = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(volumeList[i]);
		        
			    if(mirrorInfo != null)
			    {
			        // a mirror with local role 1 means this volume group contains mirrors
		            if (mirrorInfo.getLocalRole().getValue()== 1)
		            {
		         	    mirrorFound = true;
		            }
				}
			}
		}

	    String confirminationMessage;
	    if(mirrorFound)
	    {
	        confirminationMessage = Resource.getString("MB_MIRROR_GROUP_OFFLINE_DIALOG_TEXT");
	    }
	    else
	    {
	        confirminationMessage = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TEXT");
	    }

	    this.m_CurrentConfirmationBox = new AMWConfirmationBox(this.m_Parent, Resource.getString("MB_GROUP_OFFLINE_DIALOG_TITLE"), confirminationMessage,Resource.getIcon(this.getClass(),"MB_ICON_GROUP_OFFLINE"),8, 11, this.m_StorageArrayFacade);
    	this.m_CurrentConfirmationBox.setActionListener(this);
		this.m_CurrentConfirmationBox.setVisible(true);	
	}	

	
    /**
     * Called from windowClosed after the initialize confirmation; shows the busy window and stores
     * the volumes in m_Volumes before the closure thread starts.
     */
    private void initVolumeGroup()
    {
	    StorageArrayInfo saInfo = this.m_StorageArrayFacade.getStorageArrayInfo();
	    VolumeInfo[] volumeList = null;
    	VolumeGroupRef volGroupRef;
    	SelectionEvent si = ((SelectionEvent)this.getSavedSelectionEvent());
    	volGroupRef = si.getVolumeGroup().getVolumeGroupRef();
    	
	    this.showBusyWindow();
	    
		volumeList = saInfo.getVolumeInfosInVolGroup(volGroupRef);

		this.m_Volumes = volumeList;
	    	    	    
        new VolumeGroupMenuHandlerClosure6(this, this).start();
    }	
    
    /**
     * The answer arrives in windowClosed, which calls initVolumeGroup only if the dialog was
     * confirmed.
     */
    public void startInitVolumeGroup()
    {
		this.setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
		this.setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));

		ConfirmationDialog dlg = new ConfirmationDialog(this.m_Parent,Resource.getString("MB_GROUP_INIT_TITLE"), Resource.getString("MB_GROUP_INIT_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
		dlg.addWindowListener(this);
		dlg.setVisible(true);
    }   

    /**
     * Called from windowClosed after the revive confirmation; the busy window stays up until a
     * completion callback hides it.
     */
    private void reviveVolumeGroup()
    {
        this.showBusyWindow();
        new VolumeGroupMenuHandlerClosure7(this, this).start();
    }

    /**
     * Uses the same ConfirmationDialog path as initialize, ending in reviveVolumeGroup.
     */
    public void startReviveVolumeGroup()
    {
		this.setCurrentTask(TASK_REVIVE_VOLUME_GROUP);
		this.setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_VOLUME_GROUP"));

		ConfirmationDialog dlg = new ConfirmationDialog(this.m_Parent,Resource.getString("MB_GROUP_REVIVE_TITLE"), Resource.getString("MB_GROUP_REVIVE_TEXT"), UIManager.getIcon("OptionPane.warningIcon"));
		dlg.addWindowListener(this);
		dlg.setVisible(true);
    }    
    
	/*
	 *	Run Redundancy Check for volume Group.
	 */
	public void redundancyCheck()
	{
	    // Sets no task code; the follow-up is handled by the closure registered as this box's
	    // window listener, not by windowClosed.
	    MessageBox messageBox = new MessageBox(this.m_Parent, 
	                                           Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"), 
	                                           Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
	                                           3, 
	                                           9, 
	                                           11);
	    messageBox.setVisible(true);
	    messageBox.addWindowListener(new VolumeGroupMenuHandlerClosure8(this));
	}
	/*
	 * 	Add Free Capacity
	 */
	public void addFreeCapacity()
    {
	    // Opens the add-capacity dialog directly with no task code, so none of the callbacks below
	    // handle it.
	    AddCapacity dlg = null;
	    SelectionEvent si = (SelectionEvent)this.getSavedSelectionEvent();
		   
	    dlg = new AddCapacity(this.m_Parent,this.m_StorageArrayFacade, 
	                          si.getVolumeGroup(),this.m_HelpBroker);
          
        dlg.setVisible(true);	
    }
	
    /**
     * Receives the answer from an AMWConfirmationBox. A "Closed" command, compared ignoring case,
     * means the user backed out and nothing runs; any other command starts the work for the saved
     * task. Only ownership, RAID level, defragment and offline tasks are handled, and any other
     * code is traced.
     */
    public void actionPerformed(ActionEvent ae)
    {
        String cmd = ae.getActionCommand();
        
        if (cmd.equalsIgnoreCase("Closed")) // it was a cancellation
        {
            // do nothing;
            return;
        }
        switch (getCurrentTask())
        {

        case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
            this.changeVolumeGroupOwnership();
            break;

        case TASK_SET_RAID_LEVEL:
            this.changeRaidLevel();
            break;

        case TASK_DEFRAG_VOLUME_GROUP:
            this.defragmentVolumeGroup();
            break;

        case TASK_PLACE_OFFLINE:
            this.placeVolumeGroupOffline();
            break;

        default:
            Trace.println(79, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + this.getCurrentTask());

        }

    }

    /*
    * Background task complete event implementation.
    */

    public void done()
    {
        // Hides the busy window for every task, then does the extra completion step only for an
        // ownership change.
        this.hideBusyWindow();
        switch(getCurrentTask())
        {
        case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
            this.changeVolumeGroupOwnershipSuccessful();
            break;
        }
    }

    /**
     * Hides the busy window, closes the confirmation box when the failed task was an ownership
     * change, then reports the error using the current task description.
     */
    public void handleException(Exception exception)
    {
        JFrame parent = this.m_Parent;
        // Task and parent are read before any dialog appears, so the switch uses the task that was
        // running.
        int task = this.getCurrentTask();

        this.hideBusyWindow();

        switch (task)
        {
        case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
            this.m_CurrentConfirmationBox.done();
            break;
        }

        // Management failures get their own dialog form; any other exception is shown with its
        // toString text.
        if (exception instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(parent,(ManagementOperationFailedException)exception,this.getCurrentTaskDescription(), this.m_StorageArrayFacade);
        }
        else
        {
            ExceptionHandler.showDialog(parent, exception, exception.toString(), this.getCurrentTaskDescription(), this.m_StorageArrayFacade);
        }
    }	    

    /**
     * Creates the window on first use and then only shows it and brings it to the front, so
     * repeated calls reuse one window.
     */
    private void showBusyWindow()
    {
        if (this.m_BusyWindow == null)
        {
            this.m_BusyWindow = new BusyWindow(this.m_Parent);
        }
        this.m_BusyWindow.setVisible(true);
        this.m_BusyWindow.toFront();
    }

    /**
     * Safe to call before any busy window exists, which happens for tasks that never called
     * showBusyWindow.
     */
    private void hideBusyWindow()
    {
        if (this.m_BusyWindow != null)
        {
            this.m_BusyWindow.setVisible(false);
        }

    }
	
    /**
     * The source is cast to ConfirmationDialog, so this listener is attached only to those
     * dialogs, from deleteVolumeGroup, startInitVolumeGroup and startReviveVolumeGroup. The busy
     * window is hidden first; the task runs only if the dialog was confirmed, and a cancelled
     * dialog does nothing.
     */
    public void windowClosed(WindowEvent we)
    {
        this.hideBusyWindow();
        ConfirmationDialog dlg = (ConfirmationDialog)we.getSource();

        if (dlg.wasConfirmed())
        {
            switch(getCurrentTask())
            {
                case TASK_DELETE_VOLUME_GROUP:
                    this.deleteGroup();
                    break;
                case TASK_INITIALIZE_VOLUME_GROUP:
                    this.initVolumeGroup();
                	break;
                case TASK_REVIVE_VOLUME_GROUP:
                	this.reviveVolumeGroup();
                    break;
                default:
                    Trace.println(79,
                               "Unknown task for ConfirmationDialog.");
            }
        }
    }
    
}
