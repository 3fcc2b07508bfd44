package zaltevo.logger.windows;

import zaltevo.shared.AbstractLogger;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.util.logging.Level;

/**
 * Implementation of {@link AbstractLogger} that writes log messages
 * to the Windows Event Log.
 */
public class WindowsEventLogger extends AbstractLogger
{
  private static final int LOG_INFO = 6;
  private static final int LOG_ERR = 3;
  private static final int EVENTLOG_ERROR_TYPE = 1;
  private static final int EVENTLOG_WARNING_TYPE = 2;
  private static final int EVENTLOG_INFORMATION_TYPE = 4;

  /**
   * Name of source for the event log message.
   */
  private final String m_SourceName;
  
  /**
   * Constructor.
   * @param sourceName Name of source for the event log message.
   */
  public WindowsEventLogger(String sourceName)
  {
    m_SourceName = sourceName;
  }

  /**
   * Writes a log message, which is represented by the parameters,
   * to the Windows Event log.
   * @see zaltevo.shared.AbstractLogger#writeLog(java.lang.String, zaltevo.shared.SystemLoggerV2.LogPriority, long, java.net.InetAddress) 
   */
  protected synchronized void writeLog(String message, SystemLoggerV2.LogPriority priority, 
    long timestamp, InetAddress source)
  {
    writeLogEvent(m_SourceName, getEventType(priority), message);
  }

  private int getEventType(SystemLoggerV2.LogPriority priority)
  {
    int eventType;
    switch (priority)
    {
      case EMERGENCY:
        eventType = EVENTLOG_ERROR_TYPE;
        break;
      case ALERT:
        eventType = EVENTLOG_ERROR_TYPE;
        break;
      case CRITICAL:
        eventType = EVENTLOG_ERROR_TYPE;
        break;
      case ERROR:
        eventType = EVENTLOG_ERROR_TYPE;
        break;
      case WARNING:
        eventType = EVENTLOG_WARNING_TYPE;
        break;
      case NOTICE:
        eventType = EVENTLOG_INFORMATION_TYPE;
        break;
      case INFO:
        eventType = EVENTLOG_INFORMATION_TYPE;
        break;
      case DEBUG:
        eventType = EVENTLOG_INFORMATION_TYPE;
        break;
      default:
        Trace.println(46, Level.WARNING,
          "WindowsEventLogger: Unknown log level {0}.", priority);
        eventType = EVENTLOG_WARNING_TYPE;
    }
    return eventType;
  }

  private static synchronized native void writeEvent(String sourceName,
    int eventType);

  private static synchronized native void writeLogEvent(String sourceName,
    int eventType, String message);

  static
  {
    System.loadLibrary("SMEventLog");
  }
}
