package zaltevo.v1036api01.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1036api01.sam.jal.EsmInfo;
import zaltevo.v1036api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1036api01.sam.jal.StorageArrayFacade;
import zaltevo.v1036api01.sam.jal.StorageArrayInfo;
import zaltevo.v1036api01.sam.jal.TrayInfo;
import zaltevo.v1036api01.sam.util.ESMFirmwareRepository;
import zaltevo.v1036api01.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/*
 *
 * Class:ESMSyncTask
 *
 * This class monitors the tray and upgrades the firmware if eligible.
 */

public class ESMSyncTask extends TimerTask
{
	/** The number of retries the ESM Sync task will make */
	private static final int RETRY_COUNTS = 5;

	/** Interval between retries */
	private static final int RETRY_DELAY_MINUTES = 1;

	/** The system log */
	SystemLogger m_SystemLog;

	/** Number of retries remaining */
	int m_RetriesLeft;

	/** Record to keep track of */
	ESMFirmwareRecord m_Record;

	/** Repository to find ESM firmware in */
	ESMFirmwareRepository m_Repository;

	/** Timer used to schedule retries */
	Timer m_Timer;

	/** Facade to be used for checking and downloading ESM firmware */
	StorageArrayFacade m_Facade;

	/**
	 * Constructs the task.
	 * @param record The record used to determine necessary upgrades
	 * @param facade The facade for the array
	 * @param repository The repository to search for ESM firmware
	 * @param timer The timer used to schedule retries
	 */
	public ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade,
		ESMFirmwareRepository repository, Timer timer)
	{
		this(record, facade, repository, timer, RETRY_COUNTS);
	}

	private ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade,
		ESMFirmwareRepository repository, Timer timer, int retries)
	{
		m_SystemLog = SystemLog.getSystemLog();
		m_Record = record;
		m_RetriesLeft = retries;
		m_Facade = facade;
		m_Repository = repository;
		m_Timer = timer;
	}

	/**
	 * Runs the task.
	 * First checks that the conditions for running the task are valid.
	 * Then searches the firmware repository for the necessary version.
	 * If it is found, then the firmware download is initiated.
	 */
	public void run()
	{
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		TrayInfo trayInfo = getTrayInfoForSerialNumber(
			m_Record.getTraySerialNumber());
		Object[] args = new Object[2];
		args[0] = m_Record.getTraySerialNumber();

		if(Trace.isTracing(67))
		{
			Trace.println(67,
				"ESM AutoSync Task Starting for tray with tray ID " +
				args[0] + "...");
		}

		if(trayInfo == null)
		{
			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), args),
				3);

			if(Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - cannot find tray with serial number " +
					args[0] + "... aborting task.");
			}

			// bail out because the tray doesn't exist anymore
			return;
		}
		args[1] = new Integer(trayInfo.getTrayId());

		// if the firmware versions are now in sync (which they might not be if 
		// someone else manually downloaded firmware), then don't run the task 
		// again

		if(m_Record.isFirmwareMismatched() == false)
		{
			if(Trace.isTracing(67))
			{
				Trace.println(67,
					"ESM AutoSync Task - tray with serial number " + args[0] +
					" and tray ID " + args[1] +
					" was fixed externally");
			}
			return;
		}

		if(isSafeToProceed(storageArrayInfo, trayInfo) == false)
		{
			// should be error logged internally in isSafeToProceed method
			return;
		}

		String recommendedFirmware = m_Record.getRecommendedFirmwareVersion();

		if(recommendedFirmware == null)
		{
			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_NO_RECOMMENDATION"), args),
				3);

			if (Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - unable to recommend firmware version. Aborting sync task " +
					" for tray with serial number " + args[0] +
					" and tray ID " + args[1]);
			}

			return;
		}

		File firmwareFile = m_Repository.getESMFirmwareFile(
			m_Record.getEsmType(),
			recommendedFirmware);

		if(firmwareFile == null || firmwareFile.isFile() == false)
		{
			args[1] = recommendedFirmware;

			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_FILE_NOT_FOUND"), args),
				3);

			if(Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - unable to find recommended firmware file for version" +
					recommendedFirmware +
					" in the ESM firmware repository.  Aborting sync task " +
					"for tray with serial number " + args[0]);
			}

			return;
		}

		// collect the firmware versions currently running on the tray's ESMs

		EsmInfo[] esmInfos =
			storageArrayInfo.getEsmInfosForTray(trayInfo);
		String[] ESMFirmwareVersions = new String[esmInfos.length];

		for(int i = 0; i < esmInfos.length; i++)
		{
			ESMFirmwareVersions[i] =
				esmInfos[i].getSoftwareVersion();
		}

		if(m_Repository.isDownloadRestricted(ESMFirmwareVersions, firmwareFile))
		{
			if(Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - unable to download firmware to tray" +
					" with serial number " + args[0] + ": an ESM in the drive" +
					" tray is running a restricted ESM firmware version.");
			}

			// have to redo the arguments, since they have changed
			args[1] = recommendedFirmware;

			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), args),
				3);

			return;
		}

		performDownload(trayInfo, firmwareFile);
	}

	/**
	 * Checks the conditions under which the download can be safely initiated.
	 * @param info The array info used to obtain the ESM's
	 * @param trayInfo The tray information required to obtain the ESM's
	 * @return If the download can be safeley performed
	 */
	public boolean isSafeToProceed(StorageArrayInfo info, TrayInfo trayInfo)
	{
		Object[] locArgs = new Object[1];
		locArgs[0] = new Integer(trayInfo.getTrayId());

		if(m_Record.isESMTypeMismatched())
		{
			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), locArgs),
				3);

			if(Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - unable to sync ESM firmware for tray" +
					" with tray ID " + locArgs[0] + " - there is an ESM "+
					"hardware mismatch.");
			}

			return false;
		}

		// make sure no ESM in the tray is reported as missing

		EsmInfo[] esmInfos = info.getEsmInfosForTray(trayInfo);

		for(int i = 0; i < esmInfos.length; i++)
		{
			if((esmInfos[i].getStatus().getValue() == 2) ||
				(esmInfos[i].getStatus().getValue() == 3))
			{
				m_SystemLog.log(
					MessageFormat.format(Resource.getString(
						"SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), locArgs),
					3);

				if(Trace.isTracing(79))
				{
					Trace.println(79,
						"ESM AutoSync Task - unable to sync ESM firmware for tray" +
						" with tray ID " + locArgs[0] + " - an ESM was "+
						"removed from the tray.");
				}

				return false;
			}
		}

		if(trayInfo.getNonRedundantAccess())
		{
			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), locArgs),
				3);

			if(Trace.isTracing(79))
			{
				Trace.println(79,
					"ESM AutoSync Task - unable to sync ESM firmware for tray" +
					" with tray ID " + locArgs[0] + " - tray does not have "+
					"redundant communication channels to controller.");
			}
			retry();
			return false;
		}

		return true;
	}

	/**
	 * Downloads the firmware from the repository to the tray.  If the operation
	 * should not proceed for some reason, and retry counts have not been reached,
	 * then a new retry task will be made for the future if necessary.
	 * @param trayInfo the trayInfo to download to
	 * @param firmwareFile the file to obtain the firmware from
	 */
	public void performDownload(TrayInfo trayInfo, File firmwareFile)
	{
		Object[] args = new Object[1];
		args[0] = new Integer(trayInfo.getTrayId());

		try
		{
			if(Trace.isTracing(67))
			{
				Trace.println(67,
					"ESM AutoSync: Starting ESM download " +
					"to tray " + args[0] +
					" serial number " + trayInfo.getSerialNumber() +
					" Firmware file " + firmwareFile.getAbsolutePath());
			}
			m_Facade.downloadESMFirmwareOnMismatch(
				trayInfo,
				new FileInputStream(firmwareFile),
				(int)firmwareFile.length());
			if(Trace.isTracing(67))
			{
				Trace.println(67,
					"ESM AutoSync: ESM download " +
					"to tray " + args[0] +
					" serial number " + trayInfo.getSerialNumber() +
					" Firmware file " + firmwareFile.getAbsolutePath() +
					" complete.");
			}
		}
		catch(ManagementOperationFailedException e)
		{
			int errorCode = e.getJALReturnCode().getValue();

			// these return codes mean another download is in progress
			if(errorCode == 77 ||
				errorCode == 97 ||
				errorCode == 98 ||
				errorCode == 68)
			{
				m_SystemLog.log(
					MessageFormat.format(Resource.getString(
						"SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), args),
					3);

				retry();
			}
			else
			{
				Trace.print(67,
					"aborting ESM Sync Task download for tray ID " +
					args[0] + " due to an exception " + errorCode);

				Trace.println(79, "ESM Autosync, " +
							  "ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware" );
				Trace.printStackTrace(79, e);

				m_SystemLog.log(
					MessageFormat.format(Resource.getString(
						"SYNC_SCHEDULER_DOWNLOAD_FAILED"), args),
					3);
				ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Error while reading ESM firmware file to repository");
			}
		}
		catch(FileNotFoundException e)
		{
			Trace.println(79, "ESM Autosync, " +
						  "ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
			Trace.printStackTrace(79, e);

			ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(),
										"Error while reading ESM firmware file to repository");
		}
		catch(IOException e)
		{
			Trace.println(79, "ESM Autosync, " +
						  "ESMSyncTask: IOException while trying to read ESM firmware file" );
			Trace.printStackTrace(79, e);

			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), args),
				3);

			ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(),
										"Error while reading ESM firmware file to repository");
		}
	}

	/**
	 * Obtains a tray by serial number
	 * @param serialNumber The serial number to obtain the tray info object for
	 * @return The TrayInfo for that serial number
	 */
	private TrayInfo getTrayInfoForSerialNumber(String serialNumber)
	{
		StorageArrayInfo info = m_Facade.getStorageArrayInfo();
		TrayInfo [] trays = info.getTrayInfos();

		int i = 0;
		while(i < trays.length)
		{
			if(trays[i].getSerialNumber().trim().equals(serialNumber))
				break;
			i++;
		}

		if(i < trays.length)
			return trays[i];
		else
			return null;
	}

	/**
	 * Called in case of a retry condition.  Decrements the number of retries, then
	 * checks if they have been exhausted.  If not, reschedules a new task.
	 */
	private void retry()
	{
		Object [] args = new Object[1];

		if(m_RetriesLeft > 0)
		{
			m_RetriesLeft --;

			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);

			ESMSyncTask task = new ESMSyncTask(
				m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);
			m_Timer.schedule(task, calendar.getTime());

			if(Trace.isTracing(67))
			{
				Trace.println(67,
					"ESM Sync Task for tray ID " + args[0] + " rescheduling to run at or after " + calendar.getTime());
			}
		}
		else	// we're done retrying
		{
			m_SystemLog.log(
				MessageFormat.format(Resource.getString(
					"SYNC_SCHEDULER_DOWNLOAD_ABORT"), args),
				3);

			Trace.println(67,
				"ESM Sync Task for tray ID " + args[0] + "aborting due to too many retries");
		}
	}
}
