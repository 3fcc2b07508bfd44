/*
 * Collects a set of diagnostic reports from one storage array and packs them into a single zip
 * archive written to a caller-chosen file. A background thread walks a fixed, index-ordered list
 * of items. Items whose hardware or feature precondition is absent are skipped, and each remaining
 * item is written by its own gather method into a file in a temporary directory. Progress and
 * per-item outcomes go to a parent callback. Titles of failed items are collected for a closing
 * summary. The zip is then built from whichever item files exist, and the temporary files and
 * directory are removed at the end.
 */
package zaltevo.v1070api16.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.factory.SoftwareComponentID;
import zaltevo.v1070api16.factory.VariationFactory;
import zaltevo.v1070api16.sam.advanced.EnvCardLog;
import zaltevo.v1070api16.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1070api16.sam.advanced.iscsisessions.GatherISCSISessionsAndConnections;
import zaltevo.v1070api16.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1070api16.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1070api16.sam.advanced.statecapture.EsmDataCapture;
import zaltevo.v1070api16.sam.advanced.statecapture.StateCapture;
import zaltevo.v1070api16.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1070api16.sam.diagnostics.RLSReport;
import zaltevo.v1070api16.sam.diagnostics.SASReport;
import zaltevo.v1070api16.sam.diagnostics.SOCReport;
import zaltevo.v1070api16.sam.eventviewer.EventCache;
import zaltevo.v1070api16.sam.eventviewer.EventDecoder;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.EsmInfo;
import zaltevo.v1070api16.sam.jal.FeatureView;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v1070api16.sam.profile.Profile;
import zaltevo.v1070api16.sam.profile.SAFirmwareInventoryService;
import zaltevo.v1070api16.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1070api16.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1070api16.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1070api16.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1070api16.sam.saveconfig.SaveConfig;
import zaltevo.v1070api16.sam.saveconfig.SaveConfigException;
import zaltevo.v1070api16.sam.util.CSVWriter;
import zaltevo.v1070api16.sam.util.UtilDate;
import zaltevo.v1070api16.shared.BaseResource;
import zaltevo.v1070api16.shared.TextDocumentWrapper;
import zaltevo.v1070api16.shared.TextTablePrinter;
import zaltevo.v1070api16.symbol.ControllerTime;
import zaltevo.v1070api16.symbol.Convert;
import zaltevo.v1070api16.symbol.EnvCardLogData;
import zaltevo.v1070api16.symbol.EnvCardLogDataReturned;
import zaltevo.v1070api16.symbol.FailureTypeEntry;
import zaltevo.v1070api16.symbol.IOInterfaceTypeData;
import zaltevo.v1070api16.symbol.MelEntry;
import zaltevo.v1070api16.symbol.NVSRAMRegion;
import zaltevo.v1070api16.symbol.PRegistrant;
import zaltevo.v1070api16.symbol.PRegistration;
import zaltevo.v1070api16.symbol.RLSResults;
import zaltevo.v1070api16.symbol.RecoveryFailureType;
import zaltevo.v1070api16.symbol.SasStatistics;
import zaltevo.v1070api16.symbol.SocData;
import zaltevo.v1070api16.symbol.VolumePerformance;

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
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs as its own thread so the caller stays responsive. Construct it, call start(), and call
 * setCancelled() from another thread to stop before the next item begins.
 */
public class GatherSupportData extends Thread
{
    /**
     * Each item index doubles as a position in ITEM_TITLES and ITEM_FILENAMES and as a case in
     * gatherOneItem's switch. Adding an item means adding a constant, a title and a filename at
     * the same position, plus a switch case.
     */
    private static final int STATE_CAPTURE = 0;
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
    private static final int ESM_STATE_CAPTURE = 19;
    private static final int IB_STATISTICS = 20;
    private static final int FIRMWARE_INVENTORY = 21;
    /**
     * Substrings searched for in controller board IDs by isSOCDataCollectionSupported; any match
     * enables the SOC statistics item.
     */
    private static final String BOARD_ID_XBB = "6091";
    private static final String BOARD_ID_WINTERPARK = "399";
    private static final String BOARD_ID_XBB2 = "7091";
    private static final String BOARD_ID_MATTERHORN = "498";
    /**
     * Substrings searched for in ESM product IDs by isSOCDataCollectionSupported, as a second way
     * to enable the SOC statistics item when no board ID matched.
     */
    private static final String ESM_2600_SBOD_PID_IBM = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN = "CSM100_E_FC_S";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN = "CSM200_E";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM_ALT = "EXP5000";

    /**
     * Localized item titles shown in progress messages and in the failure summary. run also
     * compares them against fresh Resource lookups to decide which items apply.
     */
    private static final String[] ITEM_TITLES = {
            // Order matters. Must match with ITEM_FILENAMES
            Resource.getString("TITLE_STATE_CAPTURE"),
            Resource.getString("TITLE_STORAGE_ARRAY_PROFILE"),
            Resource.getString("TITLE_MAJOR_EVENT_LOG"),
            Resource.getString("TITLE_READ_LINK_STATUS"),
            Resource.getString("TITLE_NVSRAM"),
            Resource.getString("TITLE_RECOVERY_GURU"),
            Resource.getString("TITLE_PERFORMANCE_STATISTICS"),
            Resource.getString("TITLE_PERSISTENT_REGISTRATIONS"),
            Resource.getString("TITLE_OBJECT_BUNDLE"),
            Resource.getString("TITLE_RECOVERY_PROFILE"),
            Resource.getString("TITLE_BAD_BLOCKS"),
            Resource.getString("TITLE_SAVE_CONFIGURATION"),
            Resource.getString("TITLE_SOC_STATISTICS"),
            Resource.getString("TITLE_FEATURE_BUNDLE"),
            Resource.getString("TITLE_SAS_PHY_LOGS"),
            Resource.getString("TITLE_TRAY_LOG"),
            Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS"),
            Resource.getString("TITLE_ISCSI_STATISTICS"),
            Resource.getString("TITLE_CONNECTIONS"),
            Resource.getString("TITLE_ESM_STATE_CAPTURE"),
            Resource.getString("TITLE_IB_STATISTICS"),
            Resource.getString("TITLE_FIRMWARE_INVENTORY")};
    /**
     * Names of the per-item files created in the temporary directory. The same names become the
     * zip entry names and drive the cleanup deletions.
     */
    private static final String[] ITEM_FILENAMES = {
            // Order matters. Must match with ITEM_TITLES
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
            Resource.getString("FILENAME_ESM_STATE_CAPTURE"),
            Resource.getString("FILENAME_IB_STATISTICS"),
            Resource.getString("FILENAME_FIRMWARE_INVENTORY")};
    /**
     * One more slot than there are items, so the per-item progress steps stop short of 100 and
     * leave room for the zip and completion stages.
     */
    private static final int ITEMS = ITEM_FILENAMES.length + 1;
    /**
     * Progress added per gathered item. With 22 items, ITEMS is 23 and the step is 100/23 ≈ 4.348,
     * so after all items the counter is about 95.65, reported as 95. Skipped items add nothing, so
     * the count can end lower.
     */
    private static final double PERCENT_DELTA = 100.0 / (double) ITEMS;
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString("UNABLE_TO_GATHER_MESSAGE");
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");
    /**
     * Fixed progress values for the zip start, zip end and final messages. They only make sense
     * because the per-item steps never go past about 95.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS = 99;
    private static final int PERCENT_WHEN_DONE = 100;
    /**
     * Size of the chunk used to copy item files into the zip and to read text files and resources
     * into strings.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    /**
     * Platform line separator, used both in progress text and inside the generated report files.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    private static final String BLANK1 = " ";
    private static final String BLANK2 = "  ";
    private static final String BLANK3 = "   ";
    private static final String BLANK4 = "    ";
    // Table separator characters
    private static final String COLON = ":";
    private static final String SEMICOLON_SPACE = "; ";

    // Feature-bundle table output columns
    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT = 2;
    /**
     * Column widths for the per-feature sub-tables in the feature bundle. The top summary table
     * sets its own {100, 100} widths instead.
     */
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = {100, 20};

    /**
     * Callback for progress, open errors and zip errors. updateProgress and handleFileOpenError
     * tolerate null here; handleFileZipError is called on it without a check.
     */
    private GatherSupportDataInterface m_Parent;
    /**
     * Set by setCancelled from another thread and read only at the top of each loop pass in run.
     * An item already running finishes, and the zip and cleanup still happen after a cancel.
     */
    private boolean m_Cancelled = false;
    private StorageArrayFacade m_Facade = null;
    /**
     * Array snapshot taken once in the constructor. Interface checks, controller lists, feature
     * views and labels all read from this same object.
     */
    private StorageArrayInfo m_SAInfo = null;
    /**
     * Opened on the destination file at the start of run. createZipFile wraps it in the zip stream
     * and cleanup closes it.
     */
    private FileOutputStream m_FileOut = null;
    private File m_File = null;
    /**
     * Unique temporary directory beside the destination file. m_Path holds its canonical path and
     * is the parent of every item file.
     */
    private File m_TempPath = null;
    private String m_Path = "";
    /**
     * Newline-separated titles of failed items, appended by gatherOneItem. An empty string means
     * every gathered item succeeded.
     */
    private String m_UnableToGather = "";
    /**
     * Running progress as a double so the fractional 100/23 steps add up without rounding drift.
     * It is cast to int only when reported.
     */
    private double m_PercentCompleted = 0.0;
    /**
     * Array world-wide name as hex without spaces. It forms the saved RLS file name RLS.<hex>.csv
     * that gatherReadLinkStatusData looks for.
     */
    private String m_WorldWideName = "";
    /**
     * Shared switch for readFileIntoString, passed in by its callers. True loads a recovery-guru
     * classpath resource by key; false reads a plain file path.
     */
    private boolean m_IsThisGuruFile = false;

