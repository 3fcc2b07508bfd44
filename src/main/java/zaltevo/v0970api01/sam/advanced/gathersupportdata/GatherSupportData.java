/*
 * Collects diagnostic data from one storage array into a single zip archive on a background
 * thread. run opens the destination file and creates a scratch directory beside it. It then calls
 * gatherOneItem for each entry of the parallel title and filename tables; each gatherer writes one
 * file into that directory and returns whether it succeeded, usually writing the error text into
 * that file on failure so the archive still explains the gap. createZipFile packs every readable
 * item file into the destination, and cleanup deletes the scratch files and directory. Progress
 * and failures reach the parent callback through m_PercentCompleted and m_UnableToGather, and most
 * gatherers bracket report building with BaseResource.lockForEnglish and unlock.
 */
package zaltevo.v0970api01.sam.advanced.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.RecoveryUtil;
import zaltevo.v0970api01.sam.advanced.DriveDiagnosticData;
import zaltevo.v0970api01.sam.advanced.EnvCardLog;
import zaltevo.v0970api01.sam.advanced.iscsisessions.GatherISCSISessionsAndConnections;
import zaltevo.v0970api01.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v0970api01.sam.advanced.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v0970api01.sam.advanced.statecapture.StateCapture;
import zaltevo.v0970api01.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v0970api01.sam.diagnostics.RLSReport;
import zaltevo.v0970api01.sam.diagnostics.SASReport;
import zaltevo.v0970api01.sam.diagnostics.SOCReport;
import zaltevo.v0970api01.sam.eventviewer.EventCache;
import zaltevo.v0970api01.sam.eventviewer.EventDecoder;
import zaltevo.v0970api01.sam.jal.ControllerInfo;
import zaltevo.v0970api01.sam.jal.EsmInfo;
import zaltevo.v0970api01.sam.jal.Feature;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.jal.StorageArrayInfo;
import zaltevo.v0970api01.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v0970api01.sam.profile.Profile;
import zaltevo.v0970api01.sam.recoveryguru.RecGuruResource;
import zaltevo.v0970api01.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v0970api01.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v0970api01.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0970api01.sam.saveconfig.SaveConfig;
import zaltevo.v0970api01.sam.saveconfig.SaveConfigException;
import zaltevo.v0970api01.sam.util.CSVWriter;
import zaltevo.v0970api01.sam.util.UtilDate;
import zaltevo.v0970api01.shared.BaseResource;
import zaltevo.v0970api01.shared.SharedResource;
import zaltevo.v0970api01.shared.TextTablePrinter;
import zaltevo.v0970api01.symbol.EnvCardLogData;
import zaltevo.v0970api01.symbol.EnvCardLogDataReturned;
import zaltevo.v0970api01.symbol.FailureTypeEntry;
import zaltevo.v0970api01.symbol.IOInterfaceTypeData;
import zaltevo.v0970api01.symbol.MelEntry;
import zaltevo.v0970api01.symbol.NVSRAMRegion;
import zaltevo.v0970api01.symbol.PRegistrant;
import zaltevo.v0970api01.symbol.PRegistration;
import zaltevo.v0970api01.symbol.RLSResults;
import zaltevo.v0970api01.symbol.SasStatistics;
import zaltevo.v0970api01.symbol.SocData;
import zaltevo.v0970api01.symbol.VolumePerformance;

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
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Runs as its own thread, so the caller constructs it, calls start, and receives progress text and
 * percentages through the GatherSupportDataInterface callbacks rather than a return value.
 */
public class GatherSupportData extends Thread
{
    /**
     * Item indexes double as positions in ITEM_TITLES and ITEM_FILENAMES and as the case labels in
     * gatherOneItem, so all three must stay aligned; the numeric order is also the order in which
     * items are gathered and zipped.
     */
    private static final int STORAGE_ARRAY_PROFILE              =  0;
    private static final int MAJOR_EVENT_LOG                    =  1;
    private static final int READ_LINK_STATUS                   =  2;
    private static final int NVSRAM                             =  3;
    private static final int RECOVERY_GURU                      =  4;
    private static final int PERFORMANCE_STATISTICS             =  5;
    private static final int PERSISTENT_REGISTRATIONS           =  6;
    private static final int OBJECT_BUNDLE                      =  7;
    private static final int DRIVE_DIAGNOSTICS                  =  8;
    private static final int RECOVERY_PROFILE                   =  9;
    private static final int BAD_BLOCKS                         = 10;
    private static final int STATE_CAPTURE                      = 11;
    private static final int SAVE_CONFIGURATION                 = 12;
    private static final int SOC_STATISTICS                     = 13;
    private static final int FEATURE_BUNDLE                     = 14;
    private static final int SAS_PHY_ERROR_LOGS                 = 15;
    private static final int TRAY_LOG                           = 16;
    private static final int ISCSI_SESSIONS_CONNECTIONS         = 17;
    private static final int ISCSI_STATISTICS                   = 18;

    /**
     * Display titles, parallel to ITEM_FILENAMES. run identifies the read-link-status and SAS PHY
     * items by comparing against these strings, so if another title resolved to the same text it
     * would be gated the same way.
     */
    private static final String[] ITEM_TITLES =
    new String[] {
        Resource.getString( "TITLE_STORAGE_ARRAY_PROFILE" ),             //  0
        Resource.getString( "TITLE_MAJOR_EVENT_LOG" ),                   //  1
        Resource.getString( "TITLE_READ_LINK_STATUS" ),                  //  2
        Resource.getString( "TITLE_NVSRAM" ),                            //  3
        Resource.getString( "TITLE_RECOVERY_GURU" ) ,                    //  4
        Resource.getString( "TITLE_PERFORMANCE_STATISTICS" ) ,           //  5
        Resource.getString( "TITLE_PERSISTENT_REGISTRATIONS" ) ,         //  6
        Resource.getString( "TITLE_OBJECT_BUNDLE" ) ,                    //  7
        Resource.getString( "TITLE_DRIVE_DIAGNOSTICS" ) ,                //  8
        Resource.getString( "TITLE_RECOVERY_PROFILE" ) ,                 //  9
        Resource.getString( "TITLE_BAD_BLOCKS" ) ,                       // 10
        Resource.getString( "TITLE_STATE_CAPTURE" ) ,                    // 11
        Resource.getString( "TITLE_SAVE_CONFIGURATION" ) ,               // 12
        Resource.getString( "TITLE_SOC_STATISTICS" ) ,                   // 13
        Resource.getString( "TITLE_FEATURE_BUNDLE" ) ,                   // 14
        Resource.getString( "TITLE_SAS_PHY_LOGS" ) ,                     // 15
        Resource.getString( "TITLE_TRAY_LOG" ) ,                         // 16
        Resource.getString( "TITLE_ISCSI_SESSIONS_CONNECTIONS" ) ,       // 17
        Resource.getString( "TITLE_ISCSI_STATISTICS" ) ,                 // 18
    };

    /**
     * Names of the per-item files inside the scratch directory, reused unchanged as zip entry
     * names and by cleanup to delete them. Two items sharing a name would overwrite each other's
     * file and produce one entry.
     */
    private static final String[] ITEM_FILENAMES =
    new String[] {
        Resource.getString( "FILENAME_STORAGE_ARRAY_PROFILE" ) ,         //  0
        Resource.getString( "FILENAME_MAJOR_EVENT_LOG" ) ,               //  1
        Resource.getString( "FILENAME_READ_LINK_STATUS" ) ,              //  2
        Resource.getString( "FILENAME_NVSRAM" ) ,                        //  3
        Resource.getString( "FILENAME_RECOVERY_GURU" ) ,                 //  4
        Resource.getString( "FILENAME_PERFORMANCE_STATISTICS" ) ,        //  5
        Resource.getString( "FILENAME_PERSISTENT_REGISTRATIONS" ) ,      //  6
        Resource.getString( "FILENAME_OBJECT_BUNDLE" ) ,                 //  7
        Resource.getString( "FILENAME_DRIVE_DIAGNOSTICS" ) ,             //  8
        Resource.getString( "FILENAME_RECOVERY_PROFILE" ) ,              //  9
        Resource.getString( "FILENAME_BAD_BLOCKS" ) ,                    // 10
        Resource.getString( "FILENAME_STATE_CAPTURE" ) ,                 // 11
        Resource.getString( "FILENAME_SAVE_CONFIGURATION" ) ,            // 12
        Resource.getString( "FILENAME_SOC_STATISTICS" ) ,                // 13
        Resource.getString( "FILENAME_FEATURE_BUNDLE" ) ,                // 14
        Resource.getString( "FILENAME_SAS_PHY_LOGS" ) ,                  // 15
        Resource.getString( "FILENAME_TRAY_LOG" ) ,                      // 16
        Resource.getString( "FILENAME_ISCSI_SESSIONS_CONNECTIONS" ) ,    // 17
        Resource.getString( "FILENAME_ISCSI_STATISTICS" ) ,              // 18
    };

    /**
     * One slot more than the item count, so a run of all 19 items ends below 100 percent and
     * leaves room for the fixed zip and done percentages.
     */
    private static final int ITEMS = (ITEM_FILENAMES.length + 1);
    /**
     * With 19 filenames ITEMS is 20, so each gathered item advances progress by 100 / 20 = 5.0
     * percent.
     */
    private static final double PERCENT_DELTA = 100.0 / (double)ITEMS;

    /**
     * Header placed before the list of failed item titles in the final progress message; it is
     * shown only when at least one item failed.
     */
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString( "UNABLE_TO_GATHER_MESSAGE" );
    private static final String GATHERING    = Resource.getString( "GATHERING"  );
    private static final String FAILED       = Resource.getString( "FAILED"     );
    private static final String COMPLETED    = Resource.getString( "COMPLETED"  );
    private static final String EXECUTING    = Resource.getString( "EXECUTING"  );

