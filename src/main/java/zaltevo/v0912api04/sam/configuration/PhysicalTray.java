package zaltevo.v0912api04.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.BatteryInfo;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.DriveInfo;
import zaltevo.v0912api04.sam.jal.EsmInfo;
import zaltevo.v0912api04.sam.jal.FanInfo;
import zaltevo.v0912api04.sam.jal.FreeExtentInfo;
import zaltevo.v0912api04.sam.jal.GbicInfo;
import zaltevo.v0912api04.sam.jal.MinihubInfo;
import zaltevo.v0912api04.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api04.sam.jal.SfpInfo;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api04.sam.jal.TrayInfo;
import zaltevo.v0912api04.sam.jal.UpsInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.profile.Profile;
import zaltevo.v0912api04.sam.util.LaunchPopupEvent;
import zaltevo.v0912api04.sam.util.LaunchPopupListener;
import zaltevo.v0912api04.sam.util.SelectionEvent;
import zaltevo.v0912api04.sam.util.SelectionListener;
import zaltevo.v0912api04.symbol.TrayTechnologyType;
import zaltevo.v0912api04.symbol.TrayType;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class PhysicalTray extends JPanel {

    // Tray type constant defs.
    protected static final int GENERIC_TRAY    = 1;
    protected static final int CONTROLLER_TRAY = 2;
    protected static final int DRIVE_TRAY      = 3;
    protected static final int TRAY_TYPE_2772  = 4;

    protected int         m_TrayType;

    // Listeners to notify if anything is selected. Key input
    // listeners are added to the components in this panel.
    protected Vector      m_SelectionListeners;

    // Popup listeners for this object, and its subcomponents.
    protected Vector      m_PopupListeners;

    // Keep a Vector of all physical objects on this tray.
    protected Vector      m_PhysicalObjects;

    protected TrayInfo m_TrayInfo;

    protected PhysicalDrive[] m_PhysicalDrives;
    protected PhysicalController[] m_PhysicalControllers;
    protected StorageArrayFacade m_ArrayFacade;

    protected JButton m_ComponentsButton;


    /**
     * Constructor; initialize instance variables.
     */
    public PhysicalTray() {
        super();

        m_TrayType            = GENERIC_TRAY;
        m_SelectionListeners  = new Vector(1);
        m_PopupListeners      = new Vector(0);
        m_PhysicalObjects     = new Vector(0);

    }

    public void addSelectionListener(SelectionListener listener) {

        if (!m_SelectionListeners.contains(listener)) {
            m_SelectionListeners.addElement(listener);
        }
    }

    public void removeSelectionListener(SelectionListener listener)
    {
        m_SelectionListeners.removeElement(listener);
    }

    public void addPopupListener(LaunchPopupListener listener)
    {
        if (!m_PopupListeners.contains(listener)) {
            m_PopupListeners.addElement(listener);
        }
    }

    public void removePopupListener(LaunchPopupListener listener)
    {
        m_PopupListeners.removeElement(listener);
    }

    // Iterate over elements, clear selection for
    // controllers on this PhysicalTray
    public void clearControllerSelections() {

        PhysicalObject physicalObject = null;
        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            physicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalController)
                physicalObject.clearSelections();
        }
    }

    // Iterate over elements, clear selection for
    // drives on this PhysicalTray
    public void clearDriveSelections() {

        PhysicalObject physicalObject = null;
        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            physicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalDrive)
                physicalObject.clearSelections();
        }
    }

    // Ask all physical objects to show their associations with
    // the volumes in volumeInfos.
    public void showAssociations(VolumeInfo[] volumeInfos) {

        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations(volumeInfos);
        }
    }

    // Iterate, show associations for elements
    // with the free extent.
    public void showAssociations(FreeExtentInfo freeExtentInfo) {

        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations(freeExtentInfo);
        }
    }

    // Iterate, show associations for all elements on the tray
    public void showAssociations() {

        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            ((PhysicalObject)m_PhysicalObjects.elementAt(i)).showAssociations();
        }
    }

    // Clear all associations
    public void clearAssociations() {

        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            ((PhysicalObject)m_PhysicalObjects.elementAt(i)).clearAssociations();
        }
    }

    // Return the DriveInfos of all selected drives on this tray;
    // the array is empty if none is selected.
    public DriveInfo[] getSelectedDrives() {

        int driveCount = 0;
        for (int i = 0; i < m_PhysicalObjects.size(); i++) {

            PhysicalObject physicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalDrive) {
                PhysicalDrive drive = (PhysicalDrive)physicalObject;
                if (drive.isSelected()) {
                    driveCount++;
                }
            }
        }

        DriveInfo[] driveInfos = new DriveInfo[driveCount];
        driveCount = 0;
        for (int i = 0; i < m_PhysicalObjects.size(); i++) {

            PhysicalObject physicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalDrive) {

                PhysicalDrive drive = (PhysicalDrive)physicalObject;
                if (drive.isSelected()) {

                    driveInfos[driveCount] = drive.getDriveInfo();
                    driveCount++;
                }
            }
        }

        return driveInfos;
    }

    // Always returns an empty array.
    public ControllerInfo[] getSelectedControllers() {

        ControllerInfo rawControllerInfos[] = new ControllerInfo[0];
        return rawControllerInfos;
    }

    public TrayType getTrayType()
    {
        return m_TrayInfo.getType();
    }

    public TrayTechnologyType getTrayTechnologyType()
    {
        return m_TrayInfo.getTrayTechnologyType();
    }

    public String getDriveTypeString()
    {
        String str = "";

        int      trayTechnologyTypeValue;

        trayTechnologyTypeValue = m_TrayInfo.getTrayTechnologyType().getValue();

        switch(trayTechnologyTypeValue)
        {
        case 3:
            str = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;
        case 4:
            str = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;
        case 2:
            str = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;
        default:
        }

        return (str);
    }

    public int getNumControllerSlots() {

        return m_TrayInfo.getNumControllerSlots();
    }

    public int getNumDriveSlots() {

        return m_TrayInfo.getNumDriveSlots();
    }

    // Post an update to all of the SelectionListeners regarding which
    // drives are currently selected in this tray.
    protected void postDriveSelectionEvent(int trigger) {

        SelectionEvent selectionEvent = null;
        DriveInfo[] driveInfos = getSelectedDrives();

        /*
         * If no drives are selected, and this is not a multi-select toggle (22),
         * then indicate a Selection Cleared event has occurred.
         */
        if((driveInfos.length <= 0 && trigger != 22)){
            selectionEvent = new SelectionEvent(this, 1000, 101);
        /*
         * Else pass along the selected drive(s)
         */
        } else {
            selectionEvent = new SelectionEvent(this, driveInfos, trigger);
        }
        for(int i = 0; i < m_SelectionListeners.size(); i++) {

            ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
        }
    }

    protected void mouseClickController(MouseEvent e, PhysicalController physical) {

       /*
        * Check if we should process the selection. The only time that we
        * don't do this is if we right click and the controller we clicked on is already
        * selected. This way bringing up the context menu doesn't alter
        * the current selection.
        */
        boolean selected, shouldChangeSelection = true;
        PhysicalController controller = physical;

        if((e.isPopupTrigger() || ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)) && controller.isSelected() == true)
        {
            shouldChangeSelection = false;
        }

        if(shouldChangeSelection){

            controller.toggleSelection();

            selected = controller.isSelected();
            ControllerInfo controllerInfo = controller.getControllerInfo();

            // If another component has any thing selected, clear it.
            for(int i = 0; i < m_PhysicalObjects.size(); i++){
                PhysicalObject object = (PhysicalObject)m_PhysicalObjects.elementAt(i);
                if(object != (Object)controller){
                    object.clearSelections();
                }
            }

            /*
             * Post the selection event. If a listener changed the selected state
             * of the controller while handling it, the state is restored.
             */

            SelectionEvent selectionEvent;
            if(controller.isSelected()){

                selectionEvent = new SelectionEvent(this, controllerInfo);

            } else {

                selectionEvent = new SelectionEvent(this, 1000, 101);
            }
            for(int i = 0; i < m_SelectionListeners.size(); i++){

                ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
                if(selected != controller.isSelected()){
                    controller.toggleSelection();
                }
            }
        }

        if(e.isPopupTrigger() || ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK))
        {
            // Don't create popup if the controller isn't selected.
            if(controller.isSelected() == false){

                return;
            }

            // Create and rebroadcast the popup event to any registered
            // listeners.
            LaunchPopupEvent popupEvent = new LaunchPopupEvent(controller, e.getX(), e.getY(), 3);
            for(int i = 0; i < m_PopupListeners.size(); i++){

                ((LaunchPopupListener)m_PopupListeners.elementAt(i)).performPopup(popupEvent);
            }
        }
    }


    protected void keyClickDrive(ActionEvent e, PhysicalDrive physical, boolean multiselect) {

        PhysicalDrive selected = null;
        boolean originallySelected;
        PhysicalDrive drive = physical;

        drive.toggleSelection();

        originallySelected = drive.isSelected();
        if(!multiselect){

            clearSelectionsExcept(drive);
            postDriveSelectionEvent(3);
        } else {

            postDriveSelectionEvent(22);
        }

       /*
        * Restore the drive's selected state if a listener changed it.
        */
        if (originallySelected != drive.isSelected())
            drive.toggleSelection();
    }

    protected void keyClickController(ActionEvent e, PhysicalController controller) {

        boolean selected;

        controller.toggleSelection();

        selected = controller.isSelected();
        ControllerInfo controllerInfo = controller.getControllerInfo();

       /*
        * If another component has any thing selected, clear
        * it.
        */

        for(int i = 0; i < m_PhysicalObjects.size(); i++) {

            PhysicalObject object = (PhysicalObject)m_PhysicalObjects.elementAt(i);
            if(object != (Object)controller){

                object.clearSelections();
            }
        }

       /*
        * Post the selection event. If a listener changed the selected state
        * of the controller while handling it, the state is restored.
        */

        SelectionEvent selectionEvent;
        if(controller.isSelected()) {

            selectionEvent = new SelectionEvent(this, controllerInfo);
        } else {

            selectionEvent = new SelectionEvent(this, 1000, 101);
        }
        for(int i = 0; i < m_SelectionListeners.size(); i++) {

            ((SelectionListener)m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
            if(selected != controller.isSelected()){

                controller.toggleSelection();
            }
        }
    }


    protected void mouseClickDrive(MouseEvent e, PhysicalDrive physical) {

       /*
        * Check if we should process the selection. The only time that we
        * don't do this is if we right click and the drive we clicked on is already
        * selected. This way bringing up the context menu doesn't alter
        * the current selection.
        */
        PhysicalDrive selected = null;
        boolean shouldChangeSelection = true;
        PhysicalDrive drive = physical;

        if((e.isPopupTrigger() || ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK)) && drive.isSelected() == true)
        {
            shouldChangeSelection = false;
        }

        if(shouldChangeSelection)
        {

            boolean selectState;

            // With ctrl held down the drive is toggled as part of a multiple
            // selection; otherwise all other selections are cleared.
            if( (e.getModifiers() & InputEvent.CTRL_MASK) == InputEvent.CTRL_MASK ) {
                drive.toggleSelection();
                selectState = drive.isSelected();

                postDriveSelectionEvent(22);
            } else {
                drive.toggleSelection();
                selectState = drive.isSelected();
                clearSelectionsExcept(drive);
                postDriveSelectionEvent(3);
            }

            if( selectState != drive.isSelected() ){

                drive.toggleSelection();
            }
        }

        if(e.isPopupTrigger() || ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK))
        {

           /*
            * Don't create popup if the drive isn't selected.
            */
            if(drive.isSelected() == false) {

                return;
            }

            if(null == drive.getDriveInfo()) {

            }

           /*
            * Create and rebroadcast the popup event to any registered
            * listeners.
            */

            LaunchPopupEvent popupEvent = new LaunchPopupEvent(drive, e.getX(), e.getY(), 2);
            for(int i = 0; i < m_PopupListeners.size(); i++) {

                ((LaunchPopupListener)m_PopupListeners.elementAt(i)).performPopup(popupEvent);
            }
        }
    }


    /**
     * clearSelectionsExcept
     *
     * Iterates over all physical objects on this tray, and clears the
     * selection of every object that is not the drive passed.
     */
    protected void clearSelectionsExcept(PhysicalDrive drive) {

        PhysicalObject physicalObject = null;
        for (int i = 0; i < m_PhysicalObjects.size(); i++) {
            physicalObject = (PhysicalObject)m_PhysicalObjects.elementAt(i);

            if (physicalObject != drive)
                physicalObject.clearSelections();
        }
    }

    /**
     * updatePhysicalObjects
     */
    public void updatePhysicalObjects(){
        StorageArrayInfo info = m_ArrayFacade.getStorageArrayInfo();
        DriveInfo[] driveInfos = info.getDriveInfos();

        // Update the drives on the array first
        for (int i =0; i < m_TrayInfo.getNumDriveSlots(); i++) {
            int slotNum = -1;
            // If no drive is found for the slot the info will be null
            DriveInfo onlineInfo = null;
            // First match up a drive to a slot
            for (int j =0;j<driveInfos.length;j++) {
                // matches the tray that the pd gui object is on
                if (m_TrayInfo.getReference().equals(
                        driveInfos[j].getPhysicalLocation().getTrayRef())) {
                    // SlotNum from the drive info is 1 based
                    slotNum = driveInfos[j].getPhysicalLocation().getSlot();
                    if (--slotNum == i) {
                        onlineInfo = driveInfos[j];
                        break;
                    }
                }
            }

            m_PhysicalDrives[i].updateObject(onlineInfo);
            Trace.println(9, "PhyiscalTray - updating drive in slot " +Integer.toString(i));
        }

        ControllerInfo[] controllerInfos = info.getControllerInfos();

        // Now update the controllers on this tray
        for (int i =0;i<m_TrayInfo.getNumControllerSlots();i++) {
            // If no controller is found for the slot the info will be null
            ControllerInfo onlineInfo = null;
            int         slotNum;
            // First match up a controller to a slot
            for (int j =0;j<controllerInfos.length;j++) {
                // matches the tray that the PhysicalController gui object is on
                if (m_TrayInfo.getReference().equals(
                        controllerInfos[j].getPhysicalLocation().getTrayRef())) {
                    // SlotNum from the controller info is 1 based
                    slotNum = controllerInfos[j].getPhysicalLocation().getSlot();
                    if (--slotNum == i) {
                        onlineInfo = controllerInfos[j];
                        break;
                    }
                }
            }
            // update controller object with new info
            if (m_PhysicalControllers[i] != null) {
                m_PhysicalControllers[i].updateObject(onlineInfo);
            }
            Trace.println(9, "PhyiscalTray - updating controller in slot " +Integer.toString(i));
        }

        //Update button state and icon
        updateTrayComponents();
    }

    //Return unique index for Tray
    public int getTrayId() {
        return m_TrayInfo.getTrayId();
    }

    /**
     * setTrayInfo
     */
    public void setTrayInfo(TrayInfo trayInfo){
        m_TrayInfo = trayInfo;
    }

    /**
     * updateTrayComponents
     */
    public void updateTrayComponents(){

        Icon    icon;
        Object args[]= new Object[1];
        String msg = null;
        String NeedsAttentionTip = SamResource.getString("NEEDS_ATTENTION_TOOLTIP");
        String OptimalIcon = "ICON_COMPONENTS_BUTTON_OPTIMAL";
        String FailedIcon = "ICON_COMPONENTS_BUTTON_FAILED";
        String Icon = OptimalIcon;
        boolean OptimalComponents = true;
        String OptimalStatus = Resource.getString("OPTIMAL");
        String Status = OptimalStatus;
        String Tip;

        //Tray ID mismatch
        if(true == m_TrayInfo.getTrayIDMismatch() ||
            //Tray ID conflict
            true == m_TrayInfo.getTrayIDConflict() ||
            //Drive Side Minihub speed mismatch
            true == isDriveMinihubSpeedMismatched()
        ){
            Status = NeedsAttentionTip;
            Icon = FailedIcon;
        }

        //ESM firmware mismatch
        //ESM miswire
        //Factory default mismatch

        if(m_TrayInfo.getEsmVersionMismatch() ||
           m_TrayInfo.getEsmMiswire() ||
           m_TrayInfo.getEsmFactoryDefaultsMismatch())
        {
            Status = NeedsAttentionTip;
            Icon = FailedIcon;
        }

        FanInfo[] fans = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray(m_TrayInfo);
        BatteryInfo[] bats = m_ArrayFacade.getStorageArrayInfo().getBatteryInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] pows = m_ArrayFacade.getStorageArrayInfo().getPowerSupplyInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] temps = m_ArrayFacade.getStorageArrayInfo().getThermalSensorInfosForTray(m_TrayInfo);
        EsmInfo[] esms = m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray(m_TrayInfo);
        UpsInfo[] ups = m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray(m_TrayInfo);
        MinihubInfo[] minihubs = m_ArrayFacade.getStorageArrayInfo().getAllMinihubInfosForTray(m_TrayInfo);
        GbicInfo[] gbics = m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray(m_TrayInfo);
        SfpInfo[] sfps = m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray(m_TrayInfo);

        //Check Fan Components
        for(int i = 0;OptimalComponents == true && i < fans.length;i++){
            if(fans[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check Battery Components
        for(int i = 0;OptimalComponents == true && i < bats.length;i++){
            if((bats[i].getStatus().getValue() != 1)
                    && (bats[i].getStatus().getValue() != 2) && (bats[i].getStatus().getValue() != 7)){
                OptimalComponents = false;
                break;
            }
        }

        //Check Powersupply Components
        for(int i = 0;OptimalComponents == true && i < pows.length;i++){
            if(pows[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check ThermalSensor Components
        for(int i = 0;OptimalComponents == true && i < temps.length;i++){
            if(temps[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check ESM Components
        for(int i = 0;OptimalComponents == true && i < esms.length;i++){
            if(esms[i].getStatus().getValue() != 1 || esms[i].getNonRedundantAccess()){
                OptimalComponents = false;
                break;
            }
        }

        //Check UPS Components
        for(int i = 0;OptimalComponents == true && i < ups.length;i++){
            if(ups[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check Minihub Components
        for(int i = 0;OptimalComponents == true && i < minihubs.length;i++){
            if(minihubs[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check GBIC Components
        for(int i = 0;OptimalComponents == true && i < gbics.length;i++){
            if(gbics[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        //Check SFP Components
        for(int i = 0;OptimalComponents == true && i < sfps.length;i++){
            if(sfps[i].getStatus().getValue() != 1){
                OptimalComponents = false;
                break;
            }
        }

        if(OptimalComponents == false){
            Icon = FailedIcon;
            Status = NeedsAttentionTip;
        }

        //Non-redundant access on a tray with a valid label
        if (Profile.isTrayLabelValid(m_TrayInfo, m_ArrayFacade.getStorageArrayInfo()) == true
                && m_TrayInfo.getNonRedundantAccess()) {
            Icon = FailedIcon;
            Status = NeedsAttentionTip;
        }

        args[0] = Status;

        switch(m_TrayInfo.getType().getValue())
        {
        case 1:
        case 3:
        case 7:
        case 8:
                Tip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), args);
            break;
        case 2:
        case 6:
            Tip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), args);
            break;
        default:
            Tip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_GENERIC_TOOLTIP"), args);
            break;
        }
        m_ComponentsButton.setToolTipText(Tip);
        icon = Resource.getIcon(getClass(), Icon);
        m_ComponentsButton.setIcon(icon);
    }


    private boolean isDriveMinihubSpeedMismatched() {

        boolean mismatch = false;

        MinihubInfo[] minihubs = m_ArrayFacade.getStorageArrayInfo().getDriveSideMinihubInfos();
        for(int i = 1; i < minihubs.length; i++) {
            if(minihubs[i].getCurrentSpeed().getValue() !=
                 minihubs[0].getCurrentSpeed().getValue()) {
                mismatch = true;
                break;
            }
        }
        return(mismatch);
    }
}
