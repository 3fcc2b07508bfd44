package zaltevo.dmv.phonehome;

import zaltevo.dmv.pm.PMConstants;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.LoggerFactory;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * <p>
 * <b>Summary:</b>
 * Class ASUPTransmissionLogger is the logger class for the ASUPManager to
 * create the ASUPMessages log file that records the ASUP transmission tasks.
 *
 */
public class ASUPTransmissionLogger
{
    /** The logger name with the fully qualified class name */
    private static final String ASUP_TRANS_LOGGER_NAME = ASUPTransmissionLogger.class.getName();

    // Create the class instance and set up the static instance variable for the gatekeeper
    // singleton for the ASUPManager.
    private static TraceComponent m_TraceComponent = Trace.getComponent(111);
    private static ASUPTransmissionLogger m_ASUPTransmissionLogger = new ASUPTransmissionLogger();

    /** The java.util.logging.Logger instance */
    private Logger m_ASUPTransLogger;

    /**
     * <b>Summary:</b>
     * Method ASUPTransmissionLogger instantiates the java.util.logging.Logger instance and
     * defines file rotation settings if any.
     *
     */
    private ASUPTransmissionLogger()
    {
        Handler fileHandler = null;
        int defaultMaxFileCount = 6;
        int defaultMaxFileSize = 1024 * 200;
        
        m_TraceComponent.println(Level.INFO, "Intializing ASUPTransmissionLogger.");
        // Allow removable monitors to run stateless so exit if this isn't a persistent
        // monitor.
        if( !DmvUtilities.isPersistentMonitor() )
        {
            return;
        } // if

        m_ASUPTransLogger = LoggerFactory.getLogger(ASUP_TRANS_LOGGER_NAME, true /* autoflush */);
        m_ASUPTransLogger.setLevel(Level.FINEST); // Log all levels at or above FINEST.
        m_ASUPTransLogger.setUseParentHandlers(false); // Don't send logs to main logger.

        // First create the directory for the logs if it doesn't already exist.
        File asupLogFolder = new File(ASUPUtilities.getTransmissionLogDirectory());
        if (!asupLogFolder.exists())
        {
            asupLogFolder.mkdirs();
        } // if

        try
        {
            // Get the ASUPMessages log properties
            defaultMaxFileCount = Integer.parseInt(Resource.getString("ASUP_TRANS_LOG_ROTATION_COUNT"));
            defaultMaxFileSize = Integer.parseInt(Resource.getString("ASUP_TRANS_LOG_MAX_BYTES_PER_LOG"));

            // Create a file handler with rotation settings.
            fileHandler = new FileHandler(ASUPUtilities.getTransmissionLogDirectory() +
                                          PMConstants.FILE_SEPARATOR + "ASUPMessages",
                                          defaultMaxFileSize,defaultMaxFileCount, true);
            fileHandler.setLevel(Level.FINEST); // Log all levels at or above FINEST.
            fileHandler.setFormatter(new ASUPTransmissionLogFormatter());
        } // try
        catch (IOException exception)
        {
            // Handle error.
            m_TraceComponent.println(Level.SEVERE, "Unable to create file handler for ASUP transmission log.");
            m_TraceComponent.printStackTrace(Level.SEVERE, exception);
        } // catch

        // Add the handler to the specified logger, if it could be created.
        if (fileHandler != null)
        {
            m_ASUPTransLogger.addHandler(fileHandler);
        } // if
    } // ASUPTransmissionLogger (constructor)


    /**
     * <b>Summary:</b>
     * Method getInstance returns the ASUPTransmissionLogger instance.
     *
     * @return the ASUPTransmissionLogger instance.
     */
    public static ASUPTransmissionLogger getInstance()
    {
        return m_ASUPTransmissionLogger;
    } // getInstance

