/*
 * Gives the remote secondary of a mirror its tree icon, tool tip, selection event, find matching
 * and identity check. Both the icon and the tool tip switch on the remote volume state. For the
 * optimal state, the icon also checks the local mirror status for suspension. The tool tip
 * resolves the remote array's name through the ServiceBroker of a StorageArrayFacade. That facade
 * is kept per node and replaced when update copies another node's state in. Icons are cached in
 * static fields that every instance of the class shares.
 */
package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;
import zaltevo.v1153api1.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Tree node for the remote secondary volume of a mirror relationship.
 */
public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode {
	/**
	 * Static icon caches filled lazily by the public getters below, and shared by all nodes of
	 * this class.
	 */
	private static Icon m_RemoteSecondaryMirrorOptimal;
	private static Icon m_RemoteSecondaryMirrorInitializing;
	private static Icon m_RemoteSecondaryMirrorUnresponsive;
	private static Icon m_RemoteSecondaryMirrorSuspended;
	/**
	 * Supplies the ServiceBroker used in getToolTipText. update replaces it, so tool tips follow
	 * the facade of the most recent update.
	 */
	private StorageArrayFacade m_StorageArrayFacade;
/**
 * MirrorSecondaryRemoteNode constructor.
 * @param childLabel java.lang.String
 * @param volumeInfo zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo
 * @param arrayFacade zaltevo.v1153api1.sam.jal.StorageArrayFacade
 */
public MirrorSecondaryRemoteNode(String childLabel, MirrorProxyVolumeInfo volumeInfo, StorageArrayFacade arrayFacade) {
	// Unlike the local node, the array facade is not passed up. This class holds it itself.
	super(childLabel,  volumeInfo);
	m_StorageArrayFacade = arrayFacade;
}
/**
 * Chooses the icon from the remote volume state.
 * @return javax.swing.Icon
 */
public Icon createIcon() {
    MirrorProxyVolumeInfo mirrorProxyVolInfo = (MirrorProxyVolumeInfo)getUserObject();
	Icon nodeIcon = null;
	RemoteVolumeState remoteState = null;
	// The local mirror status is read here but used only in the optimal case, to tell suspended
	// from running.
	MirrorProxyStatus mirrorStatus = mirrorProxyVolInfo.getLocalMirrorStatus();
	remoteState = mirrorProxyVolInfo.getRemoteVolumeInfo().getRemoteVolState();
	// Every state, including unknown ones, lands on some icon. Only REMOTE_VOL_OPTIMAL checks the
	// mirror status.
	switch(remoteState.getValue()) {
		// The remote logical unit is reachable; allow the mirror relationship to
		// determine the icon.
		case RemoteVolumeState.REMOTE_VOL_OPTIMAL:
			// Example: an optimal remote state with local status MIRROR_STATUS_SUSPENDED gives the
			// suspended icon. Any other local status gives the plain optimal icon.
			if(mirrorStatus.getValue() == MirrorProxyStatus.MIRROR_STATUS_SUSPENDED)
				nodeIcon = getRemoteSecondaryMirrorSuspended();
			else
				nodeIcon = getRemoteSecondaryMirrorOptimal();
			break;
		case RemoteVolumeState.REMOTE_VOL_INITIALIZING:
			nodeIcon = getRemoteSecondaryMirrorInitializing();
			break;

		// All other behaviors are handled by the default value of secondary mirror
		// unresponsive.
		case RemoteVolumeState.REMOTE_VOL_WWN_CHANGE_FAILED:
		case RemoteVolumeState.REMOTE_VOL_NO_ARRAY:
		case RemoteVolumeState.REMOTE_VOL_NO_LUN:
		case RemoteVolumeState.REMOTE_VOL_NO_FABRIC:
		// The four named failure states share the default branch with unknown values, so each one
		// shows the unresponsive icon.
		default:
			nodeIcon = getRemoteSecondaryMirrorUnresponsive();
			break;
	}
	return nodeIcon;
}
/**
 * Creates the selection event for this node.
 */
public SelectionEvent createSelectionEvent(LogicalViewTree tree) {
	// Type 0 and role codes 1 and 9 are what set this selection apart from the local secondary,
	// which uses a default type with roles 1 and 8.
	VolumeType type = new VolumeType();
	VolumeRole volRole = new VolumeRole();
	type.setType(0);
	volRole.addRole(1);
	volRole.addRole(9);

	// Remote nodes are marked not associated, unlike the local node, which sets true.
	setAssociated(false);
	return new SelectionEvent(tree, type, volRole, (MirrorProxyVolumeInfo)getUserObject(), 101 );
}
/**
 * @return int
 */
public int getPopupEventType() {
	return 14;
}
/**
 * Each getter loads its icon by key on the first call, then returns the same cached static object.
 */
public Icon getRemoteSecondaryMirrorInitializing() {
	if( m_RemoteSecondaryMirrorInitializing == null )
		m_RemoteSecondaryMirrorInitializing = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
	return m_RemoteSecondaryMirrorInitializing;
}
public Icon getRemoteSecondaryMirrorOptimal() {
	if( m_RemoteSecondaryMirrorOptimal == null )
		m_RemoteSecondaryMirrorOptimal = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
	return m_RemoteSecondaryMirrorOptimal;
}
public Icon getRemoteSecondaryMirrorUnresponsive() {
	if( m_RemoteSecondaryMirrorUnresponsive == null )
		m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
	return m_RemoteSecondaryMirrorUnresponsive;
}
public Icon getRemoteSecondaryMirrorSuspended() {
	if( m_RemoteSecondaryMirrorSuspended == null )
		m_RemoteSecondaryMirrorSuspended = Resource.getIcon(this.getClass(), "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
	return m_RemoteSecondaryMirrorSuspended;
}
/**
 * Matches the find criteria against the remote user label and usable capacity.
 * @return boolean
 * @param criteria zaltevo.v1153api1.sam.FindCriteria
 */
public boolean matchesCriteria(FindCriteria criteria) {
	// The find matches on the remote volume's user label, lowercased, together with the usable
	// capacity. The matching itself is done by the inherited two-argument overload.
	long usable = ((MirrorProxyVolumeInfo) getUserObject()).getUsableCapacity();
	return matchesCriteria(criteria, ((MirrorProxyVolumeInfo) getUserObject()).getRemoteUserLabel().toLowerCase(),
							   usable);
}
/**
 * Builds the tool tip from the remote volume state.
 * @return java.lang.String
 */
public String getToolTipText() {
	// Stays null for states not listed below, so those nodes show no tool tip.
	String toolTipText = null;
	MirrorProxyVolumeInfo mirrorProxyVolInfo = (MirrorProxyVolumeInfo)getUserObject();
	RemoteVolumeState remoteState = mirrorProxyVolInfo.getRemoteVolumeInfo().getRemoteVolState();
	String [] msgArgs = new String[1];
	String controllerDeviceName = null;

	ServiceBroker serviceBroker = m_StorageArrayFacade.getServiceBroker();

	// Check to see if the devices's WWN exists
	 if(serviceBroker.getDeviceWithWWN(mirrorProxyVolInfo.getRemoteSAID()) == null)
	{
		controllerDeviceName = Resource.getString("NOT_AVAILABLE");
	}

	else
	{
		controllerDeviceName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(mirrorProxyVolInfo.getRemoteSAID()));
	}

	// Optimal and initializing put the array name into {0}. The four failure states instead put a
	// localized reason into the shared unresponsive template.
	switch(remoteState.getValue()) {
		case RemoteVolumeState.REMOTE_VOL_OPTIMAL:
			msgArgs[0] = controllerDeviceName;
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), msgArgs);
			break;
		case RemoteVolumeState.REMOTE_VOL_INITIALIZING:
			msgArgs[0] = controllerDeviceName;
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), msgArgs);
			break;
		case RemoteVolumeState.REMOTE_VOL_NO_LUN:
			msgArgs[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), msgArgs);
			break;
		case RemoteVolumeState.REMOTE_VOL_WWN_CHANGE_FAILED:
			msgArgs[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), msgArgs);
			break;
		case RemoteVolumeState.REMOTE_VOL_NO_ARRAY:
			msgArgs[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), msgArgs);
			break;
		// Example: REMOTE_VOL_NO_FABRIC loads the MIRROR_REMOTE_STATUS_NO_FABRIC text and formats
		// it into the unresponsive template. The array name looked up above goes unused.
		case RemoteVolumeState.REMOTE_VOL_NO_FABRIC:
			msgArgs[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
			toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), msgArgs);
			break;

		// Unknown states have no tool tip.
		default:
			break;
	}
	return toolTipText;
}
/**
 * @param node zaltevo.v1153api1.sam.configuration.logicalviewtree.AbstractLogicalViewTreeNode
 */
public void update(AbstractLogicalViewTreeNode node) {
	// The superclass update runs first, then the facade is copied. The argument must be a
	// MirrorSecondaryRemoteNode, or the cast throws ClassCastException.
	super.update(node);
	m_StorageArrayFacade = ((MirrorSecondaryRemoteNode) node).m_StorageArrayFacade;
}
/**
 * @return boolean
 * @param node AbstractLogicalViewTreeNode
 */
public boolean matchesNode(AbstractLogicalViewTreeNode node) {
	// A null or differently typed node never matches. Two remote secondary nodes match when their
	// labels are equal, whatever their volume info or facade.
	if(node == null || ! (node instanceof MirrorSecondaryRemoteNode))
		return false;
	
	return getLabel().equals(node.getLabel());
}
}
