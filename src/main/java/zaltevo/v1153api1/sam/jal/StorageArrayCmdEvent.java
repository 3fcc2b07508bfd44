package zaltevo.v1153api1.sam.jal;

import java.util.EventObject;

/**
 *
 * Event containing data about the state of the StorageArrayFacade command interface.
 * Passed when notifications are issued to registered listeners.
 *
 *@see StorageArrayCmdListener
 */
public class StorageArrayCmdEvent extends EventObject
{
	private int                 m_EventType;
	private StorageArrayFacade  m_Facade;
	
	
	public  static final int    ACTIVE_SYMBOL_PROC_INVOKED = 0;
	public  static final int    RESTART_TIMER = 1;	

	
	/**
	 * 
	 * @param  eventType ACTIVE_SYMBOL_PROC_INVOKED or RESTART_TIMER
	 * @param  facade the StorageArrayFacade that this event originated from.
	 */
	public StorageArrayCmdEvent( int eventType, StorageArrayFacade facade )
	{
	    super(facade);
		m_EventType = eventType;
		m_Facade = facade;
	}

	/**
	 *    @return ints of the form <code>ACTIVE_SYMBOL_PROC_INVOKED</code>, <code>RESTART_TIMER</code>.   
	 */
	public int getEventType() 
	{
		return m_EventType;
	}
	
	public Object getSource() {return m_Facade;} 
	
}
