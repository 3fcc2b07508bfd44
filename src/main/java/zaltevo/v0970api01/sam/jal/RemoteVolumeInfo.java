package zaltevo.v0970api01.sam.jal;

import zaltevo.v0970api01.symbol.RemoteVolume;

/**
 * Class that represents a Remote Volume on the array
 */
public class RemoteVolumeInfo extends RemoteVolume
    implements ManagementObjectVersion 
{
    private ManagementObjectReference m_Ref;
    
    /**
     * Constructor for a remote volume on the array
     */
    public RemoteVolumeInfo(RemoteVolume remoteVolume)
    {
        super(remoteVolume);
        m_Ref = new ManagementObjectReference(remoteVolume.getRemoteVolRef().getRefToken());
    }

    public String toString()
    {
        return "RemoteVolumeInfo | " + m_Ref;
    }

    /**
     * Returns a reference to the remote volume
     */
    public ManagementObjectReference getReference() 
    {
        return m_Ref;
    }

    public boolean isRoot() 
    {
        return false;
    }

    /**
     * Method not necessary for a remote volume info class
     */
    public void swizzleReferences(ObjectGraph objects) {}
}
