/*
 * Wraps a PITGroup record as a management object and links it into an object graph of volume,
 * repository and consistency-group wrappers. The constructor fixes the object's reference and
 * reads its label. swizzleReferences must then run once the graph holds the related objects: it
 * resolves each reference, registers this group with the objects it finds, and records flags about
 * the repository volumes. PITInfo objects add themselves through addPITInfo, which lets the group
 * list its PITs and, through them, their views. Equality and hashing are keyed on the reference,
 * ordering on the label, and the string getters turn status codes and flags into resource text.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.symbol.PITGroup;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;

/** 
 * Implementation of java abstraction layer of PITGroup.
 *
 */
public class PITGroupInfo
     extends PITGroup 
     implements ManagementObjectVersion,
                Comparable<PITGroupInfo>
{
    /** Trace Component */
    private static TraceComponent TRACE_COMPONENT = Trace.getComponent(
        119);
    
    // Private data

    /** This object's reference */
    private   ManagementObjectReference m_Ref = null;
    
    /** Base volume info this pit belongs to */
    private VolumeInfo m_BaseVolumeInfo = null;

    /** Concat volume info (Repository) this pit belongs to */
    private ConcatVolumeInfo m_ConcatVolumeInfo = null;

    /** Consistency group to which the PIT belongs to (if there is) */
    private PITConsistencyGroupInfo m_ConsistencyGroupInfo = null;
    
    /** User assigned label */
    private String m_UserAssignedLabel = null;

    /** Comparable label */
    private ComparableUserLabel m_ComparableUserLabel = null;

    /** PITInfo of the pit group */
    private ArrayList<PITInfo> m_PITInfos
        = new ArrayList<PITInfo>();

    /**
     * Set from outside through setScheduleInstanceInfo; a null value is what hasValidSchedule
     * reports as no schedule.
     */
    private ScheduleInstanceInfo m_ScheduleInstanceInfo = null;
    
    /**
     * Defaults to false, so getVolumeCopyType yields the standard copy type until
     * setPitBasedVolumeCopy(true) is called.
     */
    private boolean         m_isPitBasedVolumeCopy = false;   

    /** boolean value informing whether the secured repository volumes are associated with this object */
    private boolean         m_SecuredRepositoryVolumesExist	= false;
    
    /** boolean value informing whether the da enabled repository volumes are associated with this object */
    private boolean         m_DAEnabledRepositoryVolumesExist	= false;
        
         
    /** Constructor. Copies the given PITGroup and sets up reference and label. */
    public PITGroupInfo(PITGroup pitGroup)
	{
	    super(pitGroup); 	    
	    // The reference is built from the group's own ref token. equals and hashCode depend only
	    // on it, so two wrappers of the same group compare equal.
	    m_Ref = new ManagementObjectReference(
            pitGroup.getPitGroupRef().getRefToken());
        
	    // The raw label value is turned into a Java string here; swizzleReferences may later
	    // replace this label with a consistency-group prefix.
	    m_UserAssignedLabel = UnicodeTranslator.getString(getLabel().getValue());
	    
	    // Built only once, from the label as read here, so compareTo keeps ordering by this label
	    // even if swizzleReferences later rewrites m_UserAssignedLabel.
	    m_ComparableUserLabel = new ComparableUserLabel(m_UserAssignedLabel);
	}

    /** Compares by comparable user label. */
    public int compareTo(PITGroupInfo otherObject)
    {
        return m_ComparableUserLabel.compareTo(
            otherObject.getComparableUserLabel());
    }

    /** Gets the comparable user label. */
    public ComparableUserLabel getComparableUserLabel()
    {
        return m_ComparableUserLabel;
    }
    
    /**
     * Resolves the base volume, then the repository, then the consistency group, each only while
     * its field is still null, so a repeated call does not register this group twice with an
     * object it already holds. A null base volume or repository ref ends the call early and leaves
     * the later links unresolved. A ref that fails to resolve is logged, and the link is tried
     * again on the next call.
     */
    public void swizzleReferences(ObjectGraph objectGraph)
    {
        ManagementObjectReference baseVolumeRef = null;
        ManagementObjectReference repositoryVolumeRef = null;
        ManagementObjectReference consistencyGroupRef = null;
        
        if(m_BaseVolumeInfo == null)
        {
            baseVolumeRef = new ManagementObjectReference(
                getBaseVolume().getRefToken());

            if(baseVolumeRef.isNull())
            {
                return;
            }

            // Resolve base volume from object graph
            m_BaseVolumeInfo = (VolumeInfo)objectGraph.resolveReference(
                baseVolumeRef);
            
            // The base volume is swizzled first so its own links are in place before this group is
            // registered with it.
            if (m_BaseVolumeInfo != null)
            {
                m_BaseVolumeInfo.swizzleReferences(objectGraph);
                
                // When getConsistencyGroup() is true, the volume receives this group through
                // addCGPITGroupInfo and its role is left alone. Otherwise the group is added
                // through addPITGroupInfo and the volume's role is set as shown.
                if (getConsistencyGroup()) {
                    m_BaseVolumeInfo.addCGPITGroupInfo(this);
                } 
                else {
                    m_BaseVolumeInfo.addPITGroupInfo(this);
                    m_BaseVolumeInfo.setVolumeRole(13 /*CadVolumeAggregatedRole.ECadVolumeAggregatedRole_PIT_SnapVolume*/);
                }
                
            }
            else
            {
                TRACE_COMPONENT.println(Level.SEVERE,
                    "**** PITGroupInfo: ref " + Trace.bytesToString(
                    m_Ref.getRawRef()) +
                    " contains bad BaseVolumeRef " + Trace.bytesToString(
                    baseVolumeRef.getRawRef()));
            }
        }
        
        // Reached only when the base volume ref was non-null, since a null one returned above.
        if(m_ConcatVolumeInfo == null)
        {
            repositoryVolumeRef = new ManagementObjectReference(
                getRepositoryVolume().getRefToken());
                
            if(repositoryVolumeRef.isNull())
            {
                return;
            }
            
            m_ConcatVolumeInfo = 
                (ConcatVolumeInfo)objectGraph.resolveReference(
                    repositoryVolumeRef);
                
            // On success the repository records this group through setAssociatedObject, and then
            // every repository volume is scanned.
            if(m_ConcatVolumeInfo != null)
            {
                m_ConcatVolumeInfo.setAssociatedObject(this);
               
                VolumeInfo[] repositoryVolumeInfos = m_ConcatVolumeInfo.getRepositoryVolumeInfos();
                
                // Both flags are only ever set to true and never cleared, so one matching volume
                // is enough. For three volumes where only the second has a protection type above
                // 0, the DA flag ends true.
                for(VolumeInfo repositoryVolumeInfo : repositoryVolumeInfos)
                {
                    if (repositoryVolumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED/*EVolumeGroupSecurityType_Secure*/) 
                    {
                        m_SecuredRepositoryVolumesExist = true;
                    }
                    if (repositoryVolumeInfo.getProtectionType().getValue() > 0)
                    {
                        m_DAEnabledRepositoryVolumesExist = true;
                    }
                }
            }
            else
            {
                TRACE_COMPONENT.println(Level.SEVERE,
                    "**** PITGroupInfo: ref " + Trace.bytesToString(
                    m_Ref.getRawRef()) +
                    " contains bad repositoryVolumeRef " + Trace.bytesToString(
                    repositoryVolumeRef.getRawRef()));
            }
        }
        
        // Unlike the two links above, a null consistency-group ref only skips this step and does
        // not return early.
        if(m_ConsistencyGroupInfo == null)
        {
            consistencyGroupRef = new ManagementObjectReference(
                getConsistencyGroupRef().getRefToken());
            if(!consistencyGroupRef.isNull())
            {
                m_ConsistencyGroupInfo = 
                    (PITConsistencyGroupInfo)objectGraph.resolveReference(
                        consistencyGroupRef);
                
                if(m_ConsistencyGroupInfo != null)
                {
                
                    // The consistency group is swizzled before this group is added to it and
                    // before its label is read for the combined label.
                    m_ConsistencyGroupInfo.swizzleReferences(objectGraph);
                    m_ConsistencyGroupInfo.addPITGroupInfo(this);
                    // getBaseVolumeInfo is non-null only if the base volume resolved, in this call
                    // or an earlier one. The label then becomes the group label, a colon and the
                    // volume label, so CG1 and vol7 give CG1:vol7.
                    if(getBaseVolumeInfo() != null)
                    {
                        m_UserAssignedLabel = m_ConsistencyGroupInfo.getUserAssignedLabel() 
                                            + ":" 
                                            + getBaseVolumeInfo().getUserAssignedLabel();
                    }
                }
                else
                {
                    TRACE_COMPONENT.println(Level.SEVERE,
                        "**** PITGroupInfo: ref " + Trace.bytesToString(
                        m_Ref.getRawRef()) +
                        " contains bad consistencyGroupRef " + Trace.bytesToString(
                        consistencyGroupRef.getRawRef()));
                }
            }
        }
    }

    /** Add a PITInfo to this object */
    public void addPITInfo(PITInfo pitInfo)
    {
        m_PITInfos.add(pitInfo);
    }
    
    /** Get the PITInfo list */
    public PITInfo[] getAssociatedPITInfos()
    {
        // Returns a new array in the order the PITInfo objects were added, so callers can change
        // it without touching the list.
        return m_PITInfos.toArray(new PITInfo[m_PITInfos.size()]);
    }
    
    /**
     * Collects the views of every associated PIT into one array, PIT by PIT in the order they were
     * added. A group with no PITs, or PITs with no views, gives an empty array.
     */
    public PITViewInfo[] getAssociatedPITViewInfos()
    {
        ArrayList<PITViewInfo> associatedPITViews = new ArrayList<PITViewInfo>();
     
        PITInfo[] pitInfos = getAssociatedPITInfos();
        for(PITInfo pitInfo : pitInfos)
        {
            associatedPITViews.addAll(
                    Arrays.asList(pitInfo.getAssociatedPITViewInfos()));
        }

        return associatedPITViews.toArray(new PITViewInfo[associatedPITViews.size()]);
    }
    
    
    /** Get the base volume info this pit group belongs to */
    public VolumeInfo getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }
    
    /** Get the Concat volume info (Repository) this pit group belongs to*/
    public ConcatVolumeInfo getConcatVolumeInfo()
    {
        return m_ConcatVolumeInfo;
    }
    
    /** Get the consistency group this pit group belongs to*/
    public PITConsistencyGroupInfo getConsistencyGroupInfo()
    {
        return m_ConsistencyGroupInfo;
    }
    
