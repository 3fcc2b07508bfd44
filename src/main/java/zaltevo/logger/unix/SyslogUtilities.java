package zaltevo.logger.unix;

import zaltevo.dmv.pm.PMUtilities;
import zaltevo.trace.Trace;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Class that contains utility functions used by different classes
 * in this package.
 */
public class SyslogUtilities
{
  /**
   * Private constructor to prevent instantiation.
   */
  private SyslogUtilities()
  {
  }

  /**
   * Creates a list of syslog clients for the user-specified syslog receivers.
   * @return List of syslog clients.
   */
  public static List<UNIXSyslog> createUserSpecifiedSyslogClients()
  {
    // Create a syslog client for each log receiver.
    List<InetSocketAddress> receiverAddresses = 
      PMUtilities.getSyslogReceiverAddresses(); 
    List<UNIXSyslog> loggers = new ArrayList<UNIXSyslog>();
    for (InetSocketAddress receiverAddress : receiverAddresses)
    {
      UNIXSyslog logger = createSyslogClient(receiverAddress);
      if (logger != null)
      {
        loggers.add(logger);
      }
    }
    return loggers;
  }

  /**
   * Creates a syslog client for the specified receiver. null is returned
   * if the syslog client could not be created.
   * @param receiverAddress Address of the syslog receiver.
   * @return Syslog client for the specified receiver.
   */
  public static UNIXSyslog createSyslogClient(InetSocketAddress receiverAddress)
  {
    UNIXSyslog syslogClient = null;
    try
    {
      syslogClient = new UNIXSyslog(receiverAddress, 
        PMUtilities.getSyslogFacility(), PMUtilities.getSyslogTag());
    }
    catch (UNIXSyslogException e)
    {
      Trace.println(46, Level.WARNING,
        "Unable to create syslog client for receiver {0}.",
        receiverAddress.toString());
      Trace.printStackTrace(46, Level.WARNING, e);
    }
    return syslogClient;
  }
}
