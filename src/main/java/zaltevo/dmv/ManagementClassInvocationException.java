package zaltevo.dmv;

/**
 * ManagementClassInvocationException is thrown by <code>ManagementClass</code>
 * when method invocations fail.
 * 
 *  It is expected that this exception will be converted to the appropriate
 *  DMVException on the client side, and that more error information would
 *  be appended at that time.
 */

public class ManagementClassInvocationException extends Exception
{
  public ManagementClassInvocationException() {}

  public ManagementClassInvocationException(String reason)
  {
    super(reason);
  }
}
