package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DimmStatus implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** An unknown error has been detected in the DIMM ECC sub-system. */
  public static final int DIMM_STAT_UNKNOWN = 0;

  /** The DIMM ECC sub-system is present and optimal. */
  public static final int DIMM_STAT_OPTIMAL = 1;

  /** No DIMM(s) present */
  public static final int DIMM_STAT_EMPTY = 2;

  /** Present DIMMs are failed */
  public static final int DIMM_STAT_FAILED = 3;

  private int value;

  /** Constructs an empty instance. */
  public DimmStatus()
  {
  }

  /** Constructs a copy of a DimmStatus instance. */
  public DimmStatus(DimmStatus original)
  {
    value = original.value;
  }

  public DimmStatus(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public DimmStatus setValue(int _x)
  {
    value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
