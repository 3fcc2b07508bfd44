/*
 * Writes user-facing log entries about storage array operations through a generic logger, keeping
 * one CFWLogger per application name. Each overload takes the array's world-wide name and label
 * from the array info or the facade and forwards them with the operation name, an optional start
 * time and the message.
 */
package zaltevo.v1153api1.fwutility;

import zaltevo.trace.CFWLoggerGeneric;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.util.Date;
import java.util.HashMap;

public class CFWLogger
{

  /**
   * Cache keyed by application name, so getCFWLogger returns the same instance for equal names.
   */
  private static HashMap<String, CFWLogger>  m_LoggerMap = new HashMap<String,CFWLogger>();
  private CFWLoggerGeneric m_GenericLogger;

  private CFWLogger(String appName)
  {
    m_GenericLogger = CFWLoggerGeneric.getCFWLoggerGeneric(appName);
  }
  
  public static CFWLogger getCFWLogger(String appName)
  {
      CFWLogger currentLogger = m_LoggerMap.get(appName);
      if (currentLogger == null) {
          currentLogger = new CFWLogger(appName);
          m_LoggerMap.put(appName, currentLogger);
      }
      
      return currentLogger;
  }

  public void logToUser(StorageArrayInfo saInfo, String operationName, Date startTime, String logMsg)
  {
    // A null array info is logged with a null world-wide name and a null label.
    if (saInfo == null)
    {
      m_GenericLogger.logToUser(null, null, operationName, startTime, logMsg);
    }
    else
    {
      m_GenericLogger.logToUser(saInfo.getSaData().getSaId().getWorldWideName(), 
        saInfo.getUserAssignedLabel(), operationName, startTime, logMsg);
    }
  }

  public void logToUser(StorageArrayInfo saInfo, String operationName, String logMsg)
  {
    if (saInfo == null)
    {
      // No start time is passed by this overload.
      m_GenericLogger.logToUser(null, null, operationName, null, logMsg);
    }
    else
    {
      m_GenericLogger.logToUser(saInfo.getSaData().getSaId().getWorldWideName(), 
      saInfo.getUserAssignedLabel(), operationName, null, logMsg);
    }
  }
  
  /**
   * Logs with the array label taken from the facade and converted to a
   * unicode string; an empty label is logged as the unnamed-array name.
   * @param saFacade
   * @param operationName
   * @param logMsg
   */
  public void logToUser(StorageArrayFacade saFacade, String operationName, String logMsg)
  {

    // Needs a non-null facade, since both the label and the world-wide name are read from it; no
    // start time is passed.
    String name = UnicodeTranslator.getString(saFacade.getSaData().getStorageArrayLabel().getValue());
    if (name.equals(""))
    {
        name = Resource.getString("UNNAMED_ARRAY_NAME");
    }
    m_GenericLogger.logToUser(saFacade.getSaData().getSaId().getWorldWideName(), 
      name, operationName, null, logMsg);
    
  }

}
