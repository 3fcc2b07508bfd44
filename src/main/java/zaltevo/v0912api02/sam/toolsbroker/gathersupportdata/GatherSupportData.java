/*
 * Runs as a background thread that collects twelve kinds of diagnostic data about one storage
 * array and writes each into its own file in a new temporary directory. It then packs those files
 * into a single zip at the caller's chosen path and deletes the temporary files. run opens the zip
 * output, makes the directory, and then calls gatherOneItem for each item index in turn.
 * gatherOneItem dispatches to a per-item gather method and reports progress and failures to the
 * parent interface. Each gather method returns whether it succeeded and, on most failures, writes
 * the error text into the item's file so the zip still holds an entry for it. createZipFile must
 * run after all gathering and before cleanup, which closes the output and removes the temporary
 * files.
 */
package zaltevo.v0912api02.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.RecoveryUtil;
import zaltevo.v0912api02.sam.eventviewer.EventCache;
import zaltevo.v0912api02.sam.eventviewer.EventDecoder;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v0912api02.sam.profile.Profile;
import zaltevo.v0912api02.sam.recoveryguru.RecGuruResource;
import zaltevo.v0912api02.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v0912api02.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v0912api02.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v0912api02.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v0912api02.sam.toolsbroker.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v0912api02.sam.toolsbroker.statecapture.StateCapture;
import zaltevo.v0912api02.sam.toolsbroker.unreadablesectors.UnreadableSectorsData;
import zaltevo.v0912api02.sam.util.RLSCSVWriter;
import zaltevo.v0912api02.sam.util.RLSInfo;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.symbol.FailureTypeEntry;
import zaltevo.v0912api02.symbol.MelEntry;
import zaltevo.v0912api02.symbol.NVSRAMRegion;
import zaltevo.v0912api02.symbol.PersistentRegistration;
import zaltevo.v0912api02.symbol.RLSResults;
import zaltevo.v0912api02.symbol.Registrant;
import zaltevo.v0912api02.symbol.VolumePerformance;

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

/*
 * Gathers the support data items into individual files in a temporary
 * directory and compresses them into one zip file.
 */
public class GatherSupportData extends Thread
{
	/**
	 * Item indexes. Each value must equal the position of the matching entry in ITEM_TITLES and
	 * ITEM_FILENAMES, because gatherOneItem looks up both arrays and switches on the same index.
	 */
	private static final int STORAGE_ARRAY_PROFILE   = 0;
	private static final int MAJOR_EVENT_LOG         = 1;
	private static final int READ_LINK_STATUS        = 2;
	private static final int NVSRAM                  = 3;
	private static final int RECOVERY_GURU           = 4;
	private static final int PERFORMANCE_STATISTICS  = 5;
	private static final int PERSISTENT_REGISTRATIONS= 6;
	private static final int OBJECT_BUNDLE           = 7;
	private static final int DRIVE_DIAGNOSTICS       = 8;
	private static final int RECOVERY_PROFILE		 = 9;
	private static final int BAD_BLOCKS              = 10;
	private static final int STATE_CAPTURE			 = 11;

	/**
	 * Display titles used in progress messages and in the failure list. run loops over this
	 * array's length, so a new item needs an entry here, an entry in ITEM_FILENAMES and a case in
	 * gatherOneItem.
	 */
	static private final String[] ITEM_TITLES = {
		Resource.getString( "TITLE_STORAGE_ARRAY_PROFILE"  ), 
		Resource.getString( "TITLE_MAJOR_EVENT_LOG"        ), 
		Resource.getString( "TITLE_READ_LINK_STATUS"       ), 
		Resource.getString( "TITLE_NVSRAM"                 ), 
		Resource.getString( "TITLE_RECOVERY_GURU"          ), 
		Resource.getString( "TITLE_PERFORMANCE_STATISTICS" ), 
		Resource.getString( "TITLE_PERSISTENT_REGISTRATIONS" ),
		Resource.getString( "TITLE_OBJECT_BUNDLE"          ), 
		Resource.getString( "TITLE_DRIVE_DIAGNOSTICS"      ), 
		Resource.getString( "TITLE_RECOVERY_PROFILE"	   ), 
		Resource.getString( "TITLE_BAD_BLOCKS"             ), 
		Resource.getString( "TITLE_STATE_CAPTURE"		   )  
	};
	/**
	 * Names of the per-item files inside the temporary directory. createZipFile and cleanup both
	 * walk this array, so these are also the zip entry names and the files that get deleted.
	 */
	static private final String[] ITEM_FILENAMES = {
		Resource.getString( "FILENAME_STORAGE_ARRAY_PROFILE"  ), 
		Resource.getString( "FILENAME_MAJOR_EVENT_LOG"        ), 
		Resource.getString( "FILENAME_READ_LINK_STATUS"       ), 
		Resource.getString( "FILENAME_NVSRAM"                 ), 
		Resource.getString( "FILENAME_RECOVERY_GURU"          ), // html
		Resource.getString( "FILENAME_PERFORMANCE_STATISTICS" ), 
		Resource.getString( "FILENAME_PERSISTENT_REGISTRATIONS" ),
		Resource.getString( "FILENAME_OBJECT_BUNDLE"          ), 
		Resource.getString( "FILENAME_DRIVE_DIAGNOSTICS"      ), 
		Resource.getString( "FILENAME_RECOVERY_PROFILE"		  ), 
		Resource.getString( "FILENAME_BAD_BLOCKS"             ), 
		Resource.getString( "FILENAME_STATE_CAPTURE"		  )
	};
	/**
	 * Thirteen progress steps: the twelve items plus the zip step.
	 */
	static private final int ITEMS = ITEM_FILENAMES.length + 1; // +1 for the zipping of the files
	/**
	 * Each item advances progress by 100/13, about 7.69 percent. After all twelve items the
	 * running total is about 92.3, reported as 92, before the zip phase jumps to 98.
	 */
	static private final double PERCENT_DELTA = 100.0 / (double)ITEMS;

	/**
	 * Prefix for the failure text written into item files, and also the heading for the list of
	 * failed items shown at the end of run.
	 */
	static private final String UNABLE_TO_GATHER_MESSAGE = Resource.getString( "UNABLE_TO_GATHER_MESSAGE" );
	
	/**
	 * Status words appended to an item title after a dash in progress messages, for example a
	 * title followed by " - " and COMPLETED.
	 */
	static private final String GATHERING = Resource.getString( "GATHERING" );
	static private final String FAILED    = Resource.getString( "FAILED"    );
	static private final String COMPLETED = Resource.getString( "COMPLETED" );
	static private final String EXECUTING = Resource.getString( "EXECUTING" );
	static private final String COMPRESSING_FILES = Resource.getString( "COMPRESSING_FILES" );

