/*
 * Wraps a remote volume record as a non-root managed object keyed by a reference built from its
 * remote volume ref token; swizzleReferences resolves nothing.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.v1120api13.symbol.RemoteVolume;

/**
 * <p>This class represents a RemoteVolume reference.</p>
 */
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
        // Shows only a class label and the reference, not the volume's other fields.
        return "RemoteVolumeInfo | " + m_Ref;
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
    }

    private ManagementObjectReference m_Ref;
}
