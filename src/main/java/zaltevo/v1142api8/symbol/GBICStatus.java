/*
 * Wraps a GBIC status code that is sent as one bare XDR int. The four named codes run from 1 to 4.
 * Neither setValue nor xdrDecode checks the value, so a code outside that range is kept as it is.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GBICStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int GBIC_STAT_OPTIMAL = 1;
  public static final int GBIC_STAT_FAILED = 2;
  public static final int GBIC_STAT_REMOVED = 3;
  public static final int GBIC_STAT_UNKNOWN = 4;

  public GBICStatus()
  {
  }

  public GBICStatus(GBICStatus _oOriginal)
  {
    value = _oOriginal.value;
  }

  public GBICStatus(int _initialValue)
  {
    value = _initialValue;
  }

  /**
   * Defaults to 0, which is outside the named range of 1 to 4.
   */
  private int value;
  public int getValue() { return value; }
  public void setValue(int _x) { value = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
