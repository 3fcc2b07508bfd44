/*
 * Holds a lock key identifier as an unbounded variable-length opaque and a pass phrase as a
 * 40-byte fixed opaque. Both go into a length-prefixed XDR record in that order, and decoding
 * reads them back the same way, stopping at the declared length and skipping any surplus.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyIDInfo implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public KeyIDInfo() { }

  public KeyIDInfo(final KeyIDInfo original) {
    this.lockKeyID = original.lockKeyID;
    this.passPhrase = original.passPhrase;
  }



  private byte[] lockKeyID;
  private byte[] passPhrase;


  public byte[] getLockKeyID()
  {
    return this.lockKeyID;
  }

  public KeyIDInfo setLockKeyID(final byte[] _x)
  {
    this.lockKeyID = _x;
    return this;
  }

  public byte[] getPassPhrase()
  {
    return this.passPhrase;
  }

  public KeyIDInfo setPassPhrase(final byte[] _x)
  {
    this.passPhrase = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    xdrs.putVariableOpaque(this.lockKeyID);
    // Written as exactly 40 bytes rather than with a length word, so the layout of this field does
    // not depend on the array's contents.
    xdrs.putFixedOpaque(this.passPhrase, 40);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      this.lockKeyID = xdrs.getVariableOpaque();
    // Reads back exactly 40 bytes to match putFixedOpaque above; if the record ends before this
    // field, passPhrase keeps its previous value.
    if (xdrs.getPosition() < _last)
      this.passPhrase = xdrs.getFixedOpaque(40);

    xdrs.skip(_last - xdrs.getPosition());
  }
}
