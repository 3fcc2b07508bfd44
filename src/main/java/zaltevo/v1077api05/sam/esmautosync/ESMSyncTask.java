package zaltevo.v1077api05.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1077api05.sam.advanced.ESMFirmwareRepository;
import zaltevo.v1077api05.sam.jal.EsmInfo;
import zaltevo.v1077api05.sam.jal.ManagementOperationFailedException;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.jal.StorageArrayInfo;
import zaltevo.v1077api05.sam.jal.TrayInfo;
import zaltevo.v1077api05.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/*
* ESMSyncTask.java - TimerTask to download ESM firmware to storage array
*/
public class ESMSyncTask extends TimerTask {

   SystemLogger m_SystemLog = SystemLog.getSystemLog();
   ESMFirmwareRecord m_Record;
   private static final int RETRY_COUNTS = 5;
   private static final int RETRY_DELAY_MINUTES = 1;
   int m_RetriesLeft;
   StorageArrayFacade m_Facade;
   ESMFirmwareRepository m_Repository;
   Timer m_Timer;
   
   public ESMSyncTask( ESMFirmwareRecord record, StorageArrayFacade facade, ESMFirmwareRepository repository, Timer timer ) {
      this( record, facade, repository, timer, RETRY_COUNTS);
   }

   private ESMSyncTask(ESMFirmwareRecord record, StorageArrayFacade facade, ESMFirmwareRepository repository, Timer timer, int retryCount ) {
      m_Record = record;
      m_RetriesLeft = retryCount;
      m_Facade = facade;
      m_Repository = repository;
      m_Timer = timer;
   }

