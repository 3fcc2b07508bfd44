package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.SequencerUpdateListener;
import zaltevo.v1153api1.symbol.DriveLogData;
import zaltevo.v1153api1.symbol.DriveStatus;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * <CODE>DriveDiagnosticData</CODE> allows one to collect diagnostic data for
 * the drives of a storage array.
 * <p>
 * If the operation does not succeed, see the operation status returned
 * from getOperationStatus(). The number of failed attempts can be obtained from
 * the sequencer returned by getSequencer().
 */
public class DriveDiagnosticData implements SequencerUpdateListener
{
	// Operation Status public member variables
	/**
	 * Status indicating a file related error.
	 */
    public static final int FILE_ERROR = 1;
    /**
     * Status indicating that the array is unresponsive.
     */
    public static final int ARRAY_UNRESPONSIVE = 2;

    /**
	 * Status indicating a successful operation
	 */
    public static final int OPERATION_OK = 0;

    // Private member variables
    private StorageArrayFacade m_Facade;
    private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;
    private File m_File;
    private String m_Path;
    private ZipOutputStream m_ZipOutputStream;
    private FileOutputStream m_FinalFileOutputStream;
    private FileOutputStream m_FileOutputStream;
    private DataOutputStream m_OutputStream;
    private int m_OperationStatus = OPERATION_OK;
	private Vector m_FileNames = new Vector();
	private boolean m_IsBundleCollection = false;

    // Private constants
    private static final int SLEEP_TIME = 100;
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    /**
     * Constructor which inputs a facade object and an array of DriveInfo objects
     * for which log data should be collected
     *
     * @param facade Facade to run the drive log data collection operations
     * @param driveInfo Array of DriveInfo objects for which log data is desired
     */
    public DriveDiagnosticData(StorageArrayFacade facade, DriveInfo[] driveInfo)
    {
        m_Facade = facade;
        DriveInfo[] selectedDrives = driveInfo;
        if( selectedDrives == null ) {
          selectedDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
        }

        // Create the sequencer
        m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer(selectedDrives);
        m_CollectDriveDataTaskSequencer.addUpdateListener(this);
    }

	/**
	 * Starts the gathering of data and returns immediately.
	 * <p>
	 * After calling gatherDriveDiagnosticDataWithoutWait(), loop (sleeping) until the
	 * sequencer is not running, then call getOperationStatus() to get the status.
	 *
	 * @return boolean, true if the operation status is still OK after starting, false otherwise.
	 * @see #gatherDriveDiagnosticData
	 * @see #getOperationStatus
	 */
    public boolean gatherDriveDiagnosticDataWithoutWait()
    {
    	// Reset our operation status
    	m_OperationStatus = OPERATION_OK;

    	// Start the sequencer
    	m_CollectDriveDataTaskSequencer.start();

    	// return the result
    	return ( m_OperationStatus == OPERATION_OK );
    }

    /**
     * Verifies that the output file can be set up before any operation is started.
     * @param outFile - Chosen file to where the information will be collected.
     * @return true if the output could be initialized, false otherwise
     */
    public boolean checkFile(File outFile)
    {
              m_File = outFile;
              try{
                  m_CollectDriveDataTaskSequencer.initialize();
              }
              catch(IOException exception)
              {
                  return false;

              }

              return true;

        }

    /**
     * Use this method when you want to get the sequencer and use your own monitoring
     * code. After calling this method, which returns immediately, you can
     * use the returned handle to start the gathering of data.
     * <p>
     * Must also call initialize() on the sequencer before starting (to set up
     * the output files).
     * <p>
     * If you call gatherDriveDiagnosticDataWithoutWait(), loop (sleeping) until the
     * sequencer is not running, then call getOperationStatus() to get the status.
     *
     * @return AMWMultipleTaskSequencer to run the operation
     * @see #gatherDriveDiagnosticData
     * @see #getOperationStatus
     */
    public AMWMultipleTaskSequencer getSequencer()
    {
            return m_CollectDriveDataTaskSequencer;
    }

