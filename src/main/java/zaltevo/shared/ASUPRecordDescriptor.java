/*
 * Describes a fixed layout of numbered slots in which each kind of client record is kept, with the
 * descriptor itself in slot 0. getInstance builds one shared descriptor from the static layout
 * constants the first time it is called and returns that same object on every later call. A setter
 * called by one holder therefore changes the layout every other holder reads. The protected copy
 * constructor takes a field-by-field snapshot through the getters.
 */
package zaltevo.shared;

public class ASUPRecordDescriptor extends ASUPRecord
{
  /**
   * Public so other code can find the descriptor; getInstance also stores it as the descriptor's
   * own slot number.
   */
  public static final int ASUP_RECORD_DESCRIPTOR_SLOT = 0;
  
  private static final int CURRENT_VERSION = 3;
  /**
   * This is a literal and is not derived from the start slots and counts below, so moving or
   * resizing a group leaves it unchanged.
   */
  private static final int NUMBER_OF_RECORDS = 27;
  
  private static final int ASUP_SEQUENCE_RECORD_SLOT = 1;
  private static final int MEL_SEQUENCE_RECORD_SLOT = 2;
  private static final int BASIC_RECORD_SLOT = 3;
  
  private static final int EVENT_RECORD_START_SLOT = 4;
  /**
   * Each group starts right after the previous one. Events take slots 4..13 (4+10=14), so the
   * daily records take 14..20 and the weekly records start at 21.
   */
  private static final int DAILY_RECORD_START_SLOT = EVENT_RECORD_START_SLOT+10;
  private static final int WEEKLY_RECORD_START_SLOT = DAILY_RECORD_START_SLOT+7;
  /**
   * The weekly records take slots 21..24 and slot 25 is left for polling, so the core dump record
   * lands at 21+4+1=26 and the DBM file record at 27.
   */
  private static final int CORE_DUMP_RECORD_START_SLOT =  WEEKLY_RECORD_START_SLOT+4+1;  // skipping the polling record slot
  private static final int DBM_FILE_RECORD_START_SLOT =  CORE_DUMP_RECORD_START_SLOT+1;  

  /**
   * These counts repeat the offsets hardcoded in the start-slot sums above, so a group's size must
   * be changed in both places.
   */
  private static final int NUMBER_OF_EVENT_RECORDS = 10;
  private static final int NUMBER_OF_DAILY_RECORDS = 7;
  private static final int NUMBER_OF_WEEKLY_RECORDS = 4;
  private static final int NUMBER_OF_CORE_DUMP_RECORDS = 1;
  private static final int NUMBER_OF_DBM_FILE_RECORDS = 1;
  
  /**
   * 21+4=25 is the gap that the core-dump offset skips; it has no instance field or setter.
   */
  private static final int POLLING_RECORD_SLOT = WEEKLY_RECORD_START_SLOT+4;

  //there is going to be only one shared instance of this object
  private static ASUPRecordDescriptor m_AsupRecordDescriptor = null;
  
  /**
   * getInstance fills these instance values from the constants, but the setters can change them
   * afterwards on the shared object.
   */
  private int m_NumberOfRecords;
  private int m_NumberOfEventRecords;
  private int m_NumberOfDailyRecords;
  private int m_NumberOfWeeklyRecords;
  private int m_NumberOfCoreDumpRecords;
  private int m_NumberOfDbmFileRecords;
  
  private int m_EventRecordStartSlot;
  private int m_DailyRecordStartSlot;
  private int m_WeeklyRecordStartSlot;
  private int m_CoreDumpRecordStartSlot;
  private int m_DbmFileRecordStartSlot;
  private int m_BasicRecordSlot;
  private int m_MELSequenceRecordSlot;
  private int m_ASUPSequenceRecordSlot;

