package zaltevo.logger.unix;

import zaltevo.shared.AbstractLogger;
import zaltevo.shared.SystemLoggerV2;
import zaltevo.trace.Trace;

import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Implementation of {@link AbstractLogger} that sends log messages
 * to a syslog receiver over UDP.
 */
public class UNIXSyslog extends AbstractLogger
{
  /* Priority (severity level) values for log messages,
   * as well as their numeric representations. 
   */
  private static final int SEVERITY_EMERGENCY = 0;
  private static final int SEVERITY_ALERT     = 1;
  private static final int SEVERITY_CRITICAL  = 2;
  private static final int SEVERITY_ERROR     = 3;
  private static final int SEVERITY_WARNING   = 4;
  private static final int SEVERITY_NOTICE    = 5;
  private static final int SEVERITY_INFO      = 6;
  private static final int SEVERITY_DEBUG     = 7;

  private static final int MAX_TAG_LENGTH     = 32;
  private static final int MAX_MESSAGE_LENGTH = 1024;
  private static final String CHARSET_NAME    = "US-ASCII";

  /**
   * Type of program code that generated the log message.
   */
  private int m_Facility;

  /**
   * Program name that generated the log message.
   */
  private String m_Tag;

  /**
   * Address of system which receives log messages from UNIXSyslog.
   */
  private InetSocketAddress m_Receiver;

  /**
   *  Network socket for sending log messages to the receiver. 
   */
  private DatagramSocket m_Socket;
  
  /**
   * Constructor.
   * @param receiver Address of receiver system, which can be a local
   * or remote system.
   */
  public UNIXSyslog(InetSocketAddress receiver, int facility, String tag) 
    throws UNIXSyslogException
  {
    m_Receiver = receiver;
    m_Facility = facility;
    
    // Truncate tag if necessary.
    if (tag.length() > MAX_TAG_LENGTH)
    {
      Trace.println(46, Level.WARNING,
        "Truncating syslog tag \"{0}\" to {1} characters.", tag, 
        MAX_TAG_LENGTH);
      tag = tag.substring(0, MAX_TAG_LENGTH);
    }
    m_Tag = tag;

    // Create socket.
    try
    {
      m_Socket = new DatagramSocket();
    }
    catch (SocketException e)
    {
      String errormessage = MessageFormat.format(
        Resource.getString("ERROR_UDP_SOCKET"), e.getMessage());
      throw new UNIXSyslogException(errormessage, e);
    }
  }

  /**
   * Shuts down the UDP socket for sending log messages.
   */
  public void shutdown()
  {
    if (m_Socket != null)
    {  
      m_Socket.close();
    }
  }

  /**
   * Writes the specified log message to the syslog receiver, one
   * syslog message per non-empty line.
   * @see zaltevo.shared.AbstractLogger#writeLog(java.lang.String, zaltevo.shared.SystemLoggerV2.LogPriority, long, java.net.InetAddress) 
   */
  protected synchronized void writeLog(String message, SystemLoggerV2.LogPriority priority, 
    long timestamp, InetAddress source)
  {
    String[] lines = message.split("[\\n\\r]");
    for (String line : lines)
    {
      if (line.length() != 0)
      {
        sendMessage(line, getSeverity(priority), timestamp, source);
      }
    }
  }

  /**
   * Sends a syslog message to the receiver.
   * @param message Log message to send.
   * @param severity Log message severity.
   * @param timestamp Log message timestamp.
   * @param source Hostname of system originating the message.
   */
  private void sendMessage(String message, int severity, long timestamp,
    InetAddress source)
  {
    // Build the message.
    String fullMessage = buildMessage(severity, timestamp, source, message);
    
    // Convert message to bytes.
    byte[] dataBytes;
    try
    {
      dataBytes = fullMessage.getBytes(CHARSET_NAME);
    }
    catch (UnsupportedEncodingException e)
    {
      // Every Java platform supports US-ASCII, so this is not expected.
      Trace.printStackTrace(46, Level.WARNING, e);
      return;
    }

    // Convert message to a datagram packet and send it.
    try
    {
      DatagramPacket packet = 
        new DatagramPacket(dataBytes, dataBytes.length, m_Receiver);
      m_Socket.send(packet);
    }
    catch (Exception e)
    {
      Trace.println(46, Level.WARNING,
        "Unable to send syslog message \"{0}\" to receiver {1}.", message,
        m_Receiver.toString());
      Trace.printStackTrace(46, Level.WARNING, e);
    }
  }

