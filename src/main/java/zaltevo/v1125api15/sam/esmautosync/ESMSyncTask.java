package zaltevo.v1125api15.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1125api15.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1125api15.sam.jal.EsmInfo;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.sam.jal.StorageArrayInfo;
import zaltevo.v1125api15.sam.jal.TrayInfo;
import zaltevo.v1125api15.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class implements the ESM firmware synchronization action. It ensures
 * that the intended ESM is suitable for firmware download and then performs
 * the firmware download.
 */
public class ESMSyncTask extends TimerTask
{
    private static final int RETRY_DELAY_MINUTES = 1;
    private static final int RETRY_COUNTS = 5;

    // the record of the ESM needing firmware sync
    ESMFirmwareRecord m_Record;

    // how many retries to get rid of hardware issues such as non-redundant
    // access
    int m_RetriesLeft;

    // system log and tracing functionality
    SystemLogger m_SystemLog = SystemLog.getSystemLog();

    StorageArrayFacade m_Facade;

    ESMFirmwareRepository m_Repository;

    Timer m_Timer;

    /**
     * Creates a sync task with the default number of retries.
     */
    public ESMSyncTask(ESMFirmwareRecord anRecord, StorageArrayFacade aFacade,
            ESMFirmwareRepository aRepository, Timer aTaskScheduler)
    {
        this(anRecord, aFacade, aRepository, aTaskScheduler, RETRY_COUNTS);
    } // ESMSyncTask()

    private ESMSyncTask(ESMFirmwareRecord anRecord, StorageArrayFacade
            aFacade, ESMFirmwareRepository aRepository, Timer aTaskScheduler,
            int retries)
    {
        m_Record = anRecord;
        m_RetriesLeft = retries;
        m_Facade = aFacade;
        m_Repository = aRepository;
        m_Timer = aTaskScheduler;
    } // ESMSyncTask()

    /**
     * The main sync task action. This method gets called when the scheduled
     * timer expires.
     */
    public void run()
    {
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        // get the target drive tray
        TrayInfo targetTray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());

        Object[] args = new Object[2];
        args[0] = m_Record.getTraySerialNumber();
        if (Trace.isTracing(67))
        {
            Trace.println(67,
                          "ESM AutoSync Task Starting for tray with tray ID " +
                          args[0] + "...");
        }

