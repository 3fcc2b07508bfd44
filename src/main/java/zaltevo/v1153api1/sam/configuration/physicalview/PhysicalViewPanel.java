/*
 * Shows each tray reported by the facade's storage array info as a PhysicalTray component, stacked
 * in one column. The order follows the array's stored tray position list, and trays missing from
 * that list are appended with controller trays first. updatePhysicalView runs every refresh in
 * three steps: updatePhysicalViewPanel reconciles m_Trays with the current tray infos,
 * updateAssociations re-applies the last remembered association with fresh objects, and the last
 * selection event is refreshed and reposted to listeners. Trays report selections to the inner
 * TraySelectionListener, which clears selections elsewhere and rebroadcasts a panel-level event.
 * When the shown order differs from the stored list, a background thread writes the new order back
 * through the facade.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.FreeExtentInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.LaunchPopupListener;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.util.SelectionListener;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;
import zaltevo.v1153api1.symbol.TrayPosition;
import zaltevo.v1153api1.symbol.TrayType;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *	Entry point for the Physical View.
 *	Determines the appropriate type of tray to add to the Physical View
 *	and adds them as needed. Creates SelectionEvents if a controller or
 *	drive is selected and passes that information on to the registered
 *	selection listeners.
 */
public class PhysicalViewPanel extends JPanel {

	/**
	 * Source of all tray, drive, controller, volume and free extent data, and the target when the
	 * tray order is written back.
	 */
	StorageArrayFacade m_Facade;

    GenericTray m_Tray = null;
    /**
     * Displayed trays in display order; the filter panel, when present, sits in m_TopPanel above
     * them.
     */
    Vector<PhysicalTray> m_Trays = new Vector<PhysicalTray>(1);
    /**
     * Parallel to m_Trays only while updatePhysicalViewPanel runs: entry i is TRUE once tray i has
     * been matched or created in the current pass, and the vector is emptied at the end of the
     * pass.
     */
    Vector<Object> m_TraysActive = new Vector<Object>(1);

    Window m_Parent = null;
    TraySelectionListener m_TrayListener = new TraySelectionListener();
    int m_TrayCount = 0;
    /**
     * Set whenever the shown order must be stored on the array; the writer thread clears it after
     * a successful write, and an empty position list on the array also clears it.
     */
    boolean m_UpdateTrayPositionList = false;
    /**
     * True after clearAllAssociations; it makes updateAssociations return at once until the next
     * showAssociations call resets it.
     */
    boolean m_LastCallWasClearAssocations = false;
    JPanel m_TopPanel = new JPanel();


    /**
     * Last event posted to listeners; updatePhysicalView refreshes its drive and controller
     * objects and posts it again.
     */
    SelectionEvent m_LastSelectionEvent = null;
	/**
	 * These three remembered association inputs are re-applied by updateAssociations in the order
	 * volumes, free extent, unconfigured types, using the first one that is non-null.
	 */
	VolumeInfo m_VolumeInfos[] = null;
	FreeExtentInfo m_FreeExtentInfo = null;
	UnconfiguredCapacityType[] m_UnconfiguredCapacityTypes;


	//  This is the menu controller popup

	LaunchPopupListener m_PopupMenuListener;

	/**
	 * Listeners in registration order; addSelectionListener keeps out null and duplicates.
	 */
	Vector<Object> m_SelectionListeners = new Vector<Object>(1);
	/**
	 * Passed to every tray constructor, and also one of the conditions for creating the filter
	 * panel.
	 */
	boolean m_ComponentsSelectable = true;

	/**
	 *  Filter panel for the drives shown in the trays
	 */
	private DriveTechFilterPanel m_FilterPanel;

    /**
     * Cleared at the start of each updatePhysicalViewPanel pass so that the first tray reused in
     * place resets the filter once before its drives are added again.
     */
    private boolean m_IsFilterReset = true;


    public PhysicalViewPanel(Window parent, StorageArrayFacade facade)
    {
        // Components are selectable by default.
        this(parent, facade, true);
    }

