/*
 * Collects a fixed set of diagnostic items from one storage array, writes each to its own file in
 * a scratch directory beside the chosen output file, then packs those files into that output file
 * as a zip archive and deletes the scratch files. The work runs on its own thread: run opens the
 * output stream and makes the scratch directory, calls gatherOneItem for each item index in order,
 * then zips and cleans up. gatherOneItem dispatches by index to one gather method per item, and
 * each returns true or false. Failed item titles collect in m_UnableToGather, and progress and
 * errors go to the parent object. setCancelled only stops the loop between items.
 */
package zaltevo.v0912api03.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.RecoveryUtil;
import zaltevo.v0912api03.sam.eventviewer.EventCache;
import zaltevo.v0912api03.sam.eventviewer.EventDecoder;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.recoveryguru.RecGuruResource;
import zaltevo.v0912api03.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v0912api03.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v0912api03.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0912api03.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api03.sam.toolsbroker.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v0912api03.sam.toolsbroker.statecapture.StateCapture;
import zaltevo.v0912api03.sam.toolsbroker.unreadablesectors.UnreadableSectorsData;
import zaltevo.v0912api03.sam.util.RLSCSVWriter;
import zaltevo.v0912api03.sam.util.RLSInfo;
import zaltevo.v0912api03.sam.util.UtilDate;
import zaltevo.v0912api03.symbol.FailureTypeEntry;
import zaltevo.v0912api03.symbol.MelEntry;
import zaltevo.v0912api03.symbol.NVSRAMRegion;
import zaltevo.v0912api03.symbol.PersistentRegistration;
import zaltevo.v0912api03.symbol.RLSResults;
import zaltevo.v0912api03.symbol.Registrant;
import zaltevo.v0912api03.symbol.VolumePerformance;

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

/** Representation of an object that can gather support data.
 */
public class GatherSupportData extends Thread
{
    /**
     * Item indices. Each value is the item's position in ITEM_TITLES and ITEM_FILENAMES and its
     * case label in gatherOneItem, so all three must stay in the same order. run gathers the items
     * in this numeric order, so the profile comes first and the state capture last.
     */
    private static final int STORAGE_ARRAY_PROFILE       =  0;
    private static final int MAJOR_EVENT_LOG             =  1;
    private static final int READ_LINK_STATUS            =  2;
    private static final int NVSRAM                  =  3;
    private static final int RECOVERY_GURU               =  4;
    private static final int PERFORMANCE_STATISTICS      =  5;
    private static final int PERSISTENT_REGISTRATIONS    =  6;
    private static final int OBJECT_BUNDLE               =  7;
    private static final int DRIVE_DIAGNOSTICS           =  8;
    private static final int RECOVERY_PROFILE            =  9;
    private static final int BAD_BLOCKS                  = 10;
    private static final int STATE_CAPTURE               = 11;
    
    /**
     * Titles are looked up through Resource when the class loads. They appear in progress lines
     * and in the list of items that failed, and the gather methods also use them in their error
     * texts.
     */
    private static final String [] ITEM_TITLES    =  {Resource.getString("TITLE_STORAGE_ARRAY_PROFILE"),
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
                                		               Resource.getString("TITLE_STATE_CAPTURE")};
    
                                      
    /**
     * Names of the item files inside the scratch directory. The same names are used as the zip
     * entry names and as the list of files that cleanup deletes. A file written under any other
     * name would be neither archived nor removed.
     */
    private static final String [] ITEM_FILENAMES =  {Resource.getString("FILENAME_STORAGE_ARRAY_PROFILE"),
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
                                                      Resource.getString("FILENAME_STATE_CAPTURE")};
    
    /**
     * One share more than the twelve items, so item progress stops short of 100. Each share is 100
     * / 13, about 7.69, so the last item finishes near 92 and leaves room for the fixed zip and
     * done values.
     */
    private static final int ITEMS           = ITEM_FILENAMES.length + 1;
    private static final double PERCENT_DELTA = ( 100.0 / ITEMS );
    
    private static final String UNABLE_TO_GATHER_MESSAGE = Resource.getString("UNABLE_TO_GATHER_MESSAGE");
    private static final String GATHERING                = Resource.getString("GATHERING");
    private static final String FAILED                   = Resource.getString("FAILED");
    private static final String COMPLETED                = Resource.getString("COMPLETED");
    private static final String EXECUTING                = Resource.getString("EXECUTING");
    private static final String COMPRESSING_FILES        = Resource.getString("COMPRESSING_FILES");
    /**
     * Fixed progress values for the zip start, zip end and finish. They are always above the
     * roughly 92 percent that the item loop reaches.
     */
    private static final int    PERCENT_WHEN_ZIP_STARTS  = 98;
    private static final int    PERCENT_WHEN_ZIP_ENDS    = 99;
    private static final int    PERCENT_WHEN_DONE        = 100;    
    
    /**
     * Chunk size for copying item files into the zip and for reading the HTML and CSV files that
     * are copied into items.
     */
    private static final int    IO_BUFFER_BYTE_SIZE = 1024;
    /**
     * Platform line separator. It is appended to progress messages so that each parent update ends
     * a line, and it is also used inside the item text.
     */
    private static final String NEWLINE = System.getProperty("line.separator");
    /**
     * Indents used when laying out the NVSRAM and persistent registration text.
     */
    private static final String BLANK1  = " ";
    private static final String BLANK2  = "  ";
    private static final String BLANK3  = "   ";
    private static final String BLANK4  = "    ";
    
    /** object to report back to */
    private GatherSupportDataInterface m_Parent;

    /** the run state of this */
    private boolean m_Cancelled = false;
    
    /** the facade to which this connects */
    private StorageArrayFacade m_Facade = null;
    /** the SA info associated with the facade */
    private StorageArrayInfo   m_SAInfo = null;
    
    /** the FileOutputStream for the zip file */
    private FileOutputStream m_FileOut  = null;
    /** the File for the zip file */
    private File			 m_File     = null;
    
    /** the temporary file path */
    private File    		 m_TempPath = null;
    /** the temporary file path */
    private String  		 m_Path = "";
    
    /**  any errors gathering the support bundle items */
    private String		     m_UnableToGather = "";
    
    /**
     * Running progress, kept as a double so the fractional 7.69 shares add up exactly. Only the
     * value sent to the parent is cut to an int.
     */
    private double           m_PercentCompleted = 0.0;
    
    /** the World Wide Name for the storage array, all capital letters, no spaces */
    private String 			 m_WorldWideName = "";
    
