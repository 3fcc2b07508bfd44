/*
 * Runs one automatic ESM firmware sync for a single drive tray as a Timer job, driven by an
 * ESMFirmwareRecord. run() finds the tray by its recorded serial number and confirms the record
 * still reports a firmware mismatch. It then passes the isSafeToProceed checks, finds the
 * recommended firmware file in the repository and rejects restricted downloads before
 * performDownload sends the file through the facade. Each failed check writes a system log entry
 * or trace line and ends the run. Conditions that may clear later go through retry(), which
 * schedules a fresh task on the same Timer with one fewer retry left.
 */
package zaltevo.v1084api04.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance is one attempt: a retry never re-runs this object but schedules a copy that shares
 * its record, facade, repository and timer.
 */
public class ESMSyncTask extends TimerTask
{
    /**
     * Entry point for a new sync, which starts with the full RETRY_COUNTS budget of rescheduled
     * attempts.
     */
    public ESMSyncTask(ESMFirmwareRecord record,
                       StorageArrayFacade facade,
                       ESMFirmwareRepository repository,
                       Timer timer)
    {
        this(record, facade, repository, timer, RETRY_COUNTS);
    }

    /**
     * Used by retry() to pass the remaining retry budget on to the replacement task.
     */
    private ESMSyncTask(ESMFirmwareRecord record,
                        StorageArrayFacade facade,
                        ESMFirmwareRepository repository,
                        Timer timer,
                        int retriesLeft)
    {
        m_Record = record;
        m_RetriesLeft = retriesLeft;
        m_Facade = facade;
        m_Repository = repository;
        m_Timer = timer;
    }

    /**
     * Checks run in a fixed order, and every failure returns early without throwing, so the Timer
     * thread never sees an exception from these paths.
     */
    public void run()
    {
        StorageArrayInfo info = m_Facade.getStorageArrayInfo();
        // The tray is found again on every run by the serial number stored in the record; null
        // means no tray in the current array info reports that serial.
        TrayInfo trayInfo = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());
        // Slot 0 is the serial number and slot 1 the tray ID, filled in the message patterns as
        // {0} and {1}; slot 1 is later replaced by the firmware version for some messages.
        Object[] params = new Object[2];
        params[0] = m_Record.getTraySerialNumber();
        if (Trace.isTracing(67))
        {
            Trace.println(67, "ESM AutoSync Task Starting for tray with tray ID " + params[0] + "...");
        }

