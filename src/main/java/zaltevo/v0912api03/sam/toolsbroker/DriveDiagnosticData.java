package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.AMWMultipleTaskSequencer;
import zaltevo.v0912api03.shared.SequencerUpdateListener;
import zaltevo.v0912api03.symbol.DriveLogData;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Performs the threaded work for collecting the drive diagnostic data and writing the data to a file.
 * Provides method to start the operation so the caller can block and wait for the results.
 */
public class DriveDiagnosticData implements SequencerUpdateListener 
{	
	//The operation failed because there was a problem writing to the selected output file.
	public static final int FILE_ERROR = 1;
	//The operation failed because the arry was unresponsive.
	public static final int ARRAY_UNRESPONSIVE = 2;
	//The drive collection was successful
	public static final int OPERATION_OK = 0;

	//The object playing the facade
	private StorageArrayFacade m_Facade;
	//The sequencer that does the work of actually writing out the data one drive at a time
	private CollectDriveDataTaskSequencer m_CollectDriveDataTaskSequencer;
	//The iostreams needed to write to the disk.
	private FileOutputStream m_FileOutputStream;
    private DataOutputStream m_OutputStream;
	//Status of the operation. A value of FILE_ERROR or ARRAY_UNRESPONSIVE indicates an error condition.
	private int m_OperationStatus = OPERATION_OK;
	//Time in between (in ms) blocking calls check the thread to see if it's done.
	private static final int SLEEP_TIME = 100;
	
	/**
	 * DriveDiagnosticData
	 * Construct a DriveDiagnosticData object.
	 * @param iFacade The array interface.
	 */
	public DriveDiagnosticData(StorageArrayFacade iFacade) 
	{
		m_Facade = iFacade;
	  	m_CollectDriveDataTaskSequencer = new CollectDriveDataTaskSequencer(m_Facade.getStorageArrayInfo().getDriveInfos());
    	m_CollectDriveDataTaskSequencer.addUpdateListener(this);
	}

	/**
	 * Collect the drive diagnostic data. This method spawns the thread to do the work and will return
	 * immediately. Progress can be watched by getting the AMWMultipleTaskSequencer via getSequencer()
	 * and registering for updates.
	 */
	public void gatherDriveDiagnosticDataWithoutWait(File iFileName) 
	{
		m_OperationStatus = OPERATION_OK;
        m_CollectDriveDataTaskSequencer.setOutputFile(iFileName);
           	
        m_CollectDriveDataTaskSequencer.start();
	}
	
	/**
	 * Get the sequencer.  This is used most likely to register for completion or updates.
	 */
	public AMWMultipleTaskSequencer getSequencer() {
		return m_CollectDriveDataTaskSequencer;
	}
	
	/**
	 * Returns the success or failure status of the collect operation.
	 */
	public int getOperationStatus() 
	{
		return m_OperationStatus;
	}
		
	/**
	 * This is the method to call if you wish to block the current thread until the drive data collection is done.
	 * The basic algorith is this:
	 * 		- Spawn a thread to do the work (do data collection and save to file).
	 * 		- Start check to see if the thread is done and sleep (block) a little while.
	 * 		- Break loop when thread is done.
	 * @param iFileName Name of file to write the data to. It should be checked for write access and 
	 * 		overwrite perms bbefore this method is called.
	 * @returns True for success or false for failure.
	 */
	public boolean gatherDriveDiagnosticData(File iFileName) 
	{
		m_OperationStatus = OPERATION_OK;
        m_CollectDriveDataTaskSequencer.setOutputFile(iFileName);
           	
        m_CollectDriveDataTaskSequencer.start();
        
		while(m_CollectDriveDataTaskSequencer.isRunning()) 
		{
			try 
			{
				//sleep, then check to see if the thread is done
				Thread.currentThread().sleep(SLEEP_TIME);
			} catch(Exception ce) {
				// just continue to wait for the thread to finish.
			}
		}
		
		return (m_OperationStatus == OPERATION_OK);
	}
	
	////////////////   Beginning of SequencerUpdateListener interface methods //////////////////////////////
	
    public void setup()
	{
	} 

    public void finalUpdate(int taskNo, int status, boolean hasMoreErrors)
	{
		try
		{
			if (m_OutputStream != null)
			{
		  		m_OutputStream.close();
			}
		}
		catch (IOException ie)
		{
			if (Trace.isTracing(79)) 
			{
				Trace.printStackTrace(79, ie);
				Trace.println(79, "Can not close the DataOutputStream for collect drive data file.");
			}
		}
		try
		{
			if (m_FileOutputStream != null)
			{
				m_FileOutputStream.close();
			}
		}
		catch (Exception ie)
		{
			if (Trace.isTracing(79))
			{
				Trace.printStackTrace(79, ie);
				Trace.println(79, "Can not close the FileOutputStream for collect drive data file.");
			}
		}
	}

