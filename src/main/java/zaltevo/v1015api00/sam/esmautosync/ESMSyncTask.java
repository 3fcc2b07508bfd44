/*
 * Runs as a timer task that tries once to bring the ESM firmware of one drive tray, found by the
 * serial number in its record, up to the recommended version. run() finds the tray in a fresh
 * array snapshot and stops if the mismatch is gone. It then checks the ESM population and
 * redundancy in isSafeToProceed(), gets the recommended version and its repository file, and
 * checks for restricted running versions before performDownload() streams the file through the
 * facade. Failures that look temporary go to retry(), which schedules a new copy of the task on
 * the same Timer one minute later with one fewer retry left. Every other failure is logged and
 * ends the task.
 */
package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.shared.SystemLog;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.ESMFirmwareRepository;
import zaltevo.v1015api00.sam.util.ExceptionHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * TimerTask that attempts to sync tray ESM firmware to recommended versions
 */
public class ESMSyncTask extends TimerTask
{
  /**
   * Retry budget for a task built by the public constructor; each reschedule hands on one less, so
   * one chain runs at most six times (5, 4, 3, 2, 1, 0 left) before retry() logs an abort.
   */
  private static final int RETRY_COUNTS = 5;
  private static final int RETRY_DELAY_MINUTES = 1;
  
  ESMFirmwareRecord         m_Record;
  /**
   * Remaining reschedules for this chain; retry() decrements it before copying it into the
   * replacement task.
   */
  int                       m_RetriesLeft;
  SystemLogger              m_SystemLog;
  StorageArrayFacade        m_Facade;
  /**
   * Timer that replacement tasks go on; a fresh instance is needed because java.util.Timer rejects
   * a TimerTask that was already scheduled.
   */
  Timer                     m_Timer;
  ESMFirmwareRepository     m_Repository;

  /**
   * Constructor
   * 
   * @param record record describing mismatch condition
   * @param facade facade for accessing storage array
   * @param repository service that provides access to firmware based on an ESM a versions
   * @param timer scheduler for this task
   */
  public ESMSyncTask( ESMFirmwareRecord record, StorageArrayFacade facade,
    ESMFirmwareRepository repository, Timer timer )
  {
    // New chains start with the full budget; only retry() uses the private constructor with a
    // smaller count.
    this( record, facade, repository, timer, RETRY_COUNTS );
  }
  
  private ESMSyncTask( ESMFirmwareRecord record, StorageArrayFacade facade,
    ESMFirmwareRepository repository, Timer timer, int retriesLeftCount )
  {
    super();
    m_Record = record;
    m_RetriesLeft = retriesLeftCount;
    m_SystemLog = SystemLog.getSystemLog();
    m_Facade = facade; 
    m_Repository = repository;
    m_Timer = timer;        
  }
  
  /**
   * run() implements the task.  Verifies conditions, recommends version, etc.
   *         Downloads the firmware to the ESM in question. 
   */
  public void run()
  {
    // One snapshot serves both the safety checks and the ESM version list below; the tray lookup
    // on the next line fetches its own snapshot.
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();      
    TrayInfo tray = getTrayInfoForSerialNumber( m_Record.getTraySerialNumber() );
    
    // Message arguments: index 0 is the serial number and index 1 the tray ID, which is replaced
    // by the recommended version for the file-not-found and restricted messages.
    Object[] oArrayOfInts0 = new Object[2];
    oArrayOfInts0[0] = m_Record.getTraySerialNumber();

    if( Trace.isTracing( 67 ) )
      Trace.println( 67, "ESM AutoSync Task Starting for tray with tray ID " + oArrayOfInts0[0] + "..." );

    // The tray-missing message is formatted before index 1 is filled in, and this case never
    // reschedules.
    if( tray == null )
    {
      m_SystemLog.log( MessageFormat.format( 
          Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_TRAY_DISAPPEARED"), oArrayOfInts0 ), 
          3);
      
      if( Trace.isTracing( 79 ))  
        Trace.println( 79, "ESM AutoSync Task - cannot find tray with serial number " +  
                        oArrayOfInts0[0] + "... aborting task." );          
      return;
    }
    
    oArrayOfInts0[1] = new Integer( tray.getTrayId() );
      
    //nothing to do if the mismatch has been resolved since the task was scheduled
    if( m_Record.isFirmwareMismatched() == false )
    {
      if( Trace.isTracing( 67 ) )
        Trace.println(  67, "ESM AutoSync Task - tray with serial number " 
            + oArrayOfInts0[0] + " and tray ID " +
            oArrayOfInts0[1] + " was fixed externally" );
      return;
    }

    // isSafeToProceed logs its own reason and may already have rescheduled, so run only returns
    // here.
    if( isSafeToProceed( saInfo, tray ) == false )
      return;
      
    String recommendedFirmware = m_Record.getRecommendedFirmwareVersion();

    // With no recommended version there is nothing to download, and the task ends without a retry.
    if ( recommendedFirmware == null )
    {
      m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_NO_RECOMMENDATION"), 
                                     oArrayOfInts0 ), 3 );                   
      
      if( Trace.isTracing( 79 ))  
        Trace.println(  79, "ESM AutoSync Task - unable to recommend firmware version. " + 
                        "Aborting sync task  for tray with serial number " + 
                        oArrayOfInts0[0] + " and tray ID " +
                        oArrayOfInts0[1] );          
      
      return;
    }
    
