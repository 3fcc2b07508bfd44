/*
 * Tree node for the views of one base volume in the logical view, holding that VolumeInfo as its
 * user object. It supplies what the tree asks of a node: properties text, a selection event, a
 * shared icon, a tool tip built from the volume's PIT views, a details panel and a popup event
 * type. matchesNode lets the tree treat a different node object as equal when its volume
 * reference, sector offset and label agree.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.configuration.ViewsPanel;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.PITViewStatus;

/**
 * ViewsNode
 * 
 */
public class ViewsNode
    extends AbstractLogicalViewTreeNode
{
    /**
     * Loaded lazily by createIcon and shared by all ViewsNode instances.
     */
    private static Icon m_ViewsNodeIcon = null;

    /**
     * Constructor for the ViewsNode.
     */
    public ViewsNode(String label, VolumeInfo baseVolume, StorageArrayFacade facade)
    {
        super(label, baseVolume, facade);
    }

    @Override
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        document.incrementFontSize();
        // The message resource is formatted with the base volume's user-assigned label as its
        // first argument, and the larger font applies only to this line.
        document.addTextLine(MessageFormat.format(Resource.getString("NO_VIEWS_FOR_THE_VOLUME"), ((VolumeInfo)getUserObject()).getUserAssignedLabel()));
        document.decrementFontSize();
        return document;
    }

    /**
     * Create the SelectionEvent that represents the user selecting a ViewsNode
     * in the logical view.
     * 
     * @param source The view tree that the selection was made on.
     * @return The ViewsNode selection event.
     */
    @Override
    public SelectionEvent createSelectionEvent(LogicalViewTree source)
    {
        VolumeInfo selectedVolume = (VolumeInfo)getUserObject();
        VolumeRole volumeRole = selectedVolume.getVolumeRole();
        VolumeType volumeType = new VolumeType();
        // Building the event marks this node associated. The volume type passed on is a newly
        // constructed VolumeType, not one read from the volume.
        setAssociated(true);

        return new SelectionEvent(source, volumeType, volumeRole, selectedVolume, 24, 101);
    }

    /**
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#createIcon()
     */
    public Icon createIcon()
    {
        // Loads the icon on first use only; later calls, from any instance, return the cached
        // icon.
        if (m_ViewsNodeIcon == null)
        {
            m_ViewsNodeIcon = Resource.getIcon("ICON_PIT_VOLUME");
        }
        
        return m_ViewsNodeIcon;
    }
    
    /**
     * @return a dynamic tool tip for this node
     */
    public String getToolTipText()
    {
        // Reads the user object field directly and casts it, so the node must hold a VolumeInfo
        // here.
        PITViewInfo[] views = ((VolumeInfo)this.userObject).getAssociatedPITViewInfos();

        boolean isAnyViewDisabled = false;

        // One stopped view is enough to choose the disabled tool tip, so the loop stops at the
        // first one it finds.
        for (PITViewInfo view : views)
        {
            // If a view is stopped, the disabled view tool tip is shown.
            if (view.getStatus().getValue() == PITViewStatus.PIT_VIEW_STATUS_STOPPED)
            {
                isAnyViewDisabled = true;
                break;
            }
        }

        String toolTip;

        if (isAnyViewDisabled)
        {
            toolTip = Resource.getString("DISABLE_VIEW_TOOLTIP");
        }
        else
        {
            // Otherwise the message gets the total view count and the non-optimal count; for
            // example, 3 views with 1 non-optimal pass 3 and 1. With no views, nothing is stopped
            // and this branch is used.
            toolTip = MessageFormat.format(Resource.getString("TOOLTIP_ALL_VIEWS_NODE"),
                                           new Object[] { Integer.valueOf(views.length),
                                                          Integer.valueOf(SamUtilities.getNonOptimalPitViews(views)) });
        }

        return toolTip;
    }

    /**
     * Create a ViewsPanel.
     * 
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#createDetailsPanel()
     */
    public LogicalViewDetailsPane createDetailsPanel(LogicalView logicalView)
    {
        VolumeInfo volume = (VolumeInfo)getUserObject();
        
        // No panel is built when the node has no volume, and the caller gets null.
        if (volume == null)
        {
            return null;
        }
        
        return new ViewsPanel(this, volume, logicalView, m_Facade);
    }
    
    /**
     * Determine if two ViewsNodes are the same.
     * 
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#matchesNode(zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode)
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode node )
    {
        boolean matches = false;
        
        // The instanceof test alone already excludes null, and nodes of any other class never
        // match.
        if (node != null && (node instanceof ViewsNode))
        {
            // The same object always matches without its volume being examined.
            if (this == node)
            {
                matches = true;
            }
            else
            {
                Object infoObject = getUserObject();
                Object otherInfoObject = node.getUserObject();
    
                // If either user object is not a VolumeInfo, the nodes do not match.
                if (infoObject instanceof zaltevo.v1153api1.sam.jal.VolumeInfo && otherInfoObject instanceof zaltevo.v1153api1.sam.jal.VolumeInfo)
                {
                    zaltevo.v1153api1.sam.jal.VolumeInfo info = (zaltevo.v1153api1.sam.jal.VolumeInfo)infoObject;
                    zaltevo.v1153api1.sam.jal.VolumeInfo otherInfo = (zaltevo.v1153api1.sam.jal.VolumeInfo)otherInfoObject;
                    
                    // Match on reference, sector offset and label.
                    if (info.getReference().equals(otherInfo.getReference()) &&
                        info.getSectorOffset() == otherInfo.getSectorOffset() &&
                        this.getLabel().equals(node.getLabel()))
                    {
                        matches = true;
                    }
                }
            }
        }
        
        return matches;
    }

    /**
     * Get the popup event type.
     * 
     * @return The specific popup event that is associated with this node.
     * @see zaltevo.v1153api1.sam.logicalviewtree.AbstractLogicalViewTreeNode#getPopupEventType()
     */
    public int getPopupEventType()
    {
        return 29;
    }
}
