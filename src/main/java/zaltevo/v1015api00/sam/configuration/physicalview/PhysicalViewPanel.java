/*
 * Shows each tray of a storage array as a stacked PhysicalTray view and keeps those views, their
 * on-screen order, the highlighted associations and the current selection in step with the
 * facade's data. updatePhysicalView is the refresh entry point: it rebuilds the tray list,
 * reapplies the last remembered association (volumes, free extent or drive type), refreshes the
 * last selection event and sends it again to listeners. Tray views report selections to the inner
 * TraySelectionListener, which clears selections in the other trays and posts a panel-level
 * SelectionEvent. When the displayed order differs from the array's stored tray position list, a
 * background thread writes the new order back through the facade.
 */
package zaltevo.v1015api00.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.LaunchPopupListener;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.sam.util.SelectionListener;
import zaltevo.v1015api00.symbol.PhysicalDriveType;
import zaltevo.v1015api00.symbol.TrayPosition;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.UIManager;

public class PhysicalViewPanel extends JPanel {
	StorageArrayFacade m_Facade;
	StorageArrayInfo m_StorageArrayInfo;
	GenericTray m_Tray = null;
	/**
	 * PhysicalTray views in display order; m_TraysActive is a parallel vector of Boolean flags
	 * that marks, only during a refresh, which views were matched to a current tray.
	 */
	Vector m_Trays = new Vector(1);
	Vector m_TraysActive = new Vector(1);
	java.awt.Window m_Parent = null;
	TraySelectionListener m_TrayListener = new TraySelectionListener();
	int m_TrayCount = 0;
	/**
	 * Set when the displayed order diverges from the stored position list; only UpdateTrayPos
	 * clears it, after a successful write.
	 */
	boolean m_UpdateTrayPositionList = false;
	/**
	 * While true, updateAssociations does nothing, so a refresh after clearAllAssociations keeps
	 * the view clear until a showAssociations call.
	 */
	boolean m_LastCallWasClearAssocations = false;
	JPanel m_TopPanel = new JPanel();
	/**
	 * Last event posted to listeners; updatePhysicalView refreshes its objects and sends it again.
	 */
	SelectionEvent m_LastSelectionEvent = null;
	VolumeInfo[] m_VolumeInfos = null;
	FreeExtentInfo m_FreeExtentInfo = null;
	/**
	 * A non-null value only marks that a drive-type association is active; the number itself is
	 * never read.
	 */
	Integer m_Unconfigured = null;
	LaunchPopupListener m_PopupMenuListener;
	Vector m_SelectionListeners = new Vector(1);
	PhysicalDriveType m_PhysicalDriveType = new PhysicalDriveType();
	
