package zaltevo.pmlauncher;

import zaltevo.dmv.pm.EventMonitor;
import zaltevo.dmv.pm.EventMonitorException;
import zaltevo.dmv.pm.PMConstants;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.logger.ConsoleLogger;
import zaltevo.logger.TraceLogger;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * The class GenericLauncher is used to execute the EventMonitor (persistent 
 * monitor) as an application.  It runs until the user types "stop" on 
 * standard input.
 * 
 */
public class GenericLauncher 
{
	private static final String TRACE_ENABLE_OPTION = "-trace";
	private static final String FORCE_ENABLE = "-force";
	private static final String HOME_OPTION = "-home";
	private static final String HOME_PROPERTY = "zaltevo.datadir";

	private EventMonitor m_PersistentMonitor;
	private SystemLogger m_SystemLogger;

	boolean m_Exit = false;
	
	/**
	 * Creates a GenericLauncher object.
	 */
	private GenericLauncher()
	{
		if (PMUtilities.isLocalLoggerEnabled())
		{
			m_SystemLogger = new ConsoleLogger();
		}
		else
		{
			m_SystemLogger = new TraceLogger();
		}
		m_PersistentMonitor = new EventMonitor(m_SystemLogger);
	}
    
    /**
     * This is the generic launch of the EventMonitor.
     * Postcondition: If all is successful the EVM is started as an application
     *                otherwise, the process exits with status 1.
     */
    private void launch()
    {
        // Create Persistent Monitor.
        try
        {
        	m_PersistentMonitor.loadMonitor();
        }
        catch (EventMonitorException monitorLoadEx)
        {
        	System.exit(1);
        }
        
        // Wait on standard input until the user types stop.
        System.out.println("Type stop to exit.");
		try
		{
			InputStreamReader isr = new InputStreamReader(System.in);
			BufferedReader reader = new BufferedReader(isr);
			String line = null;
			do
			{
				line = reader.readLine();
			} while (!line.equalsIgnoreCase("stop"));
		}
		catch (IOException e)
		{
			// Ignore
		}
		finally
		{
			System.exit(0);
		}            
    }
    
    /**
     * This is the entry point of the EventMonitor launcher.
     */
    public static void main(String args[])
    { 
        // The monitor's classes read the data directory when they load: take -home first.
        for (int i = 0; i + 1 < args.length; i++)
        {
            if (args[i].equalsIgnoreCase(HOME_OPTION))
            {
                System.setProperty(HOME_PROPERTY, args[i + 1]);
            }
        }
        GenericLauncher launcher = new GenericLauncher();
        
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
			else if(args[i].equalsIgnoreCase("-AODTest"))
			{
				Properties sysProperties = System.getProperties();
				
				sysProperties.put("-AODTest", true);
				System.setProperties(sysProperties);
				m_SystemLogger.log(MessageFormat.format(Resource.getString("AOD_LOG_TEXT"),
				                                        PMConstants.USER_DIRECTORY + PMConstants.FILE_SEPARATOR + PMConstants.AOD_RESPONSE_FILE),
								   SystemLogger.LOG_INFO);
			}
			else if(args[i].startsWith("-AODBackendURL"))
			{
				Properties sysProperties = System.getProperties();
				
				sysProperties.put("-AODBackendURL", true);
				String urlArg = args[i];
				int index = urlArg.indexOf("=");
				String aod_URL = urlArg.substring(index + 1);
				sysProperties.put("AOD_URL", aod_URL);
				System.setProperties(sysProperties);
				m_SystemLogger.log(MessageFormat.format(Resource.getString("AOD_LOG_URL_TEXT"), aod_URL),
				                   SystemLogger.LOG_INFO);
			}
			else if(args[i].startsWith("-ASUPPutBackendURL"))
			{
				Properties sysProperties = System.getProperties();
				
				sysProperties.put("-ASUPPutBackendURL", true);
				String urlArg = args[i];
				int index = urlArg.indexOf("=");
				String asupPut_URL = urlArg.substring(index + 1);
				sysProperties.put("Asup_Put_URL", asupPut_URL);
				System.setProperties(sysProperties);
				m_SystemLogger.log(MessageFormat.format(Resource.getString("ASUP_PUT_LOG_URL_TEXT"), asupPut_URL),
				                   SystemLogger.LOG_INFO);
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
