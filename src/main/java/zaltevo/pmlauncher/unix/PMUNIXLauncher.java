package zaltevo.pmlauncher.unix;

import zaltevo.dmv.pm.EventMonitor;
import zaltevo.dmv.pm.EventMonitorException;
import zaltevo.dmv.pm.PMUtilities;
import zaltevo.logger.ConsoleLogger;
import zaltevo.logger.TraceLogger;
import zaltevo.logger.unix.SyslogUtilities;
import zaltevo.shared.SystemLogger;
import zaltevo.trace.Trace;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Program to be used on UNIX systems to launch the persistent event monitor as a daemon.  This
 * launcher, and the JVM it runs in, will run forever in the background.
 */
public class PMUNIXLauncher
{


    /**
     * Private constructor.
     */
    private PMUNIXLauncher ()
    {
        if (PMUtilities.isLocalLoggerEnabled ())
            m_SystemLogger = createLocalLogger ();
        else
            m_SystemLogger = new TraceLogger ();

        m_PersistentMonitor = new EventMonitor (m_SystemLogger);
    }


    /**
     * Launch the system monitor (i.e. Become a persistent, always running process).
     */
    private void launch ()
    {
        try
        {
            m_PersistentMonitor.loadMonitor ();
        }
        catch (EventMonitorException monitorLoadEx)
        {
            // Just exit.
            System.exit (1);
        }


        // Forever - This method never returns
        while (true)
        {
            try
            {
                // Sleep for a loooog time..
                Thread.sleep (100000);
            }
            catch (InterruptedException interruptEx)
            {
                // No big deal.  Just go back to sleep.
            }
        }
    }


    /**
     * Program entry-point.
     * @param args Arguments passed to the program.
     */
    public static void main( String[] args )
    {
        PMUNIXLauncher launcher = new PMUNIXLauncher ();
        if ( args.length > 0 )
            launcher.parseArgs( args );

        launcher.launch ();
    }


    /**
     * Parse command line arguments.
     * @param args Arguments.
     */
    private void parseArgs ( String[] args )
    {
        int numArgs = args.length;
        int x = 0;
        Object[] argString = new Object[1];
        String errMsg = null;

        // For every argument...
        for ( x = 0; x < numArgs; x++ )
        {
            // If they want the -force...
            if ( args[x].equalsIgnoreCase( FORCE_ENABLE ) )
            {
                // Update the system properties accordingly.
                Properties sysProperties = System.getProperties ();
                sysProperties.put ( Resource.getString ( "FORCE_PROPERTY" ), "This value doesn't matter." );

                System.setProperties ( sysProperties );
            }
            // If they want the -trace...
            else if ( args[x].equalsIgnoreCase( TRACE_ENABLE_OPTION ) )
            {
                // Tell that trace class to turn itself on.
                int[] traceComponentIDs = new int[0] ;
                try
                {
                    Trace.getTrace ().enableComponents ( traceComponentIDs, null );
                }
                catch (IOException ioe)
                {
                    argString[0] = args[x];
                    errMsg = MessageFormat.format ( Resource.getString ( "ERROR_ENABLE_TRACE" ), argString );
                    System.out.println ( errMsg );
                    System.out.println ( Resource.getString ( "USAGE_MESSAGE" ) );
                    System.exit( -1 );
                }
            }
            // If they didn't give us a valid argument...
            else
            {
                // Print the usage message.
                System.out.println( Resource.getString ( "USAGE_MESSAGE" ) );
                System.exit( -1 );
            }
        }
    }


    /**
     * Create a SystemLogger for local monitoring.
     *
     * @return SystemLogger A SystemLogger instance.
     */
    private SystemLogger createLocalLogger ()
    {
        // Create a socket address to the host and port that logged events are sent to
        // Since we are sending the events to the local syslog daemon, we specify
        // "localhost"
        InetSocketAddress receiverAddress = new InetSocketAddress ( "localhost", 514 );

        SystemLogger logger = SyslogUtilities.createSyslogClient ( receiverAddress );
        if ( logger == null )
        {
            System.err.println ( Resource.getString ( "SYSLOG_CREATION_FAILED" ) );
            // Get an alternate logger
            logger = new ConsoleLogger ();
        }

        return logger;
    }


    /**
     * Handle for the system monitor.
     */
    private EventMonitor m_PersistentMonitor;


    /**
     * The system logger to use for trace messages, errors and other important logged mesages.
     */
    private SystemLogger m_SystemLogger;


    /**
     * String used with command line to set the force property.
     */
    private static final String FORCE_ENABLE = "-force";

    /**
     * String used with command line for enabling trace control.
     */
    private static final String TRACE_ENABLE_OPTION = "-trace";


}  // End PMUNIXLauncher class.