    public void update(int currentTask, int status)
	{
	}

	////////////////   End of SequencerUpdateListener interface methods //////////////////////////////

  	private boolean isFileWrittable(File iFile)
	{
		boolean result = true;
		try
		{
			m_FileOutputStream = new FileOutputStream(iFile);
            m_OutputStream = new DataOutputStream(m_FileOutputStream);
		}
		catch (Exception ee)
		{
			if (Trace.isTracing(79))
			{
				Trace.printStackTrace(79, ee);
				Trace.println(79, "Can not open FileOutputStream or DataOutputStream for collect drive data file.");
			}
			m_OperationStatus = FILE_ERROR;
			result = false;
		}

		return result;
	}

	class CollectDriveDataTaskSequencer extends AMWMultipleTaskSequencer
	{
	  	private File m_DataFile;
		boolean m_FileChecked = false;
	  	
		public CollectDriveDataTaskSequencer(Object[] iDrives)
		{
			super(iDrives);
		} 

		public void setOutputFile(File iDataFile)
		{
			m_DataFile = iDataFile;
			m_FileChecked = false;
		}

		public Object performOp(Object object) throws Exception
		{
			String logCollectionErrorMsg = "";
			
		  	if(!m_FileChecked && !isFileWrittable(m_DataFile))
			{
		  		abortOperation();
				return null;
			}
			else
			{
				m_FileChecked = true;
			}
			
			DriveLogData dld = null;
			try
			{
				dld = m_Facade.collectDiagnosticDataForDrive((DriveInfo)object);
			}
			catch(ManagementOperationFailedException e)
			{
				int errorNum = e.getJALReturnCode().getValue();
				switch(errorNum)
				{
					case 18:
					//  some sort of drive communication error
					{
						logCollectionErrorMsg = Resource.getString("COLLECT_DRIVE_DATA_DRIVE_COMMUNICATION_ERROR");
						break;
					}
					case 5:
					// If collect drive logs failed due to insufficient buffer space.
					{
						logCollectionErrorMsg = Resource.getString("COLLECT_DRIVE_DATA_BUFFER_SPACE_ERROR");
						break;
					}
					case 35:	
					// What happens if a drive is removed after inventory but when sequencer get to it?
					{
						logCollectionErrorMsg = Resource.getString("COLLECT_DRIVE_DATA_DRIVEREF_INVALID");
						break;
					}
					default:
					{
						if (errorNum >= 1000)
						{
						    // If the return codes returned from the array are greater than or equal
    						// to 1000, that indicates that the array has hung

							m_OperationStatus = ARRAY_UNRESPONSIVE;
							abortOperation();
						}
						else
						{
							logCollectionErrorMsg = SamResource.getErrorString(e.getJALReturnCode());
						}
						break;
					}
				}
				if (m_OperationStatus == OPERATION_OK)
				{
					int tray = m_Facade.getStorageArrayInfo().getTrayInfoFor((((DriveInfo)object).getLocationInfo()).getTrayRef()).getTrayId();
					int slot = ((DriveInfo)object).getLocationInfo().getSlot();
				
					writeLogEntry(((DriveInfo)object).getSerialNumber(), tray, slot, logCollectionErrorMsg.getBytes());
				}
				throw e;
			}
			int tray = m_Facade.getStorageArrayInfo().getTrayInfoFor((dld.getPhysicalLocation()).getTrayRef()).getTrayId();
			int slot = dld.getPhysicalLocation().getSlot();
			
			writeLogEntry(dld.getSerialNumber(), tray, slot, dld.getLogs());
			
			return null;
		}
		
	  	private void writeLogEntry(String serial, int tray, int slot, byte[] logs)
		{
			int serialLength = serial.length();
			int logSize = logs.length;
			
			try
			{
				// write the serial number
		        m_OutputStream.writeShort(serialLength);
		        m_OutputStream.writeBytes(serial);
		        // write the tray number
		        m_OutputStream.writeShort(tray);
		        // write the slot number
		        m_OutputStream.writeShort(slot);
		        // write the size of the log
				m_OutputStream.writeInt(logSize);
		        // write the log array
        		m_OutputStream.write(logs, 0, logSize);
        	}
			catch (IOException ioee)
			{
				if (Trace.isTracing(79))
				{
					Trace.printStackTrace(79, ioee);
					Trace.println(79, "Can not write log entry to OutputStream.");
				}
				m_OperationStatus = FILE_ERROR;			
				abortOperation();
			}
		}
	}	
}
