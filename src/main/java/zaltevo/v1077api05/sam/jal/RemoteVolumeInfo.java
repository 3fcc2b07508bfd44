/*
 * Wraps a RemoteVolume as a non-root managed object keyed by a reference built from its ref token;
 * it holds no child objects, so swizzling does nothing and toString shows only the reference.
 */
package zaltevo.v1077api05.sam.jal;

import zaltevo.v1077api05.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public RemoteVolumeInfo(RemoteVolume remoteVolume)
    {
        super(remoteVolume);
        m_Ref = new ManagementObjectReference(remoteVolume.getRemoteVolRef().getRefToken());
    }

    public String toString()
    {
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

    public void swizzleReferences(ObjectGraph objectGraph)
    {

    }
}
