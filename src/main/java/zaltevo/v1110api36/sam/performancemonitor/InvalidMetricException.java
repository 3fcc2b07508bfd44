package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.util.logging.Level;

/**
 * Thrown when a requested metric is not valid.
 */
public class InvalidMetricException extends java.lang.Exception
{
  /**
   * Constructs an InvalidMetricException with the specified detail message.
   *
   * @param s the detail message
   */
  public InvalidMetricException( String s )
  {
    super( s );
    TraceComponent component = Trace.getComponent( 12 );
    component.println( Level.WARNING, s, new Object[]{ this } );
  }
}
