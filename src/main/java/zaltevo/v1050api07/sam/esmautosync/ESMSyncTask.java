/*
 * Runs one scheduled firmware download for the ESMs of a single tray, which is identified by the
 * serial number in an ESMFirmwareRecord. run looks the tray up in the facade's current array data
 * and then applies checks in a fixed order: the tray still exists, the record is still mismatched,
 * isSafeToProceed passes, a recommended version exists, the repository has a file for it, and no
 * ESM runs a restricted version. Any failing check logs a message and returns. performDownload
 * streams the file to the facade. For a few failure cases, retry puts a fresh copy of the task on
 * the shared Timer one minute later, with one fewer retry and the same record, facade and
 * repository.
 */
package zaltevo.v1050api07.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1050api07.sam.jal.EsmInfo;
import zaltevo.v1050api07.sam.jal.ManagementOperationFailedException;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.StorageArrayInfo;
import zaltevo.v1050api07.sam.jal.TrayInfo;
import zaltevo.v1050api07.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class represents a task which performs a download of an ESM's fw
 * when it is run.
 */
public class ESMSyncTask extends TimerTask
{
    /**
     * Starting retry budget for tasks built with the public constructor. With 5, a task can run
     * once plus up to five rescheduled times before retry logs the abort message.
     */
    private static final int RETRY_COUNTS = 5;
    private static final int RETRY_DELAY_MINUTES = 1;

    SystemLogger m_SystemLog = SystemLog.getSystemLog();

    ESMFirmwareRecord m_Record;
    StorageArrayFacade m_Facade;
    ESMFirmwareRepository m_Repository;
    /**
     * Retries this instance may still spend. retry decrements it and passes the new value to the
     * task it schedules, so the count shrinks along the chain of tasks and never resets.
     */
    int m_RetriesLeft;
    /**
     * Timer on which retry schedules each follow-up task. Every retry schedules a new instance,
     * because a TimerTask that has already been scheduled cannot be scheduled on a Timer again.
     */
    Timer m_Timer;