	/**
	 * Ends by calling updatePhysicalView, so the trays are built before the panel is shown; no
	 * listeners exist yet and no event has been remembered.
	 */
	public PhysicalViewPanel(java.awt.Window parent, StorageArrayFacade theStorageArrayFacade) {
		m_Parent = parent;
		m_Facade = theStorageArrayFacade;
		m_StorageArrayInfo = theStorageArrayFacade.getStorageArrayInfo();
		m_UpdateTrayPositionList = false;
		setBackground(UIManager.getColor("window"));
		setLayout(new BorderLayout());
		//put trays in flow panel to enforce their right size
		JPanel flowPanel = new JPanel();
		flowPanel.setLayout(new BorderLayout());
		flowPanel.setOpaque(false);
		m_TopPanel = new JPanel();
		GridBagLayout layout = new GridBagLayout();
		m_TopPanel.setLayout( layout );
		m_TopPanel.setOpaque(false);
		flowPanel.add("West", m_TopPanel);
		// North placement keeps the tray stack at its preferred height instead of stretching it
		// over the whole panel.
		add("North", flowPanel);
		updatePhysicalView();
	}
	/**
	 * Null listeners and duplicates are ignored, so each listener gets each event once.
	 */
	public void addSelectionListener(SelectionListener ln){
		if (null == ln) {
			return;
		}
		if (!m_SelectionListeners.contains(ln)){
			m_SelectionListeners.addElement(ln);
		}
	}
	public void removeSelectionListener(SelectionListener ln){
		m_SelectionListeners.removeElement(ln);
	}
	/**
	 * Example: displayed [A,B], stored positions [A,B], tray infos [B,A,C]: counts differ so a
	 * write is flagged; A and B match their slots and are refreshed in place; C, which has no
	 * stored position, is appended at index 2; positions [A,B,C] are then written.
	 */
	void updatePhysicalViewPanel(){
		int nextPosition = 0;
		// Every existing view starts unmatched; any still unmatched after placement is removed
		// below.
		m_TraysActive.removeAllElements();
		for (int i=0; i < m_Trays.size(); i++){
			m_TraysActive.addElement(new Boolean(false));
		}
		TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();
		ArrayList trayList = new ArrayList(trayInfos.length);
		for (int i=0; i< trayInfos.length; i++){
			trayList.add(trayInfos[i]);
		}
		TrayPosition[] trayPositions =  m_Facade.getStorageArrayInfo().getTrayPositionList().getTrayPosition();
		// A count mismatch triggers a write only when a position list exists; with an empty list
		// the leftover trays below still trigger one.
		if(trayInfos.length != trayPositions.length && trayPositions.length != 0)
			m_UpdateTrayPositionList = true;
		for(int i=0; i < trayPositions.length; i++){
			// getTrayInfo removes the match from trayList, so what remains afterwards are trays
			// with no stored position.
			TrayInfo tray = getTrayInfo(trayPositions[i], trayList);
			if(tray==null){
				m_UpdateTrayPositionList = true;
			}else{
				addTray(tray, i);
				nextPosition = i + 1;
			}
		}
		// trays with controller slots go first, the rest in natural order
		Collections.sort(trayList, new Comparator(){
				public int compare(Object draggedString,
							   Object targetString){
					TrayInfo first = (TrayInfo)draggedString;
					TrayInfo second = (TrayInfo)targetString;
					if(first.getNumControllerSlots() > 0 && second.getNumControllerSlots() <= 0)
						return -1;
					if(second.getNumControllerSlots() > 0 && first.getNumControllerSlots() <= 0)
						return 1;
					return first.compareTo(second);
				}
			});
		// Leftover trays go after the last placed position, controller trays first because of the
		// sort above.
		while(trayList.size() != 0){
			m_UpdateTrayPositionList = true;
			addTray((TrayInfo)trayList.get(0), nextPosition++);
			trayList.remove(0);
		}
		for(int j=0; j < m_TraysActive.size(); j++){
			if(!((Boolean)m_TraysActive.elementAt(j)).booleanValue()){
				m_TopPanel.remove((PhysicalTray)m_Trays.elementAt(j));
				m_Trays.removeElementAt(j);
				m_TraysActive.removeElementAt(j);
				revalidate();
				// Stepping back re-examines the element that shifted into index j after the
				// removal.
				j--;
			}
		}
		// The flags only have meaning during this refresh.
		m_TraysActive.removeAllElements();
		if(m_UpdateTrayPositionList){
				// The write runs on its own thread, so this method returns before it finishes; if
				// it fails the flag stays true and the next refresh tries again.
				TrayPosition[] trayPos = new TrayPosition[m_Trays.size()];
				for(int j=0; j < m_Trays.size(); j++){
					trayPos[j] = new TrayPosition();
					trayPos[j].setTrayId(((PhysicalTray)m_Trays.elementAt(j)).getTrayId());
				}
				(new PhysicalViewPanel.UpdateTrayPos(this, trayPos)).start();
		}
	}
    /**
     * If slot i already shows an equal tray, that view is refreshed in place; otherwise slot i and
     * all later views are discarded and a new view is appended, which then sits at index i because
     * the vector was just cut to length i.
     */
    void addTray(TrayInfo trayInfo, int i) {
		boolean needToAdd = false;
		if(m_Trays.size() > i){
			if(trayInfo.equals(((PhysicalTray)m_Trays.elementAt(i)).getTrayInfo())){
				( (PhysicalTray)m_Trays.elementAt(i) ).setTrayInfo(trayInfo);
				( (PhysicalTray)m_Trays.elementAt(i) ).updatePhysicalObjects();
				m_TraysActive.removeElementAt(i);
				m_TraysActive.insertElementAt(new Boolean(true), i);
			}else{
				Trace.println(9, "PhysicalViewPanel - Tray id does not match tray id at position " + i);
				m_UpdateTrayPositionList = true;
				// Later trays are rebuilt by the following addTray calls, since each now finds its
				// slot empty.
				removeTraysStartAt(i);
				needToAdd = true;
			}
		}else{
			needToAdd = true;
		}
		if(needToAdd){
			// pick the tray view matching the tray type
			PhysicalTray tray = null;
			// Types 3 and 8 always get a FrontBackTray, types 10 and 11 only when they have
			// controller slots, and every other type a GenericTray.
			switch (trayInfo.getType().getValue()) {
				case 3:
				case 8:
					tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
					break;
				case 10:
					if(trayInfo.getNumControllerSlots() > 0)
						tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
					else
						tray = new GenericTray(m_Parent, m_Facade, trayInfo);
					break;
				case 11:
					if(trayInfo.getNumControllerSlots() > 0)
						tray = new FrontBackTray(m_Parent, m_Facade, trayInfo);
					else
						tray = new GenericTray(m_Parent, m_Facade, trayInfo);
					break;
				default:
					tray = new GenericTray(m_Parent, m_Facade, trayInfo);
					break;
			}
			tray.populateTray();
			GridBagConstraints c = new GridBagConstraints();
			c.gridx = GridBagConstraints.RELATIVE;
			c.gridy = GridBagConstraints.RELATIVE;
			c.weightx = 1.0;
			c.weighty = 0.0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.NORTHWEST;
			// REMAINDER puts each tray on its own row; with horizontal fill and weightx 1.0 all
			// trays stretch to a common width.
			c.gridwidth = GridBagConstraints.REMAINDER;
			c.insets = new java.awt.Insets(2,4,2,4);
			((GridBagLayout)m_TopPanel.getLayout()).setConstraints( tray, c);
			m_TopPanel.add(tray);
			tray.addSelectionListener(m_TrayListener);
			// A popup listener set earlier is attached here because addPopupMenuListener only
			// reaches views that existed when it was called.
			if(m_PopupMenuListener!=null)
				tray.addPopupListener(m_PopupMenuListener);
			m_Trays.addElement(tray);
			m_TraysActive.addElement(new Boolean(true));
			m_TrayCount++;
		}
	}
	/**
	 * Removes the view at index i and every later one, keeping m_Trays and m_TraysActive parallel.
	 */
	void removeTraysStartAt(int i){
		while(m_Trays.size() > i){
			m_TopPanel.remove((PhysicalTray)m_Trays.elementAt(i));
			m_Trays.removeElementAt(i);
			m_TraysActive.removeElementAt(i);
			revalidate();
			m_TrayCount--;
		}
	}
	/**
	 * On success clears the owning panel's rewrite flag; a failure is only traced at level 79.
	 */
	private static class UpdateTrayPos extends Thread {
		private TrayPosition[] m_TrayPositions;
		private final PhysicalViewPanel panel;
		
