/*
 * Abstract Swing panel that shows one storage tray and coordinates the drive and controller panels
 * it holds. Mouse and keyboard handlers toggle a drive's or controller's selection, clear other
 * selections when the click is not additive, and post a SelectionEvent to the registered
 * listeners. A right click on a selected item also posts a LaunchPopupEvent. Association and
 * clearing calls are passed on to every PhysicalObject in m_PhysicalObjects. updatePhysicalObjects
 * reads the array from the facade, matches drives and controllers to slots by tray reference and
 * slot number, then calls updateTrayComponents to set the components button's icon and tooltip
 * from the health of the tray's parts.
 */
package zaltevo.v0912api02.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.jal.FreeExtentInfo;
import zaltevo.v0912api02.sam.jal.GbicInfo;
import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api02.sam.jal.SfpInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.UpsInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.util.LaunchPopupEvent;
import zaltevo.v0912api02.sam.util.LaunchPopupListener;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.util.SelectionListener;
import zaltevo.v0912api02.symbol.TrayTechnologyType;
import zaltevo.v0912api02.symbol.TrayType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class PhysicalTray extends JPanel {

  
  // tray types
  protected final static int GENERIC_TRAY    = 1;
  protected final static int CONTROLLER_TRAY = 2;
  protected final static int DRIVE_TRAY      = 3;
  protected final static int TRAY_TYPE_2772  = 4;
 
  
  /**
   * Defaults to GENERIC_TRAY. This is separate from the TrayType value of m_TrayInfo, which is
   * what updateTrayComponents switches on.
   */
  protected int m_TrayType =    GENERIC_TRAY;


  
  /**
   * An equal listener is never added twice, because contains uses equals. The posting methods call
   * listeners in registration order.
   */
  public void addSelectionListener(SelectionListener selectionListener){
    if(!m_SelectionListeners.contains(selectionListener)){
      m_SelectionListeners.addElement(selectionListener);
      }
  }
  
  public void removeSelectionListener(SelectionListener selectionListener){
    m_SelectionListeners.removeElement(selectionListener);
  }

  /**
   * Uses the same at-most-once registration as selection listeners; performPopup is called on each
   * listener in registration order.
   */
  public void addPopupListener(LaunchPopupListener launchPopupListener){
    if(!m_PopupListeners.contains(launchPopupListener)){
      m_PopupListeners.addElement(launchPopupListener);
      }
  }
  
  public void removePopupListener(LaunchPopupListener launchPopupListener){
      m_PopupListeners.removeElement(launchPopupListener);
  }
  
  /**
   * Clears only the entries that are PhysicalController instances and leaves drive selections
   * alone; clearDriveSelections below does the reverse.
   */
  public void clearControllerSelections(){
    PhysicalObject currentPhysicalObject;
    for(int ct = 0; ct < m_PhysicalObjects.size(); ct++){
      currentPhysicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(ct);
      if(currentPhysicalObject instanceof PhysicalController){
        currentPhysicalObject.clearSelections();
      }
    }
  }

  public void clearDriveSelections(){
    PhysicalObject currentPhysicalObject;
    for(int ct = 0; ct < m_PhysicalObjects.size(); ct++){
      currentPhysicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(ct);
      if(currentPhysicalObject instanceof PhysicalDrive){
        currentPhysicalObject.clearSelections();
      }
    }
  }

  
  /**
   * Hands the volumes to every physical object so each one decides whether it is associated; the
   * other showAssociations overloads and clearAssociations pass their calls on the same way.
   */
  public void showAssociations(VolumeInfo[] volumeInfos){
          for(int i = 0; i < m_PhysicalObjects.size(); i++){
                  ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations(volumeInfos);
          }
  }

  public void showAssociations(FreeExtentInfo freeExtentInfo){
          for(int i = 0; i < m_PhysicalObjects.size(); i++){
                  ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations(freeExtentInfo);
          }
  }

  public void showAssociations(){
          for(int i=0;i<m_PhysicalObjects.size(); i++){
                  ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations();
          }
  }

  
  public void clearAssociations(){
          for(int i=0;i<m_PhysicalObjects.size(); i++){
                  ((PhysicalObject)m_PhysicalObjects.elementAt(i)).clearAssociations();
          }
  }

  /**
   * A first pass counts the selected drives so the array is sized exactly, and a second pass fills
   * it in m_PhysicalObjects order. With nothing selected the result is a zero-length array, never
   * null, which postDriveSelectionEvent relies on when it checks length.
   */
  public DriveInfo[] getSelectedDrives(){
    DriveInfo[] driveInfos;
    
    int numSelectedDrives = 0;    

    PhysicalObject currentPhysicalObject;
    for (int ct=0; ct<m_PhysicalObjects.size(); ct++) {
      currentPhysicalObject = ((PhysicalObject)m_PhysicalObjects.elementAt(ct));
      if (currentPhysicalObject instanceof PhysicalDrive) {
        if(((PhysicalDrive)(currentPhysicalObject)).isSelected()) {          
          numSelectedDrives++;
        }
      }
    }
    
    driveInfos = new DriveInfo[numSelectedDrives];
    int driveInfoIndex = 0;    
    
    for (int ct=0; ct<m_PhysicalObjects.size(); ct++) {
      currentPhysicalObject = ((PhysicalObject)m_PhysicalObjects.elementAt(ct));
      if (currentPhysicalObject instanceof PhysicalDrive) {
        if(((PhysicalDrive)(currentPhysicalObject)).isSelected()) {
          driveInfos[driveInfoIndex] = ((PhysicalDrive)(currentPhysicalObject)).getDriveInfo();
          driveInfoIndex ++;
        }
      }
    }
    return driveInfos;
    
  }

  public ControllerInfo[] getSelectedControllers(){
    ControllerInfo[] controllerInfos = new ControllerInfo[0];
    return controllerInfos;
  }


  /**
   * These getters dereference m_TrayInfo without a null check, so setTrayInfo must have been
   * called first.
   */
  public TrayType getTrayType(){
    return m_TrayInfo.getType();
  }
    
  public TrayTechnologyType getTrayTechnologyType(){
    return m_TrayInfo.getTrayTechnologyType();
  }

  
  /**
   * Maps the tray technology value to a resource key: 2 to PHYSICAL_DRIVE_TYPE_FIBRE, 3 to SATA
   * and 4 to PATA. Any other value keeps the empty string, so callers get "" rather than null.
   */
  public String getDriveTypeString() {
    int type = m_TrayInfo.getTrayTechnologyType().getValue();
    
    String driveTypeString = ""; 
    
    switch(type){
    case 2:
        driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
        break;
    case 3:
            driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;
    case 4:
            driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;
    default:
    }

    return driveTypeString;
  }
  
  public int getNumControllerSlots(){
    return m_TrayInfo.getNumControllerSlots();
  }
  
  public int getNumDriveSlots(){
    return m_TrayInfo.getNumDriveSlots();
  }
  
  
  
  /**
   * Reads the selection state as it is when called, so callers must finish toggling and clearing
   * first. If any drive is selected, or flag is 22, the event carries the selected drives and the
   * flag; otherwise it becomes the 1000/101 event. Example: flag 3 with no drive selected posts
   * the 1000/101 event, while flag 22 with no drive selected posts an event with an empty array.
   */
  protected void postDriveSelectionEvent(int flag){
    SelectionEvent selectionEvent;
    DriveInfo[] selectedDriveInfos = getSelectedDrives();

    // 22 is an additive selection
    if(selectedDriveInfos.length > 0 || flag == 22){
        selectionEvent = new SelectionEvent(this, selectedDriveInfos, flag);
      }
      else{
        // did an unselect event
        selectionEvent = new SelectionEvent(this, 1000, 101);
      }
      
      // Listeners are called directly on the calling thread, one after another in registration
      // order.
      for(int ct = 0; ct < m_SelectionListeners.size(); ct++){
        ((SelectionListener)m_SelectionListeners.elementAt(ct)).actionPerformed(selectionEvent);
      }

  }
  
  /**
   * A plain click toggles the controller, clears every other object, drives included, and posts
   * either a controller event or the 1000/101 event. A right click on a selected controller skips
   * the toggle and only opens the popup. On an unselected controller the toggle selects it first,
   * so the popup then opens too.
   */
  protected void mouseClickController(MouseEvent e, PhysicalController pPhysicalController){
	PhysicalController physicalController = pPhysicalController;
    PhysicalObject currentPC;

    boolean revertSelection = true;

    
    // A popup trigger on an already selected controller leaves the selection unchanged
    if( (e.isPopupTrigger() || ( (e.getModifiers() & e.BUTTON3_MASK )== e.BUTTON3_MASK )) && physicalController.isSelected() == true)
            revertSelection = false;
  
    if(revertSelection == true) {
            
      physicalController.toggleSelection();
      // Recorded right after the toggle; the listener loop compares against this value to keep the
      // state the event describes.
      boolean currentState = physicalController.isSelected();
      ControllerInfo controllerInfo = physicalController.getControllerInfo();
      for (int ct=0; ct<m_PhysicalObjects.size(); ct++) {
        currentPC = ((PhysicalObject)m_PhysicalObjects.elementAt(ct));
        if (currentPC != physicalController ) {
          currentPC.clearSelections();
        }
      }
    
      SelectionEvent selectionEvent;

      // The event carries the info captured before the other objects were cleared; if the toggle
      // deselected the controller, the 1000/101 event is sent instead.
      if(physicalController.isSelected()){
        selectionEvent = new SelectionEvent(this, controllerInfo);
      }
      else{
        selectionEvent = new SelectionEvent(this, 1000, 101);
      }
    
      for(int ct = 0; ct < m_SelectionListeners.size(); ct++){
        ((SelectionListener)m_SelectionListeners.elementAt(ct)).actionPerformed(selectionEvent);
        // Checked after each listener, so if a listener changes this controller's selection, it is
        // toggled back before the next listener is called.
        if(currentState != physicalController.isSelected()){
          physicalController.toggleSelection();
        }
      }
    }

    // Either a popup trigger or the button 3 modifier bit counts as a right click. Controller
    // popups pass 3 as the last LaunchPopupEvent argument, drive popups pass 2.
    if(e.isPopupTrigger() || ( (e.getModifiers() & e.BUTTON3_MASK )== e.BUTTON3_MASK )){
          if(physicalController.isSelected() == false)
        return;

          // Coordinates come from the mouse event, so the popup is placed relative to the
          // component the click was delivered to.
          LaunchPopupEvent launchPopupEvent = 
          new LaunchPopupEvent(physicalController, e.getX(), e.getY(), 3);
      
          for(int i=0; i<m_PopupListeners.size(); i++){
                ((LaunchPopupListener)m_PopupListeners.elementAt(i)).performPopup(launchPopupEvent);
          }
  
      return;
    }

  }

  /**
   * Keyboard version of a drive click. Without ctrlKey the other objects are cleared and flag 3 is
   * posted; with ctrlKey other selections stay and flag 22 is posted. Unlike the controller
   * handlers, the recorded state is restored once after all listeners have run, not after each
   * one.
   */
  protected void keyClickDrive(ActionEvent e, PhysicalDrive pPhysicalDrive, boolean ctrlKey){
  
    boolean revertSelection = true;
  	PhysicalDrive physicalDrive = pPhysicalDrive;

    physicalDrive.toggleSelection();
    boolean currentState = physicalDrive.isSelected();

      if(ctrlKey == false){
        clearSelectionsExcept(physicalDrive);
        postDriveSelectionEvent(3);
      }
      else{
        postDriveSelectionEvent(22);
      }

    if(currentState != physicalDrive.isSelected()){
      physicalDrive.toggleSelection();
    }


  }

  /**
   * Keyboard version of mouseClickController without the right-click and popup handling. The
   * controller is always toggled, every other object is cleared, and each listener is followed by
   * the same state restore.
   */
  protected void keyClickController(ActionEvent e, PhysicalController pPhysicalController){
    PhysicalController physicalController = pPhysicalController;
        PhysicalObject currentPC;
  
        physicalController.toggleSelection();
        boolean currentState = physicalController.isSelected();
        ControllerInfo controllerInfo = physicalController.getControllerInfo();
        for (int ct=0; ct<m_PhysicalObjects.size(); ct++) {
          currentPC = ((PhysicalObject)m_PhysicalObjects.elementAt(ct));
          if (currentPC != physicalController ) {
            currentPC.clearSelections();
          }
        }
      
        SelectionEvent selectionEvent;
  
        if(physicalController.isSelected()){
          selectionEvent = new SelectionEvent(this, controllerInfo);
        }
        else{
          selectionEvent = new SelectionEvent(this, 1000, 101);
        }
      
        for(int ct = 0; ct < m_SelectionListeners.size(); ct++){
          ((SelectionListener)m_SelectionListeners.elementAt(ct)).actionPerformed(selectionEvent);
          if(currentState != physicalController.isSelected()){
            physicalController.toggleSelection();
          }

        }
  }
  
  /**
   * Ctrl-click toggles only this drive and posts an additive event; a plain click toggles it and
   * clears every other object. Example: with drive A selected, a plain click on B posts [B] with
   * flag 3, while a ctrl-click on B posts A and B, in m_PhysicalObjects order, with flag 22. A
   * plain click on B when B is the only selected drive deselects it and posts the 1000/101 event.
   */
  protected void mouseClickDrive(MouseEvent e, PhysicalDrive pPhysicalDrive){
        LaunchPopupEvent launchPopupEvent = null;
    SelectionEvent selectionEvent;

    boolean revertSelection = true;

	PhysicalDrive physicalDrive = pPhysicalDrive;
    
    // A popup trigger on an already selected drive leaves the selection unchanged
    if( (e.isPopupTrigger() || ( (e.getModifiers() & e.BUTTON3_MASK )== e.BUTTON3_MASK )) && physicalDrive.isSelected() == true)
            revertSelection = false;
    
    if(revertSelection == true) {

      // Only the modifier bits are tested here, so a ctrl right click on an unselected drive also
      // takes the additive path.
      if( (e.getModifiers() & e.CTRL_MASK) == e.CTRL_MASK){
        physicalDrive.toggleSelection();
        boolean currentState = physicalDrive.isSelected();
        postDriveSelectionEvent(22);
        if(currentState != physicalDrive.isSelected()){
          physicalDrive.toggleSelection();
        }
      }
      else{
        physicalDrive.toggleSelection();
        boolean currentState = physicalDrive.isSelected();
        // unadditive selection clears all others
        clearSelectionsExcept(physicalDrive);
        // Posting after clearSelectionsExcept means getSelectedDrives sees at most this one drive.
        postDriveSelectionEvent(3);
        if(currentState != physicalDrive.isSelected()){
          physicalDrive.toggleSelection();
        }
      }

      
    }
    
    // The popup opens only for a selected drive. A right click on an unselected drive has just
    // selected it through the toggle above, so it still opens.
    if(e.isPopupTrigger() || ( (e.getModifiers() & e.BUTTON3_MASK )== e.BUTTON3_MASK )){
      if(physicalDrive.isSelected() == false)
        return;

      if(physicalDrive.getDriveInfo() == null){
      }

      launchPopupEvent = 
      new LaunchPopupEvent(physicalDrive, e.getX(), e.getY(), 2);

      for(int i=0; i<m_PopupListeners.size(); i++){
              ((LaunchPopupListener)m_PopupListeners.elementAt(i)).performPopup(launchPopupEvent);
      }

            return;
    }
  }

  
  /**
   * Clears every other physical object, controllers as well as drives. The comparison is by
   * reference, so only this exact panel keeps its selection.
   */
  protected void clearSelectionsExcept(PhysicalDrive physicalDrive){
    PhysicalObject currentPhysicalObject;

    for(int ct = 0; ct < m_PhysicalObjects.size(); ct++){
      currentPhysicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(ct);
      if(currentPhysicalObject != physicalDrive){
        currentPhysicalObject.clearSelections();
      }
    }
  }


  /**
   * Slots are indexed from zero here, while PhysicalLocation slots are one based. A drive
   * reporting slot 1 on this tray therefore goes to m_PhysicalDrives[0]. For each slot, the first
   * drive whose tray reference equals this tray's reference and whose slot matches is used; if
   * none matches, updateObject receives null. The cost is slots times drives comparisons.
   */
  public void updatePhysicalObjects(){
    
    // This single storage array snapshot serves both the drive pass and the controller pass.
    StorageArrayInfo storageArrayInfo =  m_ArrayFacade.getStorageArrayInfo();
    
    DriveInfo[] driveInfos = storageArrayInfo.getDriveInfos();
    
    DriveInfo currentDriveInfo;

    int newSlot;
    
    
    // m_PhysicalDrives must hold a non-null panel for every drive slot the tray reports, since
    // this loop has no null check, unlike the controller loop.
    for(int slotNumber = 0; slotNumber < m_TrayInfo.getNumDriveSlots(); slotNumber++){
      currentDriveInfo = null;
      for(int currentDriveInfoIndex = 0; currentDriveInfoIndex < driveInfos.length; currentDriveInfoIndex++){
        if(m_TrayInfo.getReference().equals(((DriveInfo)driveInfos[currentDriveInfoIndex]).getPhysicalLocation().getTrayRef())){
          newSlot = ((DriveInfo)driveInfos[currentDriveInfoIndex]).getPhysicalLocation().getSlot();
          newSlot--; // slot number is one based, indexing is zero based
          if(newSlot == slotNumber){
            currentDriveInfo = (DriveInfo)driveInfos[currentDriveInfoIndex];
            break;
          }
        }
      }
      
      m_PhysicalDrives[slotNumber].updateObject(currentDriveInfo);

    Trace.println(9, "PhyiscalTray - updating drive in slot " + Integer.toString(slotNumber));
      
    }
    
    ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();
    
    ControllerInfo currentControllerInfo;
    
    for(int slotNumber = 0; slotNumber < m_TrayInfo.getNumControllerSlots(); slotNumber++){
      currentControllerInfo = null;
      for(int currentControllerInfoIndex = 0; currentControllerInfoIndex < controllerInfos.length; currentControllerInfoIndex++){
        if(m_TrayInfo.getReference().equals(controllerInfos[currentControllerInfoIndex].getPhysicalLocation().getTrayRef())){
          newSlot = controllerInfos[currentControllerInfoIndex].getPhysicalLocation().getSlot();
          newSlot--; // slot number is one based, indexing is zero based
          if(newSlot == slotNumber){
            currentControllerInfo = controllerInfos[currentControllerInfoIndex];
            break;
          }
        }
      }
      // Controller slots without a panel are skipped, so entries of m_PhysicalControllers may be
      // null.
      if(m_PhysicalControllers[slotNumber] != null){
        m_PhysicalControllers[slotNumber].updateObject(currentControllerInfo);
      }

    Trace.println(9, "PhyiscalTray - updating controller in slot " + Integer.toString(slotNumber));
    }

    // Refreshes the components button as the last step of each update.
    updateTrayComponents();

  }


  public int getTrayId(){
    return m_TrayInfo.getTrayId();
  }
  
  /**
   * Only stores the reference; nothing is redrawn until updatePhysicalObjects or
   * updateTrayComponents runs again.
   */
  public void setTrayInfo(TrayInfo trayInfo){
    m_TrayInfo = trayInfo;
  }
  
  /**
   * Dereferenced without null checks by most methods, so it must be assigned before they run.
   */
  protected TrayInfo m_TrayInfo;

  protected Vector m_SelectionListeners = new Vector(1);
  protected Vector m_PopupListeners = new Vector(0);

  /**
   * Holds the tray's drive and controller panels. The selection, association and clearing methods
   * cast each element to PhysicalObject, so only such objects may be stored here.
   */
  protected Vector m_PhysicalObjects  = new Vector(0);
  
  /**
   * Indexed by zero-based slot number, as updatePhysicalObjects fills them.
   */
  protected PhysicalDrive[]         m_PhysicalDrives;
  protected PhysicalController[]    m_PhysicalControllers;
  protected StorageArrayFacade      m_ArrayFacade;

  /**
   * Starts from the OPTIMAL text and optimal icon. Both switch to the needs-attention text and
   * failed icon on any of these: a tray ID mismatch or conflict, a drive-side minihub speed
   * mismatch, an ESM version mismatch or miswire, a component with a failing status, or a tray
   * with a valid label but non-redundant access. Nothing switches them back, so any one of these
   * is enough.
   */
  public void updateTrayComponents() {
	  String needsAttentionTxt = SamResource.getString("NEEDS_ATTENTION_TOOLTIP");
	  String optimalTxt = null;
	  
	  String tooltip = null;
	  String iconName = "ICON_COMPONENTS_BUTTON_OPTIMAL";
	  boolean trayOptimal = true;
	  
	  int trayType = m_TrayInfo.getType().getValue();
	  
	  //set to OPTIMAL for now, will change with checks below
	  optimalTxt = Resource.getString("OPTIMAL");
	  
	  if ( true == m_TrayInfo.getTrayIDMismatch() 
              || true == m_TrayInfo.getTrayIDConflict() 
              || true == isDriveMinihubSpeedMismatched() ){
		  optimalTxt = needsAttentionTxt;
		  iconName = "ICON_COMPONENTS_BUTTON_FAILED";
	  } 
	  
	  if ( m_TrayInfo.getEsmVersionMismatch() || m_TrayInfo.getEsmMiswire() ) {
		  optimalTxt = needsAttentionTxt;
		  iconName = "ICON_COMPONENTS_BUTTON_FAILED";
	  }
	  
	  // Fans
      FanInfo[] fans = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray(m_TrayInfo);   
      // Batteries
      BatteryInfo[] battery =m_ArrayFacade.getStorageArrayInfo().getBatteryInfosForTray(m_TrayInfo);
      // Power supplies
      PowerSupplyInfo[] power =m_ArrayFacade.getStorageArrayInfo().getPowerSupplyInfosForTray(m_TrayInfo);
      // Thermal sensors
      ThermalSensorInfo[] thermal =m_ArrayFacade.getStorageArrayInfo().getThermalSensorInfosForTray(m_TrayInfo);
      // ESMs
      EsmInfo[] esms =m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray(m_TrayInfo);
      // UPSs
      UpsInfo[] ups =m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray(m_TrayInfo);
      // Minihubs
      MinihubInfo[] minihubs =m_ArrayFacade.getStorageArrayInfo().getAllMinihubInfosForTray(m_TrayInfo);
      // GBICs
      GbicInfo[] gbics =m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray(m_TrayInfo);
      // SFPs
      SfpInfo[] sfps =m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray(m_TrayInfo);

	  // Each loop stops once trayOptimal is false, and later loops then do not run. Fans, power
	  // supplies, thermal sensors, UPSs, minihubs, GBICs and SFPs pass only with status value 1.
	  for (int i = 0; (trayOptimal == true) && (i < fans.length); i++) {
       if (fans[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      // Batteries also pass with status values 2 and 7. Example: battery statuses 1 and 7 keep the
      // tray optimal, while a status of 3 sets trayOptimal to false.
      for (int i = 0; (trayOptimal == true) && (i < battery.length); i++) {
    	  if ( (battery[i].getStatus().getValue() != 1) &&
    		   (battery[i].getStatus().getValue() != 2) &&
    		   (battery[i].getStatus().getValue() != 7) )
    	   trayOptimal= false;
      }
      for (int i = 0; (trayOptimal == true) && (i < power.length); i++) {
       if (power[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      for (int i = 0; (trayOptimal == true) &&  (i < thermal.length); i++) {
       if (thermal[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      // An ESM fails on a status other than 1, or when it reports non-redundant access even with
      // status 1.
      for (int i = 0; (trayOptimal == true) &&  (i < esms.length); i++) {
       if ((esms[i].getStatus().getValue() != 1) ||
       	   ( esms[i].getNonRedundantAccess() == true) )
    	   trayOptimal = false;
      }
      for (int i = 0; (trayOptimal == true) && (i < ups.length); i++) {
       if (ups[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      for (int i = 0; (trayOptimal == true) &&  (i < minihubs.length); i++) {
       if (minihubs[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      for (int i = 0; (trayOptimal == true) &&  (i < gbics.length); i++) {
       if (gbics[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }
      for (int i = 0; (trayOptimal == true) &&  (i< sfps.length); i++) {
       if (sfps[i].getStatus().getValue() != 1)
    	   trayOptimal = false;
      }

      // trayOptimal covers only the component loops; the mismatch checks above set the icon and
      // text directly, and both paths lead to the same failed result.
      if (trayOptimal == false){
       iconName = "ICON_COMPONENTS_BUTTON_FAILED";
       optimalTxt = needsAttentionTxt;
      }
      
      // a tray with a valid label but non-redundant access needs attention
      if (Profile.isTrayLabelValid(m_TrayInfo, m_ArrayFacade.getStorageArrayInfo()) && m_TrayInfo.getNonRedundantAccess() == true){
          iconName = "ICON_COMPONENTS_BUTTON_FAILED";
          optimalTxt = needsAttentionTxt;    
      }
	  
	  // The status text is the single MessageFormat argument for the tooltip pattern chosen below.
	  Object[] arguments = new Object[1];
	  arguments[0] = optimalTxt;
	  
	  // Chosen from m_TrayInfo's type value, not m_TrayType. Any value not listed falls back to
	  // the generic tooltip.
	  switch (trayType) {
		case 1:
        case 3:
            case 7:
            case 8:
          tooltip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), arguments);
          break;
	      case 2:
	      case 6:
	          tooltip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), arguments);
	          break;
	      default:
	          tooltip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_GENERIC_TOOLTIP"), arguments);
	          break;
	      }
	  // m_ComponentsButton is used without a null check, so it must exist before this method runs.
	  m_ComponentsButton.setToolTipText(tooltip);
	  Icon icon = Resource.getIcon(this.getClass(), iconName);
	  m_ComponentsButton.setIcon(icon);
	  } //end of updateTrayComponents function

	/**
	 * Compares each drive-side minihub's current speed value with the first one and returns true
	 * at the first difference. The list covers the whole storage array, not just this tray. With
	 * zero or one minihub the loop never runs and the result is false. Example: speeds 4, 4, 2
	 * return true at index 2.
	 */
	private boolean isDriveMinihubSpeedMismatched() {
		MinihubInfo[] minihubs = m_ArrayFacade.getStorageArrayInfo().getDriveSideMinihubInfos();
		for(int i = 1; i < minihubs.length; i++){
				if(minihubs[i].getCurrentSpeed().getValue() != minihubs[0].getCurrentSpeed().getValue())
					return true ;
		}
		return false;
	}

protected JButton m_ComponentsButton;

}
