/*
 * Holds one configuration-change event: an event type code, a configuration number and an array
 * identifier, all set once by the constructor and then only read.
 */
package zaltevo.shared;

public class DBMConfigurationChangeEvent {
	
	/**
	 * The only type code defined here; the constructor accepts any int.
	 */
	static public final int REFRESH = 0;
	
	private int m_EventType;
	private long m_ConfigNum;
	private String m_WWNofArray;
	
	
	public DBMConfigurationChangeEvent(int eventType, long configNum, String wwnOfArray)
	{
		m_EventType = eventType;
		m_ConfigNum = configNum;
		m_WWNofArray = wwnOfArray;
	}
	
	public int getEventType()
	{
		return m_EventType;
	}
	
	public long getConfigNum()
	{
		return m_ConfigNum;
	}
	
	public String getWWNOfArray()
	{
		return m_WWNofArray;
	}

}
