/*
 * Groups a storage array's flash caches under one tree node, which has a label and facade but no
 * user object. Its tooltip is read live from the facade: it reports the number of flash caches and
 * the count SamUtilities gives as non-optimal. The properties document is that tooltip as a single
 * text line. Any two organizer nodes match, and the details pane is an organizer summary backed by
 * a FlashCacheSummaryPaneModel.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.FlashCacheSummaryPaneModel;
import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class FlashCacheOrganizerNode extends AbstractLogicalViewTreeNode
{
    private static final long serialVersionUID = 1L;
    /**
     * Static and lazily loaded, so all organizer nodes share one icon, which stays null until the
     * first createIcon call.
     */
    private static Icon m_FlashCacheNodeIcon = null;

    public FlashCacheOrganizerNode(String a_label, StorageArrayFacade a_facade)
    {
        super(a_label, a_facade);
    }

    protected Icon createIcon()
    {
        if (m_FlashCacheNodeIcon == null)
        {
            m_FlashCacheNodeIcon = Resource.getIcon("ICON_FLASH_CACHE_ORG_NODE");
        }
        
        return m_FlashCacheNodeIcon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree a_tree)
    {
        // There is no info object to carry, so the event is built from fixed codes, and the node
        // is marked not associated.
        setAssociated(false);
        return new SelectionEvent(a_tree, 37,
            101);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper doc = new HTMLDocumentWrapper();
        // Reusing the tooltip means the properties text and the hover text always show the same
        // counts at the moment they are built.
        String caption = getToolTipText();

        doc.addTextLine(caption);
        return doc;
    }

    public int getPopupEventType()
    {
        return 20;
    }

    public String getToolTipText()
    {
        // Fetched on every call, so the counts follow the array's current state; the array itself
        // must be non-null for length to work.
        FlashCacheInfo[] flashCacheArray =
            m_Facade.getStorageArrayInfo().getFlashCacheInfo();
        // The count is argument 0 and the non-optimal number is argument 1; with 3 flash caches of
        // which 1 is non-optimal, the text is formatted with 3 and 1.
        String caption = MessageFormat.format(
            Resource.getString("TOOLTIP_FLASH_CACHE_ORG_NODE"), 
            flashCacheArray.length, 
            SamUtilities.getNonOptimalFlashCache(flashCacheArray));

        return caption;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode a_Node)
    {
        if (a_Node == null || (! (a_Node instanceof FlashCacheOrganizerNode)))
        {
            return false;
        }

        // Matching ignores labels and state, so any organizer node is taken to be this one.
        return true;
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView a_logicalView)
    {
        FlashCacheSummaryPaneModel model =
            new FlashCacheSummaryPaneModel(m_Facade);
        LogicalViewDetailsPane summaryPane =
            new OrganizerNodeSummaryPane(this, a_logicalView, model);

        return summaryPane;
    }
}
