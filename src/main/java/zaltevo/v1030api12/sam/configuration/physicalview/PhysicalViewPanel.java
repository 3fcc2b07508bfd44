/*
 * Builds a Swing panel that stacks one component per tray of a storage array, keeps that stack in
 * step with the facade's tray list and saved tray order, and relays selections from the trays to
 * registered listeners. updatePhysicalView drives each refresh: it reuses or rebuilds tray
 * components, reapplies the last association (volumes, free extent or drive type) using fresh info
 * objects, swaps stale drive and controller objects in the last selection event, then resends that
 * event. Trays report selections through one shared inner listener, which clears other selections
 * and posts a combined event. When the tray order on the array differs from what is shown, a
 * background thread writes the shown order back through the facade.
 */
package zaltevo.v1030api12.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.DriveInfo;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.TrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.LaunchPopupListener;
import zaltevo.v1030api12.sam.util.SelectionEvent;
import zaltevo.v1030api12.sam.util.SelectionListener;
import zaltevo.v1030api12.symbol.PhysicalDriveType;
import zaltevo.v1030api12.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PhysicalViewPanel extends JPanel
{
    /**
     * Source of every array snapshot; the refresh methods call getStorageArrayInfo on it each time
     * rather than reading a stored one.
     */
    StorageArrayFacade m_Facade;
    StorageArrayInfo m_StorageArrayInfo;
    GenericTray m_Tray = null;
    /**
     * Tray components in display order; index i is row i of m_TopPanel's grid and, during a
     * refresh, slot i of m_TraysActive.
     */
    Vector m_Trays = new Vector(1);
    /**
     * Boolean flags parallel to m_Trays, filled only inside updatePhysicalViewPanel to mark which
     * components were reused or created; emptied at the end of each refresh.
     */
    Vector m_TraysActive = new Vector(1);
    Window m_Parent = null;
    /**
     * One listener instance shared by every tray, so dispose can detach the same object from each.
     */
    TraySelectionListener m_TrayListener = new TraySelectionListener();
    boolean m_UpdateTrayPositionList = false;
    int m_TrayCount = 0;
    /**
     * Set by clearAllAssociations so updateAssociations reapplies nothing; each showAssociations
     * overload resets it.
     */
    boolean m_LastCallWasClearAssocations = false;

    /**
     * Grid holding the trays, one per row, placed at the west of the north area so it keeps its
     * preferred width.
     */
    JPanel m_TopPanel = new JPanel();
    /**
     * Last event sent to listeners; updatePhysicalView refreshes its objects and resends it.
     */
    SelectionEvent m_LastSelectionEvent = null;
    /**
     * Remembered association state; updateAssociations checks volumes, then free extent, then
     * m_Unconfigured, and reapplies only the first that is non-null.
     */
    VolumeInfo[] m_VolumeInfos = null;
    FreeExtentInfo m_FreeExtentInfo = null;
    Integer m_Unconfigured = null;
    LaunchPopupListener m_PopupMenuListener;

    Vector m_SelectionListeners = new Vector(1);
    /**
     * Drive type last shown; showAssociations(PhysicalDriveType) replaces this default instance.
     */
    PhysicalDriveType m_PhysicalDriveType = new PhysicalDriveType();

    /**
     * The first refresh runs here, before any listener can be added, so it posts no selection
     * event and gives trays no popup listener, though it may start a tray-order write.
     */
    public PhysicalViewPanel(Window parent, StorageArrayFacade facade)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        // set true when the stored tray positions need rewriting; cleared after a successful write
        m_UpdateTrayPositionList = false;
        setBackground(UIManager.getColor("window"));
        setLayout(new BorderLayout());
        JPanel tp = new JPanel();
        tp.setLayout(new BorderLayout());
        tp.setOpaque(false);

        m_TopPanel = new JPanel();
        m_TopPanel.setLayout(new GridBagLayout());
        m_TopPanel.setOpaque(false);
        tp.add("West", m_TopPanel);
        add("North", tp);

        updatePhysicalView();
    }

    /**
     * Ignores null and already registered listeners, so each listener gets one call per event.
     */
    public void addSelectionListener(SelectionListener listener)
    {
        if (null == listener)
        {
            return;
        }
        else if (!m_SelectionListeners.contains(listener))
        {
            m_SelectionListeners.addElement(listener);
        }
    }

    public void removeSelectionListener(SelectionListener listener)
    {
        m_SelectionListeners.removeElement(listener);
    }

    /**
     * Reconciles tray components with the array in three passes: trays named in the saved position
     * list, in that order; then trays missing from it, sorted; then removal of components no pass
     * marked active. Example: saved order [5, 2] with trays 2, 5 and 7 present puts 5 and 2 in
     * slots 0 and 1, appends 7 after them and sets the rewrite flag.
     */
    void updatePhysicalViewPanel()
    {
        int numberActiveTrays = 0;
        // Every existing component starts inactive; addTray sets its slot to true when it is
        // reused or created.
        m_TraysActive.removeAllElements();
        for (int i = 0; i < m_Trays.size(); i++)
        {
            m_TraysActive.addElement(new Boolean(false));
        }
        TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
        ArrayList trayInfosList = new ArrayList(trayInfos.length);
        for (int i = 0; i < trayInfos.length; i++)
        {
            trayInfosList.add(trayInfos[i]);
        }
        TrayPosition[] trayPositionArray = m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();
        // A saved list whose length differs from the tray set is out of date; an empty list does
        // not set the flag here, but the leftover loop below does when trays exist.
        if ((trayInfos.length != trayPositionArray.length) && (trayPositionArray.length != 0))
        {
            m_UpdateTrayPositionList = true;
        }
        // getTrayInfo removes each matched entry from trayInfosList, so after this loop the list
        // holds only trays absent from the saved order.
        for (int i = 0; i < trayPositionArray.length; i++)
        {
            TrayInfo ti = getTrayInfo(trayPositionArray[i], trayInfosList);
            if (ti == null)
            {
                m_UpdateTrayPositionList = true;
            }
            else
            {
                addTray(ti, i);
                // Ends one past the last matched saved position, which is where leftover trays
                // start.
                numberActiveTrays = i + 1;
            }
        }
        // trays with controller slots sort before the others
        class TrayInfoComparator implements Comparator
        {
            public int compare(Object a, Object b)
            {
                TrayInfo aInfo = (TrayInfo) a;
                TrayInfo bInfo = (TrayInfo) b;
                if (aInfo.getNumControllerSlots() > 0 && bInfo.getNumControllerSlots() <= 0)
                {
                    return -1;
                }
                else if (bInfo.getNumControllerSlots() > 0 && aInfo.getNumControllerSlots() <= 0)
                {
                    return 1;
                }
                return aInfo.compareTo(bInfo);
            }
        }
        ;
        Collections.sort(trayInfosList, new TrayInfoComparator());

        // Each leftover tray is appended after the saved ones and forces a position write.
        while (!trayInfosList.isEmpty())
        {
            m_UpdateTrayPositionList = true;
            TrayInfo trayInfo = (TrayInfo) trayInfosList.get(0);
            addTray(trayInfo, numberActiveTrays);
            trayInfosList.remove(0);
            numberActiveTrays++;
        }
        // i-- rechecks the slot that shifted into the current index after a removal.
        for (int i = 0; i < m_TraysActive.size(); i++)
        {
            boolean isActive = ((Boolean) m_TraysActive.elementAt(i)).booleanValue();
            if (!isActive)
            {
                m_TopPanel.remove((PhysicalTray) m_Trays.elementAt(i));
                m_Trays.removeElementAt(i);
                m_TraysActive.removeElementAt(i);
                revalidate();
                i--;
            }
        }
        // Cleared so the flag list is only meaningful inside a refresh.
        m_TraysActive.removeAllElements();
        if (m_UpdateTrayPositionList)
        {
            // The order is read from the components as now displayed, so the written order matches
            // the screen.
            TrayPosition[] tp = new TrayPosition[m_Trays.size()];
            for (int i = 0; i < m_Trays.size(); i++)
            {
                tp[i] = new TrayPosition();
                tp[i].setTrayId(((PhysicalTray) m_Trays.elementAt(i)).getTrayId());
            }
            // The facade call runs on its own thread so the refresh does not wait for it; the flag
            // is cleared there, and only on success.
            new UpdateTrayPos(tp).start();
        }
    }

    /**
     * Reuses the component at locationIndex when it holds an equal tray, refreshing it in place;
     * otherwise drops it and every later component and appends a new one. New components always go
     * to the end of m_Trays, so index and screen row agree only when slots are filled in ascending
     * order.
     */
    void addTray(TrayInfo trayInfo, final int locationIndex)
    {
        boolean needToAdd = false;
        if (m_Trays.size() > locationIndex)
        {
            if (trayInfo.equals(((PhysicalTray) m_Trays.elementAt(locationIndex)).getTrayInfo()))
            {
                ((PhysicalTray) m_Trays.elementAt(locationIndex)).setTrayInfo(trayInfo);
                ((PhysicalTray) m_Trays.elementAt(locationIndex)).updatePhysicalObjects();
                // Replaces the flag in place so the flag list stays aligned with m_Trays.
                m_TraysActive.removeElementAt(locationIndex);
                m_TraysActive.insertElementAt(new Boolean(true), locationIndex);
            }
            else
            {
                Trace.println(9, "PhysicalViewPanel - Tray id does not match tray id at position " + locationIndex);
                m_UpdateTrayPositionList = true;
                // Dropping the whole tail stops later slots from being compared with components
                // now out of order; the rest of the refresh appends fresh ones.
                removeTraysStartAt(locationIndex);
                needToAdd = true;
            }
        }
        else
        {
            needToAdd = true;
        }
        if (needToAdd)
        {
            PhysicalTray tray = null;
            // Type values 3 and 8 always get a front-and-back component, 10 and 11 only when the
            // tray has controller slots, and every other value a generic one.
            switch (trayInfo.getType().getValue())
            {
                case 3:
                    tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
                    break;
                case 8:
                    tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
                    break;
                case 10:
                    if (trayInfo.getNumControllerSlots() > 0)
                    {
                        tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
                    }
                    else
                    {
                        tray = new GenericTray(m_Parent, m_Facade, trayInfo);
                    }
                    break;
                case 11:
                    if (trayInfo.getNumControllerSlots() > 0)
                    {
                        tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
                    }
                    else
                    {
                        tray = new GenericTray(m_Parent, m_Facade, trayInfo);
                    }
                    break;
                default:
                    tray = new GenericTray(m_Parent, m_Facade, trayInfo);
                    break;
            }
            // Filled before being added so its parts exist when the grid lays it out.
            tray.populateTray();
            GridBagConstraints c1 = new GridBagConstraints();
            c1.gridx = GridBagConstraints.RELATIVE;
            c1.gridy = GridBagConstraints.RELATIVE;
            c1.weightx = 1;
            c1.weighty = 0;
            c1.fill = GridBagConstraints.HORIZONTAL;
            c1.anchor = GridBagConstraints.NORTHWEST;
            // REMAINDER ends the grid row, so each tray gets a row of its own, stretched
            // horizontally with 2-pixel vertical and 4-pixel horizontal insets.
            c1.gridwidth = GridBagConstraints.REMAINDER;
            c1.insets = new Insets(2, 4, 2, 4);
            ((GridBagLayout) m_TopPanel.getLayout()).setConstraints(tray, c1);

            m_TopPanel.add(tray);
            // New trays get the shared selection listener and the current popup listener, if any,
            // like the trays created before them.
            tray.addSelectionListener(m_TrayListener);
            if (m_PopupMenuListener != null)
            {
                tray.addPopupListener(m_PopupMenuListener);
            }
            m_Trays.addElement(tray);
            // Appended together with the component so both lists keep the same length.
            m_TraysActive.addElement(new Boolean(true));
            m_TrayCount++;
        }
    }

    /**
     * Always removes at the same index because each removal shifts the rest down; stops once the
     * list is no longer than locationIndex.
     */
    void removeTraysStartAt(final int locationIndex)
    {
        while (m_Trays.size() > locationIndex)
        {
            m_TopPanel.remove((PhysicalTray) m_Trays.elementAt(locationIndex));
            m_Trays.removeElementAt(locationIndex);
            m_TraysActive.removeElementAt(locationIndex);
            revalidate();
            m_TrayCount--;
        }
    }

    /**
     * Returns the first info whose id matches the position and removes it from the list, so a tray
     * id repeated in the saved order matches only once; returns null when none matches.
     */
    TrayInfo getTrayInfo(TrayPosition tp, ArrayList trayInfoList)
    {
        TrayInfo rv = null;
        for (int i = 0; i < trayInfoList.size(); i++)
        {
            TrayInfo ti = (TrayInfo) trayInfoList.get(i);
            if (ti.getTrayId() == tp.getTrayId())
            {
                rv = ti;
                trayInfoList.remove(i);
                break;
            }
        }
        return rv;
    }

    /**
     * Only one popup listener is stored; a new one replaces the stored reference and is attached
     * to every current tray, and trays created later get only the newest.
     */
    public void addPopupMenuListener(LaunchPopupListener pml)
    {
        m_PopupMenuListener = pml;
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).addPopupListener(m_PopupMenuListener);
            }
        }
    }

    /**
     * Detaches pml from every tray even when it is not the stored listener, but forgets the stored
     * one only when they are the same object.
     */
    public void removePopupMenuListener(LaunchPopupListener pml)
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).removePopupListener(pml);
            }
        }
        if (pml == m_PopupMenuListener)
        {
            m_PopupMenuListener = null;
        }
    }

    public void clearAllSelections()
    {
        clearControllerSelections();
        clearDriveSelections();
    }

    /**
     * Dispatches on the type of the first element only; in the volume case every element is cast,
     * so a mixed array throws ClassCastException. Null, empty and unrecognized arrays are ignored.
     */
    public void showAssociations(Object[] oArray)
    {
        if (oArray == null || oArray.length < 1)
        {
            return;
        }
        if (oArray[0] instanceof FreeExtentInfo)
        {
            showAssociations((FreeExtentInfo) oArray[0]);
        }
        else if (oArray[0] instanceof PhysicalDriveType)
        {
            showAssociations((PhysicalDriveType) oArray[0]);
        }
        else if (JALUtil.isVolumeInfo(oArray[0]))
        {
            VolumeInfo[] vi = new VolumeInfo[oArray.length];
            for (int i = 0; i < oArray.length; i++)
            {
                vi[i] = (VolumeInfo) oArray[i];
            }
            showAssociations(vi);
        }
    }

    /**
     * Keeps the caller's array itself, which updateAssociations later edits in place with fresh
     * volume objects.
     */
    public void showAssociations(VolumeInfo[] vi)
    {
        m_LastCallWasClearAssocations = false;
        m_VolumeInfos = vi;
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).showAssociations(vi);
            }
        }
    }

    /**
     * Clears volumes so updateAssociations picks this free extent; m_Unconfigured is left as it is
     * but ranks after the free extent.
     */
    public void showAssociations(FreeExtentInfo fei)
    {
        m_LastCallWasClearAssocations = false;
        m_VolumeInfos = null;
        m_FreeExtentInfo = fei;
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).showAssociations(fei);
            }
        }
    }

    /**
     * m_Unconfigured is only a non-null marker for updateAssociations. Value 0 goes to the trays'
     * no-argument overload and 1 to 6 are passed on unchanged; any other value stores the state
     * but changes no tray.
     */
    public void showAssociations(PhysicalDriveType pdt)
    {
        PhysicalTray tray = null;
        m_LastCallWasClearAssocations = false;
        m_Unconfigured = new Integer(1);
        m_VolumeInfos = null;
        m_FreeExtentInfo = null;
        m_PhysicalDriveType = pdt;
        for (int i = 0; i < m_Trays.size(); i++)
        {
            tray = (PhysicalTray) m_Trays.elementAt(i);
            if (tray != null)
            {
                switch (pdt.getValue())
                {
                    case 0:
                        tray.showAssociations();
                        break;
                    case 1:
                        tray.showAssociations(1);
                        break;
                    case 2:
                        tray.showAssociations(2);
                        break;
                    case 3:
                        tray.showAssociations(3);
                        break;
                    case 4:
                        tray.showAssociations(4);
                        break;
                    case 5:
                        tray.showAssociations(5);
                        break;
                    case 6:
                        tray.showAssociations(6);
                        break;
                }
            }
        }
    }

    /**
     * Resets all remembered association state and sets the flag that makes updateAssociations do
     * nothing until the next showAssociations call.
     */
    public void clearAllAssociations()
    {
        m_LastCallWasClearAssocations = true;
        m_VolumeInfos = null;
        m_FreeExtentInfo = null;
        m_Unconfigured = null;
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).clearAssociations();
            }
        }
    }

    private void clearDriveSelections()
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if ((PhysicalTray) m_Trays.elementAt(i) != null)
            {
                ((PhysicalTray) m_Trays.elementAt(i)).clearDriveSelections();
            }
        }
    }

    /**
     * Compares by reference, clearing drive selections in every tray but the given one.
     */
    private void clearDriveSelectionsExcept(PhysicalTray tray)
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if (tray != (PhysicalTray) m_Trays.elementAt(i))
            {
                ((PhysicalTray) m_Trays.elementAt(i)).clearDriveSelections();
            }
        }
    }

    private void clearControllerSelections()
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            ((PhysicalTray) m_Trays.elementAt(i)).clearControllerSelections();
        }
    }

    /**
     * Collects selected drives from all trays in display order into one event with selection type
     * 3, sent even when nothing is selected, with an empty array.
     */
    void postSelectionEventForDrives()
    {
        DriveInfo[] trayDrives;
        Vector driveInfoVector = new Vector(0);
        for (int i = 0; i < m_Trays.size(); i++)
        {
            trayDrives = ((PhysicalTray) m_Trays.elementAt(i)).getSelectedDrives();
            for (int j = 0; j < trayDrives.length; j++)
            {
                driveInfoVector.addElement(trayDrives[j]);
            }
        }
        if (driveInfoVector.size() > 0)
        {
            DriveInfo[] driveInfoArray = new DriveInfo[driveInfoVector.size()];
            for (int i = 0; i < driveInfoArray.length; i++)
            {
                driveInfoArray[i] = (DriveInfo) driveInfoVector.elementAt(i);
            }
            m_LastSelectionEvent = new SelectionEvent(this, driveInfoArray, 3);
        }
        else
        {
            m_LastSelectionEvent = new SelectionEvent(this, new DriveInfo[]{}, 3);
        }
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }
    }

    /**
     * Keeps only the controller from the tray's event and makes this panel the source.
     */
    void postSelectionEventForController(SelectionEvent se)
    {
        m_LastSelectionEvent = new SelectionEvent(this, se.getController());

        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }
    }

    /**
     * Builds the event from the fixed values 1000 and 101 and remembers it like the others, so a
     * later refresh resends it.
     */
    public void postNothingSelectedSelectionEvent()
    {
        m_LastSelectionEvent = new SelectionEvent(this, 1000, 101);

        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }
    }

    /**
     * Replaces drive and controller objects in the last event with the current snapshot's objects
     * that have equal references, writing into the array getDrives returns; objects with no match
     * keep their old value.
     */
    void updateSelectionEventObjects()
    {
        DriveInfo[] validDrives;
        ControllerInfo[] validControllers;
        if (m_LastSelectionEvent == null)
        {
            return;
        }
        DriveInfo[] lastDrives = m_LastSelectionEvent.getDrives();
        validDrives = m_Facade.getStorageArrayInfo().getDriveInfos();

        ControllerInfo lastController = m_LastSelectionEvent.getController();
        validControllers = m_Facade.getStorageArrayInfo().getControllerInfos();

        for (int i = 0; i < lastDrives.length; i++)
        {
            DriveInfo driveInfo = lastDrives[i];
            if (driveInfo == null)
            {
                continue;
            }
            // There is no break, so when several valid drives match, the last one wins.
            for (int j = 0; j < validDrives.length; j++)
            {
                if (driveInfo == null)
                {
                    continue;
                }
                else if (driveInfo.getReference().equals(validDrives[j].getReference()))
                {
                    lastDrives[i] = validDrives[j];
                }
            }
        }
        if (lastController != null)
        {
            for (int j = 0; j < validControllers.length; j++)
            {
                if (lastController.getReference().equals(validControllers[j].getReference()))
                {
                    m_LastSelectionEvent.setController(validControllers[j]);
                    break;
                }
            }
        }
    }

    /**
     * Reapplies the remembered association with fresh objects matched by reference; entries with
     * no match in the new snapshot stay as they were.
     */
    public void updateAssociations()
    {
        FreeExtentInfo[] feis;
        if (m_LastCallWasClearAssocations)
        {
            return;
        }
        if (m_VolumeInfos != null)
        {
            VolumeInfo[] v = m_Facade.getStorageArrayInfo().getVolumeInfos();
            for (int i = 0; i < m_VolumeInfos.length; i++)
            {
                for (int j = 0; j < v.length; j++)
                {
                    if (m_VolumeInfos[i].getReference().equals(v[j].getReference()))
                    {
                        m_VolumeInfos[i] = v[j];
                    }
                }
            }
            Trace.println(8, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes");
            showAssociations(m_VolumeInfos);
        }
        else if (m_FreeExtentInfo != null)
        {
            feis = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
            for (int i = 0; i < feis.length; i++)
            {
                if (m_FreeExtentInfo.getReference().equals(feis[i].getReference()))
                {
                    m_FreeExtentInfo = feis[i];
                    break;
                }
            }
            Trace.println(8, "Updating Free Extent Info associations");
            showAssociations(m_FreeExtentInfo);
        }
        else if (m_Unconfigured != null)
        {
            Trace.println(8, "Updating Unconfigured associations");
            showAssociations(m_PhysicalDriveType);
        }
    }

    /**
     * Order matters: components are rebuilt before associations are reapplied to them, and
     * selection objects are refreshed before the last event is resent.
     */
    public void updatePhysicalView()
    {
        updatePhysicalViewPanel();
        updateAssociations();
        if (m_LastSelectionEvent != null)
        {
            updateSelectionEventObjects();
            for (int i = 0; i < m_SelectionListeners.size(); i++)
            {
                ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
            }
        }
        repaint();
    }

    /**
     * Detaches the shared listener from each tray and drops references; m_Trays and m_TopPanel
     * become null, so no refresh can run after this.
     */
    public void dispose()
    {
        Enumeration e = m_Trays.elements();
        PhysicalTray tray = null;
        while (e.hasMoreElements())
        {
            tray = (PhysicalTray) e.nextElement();
            tray.removeSelectionListener(m_TrayListener);
            tray = null;
        }
        e = null;
        m_TrayListener = null;
        m_Trays = null;
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            removeSelectionListener((SelectionListener) m_SelectionListeners.elementAt(i));
        }
        m_SelectionListeners = null;
        m_TopPanel.removeAll();
        m_TopPanel = null;
        m_Parent = null;
    }

    /**
     * Writes the given order through the facade; a failure is only traced at level 79 and leaves
     * the rewrite flag set, so the next refresh writes the order again.
     */
    private class UpdateTrayPos extends Thread
    {
        private TrayPosition[] m_TrayPositions;

        UpdateTrayPos(TrayPosition[] tp)
        {
            this.m_TrayPositions = tp;
        }

        public void run()
        {
            try
            {
                m_Facade.setSATrayPositions(m_TrayPositions);
                m_UpdateTrayPositionList = false;
            }
            catch (ManagementOperationFailedException e)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "PhysicalViewPanel - got a MOF exception writing tray positions");
                    Trace.printStackTrace(79, e);
                }
            }
        }
    }

    /**
     * Routes a tray's event by selection type: 13 and 3 clear controller selections and post the
     * combined drive event, 3 also clearing drives in other trays; 1000 clears everything and
     * posts the nothing-selected event; 4 clears drives and posts the controller. Other types are
     * ignored.
     */
    class TraySelectionListener implements SelectionListener
    {

        public void actionPerformed(SelectionEvent se)
        {
            PhysicalTray tray = (PhysicalTray) se.getSource();

            switch (se.getSelectionType())
            {
                case 13:
                    clearControllerSelections();
                    postSelectionEventForDrives();
                    break;

                case 3:
                    clearDriveSelectionsExcept(tray);
                    clearControllerSelections();
                    postSelectionEventForDrives();
                    break;

                case 1000:
                    clearDriveSelections();
                    clearControllerSelections();
                    postNothingSelectedSelectionEvent();
                    break;

                case 4:
                    clearDriveSelections();
                    postSelectionEventForController(se);
                    break;

            }
        }

    }

}