    /**
     * <b>Summary:</b>
     * Method log adds the log message in the log file in the format given by
     * ASUPUtilities.TRANS_LOG_INFO_MSG_FORMAT.  Once the file size exceeds the current
     * limit, log file is rotated to an older file.
     *
     * @param logSeverity specifies the level of the log record.
     * @param arrayName specifies the name of the array for which ASUP is being generated.
     * @param arrayWWN specifies the wwn of the array for which ASUP is being generated.
     * @param chassisSerialNumber specifies the chassis serial number of the array for which ASUP is being generated.
     * @param asupTaskSrc specifies the source of the task, such as AUTO_SUPPORT_ALERT_EVENT,
     *        AUTO_SUPPORT_DAILY_SCHEDULE, AUTO_SUPPORT_WEEKLY_SCHEDULE, AUTO_SUPPORT_ARRAY_DISCOVERY,
     *        AUTO_SUPPORT_ARRAY_POLLING.
     * @param asupTaskType specifies the type of task being performed, such as COLLECTION and DISPATCH.
     * @param asupTaskStatus specifies the following possible values: SUCCESS, FAIL, RESCHEDULE, DECLINED, NONE,
     *        NOT EXECUTED.
     * @param asupMsgDeliveryType specifies the following possible values: HTTP, HTTPS, SMTP.
     * @param asupSeqNum specifies the sequence number for the ASUP message.
     * @param asupDeliveryURL specifies the destination address (SMTP or HTTP URL), where ASUP msg will be delivered.
     * @param asupDecompressedSize specifies the size of the uncompressed ASUP.
     * @param asupCollectionDuration specifies the time taken to collect all data for the ASUP message.
     * @param message specifies the body of the log message.
     */
    public synchronized void log(Level logSeverity,
                                 String arrayName,
                                 String arrayWWN,
                                 String chassisSerialNumber,
                                 ASUPTaskSource asupTaskSrc,
                                 ASUPTaskType asupTaskType,
                                 ASUPTaskStatus asupTaskStatus,
                                 ASUPMsgDeliveryType asupMsgDeliveryType,
                                 String asupSeqNum,
                                 String asupDeliveryURL,
                                 String asupDecompressedSize,
                                 String asupCollectionDuration,
                                 String message)
    {
        // If the ASUPTransLogger is null, the log file isn't created, therefore just return (OEM).
        if ( m_ASUPTransLogger == null )
        {
            return;
        } // if

        // Create a new log record that can be formatted
        ASUPTransmissionLogRecord asupLogRecord = new ASUPTransmissionLogRecord( logSeverity, message );

        // The log format used by the ASUPTransmissionLogFormatter class.
        asupLogRecord.setMessageFormat( ASUPUtilities.TRANS_LOG_INFO_MSG_FORMAT );

        // Name of the array.
        asupLogRecord.setArrayName( arrayName );

        // WWN of the array.
        asupLogRecord.setArrayWWN( arrayWWN );
        
        // Chassis serial number of the array.
        asupLogRecord.setChassisSerialNumber( chassisSerialNumber );
        
        // Source of the ASUP.
        asupLogRecord.setASUPTaskSource( asupTaskSrc );

        // Type of the ASUP.
        asupLogRecord.setASUPTaskType( asupTaskType );

        // Status of the ASUP.
        asupLogRecord.setASUPTaskStatus( asupTaskStatus );

        // Protocol type used to deliver the ASUP message.
        asupLogRecord.setASUPMessageDeliveryType( asupMsgDeliveryType );

        // Sequence number associated with the ASUP message.
        asupLogRecord.setLogSeqNumString( asupSeqNum );
        
        // URL where the ASUP message was sent.
        asupLogRecord.setLogDeliveryURL( asupDeliveryURL );

        // Size of the uncompressed ASUP.
        asupLogRecord.setASUPDecompressedSize( asupDecompressedSize );

        // Total time taken to collect the data for the ASUP message
        asupLogRecord.setTotalCollectionTime( asupCollectionDuration );

        // Inserts new line after the log is written to the file.
        asupLogRecord.setInsertNewLine( true );

        m_ASUPTransLogger.log( asupLogRecord );
    } // log

    /**
     * <b>Summary:</b>
     * Method closeHandler is the gracious exit instead of brutal shutdown. It closes all the
     * handlers of Log files and removes them from the logger.
     */
    public synchronized void closeHandler()
    {
       if ( null != m_ASUPTransLogger )
       {
            Handler[] handlers = m_ASUPTransLogger.getHandlers();

            for ( Handler handler : handlers )
            {
               handler.close();
               m_ASUPTransLogger.removeHandler( handler );
            } // for
       } // if
    } // closeHandler


