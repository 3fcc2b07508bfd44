package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.DiskPoolSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * DiskPoolOrganizerNode is the parent node in the logical view tree for all disk pools on an array.
 *
 */
public class DiskPoolOrganizerNode extends AbstractLogicalViewTreeNode
{

    /**
     * The icon to be used for disk pool nodes
     */
    private static Icon m_DiskPoolOrganizerNodeIcon = null;

    /**
     * Standard constructor for this class
     * @param organizerName - name of organizer
     * @param facade StorageArrayFacade for storage array with disk pool
     */
    public DiskPoolOrganizerNode(String organizerName, StorageArrayFacade facade)
    {
        super(organizerName, facade);
    }

    /**
     * @see zaltevo.v1084api04.sam.logicalviewtree.AbstractLogicalViewTreeNode#createSelectionEvent
     * (zaltevo.v1084api04.sam.logicalviewtree.LogicalViewTree)
     */
    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree invokingTree)
    {
        setAssociated(false);
        return new SelectionEvent(invokingTree, 27, 101);
    }

    /**
     * Returns the event type that should occur when the popup menu on this node is
     * selected.
     * @return int
     */
    @Override
    public int getPopupEventType()
    {
        return 22;
    }

    /**
     * Returns true if the passed node is also a disk pool organizer node.
     *
     * @param otherNode AbstractLogicalViewTreeNode being evaluated
     * @return boolean true if this is match
     */
    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if (otherNode == null || !(otherNode instanceof DiskPoolOrganizerNode))
            return false;

        return true;
    }

    /**
     * Create an icon to be used for Disk Pool nodes
     * @return Icon
     */
    @Override
    protected Icon createIcon()
    {
        if (m_DiskPoolOrganizerNodeIcon == null)
        {
            m_DiskPoolOrganizerNodeIcon = Resource.getIcon("ICON_DISK_POOL_ORGANIZER_NODE");
        }
        return m_DiskPoolOrganizerNodeIcon;
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper properties = new HTMLDocumentWrapper();
        properties.incrementFontSize();
        properties.addTextLine(getToolTipText());
        properties.decrementFontSize();
        return properties;
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        return new OrganizerNodeSummaryPane(this, logicalView, new DiskPoolSummaryPaneModel(m_Facade));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getToolTipText()
    {
        VolumeGroupInfo[] diskPoolArray = m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL);

        return MessageFormat.format(Resource.getString("TOOLTIP_DISK_POOLS"), new Object[]
        {
             Integer.valueOf(diskPoolArray.length),
             SamUtilities.getNonOptimalVolumeGroups(diskPoolArray,
                m_Facade.getStorageArrayInfo()) });
    }
}
