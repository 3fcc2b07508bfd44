/*
 * Abstract Swing panel that shows one storage tray and the drives and controllers in its slots.
 * m_PhysicalObjects holds the PhysicalObject children; mouse and spacebar handlers change their
 * selection and then send SelectionEvents and LaunchPopupEvents to the registered listeners.
 * updatePhysicalObjects matches the array's drive and controller records to this tray's slots,
 * then calls updateTrayComponents, which checks the tray's fans, power supplies, ESMs and other
 * parts and sets the components button's icon and tool tip. The methods that read tray data need
 * setTrayInfo and m_ArrayFacade set first, and updateTrayComponents needs getComponentsButton to
 * have run.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.BatteryInfo;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.FanInfo;
import zaltevo.v0914api00.sam.jal.FreeExtentInfo;
import zaltevo.v0914api00.sam.jal.GbicInfo;
import zaltevo.v0914api00.sam.jal.MinihubInfo;
import zaltevo.v0914api00.sam.jal.PowerSupplyInfo;
import zaltevo.v0914api00.sam.jal.SfpInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.ThermalSensorInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.jal.UpsInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.profile.Profile;
import zaltevo.v0914api00.sam.util.LaunchPopupEvent;
import zaltevo.v0914api00.sam.util.LaunchPopupListener;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.sam.util.SelectionListener;
import zaltevo.v0914api00.symbol.TrayTechnologyType;
import zaltevo.v0914api00.symbol.TrayType;

import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;

public abstract class PhysicalTray extends JPanel {
    /**
     * Listeners are called in the order they were added; the add methods use contains, which
     * compares with equals, so adding the same listener twice keeps only one entry.
     */
    protected Vector m_SelectionListeners = new Vector(1);
    protected Vector m_PopupListeners = new Vector(0);
    /**
     * Every loop in this class casts each element to PhysicalObject, so any other kind of element
     * here throws ClassCastException on the first traversal.
     */
    protected Vector m_PhysicalObjects = new Vector(0);
    /**
     * Set only by getComponentsButton; updateTrayComponents dereferences it, so that method must
     * be called after the button has been created.
     */
    protected JButton m_ComponentsButton;
    /**
     * Non-null while a components dialog is open; ComponentsButtonListener opens a new one only
     * when this is null, and TrayComponentDialogListener resets it on close.
     */
    protected TrayComponentsDialog m_TrayComponentsDialog;
    /**
     * Used as the dialog owner and as the window whose cursor changes while the dialog is built;
     * it must be non-null before the components button is clicked.
     */
    protected Window m_Parent;

    /**
     * Indexed by zero-based slot number in updatePhysicalObjects, which expects at least
     * getNumDriveSlots() entries here and getNumControllerSlots() entries in the controller array.
     */
    protected PhysicalDrive m_PhysicalDrives[];
    protected PhysicalController m_PhysicalControllers[];
    protected int m_TrayType = 5;
    protected StorageArrayFacade m_ArrayFacade;
    protected TrayInfo m_TrayInfo;

    /**
     * Leaves every reference field null; the tray info, facade, button and slot arrays must be
     * supplied before the data-driven methods are used.
     */
    public PhysicalTray() {
        super();
    }

    public void addSelectionListener(SelectionListener listener) {
        if (!m_SelectionListeners.contains(listener)) {
            m_SelectionListeners.addElement(listener);
        }
    }

    public void removeSelectionListener(SelectionListener listener) {
        m_SelectionListeners.removeElement(listener);
    }

    public void addPopupListener(LaunchPopupListener listener) {
        if (!m_PopupListeners.contains(listener)) {
            m_PopupListeners.addElement(listener);
        }
    }

    public void removePopupListener(LaunchPopupListener listener) {
        m_PopupListeners.removeElement(listener);
    }

    /**
     * Only PhysicalController children are cleared; drive selections are untouched.
     */
    public void clearControllerSelections() {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject o = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            if (o instanceof PhysicalController) {
                o.clearSelections();
            }
        }
    }

    public void clearDriveSelections() {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject o = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            if (o instanceof PhysicalDrive) {
                o.clearSelections();
            }
        }
    }

    /**
     * Each showAssociations and clearAssociations overload forwards the call to every child in
     * list order and leaves the matching to the child.
     */
    public void showAssociations(VolumeInfo[] volumeInfos) {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject po = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            po.showAssociations(volumeInfos);
        }
    }

    public void showAssociations(FreeExtentInfo freeExtentInfo) {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject po = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            po.showAssociations(freeExtentInfo);
        }
    }

    public void showAssociations() {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject po = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            po.showAssociations();
        }
    }

    public void clearAssociations() {
        int i;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject po = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            po.clearAssociations();
        }
    }

    /**
     * Works in two passes: the first counts drives that are selected and have non-null DriveInfo,
     * the second fills an array of that exact size. Both passes use the same test, so the indices
     * match. Example: three drives, two selected but one with null info, give a one-element array.
     * With no selection the result is a zero-length array, never null.
     */
    public DriveInfo[] getSelectedDrives() {
        int i, j, selectedDrives = 0;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject o = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            if (o instanceof PhysicalDrive) {
                PhysicalDrive drive = (PhysicalDrive) o;
                if (drive.isSelected() &&
                        (drive.getDriveInfo() != null)) {
                    ++selectedDrives;
                }
            }
        }

        DriveInfo[] dlist = new DriveInfo[selectedDrives];
        j = 0;
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            PhysicalObject o = (PhysicalObject) m_PhysicalObjects.elementAt(
                    i);
            if (o instanceof PhysicalDrive) {
                PhysicalDrive drive = (PhysicalDrive) o;
                if (drive.isSelected() &&
                        (drive.getDriveInfo() != null)) {
                    dlist[j++] = drive.getDriveInfo();
                }
            }
        }

        return dlist;
    }

    /**
     * Always returns an empty array; a controller selection reaches listeners as the
     * SelectionEvent built in mouseClickController and keyClickController.
     */
    public ControllerInfo[] getSelectedControllers() {
        return new ControllerInfo[0];
    }

    /**
     * These getters read m_TrayInfo without a null check, so they throw NullPointerException until
     * setTrayInfo has been called.
     */
    public TrayType getTrayType() {
        return m_TrayInfo.getType();
    }

    public TrayTechnologyType getTrayTechnologyType() {
        return m_TrayInfo.getTrayTechnologyType();
    }

    public String getDriveTypeString() {
        // Technology value 2 selects the fibre string, 3 SATA and 4 PATA; any other value leaves
        // the empty string as the result.
        int trayTechnology = m_TrayInfo.getTrayTechnologyType().getValue();

        String driveTechnology = "";

        switch (trayTechnology) {
        case 2:
            driveTechnology = Resource.getString("PHYSICAL_DRIVE_TYPE_FIBRE");
            break;
        case 3:
            driveTechnology = Resource.getString("PHYSICAL_DRIVE_TYPE_SATA");
            break;
        case 4:
            driveTechnology = Resource.getString("PHYSICAL_DRIVE_TYPE_PATA");
            break;
		}         
        
        return driveTechnology;
    }

    
    public int getNumControllerSlots() {
        return m_TrayInfo.getNumControllerSlots();
    }

    public int getNumDriveSlots() {
        return m_TrayInfo.getNumDriveSlots();
    }

    /*
     * selectReason is passed to SelectionListener to help indicate which parts of the
     * User Interface may need to get updated due to the user selection.
     */
    protected void postDriveSelectionEvent(int selectReason) {
        // If nothing is selected and the reason is not 14, listeners get the (1000, 101) event
        // instead of a drive list. Reason 14 is the control-click path, so a control-click that
        // deselects the last drive still sends an empty drive array with reason 14.
        int i;
        DriveInfo[] drives = getSelectedDrives();
        SelectionEvent se;
        if ((drives.length <= 0) &&
                (selectReason != 14)) {
            se = new SelectionEvent(this, 1000, 101);
        } else {
            se = new SelectionEvent(this, drives, selectReason);
        }

        // Listeners run synchronously on the calling thread, one after another, before this method
        // returns.
        for (i = 0; i < m_SelectionListeners.size(); i++) {
            SelectionListener l = (SelectionListener) m_SelectionListeners
                    .elementAt(i);

            l.actionPerformed(se);
        }
    }

    /**
     * A right-click or popup trigger on a controller that is already selected skips the toggle, so
     * the selection stays and only the popup is launched. Any other press toggles the controller,
     * clears every other child and notifies listeners.
     */
    protected void mouseClickController(MouseEvent me,
                                        PhysicalController controller) {
        int i;
        boolean update = true;

        PhysicalController thisController = controller;

        // The BUTTON3 mask is tested as well, because isPopupTrigger is true on press on some
        // platforms and on release on others, and this handler runs on press.
        if (me.isPopupTrigger() ||
                ((me.getModifiers() & InputEvent.BUTTON3_MASK) ==
                InputEvent.BUTTON3_MASK)) {
            if (thisController.isSelected()) {
                update = false;
            }
        }

        // handle selection
        if (update) {
            thisController.toggleSelection();
            // Records the state just set. After each listener returns, the controller is toggled
            // back if a listener changed its selection, so listener side effects cannot undo the
            // user's click.
            boolean fakeToggle = thisController.isSelected();
            ControllerInfo ci = thisController.getControllerInfo();

            // clear old selections
            for (i = 0; i < m_PhysicalObjects.size(); i++) {
                PhysicalObject o = (PhysicalObject) m_PhysicalObjects.
                        elementAt(i);
                // Every other child, drives included, is cleared, so a controller selection is
                // always exclusive.
                if (o != thisController) {
                    o.clearSelections();
                }
            }

            SelectionEvent se;
            if (thisController.isSelected()) {
                se = new SelectionEvent(this, ci);
            } else {
                se = new SelectionEvent(this, 1000, 101);
			}

            for (i = 0; i < m_SelectionListeners.size(); i++) {
                SelectionListener l = (SelectionListener) m_SelectionListeners
                        .elementAt(i);

                l.actionPerformed(se);

                // make sure we keep the selections as-is here
                if (fakeToggle != thisController.isSelected()) {
                    thisController.toggleSelection();
                }
            }
        }

        // Runs after the selection step. Example: a right-click on an unselected controller first
        // selects it (update stays true), then this block launches a type 3 popup for it.
        if (me.isPopupTrigger() ||
                ((me.getModifiers() & InputEvent.BUTTON3_MASK) ==
                InputEvent.BUTTON3_MASK)) {
            if (thisController.isSelected()) {
                LaunchPopupEvent lpe = new LaunchPopupEvent(thisController,
                        me.getX(), me.getY(), 3);

                for (i = 0; i < m_PopupListeners.size(); i++) {
                    LaunchPopupListener pl = (LaunchPopupListener)
                            m_PopupListeners.elementAt(i);
                    pl.performPopup(lpe);
                }

            }
        }
    }

    /*
     * 	keyClickDrive() and keyClickController() are needed because the Spacebar key can be used to set selection or cancel selection
     * 	instead of using the MouseEvent.
     */

    protected void keyClickDrive(PhysicalDrive drive, boolean pControlKey) {
        // Without the control key the selection is exclusive and sent with reason 3; with it, only
        // this drive toggles and reason 14 is sent. Either way the drive's new state is restored
        // if a listener changed it.
        boolean fakeToggle;

        PhysicalDrive thisDrive = drive;

        thisDrive.toggleSelection();
        fakeToggle = thisDrive.isSelected();

        if (!pControlKey) {
            // clear old selections
            clearSelectionsExcept(thisDrive);
            //select drive
            postDriveSelectionEvent(3);

        } else {
            // Other selections are kept, so postDriveSelectionEvent reports every selected drive,
            // not only this one.
            postDriveSelectionEvent(14);
        }
        // make sure we keep the selections as-is here
        if (fakeToggle != thisDrive.isSelected())
        { thisDrive.toggleSelection();
        }
    }

    /**
     * Follows the same path as the selection step of mouseClickController, but always toggles and
     * never launches a popup, since a key press has no popup trigger.
     */
    protected void keyClickController(PhysicalController controller) {
        int i;
        boolean fakeToggle;
        boolean update = true;

        PhysicalController thisController = controller;

        thisController.toggleSelection();
        fakeToggle = thisController.isSelected();
        ControllerInfo ci = thisController.getControllerInfo();

        if (update) {
            // clear old selections
            for (i = 0; i < m_PhysicalObjects.size(); i++) {
                PhysicalObject o = (PhysicalObject) m_PhysicalObjects.
                        elementAt(i);
                if (o != thisController) {
                    o.clearSelections();
                }
            }

            SelectionEvent se;
            if (thisController.isSelected()) {
                se = new SelectionEvent(this, ci);
            } else {
                se = new SelectionEvent(this, 1000, 101);
			}

            for (i = 0; i < m_SelectionListeners.size(); i++) {
                SelectionListener l = (SelectionListener) m_SelectionListeners
                        .elementAt(i);
                l.actionPerformed(se);
                // make sure we keep the selections as-is here
                if (fakeToggle != thisController.isSelected()) {
                    thisController.toggleSelection();
                }
            }
        }
    }

    /**
     * Drive version of the mouse handler: control-click adds or removes one drive from a
     * multi-selection, a plain click makes the selection exclusive, and a right-click on a
     * selected drive only opens the popup.
     */
    protected void mouseClickDrive(MouseEvent me, PhysicalDrive drive) {
        int i;
        boolean update = true;

        PhysicalDrive thisDrive = drive;

        if (me.isPopupTrigger() ||
                ((me.getModifiers() & InputEvent.BUTTON3_MASK) ==
                InputEvent.BUTTON3_MASK)) {
            if (thisDrive.isSelected()) {
                update = false;
            }
        }

        if (update) {
            int lastSelectReason;
            boolean fakeToggle;

            // Control-click toggles only this drive; the other drives keep their state and
            // listeners receive every selected drive with reason 14.
            if ((me.getModifiers() & InputEvent.CTRL_MASK) ==
                    InputEvent.CTRL_MASK) {
                thisDrive.toggleSelection();
                fakeToggle = thisDrive.isSelected();
                lastSelectReason = 14;
                postDriveSelectionEvent(lastSelectReason);

            } else {
                // Toggling before clearing matters: clearSelectionsExcept skips this drive, so its
                // new state survives. Example: A is selected and B is clicked, so B becomes
                // selected, A is cleared and the event lists [B]; clicking B again then deselects
                // it, the list is empty and the (1000, 101) event is sent.
                thisDrive.toggleSelection();
                fakeToggle = thisDrive.isSelected();
                lastSelectReason = 3;
                // clear old selections
                clearSelectionsExcept(thisDrive);

                postDriveSelectionEvent(lastSelectReason);

            }

            // make sure we keep the selections as-is here
            if (fakeToggle != thisDrive.isSelected()) {
                // Restores the state recorded after the toggle in case a listener cleared or
                // flipped this drive.
                thisDrive.toggleSelection();
            }
        }

        if (me.isPopupTrigger() ||
                ((me.getModifiers() & InputEvent.BUTTON3_MASK) ==
                InputEvent.BUTTON3_MASK)) {
            if (thisDrive.isSelected()) {
                DriveInfo driveInfo = thisDrive.getDriveInfo();

                if (null == driveInfo) {
                } else {
                }

                // Type 2 marks a drive popup, while controllers use type 3; the event goes out
                // whether or not the drive has DriveInfo.
                LaunchPopupEvent lpe = new LaunchPopupEvent(thisDrive,
                        me.getX(), me.getY(), 2);
                for (i = 0; i < m_PopupListeners.size(); i++) {
                    LaunchPopupListener pl = (LaunchPopupListener)
                            m_PopupListeners.elementAt(i);
                    pl.performPopup(lpe);
                }
            }
        }
    }

    /**
     * Clears controllers too, not only drives, so a plain drive click also drops any controller
     * selection.
     */
    protected void clearSelectionsExcept(PhysicalDrive thisDrive) {
        PhysicalObject o;
        int i;

        // clear old selections
        for (i = 0; i < m_PhysicalObjects.size(); i++) {
            o = (PhysicalObject) m_PhysicalObjects.elementAt(i);
            if (o != thisDrive) {
                o.clearSelections();
            }
        }
    }

    /*
      This method allows the visual attributes of a PhysicalTray to change
      based on the  Drive or Controller info change.
     */
    public void updatePhysicalObjects() {
        // For each zero-based drive slot i, scans all of the array's drives for one whose tray
        // reference equals this tray's and whose one-based slot minus one equals i; the first
        // match wins. Example: a drive reporting slot 1 lands in m_PhysicalDrives[0]. A slot with
        // no match is updated with null.
        int i, j;
        StorageArrayInfo info = m_ArrayFacade.getStorageArrayInfo();

        DriveInfo[] dInfos = info.getDriveInfos();
        for (i = 0; i < m_TrayInfo.getNumDriveSlots(); i++) {
            DriveInfo di = null;

            for (j = 0; j < dInfos.length; j++) {
                // Tray references are compared with equals, so drives from other trays with the
                // same slot number are skipped.
                if (m_TrayInfo.getReference()
                        .equals(dInfos[j].getPhysicalLocation().getTrayRef())) {
                    int slot = dInfos[j].getPhysicalLocation().getSlot();
                    --slot;

                    if (slot == i) {
                        di = dInfos[j];
                        break;
                    }
                }
            }

            // if no info was found, the drive is updated with null
            m_PhysicalDrives[i].updateObject(di);
            // Logged at trace level 9 once per slot, whether or not a drive was found.
            Trace.println(9,
                          "PhyiscalTray - updating drive in slot " +
                          Integer.toString(i));
        }

        ControllerInfo[] cInfos = info.getControllerInfos();
        // Same matching as the drive loop, over the controller records and m_PhysicalControllers.
        for (i = 0; i < m_TrayInfo.getNumControllerSlots(); i++) {
            ControllerInfo ci = null;

            for (j = 0; j < cInfos.length; j++) {
                if (m_TrayInfo.getReference()
                        .equals(cInfos[j].getPhysicalLocation().getTrayRef())) {
                    int slot = cInfos[j].getPhysicalLocation().getSlot();
                    --slot;

                    if (slot == i) {
                        ci = cInfos[j];
                        break;
                    }
                }
            }

            // if no info was found, the controller is updated with null
            m_PhysicalControllers[i].updateObject(ci);
            Trace.println(9, "PhyiscalTray - updating controller "
                          + "in slot " + Integer.toString(i));
        }

        // The component status is refreshed after the slots, which requires m_ComponentsButton to
        // exist.
        updateTrayComponents();
    }

    public int getTrayId() {
        return m_TrayInfo.getTrayId();
    }

    public void setTrayInfo(TrayInfo tinfo) {
        m_TrayInfo = tinfo;
    }

    /*
     * Check the status of all the sub-components of this tray and update the
     * tray component button icon and tool tip text to reflect the changes.
     * If all components are OK the button shows the optimal icon, otherwise
     * it shows the failed icon. The tool tip text depends on the tray type.
     */
    public void updateTrayComponents() {
        // Starts at OPTIMAL and the optimal icon; each check below can only switch to the
        // needs-attention text and the failed icon, never back, so any single problem marks the
        // whole tray.
        String status; // Status to toolTip
        String status_attention =
                SamResource.getString("NEEDS_ATTENTION_TOOLTIP");
        String iconName = "ICON_COMPONENTS_BUTTON_OPTIMAL";
        String iconNameFailed = "ICON_COMPONENTS_BUTTON_FAILED";

        boolean is_up = true;

        status = Resource.getString("OPTIMAL");

        // The speed check looks at the array's drive-side minihubs as a whole, not only this
        // tray's, so a mismatch anywhere marks this tray as needing attention.
        if (true == m_TrayInfo.getTrayIDMismatch() ||
            true == m_TrayInfo.getTrayIDConflict() ||
            true == isDriveMinihubSpeedMismatched()) {
            status = status_attention;
            iconName = iconNameFailed;
        }
        
        if(m_TrayInfo.getEsmVersionMismatch() ||
        	m_TrayInfo.getEsmMiswire())
        {
        	status = status_attention;
            iconName = iconNameFailed;
        }

        // Each component list is fetched through a separate getStorageArrayInfo call and filtered
        // to this tray.
        FanInfo[] fans = m_ArrayFacade.getStorageArrayInfo().getFanInfosForTray(
                m_TrayInfo);
        BatteryInfo[] batteries = m_ArrayFacade.getStorageArrayInfo().
                                  getBatteryInfosForTray(m_TrayInfo);
        PowerSupplyInfo[] psus = m_ArrayFacade.getStorageArrayInfo().
                                 getPowerSupplyInfosForTray(m_TrayInfo);
        ThermalSensorInfo[] sensors = m_ArrayFacade.getStorageArrayInfo().
                                      getThermalSensorInfosForTray(m_TrayInfo);
        EsmInfo[] esms = m_ArrayFacade.getStorageArrayInfo().getEsmInfosForTray(
                m_TrayInfo);
        UpsInfo[] upss = m_ArrayFacade.getStorageArrayInfo().getUpsInfosForTray(
                m_TrayInfo);

        MinihubInfo[] minis
                = m_ArrayFacade.getStorageArrayInfo().
                  getAllMinihubInfosForTray(m_TrayInfo);
        
        GbicInfo[] gbics = m_ArrayFacade.getStorageArrayInfo().getGbicInfosForTray(
        		m_TrayInfo);
        SfpInfo[] sfps = m_ArrayFacade.getStorageArrayInfo().getSfpInfosForTray(
        		m_TrayInfo);

        // loop thru components to check their status
        for (int i = 0; (is_up == true) && i < fans.length; i++) {
            if (fans[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        // Batteries are the one exception: status values 1, 2 and 7 all count as up.
        for (int i = 0; (is_up == true) && i < batteries.length; i++) {
            if (batteries[i].getStatus().getValue() != 1 &&
                batteries[i].getStatus().getValue() != 2 &&
                batteries[i].getStatus().getValue() != 7) {
                is_up = false;
                break;
            }
        }

        for (int i = 0; (is_up == true) && i < psus.length; i++) {
            if (psus[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        for (int i = 0; (is_up == true) && i < sensors.length; i++) {
            if (sensors[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        // An ESM fails on any status other than 1, or when it reports non-redundant access even
        // with status 1.
        for (int i = 0; (is_up == true) && i < esms.length; i++) {
            if ((esms[i].getStatus().getValue() != 1) ||
                ((esms[i].getNonRedundantAccess() == true) ||
                 (esms[i].getStatus().getValue() == 6))) {
                is_up = false;
                break;
            }
        }

        for (int i = 0; (is_up == true) && i < upss.length; i++) {
            if (upss[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        for (int i = 0; (is_up == true) && i < minis.length; i++) {
            if (minis[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        for (int i = 0; (is_up == true) && i < gbics.length; i++) {
            if (gbics[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }
        for (int i = 0; (is_up == true) && i < sfps.length; i++) {
            if (sfps[i].getStatus().getValue() != 1) {
                is_up = false;
                break;
            }
        }

        // if any component failures
        if (is_up == false) {
            status = status_attention;
            iconName = iconNameFailed;
        }

        // if the tray label is valid and it has a non-redundant access failure, label it needs attention
        if (Profile.isTrayLabelValid(m_TrayInfo,
                                     m_ArrayFacade.getStorageArrayInfo()) &&
            m_TrayInfo.getNonRedundantAccess()) {

            status = status_attention;
            iconName = iconNameFailed;
        }

        // Now use the status just obtained in displayed tool tip
        Object[] objs = new Object[1];
        objs[0] = status;

        String toolTipText;
        // Tray type values 1, 3, 7, 8 and 9 use the controller tool tip pattern, 2 and 6 the drive
        // pattern, and any other value the generic pattern.
        switch (m_TrayInfo.getType().getValue()) {
        case 1:
        case 3:
        case 7:
        case 8:
        case 9:
            toolTipText = MessageFormat.format(Resource.getString(
                    "COMPONENTS_BUTTON_CONTROLLER_TOOLTIP"), objs);
            break;
        case 2:
        case 6:
            toolTipText = MessageFormat.format(Resource.getString(
                    "COMPONENTS_BUTTON_DRIVE_TOOLTIP"), objs);
            break;
        default:
            toolTipText = MessageFormat.format(Resource.getString(
                    "COMPONENTS_BUTTON_GENERIC_TOOLTIP"), objs);
        }
        m_ComponentsButton.setToolTipText(toolTipText);
        // The icon is looked up through the runtime class, so resources resolve relative to the
        // concrete subclass.
        Icon icon2 = Resource.getIcon(this.getClass(), iconName);
        m_ComponentsButton.setIcon(icon2);
    }

    /**
     * Compares the current speed of each drive-side minihub with the first one and stops at the
     * first difference. Example: speeds [a, a, b] return true at index 2. With zero or one minihub
     * the loop does not run and the result is false.
     */
    private boolean isDriveMinihubSpeedMismatched() {
        boolean is_speed_mismatched = false;
        MinihubInfo[] driveSideMinis = m_ArrayFacade.getStorageArrayInfo().
                                       getDriveSideMinihubInfos();

        // leave the first one out and compare it with the rest
        for (int i = 1; i < driveSideMinis.length; i++) {
            if (driveSideMinis[i].getCurrentSpeed().getValue() !=
                driveSideMinis[0].getCurrentSpeed().getValue()) {
                is_speed_mismatched = true;
                break;
            }
        }
        return is_speed_mismatched;
    }

    protected Icon getTrayTechnologyTypeIcon() {
        // Uses the same value mapping as getDriveTypeString; for values other than 2, 3 and 4 the
        // result is null.
        int trayTechnology = m_TrayInfo.getTrayTechnologyType().getValue();
        Icon trayTechnologyTypeIcon = null;
        switch (trayTechnology) {
        case 2:
            trayTechnologyTypeIcon = Resource.getIcon(getClass(),
                    "ICON_TRAY_TECHNOLOGY_FIBRE");
            break;
        case 3:
            trayTechnologyTypeIcon = Resource.getIcon(getClass(),
                    "ICON_TRAY_TECHNOLOGY_SATA");
            break;
        case 4:
            trayTechnologyTypeIcon = Resource.getIcon(getClass(),
                    "ICON_TRAY_TECHNOLOGY_PATA");
            break;
		}         
        
        return trayTechnologyTypeIcon;
    }

    /**
     * Each call builds a new button and overwrites m_ComponentsButton, so later status updates and
     * the source check in ComponentsButtonListener apply only to the most recent button.
     */
    protected JButton getComponentsButton() {
        Icon icon = null;
        icon = Resource.getIcon(this.getClass(),
                                "ICON_COMPONENTS_BUTTON_OPTIMAL");
        m_ComponentsButton = new JButton();
        m_ComponentsButton.setOpaque(true);
        m_ComponentsButton.setFocusPainted(true);
        m_ComponentsButton.setIcon(icon);
        m_ComponentsButton.setText("View");
        m_ComponentsButton.setMargin(new Insets(1, 1, 1, 1));
        m_ComponentsButton.addActionListener(new ComponentsButtonListener());
        return m_ComponentsButton;
    }

    /**
     * Opens at most one components dialog at a time, showing the wait cursor on the parent while
     * the dialog is built and shown.
     */
    class ComponentsButtonListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            Cursor cursor = m_Parent.getCursor();

            if (m_ComponentsButton == e.getSource() &&
                m_TrayComponentsDialog == null) {
                m_Parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                m_TrayComponentsDialog = new TrayComponentsDialog(
                        m_Parent, m_ArrayFacade, m_TrayInfo);
                m_TrayComponentsDialog.setVisible(true);

                // Clear m_TrayComponentsDialog once the dialog is closed so a new one can be opened.
                m_TrayComponentsDialog.addWindowListener(
                        new TrayComponentDialogListener(PhysicalTray.this));
                // Puts back the cursor saved at entry, not a default one, so a custom parent
                // cursor is kept.
                m_Parent.setCursor(cursor);

            }

        }
    }

	/**
	 * Static, so it holds the tray through an explicit reference; windowClosed fires only once the
	 * dialog is disposed, and clearing the field lets the next click open a fresh dialog.
	 */
	static class TrayComponentDialogListener extends WindowAdapter {

    	private final PhysicalTray tray;

    	TrayComponentDialogListener(PhysicalTray tray) {
    		this.tray = tray;
    	}

		public void windowClosed(WindowEvent e) {
			tray.m_TrayComponentsDialog = null;
		}

	}

	/**
	 * Spacebar action with control held: passes true, so the drive toggles without clearing other
	 * selections.
	 */
	class KeyListenerDriveSpacebarControl implements ActionListener {
        PhysicalDrive m_Drive;

        public KeyListenerDriveSpacebarControl(PhysicalDrive _drive) {
            m_Drive = _drive;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickDrive(m_Drive, true /*control key*/);
        }
    }

    /**
     * Plain spacebar action: passes false, so the drive's selection becomes exclusive.
     */
    class KeyListenerDriveSpacebar implements ActionListener {
        PhysicalDrive m_Drive;

        public KeyListenerDriveSpacebar(PhysicalDrive _drive) {
            m_Drive = _drive;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickDrive(m_Drive, false /*control key*/);
        }
    }

    /**
     * Spacebar action for a controller; controller selection is always exclusive, so there is no
     * control-key variant.
     */
    class KeyListenerControllerSpacebar implements ActionListener {
        PhysicalController m_Controller;

        public KeyListenerControllerSpacebar(PhysicalController _controller) {
            m_Controller = _controller;
        }

        public void actionPerformed(ActionEvent e) {
            keyClickController(m_Controller);
        }
    }

    /**
     * Reacts on mousePressed rather than mouseClicked, so selection changes as soon as the button
     * goes down, which is where the popup trigger check in mouseClickDrive runs.
     */
    static class DriveMouseListener extends MouseAdapter {
    	private final PhysicalTray tray;
        PhysicalDrive m_Drive;

        public DriveMouseListener(PhysicalTray tray, PhysicalDrive _drive) {
        	this.tray = tray;
            m_Drive = _drive;
        }

        public void mousePressed(MouseEvent e) {
            tray.mouseClickDrive(e, m_Drive);
        }
    }

    /**
     * Controller counterpart of DriveMouseListener, forwarding each press to mouseClickController
     * on the tray it was built with.
     */
    static class ControllerMouseListener extends MouseAdapter {
    	private final PhysicalTray tray;
        PhysicalController m_Controller;

        public ControllerMouseListener(PhysicalTray tray, PhysicalController _controller) {
        	this.tray = tray;
            m_Controller = _controller;
        }

        public void mousePressed(MouseEvent e) {
            tray.mouseClickController(e, m_Controller);
        }
    }

}
