package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.text.MessageFormat;

/**
 * A class that represents a generic schedulable object
 */
public class SchedulableObject
{
    /**
     * Type of schedulable object.
     */
    public enum ScheduleObjectType 
    {
        NONE,
        PITGROUP,
        CONSISTENCYGROUP,
        SNAPSHOT
    }

    private ScheduleObjectType  m_ObjectType;
    private Object              m_ScheduleObject;
    
    /**
     * This constructor accepts a schedule object type and the object to schedule.
     * @param scheduleObjectType    Type of schedulable object.
     * @param scheduleObject        Object to schedule something for.
     */
    public SchedulableObject(ScheduleObjectType scheduleObjectType, Object scheduleObject)
    {
        // set the schedule object type
        m_ObjectType = scheduleObjectType;
        m_ScheduleObject = scheduleObject;
    }
    
    /**
     * This method will return the schedule of the schedulable object.
     * @return The ScheduleInfo for the schedulable object.
     */
    public ScheduleInstanceInfo getScheduleInstanceInfo()
    {
        ScheduleInstanceInfo scheduleInfo = null;
        
        switch (m_ObjectType)
        {
            case PITGROUP:
                PITGroupInfo pitGroupInfo = (PITGroupInfo)m_ScheduleObject;
                scheduleInfo = pitGroupInfo.getScheduleInstanceInfo();
                break;
                
            case CONSISTENCYGROUP:
                PITConsistencyGroupInfo consistencyGroupInfo = (PITConsistencyGroupInfo)m_ScheduleObject;
                scheduleInfo = consistencyGroupInfo.getScheduleInstanceInfo();
                break;
                
            case SNAPSHOT:
                SnapshotVolumeInfo snapshotInfo = (SnapshotVolumeInfo)m_ScheduleObject;
                scheduleInfo = snapshotInfo.getScheduleInstanceInfo();
                break;
                
            default:
                assert(false): m_ObjectType;
        }
        
        return scheduleInfo;
    }
    
    /**
     * This method will return the schedule type of the schedulable object.
     * The returned type with be a predefined object type.  Possible types:
     * 
     *   - NONE, 
     *   - PITGROUP, 
     *   - CONSISTENCYGROUP, 
     *   - SNAPSHOT
     * 
     * @return The specific schedule type the object is based on.
     */    
    public ScheduleObjectType getObjectType()
    {
        return m_ObjectType;
    }
    
    /**
     * This method returns the object that is to be scheduled.
     * @return A generic object to schedule.
     */
    public Object getScheduleObject()
    {
        return m_ScheduleObject;
    }
    
    /**
     * This method indicates whether the schedulable object is a valid type.
     * @return true if it is a valid schedulable object, false otherwise.
     */    
    public boolean isSchedulableObject()
    {
        boolean isValid = false;
        
        if ((m_ObjectType == ScheduleObjectType.CONSISTENCYGROUP) ||
            (m_ObjectType == ScheduleObjectType.PITGROUP) ||
            (m_ObjectType == ScheduleObjectType.SNAPSHOT))
        {
            isValid = true;
        }
        
        return isValid;
    }
    
    /**
     * This method returns a unique text description of the schedulable object.
     * @return The unique text description of the schedulable object.
     */
    @Override
    public String toString()
    {
        String description = Resource.getString("UNKNOWN");
        String objectInfo;
        String preformattedLabel;
        
        switch (m_ObjectType)
        {
            case PITGROUP:
                objectInfo = Resource.getString("SCHEDULE_OBJECT_PIT_GROUP");
                preformattedLabel = ((PITGroupInfo)m_ScheduleObject).getUserAssignedLabel();
                description = MessageFormat.format(Resource.getString("SCHEDULE_OBJECT_FORMAT_STRING"), objectInfo, preformattedLabel);
                break;
                
            case CONSISTENCYGROUP:
                objectInfo = Resource.getString("SCHEDULE_OBJECT_CONSISTENCY_GROUP");
                preformattedLabel = ((PITConsistencyGroupInfo)m_ScheduleObject).getUserAssignedLabel();
                description = MessageFormat.format(Resource.getString("SCHEDULE_OBJECT_FORMAT_STRING"), objectInfo, preformattedLabel);
                break;
                
            case SNAPSHOT:
                objectInfo = Resource.getString("SCHEDULE_OBJECT_SNAPSHOT_VOLUME");
                preformattedLabel = ((SnapshotVolumeInfo)m_ScheduleObject).getUserAssignedLabel();
                description = MessageFormat.format(Resource.getString("SCHEDULE_OBJECT_FORMAT_STRING"), objectInfo, preformattedLabel);
                break;
                
            default:
                assert(false): m_ObjectType;
        }
        
        return description;
    }
    
    /**
     * This method returns the schedulable object reference.
     * @return A reference to the schedulable object.
     */    
    public SYMbolRef getSYMbolRef()
    {
        SYMbolRef objectRef = null;

        switch (m_ObjectType)
        {
            case PITGROUP:
                objectRef = ((PITGroupInfo)m_ScheduleObject).getPitGroupRef();
                break;
                
            case CONSISTENCYGROUP:
                objectRef = ((PITConsistencyGroupInfo)m_ScheduleObject).getCgRef();
                break;
                
            case SNAPSHOT:
                objectRef = ((SnapshotVolumeInfo)m_ScheduleObject).getSnapshotRef();
                break;
                
            default:
                assert(false): m_ObjectType;
        }
        
        return objectRef;
    }
}
