/*
 * Wraps a mirror proxy volume record together with references to its base volume, current
 * controller, remote volume and consistency group, and turns those references into live objects
 * through an ObjectGraph. swizzleReferences must run before any accessor that reads the resolved
 * objects, because getRemoteUserLabel, the remote WWN getters, isRemoteVolumeUnresponsive and
 * compareTo dereference them directly. compareTo orders mirror pairs by their primary label and
 * then by their secondary label. The remaining methods map numeric role, status, write-mode and
 * priority codes to localized resource strings.
 */
package zaltevo.v1084api04.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.symbol.MirrorProxyRole;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;
import zaltevo.v1084api04.symbol.MirrorProxyVolume;
import zaltevo.v1084api04.symbol.RemoteVolumeState;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

public class MirrorProxyVolumeInfo
   extends MirrorProxyVolume
   implements ManagementObjectVersion, Comparable
{
   // references
   private ManagementObjectReference   m_Ref;
   /**
    * Raw references captured at construction. swizzleReferences looks each one up in the graph to
    * fill the matching resolved field below.
    */
   private ManagementObjectReference   m_BaseVolRef;
   private ManagementObjectReference   m_CurrentManagerRef;
   private ManagementObjectReference   m_RemoteVolumeRef;
   private ManagementObjectReference   m_ConsistencyGroupRef;


   /**
    * Resolved objects stay null until swizzleReferences finds them in the graph. The base volume
    * is kept as Object and cast to VolumeInterface or ManagementObjectVersion where it is used.
    */
   private Object                      m_BaseVolume;
   private ControllerInfo              m_CurManager;
   private RemoteVolumeInfo            m_RemoteVolume;
   private MirrorConsistencyGroupInfo  m_ConsistencyGroup;



   public MirrorProxyVolumeInfo(MirrorProxyVolume vol)
   {
      super(vol);
      // Each reference is rebuilt from its token, so the source record must carry all five
      // references; the related objects themselves are not resolved here.
      m_Ref = new ManagementObjectReference(vol.getMirrorProxyRef().getRefToken());
      m_BaseVolRef = new ManagementObjectReference(vol.getBaseVolume().getRefToken());
      m_CurrentManagerRef = new ManagementObjectReference(vol.getCurrentManager().getRefToken());
      m_RemoteVolumeRef = new ManagementObjectReference(vol.getRemoteVolRef().getRefToken());
      m_ConsistencyGroupRef = new ManagementObjectReference(vol.getConsistencyGroupRef().getRefToken());
   }
   
   
   public String toString()
   {
      // Prints only the stored references, so it works before swizzleReferences has run.
      StringBuffer sb = new StringBuffer("MirrorProxyVolumeInfo | ");
      sb.append(m_Ref);
      sb.append(" | volume=");
      sb.append(m_BaseVolRef);
      return sb.toString();
   }

   public Object getBaseVolumeInfo()
   {
      return m_BaseVolume;
   }

   public ControllerInfo getCurManager()
   {
      return m_CurManager;
   }

   public RemoteVolumeInfo getRemoteVolumeInfo()
   {
      return m_RemoteVolume;
   }

   public String getRemoteUserLabel()
   {
      // Needs the remote volume to be resolved; before swizzleReferences this throws
      // NullPointerException.
      return UnicodeTranslator.getString(m_RemoteVolume.getRemoteVolUserLabel().getValue());
   }

   
   public byte[] getRemoteVolWWN()
   {
      return m_RemoteVolume.getRemoteVolWWN();
   }

   public byte[] getRemoteNodeWWN()
   {
      return m_RemoteVolume.getRemoteNodeWWN();
   }

   public byte[] getRemoteSAID()
   {
      return m_RemoteVolume.getRemoteArrayId().getWorldWideName();
   }

   public MirrorConsistencyGroupInfo getConsistencyGroupInfo()
   {
      return m_ConsistencyGroup;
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
      // The role starts at 0 and keeps that value when the local role is outside 0 and 1. An
      // invalid role is therefore traced, and the base volume still receives role 0.
      int role = 0;
      
      //return if (base volume already resolved) or (base volume reference is null)
      if (m_BaseVolume != null)
         return;
      if (m_BaseVolRef.isNull())
         return;
      
      // set the role
      switch(getLocalRole().getValue())
      {
         case 0:
            role = 0;
            break;
         case 1:
            role = 1;
            break;
         default:
            if (Trace.isTracing(79))
               Trace.println(79, "MirrorProxyVolumeInfo - invalid volume role " + getLocalRole().getValue());
            break;
      }

      // The base volume is swizzled before its role is set, and only basic and basic ghost volumes
      // take the role; for example, local role 1 on a basic volume calls setVolumeRole(1).
      m_BaseVolume = graph.resolveReference(m_BaseVolRef);
      if (m_BaseVolume != null)
      {
         ((ManagementObjectVersion)m_BaseVolume).swizzleReferences(graph);
         if (m_BaseVolume != null && (((VolumeInterface)m_BaseVolume).isBasicVolume() || ((VolumeInterface)m_BaseVolume).isBasicGhostVolume() ))
            ((VolumeInterface)m_BaseVolume).setVolumeRole(role);
      }
      else if (Trace.isTracing(79))
      {
         Trace.println(79, "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad AbstractVolumeRef " + Trace.bytesToString(m_BaseVolRef.getRawRef()));
      }

      // A missing controller or remote volume entry leaves its field null and only emits a trace
      // line.
      m_CurManager = (ControllerInfo)graph.resolveReference(m_CurrentManagerRef);
      if (m_CurManager != null)
         m_CurManager.swizzleReferences(graph);
      else if (Trace.isTracing(79))
          Trace.println(79, "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad ControllerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));

      m_RemoteVolume = (RemoteVolumeInfo)graph.resolveReference(m_RemoteVolumeRef);
      if (m_RemoteVolume != null)
         m_RemoteVolume.swizzleReferences(graph);
      else if (Trace.isTracing(79))
         Trace.println(79, "**** MirrorProxyVolumeInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad RemoteVolumeRef " + Trace.bytesToString(m_RemoteVolumeRef.getRawRef()));

      // A missing consistency group is left null without any trace output.
      m_ConsistencyGroup = (MirrorConsistencyGroupInfo)graph.resolveReference(m_ConsistencyGroupRef);
      if (m_ConsistencyGroup != null)
         m_ConsistencyGroup.swizzleReferences(graph);
   }
   
   
   /**
    * Orders mirror pairs by their primary label, then by their secondary label.
    * Numeric labels are compared by value and sort before text labels.
    */
   public int compareTo(Object o)
   {
      // Throws ClassCastException if o is not a MirrorProxyVolumeInfo. Both objects must already
      // be swizzled, because their labels are read from resolved base and remote volumes.
      MirrorProxyVolumeInfo remoteGhostInfo = (MirrorProxyVolumeInfo)o;

      int localBaseValue, remoteBaseValue;
      localBaseValue = remoteBaseValue = 0;

      String bStr, sStr, bStr2, sStr2;
      bStr = sStr = bStr2 = sStr2 = null;
      Object dispObj = null;

      // Role 0 uses the base volume label as the primary label and the remote label as the
      // secondary one; role 1 swaps them, matching the primary and secondary strings in
      // getRoleString.
      if (super.getLocalRole().getValue() == 0)
      {
         bStr = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
         sStr = getRemoteUserLabel();
      }
      else if (super.getLocalRole().getValue() == 1)
      {
         bStr = getRemoteUserLabel();
         sStr = ((VolumeInterface)m_BaseVolume).getDisplayLabel();
      }
      else
      {
          // unknown local role; this object sorts after the other one
          return 1;
      }

      dispObj = remoteGhostInfo.getBaseVolumeInfo();
      if (remoteGhostInfo.getLocalRole().getValue() == 0)
      {
         bStr2 = ((VolumeInterface)dispObj).getDisplayLabel();
         sStr2 = remoteGhostInfo.getRemoteUserLabel();
      }
      else if (remoteGhostInfo.getLocalRole().getValue() == 1)
      {
         bStr2 = remoteGhostInfo.getRemoteUserLabel();
         sStr2 = ((VolumeInterface)dispObj).getDisplayLabel();
      }
      else
      {
         // unknown role on the other object; this object sorts first
         return -1;
      }

      // Pass 0 compares the primary labels. Pass 1 compares the secondary labels and is reached
      // only when the primaries are equal in both case-insensitive and case-sensitive order.
      for(int i = 0; i < 2; i++)
      {
         int bNumFlag = 1;
         int sNumFlag = 1;

         try
         {
            // Each label is tried as an integer, and a failed parse clears its flag, so a label
            // such as "12a" is treated as text.
            localBaseValue = new Integer(bStr).intValue();
         }
         catch(NumberFormatException nfe) { bNumFlag = 0; }

         try
         {
            remoteBaseValue = new Integer(bStr2).intValue();
         }
         catch(NumberFormatException nfe) { sNumFlag = 0; }

         if (sNumFlag == 1)
         {
            if (bNumFlag == 1)
            {
               // When both labels are numeric, the difference decides: "10" against "7" gives 3.
               // "007" against "7" gives 0 at once, even on pass 0, without checking the secondary
               // labels.
               return localBaseValue - remoteBaseValue;
            }
            else
            {
               // the other label is a number and this one is text; the number sorts first
               return 1;
            }
         }
         else if (bNumFlag == 1)
         {
            // this label is a number and the other one is text; the number sorts first
            return -1;
         }

         // looks like we have strings; compare now
         int c1;
         // Case-insensitive order comes first and case-sensitive order breaks ties: "vol" against
         // "Vol" gives 0 and then 32, so "Vol" sorts first.
         c1 = bStr.compareToIgnoreCase(bStr2);
         if (c1 != 0)
            return c1;

         c1 = bStr.compareTo(bStr2);
         // On pass 1 the case-sensitive result is returned even when it is 0.
         if (c1 != 0 || i > 0)
            return c1;
         else
         {
            // Labels that are identical on pass 0 are replaced by the secondary labels for the
            // next pass.
            bStr = sStr;
            bStr2 = sStr2;
         }
      }

      return 0;
   }

   
   // Returns the local status of this mirror
   public String getLocalStatusString()
   {
      return getStatusString(getLocalMirrorStatus());
   }

   // Returns the remote status of this volume
   public String getRemoteStatusString()
   {
      return getStatusString(getRemoteMirrorStatus());
   }

   public boolean isRemoteVolumeUnresponsive()
   {
      // Needs the remote volume to be resolved. State values 1, 2, 3 and 5 count as unresponsive;
      // any other value, such as 0 or 4, does not.
      RemoteVolumeState remoteVolState = getRemoteVolumeInfo().getRemoteVolState();
      if (remoteVolState.getValue() == 2 ||
          remoteVolState.getValue() == 3 ||
          remoteVolState.getValue() == 1 ||
          remoteVolState.getValue() == 5 )
         return true;
      else
         return false;
   }

   public String getLocalWriteModeString()
   {
      // Codes 0 and 1 map directly. Code 2 picks its string from two global feature flags, and any
      // other value reads as unknown.
      switch(getLocalWriteMode().getValue())
      {
         case 0:
            return Resource.getString("MIRROR_SYN_WRITE_MODE");
         case 1:
            return Resource.getString("MIRROR_ASYN_WRITE_MODE_NOT_PRESERVE");
         case 2:
            // unless data retention and group naming are both enabled,
            //    display legacy/traditional string
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION) &&
                  GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.REMOTE_MIRROR_CONSISTENCY_NAMING))
            {
               // if data retention and group naming enabled, then display the appropriate string
               return Resource.getString("MIRROR_CONSISTENT_NAMING_ASYNC_WRITE_PRESERVE_MODE");
            }
            return Resource.getString("MIRROR_ASYN_WRITE_MODE_PRESERVE");
            
         default:
            return Resource.getString("UNKNOWN");
      }
   }
   
   public String getLocalSynchronizationPriorityString()
   {
      // Codes 0 to 4 each have their own priority string, 5 maps to the unknown-priority string,
      // and any other value maps to not available; the peer variant uses the same table.
      switch(getLocalPriority().getValue())
      {
         case  0:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
         case  1:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
         case  2:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
         case  3:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
         case  4:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
         case  5:
            return Resource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
         default:
            return Resource.getString("NOT_AVAILABLE");
      }

   }

   public String getPeerSynchronizationPriorityString()
   {
      switch(getPeerPriority().getValue())
      {
         case  0:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_0");
         case  1:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_1");
         case  2:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_2");
         case  3:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_3");
         case  4:
            return Resource.getString("MIRROR_SYNCHRONIZATION_PRIORITY_4");
         case  5:
            return Resource.getString("MIRROR_SYNCHRONIZATION_UNKNOWN");
         default:
            return Resource.getString("NOT_AVAILABLE");
      }
   }

   
   public String getAutoResynchronizationString()
   {
      if (getAutoResync())
         return Resource.getString("MIRROR_RESYNCHRONIZATION_AUTO");
      else
        return Resource.getString("MIRROR_RESYNCHRONIZATION_MANUAL");   
   }
   
   
   // Returns the local role of this volume
   public String getLocalRoleString()
   {
      return getRoleString(getLocalRole());
   }

   // Returns the remote role of this volume
   public String getRemoteRoleString()
   {
      return getRoleString(getRemoteRole());
   }

   // Returns the correct role string for the mirror proxy role type passed in
   private String getRoleString(MirrorProxyRole role)
   {
      // Code 2 has its own invalid-role string, separate from the unknown string used for values
      // outside 0 to 2.
      switch(role.getValue())
      {
         case 0:
         {
            return Resource.getString("MIRROR_ROLE_PRIMARY");
         }
         case 1:
         {
            return Resource.getString("MIRROR_ROLE_SECONDARY");
         }
         case 2:
         {
            return Resource.getString("MIRROR_ROLE_INVALID");
         }
         
         default:
            return Resource.getString("UNKNOWN");
      }
   }

   // Returns a status string for a Mirror Proxy Status
   public String getStatusString(MirrorProxyStatus status)
   {
      // Several codes share a string: 2 and 7 read as synchronizing, 4 and 6 as suspended, and 1,
      // 5 and 8 as unsynchronized. Code 3 falls into not available, like unlisted values.
      switch(status.getValue())
      {
         case 0:
         {
            return Resource.getString("MIRROR_STATUS_OPTIMAL");
         }
         case 2:
         {
            return Resource.getString("MIRROR_STATUS_SYNCHRONIZING");
         }
         case 3:
         {
            return Resource.getString("NOT_AVAILABLE");
         }
         case 4:
         case 6:
         {
            return Resource.getString("MIRROR_STATUS_SUSPENDED");
         }
         case 1:
         case 5:
         case 8:
         {
            return Resource.getString("MIRROR_STATUS_UNSYNCHRONIZED");
         }
         case 7:
         {
            return Resource.getString("MIRROR_STATUS_SYNCHRONIZING");
         }
         
         default:
            return Resource.getString("NOT_AVAILABLE");
      }
   }
}
