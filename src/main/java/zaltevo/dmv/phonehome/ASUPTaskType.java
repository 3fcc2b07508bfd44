/*
 * Kinds of autosupport work a task can perform, with integer codes from 0 to 6 that match their
 * declaration order and ordinals.
 */
package zaltevo.dmv.phonehome;

public enum ASUPTaskType
{
	AUTO_SUPPORT_COLLECTION 		(0),
	AUTO_SUPPORT_DISPATCH			(1), 
	AUTO_SUPPORT_COLLECTION_RETRY	(2),
	AUTO_SUPPORT_DISPATCH_RETRY		(3),	
	AUTO_SUPPORT_AOD_POLL			(4),
	AUTO_SUPPORT_AOD_QUERY			(5),	
	AUTO_SUPPORT_LFT_RESUME			(6);
	
	private int m_TaskType;
	
	private ASUPTaskType(int taskType)
	{
		setTaskType(taskType);
	}

	public int getTaskType()
	{
		return m_TaskType;
	}

	private void setTaskType(int taskType)
	{
		m_TaskType = taskType;
	}
}
