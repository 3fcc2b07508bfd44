/*
 * Wraps a FreeExtent record with references to itself and its volume group; swizzleReferences
 * resolves the group once, swizzles it and marks it as holding free extents, so a group gets that
 * flag only when at least one of its free extents has been swizzled.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.symbol.FreeExtent;

public class FreeExtentInfo extends FreeExtent
   implements ManagementObjectVersion
{
   public FreeExtentInfo(FreeExtent freeExtent)
   {
      super(freeExtent);
      m_Ref = new ManagementObjectReference(freeExtent.getFreeExtentRef().getRefToken());
      m_VolumeGroupRef = new ManagementObjectReference(freeExtent.getVolumeGroupRef().getRefToken());
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append("FreeExtentInfo");
      sb.append(" | ");
      sb.append(m_Ref);
      sb.append(" | offset=");
      sb.append(super.getSectorOffset());
      return sb.toString();
   }

   public VolumeGroupInfo getVolumeGroupInfo()
   {
      return m_VolumeGroupInfo;
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }
   
   public boolean isRoot()
   {
      return false;
   }

   public void swizzleReferences(ObjectGraph graph)
   {
      if (m_VolumeGroupInfo != null)
      {
         // already linked; nothing more to do.
         return;
      }

      // A null group reference leaves the link null with no trace message.
      if (m_VolumeGroupRef.isNull())
      {
         return;
      }

      // A group that fails to resolve stays unlinked and is tried again on the next call.
      m_VolumeGroupInfo = (VolumeGroupInfo)
                graph.resolveReference(m_VolumeGroupRef);
      if (m_VolumeGroupInfo != null)
      {
         m_VolumeGroupInfo.swizzleReferences(graph);
         m_VolumeGroupInfo.setContainsFreeExtents(true);
      }
      else if (Trace.isTracing(79))
      {
         Trace.println(79, "**** FreeExtentInfo: ref "
                  + Trace.bytesToString(m_Ref.getRawRef())
                  + " contains bad volumeGroupRef "
                  + Trace.bytesToString(m_VolumeGroupRef.getRawRef()));
      }
   }

   private ManagementObjectReference m_Ref;
   
   private ManagementObjectReference m_VolumeGroupRef;
   private VolumeGroupInfo m_VolumeGroupInfo = null;
}