   public void run() { 
      /* 
       * If the tray is still mismatched, attempt to install
       * the appropriate firmware to correct the mismatch.
       * Failures are recorded in the SystemLog so it is easy to verify that a
       * sync happened successfully as well as to see when a sync wasn't done because of failures.
       */
      StorageArrayInfo info = m_Facade.getStorageArrayInfo();
      TrayInfo tray = getTrayInfoForSerialNumber(m_Record.getTraySerialNumber());
      Object[] args = new Object[2];
      args[0] = m_Record.getTraySerialNumber();
      
      if ( Trace.isTracing(67)) Trace.println( 67, "ESM AutoSync Task Starting for tray with tray ID " + args[0] + "...");
      
      if (tray == null) {
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), args), 3);
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - cannot find tray with serial number " + args[0] + "... aborting task." );
         return;
      } 
      // Now that we have the TrayInfo, we can get the Tray ID for logging
      args[1] = new Integer(tray.getTrayId());
     
      // If the mismatch has been fixed in the meantime, we're done
      if (!m_Record.isFirmwareMismatched()) {
         if ( Trace.isTracing(67)) Trace.println( 67, "ESM AutoSync Task - tray with serial number " + args[0] + " and tray ID " + args[1] + " was fixed externally");
         return;
      }
  
      // before downloading, we need to make sure we can perform the download
      if (!isSafeToProceed(info, tray) ) {
         // logging is done in isSafeToProceed, don't need to do more
         return;
      }
      
      // we can safely download...lookup recommended version
      String recommendedVersion = m_Record.getRecommendedFirmwareVersion();
      if (recommendedVersion == null) {
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), args), 3);
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to recommend firmware version. Aborting sync task  for tray with serial number " + args[0] + " and tray ID " + args[1]);
         return;
      }
      
      // Look up the firmware file in the File System repository.  If we can't find it (for any 
      // reason) we have to log a message and abort
      File recommendedVersionFile = m_Repository.getESMFirmwareFile(m_Record.getEsmType(), recommendedVersion);
      if (recommendedVersionFile == null || !recommendedVersionFile.isFile()) {
         args[1] = recommendedVersion;
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), args), 3);
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to find recommended firmware file for version" + recommendedVersion + " in the ESM firmware repository.  Aborting sync task for tray with serial number " + args[0]);
         return;
      }
     
      // The file is available, however there might still be a restriction that is preventing download
      EsmInfo[] trayEsms = info.getEsmInfosForTray(tray);
      String[] versions = new String[trayEsms.length];
      for (int i = 0; i < trayEsms.length; i++) {
         versions[i] = trayEsms[i].getSoftwareVersion();
      }
      
      if (m_Repository.isDownloadRestricted(versions, recommendedVersionFile)) {
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to download firmware to tray with serial number " + args[0] + ": an ESM in the drive tray is running a restricted ESM firmware version." );
         args[1] =  recommendedVersion;
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), args), 3);
         return;
      }
      
      performDownload(tray, recommendedVersionFile);
      return;
   }
   
   public boolean isSafeToProceed(StorageArrayInfo info, TrayInfo tray) {
      Object[] args = new Object[1];
      args[0] = new Integer(tray.getTrayId());
      if ( m_Record.isESMTypeMismatched() ) {
         // We're not going to sync these
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), args), 3);
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + args[0] + " - there is an ESM hardware mismatch.");
         return false;
      }

      // Make sure the array doesn't have any lame or missing ESMs
      EsmInfo[] esms = info.getEsmInfosForTray(tray);
      for (int i = 0; i < esms.length; i++) {
         if (esms[i].getStatus().getValue() == 2 || esms[i].getStatus().getValue() == 3) {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), args), 3);
            if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + args[0] + " - an ESM was removed from the tray." );
            return false;
         }
      }
      
      // Without redundant access to the tray we just log and retry later
      if (tray.getNonRedundantAccess()) {
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), args), 3);
         if ( Trace.isTracing(79)) Trace.println( 79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " + args[0] + " - tray does not have redundant communication channels to controller.");
         retry();
         return false;
      }
      return true;
   }
   
   public void performDownload(TrayInfo tray, File recommendedVersionFile) {
      Object[] args = new Object[1];
      args[0] = new Integer(tray.getTrayId());
      
      try {
         if ( Trace.isTracing(67)) 
            Trace.println( 67, "ESM AutoSync: Starting ESM download to tray " + args[0] + " serial number " + tray.getSerialNumber() + " Firmware file " + recommendedVersionFile.getAbsolutePath());
         m_Facade.downloadESMFirmwareOnMismatch(tray, new FileInputStream(recommendedVersionFile), (int) recommendedVersionFile.length());
         if ( Trace.isTracing(67)) 
            Trace.println( 67, "ESM AutoSync: ESM download to tray " + args[0] + " serial number " + tray.getSerialNumber() + " Firmware file " + recommendedVersionFile.getAbsolutePath() + " complete.");
      } catch (ManagementOperationFailedException e) {
         int re = (e.getJALReturnCode()).getValue();
         // If another download or sync is already in progress or scheduled,
         // reschedule this task for a little later.
         if (re == 77 ||
             re == 97 ||
             re == 98 ||
             re == 68) {
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), args), 3);
            retry();
         } else {
            // Don't understand this code...take the safe route by aborting.
            Trace.print( 67, "aborting ESM Sync Task download for tray ID " + args[0] + " due to an exception " + re);
            Trace.println( 79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware");
            Trace.printStackTrace( 79, e );
            
            m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), args), 3);
            ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, "Error while reading ESM firmware file to repository");
            
         }
      } catch (FileNotFoundException e) {
         Trace.println( 79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??");
         Trace.printStackTrace( 79, e );
         
         ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(), "Error while reading ESM firmware file to repository");
      } catch (IOException e) {
         Trace.println( 79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file");
         Trace.printStackTrace( 79, e );
         
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), args), 3);
         ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, e, e.toString(), "Error while reading ESM firmware file to repository");
      }
   }


   private TrayInfo getTrayInfoForSerialNumber(String serialNumber) {
      TrayInfo traies[] = m_Facade.getStorageArrayInfo().getTrayInfos();
      for (int i = 0; i < traies.length; i++) {
         if (traies[i].getSerialNumber().trim().equals(serialNumber)) {
            return traies[i];
         }
      }
      return null;
   }

   private void retry() {
      Object[] args = new Object[1];
      if (m_RetriesLeft > 0) {
         m_RetriesLeft--;
         Calendar calendar = Calendar.getInstance();
         calendar.add( Calendar.MINUTE, RETRY_DELAY_MINUTES);
     
         ESMSyncTask task = new ESMSyncTask( m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft);
         m_Timer.schedule( task, calendar.getTime() );
         if ( Trace.isTracing(67)) Trace.println( 67,"ESM Sync Task for tray ID " + args[0] + " rescheduling to run at or after "+ calendar.getTime());
      } else {
         m_SystemLog.log(MessageFormat.format(Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), args), 3);
         Trace.println( 67, "ESM Sync Task for tray ID " + args[0] + "aborting due to too many retries");
      }
   }

}
