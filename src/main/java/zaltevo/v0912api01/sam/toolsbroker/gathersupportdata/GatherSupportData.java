/*
 * Collects a storage array's support data on a background thread and writes it as one zip archive
 * into a file chosen by the caller. run opens that file, creates a uniquely named temporary
 * directory beside it, and then calls gatherOneItem for each item index in order. Each gatherer
 * writes one file, named from ITEM_FILENAMES, into that directory; most failure paths write their
 * error text into that file instead. createZipFile then packs whichever of those files exist into
 * the open output stream, and cleanup closes the stream and deletes the temporary files. Progress
 * and the list of failed items go to the parent interface, and a cancel flag is checked between
 * items.
 */
package zaltevo.v0912api01.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.RecoveryUtil;
import zaltevo.v0912api01.sam.eventviewer.EventCache;
import zaltevo.v0912api01.sam.eventviewer.EventDecoder;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.recoveryguru.RecGuruResource;
import zaltevo.v0912api01.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v0912api01.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v0912api01.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0912api01.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api01.sam.toolsbroker.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v0912api01.sam.toolsbroker.statecapture.StateCapture;
import zaltevo.v0912api01.sam.toolsbroker.unreadablesectors.UnreadableSectorsData;
import zaltevo.v0912api01.sam.util.RLSCSVWriter;
import zaltevo.v0912api01.sam.util.RLSInfo;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.symbol.FailureTypeEntry;
import zaltevo.v0912api01.symbol.MelEntry;
import zaltevo.v0912api01.symbol.NVSRAMRegion;
import zaltevo.v0912api01.symbol.PersistentRegistration;
import zaltevo.v0912api01.symbol.RLSResults;
import zaltevo.v0912api01.symbol.Registrant;
import zaltevo.v0912api01.symbol.VolumePerformance;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Gather all support data for a storage array.
 * May be executed by the Tools Broker
 */
