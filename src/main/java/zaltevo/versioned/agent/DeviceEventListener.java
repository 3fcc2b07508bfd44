package zaltevo.versioned.agent;

import zaltevo.trace.Trace;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

// ---------------------------------------------------------------------------------------------------------------------
// Class DeviceEventListener
//
//
// ---------------------------------------------------------------------------------------------------------------------

/**
 * The Class DeviceEventListener contains methods obtains the listener for Device Events.
 */
class DeviceEventListener implements Runnable
{
  // -------------------------------------------------------------------------------------------------------------------
  // -- Constructors...
  // -------------------------------------------------------------------------------------------------------------------
  
  // The queue size for the server to hold the requests in the backlog
  private static final int BACKLOG = 50;

  /**
   * The constructor initializes the reference to AgentServer class.
   * @param agent  The reference to AgentServer class .
   */
  DeviceEventListener(AgentServer agent) 
                      {
    this.m_AgentServer = agent;
  }
  // -------------------------------------------------------------------------------------------------------------------
  // -- Methods
  // -------------------------------------------------------------------------------------------------------------------

  // Listens on the loopback interface (port given with -p, or any free port) for Device events.
  // Puts the accepted connections in the queue for further processing.

  public void run()
  {

    ServerSocket m_Serv = null;
    Socket devEvntClient = null;
    try
    {
      // Check if a specific port is given with -p option for device notification listener.
      if (m_AgentServer.m_devEvntPort != 0)
      {
	Trace.println(2,"DeviceEventListener: Using port number "+m_AgentServer.m_devEvntPort+" given with -p option");
      }
      m_Serv = new ServerSocket(m_AgentServer.m_devEvntPort, BACKLOG,
			     InetAddress.getByName(null));

      Trace.println(2,"DeviceEventListener started listening on port " + 
				m_Serv.getLocalPort() + " for device events");
    }
    catch (IOException ex)
    {
      Trace.println(2,"DeviceEventListener failed listening for device events");
      // Even if this fails, we no longer need to continue
      return;
    }
    
    // Write out the port number to a file. This is to be used by device 
    // discoverers to connect to agent and send notification events
    try {
        AgentServer.m_DeviceListenerPortNumber = m_Serv.getLocalPort();
        
        FileOutputStream fos = new FileOutputStream("port.info");
        PrintWriter pw = new PrintWriter(fos);
        pw.print(Integer.toString(m_Serv.getLocalPort()));
        pw.close();
        fos.close();
        Trace.println(2,"DeviceEventListener wrote port information.");
    
    } catch (IOException ex) {
        Trace.println(2,"DeviceEventListener failed to create port information");
    }

    while (true)
    {
      try
      {
	Trace.println(2,"DeviceEventListener listening for Device Events");
	
        devEvntClient = m_Serv.accept();
	
        DeviceEventQueue.getEventQueueObj().put(devEvntClient);
	
	Trace.println(2,"DeviceEventListener: Device Event Message inserted into the Queue");
      }
      catch (InterruptedException ex)
      {
	Trace.println(2,"DeviceEventListener: " + ex.toString());
      }
      // To catch any exception
      catch (Exception ex)
      {
	Trace.println(2,"DeviceEventListener: " + ex.toString());
      }
    } // End of while (true) 
  } //end of run method.

  // -------------------------------------------------------------------------------------------------------------------
  // Data members. 
  // -------------------------------------------------------------------------------------------------------------------
  private final AgentServer m_AgentServer;  // Reference to the AgentServer class.

} // End of DeviceEventListener class.
