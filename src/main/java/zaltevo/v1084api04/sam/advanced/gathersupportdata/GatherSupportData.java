/*
 * Collects a storage array's diagnostic data into one zip bundle on a background thread. run first
 * obtains a support-data reservation on the array, retrying and waiting unless told to force or
 * cancel. gatherSupportDataWithReservation then walks the item indices in order, skips items the
 * array's hardware does not support, and hands each remaining item to gatherOneItem. gatherOneItem
 * dispatches to a gather method that writes one text or binary file into a temporary directory
 * beside the target bundle; most gather methods overwrite their file with the error text on
 * failure, so the bundle still records what went wrong. After the loop the reservation is
 * released, every item file present is zipped into the selected file, and cleanup deletes the
 * temporary files. Progress and error codes flow to the GatherSupportDataInterface parent, and
 * most items are produced while BaseResource is locked to the English locale.
 */
package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.advanced.EnvCardLog;
import zaltevo.v1084api04.sam.advanced.dplcoredump.GatherCoreDumpInfo;
import zaltevo.v1084api04.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1084api04.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatistics;
import zaltevo.v1084api04.sam.advanced.iscsisessions.IscsiSessionDetails;
import zaltevo.v1084api04.sam.advanced.iscsisessions.IscsiSessionsDataModel;
import zaltevo.v1084api04.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1084api04.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1084api04.sam.advanced.retrieveDQTrace.RetrieveTraceBuffers;
import zaltevo.v1084api04.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1084api04.sam.advanced.statecapture.StateCapture;
import zaltevo.v1084api04.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1084api04.sam.diagnostics.RLSReport;
import zaltevo.v1084api04.sam.diagnostics.SASReport;
import zaltevo.v1084api04.sam.diagnostics.SOCReport;
import zaltevo.v1084api04.sam.eventviewer.EventCache;
import zaltevo.v1084api04.sam.eventviewer.EventDecoder;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.profile.ProfileUtil;
import zaltevo.v1084api04.sam.profile.SAFirmwareInventoryService;
import zaltevo.v1084api04.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1084api04.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1084api04.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1084api04.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1084api04.sam.saveconfig.SaveConfig;
import zaltevo.v1084api04.sam.saveconfig.SaveConfigException;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisAction;
import zaltevo.v1084api04.symbol.CoWRepositoryAnalysisRequest;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.EnvCardLogData;
import zaltevo.v1084api04.symbol.EnvCardLogDataReturned;
import zaltevo.v1084api04.symbol.FailureTypeEntry;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.MelEntry;
import zaltevo.v1084api04.symbol.NVSRAMRegion;
import zaltevo.v1084api04.symbol.PRegistrant;
import zaltevo.v1084api04.symbol.PRegistration;
import zaltevo.v1084api04.symbol.RLSResults;
import zaltevo.v1084api04.symbol.RecoveryFailureType;
import zaltevo.v1084api04.symbol.SasStatistics;
import zaltevo.v1084api04.symbol.SocData;
import zaltevo.v1084api04.symbol.VolumePerformance;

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
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs as a Thread so collection happens off the caller's thread; a caller starts it and can stop
 * it with setCancelled, which is checked between reservation attempts and before each item.
 */
public class GatherSupportData extends Thread
{
    /**
     * For internal use only.  If you renumber these be sure to change the strings too.
     */
    private static final int STATE_CAPTURE = 0;
    /**
     * Each constant is the array index of its item in ITEM_TITLES and ITEM_FILENAMES and also the
     * case label in gatherOneItem's switch. Inserting an item therefore means adding a constant, a
     * title and a filename at the same position, plus a case. The numbers also fix the gathering
     * order, because the loop runs from 0 upward: state capture first, failed repository analysis
     * last.
     */
    private static final int STORAGE_ARRAY_PROFILE = 1;
    private static final int MAJOR_EVENT_LOG = 2;
    private static final int READ_LINK_STATUS = 3;
    private static final int NVSRAM = 4;
    private static final int RECOVERY_GURU = 5;
    private static final int PERFORMANCE_STATISTICS = 6;
    private static final int PERSISTENT_REGISTRATIONS = 7;
    private static final int OBJECT_BUNDLE = 8;
    private static final int RECOVERY_PROFILE = 9;
    private static final int BAD_BLOCKS = 10;
    private static final int SAVE_CONFIGURATION = 11;
    private static final int SOC_STATISTICS = 12;
    private static final int FEATURE_BUNDLE = 13;
    private static final int SAS_PHY_ERROR_LOGS = 14;
    private static final int TRAY_LOG = 15;
    private static final int ISCSI_SESSIONS_CONNECTIONS = 16;
    private static final int ISCSI_STATISTICS = 17;
    private static final int CONNECTIONS = 18;
    private static final int ENCLOSURE_STATE_CAPTURE = 19;
    private static final int IB_STATISTICS = 20;
    private static final int FIRMWARE_INVENTORY = 21;
    private static final int DQ_TRACE = 22;
    private static final int DRIVE_COMMAND_AGING = 23;
    private static final int DPL_CORE_DUMP_INFO = 24;
	private static final int IO_PATH_STATISTICS = 25;
	private static final int FAILED_REPOSITORY_ANALYSIS = 26;
    
    /**
     * Controller board IDs and ESM product IDs matched as substrings by
     * isSOCDataCollectionSupported. A controller whose board ID contains any of the four board
     * strings, or an ESM whose product ID contains any of the seven product strings, enables SOC
     * statistics collection.
     */
    private static final String BOARD_ID_XBB = "6091";
    private static final String BOARD_ID_WINTERPARK = "399";
    private static final String BOARD_ID_XBB2 = "7091";
    private static final String BOARD_ID_MATTERHORN = "498";
    private static final String ESM_2600_SBOD_PID_IBM = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM_ALT = "EXP5000";
    
    /**
     * Localized titles shown in progress messages and in the failure summary, indexed by the item
     * constants. The skip tests in gatherSupportDataWithReservation compare these strings with
     * freshly looked-up titles rather than with indices, so two items that shared a title text
     * would be skipped together.
     */
    private static final String[] ITEM_TITLES =
    {
        // Index 0 
        Resource.getString("TITLE_STATE_CAPTURE"),
        Resource.getString("TITLE_STORAGE_ARRAY_PROFILE"),
        Resource.getString("TITLE_MAJOR_EVENT_LOG"),
        Resource.getString("TITLE_READ_LINK_STATUS"),
        Resource.getString("TITLE_NVSRAM"),
        Resource.getString("TITLE_RECOVERY_GURU"),
        Resource.getString("TITLE_PERFORMANCE_STATISTICS"),
        Resource.getString("TITLE_PERSISTENT_REGISTRATIONS"),
        Resource.getString("TITLE_OBJECT_BUNDLE"),
        // Index 9
        Resource.getString("TITLE_RECOVERY_PROFILE"),
        // Index 10
        Resource.getString("TITLE_BAD_BLOCKS"),
        // Index 11
        Resource.getString("TITLE_SAVE_CONFIGURATION"),
        Resource.getString("TITLE_SOC_STATISTICS"),
        Resource.getString("TITLE_FEATURE_BUNDLE"),
        // Index 14
        Resource.getString("TITLE_SAS_PHY_LOGS"),
        Resource.getString("TITLE_TRAY_LOG"),
        // Index 16
        Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS"),
        Resource.getString("TITLE_ISCSI_STATISTICS"),
        Resource.getString("TITLE_CONNECTIONS"),
        Resource.getString("TITLE_ENCLOSURE_STATE_CAPTURE"),
        Resource.getString("TITLE_IB_STATISTICS"),
        // Index 21
        Resource.getString("TITLE_FIRMWARE_INVENTORY"),
        // Index 22 
        Resource.getString("TITLE_DQ_TRACE"),
        // Index 23
        Resource.getString("TITLE_DRIVE_COMMAND_AGING"),
        // Index 24
        Resource.getString("TITLE_DPL_CORE_DUMP_INFO"),
        //25
        Resource.getString("TITLE_IO_PATH_STATISTICS"),
        //26
        Resource.getString("TITLE_FAILED_REPOSITORY_ANALYSIS")
    };
    
    /**
     * File names, one per item at the same index. Each name is used three ways: for the file
     * inside the temporary directory, for the zip entry, and for the deletion in cleanup. The
     * enclosure state capture name is only a prefix for a file written outside the temporary
     * directory.
     */
    private static final String[] ITEM_FILENAMES = 
    {
        Resource.getString("FILENAME_STATE_CAPTURE"),
        Resource.getString("FILENAME_STORAGE_ARRAY_PROFILE"),
        Resource.getString("FILENAME_MAJOR_EVENT_LOG"),
        Resource.getString("FILENAME_READ_LINK_STATUS"),
        Resource.getString("FILENAME_NVSRAM"),
        Resource.getString("FILENAME_RECOVERY_GURU"),
        Resource.getString("FILENAME_PERFORMANCE_STATISTICS"),
        Resource.getString("FILENAME_PERSISTENT_REGISTRATIONS"),
        Resource.getString("FILENAME_OBJECT_BUNDLE"),
        Resource.getString("FILENAME_RECOVERY_PROFILE"),
        Resource.getString("FILENAME_BAD_BLOCKS"),
        Resource.getString("FILENAME_SAVE_CONFIGURATION"),
        Resource.getString("FILENAME_SOC_STATISTICS"),
        Resource.getString("FILENAME_FEATURE_BUNDLE"),
        Resource.getString("FILENAME_SAS_PHY_LOGS"),
        Resource.getString("FILENAME_TRAY_LOG"),
        Resource.getString("FILENAME_ISCSI_SESSIONS_CONNECTIONS"),
        Resource.getString("FILENAME_ISCSI_STATISTICS"),
        Resource.getString("FILENAME_CONNECTIONS"),
        Resource.getString("FILENAME_ENCLOSURE_STATE_CAPTURE"),
        Resource.getString("FILENAME_IB_STATISTICS"),
        Resource.getString("FILENAME_FIRMWARE_INVENTORY"),
        Resource.getString("FILENAME_DQ_TRACE"),
        Resource.getString("FILENAME_DRIVE_COMMAND_AGING"),
        Resource.getString("FILENAME_DPL_CORE_DUMP_INFO"),
        //25
        Resource.getString("FILENAME_IO_PATH_STATISTICS"),
        //26
        Resource.getString("FILENAME_FAILED_REPOSITORY_ANALYSIS")
    };

    /**
     * We do one for each item plus the final zip step.
     */
    private static final int ITEMS = ITEM_FILENAMES.length + 1;
    /**
     * Share of the progress bar that each gathered item advances. With 27 items, ITEMS is 28 and
     * each step is 100 / 28 ≈ 3.571, so after all 27 items the bar stands at about 96.4, reported
     * as 96. The last share is left for zipping, which jumps to the fixed 98, 99 and 100 values
     * below.
     */
    private static final double PERCENT_DELTA = 100.0 / ITEMS;

    private static final String UNABLE_TO_GATHER_MESSAGE =
        Resource.getString("UNABLE_TO_GATHER_MESSAGE");

    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES =
        Resource.getString("COMPRESSING_FILES");
    /**
     * Fixed progress values for the final phase. They are not derived from PERCENT_DELTA, so the
     * bar jumps from wherever gathering stopped (96 or less when items are skipped) straight to
     * 98. The reservation release message is also reported at 98.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS = 99;
    private static final int PERCENT_WHEN_DONE = 100;
    private static final int PERCENT_WHEN_STARTED = 0;
    
    /**
     * Chunk size for the copy loops in createZipFile and readFileIntoString; a 2500-byte file is
     * moved in reads of 1024, 1024 and 452 bytes.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    /**
     * Platform line separator appended to each progress message, because the parent receives each
     * message as running text.
     */
    private static final String NEWLINE = System.getProperty("line.separator");

    private static final String BLANK1 = " ";
    private static final String BLANK2 = "  ";
    private static final String BLANK3 = "   ";
    private static final String BLANK4 = "    ";
    private static final String COLON = ":";
    private static final String SEMICOLON_SPACE = "; ";
    private static final String ENABLED = "Enabled";
    private static final String DISABLED = "Disabled";
    
    //Constants for printing the Feature Bundle data
    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT = 2;
    /**
     * Column widths for the indented per-feature sub-tables in gatherFeatureBundleData; the top
     * summary table sets its own 100/100 widths instead.
     */
    private static final int FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS[] = 
    {
        100,
        20
    };
    
    /**
     * Return codes for the SupportData CLI Utility
     */
    public static final int RETURN_CODE_FILE_OPEN_ERROR = 1;
    /**
     * Codes passed to m_Parent.handleError: 1 when the bundle file or temporary directory cannot
     * be created, 2 when the zip stream cannot be closed, and 3 when the reservation request
     * throws or the wait for it runs out.
     */
    public static final int RETURN_CODE_ZIP_FILE_ERROR = 2;
    public static final int RETURN_CODE_FAILED_TOGET_RESERVATION = 3;
    // end SupportData CLI Utility Return Codes
    
    private TraceComponent m_Trace = Trace.getComponent(79);

    /**
     * Receiver of progress text and error codes; updateProgress forwards to it only when it is
     * non-null.
     */
    private GatherSupportDataInterface m_Parent;
    /**
     * Set by setCancelled from another thread and read by the reservation retry loop in run and by
     * the item loop. A cancel therefore stops collection between items, not inside one, and the
     * bundle is still zipped from what was gathered.
     */
    private boolean m_Cancelled = false;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    /**
     * Stream for the final bundle, opened before any item is gathered so that an unwritable
     * destination fails early. createZipFile wraps it in the zip stream, and cleanup closes it.
     */
    private FileOutputStream m_FileOut = null;
    