	/**
	 * Fixed progress values for the zip phase and the end of the run; they do not depend on
	 * PERCENT_DELTA.
	 */
	static private final int PERCENT_WHEN_ZIP_STARTS =  98;
	static private final int PERCENT_WHEN_ZIP_ENDS   =  99;
	static private final int PERCENT_WHEN_DONE       = 100;

	/**
	 * Chunk size for every copy loop here: reading HTML and CSV files, copying the recovery
	 * profile and writing zip entries.
	 */
	static private final int IO_BUFFER_BYTE_SIZE = 1024;
	
	/**
	 * Platform line separator, appended to progress messages and to file text.
	 */
	static private final String NEWLINE = System.getProperty( "line.separator" );
	
	//Constants to indent output being printed to the files
	static private final String BLANK1 = " ";
	/**
	 * BLANK2 indents volume fields after the first one and BLANK4 indents registrant fields in the
	 * registrations file; BLANK3 separates the label from the slot and indents region headers in
	 * NVSRAM output.
	 */
	static private final String BLANK2 = "  ";
	static private final String BLANK3 = "   ";
	static private final String BLANK4 = "    ";
	

// PRIVATE DATA
	private GatherSupportDataInterface m_Parent;
	/**
	 * Set from another thread by setCancelled. run checks it only before starting each item, so an
	 * item already in progress finishes, and the zip is still built from whatever was gathered.
	 */
	private boolean                    m_Cancelled = false;

	/**
	 * Source of all array data. Its StorageArrayInfo is fetched once in the constructor and reused
	 * by most gather methods.
	 */
	private StorageArrayFacade m_Facade = null;
	private StorageArrayInfo   m_SAInfo = null;

	// zipping the files to one *.zip
	private FileOutputStream m_FileOut = null; 
	/**
	 * Destination zip file chosen by the caller. run opens m_FileOut on it, and createZipFile
	 * later wraps that stream in a ZipOutputStream.
	 */
	private File             m_File    = null;

	// where to store individual files
	private File   m_TempPath = null;
	/**
	 * Canonical path of the temporary directory. It stays empty until run creates the directory,
	 * and each item file is built from it plus the item's ITEM_FILENAMES entry.
	 */
	private String m_Path     = ""; 

	/**
	 * Collects the title of each failed item, one per line, for the summary that run reports when
	 * it ends.
	 */
	private String m_UnableToGather = "";

	/**
	 * Running progress kept as a double so the fractional 7.69 steps add up exactly; it is
	 * truncated to an int only when reported.
	 */
	private double m_PercentCompleted = 0.0;
	
	/**
	 * Array world wide name as hex without spaces, used to find the saved read link status file
	 * named RLS.<name>.csv.
	 */
	private String m_WorldWideName = "";

// Constructors
	public GatherSupportData( GatherSupportDataInterface parent, 
	                          StorageArrayFacade facade, 
	                          File fileThatHoldsAllItems )
	{
		m_Parent = parent;
		m_Facade = facade;
		// The constructor dereferences the facade and the array id, so a null facade fails here
		// with a NullPointerException rather than later in the thread.
		m_SAInfo = m_Facade.getStorageArrayInfo();

		m_File = fileThatHoldsAllItems;
		// The path and temp directory stay unset until run creates the directory on the gathering
		// thread.
		m_Path = "";
		m_TempPath = null;
		
		m_Cancelled = false;
		
		m_WorldWideName = Convert.toHexNoSpaces( m_SAInfo.getSaData().getSaId().getWorldWideName() );
	}

	/**
	 * Only raises the flag; the gather call currently running is not interrupted.
	 */
	public void setCancelled()
	{
		m_Cancelled = true;
	}
	
	/**
	 * Thread body: gathers every item unless cancelled, zips the files, reports a summary at 100
	 * percent, then deletes the temporary files.
	 */
	public void run()
	{
		Trace.println( 66, "Start GatherSupportData thread::run()" );

		try
		{
			// The zip destination is opened first, so an unwritable target stops the run before
			// any data is gathered.
			m_FileOut = new FileOutputStream( m_File );
			// create a temporary directory to hold the individual files
			m_TempPath = File.createTempFile( Resource.getString( "TEMP_FILE_PREFIX" ), "", m_File.getParentFile() );
			// createTempFile reserves a unique name next to the zip file as an empty file.
			// Deleting that file and calling mkdir turns the name into the directory that holds
			// the item files.
			if ( m_TempPath.exists() )
				m_TempPath.delete();
			m_TempPath.mkdir();
			// Canonical path used as the parent of every item file; it stays set until cleanup.
			m_Path = m_TempPath.getCanonicalPath();
		}
		catch ( IOException e )
		{
			// On an open failure the run ends here. Progress jumps to 100 with an error message
			// and the parent is told; no items, zip or cleanup follow.
			Trace.println( 79, "Exit GatherSupportData, open file error" );
			updateProgress( PERCENT_WHEN_DONE, Resource.getString( "ERROR_OPEN_FILE_MESSAGE" ) );
			handleFileOpenError();
			return;
		}
		
		m_PercentCompleted = 0.0;		
		// Items run one at a time in index order, and cancellation is checked only between items.
		for ( int i = 0; i < ITEM_TITLES.length && !m_Cancelled; i++ )
		{
			gatherOneItem( i );
		}
		
		// Zipping runs even after a cancel and packs whichever item files exist.
		createZipFile();

		// display the list of items that caused problems while gathering
		if ( m_UnableToGather.equals( "" ) )
			updateProgress( PERCENT_WHEN_DONE, NEWLINE );
		else
		{
			// Example: if two items failed, m_UnableToGather holds those two titles, each followed
			// by a newline, and they are shown under the unable to gather heading.
			updateProgress( PERCENT_WHEN_DONE, NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather );
		}
		
		// delete the temp files and directory
		cleanup();
		Trace.println( 66, "Finished GatherSupportData thread::run()" );
	}
	

	//*********************************************************************
	//  PRIVATE METHODS
	//*********************************************************************	

	private void updateProgress( int percentDone, String message )
	{
		// The parent is optional; with no parent set, progress updates are dropped.
		if ( m_Parent != null )
			 m_Parent.updateProgress( percentDone, message );
	}

	/**
	 * Same null guard as in updateProgress.
	 */
	private void handleFileOpenError()
	{
		if ( m_Parent != null )
			 m_Parent.handleFileOpenError();
	}
	
