package zaltevo.v0914api00.sam.configuration.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.FindCriteria;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.jal.VolumeModification;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.sam.util.SelectionEvent;
import zaltevo.v0914api00.symbol.AbstractVolRef;
import zaltevo.v0914api00.symbol.RAIDLevel;
import zaltevo.v0914api00.symbol.SYMbolRef;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base class for nodes in the LVT.
 **/
public abstract class AbstractLogicalViewTreeNode extends DefaultMutableTreeNode implements Comparable
{
    // Icons used often
    private static Icon m_SnapshotDisabledIcon;
    private static Icon m_SnapshotFailedIcon;
    private static Icon m_SnapshotOfflineIcon;
    private static Icon m_SnapshotOptimalIcon;
    private static Icon m_VolumeLongOperationIcon;
    private static Icon m_GhostVolumeIcon;
    protected static final int UNDETERMINED_SECTOR_OFFSET = -1;
    protected boolean m_ActiveNode = true; // used for partial update fix
    protected boolean m_IsAssociated = false;
    private static Icon m_UnconfiguredCapacityIcon;

    protected String m_Label;  // label text
    protected Icon m_CurrentIcon; // icon associated with node
    protected int m_PreferredIndex = 0;

    /**
     * Constructor
     * @param label   label for the node
     * @param userObject  user object to associate w/node
     **/
    public AbstractLogicalViewTreeNode(String label, Object userObject)
    {
        this.userObject = userObject;
        m_Label = label;
        m_CurrentIcon = createIcon();
    }

    /**
     * Constructor (Allows nodes without user objects to be created)
     * @param label   label for the node
     **/
    public AbstractLogicalViewTreeNode(String label)
    {
        super();
        userObject = new String();
        m_Label = label;
        m_CurrentIcon = createIcon();
    }

    /**
     * Create the selection event for the node.
     * @param configSource  configuration tree
     * @return new SelectionEvent
     **/
    public abstract SelectionEvent createSelectionEvent(LogicalViewTree configSource);

    /**
     * @return true if node matches
     * @param node  node to test
     **/
    public abstract boolean matchesNode(AbstractLogicalViewTreeNode node);

    /**
     * Create the icon for the node.
     **/
    protected abstract Icon createIcon();

    /**
     * Get icon for node.
     **/
    public Icon getIcon()
    {
        return m_CurrentIcon;
    }

    /**
     * Compare this node to another.
     * @param o    object to compare to
     **/
    public int compareTo(Object o)
    {
        if (!(o instanceof AbstractLogicalViewTreeNode))
        {
            return -1;
        }

        AbstractLogicalViewTreeNode newNode = (AbstractLogicalViewTreeNode) o;
        if (matchesNode(newNode))
        {
            return 0;
        }
        if (getSectorOffset() == UNDETERMINED_SECTOR_OFFSET || newNode.getSectorOffset() == UNDETERMINED_SECTOR_OFFSET)
        {
            if (getPreferredIndex() > newNode.getPreferredIndex())
            {
                return 1;
            }
            else
            {
                return -1;
            }
        }
        if (getSectorOffset() > newNode.getSectorOffset())
        {
            return 1;
        }
        else if (getSectorOffset() == newNode.getSectorOffset())
        {
            return 0;
        }
        else
        {
            return -1;
        }
    }

    /**
     * @return index of where node should be inserted.
     * @param node node to insert
     **/
    public int findInsertLocationFor(AbstractLogicalViewTreeNode node)
    {
        int index = 0;

        for (index = 0; index < getChildCount(); index++)
        {
            if (((AbstractLogicalViewTreeNode) getChildAt(index)).compareTo(node) >  0)
            {
                return index;
            }
        }
        return index; // insert into last position
    }

    /**
     * Get the label for the node
     **/
    public String getLabel()
    {
        return m_Label;
    }

    /**
     * Get the popup event type to display for this node.
     **/
    public int getPopupEventType()
    {
        return -1;
    }

    /**
     * Implemented by subclasses to display tool tip text for particular node.
     * Let's be consistent give implementers the courtesy of a default implementation.
     **/
    public String getToolTipText()
    {
        return null;
    }

    /**
     * Is this node active in the tree
     **/
    public boolean isActive()
    {
        return m_ActiveNode;
    }

    /**
     * Is this node associated with selected items in the tree ?
     **/
    public boolean isAssociated()
    {
        return m_IsAssociated;
    }