    public PhysicalViewPanel(Window parent, StorageArrayFacade facade, boolean componentsSelectable) {
        // Save parent and facade
        m_Parent = parent;
        m_Facade = facade;

		m_UpdateTrayPositionList = false;

        m_ComponentsSelectable = componentsSelectable;
        // Set Background Color
        setBackground(UIManager.getColor("window"));

        setLayout(new BorderLayout());

        JPanel leftPanel = new JPanel();
        leftPanel.setLayout(new BorderLayout());
        leftPanel.setOpaque(false);

        m_TopPanel = new JPanel();
        m_TopPanel.setLayout(new GridBagLayout());
        m_TopPanel.setOpaque(false);
		// Placing m_TopPanel at West inside a North panel keeps the tray column at its preferred
		// width and height instead of stretching it over the window.
		leftPanel.add("West", m_TopPanel);
		this.add("North", leftPanel);

        // Without this branch m_FilterPanel stays null, and every filter call in this class is
        // skipped.
        if (m_ComponentsSelectable || VariationFactory.isMercuryManager()) {
			addFilterPanel();
        }

		// Must come after m_TopPanel and the filter panel exist, because addTray places trays into
		// m_TopPanel and feeds their drives to the filter.
		updatePhysicalView();
    } // end of constructor


	/**
	 * Called before any tray is added, so the filter occupies the first row of m_TopPanel above
	 * all trays.
	 */
	private void addFilterPanel() {
		m_FilterPanel = new DriveTechFilterPanel(m_Facade);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc = new GridBagConstraints();
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// These insets are wider than the 2/4 pixel insets used for trays, which sets the filter
		// apart from the tray rows.
		gbc.insets = new Insets(10, 8, 10, 12);

		((GridBagLayout) m_TopPanel.getLayout()).setConstraints(m_FilterPanel, gbc);
		m_TopPanel.add(m_FilterPanel);
	}

	/**
	 * Adds a selection listener unless it is null or already registered.
	 *
	 * @param listener the selection listener to add
	 */
	public void addSelectionListener(SelectionListener listener) {

 		// Null listeners are ignored, and contains uses equals, so a listener registered twice is
 		// notified once.
 		if (null == listener) {
			return;
		}

		if (!m_SelectionListeners.contains(listener)) {
			m_SelectionListeners.addElement(listener);
		}
	}

	/**
	 * Removing a listener that was never registered does nothing.
	 */
	public void removeSelectionListener(SelectionListener listener) {
		m_SelectionListeners.removeElement(listener);
	}

    /**
     * called when a tray is added, or when a tray is removed or changed
     */
    void updatePhysicalViewPanel() {

        // Index just after the last tray placed from the position list; unlisted trays continue
        // from here.
        int nextTrayPosition = 0;

        // the filter is reset again by the first updated tray
        m_IsFilterReset = false;

		// Each existing tray starts the pass as unmatched; addTray flips its entry to TRUE when it
		// reuses the tray.
		m_TraysActive.removeAllElements();

        // mark every existing tray inactive until it is matched again
        for (int i = 0; i < m_Trays.size(); i++) {
			m_TraysActive.addElement(new Boolean(false));
		}

        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();

		// Working copy: getTrayInfo removes every tray it matches, so what is left afterwards is
		// the trays the position list does not name.
		ArrayList<TrayInfo> traysToAdd = new ArrayList<TrayInfo>(trays.length);
        for (int i = 0; i < trays.length; i++) {
			traysToAdd.add(trays[i]);
        }

        // place the trays in the order stored on the storage array
        TrayPosition[] trayPositions = m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();

        // A non-empty position list whose length differs from the tray count is out of date and
        // will be rewritten.
        if ((trays.length != trayPositions.length) && (trayPositions.length != 0)) {
            m_UpdateTrayPositionList = true;
		}

        for (int i = 0; i < trayPositions.length; i++) {

            TrayPosition trayPosition = trayPositions[i];

            TrayInfo trayInfo = getTrayInfo(trayPosition, traysToAdd);
            // A stored id with no matching tray means the stored list is stale, so it will be
            // rewritten.
            if (trayInfo == null) {
                m_UpdateTrayPositionList = true;
			} else {
                addTray(trayInfo, i);
                nextTrayPosition = i + 1;
			}
        }

        // now add in any trays that were not in the trayPosition list
		Collections.sort(traysToAdd,
			new Comparator() {
				public int compare(Object firstTray, Object secondTray) {
					TrayInfo tray = (TrayInfo) firstTray;
					TrayInfo otherTray = (TrayInfo) secondTray;

					if (tray.getNumControllerSlots() > 0 && otherTray.getNumControllerSlots() <= 0) {
						return -1;
					}

					if (otherTray.getNumControllerSlots() > 0 && tray.getNumControllerSlots() <= 0) {
						return 1;
					}

					return tray.compareTo(otherTray);
				}
			});

        // Example: stored list [A, B] while the array reports A, B and C; A lands at 0 and B at 1,
        // nextTrayPosition becomes 2, C is appended at 2, and the flag makes a three-entry list
        // get written.
        while (!traysToAdd.isEmpty()) {
			m_UpdateTrayPositionList = true;
			addTray(traysToAdd.get(0), nextTrayPosition);
			traysToAdd.remove(0);
			nextTrayPosition++;
        }

        // remove the trays that are no longer present
        for (int i = 0; i < m_TraysActive.size(); i++) {
            if (!((Boolean) m_TraysActive.elementAt(i)).booleanValue()) {

                m_TopPanel.remove(m_Trays.elementAt(i));
                m_Trays.remove(i);
                m_TraysActive.removeElementAt(i);

                revalidate();
                i--;
            }
        }

        m_TraysActive.removeAllElements();

        // When the array stores no position list, none is written, even if trays were added.
        if (trayPositions.length == 0) {
			m_UpdateTrayPositionList = false;
		}

		// The new list holds only tray ids taken from m_Trays in display order, and it is written
		// on a separate thread so the facade call does not block the caller.
		if (m_UpdateTrayPositionList) {
		    trayPositions = new TrayPosition[m_Trays.size()];

			for (int i = 0; i < m_Trays.size(); i++) {
				trayPositions[i] = new TrayPosition();
                trayPositions[i].setTrayId((m_Trays.elementAt(i)).getTrayId());
			}

		    UpdateTrayPos updateThread = new UpdateTrayPos(trayPositions);
		    updateThread.start();
		}

    } // end updatePhysicalViewPanel method








