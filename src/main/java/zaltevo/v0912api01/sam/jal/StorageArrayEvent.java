/*
 * Holds an event type code, a configuration number and an info string, all fixed at construction
 * and exposed through getters. The constructor does not check the type against the three constants
 * declared here.
 */
package zaltevo.v0912api01.sam.jal;

public class StorageArrayEvent {
    public static final int REFRESH = 0;
    public static final int ERROR_LOG = 1;
    public static final int MANAGEMENT_CLASS_CHANGE = 2;

    private int m_EventType;
    private long m_ConfigNum;
    private String m_InfoString;

    public StorageArrayEvent(int eventType, long configNum, String infoString) {
        m_EventType = eventType;
        m_ConfigNum = configNum;
        m_InfoString = infoString;
    }

    public int getEventType() {
        return m_EventType;
    }

    public long getConfigNum() {
        return m_ConfigNum;
    }
    
    public String getInfoString() {
        return m_InfoString;
    }
} // class StorageArrayEvent
