package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class EventControlOverride.
 *  
 *
 */
public class EventControlOverride
  implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  /**
   * <p>The OEM override for whether a notification applies to something is wrong with the array has not yet been set.</p>
   * <p><blockquote><pre>
   *     EVENT_CONTROL_UNKNOWN : the OEM override for whether a notification
   *     applies to something is wrong with the array has not yet been specified.
   * </pre></blockquote>
   */
  public static final int EVENT_CONTROL_UNKNOWN = 0;
  /**
   * <p>Event control value is the same as the default.</p>
   * <p><blockquote><pre>
   *     EVENT_CONTROL_ACCEPT_DEFAULT : event control value matches the
   *     value stored in the OEM event control table.
   * </pre></blockquote>
   */
  public static final int EVENT_CONTROL_ACCEPT_DEFAULT = 1;
  /**
   * <p>Override the default event control to indicate true.</p>
   * <p><blockquote><pre>
   *     EVENT_CONTROL_OVERRIDE_TO_TRUE : override the
   *     OEM event control value to true.
   * </pre></blockquote>
   */
  public static final int EVENT_CONTROL_OVERRIDE_TO_TRUE = 2;
  /**
   * <p>Override the default event control to indicate false.</p>
   * <p><blockquote><pre>
   *     EVENT_CONTROL_OVERRIDE_TO_FALSE : override the
   *     OEM event control value to false.
   * </pre></blockquote>
   */
  public static final int EVENT_CONTROL_OVERRIDE_TO_FALSE = 3;

  public EventControlOverride() {
  }

  public EventControlOverride(EventControlOverride that) {
    this.value = that.value;
  }

  public EventControlOverride(int value) {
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