    /**
     * Caches the facade's array info and derives the hex world-wide name up front. The facade must
     * already be able to return array info with an SA id, or construction throws.
     */
    public GatherSupportData(
            GatherSupportDataInterface parent,
            StorageArrayFacade facade,
            File file)
    {
        super();
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = file;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        // The world-wide name is hex-encoded with no separators so it can sit inside a file name.
        m_WorldWideName = Convert.toHexNoSpaces(
                m_SAInfo.getSaData().getSaId().getWorldWideName());
        Trace.println(66, " For RLS: adds file RLS." + m_WorldWideName + ".csv,  if exists");
    }

    /**
     * Only raises the flag. The running thread notices it before starting the next item, not
     * during one.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
    }

    @Override
    public void run()
    {
        // Evaluated once per run, so all items in this run use the same answer.
        boolean IS_MERCURY = VariationFactory.isMercuryManager(); // For skipping Esm State Capture data for Mercury devices
        Trace.println(66, "Start GatherSupportData thread::run()");
        try
        {
            // The destination is opened before any data is gathered, so an unwritable destination
            // fails fast without touching the array.
            m_FileOut = new FileOutputStream(m_File);
            // createTempFile reserves a unique name in the destination's directory. The resulting
            // file is then deleted and recreated as a directory of the same name, giving a
            // collision-free working folder.
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
            if (m_TempPath.exists())
                m_TempPath.delete();
            m_TempPath.mkdir();
            m_Path = m_TempPath.getCanonicalPath();
        }
        catch (IOException e)
        {
            // On an open failure the run reports 100 percent with an error message, tells the
            // parent, and returns without gathering, zipping or running cleanup.
            Trace.println(79, "Exit GatherSupportData, open file error");
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
            handleFileOpenError();
            return;
        }
        // Reset so a restarted or reused run starts progress from zero.
        m_PercentCompleted = 0.0;

        // Gather each item
        for (int index = 0; index < ITEM_TITLES.length; index++)
        {
            // Cancellation is checked only here, between items. Breaking out still leads to zip
            // creation and cleanup below, so a partial archive is produced.
            if (m_Cancelled)
            {
                break;
            }

            // Each nested test lets every item through except the one it names, which passes only
            // when its precondition holds. RLS needs drive interface type 2, SAS PHY logs need
            // type 4, both iSCSI items need host interface type 5, the tray log needs the
            // component flag, IB needs drive type 6, and SOC needs a matching board or ESM ID.
            // Titles are compared by localized string, so two titles that translate identically
            // would both be filtered by the same test.
            if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_READ_LINK_STATUS")) || containsDriveIOInterface(2))
            {
                if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_SAS_PHY_LOGS")) || containsDriveIOInterface(4))
                {
                    if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS")) || containsHostIOInterface(5))
                    {
                        if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_ISCSI_STATISTICS")) || containsHostIOInterface(5))
                        {
                            if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_TRAY_LOG")) || VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT))
                            {
                                if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_IB_STATISTICS")) || containsDriveIOInterface(6))
                                {
                                    if (!ITEM_TITLES[index].equals(Resource.getString("TITLE_SOC_STATISTICS")) ||
                                            isSOCDataCollectionSupported())
                                    {
                                        // The ESM state-capture item is matched by index rather
                                        // than by title and is skipped only when IS_MERCURY is
                                        // true. A skipped item is traced but neither advances
                                        // progress nor counts as failed.
                                        if (index != ESM_STATE_CAPTURE || !IS_MERCURY)
                                        {
                                            gatherOneItem(index);
                                        }
                                        else
                                        {
                                            Trace.println(66, Level.INFO, "Skip {0}",
                                                    new Object[]{ITEM_TITLES[index]});
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Done gathering items, create zip file
        createZipFile();

        // Display completed notification
        if (m_UnableToGather.equals(""))
        {
            // Reached after zip creation. A blank final message means nothing failed; otherwise
            // the summary lists each failed title on its own line. cleanup runs after this in both
            // cases.
            updateProgress(PERCENT_WHEN_DONE, NEWLINE);
        }
        else
        {
            updateProgress(PERCENT_WHEN_DONE,
                    NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
        }

        // Delete temporary files, temporary directory and release the lock
        cleanup();

        Trace.println(66, "Finished GatherSupportData thread::run()");

    }

    /**
     * Runs one item: it announces the start, advances progress by one step, dispatches to the
     * item's gather method, and reports completion or failure. Any exception escaping a gather
     * method is caught here and turned into a failure, so one bad item never stops the loop in
     * run.
     */
    private void gatherOneItem(int index)
    {
        String title = ITEM_TITLES[index];
        String filename = ITEM_FILENAMES[index];

        String completedOrFailedMessage = null;
        // Not every gather* method traces its own exceptions, so any exception
        // escaping them is traced here with the item it failed on.

        // Prepare for gather data
        String startGatheringMessage = title + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        // Every item writes into the temporary directory under its fixed filename. createZipFile
        // and cleanup rely on that same name.
        File file = new File(m_Path, filename);
        boolean success = true;

        // Display starting gathering items message
        Trace.println(66, startGatheringMessage);
        // The start message carries the progress value from before this item's step. For the third
        // gathered item that is 2 × 4.348 = 8.69, reported as 8.
        updateProgress((int) m_PercentCompleted, startGatheringMessage + NEWLINE);

        // The step is added before gathering, so the completion message below already includes
        // this item's share.
        m_PercentCompleted += PERCENT_DELTA;

        // Gather data
        try
        {
            // CONNECTIONS and ESM_STATE_CAPTURE appear out of numeric order, which is harmless
            // because dispatch is by value. The default branch only traces and leaves success
            // true.
            switch (index)
            {

                case STATE_CAPTURE:
                    success = gatherStateCaptureData(file);
                    break;
                case STORAGE_ARRAY_PROFILE:
                    success = gatherStorageArrayProfile(file);
                    break;
                case MAJOR_EVENT_LOG:
                    success = gatherMajorEventLog(file);
                    break;
                case READ_LINK_STATUS:
                    success = gatherReadLinkStatusData(file);
                    break;
                case NVSRAM:
                    success = gatherNVSRAMdata(file, null);
                    break;
                case RECOVERY_GURU:
                    success = gatherRecoveryGuruProcedures(file);
                    break;
                case PERFORMANCE_STATISTICS:
                    success = gatherPerformanceStatistics(file);
                    break;
                case PERSISTENT_REGISTRATIONS:
                    success = gatherPersistentRegistrations(file);
                    break;
                case OBJECT_BUNDLE:
                    success = gatherObjectBundle(file);
                    break;
                case RECOVERY_PROFILE:
                    success = gatherRecoveryProfile(file);
                    break;
                case BAD_BLOCKS:
                    success = gatherBadBlockData(file);
                    break;
                case SAVE_CONFIGURATION:
                    success = gatherSaveConfiguration(file);
                    break;
                case SAS_PHY_ERROR_LOGS:
                    success = gatherSasPhyErrorLogs(file);
                    break;
                case SOC_STATISTICS:
                    success = gatherSocErrorStatisticsData(file);
                    break;
                case FEATURE_BUNDLE:
                    success = gatherFeatureBundleData(file);
                    break;
                case TRAY_LOG:
                    success = gatherTrayLogData(file);
                    break;
                case ISCSI_SESSIONS_CONNECTIONS:
                    success = gatherIscsiSessionsConnectionsData(file);
                    break;
                case ISCSI_STATISTICS:
                    success = gatherIscsiStatistics(file);
                    break;
                case IB_STATISTICS:
                    success = gatherIbStatistics(file);
                    break;
                case CONNECTIONS:
                    success = gatherConnections(file);
                    break;
                case ESM_STATE_CAPTURE:
                    success = gatherEsmStateCapture(file);
                    break;
                case FIRMWARE_INVENTORY:
                    success = gatherFirmwareInventory(file);
                    break;
                default:
                    Trace.println(79, "Gather One Item switch on invalid item: " + index);
                    break;
            }
        }
        catch (Exception e)
        {
            // An exception reaching here is traced with its class and message, and the item is
            // marked failed. The item's file may be missing or partial, and createZipFile zips
            // whatever exists.
            Trace.println(79, "Gather One Item failed on item: " + index + ", " +
                    e.getClass() + ": " + e.getMessage());

            success = false;
        }

        // Display gathering completed or failed message
        if (success)
        {
            completedOrFailedMessage = title + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else
        {
            completedOrFailedMessage =
                    title + Resource.getString("TITLE_SEPARATOR") + FAILED;
            // Failures accumulate as one title per line for the final summary that run shows.
            m_UnableToGather += title + NEWLINE;
        }

        if (Trace.isTracing(66))
        {
            Trace.println(66, "Data collection for " + filename + (success ? " succeeded" : " failed"));
        }

        // The completion message is reported at the already-advanced percentage, so after the
        // first item it reads 4.
        updateProgress((int) m_PercentCompleted, completedOrFailedMessage + NEWLINE);
    }

    /**
     * Streams every existing, readable item file into the destination as a zip entry named after
     * the item file. A file that fails to copy is traced and skipped, and the rest are still
     * zipped. Closing the zip stream also closes m_FileOut, which cleanup then closes again.
     */
    private void createZipFile()
    {
        File file = null;
        FileInputStream in = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        ZipEntry ze = null;
        int bytesRead = 0;
        // The zip stream writes straight into the destination stream opened in run, so no separate
        // archive file is created.
        ZipOutputStream zipStream = new ZipOutputStream(m_FileOut);

        // update progress message
        String startingZipMessage = COMPRESSING_FILES +
                Resource.getString("TITLE_SEPARATOR") +
                EXECUTING;

        updateProgress(PERCENT_WHEN_ZIP_STARTS, startingZipMessage + NEWLINE);

        // Zip all files
        for (int index = 0; index < ITEM_FILENAMES.length; index++)
        {
            // Files are visited in item order, so entry order in the archive follows
            // ITEM_FILENAMES regardless of which items ran.
            file = new File(m_Path, ITEM_FILENAMES[index]);
            if (file.exists() && file.isFile() && file.canRead())
            {
                try
                {
                    in = new FileInputStream(file);
                    // The entry uses the bare filename with no directory part, so the archive is
                    // flat. Size and timestamp are copied from the temporary file.
                    ze = new ZipEntry(ITEM_FILENAMES[index]);
                    ze.setSize(file.length());
                    ze.setTime(file.lastModified());
                    zipStream.putNextEntry(ze);
                    // Copies in 1 KB chunks, writing only the bytesRead prefix of each buffer so a
                    // short last read adds no stale bytes.
                    while ((bytesRead = in.read(buffer)) > -1)
                        zipStream.write(buffer, 0, bytesRead);
                    zipStream.closeEntry();
                    in.close();
                }
                catch (IOException e)
                {
                    Trace.println(79, "Gather Support Data can not zip: " + ITEM_FILENAMES[index]);
                }
            }
        }
        // Closing finishes the zip central directory. A failure here is the only zip problem
        // reported to the parent as a zip error; per-entry failures above are only traced.
        if (zipStream != null)
        {
            try
            {
                zipStream.close();

                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES +
                        Resource.getString("TITLE_SEPARATOR") +
                        COMPLETED + NEWLINE);
            }
            catch (IOException e)
            {
                // Unlike updateProgress, this call does not check m_Parent for null.
                m_Parent.handleFileZipError();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES +
                        Resource.getString("TITLE_SEPARATOR") +
                        FAILED + NEWLINE);
                Trace.println(79, "Gather Support Data can not close zip file");
                Trace.printStackTrace(79, e);
            }
        }
    }

    /**
     * Forwards to the parent when one is set, so the gatherer can also run without a listener.
     */
    private void updateProgress(int percent, String message)
    {
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent, message);
        }
    }

    /**
     * Null-guarded relay of the open-file failure to the parent.
     */
    private void handleFileOpenError()
    {
        if (m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    }
    /**
     * Replaces the file's contents with the given text in UTF-8. Gather methods use it both to
     * write a finished report and to overwrite a partly written file with an error description.
     * Returns false if writing or closing fails.
     */
    private boolean saveGatheredDataStringIntoFile(String message, File file)
    {
        String filename = null;
        OutputStreamWriter stream = null;

        filename = file.getName();
        // The old file is deleted first so a shorter message does not leave trailing bytes from an
        // earlier write.
        if (file.exists())
        {
            file.delete();
        }
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            // The charset name "UTF8" is an accepted Java alias for UTF-8. An unsupported name
            // would surface as an IOException and be caught below.
            stream = new OutputStreamWriter(fos, "UTF8");
            stream.write(message);
        }
        catch (IOException e)
        {
            Trace.println(79, "Failed to write " + filename);
            Trace.printStackTrace(79, e);
            return false;
        }
        try
        {
            stream.close();
            return true;
        }
        catch (IOException e)
        {
            Trace.println(79, "Failed to close " + filename);
            Trace.printStackTrace(79, e);
            return false;
        }
    }


    // Returns true if given interface type was found false otherwise
    private boolean checkForInterface(IOInterfaceTypeData[] ioiData, int interfaceType)
    {
        // Linear scan that returns on the first match. An empty array yields false.
        for (IOInterfaceTypeData ioiDatum : ioiData)
        {
            if (ioiDatum.getInterfaceType().getValue() == interfaceType)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first controller's drive interfaces are checked, so the result assumes at least one
     * controller and that the first one is representative.
     */
    private boolean containsDriveIOInterface(int int_value)
    {
        IOInterfaceTypeData[] ioInterfaces = m_SAInfo.getControllerInfos()[0].getDriveInterfaces();
        return checkForInterface(ioInterfaces, int_value);
    }

    /**
     * Same first-controller lookup as the drive check, but over host interfaces.
     */
    private boolean containsHostIOInterface(int int_value)
    {
        IOInterfaceTypeData[] ioInterfaces = m_SAInfo.getControllerInfos()[0].getHostInterfaces();
        return checkForInterface(ioInterfaces, int_value);
    }

    /**
     * Builds the profile text in memory and writes it in one piece. The result is the write's
     * success, so a profile built fine but not saved still counts as failed.
     */
    private boolean gatherStorageArrayProfile(File file)
    {

        Profile profile = null;
        String profileString = "";

        try
        {
            // Profile text is built under the English locale lock, and the finally block always
            // releases the lock so later items are not left locked.
            BaseResource.lockForLocale(Locale.ENGLISH);
            profile = new Profile(m_Facade);
            profileString = profile.getProfileString();
            return saveGatheredDataStringIntoFile(profileString, file);
        }

        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Storage array profile, " + e.toString());
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), file);
            return false;
        } finally
        {
            BaseResource.unlock();
        }

    }

    /**
     * Writes every cached major event log entry in text form and tracks the lowest and highest
     * sequence numbers seen. When the parent is a service-side gatherer it receives that range.
     * Any failure replaces the file with an error line and returns false.
     */
    private boolean gatherMajorEventLog(File file)
    {
        String filename = file.getName();
        FileOutputStream fos = null;
        PrintWriter pw = null;
        EventCache melCache = null;
        OutputStreamWriter os = null;

        if (file.exists())
        {
            file.delete();
        }
        try
        {

            // The file is opened before the locale lock is taken, so an open failure reaches the
            // IOException handler without having locked.
            fos = new FileOutputStream(file.getCanonicalPath());

            os = new OutputStreamWriter(fos, "UTF8");
            // Autoflush on println pushes each line through the BufferedWriter to the UTF-8 writer
            // as it is written.
            pw = new PrintWriter(new BufferedWriter(os), true);

            BaseResource.lockForLocale(Locale.ENGLISH);

            melCache = new EventCache(m_Facade);
            melCache.update();
            // update fills the cache from the array before size is read. An empty log still
            // produces a file with a single notice line and counts as success.
            if (melCache.size() > 0)
            {

                long lowest = 0, highest = 0;
                // Both bounds start at the first entry's number. Entries 5, 3, 9 give lowest 3 and
                // highest 9; the else-if is enough because a value cannot be both below the low
                // and above the high.
                lowest = highest = ((MelEntry) melCache.elementAt(0)).getSequenceNumber();

                for (int i = 0; i < melCache.size(); i++)
                {
                    EventDecoder.print((MelEntry) melCache.elementAt(i), pw);
                    long seqNum = ((MelEntry) melCache.elementAt(i)).getSequenceNumber();
                    if (seqNum < lowest)
                    {
                        lowest = seqNum;
                    }
                    else if (seqNum > highest)
                    {
                        highest = seqNum;
                    }
                }

                // Only the service-side parent type accepts the sequence range. Other parents get
                // just the file.
                if (m_Parent instanceof GatherSupportDataForService)
                {
                    ((GatherSupportDataForService) m_Parent).setMaxSequenceNumber(highest);
                    ((GatherSupportDataForService) m_Parent).setMinSequenceNumber(lowest);
                }
            } else
            {
                // Written in place of entries so the archived file is never empty.
                pw.println("No Major event log entries");
            }
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Unable to collect the following support data: Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), file);
            return false;
        }
        catch (IOException e)
        {
            Trace.println(79, "Unable to collect the following support data: Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        // The writer is closed only on the success path. A close failure replaces the file's
        // contents with an error message and fails the item.
        try
        {
            os.close();
            return true;
        }
        catch (IOException e)
        {
            Trace.println(79, "Error occurred while trying to close file " + filename + ", " + e.toString());
            saveGatheredDataStringIntoFile("Error occurred while processing this file, " + e.toString(), file);
            return false;
        }
    }

    // Writes the current RLS data from memory, then appends the saved RLS.<WWN>.csv
    // from the monitor data directory if it exists.
    private boolean gatherReadLinkStatusData(File file)
    {
        // Writes the live RLS report first, then appends any saved RLS CSV for this array from the
        // monitor data directory. The result is true whenever the saved file is appended, even if
        // the live report failed; otherwise it is the live report's outcome.
        PrintStream rtnStream = null;
        String rlsFileNameCsv = "RLS." + m_WorldWideName + ".csv";
        File toReturn = null;
        String gathered_data = "";
        boolean excuteFromWarmstart = false;
        // The live report writes the file first. The saved CSV is appended after it and does not
        // replace it.
        excuteFromWarmstart = gatherCurrentReadLinkStatusDataFromMemory(file);

        // The data directory comes from the zaltevo.datadir system property. If it is unset,
        // concat throws and gatherOneItem's catch marks the item failed.
        String sysDir = System.getProperty("zaltevo.datadir");
        String fileSep = System.getProperty("file.separator");
        String monDir = sysDir.concat(fileSep).concat("monitor");

        File dirDataFileHandle = new File(monDir);

        // A missing monitor directory or saved file simply leaves the live result as the answer.
        if (dirDataFileHandle != null && dirDataFileHandle.exists() && dirDataFileHandle.isDirectory())
        {
            toReturn = new File(dirDataFileHandle, rlsFileNameCsv);
            if (toReturn.exists() && toReturn.isFile() && toReturn.canRead())
            {
                try
                {
                    // Opened in append mode so the saved CSV lands after the live report instead
                    // of overwriting it.
                    rtnStream = new PrintStream((new FileOutputStream(file.getCanonicalPath(), true)));
                }
                catch (FileNotFoundException e)
                {
                    Trace.println(79, "File Not found - failed to create output stream " + file.getName());
                    return excuteFromWarmstart;
                }
                catch (IOException e)
                {
                    Trace.println(79, "IO Exception - failed to open file " + file.getName());
                    return excuteFromWarmstart;
                }
                // The flag is cleared before reading so readFileIntoString treats the argument as
                // a filesystem path and not a guru resource key.
                m_IsThisGuruFile = false;
                gathered_data = readFileIntoString(toReturn.getAbsolutePath(), m_IsThisGuruFile);
                rtnStream.println("RLS data from " + rlsFileNameCsv + NEWLINE);
                rtnStream.println(gathered_data + NEWLINE);

                rtnStream.close();
                // Returns true without checking the live report's result, so a saved file alone is
                // enough to mark RLS gathered.
                return true;
            }

        }

        // Reached when there is no saved file to append; the live report's result decides.
        return excuteFromWarmstart;
    }

    /**
     * Fetches the RLS diagnostics from the array and renders them as a CSV report into the file. A
     * fetch or render failure replaces the file with the exception text and returns false.
     */
    private boolean gatherCurrentReadLinkStatusDataFromMemory(File file)
    {
        String filename = file.getName();

        if (file.exists())
        {
            file.delete();
        }
        RLSResults readLinkStatusDiagnostics = null;
        try
        {
            // The fetch happens before the locale lock, so a fetch failure returns without
            // locking.
            readLinkStatusDiagnostics = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to write " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The report is written through a CSVWriter on the file while the English lock is
            // held.
            new RLSReport(readLinkStatusDiagnostics, m_Facade).createReport(new CSVWriter(file));
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception, failed to close " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        } catch (Exception e)
        {
            Trace.println(79, "Error ocur while gathering RLSReport:  " + e.getClass() + ": " + e.getMessage());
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
     * Replicates the array configuration into the file with all four replicate flags set to true.
     * Each failure kind is traced and replaces the file with error text.
     */
    private boolean gatherSaveConfiguration(File file)
    {
        FileWriter fileWriter = null;
        String filename = file.getName();
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            fileWriter = new FileWriter(file);
            // Flush and close run only on the success path, so an exception from replicate leaves
            // the writer open when the file is rewritten with the error.
            new SaveConfig(m_Facade, fileWriter).replicate(true, true, true, true);
            fileWriter.flush();
            fileWriter.close();
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception, failed to open or close " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        catch (SaveConfigException e)
        {
            Trace.println(79, "SaveConfigException, failed to write " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Save Configuration: " + e.getClass() + "  " + filename);
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file" + "-" + e.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;

    }

    /**
     * Writes a CSV report of SOC diagnostics. An empty result or management return code 15 is
     * treated as success with an explanatory note in the file; any other management error or an IO
     * failure counts as a failure.
     */
    private boolean gatherSocErrorStatisticsData(File file)
    {
        String filename = file.getName();
        try
        {
            if (file.exists())
            {
                file.delete();
            }
            SocData[] socData = m_Facade.getSOCDiagnostics();
            // Zero SOC entries still produce a file and report success, so the summary does not
            // list SOC as failed.
            if (socData.length == 0)
            {

                saveGatheredDataStringIntoFile("No SOC data available. The report is empty", file);
                Trace.println(66, "No SOC data available, no exception thrown");
                return true;
            }
            new SOCReport(socData, m_Facade).createReport(new CSVWriter(file));
        }
        catch (ManagementOperationFailedException e)
        {

            // Return code 15 takes the success branch with a note; every other code is a failure.
            // Both write the code and error string into the file.
            if (e.getJALReturnCode().getValue() == 15)
            {
                Trace.println(79, "Management operation exception, retcode_not_implemented, no soc chips" + e.getJALReturnCode().getValue() + e.getErrorString());

                saveGatheredDataStringIntoFile("No SOC data available, no SOC chips found, return code: " +
                        e.getJALReturnCode().getValue() + "," + e.getErrorString(), file);
                return true;
            }
            else
            {
                Trace.println(79, "Management operation exception, retcode_not_initialized, no soc data" + e.getJALReturnCode().getValue() + e.getErrorString());

                saveGatheredDataStringIntoFile("Error returned trying to collect SOC data, return code: " +
                        e.getJALReturnCode().getValue() + "," + e.getErrorString(), file);
                return false;
            }
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception, failed to close " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        return true;
    }

    /**
     * Fetches SAS error statistics and renders them as a CSV report. Each failure kind replaces
     * the file with error text and returns false.
     */
    private boolean gatherSasPhyErrorLogs(File file)
    {
        String filename = file.getName();

        try
        {
            if (file.exists())
            {
                file.delete();
            }
            // The statistics are fetched before the lock is taken, but the finally block still
            // calls unlock on that path.
            SasStatistics sasErrorStatistics = m_Facade.getSasErrorStatistics();
            BaseResource.lockForLocale(Locale.ENGLISH);
            new SASReport(sasErrorStatistics, m_Facade).createReport(new CSVWriter(file));
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to write " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception writing SAS PHY error logs " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: SAS PHY ERROR LOGS "
                    + e.getClass() + "  " + filename);
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file -"
                    + e.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Writes the NVSRAM version, the host-type table, and a hex dump of every NVSRAM region for
     * each controller. A null controller argument selects all controllers; a non-null one limits
     * output to controllers equal to it. Public, unlike the other gather methods, so it can serve
     * a single-controller request.
     */
    public boolean gatherNVSRAMdata(File file, ControllerInfo c)
    {
        PrintStream ps = null;
        Profile jalProfile = new Profile(m_Facade);
        String filename = file.getName();
        ControllerInfo[] Controllers;
        // Version and profile are taken before the file is opened, so their failures escape to the
        // caller rather than being written into the file.
        String nvsramVersion = m_SAInfo.getNvsramVersionString();
        NVSRAMRegion[] nvsramRegions = null;
        byte[] nvsramRegionData = null;
        int nvsramRegionId = 0;

        try
        {
            // If the file cannot be opened there is nowhere to write an error, so this returns
            // false with only a trace.
            ps = new PrintStream(new FileOutputStream(file));
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            ps.println(Resource.getString("NVSRAM_VERSION") + " = " + nvsramVersion + NEWLINE);
            ps.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
            ps.println(jalProfile.getNVSRAMHostTypeTable());

            Controllers = m_SAInfo.getControllerInfos();
            for (int i = 0; i < Controllers.length; i++)
            {
                ControllerInfo oi = Controllers[i];
                // With c null every controller matches; otherwise equals picks out the requested
                // one.
                if (c == null ||
                        c.equals(Controllers[i]))
                {
                    String slot = oi.getControllerSlotName();
                    ps.println(m_SAInfo.getUserAssignedLabel() + BLANK3 + Resource.getString("SLOT") + " " + slot + NEWLINE);
                    try
                    {
                        // -1 requests all NVSRAM regions
                        nvsramRegions = m_Facade.getControllerNVSRAM(Controllers[i], -1);
                        for (int j = 0; j < nvsramRegions.length; j++)
                        {
                            NVSRAMRegion region = nvsramRegions[j];
                            if (region != null)
                            {
                                // j is the region's position in the returned array while the
                                // region ID comes from the data itself; both are printed. Null
                                // slots are skipped without printing.
                                nvsramRegionId = region.getRegionId().getValue();
                                nvsramRegionData = region.getRegionData();
                                ps.println(BLANK3 + Resource.getString("NVSRAM_REGION") + " " + j + BLANK3 + Resource.getString("REGION_ID") +
                                        " = (" + nvsramRegionId + ") " +
                                        regionTypeString(nvsramRegionId) + NEWLINE);
                                ps.println(Convert.toHexDumpFormat(nvsramRegionData) + NEWLINE);
                            }
                        }
                    } catch (ManagementOperationFailedException ex)
                    {
                        ps.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + " " + slot);
                    }
                    // A per-controller fetch failure prints a not-available line and moves to the
                    // next controller, so one controller's failure does not fail the whole item.
                    ps.println(NEWLINE);
                }
            }
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data:NVSRAM DATA, " + e.getClass() + BLANK3 + filename);
            Trace.printStackTrace(79, e);
            // The error is written into the same open stream after any partial output; the finally
            // block then closes the stream.
            ps.println("Error occurred while trying to collect data for this file -" + e.toString());
            return false;
        }
        finally
        {
            BaseResource.unlock();
            ps.close();
        }
        return true;
    }

    /**
     * Maps a numeric region ID to the label printed beside it, for example 238 to "User Config
     * Data". Any unlisted ID gets the generic unknown label.
     */
    private String regionTypeString(int rid)
    {
        String returnString;
        switch (rid)
        {
            case 240:
                returnString = "BootP Data";
                break;
            case 241:
                returnString = "Ext User Config Data";
                break;
            case 242:
                returnString = "Host Type Dependent Data";
                break;
            case 226:
                returnString = "Non-User Config Data";
                break;
            case 232:
                returnString = "Subsystem id";
                break;
            case 233:
                returnString = "Subsystem Fault Data";
                break;
            case 234:
                returnString = "Drive Fault Data";
                break;
            case 236:
                returnString = "Host Managed Data";
                break;
            case 237:
                returnString = "Host Interface data";
                break;
            case 238:
                returnString = "User Config Data";
                break;
            default:
                returnString = "Unknown region id constant";
                break;

        }
        return returnString;
    }

    /**
     * Writes an HTML document with one section per recovery failure entry: a header with the
     * failure key and type code, the detailed-info text, and the body of the matching guru help
     * page from the classpath. No failures yield a plain-text note instead of HTML.
     */
    private boolean gatherRecoveryGuruProcedures(File file)
    {
        String filename = file.getName();
        PrintWriter pw = null;
        FailureTypeEntry[] failureEntries = null;
        FailureTypeEntry fte;
        RecoveryFailureType recFailureType;
        String failureTypeKey = null;

        try
        {
            // UTF-8 output, opened before the failure list is fetched. An open failure returns
            // false with no file content.
            OutputStreamWriter os = new OutputStreamWriter(new FileOutputStream(file), "UTF8");
            pw = new PrintWriter(new BufferedWriter(os), true);
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }

        try
        {
            // A fetch failure rewrites the file through a second writer with the exception text.
            failureEntries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to get recovery failure list");
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }

        // With no failures the file holds a single plain-text line and counts as success.
        if (failureEntries.length == 0)
        {
            pw.println("No failure entries found, no recovery procedures identified.");
            pw.close();
            return true;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            // The "top" anchor is the target of the per-entry back-to-top links written below.
            pw.println("<HTML>");
            pw.println("<BODY>");
            pw.println("<a name=\"top\"> </a>");

            for (int i = 0; i < failureEntries.length; i++)
            {
                TextDocumentWrapper wrapper = new TextDocumentWrapper();
                fte = failureEntries[i];
                // The failure key names both the header text and the resource key of the help
                // page, via failureTypeKey + "_HTML".
                recFailureType = fte.getRecFailureType();
                // get the name of the failure text constant
                failureTypeKey = RecoveryUtil.failureTypeToString(fte, m_Facade.getStorageArrayInfo());

                pw.println("<hr>");
                pw.println("<font color=\"red\" size=\"5\">Failure Entry " + (i + 1) + ": " + failureTypeKey + "-" +
                        "Recovery Failure Type Code: " + recFailureType.getValue() + "</font><br>");
                pw.println("<hr>");

                // A fresh document wrapper per entry keeps one entry's detail text from carrying
                // into the next.
                StyledDetailedInfo detailsView = new StyledDetailedInfo(wrapper);

                if (detailsView != null)
                {
                    detailsView.buildInfoWithDocumentWrapper(fte, m_Facade);
                    pw.println(detailsView.getTextDocumentWrapper().getContents());
                }

                // The resource key is resolved to a classpath path. getResource returns null when
                // no such resource exists, which leads to the not-found line below.
                String urlString = failureTypeKey + "_HTML";
                urlString = zaltevo.v1070api16.sam.recoveryguru.Resource.getString(urlString);
                if (Trace.isTracing(66))
                {
                    Trace.println(66, "recguru urlString is: " + urlString);
                }
                URL url =
                        zaltevo.v1070api16.sam.recoveryguru.Resource.class.getResource(
                                urlString);
                if (Trace.isTracing(66))
                {
                    Trace.println(66, "recguru url is: " + url);
                }
                if (url != null)
                {
                    String htmlFile = url.getFile();
                    if (Trace.isTracing(66))
                    {
                        Trace.println(66, "recguru htmlFile is: " + htmlFile);
                    }
                    if (htmlFile != null)
                    {
                        // The flag is raised only for this call so readFileIntoString treats the
                        // key as a guru resource, then lowered again so later plain-file reads are
                        // unaffected.
                        m_IsThisGuruFile = true;
                        pw.println(extractHtmlBody(failureTypeKey + "_HTML"));
                        m_IsThisGuruFile = false;
                        pw.println("<br>");
                        pw.println("End of Failure Entry " + (i + 1) + ": <a href=\"#top\"> Back to top </a>");
                        pw.println("<br>");
                    } else
                    {
                        if (Trace.isTracing(66))
                        {
                            Trace.println(66, "recoveryguru htmlfile is null");
                        }
                    }
                } else
                {
                    if (Trace.isTracing(66))
                    {
                        Trace.println(66, "recoveryguru url is null");
                    }
                    // A missing help page is noted in the output but does not fail the item.
                    pw.println("RecoveryGuru url cannot be found: " + urlString);
                }

            }
        }

        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Recoveryguru Procedure: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            pw.println("Error occurred while trying to collect data for this file - " + e.toString() + BLANK2 + filename);
            return false;
        }

        finally
        {

            // The closing tags are written in finally, so even an exception mid-loop leaves an
            // HTML document with closing BODY and HTML tags.
            pw.println("</BODY>");
            pw.println("</HTML>");

            BaseResource.unlock();
            pw.close();

        }
        return true;
    }

    /**
     * Returns just the markup between the opening BODY tag's ">" and "</BODY>", searched
     * case-insensitively, so the page can be embedded in the combined document. For "<html><body
     * class=x>Hi</body></html>", "<BODY" is at 6, its ">" at 19, the start becomes 20, the end is
     * 22, and the result is "Hi". If the tags are not found in that order, the whole text is
     * returned.
     */
    private String extractHtmlBody(String filename)
    {
        int bodyStartIndex = 0;
        int bodyEndIndex = 0;
        String data = "";
        data = readFileIntoString(filename, m_IsThisGuruFile);

        String dataInCapitals = data.toUpperCase();
        String returnValue = "";
        // Searching the upper-cased copy finds tags in any case, and the indexes carry over
        // because toUpperCase keeps these ASCII tags at the same positions.
        bodyStartIndex = dataInCapitals.indexOf("<BODY");
        if (bodyStartIndex > 0)
        {
            bodyStartIndex = data.indexOf(">", bodyStartIndex);
            bodyStartIndex += 1;
        }
        bodyEndIndex = dataInCapitals.indexOf("</BODY>");
        // The start must be past 0, so a body tag at the very first character is not treated as
        // found and the whole text is returned.
        if (bodyStartIndex > 0 &&
                bodyEndIndex > 0 &&
                bodyEndIndex > bodyStartIndex)
        {
            returnValue = data.substring(0, bodyEndIndex);
            returnValue = returnValue.substring(bodyStartIndex);

            return returnValue;
        }
        return data;
    }

    /**
     * Reads a whole text source into a String. In guru mode the argument is a resource key
     * resolved through the recovery-guru bundle and loaded from the classpath; otherwise it is a
     * file path, and a missing or unreadable file yields an empty string. An IOException yields a
     * "Can not read file" message instead of throwing.
     */
    private String readFileIntoString(String filename, boolean this_is_guru_file)
    {
        File htmlFile = null;
        FileInputStream htmlStream = null;
        InputStream htmlInputStream = null;
        byte[] b = new byte[IO_BUFFER_BYTE_SIZE];
        int bytesRead = 0;
        String fileContents = "";
        String resourceStr = "";
        String fileName = "";
        try
        {
            // The mode comes from the argument, which callers pass from m_IsThisGuruFile.
            if (this_is_guru_file)
            {
                fileName = zaltevo.v1070api16.sam.recoveryguru.Resource.getString(filename);
                htmlInputStream = zaltevo.v1070api16.sam.recoveryguru.Resource.class.
                        getResourceAsStream(fileName);
                if (Trace.isTracing(66))
                {
                    Trace.println(66, "readFileIntoString. Found guru htmlFileName: " + fileName);
                }
                // Each chunk is decoded from the full buffer with the platform charset and then
                // cut to bytesRead characters before being appended.
                while ((bytesRead = htmlInputStream.read(b)) > -1)
                {
                    resourceStr = new String(b);
                    fileContents += resourceStr.substring(0, bytesRead);
                }
                htmlInputStream.close();
            } else
            {
                // The existence, type and readability checks let a missing file quietly give an
                // empty string; only open or read errors reach the catch.
                htmlFile = new File(filename);
                if (htmlFile != null && htmlFile.exists() &&
                        htmlFile.isFile() && htmlFile.canRead())
                {
                    htmlStream = new FileInputStream(htmlFile);
                    while ((bytesRead = htmlStream.read(b)) > -1)
                    {
                        resourceStr = new String(b);
                        fileContents += resourceStr.substring(0, bytesRead);
                    }
                    htmlStream.close();
                }
            }
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception: " + e.toString());
            // The caller receives this text as content, so a read failure shows up inside the
            // generated report.
            return "Can not read file " + filename;
        }
        return fileContents;
    }

    /**
     * Writes performance data for each controller: a failure line with the return code when a
     * controller cannot be initialized, otherwise a labelled section built from its volume
     * performance entries.
     */
    private boolean gatherPerformanceStatistics(File file)
    {
        String filename = file.getName();
        ControllerSpecifier[] controllerSpecifiers = null;
        VolumePerformance[] vp = null;
        PrintWriter pw = null;
        int resultCode = -1;

        // The controller list is built before the file is opened and outside the try blocks, so
        // failures here escape to gatherOneItem.
        controllerSpecifiers = ControllerSpecifier.buildFullArray(m_Facade);

        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter stream = new OutputStreamWriter(fos, "UTF8");
            pw = new PrintWriter(new BufferedWriter(stream), true);
        } catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            for (int i = 0; i < controllerSpecifiers.length; i++)
            {
                ControllerSpecifier controllerSpecifier = controllerSpecifiers[i];
                // A nonzero result skips that controller and records the code in the file, but the
                // item can still succeed.
                resultCode = controllerSpecifier.initializeStartingValues(m_Facade);
                if (resultCode != 0)
                {
                    pw.println("Unable to gather data for controller in slot " + controllerSpecifier.getControllerInfo().getControllerSlotName());
                    pw.println("Return code = " + resultCode);
                    pw.println();

                } else
                {
                    pw.println(m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString("SLOT") + " " + controllerSpecifier.getControllerInfo().getControllerSlotName());
                    vp = controllerSpecifier.getVolumePerformances();
                    if (vp != null)
                    {
                        // Called once with null and index 0 before the per-volume calls, then once
                        // per volume index with the array.
                        controllerSpecifier.gatherSupportBundleData(null, 0, pw);
                        for (int j = 0; j < vp.length; j++)
                            controllerSpecifier.gatherSupportBundleData(vp, j, pw);
                    } else
                    {
                        pw.println("No Performance data to gather");
                    }
                }
            }
        }

        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Performance Statistics: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            pw.println("Error occurred while trying to collect data for this file - " + e.toString() + BLANK2 + filename);
            return false;
        }
        finally
        {
            BaseResource.unlock();
            pw.close();
        }
        return true;
    }

    /**
     * Lists every persistent registration: the decoded volume columns, then each registrant's
     * decoded columns indented four spaces, followed by a blank line. No registrations yields a
     * single note and success.
     */
    private boolean gatherPersistentRegistrations(File file)
    {
        String filename = file.getName();
        PrintWriter pw = null;
        PRegistration[] pRegistration = null;
        PRegistrant[] pRegistrant = null;

        PersistentReservationsDecoder decoder = null;

        String indentVolume = "";
        String indentRegistrant = BLANK4;

        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            OutputStreamWriter stream = new OutputStreamWriter(fos, "UTF8");
            pw = new PrintWriter(new BufferedWriter(stream), true);
        }
        catch (IOException e1)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            saveGatheredDataStringIntoFile(e1.toString(), file);
            return false;
        }

        try
        {
            // A fetch failure writes the message into the already open file and returns false.
            pRegistration = m_Facade.getPRegistrations().getPersistentRegistration();

        }
        catch (ManagementOperationFailedException e)
        {
            String oMsg = "Failed to get persistent registrations, " + e.toString();
            pw.println(oMsg);
            pw.close();
            Trace.println(79, oMsg);
            return false;
        }

        // An empty list is success, with a note in place of entries.
        if (pRegistration.length == 0)
        {
            pw.println("No persistent registrations found.");
            pw.close();
            return true;
        }

        // Print Header
        pw.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
        // The header and capture time are written before the locale lock is taken.
        pw.println();
        pw.println("Data captured on: " + (new UtilDate()).toString());
        pw.println();

        // print entries
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            decoder = new PersistentReservationsDecoder();

            for (int i = 0; i < pRegistration.length; i++)
            {
                // The first volume column line has no indent and later ones are indented two
                // spaces. For a volume with three columns, the first is flush and the next two
                // start with two spaces.
                String lead = indentVolume;

                Object[] volumeValues = decoder.decodeVolumeEntry(pRegistration[i], m_SAInfo);
                for (int j = 0; j < decoder.getVolumeColumnCount(); j++)
                {
                    pw.println(lead + decoder.getVolumeColumnName(j) + " = " + volumeValues[j]);
                    // Reassigned after the first line so only the first line of each volume stays
                    // flush.
                    lead = BLANK2;
                }

                pRegistrant = pRegistration[i].getRegistrantList().getRegistrant();

                // Each registrant is decoded together with its volume's values, so registrant
                // columns can draw on volume data.
                for (int k = 0; k < pRegistrant.length; k++)
                {

                    Object[] registrationValues =
                            decoder.decodeRegistrationEntry(pRegistrant[k], volumeValues);

                    for (int l = 0; l < decoder.getRegistrationColumnCount(); l++)
                    {
                        pw.println(indentRegistrant + decoder.getRegistrationColumnName(l) + " = " +
                                registrationValues[l]);
                    }

                    pw.println();
                }
            }
        } catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Persistent Reservations :" + e.getClass()
                    + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            pw.println("Error occurred while trying to collect data for this file - " + e.toString() + BLANK2 + filename);
            return false;
        }
        finally
        {
            BaseResource.unlock();
            pw.close();
        }

        return true;
    }

    /**
     * Serializes the facade's bundle object into the file with Java object serialization. Any
     * IOException, including a non-serializable member, replaces the file with error text.
     */
    private boolean gatherObjectBundle(File file)
    {
        String filename = file.getName();
        ObjectOutputStream out = null;
        try
        {
            out =
                    new ObjectOutputStream(new FileOutputStream(file));

            // Output is binary serialized data, not text, unlike most other items.
            out.writeObject(m_Facade.getBundle());
            out.close();
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to create file " + filename);
            saveGatheredDataStringIntoFile(e.toString(), file);
            return false;
        }

        return true;
    }

    /**
     * Copies the recovery profile CSV named by the facade's recovery profile manager into the item
     * file line by line. A missing manager, missing CSV object or unreadable file adds a note and
     * fails the item; the result is true only when the copy completes.
     */
    private boolean gatherRecoveryProfile(File file)
    {
        String filename = file.getName();
        PrintWriter printWriter = null;
        BufferedReader br = null;
        String recProfileFileName = null;
        RecoveryProfileCsv recoveryProfileCsv = null;
        RecoveryProfileMgr recoveryProfileMgr = null;
        String line = null;
        File recoveryProfileFile = null;
        boolean rc = false;
        try
        {
            FileOutputStream fos = new FileOutputStream(file);
            // This writer uses the platform default charset, unlike the UTF-8 writers in other
            // items.
            OutputStreamWriter stream = new OutputStreamWriter(fos);
            printWriter = new PrintWriter(new BufferedWriter(stream), true);

        }
        catch (IOException e1)
        {
            String msg = "IO Exception - failed to create print stream, " + e1.toString();
            Trace.println(79, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }

        // Each missing link in the manager-to-CSV-to-filename chain prints a note and leaves later
        // values null, so the code falls through to the failure note.
        recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
        if (recoveryProfileMgr != null)
        {
            recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
        }
        else
        {
            printWriter.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
        }

        if (recoveryProfileCsv != null)
        {
            recProfileFileName = recoveryProfileCsv.getFileName();
        }
        else
        {
            printWriter.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
        }

        if (recProfileFileName != null)
        {
            recoveryProfileFile = new File(recProfileFileName);
        }
        // Only an existing, readable regular file is copied; anything else leaves rc false.
        if (recoveryProfileFile != null &&
                recoveryProfileFile.exists() &&
                recoveryProfileFile.isFile() &&
                recoveryProfileFile.canRead())
        {

            try
            {
                printWriter.println("Recovery Profile data from " + recProfileFileName);
                br = new BufferedReader(new FileReader(recoveryProfileFile));

                while ((line = br.readLine()) != null)
                {
                    printWriter.println(line);
                }
                br.close();
                rc = true;
            }
            catch (IOException e)
            {
                String msg = "IO Exception - failed to create file " + filename + ", " + e.toString();
                Trace.println(79, msg);
                saveGatheredDataStringIntoFile(msg, file);
                return false;
            }
        }
        // Written whenever the copy did not complete, so a failed item still explains itself in
        // the archive.
        if (!rc)
        {
            printWriter.println("Unable to gather Recovery Profile history data");
        }
        printWriter.close();

        return rc;

    }


    /**
     * Delegates to the unreadable-sectors data object, which writes the file itself. Any exception
     * replaces the file with error text.
     */
    private boolean gatherBadBlockData(File file)
    {
        UnreadableSectorsData unreadableSectorsData = null;
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            unreadableSectorsData = new UnreadableSectorsData(m_Facade);
            unreadableSectorsData.saveUnreadableSectorsData(file);
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Unreadable sectors database, "
                    + e.toString());
            Trace.printStackTrace(79, e);

            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e.toString(), file);

            return false;
        } finally
        {
            BaseResource.unlock();
        }
        return true;
    }


    /**
     * Runs a controller state capture that writes into the file through a FileWriter under the
     * English lock. Any exception replaces the file with error text.
     */
    private boolean gatherStateCaptureData(File file)
    {

        FileWriter returnStream = null;

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            returnStream = new FileWriter(file);
            // run is called directly, so the capture happens on this gathering thread and finishes
            // before the next item.
            new StateCapture(null, m_Facade, returnStream).run();
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Controller state capture, "
                    + e.toString());
            Trace.printStackTrace(79, e);

            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e.toString(), file);

            return false;
        } finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Writes a plain-text feature report: a summary table with the array name, controller time and
     * several feature limits or supported values, followed by a small indented table for each of
     * several other features. Absent feature views are skipped. Any exception adds an error line
     * to the open file and fails the item.
     */
    private boolean gatherFeatureBundleData(File file)
    {
        String filename = file.getName();
        TextTablePrinter featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
        String[] data = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
        Date date = null;
        ControllerTime ct = null;
        long time = 0;
        PrintStream os = null;
        ControllerInfo[] ci = m_SAInfo.getControllerInfos();

        try
        {
            os = new PrintStream(new FileOutputStream(file));
        } catch (IOException e1)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }


        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The summary table uses 100-character columns; the per-feature tables below switch to
            // FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS.
            featureTable.setMaxColWidths(new int[]{100, 100});

            data[0] = Resource.getString("FEATURE_BUNDLE_FOR_ARRAY");
            // A missing controller time is only traced. It leaves ct null, which later produces
            // the not-available text rather than a failure.
            try
            {
                ct = m_Facade.getControllerTime();
            } catch (Exception exception)
            {
                Trace.println(79, "Time Not Available");
            }

            // Each controller not in status 2 or 3 picks its own clock, the A time for slot 1 and
            // the B time otherwise. The last such controller in the array wins; a null ct breaks
            // out at once.
            for (int i = 0; i < ci.length; i++)
            {
                if (ct == null)
                    break;
                if ((ci[i].getStatus().getValue() == 2) || (ci[i].getStatus().getValue() == 3))
                    continue;
                if (ci[i].getLocationInfo().getSlot() == 1)
                    time = ct.getControllerATime();
                else
                    time = ct.getControllerBTime();
            }
            // A time of zero, including when no controller qualified, shows the not-available text
            // instead of a date.
            if (time == 0)
            {
                date = null;
                data[1] = Resource.getString("NOT_AVAILABLE");
            } else
            {
                // The controller time is treated as seconds and multiplied by 1000 for Date's
                // milliseconds; 1,000,000 becomes 1,000,000,000 ms.
                date = new Date(time * 1000);
                data[1] = date.toString();
            }
            // The array label and the time text are merged through the ARRAY_NAME_AND_DATE pattern
            // into the second column.
            data[1] = MessageFormat.format(Resource.getString("ARRAY_NAME_AND_DATE"),
                    m_SAInfo.getUserAssignedLabel(), data[1]);
            featureTable.addRowData(data);
            featureTable.addRowData(new String[]{"", ""});

            FeatureView fv = null;
            // Each present feature view adds a description-and-value row followed by an empty
            // spacer row. Views 2, 1 and 7 show the shipped limit; 9, 10 and 11 show their
            // supported values joined with "; ".
            fv = m_SAInfo.getFeatureView(2);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = Integer.toString(fv.getShippedLimit());
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            fv = m_SAInfo.getFeatureView(1);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = Integer.toString(fv.getShippedLimit());
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            fv = m_SAInfo.getFeatureView(9);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = fv.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            fv = m_SAInfo.getFeatureView(10);

            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = fv.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            fv = m_SAInfo.getFeatureView(11);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = fv.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            fv = m_SAInfo.getFeatureView(7);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                data[1] = Integer.toString(fv.getShippedLimit());
                featureTable.addRowData(data);
                featureTable.addRowData(new String[]{"", ""});
            }

            // Only the first supported value is shown for view 12, with a fixed message when there
            // are none. No spacer row follows, since this is the last summary row.
            fv = m_SAInfo.getFeatureView(12);
            if (null != fv)
            {
                data[0] = fv.getDescription() + COLON;
                String[] result = fv.getSupportedValues();
                if (result != null && result.length > 0)
                {
                    data[1] = result[0];
                }
                else
                {
                    data[1] = "No data is available about supported values of this feature";
                }
                featureTable.addRowData(data);
            }

            // The summary table is printed before the per-feature sections. From here on
            // featureTable is replaced by a new table for each feature.
            os.println(featureTable.getTableData());
            // Each per-feature section prints the description and then a three-space indented
            // table of yes/no and limit rows.
            fv = m_SAInfo.getFeatureView(3);
            if (null != fv)
            {
                os.println(fv.getDescription());
                featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                featureTable.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                featureTable.setIndentation(3);
                data[0] = Resource.getString("ENABLED_BY_DEFAULT");
                data[1] = translateBooleanToYesOrNoString(fv.isShippedEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("DEFAULT_LIMIT");
                data[1] = Integer.toString(fv.getShippedLimit());
                featureTable.addRowData(data);
                data[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                data[1] = translateBooleanToYesOrNoString(fv.isKeyEnabled());
                featureTable.addRowData(data);

                // The upgrade-limit row appears only when a key is enabled and the key limit is
                // not -1.
                if (fv.isKeyEnabled() && fv.getKeyLimit() != -1)
                {
                    data[0] = Resource.getString("UPGRADE_LIMIT");
                    data[1] = Integer.toString(fv.getKeyLimit());
                    featureTable.addRowData(data);
                }

                os.println(featureTable.getTableData());
            }

            fv = m_SAInfo.getFeatureView(4);
            if (null != fv)
            {
                os.println(fv.getDescription());
                featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                featureTable.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                featureTable.setIndentation(3);
                data[0] = Resource.getString("ENABLED_BY_DEFAULT");
                data[1] = translateBooleanToYesOrNoString(fv.isShippedEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                data[1] = translateBooleanToYesOrNoString(fv.isKeyEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("TOTAL_SNAPSHOTS");
                // The snapshot total comes from view 13's current limit rather than from view 4
                // itself, and fv is reassigned to view 13 for that read.
                fv = m_SAInfo.getFeatureView(13);
                data[1] = Integer.toString(fv.getCurrentLimit());
                featureTable.addRowData(data);
                os.println(featureTable.getTableData());
            }

            fv = m_SAInfo.getFeatureView(5);
            if (null != fv)
            {
                os.println(fv.getDescription());
                featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                featureTable.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                featureTable.setIndentation(3);
                data[0] = Resource.getString("ENABLED_BY_DEFAULT");
                data[1] = translateBooleanToYesOrNoString(fv.isShippedEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                data[1] = translateBooleanToYesOrNoString(fv.isKeyEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("TOTAL_COPIES");
                // The copy total comes from view 14's shipped limit, read through a reassigned fv.
                fv = m_SAInfo.getFeatureView(14);
                data[1] = Integer.toString(fv.getShippedLimit());
                featureTable.addRowData(data);
                os.println(featureTable.getTableData());
            }

            fv = m_SAInfo.getFeatureView(6);
            if (null != fv)
            {
                os.println(fv.getDescription());
                featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                featureTable.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                featureTable.setIndentation(3);
                data[0] = Resource.getString("ENABLED_BY_DEFAULT");
                data[1] = translateBooleanToYesOrNoString(fv.isShippedEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                data[1] = translateBooleanToYesOrNoString(fv.isKeyEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("TOTAL_MIRRORS");
                // The mirror total re-fetches view 6 and uses its current limit.
                data[1] = Integer.toString(m_SAInfo.getFeatureView(6).getCurrentLimit());
                featureTable.addRowData(data);
                os.println(featureTable.getTableData());
            }

            fv = m_SAInfo.getFeatureView(8);
            if (null != fv)
            {
                os.println(fv.getDescription());
                featureTable = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
                featureTable.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
                featureTable.setIndentation(3);
                data[0] = Resource.getString("ENABLED_BY_DEFAULT");
                data[1] = translateBooleanToYesOrNoString(fv.isShippedEnabled());
                featureTable.addRowData(data);
                data[0] = Resource.getString("KEY_ENABLED_OR_UPGRADED");
                data[1] = translateBooleanToYesOrNoString(fv.isKeyEnabled());
                featureTable.addRowData(data);
                os.println(featureTable.getTableData());
            }

        } catch (Exception e1)
        {
            Trace.println(79, "Unable to collect the following support data: Feature Bundle :"
                    + e1.getClass() + "  " + filename
                    + "");
            Trace.printStackTrace(79, e1);
            os.println("Error occurred while trying to collect data for this file -" + e1.toString());
            return false;
        } finally
        {
            BaseResource.unlock();
            os.close();
        }
        return true;
    }


    /**
     * Two phases: first the sessions and connections are fetched from the array, then they are
     * saved to the file under the English lock. A fetch failure returns before any locking.
     */
    private boolean gatherIscsiSessionsConnectionsData(File file)
    {
        GatherISCSISessionsAndConnections gatherer = null;
        gatherer = new GatherISCSISessionsAndConnections(m_Facade);
        try
        {
            // This call gathers into the gatherer object; nothing is written to the file until the
            // save below.
            gatherer.performGatherISCSISessionsAndConnections();
        } catch (ManagementOperationFailedException e2)
        {
            Trace.println(79, "Unable to collect the following support data: iSCSI Sessions and Connections, "
                    + e2.toString());
            Trace.printStackTrace(79, e2);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e2.toString(), file);
            return false;
        }
        try
        {
            // A FileNotFoundException from the save gets the print-stream message; any other
            // exception gets the generic error text.
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherer.saveISCSISessionsToFile(file);
        } catch (FileNotFoundException ex)
        {
            String msg = "IO Exception - failed to create print stream, " + ex.toString();
            Trace.println(79, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }
        catch (Exception e1)
        {
            Trace.println(79, "Unable to collect the following support data: iSCSI Sessions and Connections, "
                    + e1.toString());
            Trace.printStackTrace(79, e1);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e1.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }


    /**
     * Same two-phase shape as the iSCSI sessions item: fetch the statistics, then store them at
     * the file's canonical path under the English lock.
     */
    private boolean gatherIscsiStatistics(File file)
    {
        GatherIscsiStatistics gatherer = null;
        gatherer = new GatherIscsiStatistics(m_Facade);
        try
        {
            gatherer.gatherIscsiStatistics();
        } catch (ManagementOperationFailedException e2)
        {
            Trace.println(79, "Unable to collect the following support data: iSCSI Statistics, "
                    + e2.toString());
            Trace.printStackTrace(79, e2);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e2.toString(), file);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherer.storeStatistics(file.getCanonicalPath());
        } catch (IOException ex)
        {
            String msg = "IO Exception - failed to create print stream, " + ex.toString();
            Trace.println(79, msg);
            saveGatheredDataStringIntoFile(msg, file);
            return false;
        }
        catch (Exception e1)
        {
            Trace.println(79, "Unable to collect the following support data: iSCSI Statistics, "
                    + e1.toString());
            Trace.printStackTrace(79, e1);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e1.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Writes the connections table header and rows produced by JALUtil from the cached array info.
     */
    private boolean gatherConnections(File file)
    {
        PrintWriter connectionsFile = null;

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            connectionsFile = new PrintWriter(new FileWriter(file), true);
            TextTablePrinter connections = JALUtil.getConnectionsTablePrinter(m_SAInfo);
            connectionsFile.println(connections.getColHeader());
            connectionsFile.println(connections.getTableData());
            connectionsFile.close();
        }
        catch (IOException e)
        {
            // Both this IOException path and the normal path return true, so only exceptions that
            // escape to gatherOneItem mark this item failed.
            return true;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Maps a flag to the localized YES or NO string used in the feature tables.
     */
    private String translateBooleanToYesOrNoString(boolean value)
    {
        if (value)
        {
            return Resource.getString("YES");
        } else
            return Resource.getString("NO");
    }

    /**
     * Fetches the enclosure event log from each non-null ESM, keeps the successful results keyed
     * by their EsmInfo, and hands the whole map to EnvCardLog to write. A failure on one ESM is
     * traced and written to the file, but neither stops the loop nor by itself fails the item.
     */
    private boolean gatherTrayLogData(File file)
    {
        EnvCardLog envCardLog = new EnvCardLog(m_Facade);
        EnvCardLogDataReturned envCardLogDataReturned = null;
        EnvCardLogData envCardLogData = null;
        EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();

        // Raw Hashtable keyed by EsmInfo, holding each ESM's log data for saveLogData.
        Hashtable eventLogs = new Hashtable();

        for (int i = 0; i < esmInfos.length; i++)
        {
            if (esmInfos[i] != null)
            {
                envCardLogDataReturned = null;
                try
                {
                    // Reset to null before each attempt so a failed fetch cannot reuse the
                    // previous ESM's result.
                    envCardLogDataReturned = envCardLog.getEnvCardLogDataFor(esmInfos[i]);
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.println(79, "Unable to collect the following support data: Enclosure Event Log, "
                            + e.toString());
                    Trace.printStackTrace(79, e);

                    saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                            e.toString(), file);

                }

                // Only ESMs that returned data are put in the map, so failed or null ESMs are
                // simply absent from the saved log.
                if (envCardLogDataReturned != null)
                {
                    envCardLogData = envCardLogDataReturned.getEnvCardLog();
                    eventLogs.put(esmInfos[i], envCardLogData);
                }
            }
        }
        try
        {
            // Writing happens once for all ESMs. Only failures here decide the item's result.
            BaseResource.lockForLocale(Locale.ENGLISH);
            envCardLog.saveLogData(eventLogs, file);
        }
        catch (IOException e)
        {
            Trace.println(79, "Unable to collect the following support data: Enclosure Event Log, "
                    + e.toString());
            Trace.printStackTrace(79, e);

            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e.toString(), file);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Enclosure Event Log, "
                    + e.getClass());
            Trace.printStackTrace(79, e);

            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file -" +
                    e.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Lets EsmDataCapture gather and write the ESM state into the file under the English lock. Any
     * exception replaces the file with error text.
     */
    private boolean gatherEsmStateCapture(File file)
    {

        EsmDataCapture esmdata = null;

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            esmdata = new EsmDataCapture(m_Facade, file);
            esmdata.gatherESMData();
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: ESM state capture data , "
                    + e.toString());
            Trace.printStackTrace(79, e);

            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e.toString(), file);

            return false;
        } finally
        {
            BaseResource.unlock();
        }
        return true;
    }


    /**
     * Releases the locale lock, closes the destination stream, deletes every known item file and
     * then the temporary directory. It also deletes any entry with the temporary directory's name
     * in the current working directory.
     */
    private void cleanup()
    {
        // An extra unlock after all items, on top of the per-method finally blocks.
        BaseResource.unlock();

        try
        {
            // The zip stream has already closed this stream; closing a FileOutputStream again has
            // no effect. A failure here is reported at 100 percent.
            m_FileOut.close();
        }
        catch (IOException e)
        {
            Trace.println(79, Resource.getString("ERROR_CLOSE_FILE_MSG"));
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }

        // Delete all temporary files
        for (int index = 0; index < ITEM_FILENAMES.length; index++)
        {
            // Files are deleted by their known names, so only item files are removed; File.delete
            // on a name that was never written just returns false.
            File file = new File(m_Path, ITEM_FILENAMES[index]);
            file.delete();
        }

        // Delete temporary directory
        if (null != m_TempPath)
        {
            // File.delete removes a directory only when it is empty, so this succeeds only if
            // every file in it was deleted above.
            m_TempPath.delete();
        }

        // Checks for an entry of the same name relative to the process's working directory and
        // removes it as well.
        if (new File(".", m_TempPath.getName()).exists())
        {
            new File(".", m_TempPath.getName()).delete();
        }
    }

    // Gathers the IB statistics report
    private boolean gatherIbStatistics(File file)
    {
        // Same fetch-then-store shape as the iSCSI statistics item, with trace lines on entry and
        // exit.
        Trace.println(66, "Entering the gatherIbStatistics");
        GatherIbStatistics gatherer = null;
        gatherer = new GatherIbStatistics(m_Facade);
        try
        {
            // A fetch failure writes error text to the file and returns before the lock is taken.
            gatherer.collectIbStatistics();
        } catch (ManagementOperationFailedException e2)
        {
            Trace.println(79, "Unable to collect the following support data: IB Statistics, " + e2.toString());
            Trace.printStackTrace(79, e2);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e2.toString(), file);
            return false;
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            gatherer.storeStatistics(file.getCanonicalPath());
        } catch (IOException ex)
        {
            Trace.println(79, "IO Exception - failed to create print stream");
            // On a store IOException, progress is set to 100 percent with the open-file error text
            // and no error text is written to the file. The item still fails and the loop
            // continues with the next item.
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
            return false;
        }
        catch (Exception e1)
        {
            Trace.println(79, "Unable to collect the following support data: IB Statistics, " + e1.toString());
            Trace.printStackTrace(79, e1);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e1.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        Trace.println(66, "Exit from gatherIbStatistics");
        return true;
    }

    /**
     * Returns true on the first controller board ID or ESM product ID that contains one of the
     * listed substrings; a board ID containing "6091" matches at once. Controllers are checked
     * before ESMs. No match, including when both lists are empty, gives false.
     */
    private boolean isSOCDataCollectionSupported()
    {
        ControllerInfo[] controllerInfo = null;
        EsmInfo[] esmInfo = null;
        controllerInfo = m_SAInfo.getControllerInfos();
        esmInfo = m_SAInfo.getEsmInfos();
        for (int i = 0; i < controllerInfo.length; i++)
        {
            String boardID = controllerInfo[i].getBoardID();
            // indexOf does a substring match, so the ID only has to contain the value somewhere,
            // not equal it.
            if (boardID.indexOf(BOARD_ID_XBB) != -1 ||
                    boardID.indexOf(BOARD_ID_WINTERPARK) != -1 ||
                    boardID.indexOf(BOARD_ID_XBB2) != -1 ||
                    boardID.indexOf(BOARD_ID_MATTERHORN) != -1)
            {
                return true;
            }
        }

        for (int i = 0; i < esmInfo.length; i++)
        {
            String ESMProductID = esmInfo[i].getProductID();
            // The same substring match is applied to each ESM product ID, stopping at the first
            // hit.
            if (ESMProductID.indexOf(ESM_2600_SBOD_PID_IBM) != -1 ||
                    ESMProductID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1 ||
                    ESMProductID.indexOf(ESM_2600_SBOD_PID_SUN) != -1 ||
                    ESMProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1 ||
                    ESMProductID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1 ||
                    ESMProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) != -1 ||
                    ESMProductID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM_ALT) != -1)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the firmware inventory text and saves it through the shared helper under the English
     * lock. The result is the save's success; any exception replaces the file with error text.
     */
    private boolean gatherFirmwareInventory(File file)
    {
        Trace.println(66, "Entering the gatherFirmwareInventory");
        SAFirmwareInventoryService firmwareInventoryService = new SAFirmwareInventoryService(m_Facade);
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The return happens inside try, yet the finally block still runs and releases the
            // locale lock first.
            return saveGatheredDataStringIntoFile(firmwareInventoryService.getFirmwareInventory(), file);

        } catch (Exception e1)
        {
            Trace.println(79, "Unable to collect the following support data: Firmware Inventory, " + e1.toString());
            Trace.printStackTrace(79, e1);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " +
                    e1.toString(), file);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
    }


}