    /**
     * ******** Nested Class ********
     * The ASUPTransmissionLogRecord class defines the minimum log record parts and allows for
     * applications to add to the record to further qualify the log. In this case the thread
     * name and the ASUP transmission details are added in. This is basically a struct with
     * nice logic to generate it.
     */
    private class ASUPTransmissionLogRecord extends LogRecord
    {
        // For each ASUP transmission task, these private members are populated with
        // the relevant information.
        private String mi_MessageFormat;
        private ASUPMsgDeliveryType mi_DeliveryType;
        private String mi_LogDeliveryURL;
        private String mi_LogSeqNumString;
        private ASUPTaskStatus mi_TaskStatus;
        private ASUPTaskType mi_TaskType;
        private ASUPTaskSource mi_TaskSource;
        private String mi_ArrayWWN;
        private String mi_ArrayName;
        private String mi_ChassisSerialNumber;
        private String mi_ThreadName;
        private String mi_AsupDecompressedSize;
        private String mi_TotalCollectionTime;
        private boolean mi_InsertNewLine;

        /**
         * <b>Summary:</b>
         * Method ASUPTransmissionLogRecord instantiates the LogRecord instance with the severity and message
         * description.
         *
         * @param severity specifies the severity of the log record.
         * @param description specifies description of the log record.
         */
        public ASUPTransmissionLogRecord(Level severity, String description)
        {
           super(severity, description);

        // Get the name of the current thread and save.
           setThreadName( Thread.currentThread().getName() );
        } // ASUPTransmissionLogRecord

        /**
         * <b>Summary:</b>
         * Method setMessageFormat sets the format of each line of the log record.
         *
         * @param messageFormat specifies the each log line format.
         */
        public void setMessageFormat( String messageFormat )
        {
            mi_MessageFormat = messageFormat;
        } // setMessageFormat

        /**
         * <b>Summary:</b>
         * Method getMessageFormat returns the log message format.
         *
         * @return a String of the log message format.
         */
        public String getMessageFormat()
        {
            return mi_MessageFormat;
        } // getMessageFormat

        /**
         * <b>Summary:</b>
         * Method setASUPMessageDeliveryType sets the Message delivery type of the ASUP message, such
         * as HTTP, HTTPS, and SMTP.
         *
         * @param deliveryType delivery type of the ASUP message, such as HTTP, HTTPS, and SMTP.
         */
        public void setASUPMessageDeliveryType( ASUPMsgDeliveryType deliveryType )
        {
            mi_DeliveryType = deliveryType;
        } // setASUPMessageDeliveryType

        /**
         * <b>Summary:</b>
         * Method getASUPMessageDeliveryType returns the Message delivery type of the ASUP message.
         *
         * @return delivery type of the ASUP message, such as HTTP, HTTPS, and SMTP.
         */
        public ASUPMsgDeliveryType getASUPMessageDeliveryType()
        {
            return mi_DeliveryType;
        } // getASUPMessageDeliveryType

        /**
         * <b>Summary:</b>
         * Method setASUPTaskStatus sets status of the ASUP task, such as SUCCESS and FAIL.
         *
         * @param taskStatus status of the ASUP task.
         */
        public void setASUPTaskStatus( ASUPTaskStatus taskStatus )
        {
            mi_TaskStatus = taskStatus;
        } // setASUPTaskStatus

        /**
         * <b>Summary:</b>
         * Method getASUPTaskStatus returns the status of the ASUP task.
         *
         * @return status of the ASUP task, such as SUCCESS and FAIL.
         */
        public ASUPTaskStatus getASUPTaskStatus()
        {
            return mi_TaskStatus;
        } // getASUPTaskStatus

        /**
         * <b>Summary:</b>
         * Method setASUPTaskType sets the type of the ASUP task, such as COLLECTION, RETRY etc.
         *
         * @param taskType the type of the ASUP task ASUP msg generation.
         */
        public void setASUPTaskType( ASUPTaskType taskType )
        {
            mi_TaskType = taskType;
        } // setASUPTaskType

        /**
         * <b>Summary:</b>
         * Method getASUPTaskType returns the type of the ASUP task, such as COLLECTION, RETRY etc.
         *
         * @return the type of the ASUP task, such as COLLECTION, RETRY etc.
         */
        public ASUPTaskType getASUPTaskType()
        {
            return mi_TaskType;
        } // getASUPTaskType

