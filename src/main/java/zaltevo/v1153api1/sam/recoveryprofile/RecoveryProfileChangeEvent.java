/*
 * Holds one recovery-profile change: the event type, a configuration number, the array's WWN and
 * the profile file. All are set only in the constructor and read through getters. REFRESH, value
 * 0, is the only event type defined here.
 */
package zaltevo.v1153api1.sam.recoveryprofile;

import java.io.File;

/**
 * A class to encapsulate a recovery profile event.
 */
public class RecoveryProfileChangeEvent 
{
    public static final int REFRESH = 0;
    
    private int m_EventType;
    private long m_ConfigNum;
    private String m_WWNofArray;
    private File m_FilePath;
    
    public RecoveryProfileChangeEvent( int eventType, long configNum, 
                                    String wwnOfArray, File filePath )
    {
        m_EventType = eventType;
        m_ConfigNum = configNum;
        m_WWNofArray = wwnOfArray;
        m_FilePath = filePath;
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
    
    public File getRecoveryProfilePath()
    {
        return m_FilePath;
    }
}
