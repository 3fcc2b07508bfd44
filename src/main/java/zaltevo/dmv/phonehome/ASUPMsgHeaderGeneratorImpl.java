/*
 * Builds the newline-separated block of key/value lines that goes with an ASUP message, filling
 * each line from a Resource template through MessageFormat, and can also write that block to a
 * file. The caller builds an instance with the event type, severity and file path. The
 * five-argument form also takes a header type and an ASUPTask, and reads the chassis serial number
 * and firmware version from that task. Setters then fill the remaining fields, and
 * generateASUPMsgHeader reads them all at that moment, so later setter calls only show up if it is
 * called again. The header type picks which lines follow the three common ones.
 */
package zaltevo.dmv.phonehome;

import zaltevo.dmv.VersionStamp;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.trace.Trace;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Fields are plain mutable state read directly by the private line builders, so every setter must
 * run before generateASUPMsgHeader for its value to appear in the output.
 */
public class ASUPMsgHeaderGeneratorImpl implements ASUPMsgHeaderGenerator
{
    /**
     * Selects the line set: STANDARD gets the message metadata lines, POLL and TRIGGER_QUERY get
     * the polling lines, and TRIGGER_QUERY also gets a trigger-name line.
     */
    public enum ASUPMsgHeaderType
    {
        STANDARD, TRIGGER_QUERY, POLL,
    }

