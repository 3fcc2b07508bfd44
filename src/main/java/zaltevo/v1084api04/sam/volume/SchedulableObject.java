package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.symbol.SYMbolRef;

/**
 * A wrapper class which wraps additional type information around various objects
 * which are eligible to be scheduled. 
 */
public class SchedulableObject
{
	/**
	 * Various type of object that can be schedulable
	 */
	public static enum ScheduleObjectType
	{
		NONE, 
		PITGROUP, 
		CONSISTENCYGROUP, 
		SNAPSHOT
	};

	private ScheduleObjectType m_ObjectType;      // use to indicate the object type for the ScheduleObject
	private Object m_ScheduleObject;              // wrap the object here 

	/**
	 * Default constructor which takes an enum which indicate the ScheduleObjectType for the
	 * passed in scheduleObject. 
	 * @param objectType   - The ScheduleObjectType for scheduleObject
	 * @param scheduleObject - The object which is schedulabe.
	 */
	public SchedulableObject (ScheduleObjectType objectType, Object scheduleObject)
	{
		m_ObjectType = objectType;
		m_ScheduleObject = scheduleObject;
	}
	
	/**
	 * Return the ScheduleInstanceInfo for this object. 
	 * Notice that this does not make a JAL call. Instead the ScheduleInstanceInfo is part of object itself. 
	 * @return the ScheduleInstanceInfo for this object. 
	 */
	public ScheduleInstanceInfo getScheduleInstanceInfo()
	{
		ScheduleInstanceInfo ret = null;

		switch (m_ObjectType)
		{
		case PITGROUP:
			ret = ((PITGroupInfo)m_ScheduleObject).getScheduleInstanceInfo();
			break;

		case CONSISTENCYGROUP:
			ret = ((PITConsistencyGroupInfo)m_ScheduleObject).getScheduleInstanceInfo();
			break;

		case SNAPSHOT:
			ret = ((SnapshotVolumeInfo)m_ScheduleObject).getScheduleInstanceInfo();
			break;

		default:
			break;
		}

		return ret;
	}
	
	/**
	 * Return the type of this object
	 * @return the type of this object
	 */
	public ScheduleObjectType getObjectType()
	{
		return m_ObjectType;
	}
	
	/**
	 * Return the scheduable object itself
	 * @return The scheduable object itself
	 */
	public Object getScheduleObject()
	{
		return m_ScheduleObject;
	}
	
	public boolean isSchedulableObject()
	{
		return (m_ObjectType == ScheduleObjectType.CONSISTENCYGROUP) ||
			   (m_ObjectType == ScheduleObjectType.PITGROUP) ||
			   (m_ObjectType == ScheduleObjectType.SNAPSHOT);			   
	}
	
	public String toString()
	{
		String ret = null;
		
		switch (m_ObjectType)
		{
		case PITGROUP:
			ret = new String("PiT Group " + ((PITGroupInfo)m_ScheduleObject).getUserAssignedLabel());
			break;

		case CONSISTENCYGROUP:
			ret = new String("Consistency Group " + ((PITConsistencyGroupInfo)m_ScheduleObject).getUserAssignedLabel());
			break;

		case SNAPSHOT:
			ret = new String("Snapshot Volume " + ((SnapshotVolumeInfo)m_ScheduleObject).getUserAssignedLabel());
			break;

		default:
			ret = new String("");
			break;
		}
		
		return ret;
	}
	
	/**
	 * Return the SYMbolRef object. The SYMbolRef could be the consistency group id, pit group id, snapshot volume id
	 * @return the SYMbolRef of the wrapped object, or null for any other type
	 */
	public SYMbolRef getSYMbolRef ()
	{
		SYMbolRef ret = null;
		
		switch (m_ObjectType)
		{
		case PITGROUP:
			ret = ((PITGroupInfo)m_ScheduleObject).getPitGroupRef();
			break;

		case CONSISTENCYGROUP:
			ret = ((PITConsistencyGroupInfo)m_ScheduleObject).getCgRef();
			break;

		case SNAPSHOT:
			ret = ((SnapshotVolumeInfo)m_ScheduleObject).getSnapshotRef();
			break;

		default:
			break;
		}

		return ret;	
	}
	
}