    /**
     * When the tray at this position is equal to the given one, it is refreshed in place; when a
     * different tray is there, that tray and all trays after it are removed and a new one is
     * built; when the position is past the end, a new tray is appended.
     */
    void addTray(TrayInfo currentTray, int position) {

        boolean addTray = false;

        if (m_Trays.size() > position) {
			// if this is still the same tray, just update it
			if (currentTray.equals(((m_Trays.elementAt(position)).getTrayInfo()))) {
             	(m_Trays.elementAt(position)).setTrayInfo(currentTray);
                ((m_Trays.elementAt(position))).updatePhysicalObjects();

				// Replace the FALSE flag set at the start of the pass, so the stale-tray loop
				// keeps this tray.
				m_TraysActive.removeElementAt(position);
				m_TraysActive.insertElementAt(new Boolean(true), position);

                PhysicalDrive[] physicalDrives = m_Trays.elementAt(position).getPhysicalDrives();

				// reset the filter once per update before adding the drives again
				if (m_FilterPanel != null && physicalDrives != null) {
					// Only the first reused tray of a pass resets the filter; later trays add
					// their drives to the same fresh filter.
					if (!m_IsFilterReset) {
						m_FilterPanel.resetFilter();
						m_IsFilterReset = true;
					}
					m_FilterPanel.addDrives(physicalDrives);
				}
			} else {

				// After removeTraysStartAt the vector ends at position, so the newly built tray is
				// appended exactly there, and later trays in the pass get rebuilt too.
				Trace.getComponent(9).println(
					Level.INFO, "PhysicalViewPanel - Tray id does not match tray id at position " + position);
				m_UpdateTrayPositionList = true;

				// dump all the Physical Trays starting at position
                removeTraysStartAt(position);

				addTray = true;
			}
        } else {
            addTray = true;
		}

        if (addTray) {
            PhysicalTray physicalTray;
            // The tray class depends on the type value. For the second group of types, a tray with
            // controller slots gets FrontBackTray and one without gets GenericTray. The third
            // group makes the same choice between the Wembley variants. Unlisted types get
            // GenericTray.
            switch(currentTray.getType().getValue()) {
                case TrayType.TRAY_TYPE_SYM2772:
                case TrayType.TRAY_TYPE_SYM2882:
                    physicalTray = new FrontBackTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
                    break;

                case TrayType.TRAY_TYPE_FC4600:
                case TrayType.TRAY_TYPE_SS3600:
                case TrayType.TRAY_TYPE_MD1200:
                case TrayType.TRAY_TYPE_MD1220:
                case TrayType.TRAY_TYPE_DE1600:
                case TrayType.TRAY_TYPE_DE5600:
                case TrayType.TRAY_TYPE_DE212C:
                case TrayType.TRAY_TYPE_DE224C:
                    if (currentTray.getNumControllerSlots() > 0) {
                        physicalTray = new FrontBackTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
					} else {
                        physicalTray = new GenericTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
					}
                    break;
				case TrayType.TRAY_TYPE_FC6900:
				case TrayType.TRAY_TYPE_DE6600:
				case TrayType.TRAY_TYPE_DE460C:
					if (currentTray.getNumControllerSlots() > 0) {
                        physicalTray = new WembleyFrontBackTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
					} else {
                        physicalTray = new WembleyGenericTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
					}
					break;
                default:
                    physicalTray = new GenericTray(m_Parent, m_Facade, currentTray, m_ComponentsSelectable);
                    break;
			}

            // A NullPointerException while populating is logged, and the tray is still added.
            try {
	    		physicalTray.populateTray();
			} catch (NullPointerException exception) {
				Trace.getComponent(9).printStackTrace(Level.SEVERE, exception);
			}

            // lay the tray out below the previous ones
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridx = GridBagConstraints.RELATIVE;
            gbc.gridy = GridBagConstraints.RELATIVE;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.anchor = GridBagConstraints.NORTHWEST;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.insets = new Insets(2, 4, 2, 4);
            ((GridBagLayout) m_TopPanel.getLayout()).setConstraints(physicalTray, gbc);
            m_TopPanel.add(physicalTray);


			// Tray selections reach this panel only through m_TrayListener.
			physicalTray.addSelectionListener(m_TrayListener);

			// Only a listener already set is attached here; addPopupMenuListener attaches one to
			// the trays that exist when it is called.
			if (m_PopupMenuListener != null) {
			    physicalTray.addPopupListener(m_PopupMenuListener);
			}


            // The TRUE flag appended with the tray keeps the vectors the same length, so the
            // stale-tray loop leaves this tray alone.
            m_Trays.addElement(physicalTray);
            m_TraysActive.addElement(new Boolean(true));

            m_TrayCount++;

            PhysicalDrive[] physicalDrives = physicalTray.getPhysicalDrives();
            if (m_FilterPanel != null && physicalDrives != null) {

                m_FilterPanel.addDrives(physicalDrives);
			}
		}
    } // end addTray


