/*
 * Wraps a single enabled flag as a length-prefixed XDR record. Decoding reads the flag only if the
 * announced length leaves room for it, so a zero-length record leaves it false.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SYMbolAccessChangeDesc implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SYMbolAccessChangeDesc()
  {}

  public SYMbolAccessChangeDesc(SYMbolAccessChangeDesc original)
  {
    this.isEnabled = original.isEnabled;
  }

  private boolean isEnabled;

  public boolean getIsEnabled()
  {
    return isEnabled;
  }

  public SYMbolAccessChangeDesc setIsEnabled(boolean _x)
  {
    this.isEnabled = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {
    int _base = xdrs.prepareLength();

    xdrs.putBoolean(isEnabled);

    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      isEnabled = xdrs.getBoolean();

    // A length larger than the flag means there are trailing bytes, and they are skipped rather
    // than parsed.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