    /**
     * The name of the bundle the command selected.
     */
    private File m_File = null;

    /**
     * Temp directory to assemble files before zip.
     * The directory and its contents are deleted explicitly in cleanup().
     */
    private File m_TempPath = null;

    /**
     * Canonical path of the temporary directory. Every item file except the enclosure state
     * capture is created here, and createZipFile and cleanup look files up by name under it.
     */
    private String m_Path = "";
    /**
     * Newline-separated titles of items whose gather method returned false or threw. Empty means
     * full success and selects the plain finishing message.
     */
    private String m_UnableToGather = "";
    /**
     * Running progress kept as a double so the fractional PERCENT_DELTA steps accumulate without
     * truncation; it is cast to int only when reported.
     */
    private double m_PercentCompleted = 0;
    /**
     * Array world wide name as a hex string, used to build the monitor's RLS file name
     * RLS.<name>.csv.
     */
    private String m_WorldWideName = "";
    /**
     * Mode flag read by readFileIntoString: true loads the named recovery guru resource from the
     * classpath, and false reads a plain file path. gatherRecoveryGuruProcedures sets it true only
     * around extractHtmlBody and then resets it. gatherReadLinkStatusData sets it false before
     * reading the monitor file.
     */
    private boolean   m_IsThisGuruFile = false; 
    
    /**
     * Reservation object for this array; it is also the monitor that setCancelled notifies.
     */
    private SupportDataReservation  m_SupportDataReserve = null;
    /**
     * When true (the default), run keeps retrying the reservation until it is granted, the run is
     * cancelled or forced, or the wait limit is reached. When false, run makes a single attempt.
     */
    private boolean m_RetryReservation = true;
    /**
     * Result of the last reserve call. The retry loop in run stops once it is true, and the
     * open-file error path releases the reservation only when it is true.
     */
    private boolean m_GotReserveLock = false;
    /**
     * When true, collection proceeds even without the reservation, and the retry loop ends after
     * the first attempt.
     */
    private boolean m_ForceCollection = false;

