/*
 * Exception for recovery profile failures whose message is stamped with the current date and time.
 */
package zaltevo.v0912api03.sam.recoveryprofile;

import zaltevo.trace.Trace;

import java.text.DateFormat;
import java.util.Date;

public class RecoveryProfileException
  extends Exception
{
  private static final String DOT = ".";
  private static final String EOL = RecoveryProfileMgr.EOL;
  private static final String INTERNAL_ERROR = "Internal Error";
  
  public RecoveryProfileException()
  {
    // When trace level 77 is enabled, the stack is traced at the point where the exception is
    // created.
    this("Internal Error");
    if (Trace.isTracing(77)) {
      Trace.printStackTrace(77, this);
    }
  }
  
  public RecoveryProfileException(Exception cause)
  {
    this("Internal Error" + cause.getMessage());
  }
  
  public RecoveryProfileException(String message)
  {
    // For example, message "Bad" becomes the timestamp, EOL, three spaces, "Bad." and EOL.
    super(DateFormat.getDateTimeInstance().format(new Date()) + EOL + "   " + message + "." + EOL);
  }
}
