package zaltevo.v0914api02.sam.jal;

import zaltevo.v0914api02.symbol.RemoteVolume;

/**
 * This is a wrapper object for the <code>RemoteVolume</code> symbol object.
 */
public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion
{
	private ManagementObjectReference	m_Ref;
	
	/**
	 * Wraps a RemoteVolume symbol object in a RemoteVolumeInfo object.
	 *
	 * @param rv the RemoteVolume to wrap.
	 */
	public RemoteVolumeInfo(RemoteVolume rv)
	{
		super(rv);
		m_Ref = new ManagementObjectReference(rv.getRemoteVolRef().getRefToken());
	}
	
	/**
	 * Returns a description of this remote volume.
	 */
	public String toString()
	{
		return "RemoteVolumeInfo | " + m_Ref;
	}
	
	/**
	 * Returns the reference that uniquely identifies this remote volume.
	 *
	 * @return this remote volume's reference.
	 */
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	/**
	 * All objects that implement this interface need to identify themselves
	 * as either a root or not.  If the root object leads to more objects
	 * then those objects are assumed to be part of its group.
	 */
	public boolean isRoot()
	{
		return false;
	}
	
	/**
	 * A remote volume has no references to swizzle.
	 */
	public void swizzleReferences(ObjectGraph graph)
	{
	}
}
