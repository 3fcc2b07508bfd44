/*
 * Stands for the point-in-time images of one consistency group, with that group's
 * PITConsistencyGroupInfo as the user object. The tooltip reads the group's associated
 * ConsistencyGroupPITInfo array twice, once for the total and once in getNonOptimalPitImages for
 * the count whose status is not optimal. createPropertiesDocument shows the same tooltip line, and
 * the details pane receives the group info. The same group info can sit under the views and
 * member-volume nodes, which differ only in their codes, icons and counted arrays.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ConsistencyGroupPiTsDetailsPane;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.PITStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

public class ConsistencyGroupPiTsNode extends AbstractLogicalViewTreeNode
{

    /**
     * Per-instance cache, unlike the static icons of the organizer nodes; it starts null and
     * createIcon fills it on first use.
     */
    private Icon m_PiTsNodeIcon;

    public ConsistencyGroupPiTsNode(String label, PITConsistencyGroupInfo pitConsistencyGroupInfo, StorageArrayFacade facade)
    {
        super(label, pitConsistencyGroupInfo, facade);
        m_PiTsNodeIcon = null;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper htmlwrapper = new HTMLDocumentWrapper();
        htmlwrapper.incrementFontSize();
        // The properties text is the tooltip itself, so both show the same two counts.
        htmlwrapper.addTextLine(getToolTipText());
        htmlwrapper.decrementFontSize();

        return htmlwrapper;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree logicaltree)
    {
        setAssociated(true);
        // The event carries the group info plus fixed codes; 41 here, while the sibling views and
        // member-volume nodes use 42 and 40.
        return new SelectionEvent(logicaltree, (PITConsistencyGroupInfo) getUserObject(), 41, 101);
    }

    public Icon createIcon()
    {
        if (m_PiTsNodeIcon == null)
        {
            m_PiTsNodeIcon = Resource.getIcon("ICON_CG_PIT");
        }
        return m_PiTsNodeIcon;
    }

    @Override
    public String getToolTipText()
    {
        // The first placeholder gets the total number of images and the second gets the
        // non-optimal count from getNonOptimalPitImages.
        return MessageFormat.format(
                Resource.getString("TOOLTIP_CONSISTENCY_GROUP_SNAPSHOT_IMAGES"),
                new Object[]
                {
                        Integer.valueOf(((PITConsistencyGroupInfo) getUserObject()).getAssociatedConsistencyGroupPITInfos().length),

                        Integer.valueOf(getNonOptimalPitImages())
                }
            );
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        return new ConsistencyGroupPiTsDetailsPane(this, (PITConsistencyGroupInfo) getUserObject(), logicalview, m_Facade);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if (otherNode != null && (otherNode instanceof ConsistencyGroupPiTsNode))
        {
            if (this == otherNode)
            {
                return true;
            }
            Object infoObject = getUserObject();
            Object otherInfoObject = otherNode.getUserObject();
            // Outside the same-object case, only nodes whose user objects are both group infos can
            // match.
            if (infoObject instanceof PITConsistencyGroupInfo && (otherInfoObject instanceof PITConsistencyGroupInfo))
            {
                PITConsistencyGroupInfo pitInfoRef = (PITConsistencyGroupInfo) infoObject;
                PITConsistencyGroupInfo pitInfoParam = (PITConsistencyGroupInfo) otherInfoObject;
                // Three values must all be equal: the group reference, this node's label and the
                // group's user-assigned label, so renaming the group or relabeling the node ends
                // the match.
                if (pitInfoRef.getReference().equals(pitInfoParam.getReference()) &&
                        getLabel().equals(otherNode.getLabel()) &&
                        pitInfoRef.getUserAssignedLabel().equals(pitInfoParam.getUserAssignedLabel()))
                {
                    return true;
                }
            }
            // Reached when any of the three values differ or a user object is not a group info.
            return false;
        } else
        {
            return false;
        }
    }

    public int getPopupEventType()
    {
        return 33;
    }

    /**
     * Counts images whose status is anything but PIT_STATUS_OPTIMAL; for example two optimal
     * images and one in another state give 1, and an empty array gives 0.
     */
    private int getNonOptimalPitImages()
    {
        int nonOptCount = 0;
        ConsistencyGroupPITInfo pitInfoArray[] = ((PITConsistencyGroupInfo) getUserObject()).getAssociatedConsistencyGroupPITInfos();
        for (ConsistencyGroupPITInfo pitInfo : pitInfoArray)
        {
            if (pitInfo.getStatus() != PITStatus.PIT_STATUS_OPTIMAL)
            {
                nonOptCount++;
            }
        }
        return nonOptCount;
    }
}
