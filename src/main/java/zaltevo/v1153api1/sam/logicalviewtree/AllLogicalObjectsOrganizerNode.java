package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.configuration.AllLogicalObjectSummaryPane;
import zaltevo.v1153api1.sam.configuration.LogicalView;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;

import javax.swing.Icon;

/**
 * This class represents all logical object node in the SAM logical view tree.
 *
 */
public class AllLogicalObjectsOrganizerNode extends AbstractLogicalViewTreeNode
{
    private static Icon m_AllLogicalObjsIcon;

    /**
     * Creates a new instance of AllLogicalObjectsOrganizerNode.
     *
     * @param txt Caption of the tree node.
     * @param m_Facade Communicates with the aystem JAL layer for information.
     */
public AllLogicalObjectsOrganizerNode( String txt, StorageArrayFacade m_Facade )
    {
        super( txt, m_Facade );
    }

    protected Icon createIcon()
    {
          if (m_AllLogicalObjsIcon == null)
        {
            m_AllLogicalObjsIcon = Resource.getIcon( "ICON_ALL_LOGICAL_OBJECTS_ORG_NODE" );
        }

        return m_AllLogicalObjsIcon;
    }

    public HTMLDocumentWrapper createPropertiesDocument()
    {
        return null;
    }

    public SelectionEvent createSelectionEvent( LogicalViewTree source )
    {
        setAssociated( false );

        return new SelectionEvent( source, 1000, 101 );
    }

     /**
     * This method overrides that in the parent class to
     * accomodate the variations necessary for this subclass.
     *
     * @param in The node to test for commonality with this node object.
     *
     * @return A boolean indicating whether or not this node object and the
     * node passed as a parameter are for the same object.
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode in )
    {
        if( in != null &&
            in instanceof AllLogicalObjectsOrganizerNode )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public String getToolTipText()
    {
        return Resource.getString("TOOLTIP_ALL_LOGICAL_OBJECTS");
    }
    
    protected synchronized LogicalViewDetailsPane createDetailsPanel(LogicalView treeSource)
    {
        return new AllLogicalObjectSummaryPane(this, treeSource, m_Facade, m_HelpBroker);
    }
}
