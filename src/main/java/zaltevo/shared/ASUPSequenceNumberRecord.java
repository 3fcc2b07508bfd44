/*
 * Stores one long sequence number in a slot-addressed record, next to the version, slot and type
 * fields inherited from ASUPRecord. The full constructor always stamps version 1. The copy
 * constructor copies all four values through the getters and setters.
 */
package zaltevo.shared;

public class ASUPSequenceNumberRecord extends ASUPRecord
{
  
  private static final int CURRENT_VERSION = 1;
  
  private long m_SequenceNumber;
  
  /**
   * Leaves the sequence number at 0 and leaves the inherited fields as ASUPRecord sets them.
   */
  public ASUPSequenceNumberRecord()
  {
    
  }
  
  public ASUPSequenceNumberRecord(int slotNumber, ASUPClientRecordType recordType, long sequenceNumber)
  {
    // A new record gets CURRENT_VERSION whatever its slot or type.
    setVersion(CURRENT_VERSION);
    setSlotNumber(slotNumber);
    setRecordType(recordType);
    setSequenceNumber(sequenceNumber);
  }
  
  public ASUPSequenceNumberRecord(ASUPSequenceNumberRecord record)
  {
    setVersion(record.getVersion());
    setSlotNumber(record.getSlotNumber());
    setRecordType(record.getRecordType());
    setSequenceNumber(record.getSequenceNumber());
  }

  public void setVersion(int version)
  {
      m_Version = version;
  }
  
  public void setSlotNumber(int slotNumber)
  {
    m_SlotNumber = slotNumber;
  }
  
  public void setRecordType(ASUPClientRecordType recordType)
  {
    m_RecordType = recordType;
  }
  
  public long getSequenceNumber()
  {
    return m_SequenceNumber;
  }
  public void setSequenceNumber(long sequenceNumber)
  {
    m_SequenceNumber = sequenceNumber;
  }

}
