/*
 * Builds and keeps current a Swing view of a storage array's trays, drives and controllers, read
 * through a StorageArrayFacade. updatePhysicalView rebuilds the tray components in the order of
 * the array's tray position list and appends trays missing from that list. It then drops trays no
 * longer reported and writes a corrected position list back on a background thread. After that it
 * reapplies the last association and re-sends the last selection event. Each tray's selection
 * events come back through an inner listener, which clears selections in the other trays and
 * forwards one combined event to the registered SelectionListeners.
 */
package zaltevo.v1080api06.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.FreeExtentInfo;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.util.LaunchPopupListener;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.sam.util.SelectionListener;
import zaltevo.v1080api06.sam.util.UnconfiguredCapacityType;
import zaltevo.v1080api06.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.UIManager;

@SuppressWarnings("serial")
public class PhysicalViewPanel extends javax.swing.JPanel {
	// Instance Variables ***************************************************

	StorageArrayFacade m_Facade;
	GenericTray m_Tray = null;
	/**
	 * Tray components in display order, matching their order in m_TopPanel's column and in any
	 * position list written back to the array.
	 */
	Vector<PhysicalTray> m_Trays = new Vector<PhysicalTray>(1);
	/**
	 * Holds one Boolean per entry of m_Trays, and only while updatePhysicalViewPanel runs. Each
	 * starts false, addTray sets the ones it reuses or creates to true, and the entries still
	 * false are removed. It is emptied again at the end.
	 */
	Vector m_TraysActive = new Vector(1);
	Window m_Parent = null;
	TraySelectionListener m_TrayListener = new TraySelectionListener();
	int m_TrayCount = 0;
	/**
	 * Set when the array's tray position list disagrees with the trays found, which triggers a
	 * background write of the current order. Only the write thread resets it to false, and only
	 * when the write succeeds.
	 */
	boolean m_UpdateTrayPositionList = false;
	/**
	 * True after clearAllAssociations. While it is set, updateAssociations reapplies nothing,
	 * until a showAssociations overload clears it.
	 */
	boolean m_LastCallWasClearAssocations = false;
	JPanel m_TopPanel = new JPanel();
	/**
	 * Last event sent to listeners. updatePhysicalView refreshes its drive and controller objects
	 * and sends it again after each rebuild.
	 */
	SelectionEvent m_LastSelectionEvent = null;
	/**
	 * These three remembered targets let updateAssociations reapply the last association after a
	 * refresh. It acts on at most one, checking volumes first, then the free extent, then the
	 * unconfigured types.
	 */
	VolumeInfo m_VolumeInfos[] = null;
	FreeExtentInfo m_FreeExtentInfo = null;
	UnconfiguredCapacityType[] m_UnconfiguredCapacityTypes = null;
	/**
	 * Kept so that every tray created later in addTray also gets the popup listener.
	 */
	LaunchPopupListener m_PopupMenuListener = null;
	Vector m_SelectionListeners = new Vector(1);
	/**
	 * Passed to every tray constructor. When false, the filter panel is added only if
	 * SamUtilities.isMercury() is true.
	 */
	boolean m_ComponentsSelectable = true;

	/**
	 * Cache for containsAMercuryTray, where null means the trays have not been checked yet.
	 */
	private Boolean m_ContainsAMercuryTray = null;
	private DriveTechFilterPanel m_FilterPanel;

	/**
	 * Tracks whether the filter panel was reset during the current update. This ensures the reset
	 * runs at most once, before the first reused tray re-adds its drives.
	 */
	private boolean m_IsFilterReset = true;

	/**
	 * Create a physical view panel that has individual drives selectable.
	 * 
	 * @param parent
	 *            the parent of this Panel or null if there isn't a parent.
	 * @param array
	 *            the object that we are going to be calling to populate our
	 *            physical view with
	 */
	public PhysicalViewPanel(Window parent, StorageArrayFacade array) {
		this(parent, array, true);
	}

