package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.configuration.LogicalView;
import zaltevo.v1084api04.sam.configuration.ViewsPanel;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
 * The ViewsNode represents all of the PiT Views for a volume.
 * 
 **/
public class ViewsNode extends AbstractLogicalViewTreeNode
{
    private static Icon m_ViewsNodeIcon = null;  

    public ViewsNode(String theName,VolumeInfo theVolInfo,StorageArrayFacade theArrayFacade) 
    {
       super(theName, theVolInfo, theArrayFacade);
    }

     /**
      * Create a one-line HTML document noting when no Views exist for the Volume.
      * @return an HTMLDocumentWrapper object representing a single line stating
      *         the fact that no PiT Views exist for this volume.
      * 
      **/
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper resultHtml = new HTMLDocumentWrapper();
       
        resultHtml.incrementFontSize();
        String userLabel = ((VolumeInfo) getUserObject()).getUserAssignedLabel();                           
        resultHtml.addTextLine(java.text.MessageFormat.format(Resource.getString("NO_VIEWS_FOR_THE_VOLUME"),new Object[]{userLabel}));
        resultHtml.decrementFontSize();
        return resultHtml;            
    }

    /**
     * Create a SelectionEvent that indicates this Volume's Views have
     * been selected.
     * @param tree The tree associated with the event; this may be null.
     * @return The newly-created event.
     * 
     **/
    public SelectionEvent createSelectionEvent(LogicalViewTree tree)
    {
        Object userObject = getUserObject();
        VolumeInfo volInfo = (VolumeInfo )userObject;
        VolumeRole volRole = volInfo.getVolumeRole();
        VolumeType volType = new VolumeType();

        setAssociated(true);

        return new SelectionEvent(
                                    tree,
                                    volType,
                                    volRole,
                                    volInfo, 
                                    24,
                                    101
                                 );                            
    }

    /**
     * Get the icon used to represent the Views node.
     * @return The loaded and cached Icon.
     * 
     **/
    public Icon createIcon()
    {
        if (m_ViewsNodeIcon == null)
        {
            m_ViewsNodeIcon = Resource.getIcon("ICON_PIT_VOLUME");
        }
        return m_ViewsNodeIcon;
    }

    /**
     * Override: getToolTipText
     * @return the disabled-view tooltip if any view is disabled; otherwise the
     * number of views and of non-optimal views.
     * 
     */
    public String getToolTipText()
    {
        boolean foundDisabledView = false;
        //check if there's any disabled views
        PITViewInfo[] pitViews = ((VolumeInfo) userObject).getAssociatedPITViewInfos();
        for(int i = 0; i < pitViews.length; i++)
        {
            if(pitViews[i].getStatus().getValue() 
                    == 2)
            {
                foundDisabledView = true;
            }
        }
        if(foundDisabledView == true)
        {
            return Resource.getString("DISABLE_VIEW_TOOLTIP");
        }
        else
        {
            return MessageFormat.format(Resource.getString("TOOLTIP_ALL_VIEWS_NODE"),
                    pitViews.length,
                        SamUtilities.getNonOptimalPitViews(pitViews));
        }
    }

	/**
	 * Create the details panel for this node.
     * @param theView LogicalView instance
     * @return LogicalviewDetailPane; null if the node has no volume
	 */    
    public LogicalViewDetailsPane createDetailsPanel(LogicalView theView)
    {
        VolumeInfo info = (VolumeInfo)getUserObject();
        return info == null ? null : new ViewsPanel(this, info, theView, m_Facade);

    }

    /**
     * Determine whether another ViewsNode matches this one. The two views node are considered matching
     * if there user objects represent the same node.
     * @param compareNode the ViewsNode for comparison
     * @return true if they two nodes represents the same snapshot or Views nodes, and hence match; false otherwise  
     * 
     **/
    public boolean matchesNode(AbstractLogicalViewTreeNode compareNode)
    {
        boolean result = true;
        // If other is null or not a Views node, then they don't match.
        if (compareNode == null || !(compareNode instanceof ViewsNode) )
        {
            result = false;
        }
        // Check to see if they are the same object.
        else if (this == compareNode)
        {
            result = true;
        }
        else // they are different objects so do a deeper comparison.
        {
            Object userObject = this.getUserObject();
            Object compareUserObject = compareNode.getUserObject();
            // Verify this and other have volume infos as their user objects.
            if (userObject instanceof VolumeInfo && compareUserObject instanceof VolumeInfo)
            {
                VolumeInfo nodeObject = (VolumeInfo) userObject;
                VolumeInfo compObject = (VolumeInfo) compareUserObject;       
                // Both parent objects must match.               
                if ((nodeObject.getReference().equals(compObject.getReference())) && 
                     nodeObject.getSectorOffset() == compObject.getSectorOffset() && 
                     getLabel().equals(compareNode.getLabel()))
                {                                        
                    result = true;
                }              
                else // not a match.
                {
                    result = false;
                }
            }
            else // one of the user objects is not VolumeInfo.
            {
                result = false;
            }
        }
        return result;    
    }  

    public int getPopupEventType()
    {
        return 29;
    }

}
