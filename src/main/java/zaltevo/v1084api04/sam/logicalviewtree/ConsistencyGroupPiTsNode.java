package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ConsistencyGroupPiTsDetailsPane;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * ConsistencyGroupPiTsNode represents a single Consistency Group in the Array. It lists all of the
 * Consistency Group Point in Time Images for the Consistency Group
 *
 */

public class ConsistencyGroupPiTsNode extends AbstractLogicalViewTreeNode
{
    private Icon m_PiTsNodeIcon = null;

    /**
     * Standard constructor.
     *
     * @param summaryLabel String that represents text to identify the Point-in-Time images
     *                      of the consistency group
     * @param pitConsistencyGroupInfo PITConsistencyGroupInfo whose Point-in-Time images are listed
     * @param facade Proxy to storage array context in which this class will operate
     */
    public ConsistencyGroupPiTsNode(String summaryLabel, PITConsistencyGroupInfo pitConsistencyGroupInfo,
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
                41,
                101);
    }

    /**
     * Create the PiTs icon
     *
     * @return Icon
     */
    @Override
    public Icon createIcon()
    {
        if (m_PiTsNodeIcon == null)
            m_PiTsNodeIcon = Resource.getIcon("ICON_CG_PIT");

        return m_PiTsNodeIcon;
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
        ConsistencyGroupPITInfo[] pitInfos = consistencyGroupInfo.getAssociatedConsistencyGroupPITInfos();
        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_SNAPSHOT_IMAGES"),
                                   pitInfos.length,
                                   getNonOptimalPitImages());
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        return new ConsistencyGroupPiTsDetailsPane(this,
            (PITConsistencyGroupInfo)(getUserObject()),
            logicalView, m_Facade);
    }

    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode node)
    {
        if (node == null || !(node instanceof ConsistencyGroupPiTsNode))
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

            if (thisPitInfo.getReference().equals(nextConsistencyGroupInfo.getReference()) &&
                getLabel().equals(node.getLabel()) &&
                thisPitInfo.getUserAssignedLabel().equals(nextConsistencyGroupInfo.getUserAssignedLabel()))
                return true;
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
        return 33;
    }

    /**
     * Searches through all the ConsistencyGroupPITInfos associated with this ConsistencyGroupInfo and
     * returns the number of which are not optimal.
     *
     * @return number of non-optimal Point-in-Time images
     */
    private int getNonOptimalPitImages()
    {
        int numNonOptimalPitImages = 0;
        PITConsistencyGroupInfo consistencyGroupInfo = (PITConsistencyGroupInfo)(getUserObject());
        ConsistencyGroupPITInfo[] associatedPitInfos = consistencyGroupInfo.getAssociatedConsistencyGroupPITInfos();
        for (ConsistencyGroupPITInfo nextInfo : associatedPitInfos)
        {
            // status 1 is optimal
            if (nextInfo.getStatus() != 1)
                numNonOptimalPitImages++;
        }
        return numNonOptimalPitImages;
    }


}
