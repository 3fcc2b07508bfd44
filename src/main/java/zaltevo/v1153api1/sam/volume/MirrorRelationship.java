package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.MirrorProxyRole;

import java.util.Vector;

/**
 * This class is a vector that presents two fields / columns corresponding to 
 * the local and remote volumes involved in a mirror relationship.
 */

public class MirrorRelationship extends Vector
{
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    private StringBuffer m_PrimaryVolName;
    private StringBuffer m_SecondaryVolName;
    private StringBuffer m_LocalVolName;
    private StringBuffer m_RemoteVolName;

    public MirrorRelationship( MirrorProxyVolumeInfo mirrorProxyInfo )
    {
        m_MirrorProxyInfo = mirrorProxyInfo;
        m_PrimaryVolName = new StringBuffer("");
        m_SecondaryVolName = new StringBuffer("");
        buildDisplayNames();
        // These local roles make the primary name the local one
        if ( m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_INVALID ||
             m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY )
        {
            m_LocalVolName = m_PrimaryVolName;
            m_RemoteVolName = m_SecondaryVolName;
        }
        else
        {
            m_LocalVolName = m_SecondaryVolName;
            m_RemoteVolName = m_PrimaryVolName;
        }
        // Field 0 is the local volume name, field 1 the remote volume name
        add( 0, m_LocalVolName.toString() );
        add( 1, m_RemoteVolName.toString() );
    }

    public String getLocalDisplayName()
    {
        return( m_LocalVolName.toString() );
    }

    public String getRemoteDisplayName()
    {
        return( m_RemoteVolName.toString() );
    }

    public MirrorProxyVolumeInfo getMirrorProxy()
    {
        return( m_MirrorProxyInfo );
    }

    public String getPrimaryDisplayName()
    {
        return( m_PrimaryVolName.toString() );
    }

    public String getSecondaryDisplayName()
    {
        return( m_SecondaryVolName.toString() );
    }

    public Object elementAt( int column )
    {
        String retValue = "";
        switch( column )
        {
        case 0:
            retValue = m_LocalVolName.toString();
            break;
        case 1:
            retValue = m_RemoteVolName.toString();
            break;
        default:
            break;
        }
        return( retValue );
    }

    private void buildDisplayNames()
    {
        // Primary volume name is always the name of the primary volume followed by the primary volume tag.
        Object baseVolume = m_MirrorProxyInfo.getBaseVolumeInfo();
        if ( m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_INVALID ||
             m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY )
        {
            m_PrimaryVolName.append( ((VolumeInterface)baseVolume).getDisplayLabel() );
            m_PrimaryVolName.append( Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG") );
            m_SecondaryVolName.append( m_MirrorProxyInfo.getRemoteUserLabel() );
        }
        else    // Remote volume is named as primary
        {
            m_PrimaryVolName.append( m_MirrorProxyInfo.getRemoteUserLabel() );
            m_PrimaryVolName.append( Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG") );
            m_SecondaryVolName.append( ((VolumeInterface)baseVolume).getDisplayLabel() );
        }
    }
}