  /**
   * Builds the syslog log message.
   * @param severity Log message severity.
   * @param timestamp Log message timestamp.
   * @param hostname Hostname of system originating the message.
   * @param content Message content (the actual message that was logged).
   * @return Syslog log message.
   */
  private String buildMessage(int severity, long timestamp, InetAddress hostname,
    String content)
  {
    StringBuilder buffer = new StringBuilder();

    // PRI = <facility> * 8 + <severity>
    // VERSION not included
    buffer.append("<");
    buffer.append(getPriorityCode(m_Facility, severity));
    buffer.append(">");
    
    // TIMESTAMP = MMM_DD_HH:MM:SS
    buffer.append(getTimestampString(timestamp));

    // HOSTNAME = IP address
    buffer.append(" ");
    buffer.append(getHostnameString(hostname));

    // TAG = program name
    buffer.append(" ");
    buffer.append(m_Tag);
    buffer.append(": ");

    // MESSAGE = content
    buffer.append(content);
    
    // Truncate message if necessary.
    if (buffer.length() > MAX_MESSAGE_LENGTH)
    {
      Trace.println(46, Level.WARNING,
        "Truncating message \"{0}\" to {1} characters.", buffer.toString(), 
        MAX_MESSAGE_LENGTH);
      buffer.setLength(MAX_MESSAGE_LENGTH);
    }

    return buffer.toString();
  }

  /**
   * Returns the priority code that is needed as part of the log message.
   * <p/>
   * PRI = <facility> * 8 + <severity>
   * @param facility UNIX facility code.
   * @param severity Log message severity.
   * @return Priority code.
   */
  private int getPriorityCode(int facility, int severity)
  {
    return facility * 8 + severity;
  }

  /**
   * Returns the log message timestamp in the correct format.
   * @param timestamp Log message timestamp.
   * @return Timestamp string.
   */
  private String getTimestampString(long timestamp)
  {
    SimpleDateFormat formatter = new SimpleDateFormat("MMM ", Locale.US);
    Date date = (timestamp == 0L) ? new Date() : new Date(timestamp);

    StringBuilder buffer = new StringBuilder();
    buffer.append(formatter.format(date));    
    formatter.applyPattern("d");

    // Add a space if the day of month is only 1 digit long. 
    String dayString = formatter.format(date);
    if (dayString.length() == 1)
    {
      buffer.append(" ");
    }
    buffer.append(dayString);

    formatter.applyPattern(" HH:mm:ss");    
    buffer.append(formatter.format(date));    

    return buffer.toString();
  }

  /**
   * Returns the hostname of the system originating the log message.
   * The hostname is assumed to be the IP address of that system. 
   * If NULL is passed in, an attempt is made to determine the address
   * of the local system.
   * @param address Hostname of system originating the message.
   * @return Hostname string.
   */
  private String getHostnameString(InetAddress address)
  {
    String hostname;
    if (address == null)
    {
      try
      {
        InetAddress localAddress = InetAddress.getLocalHost();
        hostname = localAddress.getHostAddress();
      }
      catch (UnknownHostException e)
      {
        Trace.printStackTrace(46, Level.WARNING, e);
        hostname = Resource.getString("UNKNOWN_ADDRESS");
      }
    }
    else
    {
      hostname = address.getHostAddress();
    }
    return hostname;
  }

  /**
   * Returns the log message severity for the specified priority.
   * @param priority Log message priority level.
   * @return Log message severity.
   */
  private int getSeverity(SystemLoggerV2.LogPriority priority)
  {
    int severity;
    switch (priority)
    {
      case EMERGENCY:
        severity = SEVERITY_EMERGENCY;
        break;
      case ALERT:
        severity = SEVERITY_ALERT;
        break;
      case CRITICAL:
        severity = SEVERITY_CRITICAL;
        break;
      case ERROR:
        severity = SEVERITY_ERROR;
        break;
      case WARNING:
        severity = SEVERITY_WARNING;
        break;
      case NOTICE:
        severity = SEVERITY_NOTICE;
        break;
      case INFO:
        severity = SEVERITY_INFO;
        break;
      case DEBUG:
        severity = SEVERITY_DEBUG;
        break;
      default:
        Trace.println(46, Level.WARNING,
          "Syslog: Unknown priority level {0}.", priority);
        severity = SEVERITY_WARNING;
    }
    return severity;
  }
}