    public ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade,
            ESMFirmwareRepository repository, Timer timer)
    {
        this(record, facade, repository, timer, RETRY_COUNTS);
    }

    /**
     * Creates an ESM Sync Task with the set number of retries. The retries
     * field is used when scheduling tasks so initialization may vary
     * depending on external events. This constructor may be used by
     * scheduling tasks.
     *
     * @param record An ESM firmware record
     * @param facade A facade
     * @param repository An esm firmware repository
     * @param timer The timer used to reschedule the task
     * @param retries Number of retries left
     */
    private ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade,
            ESMFirmwareRepository repository, Timer timer, int retries)
    {
        m_Record = record;
        m_RetriesLeft = retries;
        m_Facade = facade;
        m_Repository = repository;
        m_Timer = timer;
    }

    /**
     * The main thread of activity for this task
     */
    public void run()
    {
        // Array data fetched once and reused by isSafeToProceed and the ESM version check, so both
        // see the same state. getTrayInfoForSerialNumber fetches its own copy separately.
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        TrayInfo tray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());

        // Slot 0 always holds the serial number. Slot 1 is filled with the tray ID once the tray
        // is found, and is overwritten with the recommended version for the file-not-found and
        // restricted-download messages.
        Object[] messageArgs = { m_Record.getTraySerialNumber(), null };

        // right of bat, let's write up that this tray is going to get a fw sync
        if (Trace.isTracing(67))
        {
            Trace.println(67, "ESM AutoSync Task Starting for tray with tray ID " +
                                            messageArgs[0] + "...");
        }

        // A record can outlive its tray, so a missing tray ends the task with a log message and no
        // retry.
        if (tray == null)
        {   // tray might be gone, even though record exists
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), messageArgs),
            		        3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - cannot find tray with serial " +
                		"number " + messageArgs[0] + "... aborting task.");
            }
            return;
        }

        // The tray ID is only known once the tray lookup has succeeded, so slot 1 is filled here
        // rather than when the array is created.
        messageArgs[1] = new Integer(tray.getTrayId());

        // check the record and ensure that its still a mismatch
        if (!m_Record.isFirmwareMismatched())
        {
            // The record no longer reports a mismatch, so the task ends quietly, with trace output
            // only and no system log entry.
            if (Trace.isTracing(67))
            {
                Trace.println(67, "ESM AutoSync Task - tray with serial number " +
                    messageArgs[0] + " and tray ID " +
                    messageArgs[1] + " was fixed externally");
            }
            return; // record was fixed externally
        }

        /**
         * check everything again to ensure ESMs were not replaced
         * or that the tray has not become an NROM tray
         */
        if (!isSafeToProceed(arrayInfo, tray)) return;

        //  now get recommended version...
        String recommendedVersion = m_Record.getRecommendedFirmwareVersion();

        // Without a recommended version there is no file to look up, so the task aborts without a
        // retry.
        if (recommendedVersion == null)
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), messageArgs),
                            3);
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task " +
                              " for tray with serial number " +
                              messageArgs[0] + " and tray ID " +
                              messageArgs[1]);
            }
            return;
        }

        // get file and check everything..
        File firmwareFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), recommendedVersion);

        // Aborts both when the repository returns null and when the path is missing or is not a
        // regular file, such as a directory.
        if ((firmwareFile == null) || !firmwareFile.isFile())
        {
            messageArgs[1] = recommendedVersion;
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), messageArgs),
                            3);
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "ESM AutoSync Task - unable to find recommended firmware file for version" +
                              recommendedVersion + " in the ESM firmware repository.  Aborting sync task for " +
                              "tray with serial number " +
                              messageArgs[0]);
            }
            return;
        }

        /**
         * Disallow downloads to ESMs running restricted versions...
         */
        // first get the ESMs in the tray
        EsmInfo[] esms = arrayInfo.getEsmInfosForTray(tray);

        // get versions of all esms in tray
        String[] esmVersions = new String[esms.length];

        // Collects one version per ESM, in the order the array data returns them. A tray with no
        // ESMs yields an empty array for isDownloadRestricted.
        for (int i = 0; i < esms.length; i++)
        {
            esmVersions[i] = esms[i].getSoftwareVersion();
        }

        // restricted download will check for file fw and or esm fw...
        if (m_Repository.isDownloadRestricted(esmVersions, firmwareFile))
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "ESM AutoSync Task - unable to download firmware to tray with serial number " +
                              messageArgs[0] + ": an ESM in the drive tray is running a " +
                              "restricted ESM firmware version.");
            }
            messageArgs[1] = recommendedVersion;
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), messageArgs),
                            3);
            return;
        }

        // download into it
        performDownload(tray, firmwareFile);
    }

    /**
     * Rechecks the tray just before a download. The checks run in order: ESM hardware type
     * mismatch, any ESM with status value 2 or 3, then non-redundant access. It returns true only
     * when all three pass. Only the non-redundant case schedules a retry; the other two abort
     * outright.
     */
    public boolean isSafeToProceed(StorageArrayInfo arrayInfo, TrayInfo tray)
    {
        // This array holds only the tray ID, so the messages logged here take a single argument.
        Object[] messageArgs = { new Integer(tray.getTrayId()) };

        // check for an ESM hardware mismatch
        if (m_Record.isESMTypeMismatched())
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), messageArgs),
                            3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware" +
                                                " for tray with tray ID " +
                                                messageArgs[0] + " - there is an ESM hardware mismatch.");
            }
            return false;
        }

        // let's make sure this tray wasn't changed in the meantime...
        EsmInfo[] esms = arrayInfo.getEsmInfosForTray(tray);

        // A single ESM with status value 2 or 3 blocks the whole tray. The loop returns on the
        // first such ESM.
        for (int i = 0; i < esms.length; i++)
        {
            if ((esms[i].getStatus().getValue() == 2) ||
               (esms[i].getStatus().getValue() == 3))
            {
                // an ESM was removed or cannot be reached
                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), messageArgs),
                                3);
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware" +
                                                    " for tray with tray ID " +
                                                    messageArgs[0] + " - an ESM was removed from the tray.");
                }
                return false;
            }
        }

        if (tray.getNonRedundantAccess())
        {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), messageArgs),
                            3);
            if (Trace.isTracing(79))
            {
                Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware" +
                                                " for tray with tray ID " +
                                                messageArgs[0] +
                                                " - tray does not have redundant communication channels " +
                                                "to controller.");
            }
            // Non-redundant access is the one safety failure that is retried, so a later run can
            // try again if redundancy returns.
            retry(messageArgs[0]);
            return false;
        }

        return true;
    }

    public void performDownload(TrayInfo tray, File firmwareFile)
    {
        // The tray ID is the only argument for every message logged in this method and its catch
        // blocks.
        Object[] messageArgs = { new Integer(tray.getTrayId()) };

        try
        {
            if (Trace.isTracing(67))
            {
                Trace.println(67,
                              "ESM AutoSync: Starting ESM download to tray " +
                              messageArgs[0] + " serial number " +
                              tray.getSerialNumber() +
                              " Firmware file " + firmwareFile.getAbsolutePath());
            }

            // The stream is opened inside the try, so a FileNotFoundException from the
            // FileInputStream constructor reaches its own catch below. The file length is passed
            // as an int alongside the stream.
            m_Facade.downloadESMFirmwareOnMismatch(tray,
                new FileInputStream(firmwareFile),
                (int)firmwareFile.length());

            if (Trace.isTracing(67))
            {
                Trace.println(67,
                              "ESM AutoSync: ESM download to tray " +
                              messageArgs[0] + " serial number " +
                              tray.getSerialNumber() +
                              " Firmware file " + firmwareFile.getAbsolutePath() +
                              " complete.");
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // some return codes mean the download can be tried again later;
            // any other code aborts the task

            int errorCode = e.getJALReturnCode().getValue();

            // Only these four return codes are retried through retry. Any other code logs a
            // download failure and saves an exception report, with no retry.
            if ((errorCode == 77) ||
                (errorCode == 97) ||
                (errorCode == 98) ||
                (errorCode == 68))
            {
                //  log the failure and requeue this task to be ran 1 minute later...
                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), messageArgs),
                                3);
                retry(messageArgs[0]);
            }
            else
            {   // aborting
                // Trace output for the non-retried codes. It prints the raw return code together
                // with the tray ID.
                Trace.print(67, "aborting ESM Sync Task download " +
                            "for tray ID " + messageArgs[0] +
                            " due to an exception " + errorCode);
                Trace.println(79,
                              "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware");
                Trace.printStackTrace(79, e);

                m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), messageArgs),
                                3);

                ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e,
                        "Error while reading ESM firmware file to repository");
            }
        }
        catch (FileNotFoundException e)
        {
            // This catch must come before the IOException one because FileNotFoundException is a
            // subclass of it. It is reached when the file disappears between the isFile check and
            // the open, and it writes trace output and a report but no system log message.
            Trace.println(79,
                          "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
            Trace.printStackTrace(79, e);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e
                    .toString(), "Error while reading ESM firmware file to repository");
        }
        catch (IOException e)
        {
            Trace.println(79,
                          "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
            Trace.printStackTrace(79, e);

            // Read errors on the firmware file are logged and reported once and are not retried.
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), messageArgs),
                            3);

            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e
                    .toString(), "Error while reading ESM firmware file to repository");
        }
    }

    /**
     * Linear search over the current trays. It compares each tray's trimmed serial to the record's
     * serial exactly as given and returns the first match, or null. For example, a tray serial of
     * " ABC " matches a record holding "ABC", but a record holding " ABC " matches nothing.
     */
    private TrayInfo getTrayInfoForSerialNumber(String serialNumber)
    {
        // extract tray and issue download if tray is ok...
        TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();

        for (int i = 0; i < trays.length; i++)
        {
            if (trays[i].getSerialNumber().trim().equals(serialNumber))
            {
                return trays[i];
            }
        }

        return null;
    }

    private void retry(Object trayId)
    {
        Object[] messageArgs = { trayId };

        // Example: a task from the public constructor starts at 5. Its first retry drops it to 4
        // and schedules a new task holding 4. A task that reaches 0 logs the abort message instead
        // of scheduling another.
        if (m_RetriesLeft > 0)
        {
            --m_RetriesLeft;
            Calendar calendar = Calendar.getInstance();
            // The delay is a fixed one minute from the current clock time. Timer.schedule with a
            // Date runs the task at or after that time, and right away if the time has already
            // passed.
            calendar.add(Calendar.MINUTE, 1);

            // The new task gets the already-decremented count, so the retry budget is shared along
            // the chain of tasks.
            TimerTask task = new ESMSyncTask(m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);

            m_Timer.schedule(task, calendar.getTime());

            if (Trace.isTracing(67))
            {
                Trace.println(67,
                              "ESM Sync Task for tray ID " + messageArgs[0] + " rescheduling to run at or after " +
                              calendar.getTime());
            }
        }
        else
        {
            // The retry budget is used up, so the abort is recorded in both the system log and the
            // trace output.
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), messageArgs),
                            3);
            Trace.println(67,
                          "ESM Sync Task for tray ID " + messageArgs[0] + "aborting due to too many retries");
        }
    }
}
