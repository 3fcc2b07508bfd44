package zaltevo.v1130api31.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1130api31.sam.jal.EsmInfo;
import zaltevo.v1130api31.sam.jal.ManagementOperationFailedException;
import zaltevo.v1130api31.sam.jal.StorageArrayFacade;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.TrayInfo;
import zaltevo.v1130api31.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/** Object representing a single attempt to download an ESM firmware image to
 *  an ESM.
 *  Handles retries for no-redundant comms and tell users (with system log
 *  messages) if a download couldn't be performed (because of incorrect version
 *  or hardware mismatch, ESM removal, can't reach array .. etc)
 *  @see ESMFirmwareSyncScheduler
 */
public class ESMSyncTask extends TimerTask {

    //number of times to retry a download before giving up....
    private static final int RETRY_COUNTS = 5;

    //Minutes to wait between retries.
    private static final int RETRY_DELAY_MINUTES = 1;

    ESMFirmwareRecord m_Record;

    StorageArrayFacade m_Facade;

    int m_RetriesLeft;

    SystemLogger m_SystemLog = SystemLog.getSystemLog();

    ESMFirmwareRepository m_Repository;

    Timer m_Timer;

    /** Constructs a new ESM Sync Task. This task will automatically perform
     *  up to RETRY_COUNTS tries to perform the sync operation in case of an
     *  intermittent error.
     *  @param syncedRecord an ESMFirmwareRecord that has valid
     *  recommendedFirmwareVersion string.
     *  @param facade Facade to the SAM Base.
     *  @param repository Repository of firmware image files
     *  @param taskScheduler Timer that will be used to re-schedule the task
     *  to run later if the first or second tries fail
     *  @see zaltevo.v1130api31.sam.advanced.ESMFirmwareRepository
     */
    public ESMSyncTask(ESMFirmwareRecord syncedRecord,
            StorageArrayFacade facade,
            ESMFirmwareRepository repository,
            Timer taskScheduler)
    {
        this(syncedRecord, facade, repository, taskScheduler, RETRY_COUNTS);
    }

    /** Constuct a new ESM Sync Task with retries left
     */
    private ESMSyncTask(ESMFirmwareRecord syncedRecord,
            StorageArrayFacade facade,
            ESMFirmwareRepository repository,
            Timer taskScheduler,
            int retriesLeft)
    {

        m_Record = syncedRecord;
        m_RetriesLeft = retriesLeft;
        m_Facade = facade;
        m_Repository = repository;
        m_Timer = taskScheduler;
    }

    /** Perform the Firmware Sync Activity.
     *
     *  Validates that the firmware mismatch still applies by double-checking
     *  the history record, the recommended version is valid and the associated
     *  firmware file exists.
     *  Also checks that the tray still has redundant access; if not, the
     *  task is rescheduled.
     *  Will skip the download and log a message if nessary.
     */
    public void run()
    {
        String recommendedVersion = null;

        //Before starting a sync operation, do a last-minute inspection
        //of the world (a recent disk/esm hot-swap or array reboot could
        //have invalidated it)
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        TrayInfo foundTray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());

        Object[] msgArgs = new Object[] {m_Record.getTraySerialNumber(), null};
        
        if (Trace.isTracing(67)) {
            Trace.println(67, "ESM AutoSync Task Starting for tray with tray ID " + msgArgs[0] + "...");
        }

