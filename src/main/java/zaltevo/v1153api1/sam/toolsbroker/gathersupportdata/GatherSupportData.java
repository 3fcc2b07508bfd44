package zaltevo.v1153api1.sam.toolsbroker.gathersupportdata;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.performancemonitor.ControllerSpecifier;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.recoveryguru.RecGuruResource;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1153api1.sam.recoveryguru.StyledDetailedInfo;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileCsv;
import zaltevo.v1153api1.sam.recoveryprofile.RecoveryProfileMgr;
import zaltevo.v1153api1.sam.toolsbroker.DriveDiagnosticData;
import zaltevo.v1153api1.sam.toolsbroker.persistentreservations.PersistentReservationsDecoder;
import zaltevo.v1153api1.sam.toolsbroker.statecapture.StateCapture;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.UnreadableSectorsData;
import zaltevo.v1153api1.sam.util.RLSCSVWriter;
import zaltevo.v1153api1.sam.util.RLSProcessor;
import zaltevo.v1153api1.sam.util.UtilDate;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.MelEntry;
import zaltevo.v1153api1.symbol.NVSRAMRegion;
import zaltevo.v1153api1.symbol.PersistentRegistration;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.Registrant;
import zaltevo.v1153api1.symbol.VolumePerformance;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.TimeZone;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Gather Support Data is the process of collecting various information about the
 * target storage array and writing that data into a zip file.
 */
public class GatherSupportData extends Thread
{
	/**
	 * Each of the following item indexes MUST equal the position of its
	 * entry in ITEM_TITLES and ITEM_FILENAMES.
	 */

	/** static final int */ private static final int STORAGE_ARRAY_PROFILE = 0;
	/** static final int */ private static final int MAJOR_EVENT_LOG = 1;
	/** static final int */ private static final int READ_LINK_STATUS = 2;
	/** static final int */ private static final int NVSRAM = 3;
	/** static final int */ private static final int RECOVERY_GURU = 4;
	/** static final int */ private static final int PERFORMANCE_STATISTICS = 5;
	/** static final int */ private static final int PERSISTENT_REGISTRATIONS = 6;
	/** static final int */ private static final int OBJECT_BUNDLE = 7;
	/** static final int */ private static final int DRIVE_DIAGNOSTICS = 8;
	/** static final int */ private static final int RECOVERY_PROFILE = 9;
	/** static final int */ private static final int BAD_BLOCKS = 10;
	/** static final int */ private static final int STATE_CAPTURE = 11;

	/**
	 * Titles of the gathered items, indexed by the item indexes above. Every
	 * entry needs a matching entry in ITEM_FILENAMES.
	 */

	private static final String [] ITEM_TITLES =
	  {Resource.getString("TITLE_STORAGE_ARRAY_PROFILE"),Resource.getString("TITLE_MAJOR_EVENT_LOG"),
	  Resource.getString("TITLE_READ_LINK_STATUS"),Resource.getString("TITLE_NVSRAM"),
	  Resource.getString("TITLE_RECOVERY_GURU"),Resource.getString("TITLE_PERFORMANCE_STATISTICS"),
	  Resource.getString("TITLE_PERSISTENT_REGISTRATIONS"),Resource.getString("TITLE_OBJECT_BUNDLE"),
	  Resource.getString("TITLE_DRIVE_DIAGNOSTICS"),Resource.getString("TITLE_RECOVERY_PROFILE"),
      Resource.getString("TITLE_BAD_BLOCKS"),Resource.getString("TITLE_STATE_CAPTURE")
	};

	/**
	 * Names of the temporary files (and zip entries) each item is written to,
	 * indexed by the item indexes above.
	 */

	/** String[] */
	private static final String [] ITEM_FILENAMES =
	  {Resource.getString("FILENAME_STORAGE_ARRAY_PROFILE"),Resource.getString("FILENAME_MAJOR_EVENT_LOG"),
	  Resource.getString("FILENAME_READ_LINK_STATUS"),Resource.getString("FILENAME_NVSRAM"),
	  Resource.getString("FILENAME_RECOVERY_GURU"),Resource.getString("FILENAME_PERFORMANCE_STATISTICS"),
	  Resource.getString("FILENAME_PERSISTENT_REGISTRATIONS"),Resource.getString("FILENAME_OBJECT_BUNDLE"),
	  Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"),Resource.getString("FILENAME_RECOVERY_PROFILE"),
	  Resource.getString("FILENAME_BAD_BLOCKS"), Resource.getString("FILENAME_STATE_CAPTURE")
	};

	/** int */ private static final int ITEMS = ITEM_FILENAMES.length + 1;
	/** double */ private static final double PERCENT_DELTA = 100.0 / ITEMS;

