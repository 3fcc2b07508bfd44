/*
 * Represents one asynchronous mirror group in the logical view tree, holding that group's
 * AsyncMirrorGroupInfo as the node's user object and the StorageArrayFacade passed to the
 * superclass. Every view the tree asks for (properties report, details pane, icon, tooltip and
 * selection event) is built on demand from that info object, so the node shows whatever state the
 * info held when it was handed in. Whether two nodes stand for the same group is decided by the
 * group's management reference, not by the label.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.AsyncMirrorGroupDetailsPane;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.AsyncMirrorGroupProfile;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class AsyncMirrorGroupNode extends AbstractLogicalViewTreeNode
{

    public AsyncMirrorGroupNode(String label, AsyncMirrorGroupInfo asyncMirrorGroupinfo, StorageArrayFacade storageArrayFacade)
    {
        super(label, asyncMirrorGroupinfo, storageArrayFacade);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        // The report needs the superclass's facade and parent; AsyncMirrorGroupProfile then writes
        // this group's section into the document, with false as its last argument.
        HTMLDocumentWrapper document = new HTMLDocumentWrapper(m_Facade, m_Parent);
        AsyncMirrorGroupProfile amgProfile = new AsyncMirrorGroupProfile(m_Facade);
        amgProfile.addMirrorGroupReportFor(document, (AsyncMirrorGroupInfo) userObject, false);
        return document;
    }

    public String getUserAssignedLabel()
    {
        return ((AsyncMirrorGroupInfo) getUserObject()).getUserAssignedLabel();
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        AsyncMirrorGroupInfo asyncMirrorGroupinfo = (AsyncMirrorGroupInfo) getUserObject();
        // The node is marked as tied to one array object before the event is built; the organizer
        // nodes in this package call setAssociated(false) instead.
        setAssociated(true);
        return new SelectionEvent(source, asyncMirrorGroupinfo);
    }

    public int getPopupEventType()
    {
        // Fixed code for popup handling that is unique to this class; the organizer of these
        // groups returns 42.
        return 43;
    }

    protected Icon createIcon()
    {
        AsyncMirrorGroupInfo mirrorGroup = (AsyncMirrorGroupInfo) getUserObject();
        return MirrorUtils.getAsyncMirrorGroupIcon(mirrorGroup);
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalview)
    {
        AsyncMirrorGroupInfo amgInfo = (AsyncMirrorGroupInfo) getUserObject();
        // A node without an info object gets no details pane, so callers must handle a null
        // result.
        if (amgInfo == null)
            return null;
        else
            return new AsyncMirrorGroupDetailsPane(m_Parent, this, (AsyncMirrorGroupInfo) userObject, logicalview, m_Facade, m_HelpBroker);
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        if (otherNode == null || !(otherNode instanceof AsyncMirrorGroupNode)) return false;
        if (this == otherNode)
            return true;
        AsyncMirrorGroupNode otherAsycnMirrorNode = (AsyncMirrorGroupNode) otherNode;
        // Nodes built separately for the same group match through equal references even when their
        // labels differ, for example labels "A" and "B" with one reference give true.
        if (getReference().equals(otherAsycnMirrorNode.getReference())) return true;
        else return false;
    }

    public ManagementObjectReference getReference()
    {
        return ((AsyncMirrorGroupInfo) getUserObject()).getReference();
    }

    public String getToolTipText()
    {
        // The group's status string fills the first placeholder of the resource pattern.
        return MessageFormat.format(Resource.getString("TOOLTIP_ASYNC_MIRROR_Group"), new Object[]
        {
                ((AsyncMirrorGroupInfo) getUserObject()).getStatusString()
        });
    }
}
