package zaltevo.v1153api1.sam.configuration.logicalviewtree;

import zaltevo.v1153api1.sam.logicalviewtree.LogicalViewTree;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.SamResource;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.text.MessageFormat;
import zaltevo.v1153api1.symbol.MirrorProxyStatus;

public abstract class AbstractGhostMirrorNode extends AbstractGhostNode
{
    /** MirrorProxyVolumeInfo object for this node, set at construction and on update */
    protected MirrorProxyVolumeInfo m_MirrorProxyVolumeInfo = null;

    
    /**
     * Constructor 
     * @param label String Label of the volume
     * @param volumeInfo VolumeInfo of the volume
     * @param arrayInfo StorageArrayInfo
     */
    protected AbstractGhostMirrorNode( String label, GhostVolumeInfo volumeInfo, StorageArrayInfo arrayInfo )
    {
        super( label, volumeInfo );
        m_MirrorProxyVolumeInfo = arrayInfo.getMirrorProxyVolumeInfoFor( volumeInfo.getVolumeRef() );

    } // AbstractGhostMirrorNode()


    /**
     * Get the integer value denoting the role
     * @return int Role
     */
    public abstract int getRole();


    /**
     * Get the String displayable form of the role
     * @return String Role
     */
    public abstract String getRoleString();


    /**
     * Updates the values of this object when it matches the argument
     * @param node AbstractLogicalViewTreeNode
     */
    public void update( AbstractLogicalViewTreeNode node )
    {
        // Call superclass
        super.update( node );

        // Update this node with the values of the parameter
        AbstractGhostMirrorNode mirrorGhostNode = (AbstractGhostMirrorNode)node;
        m_MirrorProxyVolumeInfo = mirrorGhostNode.m_MirrorProxyVolumeInfo;

    } // update()


    /**
     * Create SelectionEvent associated with the subtype of this node
     * @param logicalViewTree LogicalViewTree
     * @return SelectionEvent
     */
    public SelectionEvent createSelectionEvent( LogicalViewTree logicalViewTree )
    {
        // Build up the VolumeRole object
        VolumeRole volumeRoles = new VolumeRole();
        volumeRoles.addRole( 7 );
        volumeRoles.addRole( getRole() );

        setAssociated( false );

        return( new SelectionEvent( logicalViewTree, new VolumeType(), volumeRoles,
                                       (GhostVolumeInfo)getUserObject(), 101 ) );

    } // createSelectionEvent()


    /**
     * Get the tool tip text for the node
     * @return String Tool Tip text
     */
    public String getToolTipText()
    {
        String toolTipText       = null;

        if ( m_MirrorProxyVolumeInfo != null ) {

            String volumeState = "";
            String description[] = new String[ 4 ];

            // Load in the description
            description[ 0 ] = getRoleString();
            description[ 1 ] = SamResource.getGlobalString( "GHOST_DESCRIPTION" );

            switch( m_MirrorProxyVolumeInfo.getLocalMirrorStatus().getValue() ) {
                case MirrorProxyStatus.MIRROR_STATUS_OPTIMAL:
                    volumeState = Resource.getString( "TOOLTIP_MIRROR_STATUS_OPTIMAL" );
                    description[ 2 ] = volumeState;
                    toolTipText      = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), description ); 
                    break;
                case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_SYNCHRONIZING:
                case MirrorProxyStatus.MIRROR_STATUS_DEGRADED_UNSYNCHRONIZED:
                    volumeState = Resource.getString( "TOOLTIP_MIRROR_STATUS_OPTIMAL" );
                    description[ 2 ] = volumeState;
                    toolTipText      = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), description ); 
                    break;
                case MirrorProxyStatus.MIRROR_STATUS_SYNCHRONIZING:
                    volumeState = Resource.getString( "TOOLTIP_MIRROR_STATUS_SYNCHRONIZING" );
                    description[ 2 ] = volumeState;
                    toolTipText      = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_SYNCSTATUS_ARGUMENTS"), description ); 
                    break;

                case MirrorProxyStatus.MIRROR_STATUS_UNSYNCHRONIZED:
                case MirrorProxyStatus.MIRROR_STATUS_FAILED:
                    volumeState = Resource.getString( "TOOLTIP_MIRROR_STATUS_UNSYNCHRONIZED" );
                    description[ 2 ] = volumeState;
                    toolTipText      = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), description );
                    break;
                case MirrorProxyStatus.MIRROR_STATUS_SUSPENDED:
                case MirrorProxyStatus.MIRROR_STATUS_FAILEDSUSPENDED:
                    volumeState = Resource.getString( "TOOLTIP_MIRROR_STATUS_SUSPENDED" );
                    description[ 2 ] = volumeState;
                    toolTipText      = MessageFormat.format( Resource.getString("TOOLTIP_MIRROR_VOLUME_ROLE_VOLSTATUS_ASYNCSTATUS_ARGUMENTS"), description );
                    break;
                default:
                    if (Trace.isTracing(79)) {
                      Trace.println( 79, "Unexpected MirrorProxyStatus : " + m_MirrorProxyVolumeInfo.getLocalMirrorStatus().getValue() );
                    }
                    break;
            } // switch volume state
        }
        return( toolTipText );

    } // getToolTipText()


    /**
     * Determines whether the argument represents the same state
     * @param node AbstractLogicalViewTreeNode
     * @return boolean True means that the argument matches this object
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode node )
    {
        // Determine if the argument is a ghost mirror node
        if ( ( node == null ) || !( node instanceof AbstractGhostMirrorNode ) ) {
            return( false );
        }

        // If the objects are the same then it's a match
        if ( this == node ) {
            return( true );
        }

        // Make sure names match
        if ( !getLabel().equals( node.getLabel() ) ) {
            return( false );
        }

        // If we reached here then it's a match
        return( true );

    } // matchesNode()


} // class AbstractGhostMirrorNode