	/**
	 * Refreshes the objects of the current trays without reconciling which trays exist;
	 * updatePhysicalView does that.
	 */
	public void updatePhysicalObjects() {
		Iterator<PhysicalTray> trayIterator = m_Trays.iterator();

		while (trayIterator.hasNext()) {
			(trayIterator.next()).updatePhysicalObjects();
		}
	}


    /**
     * Expects m_TraysActive to hold an entry for each tray, as it does during
     * updatePhysicalViewPanel; Vector.removeElementAt throws otherwise.
     */
    void removeTraysStartAt(int index) {
        while (m_Trays.size() > index) {

            m_TopPanel.remove(m_Trays.elementAt(index));

            m_Trays.removeElementAt(index);
            m_TraysActive.removeElementAt(index);

            revalidate();

            m_TrayCount--;
        }
    }

    // finds the tray with the position's id and takes it out of traysToAdd
    TrayInfo getTrayInfo(TrayPosition position, ArrayList<TrayInfo> traysToAdd) {

        // Stays null when no tray in the list has the id; ids are compared with == and only the
        // first match is removed.
        TrayInfo returnTrayInfo = null;
        int i = 0;

        TrayInfo trayInfoToCheck;

        for (i = 0; i < traysToAdd.size(); i++) {
			trayInfoToCheck = traysToAdd.get(i);
            if (trayInfoToCheck.getTrayId() == position.getTrayId()) {
                returnTrayInfo = trayInfoToCheck;
				traysToAdd.remove(i);
				break;
			}
		}

        return returnTrayInfo;
    }





	/**
	 * Returns the live vector itself, so changes made by a caller change the panel's tray list.
	 */
	Vector<PhysicalTray> getTrays() {
        return m_Trays;
    }


	/**
	 * The listener is stored so that trays built later also receive it.
	 */
	public void addPopupMenuListener(LaunchPopupListener listener)
	{
		m_PopupMenuListener = listener;

		for (int x = 0; x < m_Trays.size(); x++)
		{
			if (m_Trays.elementAt(x) != null)
			    (m_Trays.elementAt(x)).addPopupListener(m_PopupMenuListener);
		}
	}


	/**
	 * Removed from every tray, but the stored field is cleared only when it is the same listener,
	 * so a different stored listener keeps going to new trays.
	 */
	public void removePopupMenuListener(LaunchPopupListener listener)
	{
		for (int x = 0; x < m_Trays.size(); x++)
		{
			if (m_Trays.elementAt(x) != null)
			    (m_Trays.elementAt(x)).removePopupListener(listener);
		}

		if (listener == m_PopupMenuListener)
		{
			m_PopupMenuListener = null;
		}
	}

