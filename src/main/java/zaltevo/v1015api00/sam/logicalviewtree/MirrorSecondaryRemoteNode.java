package zaltevo.v1015api00.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1015api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeRole;
import zaltevo.v1015api00.sam.jal.VolumeType;
import zaltevo.v1015api00.sam.util.FindCriteria;
import zaltevo.v1015api00.sam.util.SelectionEvent;
import zaltevo.v1015api00.symbol.MirrorProxyStatus;
import zaltevo.v1015api00.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 *  This is an image of the secondary volume on a remote array for a mirror
 *  relationship.
 */
public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode {
    private static Icon                       m_RemoteSecondaryMirrorOptimal;
    private static Icon                       m_RemoteSecondaryMirrorInitializing;
    private static Icon                       m_RemoteSecondaryMirrorUnresponsive;
    private static Icon                       m_RemoteSecondaryMirrorSuspended;
    private        StorageArrayFacade         m_StorageArrayFacade;

    /**
     *  Constructor
     *
     *    @param - The text to display.
     *    @param - The information describing the remote proxy volume.
     *    @param - The storage array facade.
     */
    public MirrorSecondaryRemoteNode(
        String               text,
        MirrorProxyVolumeInfo data,
        StorageArrayFacade   facade
    ) {
        super(text, data);

        m_StorageArrayFacade = facade;
    }

    /**
     *  Returns the icon for this image.
     */
    public Icon createIcon() {
        MirrorProxyVolumeInfo mpvi = (MirrorProxyVolumeInfo)getUserObject();
        Icon                  icon = null;

        RemoteVolumeState remoteVolumeState = mpvi.getRemoteVolumeInfo().getRemoteVolState();
        MirrorProxyStatus status = mpvi.getLocalMirrorStatus();

        switch (remoteVolumeState.getValue()) {
            case 0:
                if (status.getValue() == 4) {
                    icon = getRemoteSecondaryMirrorSuspended();
                } else {
                    icon = getRemoteSecondaryMirrorOptimal();
                }
                break;
            case 4:
                icon = getRemoteSecondaryMirrorInitializing();
                break;
            default:
                // All other remote volume states indicate an error.
                icon = getRemoteSecondaryMirrorUnresponsive();
                break;
        }

        return icon;
    }

    /**
     *  Return a SelectionEvent object describing this node.
     *    @param - The LogicalViewTree that generates the event.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree source) {
        SelectionEvent retVal;
        VolumeType     volType = new VolumeType();
        VolumeRole     volRole = new VolumeRole();

        volType.setType(0);

        volRole.addRole(1);
        volRole.addRole(9);

        // Secondary mirror nodes should not be associated with any other node.
        setAssociated(false);

        retVal = new SelectionEvent(
            source,
            volType,
            volRole,
            (MirrorProxyVolumeInfo)getUserObject(),
            101
        );

        return retVal;
    }

    /**
     *  Returns the appropriate event type for
     *  displaying the object edit popup.
     */
    public int getPopupEventType() {
        return 14;
    }

    /**
     *  Returns true if this node matches the passed in set of criteria.
     *
     *    @param - The object that contains the search criteria.
     *    @return - True for a match, otherwise false.
     */
    public boolean matchesCriteria(FindCriteria criteria) {
        long    capacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
        boolean ret;

        ret = matchesCriteria(criteria, ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().toLowerCase(), capacity);
        return ret;
    }

    /**
     *  Returns the ToolTip text for this info.
     */
    public String getToolTipText() {
        MirrorProxyVolumeInfo mpvi               = (MirrorProxyVolumeInfo)getUserObject();
        RemoteVolumeState     remoteVolumeState  = mpvi.getRemoteVolumeInfo().getRemoteVolState();
        String                toolTipText        = null;
        Object[]              arguments          = new Object[1];
        String                arrayName          = null;
        ServiceBroker         serviceBroker      = m_StorageArrayFacade.getServiceBroker();

        if (serviceBroker.getDeviceWithWWN(mpvi.getRemoteSAID()) == null) {
            arrayName = Resource.getString("NOT_AVAILABLE");
        } else {
            arrayName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(mpvi.getRemoteSAID()));
        }

        switch (remoteVolumeState.getValue()) {
            case 0:
                arguments[0] = arrayName;
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), arguments);
                break;
            case 1:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);
                break;
            case 2:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);
                break;
            case 3:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                toolTipText = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);
                break;
            case 4:
                arguments[0] = arrayName;
                toolTipText  = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), arguments);
                break;
            case 5:
                arguments[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
                toolTipText  = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), arguments);
                break;
        }

        return toolTipText;
    }

    /**
     *  Updates the info of this node to that of the specified
     *  node with user object equal to that of this node.
     *
     *    @param - The node used to update this node.
     */
    public void update(AbstractLogicalViewTreeNode node) {
        //  Update the component state.
        super.update(node);

        //  Update the storage array facade.
        m_StorageArrayFacade = ((MirrorSecondaryRemoteNode)node).m_StorageArrayFacade;
    }

    /**
     *  Does this node match another node.
     *    @param - The node to be compared to.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode) {
        boolean identical = false;

        if (!((otherNode == null) || !(otherNode instanceof MirrorSecondaryRemoteNode))) {
            identical = getLabel().equals(otherNode.getLabel());
        }
        return identical;
    }

    public Icon getRemoteSecondaryMirrorOptimal() {
        if (m_RemoteSecondaryMirrorOptimal == null) {
            m_RemoteSecondaryMirrorOptimal = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
        }
        return m_RemoteSecondaryMirrorOptimal;
    }

    public Icon getRemoteSecondaryMirrorInitializing() {
        if (m_RemoteSecondaryMirrorInitializing == null) {
            m_RemoteSecondaryMirrorInitializing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
        }
        return m_RemoteSecondaryMirrorInitializing;
    }

    public Icon getRemoteSecondaryMirrorUnresponsive() {
        if (m_RemoteSecondaryMirrorUnresponsive == null) {
            m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
        }
        return m_RemoteSecondaryMirrorUnresponsive;
    }

    public Icon getRemoteSecondaryMirrorSuspended() {
        if (m_RemoteSecondaryMirrorSuspended == null) {
            m_RemoteSecondaryMirrorSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
        }
        return m_RemoteSecondaryMirrorSuspended;
    }
}
