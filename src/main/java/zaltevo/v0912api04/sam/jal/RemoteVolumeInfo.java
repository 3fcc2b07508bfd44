/*
 * Wraps a RemoteVolume as a non-root management object, keyed by its remote volume ref token, so
 * MirrorProxyVolumeInfo can resolve it in an ObjectGraph.
 */
package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume
                              implements ManagementObjectVersion
{
    public RemoteVolumeInfo( RemoteVolume remoteVolume )
    {
        super( remoteVolume );

        m_Ref = new ManagementObjectReference( remoteVolume.getRemoteVolRef().getRefToken() );
    }

    public String toString()
    {
        return "RemoteVolumeInfo | " + m_Ref;
    }
    
    // Implement ManagementObjectVersion Interface.
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /**
     * Left empty because the remote volume holds no references to resolve, although callers still
     * invoke it after a lookup.
     */
    public void swizzleReferences( ObjectGraph objectGraph )
    {
    }

    private ManagementObjectReference m_Ref;

}