    /**
     * Method clearAllSelections
     * clear all current selected Drives AND Controllers.
     */
    public void clearAllSelections()
    {
        // Controllers are cleared first and drives second; no event is posted.
        clearControllerSelections();
        clearDriveSelections();
    }


	/**
	 * Method showAssociations
	 */
	public void showAssociations(Object[] associationObjects) {
		// A null or empty array is logged and ignored.
		if (associationObjects == null || associationObjects.length < 1) {
			Trace.getComponent(79).println(
				Level.SEVERE, "PhysicalViewPanel - associationObjects is null or empty");
			return;
		}

		// The branch is chosen by the class of the first element only; the other elements are cast
		// to the same type, so a mixed array throws ClassCastException.
		if (associationObjects[0] instanceof FreeExtentInfo) {
			showAssociations((FreeExtentInfo) associationObjects[0]);
		} else if (associationObjects[0] instanceof UnconfiguredCapacityType) {
			UnconfiguredCapacityType[] unconfiguredCapacityTypes = new UnconfiguredCapacityType[associationObjects.length];
			for (int i = 0; i < unconfiguredCapacityTypes.length; i++) {
				unconfiguredCapacityTypes[i] = (UnconfiguredCapacityType) associationObjects[i];
			}
			showAssociations(unconfiguredCapacityTypes);
		} else if (associationObjects[0] instanceof VolumeInfo) {
			VolumeInfo[] volumes = new VolumeInfo[associationObjects.length];
			for (int i = 0; i < associationObjects.length; i++) {
				volumes[i] = (VolumeInfo) associationObjects[i];
			}
			showAssociations(volumes);
		} else if (associationObjects[0] instanceof FlashCacheInfo) {
			// The flash cache is highlighted only when the array reports at least one flash cache.
			if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) {
				showAssociations((FlashCacheInfo) associationObjects[0]);
			}
		} else if (associationObjects[0] instanceof VolumeGroupInfo) {
			// For a volume group, its volumes are shown if it has any, otherwise its first free
			// extent, otherwise the group itself.
			VolumeGroupInfo volumeGroup = (VolumeGroupInfo) associationObjects[0];
			VolumeInfo[] volumes = m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(volumeGroup.getVolumeGroupRef());

			if (null != volumes && 0 != volumes.length) {
				showAssociations(volumes);
			} else if (m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef()).length > 0) {
				showAssociations(m_Facade.getStorageArrayInfo().getFreeExtentInfosInVolGroup(volumeGroup.getVolumeGroupRef())[0]);
			} else {
				showAssociations((VolumeGroupInfo) associationObjects[0]);
			}
		} else {
			// Unrecognized element types are logged and nothing changes.
			Trace.getComponent(79).println(
				Level.WARNING, "PhysicalViewPanel - invalid association objects" + associationObjects[0].getClass().getName());
		}
	}

    /**
     * Method showAssociations
     */
	public void showAssociations(VolumeInfo[] volumes) {
		// Each showAssociations overload clears the flag so that updateAssociations may run again.
		m_LastCallWasClearAssocations = false;
		// The array is kept by reference, and updateAssociations replaces its entries with fresh
		// objects.
		m_VolumeInfos = volumes;
		for (int i = 0; i < m_Trays.size(); i++) {
			if(m_Trays.elementAt(i) != null)
			(m_Trays.elementAt(i)).showAssociations(volumes);
		}
	}

	public void showAssociations(FlashCacheInfo flashCache) {
		m_LastCallWasClearAssocations = false;
		for (int i = 0; i < m_Trays.size(); i++) {
			if (m_Trays.elementAt(i) != null)
				(m_Trays.elementAt(i)).showAssociations(flashCache);
		}
	}



	public void showAssociations(VolumeGroupInfo volumeGroup) {
		m_LastCallWasClearAssocations = false;
        for (int i = 0; i < m_Trays.size(); i++) {
			if (m_Trays.elementAt(i) != null) {
				(m_Trays.elementAt(i)).showAssociations(volumeGroup);
			}
        }
    }

    /* Selects the first controller of the first tray that has one with
	 * controller info and posts a selection event for it.
	 */
	public void selectDefaultController() {
		// Trays are scanned in display order, and the loop stops at the first match; when no tray
		// qualifies, nothing is selected or posted.
		PhysicalController controller = null;
		for (int i = 0; i < m_Trays.size(); i++) {
			if (m_Trays.get(i).m_PhysicalControllers != null
					&& m_Trays.get(i).m_PhysicalControllers.length > 0
					&& m_Trays.get(i).m_PhysicalControllers[0] != null
					&& m_Trays.get(i).m_PhysicalControllers[0]
							.getControllerInfo() != null) {
				controller = m_Trays.get(i).m_PhysicalControllers[0];
				controller.toggleSelection();
				SelectionEvent event = new SelectionEvent(this, controller
						.getControllerInfo());
				postSelectionEventForController(event);
				break;
			}
		}
	}

	/**
	 * Method showAssociations
	 */
	public void showAssociations(FreeExtentInfo freeExtent) {
		// Remembered so that updateAssociations can swap in the current free extent with the same
		// reference.
		m_LastCallWasClearAssocations = false;
		m_FreeExtentInfo = freeExtent;

		for (int i = 0; i < m_Trays.size(); i++) {
			if (m_Trays.elementAt(i) != null) {
				(m_Trays.elementAt(i)).showAssociations(freeExtent);
			}
		}
	}

    /**
     * Method showAssociations
     */
	public void showAssociations(UnconfiguredCapacityType[] unconfiguredCapacityType) {
		PhysicalTray	currentTray = null;

        m_LastCallWasClearAssocations = false;
        m_UnconfiguredCapacityTypes = unconfiguredCapacityType;

        for (int i = 0; i < m_Trays.size(); i++) {
        	currentTray = m_Trays.elementAt(i);

        	if(currentTray != null){
        		// Each tray receives one call per capacity type, given as the pair of physical
        		// drive type value and drive media type value.
        		for (int j = 0; j < m_UnconfiguredCapacityTypes.length; j++) {
        			currentTray.showAssociations(m_UnconfiguredCapacityTypes[j].getPhysicalDriveType().getValue(),
        							m_UnconfiguredCapacityTypes[j].getDriveMediaType().getValue());
        		}
        	}
        }
    }










	/**
	 *	Kills ALL associations.
	 */
	public void clearAllAssociations() {
		// Dropping all remembered inputs together with the flag stops updateAssociations from
		// restoring any highlight.
		m_LastCallWasClearAssocations = true;
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_UnconfiguredCapacityTypes = null;
		for (int i = 0; i < m_Trays.size(); i++) {
			if (m_Trays.elementAt(i) != null) {
				(m_Trays.elementAt(i)).clearAssociations();
			}
		}
	}


    /**
     * Method clearDriveSelections clears the selected drives on all trays
     */
    private void clearDriveSelections()
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if(m_Trays.elementAt(i) != null) {
		        (m_Trays.elementAt(i)).clearDriveSelections();
			}
        }
    }

    /**
     * Method clearDriveSelectionsExcept clears the selected drives on all trays but the given one
     */
    private void clearDriveSelectionsExcept(PhysicalTray tray)
    {
        // Compared by identity; trays other than the given one lose their drive selections.
        for (int i = 0; i < m_Trays.size(); i++)
        {
            if (tray != m_Trays.elementAt(i))
            {
             	(m_Trays.elementAt(i)).clearDriveSelections();
            }
        }
    }

    /**
     * Method clearControllerSelections clears the selected controllers on all trays.
     */
    private void clearControllerSelections()
    {
        for (int i = 0; i < m_Trays.size(); i++)
        {
            (m_Trays.elementAt(i)).clearControllerSelections();

        }
    }

    /**
     * Method postSelectionEventForDrives
     * creates a selection event with all of the selected drives and calls
     * the listeners.
     */
    void postSelectionEventForDrives()
    {

        // Collects the selected drives of all trays in display order into one array and stores the
        // resulting event as the last event before notifying listeners.
        PhysicalDrive[] physicalDrives;
        Vector<PhysicalDrive> listOfDrives = new Vector<PhysicalDrive>(0);
        for (int i = 0; i < m_Trays.size(); i++)
        {
            physicalDrives = (m_Trays.elementAt(i)).getSelectedDrives();
            for(int j = 0; j < physicalDrives.length; j++)
                listOfDrives.addElement(physicalDrives[j]);
        }

        physicalDrives = new PhysicalDrive[listOfDrives.size()];
        for (int i=0; i<physicalDrives.length; i++) {
            physicalDrives[i] = listOfDrives.elementAt(i);
        }
        // Type 3 is the same drive selection type that TraySelectionListener handles.
        m_LastSelectionEvent =  new SelectionEvent( this, physicalDrives, 3);

        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }

    }

    /**
     * Method postSelectionEventForController
     * creates a selection event to report controller selection and calls the listeners.
     */
    void postSelectionEventForController(SelectionEvent e)
    {
        // A new event is built with this panel as its source and only the controller info, so
        // listeners never see the tray as the source.
        m_LastSelectionEvent = new SelectionEvent(this, e.getController());
        for (int i = 0; i < m_SelectionListeners.size(); i++)
        {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }

    }


	// tells the listeners that nothing is selected
	public void postNothingSelectedSelectionEvent() {
		// Type 1000 is the same value that TraySelectionListener handles by clearing everything.
		m_LastSelectionEvent =
			new SelectionEvent(this, 1000, 101);
        for (int i = 0; i < m_SelectionListeners.size(); i++) {
            ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
        }
    }


 	/**
	 * The selection events are created and passed on by the Tray
	 */
	class TraySelectionListener implements SelectionListener
	{
        /**
         * Method actionPerformed
         *
         * @param   e               a SelectionEvent from a tray
         */
	    public void actionPerformed(SelectionEvent e)
	    {
            // The source is cast to PhysicalTray, so every event reaching this listener must come
            // from a tray.
            PhysicalTray tray = (PhysicalTray) e.getSource();
            switch(e.getSelectionType())
            {
                // A type 3 event first clears drives on the other trays and then falls through to
                // the type 13 path. That path keeps the remaining drive selections, clears
                // controllers and posts the combined drive event. Types other than the four
                // handled here are ignored.
                case 3 :
                    clearDriveSelectionsExcept(tray);
                    // falls through
                case 13:
                    clearControllerSelections();
                    postSelectionEventForDrives();
                    break;
                // A controller selection clears drives on all trays and rebroadcasts the
                // controller.
                case 4 :
                    clearDriveSelections();
                    postSelectionEventForController(e);
                    break;
                case 1000 :
                    clearDriveSelections();
                    clearControllerSelections();
                    postNothingSelectedSelectionEvent();
                    break;
            }


	    }
	}


    /**
     * since PhysicalDrive instances are often stored by selection listeners,
     * DriveInfo objects within those PD objects must be updated with
     * new DriveInfo objects.
     */
    void updateSelectionEventObjects() {

		// Nothing has been posted yet, so there is nothing to refresh.
		if (m_LastSelectionEvent == null)
			return;


     	// update all PhysicalDrive objects for drives that
		// still exist on the array
		PhysicalDrive[] physicalDrives = m_LastSelectionEvent.getPhysicalDrives();
        List<PhysicalDrive> newListOfDrives = new ArrayList<PhysicalDrive>();
		ControllerInfo eventController;

		DriveInfo[] newDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
		eventController = m_LastSelectionEvent.getController();
        ControllerInfo[] newControllers = m_Facade.getStorageArrayInfo().getControllerInfos();

        // A drive whose reference still exists gets the new DriveInfo and is kept. A drive that is
        // gone but whose tray still exists gets a null DriveInfo and is kept. A drive whose tray
        // is gone too is dropped. A drive with no DriveInfo is kept as it is.
        for (int i = 0; i < physicalDrives.length; i++) {

            DriveInfo eventDrive = physicalDrives[i].getDriveInfo();

            if (eventDrive != null) {

      			boolean matchingDriveFound = false;
      			for (int j = 0; j < newDrives.length; j++) {

					if (eventDrive != null && (eventDrive.getReference()).equals(newDrives[j].getReference())) {
						// see if this is the drive we're looking for
       					physicalDrives[i].updateObject(newDrives[j]);
	      				newListOfDrives.add(physicalDrives[i]);
						matchingDriveFound = true;
						break;
					}
				}

      			if (!matchingDriveFound) {

					if (SamUtilities.isTrayFound(eventDrive.getLocationInfo().getTrayInfo().getTrayId(), m_Facade.getStorageArrayInfo())) {
						physicalDrives[i].updateObject((DriveInfo) null);
      					newListOfDrives.add(physicalDrives[i]);
					}
				}
			} else {
      			newListOfDrives.add(physicalDrives[i]);
			}
        }

        // The drive list is replaced only when the event carried drives.
        if (physicalDrives.length > 0)
            m_LastSelectionEvent.setPhysicalDrives(newListOfDrives);

        // The controller is replaced by the current object with the same reference; if no match is
        // found, the old info stays.
        if (eventController != null) {
            for (int j = 0; j < newControllers.length; j++) {
                if ((eventController.getReference()).equals((newControllers[j]).getReference())) {
                    m_LastSelectionEvent.setController(newControllers[j]);
                    break;
                }
            }
        }

    }


    /**
     * Re-fetches the current objects by reference and re-applies whichever remembered association
     * comes first.
     */
    public void updateAssociations() {
        VolumeInfo[] volumeInfos = null;
        FreeExtentInfo[] freeExtentInfos = null;

        if (m_LastCallWasClearAssocations) {
    		return;
        }

        // go and dynamically update the associations
        if (m_VolumeInfos != null) {
		  	volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
		  	// Each remembered volume is replaced by the fresh object with the same reference; a
		  	// volume no longer reported keeps its old object. For example, remembered [V1, V2]
		  	// with only V1 still present becomes [fresh V1, old V2].
		  	for (int i = 0; i < m_VolumeInfos.length; i++) {
	    	  	for (int j = 0; j < volumeInfos.length; j++) {
					if ((m_VolumeInfos[i].getReference()).equals(volumeInfos[j].getReference())) {
		 	 			m_VolumeInfos[i] = volumeInfos[j];
					}
		  		}
		  	}

    	    Trace.getComponent(8).println(Level.INFO, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes");

			showAssociations(m_VolumeInfos);
        } else if (m_FreeExtentInfo != null) {
		  	// The remembered free extent is replaced by the first current one with the same
		  	// reference, or kept as is when none matches.
		  	freeExtentInfos = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
		  	for (int i = 0; i < freeExtentInfos.length; i++) {
               	if ((m_FreeExtentInfo.getReference()).equals(freeExtentInfos[i].getReference())) {
		  		    m_FreeExtentInfo = freeExtentInfos[i];
					break;
		  		}
		  	}

			Trace.getComponent(8).println(Level.INFO, "Updating Free Extent Info associations");

			showAssociations(m_FreeExtentInfo);
        } else if (m_UnconfiguredCapacityTypes != null) {
            Trace.getComponent(8).println(Level.INFO, "Updating Unconfigured associations");
			showAssociations(m_UnconfiguredCapacityTypes);
        }
    }

    /**
     * Method updatePhysicalView
     * updates the selection event and associated objects, updates the physical view screen
     * and current selection listeners, re-adjusts associations.
     */
    public void updatePhysicalView() {

		// Trays are reconciled first, so the association and selection refreshes act on the
		// current tray set.
		updatePhysicalViewPanel();

		updateAssociations();

        // refresh the last selection with the current objects
        if (m_LastSelectionEvent != null) {

         	// Drive and controller objects are refreshed before the event is posted again, so
         	// listeners do not receive stale infos.
         	updateSelectionEventObjects();

        	// post the changes back to the listeners

         	for (int i = 0; i < m_SelectionListeners.size(); i++) {
	   	        ((SelectionListener) m_SelectionListeners.elementAt(i)).actionPerformed(m_LastSelectionEvent);
         	}
        }

        // Runs after the trays have fed their drives to the filter during the reconcile.
        if (m_FilterPanel != null) {
			m_FilterPanel.updateFilter();
		}

        repaint();
	}

	/**
	 * Detaches this panel from its trays and drops its references; m_Trays, m_TopPanel and the
	 * listener vector become null, so no other method of this panel may be called afterwards.
	 */
	public void dispose() {
		Enumeration<PhysicalTray> trayElements = m_Trays.elements();
		PhysicalTray	currentTray = null;

		while(trayElements.hasMoreElements()) {
			currentTray = trayElements.nextElement();
			currentTray.removeSelectionListener(m_TrayListener);
		}
		currentTray = null;
		m_TrayListener = null;

		m_Trays = null;

		for (int i = 0; i < m_SelectionListeners.size(); i++) {
	   	    removeSelectionListener((SelectionListener) m_SelectionListeners.elementAt(i));
        }
        m_SelectionListeners = null;

		m_TopPanel.removeAll();
		m_TopPanel = null;

		m_Parent = null;
	}

    /**
	 *  This is an inner class that takes a array of TrayPostions and updates the
	 *  SA in its own Thread.
	 */
	private class UpdateTrayPos extends Thread {
	    /**
	     * Tray ids in the order to store on the array.
	     */
	    private TrayPosition[] m_TrayPositions;

	    UpdateTrayPos(TrayPosition[] trayPositions) {
			m_TrayPositions = trayPositions;
		}

	    /**
	     * The flag is cleared only after a successful write; on a
	     * ManagementOperationFailedException the error is logged and the flag stays set.
	     */
	    public void run() {
		    try {
		    	m_Facade.setSATrayPositions(m_TrayPositions);

				// the positions were written
				m_UpdateTrayPositionList = false;
		   	} catch (ManagementOperationFailedException e) {

				Trace.getComponent(79).println(Level.SEVERE, "PhysicalViewPanel - got a MOF exception writing tray positions");
				Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
			}
		}
	}
}