	/**
	 * Create a physical view panel, specifying whether or not the individual
	 * components are selectable.
	 * 
	 * @param parent
	 *            the parent of this Panel or null if there isn't a parent.
	 * @param facade
	 *            the object that we are going to be calling to populate our
	 *            physical view with
	 * @param componentsSelectable
	 *            true if the individual drives are selectable
	 */
	public PhysicalViewPanel(Window parent, StorageArrayFacade facade,
			boolean componentsSelectable) {
		super();

		Boolean showUResSupportedWarning = Boolean.valueOf(false);

		m_Parent = parent;
		m_Facade = facade;
		m_UpdateTrayPositionList = false;
		m_ComponentsSelectable = componentsSelectable;
		setBackground(UIManager.getColor("window"));
		setLayout(new BorderLayout());

		JPanel panel = new JPanel();

		panel.setLayout(new BorderLayout());
		panel.setOpaque(false);

		m_TopPanel = new JPanel();
		m_TopPanel.setLayout(new GridBagLayout());
		m_TopPanel.setOpaque(false);

		// The tray column sits in the west of a north-anchored holder, so it keeps its preferred
		// size and stacks from the top.
		panel.add("West", m_TopPanel);
		add("North", panel);

		// Added before any tray, so the filter panel is the first row of m_TopPanel.
		if (m_ComponentsSelectable || SamUtilities.isMercury()) {
			addFilterPanel();
		}

		// Builds the tray list right away, so construction already reads from the facade and may
		// start the position write thread.
		updatePhysicalView();
	}

	private void addFilterPanel() {

		m_FilterPanel = new DriveTechFilterPanel(m_Facade);

		GridBagConstraints panelCons;
		panelCons = new GridBagConstraints();

		panelCons = new GridBagConstraints();
		panelCons.gridx = GridBagConstraints.RELATIVE;
		panelCons.gridy = GridBagConstraints.RELATIVE;
		panelCons.weightx = 1;
		panelCons.weighty = 0;
		panelCons.fill = GridBagConstraints.HORIZONTAL;
		panelCons.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER puts the filter on its own full-width row. Trays added later use the same
		// layout with smaller insets.
		panelCons.gridwidth = GridBagConstraints.REMAINDER;
		panelCons.insets = new Insets(10, 8, 10, 12);
		GridBagLayout gb = (GridBagLayout) m_TopPanel.getLayout();
		gb.setConstraints(m_FilterPanel, panelCons);
		m_TopPanel.add(m_FilterPanel);
	}

	/**
	 * Add a listener for selections of drives within the physical view panel
	 * 
	 * @param Listener
	 *            the listener to add to selection list
	 */
	public void addSelectionListener(SelectionListener Listener) {
		// Null is ignored and a listener already present is not added twice, so each listener gets
		// one callback per posted event.
		if (null == Listener) {
			return;
		}

		if (!m_SelectionListeners.contains(Listener)) {
			m_SelectionListeners.addElement(Listener);
		}
	}

	/**
	 * Remove a listener for selections of drives within the physical view panel
	 * 
	 * @param Listener
	 *            the listener to remove from the selection list
	 */
	public void removeSelectionListener(SelectionListener Listener) {
		m_SelectionListeners.removeElement(Listener);
	}