    File esmFirmware = m_Repository.getESMFirmwareFile( m_Record.getEsmType(), recommendedFirmware );

    // A null result or a path that is not a regular file, such as a directory, ends the task.
    if( esmFirmware == null || esmFirmware.isFile() == false )
    {
      // Index 0 keeps the serial number, so the message reads serial plus version.
      oArrayOfInts0[1] = recommendedFirmware;
      
		  m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_FILE_NOT_FOUND"), 
				                                 oArrayOfInts0 ), 3 );
				                             
      if( Trace.isTracing( 79 ))  
        Trace.println(  79, "ESM AutoSync Task - unable to find recommended firmware file" + 
                        " for version" + recommendedFirmware + " in the ESM firmware repository.  " +
                        "Aborting sync task for tray with serial number " 
                        + oArrayOfInts0[0] );          
		
		return;
    }
    
    //do not download if an ESM in the tray is running a restricted firmware version
    EsmInfo[] esmInfos = saInfo.getEsmInfosForTray( tray );
    // Versions are gathered per ESM in the tray so the repository can check every running version
    // against the chosen file at once.
    String[] esmVersions = new String[esmInfos.length];
    for( int i = 0; i < esmInfos.length; i++ )
      esmVersions[i] = esmInfos[i].getSoftwareVersion();

    if( m_Repository.isDownloadRestricted( esmVersions, esmFirmware ) )
    {
      if( Trace.isTracing( 79 ))  
        Trace.println(  79, "ESM AutoSync Task - unable to download firmware to tray with serial number " +  
                        oArrayOfInts0[0] + 
                        ": an ESM in the drive tray is running a restricted ESM firmware version." );      
      
      oArrayOfInts0[1] = recommendedFirmware; 
		  m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_TASK_ESM_DOWNLOAD_RESTRICTED"), 
				                                 oArrayOfInts0 ), 3 );
      
      return;
    }
		
    //Download the firmware.
    performDownload( tray, esmFirmware );      
  }
  
  /**
   * isSafeToProceed verifies a sequence of conditions previous to performing an ESM firmware sync
   * 
   * ESM types in the tray must not be mismatched
   * ESM must not be missing
   * The tray must not have non-redundant access
   * 
   * @param saInfo the current array info
   * @param tray the tray in question
   * 
   * @return true if nothing basic has changed, or else false.
   */
  public boolean isSafeToProceed( StorageArrayInfo saInfo, TrayInfo tray )     
  {
    // Every message in this method takes only the tray ID.
    Object[] oArrayOfInts = new Object[1];
    oArrayOfInts[0] = new Integer( tray.getTrayId() );
    
    //verify the ESM population
    if( m_Record.isESMTypeMismatched() )
    {
      m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_HARDWARE_ESM_MISMATCH"), oArrayOfInts ), 
                       3 );
      
      if( Trace.isTracing( 79 ))
        Trace.println(  79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " +  
                        oArrayOfInts[0] + " - there is an ESM hardware mismatch." );    
      
      return false;
    }
			
    
    // Any ESM whose status value is 2 or 3 fails the check at the first such ESM, without a retry.
    EsmInfo[] esmInfos = saInfo.getEsmInfosForTray( tray );
    
    for( int i = 0; i < esmInfos.length; i++ )
    {
      if( esmInfos[i].getStatus().getValue() == 2 ||  
    	    esmInfos[i].getStatus().getValue() == 3 )
      {
		    m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_ESM_REMOVED"), 
						                               oArrayOfInts ), 3 );  
        
        if( Trace.isTracing( 79 ))
	        Trace.println(  79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " +  
	                        oArrayOfInts[0] + " - an ESM was removed from the tray." );    
        
		    return false;
    	}				 
    }

		// Non-redundant access is the only condition in this method that reschedules the task,
		// because it calls retry() before returning false.
		if( tray.getNonRedundantAccess() )
    {
      m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_SYNC_FAILED_NONREDUNDANT"), 
                                     oArrayOfInts ), 3);
      
      if( Trace.isTracing( 79 ))  
        Trace.println(  79, "ESM AutoSync Task - unable to sync ESM firmware for tray with tray ID " +  
                        oArrayOfInts[0] + " - tray does not have redundant communication channels to controller." );          
      
      retry();
      return false;      
    }    
    
    return true;
  }

  /**
   * Passes an open stream and the file length to the facade. Success is only traced. A return code
   * from the set below reschedules the task, and other errors are logged and saved to the
   * exception report file.
   */
  public void performDownload( TrayInfo tray, File esmFirmware )
  {
    Object[] oArrayOfInts = new Object[1];
    oArrayOfInts[0] = new Integer( tray.getTrayId() );  
    
    try
    {
      if( Trace.isTracing( 67 ) )
        Trace.println( 67, "ESM AutoSync: Starting ESM download to tray "
          + oArrayOfInts[0] + " serial number " + tray.getSerialNumber() + " Firmware file " + esmFirmware.getAbsolutePath() );
      // The cast keeps only the low 32 bits of the long length, so the size passed matches the
      // file only below 2 GiB.
      m_Facade.downloadESMFirmwareOnMismatch( tray, new FileInputStream( esmFirmware ), (int) esmFirmware.length() );
      if( Trace.isTracing( 67 ) )
        Trace.println( 67, "ESM AutoSync: ESM download to tray "
          + oArrayOfInts[0] + " serial number " + tray.getSerialNumber() + " Firmware file " + esmFirmware.getAbsolutePath() + " complete." );
    }
    catch( ManagementOperationFailedException moe )
    {
      int errStatus = moe.getJALReturnCode().getValue();
      //if we get an error that looks like another download is in progress, solve that problem by doing a retry.
      
      if( (errStatus == 77) ||
          (errStatus == 97) ||
          (errStatus == 98) || 
          (errStatus == 68) )              
      {
        m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_OTHER_DOWNLOAD_IN_PROGRESS"), 
                                       oArrayOfInts ), 3);
        retry();
      }
      else
      {
        Trace.print( 67, "aborting ESM Sync Task download for tray ID " +  
                      oArrayOfInts[0] + " due to an exception " + errStatus );
        Trace.println( 79, "ESM Autosync, ESMSyncTask: ManagementOperationFailedException while downloading ESM firmware" );
        Trace.printStackTrace( 79, moe );
        m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FAILED"), 
                                                   oArrayOfInts ), 3 );        
        ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, moe, "Error while reading ESM firmware file to repository" );
      }
    }
    catch( FileNotFoundException fnfe )
    {
      Trace.println( 79, "ESM Autosync, ESMSyncTask: FileNotFoundException after locating ESM firmware file??" );
      Trace.printStackTrace( 79, fnfe );
      ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, fnfe, fnfe.toString(), "Error while reading ESM firmware file to repository" );
    }
    catch( IOException ioe )
    {
      Trace.println( 79, "ESM Autosync, ESMSyncTask: IOException while trying to read ESM firmware file" );
      Trace.printStackTrace( 79, ioe );
      m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_DOWNLOAD_FILE_ERROR"), 
                                                 oArrayOfInts ), 3 );      
      ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, ioe, ioe.toString(), "Error while reading ESM firmware file to repository" );
    }
  }

  /**
   * Returns the first tray whose trimmed serial number equals the given one, or null if none
   * matches. Only the array side is trimmed, so a record serial with spaces never matches.
   */
  private TrayInfo getTrayInfoForSerialNumber( String serialNumber )
  {
    StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();
    TrayInfo[] trays = saInfo.getTrayInfos();
    
    for( int i = 0; i < trays.length; i++ )
    {
      if( trays[i].getSerialNumber().trim().equals( serialNumber) )
        return trays[i]; 
    }    
    
    return null;
  }
  
  private void retry()
  {
    Object[] oArrayOfInts = new Object[1];
    
    // At zero the chain stops and logs an abort instead of scheduling.
    if( m_RetriesLeft > 0 )
    {
      --m_RetriesLeft;
    
      // Example: run at 10:00:30 schedules the replacement for 10:01:30 local time, and the Timer
      // starts it at or after then.
      Calendar date = Calendar.getInstance();
      date.add( Calendar.MINUTE, RETRY_DELAY_MINUTES);

      // The replacement carries the already-decremented count, so it sees one fewer retry than
      // this task started with.
      ESMSyncTask sameTaskNewTime = new ESMSyncTask( m_Record, m_Facade, m_Repository, m_Timer, m_RetriesLeft );
    
      m_Timer.schedule( sameTaskNewTime, date.getTime() );
    
      
      if( Trace.isTracing( 67 ) )
        Trace.println( 67, "ESM Sync Task for tray ID " + oArrayOfInts[0] + 
                         " rescheduling to run at or after " + 
                         date.getTime() );
    }
    else
    {
      m_SystemLog.log( MessageFormat.format( Resource.getString("SYNC_SCHEDULER_DOWNLOAD_ABORT"), oArrayOfInts ), 3 ); 
      Trace.println( 67, "ESM Sync Task for tray ID " + oArrayOfInts[0] + "aborting due to too many retries" );
    }
  }
}
