/*
 * Stands for the snapshot views of one consistency group, with that group's
 * PITConsistencyGroupInfo as the user object. The tooltip reads the group's associated
 * PITConsistencyGroupViewInfo array for the total, and getNonOptimalPitViews walks it again for
 * the views whose status is not optimal. createPropertiesDocument shows that same tooltip line,
 * and the details pane receives the group info. This node has the same structure as the image and
 * member-volume nodes for a group; only the codes, icon and counted array differ.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ConsistencyGroupViewDetailsPane;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.symbol.PITViewStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

public class ConsistencyGroupViewsNode extends AbstractLogicalViewTreeNode
{

    /**
     * Per-instance cache that starts null; createIcon loads it once and returns the same icon
     * after that.
     */
    private Icon m_ViewsNodeIcon;

    public ConsistencyGroupViewsNode(String label, PITConsistencyGroupInfo pitConsistencyGroupInfo, StorageArrayFacade facade)
    {
        super(label, pitConsistencyGroupInfo, facade);
        m_ViewsNodeIcon = null;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper htmlwrapper = new HTMLDocumentWrapper();
        htmlwrapper.incrementFontSize();
        // The text is the tooltip, so the properties view and the hover text cannot disagree.
        htmlwrapper.addTextLine(getToolTipText());
        htmlwrapper.decrementFontSize();
        return htmlwrapper;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree logicaltree)
    {
        setAssociated(true);
        // The event is tied to the whole group info; 42 separates this node from the images node
        // (41) and the member-volume node (40).
        return new SelectionEvent(logicaltree, (PITConsistencyGroupInfo) getUserObject(), 42, 101);
    }

    public Icon createIcon()
    {
        if (m_ViewsNodeIcon == null)
        {
            m_ViewsNodeIcon = Resource.getIcon("ICON_CG_PIT_VOLUME");
        }
        return m_ViewsNodeIcon;
    }

    @Override
    public String getToolTipText()
    {
        // The first placeholder gets the number of views and the second gets the count of
        // non-optimal views.
        return MessageFormat.format(
                Resource.getString("TOOLTIP_CONSISTENCY_GROUP_SNAPSHOT_VOLUMES"),
                new Object[]
                {
                        Integer.valueOf(((PITConsistencyGroupInfo) getUserObject()).getAssociatedConsistencyGroupViewInfos().length),

                        Integer.valueOf(getNonOptimalPitViews())
                }
             );

    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        return new ConsistencyGroupViewDetailsPane(this, (PITConsistencyGroupInfo) getUserObject(), logicalview, m_Facade);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if (otherNode != null && (otherNode instanceof ConsistencyGroupViewsNode))
        {
            if (this == otherNode)
            {
                return true;
            }
            Object infoObject = getUserObject();
            Object otherInfoObject = otherNode.getUserObject();
            // Only two group-info user objects can be compared; anything else falls through to
            // false.
            if (infoObject instanceof PITConsistencyGroupInfo && (otherInfoObject instanceof PITConsistencyGroupInfo))
            {
                PITConsistencyGroupInfo infoRef = (PITConsistencyGroupInfo) infoObject;
                PITConsistencyGroupInfo infoParam = (PITConsistencyGroupInfo) otherInfoObject;
                // A match needs the same group reference, the same node label and the same
                // user-assigned group label; if any of them changes, the old node no longer
                // matches.
                if (infoRef.getReference().equals(infoParam.getReference()) && getLabel().equals(otherNode.getLabel())
                        && infoRef.getUserAssignedLabel().equals(infoParam.getUserAssignedLabel()))
                {
                    return true;
                }
            }
            return false;
        } else
        {
            return false;
        }

    }

    public int getPopupEventType()
    {
        return 34;
    }

    /**
     * Counts views whose status differs from PIT_VIEW_STATUS_OPTIMAL; three views with one not
     * optimal give 1, and no views give 0.
     */
    private int getNonOptimalPitViews()
    {
        int nonOptCount = 0;
        PITConsistencyGroupViewInfo pitViewsInfoArray[] = ((PITConsistencyGroupInfo) getUserObject()).getAssociatedConsistencyGroupViewInfos();
        for (PITConsistencyGroupViewInfo pitViewInfo : pitViewsInfoArray)
        {
            if (pitViewInfo.getStatus() != PITViewStatus.PIT_VIEW_STATUS_OPTIMAL)
            {
                nonOptCount++;
            }
        }
        return nonOptCount;
    }
}