  // We make the constructor private because one should use 
  // the getInstance() method to create the object
  private ASUPRecordDescriptor(int asupRecordDescriptorSlot, ASUPClientRecordType recordDescriptor, int numberOfRecords, 
                               int numberOfEventRecords, int numberOfDailyRecords, int numberOfWeeklyRecords,  
                               int eventRecordStartSlot, int dailyRecordStartSlot,  
                               int weeklyRecordStartSlot,  int basicRecordSlot, int melSequenceRecordSlot, 
                               int asupSequenceRecordSlot, int numberOfCoreDumpRecords, int coreDumpRecordStartSlot,
                               int numberOfDbmFileRecords, int dbmFileRecordStartSlot)
  {
    // m_Version, m_SlotNumber and m_RecordType are inherited from ASUPRecord; a new descriptor
    // always starts at CURRENT_VERSION.
    m_Version = CURRENT_VERSION;
    m_SlotNumber = asupRecordDescriptorSlot;
    m_RecordType = recordDescriptor;
    
    m_NumberOfRecords = numberOfRecords;
    m_NumberOfEventRecords = numberOfEventRecords;
    m_NumberOfDailyRecords = numberOfDailyRecords;
    m_NumberOfWeeklyRecords = numberOfWeeklyRecords;
    m_EventRecordStartSlot = eventRecordStartSlot;
    m_DailyRecordStartSlot = dailyRecordStartSlot;
    m_WeeklyRecordStartSlot = weeklyRecordStartSlot;
    m_BasicRecordSlot = basicRecordSlot;
    m_MELSequenceRecordSlot = melSequenceRecordSlot;
    m_ASUPSequenceRecordSlot = asupSequenceRecordSlot;
    m_NumberOfCoreDumpRecords = numberOfCoreDumpRecords;
    m_CoreDumpRecordStartSlot = coreDumpRecordStartSlot;
    m_NumberOfDbmFileRecords = numberOfDbmFileRecords;
    m_DbmFileRecordStartSlot = dbmFileRecordStartSlot;
  }
  
  //Copy Constructor
  protected ASUPRecordDescriptor(ASUPRecordDescriptor record)
  {
    // Values are read through the getters, so a subclass that overrides a getter changes what gets
    // copied.
    m_Version = record.getVersion();
    m_SlotNumber = record.getSlotNumber();
    m_RecordType = record.getRecordType();
    
    m_NumberOfRecords = record.getNumberOfRecords();
    m_NumberOfEventRecords = record.getNumberOfEventRecords();
    m_NumberOfDailyRecords = record.getNumberOfDailyRecords();
    m_NumberOfWeeklyRecords = record.getNumberOfWeeklyRecords();
    m_EventRecordStartSlot = record.getEventRecordStartSlot();
    m_DailyRecordStartSlot = record.getDailyRecordStartSlot();
    m_WeeklyRecordStartSlot = record.getWeeklyRecordStartSlot();
    m_BasicRecordSlot = record.getBasicRecordSlot();
    m_MELSequenceRecordSlot = record.getMELSequenceRecordSlot();
    m_ASUPSequenceRecordSlot = record.getASUPSequenceRecordSlot();
    m_NumberOfCoreDumpRecords = record.getNumberOfCoreDumpRecords();
    m_CoreDumpRecordStartSlot = record.getCoreDumpRecordStartSlot();
    m_NumberOfDbmFileRecords = record.getNumberOfDbmFileRecords();
    m_DbmFileRecordStartSlot = record.getDbmFileRecordStartSlot();
  }
  
  /**
   * Synchronized so that two threads calling at the same moment cannot both see null and build two
   * instances. Only creation is guarded; the setters are not synchronized.
   */
  public static synchronized ASUPRecordDescriptor getInstance()
  {
    if(null == m_AsupRecordDescriptor)
    {
      // The arguments must follow the constructor's parameter order exactly. Nearly all of them
      // are ints, so swapping two of them still compiles.
      m_AsupRecordDescriptor = new ASUPRecordDescriptor(ASUP_RECORD_DESCRIPTOR_SLOT, ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR, 
                                                        NUMBER_OF_RECORDS, NUMBER_OF_EVENT_RECORDS, NUMBER_OF_DAILY_RECORDS, 
                                                        NUMBER_OF_WEEKLY_RECORDS, EVENT_RECORD_START_SLOT, DAILY_RECORD_START_SLOT, 
                                                        WEEKLY_RECORD_START_SLOT, BASIC_RECORD_SLOT, MEL_SEQUENCE_RECORD_SLOT, ASUP_SEQUENCE_RECORD_SLOT,
                                                        NUMBER_OF_CORE_DUMP_RECORDS, CORE_DUMP_RECORD_START_SLOT, NUMBER_OF_DBM_FILE_RECORDS, 
                                                        DBM_FILE_RECORD_START_SLOT);
    }
    return m_AsupRecordDescriptor;
  }

