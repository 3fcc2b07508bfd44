package zaltevo.pmlauncher;

import zaltevo.dmv.pm.EventMonitor;
import zaltevo.dmv.pm.EventMonitorException;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.logger.ConsoleLogger;
import zaltevo.logger.TraceLogger;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * The class NetWareLauncher is used to execute the EventMonitor (persistent 
 * monitor) as an application on NetWare.  Once the monitor is loaded the 
 * launcher runs indefinitely.
 * 
 */
public class NetWareLauncher 
{
	private static final String TRACE_ENABLE_OPTION = "-trace";
	private static final String FORCE_ENABLE = "-force";
	private final String HOME_OPTION = "-home";
	private final String HOME_PROPERTY = "zaltevo.datadir";

	private EventMonitor m_SMPersistentMonitor;
	private SystemLogger m_SystemLogger;

	boolean m_Exit = false;
	
	/**
	 * Creates a NetWareLauncher object.
	 */
	private NetWareLauncher()
	{
		if (PMUtilities.isLocalLoggerEnabled())
		{
			m_SystemLogger = new ConsoleLogger();
		}
		else
		{
			m_SystemLogger = new TraceLogger();
		}
		m_SMPersistentMonitor = new EventMonitor(m_SystemLogger);
	}
    
    /**
     * This is the NetWare launch of the EventMonitor.
     * Postcondition: If all is successful the EVM is started as an application
     *                otherwise, the process exits with status 1.
     */
    private void launch()
    {
        // Create Persistent Monitor.
        try
        {
        	m_SMPersistentMonitor.loadMonitor();
        }
        catch (EventMonitorException monitorLoadEx)
        {
        	System.exit(1);
        }
        
        // Run indefinitely; this thread never terminates.
        while (true)
        {
            try
            {
                Thread.sleep(100000);
            }
            catch (InterruptedException ignoredIE) {}
        }
    }
    
    /**
     * This is the entry point of the EventMonitor launcher.
     */
    public static void main(String args[])
    { 
        NetWareLauncher launcher = new NetWareLauncher();
        
        if (args.length > 0)
        {
        	launcher.parseArgs(args);
        }
        launcher.launch();
    }
    
	/**
	 * Parses the incoming arguments.
	 * @param args the arguments to parse.
	 */
	private void parseArgs(String args[])
	{
		// check on current argument of both trace and home
		int numArgs = args.length;
		int i = 0;
		Object[] argString = new Object[1];
		String errMsg = null;

		for (i = 0; i < numArgs; i++)
		{	
			if (args[i].equalsIgnoreCase(FORCE_ENABLE))
			{
				Properties sysProperties = System.getProperties();
				sysProperties.put(Resource.getString("FORCE_PROPERTY"), 
				                  "This value doesn't matter.");
				System.setProperties(sysProperties);
			}
			else if (args[i].equalsIgnoreCase(HOME_OPTION))
			{
				// make sure there is an argument for this option
				i++;
				if (i >= numArgs)
				{
					System.out.println(Resource.getString("GENERIC_USAGE_MESSAGE"));
					System.exit(-1);
				}
				// append the properties to the system properties
				Properties theSystemProperties = System.getProperties();
				theSystemProperties.put(HOME_PROPERTY, args[i]);
				System.setProperties(theSystemProperties);
			}
			else if (args[i].equalsIgnoreCase(TRACE_ENABLE_OPTION))
			{
				// no components specified, enable them all
				int[] traceComponentIDs = new int[0];
				try
				{
					Trace.getTrace().enableComponents(traceComponentIDs, null);
				}
				catch (IOException ioe)
				{
					argString[0] = args[i];
					errMsg = MessageFormat.format(Resource.getString("ERROR_ENABLE_TRACE"), argString);
					System.out.println(errMsg);
					System.out.println(Resource.getString("GENERIC_USAGE_MESSAGE"));
					System.exit(-1);
				}
			}
			else
			{
				// this is not a valid argument
				System.out.println(Resource.getString("GENERIC_USAGE_MESSAGE"));
				System.exit(-1);
			}
		}
	}
}