        /**
         * <b>Summary:</b>
         * Method setASUPTaskSource sets the source of the ASUP msg generation, such as
         * an alert event or a schedule.
         *
         * @param taskSource the source of the ASUP msg generation.
         */
        public void setASUPTaskSource( ASUPTaskSource taskSource )
        {
            mi_TaskSource = taskSource;
        } // setASUPTaskSource

        /**
         * <b>Summary:</b>
         * Method getASUPTaskSource returns the source of the ASUP msg generation, such as
         * an alert event or a schedule.
         *
         * @return the source of the ASUP msg generation.
         */
        public ASUPTaskSource getASUPTaskSource()
        {
            return mi_TaskSource;
        } // getASUPTaskSource

        /**
         * <b>Summary:</b>
         * Method setArrayWWN sets the WWN of the array the ASUP msg is generated for.
         *
         * @param arrayWWN WWN of the array the ASUP msg is generated for.
         */
        public void setArrayWWN( String arrayWWN )
        {
            mi_ArrayWWN = arrayWWN;
        } // setArrayWWN

        /**
         * <b>Summary:</b>
         * Method getArrayWWN returns the WWN of the array the ASUP msg is generated for.
         *
         * @return the WWN of the array the ASUP msg is generated for.
         */
        public String getArrayWWN()
        {
            return mi_ArrayWWN;
        } // getArrayWWN

        /**
         * <b>Summary:</b>
         * Method setArrayName sets the name of the array the ASUP msg is generated for.
         *
         * @param arrayName the name of the array the ASUP msg is generated for.
         */
        public void setArrayName( String arrayName )
        {
            mi_ArrayName = arrayName;
        } // setArrayName

        /**
         * <b>Summary:</b>
         * Method getArrayName returns the name of the array the ASUP msg is generated for.
         *
         * @return the name of the array the ASUP msg is generated for.
         */
        public String getArrayName()
        {
            return mi_ArrayName;
        } // getArrayName

        /**
         * <b>Summary:</b>
         * Method setChassisSerialNumber sets the chassis serial number for the array.
         *
         * @param chassisSerialNumber specifies the chassis serial number of the array.
         */
        public void setChassisSerialNumber( String chassisSerialNumber )
        {
            mi_ChassisSerialNumber = chassisSerialNumber;
        } // setChassisSerialNumber

        /**
         * <b>Summary:</b>
         * Method getChassisSerialNumber returns the chassis serial number for the array.
         *
         * @return the chassis serial number for the array.
         */
        public String getChassisSerialNumber()
        {
            return mi_ChassisSerialNumber;
        } // getChassisSerialNumber

        /**
         * <b>Summary:</b>
         * Method getASUPSequenceNumber returns the sequence number of the ASUP message.
         *
         * @return the sequence number of the ASUP message being generated on the host.
         */
        public String getASUPSequenceNumber()
        {
            return mi_LogSeqNumString;
        } // getASUPSequenceNumber

        /**
         * <b>Summary:</b>
         * Method setLogSeqNumString sets the sequence number of the ASUP message being generated on
         * the host.
         *
         * @param logSeqNumString the sequence number of the ASUP message being generated on the host.
         */
        public void setLogSeqNumString(String logSeqNumString)
        {
            mi_LogSeqNumString = logSeqNumString;
        } // setLogSeqNumString

        /**
         * <b>Summary:</b>
         * Method getLogDeliveryURL returns the delivery URL of the ASUP message.
         *
         * @return the delivery URL of the ASUP message being generated on the host.
         */
        public String getLogDeliveryURL()
        {
            return mi_LogDeliveryURL;
        } // getLogDeliveryURL

        /**
         * <b>Summary:</b>
         * Method setLogDeliveryURL sets the delivery URL of the ASUP message being generated on the
         * host.
         *
         * @param logDeliveryURL the delivery URL of the ASUP message being generated on the host.
         */
        public void setLogDeliveryURL(String logDeliveryURL)
        {
            mi_LogDeliveryURL = logDeliveryURL;
        } // setLogDeliveryURL

        /**
         * <b>Summary:</b>
         * Method getASUPDecompressedSize returns the size of the uncompressed ASUP.
         *
         * @return the size of the uncompressed ASUP.
         */
        public String getASUPDecompressedSize()
        {
            return mi_AsupDecompressedSize;
        } // getASUPDecompressedSize

