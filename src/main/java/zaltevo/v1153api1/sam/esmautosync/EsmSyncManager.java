package zaltevo.v1153api1.sam.esmautosync;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;

import java.io.File;

/*
 * This class is responsible for maintaining and using the ESM firmware
 * tracking history database and working with the persistent monitor
 * to ensure that ESM firmware mismatches are corrected automatically
 * if possible.  It becomes active if the persistent monitor system
 * property is set and the user has not disabled the feature.
 */

public class EsmSyncManager
{
  private boolean m_IsSynchronizationActive = false;

  private ESMFirmwareHistoryDatabase m_ESMHistoryDatabase = null;
  private ESMFirmwareSyncScheduler m_ESMSyncScheduler = null;
  private StorageArrayFacade m_Facade = null;

  private static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
  private static final String PROPERTY_DISABLE_ESM_AUTOSYNC = "zaltevo.disable.ESMAutoSync";
  private static final String PROPERTY_ENABLE_ESM_AUTOSYNC = "zaltevo.enable.ESMAutoSync";
  private static final String PROPERTY_ESMFIRMWAREHISTORY_PATH = "zaltevo.ESMHistory.path";


  /**
   * Constructor.  Only sets up the ESM firmware synchronization functionality
   * if the persistent monitor system property is set and it's not disabled by a different
   * system property.  Also have to look for any mismatches when the system first loads
   * for the case where a tray was changed out while the persistent monitor was not running.
   * 
   * @param facade The cached data structure
   * @param info The StorageArrayInfo cached data structure
   */
  public EsmSyncManager(StorageArrayFacade facade, StorageArrayInfo info)
  {
    m_Facade = facade;
    m_IsSynchronizationActive = (System.getProperty(PROPERTY_IS_PERSISTENT_MONITOR) != null) && isEsmAutoSyncEnabled();    
    if (m_IsSynchronizationActive == false)
    {
      return;
    }

    File directory = getDatabaseDirectory();

    try
    {
      m_ESMHistoryDatabase = new ESMFirmwareHistoryDatabase(directory, info);
      m_ESMSyncScheduler = new ESMFirmwareSyncScheduler(m_Facade);
      ESMFirmwareRecord[] esmRecords = m_ESMHistoryDatabase.getMismatchedRecords();
      m_ESMSyncScheduler.updateTaskList(esmRecords);
    }
    catch (Exception ex)
    {
      Trace.printStackTrace(79, ex);
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ex, "Unexpected error while " +
                        "initializing ESM autosync", "Initializing ESM Autosync");
    }
  }

  /**
   * Call when a check of ESM compatibility needs to be performed.
   */
  public void checkESMs(StorageArrayInfo info)
  {
    boolean ignore = false;
    TrayInfo[] trays = info.getTrayInfos();

    if (m_IsSynchronizationActive == false)
    {
      return;
    }

    try
    {
      TrayInfo[] array = trays;
      
      for (TrayInfo tray : array)
      {
        if ((tray.getSerialNumber() == null) || (tray.getSerialNumber().equals("")))
        {
          if (Trace.isTracing(79))
          {
            Trace.println(79, "Tray's serial number is empty with tray ID "+ tray.getTrayId());
          }
          ignore = true;
          break;
        }
      }

      if (ignore == false)
      {
        m_ESMHistoryDatabase.updateDatabase(info);
        ESMFirmwareRecord[] esmRecords = m_ESMHistoryDatabase.getMismatchedRecords();
        m_ESMSyncScheduler.updateTaskList(esmRecords);

        if (Trace.isTracing(79))
        {
          Trace.println(79, "No tray's serial number is empty/null");
        }
      }
    }
    catch (Exception ex)
    {
      Trace.printStackTrace(79, ex);
      ExceptionHandler.saveReport(ExceptionHandler.DEFAULT_FILE, ex, "Unexpected error while " +
                        "updating ESM autosync", "Updating ESM Autosync");
    }
  }


  /**
   * The ESM sync feature is enabled by default so will only return false
   * if user disables it by setting a system property
   * @return boolean value if ESM sync is enabled
   */
  public static boolean isEsmAutoSyncEnabled()
  {
    if (System.getProperty(PROPERTY_DISABLE_ESM_AUTOSYNC) != null)
    {
      if (System.getProperty(PROPERTY_ENABLE_ESM_AUTOSYNC) != null)
      {
        return true;
      }
      else
      {
        return false;
      }
    }

    return true;
  }


  /*
   * Retrieve the ESMFirmwareHistory database directory from the system property.
   * If the property isn't defined, the feature cannot be enabled
   */
  private static File getDatabaseDirectory()
  {
    String databaseDirectory = System.getProperty(PROPERTY_ESMFIRMWAREHISTORY_PATH);

    if (databaseDirectory == null)
    {
      Trace.println(79, "ESM AutoSync - The java system property zaltevo.ESMHistory.path is " +
                    "not defined! ESM Autosync won't run properly.");
      return null;
    }

    File directory = new File(databaseDirectory);

    if (!directory.isDirectory())
    {
      if (!directory.mkdirs())
      {
        if (Trace.isTracing(79))
        {
          Trace.println(79, "ESM AutoSync - ESMFirmwareHistoryDatabase - unable to create history" +
                        " database directory" + directory.getAbsolutePath());
        }
      }
    }
    return directory;
  }
}