	/** String */ private static final String UNABLE_TO_GATHER_MESSAGE =  Resource.getString("UNABLE_TO_GATHER_MESSAGE");
	/** String */ private static final String GATHERING =  Resource.getString("GATHERING");
	/** String */ private static final String FAILED =  Resource.getString("FAILED");
	/** String */ private static final String COMPLETED =  Resource.getString("COMPLETED");
	/** String */ private static final String EXECUTING =  Resource.getString("EXECUTING");
	/** String */ private static final String COMPRESSING_FILES =  Resource.getString("COMPRESSING_FILES");

	/** int */ private static final int PERCENT_WHEN_ZIP_STARTS = 98;
	/** int */ private static final int PERCENT_WHEN_ZIP_ENDS = 99;
	/** int */ private static final int PERCENT_WHEN_DONE = 100;
	/** int */ private static final int IO_BUFFER_BYTE_SIZE = 1024;

	/* Define a couple of static Strings for performance and readability: */

	/** String */ private static final String NEWLINE = System.getProperty("line.separator");
	/** String */ private static final String BLANK1 = " ";
	/** String */ private static final String BLANK2 = "  ";
	/** String */ private static final String BLANK3 = "   ";
	/** String */ private static final String BLANK4 = "    ";

	/** boolean */ private boolean m_Cancelled = false;
	/** StorageArrayFacade */ private StorageArrayFacade m_Facade = null;
	/** StorageArrayInfo */ private StorageArrayInfo m_SAInfo = null;
	/** GatherSupportDataInterface */ private GatherSupportDataInterface m_Parent = null;
	/** FileOutputStream */ private FileOutputStream m_FileOut = null;
	/** File */ private File m_File = null;
	/** File */ private File m_TempPath = null;
	/** String */ private String m_Path = "";
	/** String */ private String m_UnableToGather = "";
	/** double */ private double m_PercentCompleted = 0;
	/** String */ private String m_WorldWideName = "";
	/** boolean */ private boolean m_IsThisGuruFile = false;

	/**
	 * Constructs a GatherSupportData thread instance. This creates a container
	 * that will combine all items together into a single zip file and
	 * write that file to the fs pointed to by m_File.
	 *
	 * @param parent
	 *                        The GatherSupportInterface returns progress for
	 *                        the calling class.
	 * @param currentFacade
	 *                        The StorageArrayFacade instance used to perform
	 *                        all JAL operations on the target storage array.
	 * @param file
	 *                        The zip file written when all target storage
	 *                        array information has been gathered.
	 */

	public GatherSupportData(GatherSupportDataInterface parent,
													 StorageArrayFacade currentFacade, File file)
	{
		m_Parent = parent;

		m_Facade = currentFacade;
		m_SAInfo = m_Facade.getStorageArrayInfo();
		m_File = file;

		m_Path = "";
		m_TempPath = null;
		m_Cancelled = false;
		m_WorldWideName = Convert.toHexNoSpaces(m_SAInfo.getSaData().getSaId().getWorldWideName());
	}

	/**
	 * Invoke <I>setCancelled</i> when the user presses "Cancel" from the
	 * GatherSupportData progress dialog. No further items are gathered
	 * after the current one.
	 */
	public void setCancelled()
	{
		m_Cancelled = true;
	}

	/**
	 * Gathers every item into a temporary directory, zips the results into
	 * m_File and removes the temporary files.
	 */
	public void run()
	{
		Trace.println(66, "Start GatherSupportData thread::run()");

		try
		{
			m_FileOut = new FileOutputStream(m_File);

			// The unique temp file name is reused as a temporary directory
			m_TempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
																			 "", m_File.getParentFile());

			if (m_TempPath.exists()) m_TempPath.delete();
			m_TempPath.mkdir();
			m_Path = m_TempPath.getCanonicalPath();
		}
		catch (IOException e)
		{
			Trace.println(79, "Exit GatherSupportData, open file error");
			updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_OPEN_FILE_MESSAGE"));
			handleFileOpenError();
			return;
		}

		m_PercentCompleted = 0.00;

		for (int i= 0; (i < ITEM_TITLES.length) && !m_Cancelled; i++ )
		{
			gatherOneItem(i);
		}

		createZipFile();

		if (m_UnableToGather.equals(""))
		{
			updateProgress(PERCENT_WHEN_DONE, NEWLINE);
		}
		else
		{
			updateProgress(PERCENT_WHEN_DONE,
						   NEWLINE + UNABLE_TO_GATHER_MESSAGE + NEWLINE + m_UnableToGather);
		}

