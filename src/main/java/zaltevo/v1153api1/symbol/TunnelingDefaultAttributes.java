/*
 * Carries a single int, the maximum API buffer size in bytes, framed as an XDR record so that a
 * longer record from a peer can still be read, with its extra bytes skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.XDRType;

public class TunnelingDefaultAttributes implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;


  /**
   * Default constructor.
   */
  public TunnelingDefaultAttributes()
  {
  }

  /**
   * Copy constructor.
   * @param original value of TunnelingDefaultAttributes to copy.
   */
  public TunnelingDefaultAttributes(final TunnelingDefaultAttributes original)
  {
    maxAPIBufferBytes = original.maxAPIBufferBytes;
  }

  private int maxAPIBufferBytes;

  public int getMaxAPIBufferBytes() { return maxAPIBufferBytes; }
  public TunnelingDefaultAttributes setMaxAPIBufferBytes(final int _x) { maxAPIBufferBytes = _x; return this; }

  @Override
  public void xdrEncode(final zaltevo.v1153api1.jrpc.XDROutputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    int _base = xdrs.prepareLength();
    xdrs.putInt(maxAPIBufferBytes);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final zaltevo.v1153api1.jrpc.XDRInputStream xdrs)
    throws zaltevo.v1153api1.jrpc.RPCError
  {
    // A frame length of 0 leaves maxAPIBufferBytes at 0. A length of 8 reads the 4-byte int and
    // then skips the 4 bytes after it.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      maxAPIBufferBytes = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