	/**
	 * Reconciles m_Trays with the array in three passes. Trays named in the position list are
	 * placed in list order, the remaining trays are appended, and the entries left inactive are
	 * removed. Example: positions [A, B] with trays A and C reported. A is placed at 0 and
	 * numControllers becomes 1. B is not found, so the rewrite flag is set. C is then appended at
	 * index 1.
	 */
	void updatePhysicalViewPanel() {
		TrayInfo trayInfo;
		int numControllers = 0;
		// Cleared so that the first reused tray in addTray resets the filter panel before
		// re-adding its drives.
		m_IsFilterReset = false;

		// Reset list of active trays
		m_TraysActive.removeAllElements();
		// Every existing tray starts inactive; addTray marks the ones it reuses as active.
		for (int nIndex = 0; nIndex < m_Trays.size(); nIndex++) {
			m_TraysActive.addElement(new Boolean(false));
		}

		TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
		// A mutable copy is needed because getTrayInfo removes each match. What remains afterwards
		// is exactly the trays absent from the position list.
		ArrayList trayInfosList = new ArrayList(trayInfos.length);

		for (int nIndex = 0; nIndex < trayInfos.length; ++nIndex) {
			trayInfosList.add(trayInfos[nIndex]);
		}

		TrayPosition[] trayPositions = m_Facade.getStorageArrayInfo()
				.getTrayPositionList().getTrayPosition();

		// Check to see if the number of trays reported from the Symbol Api
		// matches the number of trays reported by the array
		if (trayInfos.length != trayPositions.length
				&& trayPositions.length != 0) {
			// Array config does not match tray position list, need to update
			m_UpdateTrayPositionList = true;
		}

		// populate physical view using tray position data
		for (int x = 0; x < trayPositions.length; x++) {
			// A duplicate id in the position list finds nothing the second time, because the first
			// match was removed from trayInfosList.
			trayInfo = getTrayInfo(trayPositions[x], trayInfosList);
			if (trayInfo == null) {
				// Array does not have a tray at the specified
				// position, need to update tray position list
				m_UpdateTrayPositionList = true;
			} else {
				addTray(trayInfo, x);
				// Holds the index after the last placed tray, and appended trays continue from
				// this value.
				numControllers = x + 1;
			}
		}

		// Sort the remaining, unassigned trays
		Collections.sort(trayInfosList, new Comparator() {
			public int compare(Object o1, Object o2) {
				TrayInfo tray1 = (TrayInfo) o1;
				TrayInfo tray2 = (TrayInfo) o2;

				// Trays with controller slots sort before trays without. Ties fall back to
				// TrayInfo's own ordering.
				if (tray1.getNumControllerSlots() > 0
						&& tray2.getNumControllerSlots() <= 0)
					return -1;

				else if (tray2.getNumControllerSlots() > 0
						&& tray1.getNumControllerSlots() <= 0)
					return 1;

				return tray1.compareTo(tray2);
			}
		});

		// populate remaining trays that have not been added
		while (!trayInfosList.isEmpty()) {
			// Array config does not match tray position list, need to update
			m_UpdateTrayPositionList = true;

			// Any leftover tray was absent from the position list, so the list must be rewritten.
			addTray((TrayInfo) trayInfosList.get(0), numControllers);
			trayInfosList.remove(0);
			numControllers++;
		}

		// Remove any trays that are no longer in the array
		// these are the disabled ones
		for (int nIndex = 0; nIndex < m_TraysActive.size(); nIndex++) {
			// Removes an inactive tray from the panel and from both vectors together, which keeps
			// them aligned. The index is stepped back so the element shifted into this slot is
			// checked as well.
			if (!((Boolean) m_TraysActive.elementAt(nIndex)).booleanValue()) {
				m_TopPanel.remove((Component) m_Trays.elementAt(nIndex));
				m_Trays.remove(nIndex);
				m_TraysActive.removeElementAt(nIndex);
				revalidate();
				nIndex--;
			}
		}

		// Emptied so that it holds nothing between updates.
		m_TraysActive.removeAllElements();

		if (m_UpdateTrayPositionList) {
			// Update array with new tray positions
			TrayPosition[] trayPosition = new TrayPosition[m_Trays.size()];
			// The new position list follows the display order of m_Trays, with only the tray id
			// set in each entry.
			for (int i = 0; i < m_Trays.size(); i++) {
				trayPosition[i] = new TrayPosition();
				trayPosition[i]
						.setTrayId(((PhysicalTray) m_Trays.elementAt(i))
								.getTrayId());
			}

			// The write runs on its own thread, so this method returns without waiting for the
			// facade call.
			new UpdateTrayPos(trayPosition).start();
		}

	}