        //Can't find the tray anymore? abort the task.
        if (foundTray == null) {
            
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), msgArgs), 3);

            if (Trace.isTracing(79)) {
                Trace.println(79, "ESM AutoSync Task - cannot find tray with serial number " + msgArgs[0]+"... aborting task.");
            }
            
            return;
        }

        msgArgs[1] = new Integer(foundTray.getTrayId());

        //ESMs may have been fixed externally
        if (!m_Record.isFirmwareMismatched()) {

            if (Trace.isTracing(67)) {
                Trace.println(67, "ESM AutoSync Task - tray with serial number " + msgArgs[0]+" and tray ID "+msgArgs[1]+" was fixed externally");
            }

            return;
        }
        
        //Things can change on ESMs.. double-check ESM Configuration,
        //path Configuration, not failover strategy
        if ( !isSafeToProceed(arrayInfo,foundTray) ) {
            return;
        }

        recommendedVersion = m_Record.getRecommendedFirmwareVersion();
        
        //Recommendation failed?
        if (recommendedVersion == null) {

        	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), msgArgs), 3);
            
            if (Trace.isTracing(79)) {
                Trace.println(79, "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task "+" for tray with serial number "+msgArgs[0]+" and tray ID "+msgArgs[1]);
            }

            return;
        }

        File firmwareFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), recommendedVersion);

        // We were unable to locate the file. Log to the system log and return.
        if ((firmwareFile == null) || (!firmwareFile.isFile()))
        {
        	msgArgs[1] = recommendedVersion;
        	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), msgArgs), 3);

			if (Trace.isTracing(79)) 
			{
			    Trace.println(79, "ESM AutoSync Task - unable to find recommended firmware file for version" + recommendedVersion + " in the ESM firmware repository.  Aborting sync task for tray with serial number "+msgArgs[0]);
			}
            return;
        }

        // Make sure that a download isn't restricted on any ESMs in the tray.
        EsmInfo[] trayEsms = arrayInfo.getEsmInfosForTray(foundTray);
        String[] esmVersions = new String[trayEsms.length];
        for(int i = 0; i < trayEsms.length; i++)
        {
            esmVersions[i] = trayEsms[i].getSoftwareVersion();
        }
        
        if (m_Repository.isDownloadRestricted(esmVersions,firmwareFile)) {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to download firmware to tray"+
                                               " with serial number "+msgArgs[0]+": an ESM in the drive tray is running a restricted ESM firmware version." );
            }

            msgArgs = new Object[]{ msgArgs[0], recommendedVersion};

            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), msgArgs), 3);

            return;
        }

        performDownload(foundTray, firmwareFile);
    }

    /**
     *  Robustness Checks -decides if it is still safe to ESM Sync
     */

    public boolean isSafeToProceed(StorageArrayInfo arrayInfo, TrayInfo foundTray) {

        Object[] msgArgs ;
        msgArgs = new Object [] {new Integer(foundTray.getTrayId())};
        
        //Is there still no  hardware mismatch? (could be swapped out).
        if ( m_Record.isESMTypeMismatched() ) {
        	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), msgArgs), 3);

            if (Trace.isTracing(79)) {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "+msgArgs[0]+" - there is an ESM hardware mismatch.");
            }

            return false;
        }

        //Have all ESMs been present during validation stage?
        EsmInfo esmInfos[] = arrayInfo.getEsmInfosForTray(foundTray);

        for (int i = 0; i < esmInfos.length; i++) {

            if (esmInfos[i].getStatus().getValue() == 2 ||
                esmInfos[i].getStatus().getValue() == 3 ) {

            	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), msgArgs), 3);

                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "+msgArgs[0]+" - an ESM was removed from the tray.");
                }

                return false;
            }
        }

        //Is the tray connected on one channel or another?
        if (foundTray.getNonRedundantAccess()) {

            if (Trace.isTracing(79)) {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "+msgArgs[0]+" - tray does not have redundant communication channels to controller.");
            }

            //If there aren't retries left, abort the sync operation and log error to system log.
            //Don't directly log error since a non-redundant path
            //is a transient error condition
            if (m_RetriesLeft <= 0) {

            	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), msgArgs), 3);

                if (Trace.isTracing(79)) {
                    Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "+
                                                     msgArgs[0]+" - tray does not have redundant communication " +
                                                     "channels to controller."+
                                                     "aborting due to too many retries");
                }

                return false;
            } else {
                retry();
            }

            return false;
        }

        return true;
    }

    /**
     *  Performs the download of the firmware to the ESMs in a tray.
     *  Logs any error to the system log
     */

    public void performDownload(TrayInfo foundTray, File firmwareFile)
    {

        Object[] msgArgs = new Object[] {new Integer(foundTray.getTrayId())};

        //Now, perform the actual download
        ManagementOperationFailedException mofe;

        try {


            if (Trace.isTracing(67)) {
                Trace.println(67, "ESM AutoSync: Starting ESM download to tray "+
                              msgArgs[0]+" serial number "+
                              foundTray.getSerialNumber()+ " Firmware file " +
                              firmwareFile.getAbsolutePath());
            }

            m_Facade.downloadESMFirmwareOnMismatch(foundTray,
                    new FileInputStream(firmwareFile),
                    (int)firmwareFile.length());

            if (Trace.isTracing(67)) {
                Trace.println(67, "ESM AutoSync: ESM download to tray "+
                              msgArgs[0]+" serial number "+
                              foundTray.getSerialNumber()+ " Firmware file " +
                              firmwareFile.getAbsolutePath() + " complete.");
            }

        } catch (ManagementOperationFailedException ex) {
            //Can't do a download because of another download in progress?

            mofe = ex;

            int jalReturnCode = mofe.getJALReturnCode().getValue();

            //Return codes for a concurrent download or lock conflict
            if (jalReturnCode == 77 ||
                jalReturnCode == 97 ||
                jalReturnCode == 98 ||
                jalReturnCode == 68)
            {

                //Tell the user that another download is in progress
                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), msgArgs), 3);

                //Reschedule (unless a lot of other concurrent operations are ongoing....)
                retry();
                //Otherwise, a various hard error was reported - printstacktrace (log it) and save a report
            } else {

                Trace.print(67, "aborting ESM Sync Task download for tray ID " + msgArgs[0] + " due to an exception " + jalReturnCode);
                Trace.println(79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware");
                Trace.printStackTrace(79, mofe);


                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), msgArgs), 3);

                ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, mofe, "Error while reading ESM firmware file to repository");
            }

        } catch (FileNotFoundException fnfe) {

            Trace.println(79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
            Trace.printStackTrace(79, fnfe);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, fnfe, fnfe.toString(), "Error while reading ESM firmware file to repository");

        } catch (IOException ioex) {

            Trace.println(79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
            Trace.printStackTrace(79, ioex);

            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), msgArgs), 3);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ioex, ioex.toString(), "Error while reading ESM firmware file to repository");
        }
    }

    private TrayInfo getTrayInfoForSerialNumber(String serialNumber) {

        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        TrayInfo [] trays = arrayInfo.getTrayInfos();

        for (int i = 0; i < trays.length; i++) {

            if (trays[i].getSerialNumber().trim().equals(serialNumber)) {
                return trays[i];
            }
        }

        //Just in case
        return null;
    }

    /** Schedules a retry of the firmware sync operation at a later time
     *  in case to transient hardware or software errors (path failovers/
     *  "access only on one channel", download in progress, etc)
     */
    private void retry() {

        Object[] msgArgs = new Object[1];

        if (m_RetriesLeft > 0) {
            m_RetriesLeft--;

            Calendar retryAlarm = Calendar.getInstance();
            retryAlarm.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);

            ESMSyncTask retryTask = new ESMSyncTask(m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);

            m_Timer.schedule(retryTask, retryAlarm.getTime());

            if (Trace.isTracing(67)) {
            Trace.println(67, "ESM Sync Task for tray ID "+
                                                    msgArgs[0] + " rescheduling to run at or after "+
                                                    retryAlarm.getTime());
            }
        } else {

        	m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), msgArgs), 3);
            Trace.println(67, "ESM Sync Task for tray ID "+msgArgs[0]+"aborting due to " +
                          "too many retries");

        }
    }
}
