/*
 * Collects diagnostic data from one storage array into a single zip file on a background thread.
 * run() creates a temporary directory beside the target file and calls gatherOneItem for each
 * enabled item in index order. Each gather method writes one file named from ITEM_FILENAMES, and
 * puts error text in that file when collection fails. createZipFile then copies every readable
 * file from the temporary directory into the zip, and cleanup closes the stream and deletes the
 * temporary files. Progress and failures go to the GatherSupportDataInterface parent, and most
 * gather methods bracket report generation with BaseResource.lockForLocale(Locale.ENGLISH) and
 * unlock() in finally.
 */
package zaltevo.v1030api12.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.factory.SoftwareComponentID;
import zaltevo.v1030api12.factory.VariationFactory;
import zaltevo.v1030api12.sam.advanced.DriveDiagnosticData;
import zaltevo.v1030api12.sam.advanced.EnvCardLog;
import zaltevo.v1030api12.sam.advanced.iscsisessions.GatherISCSISessionsAndConnections;
import zaltevo.v1030api12.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1030api12.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1030api12.sam.advanced.statecapture.EsmDataCapture;
import zaltevo.v1030api12.sam.advanced.statecapture.StateCapture;
import zaltevo.v1030api12.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1030api12.sam.diagnostics.RLSReport;
import zaltevo.v1030api12.sam.diagnostics.SASReport;
import zaltevo.v1030api12.sam.diagnostics.SOCReport;
import zaltevo.v1030api12.sam.eventviewer.EventCache;
import zaltevo.v1030api12.sam.eventviewer.EventDecoder;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.EsmInfo;
import zaltevo.v1030api12.sam.jal.FeatureView;
import zaltevo.v1030api12.sam.jal.JALUtil;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.jal.StorageArrayInfo;
import zaltevo.v1030api12.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v1030api12.sam.profile.Profile;
import zaltevo.v1030api12.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1030api12.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1030api12.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1030api12.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1030api12.sam.saveconfig.SaveConfig;
import zaltevo.v1030api12.sam.saveconfig.SaveConfigException;
import zaltevo.v1030api12.sam.util.CSVWriter;
import zaltevo.v1030api12.sam.util.UtilDate;
import zaltevo.v1030api12.shared.BaseResource;
import zaltevo.v1030api12.shared.TextTablePrinter;
import zaltevo.v1030api12.symbol.Convert;
import zaltevo.v1030api12.symbol.EnvCardLogData;
import zaltevo.v1030api12.symbol.EnvCardLogDataReturned;
import zaltevo.v1030api12.symbol.FailureTypeEntry;
import zaltevo.v1030api12.symbol.IOInterfaceTypeData;
import zaltevo.v1030api12.symbol.MelEntry;
import zaltevo.v1030api12.symbol.NVSRAMRegion;
import zaltevo.v1030api12.symbol.PRegistrant;
import zaltevo.v1030api12.symbol.PRegistration;
import zaltevo.v1030api12.symbol.RLSResults;
import zaltevo.v1030api12.symbol.SasStatistics;
import zaltevo.v1030api12.symbol.SocData;
import zaltevo.v1030api12.symbol.VolumePerformance;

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
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 *
 * This thread class handles gathering data and saving the data to a zip
 * file.  The data is gathered into temporary files, then the temporary files
 * are added to the zip file.
 */
public class GatherSupportData extends Thread
{
    
    //  If you change these constants be careful to check each use
    private static final int STORAGE_ARRAY_PROFILE          = 0;
    /**
     * Each index constant must equal the position of its entry in ITEM_TITLES and ITEM_FILENAMES.
     * gatherOneItem uses one index for both arrays and for its switch, and createZipFile and
     * cleanup walk the file names by the same positions.
     */
    private static final int MAJOR_EVENT_LOG                = 1;
    private static final int READ_LINK_STATUS               = 2;
    private static final int NVSRAM                         = 3;
    private static final int RECOVERY_GURU                  = 4;
    private static final int PERFORMANCE_STATISTICS         = 5;
    private static final int PERSISTENT_REGISTRATIONS       = 6;
    private static final int OBJECT_BUNDLE                  = 7;
    private static final int DRIVE_DIAGNOSTICS              = 8;
    private static final int RECOVERY_PROFILE               = 9;
    private static final int BAD_BLOCKS                     = 10;
    private static final int STATE_CAPTURE                  = 11;
    private static final int SAVE_CONFIGURATION             = 12;
    private static final int SOC_STATISTICS                 = 13;
    private static final int FEATURE_BUNDLE                 = 14;
    private static final int SAS_PHY_ERROR_LOGS             = 15;
    private static final int TRAY_LOG                       = 16;
    private static final int ISCSI_SESSIONS_CONNECTIONS     = 17;
    private static final int ISCSI_STATISTICS               = 18;
    private static final int CONNECTIONS                    = 19;
    private static final int ESM_STATE_CAPTURE              = 20;

    // Constants used to determine if we should gather the SOC data
    private static final String BOARD_ID_XBB   = "6091";        
    /**
     * Board and product ID constants are matched as substrings by isSOCDataCollectionSupported, so
     * each value only needs to occur somewhere inside the reported ID string.
     */
    private static final String BOARD_ID_WINTERPARK            = "399";
    private static final String ESM_2600_SBOD_PID_IBM          = "EXP710";
    private static final String ESM_2600_SBOD_PID_LSI_OR_ENGENIO = "SYM2610-FC";
    private static final String ESM_2600_SBOD_PID_SUN          = "CSM100_E_FC_S";
    private static final String ESM_WRIGLEY_HUSKER_PID_IBM     = "EXP810";
    private static final String ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO = "SYM4600";
    private static final String ESM_WRIGLEY_NUSKER_PID_SUN     = "CSM200_E";

    
    /**
     * Titles of objects of data to be collected.  The titles are what is
     * shown on screen and only include one String per object.
     */
    private static final String[] ITEM_TITLES = {
            Resource.getString("TITLE_STORAGE_ARRAY_PROFILE"),
            Resource.getString("TITLE_MAJOR_EVENT_LOG"),
            Resource.getString("TITLE_READ_LINK_STATUS"),
            Resource.getString("TITLE_NVSRAM"), 
            Resource.getString("TITLE_RECOVERY_GURU"),
            Resource.getString("TITLE_PERFORMANCE_STATISTICS"),
            Resource.getString("TITLE_PERSISTENT_REGISTRATIONS"),
            Resource.getString("TITLE_OBJECT_BUNDLE"),
            Resource.getString("TITLE_DRIVE_DIAGNOSTICS"),
            Resource.getString("TITLE_RECOVERY_PROFILE"),
            Resource.getString("TITLE_BAD_BLOCKS"),
            Resource.getString("TITLE_STATE_CAPTURE"),
            Resource.getString("TITLE_SAVE_CONFIGURATION"),
            Resource.getString("TITLE_SOC_STATISTICS"),
            Resource.getString("TITLE_FEATURE_BUNDLE"),
            Resource.getString("TITLE_SAS_PHY_LOGS"),
            Resource.getString("TITLE_TRAY_LOG"),
            Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS"),
            Resource.getString("TITLE_ISCSI_STATISTICS"),
            Resource.getString("TITLE_CONNECTIONS"),
            Resource.getString("TITLE_ESM_STATE_CAPTURE")
    };
    
    /**
     * File names to use for each object of data to be collected.
     */
    private static final String[] ITEM_FILENAMES = {
            Resource.getString("FILENAME_STORAGE_ARRAY_PROFILE"),
            Resource.getString("FILENAME_MAJOR_EVENT_LOG"),
            Resource.getString("FILENAME_READ_LINK_STATUS"),
            Resource.getString("FILENAME_NVSRAM"), 
            Resource.getString("FILENAME_RECOVERY_GURU"),
            Resource.getString("FILENAME_PERFORMANCE_STATISTICS"),
            Resource.getString("FILENAME_PERSISTENT_REGISTRATIONS"),
            Resource.getString("FILENAME_OBJECT_BUNDLE"),
            Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"),
            Resource.getString("FILENAME_RECOVERY_PROFILE"),
            Resource.getString("FILENAME_BAD_BLOCKS"),
            Resource.getString("FILENAME_STATE_CAPTURE"),
            Resource.getString("FILENAME_SAVE_CONFIGURATION"),
            Resource.getString("FILENAME_SOC_STATISTICS"),
            Resource.getString("FILENAME_FEATURE_BUNDLE"),
            Resource.getString("FILENAME_SAS_PHY_LOGS"),
            Resource.getString("FILENAME_TRAY_LOG"),
            Resource.getString("FILENAME_ISCSI_SESSIONS_CONNECTIONS"),
            Resource.getString("FILENAME_ISCSI_STATISTICS"),
            Resource.getString("FILENAME_CONNECTIONS"),
            Resource.getString("FILENAME_ESM_STATE_CAPTURE")
    };
    
    /**
     * With 21 file names this is 22: one progress slice per item plus one for the zip step. The
     * count comes from ITEM_FILENAMES, so a new item needs a title, a file name and an index
     * constant added together.
     */
    private static final int ITEMS = ITEM_FILENAMES.length + 1; // extra for zip file creation
    
    /**
     * Share of the progress bar per gathered item: 100/22 ≈ 4.545. gatherOneItem adds it once per
     * item actually run, so skipped items leave the bar short. After all 21 items it is about
     * 95.45, shown as 95, before the zip step jumps to the fixed 98.
     */
    private static final double PERCENT_DELTA = (double)100/(double)ITEMS;

    
    /**
     * Localized status words, looked up once when the class loads. gatherOneItem and createZipFile
     * append them to a title after TITLE_SEPARATOR to form each progress line.
     */
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString("UNABLE_TO_GATHER_MESSAGE");
    private static final String GATHERING = Resource.getString("GATHERING");
    private static final String FAILED = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");
    private static final String EXECUTING = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");

    /**
     * Fixed percentages reported around compression and at the end, independent of how far
     * m_PercentCompleted got.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS = 99;
    private static final int PERCENT_WHEN_DONE = 100;
    /**
     * Chunk size for copying files into the zip and for reading text in readFileIntoString.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;
    
    /**
     * Carriage return/line feed character combination for this OS,
     * or just a line feed for unix systems.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    
    /**
     * BLANK2 and BLANK4 indent persistent registration lines. BLANK3 separates parts of the NVSRAM
     * labels, and its length sets the indentation of the feature tables.
     */
    private static final String BLANK1 = " ";
    private static final String BLANK2 = "  ";
    private static final String BLANK3 = "   ";
    private static final String BLANK4 = "    ";
    private static final String COLON = ":";
    private static final String SEMICOLON_SPACE = "; ";
    
