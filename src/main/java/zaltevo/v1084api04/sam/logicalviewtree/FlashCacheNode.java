/*
 * Represents one flash cache in the logical view tree, with a FlashCacheInfo as the user object.
 * The node copies the flash cache status and analytics status into ints when it is built. The
 * analytics status picks both the icon and the tooltip text, and update copies both ints from a
 * replacement node instead of rereading the info. The properties document comes from
 * FlashCacheProfile, with a link listener that opens a statistics dialog or a physical components
 * dialog. Two nodes match when their management object references are equal.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.FlashCacheProfile;
import zaltevo.v1084api04.sam.storage.flashcache.ViewFlashCacheStatisticsDialog;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;

public class FlashCacheNode extends AbstractLogicalViewTreeNode
{
    /**
     * Set in the constructor and copied in update; no shown method reads it anywhere else.
     */
    private int m_FlashCacheState;
    /**
     * A value of 2 switches both createIcon and getToolTipText to their modeling variants; set
     * only in the constructor and in update.
     */
    private int m_AnalyticsStatus;
        
    /**
     * Both icons are static, so every flash cache node shares the two instances loaded once at
     * class initialisation.
     */
    private static Icon m_FlashCacheNodeIcon = Resource.getIcon("ICON_FLASH_CACHE_ENABLED_16");
    private static Icon m_FlashCacheNodeRunningIcon = Resource.getIcon("ICON_FLASH_CACHE_NODE_PERFMODELLING");

    public FlashCacheNode(String a_label, FlashCacheInfo a_flashCache, StorageArrayFacade a_facade)
    {
        super(a_label, a_flashCache, a_facade);

        // The chains assume the flash cache base and both of its status objects are non-null;
        // otherwise the constructor throws NullPointerException.
        m_FlashCacheState = a_flashCache.getFlashCacheBase().getStatus().getValue();
        m_AnalyticsStatus = a_flashCache.getFlashCacheBase().getAnalyticsStatus().getValue();
        createIcon();
    }

    protected Icon createIcon()
    {
        // analytics status 2: performance modeling is running
        if (m_AnalyticsStatus == 2)
            return m_FlashCacheNodeRunningIcon;
        return m_FlashCacheNodeIcon;
    }

    public Icon getIcon()
    {
        // Recomputed on every call rather than cached, so the icon follows m_AnalyticsStatus after
        // update replaces it.
        return createIcon();
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
    {
        // Marked associated before the event is built; the organizer node passes false instead.
        setAssociated(true);
        return new SelectionEvent(a_tree, (FlashCacheInfo)getUserObject());
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        final HTMLDocumentWrapper doc = new HTMLDocumentWrapper();

        ActionListener link = new ActionListener()
        {
            public void actionPerformed(ActionEvent a_EventObject)
            {
                // Only two commands are handled, and any other command does nothing;
                // "ViewStatistics" is compared ignoring case, while "ViewPhysicalComponents" must
                // match exactly.
                if (a_EventObject.getActionCommand().equalsIgnoreCase("ViewStatistics"))
                {
                    // The user object is read when the link is clicked, not when the document is
                    // built.
                    FlashCacheInfo flashCacheInfo = (FlashCacheInfo) getUserObject();
                    ViewFlashCacheStatisticsDialog.showDialog(
                        m_Parent, m_Facade, flashCacheInfo, m_HelpBroker);
                }
                else if (a_EventObject.getActionCommand().equals("ViewPhysicalComponents"))
                {
                    AssociatedPhysicalComponentsDialog dialog =
                        new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent,
                                                               m_Facade, m_HelpBroker);
                    dialog.showDialog(m_Parent, true);
                }
            }
        };

        FlashCacheProfile profile = new FlashCacheProfile(m_Facade);
        // The profile writes the report into doc and attaches the listener to its links, so the
        // listener lives as long as the document.
        profile.addSingleTypeReportWithLinkFor(doc, (FlashCacheInfo)getUserObject(), link);

        return doc;
    }

    public int getPopupEventType()
    {
        return 21;
    }

    public String getToolTipText()
    {
        String statusString = ((FlashCacheInfo)getUserObject()).getFlashCacheStatusString();
        String toolTip;
        // Uses the same test as createIcon, so the icon and tooltip change together; the status
        // string is the only format argument in both branches.
        if (m_AnalyticsStatus == 2)
            toolTip = MessageFormat.format(Resource.getString("TOOLTIP_FLASH_CACHE_MODELING"), statusString);
        else toolTip = MessageFormat.format(Resource.getString("TOOLTIP_FLASH_CACHE_NODE"), statusString);
        return toolTip;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
    {
        if (a_Node == null || (! (a_Node instanceof FlashCacheNode)))
        {
            return false;
        }

        if (this == a_Node)
        {
            return true;
        }

        FlashCacheNode flashCacheNode = (FlashCacheNode) a_Node;
        // The reference alone decides identity, so a refreshed node holding a new info object for
        // the same flash cache still matches.
        if (getReference().equals(flashCacheNode.getReference()))
        {
            return true;
        }
        
        return false;
    }

    public ManagementObjectReference getReference()
    {
        return ((FlashCacheInfo)getUserObject()).getReference();
    }

    public void update(AbstractLogicalViewTreeNode a_Node)
    {
        super.update(a_Node);
        // The cast assumes the replacement is a FlashCacheNode; any other node type throws
        // ClassCastException once super.update has already run.
        m_FlashCacheState = (((FlashCacheNode)a_Node).m_FlashCacheState);
        m_AnalyticsStatus = (((FlashCacheNode)a_Node).m_AnalyticsStatus);
    }
}
