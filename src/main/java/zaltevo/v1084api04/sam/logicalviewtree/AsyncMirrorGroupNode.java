package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.AsyncMirrorGroupDetailsPane;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.AsyncMirrorGroupProfile;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.mirror.MirrorUtils;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * AsyncMirrorGroupNode represents a single asynchronous mirror group in the logical view tree.
 *
 */
public class AsyncMirrorGroupNode extends AbstractLogicalViewTreeNode
{

    /**
     * Constructor that accepts facade
     *
     * @param summary String for node
     * @param associatedIRGroup AsyncMirrorGroupInfo for this mirror group node
     * @param facade StorageArrayFacade
     */
    public AsyncMirrorGroupNode(String summary, AsyncMirrorGroupInfo associatedIRGroup, StorageArrayFacade facade)
    {
        super(summary, associatedIRGroup, facade);
    }

    /**
     * Create document wrapper for this node
     *
     * @return HTMLDocumentWrapper
     */
    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper properties = new HTMLDocumentWrapper(m_Facade, m_Parent);

        AsyncMirrorGroupProfile profile = new AsyncMirrorGroupProfile(m_Facade);
        profile.addMirrorGroupReportFor(properties, (AsyncMirrorGroupInfo)userObject,false);
        return properties;
    }

    /**
     * This method is expected return the label to use on the Profile page that comes up when
     * this node is selected.
     * @return the name text to use for this node.
     */
    public String getUserAssignedLabel()
    {
        AsyncMirrorGroupInfo info =(AsyncMirrorGroupInfo) (getUserObject());
        return info.getUserAssignedLabel();
    }

    /**
     * Create selection event for this node
     *
     * @return SelectionEvent
     */
    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        AsyncMirrorGroupInfo info = (AsyncMirrorGroupInfo)(getUserObject());
        setAssociated(true);
        return new SelectionEvent(tree, info);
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
        return 43;
    }

    /**
     * Returns the icon to use on this node
     *
     * @return Icon
     */
    @Override
    protected Icon createIcon()
    {
        AsyncMirrorGroupInfo info = (AsyncMirrorGroupInfo)(getUserObject());
        return MirrorUtils.getAsyncMirrorGroupIcon(info);
    }

    /**
     * Create the details panel for this node.
     *
     * @return LogicalViewDetailsPane
     */
    @Override
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        if ((AsyncMirrorGroupInfo) getUserObject() == null)
            return null;

        return new AsyncMirrorGroupDetailsPane(m_Parent, this, (AsyncMirrorGroupInfo) userObject,
            logicalView, m_Facade,
            m_HelpBroker);
    }

    /**
     * Returns true if this node should be considered equal to the parameter node in the node tree.
     *
     * @param nextNode AbstractLogicalViewTreeNode to be compared.
     * @return boolean.
     */
    @Override
    public boolean matchesNode(AbstractLogicalViewTreeNode nextNode)
    {
        if (nextNode != null && nextNode instanceof AsyncMirrorGroupNode)
        {
            if (this == nextNode)
                return true;

            AsyncMirrorGroupNode asyncGroupNode = (AsyncMirrorGroupNode) nextNode;
            if (this.getReference().equals(asyncGroupNode.getReference()))
            {
                return true;
            }

            return false;
        }
        return false;
    }

    /**
     * Get reference for the mirror group represented by this node
     *
     * @return ManagementObjectReference
     */
    public ManagementObjectReference getReference()
    {
        AsyncMirrorGroupInfo info = (AsyncMirrorGroupInfo)(getUserObject());
        return info.getReference();
    }

    /**
     * Method is expected to return tool tip text for this node.
     *
     * @return String.
     */
    @Override
    public String getToolTipText()
    {
        AsyncMirrorGroupInfo info = (AsyncMirrorGroupInfo) (getUserObject());
        return MessageFormat.format(Resource.getString("TOOLTIP_ASYNC_MIRROR_Group"),
            info.getStatusString());
    }
}
