/*
 * Wraps a remote volume record with a reference built from its remote volume ref token, which
 * toString also prints. It resolves no links, so swizzleReferences is empty.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.v1142api8.symbol.RemoteVolume;

/**
 *  JAL ManagementObject representing a Remote Volume
 */
public class RemoteVolumeInfo
    extends RemoteVolume
	implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;

    public RemoteVolumeInfo(RemoteVolume remoteVolumeVo)
    {
        super(remoteVolumeVo);
        m_Ref = new ManagementObjectReference(remoteVolumeVo.getRemoteVolRef().getRefToken());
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

    public void swizzleReferences(ObjectGraph orig)
    {
    }
}
