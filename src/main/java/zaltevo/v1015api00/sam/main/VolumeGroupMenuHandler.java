package zaltevo.v1015api00.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.advanced.ReplaceDriveDialog;
import zaltevo.v1015api00.sam.configuration.VolumeGroupProperties;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.AMWConfirmationBox;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.sam.volume.CreateVolumeGroupWizard;
import zaltevo.v1015api00.sam.volume.GlobalVolumeDeleteDialog;
import zaltevo.v1015api00.sam.volume.RenameVolumeGroupDialogPanel;
import zaltevo.v1015api00.sam.volume.expansion.AddCapacity;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.Locate;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.wizard.DialogPanelEvent;
import zaltevo.v1015api00.shared.wizard.DialogPanelListener;
import zaltevo.v1015api00.shared.wizard.MessagePanel;
import zaltevo.v1015api00.symbol.RAIDLevel;
import zaltevo.v1015api00.symbol.VolumeGroup;
import zaltevo.v1015api00.symbol.VolumeGroupRef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.UIManager;

/**
 * The handler of events generated from the global volume group menu
 * items.  These menu items operate on/with volume groups.
 */ 

public class VolumeGroupMenuHandler extends AbstractActionMenuHandler implements BackgroundTaskComplete, ActionListener {
  public static final int TASK_CHANGE_VOLUME_GROUP_OWNERSHIP = 1;
  public static final int TASK_SET_RAID_LEVEL = 2;
  public static final int TASK_DELETE_VOLUME_GROUP = 3;
  public static final int TASK_VOLUME_GROUP_LOCATE = 4;
  public static final int TASK_DEFRAG_VOLUME_GROUP = 10;
  public static final int TASK_PLACE_ONLINE = 12;
  public static final int TASK_PLACE_OFFLINE = 13;
  public static final int TASK_INITIALIZE_VOLUME_GROUP = 14;
  public static final int TASK_CHECK_REDUNDANCY = 16;
  public static final int TASK_ADD_FREE_CAPACITY = 17;
  public static final int TASK_CREATE_VOLUME_GROUP = 18;
  public static final int TASK_RENAME_VOLUME_GROUP = 19;

  public static final String CHANGE_VG_OWNERSHIP_A = "changeOwnershipToA";
  public static final String CHANGE_VG_OWNERSHIP_B = "changeOwnershipToB";
  public static final String SET_RAID_LEVEL_0 = "changeRaidLevel0";
  public static final String SET_RAID_LEVEL_1 = "changeRaidLevel1";
  public static final String SET_RAID_LEVEL_3 = "changeRaidLevel3";
  public static final String SET_RAID_LEVEL_5 = "changeRaidLevel5";
  public static final String SET_RAID_LEVEL_6 = "changeRaidLevel6";
  public static final String DELETE_VOLUME_GROUP = "deleteVolumeGroup";
  public static final String VOLUME_GROUP_LOCATE = "locateVolumeGroup";
  public static final String DEFRAG_VOLUME_GROUP = "startDefragment";
  public static final String INITIALIZE_VOLUME_GROUP="startInitVolumeGroup";
  public static final String CHECK_REDUNDANCY = "redundancyCheck";
  public static final String ADD_FREE_CAPACITY = "addFreeCapacity";
  public static final String CREATE_VOLUME_GROUP = "createVolumeGroup";
  public static final String RENAME_VOLUME_GROUP = "renameVolumeGroup";
  public static final String REPLACE_DRIVE = "replaceDrive";
  public static final String VOLUME_GROUP_PROPERTIES = "showVolumeGroupProperties";
  
  private static final int VOLUME_FORMAT_SLEEP_PERIOD = 500;

  private static final int RECONFIG_WARNING_VOLUME_LENGTH = 32;

  StorageArrayFacade m_StorageArrayFacade;
  HelpBroker m_HelpBroker;
  private BusyWindow m_BusyWindow;
  private AMWConfirmationBox m_CurrentConfirmationBox = null;
  JFrame m_Parent;
  ControllerInfo m_NewGroupOwner = null;
  RAIDLevel m_RaidLevel = new RAIDLevel();
  private int m_NewRaidLevel = -1;
  VolumeInfo[] m_Volumes;
  VolumeGroupInfo m_VolumeGroupInfo;
  private VolumeInfo[] volumeInfos;