        /**
         * <b>Summary:</b>
         * Method setASUPDecompressedSize sets the size of the uncompressed ASUP.
         *
         * @param asupDecompressedSize the size of the uncompressed ASUP.
         */
        public void setASUPDecompressedSize(String asupDecompressedSize)
        {
            mi_AsupDecompressedSize = asupDecompressedSize;
        } // setASUPDecompressedSize

        /**
         * <b>Summary:</b>
         * Method getTotalCollectionTime returns the time taken to collect the data for the ASUP
         * message.
         *
         * @return the time taken to collect the data for the ASUP message
         */
        public String getTotalCollectionTime()
        {
            return mi_TotalCollectionTime;
        } // getTotalCollectionTime

        /**
         * <b>Summary:</b>
         * Method setTotalCollectionTime sets the time taken to collect the data for the ASUP
         * message.
         *
         * @param asupTotalCollectionDuration the time taken to collect the data for the ASUP message
         */
        public void setTotalCollectionTime(String asupTotalCollectionDuration)
        {
            mi_TotalCollectionTime = asupTotalCollectionDuration;
        } // setTotalCollectionTime

        /**
         * <b>Summary:</b>
         * Method setInsertNewLine sets whether new line is needed after a log line.
         *
         * @param insertNewLine specifies whether new line is needed after a log line.
         */
        public void setInsertNewLine(boolean insertNewLine)
        {
            mi_InsertNewLine = insertNewLine;
        } // setInsertNewLine

        /**
         * <b>Summary:</b>
         * Method isInsertNewLine returns whether new line is needed after a log line.
         *
         * @return true if a new line is needed after a log line.
         */
        public boolean isInsertNewLine()
        {
            return mi_InsertNewLine;
        } // isInsertNewLine

        /**
         * <b>Summary:</b>
         * Method setThreadName sets the name of the thread that is requesting the log.
         *
         * @param threadName specifies the name of the thread that is requesting the log.
         */
        public void setThreadName(String threadName)
        {
            mi_ThreadName = threadName;
        } // setThreadName

        /**
         * <b>Summary:</b>
         * Method getThreadName returns the name of the thread that is requesting the log.
         *
         * @return the name of the thread that is requesting the log.
         */
        public String getThreadName()
        {
            return mi_ThreadName;
        } // getThreadName
    } // ASUPTransmissionLogRecord

