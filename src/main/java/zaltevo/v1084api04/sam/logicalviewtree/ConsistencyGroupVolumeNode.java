package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ConsistencyGroupVolumeDetailsPane;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * Encapsulates the parent node for the Consistency group volumes list
 *
 */
public class ConsistencyGroupVolumeNode extends AbstractLogicalViewTreeNode
{
    private Icon m_ConsistencyGroupVolumeNodeIcon;


    /**
     * Standard constructor method for this class.
     *
     * @param summaryLabel String that represents text to identify the associated
     *            consistency group
     * @param associatedPitsVolumeGroup PITConsistencyGroupInfo object associated with this node
     * @param facade StorageArrayFacade to use to retrieve detailed information as needed
     */
    public ConsistencyGroupVolumeNode(String summaryLabel,
        PITConsistencyGroupInfo associatedPitsVolumeGroup, StorageArrayFacade facade)
    {
        super(summaryLabel, associatedPitsVolumeGroup, facade);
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
    public SelectionEvent createSelectionEvent(LogicalViewTree invokingTree)
    {
        setAssociated(true);
        return new SelectionEvent(invokingTree, ((PITConsistencyGroupInfo)(getUserObject())),
                40,
                101);
    }

    /**
     * Returns an icon that shall be used to represent this member volumes node
     *
     * @return Icon
     */
    @Override
    public Icon createIcon()
    {
        // On-Demand creation of Icon.
        if (m_ConsistencyGroupVolumeNodeIcon == null)
            m_ConsistencyGroupVolumeNodeIcon = Resource.getIcon("ICON_CG_MEMBER_VOLUMES");
        return m_ConsistencyGroupVolumeNodeIcon;
    }

    @Override
    public String getToolTipText()
    {
        PITConsistencyGroupInfo pitConsistencyGroupInfo = (PITConsistencyGroupInfo) getUserObject();
        VolumeInfo[] volumeInfos = pitConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos();

        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_MEMBER_VOLUMES"),
                                    volumeInfos.length,
                                    SamUtilities.getNonOptimalVolumes(volumeInfos));
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        return new ConsistencyGroupVolumeDetailsPane(this,
            (PITConsistencyGroupInfo)(getUserObject()),
            logicalView, m_Facade);
    }


    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        if (node == null || !(node instanceof ConsistencyGroupVolumeNode))
            return false;

        if (this == node)
            return true;
        final Object thisUserObject = getUserObject();
        final Object nextUserObject = node.getUserObject();

        if (thisUserObject instanceof PITConsistencyGroupInfo && nextUserObject instanceof PITConsistencyGroupInfo)
        {
            PITConsistencyGroupInfo thisConsistencyInfo = (PITConsistencyGroupInfo) thisUserObject;
            PITConsistencyGroupInfo nextPitVolumeGroupInfo = (PITConsistencyGroupInfo) nextUserObject;

            /*
             * Nodes match when reference, node label and consistency group name are the same.
             */
            return thisConsistencyInfo.getReference().equals(nextPitVolumeGroupInfo.getReference()) &&
                   getLabel().equals(node.getLabel()) &&
                   thisConsistencyInfo.getUserAssignedLabel().equals(nextPitVolumeGroupInfo.getUserAssignedLabel());

        }
        return false;
    }

    /**
     * Returns the event type that should occur when the popup menu on this node is
     * selected.
     *
     * @return int
     */
    @Override
    public int getPopupEventType()
    {
        return 32;
    }
}