    private static final String COMPRESSING_FILES = Resource.getString( "COMPRESSING_FILES" );

    /**
     * Fixed percentages reported around compression. They follow the item loop, whose last report
     * is 95 when all 19 items run (19 × 5.0), and lower when items are skipped.
     */
    private static final int PERCENT_WHEN_ZIP_STARTS = 98;
    private static final int PERCENT_WHEN_ZIP_ENDS   = 99;
    private static final int PERCENT_WHEN_DONE       = 100;

    /**
     * Chunk size for copying item files into the zip and for reading files and resources in
     * readFileIntoString.
     */
    private static final int    IO_BUFFER_BYTE_SIZE = 1024;
    /**
     * Platform line separator, used in progress text, the failure list and report spacing.
     */
    private static final String NEWLINE      = System.getProperty("line.separator");
    private static final String BLANK1       = " ";
    private static final String BLANK2       = BLANK1 + BLANK1;
    private static final String BLANK3       = BLANK2 + BLANK1;
    private static final String BLANK4       = BLANK3 + BLANK1;
    private static final String COLON        = ":";
    private static final String SEMICOLON_SPACE = "; ";
    /**
     * The per-feature tables in gatherFeatureBundleData use these widths: 100 characters for the
     * label column and 20 for the value; the summary table there sets its own widths.
     */
    private static final int FEATURE_BUNDLE_TABLE_COLUMNS_COUNT    = 2;
    private static final int[] FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS = new int[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];
        static {
            FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS[0] = 100;
            FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS[1] = 20;
        }


    /**
     * Receives progress and error callbacks; updateProgress and handleFileOpenError skip the call
     * when it is null.
     */
    private GatherSupportDataInterface m_Parent   = null;
    /**
     * Set from another thread by setCancelled and read only between items, so the item in progress
     * always finishes before the loop stops.
     */
    private boolean                    m_Cancelled = false;

    /**
     * Source of every array query made by the gatherers.
     */
    private StorageArrayFacade m_Facade        = null;
    /**
     * Array information captured once in the constructor from the facade; every gatherer that
     * needs controllers, labels or features reads this same object.
     */
    private StorageArrayInfo   m_SAInfo        = null;
    /**
     * Output stream on the destination file, opened at the start of run; createZipFile wraps it in
     * the zip stream and cleanup closes it.
     */
    private FileOutputStream   m_FileOut       = null;
    private File               m_File          = null;
    /**
     * Scratch directory created next to the destination; it starts as a temp file whose unique
     * name is then reused for the directory.
     */
    private File               m_TempPath      = null;
    /**
     * Canonical path of the scratch directory; every item file and zip source is resolved against
     * it, and it stays empty until run succeeds in creating the directory.
     */
    private String             m_Path          = "";
    /**
     * Accumulates one title plus NEWLINE per failed item, for example "Title A\nTitle B\n"; an
     * empty string at the end means every gathered item succeeded.
     */
    private String             m_UnableToGather = "";
    /**
     * Kept as a double so repeated 5.0 steps do not lose fractions; it is truncated to int only
     * when reported.
     */
    private double             m_PercentCompleted = 0.0;
    /**
     * Hex form of the array world-wide name without spaces; it names the optional RLS file read by
     * gatherReadLinkStatusData.
     */
    private String             m_WorldWideName = "";
    /**
     * Set true only around the extractHtmlBody call and reset right after, so readFileIntoString
     * treats its argument as a resource key only during that call; gatherReadLinkStatusData sets
     * it false before reading a plain file.
     */
    private boolean            m_IsThisGuruFile = false; //is this guru file so that we
                                                 // should read file from URL resource location
    private boolean            m_IsThisSimplicity = false;
    /**
     * Resource path prefix set for each failure entry on such arrays; readFileIntoString uses it
     * once and then clears it.
     */
    private String             m_SimplicityDir    = "";

    /**
     * Queries the facade immediately for array and controller data, so the facade must be non-null
     * and reachable at construction; the parent may be null.
     */
    public GatherSupportData( GatherSupportDataInterface parent,
                              StorageArrayFacade        facade,
                              File                      file )
    {
        m_Parent  = parent;
        m_Facade  = facade;
        m_SAInfo  = m_Facade.getStorageArrayInfo();
        m_File    = file;
        m_Path    = "";
        m_TempPath = null;
        m_Cancelled = false;
        m_WorldWideName = zaltevo.v0970api01.symbol.Convert.toHexNoSpaces( m_SAInfo.getSaData().getSaId().getWorldWideName() );
        ControllerInfo[] conInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
        // Board IDs are compared with equals against the comma-split list, so whitespace around a
        // comma in the resource value would prevent a match.
        String[] simplicityBoardIds = RecGuruResource.getString("SIMPLICITY_BOARD_IDS").split(",");
        // The labeled break leaves both loops at the first matching controller; the outer
        // condition would also stop once the flag is set.
        OSCTraceLine: for (int i=0; i<conInfo.length && !m_IsThisSimplicity; i++) {
            for (int j=0; j<simplicityBoardIds.length; j++) {
                if (conInfo[i].getBoardID().equals(simplicityBoardIds[j])) {
                    m_IsThisSimplicity = true;
                    break OSCTraceLine;
                }
            }
        }
        Trace.println( 66, " For RLS: adds file RLS."+m_WorldWideName+".csv,  if exists" );
    }

    /**
     * Only requests a stop: run skips the remaining items but still builds the zip from the files
     * already written and then cleans up, so a cancelled run leaves a partial archive.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
    }

    /**
     * Sequence is open output, create scratch directory, gather items, zip, report the summary at
     * 100 percent, then clean up. Only a failure while opening the output or creating the
     * directory ends the run early.
     */
    public void run()
    {
        Trace.println( 66, "Start GatherSupportData thread::run()" );

        try
        {
            // Opening the stream creates or truncates the destination before anything is gathered,
            // so an earlier archive at that path is gone even if the run later fails.
            m_FileOut  = new FileOutputStream( m_File );
            // createTempFile creates an empty file under a unique name in the destination's
            // directory; the next steps delete it and create a directory with the same name, so
            // item files cannot clash with another run's.
            m_TempPath = File.createTempFile( Resource.getString( "TEMP_FILE_PREFIX" ), "", m_File.getParentFile() );

            if ( m_TempPath.exists() )
            {
                m_TempPath.delete();
            }

            // The directory takes the place of the reserved temp file under the same unique name.
            m_TempPath.mkdir();
            m_Path = m_TempPath.getCanonicalPath();
        }
        catch ( IOException ioe )
        {
            Trace.println( 79, "Exit GatherSupportData, open file error" );
            // An open or temp-directory failure reports 100 percent with an error, notifies the
            // parent and returns without zipping or cleanup.
            updateProgress( 100, Resource.getString( "ERROR_OPEN_FILE_MESSAGE" ) );
            handleFileOpenError();
            return;
        }

        m_PercentCompleted = 0.0;

        // Stops as soon as cancellation is seen; the flag is checked once per item, before
        // gathering.
        for ( int item = 0; item < ITEM_TITLES.length && !m_Cancelled; item++ )
        {
            // Items other than read link status and SAS PHY logs always pass, because their title
            // differs from the first string of each clause. Read link status runs only if the
            // first controller lists a drive interface of type value 2, and SAS PHY logs only for
            // type value 4. Skipped items do not advance the percentage.
            if ( (!ITEM_TITLES[item].equals( Resource.getString( "TITLE_READ_LINK_STATUS" ) ) || lookForIOInterface( 2 )) &&
                 (!ITEM_TITLES[item].equals( Resource.getString( "TITLE_SAS_PHY_LOGS"   ) ) || lookForIOInterface( 4 ))    )
            {
                gatherOneItem( item );
            }
        }

        // The archive is built even after cancellation or failed items, from whatever item files
        // exist.
        createZipFile();

        // On success the final message is just a newline; otherwise it lists every failed title
        // collected in m_UnableToGather.
        if ( m_UnableToGather.equals( "" ) )
        {
            updateProgress( 100, NEWLINE );
        }
        else
        {
            updateProgress( 100, NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather );
        }

        // Runs after the final progress report, so the parent sees 100 percent before scratch
        // files are removed.
        cleanup();

        Trace.println( 66, "Finished GatherSupportData thread::run()" );
    }

