/*
 * Collects a support bundle from a storage array on its own thread. run takes the array's
 * support-data reservation, retrying or forcing as configured, then calls
 * gatherSupportDataWithReservation. That method asks the content attribute service for the
 * subset's ordered item list, screens each item through isItemCollectionImplemented and
 * canGatherItem, and hands the rest to gatherOneItem, which dispatches on the item ID to one
 * gather method. Each gather method writes one file into the draft directory and reports failures
 * into the shared m_CollectionFailureMessageList, which is cleared per item and turned into
 * COMPLETE, PARTIAL or EXCEPTION by getItemCollectionStatus. Results go into a manifest, sequence
 * numbers are read from and written back to array client records, the repository service packs the
 * draft, and progress reaches the parent interface throughout.
 */
package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.dmv.phonehome.ASUPUtilities;
import zaltevo.services.sa.ASUPCSBContentAttributeService;
import zaltevo.services.sa.ASUPCSBContentProviderService;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ASUPCSBRepositoryServiceV2;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPClientRecordType;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.ASUPRecord;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.shared.GlobalProperties;
import zaltevo.shared.GlobalPropertyNotInitializedException;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.EnvCardLog;
import zaltevo.v1153api1.sam.advanced.dplcoredump.GatherCoreDumpInfo;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatistics;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1153api1.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.advanced.iserstatistics.GatherIserStatistics;
import zaltevo.v1153api1.sam.advanced.nvmeoFStatistics.GatherNvmeoFStatistics;
import zaltevo.v1153api1.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1153api1.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1153api1.sam.advanced.statecapture.StateCapture;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1153api1.sam.diagnostics.SASReport;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.profile.FirmwareInventory;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1153api1.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1153api1.sam.saveconfig.SaveConfig;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigException;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.SAASUPMgmtClientRecordService;
import zaltevo.v1153api1.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.shared.table.Capacity;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1153api1.symbol.CoWRepositoryAnalysisResultsReturned;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.EnvCardLogData;
import zaltevo.v1153api1.symbol.EnvCardLogDataReturned;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.MelExtent;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.PRegistrant;
import zaltevo.v1153api1.symbol.PRegistrantList;
import zaltevo.v1153api1.symbol.PRegistration;
import zaltevo.v1153api1.symbol.RecoveryFailureType;
import zaltevo.v1153api1.symbol.SasStatistics;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.OperatingSystemMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import javax.xml.parsers.ParserConfigurationException;

/**
 * The GatherSupportData class contains the logic for collecting support data from a storage array. This class
 * contains both the methods that obtain the data and the methods that write the data to a file.
 */
public class GatherSupportData extends Thread
{
    /** 1 - file open/write failure. */
    public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;

    /** 2 - 7Z file open/write failure. */
    public static final int RETURN_CODE_7Z_FILE_ERROR = 2;

    /** 3 - could not obtain the reservation. */
    public static final int RETURN_CODE_FAILED_TOGET_RESERVATION = 3;

    /** 4 - internal error . */
    public static final int RETURN_CODE_INTERNAL_ERROR = 4;

    // Used to limit IOC dump and WLC support data collection to a single entity each.
    private CollectIOCDumpSupportData m_IOCEntitySupportData;
    /**
     * Reassigned on every gatherWLCLogsSupportData call, so after the WLC_DUMP_LOGS_B item it
     * holds the collector for the controller at slot 2 rather than slot 1.
     */
    private CollectWLCSupportData     m_WLCEntitySupportData;

    private static final String BOARD_ID_XBB         = "6091";
    private static final String BOARD_ID_WINTERPARK  = "399";
    private static final String BOARD_ID_XBB2        = "7091";
    private static final String BOARD_ID_MATTERHORN  = "498";

    // Product IDs of SBOD ESMs.
    private static final String ESM_2600_SBOD_PID_IBM                 = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO      = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN                 = "CSM100_E_FC_S";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM            = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO  = "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN            = "CSM200_E";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM_ALT       = "EXP5000";

    /**
     * Property key for the Java version.
     */
    private static final String JAVA_VERSION_KEY = "java.version";
    
    /**
     * The overall progress update factor.
     */
    private static double m_PercentDelta;

    /**
     * These localized strings are fetched once, when the class is first initialized, so a later
     * change of resource locale does not alter them; gatherOneItem appends them after
     * TITLE_SEPARATOR to form progress lines such as an item title followed by the gathering,
     * completed, partial or failed word.
     */
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString( "UNABLE_TO_GATHER_MESSAGE" );
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String PARTIAL = Resource.getString("PARTIAL");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    /**
     * Used only for the packing stage, combined with EXECUTING when packing starts at 98 percent
     * and with COMPLETED or FAILED at 99 percent.
     */
    private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS   = 99;
    private static final int PERCENT_WHEN_DONE       = 100;
    private static final int PERCENT_WHEN_STARTED    = 0;
    // I/O buffer size in bytes
    private static final int IO_BUFFER_BYTE_SIZE     = 1024;
    /**
     * Platform line separator appended to every progress message and used to separate the sections
     * of the application runtime report.
     */
    private static final String NEWLINE              = System.getProperty("line.separator");
    /**
     * Joins the draft directory with file names when the manifest, x-header and temporary
     * transmission-log paths are built.
     */
    private static final String FILE_SEPARATOR       = System.getProperty("file.separator");
    
    /** A string containing a single space character. */
    private static final String BLANK1 = " ";
    
    /** A string containing two space characters. */
    private static final String BLANK2 = "  ";
    
    /** A string containing four space characters. */
    private static final String BLANK4 = "    ";
    private static final String EQUALS_WITH_SPACE = " = ";
    private static final String COMMA = " , ";
    private static final String UTF8_CHARACTER_SET = "UTF-8";
    private static final String COLON = ":";
    private static final String SEMICOLON_SPACE = "; ";
    private static final String ENABLED = "Enabled";
    private static final String DISABLED = "Disabled";
    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT = 2;
    /**
     * Applied to every per-feature table in the feature-bundle report; the summary table at the
     * top of that report uses widths of 100 and 100 instead.
     */
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = {100, 20};
    
    /** Trace component for reporting errors. */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent( 79 );
    
    /** Trace component for reporting messages to the Support Data log. */
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent( 66 );
    /**
     * Added to the failure list whenever an item's output file cannot be created or written; once
     * the list is non-empty the item can only end as PARTIAL or EXCEPTION.
     */
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String FILE_STREAM_CLOSE_ERROR = Resource.getString( "FILE_STREAM_CLOSE_ERROR" );
    /**
     * A MessageFormat pattern filled with the numeric JAL return code of a
     * ManagementOperationFailedException, so each array-side failure is recorded in the manifest
     * with its code.
     */
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");
    private static final String FILE_READ_ERROR_STRING = "Cannot read file:";
    /** Name of the property that determines if the simulator is running as the SDK Proxy. */
    private static final String SDK_TRANSLATOR_PROPERTY_NAME = "zaltevo.isSDKTranslator";
    /**
     * Read once when the class loads; Boolean.parseBoolean yields false for a missing property or
     * any value other than "true", so normal collection is the default and setting the property
     * after the class has loaded has no effect.
     */
    private static final boolean IS_SDK_TRANSLATOR = Boolean.parseBoolean(System.getProperty(SDK_TRANSLATOR_PROPERTY_NAME));
    /**
     * Consulted only when IS_SDK_TRANSLATOR is true; isItemCollectionImplemented compares each
     * entry's numeric item ID with the requested item and, on a match, records NOT_IMPLEMENTED in
     * the manifest instead of collecting the item.
     */
    private static final CSBSubsetItemID[] SDK_NOT_IMPLEMENTED_ITEMS = {
        CSBSubsetItemID.RECOVERY_PROFILE,
        CSBSubsetItemID.ASUP_TRANSMISSION_LOGS,
        CSBSubsetItemID.EMW_DATA_STORE,
        CSBSubsetItemID.PREFERENCE_DATA_STORE,
        CSBSubsetItemID.APPLICATION_RUNTIME_INFO,
        CSBSubsetItemID.AUTO_SUPPORT_HISTORY,
        CSBSubsetItemID.AUTO_SUPPORT_STATUS,
        CSBSubsetItemID.SOC_STATISTICS,
        CSBSubsetItemID.READ_LINK_STATUS,
        CSBSubsetItemID.DOM0_WEEKLY_JOURNAL_A,
        CSBSubsetItemID.DOM0_WEEKLY_JOURNAL_B,
        CSBSubsetItemID.DOM0_COMPLETE_JOURNAL_A,
        CSBSubsetItemID.DOM0_COMPLETE_JOURNAL_B,
        CSBSubsetItemID.DOM0_MISC_LOGS_A,
        CSBSubsetItemID.DOM0_MISC_LOGS_B,
        CSBSubsetItemID.DOM0_DAILY_DIAGS_A,
        CSBSubsetItemID.DOM0_DAILY_DIAGS_B,
        CSBSubsetItemID.DOM0_WEEKLY_DIAGS_A,
        CSBSubsetItemID.DOM0_WEEKLY_DIAGS_B,
        CSBSubsetItemID.DOM0_CORE_FILES_A,
        CSBSubsetItemID.DOM0_CORE_FILES_B,
        CSBSubsetItemID.WEB_SERVER_RUNTIME_INFO,
        CSBSubsetItemID.WEB_SERVER_TRACE_LOG_A,
        CSBSubsetItemID.WEB_SERVER_TRACE_LOG_B,
        CSBSubsetItemID.WEB_SERVER_CLIENT_INFO,
        CSBSubsetItemID.AUTO_LOAD_BALANCE_STATS_A,
        CSBSubsetItemID.AUTO_LOAD_BALANCE_STATS_B,
        CSBSubsetItemID.VEOS_CUMULATIVE_PERF_STATISTICS,
        CSBSubsetItemID.MANAGEABILITY_PROFILE,
        CSBSubsetItemID.CBA_CONFIG_A,
        CSBSubsetItemID.CBA_CONFIG_B,
        CSBSubsetItemID.CBA_INFO_A,
        CSBSubsetItemID.CBA_INFO_B,
        CSBSubsetItemID.DBM_BACKUP,
        CSBSubsetItemID.OBJECT_BUNDLE_JSON
    };

    /**
     * Define file name for the x-header file generated from the structure contained in the ASUPMessageHead. 
     */
    private static final String X_HEADER_FILENAME = "x-header-data.txt";
    
    /**
     * Messages describing the data that could not be collected.
     */
    private List<String> m_CollectionFailureMessageList = null;

    /**
     * Receives progress text, error codes and the source name; updateProgress skips reporting when
     * it is null, while handleError and getCSBSourceName are called on it directly.
     */
    private GatherSupportDataInterface m_Parent;
    /**
     * Set from another thread by setCancelled and read before each item and in run's retry loop,
     * so a cancel request takes effect between items rather than in the middle of one.
     */
    private boolean m_Cancelled = false;
    private StorageArrayFacade m_Facade;
    /**
     * Captured once in the constructor; canGatherItem, the feature-bundle report, the
     * persistent-registration report and the x-header update all read this snapshot instead of
     * querying the array again.
     */
    private StorageArrayInfo m_SAInfo;
    /**
     * The bundle file; its parent directory is the draft directory that receives every item file,
     * the manifest and the x-header file before packing.
     */
    private File m_File;
    /**
     * Set only when the caller's path lies outside the repository; after packing, the completed
     * bundle is copied to this path, and its non-null value is what triggers that copy.
     */
    private File m_UserSpecifiedBundlePath;
    /**
     * Canonical path of the draft directory, assigned just before the item loop; item output
     * files, temporary transmission-log copies and the x-header path are all built from it, and it
     * remains empty until then.
     */
    private String m_Path = "";
    /**
     * Accumulates the title of each failed item followed by a line separator; when non-empty at
     * the end it is shown after UNABLE_TO_GATHER_MESSAGE in the final progress update.
     */
    private String m_UnableToGather = "";
    /**
     * Progress value reported to the parent, truncated to int when sent; gatherOneItem adds
     * m_PercentDelta to it once per item that reaches collection.
     */
    private double m_PercentCompleted = 0.0;
    /**
     * Hex world wide name without spaces; used to find the autosupport history and status files
     * and to key the content-provider items that need an array identity. It stays empty when the
     * single-item constructor is used.
     */
    private String m_WorldWideName = "";
    /**
     * True only while extractHtmlBody runs for a Recovery Guru procedure, which makes
     * readFileIntoString load a class resource instead of reading a file path.
     */
    private boolean m_IsThisGuruFile = false;
    /**
     * Wraps the array's support-data reservation; its object monitor is also what setCancelled
     * notifies to wake a thread waiting for the reservation.
     */
    private SupportDataReservation m_SupportDataReserve;
    /**
     * When true, run keeps retrying through waitForReservation after a busy reservation; when
     * false it makes exactly one attempt.
     */
    private boolean m_RetryReservation = true;
    /**
     * Result of the latest reserve call; run's loop condition and its error reporting read it
     * after each attempt.
     */
    private boolean m_GotReserveLock = false;
    /**
     * Lets collection proceed without the reservation; gatherSupportDataWithReservation also
     * switches it on for a test-connection header, and once true run's retry loop stops after the
     * current attempt.
     */
    private boolean m_ForceCollection  = false;

    // Whether collection of the IOC dump has been attempted.
    private boolean m_IOCDumpAttempt = false;
    
    /** The ID of the subset. */
    private int m_SubsetID;

    /**
     * OEM id as defined in ASUPMessageHeader.
     */
    private int m_OEMID;
    
    /** Provides the content for the Collected Support Bundle. */
    private ASUPCSBContentProviderService m_ASUPCSBContentProvider;
    
    /** An XML document containing the manifest for the Collected Support Bundle. */
    private CSBManifestXMLGenerator m_ManifestXMLGenerator;
    
    /** Information about the current SAASUPRecordDescriptor. */
    private SAASUPRecordDescriptor m_SAASUPRecordDescriptor;
    
    /** Value of the sequence number in a CSB bundle. */
    private long m_SequenceNumber;
    
    /** The record number of the SEQ record when creating support data. */
    private int m_SeqRecordSlotNumber;
    
    /** The slot number for the MELQUERY record. */
    private int m_MelSeqRecordSlotNumber;
    
    /** Generates the ASUPMessageHead object that is added to the support data. */
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    
    /** Returns information about the Collected Support Bundle. */
    private ASUPCSBRepositoryService m_RepoService;

    /**
     * Flag which controls support bundle content size. If set to true then content size is controlled
     * according to maximum allowed limits for manual and autosupport.
     */
    private boolean m_ContentSizeControl;
    
    /** Timestamp when Manual ASUP has been invoked. */
    private long m_TimeStamp = -1;
    
    /** When auto-support is collected, this field records the most recent MEL entry that caused it to be taken. */
    private MelEntry m_RecentAlertableMelEntry = null;

    /** Total size of the data directory. */
    private long m_TotalSizeOfDataDir = 0;
    
    /**
     * Constructor for collecting single items (such as a controller's NVSRAM) outside a support bundle.
     *
     * @param parent Parent of this class, or null.
     * @param storageArrayFacade The interface to the storage array API.
     * @param file The from/to file, or null.
     */
    public GatherSupportData( GatherSupportDataInterface parent, StorageArrayFacade storageArrayFacade, File file )
    {
        // Only the fields gatherNVSRAMdata needs are set here; subset ID, header generator,
        // content provider, repository service and world wide name keep their defaults, so full
        // bundle collection through run is set up by the other constructors.
        m_Parent = parent;
        m_Facade = storageArrayFacade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = file;
        // addCollectionFailureMessage appends to this list directly, so it has to exist before any
        // collector reports a failure.
        m_CollectionFailureMessageList = new ArrayList<String>();
        // Created here as well because setCancelled synchronizes on this object, even though
        // single-item collection never reserves.
        m_SupportDataReserve = new SupportDataReservation( m_Facade );
    }

    /**
     * Writes the NVSRAM of one controller, or of all controllers, to a file.
     *
     * @param file The file to write.
     * @param controllerInfo The controller, or null for all controllers.
     * @return true if the NVSRAM of at least one controller was collected.
     */
    public boolean gatherNVSRAMdata( File file, ControllerInfo controllerInfo )
    {
        // A null controllerInfo asks the collector for every controller, as the javadoc states;
        // the collector opens and writes the file itself.
        CollectEntitySupportData entitySupportData = new CollectNVSRAMSupportData( m_Facade, controllerInfo );
        entitySupportData.collectData( file );
        // Merging the collector's text into the shared list keeps it available to callers of this
        // object; a null or blank message is ignored by addCollectionFailureMessage.
        addCollectionFailureMessage( entitySupportData.getFailureMessage() );
        // Reports whether any controller's data was collected, so this returns true even when some
        // controllers failed and the full status would be PARTIAL.
        return entitySupportData.isAnySuccessfulCollection();
    }

    /**
     * @param parent Parent of this class.
     * @param storageArrayFacade The interface to the storage array API.
     * @param file The from/to file.
     * @param subsetID Indicate the subset type, for dense or delta
     * @param xHeaderGenerator Generates ASUPMsgHeader objects.
     * @param contentSizeControl Whether the bundle content size is limited.
     */
    public GatherSupportData( GatherSupportDataInterface parent, StorageArrayFacade storageArrayFacade,
                              final File file,  int subsetID, ASUPMsgHeaderGenerator xHeaderGenerator,
                              final boolean contentSizeControl )
    {
        // The current wall-clock time becomes the bundle timestamp; it names the repository draft
        // message and, under the SDK translator, replaces the manifest's collection start time.
        this( parent, storageArrayFacade, file, subsetID, xHeaderGenerator, System.currentTimeMillis(), contentSizeControl );
    }

    /**
     * @param parent Parent of this class.
     * @param storageArrayFacade The interface to the storage array API.
     * @param file The from/to file.
     * @param subsetID Indicate the subset type, for dense or delta
     * @param xHeaderGenerator Generates ASUPMsgHeader objects.
     * @param timeStamp Date when ASUP bundle has been invoked.
     * @param contentSizeControl Whether the bundle content size is limited.
     */
    public GatherSupportData(GatherSupportDataInterface parent, StorageArrayFacade storageArrayFacade, File file, int subsetID,
            ASUPMsgHeaderGenerator xHeaderGenerator, long timeStamp, final boolean contentSizeControl)
    {
        m_Parent = parent;

        m_Facade = storageArrayFacade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_SubsetID = subsetID;
        m_TimeStamp = timeStamp;
        m_XHeaderGenerator = xHeaderGenerator;
        m_ContentSizeControl = contentSizeControl;
        // Looked up by service name through ServiceBrokerV4; if the broker returns null,
        // isProviderContentSupported reports false and gatherProviderContent returns
        // NOT_IMPLEMENTED for the provider-backed items.
        m_ASUPCSBContentProvider = (ASUPCSBContentProviderService)(
                (ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName(
                        "ASUPCSBContentProviderService" );
        // OEM ID 0 is what gatherSupportDataWithReservation passes, together with the subset ID,
        // when it asks the content attribute service for the item list.
        m_OEMID = 0;
        m_Path = "";
        m_Cancelled = false;
        // Starts at zero; before collection it is replaced from the array's sequence record when a
        // real, non-test header generator is present.
        m_SequenceNumber=0;
        m_CollectionFailureMessageList = new ArrayList<String>();
        // Computed once here and reused by the autosupport file lookups, the provider items keyed
        // by array identity and the trace messages below.
        m_WorldWideName = Convert.toHexNoSpaces( m_SAInfo.getSaData().getSaId().getWorldWideName() );
        m_SupportDataReserve = new SupportDataReservation( m_Facade );
        SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO,
                " For RLS: adds file RLS." + m_WorldWideName +".csv,  if exists" );
        SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO,
                " For RLS: adds file RLS." + m_WorldWideName +".csv,  if exists" );
        
        // Get the repository service
        m_RepoService = (ASUPCSBRepositoryService)(
                (ServiceBrokerV4)storageArrayFacade.getServiceBroker() ).
                getServiceByName( "ASUPCSBRepositoryService" );

        final boolean isUserSpecifiedPath;
        // The V2 service answers directly whether the file lies inside the repository; a file
        // outside it is treated as a user-specified path.
        if( m_RepoService instanceof ASUPCSBRepositoryServiceV2 )
        {
            // V2 of the service can handle user specified paths and protect other specified
            // paths from accidental deletion.  Use it's method since that provides the best answer
            isUserSpecifiedPath = !( (ASUPCSBRepositoryServiceV2)m_RepoService ).isWithinRepository( file );
        }
        else
        {
            // Older versions of the service cannot handle user specified paths and cannot protect them either.
            // But support data only ever allows one subset type to be used with a user specified path.  So this
            // will be correct in those older cases.
            isUserSpecifiedPath = ( subsetID == CSBSubset.COMPLETE.getSubsetID() );
        }
        
        // For a user specified path, keep that path and create a new draft message in the repository.
        // Otherwise the given file is used directly.
        if( isUserSpecifiedPath )
        {
            // Remembered so the packed bundle can be copied here at the end; the bundle itself is
            // built inside a repository draft, not in this directory.
            m_UserSpecifiedBundlePath = file;
            // verifyUserPath writes and deletes a temporary file beside the target; on failure it
            // has already reported error 2 and set m_Cancelled, and returning here leaves m_File
            // unset.
            if( !verifyUserPath() )
            {
                return;
            }
            byte wwn[] = storageArrayFacade.getStorageArrayInfo().getWorldWideName();
            String arrWWN = BytesToHexString.getHexString( wwn );
            String arrName = storageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
            // The draft message is keyed by subset type, hex world wide name, user label and the
            // timestamp as a decimal string; the file it returns becomes m_File, so every item is
            // written inside the repository draft rather than the user's directory.
            m_File = m_RepoService.createASUPDraftMessage( 
                    SharedUtilities.getCsbSubsetType( subsetID ),
                    arrWWN, arrName, Long.toString( m_TimeStamp ) );
        }
        else
        {
            // Repository paths are used as given, so the parent of this file is the draft
            // directory that items are written into.
            m_File = file;
        }
    }
    