	/**
	 * Places trayInfo at display index position. If the tray already there is equal, it is
	 * refreshed in place and marked active. Otherwise every tray from position onward is discarded
	 * and a new component is built and appended. That puts it at position when a tray stood there,
	 * or at the end of m_Trays when the vector was shorter.
	 */
	void addTray(TrayInfo trayInfo, int position) {
		PhysicalTray physicalTray = null;
		boolean newTray = false;

		if (m_Trays.size() > position) {
			// The match is decided by TrayInfo.equals, and the fresh info is then stored so the
			// tray shows current data.
			if (trayInfo.equals(((PhysicalTray) m_Trays.elementAt(position))
					.getTrayInfo())) {
				((PhysicalTray) m_Trays.elementAt(position))
						.setTrayInfo(trayInfo);
				((PhysicalTray) m_Trays.elementAt(position))
						.updatePhysicalObjects();
				// Replaces the false set at the start of the update, so this tray survives the
				// removal pass.
				m_TraysActive.removeElementAt(position);
				m_TraysActive.insertElementAt(new Boolean(true), position);
				PhysicalDrive[] drives = ((PhysicalTray) m_Trays
						.elementAt(position)).getPhysicalDrives();
				if (m_FilterPanel != null && drives != null) {
					// The reset happens once per update, before the first reused tray adds its
					// drives back to the filter.
					if (!m_IsFilterReset) {
						m_FilterPanel.resetFilter();
						m_IsFilterReset = true;
					}
					m_FilterPanel.addDrives(drives);
				}
			} else {
				// Tray position has changed begin from this point
				// of discrepancy and discard all following trays
				Trace.println(9, "PhysicalViewPanel - "
						+ "Tray id does not match tray id at position "
						+ position);
				m_UpdateTrayPositionList = true;
				newTray = true;
				// Dropping all later trays keeps m_Trays in position order, and they are recreated
				// as later positions are added.
				removeTraysStartAt(position); // fall through to create new
												// one
			}
		} else {
			newTray = true;
		}

		if (newTray) {
			// The component class is chosen by the numeric tray type. For some type groups it also
			// depends on whether the tray has controller slots: front/back components are used
			// with slots and generic ones without. Types not listed fall back to GenericTray.
			switch (trayInfo.getType().getValue()) {
			case 3:
			case 8:
				physicalTray = new FrontBackTray(m_Parent, m_Facade, trayInfo,
						m_ComponentsSelectable);
				break;
			case 10:
			case 11:
			case 17:
			case 18:
			case 19:
			case 20:
				if (trayInfo.getNumControllerSlots() > 0) {
					physicalTray = new FrontBackTray(m_Parent, m_Facade,
							trayInfo, m_ComponentsSelectable);
				} else {
					physicalTray = new GenericTray(m_Parent, m_Facade,
							trayInfo, m_ComponentsSelectable);
				}
				break;
			case 16:
			case 23:
				if (trayInfo.getNumControllerSlots() > 0) {
					physicalTray = new WembleyFrontBackTray(m_Parent,
							m_Facade, trayInfo, m_ComponentsSelectable);
				} else {
					physicalTray = new WembleyGenericTray(m_Parent, m_Facade,
							trayInfo, m_ComponentsSelectable);
				}
				break;
			default:
				physicalTray = new GenericTray(m_Parent, m_Facade, trayInfo,
						m_ComponentsSelectable);
				break;
			}

			try {
				// A NullPointerException while populating is logged at SEVERE, and the tray is
				// still added, possibly only partly filled.
				physicalTray.populateTray();
			} catch (java.lang.NullPointerException npe) {
				Trace.printStackTrace(9, Level.SEVERE, npe);
			}

			GridBagConstraints panelCons;
			panelCons = new GridBagConstraints();
			panelCons.gridx = GridBagConstraints.RELATIVE;
			panelCons.gridy = GridBagConstraints.RELATIVE;
			panelCons.weightx = 1;
			panelCons.weighty = 0;
			panelCons.fill = GridBagConstraints.HORIZONTAL;
			panelCons.anchor = GridBagConstraints.NORTHWEST;
			panelCons.gridwidth = GridBagConstraints.REMAINDER;
			// Same full-width row constraints as the filter panel, but with tighter insets.
			panelCons.insets = new Insets(2, 4, 2, 4);
			GridBagLayout gb = (GridBagLayout) m_TopPanel.getLayout();
			gb.setConstraints(physicalTray, panelCons);
			m_TopPanel.add(physicalTray);
			// Tray events come back through m_TrayListener, which lets this panel coordinate
			// selection across trays.
			physicalTray.addSelectionListener(m_TrayListener);
			if (m_PopupMenuListener != null) {
				physicalTray.addPopupListener(m_PopupMenuListener);
			}
			// Appended to both vectors together and marked active, so it survives the removal
			// pass.
			m_Trays.addElement(physicalTray);
			m_TraysActive.addElement(new Boolean(true));
			m_TrayCount++;

			PhysicalDrive[] drives = physicalTray.getPhysicalDrives();
			// Drives of a newly created tray go into the filter without a reset.
			if (m_FilterPanel != null && drives != null) {
				m_FilterPanel.addDrives(drives);
			}

		}
	}

	/**
	 * Refreshes each tray's components from its current TrayInfo without re-reading the tray list.
	 */
	public void updatePhysicalObjects() {
		PhysicalTray physicalTray;
		for (Enumeration e = m_Trays.elements(); e.hasMoreElements();) {
			physicalTray = (PhysicalTray) e.nextElement();
			physicalTray.updatePhysicalObjects();
		}
	}

	/**
	 * Repeatedly removes the element at startPosition until only earlier trays remain. It is
	 * called only from addTray during an update, when m_TraysActive has the same length as
	 * m_Trays; removeElementAt would throw otherwise.
	 */
	void removeTraysStartAt(int startPosition) {
		while (m_Trays.size() > startPosition) {
			m_TopPanel.remove((Component) m_Trays.elementAt(startPosition));
			m_Trays.removeElementAt(startPosition);
			m_TraysActive.removeElementAt(startPosition);
			revalidate();

			m_TrayCount--;
		}
	}

	/**
	 * Linear search by tray id. The match is removed from trayInfosList so each TrayInfo is placed
	 * only once, and null is returned when no tray has that id.
	 */
	TrayInfo getTrayInfo(TrayPosition trayPosition, ArrayList trayInfosList) {
		int trayInfoIndex;
		TrayInfo trayInfo = null;

		for (trayInfoIndex = 0; trayInfoIndex < trayInfosList.size(); ++trayInfoIndex) {
			trayInfo = (TrayInfo) trayInfosList.get(trayInfoIndex);
			if ((trayInfo.getTrayId() == trayPosition.getTrayId())) {
				trayInfosList.remove(trayInfoIndex);
				break;
			} else {
				// Reset so that a loop ending without a match returns null rather than the last
				// element checked.
				trayInfo = null;
			}
		}

		return trayInfo;
	}

