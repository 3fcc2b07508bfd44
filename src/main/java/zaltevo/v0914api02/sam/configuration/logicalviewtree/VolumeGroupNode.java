package zaltevo.v0914api02.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.FindCriteria;
import zaltevo.v0914api02.sam.jal.ManagementObjectReference;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.SelectionEvent;
import zaltevo.v0914api02.symbol.VolumeStatus;

import javax.swing.Icon;

/**
 * Concrete volume group node for the storage array tree
 *
 * @see AbstractLogicalViewTreeNode
 */
public class VolumeGroupNode extends AbstractLogicalViewTreeNode
{
    // instance members
    private VolumeInfo[] m_VolumeInfos;
    // static members
    private static Icon m_VolumeGroupOptimalIcon = null;
    private static Icon m_VolumeGroupDegradedIcon = null;
    private static Icon m_VolumeGroupFailedIcon = null;
    private static Icon m_VolumeGroupOfflineIcon = null;

    /**
     * Constructor - required by the tree model
     *
     * @param name the <code>String</code> that is the name of the node
     * @param volumeInfo the <code>VolumeGroupInfo</code> object associated with this volume group node
     * @param arrayInfo the <code>StorageArrayInfo</code> providing the volumes of the volume group
     */
    public VolumeGroupNode(String name, VolumeGroupInfo volumeInfo, StorageArrayInfo arrayInfo)
    {
        super(name, volumeInfo);

        m_VolumeInfos = arrayInfo.getVolumeInfosInVolGroup(volumeInfo.getVolumeGroupRef());
        calculateVolumeGroupState();
        m_CurrentIcon = createIcon();
    }

    /**
     * @return the <code>Icon</code> for this volume group based on its state
     */
    public Icon createIcon()
    {
        Icon retIcon;
        VolumeGroupInfo volumeGroupInfo = (VolumeGroupInfo)getUserObject();

        if (volumeGroupInfo.getOffline() == true)
            retIcon = getVolumeGroupOfflineIcon();
        else
        {
            switch (volumeGroupInfo.getVolumeGroupState())
            {
                case 1:
                    retIcon = getVolumeGroupDegradedIcon();
                    break;

                case 2:
                    retIcon = getVolumeGroupFailedIcon();
                    break;

                case 0:
                    retIcon = getVolumeGroupOptimalIcon();
                    break;
                default:
                    if (Trace.isTracing(79))
                        Trace.println(79, "Unexpected Volume Group State : " + volumeGroupInfo.getVolumeGroupState());

                    retIcon = getVolumeGroupOptimalIcon();
                    break;
            }
        }
        return retIcon;
    }

    /**
     * @return the <code>SelectionEvent</code> object created for this node
     *
     * @param owner the <code>LogicalViewTree</code> which owns this node and is selected
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree owner)
    {
        setAssociated(true);

        return new SelectionEvent(owner, (VolumeGroupInfo)getUserObject());
    }

    /**
     * @return an <code>int</code> identifying the popup menu this node uses
     */
    public int getPopupEventType()
    {
        return 4;
    }

    /**
     * @return <code>true</code>, this node is a volume group
     */
    public boolean isVolumeGroup()
    {
        return true;
    }

    /**
     * @return the <code>int</code> that is the sequence number of this volume group
     */
    public int getSequenceNumber()
    {
        return ((VolumeGroupInfo)getUserObject()).getSequenceNum();
    }

    /**
     * @return <code>true</code> if the given <code>FindCriteria</code> matches this node;
     * otherwise, <code>false</code>
     *
     * @param criteria the <code>FindCriteria</code> object to match against
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        String name = new Integer(getSequenceNumber()).toString().toLowerCase();

        return matchesCriteria(criteria, name);
    }

    /**
     * @return the <code>Object[]</code> array of objects associated with this node
     */
    public Object[] getAssociationObjects()
    {
        return m_VolumeInfos;
    }

    /**
     * @return the <code>String</code> tool tip text for this node
     */
    public String getToolTipText()
    {
        VolumeGroupInfo vgInfo = (VolumeGroupInfo)getUserObject();
        String keyString;

        if (vgInfo.getOffline() == true)
            keyString = Resource.getString("OFFLINE");
        else
        {
            switch (vgInfo.getVolumeGroupState())
            {
                case 1:
                    keyString = Resource.getString("DEGRADED");
                    break;

                case 2:
                    keyString = Resource.getString("FAILED");
                    break;

                case 0:
                    keyString = Resource.getString("ONLINE");
                    break;

                default:
                    keyString = Resource.getString("UNKNOWN");
                    break;
            }
        }

        return keyString;
    }