    /**
     * Sets a true value to stop the current Support Data File collection process.
     */
    public void setCancelled()
    {
        // The flag is set before notifying so a woken waiter sees the cancellation when it checks.
        m_Cancelled = true;
        // Object.notify has to be called while holding the object's monitor, otherwise it throws
        // IllegalMonitorStateException; it wakes at most one thread waiting on the reservation
        // object.
        synchronized( m_SupportDataReserve )
        {
            m_SupportDataReserve.notify();
        }
    }

    /**
     * Set the flag for making the reservation / retry logic
     *
     * @param retryReservation : True -- CLI will try to get reservation if its STATUS_TOO_BUSY.
     * False -- CLI wont try at all.
     */
    public void setRetryReservation(boolean retryReservation)
    {
        // Read only by run, so it must be set before the thread is started to affect this
        // collection.
        m_RetryReservation = retryReservation;
    }

    /**
     * Set the flag for making the reservation / retry logic
     * @param forceCollection
     * True -- CLI will force support bundle collection even if reservation is busy.
     */
    public void forceSupportDataCollection( boolean forceCollection )
    {
        // When true, collection continues without the reservation and run neither retries nor
        // reports a reservation error.
        m_ForceCollection = forceCollection;
    }

    /**
     * Gathers the support data under the support data reservation, retrying the reservation if requested.
     * Reports an error to the parent if the reservation could not be obtained, and always releases the
     * reservation when done.
     */
    @Override
    public void run()
    {
        // Stays true unless waitForReservation returns false, which is the only way retry mode
        // reports RETURN_CODE_FAILED_TOGET_RESERVATION.
        boolean continueCollection = true;

        // add shutdown hook to catch CTRL-C and CTRL-BREAK 
        Thread gatherSupportDataShutdownHook = new Thread() {
            @Override
            public void run() {
                releaseSupportDataReservation();
            }
        };

        Runtime.getRuntime().addShutdownHook( gatherSupportDataShutdownHook );
        
        try
        {
            if( m_RetryReservation )
            {
                // Each pass attempts collection unless cancelled; the loop condition is evaluated
                // left to right, so waitForReservation runs only after an attempt that neither got
                // the lock, nor was cancelled, nor was forced. Example: on a busy array the first
                // reserve returns false, the wait returns true, the second attempt gets the lock
                // and the loop ends with collection done.
                do{
                    if (!m_Cancelled)
                    {
                        gatherSupportDataWithReservation();
                    }
                } while( !m_GotReserveLock && !m_Cancelled && !m_ForceCollection && ( continueCollection = waitForReservation() ) );
                // Reached with false only when waiting gave up; a cancel or a successful lock
                // leaves continueCollection true and nothing is reported here.
                if ( !continueCollection )
                {
                    // The parent sees the reservation failure text at progress 0, then error code
                    // 3, which matches RETURN_CODE_FAILED_TOGET_RESERVATION.
                    updateProgress( 0, Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE") + NEWLINE );
                    ALLERRORS_TRACE_COMPONENT.println( Level.INFO, "Tried to obtain Reservation for Support Bundle collection till MAX WAIT TIME but couldn't get the Reservation. Support Bundle Collection Failed." );
                    m_Parent.handleError( RETURN_CODE_FAILED_TOGET_RESERVATION );
                }
            }
            else
            {
                // Single attempt: a busy reservation is not waited on.
                gatherSupportDataWithReservation();
                // Forcing suppresses the error even without the lock, because collection already
                // ran in that case.
                if ( ! ( m_GotReserveLock || m_ForceCollection) )
                {
                    updateProgress( 0, Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE") + NEWLINE );
                    ALLERRORS_TRACE_COMPONENT.println( Level.INFO, "Tried to obtain Reservation for Support Bundle collection but couldn't get the Reservation. Support Bundle Collection Failed." );
                    m_Parent.handleError( RETURN_CODE_FAILED_TOGET_RESERVATION );
                }
            }
        }
        catch( ManagementOperationFailedException exception )
        {
            // Both handlers only log and return; the finally block still releases the reservation
            // and removes the hook. A reserve failure has already sent error 3 to the parent
            // before its exception arrives here.
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE, "SupportDataCollection Failed" );
            ALLERRORS_TRACE_COMPONENT.printStackTrace( Level.SEVERE, exception );
            return;
        }
        catch( Exception ex )
        {
            ALLERRORS_TRACE_COMPONENT.println( Level.SEVERE, "SupportDataCollection Failed" );
            ALLERRORS_TRACE_COMPONENT.printStackTrace( Level.SEVERE, ex );
            return;
        }
        finally
        {
            //Release the reservation.
            releaseSupportDataReservation();
            // The hook is removed once collection ends so repeated collections in one JVM do not
            // pile up hooks; removeShutdownHook throws IllegalStateException if the JVM is already
            // shutting down.
            SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO, "Removing shutdown hook for current support data collection." );
            Runtime.getRuntime().removeShutdownHook( gatherSupportDataShutdownHook );
        }
    }

    /**
     * Collects one bundle end to end: fetch the subset's item list, take the reservation, gather
     * items into the draft directory, write the manifest and x-header, persist the sequence
     * number, release the reservation, pack the draft and report progress. It returns without
     * collecting when the reservation is neither obtained nor forced, leaving run to decide
     * whether to retry, and rethrows only reserve failures.
     */
    public void gatherSupportDataWithReservation()
    throws ManagementOperationFailedException
    {
        ASUPCSBContentAttributeService asupCSBContentAttributeService = null;
        CSBSubsetItemInfo[] csbSubsetItemInfos = null;
        // The service is looked up on every call; if it is missing, the else branch at the end
        // sends error 4 and cancels, which also stops run's retry loop.
        asupCSBContentAttributeService = (ASUPCSBContentAttributeService)((ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName("ASUPCSBContentAttributeService");
        if(null != asupCSBContentAttributeService)
        {
            // Returns the ordered items for this subset and OEM ID; the loop below collects them
            // in this order, which matters because some items read state that earlier items set.
            csbSubsetItemInfos = asupCSBContentAttributeService.getCSBSubsetItems(m_SubsetID, m_OEMID);

            // If the Subset ID is wrong, it will return null
            if(null == csbSubsetItemInfos)
            {
                // Error 4 matches RETURN_CODE_INTERNAL_ERROR; setting m_Cancelled stops run from
                // retrying a subset ID the service cannot resolve.
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Wrong Subset ID :" + m_SubsetID);
                m_Parent.handleError(4);
                m_Cancelled = true;
                return;
            }
            // A test-connection header forces collection, so it proceeds even when the reservation
            // is busy, and it also skips the sequence-record reads and writes below.
            if(null != m_XHeaderGenerator && m_XHeaderGenerator.isTestConnectionXHeader())
            {
                forceSupportDataCollection(true);
            }

            updateProgress(0, Resource.getString("REQUEST_RESERVATION") + NEWLINE);
            try
            {
                // False means the reservation is held elsewhere; an exception is reported to the
                // parent as error 3 and rethrown to run, whose handler only logs it.
                m_GotReserveLock = m_SupportDataReserve.reserve();
            }
            catch (ManagementOperationFailedException moFromEx)
            {
                ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "ReserveSupportData Failed : " + moFromEx.toString());
                m_Parent.handleError(3);
                throw moFromEx;
            }

            // Without the lock and without forcing, nothing is collected and control returns to
            // run for its retry decision.
            if(m_GotReserveLock || m_ForceCollection)
            {
                // mkdirs creates the draft directory, including any missing parents, before any
                // item file is opened inside it; it does nothing when the directory already
                // exists.
                File draftDirectory = m_File.getParentFile();
                draftDirectory.mkdirs();

                if(m_GotReserveLock)
                {
                    updateProgress(0, Resource.getString("RESERVATION_GRANTED") + NEWLINE + NEWLINE);
                }
                else
                {
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Couldn't get the Reservation.The Support Data collection is forced.");
                }

                SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Start GatherSupportData thread::run()");
                // The stored bundle sequence number is read and incremented only for real headers.
                // Example: the array record holds 41, so this bundle is numbered 42 in the
                // manifest and x-header, and 42 is written back after the manifest is saved. The
                // slot lookup also loads the descriptor that gatherPartialEventLogFile needs.
                if(null != m_XHeaderGenerator && !m_XHeaderGenerator.isTestConnectionXHeader())
                {
                    readMgmtClientRecordSlotNumber();
                    m_SequenceNumber = getSequenceNumberFromArray(m_SeqRecordSlotNumber,ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);
                    m_SequenceNumber++;
                }

                long csbSubsetCollectionStartTime = System.currentTimeMillis();

                if(IS_SDK_TRANSLATOR)
                {
                    // Under the SDK translator the invocation timestamp replaces the wall clock,
                    // so manifest and x-header carry the time the bundle was requested.
                    csbSubsetCollectionStartTime = m_TimeStamp;
                }
                try
                {
                    // If canonicalization or manifest setup throws, the error is only logged and
                    // m_ManifestXMLGenerator stays null, so every later manifest call is skipped
                    // while the items are still collected.
                    m_Path = m_File.getParentFile().getCanonicalPath();
                    m_ManifestXMLGenerator = new CSBManifestXMLGenerator(csbSubsetCollectionStartTime, m_SAInfo, m_Path);
                }
                catch(ParserConfigurationException pcEx)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Manifest XML Parser Error");
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, pcEx);
                }
                catch(IOException ioEx)
                {
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioEx);
                }
                // Reset on each call, because run may call this method more than once while
                // retrying.
                m_PercentCompleted = 0;
                // One extra share is held back for packing. Example: 9 items give a delta of 100 /
                // 10 = 10, so the items advance progress to 90 before packing reports 98 and 99.
                m_PercentDelta = (100.0 / (csbSubsetItemInfos.length + 1));
                for(CSBSubsetItemInfo csbSubsetItem : csbSubsetItemInfos)
                {
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting CSB subset item: " + csbSubsetItem.getItemID().name());

                    // Checked first so SDK-translator exclusions are recorded as NOT_IMPLEMENTED
                    // and skipped before any capability query reaches the array.
                    if(!isItemCollectionImplemented(csbSubsetItem))
                    {
                        continue;
                    }

                    // Evaluated before the cancel check, so the capability queries for the current
                    // item still run when cancellation is detected on that item.
                    boolean canGatherItem = canGatherItem(csbSubsetItem.getItemID());

                    // A cancel records the abort reason in the manifest and ends the loop; the
                    // remaining items get no manifest entry, but the bundle is still finished and
                    // packed below.
                    if(m_Cancelled)
                    {
                        if(null != m_ManifestXMLGenerator)
                        {
                            m_ManifestXMLGenerator.addCollectionAbortedInfo("User Manually Aborted the Collection");
                        }
                        break;
                    }
                    // Items that fail the capability checks get an UNAVAILABLE manifest entry with
                    // zero size and duration and no failure text, and are not added to
                    // m_UnableToGather.
                    if(!canGatherItem && null != m_ManifestXMLGenerator)
                    {
                        m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus(
                                csbSubsetItem,
                                m_SequenceNumber,
                                System.currentTimeMillis(),
                                0,
                                0,
                                "",
                                CSBSubsetItemCollectionStatus.UNAVAILABLE);
                    }
                    if(!m_Cancelled && canGatherItem)
                    {
                        gatherOneItem(csbSubsetItem);
                    }
                }

                // The header is filled and generated after all items so it can use values set
                // during collection, such as the most recent alertable event and the incremented
                // sequence number.
                if(null != m_XHeaderGenerator)
                {
                    updateASUPXHeaderObject(csbSubsetCollectionStartTime, m_SubsetID);
                    m_XHeaderGenerator.generateASUPMsgHeader();
                }

                try
                {
                    if(null != m_ManifestXMLGenerator)
                    {
                        // Saved before packing so the manifest file is inside the draft directory
                        // that gets packed.
                        m_ManifestXMLGenerator.saveManifestXMLtoFile();
                    }
                }
                catch(IOException ioEx)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error while saving Manifest XML File");
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioEx);
                }
                // Persisted only after collection, so a collection that throws before this point
                // leaves the stored number unchanged and the next bundle is assigned the same
                // number again.
                if(null != m_XHeaderGenerator && !m_XHeaderGenerator.isTestConnectionXHeader())
                {
                    setSequenceNumberToArray(m_SeqRecordSlotNumber, m_SequenceNumber,ASUPClientRecordType.ASUP_MESSAGE_SEQUENCE);
                }
                // The reservation is released before packing; run's finally calls release again,
                // and only a release that returns true prints the released message.
                releaseSupportDataReservation();
                ASUPCSBRepositoryService asupCSBRepositoryService = null;
                List<String> itemsTruncated = null;
                try
                {
                    asupCSBRepositoryService = (ASUPCSBRepositoryService)((ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
                    updateProgress(98, COMPRESSING_FILES + Resource.getString("TITLE_SEPARATOR") + EXECUTING + NEWLINE);
                    // With m_ContentSizeControl true the service may drop items to respect the
                    // size limits; it returns the names of those items, and an empty list means
                    // nothing was dropped.
                    itemsTruncated = asupCSBRepositoryService.packASUPDraftMessage(m_File, m_ContentSizeControl);
                    if(!itemsTruncated.isEmpty())
                    {
                        // Dropped items are re-marked SKIPPED and the manifest and x-header
                        // regenerated, then updateBundle replaces just those two entries inside
                        // the already packed bundle.
                        m_ManifestXMLGenerator.updateCSBSubsetItemCollectionStatus(itemsTruncated, CSBSubsetItemCollectionStatus.SKIPPED);
                        try
                        {
                            if(null != m_ManifestXMLGenerator)
                            {
                                m_ManifestXMLGenerator.saveManifestXMLtoFile();
                            }
                        }
                        catch(IOException ioEx)
                        {
                            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error while saving Manifest XML File");
                            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioEx);
                        }

                        // Built from the same draft directory and manifest resource name used when
                        // the manifest was first saved, so updateBundle receives the path of the
                        // entry it replaces.
                        String manifestFilePath = m_File.getParentFile().getCanonicalPath() + FILE_SEPARATOR + Resource.getString("CSB_MANIFEST_FILE_NAME");
                        m_XHeaderGenerator.setASUPBundleTruncated(true);
                        m_XHeaderGenerator.generateASUPMsgHeader();
                        String xheaderFilePath = m_File.getParentFile().getCanonicalPath() + FILE_SEPARATOR + "x-header-data.txt";
                        String[] entriesToUpdate = {manifestFilePath, xheaderFilePath};
                        asupCSBRepositoryService.updateBundle(m_File, entriesToUpdate);
                    }
                    updateProgress(99, COMPRESSING_FILES + Resource.getString("TITLE_SEPARATOR") + COMPLETED + NEWLINE);
                    // For a user path the bundle's operational status is set to on-demand
                    // completed; the file that call returns is what gets copied to the user's
                    // path.
                    if(null != m_UserSpecifiedBundlePath)
                    {
                        File onDemandFileInFullCSBDir = m_RepoService.updateBundleOpStatus(m_File, BundleOperationalStatus.ASUP_ONDEMAND_COLLECTION_COMPLETED);
                        ASUPUtilities.copyfile(onDemandFileInFullCSBDir, m_UserSpecifiedBundlePath);
                    }
                }
                catch(Exception e)
                {
                    // Any packing, update or copy failure reports error 2, matching
                    // RETURN_CODE_7Z_FILE_ERROR, and deletes the whole draft directory so no
                    // half-built bundle stays in the repository.
                    m_Parent.handleError(2);
                    updateProgress(99, COMPRESSING_FILES + Resource.getString("TITLE_SEPARATOR") + FAILED + NEWLINE);
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Seven Zip Error. Deleting the draft directory {0}", draftDirectory.getName());
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                    ASUPUtilities.deleteDirectory(draftDirectory);
                }

                // For subsets other than COMPLETE a separate x-header data file is written beside
                // the packed bundle, carrying its checksum and the truncation flag; itemsTruncated
                // is still null when packing threw before returning.
                if(m_SubsetID != CSBSubset.COMPLETE.getSubsetID())
                {
                    boolean isTruncated = null != itemsTruncated && !itemsTruncated.isEmpty();
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Is Bundle Truncated: {0}", isTruncated);
                    generateXHeaderDataFile(isTruncated);
                }
                // The final 100 percent update lists every failed item title when any item failed,
                // otherwise it carries only a line break.
                if(m_UnableToGather.equals(""))
                {
                    updateProgress(100, NEWLINE);
                }
                else
                {
                    updateProgress(100, NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
                }
                SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Finished GatherSupportData thread::run()");
            }
        }
        else
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Content Attribute Service is not available");
            m_Parent.handleError(4);
            m_Cancelled = true;
        }
    }

    /* This method will release the reservation which was held on the controller. */
    public void releaseSupportDataReservation()
    {
        try
        {
            // Only a release that returns true prints the released message; this method runs after
            // packing, again in run's finally block, and from the shutdown hook on JVM exit.
            if(m_SupportDataReserve.release())
            {
                updateProgress(98, NEWLINE + Resource.getString("RELEASED_RESERVATION") + NEWLINE + NEWLINE);
            }
        }
        catch (ManagementOperationFailedException moFromEx)
        {
            // A release failure is logged at INFO and swallowed, so the rest of run's finally
            // block and the shutdown hook always continue.
            ALLERRORS_TRACE_COMPONENT.println(Level.INFO, "Unable to Release the SupportData Reservation" + moFromEx.toString());
        }
    }

    /*
     * Reports that the reservation is restricted and waits until the reservation can be taken.
     */
    public boolean waitForReservation()
    {
        updateProgress(0, Resource.getString("RESERVATION_RESTRICTED") + NEWLINE);
        // Blocks inside the reservation object, whose monitor setCancelled notifies; a false
        // return ends run's retry loop and produces the reservation error.
        return m_SupportDataReserve.waitForReservation();
    }

    /**
     * Returns false only in SDK-translator mode for items listed in SDK_NOT_IMPLEMENTED_ITEMS;
     * those items are recorded here as NOT_IMPLEMENTED with zero time and size, and the caller
     * skips them without recording them again.
     */
    private boolean isItemCollectionImplemented(CSBSubsetItemInfo csbSubsetItemInfo)
    {
        boolean isItemCollectionImplemented = true;

        if(IS_SDK_TRANSLATOR)
        {
            // Items the SDK translator cannot collect are recorded as not implemented.
            for(int count = 0; count < SDK_NOT_IMPLEMENTED_ITEMS.length; count++)
            {
                // Matching uses the numeric value from getCSBSubsetItemID, and the first match
                // ends the scan with false.
                if(SDK_NOT_IMPLEMENTED_ITEMS[count].getCSBSubsetItemID() == csbSubsetItemInfo.getItemID().getCSBSubsetItemID())
                {
                    isItemCollectionImplemented = false;

                    if(null != m_ManifestXMLGenerator)
                    {
                        m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus(
                                csbSubsetItemInfo,
                                m_SequenceNumber,
                                System.currentTimeMillis(),
                                0,
                                0,
                                "",
                                CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED);
                    }

                    return isItemCollectionImplemented;
                }
            }
        }
        return isItemCollectionImplemented;
    }

    /**
     * Decides from the array configuration whether an item is worth collecting; the caller records
     * a false result as UNAVAILABLE. Items not named in the switch default to true. Interface type
     * codes and product capability numbers are compared as plain integers.
     */
    private boolean canGatherItem(CSBSubsetItemID supportDataItem)
    {
        boolean isIOInterfaceFound = false;
        // Both tray checks run on every call, whatever the item, because they are computed before
        // the switch.
        boolean  isWembleySASTrayPresent = SamUtilities.isWembleySASTrayPresent(m_SAInfo.getTrayInfos());
        boolean  isMercuryTrayPresent = SamUtilities.isMercuryTrayPresent(m_SAInfo.getTrayInfos());
        boolean canGatherItem = true;

        switch (supportDataItem) {
            case READ_LINK_STATUS:
                canGatherItem = false;
                break;

            case SAS_PHY_ERROR_LOGS:
                // Only controller 0's drive interfaces are inspected.
                if(!containsDriveIOInterface(4))
                {
                    canGatherItem = false;
                }
                break;

            case ISCSI_SESSIONS_CONNECTIONS:
                // Only controller 0's host interfaces are inspected.
                if(!containsHostIOInterface(5))
                {
                    canGatherItem = false;
                }
                break;

            case ISCSI_STATISTICS:
                // iSCSI statistics need host interface type 5 on controller 0 and no iSER host
                // interfaces; the inner break keeps true, and every other path reaches the false
                // below. Example: an array with iSER host ports gets false even when type 5 is
                // present.
                if(!m_SAInfo.hasIserHostIoInterfaces())
                {
                    if(containsHostIOInterface(5)){
                        break;
                    }
                }
                canGatherItem = false;
                break;

            case ISER_STATISTICS:
                if(!m_SAInfo.hasIserHostIoInterfaces())
                {
                    // iSER statistics depend only on whether the array reports iSER host
                    // interfaces.
                    canGatherItem = false;
                }
                break;

            case NVMEOF_STATISTICS:
                if(!m_SAInfo.hasNvmeofHostIoInterfaces())
                {
                    // NVMeoF statistics depend only on whether the array reports NVMeoF host
                    // interfaces.
                    canGatherItem = false;
                }
                break;

            case ENCLOSURE_EVENT_LOG:
                if(!isMercuryTrayPresent)
                {
                    // The enclosure event log is collected only when a Mercury tray is present.
                    canGatherItem = false;
                }
                break;

            case IB_STATISTICS:
                // Same pattern as iSCSI: with no iSER host interfaces, a type 6 host or drive
                // interface on controller 0 allows collection; otherwise false. So an iSER array
                // gets ISER_STATISTICS but not IB_STATISTICS.
                if(!m_SAInfo.hasIserHostIoInterfaces())
                {
                    if(containsHostIOInterface(6) ||
                            containsDriveIOInterface(6))
                    {
                        break;
                    }
                }
                canGatherItem = false;
                break;

            case SOC_STATISTICS:
               canGatherItem = false;
               break;

            case ESM_STATE_CAPTURE:
                // Skipped only when a Mercury tray is present without any Wembley SAS tray; arrays
                // with both, or with neither, still collect it.
                if (isMercuryTrayPresent && !isWembleySASTrayPresent)
                {
                    SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Skip {0}", CSBSubsetItemID.ESM_STATE_CAPTURE);
                    canGatherItem = false;
                }
                break;
            case DPL_CORE_DUMP_INFO:
                // Core-dump info needs capability 61 and the enabled flag; see
                // isDPLCoreDumpSupported.
                if (!isDPLCoreDumpSupported())
                {
                    canGatherItem = false;
                }
                break;
            case IOC_DUMP_LOGS:
                if (!isIOCDumpSupported())
                {
                    canGatherItem = false;
                }
                break;
            case IOC_DUMP_INFO:
                // Info is collectable if the dump-log item was already attempted in this
                // collection, even when the needs-retrieved flags no longer say so; without an
                // attempt it falls back to the same check as IOC_DUMP_LOGS. The order of items
                // from the attribute service decides which path applies.
                if (!m_IOCDumpAttempt && !isIOCDumpSupported())
                {
                    canGatherItem = false;
                }
                break;
            case PERFORMANCE_RING_DATA_B:
                // Slot-B items need a second controller, so they are skipped on simplex arrays.
                canGatherItem = !m_Facade.isSimplexConfiguration();
                break;
            case DPL_CORE_DUMP:
                // Requires capability, enabled flag, a non-zero tag and a non-empty capture; see
                // canCoreDumpBeCollected.
                canGatherItem = canCoreDumpBeCollected();
                break;
            case AUTO_SUPPORT_HISTORY:
            case AUTO_SUPPORT_STATUS:
                // Both autosupport items share capability 63.
                canGatherItem = SamUtilities.isProductCapabilitySupported(63, m_Facade);
                break;
            case WLC_DUMP_LOGS_B:
                canGatherItem = !m_Facade.isSimplexConfiguration();
                break;
            case DOM0_WEEKLY_JOURNAL_A :
            case DOM0_WEEKLY_JOURNAL_B :
            case DOM0_COMPLETE_JOURNAL_A :
            case DOM0_COMPLETE_JOURNAL_B :
            case DOM0_MISC_LOGS_A :
            case DOM0_MISC_LOGS_B :
            case DOM0_DAILY_DIAGS_A :
            case DOM0_DAILY_DIAGS_B :
            case DOM0_WEEKLY_DIAGS_A :
            case DOM0_WEEKLY_DIAGS_B :
            case DOM0_CORE_FILES_A:
            case DOM0_CORE_FILES_B:
            case CBA_CONFIG_A:
            case CBA_CONFIG_B:
            case CBA_INFO_A:
            case CBA_INFO_B:
                // Each journal, log, diagnostics, core-file and config item is allowed only when
                // the Dom0 collector reports content for it.
                canGatherItem = CollectDom0SupportData.hasContent(m_Facade, supportDataItem);
                break;
            case WEB_SERVER_RUNTIME_INFO:
            case WEB_SERVER_TRACE_LOG_A:
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case VEOS_CUMULATIVE_PERF_STATISTICS:
            case MANAGEABILITY_PROFILE :
            case OBJECT_BUNDLE_JSON :
                // Provider-backed items are collectable only if the content provider exists and
                // reports content for the item.
                canGatherItem = isProviderContentSupported(supportDataItem);
                break;
            case AUTO_LOAD_BALANCE_STATS_A:
               // Slot-A load-balancing statistics need only capability 72.
               canGatherItem = SamUtilities.isProductCapabilitySupported(72, m_Facade);
               break;
            case AUTO_LOAD_BALANCE_STATS_B:
               // Needs capability 72 and a duplex array; otherwise it sets false and continues
               // into default, which only breaks.
               if(SamUtilities.isProductCapabilitySupported(72, m_Facade) && !m_Facade.isSimplexConfiguration())
                   break;
               canGatherItem = false;

           default:
                break;
        }

        return canGatherItem;
    }

	/*********************** Methods **********************************/