  /**
   * Constructs the VolumeGroup menu item handler.
   *
   * @param parent     The frame upon which any dialogs shown by this class should be 
   *                   dependent.
   * @param storageArrayFacade   The facade of the managed storage array.
   * @param hb         The help broker.
   */
  public VolumeGroupMenuHandler(JFrame parent, StorageArrayFacade storageArrayFacade, HelpBroker hb) {
    m_Parent = parent;
    m_StorageArrayFacade = storageArrayFacade;
    m_HelpBroker = hb;
  }

  /**
   * Locate the volume group. This function starts up a Locator Panel,
   * and tells it to locate the selected volume group.
   *
   */
  public void locateVolumeGroup() {
    new Locate(m_Parent,m_StorageArrayFacade).locateVolumeGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup()); 
  }

  /**
   * Change the volume group ownership to controller A. A new management
   * thread is started to handle this task.
   */
  public void changeOwnershipToA() {
    changeVolumeGroupOwnership(1);
  }

  /**
   * Change the volume group ownership to controller B. A new management
   * thread is started to handle this task.
   */
  public void changeOwnershipToB() {
    changeVolumeGroupOwnership(2);
  }

  /**
   * Change the volume group ownerships for the selected volume group.
   * This function bring up a confirmation box to confirm the changes.
   * Then the changeVolumeGroupOwnership method is executed if the execute
   * button is pressed.
   *
   * @param slot  The slot of the controller that will take the ownership.
   */
  public void changeVolumeGroupOwnership(int slot) {    
    StorageArrayFacade saFacade  = m_StorageArrayFacade;    
    StorageArrayInfo info = saFacade.getStorageArrayInfo();
	    
    VolumeGroupInfo groupInfo = null;
    int iCurrentA = 0;
    int iCurrentB = 0;
    int iCurrentU = 0;
    int iPreferredA = 0;
    int iPreferredB = 0;
    int i = 0;
    boolean b_snapshot = false;
    boolean b_mirror = false;
    
    SelectionEvent se = ((SelectionEvent)getSavedSelectionEvent());
    
    setCurrentTask(TASK_CHANGE_VOLUME_GROUP_OWNERSHIP);
    setCurrentTaskDescription(Resource.getString("OPERATION_CHANGE_VOLUME_OWNERSHIP"));
    
    VolumeInfo[] volumeInfos = info.getVolumeInfosInVolGroup(se.getVolumeGroup().getVolumeGroupRef());

    // Scan a VolGroup for info.
    for (i = 0; i < volumeInfos.length; i++) {
      // Check if any volume has a mirror.
      if (info.getMirrorProxyVolumeInfoFor(volumeInfos[i]) != null)
        b_mirror = true;
      // Check if any volume has a snapshot.
      if (volumeInfos[i].getSnapshots() != null)
        b_snapshot = true; 
      // Get current and preferred info.
      int current_slot = volumeInfos[i].getCurrentManagerInfo().getPhysicalLocation().getSlot();
      int preferred_slot = volumeInfos[i].getPreferredManagerInfo().getPhysicalLocation().getSlot();

      if ((current_slot == 1) && (preferred_slot == 1)) // AA
	iCurrentA ++;
      else if ((current_slot == 2) && (preferred_slot == 2)) // BB
	iCurrentB ++;
      else // Some are different.
	iCurrentU ++;
    }
    
    // See if nothing to change: not different AND some A AND new are all same.
    if ((iCurrentU == 0) && (iCurrentB == 0) && (iCurrentA > 0) && 
	(slot == 1))
      return;
    if ((iCurrentU == 0) && (iCurrentA == 0) && (iCurrentB > 0) && 
	(slot == 2))
      return;
    
    m_NewGroupOwner = null;

    // Get the target slot ownership info.
    ControllerInfo[] controllerInfos = 
      m_StorageArrayFacade.getStorageArrayInfo().getControllerInfos();
    for (i = 0; i < controllerInfos.length; i++) {
      // If match, then we have the object.
      if (slot == controllerInfos[i].getPhysicalLocation().getSlot()) {
	m_NewGroupOwner = controllerInfos[i];
	break;
      }
    }    
    // prompt user for change
    String s_body = null;
    if (b_snapshot && b_mirror) 
      s_body = Resource.getGlobalString("MB_CHANGE_MIRROR_SNAP_OWNER_GROUP_TEXT");
    else if (b_mirror) 
      s_body = Resource.getGlobalString("MB_CHANGE_MIRROR_OWNER_GROUP_TEXT");
    else 
      s_body = Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TEXT");  
    
    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,Resource.getGlobalString("MB_CHANGE_OWNER_GROUP_TITLE"),
						      s_body,
						      Resource.getIcon("MB_ICON_CHANGE_OWNER_DIALOG"),
						      8,
						      11,
						      m_StorageArrayFacade);
    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);
    
  }

  /**
   * Start a management task that will change a volume group ownership. 
   */
  private void changeVolumeGroupOwnership() {    
    new VolumeGroupMenuHandlerClosure(this, this).start();
  }

  private void changeVolumeGroupOwnershipSuccessful() {
    m_CurrentConfirmationBox.done();
    // display the reminder to change the owner on the host side
    if(m_StorageArrayFacade.getStorageArrayInfo().isCapabilityEnabled(5))
      (new MessageBox(m_Parent,Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TITLE"),
		      ((Resource.getString("MB_CHANGE_OWNER_GROUP_SUCCESS_TEXT")) +
		       (Resource.getString("MB_CHANGE_OWNER_NOTE"))),
		       3, 4, 10)).setVisible(true);

  }

  /**
   * Start a management task that will change the volume group RAID level.
   */
  private void changeRaidLevel() {
    m_RaidLevel.setValue(m_NewRaidLevel);
    new VolumeGroupMenuHandlerClosure2(this, m_CurrentConfirmationBox).start();
  }


  /**
   * Change the volume group RAID level to RAIDLevel 0.
   */
  public void changeRaidLevel0() {
    setCurrentTaskDescription(SET_RAID_LEVEL_0);
    setRaidLevel(0);
  }

  /**
   * Change the volume group of RAID level to RAIDLevel 1.
   */
  public void changeRaidLevel1() {
    setCurrentTaskDescription(SET_RAID_LEVEL_1);
    setRaidLevel(1);
  }

  /**
   * Change the volume group RAID level to RAIDLevel 3.
   */
  public void changeRaidLevel3() {
    setCurrentTaskDescription(SET_RAID_LEVEL_3);
    setRaidLevel(3);
  }

  /**
   * Change the volume group RAID level to RAIDLevel 5.
   */
  public void changeRaidLevel5() {
    setCurrentTaskDescription(SET_RAID_LEVEL_5);
    setRaidLevel(5);
  }

  /**
   * Change the volume group RAID level to RAIDLevel 6.
   */
  public void changeRaidLevel6() {
    setCurrentTaskDescription(SET_RAID_LEVEL_6);
    setRaidLevel(6);
  }    

  /**
   * Change the volume group raid level. First set the new RAID level 
   * to be changed (most likely after an action event occurs). Then 
   * show the appropriate confirmation dialog before actually doing the 
   * volume group raid level change through a separate management task 
   * thread. Nothing is done if the volume group already has the given
   * RAID level.
   *
   * @param newRaidLevel The RAID level to change the volume group already
   *                     deemed acceptable.
   */
  public void setRaidLevel(int newRaidLevel) {
    SelectionEvent vgse = ((SelectionEvent)getSavedSelectionEvent());
    if (newRaidLevel == vgse.getVolumeGroup().getRaidLevel().getValue())
      return; // no change
    // save relavant info and get new raid levell -- doSetRaidLevel will act on that
    m_VolumeGroupInfo = vgse.getVolumeGroup();
    m_NewRaidLevel = newRaidLevel;

    // RAID 0 goes through a separate step first
    if (m_NewRaidLevel == 0) 
      new VolumeGroupMenuHandlerClosure3(this, m_Parent).start();
    else 
      doSetRaidLevel();
  }

  public void doSetRaidLevel() {
    StringBuffer message = new StringBuffer();
    setCurrentTask(TASK_SET_RAID_LEVEL);
    setCurrentTaskDescription(Resource.getString("OPERATION_SET_RAID_LEVEL"));
    Object[] valObject = new Object[1];
      
    message.append(Resource.getString("MB_RAID_LEVEL_DIALOG_TEXT"));
      
    volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());
    if (volumeInfos.length > RECONFIG_WARNING_VOLUME_LENGTH) {
      // for large volume group warn about time it will take
      message.append(Resource.getString("MB_CAUTION_TEXT"));
    }
      
    if (m_NewRaidLevel == 1) {
      valObject[0] = Resource.getString("MENU_ITEM_RAID1");
      message.append(Resource.getString("MB_RAID_LEVEL_DIALOG_NOTE"));
    }
    else
      valObject[0] = Integer.toString(m_NewRaidLevel);
    message.append(MessageFormat.format(Resource.getString("MB_CHANGE_RAID_LEVEL_DIALOG_TEXT"), valObject));
      
    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent, Resource.getString("MB_RAID_LEVEL_DIALOG_TITLE"),
						      message.toString(),
						      Resource.getIcon(getClass(),"MB_ICON_RAID_LEVEL_DIALOG"),
						      8,
						      11,
						      m_StorageArrayFacade);
    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);
  }
 
  /**
   * This function displays a dialog before deleting a volume group.
   */
  public void deleteVolumeGroup () throws Exception {
    SelectionEvent event = (SelectionEvent)getCurrentSelectionEvent();
    VolumeGroupInfo vol = null;
      
    short selection = event.getSelectionType();
      
    if (selection == 2) {
      // get the volume group object
      vol = event.getVolumeGroup();
      if (vol == null) {
	if (Trace.isTracing(79))
	  Trace.println(79,"MenuAndToolBarlistener.handleActionPerformed(): delete volume group- unknown volume selection type");
	throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
      }
    }   
    else {
      if (Trace.isTracing(79))
	Trace.println(79,"MenuAndToolBarlistener.handleActionPerformed(): delete volume - unknown selection type " + selection);
      throw new Exception(Resource.getString("EXCEPTION_UNKNOWN_SELECTION_TYPE"));
    }

    // delete the volume 
    GlobalVolumeDeleteDialog dialog = new GlobalVolumeDeleteDialog(m_Parent,m_StorageArrayFacade,vol, true,m_HelpBroker);
    dialog.setVisible(true);
  }
    
  /**
   * Start the Volume Group Defragment process. A confirmation box is
   * presented to make sure the user intends to start the Volume Group
   * Defragment task.  
   */
  public void startDefragment() {
    StringBuffer message = new StringBuffer();      
    setCurrentTask(TASK_DEFRAG_VOLUME_GROUP);
    setCurrentTaskDescription(DEFRAG_VOLUME_GROUP);
      
    volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef());
    if (volumeInfos.length>RECONFIG_WARNING_VOLUME_LENGTH)
      message.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT")).append(Resource.getString("MB_CAUTION_TEXT")).append(Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT"));
    else
      message.append(Resource.getString("MB_DEFRAGMENT_DIALOG_TEXT")).append(Resource.getString("MB_DEFRAGMENT_CONTINUE_TEXT")); ;
      
    m_CurrentConfirmationBox = new AMWConfirmationBox(m_Parent,Resource.getString("MB_DEFRAGMENT_DIALOG_TITLE"),
						      message.toString(),
						      Resource.getIcon(getClass(),"MB_ICON_DEFRAGMENT"),
						      8,
						      11,
						      m_StorageArrayFacade);
    m_CurrentConfirmationBox.setActionListener(this);
    m_CurrentConfirmationBox.setVisible(true);          	
    
  }
  
  /**
   * Defrag the volume group
   */
  private void defragmentVolumeGroup() {
    new VolumeGroupMenuHandlerClosure4(this, m_CurrentConfirmationBox).start();
  }

  /**
   * Initializes all the Volumes in the VolumeGroup.
   */
  private void initVolumeGroup() {
    StorageArrayFacade saFacade  = m_StorageArrayFacade;		
    StorageArrayInfo sainfo =  saFacade.getStorageArrayInfo();		
    VolumeGroupRef volGroupRef = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup().getVolumeGroupRef();
    showBusyWindow(); 
    m_Volumes = sainfo.getVolumeInfosInVolGroup(volGroupRef);	   
    new VolumeGroupMenuHandlerClosure5(this, this).start();
  }	

  public void startInitVolumeGroup(){
    setCurrentTask( TASK_INITIALIZE_VOLUME_GROUP );
    setCurrentTaskDescription( Resource.getString( "OPERATION_INIT_VOLUME_GROUP") );
    ConfirmationDialog cd = new ConfirmationDialog( m_Parent, Resource.getString( "MB_GROUP_INIT_TITLE" ), Resource.getString( "MB_GROUP_INIT_TEXT" ), UIManager.getIcon( "OptionPane.warningIcon" ));
    cd.addWindowListener( this );
    cd.setVisible( true );		
  }

  /**
   * Perfroms the redundancy check of the volume group
   */
  public void redundancyCheck(){
    //display a confirmation window before initiating redundancy check	        
    MessageBox mb = new MessageBox( 
				   m_Parent,   
				   Resource.getString("REDUNDANCY_CHECK_CONFIRM_WINDOW_TITLE"),
				   Resource.getString("REDUNDANCY_CHECK_WARNING_MESSAGE"),
				   3,
				   9,
				   11);
    mb.setVisible( true );	
    //action done on the response of the user to the confirmation dialog
    mb.addWindowListener(new VolumeGroupMenuHandlerClosure6(this));
  }
  
   /**
    * Initiates the AddCapacity Dialog. This Dialog allows the user to
    * add free capacity to a volume group.
    */
  public void addFreeCapacity(){
    final AddCapacity addDialog;
    int raidLevelLimit =0;
    int numdrives=0;
    // arguments for the drive limit message
    Object[] returnCode = new Object[1];

    VolumeGroup volGroup =((SelectionEvent)getSavedSelectionEvent()).getVolumeGroup();
    
    raidLevelLimit = volGroup.getRaidLevel().getValue();
    DriveInfo phyDrive[] = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfosInVolGroup(volGroup.getVolumeGroupRef());
    numdrives = phyDrive.length;
      
    if( (raidLevelLimit == 3 || raidLevelLimit == 5 || raidLevelLimit == 6)
	&& (numdrives>=30)) {
      addDialog = new AddCapacity(m_Parent, m_StorageArrayFacade, ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup(),m_HelpBroker);
      (addDialog).setVisible(true);	
      returnCode[0] = Integer.toString(raidLevelLimit);
      final MessagePanel driveLimitMessage = new MessagePanel(Resource.getString("DRIVE_NUM_LIMIT_REACHED_TITLE"), MessageFormat.format(Resource.getString("DRIVE_NUM_LIMIT_REACHED_TEXT"), returnCode), 4, 3, false);  
      driveLimitMessage.showDialog(addDialog,true);
      driveLimitMessage.addDialogPanelListener(new DialogPanelListener() {
	  public void panelClosed(DialogPanelEvent e) {
	    driveLimitMessage.getOwner().dispose();
	  }
	});		
    }
    else{
      addDialog = new AddCapacity(m_Parent, m_StorageArrayFacade, ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup(),m_HelpBroker);
      (addDialog).setVisible(true);		
    }
  }
    
   /**
    * Initiates the 'Create Volume Group Wizard' with All Unassigned
    * Drives selected.
    */
  public void createVolumeGroup(){
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    DriveInfo[] drives = selectionEvent.getDrives();
    DriveInfo[] diArray=null;
    CreateVolumeGroupWizard cvgw=null;
    boolean sameTypeDrives =true;

    switch(selectionEvent.getSelectionType()) {
    case 3 :
      diArray = selectionEvent.getDrives();
      if(diArray.length > 0) {
	int driveType = diArray[0].getPhyDriveType().getValue();		
	
	// make sure all the drives are the same type
	for(int i=1; i<diArray.length; i++) {									
	  if(diArray[i].getPhyDriveType().getValue() != driveType ){
	    sameTypeDrives = false;
	    break;
	  }
	}
	if(sameTypeDrives){		
	  cvgw = new CreateVolumeGroupWizard(m_Parent, m_StorageArrayFacade, diArray ,m_HelpBroker,false);
	}
	else {
	  MessageBox mb = new MessageBox(m_Parent, Resource.getString("MB_UNABLE_CREATE_VOLUME_TITLE"), 
				       Resource.getString("MB_DIFFERENT_DRIVE_TYPE"), 18, 4, 10);
	  mb.setVisible(true);		
	  return;
	}
      }
      else
	return;
      break;
    case 15:
      // get the drive type of this unconfigured space 
      int driveType = selectionEvent.getUnconfiguredCapacityType().getValue();

      // create a wizard for it 
      cvgw = new CreateVolumeGroupWizard(m_Parent, m_StorageArrayFacade, driveType, m_HelpBroker, false);
      break;
    default:
      // unknown selection
      return;
    } // end switch

    // show the wizard if created 
    if (cvgw != null) {
      // center window over main
      centerComponentOverMain(m_Parent, cvgw);
      cvgw.setVisible(true); // block
    }
  }
    
  /**
   * Rename the volume group.
   */
  public void renameVolumeGroup(){
    SelectionEvent selectionEvent = (SelectionEvent)getSavedSelectionEvent();
    short selType = selectionEvent.getSelectionType();

    if(selType == 2) { 	   	 			
      new RenameVolumeGroupDialogPanel(m_StorageArrayFacade,  selectionEvent.getVolumeGroup(), m_HelpBroker, false).showDialog(m_Parent, true);
    }
  }

  /**
   * Bring up the Replace Drive Dialog.
   */
  public void replaceDrive() {
    VolumeGroupInfo volgroupInfo = ((SelectionEvent) getSavedSelectionEvent()).getVolumeGroup();
    ReplaceDriveDialog replaceDriveDiag = new ReplaceDriveDialog(m_Parent, m_StorageArrayFacade, volgroupInfo, m_HelpBroker);
    replaceDriveDiag.setVisible(true);
  }
      
  /**
   *  Displays a dialog containing the Volume Group Properties
   */
  public void showVolumeGroupProperties()  throws Exception {	
    SelectionEvent selectionEvent = (SelectionEvent) getSavedSelectionEvent();
      
    if(selectionEvent.getSelectionType() == 2) { 	    	    	
      (new VolumeGroupProperties( m_Parent,  m_StorageArrayFacade, selectionEvent.getVolumeGroup(), m_HelpBroker)).setVisible( true );     	    	
    }
    else {
      throw new Exception( Resource.getString( "EXCEPTION_UNKNOWN_SELECTION_TYPE" ));
    }
  }

  /**
   * Processes the ActionEvent from the ConfirmationBox dialog box.
   * <p>
   * This method starts a management thread for the given operation.
   * If the user cancels the confirm box it not acting.
   */
  public void actionPerformed(ActionEvent e) {	      
    if (e.getActionCommand().equalsIgnoreCase("Closed"))
      return;

    switch( getCurrentTask()) {
	
    case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
      changeVolumeGroupOwnership();
      break;
    case TASK_SET_RAID_LEVEL:
      changeRaidLevel();
      break;
    case TASK_DEFRAG_VOLUME_GROUP:
      defragmentVolumeGroup();
      break;
    default:
      Trace.println(79,"VolumeGroupMenuHandler: Unknown task for ConfirmationBox. " + getCurrentTask());
      break;
    }
  }
    
  /**
   * Called when background task is complete.
   */
  public void done() {
    hideBusyWindow();
    switch( getCurrentTask()) {
    case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP:
      changeVolumeGroupOwnershipSuccessful();
      break;
    }
  }

  /**
   * Reports an error. The BackgroundTaskComplete method.
   *
   * @param e Exception to handle
   */
  public void handleException(Exception e) {
    JFrame parent  = m_Parent;
    hideBusyWindow();
    switch( getCurrentTask()) {
    case TASK_CHANGE_VOLUME_GROUP_OWNERSHIP: 
      m_CurrentConfirmationBox.done();
      break;
    }

    if (e instanceof ManagementOperationFailedException) {
      ManagementOperationFailedException msge = (ManagementOperationFailedException)e;
      if (msge.getSymbolReturnCodeValue() != 30) 
	ExceptionHandler.showDialog(parent,msge,getCurrentTaskDescription(), m_StorageArrayFacade );
    }
    else {
      // show generic error mesage
      ExceptionHandler.showDialog(parent, e,e.toString(),getCurrentTaskDescription(), m_StorageArrayFacade );
    }

  }   
    
  /**
   * Show the busy window modally.
   */
  private void showBusyWindow() {
    if (m_BusyWindow == null) 
      m_BusyWindow = new BusyWindow(m_Parent);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();                 
  }

  /**
   * Hide the busy window
   */
  private void hideBusyWindow() {
    if (m_BusyWindow != null) 
      m_BusyWindow.setVisible(false);
  }

    
  /**
   * Receives the window closed event when the Confirmation Dialog is closed - start a thread to initialize Volume group
   *
   * @param event The associated WindowEvent.
   */
  public void windowClosed(WindowEvent event) {	
    hideBusyWindow(); 
    if(((ConfirmationDialog)event.getSource()).wasConfirmed()) {
      switch( getCurrentTask()){			
      case TASK_INITIALIZE_VOLUME_GROUP:
	initVolumeGroup();
	break;
      default:				
	Trace.println(79, "Unknown task for ConfirmationDialog.");
      }
    }
  }
}
