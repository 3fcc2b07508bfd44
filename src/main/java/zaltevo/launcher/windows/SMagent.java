package zaltevo.launcher.windows;

import zaltevo.logger.windows.EventLogOutputStream;
import zaltevo.logger.windows.WindowsEventLogger;
import zaltevo.shared.SystemLogger;
import zaltevo.versioned.agent.AgentServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;

public class SMagent
{
    // Data members.
    private AgentServer    m_AgentServer = null;
    private Thread         m_AgentServerThread = null;
    private static WindowsEventLogger m_NTServiceLogger;
    private static SMagent m_Agent;
    private int            m_ArgumentIndex = 0; // index into the args array, advanced together with the loop
                                                // counter while scanning for the -c, -ct, +c and +ct
                                                // start parameters
    private int            m_ScanInterval;
    private String[]       m_ModifiedArgs = null;
    
    private boolean        m_UseStartParametersOnly = false;
    private final static String DASH_C_ARG = "-c";
    private final static String PLUS_C_ARG = "+c";
    private final static String DASH_CT_ARG = "-ct";
    private final static String PLUS_CT_ARG = "+ct";
    private final static String DASH_S_ARG = "-s";
    private final static String BOGUS_ARG = "-x";
    private final static String DASH_HT_ARG = "-ht";
    private final static String DASH_R_ARG = "-r";
    private final static String DASH_P_ARG = "-p";

    private String m_HostType = "";

    /**
     * Constructor 
     */
    public SMagent(String[] args)
    {
    	String strPort = null;
	    int nPort = 0;
	    
	    m_NTServiceLogger = new WindowsEventLogger(zaltevo.launcher.LauncherResource.getString("AGENT_LOG_NAME"));
		AgentServer.setLogger(m_NTServiceLogger);
	    
	    if(args.length != 0)
	    {
		    m_ModifiedArgs = new String[args.length];
		    for (int i  = 0; i < args.length; i++)
		    {
		        if (args[m_ArgumentIndex].equals(DASH_C_ARG)   || 
		            args[m_ArgumentIndex].equals(DASH_CT_ARG)  ||
		            args[m_ArgumentIndex].equals(PLUS_C_ARG) ||
		            args[m_ArgumentIndex].equals(PLUS_CT_ARG) )
		        {
		            m_UseStartParametersOnly = true;
		        }
		        
		        m_ModifiedArgs[i] = args[i];
		        m_ArgumentIndex++;
		    }
	    }
	    
	    
	    if (m_UseStartParametersOnly == false)
	    {
	        // let's get the value of the HCA flag
	        if (HCAResource.getString("HCA_ENABLED").equalsIgnoreCase("true"))
	        {
	            // Process the argument array, as 1 or more of the Host Control Agent parameters are needed to be set
	            // or override the default values
	            ArrayList <String> argList = new ArrayList<String>(args.length + 8);
	            for(int i = 0; i < args.length; i++)
	            {
	                argList.add(args[i]);
	            }

	            // let's add the -c  option
	            argList.add(DASH_C_ARG);
	            
	            // let's add the scan interval
	            argList.add(DASH_S_ARG);
	            
	            // get the scan interval value from resource
                try 
                {
                    m_ScanInterval = Integer.parseInt(HCAResource.getString("HCA_SCAN_INTERVAL"));
                } catch (NumberFormatException e) 
                {
                    m_ScanInterval = 0;
                }
	            argList.add(Integer.toString(m_ScanInterval));
	            
                // let's add the host type option
	            argList.add(DASH_HT_ARG);
	            m_HostType = HCAResource.getString("HCA_HOST_TYPE");
	            argList.add(m_HostType);
	            
	            
	            
	            // update the args parameter
	            m_ModifiedArgs = new String[argList.size()];
	            argList.toArray(m_ModifiedArgs);
	        }
	        else if (HCAResource.getString("HCA_ENABLED").equalsIgnoreCase("false"))
	        {
	            
	        }
	        else
	        {
	            // add a bogus argument just to ensure we will not run the agent
	            m_ModifiedArgs = new String[1];
	            m_ModifiedArgs[0] = BOGUS_ARG;
	        }
	    }
	    // create the agent server
	    m_AgentServer = new AgentServer(m_ModifiedArgs);
	    // only start the agent server if a UTM lun is found or waiting for
	    // UTM devices is required
	    
	    if (m_AgentServer.isUTMLunFound() || m_AgentServer.isWaitForUTMDevicesRequired())
	    {
	        m_AgentServerThread = new Thread(m_AgentServer);
	        m_AgentServerThread.start();
	    }
    }

    public static void main(String[] args)
    {
    	// Redirect stdout and stderr
		PrintStream stdout = new PrintStream(new EventLogOutputStream(6));
		System.setOut(stdout);
		PrintStream stderr = new PrintStream(new EventLogOutputStream(3));
		System.setErr(stderr);


		try
		{
			m_Agent = new SMagent(args);
		}
		catch (Exception e)
		{
			e.printStackTrace(System.out);
			System.out.flush();
		}
    }
    
	public static void shutdown()
    {
	    if (m_Agent != null)
        {
            m_Agent.shutdownAgent();
        }
    }
        
    /**
     * Called when service is stopped.  Shutdown event server and client threads.
     */
    private void shutdownAgent()
    {
        Socket clientSocket = null;
        InetAddress addr = null;
        try
        {
            if (m_AgentServerThread != null && m_AgentServerThread.isAlive())
            {   
                // call AgentServer stop method - this will cause AgentServer to exit it's
                // socket accept loop
                // One of the two things will now happen:
                //   1 -- AgentServer is currently in it's accept loop so it will receive a
                //        SocketException so it will stop immediately
                //   2 -- AgentServer is currently processing a connection (inner loop) so
                //        it will stop after finishes processing the current request
                try
                {   
                    AgentServer.m_STOP = true;
                    // create a socket to connect to the AgentServer and cause an exception
                    addr = InetAddress.getByName("127.0.0.1"); // using the Loopback address
                    clientSocket = new Socket(addr, 2463);
                }
                catch (IOException e)
                {
                    m_NTServiceLogger.log(e.toString(), SystemLogger.LOG_ERR);
                }
                Thread.sleep(2000);
                
                // Eventually the thread will just die of loneliness.
            }
        }
        catch (Exception e)
        {
            m_NTServiceLogger.log(e.toString(), SystemLogger.LOG_ERR);
        }
        
        m_AgentServerThread = null;
        m_AgentServer = null;
        // let's close out the client socket if used to make the final connection 
        try
        {
            if (clientSocket != null)
            {
                clientSocket.close();
            }
        }
        catch (IOException ioe)
        {
            m_NTServiceLogger.log(ioe.toString(), SystemLogger.LOG_ERR);
        }
    }
	
	
    /**
     * Get the listener port number from the AgentServer instance
     * @return int of the port number.
     */
    public static int getPortNumber()
    {
        // give the client a port number to connect to.
        int nPortNumber = -1;
        
        if (m_Agent != null)
        {
            nPortNumber = m_Agent.getEventListenerPortNumber();
        }
        
        return nPortNumber;
    }
	
	
    private int getEventListenerPortNumber()
    {
        try
        {
            if (m_AgentServerThread != null && m_AgentServerThread.isAlive())
            {   
                return AgentServer.m_DeviceListenerPortNumber;
            }
        }
        catch (Exception e)
        {
            m_NTServiceLogger.log(e.toString(), SystemLogger.LOG_ERR);
            return 0;
        }
        return 0;
    }
    
    

}