        if (trayInfo == null)
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), params), 3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - cannot find tray with serial number " + params[0] + "... aborting task.");
            }
            return;
        }
        // Filled only after the null check, because the tray ID comes from trayInfo.
        params[1] = new Integer(trayInfo.getTrayId());

        // If the record no longer reports a mismatch, the task ends quietly with a trace line and
        // no system log entry.
        if (!m_Record.isFirmwareMismatched())
        {
            if (Trace.isTracing(67))
            {
                Trace.println(67, "ESM AutoSync Task - tray with serial number " + params[0] + " and tray ID " + params[1] + " was fixed externally");
            }
            return;
        }

        // isSafeToProceed writes its own log entries and may already have scheduled a retry, so
        // run only returns here.
        if (!isSafeToProceed( info, trayInfo))
        {
            return;
        }

        String recommendedFirmwareVersion = m_Record.getRecommendedFirmwareVersion();
        if (recommendedFirmwareVersion == null)
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), params), 3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task "
                                                 + " for tray with serial number " + params[0] + " and tray ID " + params[1]);
            }
            return;
        }
        // Both a null result and a path that is not a regular file (missing or a directory) abort
        // the task without a retry.
        File firmwareFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), recommendedFirmwareVersion);
        if (firmwareFile == null || !firmwareFile.isFile())
        {
            // The second message argument becomes the missing version instead of the tray ID.
            params[1] = recommendedFirmwareVersion;
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), params), 3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to find recommended firmware file for version"
                                                 + recommendedFirmwareVersion + " in the ESM firmware repository.  Aborting sync task "
                                                 + "for tray with serial number " + params[0]);
            }
            return;

        }

        // now make sure this isn't a restricted download
        EsmInfo[] esmList = info.getEsmInfosForTray(trayInfo);
        // The current version of every ESM in the tray is collected, so the repository can check
        // the chosen file against all of them at once.
        String[] fwVersions = new String[esmList.length];
        for (int i = 0; i < esmList.length; i++)
        {
            fwVersions[i] = esmList[i].getSoftwareVersion();
        }

        if (m_Repository.isDownloadRestricted(fwVersions, firmwareFile))
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to download firmware to tray with serial number " + params[0] + ": an ESM in the " + "drive tray is running a restricted ESM firmware version.");
            }
            params[1] = recommendedFirmwareVersion;
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), params), 3);
            return;
        }

        // Reached only when every earlier check passed.
        performDownload(trayInfo, firmwareFile);
    }

    /**
     * Runs three checks in order: ESM type mismatch, then a removed ESM, then non-redundant
     * access. Only the last one can reschedule the task, and false is returned in all three
     * failing cases.
     */
    public boolean isSafeToProceed(StorageArrayInfo info, TrayInfo trayInfo)
    {
        Object[] params = new Object[1];
        params[0] = new Integer(trayInfo.getTrayId());

        if (m_Record.isESMTypeMismatched())
        {
            //there is an ESM type mismatch, don't download firmware
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), params), 3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + params[0] + " - there is an ESM hardware mismatch.");
            }
            return false;
        }

        //lost an ESM during sync, abort the current sync task
        EsmInfo[] esmEntries = info.getEsmInfosForTray(trayInfo);

        for (int i = 0; i < esmEntries.length; i++)
        {
            int esmStatus = esmEntries[i].getStatus().getValue();
            // Any one ESM with status 2 or 3 ends the task for good, without a retry.
            if (esmStatus == 2 || esmStatus == 3)
            {
                //something happened to the ESM for this tray. This sync task is defunct now
                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), params), 3);
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + params[0] + " - an ESM was removed from the tray.");
                }
                return false;
            }
        }

        //controller doesn't have redundant channels to the tray,
        //so the sync is not allowed to continue
        if (trayInfo.getNonRedundantAccess())

        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + params[0] + " - tray does not have redundant communication channels to controller.");
            }
            // For example, a fresh task has 5 retries left, so it reschedules itself; a task built
            // with 0 left logs the final non-redundant failure instead.
            if (m_RetriesLeft > 0)
            {
                retry();
            }
            else
            {
                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), params), 3);
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + params[0]
                                                     + " - tray does not have redundant communication channels to controller." + "aborting due to too many retries");
                }
            }
            // Still returns false after scheduling a retry, because the retry runs as a separate
            // task and this run must stop.
            return false;
        }
        //safe to continue
        return true;
    }

    /**
     * Reports failures through the trace, the system log and ExceptionHandler reports. The caught
     * return codes 77, 97, 98 and 68 reschedule through retry().
     */
    public void performDownload(TrayInfo trayInfo, File firmwareFile)
    {
        Object[] params = new Object[1];
        params[0] = new Integer(trayInfo.getTrayId());

        //start the download to this particular tray
        try
        {
            if (Trace.isTracing(67))
            {
                Trace.println(67, "ESM AutoSync: Starting ESM download to tray " + params[0]
                                                       + " serial number " + trayInfo.getSerialNumber()
                                                       + " Firmware file " + firmwareFile.getAbsolutePath());
            }
            // The file length is passed as an int, and the stream is opened inline, so opening
            // errors land in the catch blocks below.
            m_Facade.downloadESMFirmwareOnMismatch(trayInfo,
                                                   new FileInputStream(firmwareFile),
                                                   (int)firmwareFile.length());
            if (Trace.isTracing(67))
            {
                Trace.println(67, "ESM AutoSync: ESM download to tray " + params[0]
                                                       + " serial number " + trayInfo.getSerialNumber()
                                                       + " Firmware file " + firmwareFile.getAbsolutePath() + " complete.");
            }
        }

        catch (ManagementOperationFailedException e)
        {
            int rc = e.getJALReturnCode().getValue();

            // Only these four return codes reschedule. Any other code is reported once and the
            // task ends.
            switch (rc)
            {
                case 77:
                case 97:
                case 98:
                case 68:
                    //another download or state change is in progress, try again later
                    m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), params), 3);
                    // retry() handles an exhausted budget itself by logging the download-abort
                    // message instead of scheduling.
                    retry();
                    break;

                default:
                    Trace.print(67, "aborting ESM Sync Task download for tray ID " + params[0]
                                                         + " due to an exception " + rc);
                    Trace.println(79,
                                  "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM" +
                                  " firmware");
                    Trace.printStackTrace(79, e);
                    m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), params), 3);
                    ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE,
                                                e,
                                                "Error while reading ESM firmware file to repository");
                    //drop out. We are defunct now
                    break;
            }
        }
        catch (FileNotFoundException e)
        {
            // Caught before IOException, which it extends; it can occur if the file checked in
            // run() is gone when the stream opens. Unlike the IOException branch, this writes no
            // system log entry.
            Trace.println(79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE,
                                        e,
                                        e.toString(),
                                        "Error while reading ESM firmware file to repository");
        }
        catch (IOException e)
        {
            Trace.println(79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
            Trace.printStackTrace(79, e);
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), params), 3);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE,
                                        e,
                                        e.toString(),
                                        "Error while reading ESM firmware file to repository");
        }
    }

    /**
     * Only the tray's serial number is trimmed before an exact, case-sensitive comparison. The
     * first match wins, and null is returned when no tray matches.
     */
    private TrayInfo getTrayInfoForSerialNumber(String serialNumber)
    {
        TrayInfo trayInfo[] = m_Facade.getStorageArrayInfo().getTrayInfos();
        for (int i = 0; i < trayInfo.length; i++)
        {
            if (trayInfo[i].getSerialNumber().trim().equals(serialNumber))
            {
                return trayInfo[i];
            }
        }
        return null;
    }

    /**
     * Reschedules a copy of this task RETRY_DELAY_MINUTES from now while retries remain, and
     * otherwise logs the abort message.
     */
    private void retry()
    {
        Object[] params = new Object[1];
        if (m_RetriesLeft > 0)
        {
            // Decremented before the copy is built, so the copy starts with one fewer retry: 5
            // becomes 4, and so on down to 0.
            m_RetriesLeft--;

            Calendar nextTime = Calendar.getInstance();
            // try again in one minute
            nextTime.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);
            // A new instance is needed because java.util.Timer refuses to schedule a TimerTask
            // more than once.
            ESMSyncTask task = new ESMSyncTask(m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);
            // Scheduled on the same Timer this task was given, so every retry chain stays on one
            // timer thread.
            m_Timer.schedule(task, nextTime.getTime());
            if (Trace.isTracing(67))
            {
                Trace.println(67, "ESM Sync Task for tray ID " + params[0] + " rescheduling to run at or after "
                                                       + nextTime.getTime());
            }
        }
        else
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), params), 3);
            Trace.println(67, "ESM Sync Task for tray ID " + params[0] + "aborting due to too many retries");
        }
    }

    /**
     * The record, facade, repository and timer are passed unchanged to every rescheduled copy.
     */
    ESMFirmwareRecord m_Record;
    StorageArrayFacade m_Facade;
    ESMFirmwareRepository m_Repository;
    Timer m_Timer;
    /**
     * Counts rescheduled attempts still allowed, not total runs: starting from 5, a chain can run
     * up to six times.
     */
    int m_RetriesLeft;
    /**
     * Taken once per instance when the field initializer runs during construction.
     */
    SystemLogger m_SystemLog = SystemLog.getSystemLog();
    private static final int RETRY_COUNTS = 5;
    private static final int RETRY_DELAY_MINUTES = 1;

}