    /*-----------------------CONSTANTS-------------------------- */
    private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Converts the alert timestamp, which is stored in seconds, to the milliseconds that
     * java.util.Date expects; because the field it multiplies is a long, the product is computed
     * in long arithmetic.
     */
    private final static int MILLISECOND_MULTIPLIER = 1000;
    /**
     * Text placed in unset string fields, so a missing value prints literally as "null" in the
     * header rather than causing a NullPointerException; getASUPProxyAgentID also compares against
     * this exact instance.
     */
    private final static String NULL = "null";
    private final static String UNDERSCORE = "_";
    private final static String NETAPP_OEM_ID = "7999999999";
    private final static String DELL_OEM_ID = "7000000002";
    private final static String EOEM_OEM_ID = "7999999998";
    private final static String IBM_OEM_ID = "7000000003";
    private final static String ORACLE_OEM_ID = "7000000004";
    private final static String SYMANTEC_OEM_ID = "7000000035";
    private final static String SGI_OEM_ID = "7000000006";
    private final static String TERADATA_OEM_ID = "7000000007";
    /**
     * Keyed by board submodel ID as a decimal string, and every value is one of the eight OEM ID
     * constants above; it is filled once in the static block and only read afterwards.
     */
    private final static Map<String, String> SMID_TO_OEM_ID_MAP = new HashMap<String,String>();
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    /**
     * Each key is put exactly once, so the order of the puts does not matter; adding a key a
     * second time would silently replace its earlier OEM ID.
     */
    static
    {
        SMID_TO_OEM_ID_MAP.put("153", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("168", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("169", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("179", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("180", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("183", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("189", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("197", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("214", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("230", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("234", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("235", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("239", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("244", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("245", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("246", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("247", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("250", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("283", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("284", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("285", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("286", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("287", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("288", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("289", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("304", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("305", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("310", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("312", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("313", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("318", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("319", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("320", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("321", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("322", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("332", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("334", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("335", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("336", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("337", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("338", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("339", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("340", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("341", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("342", NETAPP_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("136", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("143", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("157", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("164", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("185", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("186", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("187", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("188", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("202", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("203", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("215", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("216", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("217", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("218", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("219", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("220", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("252", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("253", DELL_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("138", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("158", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("161", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("171", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("190", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("201", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("224", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("225", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("231", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("248", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("249", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("251", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("306", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("311", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("314", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("315", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("316", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("317", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("323", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("324", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("325", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("326", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("333", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("343", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("344", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("345", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("346", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("347", EOEM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("137", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("162", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("173", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("174", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("182", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("204", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("211", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("212", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("213", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("222", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("223", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("232", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("233", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("267", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("268", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("307", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("328", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("329", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("330", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("331", IBM_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("149", ORACLE_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("166", ORACLE_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("167", ORACLE_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("191", ORACLE_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("196", SYMANTEC_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("238", SYMANTEC_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("150", SGI_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("134", TERADATA_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("135", TERADATA_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("200", TERADATA_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("221", TERADATA_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("254", TERADATA_OEM_ID);
        SMID_TO_OEM_ID_MAP.put("327", TERADATA_OEM_ID);
    }

    /*-----------------------VARIABLES-------------------------- */
    private String m_ASUPMsgChecksum = NULL;
    /**
     * The event type drives both the subject text and the core-dump test in generateASUPMsgHeader,
     * and setCollectionTypeXHeader can overwrite it after construction.
     */
    private String m_ASUPMsgEventType = NULL;
    private String m_ASUPMsgSequenceNumber = NULL;
    private String m_ASUPMsgSeverityLevel = NULL;
    /**
     * Both timestamps use -1 as their unset value; getASUPBundleCollectionTimeStamp treats any
     * other alert value as present, and the value is used in preference to the collection time.
     */
    private long m_ASUPMsgCollectionTimeStamp = -1L;
    private long m_AlertGeneratedTimeStamp = -1L;
    private String m_XHeaderFilePath = NULL;
    /**
     * Only assigned inside generateASUPMsgHeader when saving is on, so getASUPMsgHeaderFile
     * returns null until a save has been attempted.
     */
    private File m_XHeaderFile;
    private String m_ChassisSerialNumber = NULL;
    /**
     * Zero means no tag, and getASUPCoreFileName then prints the NOT_AVAILABLE text instead of
     * building a file name.
     */
    private int m_CoredumpTag = 0;
    private String m_ControllerHostName = NULL;
    private String m_ControllerModelName = NULL;
    private String m_StorageArrayName = NULL;
    private boolean m_IsASUPContentTruncated = false;
    /**
     * Checked through shouldSaveToFile at the end of generateASUPMsgHeader; while it is false, no
     * file is touched and m_XHeaderFile keeps its previous value.
     */
    private boolean m_SaveXHeaderToFile = false;
    private String m_FWVersion = NULL;
    private boolean m_TestConnectionXHeader = false;
    private boolean m_ASUPRetryOperation;
    /**
     * Starts as the shared NULL instance, which tells getASUPProxyAgentID to fetch the ID from the
     * runtime config on first use and cache it here.
     */
    private String m_ProxyAgentId = NULL;
    /**
     * Lookup key for SMID_TO_OEM_ID_MAP; the default "null" text is not a key there, so an unset
     * submodel yields the fallback OEM ID.
     */
    private String m_BoardSubmodelId = NULL;
    /**
     * Stays null when the three-argument constructor is used, and each line builder that reads it
     * checks for null first, except the POLL and TRIGGER_QUERY branch, which relies on an assert.
     */
    private ASUPTask m_ASUPTask = null;
    /**
     * Defaults to STANDARD, so instances built with the three-argument constructor never reach the
     * POLL or TRIGGER_QUERY branch that dereferences m_ASUPTask.
     */
    private ASUPMsgHeaderType m_MsgHeaderType = ASUPMsgHeaderType.STANDARD;
    

    /*-----------------------CONSTRUCTORS-------------------------- */
    public ASUPMsgHeaderGeneratorImpl(String eventType, String severityLevel, String filePath, ASUPMsgHeaderType type,
	    ASUPTask task)
    {
	// The assert only runs with assertions enabled; otherwise a null task fails with a
	// NullPointerException at the getDeviceNode call two lines below.
	assert (task != null); 
	m_ASUPTask = task;
	m_ASUPMsgEventType = eventType;
	m_ASUPMsgSeverityLevel = severityLevel;
	m_XHeaderFilePath = filePath;
	m_MsgHeaderType = type;
	// Serial number and firmware version are captured once here; later changes on the device node
	// are not seen unless the setters are called.
	m_ChassisSerialNumber = task.getDeviceNode().getSAData().getChassisSerialNumber();
	m_FWVersion = task.getDeviceNode().getFWVersion();
    }

    /**
     * Leaves the task null and the header type STANDARD, so the serial number, firmware version
     * and submodel must come through setters or they print as "null".
     */
    public ASUPMsgHeaderGeneratorImpl(String eventType, String severityLevel, String filePath)
    {
	m_ASUPMsgEventType = eventType;
	m_ASUPMsgSeverityLevel = severityLevel;
	m_XHeaderFilePath = filePath;
    }

    /*-----------------------PUBLIC METHODS-------------------------- */
    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#generateASUPMsgHeader()
     */
    @Override
    public String generateASUPMsgHeader()
    {
	// Lines are appended in a fixed order, each ending with the platform line separator, so the
	// file and string use CRLF or LF depending on the host.
	StringBuffer returnString = new StringBuffer();

        /* System ID */
        returnString.append(this.getSystemId() + NEWLINE);

        /* OS Version */
        returnString.append(this.getOSVersion() + NEWLINE);

        /* Customer ID - serial number */
        returnString.append(this.getSerialNumber() + NEWLINE);

                
        // The STANDARD lines run from the content marker through the AOD-initiated flag, and the
        // core-dump lines are appended only for LFT tasks or the core-dump event keyword.
        if (m_MsgHeaderType == ASUPMsgHeaderType.STANDARD)
        {
            /* X-Header */
            returnString.append(this.getASUPXheaderContent() + NEWLINE);
    
            /* Subject */
            returnString.append(this.getASUPXheaderSubject() + NEWLINE);
    
            /* Controller Host Name */
            returnString.append(this.getControllerHostName() + NEWLINE);
    
            /* Collection Timestamp */
            returnString.append(this.getASUPBundleCollectionTimeStamp() + NEWLINE);
    
            /* Sequence Number */
            returnString.append(this.getASUPBundleSequenceNumber() + NEWLINE);
    
            /* Model Name */
            returnString.append(this.getControllerModelName() + NEWLINE);
    
            /* checksum */
            returnString.append(this.getASUPBundleCheckSum() + NEWLINE);
    
            /* Truncated or not */
            returnString.append(this.getASUPMsgTruncated() + NEWLINE);
    
            /* Proxy Agent ID */
            returnString.append(this.getASUPProxyAgentID() + NEWLINE);
    
            /* Proxy Client ID */
            returnString.append(this.getASUPProxyClientID() + NEWLINE);
    
            /* ASUP OEM ID */
            returnString.append(this.getASUPOEMId() + NEWLINE);
    
            /* ASUP event re-transmission info */
            returnString.append(this.getASUPMsgRetransmit() + NEWLINE);
    
            /* ASUP message AOD initiated info */
            returnString.append(this.getASUPMsgAODInitiated() + NEWLINE);
    
            /* X-Header only for LFT or core dump events */
            if (m_ASUPTask != null && m_ASUPTask.isLFT() ||
        	m_ASUPMsgEventType.equalsIgnoreCase(Resource
        		.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_CORE_DUMP_CSB")))
            {
        	/* Core File Name */
        	returnString.append(this.getASUPCoreFileName() + NEWLINE);
    
        	/* Delivery type : large */
        	returnString.append(this.getASUPLarge() + NEWLINE);
    
        	/* Chunk size */
        	returnString.append(this.getASUPChunkSize() + NEWLINE);
    
        	/* Case number */
        	returnString.append(this.getASUPCaseNumber() + NEWLINE);
            }
        }
        // POLL and TRIGGER_QUERY share these five lines; this branch reads the device node
        // directly and so needs a non-null task.
        if (m_MsgHeaderType == ASUPMsgHeaderType.POLL || 
            	m_MsgHeaderType == ASUPMsgHeaderType.TRIGGER_QUERY)
        {
            // The interval is turned into a string before formatting because MessageFormat would
            // apply locale digit grouping to a raw int, for example writing 1500 as "1,500".
            int pollingRate = 0;
            assert (m_ASUPTask != null);
            pollingRate = m_ASUPTask.getDeviceNode().getPollingInterval();
            returnString.append(MessageFormat.format(Resource.getString("ASUP_X_HEADER_AOD_POLLING_RATE"), Integer
        	    .toString(pollingRate))
        	    + NEWLINE);
            
            // Any type reaching this point that is not POLL is TRIGGER_QUERY, so the ternary
            // covers both cases of the surrounding branch.
            String msgTypeString = (m_MsgHeaderType == ASUPMsgHeaderType.POLL) 
                    ? Resource.getString("ASUP_AOD_MESSAGE_TYPE_POLL")
                    : Resource.getString("ASUP_AOD_MESSAGE_TYPE_TRIGGER_QUERY");
            returnString.append(MessageFormat.format(Resource.getString("ASUP_X_HEADER_AOD_MESSAGE_TYPE"), 
                                                     msgTypeString) + NEWLINE);
            
            returnString.append(MessageFormat.format(Resource.getString("ASUP_X_HEADER_NODE_UUID"), 
                                                     m_ASUPTask.getDeviceNode().getWorldWideName()) + NEWLINE);
            returnString.append(getSequenceNumberString() + NEWLINE);
            returnString.append(getRemoteDiagEnabledString() + NEWLINE);
        }
        // Placed after the shared polling lines, so for TRIGGER_QUERY the trigger name is always
        // the last line of the block.
        if (m_MsgHeaderType == ASUPMsgHeaderType.TRIGGER_QUERY)
        {
            returnString.append(getTriggerName() + NEWLINE);
        }

        // The write happens after the whole string is built, so the file content is identical to
        // the returned string.
        if (shouldSaveToFile())
        {
            BufferedWriter out = null;
    
            try
            {
                // The File is assigned before the writer is opened, so even when opening fails,
                // getASUPMsgHeaderFile returns the path that was attempted.
                m_XHeaderFile = new File(m_XHeaderFilePath);
                // FileWriter truncates any existing file at this path, so repeated calls overwrite
                // rather than append.
                out = new BufferedWriter(new FileWriter(m_XHeaderFile));
                out.write(returnString.toString());
            }
            catch (IOException exception)
            {
                // A write failure is only logged; the method still returns the full header string,
                // so callers cannot tell from the return value whether the file exists.
                Trace.getComponent(111).println(Level.WARNING,
        	    "File IO exception: Failed to write X-Header data file.");
                Trace.getComponent(111).printStackTrace(Level.WARNING, exception);
            }
            finally
            {
                // Closing in finally flushes the BufferedWriter even after a failed write; without
                // the close, buffered text would never reach the file.
                try
                {
                    if (out != null)
                    {
                        out.close();
                    }
                }
                catch (IOException exception)
                {
                    Trace.getComponent(111).println(Level.WARNING,
        		    "IOException: Unable to close the BufferedWriter");
                }
            }
        }
	
	// Returned whether or not saving was on or the file write succeeded.
	return returnString.toString();
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#getASUPMsgHeaderFile()
     */
    @Override
    public File getASUPMsgHeaderFile()
    {
	// Null until generateASUPMsgHeader has run with saving on.
	return m_XHeaderFile;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setASUPBundleCheckSum(java.lang.String)
     */
    @Override
    public void setASUPBundleCheckSum(String checkSum)
    {
	m_ASUPMsgChecksum = checkSum;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setASUPBundleTruncated(boolean)
     */
    @Override
    public void setASUPBundleTruncated(boolean isTruncated)
    {
	m_IsASUPContentTruncated = isTruncated;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setASUPBundleSequenceNumber(java.lang.String)
     */
    @Override
    public void setASUPBundleSequenceNumber(String sequenceNumber)
    {
	m_ASUPMsgSequenceNumber = sequenceNumber;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setChassisSerialNumber(java.lang.String)
     */
    @Override
    public void setChassisSerialNumber(String chassisSerialNumber)
    {
	m_ChassisSerialNumber = chassisSerialNumber;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setCoredumpTag(int)
     */
    @Override
    public void setCoredumpTag(int coredumpTag)
    {
	m_CoredumpTag = coredumpTag;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setControllerModelName(java.lang.String)
     */
    @Override
    public void setControllerModelName(String modelName)
    {
	m_ControllerModelName = modelName;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setControllerHostName(java.lang.String)
     */
    @Override
    public void setControllerHostName(String hostName)
    {
	m_ControllerHostName = hostName;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setStorageArrayName(java.lang.String)
     */
    @Override
    public void setStorageArrayName(String storageArrayName)
    {
	m_StorageArrayName = storageArrayName;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#shouldSaveToFile()
     */
    @Override
    public boolean shouldSaveToFile()
    {
	return m_SaveXHeaderToFile;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setSaveToFile(boolean)
     */
    @Override
    public void setSaveToFile(boolean saveToFile)
    {
	m_SaveXHeaderToFile = saveToFile;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setASUPMsgGeneratedTimeStamp(long)
     */
    @Override
    public void setASUPMsgGeneratedTimeStamp(long timeStamp)
    {
	m_ASUPMsgCollectionTimeStamp = timeStamp;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#
     * setAlertGeneratedTimeStamp(long)
     */
    @Override
    public void setAlertGeneratedTimeStamp(long timeStamp)
    {
	m_AlertGeneratedTimeStamp = timeStamp;
    }

    /**
     * Replaces the firmware version taken from the device node in the five-argument constructor;
     * getOSVersion reads it on the next header generation.
     */
    @Override
    public void setCFWVersionNumber(String cfwVersion)
    {
	m_FWVersion = cfwVersion;
    }

    /**
     * The OS version line is built from VersionStamp and the firmware version, so this value is
     * discarded.
     */
    @Override
    public void setOSVersionNumber(String osVersion)
    {
        // no-op
    }

    /**
     * Overwrites the event type, which also changes the subject text and whether the core-dump
     * lines are added.
     */
    @Override
    public void setCollectionTypeXHeader(String subsetId)
    {
	m_ASUPMsgEventType = subsetId;
    }

    /**
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#updateXHeaderFilePath(java.lang.String)
     */
    @Override
    public void updateXHeaderFilePath(String fileName)
    {
	// Takes effect only for the next save; a File already in m_XHeaderFile keeps pointing to the
	// earlier path until generateASUPMsgHeader runs again.
	m_XHeaderFilePath = fileName;
    }

    /**
     *  @see zaltevo.shared.ASUPMsgHeaderGenerator#setTestConnectionXHeader(boolean)
     */
    @Override
    public void setTestConnectionXHeader(boolean testConnectionXHeader)
    {
        // Stored and returned only; header generation in this class does not read this flag or the
        // retry flag below.
        m_TestConnectionXHeader = testConnectionXHeader;
    }

    /**
     *  @see zaltevo.shared.ASUPMsgHeaderGenerator#isTestConnectionXHeader()
     */
    @Override
    public boolean isTestConnectionXHeader()
    {
        return m_TestConnectionXHeader;
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setASUPRetryOperation(boolean)
     */
    @Override
    public void setASUPRetryOperation(boolean isASUPRetryOperation)
    {
        m_ASUPRetryOperation = isASUPRetryOperation;
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#isASUPRetryOperation()
     */
    @Override
    public boolean isASUPRetryOperation()
    {
        return m_ASUPRetryOperation;
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setASUPProxyAgentID(java.lang.String)
     */
    @Override
    public void setASUPProxyAgentID(String agentId)
    {
        // Any value set here, even the text "null", stops getASUPProxyAgentID from querying the
        // runtime config, because that check compares against the NULL instance.
        m_ProxyAgentId = agentId;
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#setBoardSubmodelId(java.lang.String)
     */
    @Override
    public void setBoardSubmodelId(String boardSubmodelID)
    {
        m_BoardSubmodelId = boardSubmodelID;
    }

    /* (non-Javadoc)
     * @see zaltevo.shared.ASUPMsgHeaderGenerator#getBoardSubmodelId()
     */
    @Override
    public String getBoardSubmodelId()
    {
        // Returns the "null" text until set, and getASUPOEMId uses this value as its map key.
        return m_BoardSubmodelId;
    }

    /*-----------------------PRIVATE METHODS-------------------------- */
    /**
     * Method that generates X-Chunk-Size value for the X-HEADER file.
     */
    private String getASUPChunkSize()
    {
	/* Get the chunk size */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CHUNK_SIZE_ENTRY"), Integer
		.toString(ASUPTask.getLFTChunkSize()));
    }

    /**
     * Method that generates X-Large value for the X-HEADER file.
     */
    private String getASUPLarge()
    {
	/* Get the large value - always true */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_LARGE_ENTRY"), TRUE);
    }

    /**
     * Method that generates X-Core-Filename value for the X-HEADER file.
     */
    private String getASUPCoreFileName()
    {
	/* Generate core file name : serialNumber_tagNumber */
	if ((m_ChassisSerialNumber != null) && (m_CoredumpTag != 0))
	{
	    // Joins serial number and tag with an underscore, so serial "SN1" with tag 7 yields
	    // "SN1_7"; the tag is converted with Integer.toString, so no digit grouping applies.
	    return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CORE_FILENAME_ENTRY"), m_ChassisSerialNumber
		    .concat(UNDERSCORE.concat(Integer.toString(m_CoredumpTag))));
	}
	else
	{
	    // Used when the serial number is a null reference or the tag is 0; the default "null" text
	    // passes the null check, so an unset serial with a non-zero tag yields "null_7".
	    return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CORE_FILENAME_ENTRY"),
		    Resource.getString("NOT_AVAILABLE"));

	}
    }

    /**
     * Method that generates Case-No value for the X-HEADER file.
     */
    private String getASUPCaseNumber()
    {
	/* Get the case number */
	if (m_ASUPTask != null)
	    return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CASE_NUM_ENTRY"), m_ASUPTask
		    .getInvokeCoreCaseNumber());
	else
	    return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CASE_NUM_ENTRY"), Resource
		    .getString("NOT_AVAILABLE"));
    }

    /**
     * Method that generates the checksum value for the X-HEADER file.
     */
    private String getASUPBundleCheckSum()
    {
	/* Create the check-sum key/val pair */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CONF_CHECKSUM_KEY"), m_ASUPMsgChecksum);
    }

    /**
     * Method that generates the collection time stamp value for the X-HEADER file.
     */
    private String getASUPBundleCollectionTimeStamp()
    {
	/* Create a time stamp */
        Date timeStamp;
	/* If this an alert, alertTimeStamp is specified (in seconds),
	 * so use it for X-Header's X-CSB-Generated-On tag.
	 * */
	if (m_AlertGeneratedTimeStamp != -1L)
	{
	    // Alert times are stored in seconds, so 120 becomes Date(120000); because the field is a
	    // long, the multiplication does not overflow int.
	    timeStamp = new Date(m_AlertGeneratedTimeStamp * MILLISECOND_MULTIPLIER);
	}
	/* Else use the ASUP message collection time stamp */
	else
	{
	    // Collection time is already in milliseconds; if neither timestamp was set, this builds a
	    // Date from -1.
	    timeStamp = new Date(m_ASUPMsgCollectionTimeStamp);
	}
	// Date.toString renders in the JVM default time zone, so the same instant prints differently
	// on hosts set to different zones.
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CSB_GENERATED_ON_KEY"), timeStamp.toString());
    }

    /**
     * Method that gets the sequence number associated.
     */
    private String getASUPBundleSequenceNumber()
    {
	/* Get the sequence number of the ASUP Bundle */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_SEQUENCE_NUM_KEY"), m_ASUPMsgSequenceNumber);
    }

    /**
     * Method that returns whether the ASUP content was truncated.
     */
    private String getASUPMsgTruncated()
    {
	// Maps the boolean to the TRUE or FALSE text constants, so the header always carries the
	// literal "true" or "false".
	String isASUPContentTruncated = FALSE;
	if (m_IsASUPContentTruncated == true)
	{
	    isASUPContentTruncated = TRUE;
	}
	return MessageFormat
		.format(Resource.getString("ASUP_X_HEADER_CONTENT_TRUNCATED_KEY"), isASUPContentTruncated);
    }

    /*
     * Method that gets the proxy agent id, fetching it from the runtime config if not set.
     */
    private String getASUPProxyAgentID()
    {
	// Get the Agent ID
	if (m_ProxyAgentId == NULL)
	{
            // Only runs while the field still holds the shared NULL instance, and a successful
            // result is cached so the runtime config is queried once per instance.
            try
            {
                m_ProxyAgentId = ASUPRuntimeConfigManager.getInstance().getAgentId();
            }
            catch (IOException e)
            {
               // On failure the field keeps the NULL instance, so the line prints "null" and the
               // next generation tries the lookup again.
               Trace.getComponent(111).println(Level.WARNING, "IOException: Unable to get agent ID from ASUP run time config manager.");
            }
	}
	/* create an agent id key/val and return */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CONTENT_AGENTID_KEY"), m_ProxyAgentId);
    }

    /**
     * Method that creates a client id for the http header
     */
    private String getASUPProxyClientID()
    {
	// Resolved on every call rather than cached, so a change of local host name shows up in the
	// next header.
	String proxyClientID = null;
	try
	{
	    proxyClientID = InetAddress.getLocalHost().getHostName();
	}
	catch (UnknownHostException e)
	{
	    // On failure proxyClientID stays a null reference, and MessageFormat prints it as the text
	    // "null".
	    Trace.getComponent(111).println(Level.WARNING,
		"UnknownHostException: Unable to collect host name for local IP");
	}
	/* create a client id and return */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CONTENT_CLIENTID_KEY"), proxyClientID);
    }

    /**
     * Returns the X-header content
     */
    private String getASUPXheaderContent()
    {
	/* Create the X-header content key/val pair */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_CONTENT_KEY"), Resource
		.getString("ASUP_X_HEADER_CONTENT_VALUE"));
    }

    /**
     * Returns the X-header subject info.
     */
    private String getASUPXheaderSubject()
    {
	/** Create subject line for ASUP X-HEADER */
	String alertDescription = "(";
	// Looks for the COMPONENT_TYPE resource text inside the event type; a null event type throws
	// here.
	int descriptionEndIndex = m_ASUPMsgEventType.indexOf(Resource.getString("COMPONENT_TYPE"));    
	// When the marker is missing, the whole event type goes in the parentheses; when it is found,
	// only the trimmed text before it is used, so "Fan failure " followed by the marker gives
	// "(Fan failure)".
	if (descriptionEndIndex < 0) {
	    /* We can't find the ComponentType string, so use the entire string */
	    alertDescription += m_ASUPMsgEventType;
	}
	else {
	    /* We found the ComponentType string, so use the string up to it */
	    alertDescription += m_ASUPMsgEventType.substring(0, descriptionEndIndex).trim();
	}
	alertDescription += ")";
	// The subject combines the array name, the parenthesised description and the severity, in that
	// argument order, and the result is then wrapped again in the subject key template.
	String subject = MessageFormat.format(Resource.getString("ASUP_XHEADER_SUBJECT"), m_StorageArrayName, alertDescription,
		m_ASUPMsgSeverityLevel);
	/* Return the X subject key/val string */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_SUBJECT_KEY"), subject);
    }

    /**
     * Returns the controller host name
     */
    private String getControllerHostName()
    {
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_HOSTNAME_KEY"), m_ControllerHostName);
    }

    /**
     * Method that generates X-Model-Name value for the X-HEADER file.
     */
    private String getControllerModelName()
    {
	/* Create model name key/val */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_MODEL_NAME_KEY"), m_ControllerModelName);
    }

    /**
     * Method that generates OSVersion value for the X-HEADER file. 
     */
    private String getOSVersion()
    {
	/* Generate the key for MSW version */
	String mswVersion = MessageFormat.format(Resource.getString("ASUP_X_HEADER_MSW_VERSION_TAG"), VersionStamp.getVersion());

	/* Generate the key for CFW version */
	String cfwVersion = MessageFormat.format(Resource.getString("ASUP_X_HEADER_CFW_VERSION_TAG"), 
                                                 getCFWVersionNumber());

	/* Create the OSVersion key/val pair */
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_OSVERSION_KEY"), mswVersion, cfwVersion);
    }

    /**
     * Helper function to get the CFW version 
     */
    private String getCFWVersionNumber()
    {
	// Holds the node firmware version or the value from setCFWVersionNumber, whichever was
	// assigned last, or the "null" text if neither was.
	return m_FWVersion;
    }

    /**
     * Returns the serial number associated
     */
    private String getSerialNumber()
    {
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_SERIAL_NUM_KEY"), m_ChassisSerialNumber);
    }
    
    /**
     * Method that generates System ID value for the X-HEADER file.
     */
    private String getSystemId()
    {
	// Uses the same chassis serial number as getSerialNumber, so both lines change together when
	// setChassisSerialNumber is called.
	return MessageFormat.format(Resource.getString("ASUP_X_HEADER_SYSTEMID_KEY"), m_ChassisSerialNumber);
    }

    /**
     * Returns ASUP OEM ID based on Board Submodel ID for the metadata.
     */
    private String getASUPOEMId()
    {
        // A submodel that is not in the map, including the default "null" text, returns null here
        // and takes the fallback below.
        String asupOEMId = SMID_TO_OEM_ID_MAP.get(getBoardSubmodelId());
        if(asupOEMId == null)
        {
            // The fallback is the OEM ID constant declared first, which is also the value for most
            // mapped submodels.
            asupOEMId = NETAPP_OEM_ID;
        }
        return MessageFormat.format(Resource.getString("ASUP_X_HEADER_ASUP_OEM_ID_KEY"), asupOEMId);
    }

    /**
     * Reports "false" when there is no task, so instances built with the three-argument
     * constructor always print "false" here.
     */
    private String getASUPMsgRetransmit()
    {
        String isASUPMsgRetransmit = FALSE;
        if (m_ASUPTask != null)
        {
            if (m_ASUPTask.getMessageRetransmit() == true)
            {
                isASUPMsgRetransmit = TRUE;
            }
        }
        return MessageFormat.format(Resource.getString("ASUP_X_HEADER_RETRANSMIT_KEY"), isASUPMsgRetransmit);
    }

    /**
     * Like the retransmit line, this defaults to "false" without a task and reads the flag from
     * the task on each generation.
     */
    private String getASUPMsgAODInitiated()
    {
        String isASUPMsgAODInitiated = FALSE;
        if (m_ASUPTask != null)
        {
            if (m_ASUPTask.getMessageAODInitiated() == true)
            {
                isASUPMsgAODInitiated = TRUE;
            }
        }
        return MessageFormat.format(Resource.getString("ASUP_X_HEADER_AOD_INITIATED_KEY"), isASUPMsgAODInitiated);
    }

    /**
     * Returns null when there is no task, and generateASUPMsgHeader then appends the text "null"
     * as the final line.
     */
    private String getTriggerName()
    {
        String triggerName = null;
        if (m_ASUPTask != null)
        {
            // Alert sources take their keywords from the task's alert event, the two schedules use
            // fixed resource names, and every other source prints "Unknown".
            switch (m_ASUPTask.getTaskSource())
            {
                case AUTO_SUPPORT_ALERT_EVENT:
                    triggerName = MessageFormat.format(Resource.getString("ASUP_X_HEADER_ASUP_TRIGGER_NAME"), 
                                                       ASUPUtilities.getEventKeywordsFromNodeAlertEvent(
                                                               m_ASUPTask.getAlertEvent()));
                    break;
                case AUTO_SUPPORT_DAILY_SCHEDULE:
                    triggerName = MessageFormat.format(Resource.getString("ASUP_X_HEADER_ASUP_TRIGGER_NAME"), 
                                                       Resource.getString("ASUP_AOD_TRIGGER_NAME_DAILY"));
                    break;
                case AUTO_SUPPORT_WEEKLY_SCHEDULE:
                    triggerName = MessageFormat.format(Resource.getString("ASUP_X_HEADER_ASUP_TRIGGER_NAME"), 
                                                       Resource.getString("ASUP_AOD_TRIGGER_NAME_WEEKLY"));
                    break;
                default:
                    triggerName = MessageFormat.format(Resource.getString("ASUP_X_HEADER_ASUP_TRIGGER_NAME"), "Unknown");
                    break;
            }
        }
        
        return triggerName;
    }

    /**
     * Reads the device node's sequence number, not the one set with setASUPBundleSequenceNumber,
     * which only the STANDARD lines use.
     */
    private String getSequenceNumberString()
    {
        long seqNum = 0;
        if (m_ASUPTask != null)
        {
            seqNum = m_ASUPTask.getDeviceNode().getSequenceNumber();
        }
        
        // Long.toString avoids MessageFormat's locale digit grouping, so a value such as 12345 is
        // written without separators.
        return MessageFormat.format(Resource.getString("ASUP_X_HEADER_LAST_SEQUENCE"), Long.toString(seqNum));
    }

    /**
     * Prints "false" without a task, and otherwise mirrors the task's remote diagnostics flag as
     * "true" or "false".
     */
    private String getRemoteDiagEnabledString()
    {
        String stateString = FALSE;
        if (m_ASUPTask != null)
        {
            if (m_ASUPTask.getRemoteDiagnosticsEnabled())
            {
                stateString = TRUE;
            }
        }
        
        return MessageFormat.format(Resource.getString("ASUP_X_HEADER_REMOTE_DIAG_ENABLED"), stateString);
    }
}
