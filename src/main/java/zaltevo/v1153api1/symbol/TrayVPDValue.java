/*
 * Wraps one VPD string and writes it as a bare XDR string, with no enclosing length frame, unlike
 * the framed records that contain it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TrayVPDValue implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TrayVPDValue()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TrayVPDValue to copy.
   */
  public TrayVPDValue(final TrayVPDValue original)
  {
    value = original.value;
  }

  private String value;

  public String getValue() { return value; }
  public TrayVPDValue setValue(final String _x) { value = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // The string goes out exactly as held, and nothing here substitutes a value for null, so null
    // handling rests with putString.
    xdrs.putString(value);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    value = xdrs.getString();
  }
}
