/*
 * Runs as a timer task that tries to bring one drive tray's ESM firmware in line with a
 * recommended version. run finds the tray by the record's serial number and stops if the tray is
 * gone or the record no longer reports a mismatch. It then checks ESM type, ESM status and
 * redundant access, finds the firmware file in the repository and checks download restrictions
 * before handing the file to the facade. Retries are new task instances scheduled one minute later
 * on the same Timer, each carrying the remaining retry count down from five.
 */
package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import zaltevo.v1153api1.symbol.ESMStatus;

public class ESMSyncTask extends TimerTask
{
  /**
   * Retry budget for a task made by the public constructor; each retry task gets one less, so a
   * chain can run at most five times beyond the first run.
   */
  private static final int RETRY_COUNTS = 5;
  private static final int RETRY_DELAY_MINUTES = 1;

  ESMFirmwareRecord m_Record;
  StorageArrayFacade m_Facade;
  /**
   * Decremented in retry before it is handed to the next task, so the count is shared along a
   * chain of tasks rather than kept per instance.
   */
  int m_RetriesLeft;
  SystemLogger m_SystemLog = SystemLog.getSystemLog();
  ESMFirmwareRepository m_Repository;
  /**
   * Used only to schedule retry tasks; the same Timer is passed to every task in a chain.
   */
  Timer m_Timer;