    /**
    *   Ctor
    */
    public GatherSupportData(GatherSupportDataInterface parent, StorageArrayFacade facade, File file)
    {
        // The facade must be non-null and able to supply array info here, because the info and the
        // world wide name are read at once. The scratch directory and the output stream are not
        // created until run.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_File = file;
        m_Path = "";
        m_TempPath = null;
        m_Cancelled = false;
        // Hex form of the array's world wide name. gatherReadLinkStatusData uses it to find this
        // array's saved RLS file.
        m_WorldWideName = Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName());
    }
    
    // actor interface
    
    public void setCancelled()
    {
        // This is read only in run's loop test before each item, so an item already being gathered
        // still finishes. Zipping and cleanup still run afterwards on whatever files exist.
        m_Cancelled = true;
    }
    
    // Thread interface
    public void run()
    {
        // Any IOException while opening the output or making the scratch directory ends the thread
        // before any item is gathered, and cleanup is not called on that path.
        Trace.println(66, "Start GatherSupportData thread::run()");
        // open the output file
        try
        {
            // The zip destination is opened first and stays open until the zip stream closes it,
            // with cleanup closing it once more.
            m_FileOut = new FileOutputStream(m_File);

            // createTempFile gives a unique name in the output file's directory and creates an
            // empty file there. That file is deleted and a directory of the same name is made in
            // its place to hold the item files.
            m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"), "", m_File.getParentFile());
            if ( m_TempPath.exists() )
            {
                m_TempPath.delete();
            }
            m_TempPath.mkdir();
            
            // The canonical path is the parent directory for every item file, for the zip step and
            // for cleanup.
            m_Path = m_TempPath.getCanonicalPath();
        }
        catch(IOException e)
        {
            Trace.println(79, "Exit GatherSupportData, open file error");
            // The parent first gets a final 100 percent with the error text, then the open-error
            // callback.
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
            handleFileOpenError();
            return;
        }
        
        // gather support bundle data
        m_PercentCompleted = 0;
        // Cancel is checked before each item. Items after the cancel point get no file and are
        // skipped when zipping.
        for(int index = 0; (index < ITEM_TITLES.length) && (!m_Cancelled); index++)
        {
            gatherOneItem(index);
        }

        // The zip is built even when items failed or the run was cancelled. Many gather methods
        // write their error text into the item file on failure, so that text ends up in the
        // archive.
        createZipFile();
         
        // An empty list means every item that ran reported success. The final message then carries
        // only a line break, otherwise it names each failed item.
        if ( m_UnableToGather.equals("") )
        {
            updateProgress(PERCENT_WHEN_DONE, NEWLINE);
        }
        else
        {
            updateProgress(PERCENT_WHEN_DONE, NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
        }
        // Cleanup runs after the archive is closed, because it deletes the very files the zip step
        // reads.
        cleanup();
        Trace.println(66, "Finished GatherSupportData thread::run()");
    }
    
    /**
     * Reports the item's start at the current percentage, adds one share, runs the item's
     * gatherer, then reports the outcome at the new percentage. Example: item 1 starts at
     * (int)7.69 = 7 and reports done at (int)15.38 = 15. A failed item has its title added to the
     * running failure list.
     */
    private void gatherOneItem(int item)
    {
        String itemDescription = ITEM_TITLES[item];
        String filename = ITEM_FILENAMES[item];
        String startString = itemDescription + " - " + GATHERING;
        // The item file sits in the scratch directory under its fixed name from ITEM_FILENAMES.
        File itemFile = new File(m_Path, filename);
        // Starts as true, so an index with no case is logged but still counted as completed.
        boolean completedOK = true;
        Trace.println(66, startString);
        updateProgress((int)m_PercentCompleted, startString + NEWLINE);
        // The share is added before gathering, so the done or failed line shows the end of this
        // item's share, not its start.
        m_PercentCompleted += PERCENT_DELTA;
        
        switch (item)
        {
        case STORAGE_ARRAY_PROFILE:
            completedOK = gatherStorageArrayProfile(itemFile);
            break;
        
        case MAJOR_EVENT_LOG:
            completedOK = gatherMajorEventLog(itemFile);
            break;
            
        case READ_LINK_STATUS:
            completedOK = gatherReadLinkStatusData(itemFile);
            break;
            
		case NVSRAM:
	    	// A null controller asks gatherNVSRAMdata for the data of every controller, not just
	    	// one.
	    	completedOK = gatherNVSRAMdata(itemFile, (ControllerInfo)null);
			break;
            
        case RECOVERY_GURU:
        	completedOK = gatherRecoveryGuruProcedures(itemFile);
            break;
            
        case PERFORMANCE_STATISTICS:
        	completedOK = gatherPerformanceStatistics(itemFile);
            break;
            
        case PERSISTENT_REGISTRATIONS:
        	completedOK = gatherPersistentRegistrations(itemFile);
            break;
            
        case OBJECT_BUNDLE:
        	completedOK = gatherObjectBundle(itemFile);
            break;
            
        case DRIVE_DIAGNOSTICS:
        	completedOK = gatherDriveDiagnosticData(itemFile);
            break;
            
        case RECOVERY_PROFILE:
        	completedOK = gatherRecoveryProfile(itemFile);
            break;
            
        case BAD_BLOCKS:
        	completedOK = gatherBadBlockData(itemFile);
            break;

        case STATE_CAPTURE:
        	completedOK = gatherStateCaptureData(itemFile);
            break;
            
        default:
			Trace.println(79, "Gather One Item switch on invalid item: " + item);
        }
        
        String lineItemDoneString;
        if ( completedOK )
        {
            lineItemDoneString = itemDescription + " - " + COMPLETED;
        }
        else
        {
	        lineItemDoneString = itemDescription + " - " + FAILED;
	        // Each failed title goes on its own line, and the whole list is shown in the final
	        // progress message from run.
	        m_UnableToGather += itemDescription + NEWLINE;
        }
        Trace.println(66, lineItemDoneString);
        updateProgress((int)m_PercentCompleted, lineItemDoneString + NEWLINE);
    }
    /**
    *  compress the files
    */
    private void createZipFile()
    {
        // Copies each item file that exists into its own zip entry, written through m_FileOut.
        // Missing files are skipped. A read or write error on one file is logged and the loop
        // moves on to the next file.
        FileInputStream                in = null;
        ZipEntry                   entry = null;
        byte                        data[] = new byte[IO_BUFFER_BYTE_SIZE];
        ZipOutputStream             zipOutputStream = null;
        int bytesRead = 0;
        // The zip stream wraps the output stream that run opened. Closing it below finishes the
        // archive and also closes that stream.
        zipOutputStream = new ZipOutputStream(m_FileOut);
        updateProgress(PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES + " - " + EXECUTING + NEWLINE);
        for(int index = 0; index < ITEM_FILENAMES.length; index++)
        {
            File file = new File(m_Path, ITEM_FILENAMES[index]);
            // Items that never produced a file, such as one whose output could not be opened or
            // one cut off by cancel, are left out of the archive.
            if ( file.exists() && file.isFile() && file.canRead() )
            {
	            try
	            {
		            in = new FileInputStream(file);
		    
		            entry = new ZipEntry(ITEM_FILENAMES[index]);
		            // Size and modification time are copied from the scratch file. The data itself
		            // is compressed with the stream's default method.
		            entry.setSize(file.length());
		            entry.setTime(file.lastModified());
		            zipOutputStream.putNextEntry(entry);
		            // Transfer bytes from the file to the ZIP file
		            while ((bytesRead = in.read(data)) > -1)
		            {
		                zipOutputStream.write(data, 0, bytesRead);
		            }
		            // The input is closed only after the entry is finished. If an exception occurs
		            // mid-copy, the catch below just logs it.
		            zipOutputStream.closeEntry();
		            in.close();
	            }
	            catch (IOException e)
	            {
	                Trace.println(79, "Gather Support Data can not zip: " + ITEM_FILENAMES[index]);
	            }
            }
        }
        if( zipOutputStream != null )
        {
            try
            {
                // Closing writes the zip's central directory. If this fails the archive is
                // incomplete, so the parent gets the zip-error callback as well as a failed line.
                zipOutputStream.close();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + COMPLETED + NEWLINE);
            }
            catch (IOException e)
            {
                m_Parent.handleFileZipError();
                updateProgress(PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + FAILED + NEWLINE);
                Trace.println(79, "Gather Support Data can not close zip file");
                Trace.printStackTrace(79, e);
            }
        }
    }
    
   /** Update the user with how we are progressing.
     * @param percentCompleted  the percent completed
     * @param message           a message for display
     */
    private void updateProgress(int percentCompleted, String message)
    {
        if ( m_Parent != null )
        {
            m_Parent.updateProgress(percentCompleted, message);
        }
    }
    
    /**
     * Forwards to the parent only when one was given, as updateProgress does.
     */
    private void handleFileOpenError()
    {
        if ( m_Parent != null )
        {
            m_Parent.handleFileOpenError(); 
        }
    }
    
    /**
     * Saves the passed data to the file. 
     * 
     * Remove the file, if it exists.
     * 
     * @param gatheredData The data to write to the file.
     * 
     * @param outputFile The file to receive the data.
     * 
     * @return true if the data was written, false otherwise
     */
     private boolean saveGatheredDataStringIntoFile(
         final String gatheredData, 
         final File outputFile
         )
    {
    	// Deletes any existing file, then opens it in append mode, so the text replaces earlier
    	// content, including part of an item written before it failed. Returns false if writing or
    	// closing fails. Gatherers call this to turn their item file into an error note.
    	FileWriter combinedFile = null;
        String outputFileName = outputFile.getName();
        if ( outputFile.exists() )
    	{
    		outputFile.delete();
    	}
    	
        try
        {
        	combinedFile = new FileWriter(outputFile.getAbsolutePath(), true);
        	combinedFile.write(gatheredData);    
        }
    	catch (IOException e)
        {
         	Trace.println(79, "Failed to write " + outputFileName);
         	Trace.printStackTrace(79, e);
        	return false;
        }

        try
        {
         	combinedFile.close();
        	return true;
        }
    	catch (IOException e)
        {
         	Trace.println(79, "Failed to close " + outputFileName);
         	Trace.printStackTrace(79, e);
        	return false;
        }
    }
    /**
    *  got the profile
    */
    private boolean gatherStorageArrayProfile(File filename)
    {
        // Builds the full profile text through Profile and saves it as the item file. Any
        // exception, including unchecked ones, is caught, and its text is saved in place of the
        // profile.
        Profile profile = null;
        String saProfileString  = "";
        String errorMessage     = ""; 
        try
        {
            profile = new Profile(m_Facade);
            saProfileString = profile.getProfileString();

            return saveGatheredDataStringIntoFile(saProfileString, filename);
        }
        catch (Exception ex)
        {
            errorMessage = UNABLE_TO_GATHER_MESSAGE
                           + ITEM_TITLES[STORAGE_ARRAY_PROFILE] 
                           + ", " 
                           + ex.toString();
            Trace.println(79, errorMessage);
            Trace.printStackTrace(79, ex);
            saveGatheredDataStringIntoFile(errorMessage, filename);
            return false;
        }
    }
    
    /**
    * Create  major event log file
    */
    private boolean gatherMajorEventLog(File filename)
    {
        // Loads the event cache from the facade and prints each entry through EventDecoder into
        // the item file. A management failure or I/O error replaces the file's content with an
        // error line and returns false.
        String filenameString  = filename.getName();
        Vector events  = null;
        MelEntry event = null;
        PrintWriter melFile = null;
        String errorMessage     = ""; 
        int entry = 0;
        FileWriter outputFile = null;
        
        // With the old file deleted, the append-mode writer below starts from an empty file.
        if ( filename.exists() )
        {
            filename.delete();
        }
        
        try
        {
        	outputFile = new FileWriter(filename.getAbsolutePath(), true);
        	// The PrintWriter has autoflush on, so each println pushes buffered text through to
        	// the FileWriter.
        	melFile = new PrintWriter(new BufferedWriter(outputFile), true);
            // The cache is treated as a Vector. update is called before reading, and each element
            // is read as a MelEntry.
            events = new EventCache(m_Facade);
            ((EventCache)events).update();
            if ( events.size() >= 0 )
            {
                for (entry = 0; entry < events.size(); entry++)
                {
                    event = (MelEntry) events.elementAt(entry);
                    EventDecoder.print(event, melFile);
                }
            }
            else
            {
                melFile.println("No Major event log entries");
            }
        }
        catch (ManagementOperationFailedException ex)
        {
            // The error text names the item, the file and the exception, and it overwrites
            // whatever events were already written.
            errorMessage = UNABLE_TO_GATHER_MESSAGE
                            + ITEM_TITLES[MAJOR_EVENT_LOG] 
                            + ", failed to write "
                            + filenameString
                            + ", " 
                            + ex.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, filename);
            return false;
        }
        catch (IOException io)
        {
            errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[MAJOR_EVENT_LOG] + ", " + io.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, filename);
            return false;
        }

        try
        {
            // Closing the underlying FileWriter is what decides success for this item.
            outputFile.close();
            return true;
        }
        catch (IOException io)
        {
            errorMessage = UNABLE_TO_GATHER_MESSAGE
                            + ITEM_TITLES[MAJOR_EVENT_LOG] 
                            + ", failed to clos "
                            + filenameString
                            + ", " 
                            + io.toString();
            Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(errorMessage, filename);
            return false;
        }
    }
    /**
    *  got the read link status diagnostics
    */
    private boolean gatherReadLinkStatusData(File filename)
    {   
        // Prefers an RLS CSV file saved for this array under the monitor directory in the data
        // directory. If there is none, it fetches live data from the array instead.
        String errorMessage           = "";      

        // First try to see if we can get a recent RLS data file from the monitor.
        String rlsFileNamePrefix       = "RLS.";
        String rlsFileNamePostfix      = ".csv";
        // For a world wide name of 600A0B80 the file looked for is RLS.600A0B80.csv.
        String rlsFileName             = rlsFileNamePrefix + m_WorldWideName + rlsFileNamePostfix;
        String currentRLSdata           = "";
        
        if ( filename.exists() )
        {
            filename.delete();
        }

		// The zaltevo.datadir system property must be set. If it is not, getProperty returns null
		// and concat throws a NullPointerException that nothing here catches.
		String monitorPath   = System.getProperty("zaltevo.datadir").concat(System.getProperty("file.separator")).concat("monitor");
		File monitorDir = new File(monitorPath);
		if ( monitorDir == null )
		{
	        return gatherCurrentReadLinkStatusDataFromMemory(filename);
		}
		else if ( ( monitorDir.exists() )
            	&&( monitorDir.isDirectory() ) 
		        )
        {
            // The saved file must exist, be a regular file and be readable, otherwise the live
            // data is used.
            File rlsFile = new File(monitorDir, rlsFileName);
            if ( ( rlsFile.exists() )
            	&&( rlsFile.isFile() )
            	&&( rlsFile.canRead() ) 
            	)
            {
            	FileOutputStream fileStream = null;
            	try
            	{
            		// Opening the item file fails only on I/O. That returns false without writing
            		// an error note.
            		fileStream = new FileOutputStream(filename);
            	}
            	catch (IOException e)
            	{
            		Trace.println(79, 
	            			"IO Exception - failed to open file " + filename.getName()); 
            		return false;
            	}
    			PrintStream printStream = new PrintStream(fileStream);

	            // readFileIntoString returns an empty string if the file has vanished, or an error
	            // sentence if reading fails. Either one is written and the item still counts as
	            // completed.
	            currentRLSdata = readFileIntoString(rlsFile.getAbsolutePath());
	            // A header line naming the source file comes before the copied CSV text.
	            printStream.println("RLS data from " + rlsFileName + NEWLINE);
	            printStream.println(currentRLSdata + NEWLINE);
                printStream.close();
                
                return true;
            }
	        return gatherCurrentReadLinkStatusDataFromMemory(filename);
        }
        return gatherCurrentReadLinkStatusDataFromMemory(filename);
    }
           
    /**
    * Gather the current read link status diagnostics from the array.
    */
    private boolean gatherCurrentReadLinkStatusDataFromMemory(File filename)
    {
        // Fetches the current read link status diagnostics from the facade, pairs them with the
        // array info in RLSInfo, and lets RLSCSVWriter write them as CSV straight to the item
        // file.
        String filenameString  = filename.getName();
        String errorMessage    = ""; 
        RLSInfo             rlsInfo  = null;
        RLSResults          results      = null;
        RLSCSVWriter        csvWriter    = null;
        
        try
        {
            results = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch (ManagementOperationFailedException mofe)
        {
            errorMessage = "Management Operation Exception, failed to write " + filenameString;
         	Trace.println(79, errorMessage);

            // On a fetch failure the file holds only the exception's text.
            saveGatheredDataStringIntoFile(mofe.toString(), filename);
            return false;
        }
        
        rlsInfo = new RLSInfo(results, m_Facade.getStorageArrayInfo());        
        csvWriter = new RLSCSVWriter(rlsInfo, filename);
        
        try
        {
            // A write failure replaces whatever the CSV writer produced with the exception's text.
            csvWriter.write();
            return true;
        }
        catch(IOException e)
        {
            errorMessage = "IO Exception, failed to close " + filenameString;
         	Trace.println(79, errorMessage);
            saveGatheredDataStringIntoFile(e.toString(), filename);
            return false;
        }
    }
    
	/**
	 * Writes the NVSRAM version and host type table, then, for each controller, a heading and a
	 * hex dump of each region it returns. The only false return is when the item file can't be
	 * opened. A controller whose fetch fails gets a not-available line, and the method still
	 * returns true.
	 */
	public boolean gatherNVSRAMdata(File filename, ControllerInfo targetedController)
	{		
		// The profile is built before the file is opened and is used only for the host type table.
		Profile saProfile = new Profile(m_Facade);
		
		// NVS RAM data used for the following code      
	    NVSRAMRegion[] nvsramData = null;
	    NVSRAMRegion regionEntry = null;
	    String errorMessage     = ""; 
		
		// Data items needed for file output
        String filenameString  = filename.getName();
		FileOutputStream fileStream = null;
		PrintStream      printStream = null;

		// Data items needed for the formatting of the output
		String saName = "";
		int    regionType = 0;
		String key = "";
		String dataLine = "";
		
		try
        {
            fileStream = new FileOutputStream(filename);
        }
        catch (IOException e)
        {
            errorMessage = "IO Exception - failed to open file " + filenameString;
         	Trace.println(79, errorMessage); 
            return false;
        }

        // Set up the print stream for appending data        
		printStream = new PrintStream(fileStream);
		
		// Print the version of the NVSRAM for the storage array
		String nvsramVersion = m_SAInfo.getNvsramVersionString();
		dataLine = Resource.getString("NVSRAM_VERSION") + " = " + nvsramVersion + NEWLINE; 
		printStream.println(dataLine);
		
        // Print the NVS RAM host type table for the storage array
        dataLine = Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE;
        printStream.println(dataLine);
    	dataLine = saProfile.getNVSRAMHostTypeTable();
    	printStream.println(dataLine);
		
		// For every controller in the storage array, we do everything defined in the loop
		ControllerInfo[] controllers = m_SAInfo.getControllerInfos();
		// Controllers are walked in the order the array info lists them.
		for (int accessingControllerIndex = 0; accessingControllerIndex < controllers.length; accessingControllerIndex++)
	    {
			ControllerInfo accessingController = controllers[accessingControllerIndex];
			
			// skip all but the targeted controller if there is one
			if( ( targetedController != null) 
				&&( ! targetedController.equals(controllers[accessingControllerIndex]) 
				) )
			{
				continue;
			}
			
			// do everything that needs to be iterated for every controller in the SA
			String controllerSlotName = accessingController.getControllerSlotName();
            // The heading joins the array label, the slot word and the slot name, for example
            // "Array1   Slot A".
            dataLine = m_SAInfo.getUserAssignedLabel() + BLANK3 + Resource.getString("SLOT") + BLANK1 + controllerSlotName + NEWLINE;
            printStream.println(dataLine);
			
			try
	        {
	            // Only get NVSRAM data from all controllers for the targeted controller
	            // The sub system is RAID so set all controllers equal to the arbitrary index "ALL_CONTROLLERS"
	            int defaultRAIDcontroller = -1;
	            nvsramData = m_Facade.getControllerNVSRAM(controllers[accessingControllerIndex], defaultRAIDcontroller);

	            // Skip any empty region entries
	            int regionIndex = 0;
	            int regionLength = 0;
	            Object regionData = null;
	            // Null entries are skipped but still advance the index, so region numbers match
	            // array positions. For example, regions [r0, null, r2] print as 0 and 2.
	            while( regionIndex < nvsramData.length )
				{
					regionEntry = nvsramData[regionIndex];
					if( regionEntry == null )
					{
						regionIndex++;
						continue;
					}
	           	    // The region id's value is narrowed to int, printed in brackets, and named
	           	    // through regionTypeString.
	           	    regionType = (int)regionEntry.getRegionId().getValue();
	           	    regionData = regionEntry.getRegionData();

	           	    String line1 = BLANK3 
	           	    	           		+ Resource.getString("NVSRAM_REGION") 
		           	    	      		+ BLANK1
		           	    	      		+ regionIndex
	                                  	+ BLANK3 
	                                  	+ Resource.getString("REGION_ID") 
	                                  	+ " = (" 
	                                  	+ regionType
	                                  	+ ") "
	                                  	+ regionTypeString(regionType)
	                                  	+ NEWLINE;
	           	    printStream.println(line1);

	           	    // Print the nvsram data in a formatted table
                    dataLine = Convert.toHexDumpFormat((byte[])regionData);
                    printStream.println(dataLine + NEWLINE);

	        		dataLine = null;
	        		
	           	 	regionIndex++;
	            }
			}
			catch (ManagementOperationFailedException ex)
			{
	            errorMessage = "";
	            dataLine = "";
	            dataLine = Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + BLANK1 + controllerSlotName; 
				printStream.println(dataLine);
			}
			// This must always be done for every controller in the list
			printStream.println(NEWLINE);
	    }
        
        // Closing the print stream also closes the file stream under it.
        printStream.close();
        
        return true;
	}
	
	
	/* 
	 * Maps an NVSRAM region id to a readable region name.
	 */
	private String regionTypeString(int regionId) 
	{
		// Names nine known region ids, and any other id keeps the default text. For example, 0xf0
		// (240) gives "BootP Data" and 0xeb gives the default.
		String type = "Unknown region id constant";
		
		switch(regionId)
		{
            case 0xe8:
            	type = "Subsystem id"; 
            	break;
            	
            case 0xe9: type = "Subsystem Fault Data"; break;
            case 0xea: type = "Drive Fault Data"; break;
            case 0xec: type = "Host Managed Data"; break;
            case 0xed: type = "Host Interface data"; break;
            case 0xee: type = "User Config Data"; break;
            case 0xf0: type = "BootP Data"; break;
            case 0xf1: type = "Ext User Config Data"; break;
            case 0xf2: type = "Host Type Dependent Data"; break;	  
		}
		return type;
	}
	
	/**
    *  got the recovery guru procedures
    */
    private boolean gatherRecoveryGuruProcedures(File filename)
    {
        // Builds an HTML page with one section per recovery failure: a numbered heading, the
        // detailed info, then the body of the bundled HTML procedure for that failure type. Each
        // section ends with a link back to the "top" anchor. An empty failure list gives one line
        // of plain text and counts as success.
        String errorMessage           = "";      
        PrintStream          printer      = null;
        FailureTypeEntry []  failures     = null;
        FailureTypeEntry     currFailure  = null;
        String               failureName = "";
        String  			 recGuruLine  = "";
        String  			 htmlInsert	  = "";
        StyledDetailedInfo   detailedInfo = null;
        String 				 htmlFileLine = "";
        FileInputStream 	 htmlFileStream  = null;
        FileInputStream 	 htmlIncludeStream  = null;
        byte[] readBuffer             = new byte[IO_BUFFER_BYTE_SIZE];
        int    bytesRead              = 0;
        String resourceName			  = "";
        String htmlFilePath          = "";
        URL    url                   = null;
                        
        try
        {
            // The print stream is opened before the failure list is fetched, so the item file
            // exists even when the fetch fails.
            printer = new PrintStream(new FileOutputStream(filename));
        }
        catch (IOException e)
        {
            errorMessage = "IO Exception - failed to open file " + filename.getName();
         	Trace.println(79, errorMessage); 
            return false;
        }
        
        try
        {
            failures = m_Facade.getRecoveryFailureList();
        }
        catch (ManagementOperationFailedException mofe)
        {
            errorMessage = "Management Operation Exception, failed to get recovery failure list";
         	Trace.println(79, errorMessage);
            // The exception text is saved to the same file the print stream already has open.
            saveGatheredDataStringIntoFile(mofe.toString(), filename);
            return false;
        }

        if ( failures.length == 0 )
        {
            // With no failures the file is plain text, with no HTML wrapper.
            printer.println("No failure entries found, no recovery procedures identified.");
            printer.close();
            return true;
        }
        
        printer.println("<HTML>");
        printer.println("<BODY>");
        // This anchor is the target of every "Back to top" link written after each entry.
        printer.println("<a name=" 
				               + '"' 
				               + "top" 
				               + '"' 
				               + '>'
				               + " "
				               + "</a>");
        for (int failIndex = 0; failIndex < failures.length; failIndex++)
        {
            currFailure = failures[failIndex];
            // The failure type's number becomes a name. That name is used in the heading and also
            // as the prefix of the procedure's resource key.
            failureName = RecoveryUtil.failureTypeToString((int) currFailure.getRecFailureType().getValue());            
            printer.println("<hr>");
            // Entries are numbered from 1, so the third element is shown as "Failure Entry 3".
            printer.println("<h1>" 
            				+ "Failure Entry "
            				+ (failIndex+1)
            				+ ": "
            				+ failureName
            				+ " </h1><br>");
            printer.println("<hr>");
            
            detailedInfo = new StyledDetailedInfo();
            if ( detailedInfo != null )
            {
                // buildInfo must run before buildHTMLDetailedInfo, so that the HTML reflects this
                // failure and not the previous one.
                detailedInfo.buildInfo(currFailure, m_Facade);
                printer.println(detailedInfo.buildHTMLDetailedInfo());
            }
           
            // Get the name of the HTML procedure name
            resourceName = failureName + "_HTML";    
            // The key is the failure name plus "_HTML", so a failure named X looks up X_HTML. Its
            // value is a resource path.
            recGuruLine = (RecGuruResource.getString(resourceName));
            
            // Get the RecGuru resource to get the file
            htmlFilePath = null;
            // Class.getResource resolves a relative path against RecGuruResource's package, and a
            // path with a leading slash against the classpath root. No match gives null and no
            // procedure text.
            url = new RecGuruResource().getClass().getResource(recGuruLine);
            if ( url != null )
            {
                // getFile gives the URL's path part. readFileIntoString then reads it as a file on
                // disk, and gets an empty string if it is not a readable regular file.
                htmlFilePath = url.getFile();
            }
            
            // Open the file via an input stream for character input
            if ( htmlFilePath != null )
            {
				// Only the body content is inserted, so the page keeps a single outer HTML and
				// BODY pair.
				htmlInsert = extractHtmlBody(htmlFilePath);
                // Print the contents of the file in the print stream
                printer.println(htmlInsert);
            }

            printer.println("<br>");
            // The link points at the "top" anchor written before the first entry.
            printer.println("End of Failure Entry " 
            				+ (failIndex+1)
		            		+ ": <a href="
		            		+ '"' 
		            		+ "#top"
		            		+ '"'
		            		+ '>'
		            		+ " Back to top " 
		            		+ "</a>");
            printer.println("<br>");
        }
        printer.println("</BODY>");
        printer.println("</HTML>");

        printer.close();

        return true;
    }
    
    /** Gets the HTML <body> entity from the input filepath string. Returns the whole 
     *  file text if the body cannot be found.
     * 
     * @param htmlFilePath filepath to the HTML file
     * @return Returns the whole file text if the body cannot be found otherwise it returns only that 
     *         part of the HTML file that is defined by <body> and </body>
     */
    private String extractHtmlBody( String htmlFilePath )
	{
		// Finds the opening body tag in an upper-cased copy, so the tag's case does not matter,
		// and uses the same positions on the original text. If either tag is missing, or they are
		// out of order, the whole text is returned.
		String correctHtmlBodyString = "";
		int htmlBodyStart = 0;
		int htmlBodyEnd = 0;
		String htmlBodyStartTag = "<BODY";
		String htmlBodyEndTag = "</BODY>";
		
		String htmlTextFile = readFileIntoString(htmlFilePath);
		
		// first find the <BODY>
		String htmlBodyUCase = htmlTextFile.toUpperCase();
		htmlBodyStart =	htmlBodyUCase.indexOf(htmlBodyStartTag); 
		// A result of 0 is treated as not found, so text that begins with the body tag is returned
		// whole.
		if( htmlBodyStart > 0 )
		{
			// Moves past the '>' that closes the opening tag, so its attributes are left out. In
			// "<html><body bgcolor=w>Hi</body>" the tag starts at 6 and its '>' is at 21, so the
			// start becomes 22 and the end is 24.
			htmlBodyStart = htmlTextFile.indexOf(">", htmlBodyStart);
			htmlBodyStart += 1;
		}
		// The first closing tag anywhere in the text is used.
		htmlBodyEnd = htmlBodyUCase.indexOf(htmlBodyEndTag); 
		if( ( htmlBodyStart > 0 )
			&&( htmlBodyEnd > 0 )
			&&( htmlBodyEnd > htmlBodyStart ) 
			)
		{
			// Cutting at the end first and then at the start keeps only the content between the
			// tags, "Hi" in the example above.
			correctHtmlBodyString = htmlTextFile.substring(0, htmlBodyEnd);
			correctHtmlBodyString = correctHtmlBodyString.substring(htmlBodyStart);
		}
		else // if we couldn't find the right section, then return the whole file
		{
			correctHtmlBodyString = htmlTextFile; 
		}
		
		return correctHtmlBodyString;

	}

    /** Open the input file and convert it to a character string */
	private String readFileIntoString(String htmlFilePath)
	{
		// Returns the file's text, or an empty string when the path is not a readable regular
		// file, so callers get no exception for a missing file. On a read error it returns an
		// error sentence instead of the content.
		FileInputStream htmlIncludeStream  = null;
        byte[] readBuffer             = new byte[IO_BUFFER_BYTE_SIZE];
        int    bytesRead              = 0;
		String htmlFileLine = "";

		File htmlFile = new File(htmlFilePath);
        if ( ( htmlFile == null )
            ||( ! htmlFile.exists() )
            ||(	! htmlFile.isFile() )
            ||(	! htmlFile.canRead() )
            )
        {
        	return htmlFileLine;
        }
        
        try 
        {
        	htmlIncludeStream = new FileInputStream(htmlFile);
       		while ((bytesRead = htmlIncludeStream.read(readBuffer)) > -1)
            {
                // Each chunk is decoded on its own using the platform's default charset.
                String tempHtmlFileLine = new String(readBuffer, 0, bytesRead);
                htmlFileLine += tempHtmlFileLine;  
            }
       		htmlIncludeStream.close();
        }
        catch (IOException ex)
        {
            Trace.println(79, "IO Exception: " + ex.toString());
            return "Can not read file " + htmlFilePath;
        }
		return htmlFileLine;
	}
	
    /** Get all the performance statistics data for all controllers and every logical volume.
     * 
     * @param filename output file
     * @return The return value is true if data gathered okay other wise it is false
     */
    private boolean gatherPerformanceStatistics(File filename)
    {
        // For each controller specifier from buildFullArray, initializes its starting values. On
        // success it prints a heading, then the system-wide statistics, then one block per volume.
        // Returns true whenever the file could be opened, even if every controller reported an
        // error.
        ControllerSpecifier[]   controllerSpecifierArray  = null;
        ControllerSpecifier     controllerSpecifier       = null;
        FileOutputStream 		fileStream              = null;
        PrintStream 	 		printStream      		 = null;
        
        int errorCondition = 0;

        String filenameString  = filename.getName();
        String errorMessage    = ""; 
        
        controllerSpecifierArray  = ControllerSpecifier.buildFullArray(m_Facade);

        // Create the output file
        try
        {
            fileStream = new FileOutputStream(filename);
        }
        catch (IOException e)
        {
            errorMessage = "IO Exception - failed to open file " + filenameString;
         	Trace.println(79, errorMessage); 
            return false;
        }

        // Set up the print stream for appending data
        printStream = new PrintStream(fileStream);

        // for every controller
        for ( int specifierIndex = 0; specifierIndex < controllerSpecifierArray.length; specifierIndex++ )
        {                    
            controllerSpecifier = controllerSpecifierArray[specifierIndex];
            // Initialize all of the values used to report the statistics of this controller
            errorCondition = controllerSpecifier.initializeStartingValues(m_Facade);
            // Zero means the controller initialized. Any other value is printed as the return code
            // under an error line.
            if ( errorCondition == 0 )
            {
                String thisLine = "";
	            thisLine = m_SAInfo.getUserAssignedLabel() + ", " 
	            		   + Resource.getString("SLOT") 
	            		   + " "
	            		   + controllerSpecifier.getControllerInfo().getControllerSlotName();
	            printStream.println(thisLine);
	            
	            // gather all the data for this controller
	            VolumePerformance[] volumePerfs = controllerSpecifier.getVolumePerformances();
	            // A null volume list gives one "No Performance data" line instead of any
	            // statistics.
	            if ( volumePerfs != null )            
		        {
		            // traverse the tree of objects to collect the information of
		            // controller data followed by all logical volume data
		        	// do the system wide data
		            controllerSpecifier.gatherSupportBundleData((VolumePerformance[])null, 0, printStream);
		            for ( int volPerfIndex = 0; volPerfIndex < volumePerfs.length; volPerfIndex++ )
		            {
		                // Each call passes the whole array and the index of the volume to print.
		                controllerSpecifier.gatherSupportBundleData(volumePerfs, volPerfIndex, printStream);
		            }
		        }
	            else
	            {
	                printStream.println("No Performance data to gather");
	            }
            }
            else // is an error condition
            {
                String errorLine = "";
            	errorLine = "Unable to gather data for controller in slot "
	                        + controllerSpecifier.getControllerInfo().getControllerSlotName();
                printStream.println(errorLine); 
                errorLine = "Return code = " + errorCondition;
                printStream.println(errorLine); 
                printStream.println();
            } 
        }

        // Close the output file 
        printStream.close();

        return true;
    }

    /**
	* Gather the persistent registrations for the array.
    */
	private boolean gatherPersistentRegistrations(File filename)
	{
        // Fetches the persistent registrations and writes, for each volume entry, its decoded
        // columns as "name = value" lines. After those come the columns of each registrant on that
        // volume, with a blank line after each registrant. A fetch failure writes the reason to
        // the file and returns false.
        String filenameString  = filename.getName();
        
        FileOutputStream fileStream = null;
        PrintStream      printStream = null;
        
        PersistentRegistration[] prList     = null;
        PersistentReservationsDecoder prDecoder = null;
        Object[]                  volumeData   = null;
        Object[]				  regData      = null;
        Registrant[]              regList      = null;
        
        String saName = "";
        String errorMessage = "";
        
        // Data items needed for file output
        try
        {
            fileStream = new FileOutputStream(filename);               
        }
        catch (IOException e)
        {
            errorMessage = "IO Exception - failed to open file " + filenameString;
         	Trace.println(79, errorMessage);
            // The exception text is saved through the helper, which deletes the file and writes
            // the text in its place.
            saveGatheredDataStringIntoFile(e.toString(), filename);
            return false;
        }
        
        // Set up the PrintStream with the FileOutputStream for appending data
        printStream = new PrintStream(fileStream);

        // Get persistent registration information from the array        
        try
        {
            prList = m_Facade.getPersistentRegistrations();
        }
        catch (ManagementOperationFailedException mofe)
        {
            // The failure reason goes into the item file and the log, and the stream is closed
            // before returning.
            String dataLine = "Failed to get persistent registrations, " + mofe.toString();
        	printStream.println(dataLine);
            printStream.close();
         	Trace.println(79, dataLine);
            return false;
        }
        
        // Print nothing prior recording registrations if none are found
        if( prList.length == 0 )
        {
        	// No registrations is not a failure. The file gets a single line and the item counts
        	// as completed.
        	String dataLine = "No persistent registrations found.";
        	printStream.println(dataLine);
        	printStream.close();
            return true;
        }
        
       	// Print information about persistent registrations for the storage array
		String dataLine = "Persistent registrations for " 
                             + m_SAInfo.getUserAssignedLabel();
       	printStream.println(dataLine);
       	printStream.println();
		
		// The capture time is printed once, under the array label, before any volume.
		dataLine = "Data captured on: " + new UtilDate().toString();
		printStream.println(dataLine);
       	printStream.println();
       	
       	// Get the prepared decoder object
       	prDecoder = new PersistentReservationsDecoder();
               
        // Traverse the tree of objects to collect the information for this storage array
       	String delimiter = "";
       	
       	// For every volume
        for ( int regIndex = 0; regIndex < prList.length; regIndex++ )
        {
            // Decode this registration into a set of labeled volume elements
        	volumeData = prDecoder.decodeVolumeEntry(prList[regIndex], m_SAInfo);
        	
        	// The delimiter is reset for each volume. The first column starts at the margin and
        	// the rest are indented by two spaces, for example "A = 1", "  B = 2".
        	delimiter = "";

        	// For every volume print the header information
       	 	for( int volDataIndex = 0; 
       	 		volDataIndex < prDecoder.getVolumeColumnCount(); 
       	 		volDataIndex++ )
       	 	{
       	 		// Specific registration data
       	 		// Add the title of the column, the equals symbol and the value
       	 		dataLine = delimiter
       	 					+ prDecoder.getVolumeColumnName(volDataIndex)
       	 					+ " = "
       	 					+ volumeData[volDataIndex];
       	 		// The decoded array must hold at least getVolumeColumnCount values, because it is
       	 		// indexed by column number.
       	 		printStream.println(dataLine);
				
       	 		// set the delimiter for all but the first entry
       	 		delimiter = BLANK2;
       	 	}
       	 	dataLine = "";

        	// Get all the registrations for the current volume
            regList = prList[regIndex].getRegistrantList().getRegistrant(); 

            // For every registrant, get the data from the object and print it
            delimiter = BLANK4;
        	// Every registrant line is indented by four spaces, one level deeper than the volume
        	// columns.
        	for( int reg = 0; reg < regList.length; reg++ )
			{
        		// Decode the registrant object for this volume
        		regData = prDecoder.decodeRegistrationEntry(regList[reg], m_SAInfo);

            	// For every registration, print the header information
            	for( int regDataIndex = 0; 
	 					 regDataIndex < prDecoder.getRegistrationColumnCount(); 
	 					 regDataIndex++ )
            	{
            		// Specific registration data
            		// Add the title of the column, the equals symbol and the value
            		dataLine = delimiter 
            					+ prDecoder.getRegistrationColumnName(regDataIndex) 
            					+ " = " 
            					+ regData[regDataIndex];
            		// Registrant columns come from the same decoder, and each array needs
            		// getRegistrationColumnCount values.
            		printStream.println(dataLine);
            	}

                // this is a real registration entry
            	// need to separate the list 
                printStream.println();
                dataLine = "";
            } // For every registration
        } // For every volume
        
        printStream.close();
        
        return true;
	}

private boolean gatherObjectBundle(File filename)
{
    // Writes the facade's bundle to the item file with Java serialization. Any IOException,
    // including NotSerializableException from a bundle that can't be serialized, replaces the
    // file's content with the exception text.
    String   filenameString = filename.getName();
    String   errorMessage = "";
    ObjectOutputStream objectStream = null;
    Object container = null;
    
    // Write the bundle to the output file
    try 
    {
        objectStream = new ObjectOutputStream(new FileOutputStream(filename));
        
        // Write the container to an output file
        container = m_Facade.getBundle();
        objectStream.writeObject(container);
        objectStream.close();
    }
    catch (IOException e)
    {
		errorMessage = "IO Exception - failed to create file " + filenameString;
		Trace.println(79, errorMessage);
		
        saveGatheredDataStringIntoFile(e.toString(), filename);
        
        return false;
    }
    return true;
}

/**
* Gather the drive diagnostic data from the disks
*/
private boolean gatherDriveDiagnosticData(File filename)
{
	// Hands the item file to DriveDiagnosticData. On a false result it adds a reason based on the
	// operation status, and a status other than 1 or 2 adds no reason. Every failure path,
	// including any exception, overwrites the file with the error text and returns false.
	DriveDiagnosticData driveDiag = new DriveDiagnosticData(m_Facade);
    String   errorMessage = "";
    int status = 0;
    
	try
	{
        if ( driveDiag.gatherDriveDiagnosticData(filename) )
		{
			return true;
		}
		else
		{
			errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS];
            // The status is read only after gatherDriveDiagnosticData has returned false.
            status = driveDiag.getOperationStatus();
            // 2: the array did not respond, 1: the data could not be written
            if ( status == 2 )
            {
                errorMessage = errorMessage + ", " + Resource.getString("ARRAY_UNRESPONSIVE");
            }
            else if ( status == 1 )
            {
                errorMessage = errorMessage + ", " + Resource.getString("FILE_ERROR");
            }
		}
	}
	catch (Exception e)
	{
        errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS] + ", " + e.toString();
	}
   	Trace.println(79, errorMessage);
    
    // Whatever driveDiag wrote is replaced, so the archived file holds only the error text.
    saveGatheredDataStringIntoFile(errorMessage, filename);
    
    return false;
}

    /** Gather the recovery profile history data.  as a csv file
     * 
     * @param filename the output file
     * @return true if the recovery profile data was copied, false otherwise
     */
    private boolean gatherRecoveryProfile(final File filename)
    {
        // Copies the recovery profile CSV file named by the facade's manager into the item file,
        // after a header line. A null manager or null CSV object is noted in the file. The item
        // succeeds only if the file exists, is readable and is fully copied.
        String outFileName  = filename.getName();
        String errorMessage = "";
        int    bytesRead    = 0;
        PrintStream 	         printStream        = null;
        RecoveryProfileMgr       recoveryProfileMgr = null;
        RecoveryProfileCsv       recoveryProfile    = null;
        String                   recoveryProfileCsvFilename = null;
        FileInputStream          csvStream          = null;
        byte[]                   readBuffer         = new byte[IO_BUFFER_BYTE_SIZE];
        boolean                  gatherStatus       = false;
        
        try
        {
            printStream = new PrintStream(new FileOutputStream(filename));
        }
        catch (IOException e)
        {
		    errorMessage =
		    	"IO Exception - failed to create print stream, " + e.toString();
			Trace.println(79, errorMessage);
			saveGatheredDataStringIntoFile(errorMessage, filename);
            return false;
        }
        
			// The manager is read on each call. Null skips the CSV lookup and leaves the file name
			// null.
			recoveryProfileMgr = m_Facade.getRecoveryProfileMgr();
            if ( recoveryProfileMgr != null )
            {
		        recoveryProfile =  recoveryProfileMgr.getRecoveryProfileCsv();
    		}
            else
            {
            	printStream.println(
            		"recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");
            }
            if ( recoveryProfile != null )
		    {
		        recoveryProfileCsvFilename = recoveryProfile.getFileName();
            }
            else
            {
            	printStream.println(
            		"recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");
            }
            
			// A file name exists only when both the manager and its CSV object were non-null.
			if ( recoveryProfileCsvFilename != null )
            {
	            File csvFile = new File(recoveryProfileCsvFilename);
	            if (( csvFile.exists() )
	            	&&( csvFile.isFile() )		
	            	&&( csvFile.canRead() )
	               )
	            {                
	                try
	                {
		                csvStream = new FileInputStream(csvFile);
		              
		                printStream.println("Recovery Profile data from " + recoveryProfileCsvFilename);
		                
		                // The bytes are copied as they are, with no decoding, so the CSV keeps its
		                // original encoding.
		                while ((bytesRead = csvStream.read(readBuffer)) > -1)
		                {
		                    printStream.write(readBuffer, 0, bytesRead); 
		                }
		                csvStream.close();
		                
		                gatherStatus = true;
	                }
	                catch (IOException ex)
	                {
					    errorMessage =
					    	"IO Exception - failed to create file " + outFileName + ", " + ex.toString();
						Trace.println(79, errorMessage);
						// On a copy error the item file is replaced by the error text and false is
						// returned at once.
						saveGatheredDataStringIntoFile(errorMessage, filename);

	                    return false;
	                }
	            }
	        }

     	// Reached with false when there was no manager, no CSV object, no file name, or no
     	// readable file. A closing note is added to the item file.
     	if( gatherStatus != true )
     	{
        	printStream.println("Unable to gather Recovery Profile history data");
     	}
        
        // close all the outputs
        printStream.close();

        return gatherStatus;
   }
    
    /**
     * Delegates to UnreadableSectorsData to write the item file. Any exception is caught, and its
     * text is saved in place of the data.
     */
    private boolean gatherBadBlockData( File filename )
    {
    	String errorMessage;
    	
    	try
    	{
    		// Save data
    		new UnreadableSectorsData( m_Facade ).saveUnreadableSectorsData(filename);
    		return true;
    	}
    	catch( Exception e )
    	{
    	    errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[BAD_BLOCKS] + ", " + e.toString(); 
        	Trace.println(79, errorMessage);
    	    saveGatheredDataStringIntoFile(errorMessage, filename);
    		return false;
    	}
    }

    private boolean gatherStateCaptureData( final File filename )
    {
    	String errorMessage;
        FileWriter file = null;
        
    	try
    	{
    		// The writer is handed to StateCapture, and its run is called directly, not started.
    		// The capture therefore finishes on this thread before true is returned.
    		file = new FileWriter(filename);

    		// Save data
    		new StateCapture(null, m_Facade, file).run();
    		return true;
    	}
    	catch( Exception e )
    	{
    	    // Any exception from opening the writer or from the capture leads to the item file
    	    // being replaced with the error text.
    	    errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[STATE_CAPTURE] + ", " + e.toString(); 
        	Trace.println(79, errorMessage);
    	    saveGatheredDataStringIntoFile(errorMessage, filename);
    		return false;
    	}
    }

    //  leaves the destination directory and the zip file
    private void cleanup()
    {
        // Closes the output stream, deletes each item file by name, then the scratch directory,
        // which deletes only once empty. That is why the files go first. Finally it removes a
        // directory with the same name from the working directory if one exists.
        File removeFile = null;
        try
        {
            // The zip close has already closed this stream, so this call only matters if the zip
            // stream was never closed.
            m_FileOut.close();
        }
        catch (IOException e)
        {
            Trace.println(79, Resource.getString("ERROR_CLOSE_FILE_MSG"));
            updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
        }
        
        for(int index = 0; index < ITEM_FILENAMES.length; index++)
        {
            // Delete is attempted for every name whether or not the item was gathered. A missing
            // file just makes delete return false.
            removeFile = new File(m_Path, ITEM_FILENAMES[index]);
            removeFile.delete();
        }
        if ( m_TempPath != null )
        {
            m_TempPath.delete();
        }
        
        // Check to see if the temp directory exists in this directory and remove it
        File tmpDir2 = new File(".", m_TempPath.getName());
        if (tmpDir2.exists() )
        {
            tmpDir2.delete();
        }
    }

}
