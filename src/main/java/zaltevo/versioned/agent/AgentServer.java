package zaltevo.versioned.agent;

import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRvoid;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.ProcedureTimeout;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;
import zaltevo.v1153api1.symbol.SYMbolAPIConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * <p>The AgentServer is the main component of the agent.  It builds the device
 * discovery response using data from the UTM devices available to the host.
 * It also instantiates the DiscoverServer class if the agent is not using the
 * SM Aggregation Engine, starts the Host Context Agent if applicable, listens
 * for connections, and starts a thread for each connection.  This class also
 * prints out the text messages for the agent.</p>
 *
 */

public class AgentServer implements Runnable,
                                           AEInterface
{
  /** Stop command flag. */
  public static boolean m_STOP = false;

  /** Indicates if there are controllers to communicate with. */
  public static boolean m_Controllers = true;

  /** Output message type for STDOUT. */
  public static final int STDOUT = 0;

  /** Output message type for STDERR. */
  public static final int STDERR = 1;

  /** Output message type for SYSLOG. */
  public static final int SYSLOG = 2;

  /**
   * Max bytes to read for application layout buffer on I/O requests to UTM.
   */
  public static int m_UtmMaxBytesToRead = (128 * 1024);

  //////////////////////////////////////////////////////////////////////////////

  private static Trace m_Trace = Trace.getTrace();
  private static SystemLogger m_SystemLogger = null;
  private DiscoveryResponse m_DiscoveryResponse = null;
  private Vector<ControllerDeviceMap> m_Map = null;

  /** Procedure timeouts table */
  private ProcedureTimeout m_ProcedureTimeout = new ProcedureTimeout();

  /** Global flag to indicate UTM devices must be found before proceeding */
  private boolean m_WaitForUTMDevices = false;

  /** Stores STDOUT message */
  private static String m_STDOutMessage = "";

  /** Stores STDERR message */
  private static String m_STDErrMessage = "";

  /** Stores SYSLOG message */
  private static String m_SYSLogMessage = "";

  /** Port number for the SYMbolAgent's service port */
  private int m_Port = SYMbolAPIConstants.PORT;

  private boolean m_SMAggregationEngine = false;

  //////////////////////////////////////////////////////////////////////////////

  private ServerSocket m_ServerSocket = null;

  /////////////////[ Host Context Agent Variables ] ////////////////////
  private static int HCA_SLEEP_INTERVAL_MIN = 1; // 1 minute
  private static int HCA_SLEEP_INTERVAL_MAX = 1440; // 24 hours

  // default just in case a value is not supplied in command line
  private int m_HCASleepInterval = 30; // 30 minutes

  private static String HCA_THREAD_NAME = "Host Context Agent";
  //////////////////////////////////////////////////////////////////////////////
  
  public static final int DEVICE_ADD_EVENT = 1;
  public static final int DEVICE_REMOVE_EVENT = 2;
  public static final int DEVICE_REENUMERATE_UPDATE = 4;
  private static int AGENT_EXIT_STATUS = -2;
  /** Port number of the device listener. */
  public static int m_DeviceListenerPortNumber = 0;
  public int m_devEvntPort = 0;
	
  /** global String that holds the Host Type e.g Linux, Windows etc
   * as specified in the command line Parameter
   */
  public static String m_hostType = "";

  /** HashTable to hold all the UTMDeviceDescriptors */
  private static Hashtable<String, UTMDeviceDescriptor>
          m_UTMDeviceDescriptorMap = null;
  private static Vector<UTMDeviceListener> m_UTMDeviceListeners = null;
  static 
  {
      m_UTMDeviceListeners = new Vector<UTMDeviceListener>();
  }
  
  //////////////////////////////////////////////////////////////////////////////

  /**
   * Main entry point (stand alone mode only).
   * @param arg Command line arguments.
   */
  public static void main(String[] arg)
  {
    AgentServer agentServer = null;

    agentServer = new AgentServer(arg);

    if((m_Controllers == false) && (agentServer.isWaitForUTMDevicesRequired() == false))
    {
      System.exit(-2);
    }
    else
    {
      agentServer.run();
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method sets the system logger.
   * @param theLogger The system logger.
   */
  public static void setLogger(SystemLogger theLogger)
  {
    m_SystemLogger = theLogger;
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Constructor.
   * @param arg Command line arguments.
   */
  public AgentServer(String[] arg)
  {
    String filename = "";
    int[] components = null;
    int tracingComponentsIndex = 0;
    boolean startHCA = false;
    HashSet<Integer> tracingSet = new HashSet<Integer>();
    boolean sleepIntervalSet = false;

    if(arg != null)
    {
      for(int i = 0; i < arg.length; i++)
      {
        if((arg[i].equals( "-t" ) == true) || (arg[i].equals( "+t" ) == true))
        {
          tracingSet.add(new Integer(2));
        }
        else if((arg[i].equals( "-d" ) == true) || (arg[i].equals( "+d" ) == true))
        {
          tracingSet.add(new Integer(2));
          tracingSet.add(new Integer(3));
        }
        else if((arg[i].equals( "-f" ) == true) || (arg[i].equals( "+f" ) == true))
        {
          tracingSet.add(new Integer(2));
          tracingSet.add(new Integer(3));
          tracingSet.add(new Integer(49));
        }
        else if( (arg[i].equals("-io=32k") == true)
                 || (arg[i].equals("-io=32K") == true) )
        {
          m_UtmMaxBytesToRead = (32 * 1024);
        }
        else if((arg[i].equals( "-ct" ) == true) || (arg[i].equals( "+ct" ) == true))
        {
          tracingSet.add(new Integer(57));
          startHCA = true;
        }
        else if((arg[i].equals("-c" ) == true) || (arg[i].equals("+c" ) == true))
        {
          startHCA = true;
        }
        else if((arg[i].equals("-s") == true) || (arg[i].equals("+s") == true))
        {
          if(i < (arg.length - 1))
          {
            i++;  // move to next parameter

            try
            {
              sleepIntervalSet = true;
              m_HCASleepInterval = Integer.valueOf(arg[i]).intValue();
            }
            catch(Exception mErr) // must be a digit between 1 - 1440
            {
              appendMessage(STDERR,
                  AgentResource.getString("COMMAND_LINE_SYNTAX_ERROR"));

              outputAllMessages();
              System.exit(AGENT_EXIT_STATUS);
            }

            if(m_HCASleepInterval >= HCA_SLEEP_INTERVAL_MIN &&
               m_HCASleepInterval <= HCA_SLEEP_INTERVAL_MAX)
            {
              // do nothing - we're ok
            }
            else // sleep interval is not in the range 1-1440
            {
              appendMessage(STDERR,
                  AgentResource.getString("COMMAND_LINE_RANGE_ERROR"));
              
              outputAllMessages();
              System.exit(AGENT_EXIT_STATUS);
            }
          }
          else
          {
            appendMessage(STDERR,
                AgentResource.getString("COMMAND_LINE_SYNTAX_ERROR"));

            outputAllMessages();
            System.exit(AGENT_EXIT_STATUS);
          }

        }
        else if((arg[i].equals("-p") == true) || (arg[i].equals("+p") == true))
        {
          if(i < arg.length - 1)
          {
            i++;  // move to next parameter

            try
            {
              m_devEvntPort = Integer.valueOf(arg[i]).intValue();
			}
			catch(Exception mErr) // must be an integer
			{
			  appendMessage(STDERR,
                    AgentResource.getString("COMMAND_LINE_PORT_ERROR"));
                  outputAllMessages();

                  System.exit(AGENT_EXIT_STATUS);
			}

		  }
		  else
		  {
            appendMessage(STDERR,
                AgentResource.getString("COMMAND_LINE_PORT_ERROR"));
			outputAllMessages();
			System.exit(AGENT_EXIT_STATUS);
		  }
		}
		else if((arg[i].equals("-ht") == true) || (arg[i].equals("+ht") == true))
		{
          if(i < (arg.length - 1))
          {
            i++;  // move to next parameter

            try
            {
              if(arg[i].startsWith("-") || arg[i].startsWith("+"))
              {
                throw new Exception();
              }

              m_hostType = arg[i];
            }
            catch (Exception mErr)
            {
              appendMessage(STDERR,
                  AgentResource.getString("COMMAND_LINE_HOST_TYPE_ERROR"));

              outputAllMessages();
              System.exit(AGENT_EXIT_STATUS);
            }
          }
          else
          {
			  appendMessage(STDERR,
                  AgentResource.getString("COMMAND_LINE_HOST_TYPE_ERROR"));

			  outputAllMessages();
			  System.exit(AGENT_EXIT_STATUS);
		  }
		}
		else if((arg[i].equals("-r") == true) || (arg[i].equals("+r") == true))
		{
		  m_WaitForUTMDevices = true;
		}
		else if(arg[i].startsWith("-"))
		{
          appendMessage(STDERR,
              AgentResource.getString("COMMAND_LINE_SYNTAX_ERROR"));

          outputAllMessages();
          System.exit(AGENT_EXIT_STATUS);
        }
        else
        {
          filename = arg[i];
        }
      } // (int i = 0; i < arg.length; i++)

      // if sleep interval is set and if Host Context Agent is not started
      if(sleepIntervalSet && startHCA == false)
      {
        appendMessage(STDERR,
            AgentResource.getString("COMMAND_LINE_SYNTAX_ERROR"));

        outputAllMessages();
        System.exit(AGENT_EXIT_STATUS);
      }

      // Enable tracing
      //////////////////////////////////////////////////////////////////////////

      if(tracingSet.size() != 0)
      {
        components = new int[tracingSet.size()];

        Iterator<Integer> iterator = tracingSet.iterator();

        while(iterator.hasNext() == true)
        {
          components[tracingComponentsIndex] = iterator.next().intValue();
          tracingComponentsIndex++;
        }

        try
        {
          m_Trace.enableComponents(components, filename);
        }
        catch(IOException e)
        {
          outputAllMessages();
          e.printStackTrace();
          System.exit(AGENT_EXIT_STATUS);
        }
      }
      else if(filename != "")
      {
        appendMessage(STDERR, AgentResource.getString("WARNING_TRACE_NOT_ENABLED"));
      }
    }  // (arg != null)

    //////////////////////////////////////////////////////////////////////////

    appendMessage(STDOUT, AgentResource.getString("VERSION") +
                          VersionStamp.getVersion());

    appendMessage(STDOUT, AgentResource.getString("BUILT") +
                          VersionStamp.getBuildTime());

    appendMessage(STDOUT, AgentResource.getString("COPYRIGHT"));

    buildDiscoveryResponse();

    int controllerLen = m_DiscoveryResponse.getControllers().length;

    if (controllerLen == 0)
	{
      if(m_WaitForUTMDevices == false)
      {
        appendMessage(STDERR, AgentResource.getString("NO_CONTROLLERS_FOUND"));
        outputAllMessages();
        System.exit(AGENT_EXIT_STATUS);
      }
      else
      {
        appendMessage(STDERR, "NO CONTROLLERS FOUND.");
        m_Controllers = false;
      }
    }

    //////////////////////////////////////////////////////////////////////////////
    // see if we need to startup the Host Context Agent service
    //////////////////////////////////////////////////////////////////////////////

    if((startHCA == true))
    {
      if(m_Controllers == false && m_WaitForUTMDevices == false)
      {
        appendMessage(STDERR, AgentResource
                              .getString("HCA_NO_CONTROLLERS_FOUND_MESSAGE"));

        Trace.println(57, "Host Context Agent did NOT start" +
                             " because 0 controllers were found");
      }
      else
      {
        startHostContextAgent();
      }
    }

    if((m_Controllers == false) && (m_WaitForUTMDevices == false))
    {
      return;
    }

    // start the background threads for the DeviceEventListener 
    DeviceEventListener deviceEventListener = new DeviceEventListener(this);
    DeviceEventQueueListener deviceEventQueueListener = 
                                       new DeviceEventQueueListener(this);

    Thread deviceEventListenerThread = new Thread( deviceEventListener,"DeviceEventListener");
    Thread deviceEventQueueListenerThread = new Thread(deviceEventQueueListener,"DeviceEventQueueListener");
        
    // set this thread as daemon thread 
    try 
	{
	  deviceEventListenerThread.setDaemon(true);
	}catch(SecurityException e){}
        
    try 
	{
	  deviceEventQueueListenerThread.setDaemon(true);
	}catch(SecurityException e){}
        
    deviceEventListenerThread.start();
    deviceEventQueueListenerThread.start();
        
    outputAllMessages();
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method prepares the output message for console and Windows SYSLOG.
   * @param type Message type.
   * @param message Message to display.
   */
  public static void appendMessage(int type, String message)
  {
    if(message.length() == 0)
    {
      return;
    }

    switch(type)
    {
      case STDOUT:
      {
        m_STDOutMessage = m_STDOutMessage + message + "    \n";
        break;
      }
      case STDERR:
      {
        m_STDErrMessage = m_STDErrMessage + message + "    \n";
        break;
      }
      case SYSLOG:
      {
        m_SYSLogMessage = m_SYSLogMessage + message + "    \n";
        break;
      }
      default:
      {
        m_STDOutMessage = m_STDOutMessage + message + "    \n";
        break;
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method displays a message to a location based on the message type.
   * @param type Message type.
   * @param message Message to display.
   */
  public static void displayMessage(int type, String message)
  {
    switch(type)
    {
      case STDOUT:
      {
        System.out.println(message);
        System.out.flush();
        break;
      }
      case STDERR:
      {
        if(m_SystemLogger != null)
        {
          m_SystemLogger.log(message, SystemLogger.LOG_ERR);
        }
        System.err.println(message);
        System.err.flush();
        break;
      }
      case SYSLOG:
      {
        if(m_SystemLogger != null)
        {
          m_SystemLogger.log(message, SystemLogger.LOG_ERR);
        }
        break;
      }
      default:
      {
        System.out.println(message);
        System.out.flush();
        break;
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method outputs all messages to the console and SYSLOG.
   */
  public static void outputAllMessages()
  {
    if(m_STDOutMessage.length() > 0)
    {
      displayMessage(STDOUT, m_STDOutMessage);
      m_STDOutMessage = "";
    }

    if(m_STDErrMessage.length() > 0)
    {
      displayMessage(STDERR, m_STDErrMessage);
      m_STDErrMessage = "";
    }

    if(m_SYSLogMessage.length() > 0)
    {
      displayMessage(SYSLOG, m_SYSLogMessage);
      m_SYSLogMessage = "";
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method creates a DiscoveryResponse for all UTM luns on the host.  It
   * also maps the controllers to the luns.
   */
  private void buildDiscoveryResponse()
  {
    AccessibleController [] accessibleController = null;
    Vector<AccessibleController> infoList = null;
    RPCClientUTM rpcClientUTM = null;
    DiscoveryResponse discoveryResponse = new DiscoveryResponse();

    try
    {
      // Get a Hashtable of all UTMDeviceDescriptors
      m_UTMDeviceDescriptorMap = UTMDevice.getAllUTMDevices();
    }
    catch(IOException e)
    {
      Trace.printStackTrace(2, e);
      appendMessage(STDERR, AgentResource.getString("IOEXCEPTION_FROM_GETALLDEVICES")
                          + e.getMessage());

      outputAllMessages();

      System.exit(AGENT_EXIT_STATUS);
    }

    //////////////////////////////////////////////////////////////////////////

    if(null == m_UTMDeviceDescriptorMap)
    {
      Trace.println(2,
                    "AgentServer: No devices found!");
      m_UTMDeviceDescriptorMap = new Hashtable<String, UTMDeviceDescriptor>();
    }

    Trace.println(2,
                  "AgentServer: There are " +
                  m_UTMDeviceDescriptorMap.size() + " UTM device(s)");

    //////////////////////////////////////////////////////////////////////////

    infoList = new Vector<AccessibleController>();
    m_Map = new Vector<ControllerDeviceMap>();

    Set<Map.Entry<String, UTMDeviceDescriptor>> set =
         m_UTMDeviceDescriptorMap.entrySet();

    Iterator<Map.Entry<String, UTMDeviceDescriptor>> iter = set.iterator();

    while(iter.hasNext() == true)
    {
      Map.Entry<String, UTMDeviceDescriptor> entry = iter.next();

      rpcClientUTM = null;

      try
      {
        rpcClientUTM = new RPCClientUTM(entry.getValue(),
                                        SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION);
        rpcClientUTM.setTimeout(m_ProcedureTimeout
                                   .getProcTimeout(1));
        rpcClientUTM.call(1,
                          new XDRvoid(), discoveryResponse);
      }
      catch(IOException e)
      {
        if(rpcClientUTM != null)
        {
          rpcClientUTM.close();
        }

        Trace.printStackTrace(2, e);
        appendMessage(STDERR, AgentResource.getString("IOEXCEPTION_ON_RPCCLIENTUTM")
                            + entry.getKey()
                            + ", " + e.getMessage());
        continue;
      }
      catch(RPCError e)
      {
        if (rpcClientUTM != null)
        {
          rpcClientUTM.close();
        }

        Trace.printStackTrace(2, e);
        appendMessage(STDERR, AgentResource.getString("RPCERROR_ON_RPCCLIENTUTM")
                            + entry.getKey()
                            + ", " + e.getMessage());
        continue;
      }

      rpcClientUTM.close();

      accessibleController = discoveryResponse.getControllers();

      if (accessibleController == null || accessibleController.length == 0)
      {
        Trace.println(2,
                      "AgentServer: discoveryResponse.getControllers() for "
                      + "UTM device " + entry.getKey() + " returned no "
                      + "controllers");

        appendMessage(STDERR, AgentResource.getString("NO_CONTROLLERS_FOUND_FOR_UTMDEVICE")
                            + entry.getKey());

        continue;
      }

      addController(infoList, accessibleController[0]);

      m_Map.addElement(new ControllerDeviceMap(accessibleController[0].getThisController(),
                                               accessibleController[0].getSaId(),
                                               entry.getValue()));
    }

    Trace.println(2,
                  "AgentServer: There are " + infoList.size()
                  + " accessibleController objects");

    //////////////////////////////////////////////////////////////////////////

    accessibleController = new AccessibleController [infoList.size()];
    infoList.copyInto(accessibleController);

    byte[] agentID;

    try
    {
      agentID = InetAddress.getLocalHost().getAddress();
    }
    catch(Exception ex)
    {
      agentID = new byte[4];
      agentID[0] = 127;  // make this look like a localhost ip address
      agentID[1] = 0;
      agentID[2] = 0;
      agentID[3] = 1;
    }

    m_DiscoveryResponse = new DiscoveryResponse();
    m_DiscoveryResponse.setResponseFromAgent(true);
    m_DiscoveryResponse.setControllers(accessibleController);
    m_DiscoveryResponse.setAgentId(agentID);
  } // buildDiscoveryResponse()

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method contains the main processing of the Symbol Agent, which is
   * to start a service to listen for client connections and then to start a
   * new thread to process all requests for each connection.
   */
  public void run()
  {
    Socket socket = null;
    SYMbolAgent agent = null;
    Thread t = null;
    String name = null;
    DiscoveryServer discoveryServer = null;

    appendMessage(STDOUT, AgentResource.getString("RUNNING"));

    try
    {
      m_ServerSocket = new ServerSocket(m_Port);
      m_Port = getAssignedPort();

      Trace.println(2,
                    "Assigned port number is "
                    + m_Port );

    }
    catch(IOException e)
    {
      Trace.printStackTrace(2, e);
      appendMessage(STDERR, AgentResource.getString("UNABLE_TO_REGISTER_SYMBOL_PORT"));
	  outputAllMessages();
      System.exit(AGENT_EXIT_STATUS);
    }

    //////////////////////////////////////////////////////////////////////////

    if(m_SMAggregationEngine == false)
    {
      try
      {
		discoveryServer = new DiscoveryServer();
	  }
	  catch(IOException e)
      {
		appendMessage(STDERR, AgentResource.getString("IOEXCEPTION_FROM_DISCOVERYSERVER"));
        Trace.println(2,
                      "IOException in DiscoveryServer");
	  }
	  catch(RPCError f)
      {
		appendMessage(STDERR, AgentResource.getString("RPCERROR_FROM_DISCOVERYSERVER"));
        Trace.println(2,
                      "RPCError in DiscoveryServer");
	  }
    }

    //////////////////////////////////////////////////////////////////////////

    outputAllMessages();

    while(true)
    {
      try
      {
        Trace.println(2,
                      "AgentServer waiting for client to connect");

        socket = m_ServerSocket.accept();

        Trace.println(2,
                      "AgentServer accepted connection from "
                      + socket.getInetAddress() );

        if(m_STOP == true)
        {
          Trace.println(2,
                        "Service STOPPED by launcher.");
          break;
        }

        agent = new SYMbolAgent(socket, this, m_ProcedureTimeout);
        t = new Thread(agent);  // New thread creation for each client connection

        //////////////////////////////////////////////////////////////////////
        // add the thread number to the thread name
        name = t.getName();

        try
        {
          // this will convert something like:
          // "Thread-2" to "SYMbolAgent-2".
          t.setName("SYMbolAgent" + name.substring(name.lastIndexOf("-")));
        }
        catch(SecurityException e)
        {
        }

        //////////////////////////////////////////////////////////////////////

        t.start();
      }
      catch(Exception e)
      {
        if(socket != null)
        {
          appendMessage(STDOUT, AgentResource.getString("CAUGHT_EXCEPTION")
                              + e.getMessage() + AgentResource.getString("CLIENT")
                              + socket.getInetAddress());

          outputAllMessages();
        }
        else
        {
          appendMessage(STDOUT, AgentResource.getString("CAUGHT_EXCEPTION")
                              + e.getMessage());

          outputAllMessages();
        }
      }
    }
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * This method returns the DiscoveryResponse.
   * @return zaltevo.v1153api1.symbol.DiscoveryResponse Discovery response.
   */
  public DiscoveryResponse getDiscoveryResponse()
  {
    return m_DiscoveryResponse;
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns array of all UTMDeviceDescriptors corresponding to the 
   * supplied AccessibleController's ControllerRef and SAId.
   * If no match exists then an empty array is returned.
   */
  public UTMDeviceDescriptor[] getUTMDeviceDescriptors(
          ControllerDescriptor controllerDescriptor)
  {
    Vector<UTMDeviceDescriptor> deviceList =
            new Vector<UTMDeviceDescriptor>();

    UTMDeviceDescriptor[] utmDeviceDescriptor = null;

    byte[] controllerRefToken = controllerDescriptor.getControllerRef().getRefToken();
    byte[] saWWName = controllerDescriptor.getSaId().getWorldWideName();

    Enumeration<ControllerDeviceMap> elem = m_Map.elements();

    while(elem.hasMoreElements() == true)
    {
      ControllerDeviceMap controllerDeviceMap  = elem.nextElement();
      byte[] compareRefToken = controllerDeviceMap.getControllerRef().getRefToken();

      if (Arrays.equals(compareRefToken, controllerRefToken) == false)
      {
        continue;
      }

      byte[] compareSaWWName = controllerDeviceMap.getSaId().getWorldWideName();

      if(Arrays.equals(compareSaWWName, saWWName) == false)
      {
        continue;
      }

      deviceList.addElement(controllerDeviceMap.getUTMDeviceDescriptor());
    }

    utmDeviceDescriptor = new UTMDeviceDescriptor[deviceList.size()];
    deviceList.copyInto(utmDeviceDescriptor);

    Trace.println(2,
                  "AgentServer: Found " + utmDeviceDescriptor.length +
                  " UTMDeviceDescriptor(s) for specified controller");

    return utmDeviceDescriptor;
  }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Adds a controller to the vector.  Only if it doesn't already exist.
   * @param list Vector to contain AccessibleControllers.
   * @param newController The new controller to add to the vector.
   */
  private void addController(Vector<AccessibleController> list,
                             AccessibleController newController)
  {
    AccessibleController controller = null;

    Iterator<AccessibleController> iter = list.iterator();

    while(iter.hasNext() == true)
    {
      controller = iter.next();

      if(Arrays.equals(controller.getSaId().getWorldWideName(),
                       newController.getSaId().getWorldWideName()) == true &&
         Arrays.equals(controller.getThisController().getRefToken(),
                       newController.getThisController().getRefToken()) == true)
      {
        if(Trace.isTracing(3) == true)
        {
          Trace.println(3, "Throwing out controller, its "+
                              "already in the discovery response list");

          Trace.println(3, "Controller WWN: " +
                              Trace.bytesToString(newController.getSaId()
                                      .getWorldWideName()));

          Trace.println(3, "Controller ref: " +
                              Trace.bytesToString(newController.getThisController()
                                      .getRefToken()));
        }

        return;
      }
    }

    if(Trace.isTracing(3) == true)
    {
      Trace.println(3, "Adding controller " +
                          "to the discovery response list.");

      Trace.println(3, "Controller WWN: " +
                          Trace.bytesToString(newController.getSaId()
                                  .getWorldWideName()));

      Trace.println(3, "Controller ref: " +
                          Trace.bytesToString(newController.getThisController()
                                  .getRefToken()));
    }

    list.add(newController);
  } // addController()

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Creates an instance of the thread HostContextAgent responsible for keeping
   * the controller's host type configuration in sync with
   * the OS host type.  This is an optional thread and only started from a
   * command line option.
   *
   */
  private void startHostContextAgent()
  {
    Trace.println(2, "Starting the Host Context Agent thread");

    HostContextAgent hostContextAgent = new HostContextAgent(m_UTMDeviceDescriptorMap,
                                                             m_HCASleepInterval);

    Thread hostContextAgentThread = new Thread(hostContextAgent,
                                               HCA_THREAD_NAME);

    hostContextAgentThread.start();

  } // startHostContextAgent()

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Returns the port number that was assigned to the ServerSocket by the
   * operating system.  The Symbol Client needs this value to connect to
   * the Symbol Agent.
   *
   * @return int The port number the Symbol Agent is listening on.
   *
   *
   */
  public synchronized int getAssignedPort()
  {
    if((m_Port != -1) && (m_Port != 0))
    {
      return m_Port;
    }

    for(int i = 0; i <= 5 && ((m_Port == -1) || (m_Port == 0)); i++)
    {
      try
      {
        Thread.sleep(1000);
        m_Port = m_ServerSocket.getLocalPort();
      }
      catch(Exception e)
      {
      }
    }

    return m_Port;
  }

  //////////////////////////////////////////////////////////////////////////////

  public void setupAggregationEngine()
  {
    m_SMAggregationEngine = true;
    m_Port = 0;
  }

  //////////////////////////////////////////////////////////////////////////////

  public boolean isUTMLunFound()
  {
	return m_Controllers;
  }

  //////////////////////////////////////////////////////////////////////////////
  /**
   * This method lets other classes interested in listening to UTM device addition
   * or removal events register themselves with the AgentServer. Each registered 
   * class is notified through the UTMDeviceListener interface. 
   */
  public static synchronized void registerUTMDeviceNotificationListener(UTMDeviceListener listnerObj)
  {
    try
    {
      if ( m_UTMDeviceListeners.contains(listnerObj) == true)
      {
        Trace.println(3,"Already present in vector UTM Device Listener "
                             +listnerObj.toString());

        return;
      }

      Trace.println(3,"Adding UTM Device Listener "+listnerObj.toString());
      m_UTMDeviceListeners.add(listnerObj);
    }
    catch(Exception e)
    {
      Trace.println(3,"Error while adding UTM Device Listener "
                           +listnerObj.toString());
    }
  }
  //////////////////////////////////////////////////////////////////////////
  /**
   * This method can be used to remove the registered classes from the list 
   * thereby avoiding the notification of events to the listeners.
   */ 
  public static synchronized void unRegisterUTMDeviceNotificationListener(UTMDeviceListener listnerObj)
  {
    try
    {
      Trace.println(3,"Removing UTM Device Listener "+listnerObj.toString());
      m_UTMDeviceListeners.remove(listnerObj);
    }
    catch(Exception e)
    {
      Trace.println(3,"Error while removing UTM Device Listener "
                           +listnerObj.toString());
    }
  }
  /////////////////////////////////////////////////////////////////////////
  /**
   * This method will run through the list of UTM device listeners who have registered 
   * for interest in receiving notification for a particular UTM device Add or Remove event.
   */
  static public void notifyDeviceEvent(UTMDeviceDescriptor utmDeviceDescriptor,int eventType)
  {
    Trace.println(3,"Notifying The UTM Device Listeners ");

    Iterator<UTMDeviceListener> iter = m_UTMDeviceListeners.iterator();
    UTMDeviceListener listener = null;

    synchronized(m_UTMDeviceDescriptorMap)
    {
      while(iter.hasNext() == true)
      {
        listener = iter.next();

        Trace.println(3,
                      "Notifying UTM Device Listener " + listener.toString());

        listener.deviceChange(utmDeviceDescriptor,eventType);
      }
    }
   
    return;
  }
  
  ///////////////////////////////////////////////////////////////////////////////
  /*
   * This method determines if the specified Device is already present in the Device Map 
   * maintained by SMagent
   */
  private UTMDeviceDescriptor isExistingUTMDevice(String deviceName)
  {
      String encodedDevName = "(";
      UTMDeviceDescriptor utmDeviceDescriptor = null;
      utmDeviceDescriptor = m_UTMDeviceDescriptorMap.get(deviceName);
      if (null == utmDeviceDescriptor)   // Device not found maybe the parent device name is present in map
      {
            encodedDevName += deviceName;
            encodedDevName += ")";
            
           Set<Map.Entry<String, UTMDeviceDescriptor>> set = 
                                    m_UTMDeviceDescriptorMap.entrySet();
      
          Iterator<Map.Entry<String, UTMDeviceDescriptor>> iter = set.iterator();
      
          while(iter.hasNext() == true) 
          {
                Map.Entry<String, UTMDeviceDescriptor> entry = iter.next();
                if (true == entry.getKey().endsWith(encodedDevName))
                {
                        return entry.getValue();
                }
          }

          return null;   
      }
      else
      {
            return utmDeviceDescriptor;
      }
  }
  //////////////////////////////////////////////////////////////////////////////////
  
  /** This method is called whenever a device is added or removed by the host driver. This method runs through
   *the utm devices mapped from host and updates the expected number of controllers.
   * 
   */
  public synchronized void UpdateAgentServerConfig(String deviceName,int event)
  {
    int tokenLBA = 0;
    int maxIOBlocks = 0;
    int nIndex  = 0;
   
    Object[] twoArguments = new Object[2];
    
    if(DEVICE_ADD_EVENT == event)
    {   
        byte[] sigBlockBuffer  = null;
        /*
         * For newly added device add UTM entry only if it is a 
         * UTM device.
         */
      try
      {
            sigBlockBuffer = new byte[512];
            if(!UTMDevice.isUTMDevice(deviceName,sigBlockBuffer,true))
            {
                  twoArguments[0] = deviceName;
                  twoArguments[1] = AgentResource.getString("SKIPPING");
                  appendMessage(STDOUT, MessageFormat.format(AgentResource
                          .getString("DISPLAY_MSG"), twoArguments));

                  Trace.println(3 ,"UpdateAgentServerConfig: "
                               +"Device "+deviceName+" is "+ "not a UTM lun.");
                  return;
            }
      }
      catch(IOException ioException)
      {
            Trace.println(3 ,"UpdateAgentServerConfig: "
                               +"IOException reading device, so "
                               +"Device "+deviceName+" is "+ "not a UTM lun.");
            return;
      }                   

      tokenLBA = UTMDevice.bytesToInt(sigBlockBuffer, UTMDevice.UTM_TOKEN_ACCESS_LBA_OFFSET); 
      Trace.printf(2, "UTMDevice " + deviceName + ": Token LBA = 0x%x", new Integer(tokenLBA));
      
      maxIOBlocks = UTMDevice.bytesToInt(sigBlockBuffer, UTMDevice.UTM_MAX_IO_BLOCKS_OFFSET);
      Trace.println(2, "UTMDevice " + deviceName + ": Max I/O Blocks = " +
                                                          maxIOBlocks);     

      twoArguments[0] = deviceName;
      twoArguments[1] = AgentResource.getString("ACTIVATING");
      appendMessage(STDOUT, MessageFormat.format(AgentResource
                            .getString("DISPLAY_MSG"), twoArguments));
      
      UTMDeviceDescriptor utmDeviceDescriptor = new UTMDeviceDescriptor(deviceName, tokenLBA, maxIOBlocks);

      UTMDeviceDescriptor utmDescriptor = isExistingUTMDevice(deviceName);
      if (utmDescriptor == null)
      {
            m_UTMDeviceDescriptorMap.put(deviceName, utmDeviceDescriptor);
            Trace.println(3 ,"UpdateAgentServerConfig: "
                    +"Device "+deviceName+" is "+ "add to the UTMDevice Map.");
            
            /* Add the device to discovery Response */
            addDiscoveryResponse(utmDeviceDescriptor);   
            
            notifyDeviceEvent(utmDeviceDescriptor,event);
      }
      else
      {
            Trace.println(3 ,"UpdateAgentServerConfig: "
                               +"Device "+deviceName+" is "+ "already in the UTMDevice Map.");
      }
      
      if (false == m_Controllers) 
      {
            m_Controllers = true;
      }
    
    }
    else if(DEVICE_REMOVE_EVENT == event)
    {
      /*
       * If the device is removed:
       * 1. Look up its UTM device descriptor
       * 2. Notify the listeners
       * 3. Remove the entry from the DiscoveryResponse
       * 4. Remove the entry from the device map
       * 5. Remove the device handle
       */
      UTMDeviceDescriptor utmDeviceDescriptor = null;
      utmDeviceDescriptor = isExistingUTMDevice(deviceName);
      if (utmDeviceDescriptor == null)
      {
              Trace.println(3 ,"UpdateAgentServerConfig: "
                             +"Device "+deviceName+" not found in the UTMDevice Map"+
                             ". It may not be a UTM Device.");    
              return;
      }
    
      notifyDeviceEvent(utmDeviceDescriptor,event);
    
      /* Remove the device from the discovery response */
      removeDiscoveryResponse(utmDeviceDescriptor);

      m_UTMDeviceDescriptorMap.remove(utmDeviceDescriptor.getUTMDeviceName());
      
      UTMDevice.removeDeviceHandleFromHashTable(deviceName);

      Trace.println(3 ,"UpdateAgentServerConfig: "
                       +"Device "+deviceName+" is "+ "removed from the UTMDevice Map.");
    
      boolean deviceListEmpty = false;
            
      if (true == m_Controllers) 
      {
            int deviceListLen  = m_UTMDeviceDescriptorMap.size();
            if (deviceListLen  == 0)
            {
                  deviceListEmpty = true;
            }
      
            if (deviceListEmpty)
            {
                  m_Controllers  = false;
            }
      }
    }
    else if(DEVICE_REENUMERATE_UPDATE == event)
    {
      /* Update the UTMDevice Hashtable from all available devices*/
      Hashtable<String, UTMDeviceDescriptor> deviceDescMap = null;
      try
      {
            deviceDescMap = UTMDevice.getAllUTMDevices();
      }
      catch (IOException e)
      {
            Trace.println(3,
                    "UpdateAgentServerConfig: Failed while re-enumerating the Devices.");
            Trace.println(3,
                    e.getMessage());
            return;
      }
    
      try{
        if (null == deviceDescMap)
        {
          Trace.println(3,
                  "UpdateAgentServerConfig: All the devices are removed from the Host.");
          
          /*
           *  All devices are removed this step clears up m_UTMDeviceDescriptorMap completely.
           */
          Vector<UTMDeviceDescriptor> vectRemEntries = new Vector<UTMDeviceDescriptor>();
          
          // Go through the list of m_UTMDeviceDescriptorMap and add it to Vector.
          Set<Map.Entry<String, UTMDeviceDescriptor>> set = 
                                    m_UTMDeviceDescriptorMap.entrySet();
      
          Iterator<Map.Entry<String, UTMDeviceDescriptor>> iter = set.iterator();
      
          while(iter.hasNext() == true) 
          {
                Map.Entry<String, UTMDeviceDescriptor> entry = iter.next();
                vectRemEntries.add(entry.getValue());                
          }
          
          Iterator<UTMDeviceDescriptor> vectIter = vectRemEntries.iterator();          
          while(vectIter.hasNext() == true) 
          {
            UTMDeviceDescriptor utmDevDescriptor = vectIter.next();
            notifyDeviceEvent(utmDevDescriptor,DEVICE_REMOVE_EVENT);     
        
            /* Remove the device from the discovery response */
            removeDiscoveryResponse(utmDevDescriptor);

            m_UTMDeviceDescriptorMap.remove(utmDevDescriptor.getUTMDeviceName());

            Trace.println(3 ,"UpdateAgentServerConfig: "
                    +"Device "+utmDevDescriptor.getUTMDeviceName()+" is "+ "removed from the UTMDevice Map.");
          }
          m_Controllers = false;
        
        } 
        /* 
         * This step takes care of adding new devices to m_UTMDeviceDescriptorMap
         * and removing devices which are removed from the host.
         */
         
        /* First add the all available devices to hashtable m_UTMDeviceDescriptorMap */
        UTMDeviceDescriptor utmDeviceDescriptor = null;
        Set<Map.Entry<String, UTMDeviceDescriptor>> newDevSet = 
                                        deviceDescMap.entrySet();
      
        Iterator<Map.Entry<String, UTMDeviceDescriptor>> iter = newDevSet.iterator();
      
        while(iter.hasNext() == true) 
        {
                Map.Entry<String, UTMDeviceDescriptor> newDevEntry = iter.next();
                utmDeviceDescriptor = isExistingUTMDevice(newDevEntry.getKey());
                if (utmDeviceDescriptor == null)
                {
                  m_UTMDeviceDescriptorMap.put(newDevEntry.getKey(), newDevEntry.getValue());
                  Trace.println(3 ,"UpdateAgentServerConfig: "
                         +"Device "+newDevEntry.getKey()+" is "+ "add to the UTMDevice Map.");                  
                  addDiscoveryResponse(newDevEntry.getValue());   
                  
                  notifyDeviceEvent(newDevEntry.getValue(),DEVICE_ADD_EVENT);     
                  
                }
                else
                {
                  Trace.println(3 ,"UpdateAgentServerConfig: "
                             +"Device "+newDevEntry.getKey()+" is "+ "already in the UTMDevice Map.");               
                }
                if (false == m_Controllers) 
                {
                  m_Controllers = true;
                }
        }
        
        /*
         * Go through the list of m_UTMDeviceDescriptorMap and find out which devices
         * are removed from utm device map and remove them from m_UTMDeviceDescriptorMap
         */
        Vector<UTMDeviceDescriptor> vectRemEntries = new Vector<UTMDeviceDescriptor>();
        
        // Go through the list of m_UTMDeviceDescriptorMap and check again from Map.
        Set<Map.Entry<String, UTMDeviceDescriptor>> set = 
                                  m_UTMDeviceDescriptorMap.entrySet();
      
        iter = set.iterator();
      
        while(iter.hasNext() == true) 
        {
              Map.Entry<String, UTMDeviceDescriptor> entry = iter.next();
              utmDeviceDescriptor = deviceDescMap.get(entry.getKey());
              if (utmDeviceDescriptor == null)
              {
                vectRemEntries.add(entry.getValue());                
              }                          
        }
        
        Iterator<UTMDeviceDescriptor> vectIter = vectRemEntries.iterator();          
        while(vectIter.hasNext() == true) 
        {
              UTMDeviceDescriptor utmDevDescriptor = vectIter.next();
              notifyDeviceEvent(utmDevDescriptor,DEVICE_REMOVE_EVENT);     
              
              /* Remove the device from the discovery response */
              removeDiscoveryResponse(utmDevDescriptor);
          
              m_UTMDeviceDescriptorMap.remove(utmDevDescriptor.getUTMDeviceName());
          
              Trace.println(3 ,"UpdateAgentServerConfig: "
                         +"Device "+utmDevDescriptor.getUTMDeviceName()+" is "+ "removed from the UTMDevice Map.");
        }
      }
      catch(Exception e)
      {
        Trace.println(3,"Exception ocurred while updating the UTM devices. "+e.toString());
      }
    }
    else
    {
      Trace.println(3 ,"UpdateAgentServerConfig: "
                       +"Invalid event = "+(new Integer(event)).toString()+" SMagent handles only Device Add and Remove complete event."); 
      return;
    }
    
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"m_UTMDeviceDescriptorMap Details ");  
    
                        
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"m_UTMDeviceDescriptorMap size: "+m_UTMDeviceDescriptorMap.size());   
 
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"m_Map(ControllerDeviceMap) Details ");  
                        
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"m_Map(ControllerDeviceMap) size: "+m_Map.size());   
    
    Iterator<ControllerDeviceMap> map_iter = m_Map.iterator();
    while (map_iter.hasNext()) 
    {   
       ControllerDeviceMap map = map_iter.next();
       Trace.println(3 ,"Controller WWN: "
                   +Trace.bytesToString(map.getSaId().getWorldWideName()));
       Trace.println(3 ,"Controller Ref: "
                   +Trace.bytesToString(map.getControllerRef().getRefToken()));
       Trace.println(3 ,"UTM Device Name: "
                   +map.getUTMDeviceDescriptor().getUTMDeviceName());      
    }
    
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"DeviceDiscovery Object Details");  
 
    //Print the controllers from the discovery response
    Trace.println(3 ,"UpdateAgentServerConfig: "
                      +"DeviceDiscovery No of Controllers present:"
                      +this.m_DiscoveryResponse.getControllers().length); 
    
    AccessibleController [] accessibleController = this.m_DiscoveryResponse
                                                       .getControllers();
    for(nIndex = 0; nIndex < accessibleController.length; nIndex++)
    {
        Trace.println(3 ,"Controller WWN: "
                           +Trace.bytesToString(accessibleController[nIndex].getSaId()
                           .getWorldWideName()));                                   

        Trace.println(3 ,"Controller ref: "
                           +Trace.bytesToString(accessibleController[nIndex]
                           .getThisController().getRefToken()));                                   
    }      
  }// END : UpdateAgentServerConfig

  /////////////////////////////////////////////////////////////////////////////

  /**
   * Adds a controller to the DiscoveryResponse if it's not already present
   */
  private synchronized void addDiscoveryResponse(UTMDeviceDescriptor 
                                                 utmDeviceDescriptor)
  {
    AccessibleController [] accessibleController = null;
    RPCClientUTM rpcClientUTM = null;
    DiscoveryResponse discoveryResponse = new DiscoveryResponse();
    AccessibleController [] accessibleCtrlList = null;
    Vector<AccessibleController> vectAccessibleCtrl = null;
    int retry = 1;
    int numOfRetries=8;
    
    //Discover the newly added controllers, retrying on UTM command timeouts
    try
    {
      rpcClientUTM = new RPCClientUTM(utmDeviceDescriptor,
                            SYMbolAPIClientV1.PROGRAM_NUMBER, SYMbolAPIClientV1.PROGRAM_VERSION);
      rpcClientUTM.setTimeout(m_ProcedureTimeout
                .getProcTimeout(1));
      for (;;)
      {
        try
        {
          Trace.println(3, "Call Discover Controllers: " +retry + " time");
          rpcClientUTM.call(1,
                                            new XDRvoid(), discoveryResponse);
          break;
        }
        catch(java.io.IOException utmTimeOut)
        {
          if (retry >= numOfRetries || false == utmTimeOut.getMessage().equalsIgnoreCase("UTMDevice: UTM command timeout"))
          {
            //only retry makes sense 'if' there is a timeout issue otherwise
            throw utmTimeOut;
          }
          retry++;
        }
      }
    }
    catch(IOException e)
    {
      if (rpcClientUTM != null)
      {
        rpcClientUTM.close();
      }
      
      Trace.printStackTrace(2, e);

      appendMessage(STDERR, AgentResource.getString("IOEXCEPTION_ON_RPCCLIENTUTM")
                          + utmDeviceDescriptor.getUTMDeviceName()
                          + ", " + e.getMessage());  
      return;
    }
    catch(RPCError e)
    {
      if (rpcClientUTM != null)
      {
        rpcClientUTM.close();
      }
      
      Trace.printStackTrace(2, e);
      appendMessage(STDERR, AgentResource.getString("RPCERROR_ON_RPCCLIENTUTM")
                          + utmDeviceDescriptor.getUTMDeviceName()
                          + ", " + e.getMessage());
      return;
    }

    rpcClientUTM.close();

    accessibleController = discoveryResponse.getControllers();

    if (accessibleController == null || accessibleController.length == 0)
    {
      Trace.println(2,
                    "AgentServer: discoveryResponse.getControllers() for "
                     + "UTM device "
                     + utmDeviceDescriptor.getUTMDeviceName()
                     + " returned no "
                     + "controllers");
      
      appendMessage(STDERR, AgentResource.getString("NO_CONTROLLERS_FOUND_FOR_UTMDEVICE")
                                   + utmDeviceDescriptor.getUTMDeviceName());
      return;                                   
    }
    
    if (m_DiscoveryResponse.getControllers().length == 0)
    { 
       vectAccessibleCtrl = new Vector<AccessibleController>(); 
    }
    else
    {
       accessibleCtrlList = m_DiscoveryResponse.getControllers();
       vectAccessibleCtrl = new Vector<AccessibleController>(
                                     Arrays.asList(accessibleCtrlList));
    }

    addController(vectAccessibleCtrl, accessibleController[0]);

    m_Map.addElement(new ControllerDeviceMap(
                                                accessibleController[0].getThisController(),
                                                accessibleController[0].getSaId(),
                                                utmDeviceDescriptor));

    accessibleController = 
                    new AccessibleController [vectAccessibleCtrl.size()];
    vectAccessibleCtrl.copyInto(accessibleController);
    
     m_DiscoveryResponse.setControllers(accessibleController);
  }// END : addDiscoveryResponse

  /////////////////////////////////////////////////////////////////////////////

  /**
   * Removes a controller from the DiscoveryResponse
   */
  private synchronized void removeDiscoveryResponse(UTMDeviceDescriptor
                                                    utmDeviceDescriptor)
  {
    AccessibleController [] accessibleController = null;
    AccessibleController [] accessibleCtrlList = null;
    Vector<AccessibleController> vectAccessibleCtrl = null;
    

    // Get the controller list from the DiscoveryResponse
    accessibleCtrlList = m_DiscoveryResponse.getControllers();
    vectAccessibleCtrl = new Vector<AccessibleController>(
                                      Arrays.asList(accessibleCtrlList));    
     
    // Remove the passed UTM device from vector one controller at a time

    AccessibleController accessibleCtrl = null;
    Iterator<AccessibleController> iter = vectAccessibleCtrl.iterator();
    while(iter.hasNext() == true)
    {
      accessibleCtrl = iter.next();
      
      boolean mappedToDevice = false;
      boolean mappedToOther = false;
      ControllerDeviceMap map = null;
      Iterator<ControllerDeviceMap> map_iter = m_Map.iterator();

      while(map_iter.hasNext() == true)
      {
        map = map_iter.next();
     
        if(Arrays.equals(accessibleCtrl.getThisController().getRefToken(),
                         map.getControllerRef().getRefToken()) == true &&
           Arrays.equals(accessibleCtrl.getSaId().getWorldWideName(),
                         map.getSaId().getWorldWideName()) == true)
        {
          if(utmDeviceDescriptor.isEqual(map.getUTMDeviceDescriptor()) == true)
          {
            mappedToDevice = true;
          }
          else
          {
            mappedToOther = true;
          }
        }
      }

      if(mappedToDevice == true && mappedToOther == false)
      {
        iter.remove();
      }
    }     
    

    // Remove the passed UTM device from the controller-to-device map
    ControllerDeviceMap map = null;
    Iterator<ControllerDeviceMap> map_iter = m_Map.iterator();
    while(map_iter.hasNext() == true)
    {
      map = map_iter.next();      
      if(utmDeviceDescriptor.isEqual(map.getUTMDeviceDescriptor()))
      {
        map_iter.remove();
      }
    }

    // update the DiscoveryResponse object
    accessibleController = new AccessibleController [vectAccessibleCtrl.size()];
    vectAccessibleCtrl.copyInto(accessibleController);
    
    m_DiscoveryResponse.setControllers(accessibleController);
  } // END : removeDiscoveryResponse
  
  //////////////////////////////////////////////////////////////////////////////

  /**
  * This method is used to figure out whether there were any UTM devices
  * found even if there were no controllers found and the user asked to
  * sit and spin until UTM devices do exist.
  */
  public boolean isWaitForUTMDevicesRequired()
  {
    return m_WaitForUTMDevices;
  }
  //////////////////////////////////////////////////////////////////////////////
  
  /*
   * This function returns the host type mentioned in the command line parameter
   */
  public static String getCmdLineHostType() {
	return m_hostType;
  }
  
  /////////////////////////////////////////////////////////////////////////////

} // class AgentServer
