/*
 * Base class for the nodes of the logical view tree: each node holds a user object, a label and an
 * icon that the subclass builds during construction, and keeps its place among siblings by sector
 * offset or, when that is undetermined, by a preferred index. Callers pass the selection event,
 * help broker and parent window through the public create methods. Those methods store them in
 * fields before calling the subclass hooks that build the properties document, progress panel or
 * cached details pane. Shared helpers turn volume, snapshot, copy and point-in-time group state
 * into tooltip text, match nodes against find criteria, and mark whole subtrees inactive.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SnapshotAction;
import zaltevo.v1153api1.symbol.SnapshotRollbackStatus;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class AbstractLogicalViewTreeNode extends DefaultMutableTreeNode 
	implements Comparable {

	/**
	 * This value differs from UNDETERMINED_SECTOR_OFFSET, so compareTo treats it as a real offset
	 * and it sorts before any offset of zero or more.
	 */
	protected static final long DISK_POOL_FREE_EXTENT_SECTOR_OFFSET = -2;

	/**
	 * Sentinel returned by the default getSectorOffset; if either node in compareTo reports it,
	 * ordering falls back to preferred indexes.
	 */
	protected static final int UNDETERMINED_SECTOR_OFFSET = -1;

	/**
	 * The icon fields are static, so they are shared by every node; most getters below load their
	 * icon on first use and reuse it afterwards.
	 */
	private static Icon m_VolumeLongOperationIcon;

	private static Icon m_SnapshotOptimalIcon;

	private static Icon m_SnapshotDisabledIcon;

	private static Icon m_SnapshotOfflineIcon;

	private static Icon m_SnapshotFailedIcon;

	private static Icon m_GhostVolumeIcon;
	
	private static Icon m_SnapshotScheduleEnabledIcon;

	private static Icon m_SnapshotScheduleDisabledIcon;

	private static Icon m_UnconfiguredCapacityIcon;

	/**
	 * Cleared for a whole subtree by setChildNodesInactive and set again through setActive.
	 */
	protected boolean m_ActiveNode = true;
	
	protected boolean m_IsAssociated = false;
	
	/**
	 * Used for ordering only when a sector offset is undetermined; with the default of 0 on both
	 * nodes, compareTo returns -1.
	 */
	protected int m_PreferredIndex = 0;
	protected String m_Label;
	protected Icon m_CurrentIcon;
	/**
	 * These four fields are only filled by the public create methods, so subclass hooks can read
	 * them only after one of those calls.
	 */
	protected SelectionEvent m_SelectionEvent;
	protected HelpBroker m_HelpBroker;
	protected Window m_Parent;
	protected StorageArrayFacade m_Facade;
	/**
	 * Cached between createDetailsPanel calls, and dropped by performCleanUp so that the next call
	 * builds a new pane.
	 */
	protected LogicalViewDetailsPane m_DetailsPane;

	private LogicalView m_LogicalView;

	public AbstractLogicalViewTreeNode(String label, Object nodeObject, 
		StorageArrayFacade  facade) {
		super();
		userObject = nodeObject;
		m_Label = label;
		m_Facade = facade;
		// createIcon runs inside the superclass constructor, so any fields a subclass assigns in
		// its own constructor are still unset when it runs.
		m_CurrentIcon = createIcon();
	}

	public AbstractLogicalViewTreeNode(String label, StorageArrayFacade  facade) {
		super();
		// Gives the node a String user object instead of null when no domain object is supplied.
		userObject = new String();
		m_Label = label;
		m_Facade = facade;
		m_CurrentIcon = createIcon();
	}

	public HTMLDocumentWrapper createPropertiesDocument(SelectionEvent event, 
		HelpBroker helpBroker,	Window parentWindow) {
		// The context is stored before the abstract hook is called so that the subclass
		// implementation can read it from the fields.
		m_SelectionEvent = event;
		m_HelpBroker = helpBroker;
		m_Parent = parentWindow;
		return createPropertiesDocument();
	}

	/**
	 * Subclasses build the document from the context fields set by the public overload above.
	 */
	public abstract HTMLDocumentWrapper createPropertiesDocument();

	public JPanel createProgressBarPanel(SelectionEvent event, 
		HelpBroker helpBroker,	Window parentWindow) {
		m_SelectionEvent = event;
		m_HelpBroker = helpBroker;
		m_Parent = parentWindow;
		return createProgressBarPanel();
	}

	public LogicalViewDetailsPane createDetailsPanel(SelectionEvent event, 
		LogicalView logicalView, HelpBroker helpBroker,	Window parentWindow) {
		m_SelectionEvent = event;
		m_LogicalView = logicalView;
		m_HelpBroker = helpBroker;
		m_Parent = parentWindow;
		// The first call builds and initializes the pane; later calls reuse it and only refresh
		// it, so the logical view passed on later calls is stored but not handed to the existing
		// pane.
		if (m_DetailsPane == null) {
			m_DetailsPane = createDetailsPanel(m_LogicalView);
		}
		else {
			m_DetailsPane.refresh();
		}
		return m_DetailsPane;
	}

	public void performCleanUp() {
		// Only the cached pane is released; the stored event, broker and window stay in place.
		m_DetailsPane = null;
	}

	/** This method creates the Details Panel for the Tree Node.
	*/
	protected synchronized LogicalViewDetailsPane createDetailsPanel
		(LogicalView logicalView)
	{
		// The field is assigned here as well as by the public caller, so subclasses overriding
		// this can rely on m_DetailsPane being set before initialize runs.
		m_DetailsPane=new LogicalViewDetailsPane(this, logicalView);
		m_DetailsPane.initialize();
		return m_DetailsPane;
	}

	protected JPanel createProgressBarPanel() {
		// Default gives no progress panel; subclasses that show long-running operations override
		// it.
		return null;
	}

	public abstract SelectionEvent createSelectionEvent(LogicalViewTree tree);

	public abstract boolean matchesNode(AbstractLogicalViewTreeNode node);

	protected abstract Icon createIcon();

	public Icon getIcon() {
		return m_CurrentIcon;
	}
	
	public int compareTo(Object other) {
		// A non-node always sorts after this node.
		if (!(other instanceof AbstractLogicalViewTreeNode)) {
			return -1;
		}
		AbstractLogicalViewTreeNode otherNode = 
			(AbstractLogicalViewTreeNode)other;
		
		// Subclass identity comes first, so matching nodes compare equal whatever their offsets.
		if (this.matchesNode(otherNode)) {
			return 0;
		}
		// Example: offsets -1 and 500 with preferred indexes 3 and 1 take this branch and return
		// 1, because 3 > 1; equal indexes return -1, not 0.
		if (this.getSectorOffset() == UNDETERMINED_SECTOR_OFFSET || 
			otherNode.getSectorOffset() == UNDETERMINED_SECTOR_OFFSET)
		{
			if (this.getPreferredIndex() > otherNode.getPreferredIndex()) {
				return 1;
			}
			return -1;
		}
		else if (this.getSectorOffset() > otherNode.getSectorOffset()) {
			return 1;
		}
		else if (this.getSectorOffset() == otherNode.getSectorOffset()) {
			return 0;
		}
		return -1;
	}
	
	public int findInsertLocationFor(AbstractLogicalViewTreeNode newChild) {
		int i;
		// Scans for the first child that sorts after the new one. Example: with children at
		// offsets 0, 100 and 200, a new child at 150 stops at index 2. Equal children are skipped,
		// so the new node goes after them, and the child count is returned when none sorts after
		// it.
		for (i = 0; i < getChildCount(); i++) {
			AbstractLogicalViewTreeNode existingChild = 
				(AbstractLogicalViewTreeNode)getChildAt(i);
			if (existingChild.compareTo(newChild) > 0) {
				break;
			}
		}
		return i;
	}

	public String getLabel() {
		return m_Label;
	}

	public int getPopupEventType() {
		// Default of -1 means the node has no popup event type; subclasses override it to supply
		// one.
		return -1;
	}

	public String getToolTipText() {
		return null;
	}

	public boolean isActive() {
		return m_ActiveNode;
	}
	
	/** The objects the physical view shows as associated with this node; none by default. */
	public Object[] getAssociationObjects() {
		// Returns a fresh empty array instead of null, so callers can iterate the result without a
		// check.
		return new Object[0];
	}

	public boolean isAssociated() {
		return m_IsAssociated;
	}

	public boolean isDifferent(AbstractLogicalViewTreeNode testNode) {
		// Icons are compared by reference, which works because the cached getters hand out the
		// same shared instances.
		if (getLabel().equals(testNode.getLabel()) && 
			getIcon() == testNode.getIcon()) {
			return false;
		}
		return true;
	}

	public boolean isVolumeGroup() {
		return false;
	}
	
	public Icon getGhostVolumeIcon() {
		if (m_GhostVolumeIcon == null) {
			m_GhostVolumeIcon = Resource.getIcon("ICON_GHOST_VOLUME");
		}
		return m_GhostVolumeIcon;
	}

	public int getPreferredIndex() {
		return m_PreferredIndex;
	}
	
	public long getSectorOffset() {
		// Default that makes plain nodes order by preferred index in compareTo.
		return UNDETERMINED_SECTOR_OFFSET;
	}
	
	public Icon getSnapshotDisabledIcon() {
		m_SnapshotDisabledIcon = Resource.getIcon("ICON_SNAPSHOT_DISABLED");
		return m_SnapshotDisabledIcon;
	}
	
	public Icon getCloneSnapshotDisabledIcon() {
		m_SnapshotDisabledIcon = 
			Resource.getIcon("ICON_ONLINE_SNAPSHOT_DISABLED");
		return m_SnapshotDisabledIcon;
	}
	
	public Icon getSnapshotFailedIcon() {
		if (m_SnapshotFailedIcon == null) {
			m_SnapshotFailedIcon = Resource.getIcon("ICON_SNAPSHOT_FAILED");
		}
		return m_SnapshotFailedIcon;
	}
	
	public Icon getSnapshotOfflineIcon() {
		if (m_SnapshotOfflineIcon == null) {
			m_SnapshotOfflineIcon = Resource.getIcon("ICON_SNAPSHOT_OFFLINE");
		}
		return m_SnapshotOfflineIcon;
	}

	public Icon getSnapshotOptimalIcon() {
		m_SnapshotOptimalIcon = Resource.getIcon("ICON_SNAPSHOT_OPTIMAL");
		return m_SnapshotOptimalIcon;
	}
	
	public Icon getSnapshotScheduleEnabledIcon() {
		if (m_SnapshotScheduleEnabledIcon == null) {
			m_SnapshotScheduleEnabledIcon = Resource.getIcon("ICON_SNAPSHOT_SCHEDULE_ENABLED");
		}
		return m_SnapshotScheduleEnabledIcon;
	}
	
	public Icon getSnapshotScheduleDisabledIcon() {
		if (m_SnapshotScheduleDisabledIcon == null) {
			m_SnapshotScheduleDisabledIcon = Resource.getIcon("ICON_SNAPSHOT_SCHEDULE_DISABLED");
		}
		return m_SnapshotScheduleDisabledIcon;
	}
	
	public Icon getCloneSnapshotOptimalIcon() {
		m_SnapshotOptimalIcon = 
			Resource.getIcon("ICON_ONLINE_SNAPSHOT_OPTIMAL");
		return m_SnapshotOptimalIcon;
	}
	
	public Icon getUnconfiguredCapacityIcon() {
		if (m_UnconfiguredCapacityIcon == null) {
			m_UnconfiguredCapacityIcon = 
				Resource.getIcon("ICON_UNCONFIGURED_CAPACITY");
		}
		return m_UnconfiguredCapacityIcon;
	}
	
	public Icon getVolumeLongOperationIcon() {
		if (m_VolumeLongOperationIcon == null) {
			m_VolumeLongOperationIcon = 
				Resource.getIcon("ICON_VOLUME_LONG_OPERATION");
		}
		return m_VolumeLongOperationIcon;
	}

	public boolean matchesCriteria(FindCriteria criteria) {
		// Default means a node is never found by a search unless its subclass overrides this with
		// one of the protected helpers below.
		return false;
	}
	
	public void setChildNodesInactive() {
		// Marks this node and its whole subtree inactive, depth first; each child must be an
		// AbstractLogicalViewTreeNode or the cast fails.
		m_ActiveNode = false;
		for (int i = 0; i < getChildCount(); i++) {
			((AbstractLogicalViewTreeNode)getChildAt(i)).
				setChildNodesInactive();
		}
	}

	public void setChildNodesInactive(StorageArrayInfo storageArrayInfo, 
		VolumeModification[] modifiedVolumes) {
		
		// The base version ignores both arguments and only passes them down the tree, so subclass
		// overrides at any depth receive them.
		m_ActiveNode = false;
		for (int i = 0; i < getChildCount(); i++) {
			((AbstractLogicalViewTreeNode)getChildAt(i)).
				setChildNodesInactive(storageArrayInfo, modifiedVolumes);
		}
	}

	public void setActive(boolean active) {
		m_ActiveNode = active;
	}
	
	public void setAssociated(boolean associate) {
		m_IsAssociated = associate;
	}

	public void setPreferredIndex(int index) {
		m_PreferredIndex = index;
	}

	public void update(AbstractLogicalViewTreeNode newNode) {
		// Copies only the displayed state; the active and associated flags, preferred index and
		// children are kept as they are.
		userObject = newNode.userObject;
		m_Label = newNode.m_Label;
		m_CurrentIcon = newNode.m_CurrentIcon;
	}

	public String toString() {
		return m_Label;
	}

	protected boolean matchesCriteria(FindCriteria criteria, String nodeUserLabel) {
		// These overloads pass null and -1L for the properties a node lacks, so those properties
		// count as absent in the full check.
		return matchesCriteria(criteria, null, null, nodeUserLabel, 
			-1L);
	}

	protected boolean matchesCriteria(FindCriteria criteria, 
		AbstractVolRef nodeVolRef) {

		return matchesCriteria(criteria, nodeVolRef, null, null, -1L);
	}

	protected boolean matchesCriteria(FindCriteria criteria, 
		String nodeUserLabel, long nodeCapacity) {

		return matchesCriteria(criteria, null, null, nodeUserLabel, nodeCapacity);
	}
	
	protected boolean matchesCriteria(FindCriteria criteria, 
		RAIDLevel nodeRaidLevel, String nodeUserLabel) {

		return matchesCriteria(criteria, null, nodeRaidLevel, nodeUserLabel, 
			-1L);
	}

	protected boolean matchesCriteria(FindCriteria criteria, 
		RAIDLevel nodeRaidLevel, String nodeUserLabel, long nodeCapacity) {

		return matchesCriteria(criteria, null, nodeRaidLevel, nodeUserLabel, nodeCapacity);
	}
	protected boolean matchesCriteria(FindCriteria criteria, 
		AbstractVolRef volumeReference, RAIDLevel raidLevel,
		String userLabel, long capacity) 
	{
		boolean userLabelMatch = false;
		boolean raidLevelMatch = false;
		boolean capacityMatch = false;
		boolean volumeReferenceMatch = false;
	
		boolean returnValue = false;

		long findCapacity = criteria.getVolumeCapacity();
		int findCapacityOperator  = criteria.getCapacityOperator();
		AbstractVolRef volRef = criteria.getVolumeRef();
		RAIDLevel findRaidLevel = criteria.getRaidLevel();
		String findUserLabel = criteria.getUserLabel();
		// Only the search text is lowercased before the substring test against the node label.
		userLabelMatch = (findUserLabel != null && 
			(userLabel != null && userLabel.indexOf(findUserLabel.toLowerCase()) >= 0));
		raidLevelMatch = (findRaidLevel != null && 
			(raidLevel != null && findRaidLevel.getValue() == raidLevel.getValue()));
		volumeReferenceMatch = ((volRef != null) && 
			(volumeReference != null) &&
			Arrays.equals(volRef.getRefToken(), volumeReference.getRefToken()));
		
		// A negative value on either side means capacity was not given; an operator other than
		// LESS_THAN or GREATER_THAN also leaves the match false.
		if (findCapacity < 0 || capacity < 0) {
			capacityMatch = false;
		}
		else {
			switch (findCapacityOperator) {
				case FindCriteria.LESS_THAN:
					capacityMatch = capacity < findCapacity;
					break;
				
				case FindCriteria.GREATER_THAN:
					capacityMatch = capacity > findCapacity;
					break;
			}
		}
		
		// Each branch accepts exactly one combination of given criteria, and every criterion that
		// is set must match. Example: label "data", capacity 100 with LESS_THAN and no RAID level
		// or reference match a node labelled "data01" of capacity 50 through the third branch. A
		// search that gives a reference together with any other criterion matches nothing.
		returnValue = (
			(findUserLabel != null && userLabelMatch 
				&& findRaidLevel == null
				&& findCapacity < 0
				&& volRef == null)
			||
			(findUserLabel != null && userLabelMatch
				&& findRaidLevel != null && raidLevelMatch
				&& findCapacity < 0
				&& volRef == null)
			||
			(findUserLabel != null && userLabelMatch
				&& findRaidLevel == null
				&& findCapacity >= 0 && capacityMatch
				&& volRef == null)
			||
			(findUserLabel == null
				&& findRaidLevel != null && raidLevelMatch
				&& findCapacity < 0 && volRef == null)
		   ||
			(findUserLabel == null
				&& findRaidLevel == null
				&& findCapacity >= 0 && capacityMatch
				&& volRef == null)
		   ||
			(findUserLabel == null
				&& findRaidLevel == null
				&& findCapacity < 0
				&& volRef != null && volumeReferenceMatch)
		   );

		return returnValue;
	}
	
	/**
	 * Builds a string made up of all the volume's status descrpitions 
	 */
	protected String getVolumeStatusForToolTips(VolumeInfo volumeInfo, 
		boolean isCopyActive) 
	{
		String status = "";
		//if it has PI attribute, this part is to be 
		//added at the begining of the status description
		if(volumeInfo.getProtectionType().getValue() == ProtectionType.TYPE_1_PROTECTION)
			status += Resource.getString("VOLUME_PI_ENABLED");
		// Offline status overrides any other status
		if (volumeInfo.getOffline()) {
			status += Resource.getString("STATUS_OFFLINE");
		}
		else {
			switch(volumeInfo.getStatus().getValue()) {
	
				case VolumeStatus.VOL_STATUS_DEGRADED:
					status += Resource.getString("STATUS_DEGRADED");
					break;
			
				case VolumeStatus.VOL_STATUS_FAILED:
					status += Resource.getString("STATUS_FAILED");
					break;
			
				case VolumeStatus.VOL_STATUS_IMPAIRED:
					status += Resource.getString("STATUS_IMPAIRED");
					break;

				case VolumeStatus.VOL_STATUS_CREATING:
					status += Resource.getString("CREATING");
					break;

				case VolumeStatus.VOL_STATUS_DELETING:
					status += Resource.getString("DELETING");
					break;

				// Any other volume status counts as healthy; an active copy replaces the optimal
				// text.
				default:
					if(isCopyActive) {
						status += Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
					}
					else {
						status += Resource.getString("STATUS_OPTIMAL");
					}
			}
		}
		return status;
	}

	public static String getVolumeActionForToolTips(VolumeInfo volume) {

		String action = "";
		// Static so it can be called without a node; every action value maps to a single tooltip
		// string, and VOL_ACTION_NONE gives an empty one.
		switch (volume.getAction().getValue()) {
			case VolumeAction.VOL_ACTION_NONE:
				action = "";
				break;

			case VolumeAction.VOL_ACTION_COPYBACK:
				action = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
				break;

			case VolumeAction.VOL_ACTION_INITIALIZING:
				action = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
				break;

			case VolumeAction.VOL_ACTION_RECONSTRUCTING:
				action = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DCE:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DRM:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DCEDRM:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DSEG:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DVE:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_DCEDVE:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
				break;

			case VolumeAction.VOL_ACTION_REMAPPING_INTERNAL:
				action = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
				break;

			case VolumeAction.VOL_ACTION_FORMATTING:
				action = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
				break;	

			case VolumeAction.VOL_ACTION_SNAPSHOT_ROLLBACK:
				// Both rollback actions delegate to helpers that read the rollback status of the
				// snapshots or point-in-time groups.
				action = getRollbackProgressTooltip(volume);
				break;

			case VolumeAction.VOL_ACTION_PIT_ROLLBACK:
				action = getPiTRollbackProgressTooltip(volume);
				break;

			case VolumeAction.VOL_ACTION_RECONSTRUCTING_CRITICAL:
				action = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
				break;

			// The four drive copy actions share one tooltip.
			case VolumeAction.VOL_ACTION_COPY_THEN_FAIL:
			case VolumeAction.VOL_ACTION_COPY_THEN_FAIL_PENDING:
			case VolumeAction.VOL_ACTION_COPY_THEN_REPLACE:
			case VolumeAction.VOL_ACTION_COPY_THEN_REPLACE_AND_FAIL:
				action = Resource.getString("TOOLTIP_DRIVE_COPY");
				break;

			case VolumeAction.VOL_ACTION_CREATING:
				action = Resource.getString("TOOLTIP_VOLUME_CREATING");
				break;

			case VolumeAction.VOL_ACTION_DELETING:
				action = Resource.getString("TOOLTIP_VOLUME_DELETING");
				break;

			default:
				// Unknown actions are logged through Trace and shown with a generic modification
				// text instead of failing.
				Trace.println(79, Level.ALL, 
						"Unexpected Volume Action : " 
								+ volume.getAction().getValue());
				action = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");
			break;
		}	
		return action;
	}

