/*
 * Wraps a variable-length byte array and writes it as a single XDR opaque value, with no length
 * frame around it, unlike the framed records beside it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DebugInfoHandle implements XDRType, zaltevo.v1153api1.symbol.SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;


  /** Constructs an empty instance. */
  public DebugInfoHandle()
  {
  }

  /** Constructs a copy of a DebugInfoHandle instance. */
  public DebugInfoHandle(DebugInfoHandle original)
  {
    // Shares the same array with the original rather than copying its bytes.
    value = original.value;
  }

  private byte[] value;

  public byte[] getValue()
  {
    return value;
  }

  public DebugInfoHandle setValue(byte[] _x)
  {
    value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putVariableOpaque(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getVariableOpaque();
  }
}
