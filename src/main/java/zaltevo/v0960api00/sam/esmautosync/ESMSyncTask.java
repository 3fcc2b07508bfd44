package zaltevo.v0960api00.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.EsmInfo;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.jal.StorageArrayInfo;
import zaltevo.v0960api00.sam.jal.TrayInfo;
import zaltevo.v0960api00.sam.util.ESMFirmwareRepository;
import zaltevo.v0960api00.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
* The ESMSyncTask class extends the java.utilTimerTask. It is scheduled to download new 
* ESM firmware when a tray having an ESM firmware mismatch condition is detected.  Error
* conditions should be handled within the run method, which is called by the java.util.Timer
* at the scheduled time.
*/
public class ESMSyncTask extends TimerTask
{
	ESMFirmwareRecord m_Record;
	StorageArrayFacade m_Facade;
	ESMFirmwareRepository m_Repository;
	Timer m_Timer;
	int m_RetriesLeft;
	
	SystemLogger m_SystemLog = SystemLog.getSystemLog();

    private static final int RETRY_COUNTS = 5;
    private static final int RETRY_DELAY_MINUTES = 1;
	
	/*
	 * @param _record The ESM firmware record (from history database) for the tray that will be
	 * 	upgraded when the task runs.
	 * 
	 * @param _facade Storage Array Facade for the array that this ESMSyncTask will operate on.
	 * 
	 * @param _repository The ESMFirmwareRepository for determineing the latest available firmware
	 *  versions for the ESMs passed in _record.
	 *  
	 * @param _timer The Timer that will run this task.
	 */
	public ESMSyncTask( ESMFirmwareRecord _record, StorageArrayFacade _facade,
						ESMFirmwareRepository _repository, Timer _timer)
	{
		this(_record, _facade, _repository, _timer, RETRY_COUNTS);
	}
	
	private ESMSyncTask(ESMFirmwareRecord _record, StorageArrayFacade _facade,
						ESMFirmwareRepository _repository, Timer _timer, int _retriesLeft)
	{
		m_Record = _record;
		m_RetriesLeft = _retriesLeft;
		m_Facade = _facade;
		m_Repository = _repository;
		m_Timer = _timer;
	}
	
    public void run ()
    {
    	Integer trayId = null;
    	
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		
		//get current trayInfo, using the tray's serial number
		TrayInfo tray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());
		
		Object[] args = new Object[2];
		args[0] = m_Record.getTraySerialNumber();

		Trace.println(67, "ESM AutoSync Task Starting for tray with serial number " + args[0] + "...");
		
		if(tray == null)
		{
			//then log and bail
			m_SystemLog.log( MessageFormat.format( Resource.getString( "SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED" ), args ), 3 );
			
			Trace.println(79, "ESM AutoSync Task - cannot find tray with serial number " + args[0] + "... aborting task.");
			
			return;
		}
		
		//if tray exists, add tray id to args
		trayId = new Integer(tray.getTrayId());
		args[1] = trayId;
		
		/* If the firmware mismatch condition is no longer present, then the ESMs
		 * were synchronized externally.
		 */
		if( !m_Record.isFirmwareMismatched() )
		{
			Trace.println(67, "ESM AutoSync Task - tray with serial number " + args[0] + " and tray ID " + args[1] + " was fixed externally");

			return;
		}
		
		if( !isSafeToProceed( arrayInfo, tray ) )
			return;

		String latestFirmwareVersion = m_Record.getRecommendedFirmwareVersion();

