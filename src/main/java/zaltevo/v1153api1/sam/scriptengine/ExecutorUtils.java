/*
 * Gives the script engine's command executors one shared toolkit over a storage array. It holds
 * three pieces of state that most methods need, so setWriter, setParser and setStorageArrayFacade
 * must run first: the output writer, the parser (for the current script line and last command),
 * and the facade with its cached StorageArrayInfo and controllers. Lookups turn script names, WWNs
 * and tray/drawer/slot tokens into array info objects. Candidate helpers ask the facade for
 * volume, disk pool and cache candidates and filter them by capacity, drive count and loss
 * protection. Schedule builders turn attributes into descriptors, and every error goes through
 * handleError, which prints and saves a report, and throws only when stop-on-error is set.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ConcatVolumeInfo;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.GhostVolumeInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.PowerSupplyInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.password.PasswordUtil;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.TimeZoneHashMap;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.sam.volume.RepositoryUtils;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.GenericExceptionHandler;
import zaltevo.v1153api1.symbol.AbstractVolRef;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisResultsReturned;
import zaltevo.v1153api1.symbol.ComponentType;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeExistingVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeMemberRefType;
import zaltevo.v1153api1.symbol.DailySchedule;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.OptionalParameter;
import zaltevo.v1153api1.symbol.OptionalTargetObject;
import zaltevo.v1153api1.symbol.PITRepositoryFullPolicy;
import zaltevo.v1153api1.symbol.PITViewAccessMode;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.Recurrence;
import zaltevo.v1153api1.symbol.RecurrenceType;
import zaltevo.v1153api1.symbol.RepositoryFullPolicy;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.ScheduleAction;
import zaltevo.v1153api1.symbol.ScheduleCalendar;
import zaltevo.v1153api1.symbol.ScheduleCreationDescriptor;
import zaltevo.v1153api1.symbol.ScheduleMethod;
import zaltevo.v1153api1.symbol.ScheduleUpdateDescriptor;
import zaltevo.v1153api1.symbol.ScheduleWeekly;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.TimeZoneDescription;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeCandidateRequest;
import zaltevo.v1153api1.symbol.VolumeGroupType;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;
import zaltevo.v1153api1.symbol.VolumeRef;
import zaltevo.v1153api1.symbol.VolumeUsage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Most lookups read m_SArrayInfo, the object graph as of the last setStorageArrayFacade or
 * refreshFacadeAndInfos call. A caller that has just changed the array must refresh before looking
 * up what it changed. The few lookups that call m_Facade.getStorageArrayInfo() directly are noted
 * where they occur.
 */
public class ExecutorUtils
{
    // Error texts for handling errors
    public final static String EXECUTORUTIL_ERROR_GETTING_CANDIDATES =
                    "ExecutorUtils Internal error - could not fetch volume candidates";
    public final static String EXECUTORUTIL_NO_RETURNED_CANDIDATES   =
                    "ExecutorUtils Internal error - no returned volume candidates";
    public final static String EXECUTORUTIL_NO_MATCHING_CANDIDATES   =
                    "ExecutorUtils Internal error - no volume candidates fit requirements";
    public final static String EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP =
                    "ExecutorUtils Internal error - no volume candidates fit requirements in specified group";
    public final static String EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID =
                    "ExecutorUtils Internal error - requested volume candidate not valid";
    public final static String EXECUTORUTIL_ERROR_GETTING_DISK_POOL_CANDIDATES =
                    "ExecutorUtils Internal error - could not fetch volume candidates - Disk Pool operation";
    public final static String EXECUTORUTIL_NO_DISK_POOL_CANDIDATES_RETURNED =
                    "ExecutorUtils Internal error - no returned volume candidates - Disk Pool operation";
    public final static String EXECUTORUTIL_NO_VOLUME_CANDIDATES_FOR_DISK_POOL =
                    "ExecutorUtils Internal error - no volume candidates for Disk Pool";

    /**
     * Public defaults for performance monitor sampling. They sit beside the mutable statics
     * m_PerformanceMonitorSampleInterval and m_PerformanceMonitorSampleIterations, which start at
     * 0 rather than at these values.
     */
    public static final int DEFAULT_SAMPLE_INTERVAL                  = 5000;
    public static final int DEFAULT_SAMPLE_ITERATIONS                = 1;
    public static final int MS_PER_SECOND                            = 1000;

    /**
     * These are fixed trace channels. The many Trace.println(15, ...) and Trace.println(79, ...)
     * calls below name the same component numbers directly instead of using these fields.
     */
    public static final TraceComponent  TRACE_ALL_ERRORS                               = Trace
                                                                                       .getComponent(79);
    public static final TraceComponent  TRACE_SCRIPT                                   = Trace
                                                                                       .getComponent(15);

    /**
     * These are the repository add strategies used by getConcatVolumeCandidate. AUTOMATIC_REPOS is
     * kept when no repository attribute appears, NEW_REPOS comes from attribute 126, and
     * EXISTING_REPOS from attribute 289.
     */
    public static final int             AUTOMATIC_REPOS                                = 0x00;
    public static final int             EXISTING_REPOS                                 = 0x01;
    public static final int             NEW_REPOS                                      = 0x02;

    /**
     * Keywords accepted in place of a PIT sequence number. getPitInfo and getPitSeqNumber compare
     * them case-insensitively, so NEWEST and Newest are also accepted.
     */
    public static final String NEWEST_PIT = "newest";
    public static final String OLDEST_PIT = "oldest";
    public static final String COLON = ":";

    /**
     * These are static and mutable, so a value written here is shared by every ExecutorUtils
     * instance in the JVM, not just the one that set it.
     */
    public static int                   m_PerformanceMonitorSampleInterval             = 0;
    public static int                   m_PerformanceMonitorSampleIterations           = 0;
    /**
     * Holds the bit set written by checkForScheduleValidity and read by getErrorCode. Because it
     * is static, getErrorCode reports the outcome of the most recent check by any instance.
     */
    private static int                  m_errorCode                                    = 0;

    // PIT Types
    public static final int             TYPE_PIT_VIEW                                  = 0;
    public static final int             TYPE_PIT_CGVIEW                                = 1;

    // Default PIT Repository Full Policy
    public static final int             DEFAULT_PIT_REPOSITORY_FULL_POLICY             = 2;

    /**
     * A one-shot skip request. While it is true, the next refreshFacadeAndInfos does not reload
     * and then clears it, so only one refresh is skipped per request.
     */
    private boolean                     m_NoRefreshNeeded                              = false;
    /**
     * Both services stay null unless setEmbeddedServices installs them. A null file service means
     * script file names are used as written. A null command service means interceptCommand always
     * returns false.
     */
    private ScriptEngineFileService     m_FileService                                  = null;
    private ScriptEngineCommandService  m_CommandService                               = null;
    /**
     * Every message, warning and error line is printed here. It is null until setWriter runs, so
     * handleError, handleWarning and the print helpers need setWriter first.
     */
    private PrintWriter                 m_Out                                          = null;
    /**
     * When true, handleError throws after printing and saving its report. When false, it reports
     * and returns, and the calling method goes on, usually returning null.
     */
    private boolean                     m_StopOnError                                  = false;

    private StorageArrayFacade          m_Facade                                       = null;
    private StorageArrayInfo            m_SArrayInfo                                   = null;
    private ControllerInfo[]            m_ControllerInfos                              = null;
    /**
     * Set by refreshFacadeAndInfos to the reload failure it throws, with the decoded return code
     * attached.
     */
    private ScriptException             m_ScriptException                              = null;
    /**
     * The most recent formatted message. Many methods overwrite it, so it only holds the last one
     * built.
     */
    private String                      m_ErrorString                                  = null;
    private ScriptParser                m_Parser                                       = null;

    /**
     * These are reusable argument arrays for MessageFormat.format. Each method fills the slots it
     * needs just before formatting, so a slot may still hold a value from an earlier message.
     * Every method sharing an array must set all of its slots.
     */
    private Object[]                    m_OneArgument                                  = new Object[1];
    private Object[]                    m_TwoArguments                                 = new Object[2];
    private Object[]                    m_ThreeArguments                               = new Object[3];
    private Object[]                    m_FourArguments                                = new Object[4];

    
    /**
     * Cache for isSimplicityManageable. It is null until the first call and then fixed for the
     * life of the instance, even if a different facade is set later.
     */
    private Boolean                     m_IsManageableBySimplicity                     = null;

    /**
     * One second short of a day (24 × 60 × 60 = 86400). Adding it to a date's midnight gives
     * 23:59:59 of that day, which makes an end date include the whole day.
     */
    private static final int            SECONDS_TILL_NEXT_MIDNIGHT                     = 86399;
    /**
     * The float literal 0.2f widened to double, which is why the digits run past 0.2.
     */
    static final double                 REPO_TO_BASE_VOL_RATIO                         = 0.20000000298023224;
    /**
     * Time constants used by checkForScheduleValidity and modifyScheduleDescriptor. 127 is binary
     * 1111111, seven set bits. It equals the daysOfWeek default that
     * createScheduleCreationDescriptor marks as "all".
     */
    private static int                  HOURS_IN_A_DAY                                 = 24;
    private static int                  MINUTES_IN_AN_HOUR                             = 60;
    private static int                  SECONDS_IN_A_MINUTE                            = 60;
    private static int                  SCHEDULED_ON_ALL_DAYS                          = 127;

    /**
     * Package-private with no arguments. Dependencies arrive later through the setters, and most
     * methods are unusable until the writer, parser and facade are set.
     */
    ExecutorUtils()
    {
    } /* ExecutorUtils() */

    /**
     * Linear scan that stops at the first attribute of the wanted type. An empty vector gives
     * false. The result matches getAttributeFromList(vAttributes, type) != null, with an extra
     * info trace on a hit.
     */
    public boolean isArgumentAvailable(Vector<Attribute> vAttributes, int type) 
    {
        boolean bRetValue = false;

        for (Attribute attr : vAttributes) 
        {
            if (attr.getAttributeType() == type)
            {
                Trace.getComponent(15).println(Level.INFO,
                        MessageFormat.format("ExecutorUtils-isArgumentAvailable: True, {0}", Integer.toString(type)),
                        new Object[0]);
                bRetValue = true;
                break;
            }

        }

        return bRetValue;
    }
    
    
    /**
     * Replaces the output target. The old PrintWriter is dropped without being closed. The new one
     * autoflushes on println, so each message reaches the writer as soon as it is printed.
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        m_Out = new PrintWriter(writer, true);
    } /* setWriter() */
    
    /**
     * Derives the answer once from the array's management type and caches it. Type 1 gives false,
     * types 2 and 3 give true, and any other type gives false with a warning trace. It reads
     * m_SArrayInfo, so setStorageArrayFacade must have run.
     */
    public boolean isSimplicityManageable()
    {
    	   if (m_IsManageableBySimplicity == null)
    	    {
    	    	// Presetting false means an unknown type falls through as false. It also means the
    	    	// null check at the top never repeats the work, even for unknown types.
    	    	m_IsManageableBySimplicity = new Boolean(false);
            	int managementAppType = m_SArrayInfo.getManagementType();
            	
            	Trace.println(15, Level.INFO, "ScriptEngine, check if manageable by Simplicity (Appaloosa), mgmt type: {0}" ,
            	                new Object[]{Integer.valueOf(managementAppType)});
            	
                if (managementAppType == 1)
                {
                	 m_IsManageableBySimplicity = false;
                }
                else if (managementAppType == 2 || managementAppType == 3)
                {
                	m_IsManageableBySimplicity = true;
                }

                else
                {
                	   Trace.println(15, Level.WARNING, "Unknown management application type");

                }
            }
    	   return m_IsManageableBySimplicity; 
    }

    /**
     * Takes the info snapshot from the facade at once. If the facade has no info, m_SArrayInfo
     * becomes null and m_ControllerInfos keeps its previous value, which is null before the first
     * successful call.
     */
    void setStorageArrayFacade(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
        if (m_SArrayInfo != null)
            m_ControllerInfos = m_SArrayInfo.getControllerInfos();
    } /* setStorageArrayFacade() */

    /**
     * The parser supplies the current line number and last command text for every error and
     * message built here, so it must be set before any error path can run.
     */
    void setParser(ScriptParser parser)
    {
        m_Parser = parser;
    } /* setParser() */

    /**
     * Installs the services of an embedded script engine: client files and client
     * commands. A script engine without them (the CLI, the script window) works on
     * local files and runs every command itself.
     */
    void setEmbeddedServices(ScriptEngineFileService fileService, ScriptEngineCommandService commandService)
    {
        // Either service may be null. isCliEmbedded looks only at the file service, and
        // interceptCommand looks only at the command service.
        m_FileService = fileService;
        m_CommandService = commandService;
    }

    /** @return true when the engine runs embedded for a remote client */
    boolean isCliEmbedded()
    {
        // Embedded mode is judged by the file service alone, whether or not a command service was
        // installed.
        return m_FileService != null;
    }

    /** The local file to write for an output file named in the script. */
    String translateOutputFile(String file, ScriptEngineFileService.OutputFileType type) throws ScriptException
    {
        // When not embedded, the script's name is returned unchanged and the file is written where
        // the script says. When embedded, the service maps the name and may throw ScriptException.
        return m_FileService == null ? file : m_FileService.createDatadirOutputFile(file, type);
    }

    /** The local file to write under the data directory for a client file. */
    String createDatadirOutputFile(String file, ScriptEngineFileService.OutputFileType type) throws ScriptException
    {
        // An alias for translateOutputFile, with the same arguments, result and exceptions.
        return translateOutputFile(file, type);
    }

    /** The local file to read for an input file named in the script. */
    String translateInputFile(String file) throws ScriptException
    {
        // When not embedded, the name comes back unchanged. Otherwise the file service decides the
        // local path and may throw.
        return m_FileService == null ? file : m_FileService.translateInputFile(file);
    }

    /**
     * Translates a list of input file names.
     * @return the local names, or null when one could not be had (the error is handled)
     */
    List<String> translateInputFiles(Vector files) throws ScriptException
    {
        // Names are translated in order. The first one that fails stops the loop. handleError
        // reports it and throws if stop-on-error is set; otherwise null is returned, never a
        // partial list. Each element goes through toString, so the vector may hold any objects.
        List<String> result = new ArrayList<String>();
        try
        {
            for (Object file : files)
            {
                result.add(translateInputFile(file.toString()));
            }
        }
        catch (ScriptException se)
        {
            handleError(2, se.getMessage(), null);
            return null;
        }
        return result;
    }

    /**
     * Offers a command to the client of an embedded engine.
     * @param nameValuePairs the command's arguments, name then value
     * @return true when the client takes the command over
     */
    boolean interceptCommand(ScriptEngineCommandService.Command command, Object... nameValuePairs) throws ScriptException
    {
        // Without a command service nothing is intercepted, so the caller runs the command
        // locally.
        if (m_CommandService == null)
        {
            return false;
        }
        Map<String, Object> arguments = new LinkedHashMap<String, Object>();
        // Arguments are read two at a time as name, value. With an odd count, the last name has no
        // value and is dropped: ("a", 1, "b") gives {a=1}. Names pass through String.valueOf, so a
        // null name becomes the key "null". LinkedHashMap keeps the argument order, and a repeated
        // name keeps its first position but its last value.
        for (int i = 0; i + 1 < nameValuePairs.length; i += 2)
        {
            arguments.put(String.valueOf(nameValuePairs[i]), nameValuePairs[i + 1]);
        }
        return m_CommandService.interceptCommand(command, arguments);
    }

    /** The time zone of the host the script comes from. */
    TimeZone getHostTimeZone()
    {
        // Returns the JVM default zone. createScheduleCreationDescriptor and
        // modifyScheduleDescriptor use the same default directly for their timezone.
        return TimeZone.getDefault();
    }

    /** The time of the host the script comes from, in milliseconds. */
    long getHostTimestamp()
    {
        // Milliseconds since the epoch, taken from the JVM clock.
        return System.currentTimeMillis();
    }

    /** @return the first attribute of the given type in the list, or null */
    Attribute getAttributeFromList(Vector<Attribute> attributes, int type)
    {
        // The first match wins. Later attributes of the same type are never looked at.
        for (Attribute attribute : attributes)
        {
            if (attribute.getAttributeType() == type)
            {
                return attribute;
            }
        }
        return null;
    }

    /**
     * The components the array reports as failed.
     * @return the failures, or null when they could not be read (the error is handled)
     */
    FailureTypeEntry[] getFailures() throws ScriptException
    {
        // The facade call is the only thing that can fail here. Any
        // ManagementOperationFailedException is turned into a reported error.
        try
        {
            return m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException moex)
        {
            // The message carries the current script line. handleError prints it with the decoded
            // return code, saves a report, and throws if stop-on-error is set; otherwise null
            // comes back and callers must check for it.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            handleError(2, MessageFormat.format(Resource.getString("SE_ERROR_GETTING_FAILURES"), m_OneArgument), moex);
            return null;
        }
    }

    /** @return true when weak passwords are warned about and data retention is off */
    static boolean isWeakPasswordAndNonDataRetention()
    {
        // Static delegation: the policy decision lives in PasswordUtil, so no facade or parser is
        // needed.
        return PasswordUtil.isWeakPasswordAndNonDataRetention();
    }

    /**
     * Checks the monitor password against the array.
     * @throws ScriptException of type 3 when the array rejects it
     */
    void validateMonitorPassword(String password) throws ScriptException
    {
        int status;
        try
        {
            // Any exception from the status query becomes a type 2 ScriptException after its stack
            // trace goes to the error trace. The original exception is not attached.
            status = m_Facade.checkMonitorPasswordStatus(password);
        }
        catch (Exception ex)
        {
            TRACE_ALL_ERRORS.printStackTrace(Level.WARNING, ex);
            throw new ScriptException(2, Resource.getString("SE_ERROR_VALIDATING_MONITOR_PASSWORD"));
        }
        // Status 3 is the only status rejected here. Every other value returns silently, which
        // counts as accepted.
        if (status == 3)
        {
            throw new ScriptException(3, Resource.getString("SE_ERROR_INVALID_MONITOR_PASSWORD"));
        }
    }

    /** The location of a drive for a report header: tray, drawer (when there is one) and slot. */
    static String getDriveLocationHeader(DriveInfo driveInfo)
    {
        // The tray id comes from the drive's location. A drawer location of 0 or more selects the
        // three-part tray, drawer, slot message; a negative one selects the two-part tray, slot
        // form. For example, tray 1, drawer 2, slot 5 fills the drawer message with "1", "2", "5".
        int tray = driveInfo.getLocationInfo().getTrayInfo().getTrayId();
        if (driveInfo.getDrawerLocation() >= 0)
        {
            return MessageFormat.format(Resource.getString("SE_DRIVE_LOCATION_TRAY_DRAWER_SLOT"),
                    Integer.toString(tray), Integer.toString(driveInfo.getDrawerLocation()), driveInfo.getPositionName());
        }
        return MessageFormat.format(Resource.getString("SE_DRIVE_LOCATION_TRAY_SLOT"),
                Integer.toString(tray), driveInfo.getPositionName());
    }

    /**
     * Called before a command whose changes need no reload. refreshFacadeAndInfos consumes the
     * flag and clears it.
     */
    void setNoRefreshNeeded(boolean flag)
    {
        m_NoRefreshNeeded = flag;
    } /* setNoRefreshNeeded() */

    /**
     * Reports only the skip flag. refreshFacadeAndInfos also skips a locked-down facade, which
     * this method does not consider.
     */
    boolean isFacadeRefreshNeeded()
    {
        return (!m_NoRefreshNeeded);
    } /* isFacadeRefreshNeeded() */

    boolean isStopOnErrorSet()
    {
        return m_StopOnError;
    } /* isStopOnErrorSet() */

    void setStopOnError(boolean state)
    {
        m_StopOnError = state;
    } /* setStopOnError() */

