/*
 * Wraps a remote target record as a non-root object-graph member keyed by its remote ref token,
 * with display helpers for its node name and I/O interface type; it has no references to resolve.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.symbol.RemoteTarget;

public class RemoteTargetInfo extends RemoteTarget implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    
    public RemoteTargetInfo(RemoteTarget remoteTarget) {
        super(remoteTarget);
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

    /**
     * Get the I/O Interface type for this remote target
     */
    public int getIoInterfaceType()
    {
        // Returns the raw numeric interface type from the base SCSI properties, not the enum
        // object.
        return getSCSIInitiatorTargetBaseProperties().getIoInterfaceType().getValue();
    }

    public boolean isRoot()
    {
        return false;
    }

    public void swizzleReferences( ObjectGraph eventMonitor )
    {
        // noop
    }
}
