/*
 * Handles the volume group menu commands. Each public entry method records a task id and
 * description, and usually shows a confirmation box or confirmation dialog. The chosen operation
 * runs only when that window reports back: actionPerformed for AMWConfirmationBox and windowClosed
 * for ConfirmationDialog. Both switch on the recorded task to start a BackgroundTask or a numbered
 * closure thread. Completion comes back through done and handleException. These also switch on the
 * task to close the ownership confirmation box and hide the shared busy window, so an entry method
 * must run before its callback, and a later command overwrites the task state.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.Locate;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.main.AddCapacity;
import zaltevo.v0912api01.sam.util.AMWConfirmationBox;
import zaltevo.v0912api01.sam.util.ConfirmationDialog;
import zaltevo.v0912api01.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.symbol.MirrorProxyVolume;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

//*************************************************************************************
/**
 *  Menu handler for volume group actions.
 */
//*************************************************************************************
public class VolumeGroupMenuHandler extends  AbstractActionMenuHandler
                                    implements BackgroundTaskComplete, ActionListener
{
    //*********************************************************************************
    //  C O N S T A N T S
    //*********************************************************************************
    static public final int  TASK_CHANGE_VOLUME_GROUP_OWNERSHIP    = 1;
    /**
     * Task ids stored with setCurrentTask and matched in the actionPerformed, done,
     * handleException and windowClosed switches; only their distinctness matters to those
     * switches.
     */
    static public final int  TASK_SET_RAID_LEVEL                   = 2;
    static public final int  TASK_DELETE_VOLUME_GROUP              = 3;
    static public final int  TASK_VOLUME_GROUP_LOCATE              = 4;
    static public final int  TASK_DEFRAG_VOLUME_GROUP              = 10;
    static public final int  TASK_PLACE_ONLINE                     = 12;
    static public final int  TASK_PLACE_OFFLINE                    = 13;
    static public final int  TASK_INITIALIZE_VOLUME_GROUP          = 14;
    static public final int  TASK_REVIVE_VOLUME_GROUP              = 15;
    static public final int  TASK_CHECK_REDUNDANCY                 = 16;
    static public final int  TASK_ADD_FREE_CAPACITY                = 17;

    /**
     * Each command string equals the name of a public method of this class, for example
     * "changeOwnershipToA" and changeOwnershipToA.
     */
    static public final String  CHANGE_VG_OWNERSHIP_A              = "changeOwnershipToA";
    static public final String  CHANGE_VG_OWNERSHIP_B              = "changeOwnershipToB";
    static public final String  SET_RAID_LEVEL_0                   = "changeRaidLevel0";

    static public final String  SET_RAID_LEVEL_1                   = "changeRaidLevel1";
    static public final String  SET_RAID_LEVEL_3                   = "changeRaidLevel3";
    static public final String  SET_RAID_LEVEL_5                   = "changeRaidLevel5";

    static public final String  DELETE_VOLUME_GROUP                = "deleteVolumeGroup";
    static public final String  VOLUME_GROUP_LOCATE                = "locateVolumeGroup";
    static public final String  DEFRAG_VOLUME_GROUP                = "startDefragment";
    static public final String  PLACE_ONLINE                       = "placeVolumeGroupOnline";
    static public final String  PLACE_OFFLINE                      = "startPlaceVolumeGroupOffline";
    static public final String  INITIALIZE_VOLUME_GROUP            = "startInitVolumeGroup";
    static public final String  REVIVE_VOLUME_GROUP                = "startReviveVolumeGroup";
    static public final String  CHECK_REDUNDANCY                   = "redundancyCheck";
    static public final String  ADD_FREE_CAPACITY                  = "addFreeCapacity";

    private static final int   VOLUME_FORMAT_SLEEP_PERIOD        = 500;

    //*********************************************************************************
    // M E M B E R   D A T A
    //*********************************************************************************
    private BusyWindow                m_BusyWindow;
    /**
     * Owner window for every dialog, message box, busy window and frame this handler opens.
     */
    JFrame                            m_Parent;
    StorageArrayFacade                m_StorageArrayFacade;
    /**
     * Replaced by each command that uses a confirmation box, so actionPerformed, done and
     * handleException always act on the most recently opened one.
     */
    private AMWConfirmationBox        m_CurrentConfirmationBox = null;
    HelpBroker                        m_HelpBroker;  //  for online help system

    /**
     * Set by the public changeVolumeGroupOwnership before the confirmation shows, and read by the
     * background operation only after the user confirms.
     */
    ControllerInfo                    m_NewGroupOwner = null;
    /**
     * One RAIDLevel instance reused across migrations; changeRaidLevel sets its value just before
     * starting the background task.
     */
    RAIDLevel                         m_RaidLevel = new RAIDLevel();
    /**
     * Holds -1 until setRaidLevel accepts a level different from the group's current one.
     */
    private int                       m_NewRaidLevel = -1;
    /**
     * Filled by initVolumeGroup just before its closure starts; the field is package-visible and
     * the closure receives this handler.
     */
    VolumeInfo[]                      m_Volumes;
    
    //*********************************************************************************
    //  C O N S T R U C T O R(S)
    //*********************************************************************************
    /**
     *  VolumeGroupMenuHandler
     */
    //*********************************************************************************
    public VolumeGroupMenuHandler(JFrame p_Parent, StorageArrayFacade p_StorageArrayFacade,
                                  HelpBroker p_HelpBroker)
    {
        // Only stores the collaborators; no window is created until a command runs.
        m_Parent = p_Parent;
        m_StorageArrayFacade = p_StorageArrayFacade;
        m_HelpBroker = p_HelpBroker;
    }
    
    //*********************************************************************************
    // M E T H O D S
    //*********************************************************************************
    public void locateVolumeGroup()
    {
        { 
            // A new Locate is built on every call and given the volume group from the saved
            // selection; no task id is recorded, so no confirmation callback follows.
            Locate l_Locate = new Locate(m_Parent, m_StorageArrayFacade );
            l_Locate.locateVolumeGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
        }
    }

    /**
     * Slot 1 matches l_ControllerSlotA in changeVolumeGroupOwnership, and slot 2 in
     * changeOwnershipToB matches l_ControllerSlotB.
     */
    public void changeOwnershipToA()
    {
        changeVolumeGroupOwnership(1);
    }

    public void changeOwnershipToB()
    {
        changeVolumeGroupOwnership(2);
    }

    /**
     * Classifies every volume in the selected group by current and preferred controller slot, then
     * decides whether the move is needed. It resolves the target controller and opens a
     * confirmation box whose text depends on mirrors and snapshots; the move itself runs only
     * after confirmation.
     */
    public void changeVolumeGroupOwnership(int p_NewOwnerSlot)
    {
        StorageArrayInfo     l_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeInfo[]         l_VolumeInfoInVolumeGroup = null;
        int                  l_CurrentSlot = 0;
        int                  l_PreferredSlot = 0;
        int                  l_AnOwnerCount = 0;
        int                  l_BOwnerCount = 0;
        int                  l_MixedCount = 0;
        int                  l_ControllerSlotA = 1;
        int                  l_ControllerSlotB = 2;
        ControllerInfo[]     l_ControllerInfos = null;
        boolean              l_HasMirror = false;
        boolean              l_HasSnapshots = false;
        String               l_MessageBoxText;

        // The saved selection is assumed to be a SelectionEvent carrying a volume group; every
        // command in this class casts it the same way.
        SelectionEvent l_SelectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // save change ownership command
        setCurrentTask(TASK_CHANGE_VOLUME_GROUP_OWNERSHIP);
        // The description is recorded before any early return, so it stays set even when no dialog
        // appears.
        setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));

        // Volume infos for the group identified by the selection's VolumeGroupRef; an empty array
        // skips the loop and leaves all counts at zero.
        l_VolumeInfoInVolumeGroup = l_StorageArrayInfo.getVolumeInfosInVolGroup(l_SelectionEvent.getVolumeGroup().getVolumeGroupRef());

        // First see if the ownership change makes sense.
        for (int li_VolumeCounter = 0; li_VolumeCounter < l_VolumeInfoInVolumeGroup.length; li_VolumeCounter++)
        {
            // Check for mirror
            VolumeInfo l_vi = l_VolumeInfoInVolumeGroup[li_VolumeCounter];
            // Any volume with a mirror proxy sets the flag, whatever its role, unlike the offline
            // check, which tests the local role.
            MirrorProxyVolume mpvi = l_StorageArrayInfo.getMirrorProxyVolumeInfoFor(l_vi);
            if( mpvi != null )
            {
                l_HasMirror = true;
            }

            // Check for snapshots
            if( l_vi.getSnapshots() != null )
            {
                // A non-null snapshots result counts as having snapshots, even if the collection
                // it returns is empty.
                l_HasSnapshots = true;
            }

            // Current and preferred owners are compared by physical slot number, not by controller
            // object.
            l_CurrentSlot = l_VolumeInfoInVolumeGroup[li_VolumeCounter].getCurrentManagerInfo().getPhysicalLocation().getSlot();
            l_PreferredSlot = l_VolumeInfoInVolumeGroup[li_VolumeCounter].getPreferredManagerInfo().getPhysicalLocation().getSlot();
        
            // A volume counts for A or B only when current and preferred slots agree on that
            // controller. For example, current 1 with preferred 2 is counted as mixed.
            if(l_CurrentSlot == l_ControllerSlotA && l_PreferredSlot == l_ControllerSlotA)
                l_AnOwnerCount++;
            else if(l_CurrentSlot == l_ControllerSlotB && l_PreferredSlot == l_ControllerSlotB)
                l_BOwnerCount++;
            else
                l_MixedCount++;  
        }

        // if owner would not change then just return
        if(l_MixedCount == 0 && l_BOwnerCount == 0 && l_AnOwnerCount > 0 && p_NewOwnerSlot == l_ControllerSlotA)
            return;

        // This is the B counterpart of the previous test. For example, with three volumes all at
        // current=preferred=2 and slot 2 requested, nothing is shown. An empty group never returns
        // here, because both owner counts stay zero.
        if(l_MixedCount == 0 && l_AnOwnerCount == 0 && l_BOwnerCount > 0 && p_NewOwnerSlot == l_ControllerSlotB)
            return;

        // locate new owner ControllerInfo
        m_NewGroupOwner = null;
        // The array is fetched fresh from the facade, and the first controller whose slot equals
        // the requested one wins; if none matches, m_NewGroupOwner stays null.
        l_ControllerInfos = m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < l_ControllerInfos.length; i++)
        {
            if (p_NewOwnerSlot == l_ControllerInfos[i].getPhysicalLocation().getSlot())
            {
                m_NewGroupOwner = l_ControllerInfos[i];
                break;
            }
        }

        // set MessageBox text strings
        if( l_HasSnapshots && l_HasMirror )
        {
            // Snapshots only change the wording when a mirror is also present; snapshots alone
            // fall through to the plain ownership text.
            l_MessageBoxText = Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
        }
        else if( l_HasMirror )
        {
            l_MessageBoxText = Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
        }
        else
        {
            l_MessageBoxText = Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT");
        }

        // The box is kept in m_CurrentConfirmationBox so that the success and failure paths can
        // later call done() on it.
        m_CurrentConfirmationBox = new AMWConfirmationBox( m_Parent,
                                                           Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
                                                           l_MessageBoxText,
                                                           Resource.getIcon(this.getClass(),"MB_ICON_CHANGE_OWNER_DIALOG"),
                                                           8,
                                                           11, m_StorageArrayFacade );
        // This handler's actionPerformed receives the box's response and dispatches on
        // TASK_CHANGE_VOLUME_GROUP_OWNERSHIP.
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Overload without arguments, run from actionPerformed after confirmation, that moves the
     * group to the controller chosen earlier.
     */
    private void changeVolumeGroupOwnership()
    {
        // Passing this handler as the completion target routes the result to done or
        // handleException, which close the confirmation box.
        BackgroundTask l_Worker = 
            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.assignVolumeGroupOwnership( ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(), m_NewGroupOwner);
                }
            };
        l_Worker.start();
    }

    /**
     * Closes the confirmation box first, then shows a success message with an extra note only when
     * the array reports capability 5 enabled; otherwise nothing further is shown.
     */
    private void changeVolumeGroupOwnershipSuccessful()
    {
        // Must run before the message box opens so that the confirmation box is dismissed either
        // way.
        m_CurrentConfirmationBox.done();
        // The capability is read from a freshly fetched StorageArrayInfo.
        if ((m_StorageArrayFacade.getStorageArrayInfo()).isCapabilityEnabled(5)) {
            String note = Resource.getString("MB_CHANGE_OWNER_NOTE");
            new MessageBox(m_Parent, Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
                           Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT") + note,
                           3, 4,
                           10).setVisible(true);
        }
    }
 
    /**
     * Runs after the RAID level confirmation; it copies m_NewRaidLevel into the shared RAIDLevel
     * and starts the migration for the selected group.
     */
    private void changeRaidLevel()
    {
        // The value must be set before the worker starts, because performOp reads m_RaidLevel on
        // the worker thread.
        m_RaidLevel.setValue(m_NewRaidLevel);
        // Here the confirmation box, not this handler, is passed to BackgroundTask as its
        // completion target.
        BackgroundTask l_Worker = 
            new BackgroundTask(m_CurrentConfirmationBox)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.startVolumeRAIDMigration(m_RaidLevel, ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
                }
            };
        l_Worker.start();
    }

    /**
     * The description set here is replaced inside setRaidLevel unless the level already matches,
     * in which case setRaidLevel returns early and this command name remains as the description.
     */
    public void changeRaidLevel0()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_0);
        setRaidLevel(0);
    }
    
    public void changeRaidLevel1()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_1);
        setRaidLevel(1);
    }
    
    public void changeRaidLevel3()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_3);
        setRaidLevel(3);
    }
    
    public void changeRaidLevel5()
    {
        setCurrentTaskDescription(SET_RAID_LEVEL_5);
        setRaidLevel(5);
    }
    
    /**
     * Checks the requested level against the group's current one. If they match, it returns
     * silently, leaving the current task unchanged. Otherwise it records the task and target
     * level, then asks for confirmation with the level number formatted into the text.
     */
    public void setRaidLevel(int p_NewRaidLevelValue)
    {
        Object[] l_ArgumentArray = null;
        SelectionEvent l_SelectionEvent = (SelectionEvent)getSavedSelectionEvent();

        // check if current raid level is the same as the new one
        if (p_NewRaidLevelValue == l_SelectionEvent.getVolumeGroup().getRaidLevel().getValue())
            return;

        // The task id is set only after the equality check, so a no-op request leaves any earlier
        // task id in place.
        setCurrentTask(TASK_SET_RAID_LEVEL);
        setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));
        // Stored for changeRaidLevel, which runs later from actionPerformed.
        m_NewRaidLevel = p_NewRaidLevelValue;

        l_ArgumentArray = new Object[1];
        // The level is passed as a string so MessageFormat inserts it without number formatting;
        // level 5 becomes "5".
        l_ArgumentArray[0] = Integer.toString(p_NewRaidLevelValue);

        // The resource text's first placeholder receives the level string.
        String l_MessageBoxText = MessageFormat.format(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"), l_ArgumentArray);

        m_CurrentConfirmationBox = new AMWConfirmationBox( m_Parent,
                                                           Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
                                                           l_MessageBoxText,
                                                           Resource.getIcon(this.getClass(),"MB_ICON_RAID_LEVEL_DIALOG"),
                                                           8,
                                                           11, m_StorageArrayFacade );
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Runs after the delete dialog is confirmed; it hands every volume of the selected group to
     * DeleteVolumeTaskSequencer, which receives the facade, parent, a progress title and help.
     */
    private void deleteGroup()
    {
        SelectionEvent    l_SelectionEvent = (SelectionEvent)getSavedSelectionEvent();
        StorageArrayInfo  l_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        // The volume list is read at confirmation time, not when the dialog opened.
        VolumeInfo[]      l_VolumeInfoInVolumeGroup = l_StorageArrayInfo.getVolumeInfosInVolGroup(l_SelectionEvent.getVolumeGroup().getVolumeGroupRef());

    
       // The sequencer is started directly, without the busy window or this handler's completion
       // callbacks.
       DeleteVolumeTaskSequencer taskSequencer = new DeleteVolumeTaskSequencer( m_StorageArrayFacade,
                                                                    l_VolumeInfoInVolumeGroup,
                                                                    m_Parent,
                                                                    Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"),
                                                                    m_HelpBroker);

       taskSequencer.start();
    }

    /**
     * Opens a warning ConfirmationDialog with help topic "delete_volumegroup"; windowClosed calls
     * deleteGroup only if the dialog was confirmed.
     */
    public void deleteVolumeGroup()
    {
        SelectionEvent    l_SelectionEvent = (SelectionEvent)getSavedSelectionEvent();


        Object[] l_ArgumentArray = null;
        ConfirmationDialog l_ConfirmationDialog;

        setCurrentTask(TASK_DELETE_VOLUME_GROUP);
        setCurrentTaskDescription(DELETE_VOLUME_GROUP);
        l_ArgumentArray = new Object[1];
        // The group's sequence number fills the first placeholder of the delete text.
        l_ArgumentArray[0] = new Integer(l_SelectionEvent.getVolumeGroup().getSequenceNum());

        // Unlike the AMWConfirmationBox commands, the response arrives as a window-closed event
        // instead of an action event.
        l_ConfirmationDialog = new ConfirmationDialog(
                                    m_Parent,
                                    Resource.getString("MB_GROUP_DELETE_DIALOG_TITLE"),
                                    MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), l_ArgumentArray),
                                    javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
                                    "delete_volumegroup",
                                    m_HelpBroker);
        // The handler itself is the window listener, and windowClosed casts the source back to
        // ConfirmationDialog.
        l_ConfirmationDialog.addWindowListener(this);
        l_ConfirmationDialog.setVisible(true);
    }

    /**
     * Records the defragment task and shows a confirmation box; actionPerformed then calls
     * defragmentVolumeGroup.
     */
    public void startDefragment()
    {
        setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
        setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
 
        m_CurrentConfirmationBox = new AMWConfirmationBox( m_Parent,
                                                           Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
                                                           Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"),
                                                           Resource.getIcon(this.getClass(),"MB_ICON_DEFRAGMENT"),
                                                           8,
                                                           11, m_StorageArrayFacade );

        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Starts the defragment request on a BackgroundTask whose completion target is the current
     * confirmation box.
     */
    private void defragmentVolumeGroup()
    {
        BackgroundTask l_Worker = 
            new BackgroundTask(m_CurrentConfirmationBox)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    m_StorageArrayFacade.startVolumeGroupDefrag(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup());
                }
            };
        l_Worker.start();
    }

    /**
     * Online needs no confirmation: it shows the busy window and records the task before starting
     * the closure, which receives this handler twice.
     */
    public void placeVolumeGroupOnline()
    {
        showBusyWindow();
        setCurrentTask(TASK_PLACE_ONLINE);
        setCurrentTaskDescription(PLACE_ONLINE);
        // The task id must be set before the closure starts, because done and handleException
        // switch on it when the work finishes.
        new VolumeGroupMenuHandlerClosure4(this, this).start();
    }

    /**
     * Runs after the offline confirmation; the closure receives the current confirmation box.
     */
    private void placeVolumeGroupOffline()
    {
        new VolumeGroupMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
    }

    /**
     * Scans the group for a mirror proxy with local role value 1 to pick the warning text. It
     * records the offline task, then shows a confirmation box answered through actionPerformed.
     */
    public void startPlaceVolumeGroupOffline()
    {
        String l_MessageBoxText;

        boolean has_mirror = false;
        VolumeInfo[] l_VolumeInfoInVolumeGroup = null;

        // save Place Offline command
        setCurrentTask(TASK_PLACE_OFFLINE);
        // A literal is used here; it equals the PLACE_OFFLINE constant.
        setCurrentTaskDescription("startPlaceVolumeGroupOffline");

        // Get handle to selected VolumeGroup
        VolumeGroupRef vgRef = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();

        // Get list of volumes in group
        l_VolumeInfoInVolumeGroup = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(vgRef);

        // The loop visits every volume, but once a match is found the flag test skips further
        // proxy lookups.
        for( int i = 0; i < l_VolumeInfoInVolumeGroup.length; ++i )
        {
            if( !has_mirror )
            {
                MirrorProxyVolume mpvi = m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(l_VolumeInfoInVolumeGroup[i]);
                if( mpvi != null )
                {
                    // Only a proxy whose local role value is 1 selects the mirror warning; other
                    // roles leave the plain offline text.
                    if( mpvi.getLocalRole().getValue() == 1 )
                        has_mirror = true;
                }
            }
        }

        if( has_mirror )
        {
            l_MessageBoxText = Resource.getString("MB_MIRROR_GROUP_OFFLINE_DIALOG_TEXT");
        }
        else
        {
            l_MessageBoxText = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TEXT");
        }
        
        // As with the other boxes, this one replaces m_CurrentConfirmationBox, so the offline
        // background task completes to it.
        m_CurrentConfirmationBox = new AMWConfirmationBox( m_Parent,
                                                           Resource.getString("MB_GROUP_OFFLINE_DIALOG_TITLE"),
                                                           l_MessageBoxText,
                                                           Resource.getIcon(this.getClass(),"MB_ICON_GROUP_OFFLINE"),
                                                           8,
                                                           11, m_StorageArrayFacade );
        m_CurrentConfirmationBox.setActionListener(this);
        m_CurrentConfirmationBox.setVisible(true);
    }

    /**
     * Runs after the initialize dialog is confirmed; it shows the busy window, captures the
     * group's volume list in m_Volumes and starts the closure with this handler.
     */
    private void initVolumeGroup()
    {
        StorageArrayInfo l_StorageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        VolumeGroupRef   l_VolumeGroupRef = ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();

        // windowClosed hides the busy window before dispatching here, so it is shown again for the
        // initialization.
        showBusyWindow();

        // get list of volumes to init
        m_Volumes = l_StorageArrayInfo.getVolumeInfosInVolGroup(l_VolumeGroupRef);

        // m_Volumes is assigned before start, so the list is in place before the closure thread
        // begins.
        new VolumeGroupMenuHandlerClosure6(this, this).start();
    }

    /**
     * Asks for confirmation with a warning icon and no help topic; windowClosed calls
     * initVolumeGroup only if the dialog was confirmed.
     */
    public void startInitVolumeGroup()
    {
        setCurrentTask(TASK_INITIALIZE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_INIT_VOLUME_GROUP"));

        // This four-argument ConfirmationDialog takes no help topic, unlike the delete dialog.
        ConfirmationDialog l_ConfirmationDialog = new ConfirmationDialog(
                                    m_Parent,
                                    Resource.getString("MB_GROUP_INIT_TITLE"),
                                    Resource.getString("MB_GROUP_INIT_TEXT"),
                                    javax.swing.UIManager.getIcon("OptionPane.warningIcon"));
        // The handler itself is the window listener, so windowClosed receives the answer.
        l_ConfirmationDialog.addWindowListener(this);
        l_ConfirmationDialog.setVisible(true);
    }
    
    /**
     * Runs after revive is confirmed; it shows the busy window and starts the closure with this
     * handler.
     */
    private void reviveVolumeGroup()
    {
        showBusyWindow();

        new VolumeGroupMenuHandlerClosure7(this, this).start();
    }

    /**
     * Revive follows the same confirm-then-windowClosed path as initialize, with its own task id
     * and texts.
     */
    public void startReviveVolumeGroup()
    {
        setCurrentTask(TASK_REVIVE_VOLUME_GROUP);
        setCurrentTaskDescription(Resource.getString("OPERATION_REVIVE_VOLUME_GROUP"));
        ConfirmationDialog l_ConfirmationDialog = new ConfirmationDialog(
                                    m_Parent,
                                    Resource.getString("MB_GROUP_REVIVE_TITLE"),
                                    Resource.getString("MB_GROUP_REVIVE_TEXT"),
                                    javax.swing.UIManager.getIcon("OptionPane.warningIcon"));

        // Registered after construction but before display, so the close event reaches
        // windowClosed.
        l_ConfirmationDialog.addWindowListener(this);
        l_ConfirmationDialog.setVisible(true);
    }

    //-----------------------------------------------------------------------------
    public void redundancyCheck()
    //-----------------------------------------------------------------------------
    {
        // show a warning to the user before the redundancy check

        MessageBox l_MessageBox = new MessageBox( m_Parent,
                                                  Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
                                                  Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
                                                  3,
                                                  9,
                                                  11 );
        // No task id is recorded for the redundancy check; the response is handled by a dedicated
        // closure listener instead of this handler's windowClosed.
        l_MessageBox.setVisible(true);
        // The listener is attached after setVisible, and the closure receives this handler.
        l_MessageBox.addWindowListener( new VolumeGroupMenuHandlerClosure8(this) );
    }

    //-----------------------------------------------------------------------------
    public void addFreeCapacity()
    //-----------------------------------------------------------------------------
    {
        // Opens the AddCapacity frame for the selected group; no task id or confirmation is
        // involved.
        AddCapacity
            l_AddCapacityFrame = new AddCapacity(m_Parent, 
                                                 m_StorageArrayFacade, 
                                                 ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup(),
                                                 m_HelpBroker);    // for online help system
        l_AddCapacityFrame.setVisible(true);
    }

    //*********************************************************************************
    //   A C T I O N   L I S T E N E R
    //*********************************************************************************
    /**
     *  actionPerformed
     */
    //*********************************************************************************
    public void actionPerformed(ActionEvent p_Event)
    {
        // A "Closed" command, compared case-insensitively, means the box was dismissed without
        // confirming, so nothing runs.
        if(p_Event.getActionCommand().equalsIgnoreCase("Closed") )
            return;

        // Only ownership, RAID level, defragment and offline use AMWConfirmationBox, so these four
        // tasks are handled here.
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
            // Any other task reaching a confirmation box is only traced, at level 79.
            default :
                Trace.println(79, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
                break;       
        }
    }

    //*********************************************************************************
    // B A C K G R O U N D   T A S K   C O M P L E T E
    //*********************************************************************************
    /**
     *  done 
     */
    //*********************************************************************************
    public void done()
    {
        // The busy window is hidden on every completion, even for tasks that never showed it;
        // hideBusyWindow tolerates that.
        hideBusyWindow();

        // Only the ownership change needs follow-up work here, because its BackgroundTask is the
        // one given this handler.
        switch (getCurrentTask())
        { 
            case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                changeVolumeGroupOwnershipSuccessful();
                break;
            default : 
                break;
        }
    }
 
    //-----------------------------------------------------------------------------
    public void handleException(Exception e)
    //-----------------------------------------------------------------------------
    {
        // The parent is copied into a local before the dialogs below use it.
        JFrame  l_Parent = m_Parent;

        // Hidden first so the error dialog is not covered by the busy window.
        hideBusyWindow();

        // For the ownership change, the confirmation box is closed on failure as well as on
        // success.
        switch (getCurrentTask())
        { 
            case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
                m_CurrentConfirmationBox.done();
                break;
            default : 
                break;
        }

        // Management failures use the overload that takes the typed exception; any other exception
        // passes its toString text as the message, with the task description in both cases.
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(l_Parent, (ManagementOperationFailedException) e,  getCurrentTaskDescription(),  m_StorageArrayFacade );
        }
        else
        {
            ExceptionHandler.showDialog(l_Parent, e, e.toString(), getCurrentTaskDescription(), m_StorageArrayFacade );
        }
    }

    //-----------------------------------------------------------------------------
    private void showBusyWindow()
    //-----------------------------------------------------------------------------
    {
        // The busy window is created lazily once and reused; later calls only show it and bring it
        // to front.
        if(m_BusyWindow == null)
        {
            m_BusyWindow = new BusyWindow(m_Parent);
        }
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();
    }

    //-----------------------------------------------------------------------------
    private void hideBusyWindow()
    //-----------------------------------------------------------------------------
    {     
        // The null check covers the paths that hide before any busy window was ever created, such
        // as a declined delete dialog.
        if(m_BusyWindow != null)
        {
            m_BusyWindow.setVisible(false);
        }
    }

    //-----------------------------------------------------------------------------
    public void windowClosed(WindowEvent p_WindowEvent)
    //-----------------------------------------------------------------------------
    {
        // Hides the busy window whether or not the dialog was confirmed.
        hideBusyWindow();
        
        // The event source must be a ConfirmationDialog; only deleteVolumeGroup,
        // startInitVolumeGroup and startReviveVolumeGroup register this handler on one.
        if (((ConfirmationDialog)p_WindowEvent.getSource()).wasConfirmed())
        {
            // A confirmed dialog runs the operation matching the task recorded when the dialog was
            // opened; a declined one does nothing further.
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
                default : 
                    Trace.println(79, "Unknown task for ConfirmationDialog.");
                    break;
            }
        }
    }
}
