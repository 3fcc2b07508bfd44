/*
 * Base for a Swing panel that draws one storage tray and keeps its drive and controller panels in
 * step with storage array data. The mouse and key handlers change the selection among the panels
 * in m_PhysicalObjects, post a SelectionEvent to every registered selection listener, and may
 * raise a LaunchPopupEvent for popup listeners. updatePhysicalObjects reads the current drive and
 * controller data from m_ArrayFacade and matches it to slots by tray reference and slot number. It
 * then refreshes the components button's icon and tooltip from the health of the tray's enclosure
 * parts. The constructor sets only the three vectors, so the other fields must be in place before
 * the update and click methods run.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.BatteryInfo;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.FanInfo;
import zaltevo.v0912api01.sam.jal.FreeExtentInfo;
import zaltevo.v0912api01.sam.jal.GbicInfo;
import zaltevo.v0912api01.sam.jal.MinihubInfo;
import zaltevo.v0912api01.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api01.sam.jal.SfpInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.sam.jal.UpsInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.LaunchPopupEvent;
import zaltevo.v0912api01.sam.util.LaunchPopupListener;
import zaltevo.v0912api01.sam.util.SelectionEvent;
import zaltevo.v0912api01.sam.util.SelectionListener;
import zaltevo.v0912api01.symbol.TrayTechnologyType;
import zaltevo.v0912api01.symbol.TrayType;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Abstract class for all physical trays. A physical tray is a visual
 * representation of a real physical tray, and contains several graphical
 * objects, representing iom's, drives, power supplies, and fans.
 * 
 */

public abstract class PhysicalTray extends JPanel
{

    // ui object types
    protected final static int GENERIC_TRAY = 1;
    protected final static int CONTROLLER_TRAY = 2;
    protected final static int DRIVE_TRAY = 3;
    protected final static int TRAY_TYPE_2772 = 4;

    protected int m_TrayType = GENERIC_TRAY;

    // listeners
    protected Vector m_SelectionListeners;
    protected Vector m_PopupListeners;

    // member data
    protected Vector m_PhysicalObjects;
    /**
     * Source of slot counts, tray identity and the tray-level health flags. Most getters below
     * dereference it without a null check, so it must be set, for example through setTrayInfo,
     * before they are called.
     */
    protected TrayInfo m_TrayInfo;
    /**
     * Indexed by zero-based slot. updatePhysicalObjects needs at least getNumDriveSlots() non-null
     * entries here.
     */
    protected PhysicalDrive[] m_PhysicalDrives;
    /**
     * Indexed by zero-based slot like m_PhysicalDrives, but null entries are allowed and are
     * skipped on update.
     */
    protected PhysicalController[] m_PhysicalControllers;
    /**
     * Read on every update to get the latest storage array info. It must be set before
     * updatePhysicalObjects or updateTrayComponents runs.
     */
    protected StorageArrayFacade m_ArrayFacade;

    // ui
    protected JButton m_ComponentsButton;

    public PhysicalTray()
    {
        // The drive and controller arrays, tray info, facade and components button are not created
        // here.
        m_PopupListeners = new Vector(0);
        m_SelectionListeners = new Vector(1);
        m_PhysicalObjects = new Vector(0);
    }

    /**
     * Add a listener to handle any changes in selection
     * 
     * @param listener
     *            The listener to be added
     */
    public void addSelectionListener(SelectionListener listener)
    {
        // Duplicate registrations are ignored, using Vector.contains and equals.
        if (!m_SelectionListeners.contains(listener))
        {
            m_SelectionListeners.addElement(listener);
        }
    }

    /**
     * Remove the specified selection listener
     * 
     * @param listener
     *            The listener to be removed
     */
    public void removeSelectionListener(SelectionListener listener)
    {
        // Does nothing if the listener was never added.
        m_SelectionListeners.removeElement(listener);
    }

    /**
     * Add a listener to handle any popup request
     * 
     * @param listener
     *            The listener to be added
     */
    public void addPopupListener(LaunchPopupListener listener)
    {
        // Duplicate registrations are ignored, so each popup listener is called once per popup
        // request.
        if (!m_PopupListeners.contains(listener))
        {
            m_PopupListeners.addElement(listener);
        }
    }

    /**
     * Remove the specified popup listener
     * 
     * @param listener
     *            The listener to be removed
     */
    public void removePopupListener(LaunchPopupListener listener)
    {
        m_PopupListeners.removeElement(listener);
    }

