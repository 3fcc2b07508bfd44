package zaltevo.v1152api2.fwutility;

import zaltevo.trace.CFWLoggerGeneric;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.symbol.UnicodeTranslator;

import java.util.Date;
import java.util.HashMap;

/**
 * This class wraps CFWLoggerGeneric so that SAMApi can be swapped.  This class should be used in place of
 * CFWLoggerGeneric.
 */
public class CFWLogger
{
    private CFWLoggerGeneric m_GenericLogger;
    //This is a HashMap of different CFWLogger corresponds to different upgrade operations. 
    private static HashMap <String,CFWLogger> m_LoggerMap = new HashMap<String,CFWLogger>();
    
    /**
     * Construct the loggers when needed.
     */
    private CFWLogger(String task)
    {
        m_GenericLogger = CFWLoggerGeneric.getCFWLoggerGeneric(task);
    }
    
    public static CFWLogger getCFWLogger(String loggingFileName)
    {
        CFWLogger existingLogger = m_LoggerMap.get(loggingFileName);
        if (existingLogger == null)
        {		
            existingLogger = new CFWLogger(loggingFileName);
            m_LoggerMap.put(loggingFileName,existingLogger);

        }
        return existingLogger;
    }
    
    /**
     * Logs the following information to the user log.
     *
     * who: worldwide name, name - Arrays, First Word
     *
     * what: operation
     *
     * when: date
     *
     * why:  success/failure or more descriptive text
     *
     * @param main           information is from here.
     * @param operation      the operation being logged.
     * @param date           time of the event.
     * @param info           information from various sources.
     */
    public void logToUser(StorageArrayInfo main,String operation,Date date,String info)
    {
        if (main == null)
        {
            m_GenericLogger.logToUser(null,null,operation,date,info);
        }
        else
        {
            m_GenericLogger.logToUser(main.getSaData().getSaId().getWorldWideName(), main.getUserAssignedLabel(),operation,date,info);
        }
    }

    /**
     * Logs the following information to the user log.
     *
     * who: worldwide name, name - Arrays, First Word
     *
     * what: operation
     *
     * why:  success/failure or more descriptive text
     *
     * @param main           information is from here.
     * @param operation      the operation being logged.
     * @param info           information from various sources.
     */
    public void logToUser(StorageArrayInfo main,String operation,String info)
    {
        if (main == null)
        {
            m_GenericLogger.logToUser(null,null,operation,null,info);
        }
        else
        {
            m_GenericLogger.logToUser(main.getSaData().getSaId().getWorldWideName(), main.getUserAssignedLabel(),operation,null,info);
        }
    }

    /**
     * Logs the following information to the user log.
     *
     * who: worldwide name, name - Arrays, First Word
     *
     * what: operation
     *
     * why:  success/failure or more descriptive text
     *
     * @param main           information is from here.
     * @param operation      the operation being logged.
     * @param info           information from various sources.
     */
    public void logToUser(StorageArrayFacade main,String operation,String info)
    {
    	byte[] ArrayByteName = main.getSaData().getStorageArrayLabel().getValue();
    	//convert unicode byte array to string
    	String unicode = UnicodeTranslator.getString(ArrayByteName);
    	if(unicode.equals(""))
    	{
    		unicode = Resource.getString("UNNAMED_ARRAY_NAME");
    	}
    	m_GenericLogger.logToUser(main.getSaData().getSaId().getWorldWideName(), unicode, operation,null,info);
    }
}
