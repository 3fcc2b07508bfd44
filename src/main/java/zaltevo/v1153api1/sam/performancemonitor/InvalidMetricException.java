/*
 * Checked exception whose constructor also logs its message, with the exception itself, as a
 * WARNING trace entry.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.logging.Level;

public  class InvalidMetricException extends Exception
{
    public InvalidMetricException(String msg)
    {
        super(msg);
        TraceComponent tc = Trace.getComponent(12);
        tc.println( Level.WARNING, msg, this);
    }
}
