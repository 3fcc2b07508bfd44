/*
 * Gathers the array's point-in-time consistency groups under one organizer node that carries no
 * user object. The tooltip counts all groups and the non-optimal ones, reading them from the
 * facade's storage array info on each call. createPropertiesDocument shows that same tooltip text.
 * The details pane is an OrganizerNodeSummaryPane fed by a consistency group summary model.
 * Matching compares only the class.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.ConsistencyGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class ConsistencyGroupOrganizerNode extends AbstractLogicalViewTreeNode
{

    /**
     * Static, so all instances share one icon, loaded on the first createIcon call and then
     * reused.
     */
    private static Icon m_ConsistencyGroupNodeIcon;

    public ConsistencyGroupOrganizerNode(String label, StorageArrayFacade facade)
    {
        super(label, facade);
    }

    protected Icon createIcon()
    {

        if (m_ConsistencyGroupNodeIcon == null)
            m_ConsistencyGroupNodeIcon = Resource.getIcon("ICON_CONSISTENCY_GROUP_ORG_NODE");
        return m_ConsistencyGroupNodeIcon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Category node, so no single object is associated and the event carries only the fixed
        // codes 17 and 101.
        setAssociated(false);
        return new SelectionEvent(source, 17, 101);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // The font is raised around the one line and lowered afterwards, which leaves the base
        // size unchanged.
        document.incrementFontSize();
        document.addTextLine(getToolTipText());
        document.decrementFontSize();
        return document;
    }

    public int getPopupEventType()
    {
        return 37;
    }

    @Override
    public String getToolTipText()
    {
        // Example: four groups, one of them not optimal, give 4 and 1 for the pattern;
        // SamUtilities decides which groups count as not optimal.
        PITConsistencyGroupInfo pitConsistencyGroupInfo[] = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
        return MessageFormat.format(Resource.getString("TOOLTIP_CONSISTENCY_GROUP_NODE"), new Object[]
        {
                Integer.valueOf(pitConsistencyGroupInfo.length),
                Integer.valueOf(SamUtilities.getNonOptimalConsistencyGroups(pitConsistencyGroupInfo))
        });
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // Any instance of this class matches any other, because no per-node data is compared.
        if (otherNode != null && (otherNode instanceof ConsistencyGroupOrganizerNode))
            return true;
        else
            return false;
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        // The summary model takes the facade so it can read the groups when the pane fills itself.
        return new OrganizerNodeSummaryPane(this, logicalview, new ConsistencyGroupSummaryPaneModel(m_Facade));
    }

}
