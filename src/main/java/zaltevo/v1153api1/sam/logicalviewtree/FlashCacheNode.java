/*
 * Represents a single flash cache in the logical view tree, with a FlashCacheInfo as its user
 * object. The constructor reads the status, analytics status and drive security type into int
 * fields, and the icon and tooltip choices are made from those stored values. The properties
 * document gets its body from FlashCacheProfile, and clicked links are routed by action command to
 * the statistics, physical component, drive and volume dialogs. Two nodes are treated as the same
 * flash cache when their management object references are equal, and update copies the state and
 * analytics values from a replacement node.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.FlashCacheProfile;
import zaltevo.v1153api1.sam.storage.AssociatedDrivesDialog;
import zaltevo.v1153api1.sam.storage.AssociatedVolumesDialog;
import zaltevo.v1153api1.sam.storage.flashcache.ViewFlashCacheStatisticsDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.DoubleIcons;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.Icon;

public class FlashCacheNode extends AbstractLogicalViewTreeNode
{
    /**
     * Raw flash cache status value, read at construction and replaced by update.
     */
    private int m_FlashCacheState;
    /**
     * Analytics status read from the flash cache base; the value 2 switches both the icon and the
     * tooltip to their modelling variants.
     */
    private int m_AnalyticsStatus;
    /**
     * Security type of the drives behind the cache, read in the constructor; the value 3 adds a
     * lock overlay to the icon.
     */
    private int m_SecurityType;

    public FlashCacheNode(String label, FlashCacheInfo flashCache, StorageArrayFacade facade)
    {
        super(label, flashCache, facade);

        m_FlashCacheState = flashCache.getFlashCacheBase().getStatus().getValue();
        m_AnalyticsStatus = flashCache.getFlashCacheBase().getAnalyticsStatus().getValue();
        m_SecurityType = flashCache.getFcDriveInfo().getFcWithDrives().getSecurityType().getValue();
        createIcon();
    }
    
    /**
     * Builds the icon from the stored analytics and security values. For example, analytics 2 with
     * security 3 gives the modelling icon with the lock drawn over it by DoubleIcons. Any other
     * analytics value with any other security value gives the plain enabled icon.
     */
    protected Icon createIcon()
    {
        Icon icon = null;
        
        // analytics status 2: performance modeling is running
        if (m_AnalyticsStatus == 2)
            icon = Resource.getIcon("ICON_FLASH_CACHE_NODE_PERFMODELLING");
        else
            icon = Resource.getIcon("ICON_FLASH_CACHE_ENABLED_16");
        
        // security type 3: secured, overlay a lock
        if(m_SecurityType == 3)
            icon = new DoubleIcons(icon, Resource.getIcon("SECURED_LOCK"), 1);
        
        return icon;
    }

    public Icon getIcon()
    {
        // Rebuilds the icon on every call, so a new analytics status copied in by update shows on
        // the next call.
        return createIcon();
    }

    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        // Sets the association flag and passes the flash cache itself to the event, whereas the
        // organizer and ghost nodes clear the flag.
        setAssociated(true);
        return new SelectionEvent(source, (FlashCacheInfo)getUserObject());
    }
    
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // Commands are compared without regard to case, and a command that matches none of the
        // four names does nothing.
        ActionListener linkListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (event.getActionCommand().equalsIgnoreCase("ViewStatistics"))
                    ViewFlashCacheStatisticsDialog.showDialog(m_Parent, m_Facade, (FlashCacheInfo)getUserObject(), m_HelpBroker);
                else if (event.getActionCommand().equalsIgnoreCase("ViewPhysicalComponents"))
                    new AssociatedPhysicalComponentsDialog(m_SelectionEvent, getUserObject(), m_Parent, m_Facade, m_HelpBroker).showDialog(m_Parent, true);
                else if (event.getActionCommand().equalsIgnoreCase("AssociatedDrives"))
                    new AssociatedDrivesDialog(m_Parent, m_Facade, (FlashCacheInfo)getUserObject()).setVisible(true);
                else if (event.getActionCommand().equalsIgnoreCase("AssociatedVolumes"))
                    new AssociatedVolumesDialog(m_Parent, m_Facade, (FlashCacheInfo)getUserObject()).setVisible(true);   
            }
        };
 
        // The profile writes the report into the document and attaches linkListener to its links,
        // so the command strings above must match the ones the profile emits.
        FlashCacheProfile flashCacheProfile = new FlashCacheProfile(m_Facade);
        flashCacheProfile.addFlashCacheReportWithLinkFor((FlashCacheInfo)getUserObject(), document, linkListener);
        
        return document;
    }
    
    public int getPopupEventType()
    {
        return 21;
    }
    
    public String getToolTipText()
    {
        // The status string is read fresh from the info object, while the choice of format follows
        // the stored analytics status.
        String frcState = ((FlashCacheInfo)getUserObject()).getFlashCacheStatusString();
        String toolTip; 
        
        if(m_AnalyticsStatus == 2)
            toolTip = MessageFormat.format(Resource.getString("TOOLTIP_FLASH_CACHE_MODELING"), frcState);
        else	
            toolTip = MessageFormat.format(Resource.getString("TOOLTIP_FLASH_CACHE_NODE"), frcState);
        
        return toolTip;
    }

    public boolean matchesNode(AbstractLogicalViewTreeNode otherNode)
    {
        boolean matches = false;
        if (otherNode != null && otherNode instanceof FlashCacheNode)
        {
            // Identity gives an immediate match; otherwise two flash cache nodes match when their
            // management object references are equal, so separate node instances for the same
            // cache count as matching.
            if (this == otherNode)
                matches = true;
            else
            {
                FlashCacheNode otherFlashCacheNode = (FlashCacheNode)otherNode;
                if (getReference().equals(otherFlashCacheNode.getReference()))
                    matches =  true;
            }
        }
        return matches;
    }

    public ManagementObjectReference getReference()
    {
        return ((FlashCacheInfo)getUserObject()).getReference();
    }

    public void update(AbstractLogicalViewTreeNode newNode)
    {
        super.update(newNode);
        // The cast assumes newNode is a FlashCacheNode; any other node type throws
        // ClassCastException after super.update has already run.
        m_FlashCacheState = ((FlashCacheNode)newNode).m_FlashCacheState;
        m_AnalyticsStatus = ((FlashCacheNode)newNode).m_AnalyticsStatus;
    }

}