    /**
     * Is this node different than the node passed as the argument ?
     * This is a lazy comparison, compares label and icon.
     *
     * @param node  node to compare to
     */
    public boolean isDifferent(AbstractLogicalViewTreeNode node)
    {
        boolean different = true;
        if (getLabel().equals(node.getLabel()) && getIcon() == node.getIcon())
        {
            different = false;
        }
        return different;
    }

    /**
     * @return true if this node is a volume group.
     **/
    public boolean isVolumeGroup()
    {
        return false;
    }

    /**
     * Get the icon for a ghost volume
     */
    public Icon getGhostVolumeIcon()
    {
        if (m_GhostVolumeIcon == null)
        {
            m_GhostVolumeIcon = SamResource.getGlobalIcon("ICON_GHOST_VOLUME");
        }
        return m_GhostVolumeIcon;
    }

    /**
     * Get preferred index.
     **/
    public int getPreferredIndex()
    {
        return m_PreferredIndex;
    }

    /**
     * Get the sector offset used to sort this node.
     **/
    public long getSectorOffset()
    {
        return -1L;
    }

    /**
     * Get the icon for a disabled snapshot
     */
    public Icon getSnapshotDisabledIcon()
    {
        if (m_SnapshotDisabledIcon == null)
        {
            m_SnapshotDisabledIcon = Resource.getIcon(getClass(), "ICON_SNAPSHOT_DISABLED");
        }
        return m_SnapshotDisabledIcon;
    }

    /**
     * Get the icon for a failed snapshot
     */
    public Icon getSnapshotFailedIcon()
    {
        if (m_SnapshotFailedIcon == null)
        {
            m_SnapshotFailedIcon = Resource.getIcon(getClass(), "ICON_SNAPSHOT_FAILED");
        }
        return m_SnapshotFailedIcon;
    }

    /**
     * Get the icon for an offline snapshot
     */
    public Icon getSnapshotOfflineIcon()
    {
        if (m_SnapshotOfflineIcon == null)
        {
            m_SnapshotOfflineIcon = Resource.getIcon(getClass(), "ICON_SNAPSHOT_OFFLINE");
        }
        return m_SnapshotOfflineIcon;
    }

    /**
     * Icon used by all nodes that represent a snapshot group.
     **/
    public Icon getSnapshotOptimalIcon()
    {
        if (m_SnapshotOptimalIcon == null)
        {
            m_SnapshotOptimalIcon = SamResource.getGlobalIcon("ICON_SNAPSHOT_OPTIMAL");
        }
        return m_SnapshotOptimalIcon;
    }

    /**
     * Get the icon for unconfigured capacity.
     **/
    public Icon getUnconfiguredCapacityIcon()
    {
        if (m_UnconfiguredCapacityIcon == null)
        {
            m_UnconfiguredCapacityIcon = SamResource.getGlobalIcon("ICON_UNCONFIGURED_CAPACITY");
        }
        return m_UnconfiguredCapacityIcon;
    }

    /**
     * Get the icon used to indicate that a volume is involved in a long operation/copy
     **/
    public Icon getVolumeLongOperationIcon()
    {
        if (m_VolumeLongOperationIcon == null)
        {
            m_VolumeLongOperationIcon = Resource.getIcon(getClass(), "ICON_VOLUME_LONG_OPERATION");
        }
        return m_VolumeLongOperationIcon;
    }

    /**
     * Does this node match the findCriteria ?
     *
     * @param findCriteria find criteria
     */
    public boolean matchesCriteria(FindCriteria findCriteria)
    {
        return false;
    }

    /**
     * Make all children nodes inactive
     */
    public void setChildNodesInactive()
    {
        m_ActiveNode = false;
        for (int i = 0; i < getChildCount(); i++)
        {
            ((AbstractLogicalViewTreeNode) getChildAt(i)).setChildNodesInactive();
        }
    }

    /**
     * Make all children nodes inactive
     * @param storageArrayInfo - StorageArrayInfo from getStorageArray
     * @param partialUpdates - array of updated volume objects
     */
    public void setChildNodesInactive(StorageArrayInfo storageArrayInfo, VolumeModification[] partialUpdates)
    {
        m_ActiveNode = false;
        for (int i = 0; i < getChildCount(); i++)
        {
            ((AbstractLogicalViewTreeNode) getChildAt(i)).setChildNodesInactive(storageArrayInfo, partialUpdates);
        }
    }

