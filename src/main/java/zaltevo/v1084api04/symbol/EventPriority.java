package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class EventPriority.
 *  
 *
 */
public class EventPriority
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  /**
   * <p>Indicates that the event priority is either unassigned or not
   * relevant as in the case of setting or clearing the OEM override
   * parameter.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_DEFAULT : event priority has not been assigned.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_DEFAULT = -1;
  /**
   * <p>A critical condition has occurred.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_CRITICAL : a critical condition has occurred.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_CRITICAL = 0;
  /**
   * <p>An informational item is being reported.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_INFO : an informational item is being reported.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_INFO = 1;
  /**
   * <p>An emergency condition has occurred.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_EMERGENCY : an emergency condition has occurred.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_EMERGENCY = 2;
  /**
   * <p>An alert condition has occurred.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_ALERT : an alert condition has occurred.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_ALERT = 3;
  /**
   * <p>An error has occurred.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_ERROR : an error has occurred.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_ERROR = 4;
  /**
   * <p>A warning has occurred.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_WARNING : a warning has occurred.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_WARNING = 5;
  /**
   * <p>A notice is being reported.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_NOTICE : a notice is being reported.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_NOTICE = 6;
  /**
   * <p>A debug message is being reported.</p>
   * <p><blockquote><pre>
   *     EVENT_PRIORITY_DEBUG : a debug message is being reported.
   * </pre></blockquote>
   */
  public static final int EVENT_PRIORITY_DEBUG = 7;

  public EventPriority() {
  }

  public EventPriority(EventPriority that) {
    this.value = that.value;
  }

  public EventPriority(int value) {
    this.value = value;
  }

  private int value;
  public int getValue() { return value; }
  public void setValue(int value) { this.value = value; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    xdr.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    value = xdr.getInt();
  }
}