	/**
	 * Writes a whole string to the given file and reports whether both the write and the close
	 * succeeded. The gather methods mostly use it to put an error message in place of an item's
	 * data.
	 */
	private boolean saveGatheredDataStringIntoFile( String gatheredData, File fileToWriteGatheredDatatTo )
	{
		FileWriter outputToFile = null;
		String fileName = fileToWriteGatheredDatatTo.getName();
		
		// Deleting first means the append-mode writer below effectively replaces any earlier
		// content, such as a partly written item file.
		if ( fileToWriteGatheredDatatTo.exists() )
			 fileToWriteGatheredDatatTo.delete();
		
		// open the file in append mode
		try 
		{
			outputToFile = new FileWriter( fileToWriteGatheredDatatTo.getAbsolutePath(), true ); 
			outputToFile.write( gatheredData );
		}
		catch (IOException ioe)
		{
			Trace.println( 79, "Failed to write " + fileName );
			Trace.printStackTrace( 79, ioe );
			
			// A false return reports the failed write; each caller decides whether that makes the
			// item fail.
			return false;
		}
		
		try
		{
			outputToFile.close();
		} 
		catch (IOException e) 
		{
			Trace.println( 79, "Failed to close " + fileName );
			Trace.printStackTrace( 79, e );
			
			return false;
		}

		return true;
	}
	
	/**
	 * Runs one item: reports the start at the current percentage, advances the percentage, calls
	 * the matching gather method, then reports completion or failure at the new percentage.
	 */
	private void gatherOneItem( int index )
	{
		String title = ITEM_TITLES[index];
		String fileName = ITEM_FILENAMES[index];
		String startGatheringMessage = title + " - " + GATHERING;
		// Each item's file sits directly in the temporary directory under its fixed name.
		File gatheredOneItemDataFile = new File( m_Path, fileName );
		
		// Starts true; only the return value of a gather method can turn it false.
		boolean fileOperationOK = true;

		Trace.println( 66, startGatheringMessage );
		// Example: for index 1 the start message goes out at 7 percent (7.69 truncated) and the
		// completion message at 15 (15.38 truncated).
		updateProgress( (int)m_PercentCompleted, startGatheringMessage + NEWLINE );
		
		// Advancing before the gather call means the completion message below is reported at the
		// end-of-item percentage.
		m_PercentCompleted += PERCENT_DELTA;

		switch ( index )
		{
			case STORAGE_ARRAY_PROFILE:
				fileOperationOK = gatherStorageArrayProfile( gatheredOneItemDataFile );
				break;
			case MAJOR_EVENT_LOG:
				fileOperationOK = gatherMajorEventLog( gatheredOneItemDataFile );
				break;
			case READ_LINK_STATUS:
				fileOperationOK = gatherReadLinkStatusData( gatheredOneItemDataFile );
				break;
			case NVSRAM:
				// Passing null asks for the NVSRAM of every controller.
				fileOperationOK = gatherNVSRAMdata( gatheredOneItemDataFile, null );
				break;
			case RECOVERY_GURU:
				fileOperationOK = gatherRecoveryGuruProcedures( gatheredOneItemDataFile );
				break;
			case PERFORMANCE_STATISTICS:
				fileOperationOK = gatherPerformanceStatistics( gatheredOneItemDataFile );
				break;
			case PERSISTENT_REGISTRATIONS:
				fileOperationOK = gatherPersistentRegistrations( gatheredOneItemDataFile );
				break;
			case OBJECT_BUNDLE:
				fileOperationOK = gatherObjectBundle( gatheredOneItemDataFile );
				break;
			case DRIVE_DIAGNOSTICS:
				fileOperationOK = gatherDriveDiagnosticData( gatheredOneItemDataFile );
				break;
			case RECOVERY_PROFILE:
				fileOperationOK = gatherRecoveryProfile( gatheredOneItemDataFile );
				break;
			case BAD_BLOCKS:
				fileOperationOK = gatherBadBlockData( gatheredOneItemDataFile );
				break;
			case STATE_CAPTURE:
				fileOperationOK = gatherStateCaptureData( gatheredOneItemDataFile );
				break;
			default:
				// Not reached from run, whose loop stays within indexes 0 to 11, all of which have
				// cases.
				Trace.println( 79, "Gather One Item switch on invalid item: " + index );
				break;
		}
		
		String message;
		if ( fileOperationOK )
		{
			message = title + " - " + COMPLETED;
		}
		else
		{
			message = title + " - " + FAILED;
			// Failed titles are collected here and listed together once run finishes.
			m_UnableToGather = m_UnableToGather + title + NEWLINE;
		}
		Trace.println( 66, message );
		updateProgress( (int)m_PercentCompleted, message + NEWLINE );
	}

	/**
	 * Builds the full profile text from the facade and saves it. Any exception, including runtime
	 * ones, is caught, traced and written into the file, and the item is reported as failed.
	 */
	private boolean gatherStorageArrayProfile( File fileToHoldStorageArrayProfile )
	{
		Profile profileInfo = null;
		String saProfile = "";
		
		try 
		{
			profileInfo = new Profile( m_Facade );
			saProfile = profileInfo.getProfileString();

			// The save result decides success, so a profile that builds but cannot be written
			// still counts as failed.
			return saveGatheredDataStringIntoFile( saProfile, fileToHoldStorageArrayProfile );
		}
		catch ( Exception e ) 
		{
			String failed = UNABLE_TO_GATHER_MESSAGE;
			String tempFailMessage = ITEM_TITLES[STORAGE_ARRAY_PROFILE];
			failed += tempFailMessage + ", " + e.toString();

			Trace.println( 79, failed );
			Trace.printStackTrace( 79, e );
			
			saveGatheredDataStringIntoFile( failed, fileToHoldStorageArrayProfile );
			
			return false;
		}
	}

