package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.UnconfiguredCapacityType;

import javax.swing.Icon;

/**
 * This abstract class represents unconfigured capacity in the SAM logical view tree.
 *
 */
public abstract class AbstractUnconfiguredNode extends AbstractLogicalViewTreeNode
{
    protected DriveInfo[] m_UnconfiguredDrives;

    /**
     * Creates a new instance of AbstractUnconfiguredNode.
     *
     * @param label Caption of the tree node.
     * @param capacityType The capacity type.
     * @param unconfiguredDrives The unconfigured drives of this node.
     * @param m_Facade Communicates with the aystem JAL layer for information.
     */
    public AbstractUnconfiguredNode( String label, UnconfiguredCapacityType capacityType, DriveInfo[] unconfiguredDrives, StorageArrayFacade m_Facade )
    {
        super( label, capacityType, m_Facade );

        m_UnconfiguredDrives = unconfiguredDrives;
    }

    public DriveInfo[] getUnconfiguredDrives()
    {
        return m_UnconfiguredDrives;
    }

    public Icon createIcon()
    {
        return getUnconfiguredCapacityIcon();
    }

    public String getToolTipText()
    {
        return Resource.getString( "TREE_NODE_UNCONFIGURED_CAPACITY_TOOLTIP" );
    }

    /**
     * This method overrides that in the parent class to
     * accomodate the variations necessary for this subclass.
     *
     * @param node The node to test for commonality with this node object.
     *
     * @return A boolean indicating whether or not this node object and the
     * node passed as a parameter are for the same object.
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode node )
    {
        if( node != null &&
            node instanceof AbstractUnconfiguredNode )
        {
            if( this == node )
            {
                return true;
            }
            else
            {
                UnconfiguredCapacityType localType = (UnconfiguredCapacityType)getUserObject();
                UnconfiguredCapacityType otherType = (UnconfiguredCapacityType)(node).getUserObject();

                return localType.equals(otherType);
            }
        }
        else
        {
            return false;
        }
    }

    public void update( AbstractLogicalViewTreeNode newNode )
    {
        super.update( newNode );

        m_UnconfiguredDrives = ((AbstractUnconfiguredNode)newNode).m_UnconfiguredDrives;
    }
}
