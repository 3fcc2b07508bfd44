package zaltevo.logger.unix;

/**
 * Class thrown by {@link UNIXSyslog} when any error occurs while
 * writing a log message. This exception is used as a wrapper around a
 * specific exception thrown by Java.
 */
public class UNIXSyslogException extends Exception
{
  /**
   * Constructor that specifies the exception error message.
   * @param msg Error message.
   */
  public UNIXSyslogException(String msg)
  {
    super(msg);
  }

  /**
   * Constructor specifying the exception error message and base cause
   * of exception.
   * @param msg Error message.
   * @param cause Base cause of exception.
   */
  public UNIXSyslogException(String msg, Throwable cause)
  {
    super(msg, cause);
  }
}