    /**
     * Builds the "invalid size" message listing the sizes the array supports, in KB (bytes ÷ 1024,
     * integer division). For example, {16384, 32768, 65536} gives "16", comma, "32", the "and"
     * text, "64". A single size uses the singular message. Type CACHE_BLOCK_SIZE lists cache block
     * sizes; any other type lists segment sizes.
     */
    String getSupportedSizeErrorString(int type)
    {
        String retString = null;
        int[] sizes = null;
        String sizeString1 = "";
        String sizeString2 = "";

        // Type 3 is the cache block size; anything else is a segment size
        if (type == Attribute.CACHE_BLOCK_SIZE)
        {
            sizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
        }
        else
        {
            sizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
        }


        // Slot 0 is the script line and slot 1 is the joined size list. The same two slots feed
        // all four message keys below.
        m_TwoArguments[0] = new Integer(m_Parser.getLine());

        // The else branch reads sizes[0], so the feature parameters are expected to report at
        // least one size.
        if (sizes.length > 1)
        {
            for (int i = 0; i < sizes.length; i++)
            {
                Trace.println(15, Level.INFO, "Valid supported size - {0}.", new Object[]{new Integer(sizes[i])});
                sizeString1 = sizeString1 + Integer.toString(sizes[i] / 1024);
                // The "and" text follows the second-to-last size and a comma follows every earlier
                // one; nothing follows the last. With exactly two sizes only "and" is used: "16
                // and 32".
                if (i == (sizes.length - 2))
                {
                    sizeString1 = sizeString1 + Resource.getString("SE_SET_SARRAY_AND");
                }
                else if (i != (sizes.length - 1))
                {
                    sizeString1 = sizeString1 + Resource.getString("SE_SET_SARRAY_COMMA");
                }
            }

            m_TwoArguments[1] = sizeString1;

            if (type == Attribute.CACHE_BLOCK_SIZE)
            {
                retString = MessageFormat.format(Resource
                                .getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_ARE"), m_TwoArguments);
            }
            else
            {
                retString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_ARE"),
                                m_TwoArguments);
            }
        }
        else
        {
            Trace.println(15, Level.INFO, "Valid supported size - {0}.", new Object[]{new Integer(sizes[0])});
            // sizeString2 was initialised empty, so the text is just the single size in KB, for
            // example 65536 becomes "64".
            sizeString1 = sizeString2 + Integer.toString(sizes[0] / 1024);

            m_TwoArguments[1] = sizeString1;

            if (type == Attribute.CACHE_BLOCK_SIZE)
            {
                retString = MessageFormat
                                .format(Resource.getString("SE_SET_SARRAY_INVALID_CACHE_BLOCK_SIZE_IS"),
                                                m_TwoArguments);
            }
            else
            {
                retString = MessageFormat.format(Resource.getString("SE_SET_SARRAY_INVALID_SEGMENT_SIZE_IS"),
                                m_TwoArguments);
            }
        }


        return retString;
    } /* getSupportedSizeErrorString() */

    /**
     * The script gives KB and the array lists bytes, so the value is multiplied by 1024 before
     * comparing. For example, 64 becomes 65536 and is returned as 65536 (bytes) if listed,
     * otherwise null. The multiplication is int arithmetic, so inputs above 2097151 wrap before
     * the comparison.
     */
    Integer getSupportedSize(int size, int type)
    {
        int[] sizes = null;
        Integer supportedSize = null;

        Trace.println(15, Level.INFO, "Valid supported size called with type {0}.", new Object[]{new Integer(type)});


        if (type == Attribute.CACHE_BLOCK_SIZE)
        {
            sizes = m_SArrayInfo.getFeatureParameters().getCacheBlockSizes();
        }
        else
        {
            sizes = m_SArrayInfo.getFeatureParameters().getSupportedSegSizes();
        }


        size *= 1024;

        for (int i = 0; i < sizes.length; i++)
        {
            if (size == sizes[i])
            {
                supportedSize = new Integer(size);
                break;
            }
        }


        return supportedSize;
    } /* getSupportedSize() */

    /**
     * Central error reporter. It prints the message; with an exception it also prints the decoded
     * JAL return code, then the script line and last command. With an exception the report is
     * saved from it. Without one, a ScriptException carrying the line is built and saved together
     * with the last command. It returns normally unless stop-on-error is set.
     */
    public void handleError(int type, String message, ManagementOperationFailedException ex) throws ScriptException
    {
        String errorCodeString = null;
        ScriptException scriptException = null;

        // First display error message
        m_Out.println(message);

        if (ex != null)
        {
            // An invalid-drive return code gets a drive-specific explanation for two operation
            // numbers: 507 is paired with the secure-erase text and 235 with the
            // volume-group-creation text. Every other failure gets the generic text for its JAL
            // return code.
            if (ex.getSymbolReturnCodeValue() == ReturnCode.RETCODE_INVALID_DRIVE
                            && ex.getSYMbolOperation() == 507)
                errorCodeString = JALUtil.getErrorString(ex.getJALReturnCode(), Resource
                                .getString("SE_ERROR_SECURE_ERASE_DRIVEFAILURE"));
            else if (ex.getSymbolReturnCodeValue() == ReturnCode.RETCODE_INVALID_DRIVE
                            && ex.getSYMbolOperation() == 235)
                errorCodeString = JALUtil.getErrorString(ex.getJALReturnCode(), Resource
                                .getString("SE_ERROR_CREATING_VOLUME_GROUP_DRIVEFAILURE"));
            else
                errorCodeString = JALUtil.getErrorString(ex.getJALReturnCode());
            m_Out.println(errorCodeString);
        }

        // Printed on every path, with or without an exception, so each error shows the line and
        // command where it happened.
        displayLine();

        if (ex != null)
        {
            ExceptionHandler.saveReport(ex);
        }
        else
        {
            scriptException = new ScriptException(type, message);
            scriptException.setLine(m_Parser.getLine());

            ExceptionHandler.saveReport(GenericExceptionHandler.DEFAULT_FILE, scriptException, message, m_Parser
                            .getLastCommand());
        }


        // Only here does handleError throw. Callers that go on after it must expect that, with
        // stop-on-error off, control comes back to them.
        if (m_StopOnError)
        {
            // The exception built for the report is reused when there is one. With a
            // ManagementOperationFailedException, it is built here and given the decoded code
            // string, which the saved report did not carry.
            if (scriptException == null)
            {
                scriptException = new ScriptException(type, message);
                scriptException.setLine(m_Parser.getLine());
            }
            if (ex != null)
            {
                scriptException.setErrorCodeString(errorCodeString);
            }
            throw scriptException;
        }

    } /* handleError() */

    /**
     * Prints only. There is no report, no line number and no throw, whatever the stop-on-error
     * setting.
     */
    void handleWarning(String message)
    {
        m_Out.println(message);
    } /* handleWarning() */

    /**
     * Prints the current line number and the last command text. Each is followed by a blank line,
     * because println adds a line break after the explicit "\n".
     */
    private void displayLine()
    {
        m_OneArgument[0] = new Integer(m_Parser.getLine());
        m_Out.println(MessageFormat.format(Resource.getString("SE_LAST_COMMAND_TEXT"), m_OneArgument)
                        + "\n");
        m_Out.println(m_Parser.getLastCommand() + "\n");
    } /* displayLine() */

    /**
     * Reloads the facade's object graph and then re-reads the cached info and controllers. The
     * reload runs on the argument while the snapshot comes from m_Facade, so the two are expected
     * to be the same facade. Every failure throws a type 6 ScriptException regardless of
     * stop-on-error, and no report is saved.
     */
    void refreshFacadeAndInfos(StorageArrayFacade facade) throws ScriptException
    {
        String errorString = null;
        Vector<String[]> data = null;

        // Hints the scheduler to let other runnable threads go before the reload starts.
        Thread.yield();

        // A locked-down facade or a pending skip request leaves the cached info as it was. Both
        // cases also clear the skip flag in the else branch.
        if (!m_Facade.isLockedDown() && !m_NoRefreshNeeded)
        {
            // refresh facade and array info
            try
            {
                Trace.println(15, Level.INFO, "Attempting to refresh storage array facade.");
                facade.reloadObjectGraph();
            }
            catch (ManagementOperationFailedException ex)
            {
                // The reload failure is traced with its numeric JAL return code. It then becomes a
                // type 6 exception with the decoded code string attached, which is printed and
                // thrown.
                Trace.println(79, Level.WARNING,
                                "ManagementOperationFailedException refreshing facade, return code {0}",
                                new Object[]{new Integer(ex.getJALReturnCode().getValue())});
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"),
                                m_OneArgument);
                m_ScriptException = new ScriptException(6, m_ErrorString);

                m_Out.println(m_ErrorString);

                errorString = JALUtil.getErrorString(ex.getJALReturnCode());
                m_ScriptException.setErrorCodeString(errorString);
                m_Out.println(errorString);

                throw m_ScriptException;
            }

            // The cache is replaced only after a successful reload, so a failed reload leaves the
            // previous snapshot in place.
            m_SArrayInfo = m_Facade.getStorageArrayInfo();
            m_ControllerInfos = m_SArrayInfo.getControllerInfos();
            // A reload that shows no controllers counts as a failed refresh. This path throws a
            // fresh exception rather than the one stored in m_ScriptException, so no code string
            // is attached.
            if (m_ControllerInfos.length < 1)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_UNABLE_TO_REFRESH_INFO"),
                                m_OneArgument);
                m_ScriptException = new ScriptException(6, m_ErrorString);

                m_Out.println(m_ErrorString);