    /**
		 * After a data collection, the status can be queried using this method.
		 *
		 * @return status of the operation
		 * @see #OPERATION_OK OPERATION_OK
		 * @see #FILE_ERROR FILE_ERROR
		 * @see #ARRAY_UNRESPONSIVE ARRAY_UNRESPONSIVE
		 */
    public int getOperationStatus()
    {
    	return m_OperationStatus;
    }

    /**
     * Gathers the drive diagnostic data and writes it to the given file, waiting
     * until the collection has finished.
     * <br>
     * @param outFile - File to where the information will be collected.
     * @return true if the operation completed with status OK, false otherwise
     */
    public boolean gatherDriveDiagnosticData(File outFile)
    {
        m_File = outFile;

        // Reset our operation status
    	m_OperationStatus = OPERATION_OK;

        // Initialize the sequencer with resources needed for each operation
        try
        {
            m_CollectDriveDataTaskSequencer.initialize();
        }
        catch (IOException ioe)
        {
            if(Trace.isTracing(79))
            {
                Trace.printStackTrace(79,ioe);
                Trace.println(79, "Gather Drive Diagnostic Data file initialization error: " + ioe.toString());
            }
            return false;
        }

        // Start the sequencer
        m_CollectDriveDataTaskSequencer.start();

        // Loop doing nothing until the sequencer finishes
        while (m_CollectDriveDataTaskSequencer.isRunning())
        {
            try
            {
                Thread.currentThread().sleep(SLEEP_TIME);
            }
            catch (Exception e)
            {
            }
        }

    	// return the result
    	return ( m_OperationStatus == OPERATION_OK );
    }

	/**
	 * Used by the bundle collection tool.  In this case we do not want to create a zip file
	 * with one file because the diagnostic data is just one of several types of data that
	 * need to be zipped into the final bundle collection file.  Therefore we just write
	 * the data to the specified file.
	 */
	public void setBundleCollection()
	{
		m_IsBundleCollection = true;
	}


	/**
	 * Called as part of the SequencerUpdateListener implementation.
	 */
	public void setup()
	{
	}