    /**
     *  Constructor.
     */
    public GatherSupportData(GatherSupportDataInterface parent,
                             StorageArrayFacade facade,
                             File file)
    {
        // The facade must be non-null and already hold storage array info, because the array data
        // and its world wide name are read immediately. The reservation object is created here
        // rather than in run, so setCancelled can synchronize on it as soon as this object exists.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = file;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        // Computed once and reused for the RLS file name; the enclosure state capture path in
        // gatherOneItem converts the same name again on its own.
        m_WorldWideName =
            Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName());
        m_SupportDataReserve = new SupportDataReservation(m_Facade);
        Trace.println(66, Level.INFO, " For RLS: adds file " + "RLS." + m_WorldWideName + 
        	".csv" + ",  if exists");
    } // GatherSupportData()
    
    
    /**
     * Sets the flag, then calls notify on the reservation object while holding that object's
     * monitor, as notify requires. Any thread waiting on that monitor is woken and can observe the
     * cancel.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
        synchronized(m_SupportDataReserve)
        {
            m_SupportDataReserve.notify();
        }
    }
    
    /**
     * Must be called before the thread starts to take effect, because run reads the flag once at
     * its beginning.
     */
    public void setRetryReservation(boolean retryReservation)
    {
        m_RetryReservation = retryReservation;
    }

    /**
     * Read after each reserve attempt and in the retry loop's condition, so setting it takes
     * effect at the next attempt.
     */
    public void forceSupportDataCollection(boolean forceCollection)
    {
        m_ForceCollection = forceCollection;
    }
    
    /**
     *  {@inheritDoc}
     *  @see java.lang.Thread#run()
     */
    public void run()
    {
    	// Making sure when the program exits, the reservation lock is
        // released.
    	Thread releaseReservation = new Thread()
        {
            // Shutdown hook body: if the JVM exits while collection is running, the array
            // reservation is still released.
            public void run()
            {
            	releaseSupportDataReservation();  
            }
        };
        // The hook is registered before any reservation request and removed in the finally block,
        // so it exists only while this run is active.
        Runtime.getRuntime().addShutdownHook(releaseReservation);
        try
        {
        	// Retry path. Each pass makes a full attempt. If the lock was not obtained and neither
        	// cancel nor force is set, waitForReservation blocks, and its result decides whether
        	// to try again. Because && short-circuits, maxWaitTimeOk changes only when
        	// waitForReservation actually runs, so it stays true when the loop ends because of the
        	// lock, a cancel or force.
        	if(m_RetryReservation)
        	{
        		boolean maxWaitTimeOk = true;
        		do
        		{
        			if(!m_Cancelled)
        			{
        				gatherSupportDataWithReservation();
        			}
        		}while(!m_GotReserveLock && !m_Cancelled && !m_ForceCollection && (maxWaitTimeOk = waitForReservation()));
        		
        		// False only when the wait limit ended the loop. The user then sees the
        		// reservation failure message at 0 percent, and the parent receives code 3.
        		if(!maxWaitTimeOk)
                {
        			updateProgress(PERCENT_WHEN_STARTED, Resource.getString("ERROR_RESERVATION_FAILURE_MESSAGE") + NEWLINE);
        			Trace.println(79, Level.INFO, "Tried to obtain Reservation for Support Bundle collection till MAX WAIT TIME but couldn't get the Reservation. Support Bundle Collection Failed.");
                	m_Parent.handleError(RETURN_CODE_FAILED_TOGET_RESERVATION);
                }
        		// Returning here still runs the finally block below, which releases the
        		// reservation and removes the hook.
        		return;
        	}
        	// Single-attempt path: when the reservation is refused and force is off,
        	// gatherSupportDataWithReservation gathers nothing and returns.
        	gatherSupportDataWithReservation();
        } 
        catch(ManagementOperationFailedException me)
        {
        	Trace.println(79, Level.INFO, "SupportDataCollection Failed : "+me.toString());
        }
        finally
        {
        	// release the Reservation before killing the thread in case of exception
        	releaseSupportDataReservation();
        	Trace.println(66, Level.INFO, "Removing shutdown hook for current support data collection.");
        	// The finally block releases the reservation on every exit, including a normal run
        	// that already released it after the item loop. The hook is removed only after that
        	// release, so it never outlives the collection that registered it.
        	Runtime.getRuntime().removeShutdownHook(releaseReservation);
        }
    }
    
    /*
     * This method gather the DataCollection with reservation lock
     */
    public void gatherSupportDataWithReservation() throws ManagementOperationFailedException
    {
    	// Both tray checks are made once, before the loop. They decide whether the tray log item
    	// is gathered and whether the enclosure state capture is skipped.
    	boolean isWembley = SamUtilities.isWembleySASTrayPresent(m_SAInfo.getTrayInfos());
    	boolean isTrayMercury = SamUtilities.isMercuryTrayPresent(m_SAInfo.getTrayInfos());
    	updateProgress(PERCENT_WHEN_STARTED, Resource.getString("REQUEST_RESERVATION") + NEWLINE);
    	// Try to get the support data reservation on the array
        try
        {
        	// reserve() either grants the lock (true), refuses it (false) or throws. A throw is
        	// reported to the parent as code 3 and rethrown, so run's catch block logs it and any
        	// retry loop ends.
        	m_GotReserveLock = m_SupportDataReserve.reserve();
        }
        catch(ManagementOperationFailedException me)
        {
    		Trace.println(79,Level.INFO, "ReserveSupportData Failed : "+ me.toString());
    		m_Parent.handleError(RETURN_CODE_FAILED_TOGET_RESERVATION);
    		throw me;
	    }
        // Nothing is gathered when the lock was refused and force is off. The method then returns,
        // so the retry loop in run can wait and try again.
        if(m_GotReserveLock || m_ForceCollection)
        {
        	if(m_GotReserveLock)
        	{
        		updateProgress(PERCENT_WHEN_STARTED, Resource.getString("RESERVATION_GRANTED") + NEWLINE + NEWLINE);
        	}
        	else
        	{
        		Trace.println(66, Level.INFO, "Couldn't get the Reservation." +
        			"The Support Data collection is forced.");
        	}
        	Trace.println(66, Level.INFO, "Start GatherSupportData thread::run()");
        
	        try
	        {
	            // The bundle file is opened before the temporary directory is made, so an
	            // unwritable destination is caught first. Either failure reports code 1, releases
	            // a granted lock and ends this attempt without gathering.
	            m_FileOut = new FileOutputStream(m_File);
	    
	            // createTempFile is used only to obtain a unique name next to the bundle; the
	            // empty file it creates is deleted and a directory of the same name is made in its
	            // place. If the bundle has no parent directory, getParentFile returns null and
	            // createTempFile uses the default temporary directory.
	            m_TempPath = File.createTempFile(
	                Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
	            if (m_TempPath.exists())
	            {
	                m_TempPath.delete();
	            }
	            m_TempPath.mkdir();
	            // Canonical form, so that later new File(m_Path, name) lookups in gathering,
	            // zipping and cleanup all resolve to the same place.
	            m_Path = m_TempPath.getCanonicalPath();
	        } catch (IOException ioe)
	        {
	            Trace.println(79, Level.SEVERE,
	                "Exit GatherSupportData, open file error");
	            updateProgress(PERCENT_WHEN_DONE,
	                Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
	            m_Parent.handleError(RETURN_CODE_FILE_OPEN_ERROR);
	            // Release the reservation on the Array. 
	            if(m_GotReserveLock)
	            {
	            	releaseSupportDataReservation();
	            }
	            return;
	        }
	        
	        m_PercentCompleted = PERCENT_WHEN_STARTED;
	        // Items run in index order, and a cancel is checked before each one. A skipped item
	        // neither advances the progress percent nor creates a file, so it is simply absent
	        // from the zip.
	        for (int i = 0; i < ITEM_TITLES.length && !m_Cancelled; i++)
	        {
	            // Only gather read link status data when the matching drive interface is present
	            if (((ITEM_TITLES[i].equals(Resource.getString("TITLE_READ_LINK_STATUS")))
	                && !containsDriveIOInterface(2))
	                || ((ITEM_TITLES[i].equals(Resource.getString("TITLE_SAS_PHY_LOGS")))
	                        && !containsDriveIOInterface(4))
        	        // Only collect iSCSI data for iSCSI arrays
                    || ((ITEM_TITLES[i].equals(Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS")))
                            && !containsHostIOInterface(5))
                    // Only gather iSCSI statistics for iSCSI arrays
                    || ((ITEM_TITLES[i].equals(Resource.getString("TITLE_ISCSI_STATISTICS")))
                            && !containsHostIOInterface(5))
                    // Only gather "Tray Log" data when a Mercury tray is present
                    || (ITEM_TITLES[i].equals(Resource.getString("TITLE_TRAY_LOG")) && 
                            !isTrayMercury)
                    // Only gather IB statistics for IB arrays
                    || (ITEM_TITLES[i].equals(Resource.getString("TITLE_IB_STATISTICS")) && 
                    		!(containsHostIOInterface(6) || containsDriveIOInterface(6)))
                    || (ITEM_TITLES[i].equals(Resource.getString("TITLE_SOC_STATISTICS"))
                    		&& !isSOCDataCollectionSupported()))
	            {
	                // Skip rules by title. Read link status needs drive interface type 2 and SAS
	                // PHY logs need drive type 4, both on the first controller. Both iSCSI items
	                // need host type 5. The tray log needs a Mercury tray. IB statistics needs
	                // type 6 on either the host or the drive side. SOC statistics needs a
	                // supported board or ESM. Skipped items are not reported as failures.
	                continue;
	            }
	            // Enclosure state capture is skipped when a Mercury tray is present without a
	            // Wembley tray. It is gathered when both are present or when there is no Mercury
	            // tray.
	            if ( (ITEM_TITLES[i].equals(Resource.getString("TITLE_ENCLOSURE_STATE_CAPTURE")))
	            	 && isTrayMercury 
	            	 && !isWembley )
	            {
	                Trace.println(66, Level.INFO, "Skip {0}", new Object[] { ITEM_TITLES[i] });
	                continue; 
	            }
	
	            //Only gather DPL Core Dump Data when it is supported and enabled
	            if(ITEM_TITLES[i].equals(Resource.getString("TITLE_DPL_CORE_DUMP_INFO")) && !isDPLCoreDumpSupported())
	            {
	            	continue;
	            }
	
	            // Failures inside an item are caught by gatherOneItem, so one failing item does
	            // not stop the loop.
	            gatherOneItem(i);
	        }
	        // Released before zipping because no further array calls follow the loop; zipping and
	        // cleanup only touch local files.
	        releaseSupportDataReservation();
	        // Zipping also runs after a cancel, so the bundle holds whatever items finished.
	        createZipFile();
	        
	        // An empty m_UnableToGather means every attempted item succeeded; otherwise the final
	        // message lists the failed titles, one per line.
	        if (m_UnableToGather.equals(""))
	        {
	            updateProgress(PERCENT_WHEN_DONE, NEWLINE);
	        }
	        else
	        {
	            updateProgress(PERCENT_WHEN_DONE,
	                NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
	        }
	        // Temporary files are deleted only after the zip has been written from them.
	        cleanup();
	        Trace.println(66, Level.INFO, "Finished GatherSupportData thread::run()");
        }//reservation end
	}

    /**
     * Reached after the item loop, from run's finally block and from the shutdown hook, so it can
     * run more than once per collection. Only a release() call that returns true produces the
     * progress message. A failure is logged and not rethrown, so it cannot replace the caller's
     * own outcome.
     */
    public void releaseSupportDataReservation()
    {

        try
        {
        	// release the reservation on Array
            if(m_SupportDataReserve.release())
            {
            	updateProgress(PERCENT_WHEN_ZIP_STARTS, 
        			NEWLINE + Resource.getString("RELEASED_RESERVATION") + NEWLINE + NEWLINE);
            }
        }
        catch(ManagementOperationFailedException mof)
        {
        	Trace.println(79, Level.INFO, "Unable to Release the SupportData Reservation" + mof.toString());
        }
    }
    
	/**
	 * Reports the wait at 0 percent, then blocks in the reservation object. True means try again;
	 * false means the maximum wait elapsed. setCancelled notifies this same object's monitor.
	 */
	public boolean waitForReservation()
    {
		updateProgress(PERCENT_WHEN_STARTED, Resource.getString("RESERVATION_RESTRICTED") + NEWLINE);
    	return m_SupportDataReserve.waitForReservation();
    }

    /**
     * Reports the item as starting at the current percent, advances the percent, runs the matching
     * gather method, then reports completed or failed at the advanced percent. For item 0 this
     * gives 'gathering' at 0, then 'completed' at 3, the int of 3.571.
     */
    private void gatherOneItem(int thisItem)
    {
        String title = ITEM_TITLES[thisItem];
        String filename = ITEM_FILENAMES[thisItem];
        String msg = title + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        // Default target inside the temporary directory; only the enclosure state capture case
        // writes elsewhere.
        File file = new File(m_Path, filename);

        // Starts true, so an index with no matching case, which goes to the default branch, is
        // still reported as completed.
        boolean gathered = true;

        Trace.println(66, Level.INFO, msg);
        updateProgress((int) m_PercentCompleted, msg+ NEWLINE);
        m_PercentCompleted += PERCENT_DELTA;

        try
        {
	        // The switch is on the raw index, so the constants must keep matching the array
	        // positions.
	        switch (thisItem)
	       {
	           case STATE_CAPTURE:
	               gathered = gatherStateCaptureData(file);
	               break;
	  
	           case STORAGE_ARRAY_PROFILE:
	               gathered = gatherStorageArrayProfile(file);
	               break;
	               
	           case MAJOR_EVENT_LOG:
	               gathered = gatherMajorEventLog(file);
	               break;
	               
	           case READ_LINK_STATUS:
	               gathered = gatherReadLinkStatusData(file);
	               break;
	               
	           case NVSRAM:
	               gathered = gatherNVSRAMdata(file, null);
	               break;
	               
	           case RECOVERY_GURU:
	               gathered = gatherRecoveryGuruProcedures(file);
	               break;
	              
	           case PERFORMANCE_STATISTICS:
	               gathered = gatherPerformanceStatistics(file);
	               break;
	               
	           case PERSISTENT_REGISTRATIONS:
	               gathered = gatherPersistentRegistrations(file);
	               break;
	               
	           case OBJECT_BUNDLE:
	               gathered = gatherObjectBundle(file);
	               break;
	               
	           case RECOVERY_PROFILE:
	               gathered = gatherRecoveryProfile(file);
	               break;
	               
	           case BAD_BLOCKS:
	               gathered = gatherBadBlockData(file);
	               break;
	               
	           case SAVE_CONFIGURATION:
	               gathered = gatherSaveConfiguration(file);
	               break;
	               
	           case SOC_STATISTICS:
	               gathered = gatherSocErrorStatisticsData(file);
	               break;
	               
	           case FEATURE_BUNDLE:
	               gathered = gatherFeatureBundleData(file);
	               break;
	               
	           case SAS_PHY_ERROR_LOGS:
	               gathered=gatherSasPhyErrorLogs(file);
	               break;
	               
	           case TRAY_LOG:
	               gathered = gatherTrayLogData(file);
	               break;  
	               
	           case ISCSI_SESSIONS_CONNECTIONS:
	               gathered = gatherIscsiSessionsConnectionsData(file);
	               break;                 
	           case ISCSI_STATISTICS:
	               gathered = gatherIscsiStatistics(file);
	               break;
	           case CONNECTIONS:
	               gathered = gatherConnections(file);
	               break;
	               
	           case ENCLOSURE_STATE_CAPTURE:
	           {
	               File enclosureStateCaptureFile;
	               // When the persistent monitor property is set, the capture file goes two
	               // directory levels above the temporary directory. Its name joins the item file
	               // name, the auto-support prefix, the array world wide name in hex and the
	               // extension. Because it lies outside the temporary directory, createZipFile
	               // does not zip it and cleanup does not delete it.
	               if (System.getProperty("zaltevo.isPersistentMonitor") != null)
	               {
	                   enclosureStateCaptureFile =
	                       new File(new File(m_Path).getParentFile().getParentFile(),
	                           filename + "_" + Resource.getString("AUTO_SUPPORT_FILE_PREFIX") + "." +
	                           Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName()) + "." +
	                           Resource.getString("AUTO_SUPPORT_FILE_EXTENSION"));
	               } // if the persistent monitor is running
	               else
	               {
	                   // Interactive case: the file sits beside the bundle and is named item file
	                   // name + '_' + bundle name. If the bundle path has no parent, parentFile
	                   // stays null and the file resolves against the current working directory.
	                   File parentFile = null;
	                   if (m_File.getParentFile() != null)
	                   {
	                       parentFile = new File(m_Path).getParentFile();
	                   } // the file parent is not null
	                   enclosureStateCaptureFile = new File(parentFile, filename + "_" + m_File.getName());
	               } // else the persistent monitor is not running
	               gathered = gatherEnclosureStateCapture(enclosureStateCaptureFile);
	           } // ENCLOSURE_STATE_CAPTURE
	               break;
	           case IB_STATISTICS:
	        	   gathered = gatherIbStatistics(file);
	              break;
	           case FIRMWARE_INVENTORY:
	               gathered = gatherFirmwareInventory(file);
	               break;
	           case DQ_TRACE:
	               gathered = gatherDQTraces(file);
	               break;
	               
	           case DRIVE_COMMAND_AGING:
	               gathered = gatherDriveCommandAgingTimeout(file);
	               break;
	               
	           case DPL_CORE_DUMP_INFO:
	        	   gathered = gatherDPLCoreDumpInfo(file);
	        	   break;
	        	   
	           case IO_PATH_STATISTICS:
	        	   gathered = gatherIOPathStatistics(file);
	        	   break;
	        	   
	           case FAILED_REPOSITORY_ANALYSIS:
	        	   gathered = gatherFailedrepositoryAnalysis(file);
	        	   break;
	               
	           // this should never happen
	           default:
	               Trace.println(79, Level.SEVERE,
	                   "Gather One Item switch on invalid item: " + thisItem);
	               break;
	        }
        }
        catch(Exception ex)
        {
            Trace.println(79,
                "Gather One Item failed on item: " + thisItem + ", " +
                ex.getClass() + ": " + ex.getMessage());
            // Any exception that escapes a gather method counts as a failure of this item only,
            // including runtime exceptions from array calls made outside the method's own try
            // blocks.
            gathered = false;
        }
        
        String userMsg;
        if (gathered)
        {
            userMsg =
                title + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else
        {
            userMsg = title + Resource.getString("TITLE_SEPARATOR") + FAILED;
            // Failed titles accumulate here for the summary printed after zipping.
            m_UnableToGather += (title + NEWLINE);
        }
        Trace.println(66, Level.INFO,
            "Data collection for " + filename + (gathered ? " succeeded" : " failed"));
        // Reported at the percent already advanced above, so each item moves the bar one step.
        updateProgress((int) m_PercentCompleted, userMsg+ NEWLINE);

    }
    
    /*
     * Creates a zipped output of all of the text files we've gathered.
     */
    private void createZipFile()
    {
        ZipOutputStream zos = null; // zip output stream
        ZipEntry entry = null; // zip output entry 
        FileInputStream fileIn = null;
        byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE]; 
        // The zip stream wraps the bundle stream opened before gathering. Closing the zip stream
        // later also closes m_FileOut.
        ZipOutputStream zop = new ZipOutputStream(m_FileOut);
        int count = 0;
        
        zos = zop;
        updateProgress(PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES +
            Resource.getString("TITLE_SEPARATOR") + EXECUTING+NEWLINE);

        // Walks every known item name rather than only the gathered items, adding each file that
        // exists, is a regular file and is readable. Files from skipped items, and the enclosure
        // state capture file written outside the directory, are not found and so are not added.
        for (int i = 0; i < ITEM_FILENAMES.length; i++)
        {
            File file = new File(m_Path, ITEM_FILENAMES[i]);
            if (file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                    fileIn = new FileInputStream(file);
                    // Entries use the bare file name, so the zip has no folders. Size and time are
                    // taken from the file on disk before copying.
                    entry = new ZipEntry(ITEM_FILENAMES[i]);
                    entry.setSize(file.length());
                    entry.setTime(file.lastModified());
                    zos.putNextEntry(entry);
                    // read returns -1 at end of file, which ends the copy; each other read writes
                    // exactly count bytes.
                    while ((count = fileIn.read(buffer)) > -1)
                    {
                        zos.write(buffer, 0, count);
                    }
                    zos.closeEntry();
                    fileIn.close();
                }
                catch (IOException ioe)
                {
                    // An I/O failure on one file is logged, and the loop moves on to the next
                    // file, so the bundle can lack that entry.
                    Trace.println(79, Level.SEVERE, 
                        "Gather Support Data can not zip: " + ITEM_FILENAMES[i]);
                }
            }
        }
        if (zos != null)
        {
            try
            {
                // Closing writes the zip's central directory. If it fails, both the CLI code 2 and
                // a failed progress line are reported.
                zos.close();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, 
                        COMPRESSING_FILES + Resource.getString("TITLE_SEPARATOR") +
                        COMPLETED+NEWLINE);
            }
            catch (IOException e)
            {
                // SCU support data CLI utility will display error
                m_Parent.handleError(RETURN_CODE_ZIP_FILE_ERROR);
                // GUI support data progress window will display error
                updateProgress(PERCENT_WHEN_ZIP_ENDS, 
                        COMPRESSING_FILES + Resource.getString("TITLE_SEPARATOR") +
                        FAILED + NEWLINE);
                Trace.println(79, Level.SEVERE, 
                    "Gather Support Data can not close zip file");
                Trace.printStackTrace(79, Level.SEVERE, e);
            }
        }
    } // createZipFile

    
    /**
     * Update progress.
     * @param percent
     * @param info comes in running on its own line
     */
    private void updateProgress(int percent, String info)
    {
        // Progress is dropped without error when no parent was supplied.
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent, info);
        }
    } // updateProgress()
    

    /**
     * Handle file open error.
     */
    private void handleFileOpenError()
    {
        if (m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    } // handleFileOpenError()
    
    
    /*
     * Saves a String off to the specified file.
     *
     *  @param  gatheredData The String to write out to the file
     *  @param  file  The File that is the destination for the String
     *  @return True if the String was successfully saved, the file was found 
     *          and the file was successfully closed  
     */
    private boolean saveGatheredDataStringIntoFile(String gatheredData, File file)
    {
        FileOutputStream out = null;
        OutputStreamWriter writer = null;
        String filename = file.getName();
        
        // Any previous content is removed first, so this method replaces a file and never appends.
        // The gather methods use it to overwrite a partly written file with their error text.
        if(file.exists())
        {
            file.delete();
        }
        try
        {
            out = new FileOutputStream(file);
            // Written as UTF-8 regardless of the platform default. A write failure returns false
            // at once; the data counts as saved only after the writer closes without error,
            // because closing flushes the buffered text.
            writer = new OutputStreamWriter(out, "UTF8");
            writer.write(gatheredData);
        }
        catch(IOException ioe)
        {
            Trace.println(79, Level.SEVERE, 
              "Failed to write " + filename);
            Trace.printStackTrace(79, Level.SEVERE, ioe);
            return false;
        }
        try
        {
            writer.close();
        }
        catch(IOException ioe)
        {
            Trace.println(79, Level.SEVERE, 
                "Failed to close " + filename);
            Trace.printStackTrace(79, Level.SEVERE, ioe);
            return false;
        }
        return true;
    }
    
    /**Determine if the interface type specified is in the specified collection*/
    private boolean checkForInterface(IOInterfaceTypeData[] interfaces, int interfaceType)
    {
        IOInterfaceTypeData[] ifLst = interfaces;
        int ioInterfaceType;
        // Linear scan that returns true on the first interface whose type value equals the
        // requested one; an empty array yields false.
        for(IOInterfaceTypeData l : ifLst)
        {
        	ioInterfaceType = l.getInterfaceType().getValue();
        	if(ioInterfaceType == interfaceType)
            {
        		return true;
            }
        }
        return false;
    }
    
    private boolean containsDriveIOInterface(int interfaceType)
    {
    	// Checks only the interfaces of controller index 0, so the array info must report at least
    	// one controller.
    	return checkForInterface(m_SAInfo.getControllerInfos()[0].getDriveInterfaces(), interfaceType);
    }
    
    private boolean containsHostIOInterface(int interfaceType)
    {
    	// Host-side counterpart, likewise limited to controller index 0.
    	return checkForInterface(m_SAInfo.getControllerInfos()[0].getHostInterfaces(), interfaceType);
    }
    
    
    /*
     *  Write the storage array profile to the file.
     *  @param file
     */
    private boolean gatherStorageArrayProfile(File file)
    {
        Profile profile = null;
        String profileString = "";
        boolean retcode = false;
        try
        {
            // Locking BaseResource to English makes the profile text English whatever the user's
            // locale. The finally block releases the lock on every path, including the early error
            // return.
            BaseResource.lockForLocale(Locale.ENGLISH);
            profile = new Profile(m_Facade);
            profileString = profile.getProfileString();
            retcode = saveGatheredDataStringIntoFile(profileString, file);

        } catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Storage array profile, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            // On failure the file is overwritten with the error text, so the bundle still has an
            // entry that explains the gap.
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        // Reflects the file write, so a profile that was built but could not be saved still
        // returns false.
        return retcode;
    }
    
    /*
     *  Write the Major Event Log to the file.
     *  @param file
     */
    private boolean gatherMajorEventLog(File file)
    {
        String filename = file.getName();
        FileOutputStream out = null;
        OutputStreamWriter writer = null;
        PrintWriter pw = null;
        EventCache eventCache = null;
        if(file.exists())
        {
            file.delete();
        }
        try
        {
            out = new FileOutputStream(file.getCanonicalPath());
            writer = new OutputStreamWriter(out, "UTF8");
            // Autoflush PrintWriter over a buffered UTF-8 writer; EventDecoder prints each log
            // entry into it.
            pw = new PrintWriter(new BufferedWriter(writer), true);

            BaseResource.lockForLocale(Locale.ENGLISH);
            eventCache = new EventCache(m_Facade);
            // update() loads the log from the array; it runs under the English lock so the decoded
            // event text is English.
            eventCache.update();

            // Sequence numbers are tracked while the entries print. Both bounds start at the first
            // entry, so a single else-if is enough: for sequences 105, 101 and 110, min ends at
            // 101 and max at 110.
            if(eventCache.size() > 0)
            {
                long minSeqVal = ((MelEntry) eventCache.elementAt(0)).getSequenceNumber();
                long maxSeqVal = minSeqVal;                
                for(int i = 0; i < eventCache.size(); i++)
                {
                	EventDecoder.print((MelEntry) eventCache.elementAt(i), pw);
                	long seqVal = ((MelEntry) eventCache.elementAt(i)).getSequenceNumber();
                	if(seqVal < minSeqVal)
                	{
                		minSeqVal = seqVal;
                	}
                	else if(seqVal > maxSeqVal)
                	{
                		maxSeqVal = seqVal;
                	}              		                	 
                }
                // Only a GatherSupportDataForService parent receives the sequence range. An empty
                // log leaves the range unset and writes a one-line note instead.
                if(m_Parent instanceof GatherSupportDataForService)
                {
                	((GatherSupportDataForService)m_Parent).setMaxSequenceNumber(maxSeqVal);
                	((GatherSupportDataForService)m_Parent).setMinSequenceNumber(minSeqVal);
                }                	
            }
            else
            {
                pw.println("No Major event log entries");
            }
           
        }
        catch (ManagementOperationFailedException mgmtExc)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: Major event log, " + mgmtExc.toString());
            Trace.printStackTrace(79, Level.SEVERE, mgmtExc);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + mgmtExc.toString(),
                    file);
            return false;
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: Major event log, " + ioe.toString());
            Trace.printStackTrace(79, Level.SEVERE, ioe);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + ioe.toString(),
                    file);
            return false;
        } 
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: Major event log, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        } 
        finally
        {
            BaseResource.unlock();
        }
        // Closing flushes the buffered writer; the log counts as gathered only after the close
        // succeeds.
        try
        {
            writer.close();
            return true;
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE, 
                    "Error occurred while trying to close file " + filename + ", " + ioe.toString());
            saveGatheredDataStringIntoFile("Error occurred while processing this file, " + ioe.toString(), file);
            return false;
        }
    }

    
    /*
     * Writes the current read link status data and, if present, the RLS
     * data persisted by the monitor to the file
     * 
     * @param file
     */
    private boolean gatherReadLinkStatusData(File file)
    {
        PrintStream myPS = null;
        // The monitor's file name is keyed by this array's world wide name, so only this array's
        // RLS history is appended.
        String myMonitorRlsFilename = "RLS." + m_WorldWideName + ".csv";
        String filePath = "";
        boolean dataGathered;

        // first write out the current snapshot (in memory) of rls.
        dataGathered = gatherCurrentReadLinkStatusDataFromMemory(file);

        // Append the monitor's rls csv file, if one exists.
        filePath = System.getProperty("zaltevo.datadir");
        // The monitor directory is <zaltevo.datadir>/monitor. If the datadir property is unset,
        // filePath is null and concat throws, which gatherOneItem records as a failure of this
        // item.
        filePath = filePath.concat(System.getProperty("file.separator"));
        filePath = filePath.concat("monitor");

        // check to see if monitor subdir exists within the data dir
        File myMonitorRlsDir = new File(filePath);
        // A missing directory or file is normal; the result is then whatever the in-memory
        // snapshot step returned.
        if (myMonitorRlsDir != null && myMonitorRlsDir.exists()
                && myMonitorRlsDir.isDirectory() == true)
        {
            // see if rlsfile exists
            File myMonitorRlsFileToGather =
                new File(myMonitorRlsDir, myMonitorRlsFilename);
            if (myMonitorRlsFileToGather != null
                    && myMonitorRlsFileToGather.exists()
                    && myMonitorRlsFileToGather.isFile()
                    && myMonitorRlsFileToGather.canRead())
            {
                // get a print stream that appends to the file
                try
                {
                    // Opened in append mode, so the monitor data lands after the CSV report just
                    // written.
                    myPS = new PrintStream(new FileOutputStream(file.getCanonicalPath(), true));
                }
                catch (FileNotFoundException fe)
                {
                    Trace.println(79, Level.SEVERE,
                        "File Not found - failed to create output stream " + file.getName());
                    return dataGathered;
                }
                catch (IOException e)
                {
                    Trace.println(79, Level.SEVERE,
                        "IO Exception - failed to open file " + file.getName());
                    return dataGathered;
                }

                // Makes readFileIntoString treat its argument as a file path, not as a guru
                // resource key.
                m_IsThisGuruFile = false;

                String fileStr =
                    readFileIntoString(myMonitorRlsFileToGather.getAbsolutePath(),
                        m_IsThisGuruFile);
                myPS.println("RLS data from " + myMonitorRlsFilename + NEWLINE);
                myPS.println(fileStr + NEWLINE);

                myPS.close();
                // Returns true once the monitor file is appended, even when the in-memory snapshot
                // step returned false.
                return true;
            } // valid monitor rls csv file found
        } // monitor rls folder and files exist
        return dataGathered;
    }

    private boolean gatherCurrentReadLinkStatusDataFromMemory(File file)
    {
        String filename = file.getName();
        RLSResults rls = null;
        if(file.exists())
        {
            file.delete();
        }

        // The diagnostic fetch happens before the English lock is taken. On failure the exception
        // text becomes the file content.
        try
        {
            rls = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch(ManagementOperationFailedException mfe )
        {
            Trace.println(79, Level.SEVERE, 
                "Management Operation Exception, failed to write " + filename );
            saveGatheredDataStringIntoFile(mfe.toString(), file);
            return false;
        }
        
        try
        {
            // RLSReport writes CSV into the file through a CSVWriter; any failure replaces the
            // file with the exception text.
            BaseResource.lockForLocale(Locale.ENGLISH);
            new RLSReport(rls, m_Facade).createReport(new CSVWriter(file));
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,
                "IO Exception, failed to close " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE,
                "Error ocur while gathering RLSReport:  " + e.getClass() + ": " + e.getMessage());
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();   
        }
        return true;
    }

    /**
     *  Write the Save Configuration to the file.
     *  @param file
     */
    private boolean gatherSaveConfiguration(File file)
    {
        FileWriter fw = null;
        String filename = file.getName();

        try
        {
            // SaveConfig writes the array configuration into fw, and the four true flags are
            // passed straight to replicate.
            BaseResource.lockForLocale(Locale.ENGLISH);
            fw = new FileWriter(file);
            SaveConfig saveConfig = new SaveConfig(m_Facade, fw);
            saveConfig.replicate(true, true, true, true);
            // Flush and close sit inside the try, so a write error surfaces as an IOException and
            // the item is marked failed.
            fw.flush();
            fw.close();
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,
                "IO Exception, failed to open or close " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), file);
            return false;
        }
        catch (SaveConfigException sce)
        {
            Trace.println(79, Level.SEVERE,
                "SaveConfigException, failed to write " + filename);
            saveGatheredDataStringIntoFile(sce.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Save Configuration: " + e.getClass() + "  " + filename);
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file" + "-" + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }
    
    
    /**
    * The SOC Statistics Report.  If the storage array has no SOC chips,
    * a note saying so is written instead.
    */     
    private boolean gatherSocErrorStatisticsData(File file)
    {
        SocData[] socStatisticsData = null; 
        String filename = file.getName();
        String tempDiagnostics = "";
        
        try
        {
            if(file.exists())
            {
                file.delete();
            }
            socStatisticsData = m_Facade.getSOCDiagnostics();
            // An empty result is not an error: a note is written and the item is reported as
            // completed.
            if(socStatisticsData.length == 0)
            {
                tempDiagnostics = "No SOC data available. The report is empty";
                saveGatheredDataStringIntoFile(tempDiagnostics, file);
                Trace.println(66, Level.WARNING, 
                  "No SOC data available, no exception thrown");
                return true;
            }
            else
            {
                new SOCReport(socStatisticsData, m_Facade).createReport(
                        new CSVWriter(file));
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // JAL return code 15 also counts as success: a note with the code and error string is
            // written, and control falls through to return true. Any other code writes the error
            // details and returns false.
            if(e.getJALReturnCode().getValue() == 15)
            {                
                Trace.println(79, Level.SEVERE,
                    "Management operation exception, retcode_not_implemented, no soc chips" 
                    + e.getJALReturnCode().getValue() + e.getErrorString());
                tempDiagnostics = "No SOC data available, no SOC chips found, return code: " 
                + e.getJALReturnCode().getValue() + "," + e.getErrorString();
                saveGatheredDataStringIntoFile(tempDiagnostics, file);
            }
            else
            {
                Trace.println(79, Level.SEVERE,
                    "Management operation exception, retcode_not_initialized, no soc data" 
                    + e.getJALReturnCode().getValue() + e.getErrorString());
                tempDiagnostics = "Error returned trying to collect SOC data, return code: " 
                 + e.getJALReturnCode().getValue() + "," + e.getErrorString();
                saveGatheredDataStringIntoFile(tempDiagnostics, file);
                return false;
            }
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,
                "IO Exception, failed to close " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), file);
            return false;
        }
        return true;
    }

    /**
     * SAS PHY Error Counters
     *
     * @param  file  The temporary output file
     * @return True if the report was successfully gathered
     */
  private boolean gatherSasPhyErrorLogs(File file)
    {
        SasStatistics sasErrorStatistics = null;
        String filename = file.getName();

        try
        {
            if(file.exists())
            {
                file.delete();
            }
            // The statistics are fetched before the English lock is taken; the finally block
            // unlocks on every path.
            sasErrorStatistics = m_Facade.getSasErrorStatistics();
           
            BaseResource.lockForLocale(Locale.ENGLISH);
            new SASReport(sasErrorStatistics, m_Facade).createReport(
                new CSVWriter(file));
        }
        catch (ManagementOperationFailedException mfe)
        {
            Trace.println(79, Level.SEVERE, 
              "Management Operation Exception, failed to write " + filename);
            saveGatheredDataStringIntoFile(mfe.toString(), file);
            return false;
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,
                "IO Exception writing SAS PHY error logs " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: SAS PHY ERROR LOGS " + e.getClass() + "  " + filename);
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file -" + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }
    
        
    /**
     * Public, so a caller can dump the NVSRAM of a single controller; passing null, as
     * gatherOneItem does, dumps every controller. The file starts with the NVSRAM version and the
     * host type table, followed by one section per selected controller.
     */
    public boolean gatherNVSRAMdata(File file, ControllerInfo controller)
    {
        // gather date and version info at top
        String filename = file.getName();
        // The Profile is built outside the try, so an exception from its constructor propagates to
        // the caller rather than being written to the file.
        Profile profile = new Profile(m_Facade);
        String firmwareVersion = m_SAInfo.getNvsramVersionString();
        NVSRAMRegion region = null;
        PrintStream myPS = null;
        NVSRAMRegion[] regionData = null;

        int regionId;
        byte[] regionByteData;

        // get a print stream
        try
        {
            // Opening the file is the only failure that writes nothing; later errors are printed
            // into the stream itself.
            myPS = new PrintStream(new FileOutputStream(file));
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            myPS.println(Resource.getString("NVSRAM_VERSION") + " = " + firmwareVersion + NEWLINE);
            myPS.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
            myPS.println(profile.getNVSRAMHostTypeTable());
    
            ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
            ControllerInfo tempControllerInfo = null;
            String slot = "";
    
            for (int i = 0; i < controllerInfos.length; i++)
            {
                tempControllerInfo = controllerInfos[i];
    
                // equals against each entry selects the requested controller; with null, every
                // controller passes.
                if (controller == null || controller.equals(controllerInfos[i]))
                {
                    slot = tempControllerInfo.getControllerSlotName();
        
                    myPS.println(
                        m_SAInfo.getUserAssignedLabel() + BLANK3 + Resource.getString("SLOT") + BLANK1 + slot + NEWLINE);
        
                    try
                    {
                        // A failure for one controller writes a not-available line for its slot,
                        // and the loop moves on to the next controller.
                        regionData = m_Facade.getControllerNVSRAM(controllerInfos[i], -1);
                        for (int j = 0; j < regionData.length; j++)
                        {
                            region = regionData[j];
                            if (region != null)
                            {
                                regionId = region.getRegionId().getValue();
                                regionByteData = region.getRegionData();
                
                                // Each region line shows the position j in the returned array and
                                // the numeric region id with its label from regionTypeString,
                                // followed by a hex dump of the region bytes. Null regions are
                                // skipped but still use up an index, so the numbering can have
                                // gaps.
                                myPS.println(
                                    BLANK3
                                        + Resource.getString("NVSRAM_REGION")
                                        + BLANK1
                                        + j
                                        + BLANK3
                                        + Resource.getString("REGION_ID")
                                        + " = ("
                                        + regionId
                                        + ") "
                                        + regionTypeString(regionId)
                                        + NEWLINE);
                
                                myPS.println(Convert.toHexDumpFormat(regionByteData) + NEWLINE);
                            }
                        }
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        myPS.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + " " + slot);
                    }
                    myPS.println(NEWLINE);
                }
            } 
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE,
               "Unable to collect the following support data:NVSRAM DATA, " + e.getClass() + "   " + filename);
            Trace.printStackTrace(79, Level.SEVERE, e);
            myPS.println(
                    "Error occurred while trying to collect data for this file -" + e.toString());
            return false;
        }
        finally
        {
            BaseResource.unlock();
            // Unlock and close sit in finally, so the stream is closed both on success and on the
            // error return.
            myPS.close();
        }
        return true;
    }

    /**
     * Maps region id values to labels; for example, 238 yields 'User Config Data'. Any id not
     * listed keeps the default text instead of failing.
     */
    private String regionTypeString(int value)
    {
        String regionTypeString = "Unknown region id constant";
        switch (value)
        {
            case 241 :
                regionTypeString = "Ext User Config Data";
                break;
            case 226 :
                regionTypeString = "Non-User Config Data";
                break;
            case 242 :
                regionTypeString = "Host Type Dependent Data";
                break;
            case 236 :
                regionTypeString = "Host Managed Data";
                break;
            case 238 :
                regionTypeString = "User Config Data";
                break;
            case 240 :
                regionTypeString = "BootP Data";
                break;
            case 237 :
                regionTypeString = "Host Interface data";
                break;
            case 232 :
                regionTypeString = "Subsystem id";
                break;
            case 233 :
                regionTypeString = "Subsystem Fault Data";
                break;
            case 234:
                regionTypeString = "Drive Fault Data";
                break;
        } // switch
        return regionTypeString;
    }

    /**
     *  Write the Recovery Guru procedures for the current failures to the file as HTML.
     *  @param file
     */
    private boolean gatherRecoveryGuruProcedures(File file)
    {
        String filename = file.getName();
        PrintWriter writer = null;
        OutputStreamWriter osw = null;
        FailureTypeEntry[] recFailureTypes = null;
        FileOutputStream inFile = null;
        RecoveryFailureType recFailureType = null;
        String startHtml =
            "<HTML>";
        String endHtml =
            "</HTML>";
        String startBody =
            "<BODY>";
        String endBody =
            "</BODY>";
        String breaker = "<hr>";
        String linkBreaker = "<br>";
        String anchor = "<a name=\"top\"> </a>";
        String fontRed = "<font color=\"red\" size=\"5\">";
        String backToTop = "<a href=\"#top\"> Back to top </a>";
        String endFont = "</font>";
        String recoveryFailureTypeCode = "";
        FailureTypeEntry failure = null;
        TextDocumentWrapper textDocWrapper = null;
        StyledDetailedInfo detailedInfo = null;
        String titleAndFailureTypeName = "";

        try
        {
            // UTF-8 autoflush writer. A failure to open it returns false without writing anything.
            inFile = new FileOutputStream(file);
            osw = new OutputStreamWriter(inFile, "UTF8");
            writer = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, "IO Exception - failed to open file " + filename);
            return false;
        }

        // Get the current recovery failure data.
        try
        {
            // If the failure list cannot be fetched, the file is rewritten with the exception
            // text.
            recFailureTypes = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, Level.SEVERE, "Management Operation Exception, failed to get recovery failure list");
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }

        // With no failures, the file holds one plain-text line and no HTML markup, and the item
        // counts as completed.
        if (recFailureTypes.length == 0)
        {
            writer.println("No failure entries found, no recovery procedures identified.");
            writer.close();
            return true;
        }

        // Fill in decoding info and write it to the file
        try
        {
            // From here on, the finally block appends the closing BODY and HTML tags and closes
            // the writer even after an exception, so the page is still closed off.
            BaseResource.lockForLocale(Locale.ENGLISH);
            writer.println(startHtml);
            writer.println(startBody);
            // Create link to top of page
            writer.println(anchor);
            int failureEntryCount = 0;

            // Process each failure entry.
            for (int i = 0; i < recFailureTypes.length; i++)
            {
                textDocWrapper = new TextDocumentWrapper();
                failure = recFailureTypes[i];
                recFailureType = failure.getRecFailureType();
                // Entries are numbered from 1 in the headings and in the matching 'End of Failure
                // Entry' line.
                failureEntryCount = i + 1;

                // Get the failure type English string so we know what guru file to display.
                titleAndFailureTypeName = RecoveryUtil.failureTypeToString(failure, m_Facade.getStorageArrayInfo());
                // The failure-type string is used in the heading and, with an _HTML suffix, as the
                // resource key for the matching guru page.
                recoveryFailureTypeCode = "Recovery Failure Type Code: " + recFailureType.getValue();

                // Write some formatted info about each failure entry.
                writer.println(breaker);
                writer.println(
                    fontRed
                        + "Failure Entry "
                        + failureEntryCount
                        + ": "
                        + titleAndFailureTypeName
                        + "-"
                        + recoveryFailureTypeCode
                        + endFont
                        + linkBreaker);
                writer.println(breaker);

                detailedInfo = new StyledDetailedInfo(textDocWrapper);
                // When this construct is called it should always return a valid object.
                if (detailedInfo != null)
                {
                    detailedInfo.buildInfoWithDocumentWrapper(failure, m_Facade);
                    writer.println(detailedInfo.getTextDocumentWrapper().getContents());
                }
                // The key resolves through the recovery guru resource bundle to a classpath path.
                // getResource returns null when no such page is packaged, and a note naming the
                // path is written instead.
                String guruResourceString = titleAndFailureTypeName + "_HTML";
                String path = zaltevo.v1084api04.sam.recoveryguru.Resource.getString(guruResourceString);
                
                Trace.println(66, Level.INFO, "recguru urlString is: " + path);
                // look up the guru file among the recovery guru resources
                URL guruUrl= zaltevo.v1084api04.sam.recoveryguru.Resource.class.getResource(path);
                Trace.println(66, Level.INFO, "recguru url is: " + guruUrl);
                if (guruUrl != null)
                {
                    String gurufile = guruUrl.getFile();
                    Trace.println(66, Level.INFO, "recguru htmlFile is: " + gurufile);
                    if (gurufile != null)
                    {
                        // Switched to resource mode only for this read and switched back right
                        // after, so other callers of readFileIntoString keep the file-path mode.
                        m_IsThisGuruFile = true;
                        writer.println(extractHtmlBody(guruResourceString));
                        m_IsThisGuruFile = false;
                        writer.println(linkBreaker);
                        writer.println("End of Failure Entry " + failureEntryCount + ": " + backToTop);
                        writer.println(linkBreaker);
                    } 
                    else
                    {
                        // shouldn't get here but the compiler doesn't know.
                        Trace.println(66, Level.WARNING, "recoveryguru htmlfile is null");
                    }
                } 
                else 
                {
                   Trace.println(66, Level.WARNING, "recoveryguru url is null");
                   writer.println("RecoveryGuru url cannot be found: " + path);
                }
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: Recoveryguru Procedure: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, Level.SEVERE, e);
            writer.println(
                    "Error occurred while trying to collect data for this file - " + e.toString() + "  " + filename);
            return false;
        }
        finally
        {
            writer.println(endBody);
            writer.println(endHtml);
            BaseResource.unlock();
            writer.close();
        }
        return true;        
    }
    
    /**
     * Returns the inner HTML of the page body, or the whole page when the body tags cannot be
     * found. Example: for '<html><body bgcolor=x>Hi</body></html>', '<BODY' is at 6 and its '>' at
     * 21, so the start becomes 22; '</BODY>' is at 24, which gives 'Hi'.
     */
    private String extractHtmlBody(String htmlFileName)
    {
        int bodyStartIndex =  0;
        int bodyEndIndex = 0;
        String htmlOnlyFileStr = readFileIntoString(htmlFileName, m_IsThisGuruFile);
        String htmlOnlyFileStrUpperCase = htmlOnlyFileStr.toUpperCase();
        String substring = "";
        // Tags are searched in the upper-cased copy, so matching ignores case, but the substring
        // is cut from the original to keep its case.
        bodyStartIndex = htmlOnlyFileStrUpperCase.indexOf("<BODY");
        // find the end bracket of the body opening tag
        if(bodyStartIndex > 0)
        {
            // Moves the start past the end of the opening tag, which drops its attributes. A body
            // tag at index 0 fails the > 0 test, so the whole content is returned; a missing '>'
            // gives -1 + 1 = 0, with the same effect.
            bodyStartIndex = htmlOnlyFileStr.indexOf(">", bodyStartIndex);
            bodyStartIndex += 1; 
        }

        bodyEndIndex = htmlOnlyFileStrUpperCase.indexOf("</BODY>");
        // Sanity check
        if(bodyStartIndex > 0 && bodyEndIndex > 0 && bodyEndIndex > bodyStartIndex)
        {
            // Cut at the end first and then at the start, so the start index still refers to
            // positions in the original string.
            substring = htmlOnlyFileStr.substring(0, bodyEndIndex);
            substring = substring.substring(bodyStartIndex);
            return substring;
        }
        // no usable body tags, return the whole content
        return htmlOnlyFileStr;
    }

    /**
     * Reads a whole text into a String, 1024 bytes at a time. In guru mode, filename is a resource
     * key looked up through the recovery guru bundle and read from the classpath. Otherwise it is
     * a file path, and a missing or unreadable file yields an empty string. An IOException yields
     * a 'Can not read file' message instead of the content.
     */
    private String readFileIntoString(String filename, boolean readGuruFile)
    {
    	File file = null;
    	InputStream in = null;
        byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE]; 
        int count = 0;
        String regString = "";
        String charsRead = "";
        String htmlFileName = "";
        String cannonHTMLFileStr = "";
        if(readGuruFile)
        {
        	try
        	{
                // getResourceAsStream returns null when the path is not on the classpath; the guru
                // caller reaches here only after getResource has found the same path.
                htmlFileName = zaltevo.v1084api04.sam.recoveryguru.Resource.getString(filename);
                in = zaltevo.v1084api04.sam.recoveryguru.Resource.class.getResourceAsStream(htmlFileName);
                Trace.println(66, Level.INFO, 
                        "readFileIntoString. Found guru htmlFileName: " + htmlFileName);
                // Each read converts the buffer to a String and keeps its first count characters;
                // a 1500-byte resource arrives as reads of 1024 and 476.
                while ((count = in.read(buffer)) > -1)
                { 
                    regString = new String(buffer);
                    charsRead = regString.substring(0, count);
                    cannonHTMLFileStr = cannonHTMLFileStr + charsRead;
                }
                in.close();
        	}
            catch(IOException ioe)
            {
                Trace.println(79, Level.SEVERE, 
                    "IO Exception: " + ioe.toString());
                cannonHTMLFileStr = "Can not read file " + filename;
            }

        }
        else
        {
        	file = new File(filename);
        	if (file != null && file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                	in = new FileInputStream(file);
                    while ((count = in.read(buffer)) > -1)
                    { 
                        regString = new String(buffer);
                        charsRead = regString.substring(0, count);
                        cannonHTMLFileStr = cannonHTMLFileStr + charsRead;
                    }
                    ((FileInputStream) in).close();
                }
                catch(IOException ioe)
                {
                    Trace.println(79, Level.SEVERE, 
                        "IO Exception: " + ioe.toString());
                    cannonHTMLFileStr = "Can not read file " + filename;
                }
            }
        }
        return cannonHTMLFileStr;
    }

    /**
     * Gather the performance statistics
     * 
     */
    private boolean gatherPerformanceStatistics(File file)
    {
        String filename = file.getName();

        PrintWriter writer = null;
        OutputStreamWriter osw = null;
        String slot = "";
        VolumePerformance[] volumePerformances = null;

        // buildFullArray runs before the try, so an exception from it escapes to gatherOneItem and
        // marks the item failed without error text in the file.
        ControllerSpecifier[] controllerSpecs = ControllerSpecifier.buildFullArray(m_Facade);
        ControllerSpecifier controllerSpec = null;

        int returnCode = 0;

        FileOutputStream inFile = null;
        try
        {
            inFile = new FileOutputStream(file);
            osw = new OutputStreamWriter(inFile, "UTF8");
            writer = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, "IO Exception - failed to open file " + filename);
            return false;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            for (int i = 0; i < controllerSpecs.length; i++)
            {
                controllerSpec = controllerSpecs[i];
                // Skip the controller if we cannot gather data
                returnCode = controllerSpec.initializeStartingValues(m_Facade);
                // A non-zero code from initializeStartingValues writes the slot and the code and
                // skips that controller; the other controllers are still gathered.
                if (returnCode != 0)
                {
                    slot = controllerSpecs[i].getControllerInfo().getControllerSlotName();
                    writer.println("Unable to gather data for controller in slot " + slot);
                    writer.println("Return code = " + returnCode);
                    writer.println();
                }
                else
                {
                    writer.println(
                        m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString("SLOT") + " " + controllerSpec.getControllerInfo().getControllerSlotName());
                    volumePerformances = controllerSpec.getVolumePerformances();
                    if (volumePerformances != null)
                    {
                        // For each controller with data, gatherSupportBundleData is called once
                        // with a null array and index 0, then once per volume index. A null volume
                        // list writes a 'No Performance data' line instead.
                        controllerSpec.gatherSupportBundleData(null, 0, writer);
                        for (int j = 0; j < volumePerformances.length; j++)
                        {
                            controllerSpec.gatherSupportBundleData(volumePerformances, j, writer);
                        }
                    }
                    else
                    {
                        writer.println("No Performance data to gather");
                    }
                }
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: Performance Statistics: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, Level.SEVERE, e);
            writer.println(
                    "Error occurred while trying to collect data for this file - " + e.toString() + "  " + filename);
            return false;
        }
        finally
        {
            BaseResource.unlock();
            writer.close();
        }
        return true;
    }

    /**
     * Gets the persistent registration data for the storage array.
     *
     */
    private boolean gatherPersistentRegistrations(File file)
    {
        String filename = file.getName();
        PrintWriter writer = null;
        OutputStreamWriter osw = null;
        FileOutputStream fileOut = null;
        PersistentReservationsDecoder decoder = null;
        PRegistration[] registrations = null;
        PRegistration thisRegistration = null;
        PRegistrant[] registrants = null;
        Object[] volumeInfo = null;
        Object[] rowData = null;
        String volumeHeaderPrefix = "";
        String registrationPrefix = "";
        String failureMessage = "";
        
        try
        {
            fileOut = new FileOutputStream(file);
            osw = new OutputStreamWriter(fileOut, "UTF8");
            writer = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, "IO Exception - failed to open file " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        
        
        try
        {
            // On a fetch failure the message is written into the already opened file and the item
            // fails.
            registrations = m_Facade.getPRegistrations().getPersistentRegistration();
        }
        catch (ManagementOperationFailedException e)
        {
            
            failureMessage = "Failed to get persistent registrations, " + e.toString();
            writer.println(failureMessage);
            writer.close();
            Trace.println(79, Level.SEVERE, failureMessage);
            return false;
        }
        
        // No registrations is a success with a one-line file; the header and timestamp are written
        // only when there is something to list.
        if (registrations.length == 0)
        {
            writer.println("No persistent registrations found.");
            writer.close();
            return true;
        }
        
        writer.println(
            "Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
        writer.println();
        writer.println("Data captured on: " + new UtilDate().toString());
        writer.println();
        
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            decoder = new PersistentReservationsDecoder();
            // Iterate over reservations to get registrants
            for (int i = 0; i < registrations.length; i++)
            {
                // decodeVolumeEntry produces the per-volume columns that are also passed into each
                // registrant row, so it runs before the registrants are decoded.
                volumeInfo = decoder.decodeVolumeEntry(registrations[i], m_SAInfo);
                
                thisRegistration = registrations[i];
                volumeHeaderPrefix = "";
                // Layout: the first volume column starts at the margin and the rest are indented
                // two spaces; registrant fields are indented four spaces, with a blank line after
                // each registrant.
                for (int x = 0; x < decoder.getVolumeColumnCount(); x++)
                {
                    writer.println(
                        volumeHeaderPrefix
                            + decoder.getVolumeColumnName(x)
                            + " = "
                            + volumeInfo[x]);
                    volumeHeaderPrefix = "  ";
                }
                
                registrants = thisRegistration.getRegistrantList().getRegistrant();
                registrationPrefix = "    ";
                for (int y = 0; y < registrants.length; y++)
                {
                    rowData = decoder.decodeRegistrationEntry(registrants[y], volumeInfo);
                   
                    for (int z = 0; z < decoder.getRegistrationColumnCount(); z++)
                    {
                        writer.println(
                            registrationPrefix
                                + decoder.getRegistrationColumnName(z)
                                + " = "
                                + rowData[z]);
                    }
                    
                    writer.println();
                }
   
            }
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Persistent Reservations :" + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, Level.SEVERE, e);
            writer.println(
                    "Error occurred while trying to collect data for this file - " + e.toString() + "  " + filename);
            return false;
        }
        finally
        {
            BaseResource.unlock();
            writer.close();
        }
        return true;
    }
    
    /**
     * Save the object bundle to the file
     */
    private boolean gatherObjectBundle(File file)
    {
        String filename = file.getName();
        ObjectOutputStream out = null;

        try
        {
            // Java serialization of the whole facade bundle. The bundle and everything it
            // references must be Serializable, because a NotSerializableException is an
            // IOException and makes this item fail with the exception text in the file.
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(m_Facade.getBundle());
            out.close();
            return true;
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, 
                    "IO Exception - failed to create file " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
    }
    
    /**
     * Copy the recovery profile history file to the file
     */   
    private boolean gatherRecoveryProfile(File file)
    {
        String filename = file.getName();

        PrintWriter writer = null;
        OutputStreamWriter streamWriter = null;
        FileReader fileReader = null;
        BufferedReader buf = null;
        FileOutputStream inFile = null;

        String line = null;

        RecoveryProfileCsv recoveryProfileCsv = null;
        String recoveryProfileFileName = null;
        File recoveryProfileFile = null;

        boolean gatherdStatus = false;

        RecoveryProfileMgr recoveryProfileMgr = null;
        try
        {
            inFile = new FileOutputStream(file);
            // Uses the platform default encoding, unlike the UTF-8 writers in most other items.
            streamWriter = new OutputStreamWriter(inFile);
            writer = new PrintWriter(new BufferedWriter(streamWriter), true);
        }
        catch (IOException e)
        {
            String msg = "IO Exception - failed to create print stream, " + e.toString();
            Trace.println(79, Level.SEVERE, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }

        // Each missing link in the chain manager, CSV, file name writes an explanatory line and
        // leaves gatherdStatus false, so the file states why nothing was copied.
        recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
        if (recoveryProfileMgr != null)
        {
            recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
        }
        else
        {
            writer.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
        }
        
        if (recoveryProfileCsv != null)
        {
            recoveryProfileFileName = recoveryProfileCsv.getFileName();
        }
        else
        {
            writer.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
        }
        
        if (recoveryProfileFileName != null)
        {
            recoveryProfileFile = new File(recoveryProfileFileName);
            if (recoveryProfileFile.exists() && recoveryProfileFile.isFile() && recoveryProfileFile.canRead())
            {
                try // get data
                {
                    writer.println("Recovery Profile data from " + recoveryProfileFileName);
                    fileReader = new FileReader(recoveryProfileFile);
                    buf = new BufferedReader(fileReader);
                    // Copies line by line; readLine strips the line terminators, and println adds
                    // the platform separator back.
                    while ((line = buf.readLine()) != null)
                    {
                        writer.println(line);
                    }
                    buf.close();
                    gatherdStatus = true;
                }
                catch (IOException e)
                {
                    String msg = 
                    		"IO Exception - failed to create file " + filename + ", " + e.toString();
                    Trace.println(79, Level.SEVERE, msg);
                    saveGatheredDataStringIntoFile(msg, file);
                    return false;
                }
            }
        }

        // Returns true only when the history file was actually copied.
        if (!gatherdStatus)
        {
            writer.println("Unable to gather Recovery Profile history data");
        }
        writer.close();
        return gatherdStatus;
    }
    
    /**
     Produces a Unreadable Sectors Database
     */  
    private boolean gatherBadBlockData(File file)
    {
        UnreadableSectorsData unreadableSectorsData = null;
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // UnreadableSectorsData writes the file itself; any exception replaces the content
            // with the error text.
            unreadableSectorsData = new UnreadableSectorsData(m_Facade);
            unreadableSectorsData.saveUnreadableSectorsData(file);
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Unreadable sectors database, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }
    
         
    /**
     * gather the controller state capture information to a file
     *  
     */    
    //creates a state capture object called myCapture and simply calls its run method
    private boolean gatherStateCaptureData(File file)
    {
        StateCapture myCapture = null;
        FileWriter fw = null;
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fw = new FileWriter(file);

            // run() is called directly, so the capture executes on this thread and finishes before
            // the item is reported.
            myCapture = new StateCapture(null, m_Facade, fw);
            myCapture.run();
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Controller state capture, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }
    
    /**
     * Gather the feature bundle information into a file
     * @param file The file in which the feature bundle information is placed
     * @return True if the gathering was successful, false otherwise
     */
    private boolean gatherFeatureBundleData(File file)
    {
        // The output is one summary table, with two columns at widths 100/100, holding the array
        // name, the controller time and single-row features. It is followed by a separate indented
        // sub-table for each feature that has several properties. Features are looked up by
        // numeric view id, and each block is written only when its view is non-null.
        String[] elements = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
        // Add the header text for the features list and the time-stamp
        String[] generalFeatureData = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
        String[] blankRow = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
        // blankRow separates entries in the summary table.
        Arrays.fill(blankRow, "");
        String filename = file.getName();
        TextTablePrinter tablePrinter = null;
        FeatureView mirrorFeature = null;
        FeatureView dvePartitionsFeature = null;
        FeatureView volumesPerPartitionFeature = null;
        FeatureView recommendedFeature = null;
        FeatureView backgroundScanFeature = null;
        PrintStream myPS = null;
        FeatureView snapshot0Feature = null;
        FeatureView snapshot1Feature = null;
        FeatureView dataFeature = null;
        FeatureView snapshotGroupFeature = null;
        FeatureView snapshotFeature = null;
        FeatureView volumeCopyFeature = null;
        FeatureView remoteMirrorFeature = null;
        FeatureView lunLevelMigrationFeature = null;
        FeatureView thinProvisionFeature = null;
        FeatureView asyncMirrorFeature = null;
        FeatureView ssdCacheFeature = null;

        Date theTime = null;
        long arrayTimestamp = 0;
        ControllerTime timeVal = null;
        // Enter the controller dates and times.
        ControllerInfo[] controllerInfoArr = m_SAInfo.getControllerInfos();
        try
        {
            myPS = new PrintStream(new FileOutputStream(file));
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // Initialize the table printer
            tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            int[] columnWidths =
            { 100, 100 };
            tablePrinter.setMaxColWidths(columnWidths);
            // print the table in this format
            // Feature Bundle for Array
            // Array name, and date featureName value

            generalFeatureData[0] = Resource.getString("FEATURE_BUNDLE_FOR_ARRAY");
            // The time the GUI collected the current controller time.
            try
            {
                // A failure to read controller time is only traced; timeVal stays null and the
                // date falls back to 'not available'.
                timeVal = m_Facade.getControllerTime();
            }
            catch (Exception e)
            {
                Trace.println(79, Level.SEVERE, "Time Not Available");
            }

            // Each controller whose status value is neither 2 nor 3 overwrites arrayTimestamp, so
            // the last such controller wins; slot 1 takes the A time and any other slot the B
            // time. With no qualifying controller, or no time, arrayTimestamp stays 0.
            for (int scanControllers = 0; scanControllers < controllerInfoArr.length; scanControllers++)
            {
                if (timeVal != null
                        && (controllerInfoArr[scanControllers].getStatus().getValue() != 2)
                        && (controllerInfoArr[scanControllers].getStatus().getValue() != 3))
                {
                    if (controllerInfoArr[scanControllers].getLocationInfo().getSlot() == 1)
                    {
                        arrayTimestamp = timeVal.getControllerATime();
                    }
                    else
                    {
                        arrayTimestamp = timeVal.getControllerBTime();
                    }
                }
            }
            // 0 doubles as 'no time', so a controller time of exactly 0 also shows as not
            // available.
            if (arrayTimestamp == 0)
            {
                generalFeatureData[1] = Resource.getString("NOT_AVAILABLE");
            }
            else
            {
                // The controller time is in seconds and Date takes milliseconds, so 1,000,000,000
                // becomes 1,000,000,000,000.
                theTime = new Date(arrayTimestamp * 1000);
                generalFeatureData[1] = theTime.toString();
            }
            // The array label and the time string are merged into a single cell through the
            // ARRAY_NAME_AND_DATE pattern.
            generalFeatureData[1] = 
                MessageFormat.format(Resource.getString("ARRAY_NAME_AND_DATE"), m_SAInfo.getUserAssignedLabel(), generalFeatureData[1]);
            tablePrinter.addRowData(generalFeatureData);
            tablePrinter.addRowData(blankRow);
            // Each feature row has the name in column 0 and the value in column 1.
            
            //1.Add the snapshot Feature
            snapshot0Feature = m_SAInfo.getFeatureView(2);
            // Views 2, 1 and 7 show their shipped limit; views 9, 10 and 11 show their supported
            // values joined with '; '; view 12 shows Enabled or Disabled. Every row except the
            // last is followed by a blank row.
            if (null != snapshot0Feature)
            {
                //The data name is always in column 0
                elements[0] = snapshot0Feature.getDescription() + COLON;                           
                elements[1] = Integer.toString(snapshot0Feature.getShippedLimit());
                //The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }
            
            //2.Add the snapshotView Feature
            snapshot1Feature = m_SAInfo.getFeatureView(1);
            if (null != snapshot1Feature)
            {                                                           
            	elements[0] = snapshot1Feature.getDescription() + COLON;                           
                elements[1] = Integer.toString(snapshot1Feature.getShippedLimit());           
                //The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }

            //3.Add the driveBackgroundMedia Scan Feature   
            backgroundScanFeature = m_SAInfo.getFeatureView(9);
            if (null != backgroundScanFeature)
            {
                //The data name is always in column 0
                elements[0] = backgroundScanFeature.getDescription() + COLON;                   
                elements[1] = backgroundScanFeature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                //The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }
            
            //4.Add the partition Feature
            dvePartitionsFeature = m_SAInfo.getFeatureView(10);
            if (null != dvePartitionsFeature)
            {
                //The data name is always in column 0
                elements[0] = dvePartitionsFeature.getDescription() + COLON;                             
                elements[1] = dvePartitionsFeature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                // The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }
            
            //5.Add the storage partition Feature
            volumesPerPartitionFeature =
                m_SAInfo.getFeatureView(11);
            if (null != volumesPerPartitionFeature)
            {
                //The data name is always in column 0
                elements[0] = volumesPerPartitionFeature.getDescription() + COLON;                    
                elements[1] = volumesPerPartitionFeature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);                
                //The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }
            
            //6.Add the enable mirror Feature
            mirrorFeature = m_SAInfo.getFeatureView(7);
            if (null != mirrorFeature)
            {
            	//The data name is always in column 0
            	elements[0] = mirrorFeature.getDescription() + COLON;
                elements[1] = Integer.toString(mirrorFeature.getShippedLimit());
                //The value is always in column 1
                tablePrinter.addRowData(elements);
                tablePrinter.addRowData(blankRow);
            }
            
            //7.Add the vec Feature
            recommendedFeature = m_SAInfo.getFeatureView(12);
            if (null != recommendedFeature)
            {
                //The data name is always in column 0
                elements[0] = recommendedFeature.getDescription() + COLON;               
                elements[1] = ENABLED;
                if (!recommendedFeature.isEnabled())
                {
                    elements[1] = DISABLED;
                }               
                //The value is always in column 1
                tablePrinter.addRowData(elements);
            }
            
            //Print the table
            myPS.println(tablePrinter.getTableData());
            
            //8.Add the feature with a default and an upgrade limit
            dataFeature = m_SAInfo.getFeatureView(3);
            // Sub-table for view 3 with default state, default limit and key state. The upgrade
            // limit row appears only when the key is enabled and the key limit is not -1.
            if (null != dataFeature)
            {
                myPS.println(dataFeature.getDescription());
                //Create the table printer and define the column separators
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                // Each sub-table gets a new printer with FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS and a
                // three-space indent, so those settings are repeated for every feature.
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                //Set the indentation for printing only this table
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(dataFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the default limit row
                elements[0] = Resource.getString("DEFAULT_LIMIT");
                elements[1] = Integer.toString(dataFeature.getShippedLimit());
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(dataFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
              
                //Add the upgrade limit row when a key limit is set
                if (dataFeature.isKeyEnabled() && dataFeature.getKeyLimit() != -1)
                {
                    elements[0] = Resource.getString("UPGRADE_LIMIT");
                    elements[1] = Integer.toString(dataFeature.getKeyLimit());
                    tablePrinter.addRowData(elements);
                }
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //9.Add the snapshot feature with consistency groups
            snapshotGroupFeature = m_SAInfo.getFeatureView(51);
            if (null != snapshotGroupFeature)
            {
                myPS.println(snapshotGroupFeature.getDescription());
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(snapshotGroupFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(snapshotGroupFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total snapshots row
                elements[0] = Resource.getString("TOTAL_SNAPSHOTS");
                elements[1] = Integer.toString(snapshotGroupFeature.getCurrentLimit());
                tablePrinter.addRowData(elements);
                
                //Add the total consistency groups row
                elements[0] = Resource.getString("TOTAL_CONSISTENCY_GROUPS");
                // The consistency group count comes from view 56's shipped limit, not from view
                // 51.
                elements[1] = Integer.toString(m_SAInfo.getFeatureView(56).getShippedLimit());
                tablePrinter.addRowData(elements);
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //10.Add the snapshot feature
            snapshotFeature = m_SAInfo.getFeatureView(4);
            if (null != snapshotFeature)
            {
                myPS.println(snapshotFeature.getDescription());
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(snapshotFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(snapshotFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total snapshots row
                elements[0] = Resource.getString("TOTAL_SNAPSHOTS");
                // The total snapshots value comes from view 13's current limit.
                elements[1] = Integer.toString(m_SAInfo.getFeatureView(13).getCurrentLimit());
                tablePrinter.addRowData(elements);
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //11.Add the volume copy feature
            volumeCopyFeature = m_SAInfo.getFeatureView(5);
            if (null != volumeCopyFeature)
            {
                myPS.println(volumeCopyFeature.getDescription()); 
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                // Set the indentation for printing only this table
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(volumeCopyFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(volumeCopyFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total copy operations row
                elements[0] = Resource.getString("TOTAL_COPIES");
                // The total copies value comes from view 14's shipped limit.
                elements[1] = Integer.toString(m_SAInfo.getFeatureView(14).getShippedLimit());            
                tablePrinter.addRowData(elements);                
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //12.Add the mirror feature
            remoteMirrorFeature = m_SAInfo.getFeatureView(6);
            if (null != remoteMirrorFeature)
            {
                myPS.println(remoteMirrorFeature.getDescription());
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(remoteMirrorFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(remoteMirrorFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total mirrors row
                elements[0] = Resource.getString("TOTAL_MIRRORS");
                elements[1] = Integer.toString(remoteMirrorFeature.getCurrentLimit());
                tablePrinter.addRowData(elements);
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //13.Add the feature that only shows its enabled states
            lunLevelMigrationFeature = m_SAInfo.getFeatureView(8);
            if (null != lunLevelMigrationFeature)
            {                               
                // View 8 gets only the two enabled-state rows and no limit row.
                myPS.println(lunLevelMigrationFeature.getDescription());               
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(lunLevelMigrationFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(lunLevelMigrationFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
              
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }
            
            //14.Add the thinProvisionFeature
            thinProvisionFeature = m_SAInfo.getFeatureView(58);
            if (null != thinProvisionFeature)
            {                            
                myPS.println(thinProvisionFeature.getDescription());                
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(thinProvisionFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(thinProvisionFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total thin volumes row
                elements[0] = Resource.getString("TOTAL_THIN_VOLUMES");
                elements[1] = Integer.toString(thinProvisionFeature.getCurrentLimit());            
                tablePrinter.addRowData(elements);
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }

            //15.Add the asynchronous mirroring feature
            asyncMirrorFeature = m_SAInfo.getFeatureView(50);
            if (null != asyncMirrorFeature)
            {                               
                myPS.println(asyncMirrorFeature.getDescription());               
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(asyncMirrorFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(asyncMirrorFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the total async mirrors row
                elements[0] = Resource.getString("TOTAL_ASYNC_MIRRORS");
                elements[1] = Integer.toString(asyncMirrorFeature.getCurrentLimit());            
                tablePrinter.addRowData(elements);
                
                //Print the table
                myPS.println(tablePrinter.getTableData());            
            }
         
            //16.Add the ssd cache feature
            ssdCacheFeature = m_SAInfo.getFeatureView(47);
            if (null != ssdCacheFeature)
            {                                              
                myPS.println(ssdCacheFeature.getDescription());
                tablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                tablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                //Set the indentation for printing only this table
                tablePrinter.setIndentation(3);
                
                //Add the shipped enabled row
                elements[0] = Resource.getString("ENABLED_BY_DEFAULT");
                elements[1] = translateBooleanToYesOrNoString(ssdCacheFeature.isShippedEnabled());                
                tablePrinter.addRowData(elements);
                
                //Add the key enabled row
                elements[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                elements[1] = translateBooleanToYesOrNoString(ssdCacheFeature.isKeyEnabled());                
                tablePrinter.addRowData(elements);
              
                //Add the total ssd cache row
                elements[0] = Resource.getString("TOTAL_SSD_CACHE_ALLOWED");
                elements[1] = Integer.toString(ssdCacheFeature.getCurrentLimit());            
                tablePrinter.addRowData(elements);                
                
                //Print the table
                myPS.println(tablePrinter.getTableData());
            }  
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Feature Bundle :" + e.getClass() + "  " + filename);
            Trace.printStackTrace(79, Level.SEVERE, e);
            myPS.println(
                    "Error occurred while trying to collect data for this file -" + e.toString());
            return false;
        }
        finally
        {
            BaseResource.unlock();
            myPS.close();
        }
        return true;
    }
    
    /**
       Print Iscsi sessions, connections, and endpoint data
     */
    private boolean gatherIscsiSessionsConnectionsData(File file)
    {
        // populate() fetches the session data before the English lock; saveToFile then renders it
        // under the lock.
        IscsiSessionsDataModel model = new IscsiSessionsDataModel(m_Facade);
        IscsiSessionDetails details = new IscsiSessionDetails(model);
        try
        {
            model.populate();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: iSCSI Sessions and Connections, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
   
        try
        {
            // A FileNotFoundException from saveToFile is reported separately from other
            // exceptions, but both replace the file with error text.
            BaseResource.lockForLocale(Locale.ENGLISH);
            // Dump the file
            details.saveToFile(file);
        }
        catch(FileNotFoundException e1)
        {
            String msg = "IO Exception - failed to create print stream, " + e1.toString();
            Trace.println(79, Level.SEVERE, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: iSCSI Sessions and Connections, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
    Write out the iSCSI statistics to the file.
     */
    private boolean gatherIscsiStatistics(File file)
    {
        GatherIscsiStatistics gatherIscsiStatistics = new GatherIscsiStatistics(m_Facade);
        try
        {
            // The statistics are collected first, outside the lock, and written to the canonical
            // path afterwards. A collection failure writes the error text and skips the write.
            gatherIscsiStatistics.gatherIscsiStatistics();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: iSCSI Statistics, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherIscsiStatistics.storeStatistics(file.getCanonicalPath());
        }
        catch (IOException e)
        {
            String msg = "IO Exception - failed to create print stream, " + e.toString();
            Trace.println(79, Level.SEVERE, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: iSCSI Statistics, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
    Gather the data about connections.
     */
    private boolean gatherConnections(File file)
    {
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // Autoflush writer over FileWriter, so the platform encoding applies; the column
            // header line is printed before the table rows.
            PrintWriter pw = new PrintWriter(new FileWriter(file), true);
            TextTablePrinter connectionsTablePrinter =  JALUtil.getConnectionsTablePrinter(m_SAInfo);
            pw.println(connectionsTablePrinter.getColHeader());
            pw.println(connectionsTablePrinter.getTableData());
            pw.close();
        }
        catch (IOException e)
        {
            return true;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }
    
    /**
     * Translates a boolean value to YES or NO strings
     * @param boolValue The boolean value to translate
     * @return 'YES' or 'NO' depending on the boolean value
     */
    private String translateBooleanToYesOrNoString(boolean boolValue)
    {
        if(boolValue)
        {
            return Resource.getString("YES");
        }
        else
        {
            return Resource.getString("NO");
        }
    }
    
    private boolean gatherTrayLogData(File file)
    {
        EnvCardLog envCardLog = new EnvCardLog(m_Facade);
        EnvCardLogDataReturned envCardLogDataReturned = null;
        EsmInfo[] esms = m_Facade.getStorageArrayInfo().getEsmInfos();
        // Maps each ESM to its env card log data
        Hashtable esmData = new Hashtable();
        
        // Null ESM entries are skipped, and each remaining ESM is queried on its own, so one
        // failing enclosure does not stop the rest.
        for(int i=0; i < esms.length; i++)
        {
            // Skip empty entries
            if(esms[i]!=null)
            {
                try
                {
                    //Get the env cards for the esm object
                    envCardLogDataReturned = null;
                    // The variable is reset to null before each call, so an ESM whose query fails
                    // is not stored with the previous ESM's data.
                    envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esms[i]);
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.println(79, Level.SEVERE, 
                            "Unable to collect the following support data: Enclosure Event Log, " + e.toString());
                    Trace.printStackTrace(79, Level.SEVERE, e);
                    // A per-ESM failure writes the error text to the file and the loop continues
                    // with the next ESM.
                    saveGatheredDataStringIntoFile(
                            "Error occurred while trying to collect data for this file - " + e.toString(),
                            file);
                }
                              
               //Only store not null entries
               if (null != envCardLogDataReturned)
                {
                    EnvCardLogData tempEnvCardLog = envCardLogDataReturned.getEnvCardLog();
                    esmData.put(esms[i], tempEnvCardLog);
                }
            }         
        }
        
        // Save the log entries to the file
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // esmData maps each ESM to its log data, and saveLogData writes them all into the one
            // file.
            envCardLog.saveLogData(esmData, file);
        }
        catch (IOException e)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Enclosure Event Log, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
           return false;
        }
        catch(Exception npe)
        {
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Enclosure Event Log, " + npe.getClass());
            Trace.printStackTrace(79, Level.SEVERE, npe);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file -" + npe.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
       return true;
    } // gatherTrayLogData()
    
    private boolean gatherEnclosureStateCapture(File file)
    {
        EnclosureStateCapture myCapture = null;
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // Generate the enclosure state capture data
            myCapture = new EnclosureStateCapture(m_Facade);
            // The capture class writes the file itself; the path can lie outside the temporary
            // directory, as chosen in gatherOneItem.
            myCapture.gatherEnclosureStateCaptureData(file);
        }
        catch (Exception e)
        {
        	e.printStackTrace();
            Trace.println(79, Level.SEVERE, 
                    "Unable to collect the following support data: Enclosure state capture data, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    } // gatherEnclosureStateCapture
    
    private void cleanup()
    {
        File f = null;
        
        BaseResource.unlock();
        // close the file
        try
        {
            // Closes the bundle stream; after a successful zip it was already closed through the
            // zip stream. A close failure is reported at 100 percent.
            m_FileOut.close();
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }  
        // delete all the temp files
        for (int i = 0; i < ITEM_FILENAMES.length; i++)
        {
            // Deletes each known item name; files from skipped items do not exist. Files not named
            // in ITEM_FILENAMES would remain, and File.delete does not remove a directory that
            // still has contents.
            f = new File(m_Path, ITEM_FILENAMES[i]);
            f.delete();
        }
        if(m_TempPath != null)
        {
            m_TempPath.delete();
        }
        // Also removes any entry with the temporary directory's name in the current working
        // directory.
        if (new File (".", m_TempPath.getName()).exists())
        {
            f = new File(".", m_TempPath.getName());
            f.delete();
        }      
    }
    
    private boolean gatherIbStatistics(File file)
    {
    	Trace.println(66, Level.INFO, "Entering the gatherIbStatistics");
    	GatherIbStatistics gatherIbStatistics =new GatherIbStatistics(m_Facade);
    	try
        {
			// Collects first, then writes under the English lock; a collection failure writes the
			// error text and skips the write.
			gatherIbStatistics.collectIbStatistics();
		} catch (ManagementOperationFailedException e) 
		{
			Trace.println(79, Level.SEVERE, 
					"Unable to collect the following support data: IB Statistics, " + e.toString());
			Trace.printStackTrace(79, Level.SEVERE, e);
			saveGatheredDataStringIntoFile(
					"Error occurred while trying to collect data for this file - " + e.toString(),
					file);
			return false;
		}

		try
		{
		    BaseResource.lockForLocale(Locale.ENGLISH);
			gatherIbStatistics.storeStatistics(file.getCanonicalPath());
		}
		catch (IOException e)
		{
			Trace.println(79, Level.SEVERE, "IO Exception - failed to create print stream");
			// A write failure is reported through a progress message at 100 percent rather than as
			// file content.
			updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
			return false;
		}
		catch (Exception e)
		{
			Trace.println(79, Level.SEVERE, 
					"Unable to collect the following support data: IB Statistics, " + e.toString());
			Trace.printStackTrace(79, Level.SEVERE, e);
			saveGatheredDataStringIntoFile(
					"Error occurred while trying to collect data for this file - " + e.toString(),
					file);
			return false;
		}
		finally
		{
		    BaseResource.unlock();
		}
		Trace.println(66, Level.INFO, "Exit from gatherIbStatistics");
    	return true;
    }
    
    /**
     * Method determines if the SOC data can be collected from the storage array
     * @return 'true' if the SOC data can be collected, 'false' otherwise
     */
    private boolean isSOCDataCollectionSupported()
    {
    	String boardID;
        ControllerInfo[] controllerInfoArr = m_SAInfo.getControllerInfos();
        EsmInfo[] esmInfoArray = m_SAInfo.getEsmInfos();

        // Substring tests: any controller whose board ID contains one of the four board strings,
        // or else any ESM whose product ID contains one of the seven product strings, makes SOC
        // collection supported. The first match returns true.
        for (int scanControllers = 0; scanControllers < controllerInfoArr.length; scanControllers++)
        {
        	//For Winterpark, Matterhorn, and XBB the BoardID have 399, 498 and 6091 respectively for the storage array. 
        	boardID = controllerInfoArr[scanControllers].getBoardID();
            if ((boardID.indexOf(BOARD_ID_XBB) != -1)
                    || (boardID.indexOf(BOARD_ID_WINTERPARK) != -1) 
                    || (boardID.indexOf(BOARD_ID_XBB2) != -1)
                    || (boardID.indexOf(BOARD_ID_MATTERHORN) != -1))
            {
                return true;
            }
        }
        String productID;
        for (int i = 0; i < esmInfoArray.length; i++)
        {
        	productID = esmInfoArray[i].getProductID();
            if (productID.indexOf(ESM_2600_SBOD_PID_IBM) != -1
                    || productID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1
                    || productID.indexOf(ESM_2600_SBOD_PID_SUN) != -1
                    || productID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1
                    || productID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1
                    || productID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) != -1
                    || productID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM_ALT) != -1)
            {
                return true;
            }
        }
        //Without a supported controller board or ESM we do not collect SOC data
    	return false;
    }
    
    /**
     * Gather the firmware inventory to a file.
     * @param outputFile The file in which to write out the information
     * @return 'true' if the gathering of the data was a success false otherwise
     */
    private boolean gatherFirmwareInventory(File outputFile)
    {
        SAFirmwareInventoryService inventoryService = null;
        Trace.println(66, Level.INFO, "Entering the gatherFirmwareInventory");
        //Obtain the Firmware Inventory Data
        inventoryService = new SAFirmwareInventoryService(m_Facade);
        try
        {
        	BaseResource.lockForLocale(Locale.ENGLISH);
            // Returns the write result; an exception while building the inventory replaces the
            // file with the error text.
            return saveGatheredDataStringIntoFile(inventoryService.getFirmwareInventory(), outputFile);
        }
        catch(Exception e)
        {
        	Trace.println(79, Level.SEVERE, 
    			"Unable to collect the following support data: Firmware Inventory, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                "Error occurred while trying to collect data for this file - " + e.toString(),
                outputFile);
            return false;
        }
        finally
        {
        	// Don't forget to unlock 
        	BaseResource.unlock();
        }
    }    

    /**
     * Gather the SCU DQ traces
     * 
     */
    private boolean gatherDQTraces(File file)
    {
    	Trace.println(66, Level.INFO, "Entering the gatherDQTraces");
    	// Built with the output file and fixed options, and run() is called directly, so the
    	// traces are retrieved on this thread before the item is reported.
    	RetrieveTraceBuffers retrieveTraceBuffers = new RetrieveTraceBuffers(null, m_Facade, file, true, true, 0, false);
    	try
    	{
    		BaseResource.lockForLocale(Locale.ENGLISH);
    		retrieveTraceBuffers.run();
    	}
    	catch(Exception e)
    	{
    		Trace.println(79, Level.SEVERE, 
				"Unable to collect the following support data: DQ Traces, " + e.toString());
    		Trace.printStackTrace(79, Level.SEVERE, e);
    		saveGatheredDataStringIntoFile(
    			"Error occurred while trying to collect data for this file - " + e.toString(),
    			file);
    		return false;
    	}
    	finally
    	{
    		BaseResource.unlock();
    	}
    	Trace.println(66, Level.INFO, "Exiting the gatherDQTraces");
    	return true;
    }
        
    /**
     * Gathers the Disk Drive to Controller Drive Command Aging Timeout report and saves it to an output file
     * @param outputFile The file to where the report will be outputed
     */
    private boolean gatherDriveCommandAgingTimeout(File outputFile)
    {
        boolean writeWasSuccessful = false;

        Trace.println(66, Level.INFO, "Entering gatherDriveCommandAgingTimeout");
        
        // The report is built from the drive data and the Wembley-tray flag before locking; only
        // its text rendering and the file write happen under the English lock.
        DriveCommandAgingTimeoutReport report = new DriveCommandAgingTimeoutReport(m_SAInfo.getDriveInfos(), ProfileUtil.hasWembleyTrayInArray(m_SAInfo));        
        try
        {    
        	BaseResource.lockForLocale(Locale.ENGLISH);
            //Write the report to the file
            writeWasSuccessful = saveGatheredDataStringIntoFile(report.getTextReport(), outputFile);        	
        }
        catch (Exception e)
        {
            // On an exception the item fails without error text being written, so the file can be
            // absent from the zip.
            Trace.println(79, Level.SEVERE, "Failed to update drive command aging time out report " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);                           
        }
        finally
        {
        	BaseResource.unlock();
        }
        
        Trace.println(66, Level.INFO, "gatherDriveCommandAgingTimeout");
        return writeWasSuccessful;
    }
    
    /**
     * Determine whether or not the storage array supports DPL Core Dump collection
     * 
     * @return            True if core dump is supported by the product and if it is enabled
     *                    for the current array.
     */
    private boolean isDPLCoreDumpSupported()
    {
        boolean isDplCoreDumpSupported = false;
        
        // Both conditions must hold: product capability 61 must be supported, and the array's core
        // dump setting must be enabled.
        if(SamUtilities.isProductCapabilitySupported(61, m_Facade))
        {  
            if(m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpEnabled())
            {
                isDplCoreDumpSupported = true;
            }
        }
        return isDplCoreDumpSupported;
    }
    
    /**
     *  Get the DPL Core Dump Information and store it
     *  
     * @param outputFile  The filename to store the data to
     *  
     * @return the success of the core dump collection
     */
    private boolean gatherDPLCoreDumpInfo(File outputFile)
    {
        boolean success = false;
        
        Trace.println(66, Level.INFO, "Entering gatherDPLCoreDumpInfo");
        
        try
        {
            // readCoreDumpInfo must run before writeCoreDumpInfo, which writes what was read;
            // success is set only after both complete.
            GatherCoreDumpInfo gatherCoreDump = new GatherCoreDumpInfo(m_Facade);
            
            //read info
            gatherCoreDump.readCoreDumpInfo();
            //write info to file
            gatherCoreDump.writeCoreDumpInfo(outputFile.getCanonicalPath());
           
            success = true;
        }
        catch (Exception e)
        {
            Trace.println(79, Level.SEVERE, 
                "Unable to collect the following support data: DPL Core Dump Info, " + e.toString());
            Trace.printStackTrace(79, Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    outputFile);
        }
        
        Trace.println(66, Level.INFO, "gatherDPLCoreDumpInfo");
        
        return success;
    }
    
    /**
     * Collect I/O path statistics
     * @param file The file to write the data to
     */
    private boolean gatherIOPathStatistics(File file)
    {
    	boolean success = false;
        
        Trace.getComponent(66).println(Level.INFO, "Entering gatherIOPathStatistics", new Object[0]);
        //Get the I/O path statistics and write them to the file
        try
        {
        	// run() is called directly, so the statistics are written before this method returns.
        	new RetrieveIOPerformanceStatistics(m_Facade, file).run();
            success = true;
        }
        catch (Exception e)
        {
        	Trace.getComponent(79).println(Level.SEVERE, "Unable to collect the following support data: I/O Path Statistics, " + e.toString(), new Object[0]);
        	m_Trace.printStackTrace(Level.SEVERE, e);
            saveGatheredDataStringIntoFile(
                    "Error occurred while trying to collect data for this file - " + e.toString(),
                    file);
        }
        
        Trace.getComponent(66).println(Level.INFO, "gatherIOPathStatistics", new Object[0]);
        
        return success;
    }
    
    /**
     * Gets the failed repository analysis 
     * @param file
     * @return false if failed
     */
    private boolean gatherFailedrepositoryAnalysis(File file)
    {
    	boolean success = false;
        FileOutputStream fileOut = null;
        // The analysis request carries action value 1, and the raw result bytes are written
        // unchanged to the file.
        CoWRepositoryAnalysisAction coWRepositoryAnalysisAction = 
        	new CoWRepositoryAnalysisAction(1);
	    CoWRepositoryAnalysisRequest analysisRequest = new CoWRepositoryAnalysisRequest();
	    analysisRequest.setAction(coWRepositoryAnalysisAction);
        Trace.getComponent(66).println(Level.INFO, "Entering gatherFailedrepositoryAnalysis", new Object[0]);
        try
        {
        	fileOut = new FileOutputStream(file);
        	fileOut.write(m_Facade.analyzeCopyOnWriteRepository(analysisRequest).getResult().getAnalysisResult());
            success = true;
        }
        catch (Exception e)
        {
        	m_Trace.println(Level.SEVERE, "Unable to collect the following support data: Failed Repository Analysis, " + e.toString(), new Object[0]);
        	m_Trace.printStackTrace(Level.SEVERE, e);
            // On any failure, including an array error, the file holds the 'no failed repositories
            // found' text while the item is still reported as failed.
            saveGatheredDataStringIntoFile(
                    Resource.getString("NO_FAILED_REPOSITORIES_FOUND"),
                    file);
        }
        finally
        {
        	// The stream is closed in finally whether or not the write succeeded; a close failure
        	// is only traced.
        	if(fileOut != null)
        	{
        		try
				{
        			fileOut.close();
				}
        		catch(IOException ioe)
        		{
        			m_Trace.println(Level.SEVERE, "Failed to close output stream of file" + file.getName(), new Object[0]);
        		}
            }
        }
        return success;
    }
}
