/*
 * Outcome codes for an autosupport task. NONE takes -1, so each code is one less than its ordinal.
 */
package zaltevo.dmv.phonehome;

public enum ASUPTaskStatus
{
	NONE				(-1),
	FAIL				(0),
	SUCCESS				(1),
	RESCHEDULE			(2),
	NOT_EXECUTED 		(3),
	DECLINED 			(4);

	private int m_TaskStatus;
	
	ASUPTaskStatus(int value)
	{
		setTaskStatus(value);
	}

	public int getStatus()
	{
		return m_TaskStatus;
	}

	private void setTaskStatus(int value)
	{
		m_TaskStatus = value;
	}
	
}
