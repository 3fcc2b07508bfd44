/*
 * Wraps a remote volume record as a graph object keyed by its remote volume reference. It links to
 * no other graph objects, so swizzleReferences does nothing. Mirror proxy volumes read its remote
 * label and world wide names through their own accessors.
 */
package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume
    implements ManagementObjectVersion
{

    public RemoteVolumeInfo(RemoteVolume remotevolume)
    {
        super(remotevolume);
        m_Ref = new ManagementObjectReference(remotevolume.getRemoteVolRef().getRefToken());
    }

    public String toString()
    {
        return new StringBuffer().append("RemoteVolumeInfo | ").append(m_Ref).toString();
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph objectgraph)
    {
    }

    private ManagementObjectReference m_Ref;
}