	Vector<PhysicalTray> getTrays() {
		// Returns the live vector, so callers see and affect the panel's own list.
		return m_Trays;
	}

	/*********************************************
	 * START POPUP MENU RELATED CODE
	 * *********************************************/
	/**
	 * Add a launch popup handler to this physical view.
	 * 
	 * @param listener
	 *            the listener to add to launch popup list
	 */
	public void addPopupMenuListener(LaunchPopupListener listener) {
		// Stored so that trays created later also receive it. Each existing tray is attached right
		// away.
		m_PopupMenuListener = listener;
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x))
						.addPopupListener(m_PopupMenuListener);
			}
		}
	}

	/**
	 * Remove a launch popup listener for this array to the physical view.
	 * 
	 * @param listener
	 *            the listener to remove from launch popup list
	 */
	public void removePopupMenuListener(LaunchPopupListener listener) {
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x))
						.removePopupListener(listener);
			}
		}

		// The field is cleared only when it holds the listener being removed, while every tray is
		// asked to remove whichever listener is passed.
		if (listener == m_PopupMenuListener) {
			m_PopupMenuListener = null;
		}
	}

	/*********************************************
	 * END POPUP MENU RELATED CODE ***********************************************
	 */

	/*********************************************
	 * START SELECTION RELATED CODE
	 * *********************************************/
	public void clearAllSelections() {
		// Clears controllers and then drives in every tray. No selection event is posted.
		clearControllerSelections();
		clearDriveSelections();
	}

	/*********************************************
	 * START ASSOCIATION RELATED CODE
	 * *********************************************/
	public void showAssociations(Object[] associationObjects) {
		// Dispatch uses only the first element's type. Every element must share that type, or the
		// casts in the copying loops throw ClassCastException.
		if (associationObjects != null && associationObjects.length >= 1) {
			if (associationObjects[0] instanceof FreeExtentInfo) {
				showAssociations((FreeExtentInfo) associationObjects[0]);
			} else if (associationObjects[0] instanceof UnconfiguredCapacityType) {
				UnconfiguredCapacityType[] uncConTypes = new UnconfiguredCapacityType[associationObjects.length];

				for (int x = 0; x < uncConTypes.length; x++) {
					uncConTypes[x] = (UnconfiguredCapacityType) associationObjects[x];
				}

				showAssociations(uncConTypes);
			} else if (JALUtil.isVolumeInfo(associationObjects[0])) {
				VolumeInfo[] volumes = new VolumeInfo[associationObjects.length];

				for (int x = 0; x < associationObjects.length; x++) {
					volumes[x] = (VolumeInfo) associationObjects[x];
				}

				showAssociations(volumes);
			} else if (associationObjects[0] instanceof VolumeGroupInfo) {
				VolumeGroupInfo volGroupInfo = (VolumeGroupInfo) associationObjects[0];
				// A volume group shows its volumes if it has any, otherwise its first free extent,
				// otherwise the group itself.
				VolumeInfo[] volumes = m_Facade.getStorageArrayInfo()
						.getVolumeInfosInVolGroup(
								volGroupInfo.getVolumeGroupRef());
				if (null != volumes && 0 != volumes.length) {
					showAssociations(volumes);
				}
				// or in free extents
				else if (m_Facade
						.getStorageArrayInfo()
						.getFreeExtentInfosInVolGroup(
								volGroupInfo.getVolumeGroupRef()).length > 0) {
					showAssociations(m_Facade.getStorageArrayInfo()
							.getFreeExtentInfosInVolGroup(
									volGroupInfo.getVolumeGroupRef())[0]);
				} else {
					showAssociations((VolumeGroupInfo) associationObjects[0]);
				}
			} else {
				Trace.println(79, Level.WARNING,
						"PhysicalViewPanel - invalid association objects"
								+ associationObjects[0].getClass().getName());
			}
		} else {
			Trace.println(79, Level.WARNING,
					"PhysicalViewPanel - associationObjects is null or empty");
		}
	}

	public void showAssociations(VolumeInfo[] volumeInfos) {
		m_LastCallWasClearAssocations = false;
		// Stored by reference, and updateAssociations later replaces its elements in place with
		// fresh objects, so the caller's array changes too.
		m_VolumeInfos = volumeInfos;
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x))
						.showAssociations(m_VolumeInfos);
			}
		}
	}

	/**
	 * Unlike the other overloads, this one does not store the group, so updateAssociations cannot
	 * reapply it.
	 */
	public void showAssociations(VolumeGroupInfo volumeGroupInfos) {

		m_LastCallWasClearAssocations = false;
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x))
						.showAssociations(volumeGroupInfos);
			}
		}

	}

	/**
	 * Selects the first controller, searching trays in display order, whose first controller slot
	 * holds a component with ControllerInfo. toggleSelection flips its current state. The event is
	 * posted directly rather than through TraySelectionListener, so drive selections are not
	 * cleared here.
	 */
	public void selectDefaultController() {
		PhysicalController selectedController = null;

		// get first controller we come across and select it.
		for (int i = 0; i < m_Trays.size(); i++) {
			if (((PhysicalTray) m_Trays.get(i)).m_PhysicalControllers != null
					&& ((PhysicalTray) m_Trays.get(i)).m_PhysicalControllers.length > 0
					&& ((PhysicalTray) m_Trays.get(i)).m_PhysicalControllers[0] != null
					&& ((PhysicalTray) m_Trays.get(i)).m_PhysicalControllers[0]
							.getControllerInfo() != null) {
				selectedController = ((PhysicalTray) m_Trays.get(i)).m_PhysicalControllers[0];
				selectedController.toggleSelection();
				postSelectionEventForController(new SelectionEvent(this,
						selectedController.getControllerInfo()));
				break;
			}
		}
	}

	public void showAssociations(FreeExtentInfo freeExtentInfo) {
		m_LastCallWasClearAssocations = false;
		// Stored so that updateAssociations can swap in the current free extent with the same
		// reference and reapply it.
		m_FreeExtentInfo = freeExtentInfo;
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x))
						.showAssociations(m_FreeExtentInfo);
			}
		}
	}

	/**
	 * Each tray gets one showAssociations call per stored type, passing that type's physical drive
	 * type value and drive media type value.
	 */
	public void showAssociations(UnconfiguredCapacityType[] unconfiguredCapacities) {
		PhysicalTray physTray;

		m_LastCallWasClearAssocations = false;
		m_UnconfiguredCapacityTypes = unconfiguredCapacities;

		// Loop over all configured trays
		for (int trayIndex = 0; trayIndex < m_Trays.size(); ++trayIndex) {
			physTray = (PhysicalTray) m_Trays.elementAt(trayIndex);

			if (physTray != null) {
				// Loop over all unconfigured capacity types to highlight selected
				// drives
				for (int unctIndex = 0; unctIndex < m_UnconfiguredCapacityTypes.length; ++unctIndex) {
					physTray.showAssociations(
							m_UnconfiguredCapacityTypes[unctIndex]
									.getPhysicalDriveType().getValue(),
							m_UnconfiguredCapacityTypes[unctIndex]
									.getDriveMediaType().getValue());
				}
			}
		}
	}

	public void clearAllAssociations() {
		// Forgets every remembered target and sets the flag, so updateAssociations skips
		// reapplying until the next showAssociations call.
		m_LastCallWasClearAssocations = true;
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_UnconfiguredCapacityTypes = null;
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x)).clearAssociations();
			}
		}
	}

	private void clearDriveSelections() {
		for (int x = 0; x < m_Trays.size(); x++) {
			if (m_Trays.elementAt(x) != null) {
				((PhysicalTray) m_Trays.elementAt(x)).clearDriveSelections();
			}
		}
	}

	private void clearDriveSelectionsExcept(PhysicalTray exceptionTray) {
		for (int x = 0; x < m_Trays.size(); x++) {
			// Compared by reference, so only the tray that raised the event keeps its drive
			// selection.
			if (exceptionTray != m_Trays.elementAt(x)) {
				((PhysicalTray) m_Trays.elementAt(x)).clearDriveSelections();
			}
		}
	}

	private void clearControllerSelections() {
		for (int x = 0; x < m_Trays.size(); x++) {
			((PhysicalTray) m_Trays.elementAt(x)).clearControllerSelections();
		}
	}

	/*********************************************
	 * END SELECTION RELATED CODE
	 * ************************************************/

	void postSelectionEventForDrives() {
		// Collects the selected drives from every tray in display order into one event, stores it
		// as m_LastSelectionEvent and sends it to each listener. Each tray must return a non-null
		// array, empty when nothing is selected.
		Vector selectedDrives = new Vector(0);

		for (int x = 0; x < m_Trays.size(); x++) {
			PhysicalDrive[] selectedDrivesFromTray = ((PhysicalTray) m_Trays
					.elementAt(x)).getSelectedDrives();
			for (int y = 0; y < selectedDrivesFromTray.length; y++) {
				selectedDrives.addElement(selectedDrivesFromTray[y]);
			}
		}

		PhysicalDrive[] allSelectedDrives = new PhysicalDrive[selectedDrives
				.size()];

		for (int x = 0; x < allSelectedDrives.length; x++) {
			allSelectedDrives[x] = (PhysicalDrive) selectedDrives.elementAt(x);
		}

		// Uses selection type 3, the same value TraySelectionListener handles as a drive
		// selection.
		m_LastSelectionEvent = new SelectionEvent(this, allSelectedDrives, 3);

		for (int x = 0; x < m_SelectionListeners.size(); x++) {
			((SelectionListener) m_SelectionListeners.elementAt(x))
					.actionPerformed(m_LastSelectionEvent);
		}
	}

	void postSelectionEventForController(SelectionEvent event) {
		// A new event carrying only the controller is built, so its source becomes this panel
		// rather than the tray.
		m_LastSelectionEvent = new SelectionEvent(this, event.getController());

		for (int x = 0; x < m_SelectionListeners.size(); x++) {
			((SelectionListener) m_SelectionListeners.elementAt(x))
					.actionPerformed(m_LastSelectionEvent);
		}
	}

	public void postNothingSelectedSelectionEvent() {
		// Uses selection type 1000, the same value TraySelectionListener answers by calling this
		// method.
		m_LastSelectionEvent = new SelectionEvent(this, 1000, 101);

		for (int x = 0; x < m_SelectionListeners.size(); x++) {
			((SelectionListener) m_SelectionListeners.elementAt(x))
					.actionPerformed(m_LastSelectionEvent);
		}
	}

	// Package/Private Inner Classes *****************************************
	class TraySelectionListener implements SelectionListener {
		/**
		 * For type 3, clears the other trays' drives and then falls through to the type 13
		 * handling. Type 13 clears controllers and posts the combined drive event. Type 4 clears
		 * drives and forwards the controller. Type 1000 clears both and posts the nothing-selected
		 * event. Any other type is ignored.
		 */
		public void actionPerformed(SelectionEvent e) {
			// The source must be a PhysicalTray; trays register this listener in addTray.
			PhysicalTray tray = (PhysicalTray) e.getSource();
			switch (e.getSelectionType()) {
			case 3:
				clearDriveSelectionsExcept(tray);
				// falls through
			case 13:
				// clear controller selections and post a selection
				clearControllerSelections();
				postSelectionEventForDrives();
				break;
			case 4:
				// clear drive selections and post a selection
				clearDriveSelections();
				postSelectionEventForController(e);
				break;
			case 1000:
				// clear drive and controller selections and post a selection
				clearDriveSelections();
				clearControllerSelections();
				postNothingSelectedSelectionEvent();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Swaps the drive and controller objects held by the last event for the array's current
	 * objects with equal references, so that re-sent events carry fresh data. Drive entries are
	 * replaced in the array returned by getDrives. The controller is set back on the event with
	 * setController.
	 */
	void updateSelectionEventObjects() {
		if (m_LastSelectionEvent == null) {
			return;
		}
		DriveInfo[] drives = m_LastSelectionEvent.getDrives();
		DriveInfo[] allStorageArrayDrives = m_Facade.getStorageArrayInfo()
				.getDriveInfos();
		ControllerInfo controller = m_LastSelectionEvent.getController();
		ControllerInfo[] allStorageArrayControllers = m_Facade
				.getStorageArrayInfo().getControllerInfos();

		// Match up the modified drives returned to the physical view with the
		// actual drive
		// references in the proxy list so that they will be displayed correctly.
		for (int x = 0; x < drives.length; x++) {
			if (drives[x] != null) {
				// The inner loop keeps going after a match, so the last array drive with an equal
				// reference wins. Drives not found keep their old objects.
				for (int y = 0; y < allStorageArrayDrives.length; y++) {
					if (drives[x] != null
							&& drives[x].getReference().equals(
									allStorageArrayDrives[y].getReference())) {
						drives[x] = allStorageArrayDrives[y];

					}
				}
			}
		}

		if (controller != null) {
			for (int x = 0; x < allStorageArrayControllers.length; x++) {
				if (controller.getReference().equals(
						allStorageArrayControllers[x].getReference())) {
					controller = allStorageArrayControllers[x];
					m_LastSelectionEvent.setController(controller);
					break;
				}
			}
		}
	}

	/**
	 * Reapplies the remembered association after a refresh, replacing stored volumes or the free
	 * extent with the current objects that have equal references. Nothing is reapplied after
	 * clearAllAssociations.
	 */
	public void updateAssociations() {
		VolumeInfo[] allVolumes = null;
		FreeExtentInfo[] allFreeExtents = null;

		if (m_LastCallWasClearAssocations) {
			return;
		}

		if (m_VolumeInfos != null) {
			allVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
			for (int x = 0; x < m_VolumeInfos.length; x++) {
				for (int y = 0; y < allVolumes.length; y++) {
					if (m_VolumeInfos[x].getReference().equals(
							allVolumes[y].getReference())) {
						m_VolumeInfos[x] = allVolumes[y];
					}
				}
			}
			Trace.println(8,
					"Updating Volume Info associations for: "
							+ m_VolumeInfos.length + " Volumes");
			showAssociations(m_VolumeInfos);
		} else if (m_FreeExtentInfo != null) {
			allFreeExtents = m_Facade.getStorageArrayInfo()
					.getFreeExtentInfos();
			// If no current free extent has the same reference, the old object is shown again.
			for (int x = 0; x < allFreeExtents.length; x++) {
				if (m_FreeExtentInfo.getReference().equals(
						allFreeExtents[x].getReference())) {
					m_FreeExtentInfo = allFreeExtents[x];
					break;
				}
			}

			Trace.println(8,
					"Updating Free Extent Info associations");
			showAssociations(m_FreeExtentInfo);
		} else if (m_UnconfiguredCapacityTypes != null) {
			Trace.println(8,
					"Updating Unconfigured associations");
			// Unconfigured types are reapplied as stored, without any refresh.
			showAssociations(m_UnconfiguredCapacityTypes);
		}
	}

	/**
	 * Trays are rebuilt first so that associations and the re-sent selection event reach the
	 * current components. Listeners receive the last event again on every refresh, even when the
	 * selection did not change. The filter is updated last, after addTray has fed it drives.
	 */
	public void updatePhysicalView() {

		updatePhysicalViewPanel();
		updateAssociations();

		if (m_LastSelectionEvent != null) {
			updateSelectionEventObjects();

			for (int x = 0; x < m_SelectionListeners.size(); x++) {
				((SelectionListener) m_SelectionListeners.elementAt(x))
						.actionPerformed(m_LastSelectionEvent);
			}
		}
		if (m_FilterPanel != null) {
			m_FilterPanel.updateFilter();
		}

		repaint();
	}

	/**
	 * Detaches the tray listener from the trays and drops references to trays, listeners and
	 * components. After this, m_Trays, m_SelectionListeners and m_TopPanel are null, so the update
	 * and selection methods can no longer be used.
	 */
	public void dispose() {

		Enumeration enumeration = m_Trays.elements();
		PhysicalTray tray = null;

		while (enumeration.hasMoreElements()) {
			tray = (PhysicalTray) enumeration.nextElement();
			tray.removeSelectionListener(m_TrayListener);
		}

		tray = null;
		m_TrayListener = null;
		m_Trays = null;

		for (int x = 0; x < m_SelectionListeners.size(); x++) {
			removeSelectionListener((SelectionListener) m_SelectionListeners
					.elementAt(x));
		}

		m_SelectionListeners = null;

		m_TopPanel.removeAll();
		m_TopPanel = null;

		m_Parent = null;
	}

	private class UpdateTrayPos extends Thread {
		private TrayPosition[] m_TrayPositions;

		UpdateTrayPos(TrayPosition[] trayPositions) {
			m_TrayPositions = trayPositions;
		}

		/**
		 * A failure is only traced at level 79 and leaves m_UpdateTrayPositionList true. Because
		 * nothing else clears the flag, the next update writes the positions again.
		 */
		public void run() {
			try {
				m_Facade.setSATrayPositions(m_TrayPositions);
				m_UpdateTrayPositionList = false;
			} catch (ManagementOperationFailedException mofe) {
				if (Trace.isTracing(79)) {
					Trace.println(79,
							"PhysicalViewPanel - got a MOF exception writing tray positions");
					Trace.printStackTrace(79, mofe);
				}
			}
		}
	}

	/**
	 * Scans the tray list on the first call and caches the answer, so later calls return the
	 * cached value even if the trays change.
	 */
	private boolean containsAMercuryTray() {
		if (m_ContainsAMercuryTray == null) {
			TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
			for (TrayInfo ti : trays) {
				if (ti.isMercuryTray()) {
					m_ContainsAMercuryTray = true;
				}
			}
			if (m_ContainsAMercuryTray == null) {
				m_ContainsAMercuryTray = false;
			}
		}
		return m_ContainsAMercuryTray;
	}
}
