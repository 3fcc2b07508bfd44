/*
 * Runs the volume-group menu actions of a storage array console against the group held in the
 * saved selection event. Each public entry point records a task code and description, then either
 * opens a confirmation dialog or starts work at once. AMWConfirmationBox answers arrive in
 * actionPerformed and ConfirmationDialog answers arrive in windowClosed; both switch on the stored
 * task code to a private method that calls the facade on a BackgroundTask or a helper closure.
 * Results come back through done and handleException, which hide the busy window and show a
 * success note or an error. The task code, the description, the selection, the pending owner and
 * the pending RAID level are shared fields, so a confirmation must belong to the last action that
 * was started.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.Locate;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.main.AddCapacity;
import zaltevo.v0912api02.sam.util.AMWConfirmationBox;
import zaltevo.v0912api02.sam.util.ConfirmationDialog;
import zaltevo.v0912api02.sam.util.DeleteVolumeTaskSequencer;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.shared.BackgroundTask;
import zaltevo.v0912api02.shared.BackgroundTaskComplete;
import zaltevo.v0912api02.shared.BusyWindow;
import zaltevo.v0912api02.shared.MessageBox;
import zaltevo.v0912api02.symbol.MirrorProxyVolume;
import zaltevo.v0912api02.symbol.RAIDLevel;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * Keeps one pending operation at a time: starting a new action overwrites the task code and the
 * confirmation box that the earlier one would have relied on.
 */
