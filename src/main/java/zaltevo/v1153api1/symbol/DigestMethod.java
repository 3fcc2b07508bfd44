package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DigestMethod implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Error detection / correction in metadata via a data integrity field is disabled. */
  public static final int DIGEST_METHOD_NONE = 2;

  /** Error detection / correction in metadata via a data integrity field using a CRC32-C 32-bit digest is enabled. */
  public static final int DIGEST_METHOD_CRC32C = 3;

  private int value;

  /** Constructs an empty instance. */
  public DigestMethod()
  {
  }

  /** Constructs a copy of a DigestMethod instance. */
  public DigestMethod(DigestMethod original)
  {
    value = original.value;
  }

  public DigestMethod(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public DigestMethod setValue(int _x)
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