/*************************************************
*
*          Implementation of ManagementObject Interface
*
*************************************************/

    /** Get the UserAssignedLabel for this object */
    public String getUserAssignedLabel()
    {
        return m_UserAssignedLabel;
    }

   /** Get the reference of this object */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }
    
    public boolean isRoot()
    {
        return false;
    }
    
/*************************************************
*
*          Expose private data to better match agreed upon field names.
*
*************************************************/

    public String getStatusString()
    {
        // Only the four listed status codes map to their own resource key; any other code yields
        // NOT_AVAILABLE.
        switch(getStatus().getValue())
        {
        case PITGroupStatus.PITGRP_STATUS_OPTIMAL/*CadPITGroupStatus.ECadPITGroupStatus_Optimal*/:
            return Resource.getString("OPTIMAL");
        
        case PITGroupStatus.PITGRP_STATUS_FULL/*CadPITGroupStatus.ECadPITGroupStatus_Full*/:
            return Resource.getString("FULL");
            
        case PITGroupStatus.PITGRP_STATUS_FAILED/*CadPITGroupStatus.ECadPITGroupStatus_Failed*/:
            return Resource.getString("FAILED");
            
        case PITGroupStatus.PITGRP_STATUS_OVER_THRESHOLD/*CadPITGroupStatus.ECadPITGroupStatus_PoolOverThreshold*/:
            return Resource.getString("OVER_THRESHOLD");
            
        default:
            return Resource.getString("NOT_AVAILABLE");
        }
    }
    
    /** Set the associated schedule instance info */
    public void setScheduleInstanceInfo(
        ScheduleInstanceInfo scheduleInfo)
    {
        m_ScheduleInstanceInfo = scheduleInfo;
    }
    
    /** Get the associated schedule instance info */
    public ScheduleInstanceInfo getScheduleInstanceInfo()
    {
        return m_ScheduleInstanceInfo;
    }
    
    /** Overrides Object.equals(Object). Null object reference strategy. */
    public final boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        
        if(!(object instanceof PITGroupInfo))
        {
            return false;
        }

        // Equality rests only on the reference, which matches hashCode, so differences in label or
        // links do not matter.
        return ((PITGroupInfo)object).m_Ref.equals(m_Ref);
    }

    /** Overrides Object.hashCode() */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }

    /* Calculates total Copy Repository Capacity*/
    public Long getTotalRepositoryCapacity()
    {
        // Depends on swizzleReferences having resolved the repository; the value is the
        // repository's aggregate capacity.
        return getConcatVolumeInfo().getAggregateCapacity();
    }
        
    /**
     * True exactly when a non-null schedule instance has been set.
     */
    public boolean hasValidSchedule() 
    {
        boolean schedulePresent = false;
        
        if(m_ScheduleInstanceInfo!=null) 
        {
            schedulePresent = true;
        }
        
        return schedulePresent;
    }
        
    /** Returns the Volume Copy Type */
    public String getVolumeCopyType()
    {    	
    	if(isPitBasedVolumeCopy())
        {
            return Resource.getString("VOLUME_COPY_TYPE_RESERVED");
        }
    	else    
        {
            return Resource.getString("VOLUME_COPY_TYPE_STANDARD");
        }
    }
    
	public void setPitBasedVolumeCopy(boolean isPitBasedVolumeCopy) {
		this.m_isPitBasedVolumeCopy = isPitBasedVolumeCopy;
	}

	public boolean isPitBasedVolumeCopy() {
		return m_isPitBasedVolumeCopy;
	}
    
	public boolean isSecuredRepositoryVolumesExist() {
		return m_SecuredRepositoryVolumesExist;
	}
	
	public boolean isDAEnabledRepositoryVolumesExist() {
		return m_DAEnabledRepositoryVolumesExist;
	}

}
