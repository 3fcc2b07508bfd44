package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.services.sa.ASUPCSBContentProviderService;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.services.sa.ASUPCSBRepositoryServiceV2;
import zaltevo.services.sa.ServiceBrokerV4;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.BytesToHexString;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemID;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.MelEntry;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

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

    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString( "UNABLE_TO_GATHER_MESSAGE" );
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String PARTIAL = Resource.getString("PARTIAL");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS   = 99;
    private static final int PERCENT_WHEN_DONE       = 100;
    private static final int PERCENT_WHEN_STARTED    = 0;
    // I/O buffer size in bytes
    private static final int IO_BUFFER_BYTE_SIZE     = 1024;
    private static final String NEWLINE              = System.getProperty("line.separator");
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
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = {100, 20};
    
    /** Trace component for reporting errors. */
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent( 79 );
    
    /** Trace component for reporting messages to the Support Data log. */
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent( 66 );
    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String FILE_STREAM_CLOSE_ERROR = Resource.getString( "FILE_STREAM_CLOSE_ERROR" );
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");
    private static final String FILE_READ_ERROR_STRING = "Cannot read file:";
    /** Name of the property that determines if the simulator is running as the SDK Proxy. */
    private static final String SDK_TRANSLATOR_PROPERTY_NAME = "zaltevo.isSDKTranslator";
    private static final boolean IS_SDK_TRANSLATOR = Boolean.parseBoolean(System.getProperty(SDK_TRANSLATOR_PROPERTY_NAME));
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

    private GatherSupportDataInterface m_Parent;
    private boolean m_Cancelled = false;
    private StorageArrayFacade m_Facade;
    private StorageArrayInfo m_SAInfo;
    private File m_File;
    private File m_UserSpecifiedBundlePath;
    private String m_Path = "";
    private String m_UnableToGather = "";
    private double m_PercentCompleted = 0.0;
    private String m_WorldWideName = "";
    private boolean m_IsThisGuruFile = false;
    private SupportDataReservation m_SupportDataReserve;
    private boolean m_RetryReservation = true;
    private boolean m_GotReserveLock = false;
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
        m_ASUPCSBContentProvider = (ASUPCSBContentProviderService)(
                (ServiceBrokerV4)m_Facade.getServiceBroker()).getServiceByName(
                        "ASUPCSBContentProviderService" );
        m_OEMID = 0;
        m_Path = "";
        m_Cancelled = false;
        m_SequenceNumber=0;
        m_CollectionFailureMessageList = new ArrayList<String>();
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
            m_UserSpecifiedBundlePath = file;
            if( !verifyUserPath() )
            {
                return;
            }
            byte wwn[] = storageArrayFacade.getStorageArrayInfo().getWorldWideName();
            String arrWWN = BytesToHexString.getHexString( wwn );
            String arrName = storageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
            m_File = m_RepoService.createASUPDraftMessage( 
                    SharedUtilities.getCsbSubsetType( subsetID ),
                    arrWWN, arrName, Long.toString( m_TimeStamp ) );
        }
        else
        {
            m_File = file;
        }
    }
    
    /**
     * Sets a true value to stop the current Support Data File collection process.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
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
        m_RetryReservation = retryReservation;
    }

    /**
     * Set the flag for making the reservation / retry logic
     * @param forceCollection
     * True -- CLI will force support bundle collection even if reservation is busy.
     */
    public void forceSupportDataCollection( boolean forceCollection )
    {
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
                do{
                    if (!m_Cancelled)
                    {
                        gatherSupportDataWithReservation();
                    }
                } while( !m_GotReserveLock && !m_Cancelled && !m_ForceCollection && ( continueCollection = waitForReservation() ) );
                if ( !continueCollection )
                {
                    updateProgress( 0, Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE") + NEWLINE );
                    ALLERRORS_TRACE_COMPONENT.println( Level.INFO, "Tried to obtain Reservation for Support Bundle collection till MAX WAIT TIME but couldn't get the Reservation. Support Bundle Collection Failed." );
                    m_Parent.handleError( RETURN_CODE_FAILED_TOGET_RESERVATION );
                }
            }
            else
            {
                gatherSupportDataWithReservation();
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
            SUPPORTDATA_TRACE_COMPONENT.println( Level.INFO, "Removing shutdown hook for current support data collection." );
            Runtime.getRuntime().removeShutdownHook( gatherSupportDataShutdownHook );
        }
    }
}
