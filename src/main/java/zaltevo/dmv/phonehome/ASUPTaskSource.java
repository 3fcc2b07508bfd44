/*
 * Names the triggers that can start an autosupport task, each with a fixed integer code. The codes
 * run 0 to 7 in declaration order, so each one equals its ordinal.
 */
package zaltevo.dmv.phonehome;

public enum ASUPTaskSource
{
	AUTO_SUPPORT_ALERT_EVENT     		(0),
  	AUTO_SUPPORT_DAILY_SCHEDULE      	(1),
  	AUTO_SUPPORT_WEEKLY_SCHEDULE    	(2),
  	AUTO_SUPPORT_ARRAY_DISCOVERY 		(3),
  	AUTO_SUPPORT_ARRAY_POLLING  		(4),
  	AUTO_SUPPORT_ON_DEMAND_REQ 			(5),
	AUTO_SUPPORT_LFT_CHUNK	 			(6),
	AUTO_SUPPORT_CORE_DUMP     			(7);
	
	/**
	 * Set only once, through the private constructor; getTaskSource exposes it.
	 */
	private int m_TaskSource;
	
	private ASUPTaskSource(int taskSource)
	{
		setTaskSource(taskSource);
	}

	public int getTaskSource()
	{
		return m_TaskSource;
	}

	private void setTaskSource(int taskSource)
	{
		m_TaskSource = taskSource;
	}

}
