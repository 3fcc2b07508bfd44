package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;

import javax.swing.Icon;

public abstract class AbstractGhostNode extends AbstractLogicalViewTreeNode
{   
    /**
     * Constructor 
     * @param label String Label of the volume
     * @param volumeInfo VolumeInfo of the volume
     */
    public AbstractGhostNode( String label, GhostVolumeInfo volumeInfo )
    {
    	super( label, volumeInfo );
    }


    /**
     * Constructor 
     * @param label String Label of the node
     */
    public AbstractGhostNode( String label )
    {
        super( label );

    } // AbstractGhostNode()


    /**
     * Get the object type associate with this node
     * @return int
     */
    public int getPopupEventType()
    {
        return( 11 );

    } // getPopupEventType()
    
    
    /**
     * Create the icon for this node, which is always the ghost volume icon
     * @return Icon for use in the tree
     */
    public Icon createIcon()
    {
    	return( getGhostVolumeIcon() );
    	
    } // createIcon()

    
} // class AbstractGhostNode
