package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.jal.VolumeModification;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.Icon;

/**
 * Node to hold the logical volume in the LogicalView tree
 *
 */
public class VolumeNode
    extends AbstractLogicalViewTreeNode
{
    // Icons for the various status values
    private static Icon m_VolumeOptimal    = SamResource.getGlobalIcon("ICON_VOLUME_OPTIMAL");
    private static Icon m_VolumeOffline    = SamResource.getGlobalIcon("ICON_VOLUME_OFFLINE");
    private static Icon m_VolumeDegraded   = SamResource.getGlobalIcon("ICON_VOLUME_DEGRADED");
    private static Icon m_VolumeFailed     = SamResource.getGlobalIcon("ICON_VOLUME_FAILED");
    private static Icon m_VolumeImpaired   = SamResource.getGlobalIcon("ICON_VOLUME_IMPAIRED");

    // Whether an active volume copy involves this volume
    private boolean m_IsCopyActive = false;


    /**
     * Constructor
     *
     * @param label the label
     * @param volume the volume
     * @param arrayInfo the StorageArrayInfo
     */
    public VolumeNode(String label, VolumeInfo volume, StorageArrayInfo arrayInfo)
    {
        super(label, volume);
        if (testForActiveCopy(arrayInfo.getVolumeCopyInfosFor(volume.getVolumeRef())))
            m_IsCopyActive = true;

        m_CurrentIcon = createIcon();
    }



    /*
     * Associate a color with the volume based on its current status.
     */
    public Icon createIcon()
    {
        VolumeInfo volume = (VolumeInfo)getUserObject();
        if (volume.getOffline())
            return m_VolumeOffline;
        // a pending action on a non-failed volume, or an active copy, shows the long operation icon
        if (((volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE) &&
            (volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED)) ||
            m_IsCopyActive)
        {
            return getVolumeLongOperationIcon();
        }

        // Inspect the status value to determine which icon to show
        switch (volume.getStatus().getValue())
        {
            case VolumeStatus.VOL_STATUS_OPTIMAL:
                return m_VolumeOptimal;

            case VolumeStatus.VOL_STATUS_DEGRADED:
                return m_VolumeDegraded;

            case VolumeStatus.VOL_STATUS_FAILED:
                return m_VolumeFailed;

            case VolumeStatus.VOL_STATUS_IMPAIRED:
                return m_VolumeImpaired;
        }
        if (Trace.isTracing(79))
            Trace.println(79, "Unexpected volume status encountered : " + volume.getStatus().getValue());
        return m_VolumeOptimal;
    }


    /*
     * Override this function to create the proper Selection Event when the
     * Volume node is selected.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        // Create the SelectionEvent for this volume
        VolumeInfo volume = (VolumeInfo)getUserObject();
        VolumeRole role = volume.getVolumeRole();
        VolumeType type = new VolumeType();
        setAssociated(true);
        return new SelectionEvent(tree, type, role, volume, 101);
    }


    /*
     * Override this function to set the active state of this node based on whether it is affected by the change
     */
    public void setChildNodesInactive(StorageArrayInfo arrayInfo, VolumeModification[] changedVolume)
    {
        boolean isValid = false;
        // determine if this node is affected by this change
        ManagementObjectReference volRef =  ((VolumeInterface)getUserObject()).getReference();
        // get the hashmap of volumes from the arrayinfo
        HashMap volHashMap = arrayInfo.getVolumeReferenceHashMap();
        if (null != volRef)
        {
            // qualifying the volume using get from hash map
            // volumes can be created or removed in the same slmap. In this condition
            // volume reference will not be stored in new hashmap.
            VolumeInterface volume = ((VolumeInterface)volHashMap.get(volRef));
            if (null != volume) // it is a valid volume
            {
                // determine if this node is affected by this change
                // check to see if the volume reference exists in the 
                // list of new volumes passed
                for (int i = 0; i < changedVolume.length; i++)
                {
                    if (changedVolume[i].getVolume().getReference().equals(volume.getReference()))
                    {
                        setActive(false);
                        // disable the child nodes as welll
                        for (int j = 0; j < getChildCount(); j++)
                            ((AbstractLogicalViewTreeNode)getChildAt(j)).setChildNodesInactive();
                        isValid = true;
                        break;
                    }
                }
            }
            else
            {
                // volume doesn't exist anymore.
                setActive(false);
                isValid = true; // no longer the need for further processing
            }

        }
        // if not a valid volume or some other mapping has changed
        if (!isValid)
            setActive(true);
    }

    


    /*
     * Return the event code needed to display the node popup menu
     */
    public int getPopupEventType()
    {
        return 1;
    }


    /*
     *  Get the sector offset value for the referenced object.
     */
    public long getSectorOffset()
    {
        VolumeInfo volume = (VolumeInfo)getUserObject();
        return volume.getSectorOffset();
    }


    /*
     * Return true if the node meets the criteria provided by the search object
     */
    public boolean matchesCriteria(FindCriteria criteria)
    {
        long capacity = ((VolumeInfo)getUserObject()).getCapacity();
        RAIDLevel raidLevel = ((VolumeInfo)getUserObject()).getRaidLevel();
        String name = ((VolumeInfo)getUserObject()).getUserAssignedLabel().toLowerCase();
        return matchesCriteria(criteria, ((VolumeInfo)getUserObject()).getVolumeRef(), raidLevel, name, capacity);
    }


    /*
     * Overriding of this function returns an array of symbol objects used as
     * the associations featured by this node.
     */
    public Object[] getAssociationObjects()
    {
        Object associateObjects[] = {getUserObject()};
        return associateObjects;
    }


    /*
     * Create the mouseover tooltip for this volume node
     */
    public String getToolTipText()
    {
        VolumeInfo volume = (VolumeInfo)getUserObject();
 
        // This is a three arguments string constant, needs to be formatted
        // with all three pieces.
        Object[] arguments = new Object[3];
        if (volume.isRepository())
            arguments[0] = Resource.getString("REPOSITORY_VOLUME");
        else
            arguments[0] = Resource.getString("STANDARD_VOLUME");
        
        // determine the appropriate string based on whether an action is pending
        if ((volume.getAction().getValue() != VolumeAction.VOL_ACTION_NONE) &&
            (volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_FAILED))
        {
            // set the volume status
            arguments[1] = getVolumeStatusForToolTips(volume, m_IsCopyActive);
            // set the pending action
            arguments[2] = getVolumeActionForToolTips(volume);
            // in case this string has action pending, return three argument string
            return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_THREE_ARGUMENTS"), arguments);
        }

        arguments[1] = getVolumeStatusForToolTips(volume, m_IsCopyActive);
        // in case the string has no action pending, return two argument string
        return MessageFormat.format(Resource.getString("TOOLTIP_VOLUME_TWO_ARGUMENTS"), arguments);
    }


    /*
     * Update this node with the values from another node
     */
    public void update(AbstractLogicalViewTreeNode node)
    {
        super.update(node);
        m_IsCopyActive = ((VolumeNode)node).m_IsCopyActive;
    }


    /*
     * Return true if this node is based on the same volume
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        if ((node == null) || !(node instanceof VolumeNode))
            return false;

        if (this == node)
            return true;

        VolumeNode volumeNode = (VolumeNode)node;
        // A Volume can be preserved when it's ref is the same, and it's sector offset is the same
        if (getReference().equals(volumeNode.getReference()) &&
            (getSectorOffset() == volumeNode.getSectorOffset()))
        {
            return true;
        }

        return false;
    }


    /*
     * Get the referenced object
     */
    public ManagementObjectReference getReference()
    {
        return ((VolumeInfo)getUserObject()).getReference();
    }

}
