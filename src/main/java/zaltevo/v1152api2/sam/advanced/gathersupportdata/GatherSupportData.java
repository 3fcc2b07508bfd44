/*
 * Collects support data for one storage array on its own thread, guarded by a support-data
 * reservation on that array. The constructor gets the content-provider and repository services
 * from the facade's service broker, reads the array's world wide name, and decides whether the
 * given bundle file is a user-chosen location or a repository file; for a user location it checks
 * the path and asks the repository for a draft message file. run() registers a shutdown hook that
 * releases the reservation, then tries collection in a retry loop or once, reports reservation
 * failure to the parent, and in its finally block releases the reservation and removes the hook.
 * The flags set by setRetryReservation and forceSupportDataCollection are read inside run(), so
 * they take effect only if set before start().
 */
package zaltevo.v1152api2.sam.advanced.gathersupportdata;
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
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.sam.util.SAASUPRecordDescriptor;
import zaltevo.v1152api2.symbol.Convert;
import zaltevo.v1152api2.symbol.MelEntry;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Extending Thread means the caller starts collection with start(), and the cancel, retry and
 * force flags are written by the calling thread and read by this one.
 */
public class GatherSupportData extends Thread
{
    // return codes
    public static final int RETURN_CODE_FILE_OPEN_ERROR           = 1;
    public static final int RETURN_CODE_7Z_FILE_ERROR             = 2;

    /**
     * run() passes this to m_Parent.handleError when no reservation was obtained, either after the
     * wait loop gave up or after the single non-retry attempt failed without force.
     */
    public static final int RETURN_CODE_FAILED_TOGET_RESERVATION  = 3;
    public static final int RETURN_CODE_INTERNAL_ERROR            = 4;

    private CollectIOCDumpSupportData m_IOCEntitySupportData;
    private CollectWLCSupportData m_WLCEntitySupportData;

    private static final String BOARD_ID_XBB        = "6091";
    private static final String BOARD_ID_WINTERPARK = "399";
    private static final String BOARD_ID_XBB2       = "7091";
    private static final String BOARD_ID_MATTERHORN = "498";

    private static final String ESM_2600_SBOD_PID_IBM = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";

    private static final String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO ="SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM_ALT = "EXP5000";

    private static final String JAVA_VERSION_KEY  = "java.version";

    /**
     * Static, so one value is shared by every instance in the process rather than held per
     * collection.
     */
    private static double m_PercentDelta;

    /**
     * These messages are looked up once, when the class loads, so they do not follow a later
     * change of resource bundle.
     */
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString("UNABLE_TO_GATHER_MESSAGE");
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String PARTIAL = Resource.getString("PARTIAL");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");

    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS   = 99;
    private static final int PERCENT_WHEN_DONE       = 100;

    /**
     * run() reports reservation failures at this value; the non-retry path passes the literal 0,
     * which is the same number.
     */
    private static final int PERCENT_WHEN_STARTED = 0; // by default when started

    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    /**
     * Appended after the reservation failure message in run() so the progress text ends with the
     * platform's own line break.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");

    private static final String BLANK1 = " ";
    private static final String BLANK2 = "  ";
    private static final String BLANK4 = "    ";
    private static final String EQUALS_WITH_SPACE = " = ";
    private static final String COMMA = " , ";

    private static final String UTF8_CHARACTER_SET = "UTF-8";

    private static final String COLON = ":";

    private static final String SEMICOLON_SPACE = "; ";

    private static final String ENABLED = "Enabled";
    private static final String DISABLED = "Disabled";

    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT = 2;
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS =
            { 100, 20 };

    // ---------------------------------------------------
    //
    // Error handling
    //
    // ---------------------------------------------------
    private static final TraceComponent ALLERRORS_TRACE_COMPONENT = Trace.getComponent(79);
    /**
     * The all-errors component gets failures and stack traces, while the support-data component
     * gets informational progress such as the shutdown-hook removal.
     */
    private static final TraceComponent SUPPORTDATA_TRACE_COMPONENT = Trace.getComponent(66);