    /**
     * ******** Nested Class ********
     * The ASUPTransmissionLogFormatter class provides the format for the log records.
     * Only ASUPTransmissionLogRecord instances are formatted; other records produce
     * an empty string.
     */
    private class ASUPTransmissionLogFormatter extends SimpleFormatter
    {
        /**
         * <b>Summary:</b>
         * Method format overwrites the SimpleFormatter format method and contains all the logic to
         * format the log file.
         *
         * @param record specifies the ASUP transmission log record.
         * @return a STring with the formatted metadata for the ASUP transmission log record.
         */
        public synchronized String format( LogRecord record )
        {
            StringBuilder formattedLogRecord = new StringBuilder();
            String      dateString  = "", logDeliveryURL = "";
            String      logMessage = "";
            int         index ;
            
            // If the log record is of type ASUPTransmissionLogRecord, it can be formatted.
            // In a multi-module environment, other module instances would have a different
            // log record type and can be ignore here.
            if ( record instanceof ASUPTransmissionLogRecord )
            {
                ASUPTransmissionLogRecord asupLogRecord = (ASUPTransmissionLogRecord)record;

                // Formats the date and time to the local format.
                dateString = MessageFormat.format( "{0,date,short} {0,time,HH:mm:ss z}", new Date( asupLogRecord.getMillis() ) );

                // Remove the protocol (http:// or https://) from the URL string before logging it to the file.
                index = asupLogRecord.getLogDeliveryURL().indexOf(":");
                if (index != -1)
                {
                	logDeliveryURL = asupLogRecord.getLogDeliveryURL().substring(index + 3);
                }
                else
                {
                	logDeliveryURL = asupLogRecord.getLogDeliveryURL();
                }
                
                // Inside each MessageFormat.format method, the constant text {...} is the log record details
                // that needs inserts (hence index), locale information and the message itself.
                logMessage = MessageFormat.format(asupLogRecord.getMessageFormat(),
                                                  new Object[]
                                         {
                                           dateString,
                                           getLogLevelName(asupLogRecord),
                                           getTaskSourceName(asupLogRecord),
                                           getTaskTypeName(asupLogRecord),
                                           getTaskStatusName(asupLogRecord),
                                           asupLogRecord.getArrayName(),
                                           asupLogRecord.getArrayWWN(),
                                           asupLogRecord.getChassisSerialNumber(),
                                           Integer.valueOf(asupLogRecord.getThreadID()), // getThreadID is from LogRecord.
                                           getMsgDeliveryTypeName(asupLogRecord),
                                           asupLogRecord.getASUPSequenceNumber(),
                                           logDeliveryURL,
                                           asupLogRecord.getASUPDecompressedSize(),
                                           asupLogRecord.getTotalCollectionTime(),
                                           asupLogRecord.getMessage()
                                         });

                // append the message.
                formattedLogRecord.append(logMessage);
                if (asupLogRecord.isInsertNewLine())
                {
                	formattedLogRecord.append(ASUPUtilities.LINE_SEPARATOR);
                } // if
            } // if

            // Return the fully formatted string which is ready to be written to the log file.
            return formattedLogRecord.toString();
        } // format

        
        /**
         * <b>Summary:</b>
         * Method getLogLevelName returns the name of the log level, such as INFO or CRITICAL.
         *
         * @param asupLogRecord specifies the ASUP transmission log record.
         * @return a String with the name of the log level.
         */
    	private String getLogLevelName(ASUPTransmissionLogRecord asupLogRecord)
        {
    		String logLevelStr = Resource.getString("ASUP_STATUS_NONE");
    		
    		if ( Level.INFO.intValue() == asupLogRecord.getLevel().intValue() )
    		{
    		    logLevelStr = Resource.getString("SEVERITY_INFO");
    		}
    		else if ( Level.SEVERE.intValue() == asupLogRecord.getLevel().intValue() )
    		{
    		    logLevelStr = Resource.getString("SEVERITY_CRITICAL");
    		}
    		else
    		{
        		logLevelStr = asupLogRecord.getLevel().getName();
    		} // else
    		
        	return logLevelStr;
        } // getLogLevelName

    	/**
         * <b>Summary:</b>
         * Method getTaskSourceName returns the source of the ASUP task, such as an alert event.
         *
         * @param asupLogRecord specifies the ASUP transmission log record.
         * @return a String with the name of the task source.
         */
    	private String getTaskSourceName(ASUPTransmissionLogRecord asupLogRecord)
        {
    		String taskSourceName = Resource.getString("ASUP_STATUS_NONE");
    		
    		if (null != asupLogRecord.getASUPTaskSource())
    		{
    	        switch (asupLogRecord.getASUPTaskSource())
    	        {
    	            case AUTO_SUPPORT_ALERT_EVENT:
    	                taskSourceName = Resource.getString("AUTO_SUPPORT_ALERT_EVENT_NAME");
    	            break;
    	            
    	            case AUTO_SUPPORT_DAILY_SCHEDULE:
    	                taskSourceName = Resource.getString("AUTO_SUPPORT_DAILY_SCHEDULE_NAME");
    	            break;
    	            
    	            case AUTO_SUPPORT_WEEKLY_SCHEDULE:
    	                taskSourceName = Resource.getString("AUTO_SUPPORT_WEEKLY_SCHEDULE_NAME");
    	            break;
    	            
    	            case AUTO_SUPPORT_ARRAY_DISCOVERY:
    	                taskSourceName = Resource.getString("AUTO_SUPPORT_ARRAY_DISCOVERY_NAME");
    	            break;
    	            
    	            case AUTO_SUPPORT_ARRAY_POLLING:
    	            case AUTO_SUPPORT_ON_DEMAND_REQ:
    	                taskSourceName = Resource.getString("AUTO_SUPPORT_AOD_REQ_SOURCE");
    	            break;
    	            
    	            case AUTO_SUPPORT_LFT_CHUNK:
                        taskSourceName = Resource.getString("AUTO_SUPPORT_LARGE_FILE_CHUNK");
                    break;
    	            
    	            case AUTO_SUPPORT_CORE_DUMP:
                        taskSourceName = Resource.getString("AUTO_SUPPORT_CORE_DUMP");
                    break;
                    
    	            default:
    	                taskSourceName = Resource.getString("ASUP_STATUS_NONE");
    	        } // switch
    		} // if

    		return taskSourceName;
        } // getTaskSourceName