		cleanup();
		Trace.println(66, "Finished GatherSupportData thread::run()");
	}

	/**
	 * Switch on <i>itemIndex</i> to gather the corresponding data item into
	 * its temporary file. Items that fail are appended to
	 * <i>m_UnableToGather</i> for later output.
	 *
	 * @param itemIndex, int this is the index to a corresponding string
	 *  	                 array data element that describes the item.
	 */

	private void gatherOneItem(int itemIndex)
	{
		String title = ITEM_TITLES[itemIndex];
		String fileName = ITEM_FILENAMES[itemIndex];

		String startMessage = title +  " - " + GATHERING;
		File file = new File(m_Path, fileName);
		boolean success = true;

		Trace.println(66, startMessage);
		updateProgress((int)m_PercentCompleted, startMessage + NEWLINE);

		m_PercentCompleted += PERCENT_DELTA;

		switch (itemIndex)
		{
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

			case DRIVE_DIAGNOSTICS:
				success = gatherDriveDiagnosticData(file);
				break;

			case RECOVERY_PROFILE:
				success = gatherRecoveryProfile(file);
				break;

			case BAD_BLOCKS:
				success = gatherBadBlockData(file);
				break;

      case STATE_CAPTURE:
        success = gatherStateCaptureData(file);
				break;

			default:
				Trace.println(79, "Gather One Item switch on invalid item: " + itemIndex);
				break;
		}

		String messageSuffix = "";
		if (success)
		{
			messageSuffix = COMPLETED;
		}
		else
		{
			messageSuffix = FAILED;

			m_UnableToGather += title + NEWLINE;
		}

		String endMessage = title + " - " + messageSuffix;

		Trace.println(66, endMessage);
		updateProgress((int)m_PercentCompleted, (endMessage + NEWLINE));
	}

	/**
	 * Zip every readable file of ITEM_FILENAMES found in the temporary
	 * directory into m_FileOut.
	 */

	private void createZipFile()
	{
		FileInputStream in = null;
		ZipOutputStream out = null;
		byte[] buf = new byte[IO_BUFFER_BYTE_SIZE];
		ZipEntry entry = null;

		out = new ZipOutputStream(m_FileOut);
    int bytesRead = 0;

		updateProgress(PERCENT_WHEN_ZIP_STARTS, (COMPRESSING_FILES + " - " + EXECUTING + NEWLINE));

		for (int i =0; i < ITEM_FILENAMES.length; i++ )
		{
			File file = new File(m_Path, ITEM_FILENAMES[i]);

			if (((file.exists()) && (file.isFile()) && (file.canRead())))
			{
				try
				{
					in = new FileInputStream(file);

					entry = new ZipEntry(ITEM_FILENAMES[i]);
					entry.setSize(file.length());
					entry.setTime(file.lastModified());

					out.putNextEntry(entry);
					while ((bytesRead = in.read(buf)) > -1)
					{
						out.write(buf, 0, bytesRead);
					}

					out.closeEntry();
					in.close();
					in = null;
				}
				catch (IOException e)
				{
					Trace.println(79, "Gather Support Data can not zip: " + ITEM_FILENAMES[i]);
				}
			}
		}

		try
		{
			if (out != null)
			{
				out.close();
				updateProgress(PERCENT_WHEN_ZIP_ENDS, (COMPRESSING_FILES + " - " + COMPLETED + NEWLINE));
			}
		}
		catch (IOException e)
		{
			m_Parent.handleFileZipError();
			updateProgress(PERCENT_WHEN_ZIP_ENDS, (COMPRESSING_FILES + " - " + FAILED + NEWLINE));
			Trace.println(79, "Gather Support Data can not close zip file");
			Trace.printStackTrace(79, e);
		}
	}

	/**
	 * Call back this to the caller to update the corresponding progress.
	 *
	 * @param per.
	 *                       The int percent from 0 to 100.
	 *
	 * @param st
	 *                       The String containing the progress message.
	 */

	private void updateProgress(int per, String st)
	{
		if (m_Parent !=null)
		{
			m_Parent.updateProgress(per, st);
		}
	}

	/**
	 * Notify the caller we failed to open the file.
	 */

	private void handleFileOpenError()
	{
		if (m_Parent !=null)
		{
			m_Parent.handleFileOpenError();
		}
	}

	/**
	 * Write the contents of data into the specified file.
	 *
	 * @param data - The String data represting a complete
	                 message, for example "gatherNVSRAMdata
	                 has failed" or "A NVSRAM error has occured".
	 * @return - true if the data was written, false if failed
								  (history containing the cause is presented within
								  trace on failure).
	 * @param file - The File being written.
	 */
	private boolean saveGatheredDataStringIntoFile(String data, File file)
	{
		FileWriter out = null;
		String filename = file.getName();

		if (file.exists()) file.delete();

		try
		{
			out = new FileWriter(file.getAbsolutePath(), true);
			out.write(data);
		}
		catch (IOException e)
		{
			Trace.println(79, "Failed to write " + filename);
			Trace.printStackTrace(79, e);
			return false;
		}

		try	{ out.close(); }
		catch (IOException e)
		{
			Trace.println(79, "Failed to close " + filename);
			Trace.printStackTrace(79, e);
			return false;
		}

		return true;
	}

	/**
	 * Write the Storage Array Profile into the specified file.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherStorageArrayProfile(File file)
	{
		Profile profile = null;

		try
		{
			profile = new Profile(m_Facade);
			return saveGatheredDataStringIntoFile(profile.getProfileString(), file);
		}
		catch (Exception e)
		{
			String message = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[0] + ", " + e.toString();
			Trace.println(79, message);
			Trace.printStackTrace(79, e);

			saveGatheredDataStringIntoFile(message, file);
			return false;
		}
	}

	/**
	 * Write the Major Event Log contents into the specified file.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherMajorEventLog(File file)
	{
	    String filename = file.getName();
	    PrintWriter p = null;
	    OutputStreamWriter fw = null;

		if (file.exists()) file.delete();

		try
		{
			fw = new FileWriter(file.getAbsolutePath(), true);
			p = new PrintWriter(new BufferedWriter(fw), true);

			Vector melListVector = new EventCache(m_Facade);
			((EventCache)melListVector).update();

			if (melListVector.size() > 0)
			{
				for (int i = 0; i < melListVector.size(); i++)
				{
					EventDecoder.print((MelEntry)melListVector.elementAt(i), p, TimeZone.getDefault());
				}
			}
			else
			{
				p.println("No Major event log entries");
			}
		}
		catch (ManagementOperationFailedException e)
		{
			String message = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[1];
			message = message + ", failed to write " + filename + ", ";
			message = message + e.toString ();
			Trace.println(79, message);
			saveGatheredDataStringIntoFile(message, file);
			return false;
		}
		catch (IOException e)
		{
			String message = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[1] + ", ";
			message = message + e.toString ();
			Trace.println(79, message);
			saveGatheredDataStringIntoFile(message, file);
			return false;
		}

		try { fw.close (); }
		catch (IOException e)
		{
			String message = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[1] + ", ";
			message = message + "failed to clos " + filename + ", ";
			message = message + e.toString ();
			Trace.println(79, message);
			saveGatheredDataStringIntoFile(message, file);
			return false;
		}

		return true;
	}

	/**
	 * Write the Read Link Status data into the specified file. If the monitor
	 * data directory holds the RLS csv file of this array, its contents are
	 * copied; otherwise the RLS is collected from the controllers directly.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherReadLinkStatusData(File file)
	{
		PrintStream out = null;
		String thisFilename = "RLS." + m_WorldWideName + ".csv";

		if (file.exists()) file.delete();

		String dirPath = System.getProperty("zaltevo.datadir").concat(System.getProperty("file.separator")).concat("monitor");
		File dirFile = new File(dirPath);

		if (dirFile == null)
		{
			// the data file directory does not exist, try to collect the RLS from the controllers directly
			return gatherCurrentReadLinkStatusDataFromMemory(file);
		}
		else if (!dirFile.exists() || !dirFile.isDirectory())
		{
			return gatherCurrentReadLinkStatusDataFromMemory(file);
		}
		else
		{
			File tempFile = new File(dirFile, thisFilename);

			if (tempFile.exists() && tempFile.isFile() && tempFile.canRead())
			{
				// the RLS csv file for this array exists, try to read from the file
				try
				{
					out = new PrintStream(new FileOutputStream(file));
				}
				catch (IOException e)
				{
					Trace.println(79, "IO Exception - failed to open file "+file.getName());
					return false;
				}

				m_IsThisGuruFile = false;

				String rlsDataString = readFileIntoString(tempFile.getAbsolutePath(), m_IsThisGuruFile);
				out.println("RLS data from " + thisFilename + NEWLINE);
				out.println(rlsDataString + NEWLINE);

        out.close();

				return true;
			}
			else return gatherCurrentReadLinkStatusDataFromMemory(file); // else RLS csv it does not exist
		}
	}

	private boolean gatherCurrentReadLinkStatusDataFromMemory(File file)
	{
		// the RLS csv file does not exist, try to collect the RLS from the controllers directly
		String filename = file.getName();
		RLSResults results = null;
		StorageArrayInfo saInfo = null;

		try 
		{
			results = m_Facade.getReadLinkStatusDiagnostics();
			saInfo = m_Facade.getStorageArrayInfo();
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.println(79, "Management Operation Exception, failed to write " + filename);
			saveGatheredDataStringIntoFile(e.toString(), file);
			return false;
		}
		RLSProcessor info = new RLSProcessor(results, saInfo);

		RLSCSVWriter writer = new RLSCSVWriter(info, file);
    try
     {
       writer.write();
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
	 * Write the NVSRAM contents into the specified file.
	 *
	 * @param file - The File we are writing.
	 * @param myCtlToGather - The only controller to gather, or null for all.
	 */
	public boolean gatherNVSRAMdata(File file, zaltevo.v1153api1.sam.jal.ControllerInfo myCtlToGather) 
	{
		Profile myProfile = new Profile(m_Facade);

		PrintStream out = null;
		String filename = file.getName();
		try
		{
			out = new PrintStream(new FileOutputStream(file));
		}
		catch (IOException e)
		{
			Trace.println(79, "IO Exception - failed to open file "+filename);
			return false;
		}
		// Flag to determine wheather to write the NVSRAM for just one controller or both
		// null if both should be gathered
		boolean myControllerFlag = true;
		if (myCtlToGather == null)
		{
			myControllerFlag = false;
		}

		String nvsramVersion = m_SAInfo.getNvsramVersionString();
		ControllerInfo[] myControllerInfo = null;
		NVSRAMRegion[] myNVSRAM = null;
		byte[] input = null;
		int myRegion = 0;
		String slot = "";

		out.println(Resource.getString("NVSRAM_VERSION") + " = " + nvsramVersion + NEWLINE);
		out.println(Resource.getString("NVSRAM_HOST_TYPE_TABLE") + NEWLINE);
		out.println(myProfile.getNVSRAMHostTypeTable());

		myControllerInfo = m_SAInfo.getControllerInfos();

		for (int i = 0; i < myControllerInfo.length; i++)
		{
			boolean gatherThisRegion = true;
			ControllerInfo myCtl = myControllerInfo[i];
			if (myControllerFlag)
			{
				// dont gather if this controller is not on the list
				gatherThisRegion = false;
				if (myCtlToGather.equals(                                   myControllerInfo[i]))
				{
					gatherThisRegion = true;
				}
			}

			if (gatherThisRegion)
			{
			slot = myCtl.getControllerSlotName();

			out.println(m_SAInfo.getUserAssignedLabel() + BLANK3 + Resource.getString("SLOT") + " " + slot + NEWLINE);
			try
			{
				myNVSRAM = m_Facade.getControllerNVSRAM(myControllerInfo[i],-1);
				for (int j = 0; j < myNVSRAM.length; j++)
				{
					NVSRAMRegion region = myNVSRAM[j];

					if (region != null)
					{
						int myRegionId = region.getRegionId().getValue();
						myRegion = j;
						input = region.getRegionData();
						out.println(BLANK3 + Resource.getString("NVSRAM_REGION") + " " + myRegion  + BLANK3 + Resource.getString("REGION_ID") + " = (" + myRegionId + ")" + " "
								+ regionTypeString(myRegionId) + NEWLINE);
						out.println(Convert.toHexDumpFormat(input) + NEWLINE);
					}
				}
			}
			catch (ManagementOperationFailedException e)
			{
				out.println(Resource.getString("NVSRAM_DATA_NOT_AVAILABLE_FOR_SLOT") + " " + slot);
			}
			out.println(NEWLINE);
		  }
		}
		out.close();
		return true;
	}

	private String regionTypeString(int myRegionType) 
	{
		String regionType = "";
		switch (myRegionType)
		{
		case 240:
			regionType = "BootP Data";
			break;
		
		case 241:
			regionType = "Ext User Config Data";
			break;

		case 236:
			regionType = "Host Managed Data";
			break;
		
		case 237:
			regionType = "Host Interface data";
			break;		

		case 242:
			regionType = "Host Type Dependent Data";
			break;			

		case 232:
			regionType = "Subsystem id";
			break;			

		case 233:
			regionType = "Subsystem Fault Data";
			break;			

		case 238:
			regionType = "User Config Data";
			break;			

		case 234:
			regionType = "Drive Fault Data";
			break;						

		default:
			regionType = "Unknown region id constant";
			break;
		}
		return regionType;
	}

	/**
	 * Write the Recovery Guru data HTML page to the specified file.
	 *
	 * @param file - The File we are writing.
	 */
	private boolean gatherRecoveryGuruProcedures(File file)
	{
		String filename = file.getName();
		PrintStream p = null;
		String fileString = "";
		String htmlFile = "";
		FailureTypeEntry[] theseFailureTypes = null;

		try { p = new PrintStream(new FileOutputStream(file)); }
		catch (IOException e)
		{
			Trace.println(79, "IO Exception - failed to open file "+filename);
			return false;
		}

		try	{ theseFailureTypes = m_Facade.getRecoveryFailureList(); }
		catch (ManagementOperationFailedException e)
		{
			String message = "Management Operation Exception, failed to get recovery failure list";
			Trace.println(79, message);
			saveGatheredDataStringIntoFile(e.toString(), file);
			return false;
		}

		if (theseFailureTypes.length == 0)
		{
			p.println("No failure entries found, no recovery procedures identified.");
			p.close();
			return true;
		}

		p.println("<HTML>");
		p.println("<BODY>");
    p.println("<a name=\"top\"> </a>");

		for (int i = 0; i < theseFailureTypes.length; i++)
		{
			FailureTypeEntry thisFailure = theseFailureTypes[i];
			int intFailureType = thisFailure.getRecFailureType().getValue();
			String failureString = RecoveryUtil.failureTypeToString(thisFailure, m_Facade.getStorageArrayInfo());
			p.println("<hr>");
			p.println("<h1>Failure Entry " + (i+1) + ": " + failureString + " </h1><br>");
			p.println("<hr>");

		  StyledDetailedInfo detailedInfo = new StyledDetailedInfo();
		  String result = "";
		  if (detailedInfo != null)
			{
		    try { detailedInfo.buildInfo(thisFailure,m_Facade); }
		    catch (ManagementOperationFailedException e) { Trace.println(79, e.toString()); }
			  result = detailedInfo.getHTMLDocument().convertHTMLDocumentToString();
			  p.println(result);
			}


 		  // Get the HTML
			String resId = failureString + "_HTML";
			String mercuryFilename = RecGuruResource.getString(resId);
			RecGuruResource res = new RecGuruResource();
			URL htmlFileUrl = res.getClass().getResource(mercuryFilename);

			if (htmlFileUrl == null) {
			  htmlFileUrl =  res.getClass().getResource(mercuryFilename);
				if (Trace.isTracing(66)) Trace.println(66, "loading url: " + mercuryFilename);
			}

			if (htmlFileUrl == null)
			{
			  if (Trace.isTracing(66)) Trace.println(66, "url is null");
			  p.println("RecoveryGuru url cannot be found: " + mercuryFilename);
			  continue;

			}

			htmlFile = htmlFileUrl.getFile();
			if (htmlFile != null)
			{
        fileString = "";
				m_IsThisGuruFile = true;
				fileString = extractHtmlBody(resId);
				m_IsThisGuruFile = false;
				p.println(fileString);
				p.println("<br>");
        p.println("End of Failure Entry " + (i+1) + ": <a href=\"#top\"> Back to top </a>");
        p.println("<br>");
      }
			else
			{
				if (Trace.isTracing(66)) Trace.println(66, "htmlFile is null");
				continue;
			}

		} // end for

		p.println("</BODY>");
		p.println("</HTML>");

		p.close();
		return true;
	}

	private String extractHtmlBody(String filename)
	{
		// This method strips out all the extra html tags, leaving just the BODY contents
		int startIndex = 0, endIndex = 0;
		String inBuffer = readFileIntoString(filename, m_IsThisGuruFile);

		String inBufferUC = inBuffer.toUpperCase();
		String outBuffer = "";

		startIndex = inBufferUC.indexOf("<BODY");
	  if (startIndex > 0)
		{
			startIndex = inBuffer.indexOf(">",startIndex);
			startIndex++;
		}

		endIndex = inBufferUC.indexOf("</BODY>");
	  if (startIndex > 0 && endIndex > 0 && endIndex > startIndex)
		{
			outBuffer = inBuffer.substring(0, endIndex);
			outBuffer = outBuffer.substring(startIndex);
		}
		else
		{
			outBuffer = inBuffer;
		}

		return outBuffer;
	}

	private String  readFileIntoString(String filename, boolean isMercuryFile)
	{
		FileInputStream in = null;
		InputStream inStream = null;
		byte[] input = new byte[IO_BUFFER_BYTE_SIZE];
		int numberOfBytes = 0;
		String str = "";
		String mercuryFilename = "";

		if (isMercuryFile)
		{
			// filename is a Recovery Guru resource key naming a bundled HTML page
			try
			{
        RecGuruResource res = new RecGuruResource();
				mercuryFilename = RecGuruResource.getString(filename);
				inStream = res.getClass().getResourceAsStream(mercuryFilename);
				Trace.println(66, "Found non mercuryfilename: " + mercuryFilename);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();

				while ((numberOfBytes = inStream.read(input)) > -1)
				{
					Trace.println(66, "reading input buffer");
					bytes.write(input, 0, numberOfBytes);
				}
				str = bytes.toString();
				inStream.close ();
				inStream = null;
				return str;
			}
			catch (IOException e)
			{
				Trace.println(79, "IO Exception: " + e.toString());
				return "Can not read file " + filename;
			}
		}
		else
		{
			File tempFile = new File(filename);
			if (tempFile != null && tempFile.exists() && tempFile.isFile() && tempFile.canRead())
			{
				try
				{
					in = new FileInputStream(tempFile);
				}
				catch (IOException e)
				{
					Trace.println(79, "IO Exception: " + e.toString());
					return "Can not read file " + filename;
				}

				try
				{
        	while ((numberOfBytes = in.read(input)) > -1)
        	{
        		String newStr = new String(input);
						str += newStr.substring(0,numberOfBytes);
        	}

					in.close();
					in = null;
					return str;
				}
				catch (IOException e)
				{
					Trace.println(79, "IO Exception: " + e.toString());
					return "Can not read file " + filename;
				}
			}


			else return str;
		}
	}
	/**
	 * Write the Performance Statistics data into the specified file.
	 *
	 * @param file - The File we are writing.
	 */
	private boolean gatherPerformanceStatistics(File file)
	{
		PrintWriter p = null;
		String filename = file.getName();
		ControllerSpecifier[] specifierArray = null;
		ControllerSpecifier specifier = null;
		ControllerInfo controller = null;
		VolumePerformance[] perfArray = null;
		int jalStatus = 0;

		specifierArray = ControllerSpecifier.buildFullArray(m_Facade);

		try { p = new PrintWriter(new FileOutputStream(file)); }
		catch (IOException e)
		{
			Trace.println(79, "IO Exception - failed to open file "+filename);
			return false;
		}

		for (int i=0; i < specifierArray.length; i++)
		{
			specifier = specifierArray[i];

			jalStatus = specifier.initializeStartingValues(m_Facade);
			if (jalStatus != 0)
			{
				controller = specifier.getControllerInfo();
				p.println("Unable to gather data for controller in slot " + controller.getControllerSlotName ());
				p.println("Return code = " + jalStatus);
				p.println();
				continue;
			}

			p.println(m_SAInfo.getUserAssignedLabel() + ", " + Resource.getString("SLOT") + " " + specifier.getControllerInfo().getControllerSlotName());

			perfArray = specifier.getVolumePerformances();
			if (perfArray == null)
			{
				p.println("No Performance data to gather");
				continue;
			}

			specifier.gatherSupportBundleData(null, 0, p);
			for (int j=0; j < perfArray.length; j++)
			{
				specifier.gatherSupportBundleData(perfArray, j, p);
			}
		}
		p.close();
		return true;
	}

	/**
	 * Write the Persistent Registrations data into the specified file.
	 *
	 * @param file - The File we are writing.
	 */
	private boolean gatherPersistentRegistrations(File file)
	{
		String filename = file.getName();
		PrintStream p = null;
		PersistentRegistration[] persistentRegistrationList = null;
		PersistentRegistration thisPR = null;
		PersistentReservationsDecoder prDecoder = null;

		try
		{
			p = new PrintStream(new FileOutputStream(file));
		}
		catch (IOException e)
		{
			Trace.println(79, "IO Exception - failed to open file "+filename);
			saveGatheredDataStringIntoFile(e.toString(), file);
			return false;
		}

		try
		{
			persistentRegistrationList = m_Facade.getPersistentRegistrations();
		}
		catch (ManagementOperationFailedException e)
		{
			String errMsg = "Failed to get persistent registrations, " + e.toString();
			p.println(errMsg);
			p.close();
			Trace.println(79, errMsg);
			return false;
		}

		if (persistentRegistrationList.length == 0)
		{
			p.println("No persistent registrations found.");
			p.close();
			return true;
		}

		p.println("Persistent registrations for " + m_SAInfo.getUserAssignedLabel());
		p.println();
		p.println("Data captured on: " + (new UtilDate()).toString());
		p.println();

		prDecoder = new PersistentReservationsDecoder();

		for (int i=0; i < persistentRegistrationList.length; i++)
		{
			thisPR = persistentRegistrationList[i];

			Object[] valuesObject = prDecoder.decodeVolumeEntry(thisPR, m_SAInfo);
			String blankString = "";
			for (int j=0; j < prDecoder.getVolumeColumnCount(); j++)
			{
				p.println(blankString + prDecoder.getVolumeColumnName(j) + " = " +
						valuesObject[j]);
				blankString = BLANK2;
			}

			Registrant[] registrant = thisPR.getRegistrantList().getRegistrant ();

			blankString = BLANK4;
			for (int k = 0; k < registrant.length; k++)
			{
				Object[] registrantObject = prDecoder.decodeRegistrationEntry(registrant[k], m_SAInfo);
				for (int l =0; l < prDecoder.getRegistrationColumnCount(); l++)
				{
					p.println(blankString + prDecoder.getRegistrationColumnName(l) + " = " +
							registrantObject[l]);
				}
				p.println();
			}
		}
		p.close();
		return true;
	}

	/**
	 * Write the Object Bundle into the specified file.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherObjectBundle(File file)
	{
		String filename = file.getName();
		ObjectOutputStream objectOutput = null;

		try
		{
			objectOutput = new ObjectOutputStream(new FileOutputStream(file));
			objectOutput.writeObject(m_Facade.getBundle());
			objectOutput.close();
		}
		catch (IOException e)
		{
			Trace.println(79, "IO Exception - failed to create file "+filename);
			saveGatheredDataStringIntoFile(e.toString(), file);
			return false;
		}

		return true;
	}

	/**
	 * Write the Drive Diagnostics data into the specified file.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherDriveDiagnosticData(File file)
	{
		DriveDiagnosticData ddd = null;
		String buffer = "";

		ddd = new DriveDiagnosticData(m_Facade);

		try
		{
			if (ddd.gatherDriveDiagnosticData(file))
			{
				// success !
				return true;
			}
			else
			{
				buffer = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[8];

				int op_status = ddd.getOperationStatus();
				if (op_status == 2)
				{
					buffer = buffer + ", " + Resource.getString("ARRAY_UNRESPONSIVE");
				}
				else if (op_status == 1)
				{
					buffer = buffer + ", " + Resource.getString("FILE_ERROR");
				}
			}
		}
		catch (Exception e)
		{
			buffer = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[8] + ", " + e.toString();
		}
		Trace.println(79, buffer);
		saveGatheredDataStringIntoFile(buffer, file);
		return false;
	}

		/**
	 * Write the Recover Profile data into the specified file.
	 *
	 * @param file - The File we are writing.
	 */

	private boolean gatherRecoveryProfile(File file)
	{
		String filename = file.getName();
		RecoveryProfileMgr rpMgr = null;
		RecoveryProfileCsv rpCsv = null;
		String rpFilename = null;
		PrintStream p = null;
		String buffer = "";
		byte[] input = new byte[IO_BUFFER_BYTE_SIZE];
		FileInputStream in = null;
		int numberOfBytes = 0;
		boolean success = false;

		try
		{
			p = new PrintStream(new FileOutputStream(file));
		}
		catch (IOException e)
		{
			buffer = "IO Exception - failed to create print stream, " + e.toString();
			Trace.println(79, buffer);
			saveGatheredDataStringIntoFile(buffer, file);
			return false;
		}

	 rpMgr = m_Facade.getRecoveryProfileMgr();
	 if (rpMgr != null)
     rpCsv = rpMgr.getRecoveryProfileCsv();
   else
	 p.println("recovery profile mgr 'm_Facade.getRecoveryProfileMgr()' is NULL");

	 if (rpCsv != null)
		 rpFilename = rpCsv.getFileName();
	 else
	 	 p.println("recovery profile CSV 'recoveryProfileMgr.getRecoveryProfileCsv()' is NULL");

		if (rpFilename != null)
		{

			File tempFile = new File(rpFilename);

			if (tempFile.exists() && tempFile.isFile() && tempFile.canRead())
			{
				// the recovery profile csv exists, try to read from the file
				try
				{
					in = new FileInputStream(tempFile);

					p.println("Recovery Profile data from " + rpFilename);

					while ((numberOfBytes = in.read(input)) > -1)
					{
						p.write(input, 0, numberOfBytes);
					}

					in.close();

					success = true;
				}
				catch (IOException e)
				{
					buffer = "IO Exception - failed to create file " + filename + ", " +
						e.toString();
					Trace.println(79, buffer);
					saveGatheredDataStringIntoFile(buffer, file);
					return false;
				}
			}
		}
		if (!success)
		{
			p.println("Unable to gather Recovery Profile history data");
		}

		p.close();
		return success;
	}
	/**
	 ****************************************************************************
	 * Gather SupportBundle data for bad blocks
	 */

	private boolean gatherBadBlockData(File file)
	{
		UnreadableSectorsData bd = null;
		String buffer = "";
		try
		{
			bd = new UnreadableSectorsData(m_Facade);
			bd.saveUnreadableSectorsData(file);
			return true;
		}
		catch (Exception e)
		{
			buffer = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[10] + ", " + e.toString();
		}
		Trace.println(79, buffer);
		saveGatheredDataStringIntoFile(buffer, file);
		return false;
	}

    /**
   	 ****************************************************************************
   	 * Gather SupportBundle data for state capture data
   	 */

  	private boolean gatherStateCaptureData(File file){

      FileWriter out = null;
      String buffer = "";
	  
      try{
      out = new FileWriter(file);
      StateCapture state = new StateCapture(null,m_Facade,out);
      state.run();
	  return true;
      }
  	  catch (Exception e)
  		{
  			buffer = UNABLE_TO_GATHER_MESSAGE + ITEM_TITLES[11] + ", " + e.toString();
  		}
  	  Trace.println(79, buffer);
  	  saveGatheredDataStringIntoFile(buffer, file);
  	  return false;
	}

	/**
	 * Close the zip output, remove each gathered file from the temporary
	 * directory, then remove the temporary directory and any entry of the
	 * same name in the current directory.
	 */

	private void cleanup()
	{
		String fname = null;

		try { m_FileOut.close(); }
		catch (IOException e)
		{
			Trace.println(79, Resource.getString("ERROR_CLOSE_FILE_MSG"));
			updateProgress(PERCENT_WHEN_DONE, Resource.getString("ERROR_CLOSE_FILE_MSG"));
		}

		// Remove all generated files within the temporary directory
		for (int i = 0; i < ITEM_FILENAMES.length; i++)
		{
			fname = ITEM_FILENAMES[i];

			(new File(m_Path, fname)).delete();
		}

		if (m_TempPath != null)	m_TempPath.delete();
		if ((new File(".", m_TempPath.getName())).exists())(new File(".", m_TempPath.getName())).delete();
	}
}
