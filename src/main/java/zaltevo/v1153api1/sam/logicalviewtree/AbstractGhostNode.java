package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

/**
 * Abstract superclass for all Ghost nodes.
**/
public abstract class AbstractGhostNode extends AbstractLogicalViewTreeNode
{
    ///////////////////    Constructors    ////////////////////////
    
    public AbstractGhostNode(String label, GhostVolumeInfo userObject, StorageArrayFacade array)
    {
        super(label, userObject, array);
    }
    
    public AbstractGhostNode(String label, StorageArrayFacade array)
    {
        super(label, array);
    }
    
    //////////////// Overriding->AbstractLogicalViewTreeNode Methods ////////////////////////////    
  
    /**
     * returns a content html document that describes the properties of this node
     * @return the html document.
    **/
    public HTMLDocumentWrapper createPropertiesDocument() 
    {
        HTMLDocumentWrapper htmlDocWrapper = new HTMLDocumentWrapper();
        htmlDocWrapper.incrementFontSize();
        htmlDocWrapper.addTextLine(getToolTipText(), 1);
        htmlDocWrapper.decrementFontSize();
        
        return htmlDocWrapper;
    }
        
    //////////////////   Overriding->AbstractLogicalViewTreeNode methods   ////////////////////////////
    
    /**
     * returns the popup event type for this node. This information is
     * used to generate the correct popup menu in the Logical View.
     * @return the event type.
     */
    public int getPopupEventType()
    {
        return 12;
    }
    
    /**
     * Creates the icon for this node.
     * @return the ghost volume icon.
    **/
    public Icon createIcon()
    {
        return getGhostVolumeIcon();
    }
}
