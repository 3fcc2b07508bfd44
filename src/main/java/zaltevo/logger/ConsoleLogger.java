package zaltevo.logger;

import zaltevo.shared.AbstractLogger;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.util.logging.Level;

/**
 * Implementation of {@link AbstractLogger} that writes log messages to standard
 * output or standard error, depending on the log priority.
 */
public class ConsoleLogger extends AbstractLogger
{
  /**
   * Constructor.
   */
  public ConsoleLogger()
  {
  }

  /**
   * Writes the specified log message to the channel appropriate
   * for the log priority.
   * @see zaltevo.shared.AbstractLogger#writeLog(java.lang.String, zaltevo.shared.SystemLoggerV2.LogPriority, long, java.net.InetAddress)
   */
  protected synchronized void writeLog(String message, SystemLoggerV2.LogPriority priority,
    long timestamp, InetAddress source)
  {
    switch (priority)
    {
      case DEBUG:
      case NOTICE:
      case INFO:
        System.out.println(message);
        break;
      case WARNING:
      case CRITICAL:
      case EMERGENCY:
      case ALERT:
      case ERROR:
        System.err.println(message);
        break;
      default:
        Trace.println(46, Level.WARNING, "Unknown log priority {0}.",
          priority);
        System.err.println(message);
    }    
  }
}
