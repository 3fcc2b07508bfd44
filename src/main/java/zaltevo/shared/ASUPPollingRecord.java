package zaltevo.shared;

/**
 * This class holds the ASUP Polling Interval
 */
public class ASUPPollingRecord extends ASUPRecord {

  private static final int CURRENT_VERSION = 1;

  /** The polling interval */
  private int m_PollingInterval;

  public ASUPPollingRecord() {
    super();

    m_RecordType = ASUPClientRecordType.ASUP_POLLING;
    m_Version = CURRENT_VERSION;
    // set default slot number for this record type
    m_SlotNumber = ASUPRecordDescriptor.getPollingIntevalRecordSlot();
  }

  /**
   * Constructor
   * 
   * @param pollingInterval
   *          The polling interval
   */
  public ASUPPollingRecord(int pollingInterval) {

    m_SlotNumber = ASUPRecordDescriptor.getPollingIntevalRecordSlot();
    m_PollingInterval = pollingInterval;
    m_RecordType = ASUPClientRecordType.ASUP_POLLING;
    m_Version = CURRENT_VERSION;
  }

  /**
   * Copy Constructor
   */
  public ASUPPollingRecord(ASUPPollingRecord original) {
    super();

    m_Version = original.getVersion();
    m_SlotNumber = original.getSlotNumber();
    m_RecordType = original.getRecordType();
    m_PollingInterval = original.getPollingInterval();
  }

  public void setVersion(int version) {
    m_Version = version;
  }

  public void setRecordType(ASUPClientRecordType recordType) {
    // do nothing
  }

  public int getPollingInterval() {
    return m_PollingInterval;
  }
  
  @Override
  public ASUPClientRecordType getRecordType() {
    return ASUPClientRecordType.ASUP_POLLING;    
  }

  public void setPollingInterval(int pollingInterval) {
    m_PollingInterval = pollingInterval;
  }

  public void setSlotNumber(int slot) {
    // do nothing
  }
}
