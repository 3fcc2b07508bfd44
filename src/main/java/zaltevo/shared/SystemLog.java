package zaltevo.shared;

import zaltevo.dmv.pm.PMUtilities;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.util.logging.Level;

@SuppressWarnings({"CanBeFinal", "MultipleTypeNamesPerFile", "StaticNonFinalField"})
public class SystemLog extends AbstractLogger
{
    SystemLogger m_Logger;
    static SystemLog m_DefaultSystemLog;

    private SystemLog()
    {
        //nothing happens
    }

    /**
     * Method getSystemLog.
     * @return SystemLog Returns an instance of SystemLog.
     */
    public static SystemLog getSystemLog()
    {
        if (m_DefaultSystemLog == null)
        {
            m_DefaultSystemLog = new SystemLog();
        }
        return m_DefaultSystemLog;
    }

    /**
     * Register a SystemLogger instance that the logger instance
     * will forward the messages to.
     * @param logger logger instance that handles the log messages.
     */
    public void registerLogger(SystemLogger logger)
    {
        this.m_Logger = logger;
    }

    /**
     * Forwards the message to the registered logger, using the extended
     * interface when the logger supports it.
     */
    @Override
    protected void writeLog(String message,
                            SystemLoggerV2.LogPriority priority,
                            long timeStamp,
                            InetAddress ipAddress)
    {
        if (m_Logger == null)
        {
            Trace.println(46, Level.WARNING, "SystemLog.log() - Called log() without registering a logger instace - call ignored.");
            return;
        }
        if (m_Logger instanceof SystemLoggerV2)
        {
            ((SystemLoggerV2)m_Logger).log(message,
                                           priority,
                                           timeStamp,
                                           ipAddress);
        }
        else
        {
            m_Logger.log(message, PMUtilities.convertLogPriorityToInt(priority));
        }
    }

} // 'SystemLog'
