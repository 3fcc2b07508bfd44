package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeRole;
import zaltevo.v0914api00.sam.jal.VolumeType;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.MirrorProxyStatus;
import zaltevo.v0914api00.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * The MirrorSecondaryRemoteNode class contains the user
 * data for the remote portion of the secondary mirror volume node.
 */
public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode
{
    // Static data members.
    private static Icon m_RemoteSecondaryMirrorOptimal = null;
    private static Icon m_RemoteSecondaryMirrorInitializing = null;
    private static Icon m_RemoteSecondaryMirrorUnresponsive = null;
    private static Icon m_RemoteSecondaryMirrorSuspended = null;

    // Data members.
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Constructor for a secondary remote mirror node.
     * @param title Description of the node.
     * @param userData Data object associated with the node.
     */
    public MirrorSecondaryRemoteNode(String title,
                               MirrorProxyVolumeInfo userData,
                     StorageArrayFacade storageArrayFacade)
    {
        super(title, userData);
        m_StorageArrayFacade = storageArrayFacade;
    }

    /**
     * Create the icon that should be associated with the node.
     * @return returns the icon associated with the node.
     */
    public Icon createIcon()
    {
        Icon icon = null;

        MirrorProxyVolumeInfo volInfo =
                                (MirrorProxyVolumeInfo) getUserObject();

        RemoteVolumeState  remVolumeState = volInfo.getRemoteVolumeInfo().
                              getRemoteVolState();

        MirrorProxyStatus localStatus = volInfo.getLocalMirrorStatus ();

        switch (remVolumeState.getValue())
        {
            case 0:

                if (localStatus.getValue() == 4)
                {
                    icon = getRemoteSecondaryMirrorSuspended();
                }
                else // localStatus = something else
                {
                    icon = getRemoteSecondaryMirrorOptimal();
                }
                break;

            case 4:
                icon = getRemoteSecondaryMirrorInitializing();
                break;

            default:
                icon = getRemoteSecondaryMirrorUnresponsive();
        }

        return icon;
    }

    /**
     * Create the selection event to dispatch for this node.
     * @param sender The tree that is dispatching the event.
     * @return A new selection event object.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree sender)
    {
        VolumeType type = new VolumeType();
        VolumeRole role = new VolumeRole();

        type.setType(0);
        role.addRole(1);
        role.addRole(9);

        setAssociated(false);
        return new SelectionEvent(sender,
                                  type,
                                  role,
                                  (MirrorProxyVolumeInfo)getUserObject(),
                                  101);
    }

    /**
     * Return the popup event type.  This is the unique identifier used
     * to determine the set of menu options to display in the popup menu.
     * @return the event type for the popup menu.
     */
    public int getPopupEventType()
    {
        return 14;
    }

    /**
     * Identify if this node is the one sought by the specified criteria.
     * @param rCriteria the criteria to match the node against.
     * @return true if the node matches the specified criteria.
     */
    public boolean matchesCriteria(FindCriteria rCriteria)
    {
        long capacity = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();

        return matchesCriteria(rCriteria, ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel ().toLowerCase (), capacity);
    }

    /**
     * Get the tooltip text.
     * @return the tooltip text.
     */
    public String getToolTipText()
    {
        String toolTip = null;

        MirrorProxyVolumeInfo volInfo =
                                (MirrorProxyVolumeInfo) getUserObject();

        RemoteVolumeState  remVolumeState = volInfo.getRemoteVolumeInfo().
                              getRemoteVolState();

        String arrayName = null;
        ServiceBroker broker = m_StorageArrayFacade.getServiceBroker();

        if(broker.getDeviceWithWWN (volInfo.getRemoteSAID()) == null)
        {
            arrayName = Resource.getString("NOT_AVAILABLE");
        }
        else
        {
            arrayName =
            broker.getDeviceName (
                broker.getDeviceWithWWN (volInfo.getRemoteSAID()));
        }

        String args[] = new String[1];
        String toolTipStr = null;

        switch (remVolumeState.getValue())
        {
            case 0:
                args[0] = arrayName;
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL";
                break;

            case 1:
                args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT";
                break;

            case 2:
                args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT";
                break;

            case 3:
                args[0] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT";
                break;

            case 4:
                args[0] = arrayName;
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING";
                break;

            case 5:
                args[0] = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
                toolTipStr = "TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT";
                break;
        }

        // Other states have no tooltip.
        if (toolTipStr != null)
        {
            toolTip = MessageFormat.format(Resource.getString(toolTipStr), args);
        }
        return toolTip;
    }

    /**
     * Update this data object with the specified one.
     * @param node the node containing the updated data.
     */
    public void update(AbstractLogicalViewTreeNode node)
    {
        super.update(node);
        m_StorageArrayFacade = ((MirrorSecondaryRemoteNode)node).m_StorageArrayFacade;
    }

    /**
     * Determine if this node matches the specified node.
     * @param node the node to test against.
     * @return true if the nodes match (based on label).
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        boolean matches = false;

        if (node != null &&
            node instanceof MirrorSecondaryRemoteNode)
        {
            matches = getLabel().equals(node.getLabel());
        }

        return matches;
    }

    // Getter Methods
    public Icon getRemoteSecondaryMirrorOptimal()
    {
      if (m_RemoteSecondaryMirrorOptimal == null)
      {
            m_RemoteSecondaryMirrorOptimal = Resource.getIcon(getClass(),"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
      }
      return m_RemoteSecondaryMirrorOptimal;
    }

    public Icon getRemoteSecondaryMirrorInitializing()
    {
      if (m_RemoteSecondaryMirrorInitializing == null)
      {
            m_RemoteSecondaryMirrorInitializing = Resource.getIcon(getClass(),"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
      }
      return m_RemoteSecondaryMirrorInitializing;
    }

    public Icon getRemoteSecondaryMirrorUnresponsive()
    {
      if (m_RemoteSecondaryMirrorUnresponsive == null)
      {
            m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(getClass(),"ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
      }
      return m_RemoteSecondaryMirrorUnresponsive;
    }

    public Icon getRemoteSecondaryMirrorSuspended()
    {
      if (m_RemoteSecondaryMirrorSuspended == null)
      {
            m_RemoteSecondaryMirrorSuspended = Resource.getIcon(getClass(),"ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
      }
      return m_RemoteSecondaryMirrorSuspended;
    }
}