    /**
     * Set the active state for this node.
     *
     * @param active new active state
     */
    public void setActive(boolean active)
    {
        m_ActiveNode = active;
    }

    /**
     * Set the associated state for this node.
     *
     * @param associated new associated state
     */
    public void setAssociated(boolean associated)
    {
        m_IsAssociated = associated;
    }

    /**
     * Set preferred index.
     *
     * @param index  preferred index
     **/
    public void setPreferredIndex(int index)
    {
        m_PreferredIndex = index;
    }

    /**
     * Get associated object array
     **/
    public Object[] getAssociationObjects()
    {
        return new Object[0];
    }

    /**
     * Update this with new contents of another node of the same class.
     * @param newNode  new contents
     **/
    public void update(AbstractLogicalViewTreeNode newNode)
    {
        userObject = newNode.userObject;
        m_Label = newNode.m_Label;
        m_CurrentIcon = newNode.m_CurrentIcon;
    }

    /**
     * All nodes should have a to string for text display.
     **/
    public String toString()
    {
        return m_Label;
    }

    /**
     * Used for user label only search
     *
     * @param findCriteria find criteria
     * @param label dtc node's label
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, String label)
    {
        return matchesCriteria(findCriteria, null, null, label, -1);
    }

    /**
     * Used for volume ref only search
     *
     * @param findCriteria find criteria
     * @param volRef dtc node's volume ref
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, AbstractVolRef volRef)
    {
        return matchesCriteria(findCriteria, volRef, null, null, -1);
    }

    /**
     * Used for user label and capacity search
     *
     * @param findCriteria find criteria
     * @param label dtc node's label
     * @param volumeCapacity dtc node's volume capacity (in bytes)
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, String label,
        long volumeCapacity)
    {
        return matchesCriteria(findCriteria, null, null, label, volumeCapacity);
    }

    /**
     * Used for user label and raid level search
     *
     * @param findCriteria find criteria
     * @param raidLevel dtc node's raid level
     * @param label dtc node's label
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, RAIDLevel raidLevel,
        String label)
    {
        return matchesCriteria(findCriteria, null, raidLevel, label, -1);
    }

    /**
     * Used for user label, raid level and capacity search
     *
     * @param findCriteria find criteria
     * @param raidLevel dtc node's raid level
     * @param label dtc node's label
     * @param volumeCapacity dtc node's volume capacity (in bytes)
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, RAIDLevel raidLevel,
        String label, long volumeCapacity)
    {
        return matchesCriteria(findCriteria, null, raidLevel, label, volumeCapacity);
    }

    /**
     * Search for volumes
     *
     * @param findCriteria find criteria
     * @param volRef dtc node's volume ref
     * @param raidLevel dtc node's raid level
     * @param label dtc node's label
     * @param volumeCapacity dtc node's volume capacity (in bytes)
     */
    protected boolean matchesCriteria(FindCriteria findCriteria, AbstractVolRef volRef,
        RAIDLevel raidLevel, String label, long volumeCapacity)
    {
        // variables
        boolean capacityMatch = false;
        boolean raidLevelMatch = false;
        boolean userLabelMatch = false;
        boolean volumeRefMatch = false;

        // find criteria
        long targetCapacity = findCriteria.getVolumeCapacity();
        int  capacityOperator = findCriteria.getCapacityOperator();
        SYMbolRef targetVolRef = findCriteria.getVolumeRef();
        RAIDLevel targetRaidLevel = findCriteria.getRaidLevel();
        String targetUserLabel = findCriteria.getUserLabel();

        // is user label a match ?
        if (targetUserLabel != null && label != null && label.indexOf(targetUserLabel.toLowerCase()) >= 0)
        {
            userLabelMatch = true;
        }

        // is raid level a match ?
        if (targetRaidLevel != null && raidLevel != null && targetRaidLevel.getValue() == raidLevel.getValue())
        {
            raidLevelMatch = true;
        }

        // is volume ref a match ?
        if (targetVolRef != null && volRef != null &&
            SamUtilities.areByteArraysEqual(targetVolRef.getRefToken(), volRef.getRefToken()))
        {
            volumeRefMatch = true;
        }

        // is capacity a match ?
        if (targetCapacity >= 0 && volumeCapacity >= 0)
        {
            switch (capacityOperator)
            {
                case 0:
                    if (volumeCapacity < targetCapacity)
                    {
                        capacityMatch = true;
                    }
                break;

                case 1:
                    if (volumeCapacity > targetCapacity)
                    {
                        capacityMatch = true;
                    }
                break;

            } /* end switch */
        }

        // target user label is specified
        if ( (targetUserLabel != null && userLabelMatch &&
            targetRaidLevel == null && targetCapacity < 0 && targetVolRef == null) ||
        // target user label and raid level are specified
            (targetUserLabel != null && userLabelMatch &&
            targetRaidLevel != null && raidLevelMatch && targetCapacity < 0 && targetVolRef == null) ||
        // target user label and capacity are specified
            (targetUserLabel != null && userLabelMatch &&
            targetRaidLevel == null && targetCapacity >= 0 && capacityMatch && targetVolRef == null) ||
        // target raid level only specified
            (targetUserLabel == null &&
            targetRaidLevel != null && raidLevelMatch && targetCapacity < 0 && targetVolRef == null) ||
        // target capacity only specified
            (targetUserLabel == null && targetRaidLevel == null &&
            targetCapacity >= 0 && capacityMatch && targetVolRef == null) ||
        // volume ref only specified
            (targetUserLabel == null && targetRaidLevel == null &&
            targetCapacity < 0 && targetVolRef != null && volumeRefMatch) )
        {
            return true;
        }

        return false;
    }