    	/**
         * <b>Summary:</b>
         * Method getTaskTypeName returns the type of the ASUP task, such as COLLECTION.
         *
         * @param asupLogRecord specifies the ASUP transmission log record.
         * @return a String with the name of the task type.
         */
    	private String getTaskTypeName(ASUPTransmissionLogRecord asupLogRecord)
        {
            String taskTypeName = Resource.getString("ASUP_STATUS_NONE");
            
            if (null != asupLogRecord.getASUPTaskType())
            {
                switch (asupLogRecord.getASUPTaskType())
                {
                    case AUTO_SUPPORT_COLLECTION:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_COLLECTION_NAME");                        
                    break;
                    
                    case AUTO_SUPPORT_COLLECTION_RETRY:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_COLLECTION_RETRY_NAME");
                    break;
                    
                    case AUTO_SUPPORT_DISPATCH:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_DISPATCH_NAME");
                    break;
                    
                    case AUTO_SUPPORT_DISPATCH_RETRY:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_DISPATCH_RETRY_NAME");
                    break;

                    case AUTO_SUPPORT_AOD_POLL:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_AOD_POLL");
                    break;

                    case AUTO_SUPPORT_AOD_QUERY:
                        taskTypeName = Resource.getString("AUTO_SUPPORT_AOD_QUERY");
                    break;
                    
                    default:
                    break;
                }
            } // if

            return taskTypeName;
        } // getTaskTypeName
    	
    	/**
         * <b>Summary:</b>
         * Method getTaskStatusName returns status of the ASUP task, such as FAIL, SUCCESS.
         *
         * @param asupLogRecord specifies the ASUP transmission log record.
         * @return a String with the name of the task status.
         */
        private String getTaskStatusName(ASUPTransmissionLogRecord asupLogRecord)
        {
            String taskStatusName = Resource.getString("ASUP_STATUS_NONE");
            
            if (null != asupLogRecord.getASUPTaskStatus())
            {
                switch (asupLogRecord.getASUPTaskStatus())
                {
                    case NONE:
                        taskStatusName = Resource.getString("ASUP_STATUS_NONE");
                    break;
                    
                    case SUCCESS:
                        taskStatusName = Resource.getString("ASUP_STATUS_SUCCESS");
                    break;
                    
                    case FAIL:
                        taskStatusName = Resource.getString("ASUP_STATUS_FAIL");
                    break;
                    
                    case DECLINED:
                        taskStatusName = Resource.getString("ASUP_STATUS_DECLINED");
                    break;
                    
                    case NOT_EXECUTED:
                        taskStatusName = Resource.getString("ASUP_STATUS_NOT_EXECUTED");
                    break;

                    case RESCHEDULE:
                        taskStatusName = Resource.getString("ASUP_STATUS_RESCHEDULE");
                    break;

                    default:
                    break;
                } // switch
            } // if

            return taskStatusName;
        } // getTaskStatusName

        /**
         * <b>Summary:</b>
         * Method getMsgDeliveryTypeName returns the Delivery type of the ASUP message, such as SMTP,
         * HTTP and HTTPS etc.
         *
         * @param asupLogRecord specifies the ASUP transmission log record.
         * @return a String with the name of the delivery type.
         */
        private String getMsgDeliveryTypeName(ASUPTransmissionLogRecord asupLogRecord)
        {
            String deliveryTypeName = Resource.getString("ASUP_STATUS_NONE");

            if (null != asupLogRecord.getASUPMessageDeliveryType())
            {
                switch (asupLogRecord.getASUPMessageDeliveryType())
                {
                    case HTTP:
                        deliveryTypeName = Resource.getString("ASUP_DELIVERY_HTTP_PROTOCOL");
                    break;
                    
                    case HTTPS:
                        deliveryTypeName = Resource.getString("ASUP_DELIVERY_HTTPS_PROTOCOL");
                    break;
                    
                    case SMTP:
                        deliveryTypeName = Resource.getString("ASUP_DELIVERY_SMTP_PROTOCOL");
                    break;

                    default:
                } // switch
            } // if
            
            return deliveryTypeName;
        } // getMsgDeliveryTypeName
    } // ASUPTransmissionLogFormatter
} // ASUPTransmissionLogger