  public ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade, ESMFirmwareRepository repository, Timer taskScheduler)
  {
    this(record, facade, repository, taskScheduler, RETRY_COUNTS);
  }

  /**
   * Used by retry to pass the reduced count on; the public constructor always starts at
   * RETRY_COUNTS.
   */
  private ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade, ESMFirmwareRepository repository, Timer taskScheduler, int retries)
  {
    this.m_Record = record;
    this.m_RetriesLeft = retries;
    this.m_Facade = facade;
    this.m_Repository = repository;
    this.m_Timer = taskScheduler;
  }

  @Override
  public void run()
  {
    StorageArrayInfo info = m_Facade.getStorageArrayInfo();
    // Looks the tray up by serial number in a fresh copy of the array info, separate from the info
    // fetched just above.
    TrayInfo tray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());
    String firmwareVersion = null;
    File firmwareFile = null;
    // Slot 0 holds the serial number and slot 1 the tray ID; slot 1 is later overwritten with the
    // firmware version for the file-not-found and restricted-download messages.
    Object[] formatArguments = new Object[2];
    formatArguments[0] = m_Record.getTraySerialNumber();
    if (Trace.isTracing(67))
    {
      Trace.println(67, "ESM AutoSync Task Starting for tray with tray ID " + formatArguments[0] + "...");
    }

    // No tray with this serial number exists in the current array info, so the task ends without
    // scheduling a retry.
    if (tray == null)
    {
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), formatArguments),
                      3);
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESM AutoSync Task - cannot find tray with serial number " + formatArguments[0]
                      + "... aborting task.");
      }
      return;
    }

    formatArguments[1] = new Integer(tray.getTrayId());

    // The record no longer reports a mismatch, so nothing is downloaded and only a trace line is
    // written.
    if (m_Record.isFirmwareMismatched() == false)
    {
      if (Trace.isTracing(67))
      {
        Trace.println(67, "ESM AutoSync Task - tray with serial number " + formatArguments[0] + " and tray ID " +
                      formatArguments[1] + " was fixed externally");
      }
      return;
    }

    // isSafeToProceed logs its own reason and may already have scheduled a retry, so run just
    // returns here.
    if (isSafeToProceed(info, tray) == false)
    {
      return;
    }

    firmwareVersion = m_Record.getRecommendedFirmwareVersion();
    if (firmwareVersion == null)
    {
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), formatArguments),
                      3);
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task  for tray with " +
                      "serial number " + formatArguments[0] + " and tray ID " + formatArguments[1]);
      }
      return;
    }

    firmwareFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), firmwareVersion);
    // A missing entry or a path that is not a regular file, such as a directory, ends the task.
    if ((firmwareFile == null) || !firmwareFile.isFile())
    {
      formatArguments[1] = firmwareVersion;
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), formatArguments),
                      3);
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESM AutoSync Task - unable to find recommended firmware file for version" + firmwareVersion +
                      " in the ESM firmware repository.  Aborting sync task for tray with serial number " +
                      formatArguments[0]);
      }
      return;
    }

    // Collects the current version of every ESM in the tray so the repository can decide whether
    // any of them blocks this file.
    EsmInfo[] esms = info.getEsmInfosForTray(tray);
    String[] esmFirmwareVersions = new String[esms.length];
    for (int i = 0; i < esms.length; i++)
    {
      esmFirmwareVersions[i] = esms[i].getSoftwareVersion();

    }
    if (m_Repository.isDownloadRestricted(esmFirmwareVersions, firmwareFile))
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79,"ESM AutoSync Task - unable to download firmware to tray with serial number " +
                      formatArguments[0] + ": an ESM in the drive tray is running a restricted ESM firmware version.");
      }
      formatArguments[1] = firmwareVersion;
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), formatArguments),
                      3);
      return;
    }

    // Reached only after every check above has passed.
    performDownload(tray,firmwareFile);
  }


  /**
   * Runs the checks in order and returns false at the first that fails. Only the non-redundant
   * access case can schedule a retry; a hardware mismatch or a failed or removed ESM ends the task
   * at once.
   */
  public boolean isSafeToProceed(StorageArrayInfo info, TrayInfo tray)
  {
    Object[] formatArguments = new Object[1];
    formatArguments[0] = new Integer(tray.getTrayId());

    if (m_Record.isESMTypeMismatched())
    {
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), formatArguments),
                      3);
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + formatArguments[0]
                      + " - there is an ESM hardware mismatch.");
      }
      return false;
    }

    EsmInfo[] esmInfos = info.getEsmInfosForTray(tray);

    // A single failed or removed ESM blocks the whole tray, and the loop stops at the first one
    // found.
    for (int i = 0; i < esmInfos.length; i++)
    {
      if ((esmInfos[i].getStatus().getValue() == ESMStatus.ESM_STAT_FAILED) ||
           (esmInfos[i].getStatus().getValue() == ESMStatus.ESM_STAT_REMOVED))
      {
        m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), formatArguments),
                        3);
        if (Trace.isTracing(79))
        {
          Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID "
                        + formatArguments[0] + " - an ESM was removed from the tray.");
        }
        return false;
      }
    }

    if (tray.getNonRedundantAccess())
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " +
                      formatArguments[0] + " - tray does not have redundant communication channels to controller.");
      }

      // A task started with 5 schedules one with 4, and so on, until a task with 0 logs the final
      // non-redundant failure instead of retrying.
      if (m_RetriesLeft > 0)
      {
        retry();
        return false;
      }
      else
      {
        m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"),
                        formatArguments), 3);

        if (Trace.isTracing(79))
        {
          Trace.println(79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " +
                        formatArguments[0] + " - tray does not have redundant communication channels to controller." +
                        "aborting due to too many retries");
        }
        return false;
      }        
    }

    return true;
  }

  /*
   * After all safety checks are performed, do the download and handle any
   * special situations
   */
  public void performDownload(TrayInfo tray, File firmwareFile)
  {
    // Holds the tray ID for the system log messages below.
    Object[] args = new Object[1];
    args[0] = new Integer(tray.getTrayId());
    InputStream stream = null;
    int fileLength = 0;


    // these error report with FileNotFound or IOException shouldn't occur, but
    // in case it does we use the big hammer
    try
    {
      if (Trace.isTracing(67))
      {
        Trace.println(67, "ESM AutoSync: Starting ESM download to tray " + args[0] +
                      " serial number " + tray.getSerialNumber() +
                      " Firmware file " + firmwareFile.getAbsolutePath());
      }
      stream = new FileInputStream(firmwareFile);
      // File.length returns a long, so the cast to int keeps only the low 32 bits.
      fileLength = (int) firmwareFile.length();
      // The stream and its length are passed together to the facade.
      m_Facade.downloadESMFirmwareOnMismatch(tray, stream, fileLength);

      if (Trace.isTracing(67))
      {
        Trace.println(67, "ESM AutoSync: ESM download to tray " + args[0] +
                      " serial number " + tray.getSerialNumber() +
                      " Firmware file " + firmwareFile.getAbsolutePath() + " complete.");
      }

    }

    catch (ManagementOperationFailedException ex)
    {
      int errorCode = ex.getJALReturnCode().getValue();

      // Return codes 77, 97, 98 and 68 are treated as the case reported by the in-progress message
      // and lead to a retry; every other code ends the task with a report.
      if (errorCode == 77 ||
          errorCode == 97 ||
          errorCode == 98 ||
          errorCode == 68)
      {
        m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"),
                        args), 3);

        // Retry later
        retry();
      }

      else
      {
        /*
         * Any other errors: give up and report the error
         */
        Trace.print(67, "aborting ESM Sync Task download for tray ID " + args[0] +
                    " due to an exception " + errorCode);
        // Traced at level 79, while the line above goes to level 67, so the two may appear in
        // different traces.
        Trace.println(79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware");
        Trace.printStackTrace(79, ex);
        m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), args), 3);
        ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ex,"Error while reading ESM firmware file to repository");
      }
    }
    catch (FileNotFoundException ex)
    {
      // run checked isFile, so this can only come up if the file cannot be opened after that
      // check; unlike the other branches, nothing is written to the system log.
      Trace.println(79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
      Trace.printStackTrace(79, ex);
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ex, ex.toString(),"Error while reading ESM firmware file to repository");
    }
    catch (IOException ex)
    {
      Trace.println(79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
      Trace.printStackTrace(79, ex);
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), args), 3);
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ex, ex.toString(),"Error while reading ESM firmware file to repository");
    }
  }

  private TrayInfo getTrayInfoForSerialNumber(String serialNumber)
  {
    // Fetches the array info again on each call. Only the tray's serial number is trimmed, so the
    // record's serial must already have no surrounding spaces to match; the first matching tray
    // wins.
    TrayInfo[] infos = m_Facade.getStorageArrayInfo().getTrayInfos();
    for (int i = 0; i < infos.length; i++)
    {
      if (infos[i].getSerialNumber().trim().equals(serialNumber))
      {
        return infos[i];
      }
    }

    return null;
  }

  private void retry()
  {
    Object[] args = new Object[1];
    // The count is lowered before the new task is built so the new task starts with the reduced
    // value.
    if (m_RetriesLeft > 0)
    {
      m_RetriesLeft--;
      Calendar currentCalendar = Calendar.getInstance();
      // One minute from now; Timer runs the task at or after that time.
      currentCalendar.add(Calendar.MINUTE, RETRY_DELAY_MINUTES);

      // A new instance is needed because a TimerTask that was already scheduled cannot be
      // scheduled again on a Timer.
      ESMSyncTask retryTask = new ESMSyncTask(m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);

      m_Timer.schedule(retryTask, currentCalendar.getTime());
      if (Trace.isTracing(67))
      {
        Trace.println(67, "ESM Sync Task for tray ID " + args[0]
                      + " rescheduling to run at or after " + currentCalendar.getTime());
      }
    }
    else
    {
      // From performDownload, retry is called whatever the count, so this branch is what ends a
      // chain of in-progress retries once the count reaches zero.
      m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), args), 3);
      Trace.println(67, "ESM Sync Task for tray ID " + args[0] + "aborting due to too many retries");
    }
  }
}
