/*
 * Wraps a remote target with a management reference taken from its remote ref token, a readable
 * node name and its I/O interface type as a plain int. It holds no other references, so
 * swizzleReferences does nothing.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.RemoteTarget;

public class RemoteTargetInfo extends RemoteTarget implements ManagementObjectVersion
{
   public RemoteTargetInfo(RemoteTarget rt)
   {
       super(rt);
       m_Ref = new ManagementObjectReference(rt.getRemoteRef().getRefToken());
   }

    // member variables
    private ManagementObjectReference m_Ref;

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
    
    public void swizzleReferences(ObjectGraph graph){}
}
