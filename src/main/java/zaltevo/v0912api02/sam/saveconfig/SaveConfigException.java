package zaltevo.v0912api02.sam.saveconfig;

import zaltevo.trace.Trace;

/**
 * This exception indicates a problem generating a save configuration
 *
 */
public class SaveConfigException
extends Exception
{
    /**
     * Creates a new <code>SaveConfigException</code> instance with the specified detail
     * message.
     *
     * @param message the detail message.
     */
    public SaveConfigException( String message )
    {
        super( message );

        Trace.printf( 65, "%s", message );
    }
}
