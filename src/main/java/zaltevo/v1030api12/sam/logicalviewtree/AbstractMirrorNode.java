package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.SamResource;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.jal.VolumeInterface;
import zaltevo.v1030api12.sam.jal.VolumeModification;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.symbol.RAIDLevel;
import zaltevo.v1030api12.symbol.VolumeRef;

import java.text.MessageFormat;
import java.util.HashMap;

/**
 * AbstractMirrorNode defines tree node behavior specific to
 * primary role mirrors and secondary role mirrors. Certain behaviors
 * such as the creation of the tree node icon are different than
 * other tree nodes.
 */
public abstract class AbstractMirrorNode extends AbstractLogicalViewTreeNode {
	/** store volume references to make searching faster */
	protected HashMap m_VolumeReferenceHash;

	/** used to determine if a copy status icon is displayed */
	protected boolean m_IsCopyActive = false;

    /**
     * Create an AbstractMirrorNode
     * @param label the text string that represents the mirror
     * @param mirrorProxyInfo a MirrorProxyVolumeInfo that represents the mirror
     * @param storageArrayInfo used to determine if a copy is active
     */
	public AbstractMirrorNode(String label, MirrorProxyVolumeInfo mirrorProxyInfo, StorageArrayInfo storageArrayInfo) {
		super(label, mirrorProxyInfo);
		m_VolumeReferenceHash = storageArrayInfo.getVolumeReferenceHashMap();

		if (testForActiveCopy(storageArrayInfo.getVolumeCopyInfosFor(getVolumeReference()))) {
			m_IsCopyActive = true;
		}

		m_CurrentIcon = createIcon();
	}

