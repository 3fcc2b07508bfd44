package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.FindCriteria;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.VolumeStatus;

import java.text.MessageFormat;

import javax.swing.Icon;

/**
Node class for a Mirror Repository Volume.

*/
public class MirrorRepositoryNode
    extends VolumeNode
{
    //--------------------------------------------------------------------------
    // class static variables
    //--------------------------------------------------------------------------
    private static Icon m_MirrorRepositoryOptimalIcon;
    private static Icon m_MirrorRepositoryDegradedIcon;
    private static Icon m_MirrorRepositoryFailedIcon;
    private static Icon m_MirrorRepositoryOfflineIcon;

    //--------------------------------------------------------------------------
    // class constructors
    //--------------------------------------------------------------------------
    /**
      Constructor.

      @param label      Label for the node.
      @param userObject Volume object to be associated with the Mirror Repository Node.
      @param array      StorageArrayFacade of interest.
     **/
    public MirrorRepositoryNode( String label, VolumeInfo userObject, StorageArrayFacade array )
    {
        super( label, userObject, array );
    }

    // inherited
    public Icon createIcon()
    {
        //Determine which icon to use
        VolumeInfo volume = (VolumeInfo)getUserObject();
        Icon tmpIcon = null;

        if( volume.getOffline() )
        {
            tmpIcon = getMirrorRepositoryOfflineIcon();
        }

        //  get the short status, i.e. optimal, degraded or failed.
        else
        {
            switch( volume.getStatus().getValue() )
            {
                case VolumeStatus.VOL_STATUS_OPTIMAL:
                    tmpIcon = getMirrorRepositoryOptimalIcon();
                    break;
                case VolumeStatus.VOL_STATUS_DEGRADED:
                    tmpIcon = getMirrorRepositoryDegradedIcon();
                    break;
                case VolumeStatus.VOL_STATUS_FAILED:
                    tmpIcon = getMirrorRepositoryFailedIcon();
                    break;
                default:
                    if( Trace.isTracing( 79 ) )
                    {
                        Trace.println( 79, "Unexpected Mirror Repository Status value : " + volume.getStatus().getValue() );
                    }

                    // fall back to the optimal icon.
                    tmpIcon = getMirrorRepositoryOptimalIcon();
                    break;
            }
        }

        return tmpIcon;
    }

    /**
      Get the type of popup menu to show on left-click.

      @return ActionEvent type for the popup menu
     **/
    public int getPopupEventType()
    {
        return 18;
    }

    // inherited
    public boolean matchesCriteria( FindCriteria criteria )
    {
        long nodeCapacity = ((VolumeInfo)getUserObject()).getCapacity();
        RAIDLevel nodeRaidLevel = ((VolumeInfo)getUserObject()).getRaidLevel();
        String nodeUserLabel = ((VolumeInfo)getUserObject()).getUserAssignedLabel().toLowerCase();

        return matchesCriteria( criteria, nodeRaidLevel, nodeUserLabel, nodeCapacity );
    }

    // inherited
    public String getToolTipText()
    {
        VolumeInfo volume = (VolumeInfo)getUserObject();
        // show the status of this mirror repository volume
        String statusString = Resource.getString( "TOOLTIP_MIRROR_REPOSITORY_STATUS_ARGUMENT" );
        return MessageFormat.format( statusString, volume.getStatusString() );
    }

    /**
     * Determine if the two nodes have like properties.
     * These include:  label and sector offset.
     * <p>
     * @param   newNode     node to check against
     * @return  true if the two nodes have the same properties; false otherwise
     */
    public boolean matchesNode( AbstractLogicalViewTreeNode newNode )
    {
        if( newNode != null && newNode instanceof MirrorRepositoryNode )
        {
            if( this == newNode )
            {
                // always true if they are the same object.
                return true;
            }

            // if the name and sector offset match return true
            // some stuff like block size and capacity may well have changed.
            if( getLabel().equals( newNode.getLabel() ) && getSectorOffset() == newNode.getSectorOffset() )
            {
                return true;
            }
        }

        return false;
    }

    /** Returns the image for a Mirror Rep. with Optimal status. **/
    public Icon getMirrorRepositoryOptimalIcon()
    {
        if( m_MirrorRepositoryOptimalIcon == null )
        {
            m_MirrorRepositoryOptimalIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OPTIMAL" );
        }

        return m_MirrorRepositoryOptimalIcon;
    }

    /** Returns the image for a Mirror Rep. with Degraded status. **/
    public Icon getMirrorRepositoryDegradedIcon()
    {
        if( m_MirrorRepositoryDegradedIcon == null )
        {
            m_MirrorRepositoryDegradedIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_DEGRADED" );
        }

        return m_MirrorRepositoryDegradedIcon;
    }

    /** Returns the image for a Mirror Rep. with Failed status. **/
    public Icon getMirrorRepositoryFailedIcon()
    {
        if( m_MirrorRepositoryFailedIcon == null )
        {
            m_MirrorRepositoryFailedIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_FAILED" );
        }

        return m_MirrorRepositoryFailedIcon;
    }

    /** Returns the image for a Mirror Rep. with Offline status. **/
    public Icon getMirrorRepositoryOfflineIcon()
    {
        if( m_MirrorRepositoryOfflineIcon == null )
        {
            m_MirrorRepositoryOfflineIcon = Resource.getIcon( this.getClass(), "ICON_MIRROR_REPOSITORY_VOLUME_OFFLINE" );
        }

        return m_MirrorRepositoryOfflineIcon;
    }
}
