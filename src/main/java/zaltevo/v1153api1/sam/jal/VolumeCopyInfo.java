/*
 * Wraps a VolumeCopy record and links it to the objects it names: its source, its target and the
 * controller currently managing it. The constructor keeps only reference tokens. swizzleReferences
 * later resolves them once against an ObjectGraph, sets volume roles on the source, target and
 * base volume, and records the clone copy type and PIT group. Equality, attribute matching,
 * sorting and the table string getters read the resolved objects. Apart from equals, which falls
 * back to the raw references, they cast those objects to VolumeInterface, so swizzleReferences
 * must have resolved them first. compareTo also writes the numeric-label fields that isNumeric and
 * getNumericValue report.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.symbol.VolumeCopy;
import zaltevo.v1153api1.symbol.VolumeCopyPriority;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

/**
 * Comparable is used without a type argument, so compareTo accepts any Object and casts it to
 * VolumeCopyInfo.
 */
public class VolumeCopyInfo extends VolumeCopy implements ManagementObjectVersion,
                                                          Comparable{
/**
 * Identity of this volume copy, returned by getReference and printed by toString and the trace
 * messages.
 */
private ManagementObjectReference      m_Ref;               // ref to struct
/**
 * Resolved into m_SourceObjectInfo by swizzleReferences; equals compares this reference when
 * either side has no resolved source.
 */
private ManagementObjectReference      m_SourceObjectRef;   // reference ref to StorageVolume or PIT
/**
 * Stays null until swizzleReferences resolves the source. Once set, it also marks the object as
 * already swizzled.
 */
private Object                         m_SourceObjectInfo = null;
private ManagementObjectReference      m_TargetObjectRef;   // reference ref to StorageVolume or PIT
private Object                         m_TargetObjectInfo = null;
private ManagementObjectReference      m_CurrentManagerRef;
private ControllerInfo                 m_CurrentManagerInfo = null;
/**
 * Written as a side effect of compareTo; describes this object's source label as parsed by the
 * most recent comparison.
 */
private boolean                        m_IsNumeric = false;
private int                            m_NumericValue = 0;

    public static enum CloneVolumeCopyType {
        SNAPSHOT_BASED_COPY_TYPE, PIT_BASED_COPY_TYPE;
    }

    /**
     * Remains null unless swizzleReferences finds a clone copy whose source type is 1 or 2;
     * getBaseVolumeInfo then returns null.
     */
    private CloneVolumeCopyType m_CloneVolumeCopyType;

    /**
     * Set only for clone copies whose PG reference resolves in the object graph.
     */
    private PITGroupInfo m_PitGroupInfo;
    
//==========================================================================//

//************************** VolumeCopyInfo **********************************
public VolumeCopyInfo(VolumeCopy volumeCopy)
{
   // Each reference is built from the matching ref token of the given VolumeCopy. The info fields
   // keep their null defaults until swizzleReferences runs.
   super(volumeCopy);
   m_Ref                = new ManagementObjectReference(volumeCopy.getVolcopyRef().getRefToken()); 
   
   m_SourceObjectRef    = new ManagementObjectReference(volumeCopy.getSourceVolume().getRefToken()); 
   
   m_TargetObjectRef    = new ManagementObjectReference(volumeCopy.getTargetVolume().getRefToken()); 
   
   m_CurrentManagerRef  = new ManagementObjectReference(volumeCopy.getCurrentManager().getRefToken()); 
}
   
//******************************** toString ********************************
public String toString()
{
   return("VolumeCopyInfo | " + m_Ref);
}
   
//******************************* getSourceObjectInfo ********************************
/**
  * Get the source VolumeInfo or PITInfo object
  */
   public Object getSourceObjectInfo() {
        return m_SourceObjectInfo;
   }

//******************************* getTargetObjectInfo ********************************
/**
  * Get the target VolumeInfo or PITInfo object
  */
   public Object getTargetObjectInfo() {
        return m_TargetObjectInfo;
   }

//******************************* getCurrentManagerInfo ********************************
/**
  * Get the current controller info object
  */
   public ControllerInfo getCurrentManagerInfo() {
        return m_CurrentManagerInfo;
   }

//******************************* getReference ********************************
   /**
     * Get the reference to this object.
     */
   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

//******************************* equals ********************************
public boolean equals(Object obj)
{
   // Source and then target are checked the same way: resolved objects are compared by their
   // references when both instances have them; otherwise the raw references are compared. For
   // example, if only one side has been swizzled, the comparison uses the refs.
   if (!(obj instanceof VolumeCopyInfo))
      return false;

   // If comparing info that has source objects associated then check for match
   if( (m_SourceObjectInfo!=null) && (((VolumeCopyInfo)obj).m_SourceObjectInfo!=null)){
      if(!(((VolumeInterface)m_SourceObjectInfo).getReference().equals(
              ((VolumeInterface)((VolumeCopyInfo)obj).m_SourceObjectInfo).getReference())))
         return false;
   }
   else if (!m_SourceObjectRef.equals(((VolumeCopyInfo)obj).m_SourceObjectRef))
      return false;

    // If comparing info that has target objects associated then check for match
    if((m_TargetObjectInfo!=null) && (((VolumeCopyInfo)obj).m_TargetObjectInfo!=null)){
        if(!(((VolumeInterface)m_TargetObjectInfo).getReference().equals(
        ((VolumeInterface)((VolumeCopyInfo)obj).m_TargetObjectInfo).getReference())))
            return false;
    }
    else if (!m_TargetObjectRef.equals(((VolumeCopyInfo)obj).m_TargetObjectRef))
        return false;
    return true;
}

//******************************* hasSameAtributes ********************************
/**
  * A volume Copy might not be equal to one another but have the same attributes. This method tests for this.
  */
public boolean hasSameAtributes(VolumeCopyInfo volCopy)
{
    // Compares status, priority and the write-protect flag by value, and source and target by
    // display label. Both copies must already be swizzled, because the info objects are cast and
    // dereferenced.
    if( (getStatus().getValue() == volCopy.getStatus().getValue()) &&
        (getCopyPriority().getValue() == volCopy.getCopyPriority().getValue()) &&
        (getIdleTargetWriteProt()  == volCopy.getIdleTargetWriteProt()) &&

        (((VolumeInterface)getSourceObjectInfo()).getDisplayLabel().equals( 
            ((VolumeInterface)volCopy.getSourceObjectInfo()).getDisplayLabel())) && 

        (((VolumeInterface)getTargetObjectInfo()).getDisplayLabel().equals(
            ((VolumeInterface)volCopy.getTargetObjectInfo()).getDisplayLabel())) )
        return true;
    else
        return false;
}

    /**
     * The source match and the target match must both hold. The target matches only when both
     * targets have volume type 0 and equal attributes.
     */
    public boolean hasSameSourceAndTargetAtributes(VolumeCopyInfo copyVolCopyInfo) {
        boolean sourceMatch = false;
        boolean targetMatch = false;
        VolumeInfo copyBaseVolumeInfo = getBaseVolumeInfo(copyVolCopyInfo);
        VolumeInfo baseVolumeInfo = getBaseVolumeInfo(this);
        // Both copies have a base volume only when both have a clone type set. If just one does,
        // the check falls through to the VolumeInfo test or the status test.
        if ((copyBaseVolumeInfo != null) && (baseVolumeInfo != null)) {
            // The base volumes must match and the source statuses must also be equal.
            if (copyBaseVolumeInfo.hasSameAttributes(baseVolumeInfo)) {
                sourceMatch = isStatusEqual(copyVolCopyInfo);
            }
        } else if ((getSourceObjectInfo() instanceof VolumeInfo)
                        && (copyVolCopyInfo.getSourceObjectInfo() instanceof VolumeInfo)) {
                if (((VolumeInfo) getSourceObjectInfo()).hasSameAttributes(
                                                (VolumeInfo)copyVolCopyInfo.getSourceObjectInfo())) {
                    sourceMatch = true;                    
                }            
        } else {
            // Mixed or other source kinds fall back to the status test, which succeeds only for
            // two type 2 sources or two type 1 sources.
            sourceMatch = isStatusEqual(copyVolCopyInfo);
        }
        
        if ((((VolumeInterface) getTargetObjectInfo()).getVolumeType() == 0) 
                        && (((VolumeInterface) copyVolCopyInfo.getTargetObjectInfo())
                                        .getVolumeType() == 0)
                        && ((VolumeInfo) getTargetObjectInfo())
                                        .hasSameAttributes((VolumeInfo) copyVolCopyInfo.getTargetObjectInfo())) {
            targetMatch = true;
        }

        if (sourceMatch && targetMatch) {
            return true;
        }
        return false;
    }

    /**
     * Yields true only when both sources share type 2 (compared as PITViewInfo) or type 1
     * (compared as SnapshotVolumeInfo) and have equal status values. Every other pairing yields
     * false.
     */
    private boolean isStatusEqual(VolumeCopyInfo copyVolCopyInfo) {
        boolean isStatusEqual = false;

        if (((VolumeInterface) getSourceObjectInfo()).getVolumeType() == 2
                        && ((VolumeInterface) copyVolCopyInfo.getSourceObjectInfo())
                                        .getVolumeType() == 2) {
            PITViewInfo sourcePITViewInfo = (PITViewInfo) getSourceObjectInfo();
            PITViewInfo copySourcePITViewInfo = (PITViewInfo) copyVolCopyInfo.getSourceObjectInfo();

            if (sourcePITViewInfo.getStatus().getValue() == copySourcePITViewInfo.getStatus().getValue()) {
                isStatusEqual = true;
            }

        } else if (((VolumeInterface) getSourceObjectInfo()).getVolumeType() == 1
                && ((VolumeInterface) copyVolCopyInfo.getSourceObjectInfo())
                        .getVolumeType() == 1) {
            SnapshotVolumeInfo sourceSnapVolInfo = (SnapshotVolumeInfo) getSourceObjectInfo();
            SnapshotVolumeInfo copySourceSnapVolInfo = (SnapshotVolumeInfo) copyVolCopyInfo.getSourceObjectInfo();

            if (sourceSnapVolInfo.getStatus().getValue() == copySourceSnapVolInfo.getStatus().getValue()) {
                isStatusEqual = true;
            }
        }
        return isStatusEqual;
    }
    
    /**
     * Picks the base-volume accessor from the clone type set during swizzling, and returns null
     * when no clone type was set.
     */
    private static VolumeInfo getBaseVolumeInfo(VolumeCopyInfo copyVolInfo) {
        VolumeInfo baseVolumeInfo = null;
        if (copyVolInfo.getCloneVolumeCopyType() == CloneVolumeCopyType.PIT_BASED_COPY_TYPE) {
            baseVolumeInfo = ((PITViewInfo) copyVolInfo.getSourceObjectInfo()).getBaseVolumeInfo();
        } else if (copyVolInfo.getCloneVolumeCopyType() == CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE) {
            baseVolumeInfo = (VolumeInfo) ((SnapshotVolumeInfo) copyVolInfo.getSourceObjectInfo()).getBaseVolumeInfo();
        }
        return baseVolumeInfo;
    }

//******************************** isRoot ********************************
   /**
     * Tell whether this info object is a root object.
     */
   public boolean isRoot()
   {
      return false;
   }

//*************************** swizzleReferences ******************************
   /**
     * Swizzle the object references.
     */
   public void swizzleReferences(ObjectGraph objectGraph)
   {
       // Resolution order is source, then target, then current manager. The target and manager are
       // still attempted when the source fails to resolve.
       VolumeInfo baseVolumeInfo = null;
       //Don't swizzle a second time
      if(m_SourceObjectInfo!=null)
         return;
      // A null source or target reference leaves every info field unresolved, including the
      // current manager.
      if(m_SourceObjectRef.isNull() || m_TargetObjectRef.isNull())
          return;
      
      // Swizzle source object: VolumeInfo or PITInfo
      m_SourceObjectInfo = (Object)objectGraph.resolveReference(m_SourceObjectRef);
      if(m_SourceObjectInfo != null)
      {
         ((ManagementObjectVersion)m_SourceObjectInfo).swizzleReferences(objectGraph);
         // If its regular or a clone set the role
         if(( ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 0 ||
             ((VolumeInterface)m_SourceObjectInfo).getVolumeType() ==  4 || 
                 ((VolumeInterface) m_SourceObjectInfo).getVolumeType() == 2 || 
                 ((VolumeInterface) m_SourceObjectInfo).getVolumeType() == 1 ) && 
             (!(((VolumeInterface)m_SourceObjectInfo).hasVolumeRole(2))) && 
             (!(((VolumeInterface)m_SourceObjectInfo).hasVolumeRole(6))) ) {       
            ((VolumeInterface)m_SourceObjectInfo).setVolumeRole(3);

            // For a clone copy, a resolvable PG reference means the source is treated as a
            // PITViewInfo; otherwise it is treated as a SnapshotVolumeInfo. Either way, the base
            // volume is flagged as having clones and also gets role 3.
            if (getCloneCopy() == true) {
                PITGroupInfo pitGroupInfo = null;
                pitGroupInfo = (PITGroupInfo) objectGraph.resolveReference(new ManagementObjectReference(getPgRef().getRefToken()));
                if (pitGroupInfo != null) {
                    m_PitGroupInfo = pitGroupInfo;
                    m_PitGroupInfo.setPitBasedVolumeCopy(true);
                    baseVolumeInfo = ((PITViewInfo) m_SourceObjectInfo).getBaseVolumeInfo();
                } else {
                    baseVolumeInfo = (VolumeInfo) ((SnapshotVolumeInfo) m_SourceObjectInfo).getBaseVolumeInfo();
                }

                baseVolumeInfo.setClones(true);
                ((VolumeInterface) baseVolumeInfo).setVolumeRole(3);
            }
         } 
         
        // These clone-type assignments run even when the role block above was skipped, for example
        // for a source holding role 2. Type 1 gives a snapshot-based copy.
        if ( (( ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 1) && getCloneCopy()) ) {
            setCloneVolumeCopyType(CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE);
            ((SnapshotVolumeInfo) m_SourceObjectInfo).setIsSnapshotBasedVolumeCopy(true);
            ((SnapshotVolumeInfo) m_SourceObjectInfo).setPerms(SnapshotVolumeInfo.m_cloneVolumePermissons);
        }
            
        // Type 2 gives a PIT-based copy, marked as such and given the clone permissions.
        if ( (( ((VolumeInterface)m_SourceObjectInfo).getVolumeType() == 2) && getCloneCopy()) ) {
            setCloneVolumeCopyType(CloneVolumeCopyType.PIT_BASED_COPY_TYPE);
            ((PITViewInfo) m_SourceObjectInfo).setPitBasedVolumeCopy(true);
            ((PITViewInfo) m_SourceObjectInfo).setPerms(PITViewInfo.CLONE_VOLUME_PERMISSIONS);
        }            
      }      
      else if (Trace.isTracing(79))
         Trace.println(79,"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad SourceObjectRef " + Trace.bytesToString(m_SourceObjectRef.getRawRef()));

      // Swizzle target object
      m_TargetObjectInfo = objectGraph.resolveReference(m_TargetObjectRef);
      if(m_TargetObjectInfo != null)
      {
         ((ManagementObjectVersion)m_TargetObjectInfo).swizzleReferences(objectGraph);
         // If its regular or a clone set the role
         if(((VolumeInterface)m_TargetObjectInfo).isBasicVolume() ||
                                         ((VolumeInterface)m_TargetObjectInfo).isBasicGhostVolume())  
            ((VolumeInterface)m_TargetObjectInfo).setVolumeRole(4);
      }      
      else if (Trace.isTracing(79))
          Trace.println(79,"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad TargetObjectRef " + Trace.bytesToString(m_TargetObjectRef.getRawRef()));
                    
      // Swizzle the current manager; it may not resolve
      if((m_CurrentManagerInfo == null)&& !m_CurrentManagerRef.isNull()) {
          // Resolved at most once, and only for a non-null reference. A failed lookup leaves the
          // field null, so a later call retries.
          m_CurrentManagerInfo = (ControllerInfo)objectGraph.resolveReference(m_CurrentManagerRef);
         if(m_CurrentManagerInfo != null) {
            m_CurrentManagerInfo.swizzleReferences(objectGraph);
            // On success, the base record's current manager is replaced with the resolved
            // controller's reference.
            setCurrentManager(m_CurrentManagerInfo.getControllerRef());
         }      
         else if (Trace.isTracing(79))
              Trace.println(79,"**** VolumeCopyInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) + " contains bad currentManagerRef " + Trace.bytesToString(m_CurrentManagerRef.getRawRef()));
      } 
    }
//******************************** compareTo ********************************
   /**
     * For sorting
     */
   public int compareTo(Object obj) {
        // Orders by source display label: numeric labels come before non-numeric ones, numbers
        // compare by value, and other labels compare case-insensitively with a case-sensitive
        // tie-break. For example, "9" sorts before "10" (10 - 9 = 1), and "7" sorts before
        // "Alpha".
        VolumeCopyInfo tglInfo = (VolumeCopyInfo) obj;
        String label1 = "";
        String label2 = "";
        int intval = 0;

        // For the values we want to compare
        label1 = ((VolumeInterface) getSourceObjectInfo()).getDisplayLabel();
        label2 = ((VolumeInterface) tglInfo.getSourceObjectInfo()).getDisplayLabel();

        // This object's own numeric state is updated on every comparison, which is what isNumeric
        // and getNumericValue expose.
        m_IsNumeric = true;
        try {
            // try to convert the label to a number
            m_NumericValue = new Integer(label1).intValue();
        } catch (NumberFormatException nfe) {
            m_IsNumeric = false;
        }

        boolean isNumeric2 = true;
        int numericValue2 = 0;
        try {
            numericValue2 = new Integer(label2).intValue();
        } catch (NumberFormatException nfe) {
            isNumeric2 = false;
        }

        // if the entry to be compared is numerical
        if (isNumeric2) {
            // if "this" is also numeric then compare them
            if (m_IsNumeric) {
                // Any positive or negative difference orders the pair; equal numbers give 0.
                return m_NumericValue - numericValue2;
            } else {
                // this one is alphanumeric: push it to end of list
                return 1;
            }
        } else // other cell is not numerical
        {
            // if "this" is numeric push to front
            if (m_IsNumeric) {
                return -1;
            } else {
                // case insensitive compare
                intval = label1.compareToIgnoreCase(label2);
                // "alpha" and "Alpha" compare equal ignoring case, so the case-sensitive compare
                // decides: 'a' (97) is greater than 'A' (65), which puts "Alpha" first.
                if (intval != 0) {
                    return intval;
                } else {
                    // case sensitive compare
                    return label1.compareTo(label2);
                }
            }
        }
    }

//******************************* isNumeric ********************************
public boolean isNumeric()
{
   // False until compareTo has run on this object; afterwards it reflects the most recent
   // comparison.
   return m_IsNumeric;
} 
//******************************* getNumericValue ********************************
public int getNumericValue()
{
   return m_NumericValue;
} 

   /**
    * Return the status of this volume copy
    */
   public String getStatusString() {
       String status = "";
       // Each known VolumeCopyStatus maps to a resource string; any other value maps to UNKNOWN.
       switch (getStatus().getValue()) {
       case VolumeCopyStatus.COPY_IN_PROGRESS:
           status = Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
           break;
       case VolumeCopyStatus.COPY_COMPLETE:
           status = Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
           break;
       case VolumeCopyStatus.COPY_FAILED:
           status = Resource.getString("VOLUME_COPY_STATUS_FAILED");
           break;
       case VolumeCopyStatus.COPY_PENDING:
           status = Resource.getString("VOLUME_COPY_STATUS_PENDING");
           break;
       case VolumeCopyStatus.COPY_HALTED:
           status = Resource.getString("VOLUME_COPY_STATUS_STOPPED");
           break;
       default:
           status = Resource.getString("UNKNOWN");
           break;
       }
       return status;
   }

   /**
    * Returns the copy complete time formatted for use in tables.
    */
   public String getCopyCompleteTimeString() {
       return getTimeString(getCopyCompleteTime());
   }

   /**
    * Returns the copy start time formatted for use in tables.
    */
   public String getCopyStartTimeString() {
       return getTimeString(getCopyStartTime());
   }

   /**
    * Returns the priority for this volume copy formatted for use in tables.
    */
   public String getCopyPriorityString() {
       String copyPriority = "";
       // Priorities 0 to 4 map to lowest, low, normal, high and highest; any other value maps to
       // UNKNOWN.
       switch (getCopyPriority().getValue()) {
       case VolumeCopyPriority.VOLUME_COPY_PRIORITY_0:
           copyPriority = Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
           break;
       case VolumeCopyPriority.VOLUME_COPY_PRIORITY_1:
           copyPriority = Resource.getString("VOLUME_COPY_PRIORITY_LOW");
           break;
       case VolumeCopyPriority.VOLUME_COPY_PRIORITY_3:
           copyPriority = Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
           break;
       case VolumeCopyPriority.VOLUME_COPY_PRIORITY_4:
           copyPriority = Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
           break;
       case VolumeCopyPriority.VOLUME_COPY_PRIORITY_2:
           copyPriority = Resource.getString("VOLUME_COPY_PRIORITY_NORMAL");
           break;
       default:
           copyPriority = Resource.getString("UNKNOWN");
           break;
       }
       return copyPriority;
   }

   /**
    * Returns the type of volume copy (Regular or clone) formatted for use in tables.
    */
   public String getCopyTypeString() {
       String copyType = "";
       // The clone flag alone decides whether the label is clone or regular.
       if (this.getCloneCopy()) {
           copyType = Resource.getString("VOLUME_COPY_TYPE_CLONE");
       } else {
           copyType = Resource.getString("VOLUME_COPY_TYPE_REGULAR");
       }
       return copyType;
   }

   /**
    * Returns the name of the volume copy source formatted for use in tables.
    */
   public String getSourceObjectName() {
       String volumeName = "";
       Object volumeObject = getSourceObjectInfo();

       // The label is taken only for volume types 0, 1, 2 or 4, or for role 7; otherwise the name
       // stays empty.
       if ((((VolumeInterface) volumeObject).getVolumeType() == 0)
               || (((VolumeInterface) volumeObject).getVolumeType() == 1)
               || (((VolumeInterface) volumeObject).getVolumeType() == 2)
               || (((VolumeInterface) volumeObject).getVolumeType() == 4)
               || (((VolumeInterface) volumeObject).hasVolumeRole(7))) {
           volumeName = ((VolumeInterface) volumeObject).getDisplayLabel();
       }
       // An empty name, whether from the label or from the type check, becomes UNNAMED. A null
       // label is returned as null.
       if ((volumeName != null) && (volumeName.length() == 0)) {
           volumeName = Resource.getString("UNNAMED");
       }
       return volumeName;
   }

   /**
    * Returns the world wide name of the volume copy source formatted for use in tables.
    */
   public String getSourceObjectWWN() {
       // Uses the same type and role test as getSourceObjectName.
       return getWWNString((VolumeInterface) getSourceObjectInfo());

   }

   /**
    * Returns the world wide name of the volume copy target formatted for use in tables.
    */
   public String getTargetObjectWWN() {
       return getWWNString((VolumeInterface) getTargetObjectInfo());

   }

   /**
    * Returns the name of the volume copy target formatted for use in tables.
    */
   public String getTargetObjectName() {
       String volumeName = "";
       Object volumeObject = getTargetObjectInfo();

       // The target uses a narrower test than the source: only role 7 or volume type 0 yields a
       // label.
       if ((((VolumeInterface) volumeObject).hasVolumeRole(7))
               || (((VolumeInterface) volumeObject).getVolumeType() == 0)) {
           volumeName = ((VolumeInterface) volumeObject).getDisplayLabel();
       }
       if ((volumeName != null) && (volumeName.length() == 0)) {
           volumeName = Resource.getString("UNNAMED");
       }
       return volumeName;
   }

   /**
    * Returns whether or not the target volume is read only or not formatted for use in tables.
    */
   public String getTargetReadOnlyString() {
       String readonly;
       // Reports the idle-target write-protect flag of the record.
       if (getIdleTargetWriteProt()) {
           readonly = Resource.getString("VOLUME_COPY_READ_ONLY_ENABLED");
       } else {
           readonly = Resource.getString("VOLUME_COPY_READ_ONLY_DISABLED");
       }
       return readonly;
   }

   /**
    * Returns the time string for the volume copy time.
    */
   public String getTimeString(long timeValue) {
       String timeString;
       // A time value of 0 is shown as NONE; any other value is formatted through UtilDate.
       if (timeValue != 0) {
           timeString = new UtilDate(timeValue).toString();
       } else {
           timeString = Resource.getString("NONE");
       }
       return timeString;
   }

   /**
    * Returns the wwn of the given volume object.
    */
   private String getWWNString(VolumeInterface volumeObject) {
       String wwnString;
       // WWNs outside volume types 0, 1, 2 and 4 and role 7 are reported as UNKNOWN.
       if ((volumeObject.getVolumeType() == 0)
               || (volumeObject.getVolumeType() == 1)
               || (volumeObject.getVolumeType() == 2)
               || (volumeObject.getVolumeType() == 4)
               || (volumeObject.hasVolumeRole(7))) {
           wwnString = volumeObject.getWorldWideNameString();
       } else {
           wwnString = Resource.getString("UNKNOWN");
       }
       return wwnString;
   }
    public void setCloneVolumeCopyType(CloneVolumeCopyType volumeCopyType) {
        // Called by swizzleReferences for clone copies with a snapshot or PIT source.
        this.m_CloneVolumeCopyType = volumeCopyType;
    }
    
    public CloneVolumeCopyType getCloneVolumeCopyType() {
        // Null until swizzleReferences sets it; getBaseVolumeInfo depends on this value.
        return m_CloneVolumeCopyType;
    }
    
    public PITGroupInfo getPITGroupInfo() {
        // Null unless swizzling resolved a PIT group for a clone copy.
        return m_PitGroupInfo;
    }
}