	/**
	 * Refreshes the event cache from the array and prints each decoded major event log entry
	 * through EventDecoder. On a management or IO failure the error text replaces the file's
	 * content and false is returned.
	 */
	private boolean gatherMajorEventLog( File fileToHoldMajorEventLog )
	{
		String fileName = fileToHoldMajorEventLog.getName();
		String failed = "";
		
		if ( fileToHoldMajorEventLog.exists() )
			 fileToHoldMajorEventLog.delete();

		FileWriter outputToFile;
		try 
		{
			outputToFile = new FileWriter( fileToHoldMajorEventLog.getAbsolutePath(), true );
			// The PrintWriter is created with autoflush, so each println is flushed through the
			// buffered writer to this file.
			PrintWriter mel = new PrintWriter( new BufferedWriter( outputToFile ), true );

			// The cache is read through its Vector interface, and each element is cast to MelEntry
			// for EventDecoder.
			Vector melEntries = new EventCache( m_Facade );
			((EventCache)melEntries).update();
			String decodedEntry = "";
			
			if ( melEntries.size() >= 0 )
			for ( int i = 0; i < melEntries.size(); i++ )
			{
				MelEntry melEntry = (MelEntry)melEntries.elementAt( i );
				EventDecoder.print( melEntry, mel );
			}
			else
			{
				decodedEntry = "No Major event log entries";
				mel.println( decodedEntry );
			}
		}
		catch (ManagementOperationFailedException moe)
		{
			// The file is replaced with the failure message, so the zip still contains an entry
			// that explains the missing log.
			failed = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[MAJOR_EVENT_LOG] + ", failed to write " + fileName + ", " + moe.toString();
			Trace.println( 79, failed );
			
			saveGatheredDataStringIntoFile( failed, fileToHoldMajorEventLog );			
			return false;
		}
		catch (IOException ioe)
		{
			failed = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[MAJOR_EVENT_LOG] + ", " + ioe.toString();
			Trace.println( 79, failed );
			
			saveGatheredDataStringIntoFile( failed, fileToHoldMajorEventLog);			
			return false;
		}		
		
		try
		{
			outputToFile.close();
		} 
		catch (IOException ioe) 
		{
			failed = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[MAJOR_EVENT_LOG] + ", failed to clos " + fileName + ", " + ioe.toString();
			Trace.println( 79, failed );
			
			saveGatheredDataStringIntoFile( failed, fileToHoldMajorEventLog);			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Prefers the saved read link status history CSV for this array, found in the monitor
	 * directory under the zaltevo.datadir system property, and copies it after a header line. If
	 * that directory or file is missing or unreadable, it falls back to a live read from the
	 * array.
	 */
	private boolean gatherReadLinkStatusData( File fileToHoldReadLinkStatus )
	{
		PrintStream pStream = null;
		File internalReadLinkStatusFile = null;
		String internalCSVfileName = "RLS." + m_WorldWideName + ".csv";
		String monitorPathName = "";
		
		if ( fileToHoldReadLinkStatus.exists() )
			 fileToHoldReadLinkStatus.delete();

		// the monitor directory under the client data directory
		File d = null;
		String systemProperty = "zaltevo.datadir";
		String protectedProperty = "file.separator";
		// Example: with zaltevo.datadir set to /data and a slash separator, the directory is
		// /data/monitor and the file looked up is /data/monitor/RLS.<name>.csv.
		monitorPathName = System.getProperty( systemProperty ).concat( System.getProperty( protectedProperty ) ).concat( "monitor" );
		
		d = new File( monitorPathName );
		if ( d == null )
		{
			return gatherCurrentReadLinkStatusDataFromMemory( fileToHoldReadLinkStatus );
		}
		
		// if this directory exists, then read it and send it to 
		// the supportbundle
		if ( d.exists() && d.isDirectory() )
		{
			// open file RLS.<world wide name>.csv
			internalReadLinkStatusFile = new File( d, internalCSVfileName );
			
			// The saved file must be an existing, readable regular file; otherwise the live data
			// is written instead.
			if ( internalReadLinkStatusFile.exists() && internalReadLinkStatusFile.isFile() && internalReadLinkStatusFile.canRead() )
			{
				// read the contents into a string that can be
				// written to the support data file
				try 
				{
					pStream = new PrintStream( new FileOutputStream( fileToHoldReadLinkStatus ) );
				} 
				catch (IOException ioe) 
				{
					Trace.println( 79, "IO Exception - failed to open file " + fileToHoldReadLinkStatus.getName() );
					return false;
				}

				// readFileIntoString returns an empty string when the file cannot be opened and a
				// short error text if reading fails, so the copy still goes ahead with whatever it
				// got.
				String rlsOutput = readFileIntoString( internalReadLinkStatusFile.getAbsolutePath() );
				
				pStream.println( "RLS data from " + internalCSVfileName + NEWLINE );
				pStream.println( rlsOutput + NEWLINE );
				pStream.close();
			}
			else
			{
				return gatherCurrentReadLinkStatusDataFromMemory( fileToHoldReadLinkStatus );
			}
		}
		else
		{
			return gatherCurrentReadLinkStatusDataFromMemory( fileToHoldReadLinkStatus );
		}

		// Reached only after the saved CSV was copied; every other branch returns earlier.
		return true;
	}
	
	/**
	 * Fetches the current read link status counters from the array and writes them as CSV through
	 * RLSCSVWriter. A fetch or write failure puts the exception text into the file and returns
	 * false.
	 */
	private boolean gatherCurrentReadLinkStatusDataFromMemory( File fileToHoldReadLinkStatus )
	{
		String fileName = fileToHoldReadLinkStatus.getName();
		RLSResults rlsResults;
		
		try
		{
			rlsResults = m_Facade.getReadLinkStatusDiagnostics();
		}
		catch ( ManagementOperationFailedException moe )
		{
			Trace.println( 79, "Management Operation Exception, failed to write " + fileName );
			saveGatheredDataStringIntoFile( moe.toString(), fileToHoldReadLinkStatus );
			return false;
		}
		
		RLSInfo rlsInfo = new RLSInfo( rlsResults, m_Facade.getStorageArrayInfo() );
		RLSCSVWriter csvWriter = new RLSCSVWriter( rlsInfo, fileToHoldReadLinkStatus );

		try
		{
			csvWriter.write();
		}
		catch ( IOException e )
		{
			Trace.println( 79, "IO Exception, failed to close " + fileName );
			saveGatheredDataStringIntoFile( e.toString(), fileToHoldReadLinkStatus );
			return false;
		}	

		return true;
	}

	/**
	 * Writes the NVSRAM version, the host type table from the profile and a hex dump of each
	 * NVSRAM region, either for every controller (null) or only for the one equal to
	 * specificController. A controller whose regions cannot be read gets a not-available line and
	 * the loop moves on, so the method returns true whenever the output file can be opened.
	 */
	public boolean gatherNVSRAMdata( File nvsramFileToWriteTo, ControllerInfo specificController )
	{
		// The Profile is built only to supply the host type table text.
		Profile profileInfo = new Profile( m_Facade );
		String fileName = nvsramFileToWriteTo.getName();
		boolean ret = true;
		String nvsramVersion = m_SAInfo.getNvsramVersionString();
		String hostTypeTable = "";
		ControllerInfo controllerInfo = null;
		NVSRAMRegion[] nvsramRegions = null;
		NVSRAMRegion nvsramRegion = null;
		int regionId = 0;
		byte[] hex = null;
		String controllerSlotName = "";
		PrintStream pStream = null;
		
		try
		{
			pStream = new PrintStream( new FileOutputStream( nvsramFileToWriteTo ) );
		} 
		catch (IOException ioe) 
		{
			Trace.println( 79, "IO Exception - failed to open file " + fileName );
			return false;
		}

		// NVSRAM version 
		pStream.println( Resource.getString( "NVSRAM_VERSION" ) + " = " + nvsramVersion + NEWLINE );

		// NVSRAM host table 
		pStream.println( Resource.getString( "NVSRAM_HOST_TYPE_TABLE" ) + NEWLINE );

		hostTypeTable = profileInfo.getNVSRAMHostTypeTable();
		pStream.println( hostTypeTable );

		ControllerInfo[] controllerInfoArray = m_SAInfo.getControllerInfos();

		for ( int i = 0; i < controllerInfoArray.length; i++ )
		{
			controllerInfo = controllerInfoArray[i];
			
			// equals is used here, so a caller can pass any ControllerInfo that is equal to one of
			// the array's entries.
			if ( specificController == null || specificController.equals( controllerInfoArray[i] ) )
			{
				controllerSlotName = controllerInfo.getControllerSlotName();
	
				pStream.println( m_SAInfo.getUserAssignedLabel() + BLANK3 + Resource.getString( "SLOT" ) + " " + controllerSlotName + NEWLINE );
	
				// NVSRAM regions of the controller
				try
				{
					nvsramRegions = m_Facade.getControllerNVSRAM( controllerInfoArray[i], -1 );
	
					for ( int k = 0; k < nvsramRegions.length; k++ )
					{
						nvsramRegion = nvsramRegions[k];
						// Null slots are skipped, but k still counts them, so the region numbers
						// in the output match array positions.
						if ( nvsramRegion != null )
						{
							// region id and region index
							regionId = nvsramRegion.getRegionId().getValue();
							hex = nvsramRegion.getRegionData();
			
							// write the region header, then its data as a hex dump
							pStream.println( 
								BLANK3 + Resource.getString( "NVSRAM_REGION" ) + " " + k 
								+ BLANK3 + Resource.getString( "REGION_ID" ) + " = (" 
								+ regionId + ") " + regionTypeString( regionId ) + NEWLINE );
							// The region bytes follow the header line, laid out in Convert's hex
							// dump format.
							pStream.println( Convert.toHexDumpFormat( hex ) + NEWLINE );
						}
					}
				}
				catch ( ManagementOperationFailedException managementOperationFailedException )
				{
					pStream.println( Resource.getString( "NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT" ) + " " + controllerSlotName );
				}
				pStream.println( NEWLINE );
			}
		}

		pStream.close();
		return ret;
	}

	/**
	 * Maps region id numbers to readable names for the NVSRAM header; any id not listed here, such
	 * as 235, prints as unknown.
	 */
	private String regionTypeString( int regionId )
	{
		String value = "";
		switch ( regionId )
		{
		 	case 232: value = "Subsystem id";
					  break;
			case 233: value = "Subsystem Fault Data";
					  break;
			case 234: value = "Drive Fault Data";
			  	      break;
			case 236: value = "Host Managed Data";
			   		  break;
			case 237: value = "Host Interface data";
			   		  break;
			case 238: value = "User Config Data";
			  		  break;
			case 240: value = "BootP Data";
			          break;
			case 241: value = "Ext User Config Data";
			   		  break;
			case 242: value = "Host Type Dependent Data";
			  		  break;
			default: value = "Unknown region id constant";
		}
		
		return value;
	}
	
	/**
	 * Writes an HTML page with one section per current recovery failure. Each section has a
	 * numbered heading with the failure type name, the detailed info built by StyledDetailedInfo,
	 * and the body of the matching recovery help page. An empty failure list produces a one-line
	 * plain text file instead.
	 */
	private boolean gatherRecoveryGuruProcedures( File fileToHoldRecoveryDocumentation )
	{
		String fileName = fileToHoldRecoveryDocumentation.getName();
		PrintStream pStream = null;
		String failureTypeString = "";
		FailureTypeEntry[] failureEntryList = null; 
		FailureTypeEntry   failureEntry = null;
		
		try 
		{
			pStream = new PrintStream( new FileOutputStream( fileToHoldRecoveryDocumentation ) );
		} 
		catch (IOException ioe) 
		{
			Trace.println( 79, "IO Exception - failed to open file " + fileName );
			return false;
		}

		try
		{
			// If the list cannot be read, the error text replaces the file through
			// saveGatheredDataStringIntoFile and the item fails.
			failureEntryList = m_Facade.getRecoveryFailureList();
		}
		catch ( ManagementOperationFailedException e ) {
			Trace.println( 79, "Management Operation Exception, failed to get recovery failure list" );
			saveGatheredDataStringIntoFile( e.toString(), fileToHoldRecoveryDocumentation );
			return false;
		}
		
		// write the html file
		// if no failure, then write a statement and close the file
		if ( failureEntryList.length == 0 ) 
		{
			pStream.println( "No failure entries found, no recovery procedures identified." );
			pStream.close();
			return true;
		}

		// Print the HTML tag
		pStream.println( "<HTML>" );
		pStream.println( "<BODY>" );
		// Anchor target for the back-to-top link written after each entry.
		pStream.println( "<a name=\"top\"> </a>" );

		StyledDetailedInfo detailedInfo = null;
		for ( int i = 0; i < failureEntryList.length; i++ )
		{
			failureEntry = failureEntryList[i];
			
			int type = failureEntry.getRecFailureType().getValue();
			failureTypeString = RecoveryUtil.failureTypeToString( type );
			
			pStream.println( "<hr>" );
			// Entries are numbered from 1 on the page, so index 0 is shown as Failure Entry 1.
			pStream.println( "<h1>Failure Entry " + (i+1) + ": " + failureTypeString + " </h1><br>" );
			pStream.println( "<hr>" );
			
			detailedInfo = new StyledDetailedInfo();
			if ( detailedInfo != null )
			{
				detailedInfo.buildInfo( failureEntry, m_Facade ); 
				String styledDetailedInfoString = detailedInfo.buildHTMLDetailedInfo();
				pStream.println( styledDetailedInfoString );
			}
				
			String loadHtmlResource = "";
			String htmlFile = "";
			// Example: a failure type string of X gives the resource key X_HTML, whose value names
			// the help page that is then looked up as a class resource.
			loadHtmlResource = failureTypeString + "_HTML";// the resource key is the failure type string with _HTML appended

			RecGuruResource resource = new RecGuruResource();
			URL root = resource.getClass().getResource( RecGuruResource.getString( loadHtmlResource ) );
			if ( root != null )
			{
				// getFile yields the URL's path part, which readFileIntoString opens as a plain
				// file. If that path is not a readable file, or no resource was found, an empty
				// string comes back and nothing is added for the help page.
				htmlFile = root.getFile();
			}

			if ( htmlFile != null )
			{
				pStream.println( extractHtmlBody( htmlFile ) );
			}
			pStream.println( "<br>" );
			
			pStream.println( "End of Failure Entry " + (i+1) + ": <a href=\"#top\"> Back to top </a>" );
			pStream.println( "<br>" );
		}
		pStream.println( "</BODY>" );
		pStream.println( "</HTML>" );
		pStream.close();
		
		return true;
	}

	/**
	 * Returns the text between the closing bracket of the opening BODY tag and the closing BODY
	 * tag, matching the tags without regard to case. If either tag is not found in that order, the
	 * whole file text is returned.
	 */
	private String extractHtmlBody( String htmlFile )
	{
		int   bodyStart = 0;
		int   bodyEnd = 0;
		String body  = "";
		
		// get all of the information from the file
		String fileInput = readFileIntoString( htmlFile );

		// isolate only the body of the html file
		String fileInputUpperCase = fileInput.toUpperCase();
		String returnString = "";

		bodyStart = fileInputUpperCase.indexOf( "<BODY" );
		if ( bodyStart > 0 )
		{
			// find ">" // the tag may span line in the text file
			bodyStart = fileInput.indexOf( ">", bodyStart );
			// Searching for > from the tag start handles BODY tags with attributes, even when the
			// tag spans lines. Example: in <html><body bgcolor=x>Hi</body></html> the tag starts
			// at 6 and > is at 21, so the body runs from 22 to 24 and gives Hi.
			bodyStart += 1; // move past the >
		}
		bodyEnd = fileInputUpperCase.indexOf( "</BODY>" );
		if ( bodyStart > 0 && bodyEnd > 0 && bodyEnd > bodyStart )
		{
			// get only the body of the text file
			body = fileInput.substring( 0, bodyEnd );
			// Cutting at bodyEnd first and then at bodyStart keeps both indexes valid against the
			// original text.
			body = body.substring( bodyStart );
			// rewrite the input 
			returnString = body;
		}
		else
			returnString = fileInput;
		
		return returnString;
	}

	/**
	 * Reads a whole file into a string in 1024-byte chunks, decoding each chunk with the platform
	 * default charset. Returns an empty string if the file is missing, not a regular file or
	 * unreadable, and a short error text if reading throws.
	 */
	private String readFileIntoString( String fileName )
	{
		FileInputStream inStream = null;
		File inputFile = null;
		byte[] ioBuffer = new byte[IO_BUFFER_BYTE_SIZE];
		int bytesRead = 0;
		String buffer = "";
		String fileInput = "";

		// read the input file into a string
		inputFile = new File( fileName );
		if ( inputFile != null )
			 if ( inputFile.exists() && inputFile.isFile() && inputFile.canRead() )
			 { 
				 try
				 {
				 	inStream = new FileInputStream( inputFile );
					 
					 // append the file contents to the existing text
					 while ( ( bytesRead = inStream.read( ioBuffer ) ) > -1 )
					 {
						 buffer = new String( ioBuffer, 0, bytesRead );
						 fileInput += buffer;
					 }
					 inStream.close();
				 }
				 catch ( IOException ioe )
				 {
					 // unable to read from the supplied file 
					 Trace.println( 79, "IO Exception: " + ioe.toString() );
					 fileInput = "Can not read file " + fileName;
				 }
			 }
		
		return fileInput;
	}
	
	/**
	 * Writes performance statistics for each controller. A controller whose starting values fail
	 * to initialize gets its slot and nonzero return code written; every other controller gets a
	 * label line and the data that ControllerSpecifier writes for its volumes. Returns true
	 * whenever the output file opens, whatever the per-controller results.
	 */
	private boolean gatherPerformanceStatistics( File fileToHoldPerformanceStatistics )
	{
		String fileName = fileToHoldPerformanceStatistics.getName();
		PrintStream pStream = null;
		ControllerSpecifier[] controllers = null;
		controllers = ControllerSpecifier.buildFullArray( m_Facade );
		VolumePerformance vps[] = null;
		
		try 
		{
			pStream = new PrintStream( new FileOutputStream( fileToHoldPerformanceStatistics ) );
		} 
		catch (IOException ioe) 
		{
			Trace.println( 79, "IO Exception - failed to open file " + fileName );
			return false;
		}

		int returnVal;
		for ( int i = 0; i < controllers.length; i++ )
		{
			ControllerSpecifier controller = controllers[i];
			returnVal = controller.initializeStartingValues( m_Facade );
			if ( returnVal != 0 )
			{
				pStream.println( "Unable to gather data for controller in slot " + controller.getControllerInfo().getControllerSlotName() );
				pStream.println( "Return code = " + returnVal );
				pStream.println();
			}
			else
			{
				pStream.println( m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString( "SLOT" ) + " " + controller.getControllerInfo().getControllerSlotName() );
		
				vps = controller.getVolumePerformances();
				
				if ( vps != null )
				{
					// One call with a null volume array and index 0 comes before the per-volume
					// calls, which pass the array and each index in turn.
					controller.gatherSupportBundleData( null, 0, pStream );
					for ( int j = 0; j < vps.length; j++ )
					{
						controller.gatherSupportBundleData( vps, j, pStream );
					}
				}
				else
				{
					pStream.println( "No Performance data to gather" );
				}
			}
		} 
		pStream.close();
		return true;
	}

	/**
	 * Writes persistent reservation registrations: for each volume entry, its decoded columns,
	 * then each registrant's decoded columns followed by a blank line. An empty list writes a
	 * single line and still succeeds; a failed fetch writes the error into the open stream and
	 * fails.
	 */
	private boolean gatherPersistentRegistrations( File fileToHoldPersistentRegistrationData )
	{
		String fileName = fileToHoldPersistentRegistrationData.getName();
		PrintStream pStream = null;

		try 
		{
			pStream = new PrintStream( new FileOutputStream( fileToHoldPersistentRegistrationData ) );
		} 
		catch (IOException ioe) 
		{
			Trace.println( 79, "IO Exception - failed to open file " + fileName );
			saveGatheredDataStringIntoFile( ioe.toString(), fileToHoldPersistentRegistrationData );
			return false;
		}

		
		PersistentRegistration[] persistentRegistrations = null;
		
		try
		{
			persistentRegistrations = m_Facade.getPersistentRegistrations();
		}
		catch ( ManagementOperationFailedException moe )
		{
			String msg = "Failed to get persistent registrations, " + moe.toString();
			pStream.println( msg );
			pStream.close();
			Trace.println( 79, msg );
			return false;
		}
		
		// write the information to the gathered data file
		if ( persistentRegistrations.length == 0 ) 
		{
			pStream.println( "No persistent registrations found." );
			pStream.close();
			return true;	
		}

		pStream.println( "Persistent registrations for " + m_SAInfo.getUserAssignedLabel() );
		pStream.println();
		pStream.println( "Data captured on: " + (new UtilDate()).toString() );
		pStream.println();

		// decode each registration and its registrants
		PersistentReservationsDecoder decoder = new PersistentReservationsDecoder();
		
		for ( int i = 0; i < persistentRegistrations.length; i++ )
		{
			// write the volume level data
			Object volumeLevelData[] = decoder.decodeVolumeEntry( persistentRegistrations[i], m_SAInfo );
			
			String indent = "";
			// The first volume column is printed flush left and the rest are indented by two
			// spaces, so each volume block starts with an unindented line.
			for ( int j = 0; j < decoder.getVolumeColumnCount(); j++ )
			{
				pStream.println( indent + decoder.getVolumeColumnName( j ) + " = " + volumeLevelData[j] );
				indent = BLANK2;
			}
			
			Registrant[] registrant = persistentRegistrations[i].getRegistrantList().getRegistrant();
			
			indent = BLANK4;
			// Registrant fields are indented by four spaces so they sit under their volume.
			for ( int j = 0; j < registrant.length; j++ )
			{
				Object regLevelData[] = decoder.decodeRegistrationEntry( registrant[j], m_SAInfo );
				for ( int k = 0; k < decoder.getRegistrationColumnCount(); k++ )
				{
					pStream.println( indent + decoder.getRegistrationColumnName( k ) + " = " + regLevelData[k] );
				}
				pStream.println();
			}
		}
		pStream.close();
		return true;
	}
	
	/**
	 * Writes the facade's bundle object into the item file with Java object serialization. Any
	 * IOException, including NotSerializableException for an object in the graph that cannot be
	 * serialized, replaces the file with the error text.
	 */
	private boolean gatherObjectBundle( File fileToHoldObjectBundle )
	{
		String fileName = fileToHoldObjectBundle.getName();
		ObjectOutputStream objectDataOutputToBundle = null;
		
		try 
		{	
			objectDataOutputToBundle = new ObjectOutputStream( new FileOutputStream( fileToHoldObjectBundle ) );
			objectDataOutputToBundle.writeObject( m_Facade.getBundle() );
			objectDataOutputToBundle.close();
		} 
		catch (IOException ioe) 
		{
			Trace.println( 79, "IO Exception - failed to create file " + fileName );
			saveGatheredDataStringIntoFile( ioe.toString(), fileToHoldObjectBundle );
			return false;
		}
		return true;
	}
	
	/**
	 * Delegates to DriveDiagnosticData. On a false result, its operation status picks the reason
	 * text: 2 adds the ARRAY_UNRESPONSIVE text, 1 adds FILE_ERROR, and any other status adds
	 * nothing after the title.
	 */
	private boolean gatherDriveDiagnosticData( File fileForDriveDiagnosticData )
	{
		String gatheredDriveDiagnostics = "";
		DriveDiagnosticData drivDD = new DriveDiagnosticData( m_Facade );
		int status;

		try
		{
			if ( drivDD.gatherDriveDiagnosticData( fileForDriveDiagnosticData ) )
				 return true;
			
			status = drivDD.getOperationStatus();
			
			// tell the user the data could not be gathered and why
			gatheredDriveDiagnostics = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS];
			if ( status == 2 )
			{
				gatheredDriveDiagnostics += ", " + Resource.getString( "ARRAY_UNRESPONSIVE" );
			}
			else if ( status == 1 )
			{
				gatheredDriveDiagnostics += ", " + Resource.getString( "FILE_ERROR" );
			}
		}
		catch ( Exception e )
		{
			// Any exception, including runtime ones, becomes the same failure message with the
			// exception text appended.
			gatheredDriveDiagnostics = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[DRIVE_DIAGNOSTICS] + ", " + e.toString();
		}
		Trace.println( 79, gatheredDriveDiagnostics );
		
		// The failure text replaces whatever the delegate may have written, so the zip entry
		// explains the failure.
		saveGatheredDataStringIntoFile( gatheredDriveDiagnostics, fileForDriveDiagnosticData );
		
		return false;
	}
	
	/**
	 * Copies the recovery profile CSV, named by the facade's recovery profile manager, into the
	 * item file after a header line. A null manager or CSV object, a null file name, or a missing
	 * or unreadable file leaves explanatory lines plus an unable to gather line in the file and
	 * returns false.
	 */
	private boolean gatherRecoveryProfile( File fileToHoldRecoveryProfileData )
	{
		String   fileName = fileToHoldRecoveryProfileData.getName();
		PrintStream pStream = null;
		File         recsCSVFile = null;
		String       recCSVfileName = null;
		FileInputStream inStream = null;
		byte[]       ioBuffer = new byte[IO_BUFFER_BYTE_SIZE];
		int          bytesRead = 0;
		boolean      successfulRecoveryProfile = false;
		RecoveryProfileMgr recMgr = null;
		RecoveryProfileCsv recCSV = null;
		
		try 
		{
			pStream = new PrintStream( new FileOutputStream( fileToHoldRecoveryProfileData ) );
		}
		catch (IOException ioe) 
		{
			String message = "IO Exception - failed to create print stream, " + ioe.toString();
			Trace.println( 79, message );
			saveGatheredDataStringIntoFile( message, fileToHoldRecoveryProfileData );

			return false;
		}

		recMgr = m_Facade.getRecoveryProfileMgr();
		
		if( recMgr != null )
			recCSV = recMgr.getRecoveryProfileCsv();
		else
			pStream.println( "recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL" );

		// recCSV stays null when the manager was null, so this branch also writes its line in that
		// case, giving two explanatory lines.
		if( recCSV != null )
			recCSVfileName = recCSV.getFileName();
		else
			pStream.println( "recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL" );
			
		if ( !( recCSVfileName == null ) )
		{
			recsCSVFile = new File( recCSVfileName );
			if ( recsCSVFile.exists() && recsCSVFile.isFile() && recsCSVFile.canRead() )
			{
				try 
				{
					inStream = new FileInputStream( recsCSVFile ); 
					pStream.println( "Recovery Profile data from " + recCSVfileName );
					// Bytes are copied unchanged, so the CSV keeps its original encoding and line
					// endings.
					while ( ( bytesRead = inStream.read( ioBuffer ) ) > -1 )
					{
						// copy the csv data to the gathered data file
						pStream.write( ioBuffer, 0, bytesRead );
					}
					inStream.close();
					successfulRecoveryProfile = true;
				}
				catch (IOException ioe) 
				{
					String message = "IO Exception - failed to create file " + fileName + ", " + ioe.toString();
					Trace.println( 79, message );

					// The error text replaces the partial copy in the item file.
					saveGatheredDataStringIntoFile( message, fileToHoldRecoveryProfileData );
					return false;
				}
			}
		}

		if ( !successfulRecoveryProfile )
		{
			pStream.println( "Unable to gather Recovery Profile history data" );
		}
		pStream.close();
		return successfulRecoveryProfile;		
	}

	/**
	 * Delegates to UnreadableSectorsData to write the unreadable sectors into the item file. Any
	 * exception replaces the file with the error message and fails the item.
	 */
	private boolean gatherBadBlockData( File fileToHoldUnreadableSectors )
	{
		String badBlockData = "";

		try 
		{
			UnreadableSectorsData unreadSector = new UnreadableSectorsData( m_Facade );
			unreadSector.saveUnreadableSectorsData( fileToHoldUnreadableSectors );
		}
		catch ( Exception e )
		{
			badBlockData = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[BAD_BLOCKS] + ", " + e.toString();
			Trace.println( 79, badBlockData );
			
			saveGatheredDataStringIntoFile( badBlockData, fileToHoldUnreadableSectors );
			
			return false;
		}
	
		return true;
	}
	
	/**
	 * Runs a state capture with its output sent to a FileWriter on the item file. Any exception
	 * replaces the file with the error text.
	 */
	private boolean gatherStateCaptureData( File stateCaptureFile )
	{
		FileWriter output = null;
		StateCapture stateCapture = null;
		String errorMessage = null;
		
		try
		{
			output = new FileWriter( stateCaptureFile );

			// send the state capture output to the file
			stateCapture = new StateCapture( null, m_Facade, output );
			// Calling run rather than start keeps the capture on the gathering thread, so the next
			// item and the zip wait until it returns.
			stateCapture.run();
		}
		catch ( Exception e )
		{
			errorMessage = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[STATE_CAPTURE] + ", " + e.toString();
			Trace.println( 79, errorMessage );

			saveGatheredDataStringIntoFile( errorMessage, stateCaptureFile );
			return false;
		}
		return true;
	}
	
	/**
	 * Closes the zip output stream and deletes every ITEM_FILENAMES file from the temporary
	 * directory, then the directory itself, which File.delete removes only once it is empty.
	 */
	private void cleanup()
	{
		// close the zip output file
		try
		{
			// ZipOutputStream.close in createZipFile also closes this underlying stream; closing a
			// FileOutputStream a second time has no effect.
			m_FileOut.close();
		} 
		catch ( IOException ioe ) 
		{
			Trace.println( 79, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
			updateProgress( (int)PERCENT_WHEN_DONE, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
		}
		
		// delete the gathered item files
		for ( int i = 0; i < ITEM_FILENAMES.length; i++ )
		{
			new File( m_Path, ITEM_FILENAMES[i] ).delete();
		}

		// since all of the files in the directory have been deleted, 
		// make sure that the directory is gone as well.
		if ( m_TempPath != null )
			 m_TempPath.delete();
		
		// A same-named entry in the current working directory is also removed if one exists.
		if ( new File( ".", m_TempPath.getName() ).exists() )
			 new File( ".", m_TempPath.getName() ).delete();
	}
	
	/**
	 * Packs each existing, readable item file into the zip as an entry named by its ITEM_FILENAMES
	 * value, keeping its size and modification time, and reports progress at 98 and 99 percent.
	 * Missing item files are skipped, and a copy error is only traced, so one bad file does not
	 * stop the others.
	 */
	private void createZipFile()
	{
		FileInputStream inStream = null;
		File currentGatheredDataFile = null;
		ZipOutputStream zipFile = null;
		byte[] ioBuffer = new byte[IO_BUFFER_BYTE_SIZE];
		int bytesRead = 0;
		ZipEntry zipEntry = null;
		// Wrapping m_FileOut means that closing the zip stream writes the zip directory and closes
		// the destination file.
		zipFile = new ZipOutputStream( m_FileOut );
		
		updateProgress( (int)PERCENT_WHEN_ZIP_STARTS, COMPRESSING_FILES + " - " + EXECUTING + NEWLINE );
		
		// write the files to the zip
		for ( int i = 0; i < ITEM_FILENAMES.length; i++ )
		{
			currentGatheredDataFile = new File( m_Path, ITEM_FILENAMES[i] );
			if ( currentGatheredDataFile.exists() && currentGatheredDataFile.isFile() && currentGatheredDataFile.canRead() )
			{
				// copy the file into a new zip entry
				try 
				{
					inStream = new FileInputStream( currentGatheredDataFile );
					zipEntry = new ZipEntry( ITEM_FILENAMES[i] );
					// Taking the time from the source file gives each entry the time its item file
					// was last written.
					zipEntry.setSize( currentGatheredDataFile.length() );
					zipEntry.setTime( currentGatheredDataFile.lastModified() );
					
					zipFile.putNextEntry( zipEntry );
					
					while ( ( bytesRead = inStream.read( ioBuffer ) ) > -1 )
					{
						zipFile.write( ioBuffer, 0, bytesRead );
					}					
					zipFile.closeEntry();
					inStream.close();
				}
				catch ( IOException ioe ) 
				{
					Trace.println( 79, "Gather Support Data can not zip: " + ITEM_FILENAMES[i] );
				}
			}
		}
		
		// close the zip file
		if ( zipFile != null )
		{
			try 
			{
				// The zip is complete only after close, so the completed message is sent only when
				// close succeeds.
				zipFile.close();
				updateProgress( (int)PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + COMPLETED + NEWLINE );
			}
			catch ( IOException e )
			{
				m_Parent.handleFileZipError();
				updateProgress( (int)PERCENT_WHEN_ZIP_ENDS, COMPRESSING_FILES + " - " + FAILED + NEWLINE );
				
				Trace.println( 79, "Gather Support Data can not close zip file" );
				Trace.printStackTrace( 79, e );
			}
		}
	}
}