		UpdateTrayPos(PhysicalViewPanel p, TrayPosition[] trayPositions){
			panel = p;
			m_TrayPositions = trayPositions;
		}
		public void run() {
			try {
				panel.m_Facade.setSATrayPositions(m_TrayPositions);
				panel.m_UpdateTrayPositionList = false;
			} catch (ManagementOperationFailedException e) {
				if(Trace.isTracing(79)) {
					Trace.println(79, "PhysicalViewPanel - got a MOF exception writing tray positions");
					Trace.printStackTrace(79, e);
				}
			}
		}
	}
	/**
	 * Linear search by tray id; the first match is removed from the list so each info is placed at
	 * most once, and null is returned when none matches.
	 */
	TrayInfo getTrayInfo(TrayPosition trayPosition, ArrayList trayInfos){
		TrayInfo tray = null;
		for(int i =0; i< trayInfos.size(); i++){
			TrayInfo currentTray = (TrayInfo)trayInfos.get(i);
			if((currentTray).getTrayId() == trayPosition.getTrayId()){
				tray = currentTray;
				trayInfos.remove(i);
				break;
			}
		}
		return tray;
	}
    /**
     * Only one listener is remembered; setting a new one does not detach the previous one from
     * existing trays.
     */
    public void addPopupMenuListener(LaunchPopupListener popupListener) {
		m_PopupMenuListener = popupListener;
		for(int i=0; i< m_Trays.size(); i++){
			if((PhysicalTray)m_Trays.elementAt(i)!= null)
				((PhysicalTray)m_Trays.elementAt(i)).addPopupListener(m_PopupMenuListener);
		}
	}
    /**
     * The listener is detached from every tray, but the field is cleared only when it is the
     * remembered one.
     */
    public void removePopupMenuListener(LaunchPopupListener popupListener) {
		for(int i=0; i< m_Trays.size(); i++){
			if((PhysicalTray)m_Trays.elementAt(i)!= null)
				((PhysicalTray)m_Trays.elementAt(i)).removePopupListener(popupListener);
		}
		if (popupListener == m_PopupMenuListener)
			m_PopupMenuListener = null;
	}
	public void clearAllSelections(){
		clearControllerSelections();
		clearDriveSelections();
	}

