package zaltevo.launcher.unix;

import zaltevo.launcher.LauncherResource;
import zaltevo.logger.ConsoleLogger;
import zaltevo.logger.unix.UNIXSyslog;
import zaltevo.logger.unix.UNIXSyslogException;
import zaltevo.versioned.agent.AgentServer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;

/**
 * This class is meant to act as a startup class for the UNIX versions of the Agent.  This will allow for 
 * an easy method for executing the Agent on these platforms which all use syslog for logging purposes.
 */
public class AgentLauncher
{

	
	private UNIXSyslog m_UNIXSyslog;
	private boolean m_CreateConsoleLogger = false;
	
	/**
	 * Constructor for AgentLauncher.  This will set up the UNIXSyslog object and begin
	 * some initial logging. 
	 *
	 */
	private AgentLauncher()
    {
		InetAddress host = null;       
		Object[] argString = new Object[2];
		String errMsg = null;
		
        try
        {
        	host = InetAddress.getLocalHost();	
        	m_UNIXSyslog = new UNIXSyslog(new java.net.InetSocketAddress(host, 514), 3, LauncherResource.getString("AGENT_LOG_NAME"));
	
        }
        catch (UnknownHostException noIPforHostEx)
        {
        	argString[0] = LauncherResource.getString("AGENT_LOG_NAME");
        	argString[1] = LauncherResource.getString("NO_IP_ADD");
        	errMsg = MessageFormat.format(LauncherResource.getString("ERROR_MSG_FRAME"), argString);
        	System.out.println(errMsg);
        	m_CreateConsoleLogger = true;
        }
        
        catch (UNIXSyslogException syslogEx)
        {
        	argString[0] = LauncherResource.getString("AGENT_LOG_NAME");
        	argString[1] = syslogEx.getMessage();
        	errMsg = MessageFormat.format(LauncherResource.getString("ERROR_MSG_FRAME"), argString);
        	System.out.println(errMsg);
        	m_CreateConsoleLogger = true;

        }
        
    	if (m_CreateConsoleLogger)
    	{
    		argString[0] = LauncherResource.getString("AGENT_LOG_NAME");
    		argString[1] = LauncherResource.getString("SYSLOG_CREATION_FAILED");	
    		errMsg = MessageFormat.format(LauncherResource.getString("ERROR_MSG_FRAME"), argString);
    		System.out.println(errMsg);
    	}
        

    }

    private void launch(String args[])
    {
    	
    	// Pass AgentServer the logger that it will use.  This will be either a Syslog object or a
    	// Java console logger.
    	if (m_CreateConsoleLogger)
    	{		
    		AgentServer.setLogger(new ConsoleLogger());
    	}
    	else
    	{
    		AgentServer.setLogger((m_UNIXSyslog));
    	}
    	
    	AgentServer.main(args);

    }

    public static void main(String[] args)
    {

    	AgentLauncher launcher = new AgentLauncher();
    	launcher.launch(args);
    }
    
}
