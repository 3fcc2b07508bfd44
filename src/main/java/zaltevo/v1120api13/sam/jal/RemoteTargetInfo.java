/*
 * Wraps a remote target record as a managed object whose reference comes from its remote ref
 * token, and adds accessors for its node name as a string and its I/O interface type. It is never
 * a root, and swizzleReferences resolves nothing.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.v1120api13.symbol.RemoteTarget;

/**
 * <p>This class represents information about a remote target.</p>
 */
public class RemoteTargetInfo extends RemoteTarget
    implements ManagementObjectVersion
{
    public RemoteTargetInfo( RemoteTarget remoteTarget )
    {
        super( remoteTarget );
        m_Ref = new ManagementObjectReference( remoteTarget.getRemoteRef().getRefToken() );
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public String getNodeNameAsString()
    {
        return JALUtil.getNodeNameAsString( getNodeName() );
    }

    public int getIoInterfaceType()
    {
        return getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().getValue();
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
