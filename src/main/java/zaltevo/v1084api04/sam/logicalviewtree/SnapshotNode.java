package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ActionProgressPanel;
import zaltevo.v1084api04.sam.configuration.RollbackProgressPanel;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.profile.SnapshotProfile;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SnapshotRef;
import zaltevo.v1084api04.symbol.SnapshotRollbackStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Class defining behavior for snapshots on the Logical View Tree.
 */
public class SnapshotNode extends AbstractLogicalViewTreeNode {
	
	private boolean m_IsCopyActive = false;

	/**
	 * Creates a SnapshotNode with the specified label, snapshot volume and facade.
	 */
	public SnapshotNode(String label, SnapshotVolumeInfo sVolume, StorageArrayFacade facade) {
		super(label, sVolume, facade);
		
		m_IsCopyActive = this.testForActiveCopy(m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(sVolume.getSnapshotRef()));
		this.m_CurrentIcon = createIcon();
	}

	/**
	 * This method will return the document that will be displayed on the Properties panel for the selected Volume.
	 *
	 * @return The document that will be displayed in the Properties panel.
	 */
	public HTMLDocumentWrapper createPropertiesDocument() {
		
		HTMLDocumentWrapper propertyDocument = new HTMLDocumentWrapper();
		new SnapshotProfile(m_Facade).addSnapshotPropertiesReportFor(propertyDocument, (SnapshotVolumeInfo)userObject);
		
		return propertyDocument;
	}

	/**
	 * Get the icon for this node.
	 * 
	 * @return Icon The image that will be used for this volume node.
	 */
	public Icon createIcon() {
	    
		SnapshotVolumeInfo snapVolume	= (SnapshotVolumeInfo)getUserObject();	  
		
		// use the warn state if the snapshot is not failed and a rollback is not idle
		if ((snapVolume.getStatus().getValue() != 2) && (snapVolume.getRollbackStatus().getValue() != 0)){
			return getVolumeLongOperationIcon();
		}
		
		// snapshot-based volume copies use their own set of icons
		if (snapVolume.isSnapshotBasedVolumeCopy()) {
			switch (snapVolume.getStatus().getValue()) {
				case 2:
					return getSnapshotFailedIcon();
				case 3:
					return getCloneSnapshotDisabledIcon();
				case 4:
					return getSnapshotOfflineIcon();
				default:
					return getCloneSnapshotOptimalIcon();
			}
		}
		else {
			switch (snapVolume.getStatus().getValue()) {
				case 1:
					// if copy is active and the snapshot is optimal, use the warn icon
					if (m_IsCopyActive){
						return getVolumeLongOperationIcon();
					}
		
					return getActiveSnapshotStatusIcon(snapVolume);
				case 2:
					return getSnapshotFailedIcon();
				case 3:
					return getSnapshotDisabledIcon();
				case 4:
					return getSnapshotOfflineIcon();
				default:
					return getSnapshotOptimalIcon();
			}
		}
	}
	
	
	public Icon getActiveSnapshotStatusIcon(SnapshotVolumeInfo snapVolume) {
		
		if (snapVolume.hasValidSchedule()) {
			if ((snapVolume.getScheduleInstanceInfo().getScheduleStatus().getValue() == 1) || 
				(snapVolume.getScheduleInstanceInfo().getScheduleStatus().getValue() == 3)) {
				return getSnapshotScheduleEnabledIcon();
			}
			else if (snapVolume.getScheduleInstanceInfo().getScheduleStatus().getValue() == 2)
			    return getSnapshotScheduleDisabledIcon();
			else if (snapVolume.getScheduleInstanceInfo().getScheduleStatus().getValue() == 0)
			    return getSnapshotOptimalIcon();
	
		}
		return getSnapshotOptimalIcon();	    
	}

	/**
	 * Create the SelectionEvent for this node.
	 * 
	 * @param tree the tree the selection event comes from
	 * @return The SelectionEvent of this action.
	 */
	public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
	
		VolumeRole volumeRole	= ((SnapshotVolumeInfo)getUserObject()).getVolumeRole();
		VolumeType volumeType	= new VolumeType();
		volumeType.setType(1);
		
		setAssociated(false);
		
