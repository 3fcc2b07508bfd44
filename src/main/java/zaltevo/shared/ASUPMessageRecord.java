/*
 * Mutable ASUP message record. It adds a task phase, a readable generation time, a numeric
 * timestamp, an operation state and a host name to the version, slot number and record type it
 * inherits from ASUPRecord. Task phase and operation state are plain ints that no method checks
 * against the constants declared here.
 */
package zaltevo.shared;

public class ASUPMessageRecord extends ASUPRecord {

  /** Value of the task phase field in this record */
  public static final int LOADING = 0;
  public static final int COMPLETE = 1;

  /** Value of the operation state field in this record */
  public static final int IN_PROGRESS = 0;
  public static final int SUCCESS = 1;
  public static final int FAILED = 2;
  
  /**
   * Only the full constructor stamps this version; the copy constructor and the no-argument
   * constructor do not.
   */
  private static final int CURRENT_VERSION = 1;
	
	private int m_TaskPhase;                     // loading or complete
	private String m_GeneratedOnTimeStamp;       // human readable string
	private long m_TimeStamp;
	private int m_OperationState;                // in progress, success, failed
	private String m_HostName;
	
	/**
	 * Own fields keep Java defaults: task phase 0 (LOADING), operation state 0 (IN_PROGRESS),
	 * timestamp 0, null strings; inherited fields stay as ASUPRecord leaves them.
	 */
	public ASUPMessageRecord() {
	}
	
	/**
	 * Constructor
	 */
	public ASUPMessageRecord(int slotNumber, ASUPClientRecordType recordType, int taskPhase, 
      String generatedOnTimeStamp, long timeStamp, int operationState, String hostName) {

	  m_Version = CURRENT_VERSION;
	  m_SlotNumber = slotNumber;
	  m_RecordType = recordType; 
	  m_TaskPhase = taskPhase;              
	  m_GeneratedOnTimeStamp = generatedOnTimeStamp;      
	  m_TimeStamp = timeStamp;                   
	  m_OperationState = operationState;               
	  m_HostName = hostName;  
	}
 
	/**
	 * Copy Constructor
	 */
	public ASUPMessageRecord(ASUPMessageRecord original) {
      super();
      
      // The version comes from the original rather than CURRENT_VERSION, so a copy keeps the
      // version of the record it came from.
      m_Version = original.getVersion();
      m_SlotNumber = original.getSlotNumber();
      // The copy is field by field, so the enum constant and both strings are shared references;
      // the primitive values are copied.
      m_RecordType = original.getRecordType(); 
      m_TaskPhase = original.getTaskPhase();                 
      m_GeneratedOnTimeStamp = original.getGeneratedOnTimeStamp();                   
      m_TimeStamp = original.getTimeStamp();                                   
      m_OperationState = original.getOperationState();                   
      m_HostName = original.getHostName();   
    }
	
	public void setVersion(int version) {
	  m_Version = version;
	}
	
	public void setRecordType(ASUPClientRecordType recordType) {
	  m_RecordType = recordType;
	}
	
	public int getTaskPhase() {
		return m_TaskPhase;
	}

	public void setTaskPhase(int taskPhase) {
		m_TaskPhase = taskPhase;
	}

	public String getGeneratedOnTimeStamp() {
		return m_GeneratedOnTimeStamp;
	}

	public void setGeneratedOnTimeStamp(String generatedOnTimeStamp) {
		m_GeneratedOnTimeStamp = generatedOnTimeStamp;
	}

	public long getTimeStamp() {
		return m_TimeStamp;
	}

	public void setTimeStamp(long timeStamp) {
		m_TimeStamp = timeStamp;
	}

	public int getOperationState() {
		return m_OperationState;
	}

	public void setOperationState(int operationState) {
		m_OperationState = operationState;
	}

	public String getHostName() {
		return m_HostName;
	}

	public void setHostName(String hostName) {
		m_HostName = hostName;
	}

	public void setSlotNumber(int slotNumber) {
		m_SlotNumber = slotNumber;		
	}
}
