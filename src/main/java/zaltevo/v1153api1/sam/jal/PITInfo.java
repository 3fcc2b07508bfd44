/*
 * Wraps a PIT record as a management object that belongs to a PITGroupInfo and can hold PIT views.
 * swizzleReferences resolves the group from the object graph and swizzles the group first. It then
 * copies the group's base volume and registers this PIT in the group's list; PITViewInfo objects
 * add themselves through addPITViewInfo. Some getters read through the resolved group, such as the
 * copy type and the rollback part of the status text, so they need swizzleReferences or the copy
 * constructor to have set it. Ordering is by sequence number, and equality and hashing are by the
 * reference.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.symbol.PIT;
import zaltevo.v1153api1.symbol.PITCreationMethod;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;

import java.util.ArrayList;
import java.util.logging.Level;

/** 
 * Implementation of java abstraction layer of PIT.
 *
 */
public class PITInfo
     extends PIT 
     implements ManagementObjectVersion,
                Comparable<PITInfo>
{
    // Private data

    /** This object's reference */
    private   ManagementObjectReference m_Ref = null;

    /** PITGroupInfo this pit belongs to */
    private PITGroupInfo m_PITGroupInfo = null;

    /** Base volume info this pit belongs to */
    private VolumeInfo m_BaseVolumeInfo = null;

    /** PIT views associated with this PIT */
    private ArrayList<PITViewInfo>  m_PITViewInfos
        = new ArrayList<PITViewInfo>();

    
    /** Constructor. Copies the given PIT and sets up its reference. */
    public PITInfo(PIT pitInfo)
	{
	    super(pitInfo);
	    // The reference comes from the PIT's own ref token and is what equals and hashCode
	    // compare.
	    m_Ref = new ManagementObjectReference(
            pitInfo.getPitRef().getRefToken());
	}

    /**
     * Copies the links of another wrapper. The view list is the same ArrayList object, not a copy,
     * so a view added through either wrapper appears in both.
     */
    public PITInfo(PITInfo pitInfo)
	{
	    super(pitInfo);
	    m_Ref = pitInfo.m_Ref;
	    m_PITGroupInfo = pitInfo.m_PITGroupInfo;
	    m_BaseVolumeInfo = pitInfo.m_BaseVolumeInfo;
	    m_PITViewInfos = pitInfo.m_PITViewInfos;
	}
	
    /**
     * Delegates to the group's flag, so it needs m_PITGroupInfo to be set first.
     */
    public boolean isPitBasedVolumeCopy()
    {
    	return m_PITGroupInfo.isPitBasedVolumeCopy();
    }
    
	/** Returns the Volume Copy Type */
	public String getVolumeCopyType()
	{
		// Reads the group's flag through isPitBasedVolumeCopy and yields the standard type while
		// that flag is false.
		if(isPitBasedVolumeCopy())
		{
			return Resource.getString("VOLUME_COPY_TYPE_RESERVED");
		}
		else
		{
			return Resource.getString("VOLUME_COPY_TYPE_STANDARD");
		}
	}

    public void swizzleReferences(ObjectGraph objectGraph)
    {
        // Runs only while the group is unresolved, so a PIT is added to its group once. A null
        // group ref returns, and a ref that fails to resolve is logged and tried again on a later
        // call.
        if(m_PITGroupInfo == null)
        {
            ManagementObjectReference pitGroupRef = 
                new ManagementObjectReference(getPitGroupRef().getRefToken());
                
            if(pitGroupRef.isNull())
            {
                return;
            }
            
            m_PITGroupInfo = 
                (PITGroupInfo)objectGraph.resolveReference(pitGroupRef);
                
            if (m_PITGroupInfo != null)
            {
                
                // The group is swizzled before its base volume is read below, because that link is
                // filled in only by the group's own swizzleReferences.
                m_PITGroupInfo.swizzleReferences(objectGraph);
                // Take the PitGroupRef from the resolved PIT group
                setPitGroupRef(m_PITGroupInfo.getPitGroupRef());

                // Set the base volume info
                m_BaseVolumeInfo = m_PITGroupInfo.getBaseVolumeInfo();

                // Register this PIT with its group
                m_PITGroupInfo.addPITInfo(this);
            }
            else
            {
                Trace.println(79, Level.SEVERE,
                    "**** PITInfo: ref " + Trace.bytesToString(
                    m_Ref.getRawRef()) + " contains bad PITGroupRef " + 
                    Trace.bytesToString(pitGroupRef.getRawRef()));
            }
        }
    }

    /** Add a PITViewInfo to this object */
    public void addPITViewInfo(PITViewInfo pitViewInfo)
    {
        m_PITViewInfos.add(pitViewInfo);
    }

    /** Get the PITViewInfo list */
    public PITViewInfo[] getAssociatedPITViewInfos()
    {
        // Returns a new array in the order the views were added; an empty list gives an empty
        // array.
        return m_PITViewInfos.toArray(
            new PITViewInfo[m_PITViewInfos.size()]);
    }
    
    /** Get the base volume info this pit belongs to */
    public VolumeInfo getBaseVolumeInfo()
    {
        return m_BaseVolumeInfo;
    }
    
    /** Gets the PITGroupInfo */
    public PITGroupInfo getPITGroupInfo()
    {
        return m_PITGroupInfo;
    }
    
/*************************************************
*
*          Implementation of ManagementObject Interface
*
*************************************************/

   /** Get the reference of this object */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    /** Compares by PIT sequence number. */
    public int compareTo(PITInfo otherObject)
    {
        // The difference is reduced to its sign: sequence numbers 7 and 3 give 4 and return 1, and
        // equal numbers return 0.
        long difference = 
            getPitSequenceNumber() - otherObject.getPitSequenceNumber();
        if (difference > 0)
        {
            return 1;
        }
        else if (difference < 0)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }

/*************************************************
*
*          Expose private data to better match agreed upon field names.
*
*************************************************/

    public String getStatusString()
    {
        // For OPTIMAL, FAILED and PURGED, a PIT that is a rollback source gets its base key
        // extended with the group's rollback state. FAILED with a paused rollback yields
        // FAILED_ROLLBACK_PAUSED, and a rollback state other than in-progress, paused or pending
        // falls back to the base key. Any other status yields NOT_AVAILABLE.
        switch(getStatus().getValue())
        {
        case PITStatus.PIT_STATUS_OPTIMAL/*CadPITStatus.ECadPITStatus_Optimal*/:
            // The group is read only for rollback sources, so a PIT that is not a rollback source
            // needs no resolved group to get its status text.
            if (getIsRollbackSource()) {
                if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS/*CadPitRollbackStatus.ECadPitRollbackStatus_InProgress*/) {
                    return Resource.getString("OPTIMAL_ROLLBACK_IN_PROGRESS");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED/*CadPitRollbackStatus.ECadPitRollbackStatus_Paused*/) {
                    return Resource.getString("OPTIMAL_ROLLBACK_PAUSED");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING/*CadPitRollbackStatus.ECadPitRollbackStatus_Pending*/) {
                    return Resource.getString("OPTIMAL_ROLLBACK_PENDING");
                } else
                    return Resource.getString("OPTIMAL");
            }
            else
                return Resource.getString("OPTIMAL");
        case PITStatus.PIT_STATUS_FAILED/*CadPITStatus.ECadPITStatus_Failed*/:
            if (getIsRollbackSource()) {
                if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS/*CadPitRollbackStatus.ECadPitRollbackStatus_InProgress*/) {
                    return Resource.getString("FAILED_ROLLBACK_IN_PROGRESS");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED/*CadPitRollbackStatus.ECadPitRollbackStatus_Paused*/) {
                    return Resource.getString("FAILED_ROLLBACK_PAUSED");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING/*CadPitRollbackStatus.ECadPitRollbackStatus_Pending*/) {
                    return Resource.getString("FAILED_ROLLBACK_PENDING");
                } else
                    return Resource.getString("FAILED");
            }
            else
                return Resource.getString("FAILED");
            
        case PITStatus.PIT_STATUS_PURGED:
            if (getIsRollbackSource()) {
                if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS/*CadPitRollbackStatus.ECadPitRollbackStatus_InProgress*/) {
                    return Resource.getString("PURGED_ROLLBACK_IN_PROGRESS");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED/*CadPitRollbackStatus.ECadPitRollbackStatus_Paused*/) {
                    return Resource.getString("PURGED_ROLLBACK_PAUSED");
                } else if (getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PENDING/*CadPitRollbackStatus.ECadPitRollbackStatus_Pending*/) {
                    return Resource.getString("PURGED_ROLLBACK_PENDING");
                } else
                    return Resource.getString("PURGED");
            }
            else
                return Resource.getString("PURGED");
        default:
            return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Formats the scaled value from getPitTimestamp, not the raw superclass value.
     */
    public String getPitTimestampString()
    {
        return DateTimeUtils.getDateTimeString(getPitTimestamp());
    }
    
    /**
     * Scales the stored timestamp by 1000, so a stored 5 returns 5000. Callers of getPitTimestamp
     * on a PITInfo, including getPitTimestampString, see the scaled value.
     */
    public long getPitTimestamp() 
    {
        return super.getPitTimestamp() * 1000;
    }
    
    public String getCreationMethodString() 
    {
        String creationMethod = null;

        // User and schedule creation map to the manual and scheduled text; any other code maps to
        // the unknown text.
        switch(getCreationMethod().getValue()) 
        {
            case PITCreationMethod.PIT_CREATION_METHOD_USER/*CadPITCreationMethod.ECadPITCreationMethod_Manual*/:
                creationMethod = Resource.getString("PIT_CREATION_MANUAL"); 
                break;
            case PITCreationMethod.PIT_CREATION_METHOD_SCHEDULE/*CadPITCreationMethod.ECadPITCreationMethod_Scheduled*/:
                creationMethod = Resource.getString("PIT_CREATION_SCHEDULED"); 
                break;
            default:
                creationMethod = Resource.getString("PIT_CREATION_UNKNOWN"); 
                break;
        }
        
        return creationMethod;        
    }
    
    /** Overrides Object.equals(Object). Null object reference strategy. */
    public final boolean equals(Object object)
    {
        if(object == this)
        {
            return true;
        }
        
        if(!(object instanceof PITInfo))
        {
            return false;
        }

        // Equality rests only on the reference, which matches hashCode, so a copy made by the copy
        // constructor equals its source.
        return ((PITInfo)object).m_Ref.equals(m_Ref);
    }
    
    /** Overrides Object.hashCode() */
    public final int hashCode()
    {
        return m_Ref.hashCode();
    }
}