		return new SelectionEvent(tree, volumeType, volumeRole, (SnapshotVolumeInfo)getUserObject(), 101);
	}
	
	/**
	 * Each tree node type has a different Popup Menu.
	 * This overrides the default menu type.
	 *  
	 * @return  The ID for the correct Popup menu.
	 */
	public int getPopupEventType(){
		return 8;
	}
	
	/**
	 * Determines if this node matches the specified FindCriteria.
	 * 
	 * @param findCriteria (FindCriteria)
	 * 
	 * @return <code>true</code> if this node matches the specified criteria;
	 *         <code>false</code> otherwise.
	 */
	public boolean matchesCriteria(FindCriteria findCriteria) {
	
		String volLabel = ((SnapshotVolumeInfo)getUserObject()).getDisplayLabel().toLowerCase();
		SnapshotRef volumeRef			= ((SnapshotVolumeInfo)getUserObject()).getSnapshotRef();
		long    baseVolCapacity	= -1;
		RAIDLevel level		= null;
		Object  baseVolume 		= ((SnapshotVolumeInfo)getUserObject()).getBaseVolumeInfo();
		if (JALUtil.isVolumeInfo(baseVolume)) {
		    
			baseVolCapacity = ((VolumeInfo)baseVolume).getCapacity();
			level = ((VolumeInfo)baseVolume).getRaidLevel();
		}

		return matchesCriteria(findCriteria, volumeRef, level, volLabel, baseVolCapacity);
	}
	
		
	/**
	 * Get the tool tip text for this node
	 */
	public String getToolTipText() {
		
		Object[] args = new Object[2];
		args[0] 	= Resource.getString("SNAPSHOT_VOLUME");
		args[1] 	= null;	// args[1] will be replaced with the desired label from below

		int volumeStatus=  ((SnapshotVolumeInfo)getUserObject()).getStatus().getValue();

		String message = null;

		switch (volumeStatus) {
			case 1:
				args[1] = Resource.getString("STATUS_OPTIMAL");
				message = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), args);
				break;
	
			case 2:
				args[1] = Resource.getString("STATUS_FAILED");
				message = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), args);
				break;

			case 3:
				args[1] = Resource.getString("STATUS_DISABLED");
				message = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), args);
				break;
	
			case 4:
				args[1] = Resource.getString("STATUS_OFFLINE");
				message = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), args);
				break;
			
			default:
				message = null;  // no tool tip
				break;	
		}

		if (message != null) {
			message += getSnapshotActionForToolTips();
		}	
			
		return message;
	}

	/**
	 * Updates the staus of this node
	 * @param newNode LogicalViewTreeNode the new node to update from
	 */
	public void update(AbstractLogicalViewTreeNode newNode) {
		super.update(newNode);
		this.m_IsCopyActive = ((SnapshotNode)newNode).m_IsCopyActive; 		
	}
	
	/**
	 * Determines if the specified node matches this node.
	 * 
	 * @param node LogicalViewTreeNode
	 * @return true if this node matches the specified node; false otherwise.
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		if (node == null || !(node instanceof SnapshotNode))
			return false;
			
		if (this == node) 
			return true;
			
		// SnapshotVolumeInfo is the only relavent info to compare for a snapshot
		SnapshotNode snapNode = (SnapshotNode)node;

		if (getReference().equals(snapNode.getReference())
			&& (this.getSectorOffset() == snapNode.getSectorOffset())){
			return true;
		}
		
		return false;
	}

	public ManagementObjectReference getReference() {
		return ((SnapshotVolumeInfo)getUserObject()).getReference();
	}
	
	/**
	 * Create a custom progress bar panel
	 */
	public ActionProgressPanel createProgressBarPanel() { 
		RollbackProgressPanel apPanel = null;
		SnapshotVolumeInfo snapshot = (SnapshotVolumeInfo)getUserObject();
		if (snapshot.getRollbackStatus().getValue() != 0)
			apPanel = new RollbackProgressPanel(this.m_Parent, this.m_Facade, snapshot);
			
		return apPanel;
	}
	
	/**
	 * Gets the snapshot rollback status for the tree views tool tips, preceded by a dash.
	 * @return an extension to the tool tip describing the state
	 */
	public String getSnapshotActionForToolTips() {

		String tooltipExtension 				= "";
		SnapshotRollbackStatus rollbackStatus	= ((SnapshotVolumeInfo)userObject).getRollbackStatus();
		
		if (rollbackStatus.getValue() == 1) {
			tooltipExtension = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_IN_PROGRESS");
		}
		else if (rollbackStatus.getValue() == 3) {
			tooltipExtension = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PAUSED");
		}
		else if (rollbackStatus.getValue() == 2) {
			tooltipExtension = " - " + Resource.getString("TOOLTIP_VOLUME_ROLLBACK_PENDING");
		}
		
		return tooltipExtension;
	}
	
}
