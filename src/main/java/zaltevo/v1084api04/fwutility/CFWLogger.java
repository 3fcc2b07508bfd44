/*
 * Keeps one logger per name and forwards user-facing log messages to a generic logger, adding the
 * array's world wide name and user label to each message. Callers get instances only through
 * getCFWLogger, which creates each logger once and reuses it afterward.
 */
package zaltevo.v1084api04.fwutility;

import zaltevo.trace.CFWLoggerGeneric;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.UnicodeTranslator;

import java.util.Date;
import java.util.HashMap;

public class CFWLogger
{
  /**
   * Static name-to-logger map shared by all callers; it is not synchronized.
   */
  private static HashMap<String, CFWLogger> m_LoggerMap = new HashMap<String, CFWLogger>();
  private CFWLoggerGeneric m_GenericLogger;

  private CFWLogger(String name)
  {
    m_GenericLogger = CFWLoggerGeneric.getCFWLoggerGeneric(name);
  }
  
  /**
   * Example: the first call with a name creates and stores a logger, and every later call with
   * that name returns the same one.
   */
  public static CFWLogger getCFWLogger(String name)
  {
    CFWLogger logger = m_LoggerMap.get(name);
    
    if(logger == null)
    {
      logger = new CFWLogger(name);
      m_LoggerMap.put(name, logger);
    }
    
    return logger;
  }
  
  /*********************************************************************************
   * logToUser
   *   This function takes the array info to generate the identifying
   *   information (user label and ww#) to be included in each log message.
   * 
   * @param info
   * @param logTitle
   * @param occurredAt
   * @param logMessage
   **********************************************************************************/
  public void logToUser(StorageArrayInfo info,String logTitle, Date occurredAt, String logMessage)
  {
    // Without array info the message is logged with null world wide name and null label.
    if(info == null)
    {
      m_GenericLogger.logToUser(null,  // wwnum
                                null,  // userLabel
                                logTitle, occurredAt, logMessage);
    }
    else
    {
      m_GenericLogger.logToUser(info.getSaData().getSaId().getWorldWideName(), // wwnum
                                info.getUserAssignedLabel(),                         // userLabel
                                logTitle, occurredAt, logMessage);
    }
  }
  
  /*********************************************************************************
   * * logToUser
   *   Just as above, but without a date.
   *
   * @param info
   * @param logTitle
   * @param logMessage
   * ********************************************************************************/
  public void logToUser(StorageArrayInfo info,String logTitle, String logMessage)
  {
    // Same as the dated variant, but always passes a null date.
    if(info == null)
    {
      m_GenericLogger.logToUser(null,  // wwnum
                                null,  // userLabel
                                logTitle, (Date)null, logMessage);
    }
    else
    {
      m_GenericLogger.logToUser(info.getSaData().getSaId().getWorldWideName(), // wwnum
                                info.getUserAssignedLabel(),                         // userLabel
                                logTitle, (Date)null, logMessage);
    }
  }

  /**
   * Takes the label from the facade's array data instead of array info, so saFacade must not be
   * null.
   */
  public void logToUser(StorageArrayFacade saFacade,String logTitle, String logMessage)
  {
    String userLabelString = UnicodeTranslator.getString(saFacade.getSaData().
                                                         getStorageArrayLabel().getValue());
    // An empty decoded label is replaced by the UNNAMED_ARRAY_NAME resource text before logging.
    if (userLabelString.equals("")) userLabelString = Resource.getString("UNNAMED_ARRAY_NAME"); 
    m_GenericLogger.logToUser(saFacade.getSaData().getSaId().getWorldWideName(), // wwnum
                                    userLabelString,                             // userLabel
                                    logTitle, (Date)null, logMessage);
  }
}