                throw new ScriptException(6, m_ErrorString);
            }
        }
        else
        {
            Trace.println(15, Level.INFO, "Skipping refresh of storage array facade.");
            // Clearing here makes a skip request last for one refresh. The flag is cleared even
            // when the skip came from a locked-down facade and not from the flag.
            m_NoRefreshNeeded = false;
        }
    } /* refreshFacadeAndInfos() */

    /**
     * Returns the cached snapshot, which is null if the facade had no info when it was set.
     */
    StorageArrayInfo getSArrayInfo()
    {
        return m_SArrayInfo;
    } /* getSArrayInfo() */

    /**
     * Exact, case-sensitive match on the user label over all volumes, via getVolumeInfos(true). It
     * returns null when nothing matches and throws a plain Exception as soon as a second match is
     * seen, so callers can tell "missing" from "ambiguous".
     */
    VolumeInfo getVolumeInfo(String name) throws Exception
    {
        VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos(true); // get all volumes
        VolumeInfo value = null;
        VolumeInfo temp = null;
        int volumeCount = 0;


        // The duplicate check runs after every element, so the exception comes at the second match
        // without scanning the rest.
        for (int i = 0; i < volumes.length; i++)
        {
            // Only check labels with the given name (there should only be one).
            if (volumes[i].getUserAssignedLabel().equals(name))
            {
                volumeCount++;
                value = volumes[i];
            }
            if (volumeCount > 1)
            {
                throw new Exception();
            }
        }
        return value;
    } /* getVolumeInfo() */

    PITGroupInfo getPitGroupInfo(String name) throws Exception
    {

        // Same unique-label rule as getVolumeInfo. It asks m_Facade for a fresh StorageArrayInfo
        // instead of using the cached m_SArrayInfo, so it sees groups created since the last
        // refresh only if the facade already holds them.
        PITGroupInfo[] pits = m_Facade.getStorageArrayInfo().getAllPITGroups();
        PITGroupInfo value = null;
        PITGroupInfo temp = null;
        int pitCount = 0;


        for (int i = 0; i < pits.length; i++)
        {
            // Only check labels with the given name (there should only be one).
            if (pits[i].getUserAssignedLabel().equals(name))
            {
                pitCount++;
                value = pits[i];
            }
            if (pitCount > 1)
            {
                throw new Exception();
            }
        }
        return value;
    } /* getPitGroupInfo() */

    PITConsistencyGroupInfo getConsistencyGroupInfo(String name) throws Exception
    {

        // Same rule and same fresh read from m_Facade as getPitGroupInfo.
        // getPitConsistencyGroupInfo below uses the cached snapshot instead.
        PITConsistencyGroupInfo[] cgInfos = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
        PITConsistencyGroupInfo retVal = null;
        PITConsistencyGroupInfo temp = null;
        int count = 0;


        for (int i = 0; i < cgInfos.length; i++)
        {
            // Only check labels with the given name (there should only be one).
            if (cgInfos[i].getUserAssignedLabel().equals(name))
            {
                count++;
                retVal = cgInfos[i];
            }
            if (count > 1)
            {
                throw new Exception();
            }
        }
        return retVal;
    } /* getConsistencyGroupInfo() */


    AsyncMirrorGroupInfo getAsyncMirrorGroupInfo(String name) throws Exception
    {

        // Uses the cached snapshot. Unlike the other label lookups, the duplicate exception
        // carries a localised message that callers can print.
        AsyncMirrorGroupInfo[] asyncMirrorInfos = m_SArrayInfo.getAllAsyncMirrorGroups();
        AsyncMirrorGroupInfo retVal = null;
        AsyncMirrorGroupInfo temp = null;
        int count = 0;


        for (int i = 0; i < asyncMirrorInfos.length; i++)
        {
            // Only check labels with the given name (there should only be one).
            if (asyncMirrorInfos[i].getUserAssignedLabel().equals(name))
            {
                count++;
                retVal = asyncMirrorInfos[i];
            }
            if (count > 1)
            {
                throw new Exception(Resource.getString("SE_TWO_INSTANCES_OF_ASYNC_MIRROR_GROUP"));
            }
        }
        return retVal;
    } /* getAsyncMirrorGroupInfo() */

    PITViewInfo getPitViewInfo(String name) throws Exception
    {

        // Unique-label rule over the cached PIT views: null when absent, a plain Exception on the
        // second match.
        PITViewInfo[] pits = m_SArrayInfo.getAllPITViews();
        PITViewInfo value = null;
        PITViewInfo temp = null;
        int pitCount = 0;


        for (int i = 0; i < pits.length; i++)
        {
            // Only check labels with the given name (there should only be one).
            if (pits[i].getUserAssignedLabel().equals(name))
            {
                pitCount++;
                value = pits[i];
            }
            if (pitCount > 1)
            {
                throw new Exception();
            }
        }
        return value;
    } /* getPitViewInfo() */

    // Looks up a PIT from a "<pit group>:<newest|oldest|sequence number>" token.
    PITInfo getPitInfo(String token) throws Exception
    {


        // Resolves a "group:which" token. The group part is trimmed and must name exactly one PIT
        // group. The PIT part is "newest", "oldest" or a sequence number. A missing or ambiguous
        // group throws, a group with no PITs gives null, and a sequence number that matches twice
        // throws.
        PITInfo value = null;
        int pitCount = 0;
        String pitGroupToken = "";
        String pitToken = "";
        // The split uses the localised separator. "grp:newest" gives ["grp", "newest"]. Parts
        // beyond the second, as in "a:b:c", are not read.
        String[] pitTokens = token.split(Resource.getString("COLON"));
        PITGroupInfo pitGroup = null;
        pitGroupToken = pitTokens[0];
        pitToken = pitTokens[1];
        if (pitGroupToken.contains(Resource.getString("COLON")) || pitToken.contains(Resource.getString("COLON")))
            return null;

        // The group part is trimmed, so "grp :newest" finds "grp". The PIT part is trimmed only
        // when compared as a number.
        pitGroup = getPitGroupInfo(pitGroupToken.trim());

        if (pitGroup != null)
        {
            List<PITInfo> associatedPITList = new ArrayList<PITInfo>();
            if (pitGroup.getAssociatedPITInfos() != null)
            {
                // Arrays.asList gives a fixed-size view backed by the array getAssociatedPITInfos
                // returned, so sorting reorders that array in place. The code then treats the
                // first element as oldest and the last as newest, relying on PITInfo's natural
                // order running oldest to newest.
                associatedPITList = Arrays.asList(pitGroup.getAssociatedPITInfos());
                Collections.sort(associatedPITList);
                // An empty PIT array returns null rather than throwing. A null array skips this
                // block and also ends with value null.
                if (associatedPITList == null || associatedPITList.size() <= 0)
                    return null;

                if (pitToken.equalsIgnoreCase(OLDEST_PIT))
                {
                    value = associatedPITList.get(0);
                }
                else if (pitToken.equalsIgnoreCase(NEWEST_PIT))
                {
                    value = associatedPITList.get(associatedPITList.size() - 1);
                }
                else
                // this is for getting a PIT with a specific sequence number from the user.
                {
                    // Any other word is compared as text with each sequence number, both trimmed.
                    // "12 " matches PIT 12, while "newer" or "012" match nothing and give null.
                    for (PITInfo pit : associatedPITList)
                    {
                        if (String.valueOf(pit.getPitSequenceNumber()).trim().equals(pitToken.trim()))
                        {
                            pitCount++;
                            value = pit;
                        }
                        if (pitCount > 1)
                        {
                            throw new Exception();
                        }
                    }
                }
            }
            return value;

        }
        else
        {
            // A missing group throws, unlike a missing PIT, which yields null. Callers can
            // distinguish the two.
            throw new Exception();
        }


    } /* getPitInfo() */

    PITConsistencyGroupInfo getPitConsistencyGroupInfo(String name) throws Exception
    {
        // Same rule as getConsistencyGroupInfo, but reads the cached snapshot rather than a fresh
        // one from the facade.
        PITConsistencyGroupInfo[] groups = m_SArrayInfo.getAllConsistencyGroups();
        PITConsistencyGroupInfo value = null;
        int groupCount = 0;


        for (PITConsistencyGroupInfo group : groups)
        {
            if (group.getUserAssignedLabel().equals(name))
            {
                groupCount++;
                value = group;
            }
            // Only check labels with the given name (there should only be one).
            if (groupCount > 1)
                throw new Exception();
        }
        return value;
    }


    PITConsistencyGroupViewInfo getPitConsistencyGroupViewInfo(String name) throws Exception
    {
        // Unique-label rule over consistency group views: null when absent, a plain Exception on
        // the second match.
        PITConsistencyGroupViewInfo[] views = m_SArrayInfo.getAllConsistencyGroupViews();
        PITConsistencyGroupViewInfo value = null;
        int viewCount = 0;


        for (PITConsistencyGroupViewInfo view : views)
        {
            // Only check labels with the given name (there should only be one).
            if (view.getUserAssignedLabel().equals(name))
            {
                viewCount++;
                value = view;
            }
            if (viewCount > 1)
                throw new Exception();
        }
        return value;
    } /* getPitConsistencyGroupViewInfo() */

    VolumeInfo getVolumeInfoByWwn(String wwn)
    {
        // Compares against the colon-free WWN string, ignoring case, so the argument must also be
        // written without colons. The first match wins and there is no duplicate check.
        VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos(true);
        VolumeInfo value = null;


        for (int i = 0; i < volumes.length; i++)
        {
            if (volumes[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn))
            {
                value = volumes[i];
                break;
            }
        }
        return value;
    } /* getVolumeInfoByWwn() */

    VolumeInterface getVolumeInterfaceByWwn(String wwn)
    {
        // Searches base, snapshot and ghost volumes with the colon form of the WWN string,
        // ignoring case. Null when nothing matches.
        VolumeInfo[] baseVolumes = m_SArrayInfo.getVolumeInfos(true);
        SnapshotVolumeInfo[] snapVolumes = m_SArrayInfo.getSnapshotVolumeInfos();
        GhostVolumeInfo[] ghostVolumes = m_SArrayInfo.getGhostVolumeInfos();
        VolumeInterface value = null;


        // Each loop breaks at its own first match, but the later loops still run. A match in a
        // later list replaces an earlier one, so ghost beats snapshot and snapshot beats base.
        for (int i = 0; i < baseVolumes.length; i++)
        {
            if (baseVolumes[i].getWorldWideNameString().equalsIgnoreCase(wwn))
            {
                value = baseVolumes[i];
                break;
            }
        }


        for (int j = 0; j < snapVolumes.length; j++)
        {
            if (snapVolumes[j].getWorldWideNameString().equalsIgnoreCase(wwn))
            {
                value = snapVolumes[j];
                break;
            }
        }
        for (int k = 0; k < ghostVolumes.length; k++)
        {
            if (ghostVolumes[k].getWorldWideNameString().equalsIgnoreCase(wwn))
            {
                value = ghostVolumes[k];
                break;
            }
        }
        return value;
    } /* getVolumeInterfaceByWwn() */

    VolumeInterface getVolumeInterface(String name) throws Exception
    {
        // Matches the display label over every volume interface from getVolumeInterfaces(true). It
        // throws on a second match and gives null when there is none.
        VolumeInterface[] interfaces = m_SArrayInfo.getVolumeInterfaces(true);
        VolumeInterface value = null;
        int interfaceCount = 0;


        for (VolumeInterface volumeInterface : interfaces)
        {
            // Only check labels with the given name (there should only be one).
            if (volumeInterface.getDisplayLabel().equals(name))
            {
                interfaceCount++;
                value = volumeInterface;
            }
            if (interfaceCount > 1)
            {
                throw new Exception();
            }
        }
        return value;
    } /* getVolumeInterface() */

    VolumeInterface getVolumeInterfaceForID(String wwn)
    {
        // Unlike getVolumeInterfaceByWwn, this returns at the first match, looks at base volumes
        // before snapshots so a base volume wins, and does not search ghost volumes.
        VolumeInfo[] volumes = m_SArrayInfo.getVolumeInfos(true);
        SnapshotVolumeInfo[] snapshots = m_SArrayInfo.getSnapshotVolumeInfos();
        VolumeInterface value = null;


        for (int i = 0; i < volumes.length; i++)
        {
            if (volumes[i].getWorldWideNameString().equalsIgnoreCase(wwn))
            {
                value = volumes[i];
                return value;
            }
        }


        for (int j = 0; j < snapshots.length; j++)
        {
            if (snapshots[j].getWorldWideNameString().equalsIgnoreCase(wwn))
            {
                value = snapshots[j];
                return value;
            }
        }
        return value;
    } /* getVolumeInterfaceForID() */

    VolumeCopyInfo getVolumeCopyInfo(String name) throws ScriptException, Exception
    {
        // Try to find by finding a target volume to match that of name
        VolumeInterface targetInterface = null;
        AbstractVolRef targetRef = null;
        VolumeCopyInfo[] infos = null;
        VolumeCopyInfo returnValue = null;


        // A name that matches nothing gives a bare ScriptException. An ambiguous name lets
        // getVolumeInterface's plain Exception propagate.
        if ((targetInterface = getVolumeInterface(name)) == null)
            throw new ScriptException();
        targetRef = targetInterface.getSymbolReference();
        // Lists the copies recorded for the named volume's reference, then keeps the first whose
        // target reference equals it, or null when there is none.
        infos = m_SArrayInfo.getVolumeCopyInfosFor(targetRef);
        for (int i = 0; i < infos.length; i++)
        {
            Object target = infos[i].getTargetObjectInfo();
            VolumeInterface tempInterface = (VolumeInterface)target;

            if (tempInterface.getReference().equals(targetRef))
            {
                returnValue = infos[i];
                break;
            }
        }


        return returnValue;
    } /* getVolumeCopyInfo() */

    VolumeCopyInfo getVolumeCopyInfo(String sourceName, String targetName) throws ScriptException, Exception
    {
        // Try to find by finding a target volume to match that of name
        VolumeInterface targetInterface = null;
        VolumeInterface sourceInterface = null;
        AbstractVolRef targetRef = null;
        AbstractVolRef sourceRef = null;
        VolumeCopyInfo[] infos = null;
        VolumeCopyInfo returnValue = null;


        // The target is resolved first; because of the short-circuit, the source name is not
        // looked up when the target is missing. Either being missing gives a bare ScriptException.
        if ((targetInterface = getVolumeInterface(targetName)) == null
                        || (sourceInterface = getVolumeInterface(sourceName)) == null)
            throw new ScriptException();

        targetRef = targetInterface.getSymbolReference();
        sourceRef = sourceInterface.getSymbolReference();
        infos = m_SArrayInfo.getVolumeCopyInfosFor(targetRef);
        for (int i = 0; i < infos.length; i++)
        {
            Object target = infos[i].getTargetObjectInfo();
            Object source;
            // For a clone copy the source info is a snapshot volume or a PIT view, depending on
            // the clone copy type, and the base volume behind it is compared with the named
            // source. For other copies the source info itself is compared.
            if (infos[i].getCloneCopy())
            {
                if (infos[i].getCloneVolumeCopyType() == VolumeCopyInfo.CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE)
                    source = ((SnapshotVolumeInfo)infos[i].getSourceObjectInfo()).getBaseVolumeInfo();
                else
                    source = ((PITViewInfo)infos[i].getSourceObjectInfo()).getBaseVolumeInfo();
            }
            else
            {
                source = infos[i].getSourceObjectInfo();
            }
            VolumeInterface tempInterface = (VolumeInterface)target;

            if (tempInterface.getReference().equals(targetRef)
                            && ((VolumeInterface)source).getReference().equals(sourceRef))
            {
                returnValue = infos[i];
                break;
            }
        }

        return returnValue;
    } /* getVolumeCopyInfo() */

    SnapshotVolumeInfo getSnapshotInfo(String label) throws Exception
    {
        // Unique-label rule over snapshot volumes, using a boolean instead of a counter: the
        // second match throws, no match gives null.
        SnapshotVolumeInfo[] snapshots = m_SArrayInfo.getSnapshotVolumeInfos();
        boolean named = false;
        SnapshotVolumeInfo snapshot = null;


        for (int i = 0; i < snapshots.length; i++)
        {
            if (snapshots[i].getUserAssignedLabel().equals(label))
            {
                // The throw comes at the second match, before that snapshot replaces the first.
                if (named)
                    throw new Exception("");
                named = true;
                snapshot = snapshots[i];
            }
        }


        return snapshot;
    } /* getSnapshotInfo() */

    SnapshotVolumeInfo getSnapshotInfoByWwn(String wwn) throws Exception
    {
        // Colon-free WWN compared case-insensitively; the first match wins. Nothing in the body
        // throws, despite the throws clause.
        SnapshotVolumeInfo[] snapshots = m_SArrayInfo.getSnapshotVolumeInfos();
        SnapshotVolumeInfo snapshot = null;


        for (int i = 0; i < snapshots.length; i++)
        {
            if (snapshots[i].getWorldWideNameStringWithoutColons().equalsIgnoreCase(wwn))
            {
                snapshot = snapshots[i];
                break;
            }
        }


        return snapshot;
    } /* getSnapshotInfoByWwn() */

    Vector<DriveInfo> getDriveInfoList(Vector<String[]> tokens) throws ScriptException
    {
        DriveInfo driveInfo = null;
        Vector<DriveInfo> retVector = new Vector<DriveInfo>();
        Enumeration<String[]> enumeration = tokens.elements();
        String[] ids = null;
        String errorString = null;


        // Resolves each token array through getDriveInfo in list order. getDriveInfo throws for
        // any location that does not resolve, so the first bad entry ends the call and no partial
        // list comes back. The null check never skips an entry.
        while (enumeration.hasMoreElements())
        {
            ids = enumeration.nextElement();

            if ((driveInfo = getDriveInfo(ids)) != null)
            {
                retVector.addElement(driveInfo);
                driveInfo = null;
            }


        }
        return retVector;
    } /* getDriveInfoList() */

    DriveInfo getDriveInfo(String[] tokens) throws ScriptException
    {
        DriveInfo value = null;

        // Two tokens mean tray and slot, and the lookup is delegated to the cached info. The tray
        // text is parsed with new Integer, so a non-numeric tray throws NumberFormatException.
        if (tokens.length == 2)
        {
            value = m_SArrayInfo.getDriveInfoAtTrayNumberAndSlotName(new Integer(tokens[0]), tokens[1]);
        }
        else if (tokens.length == 3)
        {
            // Three tokens mean tray, drawer and slot. Tray and drawer are parsed as ints, and the
            // slot is compared as an exact position name. For example, ["0", "3", "12"] finds the
            // drive in tray 0, drawer 3 with position name "12".
            DriveInfo[] allDrives;

            allDrives = m_SArrayInfo.getDriveInfos();
            int tray = Integer.parseInt(tokens[0]);
            int drawer = Integer.parseInt(tokens[1]);

            for (int i = 0; i < allDrives.length; i++)
            {
                if (allDrives[i].getLocationInfo().getTrayInfo().getTrayId() == tray
                                && allDrives[i].getDrawerLocation() == drawer
                                && allDrives[i].getPositionName().equals(tokens[2]))
                {
                    value = allDrives[i];
                    break;
                }
            }
        }

        if (value == null)
        {

            // The message follows the token count: three tokens use the four-argument drawer form,
            // and every other count uses the tray-slot form. Either way a type 4 ScriptException
            // carrying the script line is thrown rather than returning null.
            if (tokens.length == 3)
            {
                m_FourArguments[0] = tokens[0];
                m_FourArguments[1] = tokens[1];
                m_FourArguments[2] = tokens[2];
                m_FourArguments[3] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WEMBLEY"),
                                m_FourArguments)
                                + Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY");
            }
            else
            {
                m_ThreeArguments[0] = tokens[0];
                m_ThreeArguments[1] = tokens[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"), m_ThreeArguments)
                                + Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
            }

            throw new ScriptException(4, m_ErrorString);
        }

        return value;
    } /* getDriveInfo() */

    /**
     * Same as getDriveInfo, with identical parsing and errors, but it searches
     * getAllDriveInfoAtTrayNumberAndSlotName and getAllDriveInfos instead of the narrower drive
     * lists.
     */
    DriveInfo getAllDriveInfo(String[] tokens) throws ScriptException
    {
        DriveInfo value = null;

        if (tokens.length == 2)
        {
            value = m_SArrayInfo.getAllDriveInfoAtTrayNumberAndSlotName(new Integer(tokens[0]), tokens[1]);
        }
        else if (tokens.length == 3)
        {
            DriveInfo[] allDrives;

            allDrives = m_SArrayInfo.getAllDriveInfos();
            int tray = Integer.parseInt(tokens[0]);
            int drawer = Integer.parseInt(tokens[1]);

            for (int i = 0; i < allDrives.length; i++)
            {
                if (allDrives[i].getLocationInfo().getTrayInfo().getTrayId() == tray
                                && allDrives[i].getDrawerLocation() == drawer
                                && allDrives[i].getPositionName().equals(tokens[2]))
                {
                    value = allDrives[i];
                    break;
                }
            }
        }

        if (value == null)
        {

            if (tokens.length == 3)
            {
                m_FourArguments[0] = tokens[0];
                m_FourArguments[1] = tokens[1];
                m_FourArguments[2] = tokens[2];
                m_FourArguments[3] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_WEMBLEY"),
                                m_FourArguments)
                                + Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE_WEMBLEY");
            }
            else
            {
                m_ThreeArguments[0] = tokens[0];
                m_ThreeArguments[1] = tokens[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE"), m_ThreeArguments)
                                + Resource.getString("SE_DRIVE_ERROR_PROBABLE_CAUSE");
            }

            throw new ScriptException(4, m_ErrorString);
        }

        return value;
    } /* getAllDriveInfo() */

    TrayInfo getTrayInfo(int trayNumber)
    {
        // Linear search by tray id over the cached trays; null when absent.
        TrayInfo[] trays = m_SArrayInfo.getTrayInfos();
        TrayInfo value = null;


        for (int i = 0; i < trays.length; i++)
        {
            if (trayNumber == trays[i].getTrayId())
            {
                value = trays[i];
                break;
            }
        }


        return value;
    } /* getTrayInfo() */

    Vector<EsmInfo> getEsmInfoList(Vector<String[]> tokens) throws ScriptException
    {
        Vector<EsmInfo> retVector = new Vector<EsmInfo>();
        Enumeration<String[]> enumeration = tokens.elements();
        String[] ids = null;
        EsmInfo esmInfo = null;
        String errorString = null;
        TrayInfo tray = null;


        // Each entry is a tray id and an ESM token. The id is parsed to Integer and unboxed for
        // getTrayInfo, and an unknown tray passes null on to the ESM lookup.
        while (enumeration.hasMoreElements())
        {
            ids = enumeration.nextElement();

            // Unlike the drive list, a miss is reported here. The type 4 message names the tray,
            // the token and the script line, and the first bad entry ends the call.
            if ((esmInfo = getEsmInfoByTrayInfoAndScriptToken(getTrayInfo(new Integer(ids[0])), ids[1])) != null)
            {
                retVector.addElement(esmInfo);
                esmInfo = null;
            }
            else
            {
                m_ThreeArguments[0] = ids[0];
                m_ThreeArguments[1] = ids[1];
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_ESM"), m_ThreeArguments)
                                + Resource.getString("SE_ESM_ERROR_PROBABLE_CAUSE");
                throw new ScriptException(4, m_ErrorString);
            }
        }
        return retVector;
    } /* getEsmInfoList() */

    VolumeGroupInfo getVolumeGroup(String name)
    {
        VolumeGroupInfo[] volumeGroups = null;


        // Searches every group kind (VOLUME_GROUP_TYPE.ALL), so disk pools are found too. The
        // first exact label match wins, duplicates are not detected, and null means absent.
        volumeGroups = m_SArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (int i = 0; i < volumeGroups.length; i++)
        {
            if (volumeGroups[i].getUserAssignedLabel().equals(name))
            {
                return volumeGroups[i];
            }
        }

        return null;
    } /* getVolumeGroup() */

    FlashCacheInfo getFlashCache(String name)
    {
        FlashCacheInfo[] flashCacheVolumeInfo = null;


        // First exact label match over the cached flash cache list; null when absent.
        flashCacheVolumeInfo = m_SArrayInfo.getFlashCacheInfo();
        for (int i = 0; i < flashCacheVolumeInfo.length; i++)
        {
            if (flashCacheVolumeInfo[i].getUserAssignedLabel().equals(name))
            {
                return flashCacheVolumeInfo[i];
            }
        }

        return null;
    } /* getFlashCache() */

    static RAIDLevel getRaidLevel(int level)
    {
        // Only 0, 1, 3, 5 and 6 map to a RAIDLevel. Any other number gives null, including 7,
        // which the disk pool helpers here build directly with new RAIDLevel(7). Callers must
        // treat null as an unsupported level.
        RAIDLevel raidLevel = null;


        switch (level)
        {
            case 0:
                raidLevel = new RAIDLevel(0);
                break;
            case 1:
                raidLevel = new RAIDLevel(1);
                break;
            case 3:
                raidLevel = new RAIDLevel(3);
                break;
            case 5:
                raidLevel = new RAIDLevel(5);
                break;
            case 6:
                raidLevel = new RAIDLevel(6);
                break;
            default:
                raidLevel = null;
                break;
        }

        return raidLevel;
    } /* getRaidLevel() */

    ControllerInfo getControllerInfo(String name)
    {
        // Slot names are compared ignoring case against the controllers cached by the last set or
        // refresh; null when none match.
        for (int i = 0; i < m_ControllerInfos.length; i++)
        {
            if (name.equalsIgnoreCase(m_ControllerInfos[i].getControllerSlotName()))
                return m_ControllerInfos[i];
        }

        return null;
    } /* getControllerInfo() */

    EsmInfo getEsmInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Matches the token that getScriptToken(EsmInfo) derives from tray type and slot, ignoring
        // case. The first match wins; null when none.
        EsmInfo[] esmInfos = m_SArrayInfo.getEsmInfosForTray(tray);
        EsmInfo value = null;


        for (int i = 0; i < esmInfos.length; i++)
        {
            if (getScriptToken(esmInfos[i]).equalsIgnoreCase(token))
            {
                value = esmInfos[i];
                break;
            }
        }


        return value;
    } /* getEsmInfoByTrayInfoAndScriptToken() */

    PowerSupplyInfo getPowerSupplyInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Same matching as the ESM lookup, using getScriptToken(PowerSupplyInfo) on each of the
        // tray's power supplies.
        PowerSupplyInfo[] powerSupplyInfos = m_SArrayInfo.getPowerSupplyInfosForTray(tray);
        PowerSupplyInfo value = null;


        for (int i = 0; i < powerSupplyInfos.length; i++)
        {
            if (getScriptToken(powerSupplyInfos[i]).equalsIgnoreCase(token))
            {
                value = powerSupplyInfos[i];
                break;
            }
        }


        return value;
    } /* getPowerSupplyInfoByTrayInfoAndScriptToken() */

    SupportCRUInfo getPowerFanSupportCRUInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Only support CRUs of type 1 are searched. getScriptToken(SupportCRUInfo) gives them the
        // power-fan token, left or right.
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 1);
        SupportCRUInfo value = null;


        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            if (getScriptToken(supportCRUInfos[i]).equalsIgnoreCase(token))
            {
                value = supportCRUInfos[i];
                break;
            }
        }

        return value;
    } /* getPowerFanSupportCRUInfoByTrayInfoAndScriptToken() */

    SupportCRUInfo getFanSupportCruInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Only support CRUs of type 3 are searched; their tokens come from getFanScriptToken.
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 3);
        SupportCRUInfo value = null;

        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            if (getScriptToken(supportCRUInfos[i]).equalsIgnoreCase(token))
            {
                value = supportCRUInfos[i];
                break;
            }
        }


        return value;
    } /* getFanSupportCruInfoByTrayInfoAndScriptToken() */

    SupportCRUInfo getPowerSupportCruInfoByTrayInfoAndScriptToken(TrayInfo tray, String token)
    {
        // Only support CRUs of type 4 are searched; their tokens come from the same power supply
        // token logic as PowerSupplyInfo.
        SupportCRUInfo[] supportCRUInfos = getSupportCruInfosForTray(tray, 4);
        SupportCRUInfo value = null;

        for (int i = 0; i < supportCRUInfos.length; i++)
        {
            if (getScriptToken(supportCRUInfos[i]).equalsIgnoreCase(token))
            {
                value = supportCRUInfos[i];
                break;
            }
        }

        return value;
    } /* getPowerSupportCruInfoByTrayInfoAndScriptToken() */

    DrawerInfo getDrawerInfoByTrayInfoAndScriptToken(TrayInfo parent, String token)
    {
        // A drawer's script token is its position name, compared ignoring case.
        DrawerInfo[] drawerInfos = m_SArrayInfo.getDrawerInfosForParent(parent);
        DrawerInfo value = null;


        for (int i = 0; i < drawerInfos.length; i++)
        {
            if (getScriptToken(drawerInfos[i]).equalsIgnoreCase(token))
            {
                value = drawerInfos[i];
                break;
            }
        }


        return value;
    } /* getDrawerInfoByTrayInfoAndScriptToken() */

    static VolumeUsage getUsageHint(String usageString)
    {
        VolumeUsage usageHint = null;


        // Compared ignoring case with two localised keywords. Any other text, including a
        // misspelled word, falls back to file-system usage rather than failing.
        if (usageString.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_MULTI_MEDIA")))
            usageHint = new VolumeUsage(VolumeUsage.VOL_USAGE_MULTIMEDIA);
        else if (usageString.equalsIgnoreCase(Resource.getString("SE_USAGE_HINT_DATABASE")))
            usageHint = new VolumeUsage(VolumeUsage.VOL_USAGE_TRANSACTIONAL);
        else
            usageHint = new VolumeUsage(VolumeUsage.VOL_USAGE_FILESYSTEM);


        return usageHint;
    } /* getUsageHint() */

    static RepositoryFullPolicy getRepositoryFullPolicy(String policy)
    {
        // Two localised keywords map to the two repository-full policies. Any other text gives
        // null, which callers must reject.
        if (policy.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_BASE")))
            return new RepositoryFullPolicy(RepositoryFullPolicy.REPFULLPOLICY_FAILWRITES);
        else if (policy.equalsIgnoreCase(Resource.getString("SE_REPOS_FULL_POLICY_FAIL_SNAP")))
            return new RepositoryFullPolicy(RepositoryFullPolicy.REPFULLPOLICY_FAILSNAP);
        else
            return null;
    } /* getRepositoryFullPolicy() */

    static PITRepositoryFullPolicy getPITRepositoryFullPolicy(int policy)
    {
        // Policies 1 and 2 map to named constants. Any other number, such as 0, sets the raw value
        // DEFAULT_PIT_REPOSITORY_FULL_POLICY (2).
        PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

        switch (policy)
        {
            case 1:
                repFullPolicy.setValue(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_FAILBASEWRITES);
                break;
            case 2:
                repFullPolicy.setValue(PITRepositoryFullPolicy.PIT_REPFULLPOLICY_PURGEPIT);
                break;
            default:
                repFullPolicy.setValue(DEFAULT_PIT_REPOSITORY_FULL_POLICY);
                break;
        }

        return repFullPolicy;
    } /* getPITRepositoryFullPolicy() */

    VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives, RAIDLevel raidLevel, long capacity,
                    boolean trayLossProtect, SecurityType volumeGroupSecurityType, boolean drawerLossProtect, DriveMediaType desiredVolumeMediaType,  boolean desiredProtectionType)
                    	throws ScriptException
    {
    	// Convenience overload that requires drive disk loss protection (true) and forwards every
    	// other argument unchanged.
    	return createVolCandidateFromDriveList(drives, raidLevel, capacity, trayLossProtect, true, volumeGroupSecurityType, drawerLossProtect, desiredVolumeMediaType, desiredProtectionType);
    }
    
    VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives, RAIDLevel raidLevel, long capacity,
                    boolean trayLossProtect, boolean driveDiskLossProtectionRequired, SecurityType volumeGroupSecurityType, boolean drawerLossProtect, DriveMediaType desiredVolumeMediaType,  boolean desiredProtectionType)
                    throws ScriptException
    {
        // Asks the array for candidates built on exactly these drives, then keeps the first with
        // enough usable capacity and the required tray and drawer loss protection. A fetch
        // failure, an empty result and no fitting candidate each give a type 2 ScriptException
        // with its own text.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo volCandidate = null;


        Trace.println(15, Level.INFO, "Requesting volume candidates by selected drives.");
        try
        {
            volCandidates = m_Facade.getVolumeCandidatesBySelectedDrives(drives, raidLevel, driveDiskLossProtectionRequired,  volumeGroupSecurityType, desiredVolumeMediaType, desiredProtectionType);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no volume candidates from drive list.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        // Media and protection filtering were left to the array; locally only capacity and loss
        // protection are checked.
        volCandidate = selectVolumeCandidate(volCandidates, capacity, trayLossProtect, drawerLossProtect);
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    } /* createVolCandidateFromDriveList() */

    VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives, RAIDLevel raidLevel, long capacity,
            boolean trayLossProtect, SecurityType volumeGroupSecurityType, boolean drawerLossProtect)
            throws ScriptException
    {
       // Older-form overload: it requires drive disk loss protection and leaves out media type and
       // protection arguments.
       return createVolCandidateFromDriveList(drives, raidLevel, capacity, trayLossProtect, true, volumeGroupSecurityType, drawerLossProtect);
    }
    
    VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives, RAIDLevel raidLevel, long capacity,
            boolean trayLossProtect, boolean driveDiskLossProtectionRequired, 
            
               SecurityType volumeGroupSecurityType, boolean drawerLossProtect)
            throws ScriptException
   {
       // Same flow as the newer form. The request passes m_SArrayInfo and no media or protection
       // filter, so candidates of any media type may come back.
       VolumeCandidateInfo[] volCandidates = null;
       VolumeCandidateInfo volCandidate = null;


       Trace.println(15, Level.INFO, "Requesting volume candidates by selected drives.");
       try
       {
    	   volCandidates = m_Facade.getVolumeCandidatesBySelectedDrives(drives, raidLevel, m_SArrayInfo, driveDiskLossProtectionRequired, volumeGroupSecurityType);
       }
       catch (ManagementOperationFailedException ex)
       {
           Trace.println(15, Level.WARNING,
                           "Management Op Failed Exception -- no volume candidates from drive list.");
           throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
       }

       if (volCandidates.length < 1)
       {
           throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
       }

       volCandidate = selectVolumeCandidate(volCandidates, capacity, trayLossProtect, drawerLossProtect);
       if (volCandidate == null)
       {
           throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
       }

       return volCandidate;
   } /* createVolCandidateFromDriveList() */

    VolumeCandidateInfo createDiskPoolCandidate(DriveInfo[] drives, SecurityType volumeGroupSecurityType, DriveMediaType desiredVolumeMediaType,  boolean desiredProtectionType, Integer driveCount)
            throws ScriptException
    {
        // Requests disk pool candidates (RAID level 7) on the selected drives with drive loss
        // protection off. It then picks the disk pool candidate whose drive count equals the
        // number of drives given.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo diskPoolCandidate = null;


        Trace.println(15, Level.INFO, "Requesting volume candidates by selected drives.");
        try
        {
            volCandidates = m_Facade.getDiskPoolVolumeCandidatesBySelectedDrives(drives, new RAIDLevel(7), false, volumeGroupSecurityType, desiredVolumeMediaType, desiredProtectionType, driveCount);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no disk pool volume candidates from drive list.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_DISK_POOL_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_DISK_POOL_CANDIDATES_RETURNED);
        }

        // drives.length is autoboxed, so the count-matching branch of selectDiskPoolCandidate
        // always runs here, never the "most drives" branch.
        diskPoolCandidate = selectDiskPoolCandidate(volCandidates, drives.length);

        if (diskPoolCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_VOLUME_CANDIDATES_FOR_DISK_POOL);
        }

        return diskPoolCandidate;
    } /* createDiskPoolCandidate() */
    
    VolumeCandidateInfo createDiskPoolCandidate(PhysicalDriveType driveType, Integer drivesCount, SecurityType volumeGroupSecurityType, DriveMediaType desiredVolumeMediaType,  boolean desiredProtectionType, Integer driveCountSecond)
            throws ScriptException
    {
        // Requests disk pool candidates by drive type. drivesCount chooses among the returned
        // candidates, and null picks the one with the most drives. driveCountSecond is only passed
        // to the array.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo diskPoolCandidate = null;


        Trace.println(15, Level.INFO, "Requesting volume candidates by drive type.");
        try
        {
            volCandidates = m_Facade.getDiskPoolVolumeCandidatesByDriveCount(new RAIDLevel(7), driveType.getValue(), false, volumeGroupSecurityType, desiredVolumeMediaType, desiredProtectionType, driveCountSecond);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no disk pool volume candidates for give drive type.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_DISK_POOL_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_DISK_POOL_CANDIDATES_RETURNED);
        }

        diskPoolCandidate = selectDiskPoolCandidate(volCandidates, drivesCount);

        if (diskPoolCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_VOLUME_CANDIDATES_FOR_DISK_POOL);
        }

        return diskPoolCandidate;
    } /* createDiskPoolCandidate() */
    

    /**
     * Volume group candidates on the given drives, for the volume group creation of this release
     * (space reserved for the controller's own use when asked).
     */
    VolumeCandidateInfo createVolCandidateFromDriveList(DriveInfo[] drives, RAIDLevel raidLevel, long capacity,
                    boolean trayLossProtect, boolean dssPreallocEnabled, SecurityType volumeGroupSecurityType,
                    boolean drawerLossProtect, DriveMediaType desiredVolumeMediaType, boolean desiredProtectionType,
                    boolean allocateReservedSpace) throws ScriptException
    {
        // Selection type 2 is paired with an explicit drive list in these helpers, and type 3 with
        // a drive type. candidates() turns a fetch failure or an empty result into a
        // ScriptException, then the usual capacity and loss-protection filter runs.
        VolumeCandidateRequest request = candidateRequest(2, raidLevel, 0, dssPreallocEnabled, volumeGroupSecurityType,
                                                          desiredVolumeMediaType, desiredProtectionType,
                                                          allocateReservedSpace, null);
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drives));
        VolumeCandidateInfo volCandidate = selectVolumeCandidate(candidates(request, EXECUTORUTIL_ERROR_GETTING_CANDIDATES,
                                                                            EXECUTORUTIL_NO_RETURNED_CANDIDATES),
                                                                 capacity, trayLossProtect, drawerLossProtect);
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }
        return volCandidate;
    }

    /** A disk pool candidate of the given number of drives of a type. */
    VolumeCandidateInfo createDiskPoolCandidate(PhysicalDriveType driveType, Integer drivesCount,
                    SecurityType volumeGroupSecurityType, SecurityLevel securityLevel, DriveMediaType desiredVolumeMediaType,
                    boolean desiredProtectionType, Integer reservedDriveCount, boolean allocateReservedSpace,
                    boolean trayLossProtect, boolean drawerLossProtect) throws ScriptException
    {
        // Selection type 3 with the drive type value. Tray and drawer loss protection are applied
        // locally after the array answers, inside diskPoolCandidate.
        VolumeCandidateRequest request = diskPoolRequest(3, driveType.getValue(), volumeGroupSecurityType, securityLevel,
                                                         desiredVolumeMediaType, desiredProtectionType,
                                                         reservedDriveCount, allocateReservedSpace);
        return diskPoolCandidate(request, drivesCount, trayLossProtect, drawerLossProtect);
    }

    /** A disk pool candidate on the given drives. */
    VolumeCandidateInfo createDiskPoolCandidate(DriveInfo[] drives, SecurityType volumeGroupSecurityType,
                    DriveMediaType desiredVolumeMediaType, boolean desiredProtectionType, Integer reservedDriveCount,
                    boolean allocateReservedSpace, boolean trayLossProtect, boolean drawerLossProtect)
                    throws ScriptException
    {
        // Drive type 0 with an explicit drive list; the wanted drive count is the list length, so
        // only a candidate using all the drives is accepted.
        VolumeCandidateRequest request = diskPoolRequest(2, 0, volumeGroupSecurityType, null, desiredVolumeMediaType,
                                                         desiredProtectionType, reservedDriveCount,
                                                         allocateReservedSpace);
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drives));
        return diskPoolCandidate(request, Integer.valueOf(drives.length), trayLossProtect, drawerLossProtect);
    }

    /** An SSD cache candidate on the given drives, of the given security type. */
    VolumeCandidateInfo createFlashCacheCandidateFromDriveList(DriveInfo[] drives, SecurityType securityType)
                    throws ScriptException
    {
        // Asks for RAID 0 on SSD media, protection-capable only if every drive is. It returns the
        // array's first candidate with no local capacity or protection filter.
        VolumeCandidateRequest request = candidateRequest(2, new RAIDLevel(0), 0, false, securityType,
                                                          new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD),
                                                          VolumeUtils.areAllDrivesProtectionCapable(drives), false, null);
        request.getCandidateSelectionType().setDriveRefList(JALUtil.createDriveRefList(drives));
        return candidates(request, EXECUTORUTIL_ERROR_GETTING_CANDIDATES, EXECUTORUTIL_NO_RETURNED_CANDIDATES)[0];
    }

    private static VolumeCandidateRequest candidateRequest(int selectionType, RAIDLevel raidLevel, int driveType,
                    boolean dssPreallocEnabled, SecurityType securityType, DriveMediaType driveMediaType,
                    boolean protectionInformationCapable, boolean allocateReservedSpace, SecurityLevel securityLevel)
    {
        // Fills a new request from the arguments. The security level is left at the request's own
        // default when null.
        VolumeCandidateRequest request = new VolumeCandidateRequest();
        request.getCandidateSelectionType().getCandidateSelectionType().setValue(selectionType);
        request.setRaidLevel(raidLevel);
        request.getPhyDriveType().setValue(driveType);
        request.setDssPreallocEnabled(dssPreallocEnabled);
        request.setSecurityType(securityType);
        request.setDriveMediaType(driveMediaType);
        request.setOnlyProtectionInformationCapable(protectionInformationCapable);
        request.setAllocateReservedSpace(allocateReservedSpace);
        if (securityLevel != null)
        {
            request.setSecurityLevel(securityLevel);
        }
        // The group type is always set to traditional here. diskPoolRequest overwrites it to disk
        // pool afterwards, so the order of these two steps matters.
        request.getVolumeCandidateRequestData().getType().setValue(VolumeGroupType.VG_TYPE_TRADITIONAL);
        return request;
    }

    private static VolumeCandidateRequest diskPoolRequest(int selectionType, int driveType, SecurityType securityType,
                    SecurityLevel securityLevel, DriveMediaType driveMediaType, boolean protectionInformationCapable,
                    Integer reservedDriveCount, boolean allocateReservedSpace)
    {
        // Starts from the shared request with RAID level 7 and DSS preallocation off, then
        // switches the type to disk pool. The reserved drive count is set only when given,
        // otherwise the request default stays.
        VolumeCandidateRequest request = candidateRequest(selectionType, new RAIDLevel(7), driveType, false, securityType,
                                                          driveMediaType, protectionInformationCapable,
                                                          allocateReservedSpace, securityLevel);
        request.getVolumeCandidateRequestData().getType().setValue(VolumeGroupType.VG_TYPE_DISK_POOL);
        if (reservedDriveCount != null)
        {
            request.getVolumeCandidateRequestData().getDiskPoolVolumeCandidateRequestData()
                .setReconstructionReservedDriveCount(reservedDriveCount.intValue());
        }
        return request;
    }

    /** The candidates the array returns for a request; fails when there are none. */
    private VolumeCandidateInfo[] candidates(VolumeCandidateRequest request, String errorGetting, String noneReturned)
                    throws ScriptException
    {
        // The single request-based query used by every new-form helper. A null array is treated
        // like an empty one, so callers always get at least one candidate or an exception.
        VolumeCandidateInfo[] volCandidates;
        try
        {
            volCandidates = m_Facade.getVolumeCandidatesByDriveCount(request);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates.");
            throw new ScriptException(2, errorGetting);
        }
        if (volCandidates == null || volCandidates.length < 1)
        {
            throw new ScriptException(2, noneReturned);
        }
        return volCandidates;
    }

    private VolumeCandidateInfo diskPoolCandidate(VolumeCandidateRequest request, Integer drivesCount,
                    boolean trayLossProtect, boolean drawerLossProtect) throws ScriptException
    {
        // A candidate passes when no protection is requested or it has that protection. With
        // trayLossProtect true and drawerLossProtect false, only tray-protected candidates stay.
        // If none stay, selectDiskPoolCandidate gets an empty array, returns null, and the "no
        // candidates for disk pool" error follows.
        List<VolumeCandidateInfo> protectedCandidates = new ArrayList<VolumeCandidateInfo>();
        for (VolumeCandidateInfo candidate : candidates(request, EXECUTORUTIL_ERROR_GETTING_DISK_POOL_CANDIDATES,
                                                        EXECUTORUTIL_NO_DISK_POOL_CANDIDATES_RETURNED))
        {
            if ((!trayLossProtect || candidate.getTrayLossProtection())
                && (!drawerLossProtect || candidate.getDrawerLossProtection()))
            {
                protectedCandidates.add(candidate);
            }
        }
        VolumeCandidateInfo diskPoolCandidate = selectDiskPoolCandidate(
            protectedCandidates.toArray(new VolumeCandidateInfo[protectedCandidates.size()]), drivesCount);
        if (diskPoolCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_VOLUME_CANDIDATES_FOR_DISK_POOL);
        }
        return diskPoolCandidate;
    }

    VolumeCandidateInfo createFlashCacheCandidateFromDriveList(DriveInfo[] drives)
                    throws ScriptException
    {
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo volCandidate = null;


        Trace.println(15, Level.INFO, "Requesting FRC candidates by selected drives.");
        
        // Security follows the drives: CAPABLE if all are capable, otherwise ENABLED if all are
        // enabled, otherwise NONE. Capability is tested first, so a set that passes both tests
        // counts as capable.
        SecurityType volumeGroupSecurityType = VolumeUtils.areAllDrivesSecurityCapable(drives) ? 
        		new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE) : (VolumeUtils.areAllDrivesSecurityEnable(drives)? new SecurityType(SecurityType.SECURITY_TYPE_ENABLED) : new SecurityType(SecurityType.SECURITY_TYPE_NONE));               		
        try
        {
            volCandidates = m_Facade.getVolumeCandidatesBySelectedDrives(drives, new RAIDLevel(0), false,  
            		volumeGroupSecurityType , new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD), VolumeUtils.areAllDrivesProtectionCapable(drives));
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no volume candidates from drive list.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }


        // The first returned candidate is taken without any capacity or protection check.
        volCandidate = volCandidates[0];
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    } /* createFlashCacheCandidateFromDriveList() */

    DriveInfo[] createDriveInfoArray(Vector<DriveInfo> drives, boolean[] sameSize) throws ScriptException
    {
        String errorString = null;
        String[] tray = null;
        String trayIdString = null;
        String driveIdString = null;
        // The result keeps the vector's order, one slot per drive.
        DriveInfo[] finalArray = new DriveInfo[drives.size()];


        for (int i = 0; i < drives.size(); i++)
        {
            DriveInfo info = drives.elementAt(i);

            finalArray[i] = drives.elementAt(i);

            // The first unavailable drive ends the call with a type 4 error naming its location.
            // Trays of the two types checked here get the drawer form with the drawer number. The
            // position name is parsed with new Integer for the message.
            if (!info.getAvailable())
            {
                int type = info.getLocationInfo().getTrayInfo().getType().getValue();
                if (type == TrayType.TRAY_TYPE_FC6900 || type == TrayType.TRAY_TYPE_DE6600)
                {
                    m_FourArguments[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(info.getDrawerLocation());
                    m_FourArguments[2] = new Integer(info.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE_WEMBLEY"),
                                    m_FourArguments);
                }
                else
                {
                    m_ThreeArguments[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(info.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"),
                                    m_ThreeArguments);

                }

                throw new ScriptException(4, m_ErrorString);
            }
        }

        // With two or more drives, sameSize[0] takes the result of the drive size range check.
        // With fewer, it is left untouched, so callers should preset it.
        if ((finalArray != null) && (finalArray.length > 1))
        {
            // Compare drive sizes for the normal case.
            sameSize[0] = SamUtilities.checkDriveAcceptableRange(finalArray);
        }


        return finalArray;
    } /* createDriveInfoArray() */
    
    boolean isDriveCapacitySame(Vector<DriveInfo> drives)
    {
        // A null, empty or one-drive list counts as the same size. Larger lists are copied to an
        // array and checked by SamUtilities.checkDriveAcceptableRange.
        boolean sameSize = true;
        String errorString = null;
        String[] tray = null;
        String trayIdString = null;
        String driveIdString = null;
        DriveInfo[] finalArray = null;
        
        if ((drives != null) && (drives.size() > 1))
        {
        	finalArray = new DriveInfo[drives.size()];
        	drives.toArray(finalArray);
            // Compare drive sizes for the normal case.
            sameSize = SamUtilities.checkDriveAcceptableRange(finalArray);
        }
        
        return sameSize;
    }
    
    boolean checkDriveAvailability(Vector<DriveInfo> drives) throws ScriptException
    {
        // Stricter than the availability flag used by createDriveInfoArray. Each drive must be
        // optimal, and invalid drive data, offline, getPfa and uncertified must all be false.
        for (int i = 0; i < drives.size(); i++)
        {
            DriveInfo info = drives.elementAt(i);

            // The first failing drive throws type 4 with its location. The method never returns
            // false; true means every drive passed.
            if (info == null|| info.getStatus().getValue() != DriveStatus.DRIVE_STAT_OPTIMAL
            		|| info.getInvalidDriveData() != false || info.getOffline() != false || info.getPfa() != false || info.getUncertified() != false)
            {
                int type = info.getLocationInfo().getTrayInfo().getType().getValue();
                if (type == TrayType.TRAY_TYPE_FC6900 || type == TrayType.TRAY_TYPE_DE6600)
                {
                    m_FourArguments[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                    m_FourArguments[1] = new Integer(info.getDrawerLocation());
                    m_FourArguments[2] = new Integer(info.getPositionName());
                    m_FourArguments[3] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE_WEMBLEY"),
                                    m_FourArguments);
                }
                else
                {
                    m_ThreeArguments[0] = new Integer(info.getLocationInfo().getTrayInfo().getTrayId());
                    m_ThreeArguments[1] = new Integer(info.getPositionName());
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_UNAVAILABLE"),
                                    m_ThreeArguments);

                }

                throw new ScriptException(4, m_ErrorString);
            }
        }
        return true;
    }
    
    static VolumeCandidateInfo selectDiskPoolCandidate(VolumeCandidateInfo[] volCandidates, Integer diskPoolCount)
    {
        VolumeCandidateInfo returnCandidate = null;


        // An empty array gives null before any filtering.
        if (volCandidates.length <=0)
            return null;

        // With no count, the disk pool candidate with the most drives wins, the earlier one on
        // ties. Non-disk-pool RAID levels are skipped in both branches.
        if (diskPoolCount == null)
        {
            for (VolumeCandidateInfo volumeCandidate : volCandidates)
            {               
            	//disk pool is of standard raid level 
            	if(volumeCandidate.getRaidLevel().getValue() != RAIDLevel.RAID_DISK_POOL){
        			continue;
            	}
            	
            	// Finding the disk pool candidate with the max number of drives
            	if (returnCandidate == null || volumeCandidate.getDriveCount() > returnCandidate.getDriveCount()){
            		returnCandidate = volumeCandidate;
                }
            }
        } 
        else
        {

            // With a count, the first disk pool candidate whose drive count equals it is taken.
            // For example, count 12 with pools of 10, 12 and 12 drives returns the first 12-drive
            // pool.
            for (VolumeCandidateInfo volumeCandidate : volCandidates)
            {
            	//disk pool is of standard raid level 
            	if(volumeCandidate.getRaidLevel().getValue() != RAIDLevel.RAID_DISK_POOL){
        			continue;
            	}

                //Finding the disk pool candidate with the specified drive count
                if (volumeCandidate.getDriveCount() == diskPoolCount ) 
                {                   
                	returnCandidate = volumeCandidate;
                	break;
                }
            }
        }

        return returnCandidate;
    } /* selectDiskPoolCandidate() */

    
    static VolumeCandidateInfo selectVolumeCandidate(VolumeCandidateInfo[] volCandidates, long segCapacity,
                    boolean trayLoss, boolean drawerLoss)
    {
        // The first candidate in array order that meets all conditions wins, so the array's order
        // decides, not the closest fit. For example, capacity 100 with usable sizes [50, 200, 150]
        // picks 200.
        VolumeCandidateInfo returnCandidate = null;


        for (int i = 0; i < volCandidates.length; i++)
        {

            // Only return candidate that has sufficient capacity, and that meets
            // requirement for tray/drawer loss protection, if necessary
            if (volCandidates[i].getUsableSize() >= segCapacity)
            {
                if (!trayLoss || volCandidates[i].getTrayLossProtection())
                {
                    if (!drawerLoss || volCandidates[i].getDrawerLossProtection())
                    {
                        returnCandidate = volCandidates[i];
                        break;
                    }
                }
            }
        }


        return returnCandidate;
    } /* selectVolumeCandidate() */

    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo volumeGroup, int extentNumber, RAIDLevel raidLevel,
                    long capacity)
                    throws ScriptException
    {
       // Convenience overload that requires drive disk loss protection.
       return createVolCandidateFromGroup(volumeGroup, extentNumber, raidLevel, capacity, true);
    }

    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo volumeGroup, int extentNumber, RAIDLevel raidLevel,
            long capacity, boolean driveDiskLossProtectionRequired)
            throws ScriptException
 {
    	// Uses the media type of the group's first drive, so the group is expected to contain at
    	// least one drive.
    	DriveMediaType desiredVolumeMediaType = m_SArrayInfo.getDriveInfosInVolGroup(volumeGroup.getVolumeGroupRef())[0].getDriveMediaType() ; 
    	return createVolCandidateFromGroup(volumeGroup, extentNumber, raidLevel, capacity, driveDiskLossProtectionRequired, desiredVolumeMediaType);    	
 }

    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo volumeGroup, int extentNumber, RAIDLevel raidLevel,
            long capacity, boolean driveDiskLossProtectionRequired, DriveMediaType desiredVolumeMediaType)
            throws ScriptException
	{
		// Convenience overload that asks for candidates without protection information capability.
		return createVolCandidateFromGroup(volumeGroup, extentNumber, raidLevel, capacity, driveDiskLossProtectionRequired, desiredVolumeMediaType, false);
	}	 

     
    VolumeCandidateInfo createVolCandidateFromGroup(VolumeGroupInfo volumeGroup, int extentNumber, RAIDLevel raidLevel,
            long capacity, boolean driveDiskLossProtectionRequired, DriveMediaType desiredVolumeMediaType, boolean desiredProtectionType)
             throws ScriptException
 	{
    	// Asks for free-extent candidates across the whole array, using the group's security type,
    	// then narrows them to the given group.
    	VolumeCandidateInfo[] freeExtentCandidates = null;
        VolumeCandidateInfo freeExtentCandidate = null;
        String message = null;


        Trace.println(15, Level.INFO, "Requesting free extent volume candidates.");

        try
        {
            // Any facade failure becomes the generic "could not fetch" error; the return code is
            // not reported.
            freeExtentCandidates = m_Facade.getFreeExtentVolumeCandidates(raidLevel, driveDiskLossProtectionRequired, volumeGroup.getSecurityType(), desiredVolumeMediaType, desiredProtectionType);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING, "Management Op Failed Exception -- no volume candidates.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        Trace.println(15, Level.INFO, "Facade is reporting for VolGroup {0} ContainsFreeExtents: {1}",
                        new Object[]{volumeGroup.getUserAssignedLabel(), Boolean.valueOf(volumeGroup.getContainsFreeExtents())});
        Trace.println(15, Level.INFO, "VolumeCandidate List size: {0}",
                        new Object[]{Integer.valueOf(freeExtentCandidates.length)});


        if (freeExtentCandidates.length < 1)
        {
            Trace.println(15, Level.WARNING,
                            "There are no possible volume candidates returned from getFreeExtentVolumeCandidates");
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        // extentNumber -1 means any extent in the group with enough room. Any other number picks
        // that extent by position, counting from 1.
        if (extentNumber == -1)
        {
            // selectVolumeCandidateByGroup may already have reported "not enough capacity" through
            // handleError. With stop-on-error off it returns null, and this method then throws its
            // own error as well.
            freeExtentCandidate = selectVolumeCandidateByGroup(freeExtentCandidates, volumeGroup, capacity);
            if (freeExtentCandidate == null)
            {
                Trace.println(15, Level.WARNING, "No volume candidate is selected.");
                throw new ScriptException(2,
                                EXECUTORUTIL_NO_MATCHING_CANDIDATES_IN_GROUP);
            }
        }
        else
        {
            // A null here covers three cases: an index out of range, an extent too small, or a
            // group with no extents. All three give the same "not valid" error.
            freeExtentCandidate = selectVolumeCandidateByGroupAndExtent(freeExtentCandidates, volumeGroup,
                            extentNumber, capacity);
            if (freeExtentCandidate == null)
            {
                Trace.println(15, Level.WARNING, "No volume candidate is selected.");
                throw new ScriptException(2,
                                EXECUTORUTIL_SPECIFIED_CANDIDATE_NOT_VALID);
            }
        }


        return freeExtentCandidate;
	} /* createVolCandidateFromGroup() */


    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raidLevel, int numberDrives, long capacity,
    		boolean trayLossProtect, boolean drawerLossProtect, PhysicalDriveType driveType, 
    		SecurityType volumeGroupSecurityType, DriveMediaType drivesMediaType)
            throws ScriptException
    {
    	// Convenience overload that requires drive disk loss protection and calls the
    	// nine-argument form, which sends no protection argument to the array.
    	return createVolCandidateFromDriveCount(raidLevel, numberDrives, capacity, trayLossProtect, drawerLossProtect, driveType, true,  
    			volumeGroupSecurityType, drivesMediaType);
    }
    
    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raidLevel, int numberDrives, long capacity,
            boolean trayLossProtect, boolean drawerLossProtect, PhysicalDriveType driveType, boolean driveDiskLossProtectionRequired, 
            SecurityType volumeGroupSecurityType,
            DriveMediaType drivesMediaType,
 boolean desiredProtectionTypeSecond)
            throws ScriptException
    {
        // Same flow as the nine-argument form, but the protection wish goes to the array. The
        // local selection does not check protection capability.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.println(15, Level.INFO, "Requesting volume candidates by drive count.");

        int type = driveType.getValue();
        Trace.println(15, Level.INFO, "Executor utils, Creating volume by drive count, driveType: {0}",
                        new Object[]{Integer.valueOf(type)});

        try
        {
            volCandidates = m_Facade.getVolumeCandidatesByDriveCount(raidLevel, type, driveDiskLossProtectionRequired, volumeGroupSecurityType, drivesMediaType, desiredProtectionTypeSecond);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no volume candidates from drive count.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidateByDriveCount(volCandidates, capacity, numberDrives, trayLossProtect,
                        drawerLossProtect, raidLevel, drivesMediaType);
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    } /* createVolCandidateFromDriveCount() */


    VolumeCandidateInfo createDefaultPIEnabledVolCandidateFromDriveCount(RAIDLevel raidLevel, int numberDrives, long capacity,
    		boolean trayLossProtect, boolean drawerLossProtect, PhysicalDriveType driveType, boolean driveDiskLossProtectionRequired, 
            SecurityType volumeGroupSecurityType,
            DriveMediaType drivesMediaType)
                    throws ScriptException
    {
        // Asks the array with protection false, then tries to select a PI-capable candidate. Only
        // if none fits does it accept one that is not PI-capable, so capable candidates are
        // preferred but not required.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.getComponent(15).println(Level.INFO, "Executor Utils, createDefaultPIEnabledVolCandidateFromDriveCount : Requesting volume candidates by drive count.",
                        new Object[0]);

        int type = driveType.getValue();
        Trace.getComponent(15).println(Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Creating volume by drive count, driveType: {0}",
                        new Object[]{type});

        try
        {
            volCandidates = m_Facade.getVolumeCandidatesByDriveCount(raidLevel, type, driveDiskLossProtectionRequired, volumeGroupSecurityType, drivesMediaType,false);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.getComponent(15).println(Level.WARNING,
                            "Management Op Failed Exception -- no volume candidates from drive count.", new Object[0]);
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        // first try to select candidate with PI enabled.
        Trace.getComponent(15).println(Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Selecting candidate with PI capability true",
                        new Object[0]);        

        // First pass: the same filters as the drive-count selection plus
        // getProtectionInformationCapable equal to true.
        volCandidate = selectVolumeCandidateByDriveCount(volCandidates, capacity, numberDrives, trayLossProtect,
                drawerLossProtect, raidLevel, drivesMediaType, true);
        
        if (volCandidate == null) 
        {
            // now try with PI capability false.
            Trace.getComponent(15).println(Level.INFO, "Executor utils, createDefaultPIEnabledVolCandidateFromDriveCount : Selecting candidate with PI capability false",
                            new Object[0]);

            // Second pass over the same candidate array, now accepting only candidates that are
            // not PI-capable.
            volCandidate = selectVolumeCandidateByDriveCount(volCandidates, capacity, numberDrives, trayLossProtect,
                    drawerLossProtect, raidLevel, drivesMediaType, false);
        }    
        
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    } /* createDefaultPIEnabledVolCandidateFromDriveCount() */


    
    VolumeCandidateInfo createVolCandidateFromDriveCount(RAIDLevel raidLevel, int numberDrives, long capacity,
            boolean trayLossProtect, boolean drawerLossProtect, PhysicalDriveType driveType, boolean driveDiskLossProtectionRequired, 
            SecurityType volumeGroupSecurityType,
            DriveMediaType drivesMediaType)
                    throws ScriptException
    {
        // Asks the array by drive type with no protection argument, then selects by drive count,
        // capacity, RAID level and loss protection.
        VolumeCandidateInfo[] volCandidates = null;
        VolumeCandidateInfo volCandidate = null;

        Trace.println(15, Level.INFO, "Requesting volume candidates by drive count.");

        int type = driveType.getValue();
        Trace.println(15, Level.INFO, "Executor utils, Creating volume by drive count, driveType: {0}",
                        new Object[]{Integer.valueOf(type)});

        try
        {
            volCandidates = m_Facade.getVolumeCandidatesByDriveCount(raidLevel, type, driveDiskLossProtectionRequired, volumeGroupSecurityType, drivesMediaType);
        }
        catch (ManagementOperationFailedException ex)
        {
            Trace.println(15, Level.WARNING,
                            "Management Op Failed Exception -- no volume candidates from drive count.");
            throw new ScriptException(2, EXECUTORUTIL_ERROR_GETTING_CANDIDATES);
        }

        if (volCandidates.length < 1)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_RETURNED_CANDIDATES);
        }

        volCandidate = selectVolumeCandidateByDriveCount(volCandidates, capacity, numberDrives, trayLossProtect,
                        drawerLossProtect, raidLevel, drivesMediaType);
        if (volCandidate == null)
        {
            throw new ScriptException(2, EXECUTORUTIL_NO_MATCHING_CANDIDATES);
        }

        return volCandidate;
    } /* createVolCandidateFromDriveCount() */

    VolumeCandidateInfo selectVolumeCandidateByGroup(VolumeCandidateInfo[] volCandidates, VolumeGroupInfo volumeGroup,
                    long capacity)
                    throws ScriptException
    {
        // Only candidates whose free extent lies in the given group count, compared by reference.
        // The first one large enough is returned, and the largest usable size seen is tracked for
        // the error message.
        VolumeCandidateInfo returnCandidate = null;
        String message = null;
        long maxFreeCapacity = 0;


        // For example, a need of 500 with group extents of 200 and 300: none fits, the largest is
        // 300, and the message shows 300 in display units.
        for (int i = 0; i < volCandidates.length; i++)
        {
            if (volCandidates[i].getFreeExtentInfo().getVolumeGroupInfo().getReference().equals(
                            volumeGroup.getReference()))
            {
                if (maxFreeCapacity < volCandidates[i].getUsableSize())
                {
                    maxFreeCapacity = volCandidates[i].getUsableSize();
                }

                // return the first candidate from this group that has sufficient capacity
                if (volCandidates[i].getUsableSize() >= capacity)
                {
                    returnCandidate = volCandidates[i];
                    break;
                }
            }
        }
        // A miss is traced first. The user-facing message only appears when the request exceeds
        // the largest extent seen.
        if (returnCandidate == null)
        {
            Trace.println(15, Level.WARNING,
                            "No volume candidate in group that has at least the requested capacity ({0}).",
                            new Object[]{Long.valueOf(capacity)});

            // handleError throws when stop-on-error is set. Otherwise null is returned and the
            // caller raises its own error too.
            if (capacity > maxFreeCapacity)
            {
                String value = DisplayCapacity.format(maxFreeCapacity, true).toString();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_ENOUGH_CAPACITY"), value);
                handleError(2, m_ErrorString,null);
                returnCandidate = null;
            }
        }


        return returnCandidate;
    } /* selectVolumeCandidateByGroup() */

    VolumeCandidateInfo selectVolumeCandidateByGroupAndExtent(VolumeCandidateInfo[] volCandidates,
                    VolumeGroupInfo volumeGroup, int extentNumber, long capacity)
    {
        // Extents are numbered from 1 in sector-offset order within the group. An index out of
        // range or an extent too small gives null with only a warning trace, and the caller turns
        // that into an error.
        VolumeCandidateInfo returnCandidate = null;
        String message = null;
        long maxFreeCapacity = 0;
        ArrayList<VolumeCandidateInfo> extentArray = new ArrayList<VolumeCandidateInfo>();

        // Extents start numbering at 1
        if (extentNumber < 1)
        {
            Trace.println(15, Level.WARNING, "Free extent index {0} is too small.",
                            new Object[]{Integer.valueOf(extentNumber)});
            return null;
        }
        // From here on the number is a 0-based list index, so the "too large" trace shows one less
        // than the number the script gave.
        extentNumber--;

        // Need to parse through candidate array, and pull out only those with the requested
        // volume group.

        for (int i = 0; i < volCandidates.length; i++)
        {
            if (volCandidates[i].getFreeExtentInfo().getVolumeGroupInfo().getReference().equals(
                            volumeGroup.getReference()))
            {
                extentArray.add(volCandidates[i]);
            }
        }

        // Sorting by sector offset makes the extent number stable whatever order the array
        // returned. For example, offsets 4096, 0 and 8192 sort to 0, 4096, 8192, so extent 2 is
        // the one at 4096.
        Collections.sort(extentArray, new Comparator<VolumeCandidateInfo>()
        {
            public int compare(VolumeCandidateInfo vci1, VolumeCandidateInfo vci2)
            {
                // Long.compare avoids the overflow that subtracting two large offsets could cause.
                return Long.compare(vci1.getFreeExtentInfo().getSectorOffset(), vci2.getFreeExtentInfo().getSectorOffset());
            }
        });

        // An extent number beyond the group's extent count gives null.
        if (extentNumber < extentArray.size())
        {
            returnCandidate = extentArray.get(extentNumber);
        }
        else
        {
            Trace.println(15, Level.WARNING, "Free extent index {0} is too large for volume group.",
                            new Object[]{Integer.valueOf(extentNumber)});
            return null;
        }


        if (returnCandidate != null)
        {
            // Need to check to see that the requested candidate has sufficient capacity
            if (returnCandidate.getUsableSize() < capacity)
            {
                // The chosen extent is not swapped for a larger one. A too-small extent makes the
                // whole request fail.
                returnCandidate = null;
                Trace.println(15, Level.WARNING,
                                "Specified candidate is not large enough to accomodate volume of capacity {0}.",
                                new Object[]{Long.valueOf(capacity)});
            }
        }

        return returnCandidate;
    } /* selectVolumeCandidateByGroupAndExtent() */

    static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] volCandidates, long segCapacity,
                    int numberDrives, boolean trayLoss, boolean drawerLoss, RAIDLevel createRaidLevel, DriveMediaType fdeMediaType)
    {
        // The first candidate in array order with exactly numberDrives drives, enough usable size,
        // the same RAID level value, and the needed tray and drawer loss protection.
        VolumeCandidateInfo returnCandidate = null;


        for (int i = 0; i < volCandidates.length; i++)
        {

            int type = volCandidates[i].getPhyDriveType().getValue();
            Trace.println(15, Level.FINE, "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype {0}",
                            new Object[]{Integer.valueOf(type)});

            // Drive count must match exactly, so a larger candidate with more drives is not
            // accepted.
            if (volCandidates[i].getDriveCount() == numberDrives)
            {
                // Only return candidate that has sufficient capacity and requested raid level
                if (volCandidates[i].getUsableSize() >= segCapacity)
                {
                    if (volCandidates[i].getRaidLevel().getValue() == createRaidLevel.getValue())
                    {
                        if (!trayLoss || volCandidates[i].getTrayLossProtection())
                        {
                            if (!drawerLoss || volCandidates[i].getDrawerLossProtection())
                            {
                                returnCandidate = volCandidates[i];
                                break;
                            }
                        }
                    }
                }
            }
        }

        return returnCandidate;
    } /* selectVolumeCandidateByDriveCount() */

   
    static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] volCandidates, DriveMediaType mediaType, long capacity)
    {
        // Only usable size is checked here; drive count, RAID level and protection are not. The
        // first candidate that is large enough wins.
        VolumeCandidateInfo returnCandidate = null;


        for (int i = 0; i < volCandidates.length; i++)
        {

            int type = volCandidates[i].getPhyDriveType().getValue();
            Trace.println(15, Level.FINE, "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype {0}",
                            new Object[]{Integer.valueOf(type)});

            
           if (volCandidates[i].getUsableSize() >= capacity)
           {
                returnCandidate = volCandidates[i];
                break;
           }
    
        }

        return returnCandidate;
    } /* selectVolumeCandidateByDriveCount() */

    
    static VolumeCandidateInfo selectVolumeCandidateByDriveCount(VolumeCandidateInfo[] volCandidates, long segCapacity,
            int numberDrives, boolean trayLoss, boolean drawerLoss, RAIDLevel createRaidLevel, DriveMediaType fdeMediaType, boolean desiredProtectionType)
	{
        // The same filters as the seven-argument selection plus a protection capability match.
        // createDefaultPIEnabledVolCandidateFromDriveCount calls it twice, once with true and once
        // with false.
        VolumeCandidateInfo returnCandidate = null;

        for (VolumeCandidateInfo v: volCandidates) 
        {

            int type = v.getPhyDriveType().getValue();
            Trace.getComponent(15).println(Level.FINE, "ExecutorUtils, createVol with drive count, selectVolumeCandidateByDriveCount, drivetype {0}",
                            new Object[]{type});

            if (v.getDriveCount() == numberDrives)
            {
                // Only return candidate that has sufficient capacity and requested raid level
                if (v.getUsableSize() >= segCapacity)
                {
                    if (v.getRaidLevel().getValue() == createRaidLevel.getValue())
                    {                        
                        // Only return candidate that has sufficient capacity and requested raid level, and PI capability
                        if (v.getProtectionInformationCapabilities().getProtectionInformationCapable() == desiredProtectionType)       
                        {                    
	                        // Loss protection is checked last, after drive count, capacity, RAID
	                        // level and protection capability.
	                        if (!trayLoss || v.getTrayLossProtection())
	                        {
	                            if (!drawerLoss || v.getDrawerLossProtection())
	                            {
	                                returnCandidate = v;
	                                break;
	                            }
	                        }
                        }
                    }
                }
            }
        }

        return returnCandidate;
    } /* selectVolumeCandidateByDriveCount() */

    GhostVolumeInfo getGhostVolumeInfo(String value) throws Exception
    {
        // Matches the display label over ghost volumes. It throws at the second match, after a
        // warning trace with the given label, and gives null when there is none.
        GhostVolumeInfo[] ghostVolumeInfos = m_SArrayInfo.getGhostVolumeInfos();
        GhostVolumeInfo returnVolumeInfo = null;
        int count = 0;

        for (int i = 0; i < ghostVolumeInfos.length; i++)
        {
            if (ghostVolumeInfos[i].getDisplayLabel().equals(value))
            {
                count++;
                returnVolumeInfo = ghostVolumeInfos[i];
            }
            if (count > 1)
            {
                Trace.println(15, Level.WARNING, "More than one ghost volume found for www: {0}", new Object[]{value});
                throw new Exception();
            }
        }


        return returnVolumeInfo;
    } /* getGhostVolumeInfo() */

    int getHostTypeIndex(String name)
    {
        // Delegates to the cached info. What comes back for an unknown host type name is up to
        // getHostTypeNumber.
        return m_SArrayInfo.getHostTypeNumber(name);
    } /* getHostTypeIndex() */

    int getHostTypeIndexFromHostName(String id)
    {
        // Looks up the host type number from a host's name rather than from a type name; also
        // delegated to the cached info.
        return m_SArrayInfo.getHostTypeNumberFromHostName(id);
    } /* getHostTypeIndexFromHostName() */

    IscsiInterfaceInfo getIscsiInterfaceInfo(ControllerInfo controller, int value)
    {
        // Walks the controller's host interfaces and keeps only the iSCSI ones. It returns the
        // first whose port name, parsed as an int, equals value. A non-numeric port name throws
        // NumberFormatException.
        IOInterfaceTypeData[] interfaces = controller.getHostInterfaces();


        for (int i = 0; i < interfaces.length; i++)
        {
            // Interface type 5 is iSCSI
            if (interfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            {

                // The interface record holds only a reference, so the full iSCSI info is fetched
                // from the cached array info.
                IscsiInterfaceInfo iscsiInterfaceInfo = m_SArrayInfo.getIscsiInterfaceInfoFor(interfaces[i].getIscsi()
                                .getInterfaceRef());

                if (Integer.parseInt(iscsiInterfaceInfo.getPortName()) == value)
                {
                    return iscsiInterfaceInfo;
                }
            }
        }

        return null;
    } /* getIscsiInterfaceInfo() */

    SupportCRUInfo[] getSupportCruInfosForTray(TrayInfo trayInfo, int type)
    {
        // Filters the tray's support CRUs by type value and gives an empty array when none match.
        // The token lookups above use types 1, 3 and 4.
        SupportCRUInfo[] myCRUInfos = null;
        SupportCRUInfo[] allCRUInfos = null;
        ArrayList<SupportCRUInfo> list = new ArrayList<SupportCRUInfo>();


        allCRUInfos = m_SArrayInfo.getSupportCRUInfosForTray(trayInfo);
        for (int i = 0; i < allCRUInfos.length; i++)
        {

            if (allCRUInfos[i].getType().getValue() == type)
            {
                list.add(allCRUInfos[i]);
            }
        }
        myCRUInfos = list.toArray(new SupportCRUInfo[list.size()]);


        return myCRUInfos;
    } /* getSupportCruInfosForTray() */

    String getScriptToken(DrawerInfo drawerInfo)
    {
        // A drawer's token is its position name, with no translation.
        return drawerInfo.getPositionName();
    } /* getScriptToken() */

    String getScriptToken(EsmInfo esmInfo)
    {
        // Tray types 16 and 23 call slots 1 and 2 top and bottom. All other trays call them left
        // and right. Any other slot gets the unknown token, which a script could still match by
        // that word.
        String returnString = null;
        int trayType = esmInfo.getLocationInfo().getTrayInfo().getType().getValue();
        int slotNumber = esmInfo.getLocationInfo().getSlot();


        if (trayType == 16 || trayType == 23)
        {
            switch (slotNumber)
            {
                case 1:
                    returnString = Resource.getString("TOKEN_TOP");
                    break;
                case 2:
                    returnString = Resource.getString("TOKEN_BOTTOM");
                    break;
                default:
                    returnString = Resource.getString("TOKEN_UNKNOWN");
                    break;
            }
        }
        else
        {
            switch (esmInfo.getLocationInfo().getSlot())
            {
                case 1:
                    returnString = Resource.getString("TOKEN_LEFT");
                    break;
                case 2:
                    returnString = Resource.getString("TOKEN_RIGHT");
                    break;
                default:
                    returnString = Resource.getString("TOKEN_UNKNOWN");
                    break;
            }
        }

        return returnString;
    } /* getScriptToken() */

    String getScriptToken(PowerSupplyInfo powerSupplyInfo)
    {
        String returnString = null;


        // Power supplies share the slot translation with type 4 support CRUs in
        // getPowerSupplyScriptToken.
        returnString = getPowerSupplyScriptToken(powerSupplyInfo.getLocationInfo());


        return returnString;
    } /* getScriptToken() */

    String getScriptToken(SupportCRUInfo supportCRUInfo)
    {
        // Dispatches on CRU type: 1 power-fan, 3 fan, 4 power supply. Any other type gets an empty
        // token, which only an empty script token can match.
        String retString = null;
        int type = supportCRUInfo.getType().getValue();

        switch (type)
        {
            case 1:
                retString = getPowerFanScriptToken(supportCRUInfo);
                break;
            case 3:
                retString = getFanScriptToken(supportCRUInfo);
                break;
            case 4:
                retString = getPowerSupplyScriptToken(supportCRUInfo.getLocationInfo());
                break;
            default:
                retString = "";
                break;
        }

        return retString;
    } /* getScriptToken() */

    private String getPowerFanScriptToken(SupportCRUInfo supportCRUInfo)
    {
        // Slot 1 is left and slot 2 is right on every tray type; other slots get an empty token.
        String retString = null;

        switch (supportCRUInfo.getLocationInfo().getSlot())
        {
            case 1:
                retString = Resource.getString("TOKEN_LEFT");
                break;
            case 2:
                retString = Resource.getString("TOKEN_RIGHT");
                break;
            default:
                retString = "";
                break;
        }

        return retString;
    } /* getPowerFanScriptToken() */

    private String getFanScriptToken(SupportCRUInfo supportCRUInfo)
    {
        // On tray types 16 and 23 the fan slots named are 1 and 4; on other trays they are 1 and
        // 2. Every other slot gets an empty token.
        String retString = null;
        int trayType = supportCRUInfo.getLocationInfo().getTrayInfo().getType().getValue();
        int fanCruSlot = supportCRUInfo.getLocationInfo().getSlot();

        if (trayType == 16 || trayType == 23)
        {
            switch (supportCRUInfo.getLocationInfo().getSlot())
            {
                case 1:
                    retString = Resource.getString("TOKEN_LEFT");
                    break;
                case 4:
                    retString = Resource.getString("TOKEN_RIGHT");
                    break;
                default:
                    retString = "";
                    break;
            }
        }
        else
        {
            switch (supportCRUInfo.getLocationInfo().getSlot())
            {
                case 1:
                    retString = Resource.getString("TOKEN_LEFT");
                    break;
                case 2:
                    retString = Resource.getString("TOKEN_RIGHT");
                    break;
                default:
                    retString = "";
                    break;
            }

        }
        return retString;
    } /* getFanScriptToken() */

    private String getPowerSupplyScriptToken(LocationInfo powerSupplyLocationInfo)
    {
        String returnString = null;

        int trayType = powerSupplyLocationInfo.getTrayInfo().getType().getValue();
        // JALUtil translates the tray slot into a support CRU component slot, and only 20 and 21
        // get names. Tray types 9 and 15, and type 10 with at least one controller slot, use left
        // and right. Otherwise types 16 and 23 use top and bottom and the rest left and right.
        int powerFanRedundantSlotNumber = JALUtil.getSupportCRUComponentSlot(
                        powerSupplyLocationInfo.getTrayInfo(), powerSupplyLocationInfo.getSlot(),
                        new ComponentType(ComponentType.COMP_TYPE_POWER_SUPPLY));

        if (trayType == 9 || trayType == 15
                        || (trayType == 10 && 
                        		powerSupplyLocationInfo.getTrayInfo().getNumControllerSlots() > 0))
        {
            switch (powerFanRedundantSlotNumber)
            {
                case 20:
                    returnString = Resource.getString("TOKEN_LEFT");
                    break;
                case 21:
                    returnString = Resource.getString("TOKEN_RIGHT");
                    break;
                default:
                    returnString = "";
                    break;
            }

        }
        else
        {
            switch (powerFanRedundantSlotNumber)
            {
                case 20:
                    if (trayType == 16 || trayType == 23)
                        returnString = Resource.getString("TOKEN_TOP");
                    else
                        returnString = Resource.getString("TOKEN_LEFT");
                    break;
                case 21:
                    if (trayType == 16 || trayType == 23)
                        returnString = Resource.getString("TOKEN_BOTTOM");
                    else
                        returnString = Resource.getString("TOKEN_RIGHT");
                    break;
                default:
                    returnString = "";
                    break;
            }
        }

        return returnString;
    } /* getPowerSupplyScriptToken() */

    public int getSecondsForTime(String time)
    {
        // Parses "HH:MM" into seconds after midnight. For example, "13:30" gives 13 × 3600 + 30 ×
        // 60 = 48600. Only the first two fields are read, so "13:30:15" gives the same result.
        // Non-numeric fields throw NumberFormatException.
        long seconds = 0;
        long hours = 0;
        long minutes = 0;
        String[] array = new String[2];
        array = time.split(":");

        hours = Integer.parseInt(array[0]) * 60 * 60;
        minutes = Integer.parseInt(array[1]) * 60;

        seconds = hours + minutes;

        return (int)seconds;
    }

    public long getSecondsForDate(String date) throws ScriptException
    {
        // Parses "MM:dd:yy" in GMT and returns epoch seconds at that day's midnight GMT. Text that
        // does not fit the pattern gives a type 0 ScriptException.
        SimpleDateFormat tokenFormat = null;
        Date javaDate = null;
        long seconds = 0;


        try
        {
            // SimpleDateFormat is lenient by default, so an out-of-range field such as month 13
            // rolls into the following year instead of failing. Two-digit years are resolved
            // relative to the current time by the library's rule.
            tokenFormat = new SimpleDateFormat("MM:dd:yy");
            tokenFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            javaDate = tokenFormat.parse(date);
        }
        catch (ParseException pe)
        {
            Trace.println(15, Level.WARNING, Resource.getString("SE_PARSE_EXCEPTION"));
            throw new ScriptException(0, Resource.getString("SE_PARSE_EXCEPTION"));
        }

        if (tokenFormat.getTimeZone().inDaylightTime(javaDate))
            seconds = ((javaDate.getTime() / 1000L) + TimeZone.getTimeZone("GMT").getDSTSavings());
        else
            seconds = javaDate.getTime() / 1000L;

        return seconds;
    }

    public String getCurrentDate()
    {
        // Today's date in the same "MM:dd:yy" pattern, but in the JVM default zone.
        // getSecondsForDate then reads the text as a GMT date.
        SimpleDateFormat tokenFormat = null;
        Date javaDate = new Date();


        tokenFormat = new SimpleDateFormat("MM:dd:yy");

        return tokenFormat.format(javaDate);
    }

    public String getDateForSeconds(long seconds)
    {
        // Formats epoch seconds as "MM:dd:yy" in the JVM default zone. Any exception is traced and
        // gives null.
        SimpleDateFormat tokenFormat = null;
        Calendar javaDate = Calendar.getInstance();
        Date date = null;
        Date utilDate = null;
        String retVal = null;


        try
        {
            tokenFormat = new SimpleDateFormat("MM:dd:yy");
            javaDate.setTimeInMillis(seconds * 1000L);
            utilDate = javaDate.getTime();
            retVal = tokenFormat.format(utilDate);
        }
        catch (Exception pe)
        {
            Trace.println(15, Level.WARNING, Resource.getString("SE_PARSE_EXCEPTION"));
        }
        return retVal;
    }

    public TimeZoneDescription getTimeZoneDescription(String timezone) throws ScriptException
    {
        // TimeZone.getTimeZone returns GMT for an ID it does not know. The check below uses that
        // to reject unknown IDs.
        TimeZone tz = TimeZone.getTimeZone(timezone);

        byte[] text = new byte[40];

        for (int i = 0; i < tz.getID().getBytes().length; i++)
        {
            text[i] = tz.getID().getBytes()[i];
        }

        // Based on the TimeZone.getTimeZone API:
        // An unknown zone ID falls back to the GMT time zone.
        // This check detects a zone ID that was not recognized and was
        // silently changed to GMT, which is not intended behavior.
        if (!new TimeZoneHashMap().containsKey(timezone) &&
        		tz.getID().equalsIgnoreCase("GMT")
                        && !timezone.equalsIgnoreCase("GMT"))
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_TIMEZONE"),
                            m_OneArgument);
            throw new ScriptException(m_ErrorString);
        }

        return SamUtilities.getTimeZoneDescription(tz);
    }

    /**
     * Builds a schedule creation descriptor from the command attributes. Returns null and
     * leaves the error bits in m_errorCode if the schedule is not valid.
     */
    public ScheduleCreationDescriptor createScheduleCreationDescriptor(Vector<Attribute> vAttributes, boolean isDefaultTemplate, 
                                        boolean enabled, boolean noEndDate,int typeOfSchedule, SYMbolRef storageObject) throws ScriptException
    {
        // Builds a creation descriptor, starting from defaults and overriding them with the
        // command's attributes. It returns null when the validity check sets any error bit. A
        // start date, end date or timezone that cannot be parsed throws ScriptException instead.
        int timeOfDay = 0;
        int everyNMinutes;
        int timesPerDay;
        int daysOfWeek;
    	// 1440 minutes per day, used to derive times per day from an interval.
    	int minPerDay = 60 * 24;
    	
    	// Records that times per day came from its own attribute, so a later interval attribute
    	// does not override it.
    	boolean timesPerDay_Set_Due_To_Option = false;

        // The defaults are today's date in the JVM zone, the JVM zone's ID, and an end date value
        // that the open-end test below does not recognise.
        String startDate = getCurrentDate();
        String timezone = TimeZone.getDefault().getID();
        String endDate = "noEndDate";

        ScheduleCreationDescriptor scd = null;
        ScheduleUpdateDescriptor sud = null;

        // first apply defaults, then check user overrides
        daysOfWeek = 127;                   // default = "all"
        // The default plan is one run per day, with a 60-minute interval that matters only when
        // more runs are set.
        everyNMinutes = 60;
        timesPerDay = 1;         // default


        scd = new ScheduleCreationDescriptor();

        Enumeration<Attribute> enumeration = vAttributes.elements();
        Attribute attr;

        while (enumeration.hasMoreElements())
        {
            attr = enumeration.nextElement();

            // Attributes apply in the order given, and a repeated attribute's last value wins.
            switch (attr.getAttributeType())
            {

                case 113: // time
                    timeOfDay = getSecondsForTime(((StringAttributeValuePair)attr).getValue());
                    break;
                case 238: // times per day
                    timesPerDay = ((IntegerAttributeValuePair)attr).getValue();
                    timesPerDay_Set_Due_To_Option = true;
                    break;
                case 237: // every N minutes
                    everyNMinutes = ((IntegerAttributeValuePair)attr).getValue();
                    // When only the interval is given, times per day is 1440 ÷ interval with
                    // integer division, so every 90 minutes gives 16 runs. An explicit
                    // times-per-day attribute wins in either order: the flag blocks the derivation
                    // afterwards, and an earlier derivation is overwritten. An interval of 0
                    // throws ArithmeticException.
                    if (timesPerDay_Set_Due_To_Option == false) {
                    	// This value only overidden if "timesPerDay" not set via above option.
                    	timesPerDay = minPerDay/everyNMinutes; //Align time per day to per minute setting.
                    }
                    break;
                case 239: // days of week
                    daysOfWeek = ((IntegerAttributeValuePair)attr).getValue();
                    break;
                case 241: // start date
                    startDate = ((StringAttributeValuePair)attr).getValue();
                    break;
                case 240: // end date
                    endDate = ((StringAttributeValuePair)attr).getValue();
                    break;
                case 242: // timezone
                    timezone = ((StringAttributeValuePair)attr).getValue();
                    break;
                default:
                    break;
            }
        }
        
        // With noEndDate set, any time attribute is replaced by the current local time of day, the
        // end becomes unlimited and validation is skipped. For example, 14:05:30 gives 14 × 3600 +
        // 5 × 60 + 30 = 50730.
        if (noEndDate) // no need to validate
        {
            Calendar currentDateTime = Calendar.getInstance();
        	int hour = currentDateTime.get(Calendar.HOUR_OF_DAY);
        	int minute = currentDateTime.get(Calendar.MINUTE);
        	int seconds = currentDateTime.get(Calendar.SECOND);
        	timeOfDay = hour * 60 * 60 + minute * 60 + seconds;
            endDate = Resource.getString("NO_END_DATE");	
        } else {
            // Validation writes the static m_errorCode. Any set bit makes this method return null,
            // and the caller reads the bits through getErrorCode.
            checkForScheduleValidity(startDate, endDate, timeOfDay, everyNMinutes, timesPerDay, daysOfWeek,
                    timezone);
		    if (m_errorCode != 0)
		    {  //not a valid schedule.
		    	return null;
		    }
        }

        // The daily plan sits inside a weekly calendar, and the schedule method is always weekly.
        DailySchedule dailySchedule = new DailySchedule();
        dailySchedule.setEveryNMinutes(everyNMinutes);
        dailySchedule.setTimeOfDay(timeOfDay);
        dailySchedule.setTimesPerDay(timesPerDay);

        ScheduleWeekly weekly = new ScheduleWeekly();
        weekly.setDailySchedule(dailySchedule);
        weekly.setDaysOfWeek(daysOfWeek);


        ScheduleCalendar scheduleCalendar = new ScheduleCalendar();
        ScheduleMethod scheduleMethod = new ScheduleMethod();
        scheduleMethod.setValue(ScheduleMethod.SCHEDULE_METHOD_WEEKLY);
        scheduleCalendar.setScheduleMethod(scheduleMethod);
        scheduleCalendar.setWeekly(weekly);


        Recurrence recurrence = new Recurrence();
        RecurrenceType recurrenceType = new RecurrenceType();

        // The open-end keyword gives unlimited recurrence. Any other value is parsed as the end
        // date, and the end falls at 23:59:59 GMT of that day.
        if (endDate.equalsIgnoreCase(Resource.getString("NO_END_DATE")))
        {
            recurrenceType.setValue(RecurrenceType.RECURRENCE_UNLIMITED);
            recurrence.setRecurrenceType(recurrenceType);
        }

        else
        {
            recurrenceType.setValue(RecurrenceType.RECURRENCE_END_DATE);
            recurrence.setRecurrenceType(recurrenceType);
            recurrence.setRecurrenceEndDate(getSecondsForDate(endDate) + SECONDS_TILL_NEXT_MIDNIGHT);
        }

        // The zone is resolved after validation passed. An unrecognised zone still throws here, so
        // this method can fail even when validation succeeded.
        TimeZoneDescription tz = getTimeZoneDescription(timezone);


        Schedule schedule = new Schedule();
        schedule.setCalendar(scheduleCalendar);
        schedule.setRecurrence(recurrence);
        // The start is midnight GMT of the given day; the time of day is kept separately in the
        // daily schedule.
        schedule.setStartDate(getSecondsForDate(startDate));
        schedule.setTimezone(tz);



        ScheduleAction action = new ScheduleAction();

        // The action value is typeOfSchedule unchanged; this method does not check it.
        action.setValue(typeOfSchedule);

        
        OptionalParameter optionalParameter = new OptionalParameter();
        OptionalTargetObject optionalTargetObject = new OptionalTargetObject();                
        optionalTargetObject.setOption(optionalParameter);
               
        // With no storage object, the option is absent and the target is null. Otherwise the
        // option is present and the object's ref token is copied into the target's existing
        // reference.
        if(storageObject == null){
        	optionalParameter.setValue(OptionalParameter.PARAMETER_ABSENT);
        	optionalTargetObject.setObject(null);
        }
        else{    	
        	optionalParameter.setValue(OptionalParameter.PARAMETER_PRESENT);
        	optionalTargetObject.getObject().setRefToken(storageObject.getRefToken());
        }
        // A new descriptor replaces the one made at the top, so only the fields set from here on
        // reach the caller.
        scd = new ScheduleCreationDescriptor();
        scd.setEnabled(enabled);
        scd.setSchedule(schedule);
        scd.setTargetObject( optionalTargetObject );
        scd.setAction(action);

        return scd;

    }

    @Deprecated
    public String getNewRepositoryName() {
        // Repository naming belongs to RepositoryUtils; this only passes in the current facade.
        return RepositoryUtils.getNewRepositoryName(m_Facade);
    }
    
    PITInfo[] getPITInfo(PITConsistencyGroupInfo cgInfo, long pitSeqNo) {
    	// Each association holds the member PITs taken at one point in time, identified by its
    	// first member's sequence number. Each association is expected to hold at least one PIT.
    	ConsistencyGroupPITInfo[] cgPitBasePitInfoAssociations = cgInfo.getAssociatedConsistencyGroupPITInfos();
    	for (ConsistencyGroupPITInfo cg_pit_association : cgPitBasePitInfoAssociations) {
    		PITInfo[] pitInfo = cg_pit_association.getAssociatedPITInfos();
    		if(pitInfo[0].getPitSequenceNumber() == pitSeqNo) {
    			return pitInfo;
    		}
    	}
    	// An unknown sequence number gives an empty array, not null or an error.
    	return new PITInfo[0];    	
    }
    
    
    PITInfo[] getLatestPITInfo(PITConsistencyGroupInfo cgInfo) {
    	// The newest point in time is the highest sequence number in the group.
    	long smallValue = getLatestPITSequenceNumber(cgInfo);
    	return getPITInfo(cgInfo, smallValue);
    }
    
    PITInfo[] getOldestPITInfo(PITConsistencyGroupInfo cgInfo) {
    	// The oldest point in time is the lowest sequence number in the group.
    	long smallValue = getOldestPITSequenceNumber(cgInfo);
    	return getPITInfo(cgInfo, smallValue);
    }
    
    long getLatestPITSequenceNumber(PITConsistencyGroupInfo cgInfo) {
    	 // Sorts the returned array in place and takes the last element. An empty array throws
    	 // ArrayIndexOutOfBoundsException.
    	 long []pitSeqNumbers = cgInfo.getUniqueSequenceNumber();
         // PIT sequence numbers are unique to a cg.
         Arrays.sort(pitSeqNumbers);// sort in ascending order
         long largestValue = pitSeqNumbers[pitSeqNumbers.length - 1]; // largest sequence number i.e. the latest PIT
         return largestValue;
    }

    long getOldestPITSequenceNumber(PITConsistencyGroupInfo cgInfo) {
   	 // Same in-place sort, taking the first element. An empty array throws
   	 // ArrayIndexOutOfBoundsException.
   	 long []pitSeqNumbers = cgInfo.getUniqueSequenceNumber();
        // PIT sequence numbers are unique to a cg.
        Arrays.sort(pitSeqNumbers);// sort in ascending order
        long smallValue = pitSeqNumbers[0]; // smallest sequence number i.e. the oldest PIT
        return smallValue;
   }
    
    PITInfo getPITInfo(PITConsistencyGroupInfo cgInfo, long smallValue, String volId) {
     	// Among the members at that sequence number, returns the PIT whose base volume label
     	// exactly equals volId, or null.
     	PITInfo[] pitInfoInsideCgPitInfo = getPITInfo(cgInfo, smallValue);
    	for (PITInfo pitInfo : pitInfoInsideCgPitInfo) {
			if(pitInfo.getBaseVolumeInfo().getUserAssignedLabel().equals(volId)) {
				return pitInfo;
			}
		}
     	return null;
    }
    
    PITConsistencyGroupViewInfo getPITConsistencyGroupView(long pitSeqNo) {
        // Returns the first consistency group view whose member views rest on a PIT with that
        // sequence number. Views with no members are skipped, and null means none.
        PITConsistencyGroupViewInfo[] cgViews = m_SArrayInfo.getAllConsistencyGroupViews();
        for (PITConsistencyGroupViewInfo cgViewInfo : cgViews) {
			PITViewInfo[] pitViewInfos = cgViewInfo.getAssociatedViewInfos();
			if(pitViewInfos != null && pitViewInfos.length != 0) {
				PITInfo basePITInfo = pitViewInfos[0].getBasePITInfo(); //all members would have same pit seq number, because all members of views in this cg reference the same pit sequence number
        		if (basePITInfo.getPitSequenceNumber() ==pitSeqNo) {
        			return cgViewInfo;
        		}
        	}
        }
		return null;
    }

    public static String lookupTokenString(final int tokenId) {
    		  // tokenId must be a valid index into tokenImage.
    		  String image = ScriptParserConstants.tokenImage[tokenId];
    		  // An entry wrapped in double quotes loses them, so a quoted keyword comes back bare.
    		  // Other entries come back unchanged.
    		  if (image.startsWith("\"") && image.endsWith("\"")) {
    		    return image.substring(1, image.length() - 1);
    		  } else {
    		    return image;
    		  }
    		}
    
    public void printOptionDeprecatedMsg(String option, String replaceOption) {
    	m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPTION_DEPRECATED"), option, m_Parser
                .getLine(), replaceOption);
        m_Out.println(m_ErrorString);
    }
    
    public void printCommandDeprecatedMsg(String commandText) {
        // Prints only. The arguments are line then command text, with the same number formatting
        // for the line.
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_DEPRECATED"),  m_Parser.getLine(), commandText);
        m_Out.println(m_ErrorString);
    }
    
    public void checkForScheduleValidity(String startDate, String endDate,
			int timeOfDay, int everyNMinutes, int timesPerDay, int daysOfWeek,
			String timezone) throws ScriptException {
		
        
        // Resets m_errorCode, then sets bit 1 when the end of the end day falls before the start
        // day, bit 4 when the day's last run passes midnight, and bit 2 when no day is selected.
        // The bits combine, so 5 means end-before-start and too many runs together.
        long etime = 0, stime = 0;
        SimpleDateFormat tokenFormat = new SimpleDateFormat("MM:dd:yy");
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH");
        SimpleDateFormat minutesFormat = new SimpleDateFormat("mm");

        tokenFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    	hourFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    	minutesFormat.setTimeZone(TimeZone.getTimeZone(timezone));
    	
    	// Reset first, so the bits reflect only this check.
    	m_errorCode = 0; //zero by default
    	
    	//
    	// Check that the end date is not before the start date.
    	//
    	stime = getSecondsForDate(startDate);
    	// The start is compared at its midnight and the end at 23:59:59 of its day, so equal start
    	// and end dates pass. The open-end keyword skips this test.
    	if (!endDate.equalsIgnoreCase(Resource.getString("NO_END_DATE"))) {
        	etime = getSecondsForDate(endDate) + SECONDS_TILL_NEXT_MIDNIGHT;
        	if(etime < stime ) {
        		m_errorCode |= 1; //last bit.
        	}
    	}
    	// Both derived values are minutes since midnight, and only timeOfDay_minutes is used
    	// below.
    	int timeOfDay_hour = timeOfDay / SECONDS_IN_A_MINUTE;    //in minutes
    	int timeOfDay_minutes = timeOfDay / SECONDS_IN_A_MINUTE; //in minutes

    	// The last run falls at start + interval × (runs − 1). For example, 22:00 is 1320 minutes:
    	// hourly with 3 runs gives 1320 + 120 = 1440, which passes; 4 runs give 1500 and set bit
    	// 4.
    	if(timeOfDay_minutes + everyNMinutes * (timesPerDay - 1) > (HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR)) {
    		m_errorCode |= 4; //third last bit.
    	}
    	
// A days-of-week value of 0 selects no day.
if(daysOfWeek == 0) m_errorCode |= 2;		

	}

	/*
	 * Returns the error bits of the last schedule validity check.
	 * 
	 * Rightmost bit(bit 0) = 1 if endDate is before startDate
	 * 2nd last bit (bit 1) = 1 if daysOfWeek = 0;
	 * 3rd last bit (bit 2) = 1 if 
	 * 		=> timeOfDay_Minutes + everyNMinutes * (timesPerDay - 1) > (HOURS_IN_A_DAY * MINUTES_IN_AN_HOUR) 
	 */
	public int getErrorCode() {
		
		// Reflects the last check by any instance, because the field is static.
		return m_errorCode;
	}
	
	public void printOptionInvalidMsg(String optionName) {
        // Prints only. The arguments are option name then line.
        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OPTION_INVALID"), optionName, m_Parser
                .getLine());
        m_Out.println(m_ErrorString);
	}
	
	/* returns a long value for pitSequenceNumber given a val from --pit option */
	public long getPitSeqNumber(PITConsistencyGroupInfo cgInfo, String val) throws ScriptException {
		
		// "newest" and "oldest" map to the group's highest and lowest sequence numbers. Any other
		// text must parse as a long, otherwise a type 4 ScriptException with no message is thrown.
		long pitSeqNo = 0;
		// See if cgPit sequence number is "newest", "oldest" or some integer given by the user 
		if (val.equalsIgnoreCase(NEWEST_PIT)) {
			pitSeqNo = getLatestPITSequenceNumber(cgInfo);
		} else if (val.equalsIgnoreCase(OLDEST_PIT)) {
			pitSeqNo = getOldestPITSequenceNumber(cgInfo);
		} else {
			try {
				pitSeqNo = Long.parseLong(val);
			} catch (NumberFormatException ex) { // if number is not passed
				throw(new ScriptException(4));
			}
		}
		return pitSeqNo;
	}
	
	PITInfo[] getCgPitInfo(String val, PITConsistencyGroupInfo cgGroupInfo) throws ScriptException {
		
		// An unknown but numeric sequence number gives an empty array, not an error.
		long pitSeqNo = getPitSeqNumber(cgGroupInfo, val);
		return getPITInfo(cgGroupInfo, pitSeqNo);
	}
	

	
	/*
	 * The associated repositories must belong to the same disk pool as the pitGroup
	 */
	public String getRepoInvalidErrorString(VolumeGroupInfo pitGroup, VolumeGroupInfo repoCandidate) {
		 // Applies only when the base volume's group is a disk pool; then the candidate's group
		 // must be equal to it. Groups that are not disk pools always pass. The message is
		 // returned for the caller to report, and nothing is printed here.
		 if (pitGroup.isDiskPool()) {
		     if (!pitGroup.equals(repoCandidate)) {
		    	 Trace.println(79, Level.SEVERE,
		                 "expandConcatVolume: Repository Volume doesnt belong to the same disk pool as the pit group");
		    	 m_OneArgument[0] = new Integer(m_Parser.getLine());
		         m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_REPO_CANDIDATE"), m_OneArgument);
		         return m_ErrorString;
		     }
		 }
		  
		return null;
	}
	
	public void writeRepositoryConsistencyReport(CoWRepositoryAnalysisRequest analysis_request, String repoConsistencyFile) throws ScriptException {
		
		CoWRepositoryAnalysisResultsReturned request_result = null;
		try {
			// Asks the array to analyse the copy-on-write repository. A failure is reported with
			// the decoded return code and the method returns.
			request_result = m_Facade.analyzeCopyOnWriteRepository(analysis_request);
		} catch (ManagementOperationFailedException ex) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OBTAINING_REPOSITORY_REPORT"), m_Parser
                    .getLine());
            handleError(2, m_ErrorString, ex);
			return;
		}
		// The raw result bytes go to the file unchanged, replacing any earlier content.
		byte[] repositoryConsistencyReport = request_result.getResult().getAnalysisResult();
        FileOutputStream outputFile;
        try {
            // An I/O failure uses the same message as a failed analysis, but without an exception,
            // so no return code is shown.
            outputFile = new FileOutputStream(repoConsistencyFile);
            outputFile.write(repositoryConsistencyReport);
            outputFile.close();
        }
        catch (IOException e1) {
        	m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_OBTAINING_REPOSITORY_REPORT"), m_Parser.getLine());
            handleError(2, m_ErrorString, null);
            return;
        }
	
	}
	
	
	/**
	 * Pit View cannot be expanded/decreased if it is read only.
	 * @param pitViewInfo
	 * @return the error message, or null if the view is not read only
	 */
	public String pitViewReadOnlyError(PITViewInfo pitViewInfo) {
		String errorMsg = null;
		 // Read-only views are refused and the formatted message is returned; for any other mode
		 // null is returned.
		 if (pitViewInfo.getAccessMode().getValue() == PITViewAccessMode.VIEW_READ_ONLY) {
			 Trace.println(79, Level.SEVERE,
	                 "Pit View is read only, hence expand/decrease repository opeartion cannot be carried out.");
	    	 m_OneArgument[0] = new Integer(m_Parser.getLine());
	         m_ErrorString = MessageFormat.format(Resource.getString("SE_CAPACITY_SETTING_PIT_VIEW_ERROR"), m_OneArgument);
	         return m_ErrorString;

		 }
		return errorMsg;
	}
	
	/**
	 * trim concat volume of pit view can be carried out only if the snapshot volume is disabled
	 * @param pitViewInfo
	 * @return
	 */
	public String pitViewNotDisabledError(PITViewInfo pitViewInfo) {
		String errorMsg = null;
		 // Any status other than stopped is refused. This message carries no script line.
		 if (pitViewInfo.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_STOPPED) {
			 TRACE_SCRIPT.println(Level.WARNING,
             "The trim concat volume operation can only be carried out on a Disabled snapshot volume", new Object[0]);
			 m_ErrorString = Resource.getString("SE_PIT_VIEW_NOT_DISABLED_ERROR");
	         return m_ErrorString;
		 }
		 return errorMsg;
	}
	
	/**
	 * Pit View can not be decrease, if it has only one repo.
	 * @param concatRepo
	 * @return
	 */
	public String oneRepoAssociatedError(ConcatVolumeInfo concatRepo) {
		String errorMsg = null;
		
		
		// A repository with one member or none cannot shrink further, so a message is returned;
		// otherwise null.
		if (concatRepo.getAssociatedConcatVolumeMemberInfos().length <= 1) {
			 Trace.println(79, Level.SEVERE,
	                 "Pit View is read only, hence expand/decrease repository opeartion cannot be carried out.");
	    	 m_OneArgument[0] = new Integer(m_Parser.getLine());
	         m_ErrorString = MessageFormat.format(Resource.getString("SE_DECREASE_REPOSITORY_CAPACITY_REPO_ERROR"), m_OneArgument);
	         return m_ErrorString;
		 }
		return errorMsg;
   }
	
	public ScheduleUpdateDescriptor modifyScheduleDescriptor(Vector<Attribute> vAttributes,  boolean isDefaultTemplate, boolean enabled, boolean noEndDate,
			ScheduleInstanceInfo instanceInfo)
    		throws ScriptException
    {
        // Edits the instance's existing Schedule object in place, attribute by attribute. It then
        // validates the values read back from it and returns null when any error bit is set.
        ScheduleUpdateDescriptor sud = new ScheduleUpdateDescriptor();
        Schedule schedule = instanceInfo.getSchedule();
        int timeOfDay = 0;
        int everyNMinutes;
        int timesPerDay;
        int daysOfWeek;
        String startDate = getCurrentDate();
        String endDate = null;
        String timezone = TimeZone.getDefault().getID();


        Enumeration<Attribute> enumeration = vAttributes.elements();
        Attribute attr;
        boolean schedEnable;
        
        // For the default template the argument decides whether the schedule is enabled. Otherwise
        // the instance's status text decides: enabled and completed count as enabled, and anything
        // else as disabled.
        if (isDefaultTemplate) {
               schedEnable = enabled;
        }
        else
        {
                String enabledString = instanceInfo.getStatusString();

                if (enabledString.equalsIgnoreCase(Resource.getString("SCHEDULE_ENABLED")))
                    schedEnable = true;
                else if (enabledString.equalsIgnoreCase(Resource.getString("SCHEDULE_DISABLED")))
                    schedEnable = false;
                else if (enabledString.equalsIgnoreCase(Resource.getString("SCHEDULE_COMPLETED")))
                    schedEnable = true;
                else
                    schedEnable = false;
        }

        // Attributes apply in order and the last repeated value wins. Unlike creation, setting an
        // interval does not change times per day.
        while (enumeration.hasMoreElements())
        {
            attr = enumeration.nextElement();

            switch (attr.getAttributeType())
            {

                case 113: // time
                    int seconds = getSecondsForTime(((StringAttributeValuePair)attr).getValue());
                    schedule.getCalendar().getWeekly().getDailySchedule().setTimeOfDay(seconds);
                    break;

                case 237: // every N minutes
                    everyNMinutes = ((IntegerAttributeValuePair)attr).getValue();
                    schedule.getCalendar().getWeekly().getDailySchedule().setEveryNMinutes(everyNMinutes);
                    break;

                case 238: // times per day
                    timesPerDay = ((IntegerAttributeValuePair)attr).getValue();
                    schedule.getCalendar().getWeekly().getDailySchedule().setTimesPerDay(timesPerDay);
                    break;

                case 239: // days of week
                    daysOfWeek = ((IntegerAttributeValuePair)attr).getValue();
                    schedule.getCalendar().getWeekly().setDaysOfWeek(daysOfWeek);
                    break;

                case 241: // start date
                    // The start is stored at midnight GMT of the given day.
                    startDate = ((StringAttributeValuePair)attr).getValue();
                    long sec = getSecondsForDate(startDate);
                    schedule.setStartDate(sec);
                    break;

                case 240: // end date
                    // A real end date switches recurrence to end-date mode, ending at 23:59:59 of
                    // that day. The open-end keyword switches to unlimited and leaves the stored
                    // end date untouched.
                    endDate = ((StringAttributeValuePair)attr).getValue();
                    if (!endDate.equalsIgnoreCase(Resource.getString("NO_END_DATE")))
                    {
                        schedule.getRecurrence().getRecurrenceType().setValue(RecurrenceType.RECURRENCE_END_DATE);
                        sec = getSecondsForDate(endDate);
                        schedule.getRecurrence().setRecurrenceEndDate((sec + SECONDS_TILL_NEXT_MIDNIGHT));
                    }
                    else
                    {
                        schedule.getRecurrence().getRecurrenceType().setValue(RecurrenceType.RECURRENCE_UNLIMITED);

                    }

                    break;

                case 242: // timezone
                    // An unrecognised zone throws here. Changes from earlier attributes stay
                    // applied to the instance's schedule object.
                    timezone = ((StringAttributeValuePair)attr).getValue();
                    TimeZoneDescription tz = getTimeZoneDescription(timezone);
                    schedule.setTimezone(tz);
                    break;
                default:
                    break;
            }
        }
        
        
        // noEndDate resets the whole plan, whatever the attributes said: current time of day,
        // hourly, once a day, all seven days, today, JVM zone, unlimited, with no validation. For
        // example, 09:15:00 gives 9 × 3600 + 15 × 60 = 33300.
        if (noEndDate) {
                  Calendar currentDateTime = Calendar.getInstance();
        	  long hour, minute, seconds;
	          hour = currentDateTime.get(Calendar.HOUR_OF_DAY);
	          minute = currentDateTime.get(Calendar.MINUTE);
	          seconds = currentDateTime.get(Calendar.SECOND);
	          timeOfDay = (int)(hour * MINUTES_IN_AN_HOUR * SECONDS_IN_A_MINUTE 
	        		             + minute * SECONDS_IN_A_MINUTE + seconds);
	          everyNMinutes = MINUTES_IN_AN_HOUR;
	          timesPerDay = 1;
	          daysOfWeek = SCHEDULED_ON_ALL_DAYS;
	          startDate = getCurrentDate();
	          timezone = TimeZone.getDefault().getID();
	          
	          schedule.getCalendar().getWeekly().getDailySchedule().setTimeOfDay(timeOfDay);
	          schedule.getCalendar().getWeekly().getDailySchedule().setEveryNMinutes(everyNMinutes);
	          schedule.getCalendar().getWeekly().getDailySchedule().setTimesPerDay(timesPerDay);
	          schedule.getCalendar().getWeekly().setDaysOfWeek(daysOfWeek);
	          schedule.setTimezone(getTimeZoneDescription(timezone));
	          schedule.setStartDate(getSecondsForDate(startDate));
	          schedule.getRecurrence().getRecurrenceType().setValue(RecurrenceType.RECURRENCE_UNLIMITED);   
       } else {
	          //
	          // check if schedule modifications are valid.
	          //
	          timeOfDay = schedule.getCalendar().getWeekly().getDailySchedule().getTimeOfDay();
	          // Values are read back after the edits, so fields the script did not touch are
	          // validated as well.
	          everyNMinutes = schedule.getCalendar().getWeekly().getDailySchedule().getEveryNMinutes();
	          timesPerDay = schedule.getCalendar().getWeekly().getDailySchedule().getTimesPerDay();
	          
	          // The stored zone label serves as the zone ID for the check.
	          timezone = new String(schedule.getTimezone().getTzLabel());
	          daysOfWeek = schedule.getCalendar().getWeekly().getDaysOfWeek();
	          // Stored seconds are turned back into "MM:dd:yy" text, because
	          // checkForScheduleValidity takes dates as text.
	          String startDateX = getDateForSeconds(schedule.getStartDate());
	          String endDateX = null;
	          if (schedule.getRecurrence().getRecurrenceType().getValue() != RecurrenceType.RECURRENCE_UNLIMITED) {
	               endDateX = getDateForSeconds(schedule.getRecurrence().getRecurrenceEndDate());
	          } else {
	               endDateX = Resource.getString("NO_END_DATE");
	          }
	         
	          // m_errorCode now holds this check's bits, so the caller can read them through
	          // getErrorCode after a null return.
	          checkForScheduleValidity(startDateX, endDateX, timeOfDay, everyNMinutes, timesPerDay, daysOfWeek,  timezone);
	
    	    if (m_errorCode != 0) {
    	    	return null;
    	    }
 }
	// The schedule ref ties the update to the instance it came from.
	sud.setEnabled(schedEnable);
        sud.setSchedule(schedule);
        sud.setSchedRef(instanceInfo.getSchedRef());
        return sud;
    }
	
	/**
	 * Returns default type of protection based on the drive list. 
	 * If all drives are protection capable - True   
	 * Else - False
	 *
	 * @param driveList the drives in the storage array
	 */
	public boolean getDefaultProtectionTypeInfo(DriveInfo[] driveList) 
	{
		// True unless some drive reports no protection information capability. A null or empty
		// list gives true, and the scan stops at the first incapable drive.
		boolean defaultProtectionType = true;
		
		if (driveList != null)
		{
			for (DriveInfo driveInfo : driveList) 
		    {
				if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable() == false) 
	    		{
					defaultProtectionType = false;
					TRACE_SCRIPT.println(Level.INFO, "ExceutorUtils-getDefaultProtectionTypeInfo:, Drive with PI disabled ",  
							new Object[]{driveInfo.getPositionName()});
					break;
	    		}
		    }
		}
	
		TRACE_SCRIPT.println(Level.INFO, "ScriptEngine, Get default PI type from drive list ", new Object[]{defaultProtectionType} );
		return defaultProtectionType;	 
	}
	
	VolumeInfo getRepositoryVolumeFor(String repositoryName) throws ScriptException {
        VolumeInfo volumeInfo = null;
        try {
            // An ambiguous name (the Exception from getVolumeInfo) and an unknown name both give
            // the same invalid-name message. Each is reported as type 4 and null is returned when
            // stop-on-error is off.
            volumeInfo = getVolumeInfo(repositoryName);
        }
        catch (Exception e) {
            TRACE_SCRIPT.println(Level.WARNING, "getRepositoryVolumeFor: volumeInfo provided is not valid - is null.", new Object[0]);
            m_TwoArguments[0] = repositoryName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
            handleError(4, m_ErrorString, null);
            return null;
        }
        
        if (volumeInfo == null) {
            TRACE_SCRIPT.println(Level.WARNING, "getRepositoryVolumeFor: volumeInfo provided is not valid - is null.", new Object[0]);
            m_TwoArguments[0] = repositoryName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments);
            handleError(4, m_ErrorString, null);
            return null;
        }

        // The name resolved, but to a volume not marked as a repository, so the message adds a
        // probable cause.
        if (!volumeInfo.isRepositoryVolume()) {
            m_TwoArguments[0] = repositoryName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_REPOSITORY_VOLUME_CANDIDATE"),
                            m_TwoArguments)
                            + Resource.getString("SE_PROB_CAUSE_INVALID_REPOSITORY_VOLUME_CANDIDATE");
            handleError(4, m_ErrorString, null);
            return null;
        }

        return volumeInfo;
    } /* getRepositoryVolumeFor() */

	ConcatVolumeCandidate getConcatVolumeCandidate(Vector<Attribute> attributes, VolumeInfo volumeInfo) throws ManagementOperationFailedException, ScriptException
	{
		// Convenience form for a base volume that belongs to neither a PIT group nor a consistency
		// group.
		return getConcatVolumeCandidate(attributes, volumeInfo, false, false);
	}
	
    ConcatVolumeCandidate getConcatVolumeCandidate(Vector<Attribute> attributes, VolumeInfo volumeInfo, boolean isPitGroup, boolean isPitConsistencyGroup) throws ManagementOperationFailedException, ScriptException
    {
        // Builds the repository candidate for a base volume in one of three ways. Failures go
        // through handleError and give null, except a ManagementOperationFailedException in the
        // new-repository path, which propagates.
        ConcatVolumeCandidate repositoryCandidate = new ConcatVolumeCandidate();

        int repositoryAddStrategy = AUTOMATIC_REPOS;
        boolean existingVolumePresent = false;
        Attribute attr = null;
        Vector<Attribute> attrs = attributes;
        List<String> repositoryNames = new ArrayList<String>();

        if(attrs != null && attrs.size() > 0){
        Enumeration<Attribute> attrEnumeration = attrs.elements();

        while(attrEnumeration.hasMoreElements())
        {
            attr = attrEnumeration.nextElement();

            // Attribute 126 asks for a new repository in a named group. Attribute 289, which may
            // repeat, names existing repository volumes. When both appear, the last one decides
            // the strategy, but every 289 name is still collected.
            switch (attr.getAttributeType())
            {
                case 126: // repository
                    repositoryAddStrategy = NEW_REPOS;
                    break;
                case 289: // repositories
                    existingVolumePresent = true;
                    repositoryNames.add(((StringAttributeValuePair)attr).getValue());
                    repositoryAddStrategy = EXISTING_REPOS;
                    break;
            }
        }
        }
        
        // AUTOMATIC (Default) is used if no repository option is present.
        if(repositoryAddStrategy == AUTOMATIC_REPOS)  {
        	// No repository attribute was given, so a selector chooses the repository.
        	TRACE_SCRIPT.println(Level.INFO, "getConcatVolumeCandidate : Automatic :adding repos", new Object[0]);
        	
	        try {
	        	
				RepositoryMemberCandidateSelector repoCandidateSelector;
				// For a PIT group, the minimum capacity and the share of base capacity come from
				// MirrorUtils. The share is the base capacity times the default percentage ÷ 100,
				// truncated to long, so a base of 1,000,000 at 20 percent gives 200,000.
				if (isPitGroup) {
					long minimumRepositoryCapacitySupported = MirrorUtils
							.getMinimumRepositoryCapacitySupported(volumeInfo.getCapacity(), m_Facade); 
					long baseCapacityAccountedForRepoCapacity = ((long)(volumeInfo.getCapacity() * (MirrorUtils
																				.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(m_Facade.getStorageArrayInfo()) / 100.0)));
					repoCandidateSelector = new RepositoryMemberCandidateSelector(volumeInfo, null, minimumRepositoryCapacitySupported, 
																				baseCapacityAccountedForRepoCapacity, m_Facade);
				}
				else {
					repoCandidateSelector = new RepositoryMemberCandidateSelector(volumeInfo, m_Facade);
				}
	            repositoryCandidate = repoCandidateSelector.getAutomaticRepositoryMemberCandidate();
	        }
	        catch (ManagementOperationFailedException ex) {
	            // The failure's own text goes only to the trace; the user sees a message with the
	            // script line.
	            TRACE_ALL_ERRORS.println(Level.SEVERE, "getConcatVolumeCandidate: ManagementOperationFailedException:" + ex.getMessage(), new Object[0]);
	            m_OneArgument[0] = new Integer(m_Parser.getLine());
	            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_REPOS_PROVISIONING"), m_OneArgument);
	            handleError(4, m_ErrorString, null);
	            return null;
	        }
        }
        else if(repositoryAddStrategy == EXISTING_REPOS)
        {
            List<VolumeInfo> volumesList = new ArrayList<VolumeInfo>();

            // Each name must resolve to a repository volume, sit in the same disk pool when the
            // base does, and match the base's attributes. The first failure ends the whole
            // request.
            for (String repositoryName : repositoryNames) {
                VolumeInfo repositoryVolume = getRepositoryVolumeFor(repositoryName);

                if (repositoryVolume == null) {
                    return null;
                }

                String errStr = getRepoInvalidErrorString(volumeInfo.getVolumeGroupInfo(), repositoryVolume
                                .getVolumeGroupInfo());
                if (errStr != null) {
                    handleError(4, errStr, null);
                    return null;
                }
                
                if (!RepositoryUtils.matchAttributes(volumeInfo, repositoryVolume, m_Facade.getStorageArrayInfo(), true, true, false))
                {
                    TRACE_SCRIPT.println(Level.SEVERE, "getConcatVolumeCandidate: Repository Volume QoS mismatch", new Object[0]);
                    m_OneArgument[0] = repositoryName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_REPO_CANDIDATE_QOS_MISMATCH"),
                                    m_OneArgument);
                    handleError(4, m_ErrorString, null);
                    return null;
                }

                volumesList.add(repositoryVolume);
            }

            // Member references keep the order in which the names were given.
            int i = 0;
            ConcatVolumeExistingVolumeCandidate existVolumeCandidate = repositoryCandidate.getExistVolCandidate();

            // Prepare volume ref array.
            VolumeRef[] volumeRefs = new VolumeRef[volumesList.size()];
            
            ConcatVolumeMemberRefType type = new ConcatVolumeMemberRefType();
            for (VolumeInfo repositoryVolume : volumesList) {
                volumeRefs[i] = repositoryVolume.getVolumeRef();
                i++;
            }
            type.setValue(ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF);

            ConcatVolumeCandidateType candidateType = new ConcatVolumeCandidateType();
            candidateType.setValue(ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS);

            existVolumeCandidate.setMemberVolumeRef(volumeRefs);
            existVolumeCandidate.setRefType(type);
            repositoryCandidate.setCandType(candidateType);
        }
        else if(repositoryAddStrategy == NEW_REPOS)
        {
            // value stays 0 unless a capacity attribute is present; userSpecifiedCapacity tells
            // the helper which case applies.
            long value = 0;
            boolean userSpecifiedCapacity = false;
            int index = -1;
            VolumeGroupInfo volGroupInfo = null;
            try {
                // CreateVolumeAttributes reads the group label and optional capacity from the same
                // attribute list.
                CreateVolumeAttributes cva = new CreateVolumeAttributes(attrs, m_Facade, m_Parser, this);
                volGroupInfo = getVolumeGroup(cva.m_VolumeGroupLabel);

                // An unknown group label is reported with a probable cause and null is returned.
                if (volGroupInfo == null) {
                    m_TwoArguments[0] = cva.m_VolumeGroupLabel;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOL_GROUP_INFO"),
                                    m_TwoArguments)
                                    + Resource.getString("SE_PROB_CAUSE_INVALID_GROUP_INFO");
                    handleError(4, m_ErrorString, null);
                    return null;
                }

                String errStr = getRepoInvalidErrorString(volumeInfo.getVolumeGroupInfo(), volGroupInfo);

                if (errStr != null) {
                    handleError(4, errStr, null);
                    return null;
                }
                
                if (!RepositoryUtils.matchAttributes(volumeInfo, volGroupInfo, m_Facade.getStorageArrayInfo(), true, true, false))
                {
                    TRACE_ALL_ERRORS.println(Level.SEVERE, "Volume groupQoS mismatch", new Object[0]);
                    if (volGroupInfo.isDiskPool()) {
                        m_TwoArguments[0] = Resource.getString("SE_DISK_POOL");
                    } else {
                        m_TwoArguments[0] = Resource.getString("SE_VG");
                    }
                    m_TwoArguments[1] = volGroupInfo.getUserAssignedLabel();
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VG_CANDIDATE_QOS_MISMATCH"), m_TwoArguments);
                    handleError(4, m_ErrorString, null);
                    return null;
                }
             
                // With a capacity attribute the user's size must meet the minimum. Without one,
                // the helper chooses the size.
                if(cva.m_CapacityPair != null)
                {
                    value = cva.m_Capacity;
                    userSpecifiedCapacity = true;
                }

                long minimumRepositoryCapacitySupported;
                // The minimum depends on the owner: a consistency group, a PIT group, or any other
                // base volume.
                if (isPitConsistencyGroup) {
                	minimumRepositoryCapacitySupported = PiTUtils.getMinimumConcatVolumeCapacityExpansion(m_Facade.getStorageArrayInfo());
                }
                else if (isPitGroup) {
    				minimumRepositoryCapacitySupported = MirrorUtils
    						.getMinimumRepositoryCapacitySupported(volumeInfo.getCapacity(), m_Facade);
                }
                else {
                   minimumRepositoryCapacitySupported = RepositoryUtils
                                    .getMinimumRepositoryCapacitySupported(volumeInfo, m_Facade);
                }
                
                if (userSpecifiedCapacity && value < minimumRepositoryCapacitySupported)
                {
            		m_OneArgument[0] = new Integer(m_Parser.getLine());
            		m_ErrorString = MessageFormat.format(Resource.getString("SE_REPOS_CANDIDATE_LESS_THAN_MIN_SIZE"),
                                    m_OneArgument);
            		handleError(4, m_ErrorString, null);
            		return null;
                }

         		repositoryCandidate = RepositoryUtils.getNewConcatVolumeCandidateForVG(volumeInfo, m_Facade, value, volGroupInfo
                        .getUserAssignedLabel(), userSpecifiedCapacity, null, isPitGroup, isPitConsistencyGroup);
            }
            catch (ManagementOperationFailedException ex) {
                // Rethrown unchanged, so the caller handles array failures on this path.
                throw ex;
            }
            
            // A null candidate from the helper means the group had no room; the message names it
            // as a disk pool or a volume group.
            if ((repositoryCandidate == null) && (repositoryAddStrategy == NEW_REPOS))
            {
                String diskPool;
                if (volGroupInfo.isDiskPool()) {
                   diskPool = Resource.getString("SE_DISK_POOL");
                } else {
                    diskPool = Resource.getString("SE_VG");
                }

                m_TwoArguments[0] = diskPool;
                m_TwoArguments[1] = volGroupInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_REPOS_CANDIDATE_AVAILABLE"),
                                m_TwoArguments);
                handleError(4, m_ErrorString, null);
                return null;

            }
        }
        return repositoryCandidate;
    } /* getConcatVolumeCandidate() */

	/**
	 * Changes the media scan settings of the repository if needed.
	 * @param concatVolumeInfo
	 * @param attrs
	 * @param isPitGroup
	 * @throws ScriptException 
	 */
    void changeMediaScanSettings(ConcatVolumeInfo concatVolumeInfo, Vector<Attribute> attrs, boolean isPitGroup) 
    		                     throws ScriptException 
    {
    	// Reads the current media scan settings from the first repository member, applies the scan
    	// (18) and parity (17) attributes to a new params object, and sends it only if a value
    	// changed. The two settings stay consistent: turning scan off turns parity off, and
    	// turning parity on turns scan on.
    	Attribute attr = null;
        Enumeration<Attribute> attrEnumeration = attrs.elements();

        boolean parityValidationDesiredValue = false;
        boolean mediaScanDesiredValue = false;
    	boolean needToChangeMediaScan = false;
    	
    	// just get it from the first repository member.
    	if(concatVolumeInfo == null || concatVolumeInfo.getRepositoryVolumeInfos().length<= 0) {
    		// With no repository members, the error is reported naming PIT group or PIT volume,
    		// and nothing is changed.
    		if(isPitGroup) {
       			 m_OneArgument[0] = Resource.getString("SE_PIT_GROUP");
    		}
    		else {
    			m_OneArgument[0] = Resource.getString("SE_PIT_VOLUME");

    		}
			 Trace.getComponent(15).println(Level.SEVERE, "unable to find the repository volume information", new Object[0]);        	
        	 m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MEDIA_SCAN_NO_REPO_VOL"), m_OneArgument);
             handleError(2, m_ErrorString, null); 
             return ; 
    	}
    	VolumeMediaScanParams repositoryVolumeMediaScanParams = concatVolumeInfo.getRepositoryVolumeInfos()[0].getMediaScan();
		// Changes go to a params object built from the current one, and the array only sees them
		// through the single set call below.
		VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams(repositoryVolumeMediaScanParams);
		
        while(attrEnumeration.hasMoreElements()) {
        	attr = attrEnumeration.nextElement();
        	switch (attr.getAttributeType())
        	{
	        	case 18: // media scan enable
	        	    mediaScanDesiredValue = ((BooleanAttributeValuePair)attr).getValue();
	        	    // Only a value different from the current one counts as a change. For example,
	        	    // with scan and parity on, setting scan off also forces parity off, and one
	        	    // call is sent.
	        	    if( mediaScanDesiredValue != mediaScanParams.getEnable()) {
	        	    	needToChangeMediaScan = true;
	        	    	mediaScanParams.setEnable(((BooleanAttributeValuePair)attr).getValue());
	        	    	
	        	    	//parity true requires media scan true.
		        	    	if(!mediaScanParams.getEnable()) {
		        	    		mediaScanParams.setParityValidationEnable(false);
		        	    	}
	        	    }
	        	    break;
	        	case 17: // media scan parity enable
	        		parityValidationDesiredValue = ((BooleanAttributeValuePair)attr).getValue();
	        		// If parity comes after scan-off in the attributes, turning parity on turns
	        		// scan back on. The last attribute processed decides the outcome.
	        		if(parityValidationDesiredValue != mediaScanParams.getParityValidationEnable()) {
	        			needToChangeMediaScan = true;
	        			mediaScanParams.setParityValidationEnable(((BooleanAttributeValuePair)attr).getValue());
	        		
		        		//parity true requires media scan too.
			        	if(mediaScanParams.getParityValidationEnable()) {
			        	    mediaScanParams.setEnable(true);
			        	}
	        		}
	        		break;
	        	default:
	        		break;
        	}
        	
        }

        if(needToChangeMediaScan) {
        	Trace.getComponent(15).println(Level.INFO, "Attempting to set media scan parameters.", new Object[0]);
			 try {
				// The settings are applied to the concat volume reference, not to each member
				// separately.
				m_Facade.setVolumeMediaScanParams(concatVolumeInfo.getConcatVolRef(), mediaScanParams);
		    } catch (ManagementOperationFailedException ex) {
		        Trace.getComponent(15).println(Level.SEVERE, "error in setting media scan parameters:" + ex.getMessage(), new Object[0]);
		        // A failure is reported with the decoded return code, naming PIT group or PIT
		        // volume and the script line.
		        if(isPitGroup) {
		   			m_TwoArguments[0] = Resource.getString("SE_PITGROUP");
		        }
		        else {
		        	m_TwoArguments[0] = Resource.getString("SE_PITVOLUME");
		        }
		   		m_TwoArguments[1] = new Integer(m_Parser.getLine());
		        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_MEDIA_SCAN"), m_TwoArguments);            		 
		        handleError(2, m_ErrorString, ex);
		        return;
		    }
        }
    } 
    
   /**
    * Finds the DeviceCoupler in remote storage array list that matches the arrayWwn.
    */
   DeviceCoupler findDeviceCouplerForRemoteArray(int arrayType, String arrayWwn) throws ScriptException
   {
	   // Looks up the remote array's coupler through the facade's service broker, cast to
	   // ServiceBrokerV3. Service errors and a missing coupler are reported through handleError
	   // and give null.
	   final ServiceBroker serviceBroker = m_Facade.getServiceBroker();
	   DeviceCoupler retValue = null;
	   	  
	   try {
		   // For array type 82 the second argument is an array name, and the local array's own
		   // name is refused. For other types it is a WWN.
		   if (arrayType == 82)
		   {
			   // Arrays of this type are looked up by name.
			   if (arrayWwn.equals(m_SArrayInfo.getUserAssignedLabel()))
			   {
				   m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCAL_ARRAY_MATCH"),
		            		arrayWwn, m_Parser.getLine());
		            handleError(2, m_ErrorString, null);
				   return null;
			   } 
			   retValue = ((zaltevo.services.sa.ServiceBrokerV3)serviceBroker).getDeviceCouplerForArrayName(arrayWwn);
		   }
		   else 
		   {
			   retValue = ((zaltevo.services.sa.ServiceBrokerV3)serviceBroker).getDeviceCouplerForArrayWwn(arrayWwn);
		   }
	   } catch (ServiceException e) {
		   // The service exception's message is used as the MessageFormat pattern, with the name
		   // or WWN as argument 0.
		   m_ErrorString = MessageFormat.format(e.getMessage(), arrayWwn);
	       handleError(2, m_ErrorString, null);
	       return null;
	   }
		 
		// A null from the broker means no coupler was found. The message carries the script line,
		// and null is returned when stop-on-error is off.
		if (retValue == null){
			 m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_COUPLER"), m_Parser.getLine());
		     handleError(2, m_ErrorString, null);			
		}
		return retValue;
   }
   
}
