/*
 * Tree node for a volume group, holding its VolumeGroupInfo. The constructor reads the group's
 * volumes, free extents and state from StorageArrayInfo. The state drives the icon, built once
 * into m_CurrentIcon, and the tooltip, which reads it on every call. Association objects are the
 * volumes, or the free extents when the group has no volumes. Nodes match by management reference
 * and sort by VolumeGroupInfo order, and icons load lazily into static fields shared by all
 * instances.
 */
package zaltevo.v1030api12.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.FreeExtentInfo;
import zaltevo.v1030api12.sam.jal.ManagementObjectReference;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.jal.VolumeGroupInfo;
import zaltevo.v1030api12.sam.jal.VolumeInfo;
import zaltevo.v1030api12.sam.util.FindCriteria;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import javax.swing.Icon;

/**
 * Node in the TreeModel representing a Volume Group
 */
public class VolumeGroupNode extends AbstractLogicalViewTreeNode
{
    /**
     * Volumes in the group; preferred as association objects and replaced by update.
     */
    private VolumeInfo[] m_VolumeInfos;
    /**
     * Free extents in the group, returned as association objects only when there are no volumes.
     */
    private FreeExtentInfo[] m_FreeExtents;


    // volume group icons
    private static Icon m_VolumeGroupOptimalIcon;
    private static Icon m_VolumeGroupDegradedIcon;
    private static Icon m_VolumeGroupFailedIcon;
    private static Icon m_VolumeGroupOfflineIcon;
    private static Icon m_VolumeGroupExportedIcon;
    private static Icon m_VolumeGroupContingentIcon;
    private static Icon m_VolumeGroupMissingIcon;

    /**
     * State code from VolumeGroupInfo.getVolumeGroupState at construction, or from
     * setVolumeGroupState later; read by createIcon and getToolTipText.
     */
    private int m_VolumeGroupState;

    /**
     * Constructor
     */
    public VolumeGroupNode(String label, VolumeGroupInfo vgi, StorageArrayInfo sai)
    {
        super(label, vgi);

        m_VolumeInfos = sai.getVolumeInfosInVolGroup(vgi.getVolumeGroupRef());
        m_FreeExtents = sai.getFreeExtentInfosInVolGroup(vgi.getVolumeGroupRef());

        // The state is read before createIcon runs, since createIcon depends on it.
        m_VolumeGroupState = vgi.getVolumeGroupState(sai);

        m_CurrentIcon = createIcon();
    }

