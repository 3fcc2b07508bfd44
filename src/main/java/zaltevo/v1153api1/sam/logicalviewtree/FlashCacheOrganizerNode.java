/*
 * Groups the flash caches of a storage array under one tree node that has no user object of its
 * own. Its tooltip is built on each call from the array's current flash cache list, and the
 * properties document holds just that tooltip line. Selecting the node produces an unassociated
 * selection event, and its details pane is an organizer summary backed by
 * FlashCacheSummaryPaneModel.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.FlashCacheSummaryPaneModel;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.OrganizerNodeSummaryPane;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

public class FlashCacheOrganizerNode extends AbstractLogicalViewTreeNode
{
    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances and loaded the first time createIcon finds it null.
     */
    private static Icon m_FlashCacheNodeIcon = null;

    public FlashCacheOrganizerNode(String label, StorageArrayFacade facade)
    {
        super(label, facade);
    }
    
    protected Icon createIcon()
    {
        if (m_FlashCacheNodeIcon == null)
            m_FlashCacheNodeIcon = Resource.getIcon("ICON_FLASH_CACHE_ORG_NODE");
        return m_FlashCacheNodeIcon;
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Clears the association flag, since this node carries no single flash cache to associate.
        setAssociated(false);
        return new SelectionEvent(source, 37, 101);
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        document.addTextLine(getToolTipText());
        return document;
    }

    public int getPopupEventType()
    {
        return 20;
    }

    public String getToolTipText()
    {
        FlashCacheInfo[] flashCacheInfos = m_Facade.getStorageArrayInfo().getFlashCacheInfo();
        // Re-reads the array info on every call: argument {0} is the number of flash caches, and
        // {1} is what SamUtilities.getNonOptimalFlashCache reports for that same array.
        return MessageFormat.format(Resource.getString("TOOLTIP_FLASH_CACHE_ORG_NODE"), flashCacheInfos.length, SamUtilities.getNonOptimalFlashCache(flashCacheInfos));
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        // Any other FlashCacheOrganizerNode matches whatever its label, since the node holds no
        // data to compare.
        if (otherNode != null && otherNode instanceof FlashCacheOrganizerNode)
            matches = true;
        return matches;
    }

    public LogicalViewDetailsPane createDetailsPanel(LogicalView view)
    {
        return new OrganizerNodeSummaryPane(this, view, new FlashCacheSummaryPaneModel(m_Facade));
    }

}