    /**
     * Update the semantic content of 'this' volume group node from another volume group node
     *
     * @param absNode the <code>AbstractLogicalViewTreeNode</code> which is the source of the update
     * Here it should be restricted to the concrete type such as <code>VolumeGroupNode</code>
     */
    public void update(AbstractLogicalViewTreeNode absNode)
    {
        super.update(absNode);

        // share the member volume infos of the source node
        m_VolumeInfos = ((VolumeGroupNode)absNode).m_VolumeInfos;
        // compute the volume group state; volume infos have been set properly.
        calculateVolumeGroupState();
    }

    /**
     * Checks a given <code>AbstractLogicalViewTreeNode</code> for equality with <code>this</code>
     *
     * @param candidate the <code>AbstractLogicalViewTreeNode</code> for which we need to check for equality
     * Here it should be restricted to the concrete type such as <code>VolumeGroupNode</code>
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode candidate)
    {
        boolean fIsEqual = false;

        if (candidate != null && candidate instanceof VolumeGroupNode)
        {
            if (this == candidate)
                fIsEqual = true;
            else
            {
                VolumeGroupNode candidateNode = (VolumeGroupNode) candidate;
                if (getReference().equals(candidateNode.getReference()))
                    fIsEqual = true;
            }
        }

        return fIsEqual;
    }

    /**
     * @return A valid ref
     */
    public ManagementObjectReference getReference()
    {
        return ((VolumeGroupInfo) getUserObject()).getReference();
    }

    /**
     * Orders volume group nodes by their sequence number
     * @param node A valid node
     * @return 0 for a matching node, 1 if this sequence number is greater, otherwise -1
     */
    public int compareTo(Object node)
    {
        int res = -1;

        if (!(node instanceof VolumeGroupNode))
            // Try with default implementation
            return super.compareTo(node);

        VolumeGroupNode targetVolumeGroupNode = (VolumeGroupNode)node;

        if (matchesNode(targetVolumeGroupNode))
            res = 0;
        else if (getSequenceNumber() > targetVolumeGroupNode.getSequenceNumber())
            res = 1;

        return res;
    }

    //
    // private functions
    //

    /**
     * Calculate the state of the volume group by looking at the volumes within it
     */
    private void calculateVolumeGroupState()
    {
        VolumeGroupInfo vgInfo = (VolumeGroupInfo)userObject;
        vgInfo.setVolumeGroupState(0);
        VolumeStatus volStatus;

        for (int count = 0; count < m_VolumeInfos.length; count++)
        {
            // we've identified that some of the vols are FAILED, so no need to check anymore
            if (vgInfo.getVolumeGroupState() == 2)
                break;
            volStatus = m_VolumeInfos[count].getStatus();

            if (vgInfo.getVolumeGroupState() < volStatus.getValue())
            {
                switch (volStatus.getValue())
                {
                    case 2:
                        vgInfo.setVolumeGroupState(1);
                        break;

                    case 3:
                        vgInfo.setVolumeGroupState(2);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    private Icon getVolumeGroupOptimalIcon()
    {
        if (m_VolumeGroupOptimalIcon == null)
            m_VolumeGroupOptimalIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OPTIMAL");

        return m_VolumeGroupOptimalIcon;
    }

    private Icon getVolumeGroupDegradedIcon()
    {
        if (m_VolumeGroupDegradedIcon == null)
            m_VolumeGroupDegradedIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_DEGRADED");

        return m_VolumeGroupDegradedIcon;
    }

    private Icon getVolumeGroupFailedIcon()
    {
        if (m_VolumeGroupFailedIcon == null)
            m_VolumeGroupFailedIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_FAILED");

        return m_VolumeGroupFailedIcon;
    }

    private Icon getVolumeGroupOfflineIcon()
    {
        if (m_VolumeGroupOfflineIcon == null)
            m_VolumeGroupOfflineIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OFFLINE_LVIEW");

        return m_VolumeGroupOfflineIcon;
    }
}