	/**
	 * Override setChildNodesInactive to set itself and its children inactive if its base
	 * volume is in the modified list or no longer exists; otherwise it is set active.
	 */
	public void setChildNodesInactive(StorageArrayInfo storageArrayInfo, VolumeModification[] modifiedVolumes) {
		boolean allChildNodesSetInactive = false;
		ManagementObjectReference baseVolumeRef = ((VolumeInterface)((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo()).getReference();
		m_VolumeReferenceHash = storageArrayInfo.getVolumeReferenceHashMap();

		if (baseVolumeRef != null) {			
			VolumeInterface baseVolumeInfo = (VolumeInterface)m_VolumeReferenceHash.get(baseVolumeRef);

			if (baseVolumeInfo != null) {
				//still exists, are they modifying
				for (int i = 0; i < modifiedVolumes.length; i++) {
					if (modifiedVolumes[i].getVolume().getReference().equals(baseVolumeInfo.getReference())) {
						setActive(false);
						allChildNodesSetInactive = true;
						break;	
					}
				}
			} else {
				//doesn't exist any more
				setActive(false);
				allChildNodesSetInactive = true;
			}
		}

		//check if all children should be set inactive
		if(allChildNodesSetInactive) {
			//just set all children inactive
			for(int i=0; i<getChildCount(); i++) {
				((AbstractLogicalViewTreeNode)getChildAt(i)).setChildNodesInactive();
			}
		} else {
			//since not all children inactive, this node is active
			setActive(true);
		}
	}

	/**  
	 * Override of matchesCriteria to handle secondary volumes. We use the Volume information
	 *	for them instead of the mirror information.
	 * @param filterCriteria FindCriteria object containing the mirror to be searched
     * @return true if the node matches the criteria, false if it does not
	 */
	public boolean matchesCriteria(FindCriteria filterCriteria) {
		Object baseVolume = ((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo();
		long usableCapacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
		String volumeLabel = null;
		RAIDLevel mirrorRaidLevel = null;
		VolumeRef volumeReference = null;

		if (JALUtil.isVolumeInfo(baseVolume)) {
			volumeLabel = ((VolumeInterface)baseVolume).getDisplayLabel();
			mirrorRaidLevel = ((VolumeInterface)baseVolume).getRaidLevel();
			volumeReference = ((VolumeInfo)baseVolume).getVolumeRef();
		}

		return matchesCriteria(filterCriteria,
			volumeReference,
			mirrorRaidLevel,
			volumeLabel,
			usableCapacity);
	}

	/** 
	 *  Override of getAssociationObjects: Describes the primary, mirror relationship.
	 *	Will always have a Volume Path with the baseVolume of the mirror.
     * @return an array holding the base volume of the mirror
	 */
	public Object[] getAssociationObjects() {
		MirrorProxyVolumeInfo mirrorProxyInfo = (MirrorProxyVolumeInfo)getUserObject();
		return new Object[] {mirrorProxyInfo.getBaseVolumeInfo()};
	}

	/**
	 * Override of getToolTipText to display correct tool tip for mirrors, covering
	 * the primary, secondary and invalid roles.
	 * @return String containing the mirrorProxyStatus string
	 */
	public String getToolTipText() {
		MirrorProxyVolumeInfo mirrorInfo = (MirrorProxyVolumeInfo)getUserObject();
		String mirrorToolTip = null;
		int synchronizationStatus = mirrorInfo.getLocalRole().getValue();
		int mirrorStatus = mirrorInfo.getLocalMirrorStatus().getValue();
		String[] mirrorState = new String[4];

		switch (synchronizationStatus) {
			case 0:
				mirrorState[0] = SamResource.getGlobalString("MIRROR_PRIMARY_ROLE");	
				break;
			case 1:
				mirrorState[0] = SamResource.getGlobalString("MIRROR_SECONDARY_ROLE");
				break;
			case 2:
				mirrorState[0] = SamResource.getGlobalString("MIRROR_INVALID_ROLE");
				break;
			default:
				mirrorState[0] = "";
		}

		VolumeInfo baseVolumeInfo = (VolumeInfo)mirrorInfo.getBaseVolumeInfo();

		if(baseVolumeInfo.getAction().getValue() == 1) {

			mirrorState[1] = getVolumeStatusForToolTips(baseVolumeInfo, m_IsCopyActive);

			switch (mirrorStatus) {
			case 0:
				mirrorToolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
					mirrorState[0], mirrorState[1], Resource.getString("TOOLTIP_MIRROR_STATUS_OPTIMAL"));
				break;

			case 2:
			case 7:
			case 8:
				mirrorToolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"),
					mirrorState[0], mirrorState[1], Resource.getString("TOOLTIP_MIRROR_STATUS_SYNCHRONIZING"));
				break;

			case 4:
			case 6:
				mirrorToolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),
					mirrorState[0], mirrorState[1], Resource.getString("TOOLTIP_MIRROR_STATUS_SUSPENDED"));

				break;

			case 1:
			case 5:
				mirrorToolTip = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"),
					mirrorState[0], mirrorState[1], Resource.getString("TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED"));
				break;

			default:
				if (Trace.isTracing(79)) {
					Trace.println(79, "Unexpected MirrorProxyStatus : " + mirrorStatus);
				}
			}
		} else {
			mirrorToolTip = MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"),
				mirrorState[0], getVolumeStatusForToolTips(baseVolumeInfo, m_IsCopyActive), 
				getVolumeActionForToolTips(baseVolumeInfo));
		}

		return mirrorToolTip;
	}

	/**
	 *  Override of update to also take over the volume reference map and the
	 *  copy active state of the new node.
	 */
	public void update(AbstractLogicalViewTreeNode newChild) {
		super.update(newChild);
		m_VolumeReferenceHash = ((AbstractMirrorNode)newChild).m_VolumeReferenceHash;
		m_IsCopyActive = ((AbstractMirrorNode)newChild).m_IsCopyActive;
	}

	/**
	 * Method used to determine if the passed in node matches this one.
     * @param node the tree node to be found in this branch
     * @return true if nodes are equal, false if not
	 */
	public boolean matchesNode(AbstractLogicalViewTreeNode node) {
		boolean result = false;

		if (node != null && node instanceof AbstractMirrorNode) {
			if (this == node) {
				result = true;
			} else if (getLabel().equals(node.getLabel()) && this.getSectorOffset() == node.getSectorOffset()) {
				result = true;
			}
		}

		return result;
	}

	public long getSectorOffset() {
		long result = -1;

		Object baseInfo = ((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo();

		if (JALUtil.isVolumeInfo(baseInfo)) {
			result = ((VolumeInfo)baseInfo).getSectorOffset();
		}

		return result;
	}

	protected VolumeRef getVolumeReference() {
		Object baseInfo = ((MirrorProxyVolumeInfo)getUserObject()).getBaseVolumeInfo();

		if (JALUtil.isVolumeInfo(baseInfo)) {
			return ((VolumeInfo)baseInfo).getVolumeRef();
		} else {
			return null;
		}
	}
}
