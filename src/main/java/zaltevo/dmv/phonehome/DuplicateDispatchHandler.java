package zaltevo.dmv.phonehome;

import zaltevo.services.sa.ASUPMgmtClientRecordService;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMessageRecord;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.ASUPRecordDescriptor;
import zaltevo.shared.AlertInfoV4;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**

 This class will handle the issue of beholding whether the bundle need to be sent.
 This will be based on the current slot entry for the bundle being dispatched and what is already mentioned in the array
 Decision to dispatch is based on the host name writing the data.

 */
public class DuplicateDispatchHandler
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(127);

    private static final long LOADING_TIME_OUT = 1800000; //ms - 30 min
    private static final DateFormat DAILY_FORMATTER  = new SimpleDateFormat("MM-dd-yyyy");
    private static final DateFormat WEEKLY_FORMATTER = new SimpleDateFormat("w-YYYY");

    private int                 m_StartSlotNumber = 0;
    private int                 m_EndSlotNumber = 0;
    private int                 m_SlotToWrite ;
    private long                m_ReScheduleTime;   //In ms
    private boolean             m_ReScheduleDispatch;
    private boolean             m_CanDispatch = false;
    private String              m_GeneratedOnTime;
    private ASUPTask            m_ASUPTask;

    private ASUPMessageRecord   m_RecordToWrite = null;
    private ASUPClientRecordType m_RecordType = ASUPClientRecordType.ASUP_UNKNOWN;
    private ASUPRecordDescriptor m_ASUPRecordDescriptor;

    private ASUPMgmtClientRecordService m_AsupMgmtClientRecordService;

    private boolean m_IsBundleAlreadyUploaded;
    private Long    m_RecordUniqueIdentifier;
    private String  m_HostThatUploadedBundle;
    private static  String  m_HostName = SharedUtilities.getHostName();
    private boolean m_OlderThanRecordsOnArrays;

    public DuplicateDispatchHandler(ASUPTask asupTask)
    {
        m_ASUPTask = asupTask;
        initialize();
    }

    /**
     *
     * This method will start the operation to determine if the bundle will be dispatched or not.
     * It will return TRUE if the bundle is to be dispatched else return false
     *
     */
    public boolean canDispatchBundle() {
        return canDispatchBundle(readMessageRecords());
    }


    /**
     *
     * This method will update the status of the loading of the bundle in the array.
     * It will write a loading record with timestamp in the message array
     *
     */
    public void updateLoadingStatus()
    {
        if(m_CanDispatch)
        {
            m_RecordToWrite = new ASUPMessageRecord(m_SlotToWrite, m_RecordType, ASUPMessageRecord.LOADING,
                    m_GeneratedOnTime, System.currentTimeMillis(), ASUPMessageRecord.IN_PROGRESS, m_HostName);

            TRACE_COMPONENT.println(Level.INFO,
                    "Writing the Loading Status Record to the array. Slot to Write :{0} - Record Type : {1} - GeneratedOnTime:{2} - HostName:{3}",
                                m_SlotToWrite,m_RecordType,m_GeneratedOnTime,m_HostName);

            m_AsupMgmtClientRecordService.writeASUPMgmtClientRecord(m_RecordToWrite);
        }
    }

    /**
     *
     * This method will update the status of the bundle in the array against the entry that is being made by this host.
     * It asks for the status of the dispatch. If the status indicates that it is successful then this method will
     * write a complete status into the array. If not it will write the fail status to the array
     *
     */
    public void updateCompleteStatus(ASUPTaskStatus asupTaskStatus) {

        m_ASUPTask.setTaskStatus(asupTaskStatus);
        if(null == m_RecordToWrite)
        {
                m_RecordToWrite = new ASUPMessageRecord(m_SlotToWrite, m_RecordType, ASUPMessageRecord.COMPLETE,
               m_GeneratedOnTime, System.currentTimeMillis(), ASUPMessageRecord.SUCCESS, m_HostName);
        }

        switch (asupTaskStatus) {
            case SUCCESS:
                m_RecordToWrite.setOperationState(ASUPMessageRecord.SUCCESS);
                break;

            case FAIL:
                m_RecordToWrite.setOperationState(ASUPMessageRecord.FAILED);
                break;

            default:
                break;
        }
        m_RecordToWrite.setTaskPhase(ASUPMessageRecord.COMPLETE);
        m_RecordToWrite.setTimeStamp(System.currentTimeMillis());

        TRACE_COMPONENT.println(Level.INFO,
                "Writing the Completed Status Record to the array. Slot to Write :{0} - Record Type : {1} - GeneratedOnTime:{2} - OperationState:{3} - HostName:{4}",
                            m_SlotToWrite,m_RecordType,m_GeneratedOnTime, m_RecordToWrite.getOperationState(),m_HostName);

        m_AsupMgmtClientRecordService.writeASUPMgmtClientRecord(m_RecordToWrite);
    }

    /**
     *
     * @param retryDispatch This parameter will help in making a decision of whether the dispatch needs to be done again
     * or not. It will be true if another host is still loading the same bundle and its loading record has not expired
     */
    public void setReScheduleDispatch(boolean retryDispatch)

    {
        m_ReScheduleDispatch = retryDispatch;

    }

    /**
     *
     * @return This will return true if another host is dispatching the bundle and its record is still in loading state.
     */
    public boolean isReScheduleDispatch()
    {
        return m_ReScheduleDispatch;
    }

    /**
     *
     * @param reScheduleTime
     * This will hold the schedule time of a bundle if the ReScheduleDispatch is set to true.
     * This is the remaining time of the loading time out that holds the bundle from loading
     */
    public void setReScheduleTime(long reScheduleTime)
    {
        m_ReScheduleTime = reScheduleTime;
    }

    /**
     *
     * @return This will return the rescheduled time
     */
    public long getReScheduleTime()
    {
        return m_ReScheduleTime;
    }

    /**
     * This method will typecast the list of ASUPRecords to list of ASUPMessageRecords
     * @param asupRecords
     * @return The list of ASUPMessageRecords
     */
    public static List<ASUPMessageRecord> castToMessageRecords(List<ASUPRecord> asupRecords)
    {
        List<ASUPMessageRecord> asupMessageRecords = new ArrayList<ASUPMessageRecord>();

        for (ASUPRecord asupRecord: asupRecords)
        {
            if(asupRecord instanceof ASUPMessageRecord)
            {
                asupMessageRecords.add((ASUPMessageRecord) asupRecord);
            }
        }
        return asupMessageRecords;
    }

    /**
     *
     * @return true if the bundle is already uploaded
     */
    public boolean isBundleAlreadyUploaded()
    {
       return m_IsBundleAlreadyUploaded;
    }

    /**
     *
     * @return the host that uploaded the bundle.Else null if the bundle is not yet uploaded
     */
    public String getHostThatUploadedBundle()
    {
        return m_HostThatUploadedBundle;
    }

    /**
     *
     * @return true if the task being handled is older than the records available on the array
     */
    public boolean isThisBundleOlderThanRecords()
    {
        return m_OlderThanRecordsOnArrays;
    }

    /**
     * ***************************************** 
     * Private Methods
     * *****************************************
     */
            
    /**
     * This method will get the start slot and end slot in the message array for the bundle to be
     * written based on the task source. If the task is from an alert then it uses the MEL sequence
     * number as the generated on time. Else it uses the date when the bundle was generated as the
     * generated on time. This time will be used to check whether the message needs to be uploaded
     * to a host
     */
    private void initialize()
    {
        TRACE_COMPONENT.println(Level.INFO, "Read the ASUPRecordDescriptor from Array");
        readRecordDescriptor();
                
        long bundleGeneratedTime = ASUPUtilities.getBundleGeneratedTime(m_ASUPTask.getSupportBundleFile().getName());

        switch (m_ASUPTask.getTaskSource()) {

            case AUTO_SUPPORT_ARRAY_DISCOVERY:
                m_StartSlotNumber = m_ASUPRecordDescriptor.getBasicRecordSlot();
                m_EndSlotNumber = m_StartSlotNumber ;
                m_RecordType = ASUPClientRecordType.ASUP_BASIC;
                m_GeneratedOnTime = new Date(bundleGeneratedTime).toString();
                m_RecordUniqueIdentifier = bundleGeneratedTime;
                break;

            case AUTO_SUPPORT_ALERT_EVENT:
                m_StartSlotNumber = m_ASUPRecordDescriptor.getEventRecordStartSlot();
                m_EndSlotNumber = m_StartSlotNumber + m_ASUPRecordDescriptor.getNumberOfEventRecords() - 1;
                m_RecordType = ASUPClientRecordType.ASUP_EVENT;

                if (m_ASUPTask.getAlertEvent() != null) {

                    AlertInfoV4 alertEventInfo = (AlertInfoV4) m_ASUPTask.getAlertEvent().getAlertInfo();
                    long sequenceNumber = alertEventInfo.getMELSequenceNumber();
                    m_GeneratedOnTime = String.valueOf(sequenceNumber);

                } else {

                    FileInputStream propertyInputFileStream = null; // Declare in advance so can close.

                    try {
                        // Create a property input stream from the supplied file name.
                        String propertyFilename = SharedUtilities.getASUPPropertyFileName(m_ASUPTask.getSupportBundleFile().getCanonicalPath());
                        File propertyFile = new File(propertyFilename);
                        propertyInputFileStream = new FileInputStream(propertyFile);
                        Properties bundleProperties = new Properties();

                        // Retrieve the MEL sequence number from the properties.
                        bundleProperties.load(propertyInputFileStream);
                        m_GeneratedOnTime = bundleProperties.getProperty(Resource.getString("MEL_SEQUENCE_NUMBER"));

                    } catch (IOException ex) {
                        TRACE_COMPONENT.printStackTrace(java.util.logging.Level.SEVERE, ex);
                    } finally {
                        // Try to close the input stream, where you can try...
                        try {
                            if (propertyInputFileStream != null) {
                                propertyInputFileStream.close();
                            }
                        } catch (IOException closeException) {
                            TRACE_COMPONENT.println(java.util.logging.Level.WARNING, "IOException: Unable to close the FileInputStream opened for reading the property data file.");
                        } // try
                    } // try.catch.finally

                }
                         m_RecordUniqueIdentifier = Long.valueOf(m_GeneratedOnTime);
                          break;

            case AUTO_SUPPORT_DAILY_SCHEDULE:
                m_StartSlotNumber = m_ASUPRecordDescriptor.getDailyRecordStartSlot();
                m_EndSlotNumber = m_StartSlotNumber + m_ASUPRecordDescriptor.getNumberOfDailyRecords() - 1;
                m_RecordType = ASUPClientRecordType.ASUP_DAILY;
                m_GeneratedOnTime = DAILY_FORMATTER.format(new Date(bundleGeneratedTime));
                try{
                    m_RecordUniqueIdentifier = DAILY_FORMATTER.parse(m_GeneratedOnTime).getTime();
                }catch(ParseException e)
                {
                    TRACE_COMPONENT.println(Level.SEVERE,"Not able to convert the Daily Generated on Time stamp to a valid date");
                    m_RecordUniqueIdentifier = bundleGeneratedTime;
                }
                break;

            case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                m_StartSlotNumber = m_ASUPRecordDescriptor.getWeeklyRecordStartSlot();
                m_EndSlotNumber = m_StartSlotNumber + m_ASUPRecordDescriptor.getNumberOfWeeklyRecords() - 1;
                m_RecordType = ASUPClientRecordType.ASUP_WEEKLY;
                m_GeneratedOnTime = WEEKLY_FORMATTER.format(new Date(bundleGeneratedTime));
                try{
                    m_RecordUniqueIdentifier = WEEKLY_FORMATTER.parse(m_GeneratedOnTime).getTime();
                }catch(ParseException e)
                {
                    TRACE_COMPONENT.println(Level.SEVERE,"Not able to convert the Weekly Generated on Time stamp to a valid date");
                    m_RecordUniqueIdentifier = bundleGeneratedTime;
                }
                break;

            case AUTO_SUPPORT_CORE_DUMP:
                m_StartSlotNumber = m_ASUPRecordDescriptor.getCoreDumpRecordStartSlot();
                m_EndSlotNumber = m_StartSlotNumber + m_ASUPRecordDescriptor.getNumberOfCoreDumpRecords() - 1;
                m_RecordType = ASUPClientRecordType.ASUP_CORE_DUMP;
                m_GeneratedOnTime = DAILY_FORMATTER.format(new Date(bundleGeneratedTime));
                try{
                    m_RecordUniqueIdentifier = DAILY_FORMATTER.parse(m_GeneratedOnTime).getTime();
                }catch(ParseException e)
                {
                    TRACE_COMPONENT.println(Level.SEVERE,"Not able to convert the Daily Generated on Time stamp to a valid date");
                    m_RecordUniqueIdentifier = bundleGeneratedTime;
                }
                break;

            default:
                break;
        }
        m_SlotToWrite = m_StartSlotNumber;
        
        TRACE_COMPONENT.println(Level.INFO,
                "Based on Task source, Start Slot Number:{0} - End Slot Number:{1} - Record Type:{2} - GeneratedOnTime:{3} - RecordUniqueIdentifier:{4} - Slot To Write:{5}",
                                m_StartSlotNumber, m_EndSlotNumber,m_RecordType,m_GeneratedOnTime,m_RecordUniqueIdentifier,m_SlotToWrite);
    }
    
    /**
     * This method will read the Record descriptor from the message array. If the record is not found
     * then the it will be initialized and written into the array
     */
    private void readRecordDescriptor()
    {
        int firstRecord = 0;
        int lastRecord = 0;
        m_AsupMgmtClientRecordService = (ASUPMgmtClientRecordService)m_ASUPTask.getDeviceNode().getService("ASUPMgmtClientRecordService");
        List<ASUPRecord> returnedRecords = m_AsupMgmtClientRecordService.readASUPMgmtClientRecords(firstRecord, lastRecord, ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);

        if ((null == returnedRecords) || returnedRecords.isEmpty()) {
            //Record would not be present in the array
            TRACE_COMPONENT.println(Level.INFO, "ASUPRecordDescriptor record is not present in the array. Writing it now.");
            m_AsupMgmtClientRecordService.writeASUPMgmtClientRecord(ASUPRecordDescriptor.getInstance());
            m_ASUPRecordDescriptor = ASUPRecordDescriptor.getInstance();
        } else {
            m_ASUPRecordDescriptor = (ASUPRecordDescriptor)returnedRecords.get(0);
            if(m_ASUPRecordDescriptor.getVersion() == 1)
            {
                //This indicates that the version of the descriptor was set in software but not in array.
                m_ASUPRecordDescriptor.setVersion(m_ASUPRecordDescriptor.getCurrentVersion());
                m_AsupMgmtClientRecordService.writeASUPMgmtClientRecord(ASUPRecordDescriptor.getInstance());
            }
        }
    }

    private List<ASUPMessageRecord> readMessageRecords()
    {
        List<ASUPRecord> returnedRecords = m_AsupMgmtClientRecordService.readASUPMgmtClientRecords(m_StartSlotNumber, m_EndSlotNumber, m_RecordType);
        return castToMessageRecords(returnedRecords);
    }

    /**
     *
     * This method will take in the list of message records and checks whether the bundle can be dispatched or not.
     * If it decides that it can be dispatched then it selects the slot to write and returns true. If not,
     * it returns false.
     * @param asupMessageRecords
     */
    private boolean  canDispatchBundle(List<ASUPMessageRecord> asupMessageRecords)
    {
        ASUPMessageRecord recordToUse = null;

        if ((asupMessageRecords != null) && (!asupMessageRecords.isEmpty())) {

            recordToUse = getMatchingRecord(asupMessageRecords);
            if(null != recordToUse)
            {
                TRACE_COMPONENT.println(Level.INFO, " Found Matching record. Going to check status");
                checkMatchingRecordStatus(recordToUse);
            }else{
                TRACE_COMPONENT.println(Level.INFO, " No Matching record. Can dispatch the bundle");
                m_SlotToWrite = getSlotToUse(asupMessageRecords);
                if(m_SlotToWrite != -1)
                    m_CanDispatch = true;
            }

        } else {
            TRACE_COMPONENT.println(Level.INFO,"Records list read from array is empty");
            m_SlotToWrite = m_StartSlotNumber;
            m_CanDispatch = true;
        }
        return m_CanDispatch;
    }

    private ASUPMessageRecord getMatchingRecord(List<ASUPMessageRecord> asupMessageRecords)
    {
        ASUPMessageRecord recordToUse = null;

        if(m_RecordType == ASUPClientRecordType.ASUP_BASIC)
        {
            return asupMessageRecords.get(0);
        }

        for (ASUPMessageRecord asupMessageRecord: asupMessageRecords)
        {
            if(asupMessageRecord.getGeneratedOnTimeStamp().equals(m_GeneratedOnTime))
            {
                recordToUse = asupMessageRecord;
                m_SlotToWrite = asupMessageRecord.getSlotNumber();
                TRACE_COMPONENT.println(Level.INFO," Found Matching record. Slot number : {0}",m_SlotToWrite);
                break;
            }
        }
        return recordToUse;
    }


    /**
     *
     * This method checks whether the host that wrote the record is the same that is writing. If it is then
     * it will check the status of the record based on which it will order the caller to dispatch
     * the bundle. If it finds that the host that recorded the entry is not itself then it will check for expiry
     * date of the record. If the record is expired then it will simple ask the caller to dispatch the bundle. If
     * it is not expired then it will update the reschedule details to reschedule the dispatch
     * and will set a new time out for the reschedule.
     * @param matchingRecord
     */
    private void checkMatchingRecordStatus(ASUPMessageRecord matchingRecord)
    {
        if(matchingRecord.getHostName().equals(m_HostName) && (!matchingRecord.getHostName().equals("UnKnownHost")))
        {
            // This host wrote the matching record earlier

            if((matchingRecord.getTaskPhase() == ASUPMessageRecord.COMPLETE) && (matchingRecord.getOperationState() == ASUPMessageRecord.SUCCESS))
            //Duplicate Dispatch
            {
                setIsBundleAlreadyUploaded(true);
                setHostThatUploadedBundle(matchingRecord.getHostName());
            }else{
                //Not completed successfully last time
                TRACE_COMPONENT.println(Level.INFO, "This host tried to dispatch the bundle earlier but it was not successful at that time");
                m_CanDispatch = true;
            }

        }else{

            TRACE_COMPONENT.println(Level.INFO,"Matching record is not written by this host. It is written by Host :{0}",matchingRecord.getHostName());
            if(matchingRecord.getTaskPhase() == ASUPMessageRecord.LOADING)
            {
                if(isRecordExpired(matchingRecord))
                {
                    //Initiate disaptch
                    TRACE_COMPONENT.println(Level.INFO,"Matching record is expired");
                    m_CanDispatch = true;
                }else{
                    //Make this process schedule dispatch
                    TRACE_COMPONENT.println(Level.INFO,"Matching record is not expired");
                    updateReScheduleDetails(matchingRecord);
                }
            }else{
                if(matchingRecord.getOperationState() == ASUPMessageRecord.FAILED)
                {
                    TRACE_COMPONENT.println(Level.INFO,"Other process Failed to dispatch the record");
                    //Initiate dispatch
                    m_CanDispatch = true;
                }else{
                    //Duplicate Dispatch
                    TRACE_COMPONENT.println(Level.INFO,"Other process successfully dispatched the record already");
                    setIsBundleAlreadyUploaded(true);
                    setHostThatUploadedBundle(matchingRecord.getHostName());
                }
            }

        }

    }
    
    /**
     * This method will check whether the incoming generated on time stamp matches with the most older timestamp on array. 
     * If so then it will find the oldest entry on the array and will replace it with the incoming one. Else it will set the 
     * OlderThanRecordsOnArrays to true indicating that this particular bundle is older than the ones available on arrays. 
     * It will return -1 indicating that this bundle cannot be replaced in the array
     */
    private int getReplacementSlot(List<ASUPMessageRecord> asupMessageRecords)
    {
        long identifier = 0;
        long oldestIdentifier = -1;
        int slot = m_StartSlotNumber;
        
        ASUPMessageRecord lastAccessedRecord = null;
        
        try {
            for (ASUPMessageRecord asupMessageRecord : asupMessageRecords) {
                lastAccessedRecord = asupMessageRecord;
                String generatedOnTimeStamp = asupMessageRecord.getGeneratedOnTimeStamp();
                
                switch (m_ASUPTask.getTaskSource()) {
                    case AUTO_SUPPORT_ALERT_EVENT:
                        identifier = Long.valueOf(generatedOnTimeStamp);
                        break;

                    case AUTO_SUPPORT_DAILY_SCHEDULE:
                    case AUTO_SUPPORT_CORE_DUMP:
                        identifier = DAILY_FORMATTER.parse(generatedOnTimeStamp).getTime();
                        break;

                    case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                        identifier = WEEKLY_FORMATTER.parse(generatedOnTimeStamp).getTime();
                        break;

                    default:
                        break;
                }

                if ((identifier < oldestIdentifier) || (oldestIdentifier == -1)) {
                    oldestIdentifier = identifier;
                    slot = asupMessageRecord.getSlotNumber();

                }
            }
            if (oldestIdentifier > m_RecordUniqueIdentifier) {
                slot = -1;  //Indicating the that no slot in the array can be replaced
                setThisBundleOlderThanRecords(true);
                m_CanDispatch = false;
            }
        }catch(Exception e)
        {
            if(lastAccessedRecord != null)
            {
                slot = lastAccessedRecord.getSlotNumber();
                TRACE_COMPONENT.println(Level.INFO,"Record corrupted slot number set to :{0}",slot);
            }
            
            TRACE_COMPONENT.println(Level.SEVERE,"Not able to convert the Generated on Time stamp"+
                                                 "to a valid date. The record would have been corrupted.");
        }
      
        
        return slot;
    }
    
    /**
     * This method will first check whether there is an empty slot in the array that can be 
     * used to write the bundle message. If there is no slot available it will call the 
     * {@code getReplacementSlot()} to get a replacement slot. If it does not find any slot
     * for replacement it will return -1
     */
    private int getSlotToUse(List<ASUPMessageRecord> asupMessageRecords)
    {
        int slot = m_StartSlotNumber;
        if(asupMessageRecords.size() != (m_EndSlotNumber - m_StartSlotNumber + 1))
        {
            for(slot = m_StartSlotNumber; slot<=m_EndSlotNumber; slot++)
            {
                boolean slotUsed = false;
                for(ASUPMessageRecord asupRecord: asupMessageRecords)
                {
                    if(asupRecord.getSlotNumber() == slot)
                    {
                        slotUsed = true;
                        break;
                    }
                }
                
                if(!slotUsed)
                {
                  break;   
                }
            }
            
        }else{
            
            slot = getReplacementSlot(asupMessageRecords);
            
        }
        
        return slot;
    }
    /**
     *
     * This method will update the reschedule details that help in setting the log status and proceeding
     * to dispatch the bundle
     * @param matchingRecord
     */
    private void updateReScheduleDetails(ASUPMessageRecord matchingRecord)
    {
        setReScheduleDispatch(true);
        setReScheduleTime(LOADING_TIME_OUT - (System.currentTimeMillis() - matchingRecord.getTimeStamp()));
    }

    /**
     *
     * @param matchingRecord
     * @return true if the record is expired false otherwise
     */
    private boolean isRecordExpired(ASUPMessageRecord matchingRecord)
    {
        return (System.currentTimeMillis() - matchingRecord.getTimeStamp() > LOADING_TIME_OUT);
    }

    private void setIsBundleAlreadyUploaded(boolean isBundleAlreadyUploaded)
    {
        m_IsBundleAlreadyUploaded = isBundleAlreadyUploaded;
    }

    private void setHostThatUploadedBundle(String hostName)
    {
        m_HostThatUploadedBundle = hostName;
    }
    
    private void setThisBundleOlderThanRecords(boolean olderThanRecordsOnArrays)
    {
        m_OlderThanRecordsOnArrays = olderThanRecordsOnArrays;
    }
}