	/**
	 * Null or empty input and types other than these three are ignored; for volumes every element
	 * is cast, not just the first.
	 */
	public void showAssociations(Object[] objects){
		// dispatch on the type of the first selected object
		if (objects == null || objects.length < 1) {
			return;
		}
		if(objects[0] instanceof FreeExtentInfo)
			showAssociations((FreeExtentInfo)objects[0]);
		else if(objects[0] instanceof PhysicalDriveType)
			showAssociations((PhysicalDriveType)objects[0]);
		else if(JALUtil.isVolumeInfo(objects[0])){
			VolumeInfo[] infos = new VolumeInfo[objects.length];
			for(int i=0; i < objects.length; i++){
				infos[i] = (VolumeInfo)objects[i];
			}
			showAssociations(infos);
		}
	}

	/**
	 * m_FreeExtentInfo is left set, but updateAssociations checks volumes first, so the volumes
	 * win.
	 */
	public void showAssociations(VolumeInfo[]  volumeInfos){
		m_LastCallWasClearAssocations = false;
		m_VolumeInfos = volumeInfos;
		for(int i=0; i< m_Trays.size(); i++){
			if((PhysicalTray)m_Trays.elementAt(i)!= null)
				((PhysicalTray)m_Trays.elementAt(i)).showAssociations(volumeInfos);
		}
	}
	public void showAssociations(FreeExtentInfo freeExtentInfo){
		m_LastCallWasClearAssocations = false;
		m_FreeExtentInfo = freeExtentInfo;
		// Clearing the volumes lets updateAssociations fall through to the free extent.
		m_VolumeInfos = null;
		for(int i=0; i< m_Trays.size(); i++){
			if((PhysicalTray)m_Trays.elementAt(i)!= null)
				((PhysicalTray)m_Trays.elementAt(i)).showAssociations(freeExtentInfo);
		}
	}
	public void showAssociations(PhysicalDriveType driveType){
		m_LastCallWasClearAssocations = false;
		PhysicalTray tray = null;
		m_Unconfigured = new Integer(1);
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_PhysicalDriveType = driveType;
		for(int i=0; i< m_Trays.size(); i++){
			tray = (PhysicalTray)m_Trays.elementAt(i);
			if (tray != null) {
				// Value 0 calls the no-argument form, 1 to 6 pass the value on, and any other
				// value leaves the trays unchanged though it is still remembered.
				switch (driveType.getValue()) {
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
	public void clearAllAssociations() {
		m_LastCallWasClearAssocations = true;
		m_VolumeInfos = null;
		m_FreeExtentInfo = null;
		m_Unconfigured = null;
		for (int i = 0; i < m_Trays.size(); i++) {
			if ( (PhysicalTray) m_Trays.elementAt(i) != null)
				((PhysicalTray) m_Trays.elementAt(i)).clearAssociations();
		}
	}
	private void clearDriveSelections(){
		 for (int i=0; i < m_Trays.size(); i++){
			if ((PhysicalTray)m_Trays.elementAt(i)!= null)
				((PhysicalTray)m_Trays.elementAt(i)).clearDriveSelections();
		 }
	}
	/**
	 * Trays are compared by reference, so only the given view keeps its drive selection.
	 */
	private void clearDriveSelectionsExcept(PhysicalTray Tray){
		 for (int i=0; i < m_Trays.size(); i++){
			 if( Tray != (PhysicalTray)m_Trays.elementAt(i))
				((PhysicalTray)m_Trays.elementAt(i)).clearDriveSelections();
		 }
	}
	private void clearControllerSelections(){
		for (int i=0; i < m_Trays.size(); i++){
			 ((PhysicalTray)m_Trays.elementAt(i)).clearControllerSelections();
		}
	}
	/**
	 * Gathers selected drives from every tray in display order and posts a type 3 event; with
	 * nothing selected the event carries a zero-length array rather than null.
	 */
	void postSelectionEventForDrives(){
		//collect selected drive objects
		Vector sList = new Vector(0);
		SelectionEvent event = null;
		for (int iTrayCount =0; iTrayCount < m_Trays.size(); iTrayCount++){
			PhysicalTray iter = (PhysicalTray)m_Trays.elementAt(iTrayCount);
			DriveInfo[] subList = iter.getSelectedDrives();
			for (int iDriveCount=0; iDriveCount < subList.length; iDriveCount++){
				sList.addElement(subList[iDriveCount]);
			}
		}
		if(sList.size() > 0){
			DriveInfo[] driveList = new DriveInfo[sList.size()];
			for (int i=0; i < driveList.length; i++){
				driveList[i]=(DriveInfo) sList.elementAt(i);
			}
			event = new SelectionEvent(this, driveList, 3);
		}else{
			DriveInfo[] driveList = new DriveInfo[0];
			event = new SelectionEvent(this, driveList, 3);
			
		}
		m_LastSelectionEvent = event;
		for (int iCount=0; iCount < m_SelectionListeners.size(); iCount++){
			SelectionListener iter = (SelectionListener)m_SelectionListeners.elementAt(iCount);
			iter.actionPerformed(event);
		}
	}
	/**
	 * Passes on the tray's controller with this panel as the event source.
	 */
	void postSelectionEventForController(SelectionEvent trayEvent){
		SelectionEvent event = new SelectionEvent(this, trayEvent.getController());
		m_LastSelectionEvent = event;
		for (int iCount=0; iCount < m_SelectionListeners.size(); iCount++){
			SelectionListener iter = (SelectionListener)m_SelectionListeners.elementAt(iCount);
			iter.actionPerformed(event);
		}
	}	
	public void  postNothingSelectedSelectionEvent() {
		SelectionEvent event = new SelectionEvent(this, 1000, 101);
		m_LastSelectionEvent = event;
		for (int iCount = 0; iCount < m_SelectionListeners.size(); iCount++) {
			SelectionListener iter = (SelectionListener) m_SelectionListeners.elementAt(iCount);
			iter.actionPerformed(event);
		}
	}

	/**
	 * Drives and the controller from the last event are swapped for the current objects with an
	 * equal reference; objects with no match are left unchanged.
	 */
	void updateSelectionEventObjects(){
		if (m_LastSelectionEvent == null) {
			return;
		}
		
		DriveInfo[] lastDrives = m_LastSelectionEvent.getDrives();
		DriveInfo[] currentDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
		
		ControllerInfo lastController = m_LastSelectionEvent.getController();
		ControllerInfo[] currentControllers = m_Facade.getStorageArrayInfo().getControllerInfos();
		
		for(int i=0; i< lastDrives.length; i++){
			if(lastDrives[i] != null){
				for(int j=0; j< currentDrives.length; j++){
					if(lastDrives[i]!=null && lastDrives[i].getReference().equals(currentDrives[j].getReference()))
						lastDrives[i]=currentDrives[j];
				}
					
			}
		}
		if(lastController != null){
			for(int i=0; i< currentControllers.length; i++){
				if(lastController.getReference().equals(currentControllers[i].getReference())){
					m_LastSelectionEvent.setController(currentControllers[i]);
					break;
				}
			}
		}	
	}
	/**
	 * Remembered state is checked in order volumes, free extent, drive type, and only the first
	 * that is set is reapplied.
	 */
	public void updateAssociations(){
		
		VolumeInfo[] volumeInfos = null;
		FreeExtentInfo[] freeExtentInfos = null;
		
		if(m_LastCallWasClearAssocations){
			return;
		}
		if(m_VolumeInfos != null){
			volumeInfos = m_Facade.getStorageArrayInfo().getVolumeInfos();
			for(int i=0; i< m_VolumeInfos.length; i++){
				for(int j=0; j< volumeInfos.length; j++){
					// Volumes no longer reported by the facade keep their old info object.
					if(m_VolumeInfos[i].getReference().equals(volumeInfos[j].getReference()))
						m_VolumeInfos[i] = volumeInfos[j];
				}
			}
			Trace.println(8, "Updating Volume Info associations for: " + m_VolumeInfos.length + " Volumes");
			showAssociations(m_VolumeInfos);
		}
		else if(m_FreeExtentInfo != null){
			freeExtentInfos = m_Facade.getStorageArrayInfo().getFreeExtentInfos();
			for(int i=0; i< freeExtentInfos.length; i++){
				if(m_FreeExtentInfo.getReference().equals(freeExtentInfos[i].getReference())){
					m_FreeExtentInfo = freeExtentInfos[i];
					break;
				}
			}
			Trace.println(8, "Updating Free Extent Info associations");
			showAssociations(m_FreeExtentInfo);
		}
		else if(m_Unconfigured != null){
			Trace.println(8, "Updating Unconfigured associations");
			showAssociations(m_PhysicalDriveType);
		}
	}
	
	/**
	 * Trays are rebuilt before associations are reapplied, so the highlights land on the current
	 * views.
	 */
	public void updatePhysicalView(){

		updatePhysicalViewPanel();
		updateAssociations();
		if(m_LastSelectionEvent != null){
			updateSelectionEventObjects();
			for (int i=0; i < m_SelectionListeners.size(); i++){
				SelectionListener iter = (SelectionListener)m_SelectionListeners.elementAt(i);
				iter.actionPerformed(m_LastSelectionEvent);
			}
		}
		repaint();
	}
	/**
	 * Drops m_Trays, m_TopPanel and the listener vector, so methods that walk them cannot be used
	 * after this.
	 */
	public void dispose() {
		// remove listeners
		PhysicalTray iter = null;
		for (Enumeration e = m_Trays.elements() ; e.hasMoreElements() ;) {
			iter = (PhysicalTray) e.nextElement();
			iter.removeSelectionListener(m_TrayListener);
		}
		iter = null;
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

	class TraySelectionListener implements SelectionListener {
		/**
		 * The source is cast to PhysicalTray because only tray views are given this listener;
		 * unlisted selection types are ignored.
		 */
		public void actionPerformed(SelectionEvent n) {
			PhysicalTray iter = (PhysicalTray) n.getSource();
			switch (n.getSelectionType()) {
				case 3:
					clearDriveSelectionsExcept(iter);
					// falls through
				case 13:
					clearControllerSelections();
					postSelectionEventForDrives();
				break;
				case 4:
					// A controller selection clears drive selections in every tray before the
					// controller event is posted.
					clearDriveSelections();
					postSelectionEventForController(n);
				break;
				case 1000:
					clearDriveSelections();
					clearControllerSelections();
					postNothingSelectedSelectionEvent();
				break;			
			}
		}
	}
}
