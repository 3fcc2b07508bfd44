package zaltevo.v1015api00.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.ExceptionHandler;

import java.io.File;

/**
 * EsmSyncManager provides access to a service that by default queries the array controllers/ESMs for
 * status and updates the ESM Firmware Update Service with status information. In response, the Update
 * Service may schedule timer tasks to sync the firmware.
 *  
 */
public class EsmSyncManager
{
  private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
  private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
  private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
  private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";                           

  private boolean                         m_IsSynchronizationActive = false;
  private ESMFirmwareHistoryDatabase      m_ESMHistoryDatabase = null;
  private ESMFirmwareSyncScheduler        m_ESMSyncScheduler = null;      
  private StorageArrayFacade              m_Facade = null; 
  
  public EsmSyncManager(StorageArrayFacade facade, StorageArrayInfo saInfo)
  {	  
	//ESM auto sync is a persistent monitor only feature
	m_IsSynchronizationActive = (System.getProperty( PROPERTY_IS_PERSISTENT_MONITOR ) != null) &&
                            isEsmAutoSyncEnabled(); 
	m_Facade = facade;
	if( m_IsSynchronizationActive == false )
		return;
	
	File databaseLocation = getDatabaseDirectory();
	
	//create the firmware history database
	try
	{
		m_ESMHistoryDatabase = 
			new ESMFirmwareHistoryDatabase( databaseLocation, saInfo );
		m_ESMSyncScheduler = new ESMFirmwareSyncScheduler( m_Facade );      
		//bootstrap the scheduler
		ESMFirmwareRecord[] records = m_ESMHistoryDatabase.getMismatchedRecords();
		m_ESMSyncScheduler.updateTaskList( records );     	    	
	}
	catch( Exception e )
	{
		Trace.printStackTrace( 79, e );
    	ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, e, "Unexpected error while initializing ESM autosync",
                                   "Initializing ESM Autosync" );         
	}    
  }
  
  public void checkESMs(StorageArrayInfo saInfo) {
	  if( m_IsSynchronizationActive == false )
		  return;

	  try
	  {
		  m_ESMHistoryDatabase.updateDatabase( saInfo );
		  ESMFirmwareRecord[] records = m_ESMHistoryDatabase.getMismatchedRecords();
		  m_ESMSyncScheduler.updateTaskList( records );
	  }
	  catch( Exception e)
	  {
		  Trace.printStackTrace(79, e);
		  ExceptionHandler.saveReport( ExceptionHandler.DEFAULT_FILE, e, 
				  "Unexpected error while updating ESM autosync", "Updating ESM Autosync" );         
	  }
  }

  public static boolean isEsmAutoSyncEnabled()
  {
    //it's enabled by default... then we need to check the property
    if( System.getProperty( PROPERTY_DISABLE_ESM_AUTOSYNC ) != null )
    {
      if( System.getProperty( PROPERTY_ENABLE_ESM_AUTOSYNC ) != null )
        return true;
      
      return false;
    }
    
    return true;
  }    
  
  private static File getDatabaseDirectory()
  {
	String historyPathString = System.getProperty( PROPERTY_ESMFIRMWAREHISTORY_PATH );
	File historyPath = null;
	
	if( historyPathString == null)
	{
		Trace.println( 79, "ESM AutoSync - The java system property " +
			PROPERTY_ESMFIRMWAREHISTORY_PATH + " is not defined! ESM Autosync " +
			"won't run properly." );
		return null;
	}
	
	historyPath = new File( historyPathString );
	
	if( historyPath.isDirectory() == false )
	{
	  //don't let the constructor fail here, only trace the failure
	  if( historyPath.mkdirs() == false )
		if( Trace.isTracing( 79 ) )
		  Trace.println( 79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history database directory" +
			  historyPath.getAbsolutePath() );		      		
	}

	return historyPath;
  }    
}