  public int getASUPSequenceRecordSlot()
  {
    return m_ASUPSequenceRecordSlot;
  }

  /**
   * Like the other setters, this changes the shared instance returned by getInstance for every
   * caller.
   */
  public void setASUPSequenceRecordSlot(int asupSequenceRecordSlot)
  {
    m_ASUPSequenceRecordSlot = asupSequenceRecordSlot;
  }
  
  public void setSlotNumber(int slotNumber)
  {
    m_SlotNumber = slotNumber;
  }
  
  public void setRecordType(ASUPClientRecordType recordType)
  {
    m_RecordType = recordType;
  }
  
  public void setVersion(int version)
  {
    m_Version = version;
  }

  public int getNumberOfRecords()
  {
    return m_NumberOfRecords;
  }

  public void setNumberOfRecords(int numberOfRecords)
  {
    m_NumberOfRecords = numberOfRecords;
  }
  
  public int getNumberOfEventRecords()
  {
    return m_NumberOfEventRecords;
  }

  public void setNumberOfEventRecords(int numberOfEventRecords)
  {
    m_NumberOfEventRecords = numberOfEventRecords;
  }

  public int getNumberOfDailyRecords()
  {
    return m_NumberOfDailyRecords;
  }

  public void setNumberOfDailyRecords(int numberOfDailyRecords)
  {
    m_NumberOfDailyRecords = numberOfDailyRecords;
  }

  public int getNumberOfWeeklyRecords()
  {
    return m_NumberOfWeeklyRecords;
  }

  public void setNumberOfWeeklyRecords(int numberOfWeeklyRecords)
  {
    m_NumberOfWeeklyRecords = numberOfWeeklyRecords;
  }
  
  public int getEventRecordStartSlot()
  {
    return m_EventRecordStartSlot;
  }

  public void setEventRecordStartSlot(int eventRecordStartSlot)
  {
    m_EventRecordStartSlot = eventRecordStartSlot;
  }

  public int getDailyRecordStartSlot()
  {
    return m_DailyRecordStartSlot;
  }

  public void setDailyRecordStartSlot(int dailyRecordStartSlot)
  {
    m_DailyRecordStartSlot = dailyRecordStartSlot;
  }

  public int getWeeklyRecordStartSlot()
  {
    return m_WeeklyRecordStartSlot;
  }

  public void setWeeklyRecordStartSlot(int weeklyRecordStartSlot)
  {
    m_WeeklyRecordStartSlot = weeklyRecordStartSlot;
  }

  public int getBasicRecordSlot()
  {
    return m_BasicRecordSlot;
  }

  public void setBasicRecordSlot(int basicRecordSlot)
  {
    m_BasicRecordSlot = basicRecordSlot;
  }
  
  public int getMELSequenceRecordSlot()
  {
    return m_MELSequenceRecordSlot;
  }

  public void setMELSequenceRecordSlot(int melSequenceRecordSlot)
  {
    m_MELSequenceRecordSlot = melSequenceRecordSlot;
  }
  
  /**
   * Static and fixed at 25, so it does not follow a setWeeklyRecordStartSlot change.
   */
  public static int getPollingIntevalRecordSlot()
  {
    return POLLING_RECORD_SLOT;
  }
  
  public int getNumberOfCoreDumpRecords()
  {
    return m_NumberOfCoreDumpRecords;
  }

  public void setNumberOfCoreDumpRecords(int num)
  {
     m_NumberOfCoreDumpRecords = num;
  }
  
  public int getCoreDumpRecordStartSlot()
  {
    return m_CoreDumpRecordStartSlot;
  }
  public void setCoreDumpRecordStartSlot(int slot)
  {
    m_CoreDumpRecordStartSlot = slot;
  }

  /**
   * Returns the constant 3, not m_Version, so the two differ after setVersion has been called.
   */
  public int getCurrentVersion()
  {
    return CURRENT_VERSION;
  }

  /**
   * The DBM file fields have getters only, so they keep the values passed to the constructor.
   */
  public int getDbmFileRecordStartSlot()
  {
    return m_DbmFileRecordStartSlot;
  }

  public int getNumberOfDbmFileRecords()
  {
    return m_NumberOfDbmFileRecords;
  }

}
