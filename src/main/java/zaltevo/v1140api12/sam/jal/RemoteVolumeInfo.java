package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.symbol.RemoteVolume;

/**
 * This represents a mirror.  It is basically a RemoteVolume plus some extra
 * properties and methods to be useful within JAL and SAM.
 */
public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    
    /**
     * Constructor that takes an JAL RemoteVolume and wraps it giving it more functionallity.
     * 
     * @param remoteVolume JAL class containing information about one remote volume mirror.
     */
    public RemoteVolumeInfo( RemoteVolume remoteVolume )
    {
        super( remoteVolume );
        m_Ref = new ManagementObjectReference( remoteVolume.getRemoteVolRef().getRefToken());
    }
    
    public String toString()
    {
        return "RemoteVolumeInfo | " + m_Ref;
    }    

    /* (non-Javadoc)
     * @see zaltevo.v1140api12.sam.jal.ManagementObjectVersion#getReference()
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1140api12.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot()
    {
        return false;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1140api12.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v1140api12.sam.jal.ObjectGraph)
     */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        //no op        
    }
    
}
