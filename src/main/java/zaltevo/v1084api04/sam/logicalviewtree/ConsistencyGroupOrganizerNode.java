/*
 * Supplies the parent tree node for an array's consistency groups, with a shared icon, a selection
 * event, a popup type, a summary details pane and a properties document. The tool tip text is
 * computed from the facade's current consistency group list each time it is asked for, and
 * createPropertiesDocument embeds that same text. Two nodes of this class always match, so
 * identity in the tree is by class, not by the summary string.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.ConsistencyGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * ConsistencyGroupOrganizerNode implements the node in the LogicalViewTree that is the parent node
 * for all consistency group nodes on an array.
 *
 */
public class ConsistencyGroupOrganizerNode extends AbstractLogicalViewTreeNode
{
    /**
     * Static, so every organizer node of this kind shares one icon, fetched lazily on the first
     * createIcon call.
     */
    private static Icon m_ConsistencyGroupNodeIcon = null;

    /**
     * Constructor for this class. Note that it is not intended that the userObject for this class
     * will be used.
     * @param summary
     * @param facade
     */
    public ConsistencyGroupOrganizerNode(String summary, StorageArrayFacade facade)
    {
        super(summary, facade);
    }

    @Override
    protected Icon createIcon()
    {
        if (m_ConsistencyGroupNodeIcon == null)
            m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP_ORG_NODE");

        return m_ConsistencyGroupNodeIcon;
    }

    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree invokingTree)
    {
        // The node is marked not associated on every selection, before the event is returned.
        setAssociated(false);
        return new SelectionEvent(invokingTree, 17, 101);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper properties = new HTMLDocumentWrapper();
        properties.incrementFontSize();
        // Wraps the tool tip text in a temporarily larger font, then restores the size.
        properties.addTextLine(getToolTipText());
        properties.decrementFontSize();
        return properties;
    }

    @Override
    public int getPopupEventType()
    {
        return 37;
    }

    @Override
    public String getToolTipText()
    {
        // Queried on every call, so a tool tip shown after groups change reflects the new count.
        PITConsistencyGroupInfo[] consistencyGroupInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
        // The total count and the non-optimal result from SamUtilities fill the first and second
        // arguments of the resource pattern.
        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_NODE"),
            consistencyGroupInfos.length,
            SamUtilities.getNonOptimalConsistencyGroups(consistencyGroupInfos));

    }

    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // Null or a node of another type never matches; the constructor's summary text plays no
        // part.
        if (otherNode == null || !(otherNode instanceof ConsistencyGroupOrganizerNode))
            return false;

        return true;
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        // The summary model is built over this node's own facade.
        return new OrganizerNodeSummaryPane(this, logicalView, new ConsistencyGroupSummaryPaneModel(m_Facade));
    }
}
