/*
 * Checked exception for configuration save failures; its message is also written to the trace log
 * when constructed.
 */
package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.trace.Trace;

public class SaveConfigException extends Exception
{
    public SaveConfigException( String message )
    {
        super( message );
        Trace.printf( 65, "%s", message );
    }
}
