/*
 * Wraps a remote volume with a management reference built from its remote volume ref token.
 * toString prints that reference, and swizzleReferences does nothing because there is nothing to
 * resolve.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.v1084api04.symbol.RemoteVolume;

public class RemoteVolumeInfo extends RemoteVolume implements ManagementObjectVersion
{
   public RemoteVolumeInfo(RemoteVolume rv)
   {
       super(rv);
       m_Ref = new ManagementObjectReference(rv.getRemoteVolRef().getRefToken());
   }

   public String toString()
   {
       return "RemoteVolumeInfo | " + m_Ref;
   }

   // member variables
   private ManagementObjectReference m_Ref;

   public ManagementObjectReference getReference()
   {
       return m_Ref;
   }

   public boolean isRoot()
   {
       return false;
   }
   
   public void swizzleReferences(ObjectGraph graph){}
}
