package zaltevo.shared;

public abstract class ASUPRecord {
    
    /** 
     * The version number of this record.
     */
    protected int m_Version;
    
    /**
     * An enum type indicating the type of this record.
     */
    protected ASUPClientRecordType m_RecordType;
    
    /**
     * The slot number where this record is located at
     */
    protected int m_SlotNumber;    
    
    /**
     * Getter of the version number of this record 
     * @return version
     */
    public int getVersion() {
        return m_Version;
    }    
    
    /**
     * Getter of the record type of this record 
     * @return record type
     */
    public ASUPClientRecordType getRecordType() {
        return m_RecordType;
    }
    
    /**
     * Getter of the current slot number of this record
     * @return slotNumber
     */
    public int getSlotNumber() {
        return m_SlotNumber;        
    }    
}
