package zaltevo.v0912api04.sam.jal;

/**
 *  The purpose of this class is to encapsulate the information regarding 
 *  event state changes.
 */
public class StorageArrayEvent {

  /**
   * Event type indicating that all objects should be refreshed.
   */
    public static final int REFRESH = 0;

   /**
    * Even type indicating that a new error log event has occured.
    */
    public static final int ERROR_LOG = 1;

    /**
     * Event type indicating that a new management class configuration has
     * has occured.
     */
    public static final int MANAGEMENT_CLASS_CHANGE = 2;

    private int m_EventType;
    private long m_ConfigNum;
    private String m_InfoString;

  /**
   * Constructor which is used to init a StorageArrayEvent object
   * @param eventType Event type value to reference when doing work
   * @param configNum Running the configuration number
   * @param infoString Information associated with event
   */
    public StorageArrayEvent( int eventType, long configNum, String infoString ) {
	m_EventType = eventType;
	m_ConfigNum = configNum;
	m_InfoString = infoString;
    }

    /**
     * Returns the event type
     * @return the event type
     */
    public int getEventType() { return m_EventType; }
    /**
     * Returns current ConfigNum
     * @return long current ConfigNum
     */
    public long getConfigNum() { return m_ConfigNum; }
    /**
     * Returns Extended Details about an Event
     * @return Extended Details about an Event
     */
    public String getInfoString() { return m_InfoString; }
}
