/*
 * Caches loggers by name in a static map, creating one through Logger.getLogger only for the root
 * name or when the caller asks.
 */
package zaltevo.trace;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public class LoggerFactory {

    private static ConcurrentHashMap<String, Logger> m_LoggersMap = new ConcurrentHashMap<String, Logger>();
    private static final String ROOT_LOGGER_NAME = "";

    public static synchronized Logger getLogger(String loggername, boolean createNewIfNotExist){
        Logger existingLogger = m_LoggersMap.get(loggername);
        // A name that is neither cached nor requested returns null, even if the LogManager already
        // has that logger.
        if (null == existingLogger && (loggername.equals(ROOT_LOGGER_NAME) || createNewIfNotExist)){
        //so we need to create a new Logger
        existingLogger = Logger.getLogger(loggername);
        m_LoggersMap.put(loggername, existingLogger);
        }


        return existingLogger;
    }

    public static synchronized Set<String> getLoggerNames(){
        // Returns the map's live key view, so later additions show up in it.
        return m_LoggersMap.keySet();
    }


}