    /**
     * Clear all selections of controller icons in that tray.
     */
    public void clearControllerSelections()
    {
        PhysicalObject physicalObject;

        // Only PhysicalController entries are cleared; drives and other objects keep their
        // selection.
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalController)
            {
                physicalObject.clearSelections();
            }
        }
    }

    /**
     * Clear all the currently selected drives
     */
    public void clearDriveSelections()
    {
        PhysicalObject physicalObject = null;

        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            // Only PhysicalDrive entries are cleared; controller selections are left as they are.
            if (physicalObject instanceof PhysicalDrive)
            {
                physicalObject.clearSelections();
            }
        }
    }

    /**
     * Passes the given VolumeInfo[] array to all the physical objects managed
     * by this tray so that each can show whether it is associated with the
     * selected volumes.
     * 
     * @param volInfos
     *            Array of VolumeInfo objects which comprise the selected one.
     */
    public void showAssociations(VolumeInfo[] volInfos)
    {
        // Each object decides for itself whether it belongs to one of the volumes. The tray only
        // passes the call on, in list order.
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            ((PhysicalObject) m_PhysicalObjects.elementAt(i)).showAssociations(volInfos);
        }
    }

    /**
     * Same fan-out as the volume overload, for a single free extent.
     */
    public void showAssociations(FreeExtentInfo freeExtentInfo)
    {
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            ((PhysicalObject) m_PhysicalObjects.elementAt(i)).showAssociations(freeExtentInfo);
        }
    }

    public void showAssociations()
    {
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            ((PhysicalObject) m_PhysicalObjects.elementAt(i)).showAssociations();
        }
    }

    /**
     * Clears the associations of all the physical objects in this tray
     */
    public void clearAssociations()
    {
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            ((PhysicalObject) m_PhysicalObjects.elementAt(i)).clearAssociations();
        }
    }

    /**
     * Get the DriveInfo[] array for all the PhysicalDrive objects which are
     * currently selected.
     * 
     * @return DriveInfo[]
     */
    public DriveInfo[] getSelectedDrives()
    {
        int numSelectedDrives = 0;
        int i = 0;
        PhysicalObject physicalObject = null;
        PhysicalDrive physicalDrive = null;

        // The first pass only counts selected drives, so the result array can be sized exactly.
        // The second pass fills it in the same order as m_PhysicalObjects.
        for (i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalDrive)
            {
                physicalDrive = (PhysicalDrive) physicalObject;
                if (physicalDrive.isSelected())
                {
                    numSelectedDrives++;
                }
            }
        }

        // Example: for drives A, B and C where B and C are selected, the array has length 2 and
        // holds B's DriveInfo, then C's. An empty array comes back when no drive is selected. The
        // selection must not change between the two passes, or the fill would not match the count.
        DriveInfo[] selectedDrives = new DriveInfo[numSelectedDrives];
        int count = 0;
        for (i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (physicalObject instanceof PhysicalDrive)
            {
                physicalDrive = (PhysicalDrive) physicalObject;
                if (physicalDrive.isSelected())
                {
                    selectedDrives[count] = physicalDrive.getDriveInfo();
                    count++;
                }
            }
        }
        return selectedDrives;
    }

    /**
     * Returns an empty ControllerInfo[] array.
     * 
     * @return ControllerInfo[]
     */
    public ControllerInfo[] getSelectedControllers()
    {
        ControllerInfo[] selectedController = new ControllerInfo[0];
        return selectedController;
    }

    /**
     * Both type getters read straight through m_TrayInfo.
     */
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
        String driveTypeString = "";

        // Maps the tray's technology value to a localized drive-type label: 3 gives the SATA text,
        // 4 the PATA text and 2 the fibre text. Any other value leaves the empty string.
        switch (m_TrayInfo.getTrayTechnologyType().getValue())
        {
        case 3:
            driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;

        case 4:
            driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;

        case 2:
            driveTypeString = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;
        }

        return driveTypeString;
    }

    public int getNumControllerSlots()
    {
        return m_TrayInfo.getNumControllerSlots();
    }

    public int getNumDriveSlots()
    {
        return m_TrayInfo.getNumDriveSlots();
    }

    /**
     * Post a drive selection event down to the listeners
     */
    protected void postDriveSelectionEvent(int selectionType)
    {
        SelectionEvent selectionEvent;
        // Builds the selection from the current drive states, so callers must change the clicked
        // drive's selection before calling.
        DriveInfo[] selectedDrives = getSelectedDrives();

        // nothing selected and not a multi-selection: post an unselected event
        if ((selectedDrives.length <= 0) && (selectionType != 22))
        {
            selectionEvent = new SelectionEvent(this, 1000, 101);
        }
        else
        {
            // Reached when any drive is selected, or with an empty array when selectionType is 22.
            // In that second case listeners get a drive event carrying no drives, not the
            // unselected event.
            selectionEvent = new SelectionEvent(this, selectedDrives, selectionType);
        }

        // Listeners are called in registration order with the same event object.
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
        }
    }

    /**
     * Internal action called when a mouse click occurs on a controller.
     */
    protected void mouseClickController(MouseEvent event, PhysicalController eventSrc)
    {
        // Set to false only for a popup trigger on a controller that is already selected. The
        // popup then acts on the existing selection without toggling it.
        boolean actionPerformed = true;
        PhysicalController physicalController = eventSrc;

        // If the click is a popup trigger, and the controller is already
        // selected, then don't do anything
        if ((event.isPopupTrigger()) || ((event.getModifiers() & 4) == 4))
        {
            if (physicalController.isSelected())
            {
                actionPerformed = false;
            }
        }

        if (actionPerformed)
        {
            // The toggle comes first and its result is recorded. Listeners therefore see the new
            // state, and any change they make to it is undone below.
            physicalController.toggleSelection();
            boolean prevSelection = physicalController.isSelected();
            ControllerInfo controllerInfo = physicalController.getControllerInfo();
            PhysicalObject physicalObject;
            // Clicking a controller leaves it as the only object in this tray that may stay
            // selected; drives and the other controllers are all cleared.
            for (int i = 0; i < m_PhysicalObjects.size(); i++)
            {
                physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
                if (physicalObject != physicalController)
                {
                    physicalObject.clearSelections();
                }
            }
            SelectionEvent selectionEvent;
            // A selected controller yields an event carrying its ControllerInfo. A deselected one
            // yields the same unselected event that postDriveSelectionEvent uses.
            if (physicalController.isSelected())
            {
                selectionEvent = new SelectionEvent(this, controllerInfo);
            }
            else
            {
                selectionEvent = new SelectionEvent(this, 1000, 101);
            }
            for (int i = 0; i < m_SelectionListeners.size(); i++)
            {
                ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
                // Checked after each listener. If that listener's handling changed the
                // controller's selection, one more toggle restores the state recorded after the
                // click before the next listener runs.
                if (prevSelection != physicalController.isSelected())
                {
                    physicalController.toggleSelection();
                }
            }
        }

        // The popup check runs after the selection step. A popup click on an unselected controller
        // therefore first selects it and then shows the popup.
        if ((event.isPopupTrigger()) || ((event.getModifiers() & 4) == 4))
        {
            // do not launch a popup if the controller is not selected
            if (!physicalController.isSelected())
            {
                return;
            }

            // The event source is the controller panel, and the coordinates come from the mouse
            // click.
            LaunchPopupEvent popupEvent = new LaunchPopupEvent(physicalController, event.getX(), event.getY(), 3);

            for (int i = 0; i < m_PopupListeners.size(); i++)
            {
                ((LaunchPopupListener) m_PopupListeners.elementAt(i)).performPopup(popupEvent);
            }
        }
    }

    /**
     * Internal action called when a key click occurs on a drive.
     */
    protected void keyClickDrive(ActionEvent event, PhysicalDrive eventSrc, boolean supportMultiSelect)
    {
        PhysicalDrive physicalDrive = eventSrc;

        // Unlike the mouse handler, this toggles unconditionally. supportMultiSelect decides
        // whether other selections are cleared and which selection type is posted.
        physicalDrive.toggleSelection();
        boolean prevSelection = physicalDrive.isSelected();

        if (supportMultiSelect == false)
        {
            clearSelectionsExcept(physicalDrive);
            postDriveSelectionEvent(3);
        }
        else
        {
            postDriveSelectionEvent(22);
        }

        // Undoes a listener-made change to this drive's selection. It is checked once after all
        // listeners, not per listener as in the controller handlers.
        if (prevSelection != physicalDrive.isSelected())
        {
            physicalDrive.toggleSelection();
        }
    }

    /**
     * Internal action called when a key click occurs on a controller.
     */
    protected void keyClickController(ActionEvent event, PhysicalController eventSrc)
    {
        PhysicalController physicalController = eventSrc;
        // Same steps as the selection part of mouseClickController, without the popup-trigger
        // check and without a popup.
        physicalController.toggleSelection();
        boolean prevSelection = physicalController.isSelected();
        ControllerInfo controllerInfo = physicalController.getControllerInfo();
        PhysicalObject physicalObject;
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (physicalObject != physicalController)
            {
                physicalObject.clearSelections();
            }
        }
        SelectionEvent selectionEvent;
        if (physicalController.isSelected())
        {
            selectionEvent = new SelectionEvent(this, controllerInfo);
        }
        else
        {
            selectionEvent = new SelectionEvent(this, 1000, 101);
        }
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(selectionEvent);
            // Restores the selection recorded after the toggle if the listener just called changed
            // it.
            if (prevSelection != physicalController.isSelected())
            {
                physicalController.toggleSelection();
            }
        }

    }

    /**
     * Internal action called when a mouse click occurs on a drive.
     */
    protected void mouseClickDrive(MouseEvent event, PhysicalDrive eventSrc)
    {

        // As with controllers, a popup click on an already selected drive keeps the current
        // selection, which may span several drives, so the popup applies to all of them.
        boolean actionPerformed = true;
        PhysicalDrive physicalDrive = eventSrc;

        // If the click is a popup trigger, and the drive is already selected,
        // then don't do anything
        if ((event.isPopupTrigger()) || ((event.getModifiers() & 4) == 4))
        {
            if (physicalDrive.isSelected())
            {
                actionPerformed = false;
            }
        }

        if (actionPerformed)
        {
            boolean prevSelection;
            // With modifier bit 2 set, the drive is added to or removed from the current selection
            // and type 22 is posted. Otherwise every other object is cleared and type 3 is posted.
            if ((event.getModifiers() & 2) == 2)
            {
                physicalDrive.toggleSelection();
                prevSelection = physicalDrive.isSelected();
                postDriveSelectionEvent(22);
            }
            else
            {
                physicalDrive.toggleSelection();
                prevSelection = physicalDrive.isSelected();
                clearSelectionsExcept(physicalDrive);

                postDriveSelectionEvent(3);
            }
            // Restores the state recorded right after the toggle if a listener changed it.
            if (prevSelection != physicalDrive.isSelected())
            {
                physicalDrive.toggleSelection();
            }
        }

        // Runs after the selection step, so a popup click on an unselected drive selects it before
        // the popup is raised.
        if ((event.isPopupTrigger()) || ((event.getModifiers() & 4) == 4))
        {
            // do not launch a popup if the drive isn't selected
            if (!physicalDrive.isSelected())
            {
                return;
            }

            if (null == physicalDrive.getDriveInfo())
            {
            }

            LaunchPopupEvent popupEvent = new LaunchPopupEvent(physicalDrive, event.getX(), event.getY(), 2);

            for (int i = 0; i < m_PopupListeners.size(); i++)
            {
                ((LaunchPopupListener) m_PopupListeners.elementAt(i)).performPopup(popupEvent);
            }
        }
    }

    /**
     * Clear all selections, save the specified physical object.
     */
    protected void clearSelectionsExcept(PhysicalDrive physicalDrive)
    {
        PhysicalObject physicalObject;

        // Drives and controllers are both cleared, since the loop tests only identity with the
        // given drive.
        for (int i = 0; i < m_PhysicalObjects.size(); i++)
        {
            physicalObject = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (physicalObject != physicalDrive)
            {
                physicalObject.clearSelections();
            }
        }
    }

    public void updatePhysicalObjects()
    {
        // Fetches the storage array info once and reuses it for both the drive pass and the
        // controller pass.
        StorageArrayInfo m_ArrayInfo = m_ArrayFacade.getStorageArrayInfo();
        DriveInfo[] driveInfoList = m_ArrayInfo.getDriveInfos();
        DriveInfo currentDriveInfo = null;
        int drvSlotNum = 0;

        // For each zero-based slot, this searches all drives for one in this tray whose one-based
        // slot minus one equals the index. The first match wins, and null is passed when none is
        // found. Example: a drive reporting slot 5 in this tray updates m_PhysicalDrives[4].
        for (int physicalObjectCount = 0; physicalObjectCount < m_TrayInfo.getNumDriveSlots(); physicalObjectCount++)
        {
            currentDriveInfo = null;
            for (int driveCount = 0; driveCount < driveInfoList.length; driveCount++)
            {
                // Drives in other trays are skipped before the slot comparison. The tray reference
                // must be non-null, since equals is called on it.
                if (m_TrayInfo.getReference().equals(driveInfoList[driveCount].getPhysicalLocation().getTrayRef()))
                {
                    drvSlotNum = driveInfoList[driveCount].getPhysicalLocation().getSlot() - 1;
                    if (drvSlotNum == physicalObjectCount)
                    {
                        currentDriveInfo = driveInfoList[driveCount];
                        break;
                    }
                }
            }
            // There is no null check here, so every drive slot must have a panel.
            m_PhysicalDrives[physicalObjectCount].updateObject(currentDriveInfo);
            Trace.println(9, "PhyiscalTray - updating drive in slot "
                    + Integer.toString(physicalObjectCount));
        }

        // update the iom objects
        ControllerInfo[] controllerInfoList = m_ArrayInfo.getControllerInfos();
        ControllerInfo currentControllerInfo = null;
        int ctrlSlotNum = 0;

        for (int physicalObjectCount = 0; physicalObjectCount < m_TrayInfo.getNumControllerSlots(); physicalObjectCount++)
        {
            currentControllerInfo = null;
            for (int controllerCount = 0; controllerCount < controllerInfoList.length; controllerCount++)
            {
                if (m_TrayInfo.getReference()
                        .equals(controllerInfoList[controllerCount].getPhysicalLocation().getTrayRef()))
                {
                    // Same one-based to zero-based slot conversion as for drives.
                    ctrlSlotNum = controllerInfoList[controllerCount].getPhysicalLocation().getSlot() - 1;
                    if (ctrlSlotNum == physicalObjectCount)
                    {
                        currentControllerInfo = controllerInfoList[controllerCount];
                        break;
                    }
                }
            }
            // Controller slots without a panel are skipped, so a tray with fewer controller panels
            // than slots is still updated.
            if (m_PhysicalControllers[physicalObjectCount] != null)
            {
                m_PhysicalControllers[physicalObjectCount].updateObject(currentControllerInfo);
            }
            Trace.println(9, "PhyiscalTray - updating controller in slot "
                    + Integer.toString(physicalObjectCount));
        }

        // Now update the enclosure side components
        updateTrayComponents();
    }

    public int getTrayId()
    {
        return m_TrayInfo.getTrayId();
    }

    /**
     * Only stores the reference and does not refresh any panel by itself.
     */
    public void setTrayInfo(TrayInfo trayInfo)
    {
        m_TrayInfo = trayInfo;
    }

    public void updateTrayComponents()
    {
        // errString is the single argument passed to MessageFormat below. The tooltip pattern's
        // first placeholder therefore receives either the optimal text or the needs-attention
        // text.
        Object[] errString = new Object[1];
        String toolTip = null;
        String icon = null;
        String iconOK = "ICON_COMPONENTS_BUTTON_OPTIMAL";
        String iconFailed = "ICON_COMPONENTS_BUTTON_FAILED";
        // Every check below can only switch to the failed state and never back. One problem
        // anywhere is enough to keep the needs-attention icon and text.
        boolean componentOK = true;
        String errCode = Resource.getString("OPTIMAL");
        String failedErrCode = SamResource.getString("NEEDS_ATTENTION_TOOLTIP");

        // set the default icons
        icon = iconOK;
        errString[0] = errCode;

        // If the tray ID is not correct or conflict or if the drive minihub is not
        // programmed with the same speed report it as an error.
        if ((true == m_TrayInfo.getTrayIDMismatch()) || (true == m_TrayInfo.getTrayIDConflict())
                || (true == isDriveMinihubSpeedMismatched()))
        {
            icon = iconFailed;
            errString[0] = failedErrCode;
        }

        // If ESM does not support the same versions of firmware and NVSRAM or
        // If ESM cabling has a miswire then report it as an error.
        if ((m_TrayInfo.getEsmVersionMismatch()) || (m_TrayInfo.getEsmMiswire()))
        {
            errString[0] = failedErrCode;
            icon = iconFailed;
        }

        // Get all components that can have Needs attention state
        FanInfo[] fanInfos = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray(m_TrayInfo);
        BatteryInfo[] batInfos = m_ArrayFacade.getStorageArrayInfo().getBatteryInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] psInfos = m_ArrayFacade.getStorageArrayInfo().getPowerSupplyInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] thInfos = m_ArrayFacade.getStorageArrayInfo().getThermalSensorInfosForTray(m_TrayInfo);
        EsmInfo[] esmInfos = m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray(m_TrayInfo);
        UpsInfo[] upsInfos = m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray(m_TrayInfo);
        MinihubInfo[] minihubInfos = m_ArrayFacade.getStorageArrayInfo().getAllMinihubInfosForTray(m_TrayInfo);
        GbicInfo[] gbicInfos = m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray(m_TrayInfo);
        SfpInfo[] sfpInfos = m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray(m_TrayInfo);

        // Each loop's condition includes componentOK. Once any component fails, the rest of that
        // loop and every later loop are skipped, because any failure leads to the same result.
        for (int i = 0; componentOK && i < fanInfos.length; i++)
        {
            if (fanInfos[i].getStatus().getValue() != 1)
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < batInfos.length; i++)
        {

            short status = batInfos[i].getStatus().getValue();
            // Battery statuses 1, 2 and 7 do not need attention.
            if (status != 1 && status != 2 && status != 7)
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < psInfos.length; i++)
        {
            if (psInfos[i].getStatus().getValue() != 1)
            {
                componentOK = false;
            }
        }
        for (int i = 0; componentOK && i < thInfos.length; i++)
        {
            if (thInfos[i].getStatus().getValue() != 1)
            {
                componentOK = false;
            }
        }
        for (int i = 0; componentOK && i < esmInfos.length; i++)
        {
            // An ESM also needs attention when it reports non-redundant access, even if its status
            // value is 1.
            if ((esmInfos[i].getStatus().getValue() != 1) || esmInfos[i].getNonRedundantAccess())
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < upsInfos.length; i++)
        {
            short status = upsInfos[i].getStatus().getValue();

            if (status != 1)
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < minihubInfos.length; i++)
        {
            short status = minihubInfos[i].getStatus().getValue();

            if (status != 1)
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < gbicInfos.length; i++)
        {
            short status = gbicInfos[i].getStatus().getValue();

            if (status != 1)
            {
                componentOK = false;
            }
        }

        for (int i = 0; componentOK && i < sfpInfos.length; i++)
        {
            short status = sfpInfos[i].getStatus().getValue();

            if (status != 1)
            {
                componentOK = false;
            }
        }

        // Folds the per-component result into the same failed icon and text that the tray-level
        // checks use.
        if (!componentOK)
        {
            icon = iconFailed;
            errString[0] = failedErrCode;
        }

        // Update the Tray label tool tip with needs attention
        // Check whether Tray label is correct or not
        if (Profile.isTrayLabelValid(m_TrayInfo, m_ArrayFacade.getStorageArrayInfo()))
        {
            // Non-redundant access to the tray needs attention
            if (m_TrayInfo.getNonRedundantAccess())
            {
                icon = iconFailed;
                errString[0] = failedErrCode;
            }
        }

        // Tray type values 1, 3, 7 and 8 use the controller tooltip, 6 and 2 the drive tooltip,
        // and any other value the generic one.
        switch (m_TrayInfo.getType().getValue())
        {
        case 1:
        case 3:
        case 7:
        case 8:
            toolTip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), errString);
            break;

        case 6:
        case 2:
            toolTip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_DRIVE_TOOLTIP"), errString);
            break;

        default:
            toolTip = MessageFormat.format(Resource.getString("COMPONENTS_BUTTON_GENERIC_TOOLTIP"), errString);
            break;
        }

        m_ComponentsButton.setToolTipText(toolTip);

        // The icon key is looked up relative to the runtime class of this tray, which may be a
        // subclass.
        Icon iconObject = Resource.getIcon(this.getClass(), icon);
        // Update Components button
        m_ComponentsButton.setIcon(iconObject);

    }

    /**
     * Returns true as soon as any drive-side minihub reports a current speed different from the
     * first one.
     */
    private boolean isDriveMinihubSpeedMismatched()
    {
        boolean miniHubSpeedMismatch = false;
        // The list comes from the storage array info without a tray argument, unlike the per-tray
        // lookups in updateTrayComponents. A mismatch found in this list marks this tray as well.
        MinihubInfo[] minihubInfoListTemp = m_ArrayFacade.getStorageArrayInfo().getDriveSideMinihubInfos();

        // Every entry is compared with the first, and fewer than two entries means no mismatch.
        // Example: speeds 2, 2, 4 stop at index 2 and return true.
        for (int i = 1; i < minihubInfoListTemp.length; i++)
        {
            if (minihubInfoListTemp[i].getCurrentSpeed().getValue() != minihubInfoListTemp[0].getCurrentSpeed().getValue())
            {
                miniHubSpeedMismatch = true;
                break;
            }
        }
        return miniHubSpeedMismatch;
    }
}
