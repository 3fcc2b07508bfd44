package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;

import java.util.Vector;
import zaltevo.v1153api1.symbol.MirrorProxyRole;

/**
 * This class is used as a container for a matching mirror relationship.
 */
public class MirrorRelationship extends Vector
{
    // The mirror proxy this relationship is built from.
    private MirrorProxyVolumeInfo m_MirrorProxyInfo;
    
    // The primary storage name.
    private StringBuffer m_PrimaryVolName;
    
    // The displayed secondary storage name.
    private StringBuffer m_SecondaryVolName;

    // Local display name.
    private StringBuffer m_LocalVolName;

    // Remote display name.
    private StringBuffer m_RemoteVolName;

    // The mirror role of the local array.
    private int m_LocalMirrorRole;


    /**
     * Constructor
     * @param mirrorProxyVolumeInfo The mirror proxy for this relationship.
     */
    public MirrorRelationship(MirrorProxyVolumeInfo mirrorProxyVolumeInfo)
    {
        m_MirrorProxyInfo = mirrorProxyVolumeInfo;

        m_PrimaryVolName = new StringBuffer("");
        m_SecondaryVolName = new StringBuffer("");

        // Based on the recieved information, this method sets primary
        // and secondary display names.
        buildDisplayNames();


        // First entry is always the local vol name.
        // Second entry is always the remote vol name.
        // Local roles 0 and 2 place the local volume on the primary side.
        if(m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY ||
            m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_INVALID)
        {
            m_LocalVolName = m_PrimaryVolName;
            m_RemoteVolName = m_SecondaryVolName;
        }
        else
        {
            m_LocalVolName = m_SecondaryVolName;
            m_RemoteVolName = m_PrimaryVolName;
        }

        add(0, m_LocalVolName.toString());
        add(1, m_RemoteVolName.toString());
    }


    /**
     * Get the local name.
     * @return  Local display name.
     */
    public String getLocalDisplayName()
    {
       return m_LocalVolName.toString();
    }


    /**
     * Get the remote name.
     * @return  Remote display name.
     */
    public String getRemoteDisplayName()
    {
       return m_RemoteVolName.toString();
    }


    /**
     * Get the mirror proxy of this relationship.
     * @return  MirrorProxyVolumeInfo for this relationship.
     */
    public MirrorProxyVolumeInfo getMirrorProxy() {
        return m_MirrorProxyInfo;
    }


    /**
     * Get the primary name.
     * @return  Label of the primary storage.
     */
    public String getPrimaryDisplayName ()
    {
        return m_PrimaryVolName.toString();
    }


    /**
     * Get the secondary name.
     * @return  Label of the secondary storage.
     */
    public String getSecondaryDisplayName ()
    {
        return m_SecondaryVolName.toString();
    }


    /**
     * Overridden.  Gets the object for the provided index.
     */
    public Object elementAt(int index)
    {
        String element = "";
        switch (index)
        {
            case 0: // Local
                element = m_LocalVolName.toString();
                break;
            case 1: // Remote
                element = m_RemoteVolName.toString();
                break;
        }
        return element;
    }


    /**
     * Sets primary and secondary display names.
     */
    private void buildDisplayNames()
    {
        Object baseVolInfo = m_MirrorProxyInfo.getBaseVolumeInfo();

        // If the local role is primary, the local volume is always the
        // primary volume.
        if (m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_PRIMARY ||
            m_MirrorProxyInfo.getLocalRole().getValue() == MirrorProxyRole.MIRROR_INVALID)
        {
            m_LocalMirrorRole = 0;

            // Primary
            if(baseVolInfo instanceof GhostVolumeInfo)
            {
                m_PrimaryVolName.append(
                                ((GhostVolumeInfo)baseVolInfo).getWorldWideNameString());
            }
            else
            {
                VolumeInfo volInfo = (VolumeInfo) baseVolInfo;
                m_PrimaryVolName.append(volInfo.getUserAssignedLabel());
            }

            m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));

            // Secondary
            m_SecondaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
        }
        else
        {
            m_LocalMirrorRole = 1;

            // Primary
            m_PrimaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
            m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));

            // Secondary
            if(baseVolInfo instanceof GhostVolumeInfo)
            {
                m_SecondaryVolName.append(
                    ((GhostVolumeInfo)baseVolInfo).getWorldWideNameString());
            }
            else
            {
                VolumeInfo volInfo = (VolumeInfo) baseVolInfo;
                m_SecondaryVolName.append(volInfo.getUserAssignedLabel());
            }
        }
    }
}