public  class GatherSupportData
    extends Thread
{

    /**
     *    Constants for array indexes of data to be collected
     */
    private static final int STORAGE_ARRAY_PROFILE    = 0;
    /**
     * Each index selects the same position in ITEM_TITLES and ITEM_FILENAMES and a case in
     * gatherOneItem. A new item needs an entry in both arrays and a new case, in matching order.
     */
    private static final int MAJOR_EVENT_LOG          = 1;
    private static final int READ_LINK_STATUS         = 2;
    private static final int NVSRAM                   = 3;
    private static final int RECOVERY_GURU            = 4;
    private static final int PERFORMANCE_STATISTICS   = 5;
    private static final int PERSISTENT_REGISTRATIONS = 6;
    private static final int OBJECT_BUNDLE            = 7;
    private static final int DRIVE_DIAGNOSTICS        = 8;
    private static final int RECOVERY_PROFILE         = 9;
    private static final int BAD_BLOCKS               = 10;
    private static final int STATE_CAPTURE            = 11;

    /**
     *    Titles for each type of data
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
                         Resource.getString("TITLE_STATE_CAPTURE")
                         };

    /**
     *    Filenames for the individual files for each type of data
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
                           Resource.getString("FILENAME_STATE_CAPTURE")
                           };

    /**
     *    Percentages of total data gathered as each item is completed
     */
    private static final int ITEMS = ITEM_FILENAMES.length + 1;
    /**
     * ITEMS has one more slot than there are files, so with 12 files each item advances progress
     * by 100 / 13, about 7.69. The last item then completes at (int) 92.3 = 92, which stays below
     * the 98 that createZipFile reports when compression starts.
     */
    private static final double PERCENT_DELTA = 100.0 / ITEMS;

    /**
     * This text starts every item error message written into a gathered file. It also heads the
     * list of failed titles in the final progress message.
     */
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString("UNABLE_TO_GATHER_MESSAGE");

    /**
     *    These get appended to titles of progress messages
     */
    private static final String GATHERING = Resource.getString("GATHERING");
    /**
     * Each of these words is appended after a title and " - " to build a progress line, for
     * example a title followed by " - " and FAILED.
     */
    private static final String FAILED    = Resource.getString("FAILED");
    private static final String COMPLETED = Resource.getString("COMPLETED");

	/**
	 * These two strings label the compression step in the progress messages that createZipFile
	 * sends at 98 and 99 percent.
	 */
	private static final String EXECUTING = Resource.getString( "EXECUTING" ); 
	private static final String COMPRESSING_FILES = Resource.getString("COMPRESSING_FILES");
 
	// percentages to indicate beginning/end of Zip file
	private static final int PERCENT_WHEN_ZIP_STARTS = 98;  
	/**
	 * These fixed values sit above the largest per-item figure of 92, so the zip step always
	 * reports after every gathered item.
	 */
	private static final int PERCENT_WHEN_ZIP_ENDS   = 99;  
	private static final int PERCENT_WHEN_DONE       = 100;  



    /**
     * This is the chunk size used when copying text or CSV files, one read of up to 1024 bytes at
     * a time.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;  //1K bytes

    // Need a newline to be appended to some messages & files
    private static final String NEWLINE = System.getProperty("line.separator");

    /**
     * These are indentation prefixes. The NVSRAM and persistent registration reports use them to
     * nest lines under their headings.
     */
    private static final String BLANK1 = " ";
    private static final String BLANK2 = "  ";
    private static final String BLANK3 = "   ";
    private static final String BLANK4 = "    ";

    /**
     * The progress receiver. It may be null, and the updateProgress and handleFileOpenError
     * wrappers check for that.
     */
    private GatherSupportDataInterface         m_Parent;
    /**
     * Set by setCancelled from another thread. run reads it before starting each item.
     */
    private boolean                            m_Cancelled      = false;
    /**
     * The source of all array data. Every gatherer either queries it directly or hands it to a
     * helper.
     */
    private StorageArrayFacade                 m_Facade         = null;
    private StorageArrayInfo                   m_SAInfo         = null;
    /**
     * run opens this stream on m_File. createZipFile wraps it in a ZipOutputStream, so the output
     * file holds only the zip archive.
     */
    private FileOutputStream                   m_FileOut        =  null;
    private File                               m_File           = null;
    /**
     * The temporary directory created next to m_File. It holds one file per item until cleanup
     * deletes them.
     */
    private File                               m_TempPath       = null;
    /**
     * The canonical path of m_TempPath. It stays empty until run creates the directory, and every
     * gathered file is placed under it.
     */
    private String                             m_Path           = "";
    /**
     * Accumulates the title of each failed item, followed by NEWLINE. An empty value at the end
     * means every item reported success.
     */
    private String                             m_UnableToGather = "";
    /**
     * The running progress value, advanced by PERCENT_DELTA for each item. It is cast to int only
     * when reported.
     */
    private double                             m_PercentCompleted = 0;
    /**
     * The array's World Wide Name as hex without spaces. gatherReadLinkStatusData uses it to build
     * the name of the saved RLS file.
     */
    private String                             m_WorldWideName  = "";


    /**
     *    Constructor
    */
    public GatherSupportData(GatherSupportDataInterface parent,
                             StorageArrayFacade         facade, 
                             File                       file)
    {
        // The facade must be non-null and able to return storage array info, because the
        // constructor reads it straight away. Storage array info is read once here and reused by
        // all gatherers.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();

        // The file contains all the gathered data
        m_File   = file;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;

        // Get the World Wide Name of the storage array
        m_WorldWideName = Convert.toHexNoSpaces(
                          m_SAInfo.getSaData().getSaId().getWorldWideName());

    } // GatherSupportData constructor



    /**
     * Takes effect only at the next item boundary in run. The item already running finishes, and
     * the zip is still built from whatever was gathered so far.
     */
    public void setCancelled()
    {
        m_Cancelled = true;
    }



    /**
     *    Program thread - Called by start() method
     */
    public void run()
    {
        // Nothing is written until run executes, and it runs on this thread once start() is
        // called.
        Trace.println(66, "Start GatherSupportData thread::run()");

        // Open the main output file for submission to tech support

        try
        {
            // Opening the output first makes a bad target location fail before any array data is
            // fetched.
            m_FileOut = new FileOutputStream(m_File);

            // Create temporary directory next to the output file
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
                                             "",
                                             m_File.getParentFile());
            // createTempFile reserves a unique name by creating an empty file. Deleting that file
            // and making a directory with the same name gives a unique working directory beside
            // the output file.
            if (m_TempPath.exists())
            {
                m_TempPath.delete();
            }

            m_TempPath.mkdir();

            // The canonical path is stored once so that every gatherer and createZipFile build
            // their File objects under the same directory.
            m_Path = m_TempPath.getCanonicalPath();
        }

        catch (IOException e)
        {
            // On an open failure the parent gets a final 100 percent message and an error
            // callback. The method returns without gathering, zipping or calling cleanup.
            Trace.println(79, "Exit GatherSupportData, open file error");
            String m = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            updateProgress(PERCENT_WHEN_DONE, m);
            handleFileOpenError();
            return;
        }

        // Gather all the data requested
        m_PercentCompleted = 0;
        int i = 0;
        // Items run strictly in index order. Cancellation stops the loop before the next item and
        // leaves the remaining items ungathered, but the zip step below still runs.
        while ((i < ITEM_TITLES.length) && ((m_Cancelled == false)))
        {
            gatherOneItem(i);
            i++;
        }

        // The zip is built only after all gathering ends, because it reads the finished files from
        // the temporary directory.
        createZipFile();

        // The closing 100 percent message either ends quietly with a newline or lists every failed
        // item title under UNABLE_TO_GATHER_MESSAGE.
        if (m_UnableToGather.equals(""))
        {
            updateProgress(PERCENT_WHEN_DONE, NEWLINE);
        }
        else
        {
            String w = NEWLINE +
                       UNABLE_TO_GATHER_MESSAGE +
                       NEWLINE + m_UnableToGather;
            updateProgress(PERCENT_WHEN_DONE, w);
        }

        // cleanup must follow createZipFile, since it deletes the gathered files that the zip step
        // reads.
        cleanup();

        Trace.println(66, "Finished GatherSupportData thread::run()");

    } // run method




    /*
     *    Key method in this class.
     *    Gathers one item of data into its own file in the temporary directory.
     *    Parameter index determines which item is collected:
     *         0 = get storage array profile file
     *         1 = get major event log
     *         2 = get saved read link status data
     *         3 = get NVSRAM data
     *         4 = get recovery guru failure information
     *         5 = get performance statistics
     *         6 = get persistent registrations
     *         7 = save object bundle into dir (zipped later)
     *         8 = get drive diagnostic data
     *         9 = get recovery profile data
     *         10 = save bad block entries
     *         11 = save state capture data
     */
    private void gatherOneItem(int index)
    {
        // The title and file name come from the shared index tables. The file is always placed in
        // the temporary directory, whichever gatherer runs.
        String title    = ITEM_TITLES[index];
        String filename = ITEM_FILENAMES[index];
        String m1  = title + " - " + GATHERING;
        File gatheredFile    = new File(m_Path, filename);
        boolean success = true;

        // Show beginning of collection for one item
        Trace.println(66, m1);
        // The start message carries the old percentage and the completion message the advanced
        // one. For index 2 that is (int) 15.38 = 15 at the start and (int) 23.08 = 23 on
        // completion.
        updateProgress((int) m_PercentCompleted, m1 + NEWLINE);
        m_PercentCompleted += PERCENT_DELTA;

        // Switch to gather an item of data
        switch (index)
        {
            case STORAGE_ARRAY_PROFILE:
                success = gatherStorageArrayProfile(gatheredFile);
                break;

            case MAJOR_EVENT_LOG:
                success = gatherMajorEventLog(gatheredFile);
                break;

            case READ_LINK_STATUS:
                success = gatherReadLinkStatusData(gatheredFile);
                break;

            case NVSRAM:
                success = gatherNVSRAMdata(gatheredFile, null);
                break;

            case RECOVERY_GURU:
               success = gatherRecoveryGuruProcedures(gatheredFile);
               break;

            case PERFORMANCE_STATISTICS:
                success = gatherPerformanceStatistics(gatheredFile);
                break;

            case PERSISTENT_REGISTRATIONS:
                success = gatherPersistentRegistrations(gatheredFile);
                break;

            case OBJECT_BUNDLE:
                success = gatherObjectBundle(gatheredFile);
                break;

            case DRIVE_DIAGNOSTICS:
                success = gatherDriveDiagnosticData(gatheredFile);
                break;

            case RECOVERY_PROFILE:
                success = gatherRecoveryProfile(gatheredFile);
                break;

            case BAD_BLOCKS:
                success = gatherBadBlockData(gatheredFile);
                break;

            case STATE_CAPTURE:
                success = gatherStateCaptureData(gatheredFile);
                break;

            // An unknown index only logs a trace. success stays true, so the item is still
            // reported as completed.
            default:
                Trace.println(79, "Gather One Item switch on invalid item: " + index);

        } // outer switch

        // Let the user know that the collection of this item has completed
        String m2;
        // A failed item adds its title to m_UnableToGather, which run turns into the final list of
        // items it could not gather.
        if (success)
        {
            m2 = title + " - " + COMPLETED;
        }
        else
        {
            m2 = title + " - " + FAILED;
            m_UnableToGather += title + NEWLINE;
        }
        Trace.println(66, m2);
        updateProgress((int) m_PercentCompleted, m2 + NEWLINE);

    } // gatherOneItem()





    /*
     *    Create zipped copy of  Support Data File
     */
    private void createZipFile()
    {
        // Packs each gathered file into the archive under its plain ITEM_FILENAMES name, with no
        // directory prefix. Files are added in index order.
        ZipOutputStream    zipOutputStream = null;
        FileInputStream    fileInputStream;
        int                bytesRead;
        // A 1 KB copy buffer that is reused for every entry.
        byte[]             buffer = new byte[1024];
        ZipEntry           zipEntry;
        
        // The archive is written straight into the stream that run opened on the output file.
        zipOutputStream = new ZipOutputStream(m_FileOut);

        int i = 0;

        
        //================ Save individual files ========================     

		updateProgress(PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES + " - " + EXECUTING + NEWLINE);
        
        // Every file name is tried, so items that were skipped by cancellation, or never created,
        // are simply absent from the archive.
        for (i=0; i<ITEM_FILENAMES.length; i++)
        {
         	File itemFilename = new File(m_Path, ITEM_FILENAMES[i]);
			// Files that are missing, are directories or cannot be read are skipped without any
			// message.
			if (itemFilename.exists() && itemFilename.isFile() && itemFilename.canRead())
			{
             try
             {
                 fileInputStream = new FileInputStream(itemFilename);

                 // Create a new zip entry for the fileName
                 zipEntry = new ZipEntry( ITEM_FILENAMES[ i ] );
                 // Size and time are taken from the temporary file, so each entry keeps the
                 // modification time of when it was gathered.
                 zipEntry.setSize(itemFilename.length());
                 zipEntry.setTime(itemFilename.lastModified());
 
                 // Start the entry in the zip output stream.
                 zipOutputStream.putNextEntry(zipEntry);
 
                 // Copy the bytes from the read to the zip file
                 while (( bytesRead = fileInputStream.read( buffer )) > -1 )
                 {
                     // read returns -1 at end of file, and each chunk of up to 1024 bytes is
                     // written as it arrives.
                     zipOutputStream.write(buffer, 0, bytesRead);
                 }
 
                 // Close the entry after file saved
                 zipOutputStream.closeEntry();
 
                 // Close the read stream
                 fileInputStream.close();
             }
             catch (IOException ioe)
             {
                  // A failure on one entry is only traced. The loop goes on with the next file,
                  // and that item may be partly written or missing in the archive.
                  Trace.println(79, "Gather Support Data can not zip: " + ITEM_FILENAMES[i]);
             }
			}
        } // for

        // close zip file
        if (zipOutputStream != null)
        {
            try
            {
                // Closing the ZipOutputStream writes the archive's central directory and also
                // closes the underlying file stream.
                zipOutputStream.close();

		        updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + COMPLETED + NEWLINE);
            }
            catch (IOException ioe)
            {
                // A failed close is reported to the parent as a zip error, and the step is marked
                // FAILED at 99 percent.
                m_Parent.handleFileZipError();

		        updateProgress( PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + FAILED + NEWLINE);

                Trace.println(79,
                              "Gather Support Data can not close zip file");
                Trace.printStackTrace(79, ioe);
            }
        }

    } // createZipFile()



    /**
     *    Update progress information and handle problem for one item
     */
    private void updateProgress(int percentDone, String message)
    {
        // Progress is silently dropped when there is no parent, so the gather can run without a
        // receiver.
        if (m_Parent != null)
        {
            m_Parent.updateProgress(percentDone, message);
        }
    }




    /**
     *    Handle file open error
     */
    private void handleFileOpenError()
    {
        // Forwards only when a parent exists. It is used when the output file cannot be opened.
        if (m_Parent != null)
        {
            m_Parent.handleFileOpenError();
        }
    }




    /**
     *    Save a string into output file
     */
    private boolean saveGatheredDataStringIntoFile(String source, File targetFile)
    {
        // Writes the whole string as the file's only content. Gatherers use it to put error text
        // into the item file, and that text is then zipped in place of the data.
        FileWriter fileWriter = null;

        String filename = targetFile.getName();
        // The old file is deleted first, so opening in append mode still starts empty. Any partial
        // data already written to this file is replaced.
        if (targetFile.exists())
        {
            targetFile.delete();
        }

        // Open file for appending
        try
        {
            // On a write failure the method returns without closing the writer and reports false.
            fileWriter = new FileWriter(targetFile.getAbsolutePath(), true);
            fileWriter.write(source);
        }
        catch (IOException e)
        {
            Trace.println(79,
                          "Failed to write " + filename);
            Trace.printStackTrace(79, e);
            return false;
        }

        // Close the file
        try
        {
            fileWriter.close();
        }
        catch (IOException e)
        {
            Trace.println(79,
                          "Failed to close " + filename);
            Trace.printStackTrace(79, e);
            return false;
        }

        return true;

    } // saveGatheredDataStringIntoFile()




    /**
     *    Gather the storage profile for the entire array
     */
    private boolean gatherStorageArrayProfile(File targetFile)
    {
        // Builds the full profile text in memory and then writes it in one call. Any exception,
        // from the profile code or elsewhere, is caught below.
        Profile profile = null;
        String stringData = "";
        String errorMessage = "";

        try
        {
            // Get the storage array profile
            profile = new Profile(m_Facade);
            // Success depends only on the save. The result of writing the file becomes the item's
            // result.
            stringData = profile.getProfileString();

            // Save the profile string for current array
            return saveGatheredDataStringIntoFile(stringData, targetFile);
        }
        catch (Exception e)
        {
            // The error text names the item and the exception. It replaces the file's content, so
            // the archive shows why the profile is missing.
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[STORAGE_ARRAY_PROFILE] +
                ", "  + e.toString();
            Trace.println(79, errorMessage);
            Trace.printStackTrace(79, e);
            saveGatheredDataStringIntoFile(errorMessage, targetFile);
            return false;
        }

    } // gatherStorageArrayProfile()




    /**
     *    Save the major event log
     */
    private boolean gatherMajorEventLog(File targetFile)
    {
        // Writes one decoded event per entry of the major event log through EventDecoder into a
        // text file.
        String filename = targetFile.getName();
        PrintWriter printWriter = null;
        Vector melVector = null;
        MelEntry melEntry = null;

        FileWriter fileWriter = null;
        String errorMessage = "";


        // The old file is removed so that the append-mode writer below starts from an empty file.
        if (targetFile.exists())
        {
            targetFile.delete();
        }

        // Open file for appending
        try
        {
            fileWriter = new FileWriter(targetFile.getAbsolutePath(), true);
            // The PrintWriter auto-flushes on println, and the underlying FileWriter is closed at
            // the end of the method.
            printWriter = new PrintWriter(new BufferedWriter(fileWriter), true);

            // EventCache is itself a Vector of entries. update() must run before reading, because
            // that call retrieves and decodes the entries.
            melVector = new EventCache(m_Facade);
            // Prime the MEL cache & decode just retrieved entries
            ((EventCache) melVector).update();

            if (melVector.size() < 0)
            {
                // Warn that no entries were found in the MEL
                printWriter.println("No Major event log entries");
            }
            else
            {
                // Entries are written in the cache's index order. An empty cache gives an empty
                // file that still counts as success.
                for (int i = 0; i < melVector.size(); i++)
                {
                    // Write out the mel Entry (if it exists)
                    melEntry = (MelEntry) melVector.elementAt(i);
                    // EventDecoder.print formats one entry onto the writer. Each element is cast
                    // to MelEntry, so the cache must hold only such entries.
                    EventDecoder.print(melEntry, printWriter);
                }
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // A management failure while reading the log replaces the file content with the error
            // text and marks the item failed.
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[MAJOR_EVENT_LOG] + ", failed to write " +
                filename + ", " + e.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, targetFile);
            return false;
        }
        catch (IOException e)
        {
            // An I/O failure while opening or writing is handled in the same way, with a shorter
            // message.
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[MAJOR_EVENT_LOG] + ", " + e.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, targetFile);
            return false;
        }

        // Close the file
        try
        {
            // The close comes after all entries are written. A failure here also turns the item
            // into a failure.
            fileWriter.close();
        }
        catch (IOException e)
        {
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[MAJOR_EVENT_LOG] + ", failed to clos " +
                filename + ", " + e.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, targetFile);
            return false;
        }

        return true;

    } // gatherMajorEventLog()






    /**
     *    Save most recent read link status data
     *    If current read link status data cannot be located,
     *    calls the gatherCurrentReadLinkStatusDataFromMemory() method
     */
    private boolean gatherReadLinkStatusData(File targetFile)
    {
        // Prefers the saved read link status CSV kept in the monitor directory. If that file is
        // not available, it collects live data from the array instead.
        String rlsFileName = "";
        File rlsFile = null;
        String rlsString = "";
        PrintStream printStream = null;

        // Remove any old file from temp directory
        if (targetFile.exists())
        {
            // The old output is removed first so that the copy below, or the fallback method,
            // writes into a fresh file.
            targetFile.delete();
        }

        // The saved file is looked up by the array's WWN. For a WWN rendered as "ABCD" the name
        // would be "RLS.ABCD.csv".
        rlsFileName = "RLS." + m_WorldWideName + ".csv";
        
        // Monitor directory is kept under the data directory.
        String path = System.getProperty( "zaltevo.datadir" );
        // The directory is the zaltevo.datadir system property plus the platform separator plus
        // "monitor".
        path = path.concat( System.getProperty( "file.separator" ) );
        path = path.concat( "monitor" );

        File monitor = new File(path);

        if (monitor == null)
        {
            // No saved rls data, read the current data from the array
            
            return gatherCurrentReadLinkStatusDataFromMemory(targetFile);
        }

        // If the directory exists
        if (monitor.exists() && monitor.isDirectory())
        {
            // Find the file
            rlsFile = new File(monitor, rlsFileName);
            // The saved file is used only if it exists, is a regular file and can be read.
            // Anything else falls back to reading live data.
            if (rlsFile.exists()  && rlsFile.isFile() && rlsFile.canRead())
            {
                // Print the results
                try
                {
                    // Opening a PrintStream on the target file truncates it. An open failure fails
                    // the item without writing error text.
                    printStream = new PrintStream(new FileOutputStream(targetFile));
                }
                catch (IOException e)
                {
                    Trace.println(79, "IO Exception - failed to open file " + targetFile.getName());

                    return false;
                }
                // readFileIntoString returns an empty string for an unreadable file. That case
                // still counts as success, with only the header line written.
                rlsString = readFileIntoString(rlsFile.getAbsolutePath());
                printStream.println("RLS data from " + rlsFileName + NEWLINE);
                printStream.println(rlsString + NEWLINE);
                printStream.close();

                return true;
            }
            else
                // rls file doesn't exist, read the current data from the array
                
                return gatherCurrentReadLinkStatusDataFromMemory(targetFile);
        }
        else
            // rls dir doesn't exist, read the current data from the array
            
            return gatherCurrentReadLinkStatusDataFromMemory(targetFile);
    }           





    /**
     *    Read link status data
     */
    private boolean gatherCurrentReadLinkStatusDataFromMemory(File targetFile)
    {
        // Fetches read link status diagnostics from the array and writes them as CSV through
        // RLSCSVWriter.
        String filename = targetFile.getName();
        RLSInfo rlsInfo = null;
        RLSCSVWriter rlsCSVWriter = null;
        RLSResults rlsResults = null;

        try
        {
            // Both the live diagnostics and the current storage array info are needed to build the
            // RLSInfo passed to the CSV writer.
            rlsResults =  m_Facade.getReadLinkStatusDiagnostics();
            rlsInfo = new RLSInfo(rlsResults, m_Facade.getStorageArrayInfo());
        }
        catch (ManagementOperationFailedException e)
        {
            // If the fetch fails, the exception text becomes the file's content and the item
            // fails.
            Trace.println(79,
               "Management Operation Exception, failed to write " + filename);
            saveGatheredDataStringIntoFile(e.toString(), targetFile);
            return false;
        }

        // The CSV writer is created only after a successful fetch, so rlsInfo is non-null at this
        // point.
        rlsCSVWriter = new RLSCSVWriter(rlsInfo, targetFile);
        try
        {
            // The writer opens and fills targetFile itself. An IOException replaces the file with
            // the exception text.
            rlsCSVWriter.write();
            return true;
        }
        catch (IOException e)
        {
            Trace.println(79,
                          "IO Exception, failed to close " + filename);
            saveGatheredDataStringIntoFile(e.toString(), targetFile);
            return false;
        }

    } // gatherCurrentReadLinkStatusDataFromMemory()





    /**
     *    Saves NVSRAM data
     */
    public boolean gatherNVSRAMdata(File targetFile,
                			        ControllerInfo controllerInfo)
    {

        // Writes the NVSRAM version, the host type table and a hex dump of every NVSRAM region for
        // each controller. This method is public and also takes an optional single-controller
        // filter.
        Profile                    profile;
        String                     filename                = targetFile.getName();
        ControllerInfo[]           ca                      = null;
        ControllerInfo             ci                      = null;
        PrintStream                printStream             = null;
        // The version and the user label are read from the cached storage array info, not fetched
        // again.
        String                     nvsramVersionString     = m_SAInfo.getNvsramVersionString();
        String                     t                       = "";
        // Contains NVSRAM regions
        NVSRAMRegion[]             regions                 = null;
        // Contains data within an NVSRAM region
        byte[]                     data                    = null;
      // The value of the regionId used in the print statement
        int                        ressultRegionIdValue    = 0;
        NVSRAMRegion               region                  = null;
        String                     controllerSlotName      = "";
        // The user label starts each controller's heading line.
        String                     myLabel                 = m_SAInfo.getUserAssignedLabel();

        // Profile is used here only to format the NVSRAM host type table.
        profile = new Profile(m_Facade);

        try
        {
            // Once the file opens, every later problem is written into the report and the method
            // returns true. Only an open failure makes the item fail.
            printStream = new PrintStream(new FileOutputStream(targetFile));
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }

        // The file starts with the version line and the host type table, whatever controllers
        // follow.
        t = Resource.getString("NVSRAM_VERSION");
        printStream.println(t + " = " + nvsramVersionString + NEWLINE);
        t = Resource.getString("NVSRAM_HOST_TYPE_TABLE");
        printStream.println(t + NEWLINE);
        t = profile.getNVSRAMHostTypeTable();
        printStream.println(t);

        // Get NVSRAM for all controllers
        ca =  m_SAInfo.getControllerInfos();

        // With a null controllerInfo every controller is dumped. Otherwise only the controllers
        // equal to the given one are written, and the rest produce no output.
        for (int i=0; i < ca.length; i++)
        {
            ci = ca[i];

        	// If controller info was passed in, we only handle that controller
        	if ((controllerInfo != null) && (!controllerInfo.equals(ca[i])))
            {
            	// skip the other controllers
        	}
        	else
            {
            	// The slot name is stored before the fetch so that the catch block can name the
            	// controller whose NVSRAM could not be read.
            	controllerSlotName = ci.getControllerSlotName();
            	printStream.println(myLabel + BLANK3 +
                					Resource.getString("SLOT") +  " " +
                					ci.getControllerSlotName() + NEWLINE);
            	try
            	{
                	// The second argument is passed through unchanged to the facade's NVSRAM
                	// query.
                	regions = m_Facade.getControllerNVSRAM(ca[i], -1);

                	// Iterate over the regions stored in the NVSRAM
                	for (int regionNumber = 0; regionNumber < regions.length; regionNumber++)
                	{
                    	region   = regions[regionNumber];

	                	// Null slots in the regions array are skipped. The printed region number
	                	// is the array index, not the region id.
	                	if (region != null)
                    	{
                        	// The numeric id is printed in parentheses, followed by the label that
                        	// regionTypeString maps it to.
                        	ressultRegionIdValue = region.getRegionId().getValue();
                        	data = region.getRegionData();
                        	printStream.println(BLANK3 + Resource.getString("NVSRAM_REGION") + " " +
                			            regionNumber + BLANK3 + Resource.getString("REGION_ID") + " = (" +
                			            ressultRegionIdValue + ") " +
                			            regionTypeString(ressultRegionIdValue) +
                			            NEWLINE);
                        	// Each region's raw bytes are written as a hex dump produced by
                        	// Convert.
                        	printStream.println(Convert.toHexDumpFormat(data) + NEWLINE);
                    	}
                	}
            	}
            	catch (ManagementOperationFailedException e)
            	{
                	// A failed fetch for one controller writes a not-available line naming its
                	// slot. The loop goes on with the next controller.
                	printStream.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") +
                						" " + controllerSlotName);
            	} // catch
            	// A blank line separates each controller's section from the next.
            	printStream.println(NEWLINE);
            } // else, time to do the work
        } // for

        printStream.close();

        return true;

    } // gatherNVSRAMData


    /**
     * Maps the region ids listed in the switch to readable labels for the NVSRAM report. Any other
     * id gets a generic unknown label, so new ids never cause an error.
     */
    private String regionTypeString(int regionId)
    {
        switch (regionId)
        {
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
     *    Saves recovery guru procedures data
     */
    private boolean gatherRecoveryGuruProcedures(File targetFile)
    {
        // Builds an HTML page that pairs each recovery failure entry with its detailed information
        // and the body of its recovery procedure page.
        String                     filename        = targetFile.getName();
        PrintStream                printStream     = null;
        FailureTypeEntry           failureEntries[]= null;
        StyledDetailedInfo         sdi        = null;
        String                     classPath       = "";
        String                     htmlFileName = "";
        // for html structure
        String                     htmlDivider = "<hr>";
        // These tags are printed as they are. The page is assembled from plain text lines, not
        // from a document model.
        String                     htmlBody = "<BODY>";

        try
        {
            printStream = new PrintStream(new FileOutputStream(targetFile));
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);

            return false;
        }
        try
        {
            // An open file already exists at this point. If the fetch fails, the exception text
            // replaces the file's content and the item fails.
            failureEntries = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Management Operation Exception, failed to get recovery failure list");
            saveGatheredDataStringIntoFile(e.toString(), targetFile);
            return false;
        }

        // Let the user know if there are no failure entries, no
        // recovery procedures identified (this is not an indication that there's
        // not a problem).
        if (failureEntries.length == 0)
        {
            // An empty failure list gives a plain text note instead of HTML and counts as success.
            printStream.println("No failure entries found, no recovery procedures identified.");
            printStream.close();

            return true;
        }

        // The anchor named top is the target of the back-to-top link printed after each entry.
        printStream.println("<HTML>");
        printStream.println(htmlBody);
        printStream.println("<a name=\"top\"> </a>");
        // Iterate through failure entries:
        // For each failure entry print the StyledDetailedInfo (which has the detailed information
        // formatted for HTML), followed by the body of the matching recovery procedure page
        for (int i = 0; i < failureEntries.length; i++)
        {
            // Entries are written in list order and numbered from 1 in their headings.
            FailureTypeEntry failureTypeEntry = failureEntries[i];
            // The numeric failure type is turned into a name that serves both as the heading text
            // and as the start of the resource key.
            int value =  failureTypeEntry.getRecFailureType().getValue();
            htmlFileName = RecoveryUtil.failureTypeToString(value);
            printStream.println(htmlDivider);
            // The heading shows the 1-based entry number and the failure name, between horizontal
            // rules.
            printStream.println("<h1>Failure Entry " + (i+1) + ": " + htmlFileName + " </h1><br>");
            printStream.println(htmlDivider);

            // StyledDetailedInfo builds the entry's details from the failure entry and the facade,
            // already formatted as HTML.
            sdi = new StyledDetailedInfo();
            if (sdi != null)
            {
            	sdi.buildInfo(failureTypeEntry, m_Facade);
            	String buf = sdi.buildHTMLDetailedInfo();
            	printStream.println(buf);
            }

            // Append the proper html reference file
            htmlFileName += "_HTML";   // All html refs are in the properties with _HTML extension
            // Appending "_HTML" to the failure name gives the property key, and RecGuruResource
            // maps that key to the procedure page's resource name.
            htmlFileName = RecGuruResource.getString(htmlFileName);
            // The procedure page is looked up as a class resource relative to RecGuruResource.
            URL url = new RecGuruResource().getClass().getResource(htmlFileName);
            if (url != null)
            {
                // url.getFile() gives a path string that readFileIntoString opens as an ordinary
                // file. If that path is not a readable file, the body comes back empty.
                classPath = url.getFile();
            }
            if (classPath != null)
            {
                // Only the part between the body tags is inserted, so the combined page keeps a
                // single HTML and BODY wrapper.
                String bodyFileContents = extractHtmlBody(classPath);
                printStream.println(bodyFileContents);
            }
            printStream.println("<br>");
            // Each entry ends with its number and a link back to the top anchor.
            printStream.println("End of Failure Entry " + ( i + 1 )  +  ": <a href=\"#top\"> Back to top </a>");
            printStream.println("<br>");
        } // for
        // The closing tags match the opening lines written before the loop.
        printStream.println("</BODY>");
        printStream.println("</HTML>");
        printStream.close();

        return true;

    } // gatherGuruProcedures()




    /**
     *   extracts only the html "body" from the incoming html file
     */
    private String extractHtmlBody(String htmlFileName)
    {
        // Returns the text between the opening BODY tag and the closing one. If either tag is not
        // found in the expected order, the whole file text is returned.
        int startBody = 0;
        int endBody = 0;
        String workString = readFileIntoString(htmlFileName);
        // Tags are searched in an upper-case copy so that matching ignores case. Because the copy
        // keeps every index, those indexes are used to cut the original text.
        String upCaseWorkString = workString.toUpperCase();
        String flipString = "";

        // Only a position greater than 0 is treated as found. A BODY tag at the very start, or
        // none at all, leaves startBody unusable and the whole text is returned.
        startBody = upCaseWorkString.indexOf("<BODY");
        if (startBody > 0)
        {
            // start by finding close of body tag
            startBody = workString.indexOf(">", startBody);
            // The start moves just past the '>' that closes the opening tag, so any attributes on
            // it are dropped.
            startBody++;  // start the substring just past the '>'
         }
        // The closing tag is matched exactly, so "</BODY >" with a space would not be found.
        endBody = upCaseWorkString.indexOf("</BODY>");
        // For "<html><body class=x>Hi</body></html>": "<BODY" is at 6, its '>' at 19, so the start
        // is 20; "</BODY>" is at 22, and the result is "Hi".
        if ((startBody > 0) && (endBody > 0) && (endBody > startBody))
        {
			// The text is cut at the end first and then at the start, which keeps the start index
			// valid for the shortened string.
			flipString = workString.substring(0, endBody);
            workString = flipString.substring(startBody);
        }

        return workString;

   }  // extractHtmlBody()


/**
 *   Reads the entire file into a string.
 *   Returns an empty string if the file can not be found or read,
 *   and an error text should an IO exception occur.
 */
private String readFileIntoString(String htmlFileName)
{
	// Reads a whole file as text in 1 KB chunks. It returns an empty string when the path is not a
	// readable regular file, and an error sentence when reading fails.
	FileInputStream inputStream = null;
	byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
	int bytesRead = 0;
	String workString = "";
	String newString = "";

	File file = new File(htmlFileName);
	// The existence, type and readability checks let a bad path return the empty string without
	// raising an exception.
	if ((file != null) && (file.exists()) && (file.isFile()) && file.canRead())
	{
    	try
    	{
			// Open the file for reading
			inputStream = new FileInputStream(file);
			// Read bytes
			while (( bytesRead = inputStream.read(buffer)) > -1 )
			{
				// Each chunk is decoded on its own with the platform default charset and appended
				// to the result.
				newString = new String(buffer, 0, bytesRead);
				// Append the new file contents to the end of the work string
				workString = workString + newString;
			}
			inputStream.close();
           
            // The stream is closed before returning on success. An IOException skips the close and
            // goes to the catch below.
            return workString;
        }
        catch (IOException e)
        {
  			Trace.println(79, "IO Exception: " + e.toString());
            // On a read error the caller gets this sentence in place of the content, so it is
            // inserted into the report as text.
            return "Can not read file " + htmlFileName;
        }
	} // if the incoming file isn't valid

	// This is reached only when the file checks fail, and workString is still empty here.
	return workString;

} // readFileIntoString()




    /**
     *    Saves performance statistics data
     */
    private boolean gatherPerformanceStatistics(File targetFile)
    {
        // Writes a snapshot of performance statistics for each controller, with totals first and
        // then one block per volume.
        String filename = targetFile.getName();
        PrintStream printStream = null;
        // The controller list comes from ControllerSpecifier, built from the facade, before the
        // output file is opened.
        ControllerSpecifier[] controllerSpecifierArray = ControllerSpecifier.buildFullArray(m_Facade);
        int returnCode = 0;

        try
        {
            // Only an open failure makes the item fail. Problems with a single controller are
            // written into the report and the method still returns true.
            printStream = new PrintStream(new FileOutputStream(targetFile));
        }
        catch (IOException e)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            return false;
        }

        // Handle each controller independently
        for( int i = 0; i < controllerSpecifierArray.length; i++ )
        {
            ControllerSpecifier controllerSpecifier =
                controllerSpecifierArray[ i ];

            // Set up starting values
            returnCode = controllerSpecifier.initializeStartingValues(m_Facade);
            // A nonzero code from initializeStartingValues skips that controller after the code is
            // written to the file. The other controllers are still reported.
            if (returnCode != 0)
            {
                printStream.println("Unable to gather data for controller in slot " +
                                controllerSpecifier.getControllerInfo().getControllerSlotName());
                String t = "Return code = ";
                printStream.println(t + returnCode);
                printStream.println();

                continue;
            }

            // Produce a snapshot of performance statistics for the controller
            printStream.println(m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString("SLOT") +  " " +
					        controllerSpecifier.getControllerInfo().getControllerSlotName());
            // The volume statistics come from the specifier after its starting values were set.
            VolumePerformance[] vpArray =
                    controllerSpecifier.getVolumePerformances();
            // A null array writes a no-data line in place of the statistics.
            if (vpArray != null)
            {
                // Start with printing the aggregates
                controllerSpecifier.gatherSupportBundleData(null, 0, printStream);

                // Print the statistics for each volume that the controller has
                for( int j = 0; j < vpArray.length; j++ )
                {
                    // Calls with the array and an index print that volume. The earlier call with
                    // null and 0 printed the aggregate totals.
                    controllerSpecifier.gatherSupportBundleData(vpArray, j, printStream);
                }
            }
            else
            {
                printStream.println("No Performance data to gather");
            }

         } // for each controller

        // The stream is closed only after all controllers are written, and the method then reports
        // success.
        printStream.close();

        return true;

    }




    /**
     *    Saves persistent registrations data
     */
    private boolean gatherPersistentRegistrations(File targetFile)
    {
        // Writes each persistent registration with its decoded volume columns, followed by each
        // registrant's decoded columns, indented under it.
        String filename = targetFile.getName();
        String m = "";

        Object[] o = null;
        Object[] subObject;

        Registrant[] registrantArray = null;
        PersistentRegistration persistentRegistration = null;
        PersistentReservationsDecoder persistentReservationsDecoder = null;
        String prefix = "";
        PrintStream printStream = null;
        // Starts as an empty array, so the empty-list branch below also applies if the fetch
        // returns no registrations.
        PersistentRegistration[] prArray = new PersistentRegistration[0];

        try
        {
            printStream = new PrintStream(new FileOutputStream(targetFile));
        }
        catch (IOException ioe)
        {
            Trace.println(79, "IO Exception - failed to open file " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), targetFile);
            return false;
        }

        try
        {
            // If this fetch fails, the reason is written into the opened file and the item fails.
            prArray = m_Facade.getPersistentRegistrations();
        }
        catch (ManagementOperationFailedException ex)
        {
        	// The failure text goes both into the report file and to the trace.
        	m =  "Failed to get persistent registrations, " + ex.toString();
        	printStream.println(m);
            printStream.close();
            Trace.println(79, m);
            return false;
        }

        // No registrations gives a one-line note and counts as success.
        if (prArray.length == 0)
        {
            printStream.println("No persistent registrations found.");
            printStream.close();

            return true;
        }

        // The header names the array's user label and the time of capture.
        printStream.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
        printStream.println();
        printStream.println("Data captured on: " + new UtilDate().toString());
        printStream.println();

        // One decoder is reused for every registration. It supplies both the decoded values and
        // the column names.
        persistentReservationsDecoder = new PersistentReservationsDecoder();
        for (int i=0; i < prArray.length; i++)
        {
            persistentRegistration = prArray[i];
            // decodeVolumeEntry returns one value per volume column, indexed the same way as
            // getVolumeColumnName.
            o = persistentReservationsDecoder.decodeVolumeEntry(
                                 persistentRegistration, m_SAInfo);

            // Column names for decoded entry for a registration
            prefix = "";
            // The first column is printed flush left and later columns are indented by two spaces,
            // so each registration starts on an unindented line.
            for (int k=0; k < persistentReservationsDecoder.getVolumeColumnCount(); k++)
            {
                printStream.println(prefix +
                        persistentReservationsDecoder.getVolumeColumnName(k) +
                        " = " + o[k]);
                // The prefix changes after the first column, which is why only that first line is
                // unindented.
                prefix = BLANK2;
            }

            // Handle each registration entry for the volume
            registrantArray = persistentRegistration.getRegistrantList().getRegistrant();
            // Every registrant listed on this registration is decoded and printed in list order.
            for (int j=0; j < registrantArray.length; j++)
            {
                // decodeRegistrationEntry returns values indexed like getRegistrationColumnName,
                // and every one is indented by four spaces.
                subObject = persistentReservationsDecoder.decodeRegistrationEntry(
                                              registrantArray[j], m_SAInfo);

                // Print out the column names for the registration entry
                prefix = BLANK4;
                for (int k=0; k < persistentReservationsDecoder.getRegistrationColumnCount(); k++)
                {
                    printStream.println(prefix +
                            persistentReservationsDecoder.getRegistrationColumnName(k) +
                            " = " + subObject[k]);
                }

                // A blank line ends each registrant's block.
                printStream.println();

            } // for each registrant

        } // for each persistent reservation

        printStream.close();

        return true;

    } // gatherPersistentRegistrations()



    /**
     *    Save the object bundle object into a raw binary file
     */
    private boolean gatherObjectBundle(File targetFile)
    {
        // Writes the facade's object bundle to the item file with Java object serialization. The
        // bundle and everything it refers to must be serializable.
        String filename = targetFile.getName();
        ObjectOutputStream objectOutputStream = null;

        try
        {
            // If the file cannot be created, the item fails and its error text is written in place
            // of the data.
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(targetFile));
        }
        catch (IOException ioe)
        {
            Trace.println(79, "IO Exception - failed to create file " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), targetFile);

            return false;
        }

        // Serialize the object
        try
        {
            // The whole bundle object graph is serialized in one writeObject call, and the stream
            // is then closed. Any IOException, including a NotSerializableException, fails the
            // item.
            objectOutputStream.writeObject(m_Facade.getBundle());
            objectOutputStream.close();
        }
        catch (IOException ioe)
        {
            Trace.println(79, "IO Exception - failed to create file " + filename);
            saveGatheredDataStringIntoFile(ioe.toString(), targetFile);

            return false;
        }

        return true;

    } // gatherObjectBundle



    /**
     *    Saves drive diagnostic data
     */
    private boolean gatherDriveDiagnosticData(File targetFile)
    {
        // Delegates to DriveDiagnosticData, which writes the target file itself. This method only
        // handles failure reporting.
        DriveDiagnosticData diagnosticData = null;
        String stringData = "";

        // The helper is created for this array's facade and used once.
        diagnosticData = new DriveDiagnosticData(m_Facade);

        // Gather the drive diagnostic data for current array
        try
        {
            // A true result means the helper wrote the data, and the method returns without
            // touching the file.
            if (diagnosticData.gatherDriveDiagnosticData(targetFile))
            {
                // No errors were encountered
                return true;
            }

            // Error encountered
            stringData = UNABLE_TO_GATHER_MESSAGE +
                         ITEM_TITLES[DRIVE_DIAGNOSTICS];

            // The helper's status selects the reason added to the message. Status 2 adds the
            // array-unresponsive text, status 1 the file-error text, and any other status adds
            // nothing.
            int status = diagnosticData.getOperationStatus();
            if (status == 2)
            {
                stringData += ", " + Resource.getString("ARRAY_UNRESPONSIVE");
            }
            else if (status == 1)
            {
                stringData += ", " + Resource.getString("FILE_ERROR");
            }
        }
        catch (Exception e)
        {
            // An exception from the helper produces a message that carries the exception text in
            // place of a status reason.
            stringData = UNABLE_TO_GATHER_MESSAGE +
                         ITEM_TITLES[DRIVE_DIAGNOSTICS] +
                         ", "  + e.toString();
        }

        // Every failure path ends here, and the error text replaces whatever the helper left in
        // the file.
        Trace.println(79, stringData);
        saveGatheredDataStringIntoFile(stringData, targetFile);

        return false;

    } // gatherDriveDiagnosticData()



    /**
     *    Gather the recovery profile data
     */
    private boolean gatherRecoveryProfile(File targetFile)
    {
        // Copies the recovery profile CSV file that the facade's recovery profile manager points
        // to into the item file, after a header line.
        String filename = targetFile.getName();
        RecoveryProfileCsv recoveryProfileCsv = null;
        String recoveryProfileFileName = null;
        FileInputStream fileInputStream   = null;
        File csvFile;
        int bytesRead;
        byte byteBuffer [] = new byte[IO_BUFFER_BYTE_SIZE];
        PrintStream printStream = null;
        // This flag becomes the result. It is true only after the whole CSV has been copied.
        boolean gatheringCSVWorked = false;

        //
        // Open for writing
        //
        try
        {
            // Opening truncates the target. From this point notes and data are written through
            // this stream.
            printStream = new PrintStream(new FileOutputStream(targetFile));
        }
        catch (IOException ioe)
        {
            String errorString = "IO Exception - failed to create print stream, "  + ioe.toString();
            Trace.println(79, errorString);
            saveGatheredDataStringIntoFile(errorString, targetFile);

            return false;
        }

        // check for null
        RecoveryProfileMgr recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
        // Each missing link in the chain from manager to CSV object to file name writes a note.
        // The later steps are then skipped because their inputs stay null.
        if (recoveryProfileMgr != null)
        {
            recoveryProfileCsv = recoveryProfileMgr.getRecoveryProfileCsv();
        }
        else
        {
            printStream.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
        }
        // recoveryProfileCsv is still null when the manager was null, so this note is written in
        // that case too.
        if (recoveryProfileCsv != null)
        {
            recoveryProfileFileName =  recoveryProfileCsv.getFileName();
        }
        else
        {
            printStream.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
        }
        // A file name is present only when both the manager and the CSV object were found.
        if (recoveryProfileFileName != null)
        {

            // Verify that we can we read file successfully:
            // bad filename?  can't read?
            csvFile = new File(recoveryProfileFileName);
            // The CSV is copied only if the file exists, is a regular file and can be read.
            // Otherwise the flag stays false and the unable-to-gather note is written.
            if ((csvFile != null) && (csvFile.exists()) && (csvFile.isFile()) && (csvFile.canRead()))
            {
                try
                {
                    // Grab the file
                    fileInputStream = new FileInputStream(csvFile);
                    // The header names the source file, and the raw bytes of the CSV follow it
                    // without any change.
                    printStream.println("Recovery Profile data from " + recoveryProfileFileName);
                    // Bytes are copied in 1 KB chunks until read returns -1.
                    while (( bytesRead = fileInputStream.read(byteBuffer)) > -1 )
                    {
                        // Save it
                        printStream.write(byteBuffer, 0, bytesRead);
                    }
                    fileInputStream.close();
                    // The flag is set only after the input stream is closed without error.
                    gatheringCSVWorked = true;
                }
                catch (IOException ioe)
                {
                    // A copy failure replaces the partial output with the error text and fails the
                    // item.
                    String errorString = "IO Exception - failed to create file " + filename + ", " + ioe.toString();
                    Trace.println(79, errorString);
                    saveGatheredDataStringIntoFile(errorString, targetFile);

                    return false;
                }
            }
        }
        // Without a successful copy, a closing note is added after any earlier notes. The file is
        // still kept and zipped, and the item is reported as failed.
        if (! gatheringCSVWorked)
        {
        	printStream.println("Unable to gather Recovery Profile history data");
        }
        printStream.close();

        // The stream is closed on every path that reaches here before the result is returned.
        return gatheringCSVWorked;

    } // gatherRecoveryProfile()



    /**
    *    Save the bad block (unreadable sectors)
    */
    private boolean gatherBadBlockData(File targetFile)
    {
        // Delegates to UnreadableSectorsData, which writes the target file itself.
        String      errorMessage = "";

        try
        {
            // A new helper is created for each call, and the item counts as gathered once the save
            // returns without an exception.
            new UnreadableSectorsData(m_Facade).saveUnreadableSectorsData(targetFile);
            return true;
        }
        catch (Exception e)
        {
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[BAD_BLOCKS] +
                ", " + e.toString();
        }

        // Any exception from the helper is turned into error text that replaces the file's
        // content, and the item is reported as failed.
        Trace.println(79, errorMessage);
        saveGatheredDataStringIntoFile(errorMessage, targetFile);

        return false;

    } // gatherBadBlockData()



    /**
    *    Save the state capture data
    */
    private boolean gatherStateCaptureData(File targetFile)
    {
        // Writes the state capture report through a FileWriter on the target file. StateCapture's
        // run is called directly on this thread, with null as its first argument.
        FileWriter fileWriter = null;
        String errorMessage = "";

        try
        {
            // Open file for writing
            fileWriter = new FileWriter(targetFile);

            // Save the state capture data
            new StateCapture(null, m_Facade, fileWriter).run();

            return true;
        }
        catch (Exception e)
        {
            // Any exception during the open or the capture produces an error message naming the
            // item.
            errorMessage = UNABLE_TO_GATHER_MESSAGE +
                ITEM_TITLES[STATE_CAPTURE] +
                ", " + e.toString();
        }

        // The error text replaces the file's content, so the archive shows why the state capture
        // is missing.
        Trace.println(79, errorMessage);
        saveGatheredDataStringIntoFile(errorMessage, targetFile);

        return false;

    } // gatherStateCaptureData()


    /**
     *    Close the output file and remove the temporary files
     */
    private void cleanup()
    {
        // Closes the output stream and removes the temporary working files. It must run after
        // createZipFile, which reads those files.
        File gatheredFile    = null;

        // Close the output zip file
        try
        {
            // The zip stream has normally closed this stream already. A failure here is sent as a
            // 100 percent progress message.
            m_FileOut.close();
        }
        catch (IOException ioe)
        {
            String m = Resource.getString("ERROR_CLOSE_FILE_MSG");
            Trace.println(79, m);
            updateProgress(100, m);
        }

        // Every possible item file is deleted. Files that were never created just make delete
        // return false.
        for( int i = 0; i < ITEM_FILENAMES.length; i++ )
        {
         	   gatheredFile = new File(m_Path, ITEM_FILENAMES[i]);
         	   gatheredFile.delete();
        }
        // Deleting the temporary directory succeeds only once it is empty, which is why the item
        // files are removed first.
        if (m_TempPath != null)
        {
            m_TempPath.delete();
        }
        // This also deletes any file or directory with the temporary directory's name in the
        // current working directory.
        File temp = new File(".", m_TempPath.getName());
        if (temp.exists())
        	temp.delete();
    }

}  // GatherSupportData class