    //Number of columns in the TextTablePrinter used by gatherFeatureBundleData()
    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT = 2;
    
    //Column widths to use with TextTablePrinter objects used by gatherFeatureBundleData()
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = {100, 20};
    
    /**
     * Receives progress and error callbacks. updateProgress and handleFileOpenError skip it when
     * null, but createZipFile calls handleFileZipError on it directly when closing the zip fails.
     */
    private GatherSupportDataInterface m_Parent = null;
    /**
     * Set by setCancelled, normally from another thread, and read only in the loop condition of
     * run(), once before each item.
     */
    private boolean m_Cancelled = false;
    /**
     * Source of all array data. m_SAInfo is taken from it once in the constructor and is reused by
     * the NVSRAM, RLS, SOC, SAS, feature, connection and registration output.
     */
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    /**
     * Stream to the destination zip. run() opens it first, so an unwritable target fails before
     * any data is gathered. createZipFile wraps it, and cleanup closes it.
     */
    private FileOutputStream m_FileOut = null;
    private File m_File = null;
    /**
     * Temporary directory that holds one file per item. m_Path is its canonical path, and every
     * item file is created as new File(m_Path, name).
     */
    private File m_TempPath = null;
    private String m_Path = "";
    /**
     * Titles of failed items, each followed by NEWLINE. When it is still empty at the end of
     * run(), the final message carries no failure list.
     */
    private String m_UnableToGather = "";
    /**
     * Kept as a double so the fractional slices add up without rounding. It is cast to int only
     * when reported.
     */
    private double m_PercentCompleted = 0;
    /**
     * Hex form of the array's world wide name, used to build the RLS history file name.
     */
    private String m_WorldWideName = "";
    /**
     * Shared switch read by readFileIntoString through extractHtmlBody. True means the name is a
     * recovery guru resource key, and false means a file path. The guru code sets it true only
     * around its extractHtmlBody call.
     */
    private boolean m_IsThisGuruFile = false;
    
