/*
 * Gathers all asynchronous mirror groups under one organizer node that carries no user object. Its
 * tooltip counts are read from the facade's storage array info on each call.
 * createPropertiesDocument reuses that tooltip text, so the properties view and the tooltip show
 * the same totals. Matching compares only the class.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.AsyncMirrorGroupSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class AsyncMirrorGroupOrganizerNode extends AbstractLogicalViewTreeNode
{

    /**
     * Static, so all instances share one icon that is loaded from resources on the first
     * createIcon call and reused afterwards.
     */
    private static Icon m_AsyncMirrorGroupNodeIcon;

    public AsyncMirrorGroupOrganizerNode(String label, StorageArrayFacade facade)
    {
        super(label, facade);
    }

    protected Icon createIcon()
    {
        if (m_AsyncMirrorGroupNodeIcon == null)
            m_AsyncMirrorGroupNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_ORGANISER");
        return m_AsyncMirrorGroupNodeIcon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // False because the node stands for a category rather than one array object, so the event
        // carries only fixed codes.
        setAssociated(false);
        return new SelectionEvent(source, 18, 101);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // The font is raised for the single line and then lowered, which leaves the document at
        // its base size.
        document.incrementFontSize();
        document.addTextLine(getToolTipText());
        document.decrementFontSize();
        return document;
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        return new OrganizerNodeSummaryPane(this, logicalview, new AsyncMirrorGroupSummaryPaneModel(m_Facade));
    }

    public String getToolTipText()
    {

        // Example: five groups, two of them not optimal, fill the pattern with 5 and 2;
        // getNonOptimalAsynchMirrorGroups decides what counts as not optimal.
        AsyncMirrorGroupInfo amgInfo[] = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        return MessageFormat.format(Resource.getString("TOOLTIP_ASYNCHRONOUS_MIRROR_GROUP_NODE"), new Object[]
        {
                Integer.valueOf(amgInfo.length), Integer.valueOf(SamUtilities.getNonOptimalAsynchMirrorGroups(amgInfo))
        });
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // No per-node data is compared, so any instance of this class matches any other.
        if (otherNode != null && (otherNode instanceof AsyncMirrorGroupOrganizerNode))
            return true;
        else
            return false;
    }

    public int getPopupEventType()
    {
        return 42;
    }

}
