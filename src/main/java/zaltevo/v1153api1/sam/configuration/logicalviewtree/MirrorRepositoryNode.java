package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * @see zaltevo.v1153api1.sam.configuration.logicalviewtree.LogicalViewTree
 */
public class MirrorRepositoryNode extends VolumeNode {
    /**
     * Parameterized constructor used when creating a tree node.
     *
     * @param label:      a string to be used as the label for the node
     * @param volumeInfo: a device info object for which the node is to be created
     * @param arrayInfo:  the volume info for the array it is contained by
     */
    public MirrorRepositoryNode(String label, VolumeInfo volumeInfo,
                                StorageArrayInfo arrayInfo) {
        super(label, volumeInfo, arrayInfo);
    }

    /**
     * Builds the status icon for this node.
     *
     * @return the correct icon, for Mirror Repository volumes, based on the value of the VolumeStatus attribute
     */
    public Icon createIcon() {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        if (volumeInfo.getOffline()) {
            return getMirrorRepositoryOfflineIcon();
        }

        VolumeStatus status = volumeInfo.getStatus();

        // Unknown status values fall back to the optimal icon.
        Icon ret = null;
        switch (status.getValue()) {

            case VolumeStatus.VOL_STATUS_OPTIMAL:
                ret = getMirrorRepositoryOptimalIcon();
                break;

            case VolumeStatus.VOL_STATUS_DEGRADED:
                ret = getMirrorRepositoryDegradedIcon();
                break;

            case VolumeStatus.VOL_STATUS_FAILED:
                ret = getMirrorRepositoryFailedIcon();
                break;

            default:
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Unexpected Mirror Repository Status value : " +
                            volumeInfo.getStatus().getValue());
                }
                ret = getMirrorRepositoryOptimalIcon();
                break;
        }

        return ret;
    }

    /**
     * Gets the event type used by AbstractLogicalViewTreeNode.createPopup()
     *
     * @return the popup event type for mirror repository volumes
     */
    public int getPopupEventType() {
        return 17;
    }

    /**
     * Passes up the find criteria to be applied. Matches on subclass-specific attributes.
     *
     * @param findCriteria the criteria to be applied to see if this node matches
     * @return true if the node matches the criteria
     */
    public boolean matchesCriteria(FindCriteria findCriteria) {
        long capacity = ((VolumeInfo) getUserObject()).getCapacity();

        return matchesCriteria(findCriteria,
                ((VolumeInfo) getUserObject()).getRaidLevel(),
                ((VolumeInfo) getUserObject()).getUserAssignedLabel().toLowerCase(),
                capacity);
    }

    /**
     * Gets the standard string used for the nodes tool tip.
     *
     * @return the string from Resource
     */
    public String getToolTipText() {
        VolumeInfo volumeInfo = (VolumeInfo) getUserObject();
        String aStatus = Resource.getString(
                "TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT");
        MessageFormat mf = new MessageFormat(aStatus);
        String[] args = new String[1];
        args[0] = volumeInfo.getStatusString();
        return mf.format(args);
    }

    /**
     * Matches another mirror repository node by label and sector offset.
     *
     * @param node node to compare to
     * @return boolean
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node) {
        if ((node == null) || (node instanceof MirrorRepositoryNode == false))
            return false;

        if (this == node)
            return true;
        else if (getLabel().equals(node.getLabel()) &&
                (getSectorOffset() == node.getSectorOffset()))
            return true;
        else
            return false;
    } // matchesNode

    public Icon getMirrorRepositoryOptimalIcon() {
        if (m_MirrorRepositoryOptimalIcon == null)
            m_MirrorRepositoryOptimalIcon = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL");
        return m_MirrorRepositoryOptimalIcon;
    }

    public Icon getMirrorRepositoryDegradedIcon() {
        if (m_MirrorRepositoryDegradedIcon == null)
            m_MirrorRepositoryDegradedIcon = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED");
        return m_MirrorRepositoryDegradedIcon;
    }

    public Icon getMirrorRepositoryFailedIcon() {
        if (m_MirrorRepositoryFailedIcon == null)
            m_MirrorRepositoryFailedIcon = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED");
        return m_MirrorRepositoryFailedIcon;
    }

    public Icon getMirrorRepositoryOfflineIcon() {
        if (m_MirrorRepositoryOfflineIcon == null)
            m_MirrorRepositoryOfflineIcon = Resource.getIcon(getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE");
        return m_MirrorRepositoryOfflineIcon;
    }

    private static Icon m_MirrorRepositoryOptimalIcon;
    private static Icon m_MirrorRepositoryDegradedIcon;
    private static Icon m_MirrorRepositoryFailedIcon;
    private static Icon m_MirrorRepositoryOfflineIcon;
}
