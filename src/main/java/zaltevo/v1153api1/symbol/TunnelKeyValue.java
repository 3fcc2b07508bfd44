/*
 * Holds a key and a value as raw byte arrays and frames them as one XDR record. Each array is
 * written as variable-length opaque data, key first, and decoding reads them back in that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TunnelKeyValue implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TunnelKeyValue()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TunnelKeyValue to copy.
   */
  public TunnelKeyValue(final TunnelKeyValue original)
  {
    // Shares the original's arrays, so changing bytes through one object shows in the other.
    key = original.key;
    value = original.value;
  }

  private byte[] key;

  public byte[] getKey() { return key; }
  public TunnelKeyValue setKey(final byte[] _x) { key = _x; return this; }

  private byte[] value;

  public byte[] getValue() { return value; }
  public TunnelKeyValue setValue(final byte[] _x) { value = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putVariableOpaque(key);
    xdrs.putVariableOpaque(value);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // When the frame is too short to reach value, value keeps the null it had from the default
    // constructor. Surplus bytes after value are skipped by the final call.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      key = xdrs.getVariableOpaque();
    }
    if (xdrs.getPosition() < _last) {
      value = xdrs.getVariableOpaque();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