    /**
     * Get the string for displaying the volume status in the tree node tool tip text
     */
    protected String getVolumeStatusForToolTips(VolumeInfo volumeInfo, boolean activeCopy)
    {
        String tooltip        = "";

        if ( volumeInfo.getOffline() )
        {
            tooltip           = Resource.getString("STATUS_OFFLINE");
        }
        else
        {
            switch (volumeInfo.getStatus().getValue())
            {
                case 3:
                    tooltip   = Resource.getString("STATUS_FAILED");
                break;

                case 2:
                    tooltip   = Resource.getString("STATUS_DEGRADED");
                break;

                case 4:
                    tooltip   = Resource.getString("STATUS_IMPAIRED");
                break;

                default:
                    if (activeCopy)
                    {
                        tooltip = Resource.getString("TOOLTIP_VOLUME_COPY_IN_PROGRESS");
                    }
                    else
                    {
                        tooltip = Resource.getString("STATUS_OPTIMAL");
                    }
            }
        }

        return tooltip;
    }

    /**
     * Get the string for displaying the volume action in the tree node tool tip text
     */
    protected String getVolumeActionForToolTips(VolumeInfo volumeInfo)
    {
        String tooltip        = "";

        switch (volumeInfo.getAction().getValue())
        {
            case 1:
                tooltip   = "";
            break;

            case 2:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_COPYBACK");
            break;

            case 3:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_INITIALIZING");
            break;

            case 4:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_RECONSTRUCTING");
            break;

            case 5:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCE");
            break;

            case 6:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DRM");
            break;

            case 7:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDRM");
            break;

            case 8:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DSEG");
            break;

            case 9:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DVE");
            break;

            case 10:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_DCEDVE");
            break;

            case 11:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_REMAPPING_MOVE");
            break;

            case 13:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_FORMATTING");
            break;


            default:
                tooltip   = Resource.getString("TOOLTIP_VOLUME_MODIFICATION");

                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Unexpected Volume Action : " + volumeInfo.getAction().getValue());
                }
        }

        return tooltip;
    }

    /**
     * Test to see if there is an active copy in for the array of volume copy info objects.  An
     * active copy means that the copy status is in progress or pending.
     *
     * @param volumeCopyInfoArray  array of volume copies to examine
     * @return false if there are no active volume copies
     *         true if there is at least one volume copy in progress
     */
    protected boolean testForActiveCopy(VolumeCopyInfo[] volumeCopyInfoArray)
    {
        boolean activeCopy = false;

        for ( int index = 0; index < volumeCopyInfoArray.length; index++ )
        {
            // See if the status is copy in progress or pending
            int status = volumeCopyInfoArray[index].getStatus().getValue();
            if ( status == 1 ||
                 status == 5 )
            {
                activeCopy = true;
                break;
            }
        } /* end for */
        return activeCopy;
    }

} /* end AbstractLogicalViewTreeNode */