    public Icon createIcon()
    {
        Icon icon = null;

        // state: 1 complete, 2 contingent, 3 exported, 4 missing,
        // 5 partially complete, 6 failed, 7 forced
        switch (m_VolumeGroupState)
        {
            case 1:
                icon = getVolumeGroupOptimalIcon();
                break;

            case 5:
                icon = getVolumeGroupDegradedIcon();
                break;

            case 6:
                icon = getVolumeGroupFailedIcon();
                break;

            // Exported (3) and forced (7) share the exported icon; the tooltip tells them apart.
            case 3:
            case 7:
                icon = getVolumeGroupExportedIcon();
                break;

            case 2:
                icon = getVolumeGroupContingentIcon();
                break;

            case 4:
                icon = getVolumeGroupMissingIcon();
                break;

            // Any unlisted state, such as 0 or 8, is written to Trace under 79 when that trace is
            // enabled, and is shown with the offline icon.
            default:
                if (Trace.isTracing(79))
                {
                    Trace.println( 79, "Unexpected Volume Group State : " + m_VolumeGroupState);
                }
                icon = getVolumeGroupOfflineIcon();
                break;
        }

        return icon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {

        // The node is marked associated first; the event carries only the VolumeGroupInfo.
        setAssociated(true);
        return new SelectionEvent(tree, (VolumeGroupInfo)getUserObject());
    }

    public int getPopupEventType()
    {
        return 4;
    }

    public boolean isVolumeGroup()
    {
        return true;
    }

    public String getUserAssignedLabel()
    {
        return ((VolumeGroupInfo)getUserObject()).getUserAssignedLabel();
    }

    /**
     * Only the field changes: getToolTipText reflects the new state at once, but this method does
     * not rebuild m_CurrentIcon.
     */
    public void setVolumeGroupState( int state )
    {
        m_VolumeGroupState = state;
    }


    /**
     * Does the specified object match the search criteria?
     * @return boolean
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        // Matches on the lower-cased user-assigned label; a null label would throw
        // NullPointerException here.
        return matchesCriteria(criteria, getUserAssignedLabel().toLowerCase());
    }

    public Object[] getAssociationObjects()
    {
        Object[] objects;

        // For example, with 3 volumes the volume array is returned; with a null or empty volume
        // array the free extents are returned, and those may themselves be null or empty.
        if ((m_VolumeInfos != null) && (m_VolumeInfos.length != 0))
        {
            objects = m_VolumeInfos;
        }
        else
        {
            objects = m_FreeExtents;
        }

        return objects;
    }

    public String getToolTipText()
    {
        String toolTipText = null;

        // Unlike the icon, states 3 and 7 get separate texts, and an unknown state gets the
        // unknown-state text rather than the offline one.
        switch (m_VolumeGroupState)
        {
            case 1:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_OPTIMAL");
                break;

            case 5:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_DEGRADED");
                break;

            case 6:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_FAILED");
                break;

            case 3:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_EXPORTED");
                break;

            case 7:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_FORCED");
                break;

            case 2:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_CONTINGENT");
                break;

            case 4:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_MISSING");
                break;

            default:
                toolTipText = Resource.getString("TOOLTIP_VG_STATE_UNKNOWN");
                break;
        }
        return toolTipText;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        if ((node == null) || !(node instanceof VolumeGroupNode))
        {
            return false;
        }

        if (this == node)
        {
            return true;
        }

        VolumeGroupNode volGrpNode = (VolumeGroupNode)node;

        // Equal management references decide the match; label and state are not compared.
        if (!getReference().equals(volGrpNode.getReference()))
        {
            return false;
        }

        return true;
    }



    public ManagementObjectReference getReference()
    {
        return ((VolumeGroupInfo)getUserObject()).getReference();
    }

    public int compareTo(Object obj)
    {
        int retVal = 0;
        VolumeGroupNode objNode = null;
        VolumeGroupInfo objVolGrp = null;
        VolumeGroupInfo volGrp = (VolumeGroupInfo)getUserObject();


        // Objects of any other type, including null, go to the base comparison; two group nodes
        // compare by their VolumeGroupInfo objects.
        if (! (obj instanceof VolumeGroupNode))
		{
			retVal = super.compareTo(obj);
		}
		else
		{
            objNode = (VolumeGroupNode)obj;
            objVolGrp = (VolumeGroupInfo)objNode.getUserObject();
            retVal = volGrp.compareTo(objVolGrp);
		}
		return retVal;
    }

    public void update(AbstractLogicalViewTreeNode node)
    {
        // super.update runs first, and the cast throws unless node is a VolumeGroupNode; only the
        // volume array is taken over, while free extents and state stay as this node built them.
        super.update(node);

        m_VolumeInfos = ((VolumeGroupNode)node).m_VolumeInfos;
    }


    /**
     * Each getter loads its icon on the first call into a static field that later nodes reuse;
     * most of them use Resource.getIcon with the runtime class.
     */
    private Icon getVolumeGroupOptimalIcon()
    {
        if (m_VolumeGroupOptimalIcon == null)
        {
            m_VolumeGroupOptimalIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OPTIMAL");
        }
        return m_VolumeGroupOptimalIcon;
    }

    private Icon getVolumeGroupDegradedIcon()
    {
        if (m_VolumeGroupDegradedIcon == null)
        {
            // The degraded icon alone is loaded through getGlobalIcon, under the
            // partially-complete key.
            m_VolumeGroupDegradedIcon = Resource.getGlobalIcon("ICON_VOLUME_GROUP_PARTIALLY_COMPLETE");
        }
        return m_VolumeGroupDegradedIcon;
    }

    private Icon getVolumeGroupFailedIcon()
    {
        if (m_VolumeGroupFailedIcon == null)
        {
            m_VolumeGroupFailedIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_FAILED");
        }
        return m_VolumeGroupFailedIcon;
    }

    private Icon getVolumeGroupOfflineIcon()
    {
        if (m_VolumeGroupOfflineIcon == null)
        {
            m_VolumeGroupOfflineIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_OFFLINE_LVIEW");
        }
        return m_VolumeGroupOfflineIcon;
    }

    private Icon getVolumeGroupExportedIcon()
    {
        if (m_VolumeGroupExportedIcon == null)
        {
            m_VolumeGroupExportedIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_EXPORTED");
        }
        return m_VolumeGroupExportedIcon;
    }

    private Icon getVolumeGroupContingentIcon()
    {
        if (m_VolumeGroupContingentIcon == null)
        {
            m_VolumeGroupContingentIcon = Resource.getIcon(getClass(), "ICON_VOLUME_GROUP_CONTINGENT");
        }
        return m_VolumeGroupContingentIcon;
    }

    private Icon getVolumeGroupMissingIcon()
    {
        if (m_VolumeGroupMissingIcon == null)
        {
            // The missing state uses the ghost volume group icon.
            m_VolumeGroupMissingIcon = Resource.getIcon(getClass(), "ICON_GHOST_VOLUME_GROUP");
        }
        return m_VolumeGroupMissingIcon;
    }

}
