/*
 * Supplies the tree node that groups an array's asynchronous mirror groups, giving it a shared
 * icon, a selection event, a popup type, a details pane and a one-line properties document. The
 * tool tip is rebuilt from the facade's group list on each call, and the properties document
 * reuses that text, so both show the array state at the moment they are requested. Node matching
 * depends only on the node's class.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.AsyncMirrorGroupSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * AsyncMirrorGroupOrganizerNode implements a logical view tree node for asynchronous mirror groups.
 *
 */
public class AsyncMirrorGroupOrganizerNode extends AbstractLogicalViewTreeNode
{
    /**
     * Shared by every instance; it is loaded on the first createIcon call and reused afterwards.
     */
    private static Icon m_AsyncMirrorGroupNodeIcon = null;

    /**
     * Constructor method for this class
     * @param organizerName
     * @param facade
     */
    public AsyncMirrorGroupOrganizerNode(String organizerName, StorageArrayFacade facade)
    {
        super(organizerName, facade);
    }

    @Override
    protected Icon createIcon()
    {
        if (m_AsyncMirrorGroupNodeIcon == null)
            m_AsyncMirrorGroupNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_ORGANISER");
        return m_AsyncMirrorGroupNodeIcon;
    }

    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree invokingTree)
    {
        // Clears the associated flag each time a selection event is created for this node.
        setAssociated(false);
        return new SelectionEvent(invokingTree, 18, 101);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper properties = new HTMLDocumentWrapper();
        properties.incrementFontSize();
        // The font is enlarged only for this line and restored before the document is returned.
        properties.addTextLine(getToolTipText());
        properties.decrementFontSize();
        return properties;
    }

    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        // The summary model reads from the same facade this node was built with.
        return new OrganizerNodeSummaryPane(this ,logicalView , new AsyncMirrorGroupSummaryPaneModel(m_Facade));
    }

    @Override
    public int getPopupEventType()
    {
        return 42;
    }

    @Override
    public String getToolTipText()
    {
        // The group count and the SamUtilities non-optimal result become the first and second
        // format arguments, read fresh on each call.
        AsyncMirrorGroupInfo[] asyncmirrorgroups = m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups();
        return MessageFormat.format(Resource.getString("TOOLTIP_ASYNCHRONOUS_MIRROR_GROUP_NODE"),
            asyncmirrorgroups.length, SamUtilities.getNonOptimalAsynchMirrorGroups(asyncmirrorgroups));
    }

    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        // Any other instance of this class matches regardless of its name; null or any other node
        // type gives false.
        if (otherNode == null || !(otherNode instanceof AsyncMirrorGroupOrganizerNode))
            return false;

        return true;
    }
}
