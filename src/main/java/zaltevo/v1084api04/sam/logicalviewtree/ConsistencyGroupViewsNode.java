package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ConsistencyGroupViewDetailsPane;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * ConsistencyGroupViewsNode lists the snapshot volumes (views) of a single Consistency Group.
 *
 */
public class ConsistencyGroupViewsNode extends AbstractLogicalViewTreeNode
{
    private Icon m_ViewsNodeIcon = null;

    /**
     * Standard constructor.
     *
     * @param summaryLabel String that represents text to identify the snapshot volumes
     *                      of the consistency group
     * @param pitConsistencyGroupInfo PITConsistencyGroupInfo whose snapshot volumes are listed
     * @param facade Proxy to storage array context in which this class will operate
     */
    public ConsistencyGroupViewsNode(String summaryLabel,
        PITConsistencyGroupInfo pitConsistencyGroupInfo,
        StorageArrayFacade facade)
    {
        super(summaryLabel, pitConsistencyGroupInfo, facade);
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
            42,
            101);
    }

    /**
     * Create the snapshot volumes icon
     *
     * @return Icon
     */
    @Override
    public Icon createIcon()
    {
        if (m_ViewsNodeIcon == null)
            m_ViewsNodeIcon = Resource.getIcon("ICON_CG_PIT_VOLUME");

        return m_ViewsNodeIcon;
    }

    /**
     * Method is expected to return tool tip text for this node.
     *
     * @return String.
     */
    @Override
    public String getToolTipText()
    {
        PITConsistencyGroupInfo consistencyGroupInfo = (PITConsistencyGroupInfo) getUserObject();
        PITConsistencyGroupViewInfo[] pitInfos = consistencyGroupInfo.getAssociatedConsistencyGroupViewInfos();

        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_SNAPSHOT_VOLUMES"),
            pitInfos.length, getNonOptimalPitViews());
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        return new ConsistencyGroupViewDetailsPane(this,
            (PITConsistencyGroupInfo)(getUserObject()),
            logicalView, m_Facade);
    }


    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        if (node == null || !(node instanceof ConsistencyGroupViewsNode))
            return false;

        if (this == node)
            return true;

        Object thisUserObject = getUserObject();
        Object nextUserObject = node.getUserObject();

        if (thisUserObject instanceof PITConsistencyGroupInfo &&
            nextUserObject instanceof PITConsistencyGroupInfo)
        {
            PITConsistencyGroupInfo thisPitInfo = (PITConsistencyGroupInfo) thisUserObject;
            PITConsistencyGroupInfo nextConsistencyGroupInfo = (PITConsistencyGroupInfo) nextUserObject;

            /*
             * Nodes match when reference, node label and consistency group name are the same.
             */
            return thisPitInfo.getReference().equals(nextConsistencyGroupInfo.getReference()) &&
                   getLabel().equals(node.getLabel()) &&
                   thisPitInfo.getUserAssignedLabel().equals(nextConsistencyGroupInfo.getUserAssignedLabel()) ;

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
        return 34;
    }

    private int getNonOptimalPitViews()
    {
        int numNonOptimalPitViews = 0;
        PITConsistencyGroupInfo consistencyGroupInfo = (PITConsistencyGroupInfo)(getUserObject());
        PITConsistencyGroupViewInfo[] associatedPitViewInfos = consistencyGroupInfo.getAssociatedConsistencyGroupViewInfos();
        for (PITConsistencyGroupViewInfo nextInfo : associatedPitViewInfos)
        {
            // status 1 is optimal
            if (nextInfo.getStatus() != 1)
                numNonOptimalPitViews++;
        }
        return numNonOptimalPitViews;
    }

}
