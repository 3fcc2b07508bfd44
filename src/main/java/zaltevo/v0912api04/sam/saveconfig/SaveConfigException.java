package zaltevo.v0912api04.sam.saveconfig;

import zaltevo.trace.Trace;

/**
 * The SaveConfigException is an application exception that is
 * thrown when an error occurs while replicating the configuration.
 */
public class SaveConfigException extends Exception
{

    /**
     * Creates a new SaveConfigException containing the message text
     * supplied.
     *
     * @param msg The exception message text.
     */
    public SaveConfigException( String msg )
    {
        super( msg );
        Trace.printf( 65, "%s", msg );
    }
}
