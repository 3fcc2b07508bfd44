/*
 * Writes log entries handed to writeLog to the application trace, mapping each priority to a
 * java.util.logging level and formatting the timestamp. The one formatter is shared by all calls,
 * and writeLog's synchronization keeps calls from using it at once.
 */
package zaltevo.logger;

import zaltevo.shared.AbstractLogger;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;

/**
 * Implementation of {@link AbstractLogger}.
 * The logger takes a log message and writes it to the application trace.
 */
public class TraceLogger extends AbstractLogger
{
  /**
   * SimpleDateFormat holds mutable state, so it is used only inside the synchronized writeLog.
   */
  private SimpleDateFormat m_DateFormatter;

  /**
   * Constructor.
   */
  public TraceLogger()
  {
    m_DateFormatter = new SimpleDateFormat();
  }

  /**
   * Converts the specified log message into a trace message.
   * @see zaltevo.shared.AbstractLogger#writeLog(java.lang.String, zaltevo.shared.SystemLoggerV2.LogPriority, long, java.net.InetAddress)
   */
  protected synchronized void writeLog(String message, SystemLoggerV2.LogPriority priority, long timestamp,
    InetAddress source)
  {
    // A zero timestamp means none was given, so the current time is used and the trace never shows
    // the epoch.
    if (timestamp == 0L)
    {
      timestamp = System.currentTimeMillis();
    }
    
    Trace.println(46, getLevel(priority), 
      "TraceLogger: Logged message \"{0}\" from {1} at {2}.", message, source,
      m_DateFormatter.format(new Date(timestamp)));
  }

  private Level getLevel(SystemLoggerV2.LogPriority priority)
  {
    Level level;
    // Eight priorities fold into four levels: EMERGENCY, ALERT and CRITICAL become SEVERE; ERROR
    // and WARNING become WARNING; NOTICE and INFO become INFO; DEBUG becomes FINE.
    switch (priority)
    {
      case EMERGENCY:
        level = Level.SEVERE;
        break;
      case ALERT:
        level = Level.SEVERE;
        break;
      case CRITICAL:
        level = Level.SEVERE;
        break;
      case ERROR:
        level = Level.WARNING;
        break;
      case WARNING:
        level = Level.WARNING;
        break;
      case NOTICE:
        level = Level.INFO;
        break;
      case INFO:
        level = Level.INFO;
        break;
      case DEBUG:
        level = Level.FINE;
        break;
      default:
        // An unlisted priority is reported in the trace, then mapped to WARNING so the message is
        // still written.
        Trace.println(46, Level.WARNING,
          "TraceLogger: Unknown priority level {0}.", priority);
        level = Level.WARNING;
    }
    return level;
  }
}
