package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  The diagnostic data type.
 */
public class DiagnosticDataType implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /**
   * The diagnostic data is unknown.
   */
  public static final int DIAGNOSTIC_DATA_TYPE_UNKNOWN = 0;

  /**
   * The diagnostic data is ASCII.
   */
  public static final int DIAGNOSTIC_DATA_TYPE_ASCII = 1;

  /**
   * The diagnostic data is JSON.
   */
  public static final int DIAGNOSTIC_DATA_TYPE_JSON = 2;

  private int value;

  /** Constructs an empty instance. */
  public DiagnosticDataType()
  {
  }

  /** Constructs a copy of a DiagnosticDataType instance. */
  public DiagnosticDataType(DiagnosticDataType original)
  {
    value = original.value;
  }

  public DiagnosticDataType(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public DiagnosticDataType setValue(int _x)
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