    private static final String FILE_WRITE_ERROR = Resource.getString("FILE_WRITE_ERROR");
    private static final String FILE_STREAM_CLOSE_ERROR = Resource.getString("FILE_STREAM_CLOSE_ERROR");
    private static final String JAL_ERROR = Resource.getString("JAL_ERROR");

    private static final String FILE_READ_ERROR_STRING = "Cannot read file:";

    // System property telling whether this runs inside the SDK translator
    private static final String SDK_TRANSLATOR_PROPERTY_NAME = "zaltevo.isSDKTranslator";
    /**
     * Boolean.parseBoolean yields false when the property is unset or not "true" in any letter
     * case, so the translator mode is off by default.
     */
    private static final boolean IS_SDK_TRANSLATOR = Boolean.parseBoolean(System.getProperty(SDK_TRANSLATOR_PROPERTY_NAME));

    // Items that the SDK translator does not implement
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
        CSBSubsetItemID.DBM_BACKUP
    };

    private static final String X_HEADER_FILENAME = "x-header-data.txt";

    /**
     * Replaced by a new empty list in the constructor, so it is not null once construction ends.
     */
    private List<String> m_CollectionFailureMessageList = null; 

    private GatherSupportDataInterface m_Parent;
    /**
     * Set by setCancelled from another thread; run() checks it before each attempt and after each
     * attempt to leave the retry loop.
     */
    private boolean             m_Cancelled = false;
    private StorageArrayFacade  m_Facade;
    private StorageArrayInfo    m_SAInfo;
    private File                m_File;
    private File                m_UserSpecifiedBundlePath;
    private String              m_Path = "";
    private String              m_UnableToGather = "";
    private double              m_PercentCompleted = 0.0D;
    private String              m_WorldWideName = "";
    private boolean             m_IsThisGuruFile = false;
    /**
     * Built on the same facade as the collection, and also used as the monitor that setCancelled
     * notifies.
     */
    private SupportDataReservation  m_SupportDataReserve;
    /**
     * Defaults to true, so run() keeps retrying unless setRetryReservation(false) is called first.
     */
    private boolean             m_RetryReservation = true;
    /**
     * run() stops retrying as soon as this is true and reports no reservation failure.
     */
    private boolean             m_GotReserveLock = false;
    /**
     * When true, run() leaves the loop and skips the failure report even without the reservation
     * lock.
     */
    private boolean             m_ForceCollection = false;
    private boolean             m_IOCDumpAttempt = false;

    private int m_SubsetID;
    private int m_OEMID;
    private ASUPCSBContentProviderService m_ASUPCSBContentProvider;
    private CSBManifestXMLGenerator m_ManifestXMLGenerator;
    private SAASUPRecordDescriptor  m_SAASUPRecordDescriptor;
    private long m_SequenceNumber;
    private int  m_SeqRecordSlotNumber;
    private int  m_MelSeqRecordSlotNumber;
    private ASUPMsgHeaderGenerator m_XHeaderGenerator;
    private ASUPCSBRepositoryService m_RepoService;
    private boolean m_ContentSizeControl;
    /**
     * Holds -1 until the constructor stores the given timestamp.
     */
    private long m_TimeStamp = -1;

    private MelEntry m_RecentAlertableMelEntry = null;

    private long m_TotalSizeOfDataDir = 0;

    /**
     * Uses the current time in milliseconds as the timestamp, which the main constructor passes as
     * a decimal string when it creates a draft message.
     */
    public GatherSupportData(final GatherSupportDataInterface parent,
                             final StorageArrayFacade         facade,
                             final File csbBundleFile,
                             final int savedSubsetID,
                             final ASUPMsgHeaderGenerator  xHeaderGenerator,
                             boolean contentSizeControl ) {
        this(parent, facade, csbBundleFile, savedSubsetID, xHeaderGenerator, System.currentTimeMillis(), contentSizeControl);
    }

    public GatherSupportData(final GatherSupportDataInterface parent,
                             final StorageArrayFacade         facade,
                             final File csbBundleFile,
                             final int savedSubsetID,
                             final ASUPMsgHeaderGenerator  xHeaderGenerator,
                             final long timeStamp,
                             boolean contentSizeControl ) {
        
        m_Parent    = parent;
        m_Facade    = facade;
        // Array info is fetched once here and reused for the world wide name below.
        m_SAInfo    = facade.getStorageArrayInfo();
        m_SubsetID  = savedSubsetID;
        m_TimeStamp = timeStamp;
        m_XHeaderGenerator = xHeaderGenerator;
        m_ContentSizeControl = contentSizeControl;


        // The broker must be a ServiceBrokerV4 or this cast throws ClassCastException; the service
        // is found by its string name and may then be null if none is registered under it.
        m_ASUPCSBContentProvider  = (ASUPCSBContentProviderService)
            ((ServiceBrokerV4)m_Facade.getServiceBroker())
                    .getServiceByName("ASUPCSBContentProviderService");

        m_OEMID = 0;
        m_Path = "";
        m_Cancelled = false;
        m_SequenceNumber = 0;

        m_CollectionFailureMessageList = new ArrayList<>();

        // Hex form without spaces, used in the trace lines below.
        m_WorldWideName = Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName());
        m_SupportDataReserve  = new SupportDataReservation(m_Facade);

        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, " For RLS: adds file RLS." + m_WorldWideName + ".csv,  if exists");
        SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, " For RLS: adds file RLS." + m_WorldWideName + ".csv,  if exists");

        m_RepoService = (ASUPCSBRepositoryService)
                ((ServiceBrokerV4)facade.getServiceBroker())
                    .getServiceByName("ASUPCSBRepositoryService");
        // Decides whether csbBundleFile is a user-chosen location or a file the repository already
        // owns.
        boolean isUserSpecifiedPath;

        // A V2 repository answers directly: any file outside the repository is a user path. An
        // older repository has no such check, so only the COMPLETE subset is treated as a user
        // path; for example, any other subset ID falls to the else branch and uses the file as
        // given.
        if (m_RepoService instanceof ASUPCSBRepositoryServiceV2) {
            isUserSpecifiedPath = !((ASUPCSBRepositoryServiceV2)m_RepoService).isWithinRepository(csbBundleFile);
        } else {
            isUserSpecifiedPath = (savedSubsetID == CSBSubset.COMPLETE.getSubsetID());
        }

        if(isUserSpecifiedPath) {
             // Validate directory
            m_UserSpecifiedBundlePath = csbBundleFile;

            // Ensure that the user selected path is valid
            if (!verifyUserPath ()) {
                // Returning here leaves m_File null while m_UserSpecifiedBundlePath holds the
                // rejected path.
                return;
            }

            byte[] bytes = facade.getStorageArrayInfo().getWorldWideName();
            String arrayWWN = BytesToHexString.getHexString(bytes);
            String arrayName = facade.getStorageArrayInfo().getUserAssignedLabel();

            // For a user location the bundle is first drafted inside the repository, keyed by
            // subset type, world wide name, user label and timestamp, instead of writing straight
            // to the chosen path.
            m_File = m_RepoService.createASUPDraftMessage(
                    SharedUtilities.getCsbSubsetType(savedSubsetID), arrayWWN,
                    arrayName, Long.toString(m_TimeStamp));
        } else {
            // A file already in the repository is used as is.
            m_File = csbBundleFile;
        }
    }

    /**
     * Sets the flag first so a woken thread sees it, then notifies under the reservation's
     * monitor; notify must be called while holding that monitor or it throws
     * IllegalMonitorStateException, and it wakes at most one waiting thread.
     */
    public void setCancelled()
    {
        m_Cancelled = true;

        synchronized( m_SupportDataReserve )
        {
            m_SupportDataReserve.notify();
        }
    }

    public void setRetryReservation(boolean retry)
    {
        m_RetryReservation = retry;
    }

    public void forceSupportDataCollection(boolean force)
    {
        m_ForceCollection = force;
    }

    @Override
    public void run()
    {
        boolean withInMaxTime = true;

        // Releases the reservation if the JVM exits while collection is running, so the array is
        // not left reserved.
        Thread gatherSupportDataShutdownHook = new Thread()
        {
            @Override
            public void run()
            {
                releaseSupportDataReservation();
            }
        };
        // Registered before the try so the finally block can always remove the same hook object.
        Runtime.getRuntime().addShutdownHook( gatherSupportDataShutdownHook );

        try
        {
            // Retry mode alternates collection attempts with waits for the reservation until one
            // of the break conditions holds.
            if (m_RetryReservation==true)
            {
                //do a gather support data and wait for reservation if not already locked.
                while(true)
                {
                    // Checking cancel before each attempt avoids starting a collection after
                    // setCancelled.
                    if (m_Cancelled)
                    {
                        break;
                    }
                    gatherSupportDataWithReservation();
                    // A held lock means collection ran; cancel means stop; force means collection
                    // went ahead without the lock, so waiting again would repeat it.
                    if (m_GotReserveLock || m_Cancelled || m_ForceCollection)
                    {
                        break;
                    }
                    // A false result means the wait ran out its maximum time, which ends the loop
                    // and leads to the failure report below.
                    withInMaxTime = waitForReservation();
                    if(!withInMaxTime)
                    {
                        break;
                    }
                }

                // Only a timed-out wait is reported; leaving the loop because of cancel or force
                // reports nothing to the parent.
                if(!withInMaxTime)
                {
                    updateProgress(PERCENT_WHEN_STARTED,Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE")+NEWLINE);
                    ALLERRORS_TRACE_COMPONENT.println(Level.INFO,"Tried to obtain Reservation for Support Bundle collection till MAX WAIT TIME but couldn't get the Reservation. Support Bundle Collection Failed." );

                    m_Parent.handleError(RETURN_CODE_FAILED_TOGET_RESERVATION); //Immediate reaction is...generate an error and quit.

                }
            }else{

                //only do it once, if we dont get a reservation, we call it quits immediately and well let the user decide when to call us again.
                gatherSupportDataWithReservation();

                // Single-attempt mode reports failure at once unless the lock was obtained or
                // collection was forced.
                if(!(m_GotReserveLock || m_ForceCollection))
                {
                    updateProgress(0,Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE")+NEWLINE);
                    ALLERRORS_TRACE_COMPONENT.println(Level.INFO,"Tried to obtain Reservation for Support Bundle collection but couldn't get the Reservation. Support Bundle Collection Failed." );
                    m_Parent.handleError(RETURN_CODE_FAILED_TOGET_RESERVATION);
                }
            }
        }

        catch (final ManagementOperationFailedException exception)
        {
            // Exceptions are only traced here; the parent is not told through handleError, so it
            // learns of this failure only from progress it already received.
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"SupportDataCollection Failed");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
        }catch (final Exception exception)
        {
            ALLERRORS_TRACE_COMPONENT.println(Level.SEVERE,"SupportDataCollection Failed");
            ALLERRORS_TRACE_COMPONENT.printStackTrace(Level.SEVERE,exception);
        }
        finally
        {
            // Runs on every exit path, including cancel and exceptions, so the reservation is
            // released even when the hook is never triggered.
            releaseSupportDataReservation();
            SUPPORTDATA_TRACE_COMPONENT.println(Level.INFO, "Removing shutdown hook for current support data collection." );
            // Removing the hook avoids a second release at JVM exit; removeShutdownHook throws
            // IllegalStateException if the JVM is already shutting down.
            Runtime.getRuntime().removeShutdownHook( gatherSupportDataShutdownHook );
        }
    }
}
