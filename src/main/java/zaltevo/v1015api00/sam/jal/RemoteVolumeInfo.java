/*
 * Adapts a remote volume record to the management object interface by building a reference from
 * its remote volume reference token; it reports itself as not a root and has nothing to swizzle.
 */
package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.RemoteVolume;

public class RemoteVolumeInfo
		extends RemoteVolume
		implements ManagementObjectVersion
{

	private ManagementObjectReference m_Ref;

	public RemoteVolumeInfo(RemoteVolume rvp)
	{
		super(rvp);
		m_Ref = new ManagementObjectReference(rvp.getRemoteVolRef().getRefToken());
	}

	public boolean isRoot() { return false; }
	public void swizzleReferences(ObjectGraph graph) { }

	public ManagementObjectReference getReference() { return m_Ref; }

	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("RemoteVolumeInfo | ");
		sb.append(m_Ref);
		return(sb.toString());
	}

}