//This method returns true if there is one or more volume copy activice and 
//false otherwise 
protected boolean testForActiveCopy(VolumeCopyInfo[] copyInfos) {
	boolean volumeCopyStatus = false;
	// A pending copy counts as active too; an empty array yields false.
	for(int i=0;i<copyInfos.length;i++) {
		int status = copyInfos[i].getStatus().getValue();
		if ((status == VolumeCopyStatus.COPY_IN_PROGRESS) ||
			(status == VolumeCopyStatus.COPY_PENDING)) {
			volumeCopyStatus = true;
			break;
		}
	}
	return volumeCopyStatus;
}

protected boolean testForActiveRollback(SnapshotVolumeInfo[] snapShotInfos) {
	boolean volumeRollbackStatus = false;
	// For snapshot rollback
	SnapshotVolumeInfo snapshotInfo;

	// This check reads each snapshot's action, not its rollback status, and stops at the first
	// snapshot that is rolling back.
	for (int i=0; i<snapShotInfos.length; i++) {
		snapshotInfo=snapShotInfos[i];
		if(snapshotInfo.getAction().getValue()==
			SnapshotAction.SNAP_ACTION_ROLLBACK){
			volumeRollbackStatus = true;
			break;
		}
	}	
	return volumeRollbackStatus;
}

