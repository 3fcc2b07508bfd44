/*
 * Adds a log call that also takes a priority, timestamp and network address.
 */
package zaltevo.shared;

import java.net.InetAddress;

@SuppressWarnings({"JavaDoc"})
public interface SystemLoggerV2  extends SystemLogger
{
    public abstract void log(String message, LogPriority priority, long timeStamp, InetAddress ipAddress);
    
    // Ordinals give ERROR 3 and INFO 6, equal to LOG_ERR and LOG_INFO.
    enum LogPriority {EMERGENCY, ALERT, CRITICAL, ERROR, WARNING, NOTICE, INFO, DEBUG }
}
