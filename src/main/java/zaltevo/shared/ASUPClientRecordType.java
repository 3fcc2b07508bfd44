/*
 * Lists the ASUP record kinds, each with a fixed integer code that getRecordTypeNumber returns.
 * When the enum class loads, a static block indexes every constant by that code in a private map.
 */
package zaltevo.shared;

import java.util.HashMap;
import java.util.Map;

public enum ASUPClientRecordType {
    
    // enumerated type of all records
    ASUP_RECORD_DESCRIPTOR (0),
    ASUP_MESSAGE_SEQUENCE  (1),
    ASUP_MEL_SEQUENCE      (2),
    ASUP_BASIC             (3),
    ASUP_EVENT             (4),
    ASUP_DAILY             (5),
    ASUP_WEEKLY            (6),
    ASUP_POLLING           (7),
    ASUP_CORE_DUMP         (8),
    ASUP_DBM_FILE          (9),
    ASUP_UNKNOWN           (-1);  
    
    final private static Map<Integer, ASUPClientRecordType> m_IntToRecordTypeMap = new HashMap<Integer, ASUPClientRecordType>();
    static {
        // Enum constants are built before this block runs, so values() holds all of them. All
        // eleven codes (0 through 9, and -1) are distinct, so each one gets its own map entry.
        for (ASUPClientRecordType recordType : ASUPClientRecordType.values()) {
            m_IntToRecordTypeMap.put(recordType.m_RecordType, recordType);
        }
    }  
      
    private int m_RecordType;
    
    ASUPClientRecordType(int recordType) {
       m_RecordType = recordType; 
    }   
    
    public int getRecordTypeNumber() {
        return m_RecordType;
    }
}