public static String getRollbackProgressTooltip(VolumeInfo volume) {
	
	String toolTip = "";
	SnapshotVolumeInfo[] snapShotInfos = null;

	snapShotInfos=volume.getSnapshots();
	// A null snapshot array leaves the tooltip empty.
	if (snapShotInfos != null) {
		SnapshotVolumeInfo snapShot;
		SnapshotRollbackStatus rollbackStatus;
		//Get the roll back status
		for (int i = 0; i <snapShotInfos.length ; i++) {
			snapShot=snapShotInfos[i];
			rollbackStatus = snapShot.getRollbackStatus(); 
			// The first snapshot whose status is not NONE decides the result; the break after the
			// switch ends the loop even when that status has no text of its own, leaving the
			// tooltip empty.
			if (rollbackStatus.getValue() != SnapshotRollbackStatus.ROLLBACK_STATUS_NONE) {
				switch(rollbackStatus.getValue()){

					case SnapshotRollbackStatus.ROLLBACK_STATUS_IN_PROGRESS:
						toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
						break;

					case SnapshotRollbackStatus.ROLLBACK_STATUS_PENDING:
						toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
						break;

					case SnapshotRollbackStatus.ROLLBACK_STATUS_PAUSED:
						toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
						break;
				}
				break;
			}
		}
	}
	return toolTip;
}

public static String getPiTRollbackProgressTooltip(VolumeInfo volume) {
	
	String toolTip = "";
	ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();

	// Consistency group PIT groups are added before the volume's own groups, so they are checked
	// first.
	for(PITGroupInfo pitGroupInfo : volume.getAssociatedCGPITGroupInfos()) {
		pitGroups.add(pitGroupInfo);
	}

	for(PITGroupInfo pitGroupInfo : volume.getAssociatedPITGroupInfos()) {
		pitGroups.add(pitGroupInfo);
	}
	if (pitGroups != null) {
		PITRollbackStatus rollbackStatus;
		//Get the roll back status
		for(PITGroupInfo pitGroupInfo : pitGroups) {
			rollbackStatus = pitGroupInfo.getRollbackStatus(); 
			if (rollbackStatus.getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE) {
				continue;
			}
			switch(rollbackStatus.getValue()){

				case PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS:
					toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
					break;

				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING:
					toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
					break;

				case PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED:
					toolTip = Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
					break;

				default :
					break;
			}
			break;
		}
	}
	return toolTip;
}
}
