/*
 * Caches one logger per name and forwards user-facing messages to a generic logger of the same
 * name, identifying the storage array by its world wide name and user-assigned label. Instances
 * come only from getCFWLogger, since the constructor is private.
 */
package zaltevo.v1060api09.fwutility;

import zaltevo.trace.CFWLoggerGeneric;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;

import java.util.Date;
import java.util.HashMap;

/**
 * This class logs messages to the user. 
 */
public class CFWLogger
{
	private static HashMap<String, zaltevo.versioned.fwutility.CFWLogger> m_LoggerMap = new HashMap<String, zaltevo.versioned.fwutility.CFWLogger>();

	private CFWLoggerGeneric m_GenericLogger;
	/**
	 * Constructor for CFWLogger.
	 */
	private CFWLogger(String name)
	{
		m_GenericLogger = CFWLoggerGeneric.getCFWLoggerGeneric(name);
	}
    
	/**
	 * Repeated calls with the same name return the same stored instance; the first call creates
	 * and caches it.
	 */
	public static CFWLogger getCFWLogger(String name){
		CFWLogger logger = (CFWLogger) m_LoggerMap.get(name);
		if (logger == null){
			logger = new CFWLogger(name);
			((HashMap) m_LoggerMap).put(name, logger);
		}
		return logger;
	}
	
    
	/**
	 * Logs the message to user.
	 */
	public void logToUser(StorageArrayInfo cfwInfo, String operation,
			Date occurredDate, String logMessage)
	{
		// cfwInfo and its nested array data and ID must be non-null, or this chain throws
		// NullPointerException.
		m_GenericLogger.logToUser(cfwInfo.getSaData().getSaId().getWorldWideName(),
				cfwInfo.getUserAssignedLabel(), operation, occurredDate, logMessage);
	}

	/**
	 * Logs the message to user.
	 */
	public void logToUser(StorageArrayInfo cfwInfo, String operation,
			String logMessage)
	{
		// Same as the dated form, but the occurrence date is passed as null.
		m_GenericLogger.logToUser(cfwInfo.getSaData().getSaId().getWorldWideName(),
				cfwInfo.getUserAssignedLabel(), operation, null, logMessage);
	}

}
