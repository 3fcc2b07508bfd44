package zaltevo.shared;

import zaltevo.dmv.pm.PMUtilities;

import java.net.InetAddress;

/**
 *         This class is the superclass for implementations of the SystemLoggerV2 interface. It replaces a null message so that
 *         subclasses may just override writeLog.
 */
public abstract class AbstractLogger implements SystemLoggerV2
{
    private static final String UNKNOWN_LOG_MESSAGE = "Unknown";

    /*
     * (non-Javadoc)
     * @see zaltevo.shared.SystemLoggerV2#log(java.lang.String, int)
     */
    @Override
    public void log(String message, int priority)
    {
        log(message, PMUtilities.convertIntToLogPriority(priority), 0, null);
    }

    /*
     * (non-Javadoc)
     * @see zaltevo.shared.SystemLoggerV2#log(java.lang.String, zaltevo.shared.SystemLoggerV2.LogPriority, long, java.net.InetAddress)
     */
    @Override
    public void log(String message, SystemLoggerV2.LogPriority priority, long currentTimeOveride, InetAddress source)
    {
        if (message == null)
        {
            message = UNKNOWN_LOG_MESSAGE;
        }
        writeLog(message, priority, currentTimeOveride, source);
    }

    /**
     * write method that subclasses should override, will be guaranteed to be given a non-null message.
     * 
     * @param message null not allowed
     * @param priority
     * @param timeOverride 0 implies unknown, ignore
     * @param source null implies unknown, ignore
     */
    protected abstract void writeLog(String message, SystemLoggerV2.LogPriority priority, long timeOverride, InetAddress source);
}
