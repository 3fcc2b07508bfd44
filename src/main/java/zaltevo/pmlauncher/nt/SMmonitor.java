package zaltevo.pmlauncher.nt;

import zaltevo.dmv.pm.EventMonitor;
import zaltevo.dmv.pm.EventMonitorException;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.logger.TraceLogger;
import zaltevo.logger.windows.WindowsEventLogger;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;

import java.io.IOException;
import java.util.logging.Level;

/**
 * The class SMmonitor launches the SMmonitor (Persistent Monitor) as a
 * daemon (on NT, a service).
 * 
 */

public class SMmonitor
{
	private static final String TRACE_OPTION = "-trace";
	private static final String TRACE_FILE = "SMmonitorTrace.txt";
	private static final String TRACE_ALL = "all";

	private static SMmonitor m_SMmonitor;
	private EventMonitor m_PersistentMonitor;
	private SystemLogger m_SystemLogger;
	
    /**
     * Constructor of the SMmonitor class.  This class will be 
     * called by the <code>main(String[] args)</code> method.
     * 
     * @param args The arguments sent by the user via the command line.
     */
	public SMmonitor(String[] args)
	{
		if (args != null && args.length > 0)
		{
			decodeArguments(args);
		}
	}
    
	/**
	 * Starts the SMmonitor daemon.  This method will be called by the 
	 * <code>main(String[] args)</code> method. 
	 *
	 */
	public void start()
	{
		m_SystemLogger = createSystemLogger();
		m_PersistentMonitor = new EventMonitor(m_SystemLogger);
		
		try
		{
			m_PersistentMonitor.loadMonitor();
		}
		catch (EventMonitorException eme)
		{
			shutdown();
		}
	}
    
	private static SystemLogger createSystemLogger()
	{
		// Log to the Windows event log when local logging is enabled
		if (PMUtilities.isLocalLoggerEnabled())
		{
			return new WindowsEventLogger(PMUtilities.getEventLogSourceName());
		}
		else
		{
			return new TraceLogger();
		}
	}

	/**
	 * Decode the arguments provided by the user; "-trace all" enables
	 * tracing of all components to the trace file.
	 * @param arguments The arguments sent by the user via the command line.
	 */
	private void decodeArguments(String[] arguments)
	{
		int[] traceComponentIDs = null;
		for (int i = 0; i < arguments.length; i++)
		{
			if (arguments[i].equalsIgnoreCase(TRACE_OPTION))
			{
				i++;
				if (arguments[i].equalsIgnoreCase(TRACE_ALL))
				{
					try
					{
						traceComponentIDs = new int[0];
						Trace.getTrace().enableComponents(
							traceComponentIDs, TRACE_FILE);
					}
					catch (IOException ioe)
					{
						// the constructor decodes the arguments before start() creates m_SystemLogger
						createSystemLogger().log(Resource.getString(
							"SERVICE_TRACE_ERROR"), SystemLogger.LOG_ERR);
					}
				}
			}
			else
			{
				Trace.println(46, Level.WARNING, "Unrecognized "
							  + "service argument: {0}", arguments[i]);
			}
		}
	}

	/**
	 * Daemon entry point.
	 * @param args Arguments from user.
	 */
	public static void main (String args[]) 
	{
		m_SMmonitor = new SMmonitor(args);
		m_SMmonitor.start();
	}

	/**
	 * Called upon shutting down of the SMmonitor daemon.  This method is 
	 * also called if the persistent monitor fails to load.
	 */
	public static void shutdown()
	{
		if (m_SMmonitor != null)
		{
			m_SMmonitor.shutdownMonitor();
		}
	}

	/**
	 * Shuts off the SMmonitor (Persistent Monitor daemon).
	 */
	private void shutdownMonitor()
	{
		if (m_PersistentMonitor != null)
		{
			m_PersistentMonitor.shutDownMonitor();
		}
	}
}
