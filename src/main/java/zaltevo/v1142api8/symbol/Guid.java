/*
 * Holds an identifier written as exactly 8 bytes of fixed opaque data, with neither a length word
 * nor the record framing used by the larger types. The copy constructor shares the same byte array
 * instead of duplicating it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Guid implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public Guid()
  {
  }

  public Guid(Guid _oOriginal)
  {
    value = _oOriginal.value;
  }

  private byte[] value;
  public byte[] getValue() { return value; }
  public void setValue(byte[] _x) { value = _x; }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putFixedOpaque(value, 8);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getFixedOpaque(8);
  }
}
