/*
 * Wraps a GBIC type code that is sent as one bare XDR int with no length word. The named codes run
 * from 0 to 7, and 0 is GBIC_TYPE_NOT_PRESENT, which is also the default value of the field.
 * Values outside that range are stored and sent without any check.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class GBICType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int GBIC_TYPE_NOT_PRESENT = 0;
  public static final int GBIC_TYPE_CS12_ACTIVE = 1;
  public static final int GBIC_TYPE_CS12_PASSIVE = 2;
  public static final int GBIC_TYPE_OPTICAL_LW = 3;
  public static final int GBIC_TYPE_SERIAL_MODULE = 4;
  public static final int GBIC_TYPE_OPTICAL_SW = 5;
  public static final int GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE = 6;
  public static final int GBIC_TYPE_OPTICAL_SW_SX = 7;

  public GBICType()
  {
  }

  public GBICType(GBICType _oOriginal)
  {
    value = _oOriginal.value;
  }

  public GBICType(int _initialValue)
  {
    value = _initialValue;
  }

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