    /**
     * Reports the start, dispatches to the matching gatherer, and records the outcome. Any
     * exception escaping a gatherer counts as failure, so one bad item never stops the loop in
     * run.
     */
    private void gatherOneItem( int item )
    {
        String title       = ITEM_TITLES[ item ];
        String filename    = ITEM_FILENAMES[ item ];
        String startString = title + SharedResource.getString( "TITLE_SEPARATOR" ) + GATHERING;
        // Each item writes to its own fixed name inside the scratch directory; createZipFile and
        // cleanup look the file up by the same name.
        File   targetFile  = new File( m_Path, filename );
        boolean isGatherSuccess = true;

        Trace.println( 66, startString );

        // The start message carries the percentage before this item's step; with item 3 the start
        // shows 15 and the end shows 20.
        updateProgress( (int)m_PercentCompleted, startString + NEWLINE );
        // Advancing before gathering makes the completion report at the end of this method show
        // the new value, whether the item succeeded or failed.
        m_PercentCompleted += PERCENT_DELTA;

        try
        {
            // Every index from 0 to 18 has a case; a new item added to the tables needs a case
            // here too, or it falls to default and is reported as completed without any data.
            switch ( item )
            {
                case STORAGE_ARRAY_PROFILE:
                    isGatherSuccess = gatherStorageArrayProfile( targetFile );
                    break;
                case MAJOR_EVENT_LOG:
                    isGatherSuccess = gatherMajorEventLog( targetFile );
                    break;
                case READ_LINK_STATUS:
                    isGatherSuccess = gatherReadLinkStatusData( targetFile );
                    break;
                case NVSRAM:
                    isGatherSuccess = gatherNVSRAMdata( targetFile, null );
                    break;
                case RECOVERY_GURU:
                    isGatherSuccess = gatherRecoveryGuruProcedures( targetFile );
                    break;
                case PERFORMANCE_STATISTICS:
                    isGatherSuccess = gatherPerformanceStatistics( targetFile );
                    break;
                case PERSISTENT_REGISTRATIONS:
                    isGatherSuccess = gatherPersistentRegistrations( targetFile );
                    break;
                case OBJECT_BUNDLE:
                    isGatherSuccess = gatherObjectBundle( targetFile );
                    break;
                case DRIVE_DIAGNOSTICS:
                    isGatherSuccess = gatherDriveDiagnosticData( targetFile );
                    break;
                case RECOVERY_PROFILE:
                    isGatherSuccess = gatherRecoveryProfile( targetFile );
                    break;
                case BAD_BLOCKS:
                    isGatherSuccess = gatherBadBlockData( targetFile );
                    break;
                case STATE_CAPTURE:
                    isGatherSuccess = gatherStateCaptureData( targetFile );
                    break;
                case SAVE_CONFIGURATION:
                    isGatherSuccess = gatherSaveConfiguration( targetFile );
                    break;
                case SOC_STATISTICS:
                    isGatherSuccess = gatherSocErrorStatisticsData( targetFile );
                    break;
                case FEATURE_BUNDLE:
                    isGatherSuccess = gatherFeatureBundleData( targetFile );
                    break;
                case SAS_PHY_ERROR_LOGS:
                    isGatherSuccess = gatherSasPhyErrorLogs( targetFile );
                    break;
                case TRAY_LOG:
                    isGatherSuccess = gatherTrayLogData( targetFile );
                    break;
                case ISCSI_SESSIONS_CONNECTIONS:
                    isGatherSuccess = gatherIscsiSessionsConnectionsData( targetFile );
                    break;
                case ISCSI_STATISTICS:
                    isGatherSuccess = gatherIscsiStatistics( targetFile );
                    break;
                default:
                    Trace.println( 79, "Gather One Item switch on invalid item: " + item );
                    break;
            }
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Gather One Item failed on item: " + item + ", " + err.getClass() + ": " + err.getMessage() );
            isGatherSuccess = false;
        }

        String endString;
        if ( isGatherSuccess )
        {
            endString = title + SharedResource.getString( "TITLE_SEPARATOR" ) + COMPLETED;
        }
        else
        {
            endString = title + SharedResource.getString( "TITLE_SEPARATOR" ) + FAILED;
            // Only failures are added to the list shown in run's final message.
            m_UnableToGather += title + NEWLINE;
        }

        if ( Trace.isTracing( 66 ) )
        {
            Trace.println( 66, "Data collection for " + filename + ( isGatherSuccess ? " succeeded" : " failed" ) );
        }

        updateProgress( (int)m_PercentCompleted, endString + NEWLINE );
    }

    /**
     * Packs the item files in table order into the destination stream. A file that cannot be read
     * is logged and skipped, and only failure to finish the archive is reported to the parent as
     * an error.
     */
    private void createZipFile()
    {
        FileInputStream  fis = null;
        ZipEntry         zipentry = null;
        byte[]           buf = new byte[IO_BUFFER_BYTE_SIZE];
        // The zip stream writes straight into m_FileOut; closing it below closes that stream too,
        // before cleanup closes it again.
        ZipOutputStream  zp = new ZipOutputStream( m_FileOut );
        int              length = 0;

        // Compression reports fixed 98 and 99 percent regardless of how far the item loop got.
        updateProgress( PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES + SharedResource.getString( "TITLE_SEPARATOR" ) + EXECUTING + NEWLINE );

        for ( int index = 0; index < ITEM_FILENAMES.length; index++ )
        {
            File sourceFile = new File( m_Path, ITEM_FILENAMES[index] );

            // Items skipped by the interface checks, or gatherers that never produced a file, have
            // no entry in the archive.
            if ( sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead() )
            {
                try
                {
                    fis = new FileInputStream( sourceFile );

                    // Entries carry only the bare filename, so the archive is flat with no
                    // directory prefix.
                    zipentry = new ZipEntry( ITEM_FILENAMES[index] );
                    zipentry.setSize( sourceFile.length() );
                    zipentry.setTime( sourceFile.lastModified() );

                    zp.putNextEntry( zipentry );

                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    while ( (length = fis.read( buf )) > -1 )
                    {
                        zp.write( buf, 0, length );
                    }

                    zp.closeEntry();

                    fis.close();
                }
                catch ( IOException io )
                {
                    Trace.println( 79, "Gather Support Data can not zip: " + ITEM_FILENAMES[index] );
                }
            }
        }

        if ( zp != null )
        {
            try
            {
                // Closing writes the archive's central directory, so the destination is a complete
                // zip only if this succeeds; on failure the parent is told through
                // handleFileZipError and the step shows as failed.
                zp.close();
                updateProgress( PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + SharedResource.getString( "TITLE_SEPARATOR" ) + COMPLETED + NEWLINE );
            }
            catch ( IOException io )
            {
                m_Parent.handleFileZipError();
                updateProgress( PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + SharedResource.getString( "TITLE_SEPARATOR" ) + FAILED + NEWLINE );
                Trace.println( 79, "Gather Support Data can not close zip file" );
                Trace.printStackTrace( 79, io );
            }
        }
    }

    /**
     * All progress flows through here so a null parent is tolerated.
     */
    private void updateProgress( int percentCompleted, String status )
    {
        if ( m_Parent != null ) m_Parent.updateProgress( percentCompleted, status );
    }

    private void handleFileOpenError()
    {
        if ( m_Parent != null ) m_Parent.handleFileOpenError();
    }

    /**
     * Replaces fileToSave with data encoded as UTF-8 and returns false if writing or closing
     * fails. The gatherers use it to record error text in their item file so the archive explains
     * the gap.
     */
    private boolean saveGatheredDataStringIntoFile( String data, File fileToSave)
    {
        FileOutputStream fileout    = null;
        OutputStreamWriter fileWriter   = null;
        String filename = fileToSave.getName();

        // Deleting first ensures old content does not remain if the new text is shorter.
        if (fileToSave.exists())
            fileToSave.delete();

        try {
            fileout = new FileOutputStream( fileToSave );
            fileWriter = new OutputStreamWriter(fileout, "UTF8");
            fileWriter.write(data);
        }
        catch ( IOException e )
        {
            Trace.println( 79, "Failed to write " + filename);
            Trace.printStackTrace( 79, e );
            return false;
        }
        try {
           // Closing flushes the encoder's buffered characters, so a write error can also first
           // appear here.
           fileWriter.close();
        }
        catch( IOException e)
        {
            Trace.println( 79, "Failed to close " + filename);
            Trace.printStackTrace( 79, e );
            return false;
        }
        return true;
    }

    /**
     * Checks only the first controller's drive interfaces, so at least one controller must exist.
     * It returns true on the first interface whose numeric type value equals the argument, and
     * false for an empty list.
     */
    private boolean lookForIOInterface( int ioInterface )
    {
        IOInterfaceTypeData[] driveInterfaces = m_SAInfo.getControllerInfos()[0].getDriveInterfaces();

        for ( int index = 0; index < driveInterfaces.length; index++ )
            if ( driveInterfaces[index].getInterfaceType().getValue() == ioInterface )
                return true;

        return false;
    }

    /**
     * Builds the profile text in one string while the English lock is held, then writes it as
     * UTF-8. Any exception replaces the file with the error text, and the finally releases the
     * lock on both paths.
     */
    private boolean gatherStorageArrayProfile( File targetFile )
    {
        String profileStr = "";

        try
        {
            BaseResource.lockForEnglish();

            Profile profile = new Profile( m_Facade );

            profileStr  = profile.getProfileString();

            return saveGatheredDataStringIntoFile(profileStr, targetFile );

        }
        catch ( Exception e )
        {
            Trace.println( 79, "Unable to collect the following support data: Storage array profile, " + e.toString() );
            Trace.printStackTrace( 79, e );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
    }

    /**
     * Writes every cached event through EventDecoder as UTF-8 text. The three catch blocks each
     * log, replace the file with the error text and return false; the writer is closed only on the
     * success path.
     */
    private boolean gatherMajorEventLog( File targetFile )
    {
        BufferedWriter outWriter = null;
        String filename = targetFile.getName();
        OutputStreamWriter osWriter = null;
        PrintWriter pw = null;

        String contentStr = null;

        EventCache melLog = null;
        EventDecoder eventDecoder = null;

        if (targetFile.exists())
            targetFile.delete();

        try
        {
            FileOutputStream fileout     = new FileOutputStream( targetFile.getCanonicalPath() );
            osWriter  = new OutputStreamWriter(fileout, "UTF8");
            // Auto-flush is on, so each println pushes text through the buffered writer into the
            // file right away.
            pw = new PrintWriter(new BufferedWriter(osWriter), true);

            // The lock is taken after the file opens, and the finally below releases it on every
            // path out of the try.
            BaseResource.lockForEnglish();
            melLog      = new EventCache( m_Facade );

            // update must run before size and elementAt, so the cache holds the current log
            // entries.
            melLog.update();

            if ( melLog.size() >= 0 )
            {
                for ( int index = 0; index < melLog.size(); index++ )
                {
                    EventDecoder.print((MelEntry) melLog.elementAt(index), pw);
                }
            }
            else{
                  pw.println("No Major event log entries");
            }

        }
        catch ( zaltevo.v0970api01.sam.jal.ManagementOperationFailedException me )
        {
            Trace.println( 79, "Unable to collect the following support data: Major event log, " + me.toString() );
            Trace.printStackTrace( 79, me );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + me.toString(), targetFile );
            return false;
        }
        catch ( IOException io )
        {
            Trace.println( 79, "Unable to collect the following support data: Major event log, " + io.toString() );
            Trace.printStackTrace( 79, io );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + io.toString(), targetFile);
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Major event log, " + err.toString() );
            Trace.printStackTrace( 79, err );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + err.toString(), targetFile);
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