public
class VolumeGroupMenuHandler
  extends AbstractActionMenuHandler
  implements BackgroundTaskComplete,
             ActionListener
{

  /*-------------------------------------------------------------------------------------------*/
  /*----- Constants --------------------------------------------------------------------------*/

  public static final int TASK_CHANGE_VOLUME_GROUP_OWNERSHIP  = 1;
  /**
   * Task codes are compared in actionPerformed, windowClosed, done and handleException to route a
   * dialog result. actionPerformed acts on codes 1, 2, 10 and 13, and windowClosed acts on codes
   * 3, 14 and 15.
   */
  public static final int TASK_SET_RAID_LEVEL                 = 2;
  public static final int TASK_DELETE_VOLUME_GROUP            = 3;
  public static final int TASK_VOLUME_GROUP_LOCATE            = 4;
  public static final int TASK_DEFRAG_VOLUME_GROUP            = 10;
  public static final int TASK_PLACE_ONLINE                   = 12;
  public static final int TASK_PLACE_OFFLINE                  = 13;
  public static final int TASK_INITIALIZE_VOLUME_GROUP        = 14;
  public static final int TASK_REVIVE_VOLUME_GROUP            = 15;
  public static final int TASK_CHECK_REDUNDANCY               = 16;
  public static final int TASK_ADD_FREE_CAPACITY              = 17;

  /**
   * Each string equals the name of a public method in this class. Several of them are also passed
   * to setCurrentTaskDescription, and that description later labels error dialogs.
   */
  public static final java.lang.String CHANGE_VG_OWNERSHIP_A = "changeOwnershipToA";
  public static final java.lang.String CHANGE_VG_OWNERSHIP_B = "changeOwnershipToB";

  public static final java.lang.String SET_RAID_LEVEL_0      = "changeRaidLevel0";
  public static final java.lang.String SET_RAID_LEVEL_1      = "changeRaidLevel1";
  public static final java.lang.String SET_RAID_LEVEL_3      = "changeRaidLevel3";
  public static final java.lang.String SET_RAID_LEVEL_5      = "changeRaidLevel5";

  public static final java.lang.String DELETE_VOLUME_GROUP   = "deleteVolumeGroup";
  public static final java.lang.String VOLUME_GROUP_LOCATE   = "locateVolumeGroup";
  public static final java.lang.String DEFRAG_VOLUME_GROUP   = "startDefragment";
  public static final java.lang.String PLACE_ONLINE          = "placeVolumeGroupOnline";
  public static final java.lang.String PLACE_OFFLINE         = "startPlaceVolumeGroupOffline";
  public static final java.lang.String INITIALIZE_VOLUME_GROUP   = "startInitVolumeGroup";
  public static final java.lang.String REVIVE_VOLUME_GROUP       = "startReviveVolumeGroup";
  public static final java.lang.String CHECK_REDUNDANCY          = "redundancyCheck";
  public static final java.lang.String ADD_FREE_CAPACITY         = "addFreeCapacity";

  private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;


  /*-------------------------------------------------------------------------------------------*/
  /*----- Fields -----------------------------------------------------------------------------*/

  private AMWConfirmationBox m_CurrentConfirmationBox = null;
  /**
   * Created on the first call to showBusyWindow and reused after that; hideBusyWindow does nothing
   * while it is still null.
   */
  private BusyWindow         m_BusyWindow             = null;

  /**
   * Set once by the constructor and shared by every action and every background closure.
   */
  JFrame             m_Parent;
  StorageArrayFacade m_StorageArrayFacade;
  HelpBroker         m_HelpBroker;
  /**
   * Filled by initVolumeGroup with the group's volumes just before its closure starts.
   */
  VolumeInfo        []m_Volumes;

  /**
   * Chosen by changeVolumeGroupOwnership(int) and read later by the background task; stays null if
   * no controller has the target slot.
   */
  ControllerInfo m_NewGroupOwner = null;
  /**
   * One reusable holder whose value is overwritten with m_NewRaidLevel just before each migration
   * starts.
   */
  RAIDLevel      m_RaidLevel     = new RAIDLevel();

  /**
   * Stays -1 until setRaidLevel records a level that differs from the group's current one.
   */
  private int m_NewRaidLevel = -1;


  /*-------------------------------------------------------------------------------------------*/
  /*----- Constructor ------------------------------------------------------------------------*/

  public
  VolumeGroupMenuHandler ( javax.swing.JFrame           parent,
                           StorageArrayFacade storageArrayFacade,
                           HelpBroker         helpBroker                    )
  {
    // Only stores references; no dialog opens and no array call is made until a menu method runs.
    m_Parent             = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker         = helpBroker;
  }


  /*-------------------------------------------------------------------------------------------*/
  /*----- Methods ----------------------------------------------------------------------------*/

  public void
  locateVolumeGroup ()
  {
    // Sets no task code, so neither actionPerformed nor windowClosed reacts to this action.
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    new Locate( m_Parent, m_StorageArrayFacade ).locateVolumeGroup(selectionEvent.getVolumeGroup());
  }

  public
  void changeOwnershipToA ()
  {
    // Slot numbers here must match the CONTROLLER_A_SLOT and CONTROLLER_B_SLOT values used in the
    // counting logic below.
    final int TARGET_CONTROLLER_SLOT = 1;  /* Controller A */

    changeVolumeGroupOwnership(TARGET_CONTROLLER_SLOT);
  }


  public
  void changeOwnershipToB ()
  {
    final int TARGET_CONTROLLER_SLOT = 2;  /* Controller B */

    changeVolumeGroupOwnership(TARGET_CONTROLLER_SLOT);
  }

  /**
   * Counts how the group's volumes are currently placed and skips the request when it would change
   * nothing. Otherwise it picks the target controller and asks for confirmation; the actual move
   * runs in the private overload once actionPerformed sees the confirmation.
   */
  public
  void changeVolumeGroupOwnership ( int targetControllerSlot )
  {
    // The single StorageArrayInfo fetched here serves every volume, mirror and snapshot lookup in
    // this method.
    StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();

    javax.swing.JFrame topLevel     = null;
    javax.swing.JDialog modalDialog = null;

    boolean thereAreVolumesPreferredToA = false;
    boolean thereAreMixedOwnerVolumes   = false;

    int numVolumesOnA = 0;
    int numVolumesOnB = 0;

    final int CONTROLLER_A_SLOT = 1;
    final int CONTROLLER_B_SLOT = 2;

    int numControllersLocatedOnA  = 0;
    int numControllersLocatedOnB  = 0;

    ControllerInfo currentController  = null;
    ControllerInfo preferredController= null;

    int currentControllerSlot   = 0;
    int preferredControllerSlot = 0;

    boolean hasMirror   = false;
    boolean hasSnapshot = false;

    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

    // The task code must be set before the box opens, because actionPerformed routes the
    // confirmation by this code alone.
    setCurrentTask( TASK_CHANGE_VOLUME_GROUP_OWNERSHIP );
    setCurrentTaskDescription( Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP") );

    VolumeInfo volumeInfos[] =
      storageArrayInfo.getVolumeInfosInVolGroup(selectionEvent.getVolumeGroup().getVolumeGroupRef());

    /* loop to calculate number of volumes on each controller */

    for( int index = 0; index < volumeInfos.length; index++ ){
      // One volume with a mirror proxy is enough to switch the warning text to the mirror variant.
      if( storageArrayInfo.getMirrorProxyVolumeInfoFor(volumeInfos[index]) != null ){
          hasMirror = true;
      }

      // Any non-null snapshot result counts, even when the returned collection holds no snapshots.
      if( volumeInfos[index].getSnapshots() != null ){
          hasSnapshot = true;
      }

      currentController   = volumeInfos[index].getCurrentManagerInfo();
      preferredController = volumeInfos[index].getPreferredManagerInfo();

      // Controllers are told apart only by the slot of their physical location, not by object
      // identity.
      currentControllerSlot   =
          currentController.getPhysicalLocation().getSlot();

      preferredControllerSlot =
          preferredController.getPhysicalLocation().getSlot();

      // For example, a volume that is current on slot 1 and preferred on slot 1 counts toward A,
      // while one that is current on 1 but preferred on 2 counts as mixed.
      if(    currentControllerSlot   == CONTROLLER_A_SLOT
          && preferredControllerSlot == CONTROLLER_A_SLOT ){
        numVolumesOnA++;

      }
      else if(    currentControllerSlot   == CONTROLLER_B_SLOT
               && preferredControllerSlot == CONTROLLER_B_SLOT ){
        numVolumesOnB++;
      }

      else {
          // Reached for any current/preferred mismatch and for any slot other than 1 or 2.
          thereAreMixedOwnerVolumes = true;
      }
    }

    /* does not make sense to switch to A if all vols are
       located on A, A is preferred, and then there are no
       mixed owned volumes in the group */

    if(    thereAreMixedOwnerVolumes == false
        && numVolumesOnB             == 0
        && numVolumesOnA              > 0
        && targetControllerSlot      == CONTROLLER_A_SLOT)  return;

    /* does not make sense to switch to B if all vols are
       located on B, B is preferred, and then there are no
       mixed owned volumes in the group */

    if(    thereAreMixedOwnerVolumes == false
        && numVolumesOnA             == 0
        && numVolumesOnB              > 0
        && targetControllerSlot      == CONTROLLER_B_SLOT)  return;

    // Reaching this point means the move is not a no-op. A group of three volumes fully on A with
    // target A returned above, but the same group with target B continues. An empty group also
    // continues, because both counts stay zero.
    m_NewGroupOwner = null;

    /* find desired new owner inside controllersInfo */
    ControllerInfo[] controllersInfo =
        m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();

    // Takes the first controller whose slot matches the target; if none matches, m_NewGroupOwner
    // stays null.
    for( int index = 0; index < controllersInfo.length; index++ ){

      int slot = controllersInfo[index].getPhysicalLocation().getSlot();

      if( targetControllerSlot == slot ){
        m_NewGroupOwner = controllersInfo[index];
        break;
      }
    }

    /* ok, we have a new owner and are confident this is a good idea, let's go! */

    String dialogText = null;

    // Snapshot-only groups get the plain text; snapshots change the wording only when a mirror is
    // also present.
    if(hasSnapshot && hasMirror){
        dialogText = Resource.getString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
    }
    else if(hasMirror){
        dialogText = Resource.getString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
    }
    else {
        dialogText = Resource.getString("MB_CHANGE_OWNER_GROUP_TEXT");
    }

    // The box calls back into actionPerformed, and done or handleException later close it through
    // m_CurrentConfirmationBox.
    m_CurrentConfirmationBox = new AMWConfirmationBox(
      m_Parent,
      Resource.getString("MB_CHANGE_OWNER_GROUP_TITLE"),
      dialogText,
      Resource.getIcon(this.getClass(), "MB_ICON_CHANGE_OWNER_DIALOG"),
      8,
      11,
      m_StorageArrayFacade
    );

    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);

  } // public void changeVolumeGroupOwnership ( int targetControllerSlot )

  /**
   * Runs after confirmation and hands this handler, a BackgroundTaskComplete, to the task, so done
   * or handleException follow with TASK_CHANGE_VOLUME_GROUP_OWNERSHIP still current.
   */
  private
  void changeVolumeGroupOwnership ()
  {
    new BackgroundTask(this) {
      public void
      performOp () throws ManagementOperationFailedException
      {
        // Reads the saved selection again inside the task rather than capturing it when the dialog
        // opened.
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        m_StorageArrayFacade.assignVolumeGroupOwnership(
          selectionEvent.getVolumeGroup(),
          m_NewGroupOwner
        );
      }
    }.start();
  }

  /**
   * Closes the confirmation box first; the extra success note appears only when capability 5 is
   * enabled on the array.
   */
  private
  void changeVolumeGroupOwnershipSuccessful ()
  {
    m_CurrentConfirmationBox.done();

    if (m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5)) {
        MessageBox modalDialog =
          new MessageBox(
            m_Parent,
            Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
            Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT") +
            Resource.getString("MB_CHANGE_OWNER_NOTE"),
            3,
            4,
            10
          );

        modalDialog.setVisible(true);
    }
  }


  /**
   * Copies the pending level into the shared RAIDLevel holder and passes the confirmation box, not
   * this handler, to the background task.
   */
  private
  void changeRaidLevel()
  {
    m_RaidLevel.setValue( m_NewRaidLevel );

    new BackgroundTask(m_CurrentConfirmationBox) {
      public void performOp() throws ManagementOperationFailedException
      {
        m_StorageArrayFacade.startVolumeRAIDMigration(
          m_RaidLevel,
          (
              (( SelectionEvent ) getSavedSelectionEvent() )
                .getVolumeGroup()
          )
        );
      }
    }.start();
  }

  /**
   * setRaidLevel replaces this description unless the level is unchanged. If the group is already
   * RAID 0, it returns early and leaves this string plus the previous task code in place.
   */
  public void changeRaidLevel0()
  {
    setCurrentTaskDescription(SET_RAID_LEVEL_0);
    setRaidLevel( 0 );
  }

  public void changeRaidLevel1()
  {
    setCurrentTaskDescription(SET_RAID_LEVEL_1);
    setRaidLevel( 1 );
  }

  public void changeRaidLevel3()
  {
    setCurrentTaskDescription(SET_RAID_LEVEL_3);
    setRaidLevel( 3 );
  }

  public void changeRaidLevel5()
  {
    setCurrentTaskDescription(SET_RAID_LEVEL_5);
    setRaidLevel( 5 );
  }

  /**
   * Compares the requested level with the selected group's current value, then stores it and asks
   * for confirmation; changeRaidLevel does the work after actionPerformed sees the answer.
   */
  public
  void setRaidLevel ( int raidLevel )
  {
    javax.swing.JDialog modalDialog = null;

    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

    /* don't do anything at all if raid level really isnt supposed to be changed! */

    if( raidLevel == selectionEvent.getVolumeGroup().getRaidLevel().getValue() ){
      // Same level as the group already has: no dialog opens, and the task code is left untouched.
      return;
    }

    setCurrentTask( TASK_SET_RAID_LEVEL );
    setCurrentTaskDescription( Resource.getString("OPERATION_SET_RAID_LEVEL" ));

    m_NewRaidLevel = raidLevel;

    Object args[] = new Object[1];

    // The level becomes the text of the {0} argument, so level 3 is formatted as "3".
    args[0] = java.lang.Integer.toString( raidLevel );

    String dialogText =
      java.text.MessageFormat.format(
        Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"),
        args
      );

    // Confirming reaches actionPerformed, which calls changeRaidLevel with the level saved in
    // m_NewRaidLevel.
    m_CurrentConfirmationBox = new AMWConfirmationBox(
      m_Parent,
      Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
      dialogText,
      Resource.getIcon(this.getClass(), "MB_ICON_RAID_LEVEL_DIALOG"),
      8,
      11,
      m_StorageArrayFacade
    );

    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);

  } // setRaidLevel(raidLevel)

  /**
   * Hands every volume of the selected group to the sequencer, which shows its own progress
   * dialog. This handler is not passed to it, so done and handleException do not run for
   * deletions.
   */
  private
  void deleteGroup()
  {
    // Deleting a volume group goes through the delete volume task sequencer

    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
    VolumeInfo []volumeInfos =
      m_StorageArrayFacade.getStorageArrayInfo().
      getVolumeInfosInVolGroup(selectionEvent.getVolumeGroup().getVolumeGroupRef());

    DeleteVolumeTaskSequencer deleteTaskSequencer =
      new DeleteVolumeTaskSequencer(
        m_StorageArrayFacade,
        volumeInfos,
        m_Parent,
        Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"),
        m_HelpBroker);

    deleteTaskSequencer.start();
  }


  /**
   * Only opens the warning dialog; windowClosed calls deleteGroup once the user confirms.
   */
  public void deleteVolumeGroup()
  {
    Object []args = new Object[1];

    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

    setCurrentTask( TASK_DELETE_VOLUME_GROUP );
    setCurrentTaskDescription(DELETE_VOLUME_GROUP);
    // The group's sequence number fills the {0} argument of the delete warning text.
    args[0] = new Integer(selectionEvent.getVolumeGroup().getSequenceNum());

    ConfirmationDialog confirmDialog = new ConfirmationDialog(
      m_Parent,
      Resource.getString("MB_GROUP_DELETE_DIALOG_TITLE"),
      java.text.MessageFormat.format(Resource.getString("MB_GROUP_DELETE_DIALOG_TEXT"), args),
      javax.swing.UIManager.getIcon("OptionPane.warningIcon"),
      "delete_volumegroup",
      m_HelpBroker);

    // windowClosed is registered here; it reads wasConfirmed and then routes by
    // TASK_DELETE_VOLUME_GROUP.
    confirmDialog.addWindowListener(this);
    confirmDialog.setVisible(true);
  }

  /**
   * Opens the confirmation only; actionPerformed starts defragmentVolumeGroup when the box reports
   * anything other than "Closed".
   */
  public void  startDefragment()
  {
    setCurrentTask( TASK_DEFRAG_VOLUME_GROUP );
    setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);

    m_CurrentConfirmationBox = new AMWConfirmationBox(
      m_Parent,
      Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
      Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT"),
      Resource.getIcon(this.getClass(), "MB_ICON_DEFRAGMENT"),
      8,
      11,
      m_StorageArrayFacade
    );

    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);

    return;
  }


  private
  void defragmentVolumeGroup()
  {
    // As with the RAID change, the confirmation box rather than this handler is given to the
    // background task.
    new BackgroundTask(m_CurrentConfirmationBox) {
      public void performOp () throws ManagementOperationFailedException
      {
        SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();

        m_StorageArrayFacade.startVolumeGroupDefrag(selectionEvent.getVolumeGroup());
      }
    }.start();
  }


  /**
   * Runs without confirmation, so the busy window is shown before the task code is set and the
   * closure is started.
   */
  public
  void placeVolumeGroupOnline ()
  {
    showBusyWindow();
    setCurrentTask( TASK_PLACE_ONLINE );
    setCurrentTaskDescription( PLACE_ONLINE );

    new VolumeGroupMenuHandlerClosure4(this, this).start();
  }

  /**
   * Called only from actionPerformed after the offline warning has been confirmed.
   */
  private
  void placeVolumeGroupOffline ()
  {
    new VolumeGroupMenuHandlerClosure5(this, m_CurrentConfirmationBox).start();
  }

  /**
   * Chooses the warning text by checking whether any volume of the group is the primary side of a
   * mirror, then waits for confirmation in actionPerformed.
   */
  public
  void startPlaceVolumeGroupOffline()
  {
    javax.swing.JDialog modalDialog = null;
    boolean hasPrimaryMirror = false;

    setCurrentTask( TASK_PLACE_OFFLINE );
    setCurrentTaskDescription(PLACE_OFFLINE);

    VolumeGroupRef volumeGroupRef =
        ((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();
    VolumeInfo[] vols =
        m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroupRef);

    // Once one primary mirror is found, the remaining volumes are skipped without further lookups.
    for (int i = 0; i < vols.length; i++) {
        if (!hasPrimaryMirror) {
            MirrorProxyVolume mpv =
                m_StorageArrayFacade.getStorageArrayInfo().getMirrorProxyVolumeInfoFor(vols[i]);
            // local role 1 marks the primary side of a mirror
            if (mpv != null && mpv.getLocalRole().getValue() == 1) {
                hasPrimaryMirror = true;
            }
        }
    }

    String messageText;

    // A primary mirror volume in the group selects the mirror-specific offline warning.
    if (hasPrimaryMirror) {
       messageText = Resource.getString("MB_MIRROR_GROUP_OFFLINE_DIALOG_TEXT");
    }
    else {
        messageText = Resource.getString("MB_GROUP_OFFLINE_DIALOG_TEXT");
    }

    m_CurrentConfirmationBox = new AMWConfirmationBox(
      m_Parent,
      Resource.getString("MB_GROUP_OFFLINE_DIALOG_TITLE"),
      messageText,
      Resource.getIcon(this.getClass(), "MB_ICON_GROUP_OFFLINE"),
      8,
      11,
      m_StorageArrayFacade
    );

    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);
    return;
  }


  /**
   * m_Volumes is filled before the closure starts, so the closure can read the group's volumes
   * from this handler.
   */
  private
  void initVolumeGroup ()
  {
      StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
      SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
      VolumeGroupRef  volumeGroupRef = selectionEvent.getVolumeGroup().getVolumeGroupRef();

      showBusyWindow();

      m_Volumes = storageArrayInfo.getVolumeInfosInVolGroup(volumeGroupRef);

      new VolumeGroupMenuHandlerClosure6(this, this).start();
      return;
  }

  /**
   * Only asks for confirmation; windowClosed calls initVolumeGroup when
   * TASK_INITIALIZE_VOLUME_GROUP is confirmed.
   */
  public
  void startInitVolumeGroup()
  {
      setCurrentTask( TASK_INITIALIZE_VOLUME_GROUP );
      setCurrentTaskDescription( Resource.getString("OPERATION_INIT_VOLUME_GROUP") );

      ConfirmationDialog confirmDialog = new ConfirmationDialog(m_Parent,
      Resource.getString("MB_GROUP_INIT_TITLE"),
      Resource.getString("MB_GROUP_INIT_TEXT"),
      javax.swing.UIManager.getIcon("OptionPane.warningIcon"));

      confirmDialog.addWindowListener(this);
      confirmDialog.setVisible(true);
  }

  /**
   * Shows the busy window before the closure starts; done or handleException are expected to hide
   * it again.
   */
  private
  void reviveVolumeGroup()
  {
    showBusyWindow();

    new VolumeGroupMenuHandlerClosure7(this, this).start();
  }

  /**
   * Confirmation routes through windowClosed to reviveVolumeGroup under TASK_REVIVE_VOLUME_GROUP.
   */
  public
  void startReviveVolumeGroup()
  {
      setCurrentTask( TASK_REVIVE_VOLUME_GROUP );
      setCurrentTaskDescription(
        Resource.getString(
              "OPERATION_REVIVE_VOLUME_GROUP"
          )
      );

      ConfirmationDialog confirmDialog = new ConfirmationDialog(
          m_Parent,
          Resource.getString("MB_GROUP_REVIVE_TITLE"),
          Resource.getString("MB_GROUP_REVIVE_TEXT"),
          javax.swing.UIManager.getIcon("OptionPane.warningIcon")
      );

      confirmDialog.addWindowListener(this);
      confirmDialog.setVisible(true);
  }

  /**
   * Sets no task code and does not register this handler; any follow-up belongs to the closure
   * listener attached below.
   */
  public
  void redundancyCheck()
  {
    MessageBox confirm_dialog = new MessageBox(
        m_Parent,
        Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
        Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
        3,
        9,
        11
    );

    confirm_dialog.setVisible(true);
    confirm_dialog.addWindowListener(new VolumeGroupMenuHandlerClosure8(this));
  } // redundancyCheck

  /**
   * The AddCapacity dialog takes over the whole operation for the selected group; no task code or
   * callback is involved here.
   */
  public
  void addFreeCapacity()
  {
    AddCapacity addCapacityDialog = new AddCapacity(
        m_Parent,
        m_StorageArrayFacade,
        (
            (SelectionEvent)getSavedSelectionEvent()
        ).getVolumeGroup(),
        m_HelpBroker
    );
    addCapacityDialog.setVisible(true);
  }

  /*-- Inherited methods from ActionListener and BackgroundTaskComplete ----------------------*/

  public
  void actionPerformed ( java.awt.event.ActionEvent event )
  {
    // A box closed without confirming sends "Closed" (matched in any letter case), and no work
    // starts.
    if( event.getActionCommand().equalsIgnoreCase("Closed") ) return;

    // Only the four confirmation-box tasks have cases; tasks confirmed through ConfirmationDialog
    // go through windowClosed instead.
    switch( getCurrentTask() ){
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

      // Reached when the task code was changed by another action while the box stayed open.
      default:
        Trace.println( 79, "VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask() );
    }
  }

  /**
   * Hides the busy window for every task, but only an ownership change gets extra success
   * handling.
   */
  public
  void done ()
  {
    hideBusyWindow();

    switch( getCurrentTask() ){
      case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
        changeVolumeGroupOwnershipSuccessful();
        break; 
         
    }
  }

  /**
   * Hides the busy window, closes the ownership box if that task failed, and reports the error
   * labelled with the current task description.
   */
  public
  void handleException ( java.lang.Exception e )
  {
    javax.swing.JFrame  topLevel     = m_Parent;

    hideBusyWindow();

    switch( getCurrentTask() ){
      case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
        m_CurrentConfirmationBox.done();
        break;

      default:
        break;
    }

    // Management failures use the overload that takes the typed exception; other exceptions pass
    // their toString text as the message.
    if(e instanceof ManagementOperationFailedException) {
        ExceptionHandler.showDialog(
            topLevel,
            ( ( ManagementOperationFailedException ) e ),
            getCurrentTaskDescription(),
            m_StorageArrayFacade
        );
    }
    else {
        ExceptionHandler.showDialog(
            topLevel,
            e,
            e.toString(),
            getCurrentTaskDescription(),
            m_StorageArrayFacade
        );
    }
  }

  /**
   * toFront keeps a reused window visible above the dialogs opened since it was first created.
   */
  private
  void showBusyWindow ()
  {
    if(m_BusyWindow == null ) {
      m_BusyWindow = new BusyWindow( m_Parent );
    }
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
  }

  /**
   * Hides the window but keeps it for reuse by the next showBusyWindow call.
   */
  private
  void hideBusyWindow ()
  {
    if(m_BusyWindow != null ) {
      m_BusyWindow.setVisible(false);
    }
  }

  /**
   * Assumes the event source is a ConfirmationDialog, which holds for the dialogs that register
   * this handler in this class.
   */
  public void windowClosed(java.awt.event.WindowEvent event) {
    hideBusyWindow();

    ConfirmationDialog confirmDialog = (ConfirmationDialog) (event.getSource());

    // A declined dialog ends here, with the busy window already hidden.
    if (confirmDialog.wasConfirmed()) {
        switch (getCurrentTask()) {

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
