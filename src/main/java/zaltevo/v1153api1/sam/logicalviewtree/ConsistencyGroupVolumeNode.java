/*
 * Stands for the member volumes of one consistency group, with that group's
 * PITConsistencyGroupInfo as the user object. The tooltip gets the member VolumeInfo array from
 * the group and hands it to SamUtilities for the non-optimal count, and createPropertiesDocument
 * shows that same tooltip line. The details pane receives the group info. Nodes match only when
 * they are the same class and share the group reference, the node label and the group's
 * user-assigned label.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ConsistencyGroupVolumeDetailsPane;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class ConsistencyGroupVolumeNode extends AbstractLogicalViewTreeNode
{


    public ConsistencyGroupVolumeNode(String label, PITConsistencyGroupInfo pitConsistencyGroupInfo, StorageArrayFacade facade)
    {
        super(label, pitConsistencyGroupInfo, facade);
        // The icon cache starts empty here and is filled on the first createIcon call.
        m_ConsistencyGroupVolumeNodeIcon = null;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper htmlwrapper = new HTMLDocumentWrapper();
        htmlwrapper.incrementFontSize();
        // The properties text repeats the tooltip, so both report the same counts.
        htmlwrapper.addTextLine(getToolTipText());
        htmlwrapper.decrementFontSize();
        return htmlwrapper;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree logicaltree)
    {
        setAssociated(true);
        // The event carries the group info; 40 separates this node from the images (41) and views
        // (42) nodes of the same group.
        return new SelectionEvent(logicaltree, (PITConsistencyGroupInfo) getUserObject(), 40, 101);
    }

    public Icon createIcon()
    {
        if (m_ConsistencyGroupVolumeNodeIcon == null)
        {
            // Loaded once per node and then returned from the field on later calls.
            m_ConsistencyGroupVolumeNodeIcon = Resource.getIcon("ICON_CG_MEMBER_VOLUMES");
        }
        return m_ConsistencyGroupVolumeNodeIcon;
    }

    public String getToolTipText()
    {
        // Example: five member volumes with two not optimal fill the pattern with 5 and 2;
        // SamUtilities decides what counts as not optimal.
        VolumeInfo[] volumeinfo = ((PITConsistencyGroupInfo) getUserObject()).getAssociatedConsistencyGroupMemberInfos();
        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_MEMBER_VOLUMES"), new Object[]
                {
                        Integer.valueOf(volumeinfo.length),
                        Integer.valueOf(SamUtilities.getNonOptimalVolumes(volumeinfo))
                });
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        return new ConsistencyGroupVolumeDetailsPane(this, (PITConsistencyGroupInfo) getUserObject(), logicalview, m_Facade);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if (otherNode != null && (otherNode instanceof ConsistencyGroupVolumeNode))
        {
            if (this == otherNode)
            {
                return true;
            }
            Object infoObject = getUserObject();
            Object otherInfoObject = otherNode.getUserObject();
            // Nodes whose user objects are not both group infos can match only when they are the
            // same object.
            if (infoObject instanceof PITConsistencyGroupInfo && (otherInfoObject instanceof PITConsistencyGroupInfo))
            {
                PITConsistencyGroupInfo cgvolumeinfoRef = (PITConsistencyGroupInfo) infoObject;
                PITConsistencyGroupInfo cgvolumeinfoParam = (PITConsistencyGroupInfo) otherInfoObject;
                // All three must be equal: the group reference, the node label and the
                // user-assigned label of the group.
                if (cgvolumeinfoRef.getReference().equals(cgvolumeinfoParam.getReference()) && getLabel().equals(otherNode.getLabel())
                        && cgvolumeinfoRef.getUserAssignedLabel().equals(cgvolumeinfoParam.getUserAssignedLabel()))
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
        return 32;
    }

    /**
     * Per-instance icon cache, set to null in the constructor and filled lazily by createIcon.
     */
    private Icon m_ConsistencyGroupVolumeNodeIcon;
}