           try
           {
                // Closing the underlying writer releases the file; a failure here replaces
                // whatever was written with an error note.
                osWriter.close();
           }
           catch(IOException e)
           {
                Trace.println( 79, "Error occurred while trying to close file " + filename + ", " + e.toString());
                saveGatheredDataStringIntoFile("Error occurred while processing this file, " + e.toString(), targetFile);
                return false;
           }

        return true;
    }

    // Writes the current in-memory RLS data, then appends the system-generated RLS file if one exists
    private boolean gatherReadLinkStatusData( File targetFile )
    {
        // If no system-generated RLS file exists, the result is the in-memory report's success. If
        // one exists and can be opened for appending, the method returns true even when the
        // in-memory part failed.
        String contentStr = "";
        BufferedWriter bw           = null;
        PrintStream outPS           = null;
        File rlsFile = null;
        // Uses the same name the constructor traced, built from the array world-wide name, e.g.
        // "RLS.<hex wwn>.csv".
        String fn                  = "RLS."+m_WorldWideName +".csv";
        FileReader fileReader       = null;
        String guruStr              = "";

        int outputFileExist=0; //0: no system-generated file found; 1, found.
        // Runs first because it deletes and recreates the target; the system file is then appended
        // after it.
        boolean bSuccess = gatherCurrentReadLinkStatusDataFromMemory(targetFile);

        // check file exist
        String RLSDir = System.getProperty("zaltevo.datadir").concat(System.getProperty("file.separator")).concat("monitor");
        // The zaltevo.datadir property must be set: getProperty returns null otherwise, the concat
        // call throws, and gatherOneItem counts the item as failed.
        File dir = new File(RLSDir);
        if( null != dir && dir.exists() && dir.isDirectory() )
        {
            rlsFile = new File( dir, fn );
            if(  rlsFile.exists()
                   && rlsFile.isFile()
                   && rlsFile.canRead() )
               outputFileExist=1;
        }
        // No readable file in the monitor directory means there is nothing to append.
        if(0 == outputFileExist)
            return bSuccess;
        // open file
        try
        {
            // Append mode keeps the CSV just written by the in-memory report ahead of the copied
            // file.
            outPS = new PrintStream( new FileOutputStream( targetFile.getCanonicalPath(), true ) );
        }
        catch ( FileNotFoundException fne )
        {
            Trace.println( 79, "File Not found - failed to create output stream " + targetFile.getName() );
            return bSuccess;
        }
        catch ( IOException ioe)
        {
            Trace.println( 79, "IO Exception - failed to open file " + targetFile.getName() );
            return bSuccess;
        }
        // False makes readFileIntoString read a plain file path rather than a recovery-guru
        // resource key.
        m_IsThisGuruFile = false;

        // read all content of input file
        contentStr = readFileIntoString( rlsFile.getAbsolutePath(), m_IsThisGuruFile );
        // A header line separates the appended file from the in-memory report.
        outPS.println( "RLS data from " + fn + NEWLINE );
        outPS.println( contentStr + NEWLINE );
        outPS.close();
        return true;

    }

     /**
      * Fetches read-link-status results from the array and writes them as a CSV report. A fetch
      * failure writes the exception text and returns before the English lock is taken, so only the
      * report step holds the lock.
      */
     private boolean gatherCurrentReadLinkStatusDataFromMemory( File targetFile )
    {
        String filename = targetFile.getName();

        if ( targetFile.exists() )
            targetFile.delete();

        RLSResults rlsResults = null;
        try
        {
            rlsResults  = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch ( ManagementOperationFailedException me )
        {
            Trace.println( 79, "Management Operation Exception, failed to write " + filename );
            saveGatheredDataStringIntoFile(me.toString(), targetFile );
            return false;
        }

        try
        {
            BaseResource.lockForEnglish();
            // Report text is built from the live results plus the array information captured in
            // the constructor.
            RLSReport rlsReport = new RLSReport( rlsResults, m_SAInfo );
            CSVWriter writer = new CSVWriter( targetFile );
            rlsReport.createReport( writer );
        }
        catch ( IOException io )
        {
            Trace.println( 79, "IO Exception, failed to close " + filename );
            saveGatheredDataStringIntoFile(io.toString(), targetFile);
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Error ocur while gathering RLSReport:  " + err.getClass() + ": " + err.getMessage() );
            saveGatheredDataStringIntoFile(err.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

        return true;
    }

    /**
     * Writes the array configuration script via SaveConfig, using FileWriter and so the platform
     * default encoding. Flush and close are inside the try, so a write error there also counts as
     * failure and replaces the file with error text.
     */
    private boolean gatherSaveConfiguration( File targetFile )
    {
        FileWriter outWriter   = null;
        String  filename = targetFile.getName();

        try
        {
            BaseResource.lockForEnglish();
            outWriter = new FileWriter(targetFile);
            SaveConfig saveConfig = new SaveConfig(m_Facade, outWriter);
            saveConfig.replicate(true, true, true, true);
            outWriter.flush();
            outWriter.close();
        }
        catch ( IOException me )
        {
            Trace.println( 79, "IO Exception, failed to open or close " + filename );
            saveGatheredDataStringIntoFile(me.toString(), targetFile );
            return false;
        }
        catch ( SaveConfigException e)
        {
            Trace.println( 79, "SaveConfigException, failed to write " + filename );
            saveGatheredDataStringIntoFile(e.toString(), targetFile);
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Save Configuration: " + err.getClass() + "  " + filename );
            Trace.printStackTrace(79, err);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file-" + err.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

        return true;
    }

    /**
     * Writes SOC statistics as CSV and does not take the English lock. An empty result writes a
     * placeholder note and still returns true; IOException and management failures are handled
     * here, and anything else escapes to gatherOneItem.
     */
    private boolean gatherSocErrorStatisticsData( File targetFile )
    {
        String filename = targetFile.getName();
        CSVWriter writer = null;
        SOCReport socReport = null;
        SocData[] socData = null;

        try
        {
            if ( targetFile.exists() )
                targetFile.delete();

            socData = m_Facade.getSOCDiagnostics();
            if (socData.length == 0)
            {
                saveGatheredDataStringIntoFile("No SOC data available. The report is empty", targetFile);
                Trace.println( 66, "No SOC data available, no exception thrown" );
            }
            else
            {
                socReport = new SOCReport( socData, m_SAInfo );
                writer = new CSVWriter(targetFile);
                socReport.createReport( writer );
            }
        }
        catch ( ManagementOperationFailedException me )
        {
            // "not implemented" means the array has no SOC chips, which is not a failure
            if (me.getJALReturnCode().getValue() == 15)
            {
                Trace.println( 79, "Management operation exception, retcode_not_implemented, no soc chips" + me.getJALReturnCode().getValue() + me.getErrorString() );
                saveGatheredDataStringIntoFile("No SOC data available, no SOC chips found, return code: " + me.getJALReturnCode().getValue() + "," + me.getErrorString(), targetFile);
                return true;
            }
            else
            {
                // Any return code other than 15 counts as failure and records the code and error
                // string in the file.
                Trace.println( 79, "Management operation exception, retcode_not_initialized, no soc data" + me.getJALReturnCode().getValue() + me.getErrorString() );
                saveGatheredDataStringIntoFile("Error returned trying to collect SOC data, return code: " + me.getJALReturnCode().getValue() + "," + me.getErrorString(), targetFile);
                return false;
            }

        }
        catch ( IOException io )
        {
            Trace.println( 79, "IO Exception, failed to close " + filename );
            saveGatheredDataStringIntoFile(io.toString(), targetFile );

            return false;
        }

        return true;
    }

    /**
     * Writes SAS PHY error statistics as CSV. Statistics are fetched before the English lock is
     * taken, and the finally calls unlock on every path, including when the fetch itself throws.
     */
    private boolean gatherSasPhyErrorLogs( File targetFile )
    {
        SasStatistics sasStatistics = null;
        CSVWriter writer = null;
        String filename = targetFile.getName();

        SASReport sasReport = null;

        try
        {
            if ( targetFile.exists() )
                targetFile.delete();

            sasStatistics = m_Facade.getSasErrorStatistics();

            BaseResource.lockForEnglish();

            sasReport = new SASReport( sasStatistics, m_SAInfo );
            writer    = new CSVWriter( targetFile );

            sasReport.createReport( writer );
        }
        catch ( ManagementOperationFailedException me )
        {
            Trace.println( 79, "Management Operation Exception, failed to write " + filename );
            saveGatheredDataStringIntoFile(me.toString(), targetFile);
            return false;
        }
        catch ( IOException io )
        {
            Trace.println( 79, "IO Exception writing SAS PHY error logs "  + filename );
            saveGatheredDataStringIntoFile(io.toString(), targetFile);
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: SAS PHY ERROR LOGS " + err.getClass() + "  " + filename);
            Trace.printStackTrace(79, err);
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file -" + err.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

        return true;
    }

    /**
     * Writes the NVSRAM version, the host type table and a hex dump of each region per controller.
     * A null controllerInfo dumps every controller, which is how gatherOneItem calls it; otherwise
     * only the controller equal to it is dumped.
     */
    public boolean gatherNVSRAMdata( File targetFile, ControllerInfo controllerInfo )
    {
        Profile profile = new Profile( m_Facade );
        String filename = targetFile.getName();
        NVSRAMRegion[] nvsram  = null;
        byte[]         buf     = null;
        ControllerInfo conInfo = null;
        String         nvsramVersionStr = m_SAInfo.getNvsramVersionString();
        String         contentStr = "";
        PrintStream    outPS      = null;
        String         slot     = null;
        String         reguName = null;
        int            reguId   = 0;
        try {
          // Opened before the lock, so an open failure returns false without writing any error
          // text to the target.
          outPS = new PrintStream( new FileOutputStream(targetFile) );
        }catch (IOException e){
           Trace.println( 79, "IO Exception - failed to open file " + filename );
           return  false;
        }
        try
        {
            BaseResource.lockForEnglish();
            outPS.println( Resource.getString("NVSRAM_VERSION") + " = " + nvsramVersionStr + NEWLINE );
            outPS.println( Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
            outPS.println( profile.getNVSRAMHostTypeTable());

            ControllerInfo[] controllerInfos = m_SAInfo.getControllerInfos();
            for ( int i = 0; i < controllerInfos.length; i++ )
            {
                conInfo = controllerInfos[i];

                // A null filter matches every controller; otherwise equals selects the single
                // requested one.
                if ( controllerInfo == null || controllerInfo.equals(controllerInfos[i]) )
                {
                    slot = conInfo.getControllerSlotName();

                    outPS.println( m_SAInfo.getUserAssignedLabel() + BLANK3+ Resource.getString("SLOT") + BLANK1 + slot + NEWLINE );
                    try {
                        nvsram = m_Facade.getControllerNVSRAM( controllerInfos[i], -1);
                        for (int j = 0; j < nvsram.length; j++){
                             NVSRAMRegion nvsramData = nvsram[j];
                             // Null regions are skipped but j still counts them, so region numbers
                             // in the output match positions in the returned array.
                             if (nvsramData !=null){
                                 reguId = nvsramData.getRegionId().getValue();
                                 buf    = nvsramData.getRegionData();

                                 outPS.println(BLANK3 + Resource.getString("NVSRAM_REGION") + BLANK1 + j + BLANK3 +
                                            Resource.getString("REGION_ID") + " = " + "(" + reguId + ") " + regionTypeString(reguId) + NEWLINE);
                                 // Region bytes are written as a hex dump produced by
                                 // Convert.toHexDumpFormat.
                                 outPS.println(zaltevo.v0970api01.symbol.Convert.toHexDumpFormat( buf ) +  NEWLINE);
                               }
                           }
                        }
                        catch ( zaltevo.v0970api01.sam.jal.ManagementOperationFailedException me )
                        {
                            outPS.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + BLANK1 + slot);
                        }
                    outPS.println( "" + NEWLINE );
                }
            }
        }
        catch ( Exception err )
        {
                 Trace.println( 79, "Unable to collect the following support data:NVSRAM DATA, " + err.getClass() + BLANK3 + filename);
                 Trace.printStackTrace(79, err);
                 // Unlike most gatherers, the error is appended to the partially written file
                 // rather than replacing it.
                 outPS.println("Error occurred while trying to collect data for this file -" + err.toString());
                 return false;
        }
        finally
        {
            // The finally runs even after the catch returns false, so the lock is released and the
            // stream closed on both paths.
            BaseResource.unlock();
            outPS.close();

        }
        return true;
    }

    /**
     * Maps region id numbers to the labels printed beside each dump; any id not listed gets the
     * fallback label.
     */
    private String regionTypeString(int reguId){
      switch (reguId){
        case 226:
             return "Non-User Config Data";

        case 232:
             return "Subsystem id";

        case 233:
            return "Subsystem Fault Data";

        case 234:
            return "Drive Fault Data";

        case 236:
            return "Host Managed Data";

        case 237:
            return "Host Interface data";

        case 238:
            return "User Config Data";

        case 240:
            return "BootP Data";

        case 241:
            return "Ext User Config Data";

        case 242:
            return "Host Type Dependent Data";

        default:
            return "Unknown region id constant";

       }
   }

    /**
     * Writes an HTML page with one section per recovery failure: a heading, the styled detailed
     * information, then the body of that failure's guide page loaded from class-path resources.
     * Closing tags are written in the finally, so an error message is still followed by them.
     */
    private boolean gatherRecoveryGuruProcedures( File targetFile )
    {
        String filename = targetFile.getName();
        String guruStr = "";
        PrintWriter pw = null;
        StyledDetailedInfo styledInfo = null;
        FailureTypeEntry[] failureTypeEntry = null;
        URL htmlFile = null;
        String otherInfo = "";
        String otherInfoKey = "";
        FailureTypeEntry failture = null;
        String englishResource = "";
        String errorMsg = "";


        try
        {
            OutputStreamWriter osWriter = new OutputStreamWriter( new FileOutputStream( targetFile ), "UTF8" );
            pw = new PrintWriter(new BufferedWriter( osWriter ), true);

        }
        catch ( IOException e)
        {
            Trace.println( 79, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {
            // Fetched before the English lock is taken; failure writes the exception text and
            // returns false.
            failureTypeEntry = m_Facade.getRecoveryFailureList();
        }
        catch ( ManagementOperationFailedException me )
        {
            Trace.println( 79, "Management Operation Exception, failed to get recovery failure list");
            saveGatheredDataStringIntoFile(me.toString(), targetFile );
            return false;
        }

        // With no failures the file holds a single plain-text sentence and the item still
        // succeeds.
        if ( failureTypeEntry.length == 0 )
        {
            pw.println("No failure entries found, no recovery procedures identified.");
            pw.close();

            return true;
        }

        try
        {
            BaseResource.lockForEnglish();

            pw.println("<HTML>");
            pw.println("<BODY>");
            pw.println("<a name=\"top\"> </a>");

            RecGuruResource recGuruResource = null;
            for ( int i = 0; i < failureTypeEntry.length; i++ )
            {
                htmlFile = null;
                failture = failureTypeEntry[i];
                // The failure type's English name serves both as the section heading and as the
                // stem of the resource key looked up below.
                englishResource = RecoveryUtil.failureTypeToString(failture.getRecFailureType().getValue());

                pw.println("<hr>");
                pw.println("<h1>Failure Entry " + (i + 1) + ": " + englishResource + " </h1><br>");
                pw.println("<hr>");

                styledInfo = new StyledDetailedInfo();

                if ( styledInfo != null )
                {
                    // Detailed information is built per failure against the live facade before its
                    // HTML is written.
                    styledInfo.buildInfo( failture, m_Facade);
                    pw.println(styledInfo.buildHTMLDetailedInfo());
                }

                recGuruResource = new RecGuruResource();
                // The key is the failure name plus "_HTML"; RecGuruResource maps it to a resource
                // path, and readFileIntoString resolves the same key again when reading the body.
                otherInfoKey = englishResource + "_HTML";
                // Simplicity controllers keep their recovery guru pages in a separate directory
                otherInfo = RecGuruResource.getString(otherInfoKey);
                Trace.println(66, "m_IsThisSimplicity: " + m_IsThisSimplicity);
                if (m_IsThisSimplicity) {
                    if (Trace.isTracing(66)) {
                        Trace.println(66, "loading url from simplicity specific directory");
                    }
                    // Strips the class name and one more package level to get the base path. For a
                    // class a.b.c.RecGuruResource, callerPackage is a.b.c, topPackage is a.b, and
                    // the result is "/a/b" followed by the SIMPLICITY_DIR value.
                    String resourceClass = recGuruResource.getClass().getName();
                    int lastDot = resourceClass.lastIndexOf('.');
                    String callerPackage = resourceClass.substring(0, lastDot);
                    lastDot = callerPackage.lastIndexOf('.');
                    String topPackage =  callerPackage.substring(0, lastDot);
                    String simplicityDir = RecGuruResource.getString("SIMPLICITY_DIR");
                    String simplicityURL = new StringBuffer().append('/').append(topPackage.replace('.', '/')).append(simplicityDir).toString();
                    Trace.println(66, "simplicityURL: "+simplicityURL);
                    // Stored so the next readFileIntoString call reads from this directory; that
                    // call clears it again.
                    m_SimplicityDir = simplicityURL;
                    Trace.println(66, "m_SimplicityDir: " + m_SimplicityDir);
                    htmlFile = recGuruResource.getClass().getResource(simplicityURL+otherInfo);
                    if (htmlFile == null) {
                        if (Trace.isTracing(66)) {
                            Trace.println(66, "recguru_sim simplicity url is null: )"+otherInfo);
                        }
                        pw.println("RecoveryGuru url cannot be found: " + otherInfo);
                        // On such arrays a missing page writes a note and skips this entry's
                        // footer, with no fallback to the usual location.
                        continue;
                    }
                }
                // not simplicity, so look in the usual location
                if (htmlFile==null && !m_IsThisSimplicity) {
                    if (Trace.isTracing(66))
                        Trace.println(66, "Can not load from simplcity dir, loading url from normal spot");
                    htmlFile = recGuruResource.getClass().getResource(otherInfo);
                }
                if ( htmlFile != null )
                {
                   if ( htmlFile.getFile() != null )
                   {
                        // The flag switches readFileIntoString to resource mode for this one call.
                        m_IsThisGuruFile = true;
                        pw.println(extractHtmlBody(otherInfoKey));
                        m_IsThisGuruFile = false;
                   }
                   else
                   {
                        if (Trace.isTracing(66))
                            Trace.println(66, "htmlFile is null");

                   }
                   // The footer links back to the anchor written at the top of the page.
                   pw.println("<br>");
                   pw.println("End of Failure Entry " + (i + 1) + ": <a href=\"#top\"> Back to top </a>");
                   pw.println("<br>");
                }
                else{
                    if (Trace.isTracing(66))
                            Trace.println(66, "url is null");
                    pw.println("RecoveryGuru url cannot be found: " + otherInfo);
                }
             }
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Recoveryguru Procedure: " + err.getClass() + ": " + err.getMessage() );
            Trace.printStackTrace( 79, err );

            pw.println("Error occurred while trying to collect data for this file - " + err.toString() + "  " + filename);
            return false;
        }
        finally
        {
            pw.println("</BODY>");
            pw.println("</HTML>");
            BaseResource.unlock();
            pw.close();
        }

        return true;
    }

    /**
     * Returns the text between the opening BODY tag's closing bracket and "</BODY>", matched
     * case-insensitively on an upper-cased copy. For "<html><body bgcolor=x>Hi</body></html>",
     * "<BODY" is found at 6 and its ">" at 21, so the start is 22 and "</BODY>" at 24 gives "Hi".
     * A BODY tag at index 0, a missing tag or a missing bracket returns the whole text.
     */
    private String extractHtmlBody(String sourceHtmlFileName )
    {
        int bodyStartPosition = 0;
        int bodyEndPosition = 0;
        String sourceData = "";
        String guruData = "";

        sourceData = readFileIntoString( sourceHtmlFileName, m_IsThisGuruFile);

        guruData = sourceData.toUpperCase();

        bodyStartPosition = guruData.indexOf("<BODY");

        if ( bodyStartPosition > 0 )
        {
            // The bracket is searched in the original text from the tag position, skipping any
            // attributes; if none is found, -1 plus one gives 0 and the whole text is returned.
            bodyStartPosition = sourceData.indexOf(">", bodyStartPosition);

            bodyStartPosition++;
        }

        bodyEndPosition = guruData.indexOf("</BODY>");

        if ( bodyStartPosition > 0 && bodyEndPosition > 0 && bodyEndPosition > bodyStartPosition )
        {
            // Cutting at the end index first keeps the start offset valid for the second
            // substring.
            guruData = sourceData.substring(0, bodyEndPosition);
            guruData = guruData.substring(bodyStartPosition);
        }
        else
        {
            guruData = sourceData;
        }

        return guruData;
    }

    /**
     * Reads a whole text into a String in one of two modes. In resource mode, source is a
     * RecGuruResource key mapped to a resource name, prefixed by m_SimplicityDir when that is set;
     * otherwise source is a file path and a missing or unreadable file yields an empty string.
     * Read errors return a short "Can not read file" message instead of throwing.
     */
    private String readFileIntoString( String source, boolean usingGuruResource)
    {
        FileInputStream guruFile = null;
        File file = null;
        InputStream guruResource = null;
        int byteCount = 0;
        String data = "";
        String oldData = "";
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];

        // check if it is Guru file
        if (usingGuruResource)
        {
            try
            {
                RecGuruResource recGuruResource = new RecGuruResource();
                String mercuryfilename=RecGuruResource.getString(source);

                if (m_SimplicityDir.length()!=0) {
                    guruResource = recGuruResource.getClass().getResourceAsStream(m_SimplicityDir+mercuryfilename);
                    Trace.println(66, "Found mercuryfilename: "+mercuryfilename);
                    // Clearing after one use keeps a later read from picking up the prefix.
                    m_SimplicityDir= ""; // reset it here to avoid problem with others
                } else {
                    guruResource = recGuruResource.getClass().getResourceAsStream(mercuryfilename);
                    Trace.println(66, "Found non mercuryfilename: "+mercuryfilename);
                }
                while ( ( byteCount = guruResource.read(buffer) ) > -1 )
                {
                    // Each chunk is decoded with the platform default charset and cut to byteCount
                    // characters before being appended to the text so far.
                    data = new String(buffer);
                    data = oldData + data.substring(0, byteCount);
                    oldData = data;
                }
                guruResource.close();
            }
            catch ( IOException io )
            {
                Trace.println(79, "IO Exception: " + io.toString());
                return "Can not read file "+source;
            }
        }
        else
        {
            file = new File( source );
            if ( file != null && file.exists() && file.isFile() && file.canRead() )
            {
                try
                {
                    guruFile = new FileInputStream( file );
                    while ( ( byteCount = guruFile.read(buffer) ) > -1 )
                    {
                        data = new String(buffer);
                        data = oldData + data.substring(0, byteCount);
                        oldData = data;
                    }
                    guruFile.close();
                }
                catch ( IOException io )
                {
                    Trace.println(79, "IO Exception: " + io.toString());
                    return "Can not read file "+source;
                }
            }
        }
        return data;
    }

    /**
     * Writes per-controller, per-volume performance data as UTF-8 text. The controller list is
     * built before the try blocks, so a failure there escapes to gatherOneItem. A controller whose
     * initialization returns non-zero is noted in the file and skipped without failing the item.
     */
    private boolean gatherPerformanceStatistics( File targetFile )
    {
        String filename = targetFile.getName();
        ControllerSpecifier[] controllerSpecifiers = null;

        FileOutputStream fileOut = null;
        PrintWriter pw = null;

        OutputStreamWriter osWriter = null;

        EventCache eventCache = null;
        EventDecoder eventDecoder = null;
        VolumePerformance[] volumePerf = null;
        controllerSpecifiers = ControllerSpecifier.buildFullArray(m_Facade);

        try
        {
            fileOut = new FileOutputStream(targetFile);
            osWriter = new OutputStreamWriter(fileOut, "UTF8");
            pw = new PrintWriter(new BufferedWriter(osWriter), true);
        }
        catch ( IOException e)
        {
            Trace.println( 79, "IO Exception - failed to open file " + filename);
            return false;
        }
        try
        {

            BaseResource.lockForEnglish();

             for (int i = 0 ; i < controllerSpecifiers.length; i++)
               {
                    ControllerSpecifier controllerSpecifier = controllerSpecifiers[i];
                    // Each controller must be initialized before its volume performances are read.
                    int returnCode = controllerSpecifier.initializeStartingValues(m_Facade);

                    if ( returnCode != 0 )
                    {
                        pw.println("Unable to gather data for controller in slot " + controllerSpecifier.getControllerInfo().getControllerSlotName());
                        pw.println("Return code = " + returnCode);
                        pw.println();
                        continue;
                    }

                  pw.println(m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString("SLOT") + " " + controllerSpecifier.getControllerInfo().getControllerSlotName());
                  volumePerf = controllerSpecifier.getVolumePerformances();

                  if (volumePerf != null)
                  {
                      // A call with null and index 0 precedes the per-volume calls, each of which
                      // passes the array and a volume index.
                      controllerSpecifier.gatherSupportBundleData(null,  0, pw);
                      for (int j = 0; j < volumePerf.length; j++)
                      {
                        controllerSpecifier.gatherSupportBundleData(volumePerf, j, pw);
                      }
                  }
                  else{
                        pw.println("No Performance data to gather");
                      }
              }

        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Performance Statistics: " + err.getClass() + ": " + err.getMessage() );
            Trace.printStackTrace( 79, err );
            pw.println("Error occurred while trying to collect data for this file - " + err.toString() + "  " + filename);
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
     * Writes persistent registrations as indented name = value lines: volume columns first, then
     * each registrant's columns. The fetch happens before the English lock; an empty list writes a
     * note and still succeeds.
     */
    private boolean gatherPersistentRegistrations( File targetFile )
    {
        String filename = targetFile.getName();

        PRegistration[] pRegs   = null;
        FileOutputStream fileOut = null;
        PrintWriter pw = null;
        PrintStream outPS = null;
        OutputStreamWriter osWriter = null;
        EventCache eventCache = null;
        EventDecoder eventDecoder = null;
        PersistentReservationsDecoder dec = null;
        String[] columnNames = null;
        Object[] columnData = null;
        String prefix = "";
        PRegistrant[] registrants = null;

        try
        {
            fileOut = new FileOutputStream(targetFile);
            osWriter = new OutputStreamWriter(fileOut, "UTF8");
            pw = new PrintWriter(new BufferedWriter(osWriter), true);
        }
        catch ( IOException e)
        {
            Trace.println( 79, "IO Exception - failed to open file " + filename);
            saveGatheredDataStringIntoFile(e.toString(), targetFile );
            return false;
        }
        try
        {
            pRegs = m_Facade.getPRegistrations().getPersistentRegistration();
        }
        catch ( zaltevo.v0970api01.sam.jal.ManagementOperationFailedException me )
        {
             // The failure text goes through the already open writer, then the method returns
             // false.
             String msg = "Failed to get persistent registrations, " + me.toString();
             pw.println(msg);
             pw.close();
             Trace.println( 79, msg);
             return false;
        }

         if ( pRegs.length == 0 )
        {
            pw.println("No persistent registrations found.");
            pw.close();

            return true;
        }
        else{
               pw.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
               pw.println();
               // A capture timestamp follows the array label in the header.
               pw.println("Data captured on: " + (new UtilDate()).toString());
               pw.println();
          }
        try
         {

            BaseResource.lockForEnglish();

             dec = new PersistentReservationsDecoder();

             for (int i = 0 ; i < pRegs.length; i++)
               {
                   // The decoded volume row is reused below as input for each registrant's
                   // decoding.
                   columnData = dec.decodeVolumeEntry(pRegs[i], m_SAInfo);
                    prefix = "";
                    // The first column starts at the margin as the heading line, and later columns
                    // are indented two blanks.
                    for (int j = 0 ; j < dec.getVolumeColumnCount(); j++)
                   {
                        pw.println(prefix + dec.getVolumeColumnName(j) + " = " + columnData[j]);
                        prefix = BLANK2;
                   }

                   PRegistrant[] pr = pRegs[i].getRegistrantList().getRegistrant();

                   // Registrant lines are indented four blanks, and each registrant ends with a
                   // blank line.
                   String prefix2 = BLANK4;
                   Object[] regData = null;

                   for (int n = 0 ; n < pr.length; n++)
                   {
                       regData = dec.decodeRegistrationEntry(pr[n], columnData);

                        for (int k = 0 ; k < dec.getRegistrationColumnCount(); k++)
                        {
                             pw.println(prefix2 + dec.getRegistrationColumnName(k) + " = " + regData[k]);
                        }

                         pw.println();
                    }
            }

         }

        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Persistent Reservations :" + err.getClass() + ": " + err.getMessage() );
            Trace.printStackTrace( 79, err );
            pw.println("Error occurred while trying to collect data for this file - " + err.toString() + "  " + filename);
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
     * Writes the facade bundle with Java object serialization. The object graph must be
     * serializable; otherwise writeObject throws an IOException and the file is replaced with its
     * text. No English lock is taken.
     */
    private boolean gatherObjectBundle( File targetFile )
    {
        String filename = targetFile.getName();
        ObjectOutputStream objOut = null;

        try
        {
            objOut = new ObjectOutputStream( new FileOutputStream( targetFile ) );

            objOut.writeObject( m_Facade.getBundle() );

            objOut.close();
        }
        catch ( IOException io )
        {
            Trace.println( 79, "IO Exception - failed to create file " + filename );
            saveGatheredDataStringIntoFile(io.toString(), targetFile );
            return false;
        }
        return true;
    }

    /**
     * Delegates to DriveDiagnosticData in bundle-collection mode. On a false result the operation
     * status picks the detail: 2 adds the unresponsive-array text, 1 the file-error text, and any
     * other value leaves only the base message, which then replaces the file.
     */
    private boolean gatherDriveDiagnosticData( File targetFile )
    {
        DriveDiagnosticData driveDiag = null;
        String message = "";
        int operationStatus = 0;

        driveDiag = new DriveDiagnosticData( m_Facade );

        // Bundle-collection mode is set before gathering, as the gatherer expects.
        driveDiag.setBundleCollection();

        try
        {
            if ( driveDiag.gatherDriveDiagnosticData( targetFile ) )
            {
                return true;
            }

            // if the operation didn't succeed then one of the following is true:
            // 1) Array Unresponsive
            // 2) Error opening or copying to file requested

            message = "Unable to collect the following support data: Drive data";

            operationStatus = driveDiag.getOperationStatus();

            if ( operationStatus == 2 )
            {
                message += ", " + Resource.getString( "ARRAY_UNRESPONSIVE" );
            }
            else if ( operationStatus == 1 )
            {
                message += ", " + Resource.getString( "FILE_ERROR" );
            }
        }
        catch ( Exception e )
        {
            Trace.println( 79, "Unable to collect the following support data: Drive data, " + e.toString() );
            Trace.printStackTrace( 79, e );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), targetFile );
            return false;
        }

        // Reached only after a false result; the message replaces whatever the gatherer left in
        // the file and the item fails.
        Trace.println( 79, message );
        saveGatheredDataStringIntoFile( message, targetFile );
        return false;
    }

    /**
     * Copies the recovery profile CSV named by the recovery profile manager, line by line, after a
     * header. It returns true only when that copy completes; a missing manager, CSV object, name
     * or readable file leaves a note in the file and returns false.
     */
    private boolean gatherRecoveryProfile( File targetFile )
    {
        String      filename = targetFile.getName();
        String      guruStr = "";
        RecoveryProfileCsv recProfCsv = null;
        String fullProfCsvFileName = null;
        PrintWriter pw = null;
        PrintStream outPS = null;
        OutputStreamWriter osWriter = null;
        BufferedReader bufferRead = null;
        String readline = null;
        RecoveryProfileMgr recoveryProfileMgr = null;
        boolean success = false;
        FileOutputStream fileOut = null;

        final String MSG1 = "recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL";
        final String MSG2 = "recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL";

        try
        {
             fileOut = new FileOutputStream(targetFile);
             osWriter = new OutputStreamWriter(fileOut);
             pw = new PrintWriter(new BufferedWriter(osWriter), true);
        }
        catch ( IOException io )
        {
             String err0 = "IO Exception - failed to create print stream, " + io.toString();
             Trace.println( 79, err0);
             saveGatheredDataStringIntoFile(err0, targetFile );
             return false;
        }

        recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
        // A null manager writes MSG2 and leaves recProfCsv null, so MSG1 follows too.
        if (recoveryProfileMgr != null) {
            recProfCsv = recoveryProfileMgr.getRecoveryProfileCsv();
        } else {
            pw.println(MSG2);
        }
        if ( recProfCsv != null ) {
            fullProfCsvFileName = recProfCsv.getFileName();
        } else {
            pw.println(MSG1);
        }

        if ( fullProfCsvFileName != null )
        {
            File fullProfCsvFile = new File( fullProfCsvFileName );
            if (fullProfCsvFile.exists() && fullProfCsvFile.isFile() && fullProfCsvFile.canRead()) {
                try
                {
                    pw.println("Recovery Profile data from " + fullProfCsvFileName );
                    // FileReader uses the platform default encoding, as does the writer opened
                    // above.
                    bufferRead = new BufferedReader( new FileReader(fullProfCsvFile) );
                    while((readline = bufferRead.readLine()) != null){
                          pw.println(readline);
                     }
                     bufferRead.close();
                     success = true;
                 }
                 catch ( IOException io )
                 {
                      String err1 = "IO Exception - failed to create file " + filename+ ", "+io.toString();
                      Trace.println( 79, err1 );
                      saveGatheredDataStringIntoFile(err1, targetFile);
                      return false;

                 }

             }
        }
        // Covers every path that did not copy the CSV, adding a closing note.
        if ( ! success )
        { // nothing was copied from the recovery profile CSV file
            pw.println("Unable to gather Recovery Profile history data");
        }
        pw.close();
        return success;
    }



    /**
     * Delegates writing the unreadable sectors data to UnreadableSectorsData while the English
     * lock is held; any exception replaces the file with the error text.
     */
    private boolean gatherBadBlockData( File targetFile )
    {
        UnreadableSectorsData unrdSectData = null;

        try
        {
            BaseResource.lockForEnglish();

            unrdSectData = new UnreadableSectorsData( m_Facade );

            unrdSectData.saveUnreadableSectorsData( targetFile );
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Unreadable sectors database, " + err.toString() );
            Trace.printStackTrace( 79, err );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + err.toString(), targetFile );

            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

        return true;
    }

    /**
     * Calls run directly, so the capture executes on this thread and finishes before the method
     * returns; the writer opened here is passed to StateCapture as its output.
     */
    private boolean gatherStateCaptureData( File targetFile )
    {
       StateCapture scProcess = null;
       FileWriter    dataOut  = null;

       try
       {
           BaseResource.lockForEnglish();

           dataOut = new FileWriter( targetFile );

           scProcess = new StateCapture( null, m_Facade, dataOut );

           scProcess.run();
       }
       catch ( Exception err )
       {
           Trace.println( 79, "Unable to collect the following support data: Controller state capture, " + err.toString() );
           Trace.printStackTrace( 79, err );
           saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + err.toString(), targetFile );
           return false;
       }
       finally
       {
           BaseResource.unlock();
       }

       return true;
    }

    /**
     * Writes a text report of feature limits and states: one summary table, then a small table per
     * feature with default and key states. The same row array is refilled for each addRowData
     * call. Any exception, such as a feature with no supported values, appends error text to the
     * partial output.
     */
    private boolean gatherFeatureBundleData( File targetFile )
    {
        final String[] EMPTY_ROW = { "", "" };

        String filename = targetFile.getName();

        FileOutputStream fileOut = null;
        PrintStream outPS = null;

        Feature feature = null;
        TextTablePrinter table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );

        String[] row = new String[FEATURE_BUNDLE_TABLE_COLUMNS_COUNT];

        try
        {
            fileOut = new FileOutputStream( targetFile );
            outPS = new PrintStream( fileOut );
        }
        catch ( IOException e)
        {
            Trace.println( 79, "IO Exception - failed to open file " + filename);
            return false;
        }

        try
        {
            BaseResource.lockForEnglish();

            // The summary table uses 100 for both columns instead of
            // FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS.
            table.setMaxColWidths( new int[]{100, 100} );

            // first the header
            row[0] = Resource.getString( "FEATURE_BUNDLE_FOR_ARRAY" );
            // The header value is the array label and the current date filled into the
            // ARRAY_NAME_AND_DATE pattern.
            row[1] = MessageFormat.format( Resource.getString( "ARRAY_NAME_AND_DATE" ), new String[]{m_SAInfo.getUserAssignedLabel(),
                                                                                                     (new zaltevo.v0970api01.sam.util.UtilDate()).toString()} );
            table.addRowData(row);
            table.addRowData(EMPTY_ROW);

            // now the rows
            feature = m_SAInfo.getFeature( 2 );
            row[0] = feature.getDescription() + COLON;
            row[1] = Integer.toString( feature.getShippedLimit() );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 1 );
            row[0] = feature.getDescription() + COLON;
            row[1] = Integer.toString( feature.getShippedLimit() );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 9 );
            row[0] = feature.getDescription() + COLON;
            row[1] = feature.getSupportedValuesAsDelimitedString( SEMICOLON_SPACE );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 10 );
            row[0] = feature.getDescription() + COLON;
            row[1] = feature.getSupportedValuesAsDelimitedString( SEMICOLON_SPACE );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 11 );
            row[0] = feature.getDescription() + COLON;
            row[1] = feature.getSupportedValuesAsDelimitedString( SEMICOLON_SPACE );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 7 );
            row[0] = feature.getDescription() + COLON;
            row[1] = Integer.toString( feature.getShippedLimit() );

            table.addRowData( row );
            table.addRowData( EMPTY_ROW );

            feature = m_SAInfo.getFeature( 12 );
            row[0] = feature.getDescription() + COLON;
            // Only the first supported value is shown; an empty array throws and the item fails.
            row[1] = feature.getSupportedValues()[0];

            table.addRowData( row );

            outPS.println( table.getTableData() );

            // now get more specific feature data
            feature = m_SAInfo.getFeature( 3 );

            outPS.println( feature.getDescription() );

            // set up the table
            table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );
            table.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
            table.setIndentation( 3 );

            row[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
            row[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "DEFAULT_LIMIT" );
            row[1] = Integer.toString( feature.getShippedLimit() );

            table.addRowData(row);

            row[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
            row[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );

            table.addRowData(row);

            // The upgrade limit row appears only when a key is enabled and the key limit is not
            // -1.
            if ( feature.isKeyEnabled() && feature.getKeyLimit() != -1 )
            {
                // display if an upgrade to limit has also been applied
                row[0] = Resource.getString( "UPGRADE_LIMIT" );
                row[1] = Integer.toString( feature.getKeyLimit() );

                table.addRowData(row);
            }

            outPS.println( table.getTableData() );

            // now the next feature
            feature = m_SAInfo.getFeature( 4 );

            outPS.println( feature.getDescription() );

            table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );
            table.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
            table.setIndentation( 3 );

            row[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
            row[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
            row[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "TOTAL_SNAPSHOTS" );
            // The total comes from the shipped limit of a different feature than the one being
            // described.
            row[1] = Integer.toString( m_SAInfo.getFeature( 13 ).getShippedLimit() );

            table.addRowData(row);

            outPS.println( table.getTableData() );

            // now repeat for the remaining features
            feature = m_SAInfo.getFeature( 5 );

            outPS.println( feature.getDescription() );

            table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );
            table.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
            table.setIndentation( 3 );

            row[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
            row[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
            row[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "TOTAL_COPIES" );
            row[1] = Integer.toString( m_SAInfo.getFeature( 14 ).getShippedLimit() );

            table.addRowData(row);

            outPS.println( table.getTableData() );

            feature = m_SAInfo.getFeature( 6 );

            outPS.println( feature.getDescription() );

            table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );
            table.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
            table.setIndentation( 3 );

            row[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
            row[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
            row[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "TOTAL_MIRRORS" );
            row[1] = Integer.toString( m_SAInfo.getFeature( 17 ).getShippedLimit() );

            table.addRowData(row);

            outPS.println( table.getTableData() );

            // finally, the last feature
            feature = m_SAInfo.getFeature( 8 );

            outPS.println( feature.getDescription() );

            table = new TextTablePrinter( FEATURE_BUNDLE_TABLE_COLUMNS_COUNT );
            table.setMaxColWidths( FEATURE_BUNDLE_TABLE_COLUMN_WIDTHS );
            table.setIndentation( 3 );

            row[0] = Resource.getString( "ENABLED_BY_DEFAULT" );
            row[1] = translateBooleanToYesOrNoString( feature.isShippedEnabled() );

            table.addRowData(row);

            row[0] = Resource.getString( "KEY_ENABLED_OR_UPGRADED" );
            row[1] = translateBooleanToYesOrNoString( feature.isKeyEnabled() );

            table.addRowData(row);

            outPS.println( table.getTableData() );
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Feature Bundle :" + err.getClass() + "  " + filename );
            Trace.printStackTrace( 79, err );
            // The error is appended after whatever tables were already printed.
            outPS.println("Error occurred while trying to collect data for this file -" + err.toString());
            return false;
        }
        finally
        {
            BaseResource.unlock();
            outPS.close();
        }

        return true;
    }

    /**
     * Two phases: the gatherer first queries the array without the English lock, then writes the
     * file while holding it. A management failure in the first phase records the error and returns
     * before any lock is taken.
     */
    private boolean gatherIscsiSessionsConnectionsData( File targetFile )
    {
        // get iSCSI sessions and connections data
        GatherISCSISessionsAndConnections iscsiSessionGatherer = new GatherISCSISessionsAndConnections(m_Facade);
        try
        {
            iscsiSessionGatherer.performGatherISCSISessionsAndConnections();
        }
        catch ( ManagementOperationFailedException e )
        {
            Trace.println( 79, "Unable to collect the following support data: iSCSI Sessions and Connections, " + e.toString() );
            Trace.printStackTrace( 79, e );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), targetFile );
            return false;
        }


        try
        {
            BaseResource.lockForEnglish();
            iscsiSessionGatherer.saveISCSISessionsToFile(targetFile);
        }
        catch ( FileNotFoundException io )
        {
            String message = "IO Exception - failed to create print stream, " + io.toString();
            Trace.println( 79, message);
            saveGatheredDataStringIntoFile(message, targetFile );
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: iSCSI Sessions and Connections, " + err.toString() );
            Trace.printStackTrace( 79, err );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + err.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Same two phases as the sessions gatherer: statistics are queried without the lock, then
     * stored by canonical path while it is held.
     */
    private boolean gatherIscsiStatistics( File targetFile )
    {
        // get iSCSI statistics
        GatherIscsiStatistics iscsiStatsGatherer = new GatherIscsiStatistics(m_Facade);
        try
        {
            iscsiStatsGatherer.gatherIscsiStatistics();
        }
        catch ( ManagementOperationFailedException e )
        {
            Trace.println( 79, "Unable to collect the following support data: iSCSI Statistics, " + e.toString() );
            Trace.printStackTrace( 79, e );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), targetFile );
            return false;
        }

        try
        {
            BaseResource.lockForEnglish();
            iscsiStatsGatherer.storeStatistics(targetFile.getCanonicalPath());
        }
        catch ( IOException io )
        {
            String message = "IO Exception - failed to create print stream, " + io.toString();
            Trace.println( 79, message);
            saveGatheredDataStringIntoFile(message, targetFile );
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: iSCSI Statistics, " + err.toString() );
            Trace.printStackTrace( 79, err );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + err.toString(), targetFile );
            return false;
        }
        finally
        {
            BaseResource.unlock();
        }
        return true;
    }

    /**
     * Localized yes/no text for the feature tables.
     */
    private String translateBooleanToYesOrNoString( boolean booleanValue )
    {
        if ( booleanValue )
        {
            return Resource.getString( "YES" );
        }

        return Resource.getString( "NO" );
    }

    /**
     * Collects the tray log for each non-null ESM into a table keyed by ESM, then writes them all
     * at once. A failure for one ESM records the error and leaves that ESM out without failing the
     * item; only the final save can fail it.
     */
    private boolean gatherTrayLogData( File targetFile )
    {
        EnvCardLog  logger = new EnvCardLog( m_Facade );
        EnvCardLogDataReturned logReturned = null;
        EnvCardLogData         logData  = null;
        EsmInfo[] esmInfos = m_Facade.getStorageArrayInfo().getEsmInfos();
        Hashtable   data   = new Hashtable();

        for ( int i = 0; i < esmInfos.length; i++ )
        {
            if (esmInfos[i] != null) {
                logReturned = null;
                try
                {
                    logReturned = logger.getEnvCardLogDataFor( esmInfos[i] );
                }
                catch ( ManagementOperationFailedException e )
                {
                    Trace.println( 79, "Unable to collect the following support data: Enclosure Event Log, " + e.toString() );
                    Trace.printStackTrace( 79, e );
                    saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + e.toString(), targetFile );
                }

                if ( logReturned != null )
                {
                    logData = logReturned.getEnvCardLog();
                    data.put( esmInfos[i], logData );
                }
            }
        }

        try
        {
            BaseResource.lockForEnglish();
            // The save runs after every ESM has been queried, under the English lock.
            logger.saveLogData( data, targetFile );
        }
        catch ( IOException io )
        {
            Trace.println( 79, "Unable to collect the following support data: Enclosure Event Log, " + io.toString() );
            Trace.printStackTrace( 79, io );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file - " + io.toString(), targetFile );
            return false;
        }
        catch ( Exception err )
        {
            Trace.println( 79, "Unable to collect the following support data: Enclosure Event Log, " + err.getClass() );
            Trace.printStackTrace( 79, err );
            saveGatheredDataStringIntoFile("Error occurred while trying to collect data for this file -" + err.toString(), targetFile );

            return false;
        }
        finally
        {
            BaseResource.unlock();
        }

        return true;
    }

    /**
     * Runs once at the end of run: releases the English lock, closes the destination stream, then
     * deletes each item file and the scratch directory. The directory delete succeeds only once it
     * is empty, so any file not in the item table keeps it on disk.
     */
    private void cleanup()
    {
        BaseResource.unlock();

        try
        {
            // The zip stream already closed this stream; a failure here is still reported as a
            // close error at 100 percent.
            m_FileOut.close();
        }
        catch ( IOException io )
        {
            Trace.println( 79, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
            updateProgress( 100, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
        }

        for ( int index = 0; index < ITEM_FILENAMES.length; index++ )
        {
            (new File( m_Path, ITEM_FILENAMES[index] )).delete();
        }

        if ( m_TempPath != null )
        {
            m_TempPath.delete();
        }

        // Also removes an entry with the scratch directory's name from the current working
        // directory, if one exists.
        File del = new File( ".", m_TempPath.getName() );
        if ( del.exists() )
        {
            del.delete();
        }
    }
}