    /**
	 * Called as part of the SequencerUpdateListener implementation.
	 */
	public void finalUpdate( int noFinished, int noErrors, boolean wasCanceled )
	{
        try
        {
            if (m_OutputStream != null) { m_OutputStream.close(); }
        }
        catch (IOException ex)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, ex);
                Trace.println(79, "Can not close the DataOutputStream for collect drive data file.");
            }
        }
        try
        {
            if (m_FileOutputStream != null) { m_FileOutputStream.close(); }
        }
        catch(Exception ex)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, ex);
                Trace.println(79, "Can not close the FileOutputStream for collect drive data file.");
            }
        }

        // If this is in the context of a bundle collection then we do not need to
        // create the zip file here because that will be done later when all the pieces
        // have been collected into one file.
        if ( !m_IsBundleCollection )
		{
			createZipFile();
		}
	}

	/**
	 * Called as part of the SequencerUpdateListener implementation.
	 */
	public void update( int noFinished, int noErrors )
	{
	}

    /**
     * Attempts to open the file for writing to make sure we have permission.
     *
     * @param outFile file to open for the drive data
     * @return true if the file could be opened, false otherwise
     */
    private boolean isFileWrittable(File outFile)
    {
        boolean returnValue = true;
        try
        {
            m_FileOutputStream = new FileOutputStream(outFile);
            m_OutputStream = new DataOutputStream(m_FileOutputStream);
        }
        catch(Exception ex)
        {
            if (Trace.isTracing(79))
            {
                Trace.printStackTrace(79, ex);
                Trace.println(79, "Can not open FileOutputStream or DataOutputStream for collect drive data file.");
            }
            m_OperationStatus = FILE_ERROR;
            returnValue = false;
        }
        return returnValue;
    }

    /////////////
    // sequencer class
    /////////////

    /**
     * Sequencer that collects the diagnostic data of each drive.
     */
    class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
    {
        // The data file
        private File m_DataFile;
        // Whether the data file has already been opened for writing
        boolean m_FileChecked = false;

        public CollectDriveDataTaskSequencer(Object[] arguments)
        {
           super(arguments);
        }

        public void initialize() throws IOException
        {
            // Setup for creating and writing to zip file
            if(!m_IsBundleCollection)
            {
                m_FinalFileOutputStream = new FileOutputStream(m_File);
                m_ZipOutputStream = new ZipOutputStream(m_FinalFileOutputStream);

                // Create Temp directory
                File tempPath = File.createTempFile(Resource.getString("TEMP_FILE_PREFIX"),
                                            "", m_File.getParentFile());
                if (tempPath.exists())
                    tempPath.delete();
                tempPath.mkdir();
                m_Path = tempPath.getCanonicalPath();
                m_FileNames.add(Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"));
                m_DataFile = new File(m_Path, Resource.getString("FILENAME_DRIVE_DIAGNOSTICS"));
            }
            else
            {
                m_DataFile = m_File;
            }

            m_FileChecked = false;
        }

        public Object performOp(Object argument) throws Exception
        {
            String errorEntryText = "";

            // Don't collect the data for a failed drive
            if ( ((DriveInfo)argument).getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED )
            {
                return null;
            }

            // if  it is first time, check if the file can be written.
            if(!m_FileChecked)
            {
                if(!isFileWrittable(m_DataFile))
                {
                    abortOperation();
                    return null;
                }
                else
                {
                    m_FileChecked = true;
                }
            }

            // Get the data for the drive
            DriveLogData logData;
            BaseResource.lockForEnglish();
            try
            {
            try
            {
                logData = m_Facade.collectDiagnosticDataForDrive((DriveInfo)argument);
            }
            catch (ManagementOperationFailedException e)
            {
                // if JALReturnCode less then 10000 indicates, only log that drive.
                // else abortOperation.
                int errorCode = e.getJALReturnCode().getValue();
                switch (errorCode)
                {
                    case 35:
                        {
                            errorEntryText = Resource.getString("COLLECT_DRIVE_DATA_DRIVEREF_INVALID");
                            break;
                        }
                    case 5:
                        {
                            errorEntryText = Resource.getString("COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR");
                            break;
                        }
                            case 18:
                        {
                            errorEntryText = Resource.getString("COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR");
                            break;
                        }
                    default:
                            {
                                if( errorCode < 10000 )
                                {
                                     errorEntryText = JALUtil.getErrorString(e.getJALReturnCode());
                                }
                                else
                                {
                                    m_OperationStatus = ARRAY_UNRESPONSIVE;
                                    abortOperation();
                                }
                                break;
                            }
                        }
                        if(m_OperationStatus == OPERATION_OK)
                        {
                            TrayInfo trayInfo = m_Facade.getStorageArrayInfo().getTrayInfoFor(((DriveInfo)argument).getLocationInfo().getTrayRef());
                            int trayNumber = trayInfo.getTrayId();
                            // Drive is associated with regular tray
                            if(!ProfileUtil.isDriveInWembleyTray((DriveInfo)argument))
                            {
                                String slotString = ((DriveInfo)argument).getDriveSlotName();
                                int slotNumber = new Integer(slotString).intValue();
                                writeLogEntry( ((DriveInfo)argument).getSerialNumber(),
                                                new int[] {trayNumber, slotNumber },
                                                errorEntryText.getBytes() );
                            }
                            else
                            {
                                int slotNumber = Integer.valueOf(((DriveInfo)argument).getPositionName()).intValue();
                                int drawerLocation = ((DriveInfo)argument).getDrawerLocation();
                                // Write log entry to the file
                                writeLogEntry( ((DriveInfo)argument).getSerialNumber(),
                            	           new int[] {trayNumber, drawerLocation,
                            	           slotNumber }, errorEntryText.getBytes() );
                            }
                        }
                        // pass the JAL exception on to the caller
                        throw e;
                    }

    		TrayInfo trayInfo = m_Facade.getStorageArrayInfo().getTrayInfoFor(logData.getPhysicalLocation().getTrayRef());
    		int trayNumber = trayInfo.getTrayId();

    		// Drive is associated with regular tray
    		if(!ProfileUtil.isDriveInWembleyTray((DriveInfo)argument))
    		{
    		    String slotString = DriveInfo.getDriveSlotName(logData.getPhysicalLocation().getSlot());
    	        int slotNumber = new Integer(slotString).intValue();
    	        // Write log entry to the file
    	        writeLogEntry( logData.getSerialNumber(),
                               new int[] {trayNumber, slotNumber },
                               logData.getLogs() );
    		 }

    		 // Drive is associated with Wembley tray
    		 else
    		 {
    		     int slotNumber = Integer.valueOf(((DriveInfo)argument).getPositionName()).intValue();
    		     int drawerLocation = ((DriveInfo)argument).getDrawerLocation();
    		     // Write log entry to the file
    		     writeLogEntry( ((DriveInfo)argument).getSerialNumber(),
    		                new int[] {trayNumber, drawerLocation,
    		                slotNumber }, logData.getLogs() );
    		 }
            return null;
            }
            finally
            {
                BaseResource.unlock();
            }
        }

        /**
         * Writes an entry in the log data file. This entry consists of a drive serial number,
         * a drive physical location, and the log data.
         *
         * @param serialNumber Serial number of the entry being logged
         * @param driveLocation Tray and slot number being logged
         * @param data Actual diagnostic log data
         */
        private void writeLogEntry( String serialNumber, int[] driveLocation, byte[] data )
        {
            int serialNumberLength = serialNumber.length();
            int dataLength = data.length;

            try
            {
                // Write a short value that indicates the length of the serial number string
                m_OutputStream.writeShort( serialNumberLength );

                // Write the serial number string
                m_OutputStream.writeBytes( serialNumber );

                // Write the tray and slot number of the drive
                for (int i = 0; i < driveLocation.length; i++)
                {
                    m_OutputStream.writeShort( driveLocation[i] );
                }

                // Write an int value that indicates the length of the log data
                m_OutputStream.writeInt( dataLength );

                // Write the diagnostic log data
                m_OutputStream.write( data, 0, dataLength );
            }
            catch (IOException ex)
            {
              if (Trace.isTracing(79))
              {
                  Trace.printStackTrace(79, ex);
                  Trace.println(79, "Can not write log entry to OutputStream.");
              }
              m_OperationStatus = FILE_ERROR;
              abortOperation();
            }
        }
    }

    private void createZipFile()
    {
        File oneFile = null;
        FileInputStream fileInStream = null;
        byte buffer[] = new byte[IO_BUFFER_BYTE_SIZE];
        ZipEntry zipEntry = null;
        int length = 0;

        for (int i = 0; i < m_FileNames.size(); i++)
        {
                String fileName = (String)m_FileNames.elementAt(i);
            oneFile = new File (m_Path, fileName);
            if (oneFile.exists() == true && oneFile.isFile() && oneFile.canRead())
            {
                try
                       {
                    fileInStream = new FileInputStream(oneFile);
                    zipEntry = new ZipEntry(fileName);
                    zipEntry.setSize(oneFile.length());
                    zipEntry.setTime(oneFile.lastModified());
                    m_ZipOutputStream.putNextEntry(zipEntry);
                          while ((length = fileInStream.read(buffer)) > -1)
                    {
                        m_ZipOutputStream.write(buffer, 0, length);
                          }
                    m_ZipOutputStream.closeEntry();
                    fileInStream.close();
                       }
                  catch(IOException e)
                  {
                      Trace.println(79, "Interposer Data Dump can not zip: " + oneFile);
                      m_OperationStatus = FILE_ERROR;
                 }
            }
              }
            if (m_ZipOutputStream != null)
        {
                 try
             {
                        m_ZipOutputStream.close();
             }
            catch (IOException e)
           {
                    Trace.println(79, "Gather Drive Diagnostic Data can not close zip file");
                     Trace.printStackTrace(79, e);
              }
           }

        cleanup();
    }

    protected void cleanup()
    {
        File currentFile = null;
        File tempPath = null;
        try
        {
            m_FinalFileOutputStream.close();
        }
        catch(IOException e)
        {
            Trace.println(79, "Unable to close the specified file. " +
                          "Collected information may not be written to the file.");
        }
      for (int i = 0; i < m_FileNames.size(); i++)
        {
            currentFile = new File (m_Path, (String)m_FileNames.elementAt(i));
            currentFile.delete();
        }
        tempPath = new File(m_Path);
        if (tempPath != null) {
            tempPath.delete();
        }
    }

}