    /**
     * Reads the storage array info at once, so the facade must already be usable when the thread
     * object is built. Nothing is opened or written until run().
     */
    public GatherSupportData(GatherSupportDataInterface parent, StorageArrayFacade facade, File f)
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = f;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        
        /** For Read Link Status file name */
        m_WorldWideName = Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName());
        // The conversion inserts no separators, so a name whose bytes print as 0A1B yields the
        // history file RLS.0A1B.csv.
        Trace.println(66, " For RLS: adds file RLS." + m_WorldWideName + ".csv,  if exists");

    }
    
    /**
     * Cancellation is cooperative. The item in progress finishes and the remaining items are
     * skipped. run() still zips whatever was gathered and cleans up.
     */
    public void setCancelled()
    {
        m_Cancelled = true;

    }
    
    /**
     * Runs the thread gathering each data item and then zipping.
     */
    @Override
    public void run()
    {
        Trace.println(66, "Start GatherSupportData thread::run()");
        try
        {
            // The zip stream is opened before the temporary directory exists. A destination that
            // cannot be opened therefore ends the run with the open-file error and gathers
            // nothing.
            m_FileOut = new FileOutputStream(m_File);
            // createTempFile only reserves a unique name in the destination's parent directory;
            // the file is then deleted and the same path is recreated as a directory. A null
            // parent makes createTempFile use the default temporary directory.
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
            if (m_TempPath.exists())
            {
                m_TempPath.delete();
            }
            m_TempPath.mkdir();
            // The canonical path becomes the base for every item file and for the zip and cleanup
            // loops.
            m_Path = m_TempPath.getCanonicalPath();
        }
        catch (IOException e)
        {
            Trace.println(79, "Exit GatherSupportData, open file error");
            // Progress goes straight to 100 with the error message before the parent's file-open
            // handler runs. cleanup is not called on this path.
            updateProgress(100, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
            handleFileOpenError();
            return;
        }
        
        /*
         * Iterate through bundle items, gather to files, and later add to zip file.
         */
        m_PercentCompleted = 0;
        // The loop stops as soon as m_Cancelled is seen. Each nested check below applies to one
        // title only, so every other title passes all of them and is gathered.
        for (int i = 0; i < ITEM_TITLES.length && !m_Cancelled; i++)
        {
            // Items are recognized by comparing localized titles, so each filter relies on
            // ITEM_TITLES holding exactly the Resource string it compares with. The interface type
            // passed to lookForIOInterface is matched against the first controller's drive
            // interfaces.
            if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_READ_LINK_STATUS"))
                    || lookForIOInterface(2))
            {
            	// gather Read Link Status only when the matching drive interface type is present
            	
            	// Gather SAS Phy Error logs only when the matching drive interface type is present
            	if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_SAS_PHY_LOGS")) 
            			|| lookForIOInterface(4))
            	{
            		// Gather the iSCSI session and connection data if iSCSI is supported
            	    if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_ISCSI_SESSIONS_CONNECTIONS")) 
            			|| VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI))
            	    {
            	        // Gather the iSCSI statistics data if iSCSI is supported
                	    if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_ISCSI_STATISTICS"))
                	            || VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_ISCSI))
                	    {
                	        // Gather trays log data
                	        if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_TRAY_LOG"))
                	                || VariationFactory.isComponentPresent(SoftwareComponentID.SW_FEATURE_MERCURY_SUPPORT))
                	        {
            	                // Gather SOC data only when the product supports it
            	                if (!ITEM_TITLES[i].equals(Resource.getString("TITLE_SOC_STATISTICS")) || isSOCDataCollectionSupported())
            	                {
            	                    // Reached only when every filter allows the item. A skipped
            	                    // item neither reports progress nor adds to
            	                    // m_PercentCompleted.
            	                    gatherOneItem(i);
            	                }
                	        }
                	    }
            	    }
            	}
            }
        }
        // The zip is built even after cancellation or item failures, from whatever files exist in
        // the temporary directory.
        createZipFile();
        
        // With no failures the final message is just a line break. Otherwise it lists each failed
        // title under the unable-to-gather heading.
        if (m_UnableToGather.equals(""))
        {
            updateProgress(PERCENT_WHEN_DONE, NEWLINE);
        }
        else
        {
            updateProgress(PERCENT_WHEN_DONE, NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
        }
        // Runs after the zip is closed, so the temporary files are deleted only once they have
        // been copied.
        cleanup();
        Trace.println(66, "Finished GatherSupportData thread::run()");
    }
    
    /**
     * Calls the specified gathering method to write one data object to a file.
     * 
     * Notifies the parent dialog of the start, success, and failure statuses.
     * Increments the progress percentage.
     * 
     * 
     * @param item  One of the constants above
     */
    private void gatherOneItem(int item)
    {
        // The item indexes both arrays directly, so it must lie in 0..20, and the switch below
        // dispatches on the same value.
        String theTitle = ITEM_TITLES[item];
        String theFileName = ITEM_FILENAMES[item];
        String dataString = theTitle + Resource.getString("TITLE_SEPARATOR") + GATHERING;
        
        // The path is relative to the temporary directory. Each gather method creates or
        // overwrites this file.
        File aFile = new File(m_Path, theFileName);
        
        boolean success = true;
        Trace.println(66, dataString);
        // The start message reports the percent before this item's slice is added. The first item
        // shows 0, and its completion line shows 4, which is (int)4.545.
        updateProgress((int)m_PercentCompleted, dataString + NEWLINE);
        m_PercentCompleted = m_PercentCompleted + PERCENT_DELTA;
        // Any exception escaping a gather method, including runtime ones, counts as a failure
        // here. One bad item therefore never stops the loop.
        try
        {
            switch (item)
            {
            case STORAGE_ARRAY_PROFILE:
                success = gatherStorageArrayProfile(aFile);
                break;
            case MAJOR_EVENT_LOG:
                success = gatherMajorEventLog(aFile);
                break;
            case READ_LINK_STATUS:
                success = gatherReadLinkStatusData(aFile);
                break;
            case NVSRAM:
                success = gatherNVSRAMdata(aFile, null);
                break;
            case RECOVERY_GURU:
                success = gatherRecoveryGuruProcedures(aFile);
                break;
            case PERFORMANCE_STATISTICS:
                success = gatherPerformanceStatistics(aFile);
                break;
            case PERSISTENT_REGISTRATIONS:
                success = gatherPersistentRegistrations(aFile);
                break;
            case OBJECT_BUNDLE:
                success = gatherObjectBundle(aFile);
                break;
            case DRIVE_DIAGNOSTICS:
                success = gatherDriveDiagnosticData(aFile);
                break;
            case RECOVERY_PROFILE:
                success = gatherRecoveryProfile(aFile);
                break;
            case BAD_BLOCKS:
                success = gatherBadBlockData(aFile);
                break;
            case STATE_CAPTURE:
                success = gatherStateCaptureData(aFile);
                break;
            case SAVE_CONFIGURATION:
                success = gatherSaveConfiguration(aFile);
                break;
            case SOC_STATISTICS:
                success = gatherSocErrorStatisticsData(aFile);
                break;
            case FEATURE_BUNDLE:
                success = gatherFeatureBundleData(aFile);
                break;
            case SAS_PHY_ERROR_LOGS:
                success = gatherSasPhyErrorLogs(aFile);
                break;
            case TRAY_LOG:
                success = gatherTrayLogData(aFile);
                break;
            case ISCSI_SESSIONS_CONNECTIONS:
                success = gatherIscsiSessionsConnectionsData(aFile);
                break;
            case ISCSI_STATISTICS:
                success = gatherIscsiStatistics(aFile);
                break;
            case CONNECTIONS:
                success = gatherConnections(aFile);
                break;
            case ESM_STATE_CAPTURE:
                success = gatherEsmStateCapture(aFile);
                break;
            default:
                Trace.println(79, "Gather One Item switch on invalid item: " + item);
                break;
            }
        }
        catch (Exception e)
        {
            Trace.println(79, "Gather One Item failed on item: " + item + ", " + e.getClass() + ": " + e.getMessage());
            success = false;
        }
        // A false return, from an error or a caught exception, adds the title to m_UnableToGather
        // for the final summary. The item's file may still hold error text and is zipped.
        if (success)
        {
            dataString = theTitle + Resource.getString("TITLE_SEPARATOR") + COMPLETED;
        }
        else
        {
            dataString = theTitle + Resource.getString("TITLE_SEPARATOR") + FAILED;
            m_UnableToGather += theTitle + NEWLINE;
        }
        if (Trace.isTracing(66))
        {
            Trace.println(66, "Data collection for " + theFileName + (success ? " succeeded" : " failed"));
        } 
        updateProgress((int)m_PercentCompleted, dataString + NEWLINE);
 
    }
    
    /**
     * Writes all the temp bundle files to a zipfile.
     *
     * The temp bundle files are removed afterwards by cleanup().
     */
    private void createZipFile()
    {
        FileInputStream fis = null;
        ZipEntry zipEntry = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        File addFile = null;
        
        // Wraps m_FileOut, so closing zipOut below also closes the destination stream.
        ZipOutputStream zipOut = new ZipOutputStream(m_FileOut);
        int i = 0;
        
        updateProgress(PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES 
                + Resource.getString("TITLE_SEPARATOR")
                + EXECUTING + NEWLINE);
        // Walks the file names in item order, so zip entries follow the index constants. Files
        // never created, because the item was filtered out or cancelled, are simply absent.
        for (i = 0; i < ITEM_FILENAMES.length; i++)
        {
            addFile = new File(m_Path, ITEM_FILENAMES[i]);
            if (addFile.exists() && addFile.isFile() && addFile.canRead())
            {
                try
                {
                    fis = new FileInputStream(addFile);
                    // The entry name is the bare file name, which gives a flat archive. Size and
                    // modification time are copied from the temporary file.
                    zipEntry = new ZipEntry(ITEM_FILENAMES[i]);
                    zipEntry.setSize(addFile.length());
                    zipEntry.setTime(addFile.lastModified());
                    zipOut.putNextEntry(zipEntry);
                    int bytesIn = 0;
                    // read returns -1 at end of file. Each pass writes only the bytesIn bytes
                    // actually read, so the last partial buffer is not padded.
                    while ((bytesIn = fis.read(buffer)) > -1)
                    {
                        zipOut.write(buffer, 0, bytesIn);
                    }
                    zipOut.closeEntry();
                    fis.close();
                }
                catch (IOException e)
                {
                    // A failure on one file is only traced. The loop goes on with the next file,
                    // and the item is not added to the failure list.
                    Trace.println(79, "Gather Support Data can not zip: " + ITEM_FILENAMES[i]);
                }
            }
        }
        if (zipOut != null)
        {
            try
            {
                // Closing writes the zip's central directory. If that fails, the parent's zip
                // error handler is called and the compression step is reported as failed.
                zipOut.close();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES
                        + Resource.getString("TITLE_SEPARATOR")
                        + COMPLETED + NEWLINE);
            }
            catch (IOException e)
            {
                m_Parent.handleFileZipError();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES
                        + Resource.getString("TITLE_SEPARATOR")
                        + FAILED + NEWLINE);
                Trace.println(79, "Gather Support Data can not close zip file");
                Trace.printStackTrace(79, e);
            }
        }
    }
    
    /**
     * Both forwarders tolerate a null parent, so the gatherer can run without a listener.
     */
    private void updateProgress(int percent, String message)
    {
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percent, message);
        }
    }
    
    private void handleFileOpenError()
    {
        if (m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    }

    /**
     * Writes a String to a file. The String is encoded in UTF8.
     * 
     * @param s     the String to be saved
     * @param outf  the file in which the String will be saved
     * @return  true if the operation succeeded
     */
    private boolean saveGatheredDataStringIntoFile(String s, File outf)
    {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        String fn = outf.getName();

        // Callers use this method on error paths to replace partial output with an error text,
        // which is why any earlier file is removed first.
        if(outf.exists()) outf.delete();
        
        try
        {
            fos = new FileOutputStream(outf);
            // UTF8 is the Java name for UTF-8. The writer buffers text until close, so a close
            // failure means the data may not have reached the file and returns false.
            osw = new OutputStreamWriter(fos, "UTF8"); 
            osw.write(s);
        }
        catch(IOException ex)
        {
            Trace.println(79, "Failed to write "+fn);
            Trace.printStackTrace(79, ex);
            return false;
        }
        
        try
        {
            osw.close();
        }
        catch(IOException ex)
        {
            Trace.println(79, "Failed to close "+fn);
            Trace.printStackTrace(79, ex);
            return false;
        }
        
        return true;
    }
    
    /** Searches the InterfaceTypes of the Drive Interfaces */
    private boolean lookForIOInterface(int interfaceType)
    {
        // Only the first controller's drive interfaces are inspected, so the array must report at
        // least one controller. The result is true at the first interface whose type value equals
        // the argument.
        ControllerInfo[] ctlrInfos = m_SAInfo.getControllerInfos();
        ControllerInfo ctlrInfo = ctlrInfos[0];
        
        IOInterfaceTypeData[] ioIntTypes = ctlrInfo.getDriveInterfaces();
        for (int i=0;i<ioIntTypes.length;i++)
        {
            if (ioIntTypes[i].getInterfaceType().getValue() == interfaceType)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Writes the storage array profile to a file.
     * 
     * @param outf  the file to write to
     */
    private boolean gatherStorageArrayProfile(File outf)
    {
        Profile prof = null;
        String dataString = "";
        try
        {
            // The lock is taken inside the try, so the finally unlock pairs with it on every path,
            // including an exception thrown by Profile.
            BaseResource.lockForLocale(Locale.ENGLISH);
            prof = new Profile(m_Facade);
            dataString = prof.getProfileString();
            // The whole profile is built as one String before anything is written.
            return saveGatheredDataStringIntoFile(dataString, outf);
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: Storage array profile, " + e.toString());
            Trace.printStackTrace(79, e);
            // On failure the file is rewritten with the error text, so the zip still holds an
            // entry explaining the gap, and false marks the item as failed.
            dataString = "Error occurred while trying to collect data for this file - " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
    }
    
    /**
     * Writes all Major Common Event log messages into the specified file.
     * 
     * @param outf  the file to be opened and written to
     * @return  true if the operation succeeded.
     */
    private boolean gatherMajorEventLog(File outf)
    {
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        String fn = outf.getName();

        if(outf.exists()) outf.delete();
        PrintWriter writer = null;
        try
        {
            // The writer chain is a UTF-8 encoder, a buffer, and a PrintWriter that flushes on
            // each println.
            fos = new FileOutputStream(outf.getCanonicalPath());
            osw = new OutputStreamWriter(fos, "UTF8"); 
            writer = new PrintWriter(new BufferedWriter(osw), true);
            BaseResource.lockForLocale(Locale.ENGLISH);
            // EventCache is used as a Vector: update() fills it from the array, then each element
            // is read back by index as a MelEntry and formatted onto the writer by EventDecoder.
            Vector melEvents = new EventCache(m_Facade);
            ((EventCache)melEvents).update();
            if (melEvents.size() >= 0)
            {
                for (int i = 0; i < melEvents.size(); i++)
                {
                    MelEntry melEntry = (MelEntry)melEvents.elementAt(i);
                     EventDecoder.print(melEntry, writer);
                }
            }
            else
            {
            	writer.println("No Major event log entries");
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // Each of the three handlers traces the error and replaces the file contents with the
            // error text. The finally unlock runs before control returns.
            Trace.println(79, "Unable to collect the following support data: "
                    + "Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file " + "- " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        
        catch (IOException e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file " + "- " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Major event log, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file " + "- " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        
        try
        {
            // Closing the encoder flushes its pending bytes. A failure here still marks the item
            // failed and rewrites the file with the close error.
            osw.close();
        }
        catch(IOException ex)
        {
            Trace.println(79, "Error occurred while trying to close file "+fn
                    +", "+ex.toString());
            saveGatheredDataStringIntoFile("Error occurred while processing this file, "
                    + ex.toString(), outf);
            return false;
        }
        
        return true;
    }
    
    /**
     * Writes the Read Link Status data into the specified file.
     * 
     * @param outf  the file to be opened and written to
     * @return  true if the operation succeeded
     */
    
    private boolean gatherReadLinkStatusData(File outf)
    {
        String dataString = "";
        FileInputStream fis = null;
        File addFile = null;
        String rlsFileName = "RLS." + m_WorldWideName + ".csv";
        File rlsFile = null;
        String data = "";
        int dataread = 0;
                
        // The current RLS report is always written first and creates the file. Its result is what
        // the method returns when no history is appended.
        boolean currentData = gatherCurrentReadLinkStatusDataFromMemory(outf);
        
        // The history directory is <zaltevo.datadir>/monitor, built with the platform separator. A
        // missing directory or an unreadable history file returns the current-data result
        // unchanged.
        String monDirPath = System.getProperty("zaltevo.datadir")
                    .concat(System.getProperty("file.separator"))
                    .concat("monitor");
        File monDir = new File(monDirPath);

        if (monDir == null || !monDir.exists() || !monDir.isDirectory())
        {
            return (currentData);
        }
        
        /** File exists ?  and can be Read */
        rlsFile = new File(monDir, rlsFileName);
        if (!rlsFile.exists() || !rlsFile.isFile() || !rlsFile.canRead())
        {
            return (currentData);
        }
        PrintStream ps=null;
        try{
            // The stream is opened in append mode (true), so the history text follows the current
            // CSV report in the same file.
            ps = new PrintStream( new FileOutputStream(outf.getCanonicalPath(), true));
        }catch(FileNotFoundException fnfe) {
            Trace.println(79, "File Not found - failed to create output stream "+outf.getName());
            return currentData;
        }catch(IOException ioe) {
            Trace.println(79, "IO Exception - failed to open file "+outf.getName());
            return currentData;
        }
        // Cleared so that readFileIntoString treats the name as a file path, not as a guru
        // resource key.
        m_IsThisGuruFile = false;
        data = readFileIntoString(rlsFile.getAbsolutePath(), m_IsThisGuruFile);

        ps.println("RLS data from " + rlsFileName + NEWLINE);
        ps.println(data + NEWLINE);
        
        ps.close();
        // Once the history is appended, the item counts as a success even when the current report
        // failed.
        return true;
    }
    
    /**
     * Writes the current Read Link Status data into the specified file.
     * 
     * @param outf  the file to be opened and written to
     * @return  true if the operation succeeded
     */
    
    private boolean gatherCurrentReadLinkStatusDataFromMemory(File outf)
    {
        
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        String fn = outf.getName();
        RLSResults rls=null;

        // Removes earlier output so that no stale data remains in front of the new report.
        if(outf.exists()) outf.delete();

        try
        {
            // Fetched outside the locale lock. A management failure writes the exception text as
            // the file and returns false without building a report.
            rls = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to write " + fn);
            saveGatheredDataStringIntoFile(e.toString(), outf);
            return false;
        }
        
        try
        {  
            BaseResource.lockForLocale(Locale.ENGLISH);
            // RLSReport combines the results with the array info and writes CSV through a
            // CSVWriter opened on outf.
            RLSReport rlsreport = new RLSReport(rls, m_SAInfo);
            rlsreport.createReport(new CSVWriter(outf));
        }
        catch(IOException ioe)
        {
            Trace.println(79, "IO Exception, failed to close " + fn);
            saveGatheredDataStringIntoFile(ioe.toString(), outf);
            return false;
        }
        catch (Exception e) 
        {
            Trace.println(79, "Error ocur while gathering RLSReport: "
                    + " " + e.getClass() + ": " + e.getMessage());
            saveGatheredDataStringIntoFile(e.toString(), outf);
            return false;
        }
        finally 
        {
            BaseResource.unlock();
        } 
                
        return true;
    }
    
    /**
     * Gathers the data needed to restore the configuration of the storage array to a
     * text file in the same format used by the Save Configuration wizard.
     * 
     * @param outf  the file to write to
     * @return  true if the operation succeeded.
     */
    private boolean gatherSaveConfiguration(File outf)
    {
        FileWriter writer = null;
        String fn = outf.getName();
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // FileWriter uses the platform default encoding, unlike the UTF-8 writers used for
            // several other items.
            writer = new FileWriter(outf);
            SaveConfig saveConfig = new SaveConfig(m_Facade, writer);
            // All four replicate flags are passed as true. The writer is flushed and closed here
            // only on success; the error paths overwrite the file with the exception text.
            saveConfig.replicate(true, true, true, true);
            writer.flush();
            writer.close();
        }
        catch (IOException e2)
        {
            Trace.println(79, "IO Exception, failed to open or close " + fn);
            saveGatheredDataStringIntoFile(e2.toString(), outf);
            return false;
        }
        catch(SaveConfigException e1)
        {
            Trace.println(79, "SaveConfigException, failed to write " + fn);
            saveGatheredDataStringIntoFile(e1.toString(), outf);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Save Configuration: " + e.getClass() + "  " + fn);
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file" + "-" + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        
        return true;
    }    
    
    

    /**
     * Gather the SOC statistics and write them to a text file in CSV format.
     * 
     * @param outf  the file to write to
     * @return  true if the operation succeeded.
     */
    private boolean gatherSocErrorStatisticsData(File outf)
    {
        String fn = outf.getName();
        SocData[] socData = null;
        
        try
        {
            if(outf.exists()) outf.delete();
            socData = m_Facade.getSOCDiagnostics();
            // An empty array is not an error. The file gets a short note and the item counts as a
            // success.
            if(socData.length == 0)
            {
                String dataString = "No SOC data available. The report is empty";
                saveGatheredDataStringIntoFile(dataString, outf);
                Trace.println(66, "No SOC data available, no exception thrown");
                return true;
            }
            // The CSV report is built from the SOC data together with the array info.
            SOCReport socdr = new SOCReport(socData, m_SAInfo);
            socdr.createReport(new CSVWriter(outf));
            
        }
        catch(ManagementOperationFailedException e)
        {
            // return code 15: not implemented, the array has no SOC chips
            if( e.getJALReturnCode().getValue() == 15)
            {
                Trace.println(79, "Management operation exception, retcode_not_implemented, no soc chips" + e.getJALReturnCode().getValue() + e.getErrorString());
                saveGatheredDataStringIntoFile("No SOC data available, no SOC chips found, return code: " + e.getJALReturnCode().getValue() + "," + e.getErrorString(), outf);
                return true;
            }
            // Any other return code is a failure. Both branches record the code and the error
            // string in the file, so the bundle shows why there is no report.
            Trace.println(79, "Management operation exception, retcode_not_initialized, no soc data" + e.getJALReturnCode().getValue() + e.getErrorString());
            saveGatheredDataStringIntoFile("Error returned trying to collect SOC data, return code: " + e.getJALReturnCode().getValue() + "," + e.getErrorString(), outf );
            return false;
        }
        catch(IOException ex)
        {
            Trace.println(79, "IO Exception, failed to close " + fn);
            saveGatheredDataStringIntoFile(ex.toString(), outf);
            return false;
        }
        return true;
    }
    


    
    /**
     * Gathers the SAS PHY error statistics and writes them to a CSV file.
     * 
     * @param outf  the file to write to
     * @return  true if the operation succeeded.
     */
    private boolean gatherSasPhyErrorLogs(File outf)
    {
        String fn = outf.getName();
        
        try
        {
            if(outf.exists()) outf.delete();
            // Statistics are fetched before the locale lock is taken. Only the CSV report itself
            // is produced under the English lock.
            SasStatistics sasStatistics = m_Facade.getSasErrorStatistics();
                BaseResource.lockForLocale(Locale.ENGLISH);
                SASReport sasReport = new SASReport(sasStatistics, m_SAInfo);
                sasReport.createReport(new CSVWriter(outf));
        }
        catch(ManagementOperationFailedException dataEX)
        {
            Trace.println(79, "Management Operation Exception, failed to write " + fn);
            saveGatheredDataStringIntoFile(dataEX.toString(), outf);
            return false;
        }
        catch(IOException ioEx)
        {
            Trace.println(79, "IO Exception writing SAS PHY error logs " + fn);
            saveGatheredDataStringIntoFile(ioEx.toString(), outf);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "SAS PHY ERROR LOGS " + e.getClass() + "  " + fn);
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file -" + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        finally
        {
        	BaseResource.unlock();
        }
        
        return true;
    }
    
    /**
     * Writes the NVSRAM to a text file in hex dump format.
     * If the ControllerInfo parameter is not null then the NVSRAM is
     * gathered only from the controller matching that ControllerInfo.
     * 
     * @param outf  the file to write to
     * @param ctrlToGather  may be a single controller to get NVSRAM from, or null
     *                      for NVSRAM from all controllers.
     * @return  true if the operation succeeded.
     */
    public boolean gatherNVSRAMdata(File outf, ControllerInfo ctrlToGather)
    {
        // Profile is used here only for its host type table text.
        Profile prof = new Profile(m_Facade);
        String fn = outf.getName();
        PrintStream ps = null;
        
        String nvsramVersion = m_SAInfo.getNvsramVersionString();
        String regionLabel;
        ControllerInfo controllers[];
        int regionNumber;
        NVSRAMRegion nvsramRegion;
        
        try
        {
            // An open failure returns false without writing anything, because there is no stream
            // to hold an error.
            ps = new PrintStream( new FileOutputStream(outf));
        }catch(IOException ioe){
            Trace.println(79, "IO Exception - failed to open file "+fn);
            return false;
        }
        
        try
        {
            try
            {
                BaseResource.lockForLocale(Locale.ENGLISH);
                ps.println(Resource.getString("NVSRAM_VERSION") + " = " + nvsramVersion + NEWLINE);
                ps.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
                ps.println(prof.getNVSRAMHostTypeTable());
                controllers = m_SAInfo.getControllerInfos();
                // With ctrlToGather null every controller is dumped. Otherwise only the controller
                // equal to it by equals() is dumped, so a non-matching argument yields a file with
                // just the version and the host type table.
                for (int i = 0; i < controllers.length; i++)
                {
                    ControllerInfo cntrl = controllers[i];
                    if (ctrlToGather == null || ctrlToGather.equals((controllers[i])) )
                    {
                        String slotLetter = cntrl.getControllerSlotName();
                        // The label line holds the array's user label, three spaces, the localized
                        // SLOT word and the slot name.
                        regionLabel = m_SAInfo.getUserAssignedLabel() + BLANK3
                        + Resource.getString("SLOT") + " " + slotLetter + NEWLINE;
                        ps.println(regionLabel);
                        try
                        {
                            NVSRAMRegion[] nvBuff;
                            // -1 requests all regions
                            nvBuff = m_Facade.getControllerNVSRAM(controllers[i], -1);
                            // Regions are numbered by their position in the returned array. Null
                            // slots are skipped but keep their numbers, so gaps can appear. Each
                            // printed region shows its id, the name from regionTypeString and a
                            // hex dump; for example, id 238 prints (238) User Config Data.
                            for (regionNumber = 0; regionNumber < nvBuff.length; regionNumber++)
                            {
                                nvsramRegion = nvBuff[regionNumber];
                                if (nvsramRegion != null)
                                {
                                    int regionID = nvsramRegion.getRegionId().getValue();
                                    byte[] contents = nvsramRegion.getRegionData();
                                    ps.println(BLANK3 + Resource.getString("NVSRAM_REGION")
                                            + " " + regionNumber + BLANK3
                                            + Resource.getString("REGION_ID") + " = (" + regionID + ")"
                                            + " " + regionTypeString( regionID ) + NEWLINE);
                                    ps.println( Convert.toHexDumpFormat(contents) + NEWLINE);
                                }
                            }
                        }
                        catch(ManagementOperationFailedException ex)
                        {
                            // A failure for one controller writes a not-available line and moves
                            // on to the next controller. The item as a whole still succeeds.
                            ps.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT")
                                    + " " + slotLetter);
                        }
                        ps.println(NEWLINE);
                    }
                }
            }
            catch (Exception e)
            {
                // Any other exception ends the dump. The error line goes into the same stream
                // after what was already written, and false is returned after finally has unlocked
                // and closed the stream.
                Trace.println(79, "Unable to collect the following support data:"
                        + "NVSRAM DATA, " + e.getClass() + "   " + fn);
                Trace.printStackTrace(79, e);
                ps.println("Error occurred while trying to collect data for this file -" + e.toString());
                return false;
            }
        }
        finally
        {
            BaseResource.unlock();
            ps.close();
        }
        
        return true;
    }

    /**
     * Returns a String representation of the region type.
     * 
     * @param regionCode    the NVSRAM region id
     * @return  a String for decode
     */
    private String regionTypeString( int regionCode )
    {
        // Maps the known region ids to labels. Any id not listed, such as 0, falls through to the
        // unknown-region text.
        switch ( regionCode )
        {
        case 240:
            return( "BootP Data" );
        case 226:
            return( "Non-User Config Data");
        case 233:
            return( "Subsystem Fault Data" );
        case 234:
            return( "Drive Fault Data" );
        case 236:
            return( "Host Managed Data" );
        case 232:
            return( "Subsystem id" );
        case 237:
            return( "Host Interface data" );
        case 238:
            return( "User Config Data" );
        case 241:
            return( "Ext User Config Data" );
        case 242:
            return( "Host Type Dependent Data" );
        default:
            break;
        }
        return( "Unknown region id constant" );
    }
    
 
    /**
     * Writes the recovery guru procedures to an HTML file.
     * 
     * @param outf  the file to write to
     * @return  true if the operation is successful
     */
    private boolean gatherRecoveryGuruProcedures(File outf)
    {
        String fn = outf.getName();
        OutputStreamWriter osw = null;
        OutputStream os = null;
        PrintWriter pw = null;
        
        try
        {
            os = new FileOutputStream(outf);
            osw = new OutputStreamWriter(os, "UTF8");  
            pw = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch (IOException ex)
        {
            Trace.println(79, "IO Exception - failed to open file "+fn);
            return false;
        }
        
        FailureTypeEntry[] entries = null;
        try
        {
            // A failed fetch writes the exception text to the file and returns false before any
            // HTML is produced.
            entries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to get recovery failure list");
            saveGatheredDataStringIntoFile(e.toString(), outf);
            return false;
        }
        // With no failure entries the file is plain text, not HTML, and the item succeeds.
        if (entries.length == 0)
        {
            pw.println("No failure entries found, no recovery procedures identified."); 
            pw.close();
            return true;
        }

        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            // To show file is HTML format
            pw.println("<HTML>");
            pw.println("<BODY>");
            pw.println("<a name=\"top\"> </a>");
     
            for (int i = 0; i < entries.length; i++)
            {
                FailureTypeEntry failureEntry = entries[i];
                // The failure type name drives both the heading and the resource key, which is
                // that name plus _HTML.
                String failureType = RecoveryUtil.failureTypeToString(failureEntry.getRecFailureType().getValue());

                pw.println("<hr>");
                pw.println("<h1>Failure Entry " + (i + 1) + ": " + failureType + " </h1><br>");
                pw.println("<hr>");

                // The detail section is rendered by StyledDetailedInfo for this entry and facade,
                // and is inserted as the editor pane's HTML text.
                StyledDetailedInfo detailedInfo = new StyledDetailedInfo();
                if (detailedInfo != null)
                {
                    detailedInfo.buildInfo(failureEntry, m_Facade);
                    pw.println(detailedInfo.getHTMLDocument().getEditorPane().getText());
                }
                
                String tempStr = failureType + "_HTML";
                // The key resolves in the recovery guru Resource to a path. That path is then
                // looked up as a class resource to check that it exists before it is read.
                String url = zaltevo.v1030api12.sam.recoveryguru.Resource.getString(tempStr);
                if (Trace.isTracing(66)) 
                {
                    Trace.println(66, "recguru urlString is: " + url);
                }
                
                URL tempURL = zaltevo.v1030api12.sam.recoveryguru.Resource.class.getResource(url);
                if (Trace.isTracing(66)) 
                {
                    Trace.println(66, "recguru url is: " + tempURL);
                }
                
                if (tempURL != null)
                {
                    String tempurlString = tempURL.getFile();
                    if (Trace.isTracing(66)) 
                    {
                        Trace.println(66, "recguru htmlFile is: " + tempurlString);
                    }
                    if (tempurlString != null)
                    {
                        // Set true only for this call, so readFileIntoString, reached through
                        // extractHtmlBody, opens the key as a class resource. It is reset right
                        // away so that later file reads take the path branch.
                        m_IsThisGuruFile = true;
                        pw.println(extractHtmlBody(tempStr));
                        m_IsThisGuruFile = false;
                        pw.println("<br>");
                        pw.println("End of Failure Entry " + (i + 1) + ": <a href=\"#top\"> Back to top </a>");
                        pw.println("<br>");
                    }
                    else
                    {    
                        if (Trace.isTracing(66)) 
                        {
                            Trace.println(66, "recoveryguru htmlfile is null");
                        }
                    }
                }
                else
                {    
                    if (Trace.isTracing(66)) 
                    {
                        Trace.println(66, "recoveryguru url is null");
                    }
                    // A missing resource leaves a visible note with the resolved path instead of
                    // failing the item.
                    pw.println("RecoveryGuru url cannot be found: " + url);
                }
            }
        }
        catch (Exception e)
        {
            // An exception stops the loop. The error text is written after the HTML that came
            // before, and the item fails.
            Trace.println(79, "Unable to collect the following support data: "
                    + "Recoveryguru Procedure: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            String dataString =  "Error occurred while trying to collect data for this file - " + e.toString()
            + "  " + fn;
            pw.println(dataString);
            return false;
        }
        finally
        {
            // The closing tags are written in finally, so both the normal path and the error path
            // end the HTML document.
            pw.println("</BODY>");
            pw.println("</HTML>");
            BaseResource.unlock();
            pw.close();
        }
        return true;
    }
    
    private String extractHtmlBody(String cmpName)
    {
        int bodyStart = 0;
        int bodyEnd = 0;
        String tempText = readFileIntoString(cmpName, m_IsThisGuruFile);
        // Searches an upper-cased copy so tags match in any case, then cuts the original text at
        // the same indices. This relies on upper-casing keeping the length, as it does for ASCII
        // text.
        String tempHTMLstring = tempText.toUpperCase();
        String tempStr = "";
        
        bodyStart = tempHTMLstring.indexOf("<BODY");
        
        // A body tag found after index 0 moves bodyStart just past the > that closes it. For
        // example, in <HTML><BODY bgcolor=x>Hi</BODY></HTML> the tag starts at 6 and its > is at
        // 21, so bodyStart is 22; </BODY> is at 24, and the result is Hi.
        if (bodyStart > 0)
        {
            bodyStart = tempText.indexOf(">", bodyStart);
            bodyStart = bodyStart + 1;
        }
                
        bodyEnd = tempHTMLstring.indexOf("</BODY>");
        // The body is cut out only when both tags are found in order. A missing or misordered tag
        // returns the full text.
        if (bodyStart > 0 && bodyEnd > 0 && bodyEnd > bodyStart)
        {
            tempStr = tempText.substring(0, bodyEnd);
        
            tempStr = tempStr.substring(bodyStart);
        }
        else
        {
            // Body tag cannot be identified, use the whole text
            tempStr = tempText;
        } 
        
        return tempStr;
    }
    
    /**
     * Reads the contents of a text file into a String.
     * 
     * @param cmpName   the File or Resource name
     * @param isGuruFile    true if cmpName is a Resource, false if it is a File
     * 
     * @return  the read Strings as a single String
     */
    private String readFileIntoString(String cmpName, boolean isGuruFile)
    {
        InputStream is = null;
        FileInputStream fis = null;
        byte[] tempArray = new byte[IO_BUFFER_BYTE_SIZE];
        int bytesread = 0;
        String returnedString = "";
        String tempurlString = "";
        int lastPoint = 0;
        
        // In guru mode cmpName is a recovery guru resource key. It is translated to a path and
        // opened with getResourceAsStream, so the text comes from the classpath, not the file
        // system.
        if (isGuruFile)
        {
            try
            {
                tempurlString = zaltevo.v1030api12.sam.recoveryguru.Resource.getString(cmpName);
                is = zaltevo.v1030api12.sam.recoveryguru.Resource.class.getResourceAsStream(tempurlString);
                if (Trace.isTracing(66)) 
                {
                    Trace.println(66, "readFileIntoString. Found guru htmlFileName: " + tempurlString);
                }
                // Each chunk is decoded from the whole buffer with the platform default charset,
                // cut to bytesread characters and appended to the running string.
                while ((bytesread = is.read(tempArray)) > -1)
                {
                    String tempString = new String(tempArray);
                    lastPoint = bytesread;
                    returnedString = returnedString + tempString.substring(0, lastPoint);
                }
                is.close();
            }
            
            catch (IOException ioEx)
                {
                    Trace.println(79, "IO Exception: " + ioEx.toString());
                    // On an IO error the method returns a readable message, which callers embed in
                    // the output like normal content.
                    return "Can not read file " + cmpName;
                }

        }
        else
        {   
            File htmlFile = new File(cmpName);
            // In file mode a missing, non-regular or unreadable path returns an empty string, the
            // same as an empty file.
            if (htmlFile != null && htmlFile.exists() && htmlFile.isFile() && htmlFile.canRead())
            {
                try
                    {
                        fis = new FileInputStream(htmlFile);
            
                        while ((bytesread = fis.read(tempArray)) > -1)
                        {
                            String tempString = new String(tempArray);
                            lastPoint = bytesread;
                            returnedString = returnedString + tempString.substring(0, lastPoint);
                        }
                        fis.close();
            
                    }
            
                    catch (IOException ioEx)
                    {
                        Trace.println(79, "IO Exception: " + ioEx.toString());
                        return "Can not read file " + cmpName;
                    }
            }
        }
       return returnedString;
        
    }
        
    
    /**
     * Writes the performance statistics to a text file.
     *  
     * @param outf  the file where the statistics will be written
     * @return  true if the gathers data without error
     */
    private boolean gatherPerformanceStatistics(File outf)
    {        
        String fn = outf.getName();
        OutputStreamWriter osw = null;
        PrintWriter pw = null;
        int returnCode;
        ControllerSpecifier[] specifiers;
        
        // The specifiers come from buildFullArray and are built before the output file is opened.
        // Each one supplies its controller info for the slot labels.
        specifiers = ControllerSpecifier.buildFullArray(m_Facade);
        
        try
        {
            FileOutputStream fos = new FileOutputStream(outf);
            osw = new OutputStreamWriter(fos,"UTF8");
            pw = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch(IOException ex)
        {
            Trace.println(79, "IO Exception - failed to open file "+fn);
            return false;
        }
        
        VolumePerformance[] volPerf;
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            for (int i = 0; i < specifiers.length; i++)
            {
                ControllerSpecifier specifier = specifiers[i];
                // A nonzero code from initializeStartingValues skips that controller with a note
                // showing its slot and the code. The other controllers still run.
                returnCode = specifier.initializeStartingValues(m_Facade);
                if (returnCode != 0) 
                {
                    pw.println("Unable to gather data for controller in slot " 
                            + specifier.getControllerInfo().getControllerSlotName());
                    pw.println("Return code = " + returnCode);
                    pw.println();
                    continue;
                }
                pw.println(m_SAInfo.getUserAssignedLabel() + ", " 
                        + Resource.getString("SLOT") + " " + specifier.getControllerInfo().getControllerSlotName());
                volPerf = specifier.getVolumePerformances();
                // A null volume list writes a note and skips the rest of that controller.
                if (volPerf == null)
                {
                    pw.println("No Performance data to gather");
                    continue;
                }
                // gatherSupportBundleData is called once with null and index 0, then once for each
                // volume index with the full array. Every call writes to pw.
                specifier.gatherSupportBundleData(null, 0, pw);
                for (int jj = 0; jj < volPerf.length; jj++)
                {
                    specifier.gatherSupportBundleData(volPerf, jj, pw);
                }
            }
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Performance Statistics: " + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file" + " - " + e.toString()
            + "  " + fn;
            // The error line follows whatever was written for the earlier controllers. finally
            // then unlocks and closes the writer.
            pw.println(dataString);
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
     * Writes the persistent registration data for all volumes and
     * all registrants to the a text file.
     *
     * @param outf  the file where the registrations will be written
     * @return  true if gathered successfully.
     */
    
    private boolean gatherPersistentRegistrations(File outf)
    {
        String fn = outf.getName();
        OutputStreamWriter osw = null;
        PrintWriter pw = null;
        PrintStream ps = null;
        PRegistration[] registrationArray;
        PRegistrant[] pRegistrantArray;
        
        try
        {
        	FileOutputStream fos = new FileOutputStream(outf);
        	osw = new OutputStreamWriter(fos, "UTF8");
        	pw = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch(IOException ex)
        {
            Trace.println(79, "IO Exception - failed to open file "+fn);
            saveGatheredDataStringIntoFile(ex.toString(), outf);
            return false;
        }
        
        try {
            // A fetch failure is written into the writer that is already open, and the method
            // returns false.
            registrationArray = m_Facade.getPRegistrations().getPersistentRegistration();
        }catch (ManagementOperationFailedException ex)
        {
            String errTxt = "Failed to get persistent registrations, " + ex.toString();
            pw.println(errTxt);
            pw.close();
            Trace.println(79, errTxt);
            return false;
        }
        // An array with no registrations is a success with a one-line note.
        if(registrationArray.length == 0)
        {
            pw.println("No persistent registrations found.");
            pw.close();
            return true;
        }
        
        pw.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
        pw.println();
        // The header lines hold the array label and the capture time from UtilDate.
        pw.println("Data captured on: " + new UtilDate().toString());
        pw.println();
        
        try {
            BaseResource.lockForLocale(Locale.ENGLISH);
            
            PersistentReservationsDecoder decoder = new PersistentReservationsDecoder();
            
            for (int i=0 ; i < registrationArray.length; ++i)
            {
                // Each volume's decoded values line up with the decoder's column indices; column j
                // is printed as name = value.
                Object[] volumeData = decoder.decodeVolumeEntry(registrationArray[i], m_SAInfo);
                
                String prefix = "";
                // The first volume column starts at the margin and the rest are indented two
                // spaces, so each volume entry begins with an unindented line.
                for(int j = 0; j < decoder.getVolumeColumnCount(); j++)
                {
                    pw.println(prefix + decoder.getVolumeColumnName(j) + " = " + volumeData[j]);
                    prefix = BLANK2;
                }
               
                pRegistrantArray = registrationArray[i].getRegistrantList().getRegistrant();
                
                String registrantPrefix = BLANK4;
                for (int j = 0; j < pRegistrantArray.length; j++)
                {
                    // Registrant values are decoded with the volume values as context, printed
                    // four spaces in, with one blank line after each registrant.
                    Object[] registrantData = decoder.decodeRegistrationEntry(pRegistrantArray[j],volumeData);
                    
                    for(int k = 0; k < decoder.getRegistrationColumnCount(); k++)
                    {
                        pw.println(registrantPrefix + decoder.getRegistrationColumnName(k) + " = " + registrantData[k]);
                    }
                    pw.println();
                }
            }
        } // end of try       
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Persistent Reservations " + ":" + e.getClass() + ": " + e.getMessage());
            Trace.printStackTrace(79, e);
            String dataString =  "Error occurred while trying to collect data for this file - " + e.toString()
            + "  " + fn;
            pw.println(dataString);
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
     * Writes the object bundle to a file
     *  
     * @param outf  the file where the bundle will be written
     * @return  true if gathered successfully.
     */
    private boolean gatherObjectBundle(File outf)
    {
        String fn = outf.getName();
        OutputStream fos = null;
        ObjectOutputStream  oos = null;
        
        try
        {
        	fos = new FileOutputStream(outf);
            oos = new ObjectOutputStream(fos);
            // The bundle is written with Java serialization. An object in it that cannot be
            // serialized raises NotSerializableException, an IOException, which is handled below
            // like an open failure.
            oos.writeObject(m_Facade.getBundle());
            oos.close();
        }
        catch (IOException ex)
        {
            Trace.println(79, "IO Exception - failed to create file "+fn);
            saveGatheredDataStringIntoFile(ex.toString(), outf);
            return false;
        }
        
        return true;
    }
    
    /**
     * Runs the Drive Diagnostic Data thread and reports in or not when done
     * @param outf  the file where the data will be written
     * @return true if gathered successfully
     */
    private boolean gatherDriveDiagnosticData(File outf)
    {
        String dataString = null;
        
        int operationStatus;
        DriveDiagnosticData driveDiagnosticData = new DriveDiagnosticData(m_Facade);
        // setBundleCollection is called before gathering. gatherDriveDiagnosticData receives outf
        // itself, and a true result ends the method here.
        driveDiagnosticData.setBundleCollection();
        try
        {
               if (driveDiagnosticData.gatherDriveDiagnosticData(outf))
                {
                    return true;
                }
                // On a false result the message starts with the unable-to-gather text and the item
                // title, then gets a reason from the operation status.
                dataString = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS];
               
                operationStatus = driveDiagnosticData.getOperationStatus();
            // 2: array unresponsive, 1: file error
            if(operationStatus == 2)
            {
                dataString = dataString + ", " + Resource.getString("ARRAY_UNRESPONSIVE");
            }
            else if(operationStatus == 1)  
            {
            	dataString = dataString + ", " + Resource.getString("FILE_ERROR");
            }
        }
        catch (Exception e)
        {                 
            dataString = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS]
                                 + ", " + e.toString();
            Trace.printStackTrace(79, e);
            // The exception path writes a generic error line with the exception text as the file
            // contents.
            dataString = "Error occurred while trying to collect data for this file" + " - " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
        }
        Trace.println(79, dataString);
        // The composed message replaces the file contents, and the item fails.
        saveGatheredDataStringIntoFile(dataString, outf);
        return false;                    
    }
    
    /**
     * Saves the recovery profile controller history to a file
     * @param outf   - file object that will have the history file saved into it
     */
    private boolean gatherRecoveryProfile(File outf)
    {
        String fn = outf.getName();
        FileOutputStream fos = null;
        OutputStreamWriter osw = null;
        PrintWriter pw = null;
        RecoveryProfileCsv aRecoveryProfileCsv = null;
        String path = null;
        boolean outputSuccess=false;
        RecoveryProfileMgr recoveryProfileMgr = null;
        
        try
        {
        	fos = new FileOutputStream(outf);
			// No charset is given, so the platform default encoding is used.
			osw = new OutputStreamWriter(fos);
			pw = new PrintWriter(new BufferedWriter(osw), true);
        }
        catch(java.io.IOException e)
        {
        	String dataString = "IO Exception - failed to create print stream, " + e.toString();
            Trace.println(79, dataString);
        	saveGatheredDataStringIntoFile(dataString, outf);
            return false;   
        }
        
        // A null manager or CSV object is not fatal. A diagnostic line is written, path stays
        // null, and the method ends with the failure note.
        recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
        if ( recoveryProfileMgr != null)
        {
            aRecoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
        }
        else
        {
            pw.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
        }
        if ( aRecoveryProfileCsv != null)
        {
          path = aRecoveryProfileCsv.getFileName();
        }
        else
        {
           pw.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
        }
        
        if(path != null)
        {
            File aFile = null;
            aFile = new File(path);
            // The history file is copied line by line after a header naming its path. Only a
            // completed copy sets outputSuccess.
            if(aFile.exists() && aFile.isFile() && aFile.canRead())
            {
    		try
            {
                pw.println("Recovery Profile data from " + path);
                BufferedReader   in = new BufferedReader(new FileReader(aFile));
                String no_space_line;
                while ((no_space_line = in.readLine()) != null) {
                        pw.println(no_space_line);
                }
                in.close();
                outputSuccess = true;
    		}
	    	catch (java.io.IOException e)
	    	{       	
	    	    String dataString = "IO Exception - failed to create file " + fn + ", " + e.toString();
                Trace.println(79, dataString);
	    	    // A read failure rewrites outf with the error text and returns false.
	    	    saveGatheredDataStringIntoFile(dataString, outf);
	    	    return false;
	    	}
            }
        }
        if (!outputSuccess)
        {
            // Every unsuccessful path that reaches this point ends with this note: a null manager,
            // a null CSV object, a null path, or a file that is missing or unreadable.
            pw.println("Unable to gather Recovery Profile history data");
        }
        pw.close();
        return outputSuccess;
    }	
	
    
	/**
	 *  Saves the unreadable sectors database to the bad blocks file.
     *  
	 *  @param outf  the file where the results data will be written
	 *  @return  true if gathered successfully
	 */
	private boolean gatherBadBlockData(File outf)
	{
		try
		{
		    BaseResource.lockForLocale(Locale.ENGLISH);
		    // UnreadableSectorsData reads through the facade and is handed outf to save into. Any
		    // exception replaces the file with the error text.
		    UnreadableSectorsData usd = new UnreadableSectorsData(m_Facade);
            usd.saveUnreadableSectorsData(outf);
        }
		catch (Exception e)
		{
            Trace.println(79, "Unable to collect the following support data: "
                    + "Unreadable sectors database, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString =  "Error occurred while trying to collect data for this file - " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outf);
            return false;
		}
		finally
	    {
		    BaseResource.unlock();
		}
		
		return true;
	}
	
	
	/**
	 *  Saves controller state capture data to bundle.
     *  
	 *  @param outf  the file where the results data will be written
	 *  @return  true if gathered successfully
	 */
	private boolean gatherStateCaptureData(File outf)
	{
	    FileWriter sc_writer = null;   // opens the file in the native default character encoding.
		try
		{
		    BaseResource.lockForLocale(Locale.ENGLISH);
			sc_writer = new FileWriter(outf);
			// StateCapture gets null as its first argument and writes through sc_writer. run() is
			// called as an ordinary method, so the capture runs on this gathering thread before
			// the method returns.
			StateCapture state_capture = new StateCapture(null, m_Facade, sc_writer);
			state_capture.run();
		}
		catch (Exception e1)
		{
            Trace.println(79, "Unable to collect the following support data: "
                    +"Controller state capture, " + e1.toString());
            Trace.printStackTrace(79, e1);
            String ret_str =  "Error occurred while trying to collect data for this file - " + e1.toString();
            saveGatheredDataStringIntoFile(ret_str, outf);
            return false;
		}
		finally
	    {
		    BaseResource.unlock();
		}
		return true;
	}
	
	/**
     * Writes the feature bundle file.
     * @param outf  the file where the results data will be written
     * @return  true if gathered successfully
	 */
	private boolean gatherFeatureBundleData(File outf)
	{
	    // Added as a spacer row after the header row and between the features of the first table.
	    String[] blankValues = {"",""};
	    String fn = outf.getName();
	    TextTablePrinter textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
	    String[] values = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
	    PrintStream ps = null;
        
        try
        {
            ps = new PrintStream(new FileOutputStream(outf));
        }
        catch(IOException ioe){
            Trace.println(79, "IO Exception - failed to open file "+fn);
            return false;
        }
        
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);

            // The summary table uses 100/100 column widths. The per-feature tables further down
            // use FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS with a three-space indent.
            textTablePrinter.setMaxColWidths(new int[]{100,100});
            
            values[0] = Resource.getString("FEATURE_BUNDLE_FOR_ARRAY");
            // ARRAY_NAME_AND_DATE is a MessageFormat pattern filled with the user label as {0} and
            // the current date as {1}.
            values[1] = MessageFormat.format(Resource.getString("ARRAY_NAME_AND_DATE"),
                                             new Object[]{ m_SAInfo.getUserAssignedLabel(), new UtilDate().toString()});
            
            textTablePrinter.addRowData(values);
            //add a blank line to separate the array name and date
            //from the table of features
            textTablePrinter.addRowData(blankValues);
            
            // The number passed to getFeatureView picks the feature for each row. Each row shows
            // either the shipped limit or the supported values joined by a semicolon and a space.
            FeatureView feature = m_SAInfo.getFeatureView(2);
            values[0] = feature.getDescription() + COLON;
            values[1] = Integer.toString(feature.getShippedLimit());
            textTablePrinter.addRowData(values);
            textTablePrinter.addRowData(blankValues);
    
            feature = m_SAInfo.getFeatureView(1);
            values[0] = feature.getDescription() + COLON;
            values[1] = Integer.toString(feature.getShippedLimit());
            textTablePrinter.addRowData(values);
            textTablePrinter.addRowData(blankValues);
            
            feature = m_SAInfo.getFeatureView(9);
            values[0] = feature.getDescription() + COLON;
                values[1] = feature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
                textTablePrinter.addRowData(values);
                textTablePrinter.addRowData(blankValues);
            
            feature = m_SAInfo.getFeatureView(10);
            values[0] = feature.getDescription() + COLON;
            values[1] = feature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
            textTablePrinter.addRowData(values);
            textTablePrinter.addRowData(blankValues);

            feature = m_SAInfo.getFeatureView(11);
            values[0] = feature.getDescription() + COLON;
            values[1] = feature.getSupportedValuesAsDelimitedString(SEMICOLON_SPACE);
            textTablePrinter.addRowData(values);
            textTablePrinter.addRowData(blankValues);

            feature = m_SAInfo.getFeatureView(7);
            values[0] = feature.getDescription() + COLON;
            values[1] = Integer.toString(feature.getShippedLimit());
            textTablePrinter.addRowData(values);
            textTablePrinter.addRowData(blankValues);

            feature = m_SAInfo.getFeatureView(12);
            values[0] = feature.getDescription() + COLON;
            // Only the first supported value is shown. A null or empty list prints a fallback
            // sentence instead.
            String[] supportedValues = feature.getSupportedValues();
            if (supportedValues != null && supportedValues.length > 0)
            {
                values[1] = supportedValues[0];
            }
            else
            {
                values[1] = "No data is available about supported values of this feature";
            }
            textTablePrinter.addRowData(values);
            
            // The summary table is printed once all its rows are in. Each later feature gets its
            // own description line and a fresh indented table.
            ps.println(textTablePrinter.getTableData());
            
            feature = m_SAInfo.getFeatureView(3);
            
            ps.println(feature.getDescription());
            
            textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            textTablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
            textTablePrinter.setIndentation(BLANK3.length());
            
            values[0] = Resource.getString("ENABLED_BY_DEFAULT");
            values[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] = Resource.getString("DEFAULT_LIMIT");
            values[1] = Integer.toString(feature.getShippedLimit());
            textTablePrinter.addRowData(values);
    
            values[0] =  Resource.getString("KEY_ENABLED_OR_UPGRADED");
            values[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
            textTablePrinter.addRowData(values);
            
            // The upgrade limit row appears only for an enabled key whose limit is not -1.
            if(feature.isKeyEnabled() && feature.getKeyLimit() != -1)
            {
                values[0] = Resource.getString("UPGRADE_LIMIT");
                values[1] = Integer.toString(feature.getKeyLimit());
                textTablePrinter.addRowData(values);
            }

            ps.println(textTablePrinter.getTableData());
            
            feature = m_SAInfo.getFeatureView(4);
            
            ps.println(feature.getDescription());
            
            textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            textTablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
            textTablePrinter.setIndentation(BLANK3.length());
    
            values[0] = Resource.getString("ENABLED_BY_DEFAULT");
            values[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] =  Resource.getString("KEY_ENABLED_OR_UPGRADED");
            values[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] =  Resource.getString("TOTAL_SNAPSHOTS");
            // The snapshot total comes from a different feature view, 13, and uses its current
            // limit rather than a shipped limit.
            values[1] = Integer.toString(m_SAInfo.getFeatureView(13).getCurrentLimit());
            textTablePrinter.addRowData(values);
    
            ps.println(textTablePrinter.getTableData());
    
            feature = m_SAInfo.getFeatureView(5);
            
            ps.println(feature.getDescription());
            
            textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            textTablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
            textTablePrinter.setIndentation(BLANK3.length());
            
            values[0] = Resource.getString("ENABLED_BY_DEFAULT");
            values[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
            textTablePrinter.addRowData(values);

            
            values[0] =  Resource.getString("KEY_ENABLED_OR_UPGRADED");
            values[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
            textTablePrinter.addRowData(values);
            
            
            values[0] =  Resource.getString("TOTAL_COPIES");
            // The copy total reads the shipped limit of feature view 14.
            values[1] = Integer.toString(m_SAInfo.getFeatureView(14).getShippedLimit());
            textTablePrinter.addRowData(values);
    
            ps.println(textTablePrinter.getTableData());
            
            feature = m_SAInfo.getFeatureView(6);
            ps.println(feature.getDescription());
            
            textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            textTablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
            textTablePrinter.setIndentation(BLANK3.length());
            
            values[0] = Resource.getString("ENABLED_BY_DEFAULT");
            values[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] =  Resource.getString("KEY_ENABLED_OR_UPGRADED");
            values[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] =  Resource.getString("TOTAL_MIRRORS");
            // The mirror total reads the current limit of the same view 6 described above.
            values[1] = Integer.toString(m_SAInfo.getFeatureView(6).getCurrentLimit());
            textTablePrinter.addRowData(values);
    
            ps.println(textTablePrinter.getTableData());
    
            feature = m_SAInfo.getFeatureView(8);
            ps.println(feature.getDescription());
            
            textTablePrinter = new TextTablePrinter(FEATURE_BUNDLE_TABLE_COLUMNS_COUNT);
            textTablePrinter.setMaxColWidths(FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS);
            textTablePrinter.setIndentation(BLANK3.length());

            values[0] = Resource.getString("ENABLED_BY_DEFAULT");
            values[1] = translateBooleanToYesOrNoString(feature.isShippedEnabled());
            textTablePrinter.addRowData(values);
            
            values[0] =  Resource.getString("KEY_ENABLED_OR_UPGRADED");
            values[1] = translateBooleanToYesOrNoString(feature.isKeyEnabled());
            textTablePrinter.addRowData(values);
            
            ps.println(textTablePrinter.getTableData());
        }// end of try   
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    +"Feature Bundle :" + e.getClass() + "  " + fn);
            Trace.printStackTrace(79, e);
            // The error line follows the tables already printed. finally then unlocks and closes
            // the stream.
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
     * Creates a file containing iSCSI Sessions and Connections information.
     * @param outputFile File for iSCSI sessions and connections data.
     * @return true if successful, false otherwise.
     */
    private boolean gatherIscsiSessionsConnectionsData(File outputFile)
	{
    	GatherISCSISessionsAndConnections sessionsAndConnections =
    		new GatherISCSISessionsAndConnections(m_Facade);
    	try
    	{
    		// Collection from the array happens first and outside the locale lock. A failure here
    		// writes only the error text as the file.
    		sessionsAndConnections.performGatherISCSISessionsAndConnections();
    	}
    	catch (ManagementOperationFailedException mofe)
    	{
            Trace.println(79, "Unable to collect the following support data: "
                    + "iSCSI Sessions and Connections, " + mofe.toString());
            Trace.printStackTrace(79, mofe);
            String dataString = "Error occurred while trying to collect data for this file "
                + "- " + mofe.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
    	}
    	
    	try
    	{
            BaseResource.lockForLocale(Locale.ENGLISH);
    		// Saving is a separate step under the English lock. FileNotFoundException gets its own
    		// message, and any other exception gets the generic one.
    		sessionsAndConnections.saveISCSISessionsToFile(outputFile);
    	}
    	catch (FileNotFoundException fe)
    	{
            String errTxt = "IO Exception - failed to create print stream, " + fe.toString();
            Trace.println(79, errTxt);
            saveGatheredDataStringIntoFile(errTxt, outputFile);
            return false;
    	}
    	catch (Exception e)
    	{
            Trace.println(79, "Unable to collect the following support data: "
                    + "iSCSI Sessions and Connections, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file "
                + "- " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
    	}
    	finally
    	{
            BaseResource.unlock();
    	}
		
		return true;
	}
		
		
    /**
     * Creates a file containing iSCSI Statistics information.
     * @param outputFile File for iSCSI statistics data.
     * @return true if successful, false otherwise.
     */
	private boolean gatherIscsiStatistics(File outputFile)
	{
		GatherIscsiStatistics gathererIscsiStatistics = new GatherIscsiStatistics(m_Facade);
		
		try
		{
			// Statistics are collected first, outside the locale lock. A management failure writes
			// the error text and returns false.
			gathererIscsiStatistics.gatherIscsiStatistics();
		}
		catch (ManagementOperationFailedException mofe)
		{
            Trace.println(79, "Unable to collect the following support data: "
                    + "iSCSI Statistics, " + mofe.toString());
            Trace.printStackTrace(79, mofe);
            String dataString = "Error occurred while trying to collect data for this file "
                + "- " + mofe.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
		}
		
		try
		{
		    BaseResource.lockForLocale(Locale.ENGLISH);
			// storeStatistics receives the canonical path string rather than the File object.
			gathererIscsiStatistics.storeStatistics(outputFile.getCanonicalPath());
		}
		catch (IOException fe)
		{
            String errTxt = "IO Exception - failed to create print stream, " + fe.toString();
            Trace.println(79, errTxt);
            saveGatheredDataStringIntoFile(errTxt, outputFile);
            return false;
		}
		catch (Exception e)
		{
            Trace.println(79, "Unable to collect the following support data: "
                   + "iSCSI Statistics, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file "
                + "- " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
		}
	    finally
	    {
	    	BaseResource.unlock();
	    }
		
		return true;
	}

	/**
     * Creates a file containing Connections information.
     * @param outputFile File for connections data.
     * @return true in all cases, also when the file cannot be written.
     */
	private boolean gatherConnections(File outputFile)
	{
		PrintWriter printWriter = null;
		
		try
		{
			BaseResource.lockForLocale(Locale.ENGLISH);
			// FileWriter uses the platform default encoding, and the PrintWriter flushes on each
			// println.
			printWriter = new PrintWriter(new FileWriter(outputFile), true);
			// JALUtil builds the table from the array info. The column header and the rows are
			// printed as two separate blocks.
			TextTablePrinter textTablePrinter = JALUtil.getConnectionsTablePrinter(m_SAInfo);
        
			String headerString = textTablePrinter.getColHeader();
			printWriter.println(headerString);
			
			String tableDataString = textTablePrinter.getTableData();
			printWriter.println(tableDataString);
			
			printWriter.close();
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
	 * Operation that checks the boolean value and returns
	 * Yes if true and No if false
	 * @param booleanValue boolean value to be checked
	 * @return String instance of either Yes or No
	 */
	private String translateBooleanToYesOrNoString(boolean booleanValue)
	{
	    // Returns the localized YES or NO string. In gatherFeatureBundleData it is called while
	    // the English lock is held.
	    if(booleanValue)
	    {
	        return Resource.getString("YES");
	    }
	    else
	    {
	        return Resource.getString("NO");
	    }
	}
	

	
	/**
     * Saves the enclosure event logs of all ESMs to a 
     * file ready to be gathered in a support bundle.
     *
     * @param outputFile The file that the log information should be 
     *                    gathered into.
     */
    private boolean gatherTrayLogData(File outputFile)
    {
        EnvCardLog target = new EnvCardLog(m_Facade);
        EnvCardLogDataReturned data = null;
        Hashtable logData = new Hashtable();
        // The ESM list is read from a fresh getStorageArrayInfo() call on the facade, not from
        // m_SAInfo.
        EsmInfo[] esms = m_Facade.getStorageArrayInfo().getEsmInfos();
        EnvCardLogData envLog = null;
        
        // Null ESM entries are skipped. An ESM whose log fetch fails is left out of the map after
        // its error is written to the file, so one failing ESM does not stop the others.
        for(int i=0; i<esms.length;i++)
        {
            if(esms[i]!=null)
            {
                data = null;
                try
                {
                    data = target.getEnvCardLogDataFor(esms[i]);
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.println(79, "Unable to collect the following support data: "
                                                + "Enclosure Event Log, " + e.toString());
                    Trace.printStackTrace(79, e);
                    String dataString =  "Error occurred while trying to collect data for this file - " + e.toString();
                    saveGatheredDataStringIntoFile(dataString, outputFile);
                }
                if(data!=null)
                {
                    envLog = data.getEnvCardLog();
                    // Logs are collected in a map keyed by their EsmInfo, which saveLogData
                    // receives whole.
                    logData.put(esms[i], envLog);
                }
            }
        }
        try
        {
            BaseResource.lockForLocale(Locale.ENGLISH);
            // The collected map, possibly empty, is saved to the same file under the English lock.
            // Only a failure at this step makes the item fail.
            target.saveLogData(logData, outputFile);
        }
        catch(java.io.IOException e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Enclosure Event Log, " + e.toString());
            Trace.printStackTrace(79, e);
            String dataString = "Error occurred while trying to collect data for this file - " + e.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
        }
        catch (Exception e)
        {
            Trace.println(79, "Unable to collect the following support data: "
                    + "Enclosure Event Log, " + e.getClass());
            Trace.printStackTrace(79, e);
            String dataString =  "Error occurred while trying to collect data for this file -" + e.toString();
            saveGatheredDataStringIntoFile(dataString, outputFile);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        
        return true;
    }
    
	/** Get and save the ESM state capture data to bundle. **/
    private boolean gatherEsmStateCapture(File outf)  
    {
    	try{
    		BaseResource.lockForLocale(Locale.ENGLISH);
    		// EsmDataCapture receives the output file when it is constructed, and gatherESMData
    		// does the collection.
    		EsmDataCapture esmState = new EsmDataCapture(m_Facade, outf);
    		esmState.gatherESMData();
    	}catch(Exception e) {
    		Trace.println(79, "Unable to collect the following support data: "+
    				"ESM state capture data , " + e.toString());
    		Trace.printStackTrace(79, e);
    		String ret_str =  "Error occurred while trying to collect data for this file - " + e.toString();
            saveGatheredDataStringIntoFile(ret_str, outf);
            return false;
    	}finally{
    		BaseResource.unlock();
    	}
     	
    	return true;
    }

	
	/**
     * Removes items used to create the zip file and closes the output stream.
     */
    private void cleanup()
    {
        FileOutputStream fos = null;
        BaseResource.unlock();
        try
        {
            // The ZipOutputStream in createZipFile has already closed this stream, and closing a
            // FileOutputStream a second time has no effect.
            m_FileOut.close();
        }
        catch (IOException e)
        {
            Trace.println(79, Resource.getString("ERROR_CLOSE_FILE_MSG"));
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        // Deletes every possible item file by name. For a file that was never created, delete
        // simply returns false.
        for (int i = 0; i < ITEM_FILENAMES.length; i++)
        {
            new File(m_Path, ITEM_FILENAMES[i]).delete();
        }
        
        if(m_TempPath != null)
        {
            // File.delete removes a directory only when it is empty, so the temporary directory
            // goes only if every item file was deleted above.
            m_TempPath.delete();
        }
        // Also removes any entry with the temporary directory's name from the current working
        // directory.
        if (new File(".", m_TempPath.getName()).exists()) 
        {
            new File(".", m_TempPath.getName()).delete();
        }

    }
    
    /**
     * Verifies if the product supports collecting the SOC data, based on the
     * controller board IDs and the ESM product IDs.
     * @return <code>true</code> if the product supports it, <code>false</code> otherwise.
     */
    private boolean isSOCDataCollectionSupported()
    {
    	 String boardID= null;
		 String pID = null;
		 
		// Get the controller Info
		ControllerInfo[] controllerInfo = m_SAInfo.getControllerInfos();		 
		EsmInfo[] esmInfo = m_SAInfo.getEsmInfos();
		
		// Returns true as soon as any controller board ID contains one of the two board constants,
		// as a substring; for example, an ID of 13990 contains 399.
		for (int i=0; i<controllerInfo.length; i++)
		{
		 	boardID = controllerInfo[i].getBoardID();

		 	// check for the supported board ids
            if (boardID.indexOf(BOARD_ID_XBB) != -1 || boardID.indexOf(BOARD_ID_WINTERPARK) != -1)
                return true;
		}
		
		// Otherwise, any ESM whose product ID contains one of the six ESM constants enables SOC
		// collection. With no match in either list, run() skips the SOC item.
		for (int i=0; i<esmInfo.length; i++)
		{
		    pID = esmInfo[i].getProductID();

            // check for the supported ESM product IDs
            if (pID.indexOf(ESM_2600_SBOD_PID_IBM) != -1 || pID.indexOf(ESM_2600_SBOD_PID_LSI_OR_ENGENIO) != -1 
                    || pID.indexOf(ESM_2600_SBOD_PID_SUN) != -1 || pID.indexOf(ESM_WRIGLEY_HUSKER_PID_LSI_ORENGENIO) != -1 
                    || pID.indexOf(ESM_WRIGLEY_NUSKER_PID_SUN) != -1 || pID.indexOf(ESM_WRIGLEY_HUSKER_PID_IBM) !=-1)
                return true;
		}
		
		return false;	
	}
    
}