        // make sure that it still exists
        if (targetTray == null)
        {
            m_SystemLog.log(
                    MessageFormat.format(
                            Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"),
                            args), 3);

            // trace

            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "ESM AutoSync Task - cannot find tray with serial number " +
                              args[0] + "... aborting task.");
            }
            return;
        }
        args[1] = new Integer(targetTray.getTrayId());

        // if there is no longer a mismatch, we just abort
        if (!(m_Record.isFirmwareMismatched()))
        {
            if (Trace.isTracing(67))
            {
                Trace.println(67,
                                "ESM AutoSync Task - tray with serial number " +
                                args[0] + " and tray ID " + args[1] +
                                " was fixed externally");
            }
            return;
        }

        if (!isSafeToProceed(saInfo, targetTray))
        {
            return;
        }

        // get the recommended firmware version
        String requiredESMVersion = m_Record.getRecommendedFirmwareVersion();
        if (requiredESMVersion == null)
        {
            m_SystemLog.log(
                    MessageFormat.format(
                            Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"),
                            args), 3);

            // trace
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                    "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task " +
                    " for tray with serial number " + args[0] +
                    " and tray ID " + args[1]);
            }

            return;
        }

        // try to find the firmware file in the repository
        File ESMfirmwareFile = m_Repository.getESMFirmwareFile(
                                    m_Record.getEsmType(),
                                    requiredESMVersion);
        if ((ESMfirmwareFile == null) || (!ESMfirmwareFile.isFile()))
        {
            args[1] = requiredESMVersion;
            m_SystemLog.log(
                    MessageFormat.format(
                            Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"),
                            args), 3);

            // trace
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                    "ESM AutoSync Task - unable to find recommended firmware file for version" +
                                requiredESMVersion +
                    " in the ESM firmware repository.  Aborting sync task" +
                    " for tray with serial number " + args[0]);
            }

            return;
        }

        // check to make sure that neither would-be-firmware-source ESM
        // is running a restricted firmware version
        EsmInfo[] targetESMs = saInfo.getEsmInfosForTray(targetTray);
        String[] sourceESMVersions = new String[targetESMs.length];
        for (int i=0; i<targetESMs.length; i++)
        {
            sourceESMVersions[i] =
                targetESMs[i].getSoftwareVersion();
        }
        if (m_Repository.isDownloadRestricted(sourceESMVersions,
                ESMfirmwareFile))
        {
            // trace
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "ESM AutoSync Task - unable to download " +
                              "firmware to tray with serial number " +
                              args[0] + ": an ESM in the drive tray is " +
                              "running a restricted ESM firmware version.");
            }
            args[1] = requiredESMVersion;
            m_SystemLog.log(
                    MessageFormat.format(
                        Resource.getString(
                                "SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"),
                        args), 3);
            return;
        }

        performDownload(targetTray, ESMfirmwareFile);
    } // run()

    /**
     * Make sure that it is okay to go ahead with downloading the ESM
     * firmware.
     */
    public boolean isSafeToProceed(StorageArrayInfo saInfo,
            TrayInfo targetTray)
    {
        Object[] args = new Object[1];
        args[0] = new Integer(targetTray.getTrayId());

        //      if there's an ESM type mismatch, we won't be able to do the
        // update
        if (m_Record.isESMTypeMismatched())
        {
            m_SystemLog.log(
                    MessageFormat.format(
                        Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"),
                        args), 3);
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                                       "ESM AutoSync Task - unable to sync " +
                                       "ESM firmware for tray with tray ID " +
                                       args[0] + " - there is an ESM hardware" +
                                       " mismatch.");
            }
            return false;
        }

        //      if an ESM has been removed (status value 2 or 3),
        // we won't be able to do a firmware update
        EsmInfo[] targetESMs = saInfo.getEsmInfosForTray(targetTray);
        for (int i=0; i < targetESMs.length; i++)
        {
            if ((targetESMs[i].getStatus().getValue() == 2) ||
                (targetESMs[i].getStatus().getValue() == 3))
            {
                m_SystemLog.log(
                    MessageFormat.format(
                        Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"),
                        args), 3);
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                                           "ESM AutoSync Task - unable to sync " +
                                           "ESM firmware for tray with tray ID " +
                                           args[0] + " - an ESM was removed " +
                                           "from the tray.");
                }
                return false;
            }
        }

        // non-redundant access prevents firmware update
        if (targetTray.getNonRedundantAccess())
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                                   "ESM AutoSync Task - unable to sync " +
                                   "ESM firmware for tray with tray ID " +
                                   args[0] + " - tray does not have redundant " +
                                   "communication channels to controller.");
            }

            // if we are out of retries, then we need to abort
            if (m_RetriesLeft <= 0)
            {
                m_SystemLog.log(
                    MessageFormat.format(
                        Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"),
                        args), 3);

                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                                          "ESM AutoSync Task - unable to " +
                                          "sync ESM firmware for tray with " +
                                          "tray ID " + args[0] + " - " +
                                          "tray does not have redundant " +
                                          "communication channels to " +
                                          "controller.aborting due to too many retries");
                }
                return false;
            }

            // otherwise, retry to see if non redundancy was transient
            retry();
            return false;
        }

        return true;
    } //isSafeToProceed()

    /**
     * The actual download is performed here.
     */
    public void performDownload(TrayInfo targetTray, File ESMfirmwareFile)
    {
        Object[] args = new Object[1];
        args[0] = new Integer(targetTray.getTrayId());

        try
        {
            if (Trace.isTracing(67))
            {
                Trace.println(67,
                            "ESM AutoSync: Starting ESM download to tray " +
                            args[0] + " serial number " + targetTray.getSerialNumber() +
                            " Firmware file " + ESMfirmwareFile.getAbsolutePath());
            }

            //      the actual download
            m_Facade.downloadESMFirmwareOnMismatch(targetTray,
                new FileInputStream(ESMfirmwareFile),
                (int) ESMfirmwareFile.length());

            if (Trace.isTracing(67))
            {
                Trace.println(67,
                    "ESM AutoSync: ESM download to tray " +
                    args[0] + " serial number " + targetTray.getSerialNumber() +
                    " Firmware file " + ESMfirmwareFile.getAbsolutePath() + " complete.");
            }
        } catch (ManagementOperationFailedException e)
        {
            switch (e.getJALReturnCode().getValue())
            {
                // another download or management operation is in progress,
                // so try again later
                case 77:
                case 97:
                case 98:
                case 68:
                    m_SystemLog.log(
                        MessageFormat.format(
                            Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"),
                            args), 3);

                    retry();
                    return;
            }

            // for all other exceptions, abort and write exception
            Trace.print(67,
                        "aborting ESM Sync Task download for tray ID " +
                        args[0] + " due to an exception " +
                        e.getJALReturnCode().getValue());
            Trace.println(79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware");
            Trace.printStackTrace(79, e);

            m_SystemLog.log(
                MessageFormat.format(
                    Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"),
                    args), 3);

            ExceptionHandler.saveReport(
                          ExceptionHandler.DEFAULT_FILE,
                          e,
                      "Error while reading ESM firmware file to repository");
        }
        catch (FileNotFoundException e)
        {
            Trace.println(79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
            Trace.printStackTrace(79, e);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                                    e.toString(),
                                    "Error while reading ESM firmware file to repository");
        }
        catch (IOException e)
        {
            Trace.println(79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
            Trace.printStackTrace(79, e);

            m_SystemLog.log(
                MessageFormat.format(
                    Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"),
                    args), 3);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(),
                                    "Error while reading ESM firmware file to repository");

        }
    } // performDownload()

    /**
     * Gets TrayInfo from StorageArrayInfo for a specific tray serial number
     */
    private TrayInfo getTrayInfoForSerialNumber(String serialNumber)
    {

        // get a hold on to the array info
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();

        TrayInfo[] traysInfo = info.getTrayInfos();

        // find the one with the serial number specified
        for (int i=0; i<traysInfo.length; i++)
        {
            if (traysInfo[i].getSerialNumber().trim().equals(serialNumber))
            {
                return traysInfo[i];
            }
        }

        // not found
        return null;
    } //getTrayInfoForSerialNumber()

    /**
     *      Reschedule the same sync task after RETRY_DELAY_MINUTES until
     * abort
     */
    private void retry()
    {
        Object[] args = new Object[1];

        // If we have retries left, we will try again to sync
        if (m_RetriesLeft > 0)
        {
            m_RetriesLeft--;

            // we use a calendar to figure out the next schedule
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);

            // start a new sync task that will try to do the same thing but
            // will be delayed
            ESMSyncTask newTimer = new ESMSyncTask(m_Record, m_Facade,
                    m_Repository, m_Timer, m_RetriesLeft);
            m_Timer.schedule(newTimer, cal.getTime());

            if (Trace.isTracing(67))
            {
                Trace.println(67,
                    "ESM Sync Task for tray ID " + args[0] + " " +
                    "rescheduling to run at or after " +
                    cal.getTime());
            }
        }
        else
        {
            m_SystemLog.log(
                MessageFormat.format(
                    Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"),
                                         args), 3);
            Trace.println(67,
                                   "ESM Sync Task for tray ID " + args[0] +
                                   "aborting due to too many retries");

        }
    } // retry()
} // class ESMSyncTask