/************************************************************************
    * Gathers one support data item into its file and records its
    * collection status.
    * 
    * @param csbSubsetItemInfo
    *            the item to gather
    **********************************************************************/
    private void gatherOneItem(CSBSubsetItemInfo csbSubsetItemInfo)
    {

        // Title, file name and a progress message are prepared first; the output file always sits
        // in the draft directory named by m_Path.
        String dataItemTitle           = csbSubsetItemInfo.getDescription();
        String dataItemFileName        = csbSubsetItemInfo.getFileName();
        String message                 = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        File outFile                   = new File(m_Path, dataItemFileName);
        boolean unKnownItem            = false;
        CSBSubsetItemCollectionStatus collectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN; 

        // Cleared per item so getItemCollectionStatus and getFailureMessage reflect only this
        // item's failures; anything left by earlier items or by gatherNVSRAMdata is discarded
        // here.
        m_CollectionFailureMessageList.clear();

        // log and report
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, message);
        // The progress shown while gathering is the value before this item's share is added.
        // Example: with a delta of 10, the third item is announced at 20 and its result at 30.
        updateProgress((int)m_PercentCompleted,message + NEWLINE);
        m_PercentCompleted += m_PercentDelta;

        long itemCollectionStartTime = System.currentTimeMillis();
        try
        {
            // Each case calls a gatherer that usually writes outFile and returns its status; the
            // autosupport gatherers copy into the draft directory instead of writing outFile.
            switch (csbSubsetItemInfo.getItemID())
            {
                case ENCLOSURE_EVENT_LOG:
                    // Reached only when a Mercury tray is present, because canGatherItem refuses
                    // this item otherwise.
                    collectionStatus = gatherTrayLogData(outFile);
                    break;

                case ESM_STATE_CAPTURE:
                    collectionStatus = gatherEnclosureStateCapture(outFile);
                    break;

                case AUTO_SUPPORT_STATUS:
                    collectionStatus = gatherAutosupportStatus(outFile);
                    break;

                case AUTO_SUPPORT_HISTORY:
                    collectionStatus = gatherAutosupportHistory(outFile);
                    break;

                // These two IDs are already refused by canGatherItem, so they only arrive here if
                // screening changes; they are then marked unknown rather than collected.
                case READ_LINK_STATUS:
                case SOC_STATISTICS:
                    unKnownItem  = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "CSBSubsetItemID [{0}] not supported",csbSubsetItemInfo.getItemID());
                    break;

                case SAS_PHY_ERROR_LOGS:
                    collectionStatus = gatherSasPhyErrorLogs(outFile);
                    break;
                case IB_STATISTICS:
                    collectionStatus = gatherIbStatistics(outFile);
                    break;
                case CUMULATIVE_PERF_STATISTICS:
                    collectionStatus = gatherCumulativePerfStatistics(outFile);
                    break;
                case CONNECTIONS:
                    collectionStatus = gatherConnections(outFile);
                    break;
                case FIRMWARE_INVENTORY:
                    collectionStatus = gatherFirmwareInventory(outFile);
                    break;
                case DRIVE_COMMAND_AGING_TIMEOUT:
                    collectionStatus = gatherDriveCommandAgingTimeout(outFile);
                    break;
                case DPL_CORE_DUMP:
                    // Reached only when canCoreDumpBeCollected found a dump with a non-zero
                    // capture size.
                    collectionStatus = gatherDPLCoreDump(outFile);
                    break;
                case DPL_CORE_DUMP_INFO:
                    collectionStatus = gatherDPLCoreDumpInfo(outFile);
                    break;
                case WEB_SERVER_RUNTIME_INFO:
                case WEB_SERVER_TRACE_LOG_A:
                case WEB_SERVER_TRACE_LOG_B:
                case WEB_SERVER_CLIENT_INFO:
                case VEOS_CUMULATIVE_PERF_STATISTICS:
                case MANAGEABILITY_PROFILE:
                case OBJECT_BUNDLE_JSON:
                    // These seven items were vetted by isProviderContentSupported, so the provider
                    // is asked only after it reported content.
                    collectionStatus = gatherProviderContent(csbSubsetItemInfo.getItemID(), outFile);
                    break;
                case CONTROLLER_STATE_CAPTURE:
                    collectionStatus = gatherStateCaptureData(outFile);
                    break;
                case STORAGE_ARRAY_PROFILE:
                    collectionStatus = gatherStorageArrayProfile(outFile);
                    break;
                case MAJOR_EVENT_LOG:
                    collectionStatus = gatherMajorEventLog(outFile);
                    break;
                case MAJOR_EVENT_LOG_PARTIAL:
                    collectionStatus = gatherPartialEventLogFile(outFile);
                    break;
                case DQ_TRACE:
                    collectionStatus = gatherDQTraces(outFile);
                    break;
                case OBJECT_BUNDLE:
                    collectionStatus = gatherObjectBundle(outFile);
                    break;
                case RECOVERY_PROFILE:
                    collectionStatus = gatherRecoveryProfile(outFile);
                    break;
                case NVSRAM_DATA:
                    collectionStatus = gatherNVSRAMSupportData(outFile);
                    break;
                case STORAGE_ARRAY_CONFIGURATION:
                    collectionStatus = gatherSaveConfiguration(outFile);
                    break;
                case RECOVERY_GURU_PROCEDURES:
                    // true appends each failure's Recovery Guru procedure text;
                    // RECOVERY_FAILURE_LIST below calls the same gatherer with false to list the
                    // failures only.
                    collectionStatus = gatherRecoveryGuruProcedures(outFile,true);
                    break;
                case UNREADABLE_SECTORS:
                    collectionStatus = gatherBadBlockData(outFile);
                    break;
                case PERSISTENT_REGISTRATIONS:
                    collectionStatus = gatherPersistentRegistrations(outFile);
                   break;
                case FEATURE_BUNDLE:
                    collectionStatus = gatherFeatureBundleData(outFile);
                    break;
                case IO_PATH_STATISTICS:
                    collectionStatus = gatherIOPathStatistics(outFile);
                    break;
                case FAILED_REPOSITORY_ANALYSIS:
                    collectionStatus = gatherFailedrepositoryAnalysis(outFile);
                    break;
                case EMW_DATA_STORE:
                    // Copies the same-named file from the application data directory.
                    collectionStatus = gatherEMWConfigurationFile(outFile);
                    break;
                case PREFERENCE_DATA_STORE:
                    collectionStatus = gatherPreferenceStoreConfigurationFile(outFile);
                    break;
                case APPLICATION_RUNTIME_INFO:
                    collectionStatus = gatherApplicationRuntimeInformation(outFile);
                    break;
                case ASUP_TRANSMISSION_LOGS:
                    // Gathers the autosupport transmission logs, using m_Path for temporary
                    // copies.
                    collectionStatus = gatherTransmissionLogFile(outFile);
                    break;
                case ISCSI_SESSIONS_CONNECTIONS:
                    collectionStatus = gatherIscsiSessionsConnectionsData(outFile);
                    break;
                case ISCSI_STATISTICS:
                    collectionStatus = gatherIscsiStatistics(outFile);
                    break;
                case ISER_STATISTICS:
                    collectionStatus = gatherIserStatistics(outFile);
                    break;
                case NVMEOF_STATISTICS:
                    collectionStatus = gatherNvmeofStatistics(outFile);
                    break;
                case DEMS_LOGS:
                    collectionStatus = gatherDEMSLogSupportData(outFile);
                    break;
                case DRIVE_PERFORMANCE_LOGS:
                    collectionStatus = gatherDrivePerformanceSupportData(outFile);
                    break;
                case DRIVE_HEALTH_DATA:
                    collectionStatus = gatherDriveHealthSupportData(outFile);
                    break;
                case DBM_BACKUP:
                    collectionStatus = gatherDbmBackup(outFile);
                    break;
                case AUTO_LOAD_BALANCE_STATS_A:
                    // Slots 1 and 2 select the A and B controller's statistics; slot B was already
                    // excluded on simplex arrays.
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 1);
                    break;
                case AUTO_LOAD_BALANCE_STATS_B:
                    collectionStatus = gatherAutoLoadBalancingStats(outFile, 2);
                    break;
                case IOC_DUMP_LOGS:
                    // When logs come before info in the item list, the info item reuses this
                    // collector and canGatherItem allows info because the attempt flag is set.
                    collectionStatus = gatherIOCDumpLogSupportData(outFile);
                    break;
                case IOC_DUMP_INFO:
                    collectionStatus = gatherIOCDumpInfoSupportData(outFile);
                    break;
                case DOM0_WEEKLY_JOURNAL_A:
                case DOM0_WEEKLY_JOURNAL_B:
                case DOM0_COMPLETE_JOURNAL_A:
                case DOM0_COMPLETE_JOURNAL_B:
                case DOM0_MISC_LOGS_A:
                case DOM0_MISC_LOGS_B:
                case DOM0_DAILY_DIAGS_A:
                case DOM0_DAILY_DIAGS_B:
                case DOM0_WEEKLY_DIAGS_A:
                case DOM0_WEEKLY_DIAGS_B:
                case DOM0_CORE_FILES_A:
                case DOM0_CORE_FILES_B:
                case CBA_CONFIG_A:
                case CBA_CONFIG_B:
                case CBA_INFO_A:
                case CBA_INFO_B:
                    collectionStatus = gatherDom0SupportData(csbSubsetItemInfo.getItemID(), outFile);
                    break;
                case WLC_DUMP_LOGS_A:
                    // Slot-A logs come from the controller at slot 1; canGatherItem has already
                    // excluded slot B on simplex arrays.
                    collectionStatus = gatherWLCLogsSupportData(outFile, 
                        StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo()));
                    break;
                case WLC_DUMP_LOGS_B:
                    collectionStatus = gatherWLCLogsSupportData(outFile, 
                        StorageUtils.getControllerAtSlot(2, m_Facade.getStorageArrayInfo()));
                    break;
                case PERFORMANCE_RING_DATA_A:
                    // Slots 1 and 2 select which ring buffer is read.
                    collectionStatus = gatherPerformanceRingData(outFile, 1);
                    break;
                case PERFORMANCE_RING_DATA_B:
                    collectionStatus = gatherPerformanceRingData(outFile, 2);
                    break;
                case RECOVERY_FAILURE_LIST:
                    collectionStatus = gatherRecoveryGuruProcedures(outFile, false);
                    break;
                default:
                    // IDs with no case here are logged as SEVERE and recorded as UNKNOWN.
                    unKnownItem  = true;
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unknown CSBSubsetItemID: {0} || description: {1}",csbSubsetItemInfo.getItemID(),dataItemTitle);
                    break;
            }
        }
        catch (Exception e)
        {

            // An exception escaping a gatherer becomes EXCEPTION with its toString as the failure
            // text; gatherers that catch their own errors never reach this handler.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Gather One Item failed on item: " + dataItemTitle 
                + ", " + e.getClass() + ": " + e.getMessage());
            addCollectionFailureMessage(e.toString());
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // Measured for failed items as well, so the manifest shows how long each attempt took.
        long collectionTimeInterval = System.currentTimeMillis() - itemCollectionStartTime;

        // if collection was partial but no file was written, treat it as an exception
        if((collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL) && !outFile.exists())
        {
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        // if the length of the file is 0, then there is no reason to keep it around
        if(outFile.length() == 0){
            // File.length also returns 0 for a file that does not exist, so this delete is simply
            // a no-op for items that wrote nothing; a deleted file reports size 0 to the manifest
            // below.
            outFile.delete();
        }

        // determine status and report to the parent
        if (unKnownItem)
        {
            // Unknown items are recorded with zero start time and duration so they do not look
            // like timed attempts.
            collectionStatus            = CSBSubsetItemCollectionStatus.UNKNOWN;
            itemCollectionStartTime     = 0l;
            collectionTimeInterval      = 0l;
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + Resource.getString("UNKNOWN");
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.COMPLETE)
        {
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else if (collectionStatus == CSBSubsetItemCollectionStatus.PARTIAL)
        {
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + PARTIAL;
        }
        else
        {
            // Every status other than COMPLETE and PARTIAL, including EXCEPTION, UNAVAILABLE,
            // NOT_IMPLEMENTED and UNKNOWN from the provider mapping, counts as failed and is
            // listed in m_UnableToGather.
            message = dataItemTitle + Resource.getString("TITLE_SEPARATOR") + FAILED;
            m_UnableToGather += dataItemTitle + NEWLINE;
        }

        // if we have a manifest xml generator, record the item's collection status in it

        if(null != m_ManifestXMLGenerator)
        {
            // getFailureMessage joins this item's messages with ", ", and outFile.length is taken
            // after the empty-file delete, so a deleted file records 0 bytes.
            m_ManifestXMLGenerator.addCSBSubsetItemCollectionStatus (
                                                csbSubsetItemInfo, m_SequenceNumber, 
                                                itemCollectionStartTime, collectionTimeInterval, 
                                                outFile.length(), getFailureMessage(), collectionStatus);

        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Data collection for " + dataItemFileName + " is " + collectionStatus.getStatus());
        // Reports the advanced percent with the item's final status word.
        updateProgress((int)m_PercentCompleted,message + NEWLINE );
    }

    /************************************************************************
    * Update the progress bar.
    * 
    * @param percent
    *            Current percent complete
    * @param msg
    *            Current status to display
    **********************************************************************/
    private void updateProgress(int percent, String msg)
    {
        // Null-safe so the single-item constructor can be used without a progress receiver.
        if (m_Parent != null)
            m_Parent.updateProgress(percent,msg);
    }

    /************************************************************************
    * Writes gathered data string into a file object.
    * 
    * @param data
    *            the data string to be written
    * @param outFile
    *            the output file object
    * @return true if the write to file succeeded
    **********************************************************************/
    private boolean saveGatheredDataStringIntoFile(String data, File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        String filename = outFile.getName();

        // Deleted first so the new content fully replaces an earlier file of the same name.
        if (outFile.exists())
        {
            outFile.delete();
        }
        
        try
        {            
            fileOutputStream = new FileOutputStream(outFile);
            // UTF-8 is fixed so the output does not depend on the platform's default charset.
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            outputStreamWriter.write(data);
        }
        catch (IOException ioException)
        {
            // A write failure records FILE_WRITE_ERROR and returns false; callers then drop their
            // success flag, so the item ends as EXCEPTION.
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Failed to write " + filename); 
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            return false;
        }
        finally
        {
            // Closing the writer also closes the underlying stream; a close failure is only logged
            // and the method still returns true.
            if (outputStreamWriter != null)
            {
                try { outputStreamWriter.close();}
                catch (IOException ioException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Failed to close " + filename); 
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING, ioException);
                }
            }
        }
        return true;
    }

    /************************************************************************
    * Checks whether an array of interfaces contains a specific type.
    * 
    * @param interfaces
    *            An array of interface type objects to check
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean checkForInterface(IOInterfaceTypeData interfaces[], int ioType)
    {
        // Compares the numeric value of each interface type; the first match returns true, and an
        // empty array returns false.
        for(IOInterfaceTypeData intfc : interfaces)
            if(intfc.getInterfaceType().getValue() == ioType)
                return true;

        return false;
    }

    /************************************************************************
    * Checks whether the drive IO interfaces contain the specified type.
    * 
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean containsDriveIOInterface(int ioType)
    {
        // Only the first controller's drive interfaces are inspected, so the array must report at
        // least one controller.
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] driveInterfaces = controllerInfos[0].getDriveInterfaces();
        return checkForInterface(driveInterfaces, ioType);
    }

    /************************************************************************
    * Checks whether the host IO interfaces contain the specified type.
    * 
    * @param ioType
    *            The type to search for
    * @return true if match was found else false.
    **********************************************************************/
    private boolean containsHostIOInterface(int ioType)
    {
        // Only the first controller's host interfaces are inspected, so the array must report at
        // least one controller.
        ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
        IOInterfaceTypeData[] hostInterfaces = controllerInfos[0].getHostInterfaces();
        return checkForInterface(hostInterfaces, ioType);
    }

    /************************************************************************
    * Gathers the storage array profile.
    * 
    * @param outFile
    *            file object the retrieved data will be stored.
    * @return the collection status of the profile.
    **********************************************************************/
    private CSBSubsetItemCollectionStatus gatherStorageArrayProfile(File outFile)
    {
        Profile profile = null;
        String data = "";
        boolean isAnySuccessfulCollection = false;
        
        try
        {
            // English is locked so the profile text does not depend on the user's locale; the
            // finally block always unlocks, pairing this lock with one unlock.
            BaseResource.lockForLocale(Locale.ENGLISH);

            profile = new Profile(m_Facade);
            data = profile.getProfileString();

            // Failures inside the profile are merged into this item's list; combined with the
            // success flag they decide the status. Example: one failed section with the rest
            // written gives PARTIAL.
            addCollectionFailureMessage(profile.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfulCollection = profile.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            // If the text cannot be saved, the item cannot count as successful even though the
            // profile was built.
            if(!saveGatheredDataStringIntoFile(data, outFile))
            {
                isAnySuccessfulCollection = false;
            }
        }
        catch (Exception ex)
        {
            // Any exception, including one while building the profile, leaves the success flag
            // false and adds a message, so the status is EXCEPTION.
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " 
                + "Storage array profile" + ", " + ex.toString()); 
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
        finally
        {
            BaseResource.unlock();
        }
        
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
     * Collect major event log.
     *
     * @param outFile file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherMajorEventLog(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        Vector melEntries = null;

        boolean isAnySuccessfullCollection = false;    // whether the operation is fully/partially successful
        //Delete any existing mel log file
        if (outFile.exists())
        {
            // Removes a previous log so the new one starts empty.
            outFile.delete();
        }
        try
        {            
            fileOutputStream = new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            // Autoflush on println pushes each decoded line through to the file as it is printed.
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            BaseResource.lockForLocale(Locale.ENGLISH);
            // EventCache is used through the Vector API; update loads the entries before the size
            // check below.
            melEntries = new EventCache(m_Facade);            
            ((EventCache)melEntries).update();
            
            // TODO technically, probably should check for Cancel
            if (melEntries.size() > 0 )
            {
            	// the following 2 lines must be called before the for loop executes 
            	long minSequenceNumber = ((MelEntry)melEntries.elementAt(0)).getSequenceNumber();
            	// Both bounds start from the first entry, so a single-entry log reports the same
            	// minimum and maximum.
            	long maxSequenceNumber = minSequenceNumber;
            	
            	for (int i = 0; i < melEntries.size(); i++)
            	{
            		MelEntry localMelEntry = (MelEntry)melEntries.elementAt(i);
            		// Each entry is decoded and written in cache order; the first write marks the
            		// item successful.
            		EventDecoder.print(localMelEntry, printWriter, null);
            		isAnySuccessfullCollection = true;
            		long sequenceNumber = localMelEntry.getSequenceNumber();
            		// Example: sequence numbers 7, 5, 9 give a minimum of 5 and a maximum of 9.
            		if (sequenceNumber < minSequenceNumber)
            		{
            			minSequenceNumber = sequenceNumber;
            		}
            		else if (sequenceNumber > maxSequenceNumber)
            		{
            			maxSequenceNumber = sequenceNumber;
            		}
            		//keep the most recent alertable Mel Entry
            		long melSeqNumber = 0;
            		// A zero baseline lets the first flagged entry replace an unset value.
            		if (m_RecentAlertableMelEntry != null)
            		{
            			melSeqNumber = m_RecentAlertableMelEntry.getSequenceNumber();
            		}
            		else
            		{
            			melSeqNumber = 0;
            		}
            		// Keeps the highest-numbered entry whose control parameters ask for a support
            		// bundle; the field persists on this object, and updateASUPXHeaderObject reads
            		// it later for the event subset.
            		if ((localMelEntry.getControlParams()).getCollectSupportBundle() == true)
            		{
            			if (localMelEntry.getSequenceNumber() > melSeqNumber)
            			{
            				m_RecentAlertableMelEntry = localMelEntry;
            			}            			
            		}            		
            	}
            	// Only a parent of type GatherSupportDataForService receives the sequence range;
            	// other parents get nothing.
            	if (m_Parent instanceof GatherSupportDataForService)
            	{
            		((GatherSupportDataForService) m_Parent).setMaxSequenceNumber(maxSequenceNumber);
            	    ((GatherSupportDataForService) m_Parent).setMinSequenceNumber(minSequenceNumber);
            	}
            }
            else
            	printWriter.println("No Major event log entries");
        }
        catch (ManagementOperationFailedException mgmtEx)
        {
            // The numeric JAL return code fills the JAL_ERROR pattern.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", mgmtEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
        }
        catch (IOException ioEx)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", ioEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioEx);
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Major event log, {0} ", ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
        finally
        {
            // Unlocks before closing the writer; the writer is null when the file could not be
            // opened.
            BaseResource.unlock();
            if (printWriter != null)
            {
                printWriter.close();
            }            
        }
        // An empty log writes a notice but leaves success false; with no failure messages that
        // still yields COMPLETE, because getItemCollectionStatus consults the flag only when
        // messages exist.
        return getItemCollectionStatus(isAnySuccessfullCollection);
    }


    /**
     * Checks that the user's target directory is writable by creating, writing and deleting a
     * temporary file there before any collection starts.
     */
    private boolean verifyUserPath()
    {
        // open a single test file in the user's directory, to ensure space availablity
        File tempFile = null;
        try
        {
            // createTempFile generates a unique name from the prefix, so an existing file in the
            // directory is not overwritten.
            tempFile = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_UserSpecifiedBundlePath.getParentFile());
            FileWriter fileWriter = new FileWriter(tempFile);
            fileWriter.write("Check for Disk Space");
            fileWriter.close();
        }
        catch (java.io.IOException ioException)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Exit GatherSupportData, open file error");
            // On failure the parent sees 100 percent with the ERROR_ZIP_FILE_MESSAGE text and then
            // error 2, and m_Cancelled stops run from collecting.
            updateProgress(100, Resource.getString("ERROR_ZIP_FILE_MESSAGE"));
            m_Parent.handleError(2);
            m_Cancelled = true;
            return false;
        }
        finally
        {
            //delete the temp file that was just created
            if (tempFile != null && tempFile.exists())
            {
                // The probe file is removed whether the write worked or not.
                tempFile.delete();
            }
        }

        return true;
    }

    /**
     * Collect partial major event log.
     *
     * @param outFile file to write to
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherPartialEventLogFile(File outFile)
    {
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;

        boolean isAnySuccessfulCollection = false;    // whether the operation is fully/partially successful

        //Delete any existing partial mel log file
        if (outFile.exists())
        {
            outFile.delete();
        }

        try
        {
            fileOutputStream = new FileOutputStream(outFile.getCanonicalPath());
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            // The locale is locked after the file is opened; the finally block unlocks in either
            // case.
            BaseResource.lockForLocale(Locale.ENGLISH);
            //get latest mel sequence number
            MelExtent recievedExtent = m_Facade.getMelExtent();
            //query the MEL starting with the stored sequence number, to sequence number returned by JAL
            MelExtent queryExtent = new MelExtent();
            // The descriptor is loaded here when the bundle path has not loaded it, which is the
            // case for a test-connection header or when there is no header generator.
            if (m_SAASUPRecordDescriptor == null)
            {
                readMgmtClientRecordSlotNumber();
            }
            // Stored high-water mark from the array's MEL sequence record; 0 when no record
            // exists.
            long melSequenceNumber = getSequenceNumberFromArray(m_MelSeqRecordSlotNumber, ASUPClientRecordType.ASUP_MEL_SEQUENCE);
            // Example: a stored mark of 1000 and a current extent ending at 1050 give a query from
            // 1000 to 1050, and 1050 is stored as the new mark.
            queryExtent.setStartingSeqNum(melSequenceNumber);
            queryExtent.setEndingSeqNum(recievedExtent.getEndingSeqNum());
            // The entries are fetched, then the new mark is stored before any of them is printed,
            // so a later run starts from this ending number whatever happens while writing.
            MelEntry[] mels = m_Facade.getMelEntries(queryExtent);
            //update array with new highwater mark
            setSequenceNumberToArray(m_MelSeqRecordSlotNumber, queryExtent.getEndingSeqNum(), ASUPClientRecordType.ASUP_MEL_SEQUENCE);

            if (mels.length > 0)
            {
                for(MelEntry recentMel : mels)
                {
                    EventDecoder.print(recentMel, printWriter, null);
                    isAnySuccessfulCollection = true;
                }
            }
            else
            {
                // No new entries still counts as success: a notice is written and the flag is set.
                printWriter.println(Resource.getString("NO_NEW_MELS_FOUND_MESSAGE"));
                //no mels collected, but no error occurred either
                isAnySuccessfulCollection = true;
            }           
        }
        catch (ManagementOperationFailedException mgmtEx)
        {
            // The numeric JAL return code fills the JAL_ERROR pattern; the item then ends as
            // EXCEPTION unless an entry was already printed.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data:Partial  Major event log, " + mgmtEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Partial Major event log, " + ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
        }
        finally
        {
            BaseResource.unlock();
            if (printWriter != null)
            {
                printWriter.close();
            }
            
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
     * Collect NVSRAM Details Support Data Region.
     *
     * @param outFile the file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherNVSRAMSupportData(File outFile)
    {
        // A null controller asks for every controller; the collector writes the file and supplies
        // its own status, and this method only merges its failure text for the manifest.
        CollectEntitySupportData entitySupportData = new CollectNVSRAMSupportData(m_Facade, null);

        entitySupportData.collectData(outFile);
        addCollectionFailureMessage(entitySupportData.getFailureMessage());

        return entitySupportData.getItemCollectionStatus();
    }

    /**
     * Save the current config to the given file.
     *
     * @param outFile   the file to write to
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherSaveConfiguration(File outFile)
    {
        String filename = outFile.getName();
        FileWriter writer = null;
        SaveConfig saveConfig = null;

        boolean isAnySuccessfulCollection = false;    // whether the operation is fully/partially successful

        try {
            // FileWriter uses the platform default charset.
            writer = new FileWriter(outFile);
        } catch (IOException ioException)  {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception, failed to open " + filename);

            // An unopened file returns EXCEPTION at once, before the locale lock is taken.
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            saveConfig = new SaveConfig(m_Facade, writer);
            // All four flags are passed to replicate as true; their meaning is defined by
            // SaveConfig.
            saveConfig.replicate(true, true, true, true);
        } catch(SaveConfigException saveConfigException) {
            addCollectionFailureMessage(saveConfigException.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "SaveConfigException, failed to write " + filename);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Save Configuration: " + e.getClass() + "  " + filename);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();

            // Flush and close are attempted separately so a flush failure still lets the close
            // run.
            if (writer != null)
            {
                try
                {
                    writer.flush();
                }
                catch (IOException flushException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, flushException.toString());
                }
                try
                {
                    writer.close();
                }
                catch (IOException closeException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, closeException.toString());
                }
            }
        }

        // The status comes from SaveConfig's own generator; if construction threw, saveConfig is
        // null and the message added in the catch makes the item EXCEPTION.
        if (saveConfig != null)
        {
            isAnySuccessfulCollection = saveConfig.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(saveConfig.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gather SAS Phy Error Logs.
     *
     * @param outFile the file to write to
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherSasPhyErrorLogs(File outFile)
    {
        String filename = outFile.getName();
        SASReport sasReport = null;
        CSVWriter csvWriter = null;
        boolean isAnySuccessfulCollection = false;    // whether the operation is a success
        
        try 
        {
            // An older file is removed before the new report is written.
            if (outFile.exists()) {
                outFile.delete();
            }
        	// Statistics are fetched before the locale lock and before the CSV file is opened, so
        	// a JAL failure leaves no output file.
        	SasStatistics sasData = m_Facade.getSasErrorStatistics();
            BaseResource.lockForLocale(Locale.ENGLISH);            
            sasReport = new SASReport(sasData, m_Facade); 
            csvWriter = new CSVWriter(outFile);
            sasReport.createReport(csvWriter);

        }
        catch(ManagementOperationFailedException mfe)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mfe.getJALReturnCode().getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Management Operation Exception, failed to write " + filename);
        }
        catch(IOException io)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception writing SAS PHY error logs " + filename);
        }
        catch (Exception e)
        {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: SAS PHY ERROR LOGS " + e.toString() + "  " + filename);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
        finally
        {
            BaseResource.unlock();
            // closeWriter may throw; that failure is only logged.
            if (csvWriter != null)
            {
                try
                {
                    csvWriter.closeWriter();
                }
                catch (IOException closeException)
                {
                    ALLERRORS_TRACE_COMPONENT.println(Level.WARNING, "Error occurred while trying to close file {0}, {1} ", filename, closeException.toString());
                }
            }
        }

        // The report's generator decides success; if SASReport construction failed, sasReport is
        // null and the message already added makes the item EXCEPTION.
        if (sasReport != null)
        {
            isAnySuccessfulCollection = sasReport.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
            addCollectionFailureMessage(sasReport.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gather RecoveryGuru Procedures.
     *
     * @param outFile             the file to write to.
     * @param includeProcedure    whether to retrieve the RecoveryGuru procedures for each failure entry.
     *
     * @return status of this subset item
     */
    private CSBSubsetItemCollectionStatus gatherRecoveryGuruProcedures(File outFile,
                                                                       boolean includeProcedure)
    {
        String filename = outFile.getName();

        FailureTypeEntry[] failureEntries = null;
        FailureTypeEntry failureEntry = null;
        RecoveryFailureType failureType = null;
        StyledDetailedInfo detailedInfo = null;
        String failureString = "";

        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        FileOutputStream fileOutputStream = null;

        String resourceKey = "";
        String htmlFile = "";
        String urlString = "";
        URL url = null;

        boolean isAnySuccessfullCollection = false;    // whether the operation is fully/partially successful

        try
        {
            // The failure list is fetched before any file is opened, so a JAL failure returns
            // EXCEPTION with no output file.
            failureEntries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{e.getJALReturnCode()
                    .getValue()}));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                                              "Management Operation Exception, failed to get recovery failure list");
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter), true);
            printWriter.println("<HTML>");
            printWriter.println("<BODY>");
            // Anchor target for the back-to-top links written after each entry.
            printWriter.println("<a name=\"top\"> </a>");
            // With no failures only this notice is written and success stays false, which still
            // yields COMPLETE when no message was added.
            if (failureEntries.length == 0)
            {
                printWriter.println("No failure entries found, no recovery procedures identified.");
            }

            for (int i = 0; i < failureEntries.length; i++)
            {
                // A new document per entry keeps one entry's text out of the next.
                TextDocumentWrapper document = new TextDocumentWrapper();
                failureEntry = failureEntries[i];
                failureType = failureEntry.getRecFailureType();
                failureString = RecoveryUtil.failureTypeToString(failureEntry, m_Facade.getStorageArrayInfo());
                printWriter.println("<hr>");
                printWriter.println("<font color=\"red\" size=\"5\">Failure Entry " + (i + 1) + ": " +
                                   failureString + "-" + "Recovery Failure Type Code: " + failureType.getValue() +
                                   "</font><br>");
                printWriter.println("<hr>");
                try
                {
                    detailedInfo = new StyledDetailedInfo(document);
                    detailedInfo.buildInfoWithDocumentWrapper(failureEntry, m_Facade);
                    document = detailedInfo.getTextDocumentWrapper();
                    printWriter.println(document.getContents());

                    // Success is set as soon as any entry's detail is written; a later entry that
                    // fails then makes the item PARTIAL.
                    isAnySuccessfullCollection = true;
                    // at this point, the detailed failure info has been successfully written
                    if (includeProcedure)
                    {
                        // The procedure resource key is the failure string followed by _HTML; the
                        // recoveryguru Resource maps it to a classpath resource name.
                        resourceKey = failureString + "_HTML";
                        urlString = zaltevo.v1153api1.sam.recoveryguru.Resource.getString(resourceKey);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru urlString is: " + urlString);
                        url = zaltevo.v1153api1.sam.recoveryguru.Resource.class.getResource(urlString);
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru url is: " + url);
                        // A missing resource writes a note and continues with the next entry; the
                        // inner finally still closes the entry.
                        if (url == null)
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING, "recoveryguru url is null");
                            printWriter.println("RecoveryGuru url cannot be found: " + urlString);
                            continue;
                        }
                        htmlFile = url.getFile();
                        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "recguru htmlFile is: " + htmlFile);
                        if (htmlFile != null)
                        {
                            // The flag makes readFileIntoString load resourceKey as a class
                            // resource; it is cleared right after so later reads use a file path
                            // again.
                            m_IsThisGuruFile = true;
                            printWriter.println(extractHtmlBody(resourceKey));
                            m_IsThisGuruFile = false;
                        }
                        else
                        {
                            SUPPORTDATA_TRACE_COMPONENT.println(Level.WARNING, "recoveryguru htmlfile is null");
                        }
                    }
                }
                catch (ManagementOperationFailedException mgmtEx)
                {
                    addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[]{mgmtEx.getJALReturnCode().getValue()}));
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect thefollowing support data: Recoveryguru Procedure: " + mgmtEx.getClass() + ": " + mgmtEx.getMessage());
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, mgmtEx);
                    printWriter.println("Error occurred while trying to collect data for this file - " + mgmtEx.toString() + "  " + filename);
                }
                finally
                {
                    // Runs for every entry, including after continue or a caught JAL failure, so
                    // each entry ends with its back-to-top link.
                    printWriter.println("<br>");
                    printWriter.println("End of Failure Entry " + (i+1) + ": <a href=\"#top\"> Back to top </a>");
                    printWriter.println("<br>");
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to open file " + filename);
        }
        catch (Exception exception)
        {
            addCollectionFailureMessage(exception.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }
        finally
        {
            // The closing tags are written even after an error, whenever the writer was created.
            if (printWriter != null)
            {
                printWriter.println("</BODY>");
                printWriter.println("</HTML>");
            }
            BaseResource.unlock();
            if (printWriter != null)
            {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfullCollection);
    }

    /*
     * This function returns the HTML body of an html file
     * i.e. everything between <body> and </body>
     */
    private String extractHtmlBody(String filename) {
        int start = 0;
        int stop = 0;
        String htmlSource = readFileIntoString(filename, m_IsThisGuruFile);
        // Searching an upper-cased copy makes tag matching case-insensitive, while the returned
        // substring is cut from the original text.
        String uppercaseSource = htmlSource.toUpperCase();   //also need case insensitive search
        String result = "";

        // first check for the <BODY> section
        // "<BODY" is used instead of "<BODY>" to allow for body elements, i.e. <BODY BACKGROUND="mybackground.gif">
        start = uppercaseSource.indexOf("<BODY");

        // A body tag at index 0 is not adjusted and start stays 0, which fails the check below and
        // returns the whole text; a missing tag gives -1 with the same result.
        if(start > 0)  {
            // for body elements like <BODY BACKGROUND="mybackground.gif">, look for ">" after "<BODY"
            // and start after ">" (so it will be <BODY BACKGROUND="mybackground.gif"> will be thrown away
            start = htmlSource.indexOf(">", start) + 1;
        }

        stop = uppercaseSource.indexOf("</BODY>");

        // Example: "<html><body bgcolor=x>Hi</body></html>" has "<BODY" at 6 and its ">" at 21, so
        // start is 22; "</BODY>" is at 24, and the result is "Hi".
        if((start > 0) && (stop > 0) && (stop > start)) {
            result = htmlSource.substring(0, stop);
            result = result.substring(start);
            return result;
        } else {
            // Without a usable body section the full source is returned unchanged.
            return htmlSource;
        }
    } // end extractHtmlBody


    /**
     * Reads either a Recovery Guru class resource or a plain file into a string in 1024-byte
     * chunks; on a read error it returns a "Cannot read file:" note instead of the partial
     * content.
     */
    private String readFileIntoString(String filename, boolean isThisGuruFile) {
        File inFile = null;
        FileInputStream fileInStream = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        String result = "";
        String line = "";
        InputStream recoveryGuruInformation = null;
        String htmlFileName = "";

        if (isThisGuruFile) {
            try {
                // The key is first mapped to a resource name, then opened relative to the
                // recoveryguru Resource class.
                htmlFileName = zaltevo.v1153api1.sam.recoveryguru.Resource.getString(filename);
                recoveryGuruInformation = zaltevo.v1153api1.sam.recoveryguru.Resource.class.
                       getResourceAsStream(htmlFileName);
                SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "readFileIntoString. Found guru htmlFileName: " + htmlFileName);

                // The whole 1024-byte buffer is decoded with the platform charset and then cut to
                // length characters; for single-byte text that keeps exactly the bytes just read.
                while ((length = recoveryGuruInformation.read(buffer)) > -1) {
                    line = new String(buffer);
                    result = result + line.substring(0, length);
                }

            } catch (IOException e) {
                addCollectionFailureMessage(e.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                // Replaces anything read so far with a note naming the key, and records the
                // exception text as a failure.
                result = "Cannot read file:" + filename;

            } finally {
                if (recoveryGuruInformation != null) {
                    try {
                        recoveryGuruInformation.close();
                    } catch (IOException ioException) {
                        ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,
                                "Failed to close File handle");
                        ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                                ioException);
                    }
                }
            }


        } else {
            inFile = new File(filename);

            // A missing, non-regular or unreadable file returns an empty string and adds no
            // failure message.
            if (inFile.exists() && inFile.isFile() && inFile.canRead()) {

                try {
                    //read in file

                    fileInStream = new FileInputStream(inFile);

                    while ((length = fileInStream.read(buffer)) > -1) {
                        line = new String(buffer);
                        result = result + line.substring(0, length);
                    }
                } catch (IOException e) {
                    addCollectionFailureMessage(e.toString());
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception: " + e.toString());
                    result = "Cannot read file:" + filename;

                } finally {
                    if (fileInStream != null) {
                        try {
                            fileInStream.close();
                        } catch (IOException ioException) {
                            ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,
                                    "Failed to close File handle"
                            );
                            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                                    ioException);
                        }
                    }
                }
            }
        }
        return result;
    } // end read file into string.

    /**
     * Writes each persistent registration as a volume block followed by its registrants' host-port
     * blocks, decoded in English; having no registrations is a success with a notice.
     */
    private CSBSubsetItemCollectionStatus gatherPersistentRegistrations(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        PRegistration[] registrations = null;
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        PersistentReservationsDecoder decoder = null;
        Object[] volumeTable = null;
        Object[] hostPortTable = null;
        PRegistrantList registrantList = null;
        PRegistrant[] registrants = null;
        String indent = "";
        String errorMessage = "";
        boolean isAnySuccessfullCollection = false;

        try {
            fileOutputStream = new FileOutputStream(outFile);
            outputStreamWriter = new OutputStreamWriter(fileOutputStream, "UTF-8");
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter),
                    true);   //autoflushboolean
            // Fetched after the file is opened, so a JAL failure can still be written into the
            // file by the handler below.
            registrations = m_Facade.getPRegistrations().getPersistentRegistration();

            // A null and an empty result both lead to the notice branch.
            if ((registrations != null) && (registrations.length != 0)) {
                printWriter.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
                printWriter.println();
                printWriter.println("Data captured on: " + new UtilDate().toString());
                printWriter.println();

                // The locale is locked only when there are registrations to decode; the finally
                // block unlocks in all cases.
                BaseResource.lockForLocale(Locale.ENGLISH);

                decoder = new PersistentReservationsDecoder();

                for (int i = 0; i < registrations.length; i++) {
                    // decodeVolumeEntry returns one value per volume column, read by index below.
                    volumeTable = decoder.decodeVolumeEntry(registrations[i], m_SAInfo);
                    indent = "";

                    // The first column is printed unindented and every later column with two
                    // spaces, so the first value heads its block.
                    for (int j = 0; j < decoder.getVolumeColumnCount(); j++) {
                        printWriter.println(indent + decoder.getVolumeColumnName(j) + " = " + volumeTable[j]);
                        indent = "  ";
                    }

                    registrantList = registrations[i].getRegistrantList();
                    registrants = registrantList.getRegistrant();
                    // Registrant columns get four spaces, nesting them under the volume block.
                    indent = "    ";

                    for (int j = 0; j < registrants.length; j++) {
                        // decodeRegistrationEntry also receives the decoded volume row.
                        hostPortTable = decoder.decodeRegistrationEntry(registrants[j], volumeTable);

                        for (int k = 0; k < decoder.getRegistrationColumnCount(); k++) {
                            printWriter.println(indent + decoder.getRegistrationColumnName(k) + " = " + hostPortTable[k]);
                            // Success needs at least one registrant column, so registrations that
                            // all lack registrants leave the flag false.
                            isAnySuccessfullCollection = true;
                        }

                        printWriter.println();
                    }
                }
            } else {
                printWriter.println("No persistent registrations found.");
                isAnySuccessfullCollection = true;
            }

        } catch (ManagementOperationFailedException e) {
            // The numeric JAL code is passed to MessageFormat as a varargs argument.
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, e.getJALReturnCode().getValue()));

            // The error text goes into the file only when the file was opened; otherwise
            // errorMessage stays empty in the trace line.
            if (printWriter != null) {
                errorMessage = "Failed to get persistent registrations, " + e.toString();
                printWriter.println(errorMessage);
            }

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "Persistent Reservations" + " :" + e.getClass() + ": " + e.getMessage());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

            if (printWriter != null) {
                printWriter.println("Error occurred while trying to collect data for this file - " + e.toString() + "  " + filename);
            }

        } finally {
            BaseResource.unlock();

            if (printWriter != null) {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfullCollection);
    } // end gatherPersistentRegistrations

    /**
     * Writes the array's object bundle using standard Java serialization; an IOException gives
     * EXCEPTION, and otherwise the result is COMPLETE without consulting the failure list.
     */
    private CSBSubsetItemCollectionStatus gatherObjectBundle(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        ObjectBundle data = null;
        ObjectOutputStream outputStream = null;

        try {
            // ObjectOutputStream writes its stream header on construction, so the file is
            // non-empty even if fetching the bundle then fails.
            outputStream = new ObjectOutputStream(new FileOutputStream(outFile));
            // Only unchecked exceptions can leave getBundle here; they skip the return below and
            // reach gatherOneItem's handler after the stream is closed.
            data = m_Facade.getBundle();
            outputStream.writeObject(data);
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.WARNING,
                            ioException);
                }
            }
        }

        return CSBSubsetItemCollectionStatus.COMPLETE;
    }

    /**
     * Copies the array's recovery-profile CSV into the item file line by line, writing notes into
     * the file when the manager, the CSV object or the file itself is missing.
     */
    private CSBSubsetItemCollectionStatus gatherRecoveryProfile(File outFile) {
        String filename = outFile.getName(); // Just the file name, no directory
        FileOutputStream fileOutputStream = null;
        OutputStreamWriter outputStreamWriter = null;
        PrintWriter printWriter = null;
        BufferedReader bufferedReader = null;
        RecoveryProfileMgr recoveryProfileMgr = null;
        RecoveryProfileCsv recoveryProfileCsv = null;
        String recoveryProfileFileName = null;
        File recoveryProfileFile = null;
        String newLine = null;
        boolean success = false;
        boolean isAnySuccessfulCollection = false;

        try {
            fileOutputStream = new FileOutputStream(outFile);
            // This writer uses the platform default charset.
            outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            printWriter = new PrintWriter(new BufferedWriter(outputStreamWriter),
                    true);   //autoflushboolean
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create printstream, " + e.toString());
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
            if (recoveryProfileMgr != null) {
                recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
            } else {
                // With no manager but SamUtilities.isVeosArray true, the CSV is located directly
                // from the base directory, the world wide name string and the user label.
                if (SamUtilities.isVeosArray(m_Facade.getStorageArrayInfo())) {
                    // No recovery profile manager for a VEOS array, so work out the file name directly.
                    String wwn = SamUtilities.byteToString(m_Facade.getSaData().getSaId().getWorldWideName(),false);
                    File recoveryDirectory = new File(RecoveryProfileMgr.BASEDIR);
                    recoveryProfileCsv = new RecoveryProfileCsv(wwn,recoveryDirectory,m_Facade.getStorageArrayInfo().getUserAssignedLabel());

                } else {
                    printWriter.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
                }
            }

            if (recoveryProfileCsv != null) {
                recoveryProfileFileName = recoveryProfileCsv.getFileName();
            } else {
                printWriter.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
            }

            if (recoveryProfileFileName != null) {
                recoveryProfileFile = new File(recoveryProfileFileName);

                // A missing, non-regular or unreadable file adds a failure message and, since
                // nothing was copied, produces EXCEPTION.
                if (recoveryProfileFile.exists() && recoveryProfileFile.isFile() && recoveryProfileFile.canRead()) {
                    try {
                        printWriter.println("Recovery Profile data from " + recoveryProfileFileName);
                        bufferedReader = new BufferedReader(new FileReader(recoveryProfileFile));

                        while ((newLine = bufferedReader.readLine()) != null) {
                            printWriter.println(newLine);
                            // Success is counted per copied line, so an existing but empty CSV
                            // leaves success false; with no failure message that is still
                            // COMPLETE.
                            isAnySuccessfulCollection = true;
                        }

                        bufferedReader.close();

                        success = true;
                    } catch (IOException e) {
                        addCollectionFailureMessage("IOExeption occured while reading file " + recoveryProfileFileName);
                        ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create file " + filename + ", " + e.toString());
                    }
                } else {
                    addCollectionFailureMessage("recovery profile CSV file could not be read");
                }
            } else {
                addCollectionFailureMessage("recovery profile CSV file not available");
            }

            // The note is written whenever the copy did not finish, including the missing-manager
            // and missing-CSV paths.
            if (!success) {
                printWriter.println("Unable to gather Recovery Profile history data");
            }
        } finally {
            // There is no catch here: any other exception propagates to gatherOneItem after the
            // writer is closed.
            if (printWriter != null) {
                printWriter.close();
            }
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    } // end gatherRecoveryProfile

    /**
     * Hands file writing to UnreadableSectorsData under the English lock; any exception returns
     * EXCEPTION, otherwise COMPLETE without consulting the failure list.
     */
    private CSBSubsetItemCollectionStatus gatherBadBlockData(File outFile) {
        UnreadableSectorsData data = null;

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            data = new UnreadableSectorsData(m_Facade);
            data.saveUnreadableSectorsData(outFile);
        } catch (ManagementOperationFailedException e) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, e.getJALReturnCode().getValue()));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: gatherBadBlockData, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();
        }

        return CSBSubsetItemCollectionStatus.COMPLETE;
    } // end gatherBadBlockData

    /**
     * The writer opened here is handed to StateCapture together with the file; status and failure
     * text come from StateCapture, and its cleanup runs whenever it was created.
     */
    private CSBSubsetItemCollectionStatus gatherStateCaptureData(File outFile) {
        FileWriter fileWriter = null;
        StateCapture stateCapture = null;
        CSBSubsetItemCollectionStatus collectionStatus = null;

        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fileWriter = new FileWriter(outFile);

            // A null first argument is passed to StateCapture alongside the facade, writer and
            // file.
            stateCapture = new StateCapture(null, m_Facade, fileWriter, outFile);

            stateCapture.collectData(outFile);
            collectionStatus = stateCapture.getItemCollectionStatus();
            addCollectionFailureMessage(stateCapture.getFailureMessage());
        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Error occured while writing state capture data information to file");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Controller state capture, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            collectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();

            if (stateCapture != null) {
                stateCapture.cleanup();
            }
        }

        return collectionStatus;
    } // end gatherStateCaptureData

    /**
     * Gathers the Feature Bundle support data into the specified file
     *
     * @param outFile Refers to the file to which collected data should be saved
     * @return CSBSubsetItemCollectionStatus, an Enumeration of possible status conditions
     */
    private CSBSubsetItemCollectionStatus gatherFeatureBundleData(File outFile)
    {
        // Blank separator row added after each summary row.
        final String[] emptyRow = {"", ""}; //empty rows
        PrintStream printStream = null;
        String fileName = outFile.getName();

        //table printer used to print all data not related to a feature
        TextTablePrinter tablePrinter = new TextTablePrinter(2);

        // One two-element row buffer is refilled before every addRowData call.
        String[] columnData = new String[2]; //array to fill column data
        ControllerTime ctlrTime = null;
        long controllerTime = 0;
        ControllerInfo[] controller = m_SAInfo.getControllerInfos();
        FeatureView feature = null;
        boolean isAnySuccessfulCollection = false;
        String tmpString;

        try
        {
            // PrintStream never throws IOException from its write methods, so only this open can
            // fail with one; later write problems do not reach the catch blocks.
            printStream = new PrintStream(new FileOutputStream(outFile));
        }
        catch(IOException IOex)
        {
            //add failure message for UI
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            //severe trace statement
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to open file " + fileName);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        //set locale to ENGLISH
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            //set max column widths for 'tablePrinter'
            tablePrinter.setMaxColWidths(new int[]{100, 100});

            //first part is not a feature, so use standard table printer
            columnData[0] = Resource.getString("FEATURE_BUNDLE_FOR_ARRAY");

            // A controller-time failure is only logged; the date then shows as not available.
            try
            {
                //get controller times
                ctlrTime = m_Facade.getControllerTime();
            }
            catch(Exception Ex)
            {

                //severe trace statement
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Time Not Available");
            }

            //use the time of a controller whose status is neither 2 nor 3, chosen by slot
            if (null != ctlrTime)
            {
                // Every controller that is neither failed nor removed overwrites the chosen time,
                // slot 1 picking the A time and any other slot the B time, so the last qualifying
                // controller wins. Example: both controllers optimal, listed slot 1 then slot 2,
                // gives the B time.
                for (int i = 0; i < controller.length; i++)
                {
                if(controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED && controller[i].getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)
                {
                    if(controller[i].getLocationInfo().getSlot() == 1)
                    {
                        controllerTime = ctlrTime.getControllerATime();
                    }
                    else
                    {
                        controllerTime = ctlrTime.getControllerBTime();
                    }
                }
            }
            }

            // Zero means no qualifying controller, no time data, or a reported time of zero.
            if(controllerTime == 0)
                tmpString = Resource.getString("NOT_AVAILABLE");
            else
            {
                // The value is treated as seconds and multiplied by 1000 for Date; for example
                // 1,000,000 becomes 1,000,000,000 milliseconds.
                tmpString = new Date(controllerTime * 1000).toString();
            }

            columnData[1] = MessageFormat.format(Resource.getString("ARRAY_NAME_AND_DATE"), m_SAInfo.getUserAssignedLabel(), tmpString);
            tablePrinter.addRowData(columnData);
            tablePrinter.addRowData(emptyRow);

            //features listed with their shipped limit
            feature = m_SAInfo.getFeatureView(2);
            // Each summary feature is looked up by numeric index and skipped when the array has no
            // view for it.
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }
            feature = m_SAInfo.getFeatureView(1);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            //features listed with their supported values
            feature = m_SAInfo.getFeatureView(9);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                // Supported values are joined with "; " into a single cell.
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(10);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(11);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = feature.getSupportedValuesAsDelimitedString("; ");
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            feature = m_SAInfo.getFeatureView(7);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);
                tablePrinter.addRowData(emptyRow);
            }

            //feature listed as enabled or disabled
            feature = m_SAInfo.getFeatureView(12);
            if (null != feature)
            {
                columnData[0] = feature.getDescription() + ":";
                // Starts as Disabled and switches to Enabled only when the view reports the
                // feature enabled.
                columnData[1] = "Disabled";
                if(feature.isEnabled())
                    columnData[1] = "Enabled";
                tablePrinter.addRowData(columnData);
            }

            // The summary table is printed once all summary rows are added, and printing it marks
            // the item successful.
            printStream.println(tablePrinter.getTableData());
            isAnySuccessfulCollection = true;

            //feature with a default limit and an optional upgrade limit
            feature = m_SAInfo.getFeatureView(3);
            // Each feature after the summary gets its own titled table, indented three spaces,
            // with column widths of 100 and 20.
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("DEFAULT_LIMIT");
                columnData[1] = Integer.toString(feature.getShippedLimit());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                //only have a key limit if the feature has been upgraded
                if(feature.isKeyEnabled() && feature.getKeyLimit() != -1)
                {
                    // A key limit of -1 is treated as no limit, so this row appears only for an
                    // enabled key with a real limit.
                    columnData[0] = Resource.getString("UPGRADE_LIMIT");
                    columnData[1] = Integer.toString(feature.getKeyLimit());
                    tablePrinter.addRowData(columnData);
                }

                //print table
                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //snapshot and consistency group data
            feature = m_SAInfo.getFeatureView(51);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SNAPSHOTS");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                //consistency group count comes from the shipped limit
                columnData[0] = Resource.getString("TOTAL_CONSISTENCY_GROUPS");
                // The consistency group total comes from the shipped limit of feature index 56,
                // not from the feature printed in this table.
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(56).getShippedLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //snapshot count taken from feature 13
            feature = m_SAInfo.getFeatureView(4);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SNAPSHOTS");
                // The snapshot total in this table comes from the current limit of feature index
                // 13.
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(13).getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Volume Copy data
            feature = m_SAInfo.getFeatureView(5);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_COPIES");
                // The copy total comes from the shipped limit of feature index 14.
                columnData[1] = Integer.toString(m_SAInfo.getFeatureView(14).getShippedLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Volume Mirrors data
            feature = m_SAInfo.getFeatureView(6);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_MIRRORS");
                // The mirror total is this feature's own current limit.
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //feature listed with enabled flags only
            feature = m_SAInfo.getFeatureView(8);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Thin Volumes data
            feature = m_SAInfo.getFeatureView(58);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_THIN_VOLUMES");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get Asynchronous Volume Mirrors data
            feature = m_SAInfo.getFeatureView(50);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_ASYNC_MIRRORS");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }

            //get SSD Caching data
            feature = m_SAInfo.getFeatureView(47);
            if (null != feature)
            {
                printStream.println(feature.getDescription());

                //set up a table printer for this item
                tablePrinter = new TextTablePrinter(2);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);

                columnData[0] = Resource.getString("ENABLED_BY_DEFAULT");
                columnData[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                columnData[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
                tablePrinter.addRowData(columnData);

                columnData[0] = Resource.getString("TOTAL_SSD_CACHE_ALLOWED");
                columnData[1] = Integer.toString(feature.getCurrentLimit());
                tablePrinter.addRowData(columnData);

                printStream.println(tablePrinter.getTableData());
                isAnySuccessfulCollection = true;
            }
        }
        catch(Exception Ex)
        {
            //add failure message
            addCollectionFailureMessage(Ex.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Feature Bundle :" + Ex.getClass() + "  " + fileName);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, Ex);

            // The error text is also written into the file, so sections printed before the failure
            // stay and the item becomes PARTIAL if any table had already been printed.
            printStream.println("Error occurred while trying to collect data for this file -" + Ex.toString());
        }
        finally //release locale lock and close file
        {
            //unlock locale
            BaseResource.unlock();
            // Closing the stream closes the file opened at the start of the method.
            printStream.close();
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }


    /**
     * Gathers the iSCSI Sessions and Connections support data into the specified file
     *
     * @param outFile Refers to the file to which collected data should be saved
     * @return CSBSubsetItemCollectionStatus, an Enumeration of possible status conditions
     */
    private CSBSubsetItemCollectionStatus gatherIscsiSessionsConnectionsData(File outFile)
    {
        String tmpString = null;

        // The details view reads from the model, so populate must run before saveToFile.
        IscsiSessionsDataModel sessionsDataModel = new IscsiSessionsDataModel(m_Facade);
        IscsiSessionDetails sessionDetails = new IscsiSessionDetails(sessionsDataModel);

        try
        {
            // populate runs before the locale lock; a JAL failure returns EXCEPTION with no file
            // written.
            sessionsDataModel.populate();
        }
        catch (ManagementOperationFailedException ex)
        {
            addCollectionFailureMessage(
                MessageFormat.format(JAL_ERROR,
                    Integer.valueOf(ex.getJALReturnCode().getValue())));
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following support data: iSCSI Sessions and Connections, " +
                ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            sessionDetails.saveToFile(outFile);
        }
        catch (FileNotFoundException fnfEx)
        {
            addCollectionFailureMessage(fnfEx.toString());
            tmpString = "IO Exception - failed to create print stream, " + fnfEx.toString();
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, tmpString);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        catch (Exception ex)
        {
            addCollectionFailureMessage(ex.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Unable to collect the following support data: iSCSI Sessions and Connections, " +
                ex.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ex);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }
        finally  // Release locale lock
        {
            BaseResource.unlock();
        }

        // Success returns COMPLETE directly; the failure list is not consulted.
        return CSBSubsetItemCollectionStatus.COMPLETE;
    }
    
    /**
    * Used to gather iSCSI statistics and save them to a file.
    *
    * @param outFile The file the statistics are written to
    */
    private CSBSubsetItemCollectionStatus gatherIscsiStatistics(File outFile) {

        String errorMessage = null;

        // create a new GatherIscsiStatistics object to obtain the iSCSI Statistics
        GatherIscsiStatistics gatherIscsiStatistics = new GatherIscsiStatistics(m_Facade);

        boolean isAnySuccessfulCollection = false;

        try {
            // Statistics are collected first; a JAL failure returns EXCEPTION before any file is
            // written.
            gatherIscsiStatistics.collectStatistics();
        } catch (ManagementOperationFailedException exception) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "iSCSI Statistics, " + exception.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            // The save uses the canonical path string rather than the File object.
            gatherIscsiStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException exception) {
            // A write failure adds FILE_WRITE_ERROR; the generator's success flag below may still
            // turn the result into PARTIAL.
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            errorMessage = "IO Exception - failed to create print stream, " + exception.toString();

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, errorMessage);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "iSCSI Statistics, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (gatherIscsiStatistics != null) {
            // Final success and extra failure text come from the statistics object's own
            // generator.
            isAnySuccessfulCollection = gatherIscsiStatistics.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            addCollectionFailureMessage(gatherIscsiStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());

        }
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
     * Same collect-then-save pattern as iSCSI statistics; only IOException is caught on save, so
     * other save exceptions reach gatherOneItem after the locale is unlocked.
     */
    private CSBSubsetItemCollectionStatus gatherIserStatistics(File outFile) {
        GatherIserStatistics iserStatistics = new GatherIserStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting iSER over InfiniBand statistics");
            try {
            iserStatistics.collectStatistics();   
            
            } catch (ManagementOperationFailedException managementException) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(
                managementException.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect iSER over InfiniBand support data: ");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, managementException);
            
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
                        iserStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write iSER over InfiniBand statistics to: "
                + outFile);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            // A write failure also pushes a 100 percent progress update with the open-file error
            // text, although the item loop then continues with the next item.
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            BaseResource.unlock();
        }

        if (iserStatistics != null) {
            isAnySuccessfulCollection = iserStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            addCollectionFailureMessage(iserStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "iSER over InfiniBand statistics collection completed");
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
     * Same collect-then-save pattern as iSER statistics, with the same handling of write failures
     * and the same status derivation from the statistics object's generator.
     */
    private CSBSubsetItemCollectionStatus gatherNvmeofStatistics(File outFile) {
        GatherNvmeoFStatistics nvmeofStatistics = new GatherNvmeoFStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Collecting NVMeoF statistics");
        try {
            nvmeofStatistics.collectStatistics();
        } catch (ManagementOperationFailedException managementException) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(
                managementException.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, managementException);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            nvmeofStatistics.saveStatistics(outFile.getCanonicalPath());
        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            // The trace message fills its {0} placeholder with the output file.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to write NVMeoF statistics to: {0}", outFile);
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } finally {
            BaseResource.unlock();
        }

        if (nvmeofStatistics != null) {
            isAnySuccessfulCollection = nvmeofStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            addCollectionFailureMessage(nvmeofStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "NVMeoF statistics collection completed");
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    /**
    * Used to gather the connections table and write it to a file.
    *
    * @param outFile The file the connections table is written to.
    */
    private CSBSubsetItemCollectionStatus gatherConnections(File outFile) {
        PrintWriter writer = null;
        TextTablePrinter tablePrinter = null;
        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            // Autoflush writer over FileWriter, which uses the platform default charset.
            writer = new PrintWriter(new FileWriter(outFile), true);

            tablePrinter = SamUtilities.getConnectionsTablePrinter(m_SAInfo);

            // The column header is printed before the rows.
            writer.println(tablePrinter.getColHeader());

            writer.println(tablePrinter.getTableData());

        } catch (IOException ioException) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,
                "Error occured while writing connection information to file");

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);

            return CSBSubsetItemCollectionStatus.EXCEPTION;
        } finally {
            BaseResource.unlock();
            if (writer != null) {
                writer.close();
            }
        }
        
        // COMPLETE is returned directly; any exception other than IOException propagates to
        // gatherOneItem.
        return CSBSubsetItemCollectionStatus.COMPLETE;

    }
    
    /**
     * Maps a feature flag to the localized YES or NO text used in the feature-bundle tables.
     */
    private String translateBooleanToYesOrNoString(boolean b) {
        if (b== true) {
            return Resource.getString("YES");
        } else {
            return Resource.getString("NO");
        }
    }

    
    /**
    * Used to gather tray log data from each ESM.
    *   
    */
    private CSBSubsetItemCollectionStatus gatherTrayLogData(File outFile){
        // create a new EnvCardLog object to obtain the log data from each ESM
        EnvCardLog envCardLog = new EnvCardLog(m_Facade);

        EnvCardLogDataReturned envCardLogDataReturned = null;
        
        // get the EsmInfo information 
        EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();

        EnvCardLogData envCardLogData = null;
        
        //A hashtable to pass the data received to the next step
        Hashtable logData = new Hashtable();

        boolean isAnySuccessfulCollection = false;
        // Each ESM is queried separately, so one failing ESM adds a message with its code, slot
        // and tray while the others still contribute data.
        for (int i = 0; i < esmInfos.length; i++) {
            envCardLogDataReturned = null;
            // Null entries are skipped.
            if (esmInfos[i] == null) {
            } else {
                try {
                    envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esmInfos[i]);
                    isAnySuccessfulCollection = true;
                } catch (ManagementOperationFailedException exception) {
                    // -1 marks an unknown slot or tray when the ESM has no location information.
                    int slot = -1;
                    int trayId = -1;
                    if (esmInfos[i].getLocationInfo() != null) {
                        slot = esmInfos[i].getLocationInfo().getSlot();
                        trayId = esmInfos[i].getLocationInfo().getTrayInfo().getTrayId();
                    }

                    addCollectionFailureMessage(MessageFormat.format(
                        Resource.getString("JAL_ERROR_WITH_ESM_INFO"),
                        new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()),
                            Integer.valueOf(slot), Integer.valueOf(trayId) }));

                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + exception.toString());
                  
                    ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
                 }
            }

             // Only ESMs that returned data are put into the table, keyed by their EsmInfo.
             if (envCardLogDataReturned != null) {
                     envCardLogData = envCardLogDataReturned.getEnvCardLog();
                     logData.put(esmInfos[i],envCardLogData);
             }
        }
        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            
            // saveLogData writes all collected logs into one file under the English lock.
            envCardLog.saveLogData(logData,outFile);
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Enclosure Event Log, " + e.getClass());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (envCardLog != null) {
            // The flag set in the loop is replaced here by the EnvCardLog generator's value, so
            // the final status follows what the EnvCardLog object recorded.
            isAnySuccessfulCollection = envCardLog.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();

            addCollectionFailureMessage(envCardLog.getCSBSubsetItemStatusGenerator().getFailureMessage());
        }

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

    
    /**
     * No catch is present, so exceptions reach gatherOneItem; the finally block still unlocks, and
     * on success the status comes straight from EnclosureStateCapture.
     */
    private CSBSubsetItemCollectionStatus gatherEnclosureStateCapture(File outFile){
        EnclosureStateCapture    esms    = null;
        try {

            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            
            esms = new EnclosureStateCapture(m_Facade);
            
            esms.collectData(outFile);
                 
            addCollectionFailureMessage(esms.getFailureMessage());
            
            return esms.getItemCollectionStatus();
 
        } finally {
            BaseResource.unlock();
        }
    }

    /**
     * Same collect-then-save pattern as iSCSI statistics; a JAL failure while collecting returns
     * EXCEPTION before any file is written.
     */
    private CSBSubsetItemCollectionStatus gatherIbStatistics(File outFile) {
        GatherIbStatistics gatherIbStatistics = new GatherIbStatistics(m_Facade);
        boolean isAnySuccessfulCollection = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherIbStatistics");

        try {
            gatherIbStatistics.collectStatistics();
        } catch (ManagementOperationFailedException exception) {
            addCollectionFailureMessage(MessageFormat.format(JAL_ERROR, new Object[] { Integer.valueOf(exception.getJALReturnCode().getValue()) }));

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "IB Statistics, " + exception.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            return CSBSubsetItemCollectionStatus.EXCEPTION;
        }

        try {
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            gatherIbStatistics.saveStatistics(outFile.getCanonicalPath());

        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to create print stream");
            // A write failure also pushes a 100 percent progress update with the open-file error
            // text.
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: " + "IB Statistics, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        if (gatherIbStatistics != null) {
            isAnySuccessfulCollection = gatherIbStatistics.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();

            addCollectionFailureMessage(gatherIbStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());

        }

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Exit from gatherIbStatistics");

        return getItemCollectionStatus(isAnySuccessfulCollection);
    }
    
    /**
     * Builds the firmware inventory text into a document under the English lock and saves it with
     * saveGatheredDataStringIntoFile.
     */
    private CSBSubsetItemCollectionStatus gatherFirmwareInventory(File outFile){
        String inventory = null;
        boolean isAnySuccessfulCollection = false;
        try {
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherFirmwareInventory");

            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);

            // The second argument true is passed to FirmwareInventory.
            FirmwareInventory firmwareInventory = new FirmwareInventory(m_Facade, true);

            TextDocumentWrapper document = new TextDocumentWrapper();
            firmwareInventory.addFirmwareInventory(document);
            inventory = document.getContents().toString();

            addCollectionFailureMessage(firmwareInventory.getCSBSubsetItemStatusGenerator().getFailureMessage());

            isAnySuccessfulCollection = firmwareInventory.getCSBSubsetItemStatusGenerator()
                .getIsAnySuccessfullCollection();
            
           // A save failure overrides the generator's success so the item becomes EXCEPTION.
           if(!saveGatheredDataStringIntoFile(inventory,outFile)){
               isAnySuccessfulCollection = false;
           }
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "Firmware Inventory, " + e.toString());

            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }
        return getItemCollectionStatus(isAnySuccessfulCollection);

    }
    
    private CSBSubsetItemCollectionStatus gatherDQTraces(File outFile){
        int currentTraceID = 0;
        boolean isAnySuccessfulCollection = false;
        RetrieveTraceBuffers traceBuffers = null;
        boolean flushCurrent = false;

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering the gatherDQTraces");
        
        try{
            // Use English resources while writing the output.
            BaseResource.lockForLocale(Locale.ENGLISH);
            // Only the DAILY subset asks RetrieveTraceBuffers to flush current traces; other
            // subsets pass false.
            if(m_SubsetID == CSBSubset.DAILY.getSubsetID()){
                flushCurrent = true;
            }
            // Trace ID 0 and the remaining fixed flags are passed as shown; their meaning belongs
            // to RetrieveTraceBuffers.
            traceBuffers = new RetrieveTraceBuffers(null, m_Facade, outFile, true,
                        true, currentTraceID, flushCurrent,false);
            // Calling run directly executes the retrieval on this thread, so the method waits
            // until the traces are written.
            traceBuffers.run();
           
        }catch(Exception e){
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: " + "DQ Traces, " + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        } finally {
            BaseResource.unlock();
        }

        // Construction failure leaves traceBuffers null and only the caught exception text decides
        // the status, giving EXCEPTION.
        if(traceBuffers != null){
            addCollectionFailureMessage(traceBuffers.getCSBSubsetItemStatusGenerator().getFailureMessage());
            isAnySuccessfulCollection = traceBuffers.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
        }
            
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Exiting the gatherDQTraces");
        
        return getItemCollectionStatus(isAnySuccessfulCollection);
    }

	/**
	 * Builds the aging-timeout report from the drive list and whether a Wembley tray is present,
	 * renders it in English and saves it as a string.
	 */
	private CSBSubsetItemCollectionStatus gatherDriveCommandAgingTimeout(File outFile)
	{
		String reportString = null;
		DriveCommandAgingTimeoutReport agingTimeoutReport = null;
		boolean isAnySuccessfulCollection = false;
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering gatherDriveCommandAgingTimeout");
		try
		{
			// The report is constructed before the lock, which is taken only while the text is
			// rendered.
			agingTimeoutReport = new DriveCommandAgingTimeoutReport(m_SAInfo.getDriveInfos(), ProfileUtil.hasWembleyTrayInArray(m_SAInfo));
			//get the report in english
			BaseResource.lockForLocale(Locale.ENGLISH);
			reportString = agingTimeoutReport.getTextReport();
			isAnySuccessfulCollection = agingTimeoutReport.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
			addCollectionFailureMessage(agingTimeoutReport.getCSBSubsetItemStatusGenerator().getFailureMessage());

			if(!saveGatheredDataStringIntoFile(reportString,outFile ))
				isAnySuccessfulCollection = false;
		}
		catch (Exception e)
		{
			addCollectionFailureMessage(e.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Failed to update drive command aging time out report "+e.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e) ;
		}
		finally {
			BaseResource.unlock();
		}
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"gatherDriveCommandAgingTimeout");
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * True only when capability 61 is supported and the array's core-dump data says dumps are
	 * enabled; && stops before reading the flag when the capability is absent.
	 */
	private boolean isDPLCoreDumpSupported()
	{
		return (SamUtilities.isProductCapabilitySupported(61, m_Facade) &&
				(m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled()));
	}

	/**
	 * Needs capability 69, the array-level IOC dump enabled flag, and a needs-retrieved flag on a
	 * controller.
	 */
	private boolean isIOCDumpSupported() {
		ControllerInfo controllerInfos[] = m_Facade.getStorageArrayInfo().getControllerInfos();
		boolean result;

		// A simplex array checks only controller 0; otherwise either controller 0 or 1 needing
		// retrieval is enough, which relies on two controllers being reported.
		if( m_Facade.isSimplexConfiguration() ) {
			result = controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Simplex array-IOCDumpNeedsRetrieved flag is " + result);
		} else {
			result = controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved()
					|| controllerInfos[1].getCtrlIocDumpData().getIocDumpNeedsRetrieved();
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpNeedsRetrieved flag for controllers[0] is " + controllerInfos[0].getCtrlIocDumpData().getIocDumpNeedsRetrieved());
			SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpNeedsRetrieved flag for controllers[1] is " + controllerInfos[1].getCtrlIocDumpData().getIocDumpNeedsRetrieved());
		}

		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDump capability is " + SamUtilities.isProductCapabilitySupported(69, m_Facade));
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "IOCDumpEnabled flag is " + m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled());

		return SamUtilities.isProductCapabilitySupported(69, m_Facade) &&
				(m_Facade.getStorageArrayInfo().getIocDumpData().getIocDumpEnabled() && result);
	}

	/**
	 * Reads the core-dump information from the array and writes it to the item file; any exception
	 * gives EXCEPTION, otherwise COMPLETE without consulting the failure list.
	 */
	private CSBSubsetItemCollectionStatus gatherDPLCoreDumpInfo(File outFile) {
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"Entering gatherDPLCoreDumpInfo");
		try
		{
			GatherCoreDumpInfo coreDumpInfo = new GatherCoreDumpInfo(m_Facade);
			coreDumpInfo.readCoreDumpInfo();
			coreDumpInfo.writeCoreDumpInfo(outFile.getCanonicalPath());
		}
		catch(ManagementOperationFailedException mofException)
		{
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,mofException.getJALReturnCode().getValue()));
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: DPL Core Dump Info, " + mofException.toString());
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		catch(Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: DPL Core Dump Info, " + exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO,"gatherDPLCoreDumpInfo completed");
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	/**
	 * Component 66 is the same component as SUPPORTDATA_TRACE_COMPONENT; the collector writes the
	 * file and supplies the status.
	 */
	private CSBSubsetItemCollectionStatus gatherDPLCoreDump(File outFile) {
		Trace.getComponent(66).println(Level.INFO,"Entering gatherDPLCoreDump");
		CollectEntitySupportData entitySupportData = new CollectCoreDumpSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	/**
	 * Runs the I/O statistics retrieval synchronously on this thread; the status comes from its
	 * generator, or from the caught exception alone when construction failed.
	 */
	private CSBSubsetItemCollectionStatus gatherIOPathStatistics(File outFile) {

		RetrieveIOPerformanceStatistics ioStatistics = null;
		boolean isAnySuccessfulCollection = false;

		Trace.getComponent(66).println(Level.INFO,"Entering gatherIOPathStatistics");
		try
		{
			ioStatistics = new RetrieveIOPerformanceStatistics(m_Facade, outFile);
			ioStatistics.run();
		}
		catch( Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			// Component 79 is the same component as ALLERRORS_TRACE_COMPONENT.
			Trace.getComponent(79).println(Level.SEVERE,"Unable to collect the following support data: I/O Path Statistics, " + exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
		if(ioStatistics != null){
			isAnySuccessfulCollection = ioStatistics.getCSBSubsetItemStatusGenerator().getIsAnySuccessfullCollection();
			addCollectionFailureMessage(ioStatistics.getCSBSubsetItemStatusGenerator().getFailureMessage());
		}
		Trace.getComponent(66).println(Level.INFO,"gatherIOPathStatistics");
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}


	/**
	 * Asks the array to analyze failed copy-on-write repositories and writes the returned raw
	 * bytes to the item file.
	 */
	private CSBSubsetItemCollectionStatus gatherFailedrepositoryAnalysis(File outFile)
	{
		boolean isAnySuccessfulCollection = false;
		FileOutputStream fileOutputStream = null;
		CoWRepositoryAnalysisAction action = new  CoWRepositoryAnalysisAction( CoWRepositoryAnalysisAction.REPOSITORY_ANALYSIS_TYPE_FAILED_REPOSITORIES );
		CoWRepositoryAnalysisRequest request = new CoWRepositoryAnalysisRequest();
		request.setAction(action);
		Trace.getComponent(66).println(Level.INFO,"Entering gatherFailedrepositoryAnalysis");
		try{
			// The file is opened before the request, so a JAL failure leaves an empty file, which
			// gatherOneItem then deletes.
			fileOutputStream = new FileOutputStream(outFile);
			CoWRepositoryAnalysisResultsReturned returnedResult = m_Facade.analyzeCopyOnWriteRepository(request);
			fileOutputStream.write(returnedResult.getResult().getAnalysisResult());
			isAnySuccessfulCollection = true;

		}
		catch(FileNotFoundException exception)
		{
			// FileNotFoundException has to be caught before IOException because it is a subclass;
			// it records the exception text rather than FILE_WRITE_ERROR.
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+exception.getMessage());
		}
		catch(ManagementOperationFailedException mofException)
		{
			addCollectionFailureMessage(MessageFormat.format(JAL_ERROR,mofException.getJALReturnCode().getValue()));
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ mofException.toString());
		}
		catch(IOException ioException)
		{
			addCollectionFailureMessage(FILE_WRITE_ERROR);
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ ioException.toString());
		}
		catch(Exception exception)
		{
			addCollectionFailureMessage(exception.toString());
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"Unable to collect the following support data: Failed Repository Analysis, "+ exception.toString());
			ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
		finally{
			if(fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					ALLERRORS_TRACE_COMPONENT.println(Level.WARNING,"Failed to close output stream of file" + outFile.getName());
				}
			}
		}
		return getItemCollectionStatus(isAnySuccessfulCollection);

	}


	/**
	 * Copies the file of the same name from the application data directory into the draft
	 * directory.
	 */
	private CSBSubsetItemCollectionStatus gatherEMWConfigurationFile(File outFile){
		boolean isAnySuccessfulCollection = false;
		// The source name is taken from the output file, so the item's file name in the subset
		// list has to match the stored file's name.
		File sourceFile = new File((SharedConstants.DATA_DIRECTORY+ SharedConstants.FILE_SEPARATOR + outFile.getName()));
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(sourceFile ,outFile);
		return  getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * Same copy as the EMW data store, using the preference store's item file name.
	 */
	private CSBSubsetItemCollectionStatus gatherPreferenceStoreConfigurationFile(File outFile)
	{
		boolean isAnySuccessfulCollection = false;
		File sourceFile = new File((SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + outFile.getName()));
		isAnySuccessfulCollection = copyFromSourceFileToDestinationFile(sourceFile, outFile);
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}

	/**
	 * Combines the application's autosupport transmission logs into one item file: each log is
	 * copied into the draft directory, the copies are listed, sorted and written out through
	 * writeAsupContents, then removed.
	 */
	private CSBSubsetItemCollectionStatus gatherTransmissionLogFile(File outFile){
		PrintWriter printWriter = null, outputFile;
		String dirPath = SamUtilities.getTransmissionLogDirectory();
		boolean isAnySuccessfulCollection = false;

		File fileDirectory = new File(dirPath);

		try {
			// PrintWriter(File) uses the default charset and throws FileNotFoundException when the
			// file cannot be created.
			printWriter = new PrintWriter(outFile);
		} catch (FileNotFoundException exception) {
			ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,exception.getMessage());
			addCollectionFailureMessage(exception.toString());
			return CSBSubsetItemCollectionStatus.EXCEPTION;
		}
		try {
			// A missing log directory, a null listing and an empty listing all count as COMPLETE
			// with a notice, since there is nothing to collect.
			if (!fileDirectory.exists())
				{
					printWriter.println("No AutoSupport log available.");
					printWriter.close();
					return CSBSubsetItemCollectionStatus.COMPLETE;
				}
			List<File> asupLogFileList = new ArrayList<File>();
			if (SamUtilities.getAllTransmissionLogFiles(dirPath) == null) {

				printWriter.println("No AutoSupport log available.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.COMPLETE;
			}

			//Getting all transmission log files
			asupLogFileList = Arrays.asList(SamUtilities.getAllTransmissionLogFiles(dirPath));

			if (asupLogFileList.size() == 0) {

				printWriter.println("No AutoSupport log available.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.COMPLETE;
			}

			// Creating a temporary directory.
			File tempLogDir = new File(m_Path);
			// m_Path is already the draft directory, so mkdirs normally does nothing here.
			tempLogDir.mkdirs();

			for (File logFile : asupLogFileList) {

				StringBuilder logBuilder = SamUtilities.getTransmissionLog(logFile.getPath());
				//Writing the log content to a temporary file used for gathering support bundle.
				try {
					// Each copy keeps the original log's name inside m_Path; a copy that cannot be
					// created only adds a failure message and the loop continues.
					outputFile = new PrintWriter(new File(((m_Path + FILE_SEPARATOR + logFile.getName()))));
					outputFile.write(logBuilder.toString());
					outputFile.close();
				} catch (FileNotFoundException e) {
					addCollectionFailureMessage(e.toString());
					ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,e.getMessage());
				}

			}
			List<File> asupTempLogList = new ArrayList<File>();
			// The listing is taken from m_Path rather than from the copies just written; a null or
			// empty result here is EXCEPTION.
			if (SamUtilities.getAllTransmissionLogFiles(m_Path) == null) {

				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}

			//Fetching the temporary files.
			asupTempLogList = Arrays.asList(SamUtilities.getAllTransmissionLogFiles(m_Path));
			// File.compareTo orders by path name, so the logs are written in name order.
			Collections.sort(asupTempLogList);
			if (asupTempLogList.size() == 0) {

				printWriter.println("Unable to gather transmission log data.");
				printWriter.close();
				return CSBSubsetItemCollectionStatus.EXCEPTION;
			}
			isAnySuccessfulCollection = writeAsupContents(printWriter, asupTempLogList);
			// The copies are deleted after being written, and the directory passed in is removed
			// only if that leaves m_Path empty.
			deleteTempFiles(asupTempLogList, m_Path, tempLogDir);

		}
		finally{
			// PrintWriter.close has no effect on a writer that an earlier return path already
			// closed.
			if(printWriter != null)
				printWriter.close();
		}
		return getItemCollectionStatus(isAnySuccessfulCollection);
	}


	/**
	 * Copies this array's history file with the draft directory as the copy target, so outFile
	 * itself is not written; any failure yields UNAVAILABLE without a failure message.
	 */
	private CSBSubsetItemCollectionStatus gatherAutosupportHistory(File outFile)
	{
		File aodHistoryFilePath;
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			aodHistoryFilePath = asupCSBRepositoryService.getAutoSupportHistoryFile(m_WorldWideName);
			ASUPUtilities.copyfile(aodHistoryFilePath, outFile.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	/**
	 * Same copy as the history file, then deletes the status file's parent directory; any failure
	 * yields UNAVAILABLE without a failure message.
	 */
	private CSBSubsetItemCollectionStatus gatherAutosupportStatus(File outFile)
	{
		File autosupportStatusFilePath;
		try {
			ASUPCSBRepositoryService asupCSBRepositoryService = (ASUPCSBRepositoryService) ((ServiceBrokerV4) m_Facade.getServiceBroker()).getServiceByName("ASUPCSBRepositoryService");
			autosupportStatusFilePath = asupCSBRepositoryService.getAutoSupportStatusFile(m_WorldWideName);
			ASUPUtilities.copyfile(autosupportStatusFilePath, outFile.getParentFile());
			ASUPUtilities.deleteDirectory(autosupportStatusFilePath.getParentFile());
		} catch (Exception e) {
			return CSBSubsetItemCollectionStatus.UNAVAILABLE;
		}
		return CSBSubsetItemCollectionStatus.COMPLETE;
	}

	/**
	 * Each of these small gatherers delegates to a collector that writes its own file and decides
	 * its own status; the method only merges the collector's failure text for the manifest.
	 */
	private CSBSubsetItemCollectionStatus gatherDEMSLogSupportData(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CollectDEMSLogSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	/**
	 * Drive performance data, collected and rated entirely by its collector.
	 */
	private CSBSubsetItemCollectionStatus gatherDrivePerformanceSupportData(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CollectDrivePerformanceSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	/**
	 * Cumulative performance statistics, collected and rated entirely by their collector.
	 */
	private CSBSubsetItemCollectionStatus gatherCumulativePerfStatistics(File outFile)
	{
		CollectEntitySupportData entitySupportData = new CumulativePerformanceStatistics(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

	/**
	 * Marks the attempt first so canGatherItem allows IOC_DUMP_INFO afterwards; the collector is
	 * kept in a field so the info item can reuse it.
	 */
	private CSBSubsetItemCollectionStatus gatherIOCDumpLogSupportData(File outFile)
	{
		m_IOCDumpAttempt = true;
		// true selects dump-log collection in the IOC collector.
		m_IOCEntitySupportData = new CollectIOCDumpSupportData(m_Facade,true);
		m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(m_IOCEntitySupportData.getFailureMessage());
		return m_IOCEntitySupportData.getItemCollectionStatus();
	}

	/**
	 * Reuses the dump-log collector when one exists, switching its flag to false for info
	 * collection; otherwise a fresh info-only collector is created.
	 */
	private CSBSubsetItemCollectionStatus gatherIOCDumpInfoSupportData(File outFile)
	{
		if(m_IOCEntitySupportData == null)
			m_IOCEntitySupportData = new CollectIOCDumpSupportData(m_Facade,false);
		else
			m_IOCEntitySupportData.setIOCDumpFlag(false);
		m_IOCEntitySupportData.collectData(outFile);
		addCollectionFailureMessage(m_IOCEntitySupportData.getFailureMessage());
		return m_IOCEntitySupportData.getItemCollectionStatus();
	}


	/**
	 * Drive health data, collected and rated entirely by its collector.
	 */
	private CSBSubsetItemCollectionStatus gatherDriveHealthSupportData(File outFile) {
		CollectDriveHealthLogSupportData entitySupportData = new CollectDriveHealthLogSupportData(m_Facade);
		entitySupportData.collectData(outFile);
		addCollectionFailureMessage(entitySupportData.getFailureMessage());
		return entitySupportData.getItemCollectionStatus();
	}

    /**
     * Gather the performance ring data.
     * The method is responsible for retrieving the performance ring data for the storage array based on slot number supplied.
     *
     * @param outputFilePath The path to gather the performance ring data.
     * @param slotNumber The ring buffer slot number to collect data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherPerformanceRingData(File outputFilePath, int slotNumber) {
        // The slot number chooses which ring buffer the collector reads.
        CollectPerformanceRingBuffer gatherPerformanceRingData = new CollectPerformanceRingBuffer(m_Facade, slotNumber);
        gatherPerformanceRingData.collectData(outputFilePath);
        addCollectionFailureMessage(gatherPerformanceRingData.getFailureMessage());
        return (gatherPerformanceRingData.getItemCollectionStatus());
    }

    /**
     * Gather the automatic load-balancing statistics data.
     * The method is responsible for retrieving Automatic load-balancing statistics data for the storage array based on slot number supplied.
     *
     * @param outputFilePath The path to gather Automatic load-balancing statistics data.
     * @param slotNumber The ring buffer slot number to collect data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherAutoLoadBalancingStats(File outputFilePath, int slotNumber) {
        // The slot number chooses which controller's statistics the collector reads.
        CollectAutoLoadBalanceStats gatherAutoLoadBalancingStats = new CollectAutoLoadBalanceStats(m_Facade, slotNumber);
        gatherAutoLoadBalancingStats.collectData(outputFilePath);
        addCollectionFailureMessage(gatherAutoLoadBalancingStats.getFailureMessage());
        return (gatherAutoLoadBalancingStats.getItemCollectionStatus());
    }

    /**
     * Gather the WLCLogs Support Data for the given controller.
     *
     * @param outputFilePath The path to gather the entity data.
     * @param controllerInfo The controller whose data will be gathered.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherWLCLogsSupportData(File outputFilePath, ControllerInfo controllerInfo)
    {
    	// A new collector per call replaces the one stored earlier.
    	m_WLCEntitySupportData = new CollectWLCSupportData(m_Facade,controllerInfo);        
    	m_WLCEntitySupportData.collectData(outputFilePath);
    	addCollectionFailureMessage(m_WLCEntitySupportData.getFailureMessage());
        return m_WLCEntitySupportData.getItemCollectionStatus();
    }

    /**
     * Gather the DBM Backup Support Data.
     *
     * @param outputFilePath The path to gather the entity data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherDbmBackup(File outputFilePath)
    {
        // DBM backup data, collected and rated entirely by its collector.
        CollectEntitySupportData gatherDbmBackup = new GatherDbmBackup(m_Facade);
        gatherDbmBackup.collectData(outputFilePath);
        addCollectionFailureMessage(gatherDbmBackup.getFailureMessage());
        return (gatherDbmBackup.getItemCollectionStatus());
    }

    /**
     * Gather the Dom0 support data for one subset item.
     *
     * @param itemID The subset item for which the Dom0 entity data should be gathered.
     * @param outputFilePath The path to gather the Dom0 entity data.
     * @return The item collection status. The range of values are defined by the enum CSBSubsetItemCollectionStatus.
     */
    private CSBSubsetItemCollectionStatus gatherDom0SupportData(CSBSubsetItemID itemID, File outputFilePath)
    {
        // The item ID tells the collector which Dom0 or CBA content to fetch.
        CollectDom0SupportData gatherDom0SupportData = new CollectDom0SupportData(m_Facade, itemID);
        gatherDom0SupportData.collectData(outputFilePath);
        addCollectionFailureMessage(gatherDom0SupportData.getFailureMessage());
        return (gatherDom0SupportData.getItemCollectionStatus());
    }

    /**
     * This method will parse ASUP temp logs and copy the ASUP transmission log into the provided printwriter.
     * Log will be written in the reverse order.
     * @param printWriter
     * @param asupTempLogList -cumulative list of ASUP temp logs
     * @return boolean
     */
    private boolean writeAsupContents(PrintWriter printWriter, List<File> asupTempLogList) {
        StringBuilder sbTransmissionLog = null;
        StringBuilder asupContents = null;
        boolean isContentWritten = false;
        // Every list element sets isContentWritten, including a null one, so any non-empty list
        // returns true.
        for (File file : asupTempLogList) {
            if (file != null) {
                asupContents = SamUtilities.getTransmissionLog(file.getPath());
                sbTransmissionLog = new StringBuilder();
                // Each log is read and the reversed content returned by getReverseFileContent is
                // printed; the StringBuilder created just before it is discarded.
                sbTransmissionLog = SamUtilities.getReverseFileContent(asupContents);
                printWriter.print(sbTransmissionLog.toString());
            }
            isContentWritten = true;
        }
        // If the last transmission log is empty, write a placeholder message instead.
        if ((sbTransmissionLog != null) && (sbTransmissionLog.length() == 0)) {
            // Only the last log's emptiness is checked for the placeholder line.
            printWriter.println("Unable to gather transmission log data.");
            isContentWritten = true;
        }
        return isContentWritten;
    }

    /**
     * Delete the ASUP temp logs and remove the temp directory if it is empty.
     * @param asupTempLogList
     * @param outputTempPath
     * @param file
     */
    private void deleteTempFiles(List<File> asupTempLogList, String outputTempPath, File file) {
        // Removes each temporary copy by the File objects the caller listed.
        for (File tempFile : asupTempLogList) {
            tempFile.delete();
        }
        File directory = new File(outputTempPath);
        String[] fileList = directory.list();
        // The third argument is deleted when the directory ends up empty; the caller passes the
        // same directory in both places.
        if (fileList.length == 0) {
            // if no files are there then delete directory
            file.delete();
        }
    }

    /**
     * Copy file contents from the source file to destination file.
     * @param srcFile
     * @param destinationFile
     * @return true - if successfully copied.
     *         false - if unable to copy.
     */
    private boolean copyFromSourceFileToDestinationFile(File srcFile, File destinationFile) {
        // Streams bytes through a 1024-byte buffer, so the copy is exact regardless of content or
        // encoding.
        FileInputStream in = null;
        FileOutputStream out = null;
        byte[] buffer = new byte[1024];
        int length = 0;
        try {
            in = new FileInputStream(srcFile);
            // The destination is opened only after the source opens, so a missing source creates
            // no output file.
            out = new FileOutputStream(destinationFile);
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
        } catch (FileNotFoundException fileNotFoundEx) {
            // A missing source adds the exception text and returns false, which the caller turns
            // into EXCEPTION.
            addCollectionFailureMessage(fileNotFoundEx.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException: Unable to collect the following support data file: " + destinationFile.getName() + fileNotFoundEx.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, fileNotFoundEx);
            return false;
        } catch (IOException e) {
            addCollectionFailureMessage(FILE_WRITE_ERROR);
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IOException: Unable to collect the following support data file: " + destinationFile.getName() + e.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            return false;
        } finally {
            // Both streams are closed independently; close failures are only logged.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                    ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, FILE_STREAM_CLOSE_ERROR);
                }
            }
        }
        return true;
    }

    /**
     * Private helper method that will return the sequence number stored in the given ASUP mgmt client record slot of the array.
     * Returns 0 if no record is found.
     * @return long ASUPSequenceNumber
     */
    private long getSequenceNumberFromArray(int slotNumber, ASUPClientRecordType iRecordSlot){
        // Start and end index are both slotNumber, so exactly one slot is read.
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        List<ASUPRecord> asupSequenceRecordList = mgmtClientRecordService.readASUPMgmtClientRecords(slotNumber, slotNumber, iRecordSlot);

        long sequenceNumber = 0;
        // The first record is cast to SAASUPSequenceNumberRecord; when none is found the result is
        // 0, so the first bundle on such an array is numbered 1.
        if ( (null != asupSequenceRecordList) && (!asupSequenceRecordList.isEmpty() ) ) {
            sequenceNumber = ((SAASUPSequenceNumberRecord) asupSequenceRecordList.get(0)).getSequenceNumber();
        }
        return sequenceNumber;
    }

    /**
     * Read the ASUP record descriptor from the array and store the ASUP and MEL sequence record slot numbers.
     */
    private void readMgmtClientRecordSlotNumber() {
        // Reads the descriptor record at index 0 only.
        int startIndex = 0;
        int endIndex = 0;
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        List<ASUPRecord> asupDescriptorRecordList = mgmtClientRecordService.readASUPMgmtClientRecords(startIndex, endIndex, ASUPClientRecordType.ASUP_RECORD_DESCRIPTOR);

        // A missing descriptor is replaced by the default instance, which is written to the array
        // so later collections find it.
        if (  (null !=  asupDescriptorRecordList) && (!asupDescriptorRecordList.isEmpty()) ) {
            m_SAASUPRecordDescriptor = (SAASUPRecordDescriptor) asupDescriptorRecordList.get(0);
        }
        else {
            mgmtClientRecordService.writeASUPMgmtClientRecord((SAASUPRecordDescriptor.getInstance()));
            m_SAASUPRecordDescriptor = SAASUPRecordDescriptor.getInstance();
        }
        
        // Upgrade a version 1 descriptor to the current version
        if(m_SAASUPRecordDescriptor.getVersion() == 1){
            // Only version 1 is upgraded and rewritten; other versions are used as read.
            m_SAASUPRecordDescriptor.setVersion(m_SAASUPRecordDescriptor.getCurrentVersion());
            mgmtClientRecordService.writeASUPMgmtClientRecord(m_SAASUPRecordDescriptor);
        }

        // These slots are what the bundle-sequence and partial-event-log code read and write.
        m_SeqRecordSlotNumber = m_SAASUPRecordDescriptor.getASUPSequenceRecordSlot();
        m_MelSeqRecordSlotNumber = m_SAASUPRecordDescriptor.getMELSequenceRecordSlot();
    }

    /**
     * Private helper method that will store the input sequence number into an array object
     *
     * @param slotNumber
     * @param sequenceNumber
     * @param iRecordSlot
     */
    private void setSequenceNumberToArray(int slotNumber, long sequenceNumber, ASUPClientRecordType iRecordSlot){
        // Writes a new record for the slot and record type; the value persists on the array
        // between collections.
        SAASUPMgmtClientRecordService mgmtClientRecordService = new SAASUPMgmtClientRecordService(m_Facade);
        SAASUPSequenceNumberRecord asupSequenceRecord = new SAASUPSequenceNumberRecord(slotNumber, iRecordSlot, sequenceNumber);
        mgmtClientRecordService.writeASUPMgmtClientRecord(asupSequenceRecord);
    }

    /**
     * Updates the  ASUPMsgHeaderGenerator object with required values thats required by X-header file generation.
     *
     * Populates ASUPMsgHeaderGenerator object  with OS version number,CFW version number, Core dump tag and host name of the SA.
     * @param timestamp  : Time stamp at the time of bundle generation.
     * @param subsetID
     */
    private void updateASUPXHeaderObject(long timestamp, int subsetID) {
        // The header file path is built from the X_HEADER_FILENAME resource value inside the draft
        // directory, so the header is packed along with the items.
        m_XHeaderGenerator.updateXHeaderFilePath(m_Path + FILE_SEPARATOR + Resource.getString("X_HEADER_FILENAME"));
        m_XHeaderGenerator.setControllerModelName(ASUPXHeaderDataHelper.getControllerModelName(m_SAInfo));
        // Only if this is SDK Translator, update X Header ASUP Proxy Agent ID to NA.
        if (IS_SDK_TRANSLATOR) {
            // Under the SDK translator the proxy agent ID is set to the unavailable text.
            m_XHeaderGenerator.setASUPProxyAgentID(Resource.getString("STRING_UNAVAILABLE"));
        }
        // Host name and array name are both set from the user-assigned label.
        m_XHeaderGenerator.setControllerHostName(m_SAInfo.getUserAssignedLabel());
        // The storage array name is the same as the controller hostname.
        m_XHeaderGenerator.setStorageArrayName(m_SAInfo.getUserAssignedLabel());
        m_XHeaderGenerator.setChassisSerialNumber(ASUPXHeaderDataHelper.getStorageArrayChassisSerialNumber(m_SAInfo));
        m_XHeaderGenerator.setCFWVersionNumber(m_SAInfo.getFwVersionString());
        String osVersion = ASUPXHeaderDataHelper.getStorageArrayOSVersion(m_SAInfo);
        // The OS version is set only when the helper finds one.
        if (osVersion != null) {
            m_XHeaderGenerator.setOSVersionNumber(osVersion);
        }
        // The core-dump tag comes from the array snapshot taken at construction.
        m_XHeaderGenerator.setCoredumpTag(m_SAInfo.getDplCoreDumpData().getDplCoreDumpTag());
        m_XHeaderGenerator.setASUPMsgGeneratedTimeStamp(timestamp);
        // The sequence number is sent as a decimal string and was already incremented before
        // collection.
        m_XHeaderGenerator.setASUPBundleSequenceNumber(String.valueOf(m_SequenceNumber));
        
        // Only if this is SDK Translator, populate the X-Header COLLECTION_TYPE key-value pair items in the x-header data file
        if (IS_SDK_TRANSLATOR && m_SubsetID == CSBSubset.EVENT.getSubsetID()) {
            // The alert time and description come from m_RecentAlertableMelEntry, which only
            // gatherMajorEventLog sets; if that item was not collected earlier in this bundle, the
            // generic event keyword is used instead.
            if (m_RecentAlertableMelEntry != null) {
                m_XHeaderGenerator.setAlertGeneratedTimeStamp(m_RecentAlertableMelEntry.getTimeStamp());
                m_XHeaderGenerator.setCollectionTypeXHeader(EventDecoder.getUSASCIIDescription(m_RecentAlertableMelEntry));
            } else {
                m_XHeaderGenerator.setCollectionTypeXHeader(SharedUtilities.getEventCSBSubsetKeyword());
            }
        }

        m_XHeaderGenerator.setBoardSubmodelId(ASUPXHeaderDataHelper.getBoardSubmodelID(m_SAInfo));
    }

    /**
     * Generates X-header data file
     *
     * @param bundleTruncatedStatus whether the ASUP bundle was truncated
     */
    private void generateXHeaderDataFile(boolean bundleTruncatedStatus) {
        // Records whether packing dropped items.
        m_XHeaderGenerator.setASUPBundleTruncated(bundleTruncatedStatus);
        // The checksum is computed over the packed bundle at m_File, so this must run after
        // packing and after any truncation update.
        m_XHeaderGenerator.setASUPBundleCheckSum(ASUPXHeaderDataHelper.generateMD5Checksum(m_File.getAbsolutePath()));
        // The header file is placed beside the bundle and named from the bundle's file name.
        m_XHeaderGenerator.updateXHeaderFilePath(m_File.getParentFile() + FILE_SEPARATOR + SharedUtilities.getXHeaderFileName(m_File.getName()));
        m_XHeaderGenerator.generateASUPMsgHeader();
    }
    
    /*
     * Gather Application Runtime Information.
     * 
     * @param outputFilePath specified in the caller parameter string must be a writable path on the system.
     * @return the Item Collection Status
     */
    private CSBSubsetItemCollectionStatus gatherApplicationRuntimeInformation(File outputFilePath){
        // Writes the runtime report sections in a fixed order; each section catches its own I/O
        // errors and adds failure messages, so a section that fails to read makes the report
        // PARTIAL rather than EXCEPTION.
        PrintWriter printWriter = null;
        boolean isAnySuccessfulCollection = false;
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Entering the gatherApplicationRuntimeInformation");
        try{
            BaseResource.lockForLocale(Locale.ENGLISH);
            try {
                // FileWriter's constructor throws IOException; only the FileNotFoundException
                // subtype is handled here, and other IOExceptions reach the outer catch.
                printWriter = new PrintWriter(new FileWriter(outputFilePath),true);
            } catch (FileNotFoundException fileNotFoundEx) {
                addCollectionFailureMessage(fileNotFoundEx.toString());
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " + outputFilePath.getCanonicalPath() + fileNotFoundEx.getMessage());
                return CSBSubsetItemCollectionStatus.EXCEPTION;
            }
            gatherRuntimeSummary(printWriter);
            // Success is set once the summary is written, so any later failure message makes the
            // item PARTIAL.
            isAnySuccessfulCollection = true;
            gatherOSInfo(printWriter);
            gatherASUPRuntimeConfig(printWriter);
            gatherPMServerInfo(printWriter);
            gatherExceptionInfo(printWriter);
            gatherESMFirmwareHistoryInfo(printWriter);
            gatherStorageSpaceUsageInfo(printWriter);
            gatherJVMInfo(printWriter);
        } catch(Exception thrown) {
            addCollectionFailureMessage(thrown.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Unable to collect the following support data: Application Runtime Information, " + thrown.toString());
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE, thrown);
        } finally {
            if (printWriter != null) {
                printWriter.close();
            }
            BaseResource.unlock();
        }

        return (getItemCollectionStatus(isAnySuccessfulCollection));
    }

    /*
     * Gather Application Runtime Summary Information.
     *
     * @param printWriter object
     */
    private void gatherRuntimeSummary(PrintWriter printWriter){
        // Both versions default to the not-available text, so a failed lookup still prints a line.
        String amwVersion = Resource.getString("NOT_AVAILABLE");
        String javaVersion = Resource.getString("NOT_AVAILABLE");
        
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_SUMMARY") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(Resource.getString("TIMESTAMP") + " = " + new Date());
        printWriter.println(Resource.getString("APPLICATION_NAME") + " = " + m_Parent.getCSBSourceName());

        try {
            // An uninitialized global property adds a failure message and leaves the default text.
            amwVersion = GlobalProperties.getGlobalPropertyString(GlobalProperties.TOP_LEVEL_APP_VERSION);
        } catch (GlobalPropertyNotInitializedException globalPropExp) {
            addCollectionFailureMessage(globalPropExp.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "GlobalPropertyNotInitializedException - failed to gather AMW version in Application Runtime Summary Information " + globalPropExp.getMessage());
        }
        printWriter.println(Resource.getString("AMW_VERSION") + " = " + amwVersion);

        try {
            javaVersion = System.getProperty("java.version");
        } catch (Exception e) {
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "Failed to gather Java version in Application Runtime Summary Information " + e.getMessage());
        }
        printWriter.println(Resource.getString("JAVA_VERSION") + " = " + javaVersion);
    }

    /*
     * Gather OS information.
     *
     * @param printWriter object
     */
    private void gatherOSInfo(PrintWriter printWriter){
        OperatingSystemMXBean osBean = ManagementFactory.getOperatingSystemMXBean();
        
        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_OS_INFO") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(Resource.getString("OS_NAME") + " = " + osBean.getName());
        printWriter.println(Resource.getString("OS_VERSION") + " = " + osBean.getVersion());
        printWriter.println(Resource.getString("CPU_ARCHITECTURE") + " = " + osBean.getArch());
        printWriter.println(Resource.getString("NUMBER_OF_CPU_CORES") + " = " + osBean.getAvailableProcessors());
        
        // getSystemLoadAverage returns a negative value when the platform cannot provide it, which
        // is printed as not available.
        if (osBean.getSystemLoadAverage() < 0.0) {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD") + " = " + Resource.getString("NOT_AVAILABLE"));
        } else {
            printWriter.println(Resource.getString("AVERAGE_WORKLOAD") + " = " + osBean.getSystemLoadAverage());
        }
    }

    /**
     * Gather ASUP Runtime config information.
     *
     * @param printWriter object
     */
    private void gatherASUPRuntimeConfig(PrintWriter printWriter){
        char[] buf = new char[1024];
        int length = 0;
        BufferedReader reader = null;
        File configFile = null;
        
        try {
            printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER") + " " + Resource.getString("APPLICATION_RUNTIME_CONFIG_INFO") + " " + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
            try {
                // Fixed location under the data directory: monitor, then ASUPConfig, then
                // ASUPRuntimeConfig.xml.
                configFile = new File(SharedConstants.DATA_DIRECTORY + SharedConstants.FILE_SEPARATOR + "monitor" + SharedConstants.FILE_SEPARATOR + "ASUPConfig" + SharedConstants.FILE_SEPARATOR + "ASUPRuntimeConfig.xml");
                reader = new BufferedReader(new FileReader(configFile.getCanonicalPath()));
                // The file is copied verbatim in chunks of up to 1024 characters.
                while ((length = reader.read(buf)) != -1) {
                    printWriter.print(String.valueOf(buf,0,length));
                }
                printWriter.println();
            } catch (FileNotFoundException fileNotFoundEx) {
                // A missing file writes a note but adds no failure message, so it does not change
                // the item's status.
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE") + " " + configFile.getName() + " " + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));
                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file " + configFile.getCanonicalPath() + fileNotFoundEx.getMessage());
            } finally {
                if (reader != null) {
                     reader.close();
                }
            }
        }catch ( IOException e) {
            // Close failures and canonical-path failures from the handler land here, and these do
            // add a failure message.
            addCollectionFailureMessage(e.toString());
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather ASUP Runtime Config xml file information " + e.getMessage());
        }
    }

    /**
     *
     * Gathers all information that related to PMServer
     * @param printWriter will be used to log the information to the file
     */
    private void gatherPMServerInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;
        File fileToRead = null;

        try
        {
            // Unlike the other section headers, this one has no leading line separator.
            printWriter.println(Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_PMSERVER_CONFIG_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            try
            {
                // providing the absolute path of the file to be read.
                fileToRead = new File(SharedConstants.DATA_DIRECTORY
                                      + SharedConstants.FILE_SEPARATOR
                                      + "PMServer.properties");

                // open a connection to read the file
                bufReader = new BufferedReader(new FileReader(fileToRead));

                // The properties file is copied verbatim in chunks of up to 1024 characters.
                while ((bytesRead = bufReader.read(cbuf)) != -1)
                {
                    printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                }
                printWriter.println();
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                // A missing file writes a note but adds no failure message.
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                                    + " "
                                    + fileToRead.getName()
                                    + " "
                                    + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));

                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file "
                                                  + fileToRead.getCanonicalPath() + fileNotFoundException.getMessage());
            }
            finally
            {
                if (bufReader != null)
                {
                    bufReader.close();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather PM Server properties file information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers all information that related to Exception file.
     * @param printWriter will be used to log the information to the file
     */
    private void gatherExceptionInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;
        File fileToRead = null;

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_EXCEPTION_REPORT_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            try
            {
                // providing the absolute path of the file to be read.
                fileToRead = new File(SharedConstants.DATA_DIRECTORY
                                      + SharedConstants.FILE_SEPARATOR
                                      + "excprpt.txt");

                // open a connection to read the file
                bufReader = new BufferedReader(new FileReader(fileToRead));

                // The exception report is copied verbatim in chunks of up to 1024 characters.
                while ((bytesRead = bufReader.read(cbuf)) != -1)
                {
                    printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                }
                printWriter.println();
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                // A missing file writes a note but adds no failure message.
                printWriter.println(Resource.getString("FAILED_TO_COLLECT_MESSAGE")
                                    + " "
                                    + fileToRead.getName()
                                    + " "
                                    + Resource.getString("FILE_DOES_NOT_EXIST_ERROR"));

                ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "FileNotFoundException - failed to find file "
                                                  + fileToRead.getCanonicalPath() + fileNotFoundException.getMessage());
            }
            finally
            {
                if (bufReader != null)
                {
                    bufReader.close();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather the Exception file information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers the contents of all ESM firmware history files
     * @param printWriter will be used to log the information to the file
     */
    private void gatherESMFirmwareHistoryInfo(PrintWriter printWriter)
    {
        int bytesRead = 0;
        char[] cbuf = new char[1024];
        BufferedReader bufReader = null;

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_ESM_FIRMWARE_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            File dataDir = new File(SharedConstants.DATA_DIRECTORY
                                    + SharedConstants.FILE_SEPARATOR
                                    + "esmFirmwareHistory");
            // A missing history directory prints only the section header.
            if (dataDir.exists() && dataDir.isDirectory())
            {
                // Each entry's name is printed, then its content; an IOException on any entry,
                // such as a subdirectory that FileReader cannot open, ends the listing for all
                // remaining entries.
                for (File fileInDataDir : dataDir.listFiles())
                {
                    printWriter.println(fileInDataDir.getName());
                    bufReader = new BufferedReader(new FileReader(fileInDataDir.getCanonicalPath()));
                    try
                    {
                        while ((bytesRead = bufReader.read(cbuf)) != -1)
                        {
                            printWriter.print(String.valueOf(cbuf, 0, bytesRead));
                        }
                    }
                    finally
                    {
                        // The reader is closed per file even when reading throws.
                        bufReader.close();
                    }
                    printWriter.println();
                }
            }
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather the ESM Firmware History files information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Gathers the space usage of application
     * @param printWriter will be used to log the information to the file
     */
    private void gatherStorageSpaceUsageInfo(PrintWriter printWriter)
    {
        File dataDir = new File(SharedConstants.DATA_DIRECTORY);

        try
        {
            printWriter.println(NEWLINE
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_STORAGE_SPACE_INFO")
                                + " "
                                + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));

            printWriter.println(Resource.getString("TOTAL_SPACE") + " = " + new Capacity(dataDir.getTotalSpace()));
            // Used space is total minus free. Example: 500 GB total and 120 GB free prints 380 GB
            // used, in whatever units Capacity formats.
            printWriter.println(Resource.getString("USED_SPACE") + " = " + new Capacity(dataDir.getTotalSpace()
                                                                                        - dataDir.getFreeSpace()));
            printWriter.println(Resource.getString("FREE_SPACE") + " = " + new Capacity(dataDir.getFreeSpace()));
            printWriter.println();

            printWriter.println(Resource.getString("DATADIR_PATH") + " = " + dataDir.getCanonicalPath() + NEWLINE);

            printWriter.println(MessageFormat.format(Resource.getString("DIRECTORY_LISTING"),
                                                     dataDir.getCanonicalPath()));

            printWriter.println();
            // listAllFiles adds every listed file's length to m_TotalSizeOfDataDir, which starts
            // at 0 and is only ever added to.
            listAllFiles(printWriter, dataDir);
            printWriter.println();
            // The total is shown in KB by integer division; for example 1,500,000 bytes prints as
            // 1464 KB.
            printWriter.println(Resource.getString("TOTAL_FILE_SIZE") + " = " + (m_TotalSizeOfDataDir / 1024L)
                                + " "
                                + Resource.getString("KB"));
            printWriter.println();
        }
        catch (IOException ioException)
        {
            addCollectionFailureMessage(ioException.toString());

            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE, "IO Exception - failed to gather Application Storage Space Usage information "
                                              + ioException.getMessage());
        }
    }

    /**
     *
     * Dumps all files in the directory, but also does recursive call until no more sub-directory present.
     * @param printWriter will be used to log the information to the file
     * @param dataFile is the instance of the datadir
     */
    private void listAllFiles(PrintWriter printWriter, File dataFile) throws IOException
    {
        // Each direct child that is a file is printed with its size and added to the total; a
        // directory gets a DIRECTORY line and its children are walked, with nested directories
        // handed back to this method, which prints their children but no DIRECTORY line for the
        // nested directory itself.
        for (File child : dataFile.listFiles())
        {
            if (child.isDirectory())
            {
                printWriter.println(Resource.getString("DIRECTORY") + " = " + child.getCanonicalPath());
                for (File nestedChild : child.listFiles())
                {
                    if (nestedChild.isDirectory())
                    {
                        listAllFiles(printWriter, nestedChild);
                    }
                    else
                    {
                        m_TotalSizeOfDataDir += nestedChild.length();
                        // Files under 1 KB show bytes, others whole KB by integer division.
                        // Example: 500 bytes prints 500 with the BYTES label, while 2,560 bytes
                        // prints 2 with the KB label.
                        if ((nestedChild.length() / 1024L) == 0)
                        {
                            printWriter.println(nestedChild.getPath()
                                                + " "
                                                + ","
                                                + " "
                                                + Resource.getString("SIZE")
                                                + " = "
                                                + nestedChild.length()
                                                + Resource.getString("BYTES"));
                        }
                        else
                        {
                            printWriter.println(nestedChild.getPath()
                                                + " "
                                                + ","
                                                + " "
                                                + Resource.getString("SIZE")
                                                + " = "
                                                + (nestedChild.length() / 1024L)
                                                + Resource.getString("KB"));
                        }

                    }
                }
            }
            else
            {
                m_TotalSizeOfDataDir += child.length();
                // Top-level files follow the same bytes-or-KB rule.
                if ((child.length() / 1024L) == 0)
                {
                    printWriter.println(child.getPath()
                                        + " "
                                        + ","
                                        + " "
                                        + Resource.getString("SIZE")
                                        + " = "
                                        + child.length()
                                        + Resource.getString("BYTES"));
                }
                else
                {
                    printWriter.println(child.getPath()
                                        + " "
                                        + ","
                                        + " "
                                        + Resource.getString("SIZE")
                                        + " = "
                                        + (child.length() / 1024L)
                                        + Resource.getString("KB"));
                }
            }
        }
    }

    /**
     *
     * Gathers all JVM System, Threads, memory usage related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMInfo(PrintWriter printWriter)
    {
        MemoryMXBean memoryBean = ManagementFactory.getMemoryMXBean();

        printWriter.println(NEWLINE
                            + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER")
                            + " "
                            + MessageFormat.format(Resource.getString("APPLICATION_RUNTIME_JVM_INFO"),
                                                   m_Parent.getCSBSourceName())
                            + " "
                            + Resource.getString("APPLICATION_RUNTIME_INFO_DELIMETER"));
        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_SYSTEM_PROPERTIES_INFO"));
        // Properties.list writes each property as key=value and shortens values longer than 40
        // characters to 37 characters followed by "...".
        System.getProperties().list(printWriter);

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_MEMORY_INFO"));
        // MemoryUsage.toString reports the init, used, committed and max sizes.
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_HEAP_MEMORY_INFO") + " = "
                            + memoryBean.getHeapMemoryUsage().toString());
        printWriter.println(Resource.getString("APPLICATION_RUNTIME_JVM_NON_HEAP_MEMORY_INFO") + " = "
                            + memoryBean.getNonHeapMemoryUsage().toString());

        // Running-time and thread sections follow the memory figures.
        gatherJVMRunningTimeInfo(printWriter);
        gatherJVMThreadInfo(printWriter);
    }

    /**
     *
     * Gathers JVM running time related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMRunningTimeInfo(PrintWriter printWriter)
    {
        RuntimeMXBean runtimeBean = ManagementFactory.getRuntimeMXBean();

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_RUNNING_TIME_INFO"));
        printWriter.println(Resource.getString("JVM_TIME_OPTIONS") + " = "
                            + runtimeBean.getInputArguments());
        printWriter.println(Resource.getString("SANTRICITY_CLASSPATH") + " = " + runtimeBean.getClassPath());
        // getBootClassPath throws UnsupportedOperationException on JVMs without a boot class path,
        // which would reach the outer catch in gatherApplicationRuntimeInformation.
        printWriter.println(Resource.getString("SANTRICITY_BOOT_CLASSPATH") + " = " + runtimeBean.getBootClassPath());
        printWriter.println(Resource.getString("SANTRICITY_LIBPATH") + " = "
                            + runtimeBean.getLibraryPath());
        printWriter.println(Resource.getString("SANTRICITY_JVM_START_TIME") + " = "
                            + new Date(runtimeBean.getStartTime()));
        printWriter.println(Resource.getString("SANTRICITY_JVM_UP_TIME") + " = "
                            + new Date(runtimeBean.getUptime()));
    }

    /**
     *
     * Gathers JVM threads related information
     * @param printWriter will be used to log the information to the file
     */
    private void gatherJVMThreadInfo(PrintWriter printWriter)
    {
        final String NONE = Resource.getString("NONE");
        ThreadMXBean threadBean = ManagementFactory.getThreadMXBean();

        printWriter.println(NEWLINE + Resource.getString("APPLICATION_RUNTIME_JVM_THREAD_INFO"));
        printWriter.println(Resource.getString("CURRENT_THREAD_INFO") + " = "
                            + threadBean.getThreadCount());
        printWriter.println(Resource.getString("DAEMON_THREAD_INFO") + " = "
                            + threadBean.getDaemonThreadCount());
        printWriter.println(Resource.getString("PEAKLIVE_THREAD_INFO") + " = "
                            + threadBean.getPeakThreadCount());
        printWriter.println(Resource.getString("TOTAL_THREAD_INFO") + " = "
                            + threadBean.getTotalStartedThreadCount());

        // findMonitorDeadlockedThreads returns null when no threads are deadlocked on monitors.
        if (threadBean.findMonitorDeadlockedThreads() == null)
        {
            printWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") + " = " + NONE);
        }
        else
        {
            printWriter.println(Resource.getString("DEADLOCK_THREAD_INFO") + " = "
                                + Arrays.toString(threadBean.findDeadlockedThreads()));
        }

        if (threadBean.findMonitorDeadlockedThreads() == null)
        {
            printWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") + " = " + NONE);
        }
        else
        {
            printWriter.println(Resource.getString("MONITOR_DEADLOCK_THREAD_INFO") + " = "
                                + Arrays.toString(threadBean.findMonitorDeadlockedThreads()));
        }
        printWriter.println(NEWLINE + Resource.getString("STACK_TRACE_ALL_THREAD_INFO"));
        // dumpAllThreads(false, false) omits locked monitor and synchronizer details; each
        // thread's name is followed by its stack frames and a blank line.
        for (ThreadInfo threadInfo : threadBean.dumpAllThreads(false, false))
        {
            printWriter.println(threadInfo.getThreadName() + NEWLINE);
            for (StackTraceElement ste : threadInfo.getStackTrace())
            {
                printWriter.println(ste.toString());
            }
            printWriter.println();
        }
    }

    /**
     * Null and blank messages are dropped, so collectors that report an empty message do not
     * change an item's status.
     */
    private void addCollectionFailureMessage(String collectionFailureMessage)
    {
        if (collectionFailureMessage != null && !collectionFailureMessage.trim().isEmpty())
        {
            m_CollectionFailureMessageList.add(collectionFailureMessage);
        }
    }

    /**
     * Returns the status of the collection.
     *
     * When there is no data collection failure message, the collection status is COMPLETE.
     * When there are collection failures but some collection succeeded, the collection status is PARTIAL.
     * Otherwise, the collection status is EXCEPTION.
     * @param isAnySuccessfulCollection whether any data was collected successfully
     */
    private CSBSubsetItemCollectionStatus getItemCollectionStatus(boolean isAnySuccessfulCollection)
    {
        // Example: no messages gives COMPLETE even when nothing was collected; two messages with
        // the flag true give PARTIAL; one message with the flag false gives EXCEPTION.
        CSBSubsetItemCollectionStatus itemCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
        if (m_CollectionFailureMessageList.size() > 0)
        {
            if (isAnySuccessfulCollection)
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
            }
            else
            {
                itemCollectionStatus = CSBSubsetItemCollectionStatus.EXCEPTION;
            }
        }
        return itemCollectionStatus;
    }

    /**
     * Joins this item's messages with ", "; for example "A" and "B" become "A, B", and an empty
     * list gives "".
     */
    private String getFailureMessage()
    {
        StringBuffer collectionFailureMessage = new StringBuffer("");
        for (int messageIndex = 0; messageIndex < m_CollectionFailureMessageList.size(); messageIndex++)
        {
            if (messageIndex == 0)
            {
                collectionFailureMessage.append(m_CollectionFailureMessageList.get(messageIndex));
            }
            else
            {
                collectionFailureMessage.append(", ");
                collectionFailureMessage.append(m_CollectionFailureMessageList.get(messageIndex));
            }
        }
        return collectionFailureMessage.toString();
    }

    private boolean canCoreDumpBeCollected()
    {
        if (isDPLCoreDumpSupported())
        {
            int tag = m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();
            // A zero tag means there is no dump to look up.
            if (tag != 0)
            {
                try
                {
                    DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(tag);
                    // Both capture sizes zero means the dump holds no data to collect.
                    if ((coreDumpInfo.getFullCaptureSize() == 0) && (coreDumpInfo.getAltCaptureSize() == 0))
                    {
                        return false;
                    }
                    else
                    {
                        return true;
                    }
                }
                catch (Exception e)
                {
                    // do nothing
                }
            }
        }
        // Unsupported dumps, zero tags and any lookup failure all end here as false.
        return false;
    }

    /**
     * Determines if the CSB Content Provider is available for the specified CSB Subset Item ID.
     * @param  itemID an item ID from the CSB Content Provider.
     * @return <code>true</code> if a non-empty CSB Subset Item is available.
     */
    private boolean isProviderContentSupported(CSBSubsetItemID itemID)
    {
        // No provider means no provider-backed item can be collected.
        if (m_ASUPCSBContentProvider == null)
        {
            return false;
        }

        boolean hasSubsetItemContent = false;  // default

        switch (itemID)
        {
            case WEB_SERVER_RUNTIME_INFO:
            case WEB_SERVER_TRACE_LOG_A:
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE:

                // These items are queried without an array identity.
                hasSubsetItemContent = m_ASUPCSBContentProvider.hasSubsetItemContent(itemID);
                break;

            case VEOS_CUMULATIVE_PERF_STATISTICS:
            case OBJECT_BUNDLE_JSON:

                // These items are keyed by the array's world wide name.
                hasSubsetItemContent = m_ASUPCSBContentProvider.hasSubsetItemContent(itemID, m_WorldWideName);
                break;

            default:

                // Any other ID is not a provider item.
                hasSubsetItemContent = false;
        }

        return hasSubsetItemContent;
    }

    /**
     * Gathers or creates content within the specified file from the CSB Content Provider using
     * the specified CSB subset item ID.
     * @param  itemID  an item ID from the CSB Content Provider.
     * @param  outFile an output file.
     * @return the status of the CSB subset item ID collection.
     */
    private CSBSubsetItemCollectionStatus gatherProviderContent(CSBSubsetItemID itemID, File outFile)
    {
        // NOT_IMPLEMENTED is returned when no provider exists, matching
        // isProviderContentSupported's false.
        if (m_ASUPCSBContentProvider == null)
        {
            return CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
        }

        ASUPCSBContentProviderService.CollectStatus providerCollectStatus; // no default
        CSBSubsetItemCollectionStatus csbSubsetItemCollectionStatus;  // no default

        switch (itemID)
        {
            case WEB_SERVER_RUNTIME_INFO:
            case WEB_SERVER_TRACE_LOG_A:
            case WEB_SERVER_TRACE_LOG_B:
            case WEB_SERVER_CLIENT_INFO:
            case MANAGEABILITY_PROFILE:

                // These items are collected without an array identity.
                providerCollectStatus = m_ASUPCSBContentProvider.collectSubsetItemContent(itemID, outFile);
                break;

            case VEOS_CUMULATIVE_PERF_STATISTICS:
            case OBJECT_BUNDLE_JSON:

                // These items are collected for this array's world wide name.
                providerCollectStatus = m_ASUPCSBContentProvider.collectSubsetItemContent(itemID, m_WorldWideName, outFile);
                break;

            default:

                providerCollectStatus = ASUPCSBContentProviderService.CollectStatus.UNAVAILABLE;
        }

        // Provider statuses map one to one onto collection statuses; anything else becomes
        // UNKNOWN, which gatherOneItem reports as failed.
        switch (providerCollectStatus)
        {
            case COMPLETE:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.COMPLETE;
                break;
            case PARTIAL:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.PARTIAL;
                break;
            case UNAVAILABLE:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.UNAVAILABLE;
                break;
            case NOT_IMPLEMENTED:
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.NOT_IMPLEMENTED;
                break;
            default:  // unknown error
                csbSubsetItemCollectionStatus = CSBSubsetItemCollectionStatus.UNKNOWN;
        }
        return csbSubsetItemCollectionStatus;
    }
}