		if( latestFirmwareVersion == null )
		{
			m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), args ), 3 );

			Trace.println(79, "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task "
							+ " for tray with serial number " + args[0] + " and tray ID " + args[1]);
		
			return;
		}
		
		//see if firmware version is actually still in repository
		File firmwareFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), latestFirmwareVersion);
		
		//if repository does not have newest firmware, or if the file inode is not a file then error out
		if(firmwareFile == null || !firmwareFile.isFile())
		{
			args[1] = latestFirmwareVersion;
			
			m_SystemLog.log( MessageFormat.format( Resource.getString( "SYNC_SCHEDULER_FILE_NOT_FOUND" ), args ), 3 );
			
			Trace.println(79, "ESM AutoSync Task - unable to find recommended firmware file for version"
						+ latestFirmwareVersion + " in the ESM firmware repository.  Aborting sync task for tray with "
						+ "serial number " + args[0]);

			return;
		}

		// check to see if the installed ESM version will allow us to write to any
		// version of the new ESM
		EsmInfo[] esmInfos = arrayInfo.getEsmInfosForTray(tray);
		String[] currentEsmVersions = new String[esmInfos.length];
		for (int esmIdx = 0; esmIdx < esmInfos.length; esmIdx++)
		{
			currentEsmVersions[esmIdx] = esmInfos[esmIdx].getSoftwareVersion();
		}
		
		if (m_Repository.isDownloadRestricted(currentEsmVersions, firmwareFile))
		{
			Trace.println(79, "ESM AutoSync Task - unable to download firmware to tray with serial number " + args[0] + ": an ESM in the drive tray is running a restricted ESM firmware version.");

			args[1] = latestFirmwareVersion;
			m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), args), 3);
			
			return;
		}

		
		performDownload(tray, firmwareFile);
		
    }

    /*
     * isSafeToProceed checks the state of the drive tray at the time the task
     * is run. It returns false if the download must not be performed now,
     * in which case the task may be rescheduled.
     */
    public boolean isSafeToProceed( StorageArrayInfo _arrayInfo, TrayInfo _trayInfo )
    {
    	Object[] args = { new Integer(_trayInfo.getTrayId()) };
		if( m_Record.isESMTypeMismatched() )
		{
			m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), args ), 3 );

			Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + args[0] + " - there is an ESM hardware mismatch." );

			return false;
		}

		EsmInfo [] esmInfos = _arrayInfo.getEsmInfosForTray( _trayInfo );
		
		for( int loop = 0; loop < esmInfos.length; loop++ )
		{
			// status values 2 and 3 mean the ESM is not available for a download
			if( esmInfos[ loop ].getStatus().getValue() == 2 ||
				esmInfos[ loop ].getStatus().getValue() == 3 )
			{
				m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), args ), 3 );

				Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + args[0] + " - an ESM was removed from the tray." );

				return false;
			}
		}

		if(_trayInfo.getNonRedundantAccess())
		{
			m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), args ), 3 );

			Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "
							+ args[0] + " - tray does not have redundant communication channels to controller." );
			
			retry();

			return false;
		}

		return true;
    }
    
    /*
     * performDownload attempts to download the named firmware to the specified tray.
     * If the download fails, the task may be rescheduled or abandoned.
     */
    public void performDownload( TrayInfo _tray, File _firmwareFile )
    {
    	Object[] args = { new Integer(_tray.getTrayId()) };
    	
	    		/*finally, aware of all fail conditions, lets try to perform the download */
		try
		{
			if (Trace.isTracing( 67 ))
				Trace.println(67, "ESM AutoSync: Starting ESM download to tray " + args[0] + " serial number " + _tray.getSerialNumber() + " Firmware file " + _firmwareFile.getAbsolutePath());

			m_Facade.downloadESMFirmwareOnMismatch( _tray, new FileInputStream(_firmwareFile), (int)_firmwareFile.length() );
			
			if (Trace.isTracing( 67 ))
				Trace.println(67, "ESM AutoSync: ESM download to tray " + args[0] + " serial number " + _tray.getSerialNumber() + " Firmware file " + _firmwareFile.getAbsolutePath() + " complete.");
		}
		catch( ManagementOperationFailedException _moe )
		{
			int exceptionCode = _moe.getJALReturnCode().getValue();
			// these return codes mean another operation is in progress, so try again later
			if( exceptionCode == 77 ||
				exceptionCode == 97 ||
				exceptionCode == 98 ||
				exceptionCode == 68 )
			{
				m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), args ), 3 );
				
				retry();
			}
			else
			{
				Trace.print(67, "aborting ESM Sync Task download for tray ID " + args[0] + " due to an exception " + exceptionCode );
				
				Trace.println(79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware" );
				Trace.printStackTrace(79, _moe);
				m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), args ), 3 );
				       ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                        						_moe,
                        						"Error while reading ESM firmware file to repository",
                        						m_Facade );
			}
		}
		catch( FileNotFoundException _fnfe )
		{
			// this class should ensure that the file exists
			Trace.println(79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??" );
			Trace.printStackTrace(79, _fnfe);
			    ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                        						_fnfe,
                        						_fnfe.toString(),
                        						"Error while reading ESM firmware file to repository" );
		}
		catch( IOException _ioe )
		{
			Trace.println(79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file" );
			Trace.printStackTrace(79, _ioe);
			m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), args ), 3 );
			       ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE,
                        						_ioe,
                        						_ioe.toString(),
                        						"Error while reading ESM firmware file to repository" );
		}
    }
    
    private TrayInfo getTrayInfoForSerialNumber( String _serialNumber )
    {
		TrayInfo[] tray = m_Facade.getStorageArrayInfo().getTrayInfos();
		
		for( int loop = 0; loop < tray.length; loop++ )
		{
			if( tray[ loop ].getSerialNumber().trim().equals(_serialNumber))
			{
				return tray[ loop ];
			}
		}
		
		return null;
    }

	private void retry()
	{
		Object [] args = new Object [1];
		
		if( m_RetriesLeft > 0 )
		{
			m_RetriesLeft--;
			
			/*
			 * If there are retries left, then immediately reschedule this task one minute in the 
			 * future.
			 */
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);
			
			ESMSyncTask retryTask = new ESMSyncTask( m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft );
			
			m_Timer.schedule( retryTask, calendar.getTime() );

			if (Trace.isTracing( 67 ))
				Trace.println(67, "ESM Sync Task for tray ID " + args[0] + " rescheduling to run at or after " + calendar.getTime());
		}
		else
		{
			// too many errors, give up and log a message
			m_SystemLog.log( MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), args ), 3 );

			Trace.println(67, "ESM Sync Task for tray ID " + args[0] + "aborting due to too many retries");
		}
	}
}
