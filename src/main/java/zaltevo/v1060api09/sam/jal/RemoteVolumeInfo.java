package zaltevo.v1060api09.sam.jal;

import zaltevo.v1060api09.symbol.RemoteVolume;

/**
 * This class extends RemoteVolume and implements ManagementObjectVersion
 * This class provides method to get volume reference.
 */

public class RemoteVolumeInfo
	extends RemoteVolume
	implements ManagementObjectVersion
{

    private ManagementObjectReference m_Ref;

    /**
     * This constructor creates object info.
     * @param remoteVolume
     */

	public RemoteVolumeInfo( RemoteVolume remoteVolume )
	{
		super(remoteVolume);
        // Cache a reference built from the RemoteVolumeRef.
		m_Ref = new ManagementObjectReference(remoteVolume.getRemoteVolRef().getRefToken());
	}

    public String toString()
    {
        return new String("RemoteVolumeInfo | " + m_Ref);
    }

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}


    public boolean isRoot()
    {
        // These objects are never the root of a subset.
        return false;
    }

    public void swizzleReferences(ObjectGraph graph)
    {
        // Method that does nothing.  This is required given that this structure is part of a interface that does have this method.
    }
}
