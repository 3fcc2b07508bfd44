/*
 * Wraps a remote target record with a reference built from its remote ref token, and exposes its
 * node name as text and its I/O interface type as a raw int. It holds no links to other objects,
 * so swizzleReferences does nothing.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.v1142api8.symbol.RemoteTarget;

/**
 *  JAL ManagementObject representing a Remote Target
 */
public class RemoteTargetInfo
    extends RemoteTarget
	implements ManagementObjectVersion
{
	private ManagementObjectReference m_Ref;

	public RemoteTargetInfo(RemoteTarget rtVo)
	{
		super(rtVo);
        m_Ref = new ManagementObjectReference((rtVo).getRemoteRef().getRefToken());
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

    public String getNodeNameAsString()
    {
        return JALUtil.getNodeNameAsString(getNodeName());
    }

    public int getIoInterfaceType()
    {
        return getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().getValue();
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences(ObjectGraph orig)
    {
    }
}
