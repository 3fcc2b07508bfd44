/*
 * Pairs an interposer reference with its type data and moves both across the XDR stream in one
 * length-prefixed frame, reference first. Decoding reads them back in the same order and stops at
 * the frame end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Interposer implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1;

  public Interposer() {
  }

  /**
   * Shares both nested objects with s instead of copying them.
   */
  public Interposer(Interposer s) {
    this.interposerRef = s.interposerRef;
    this.interposerTypeData = s.interposerTypeData;
  }

  private InterposerRef interposerRef = new InterposerRef();

  public InterposerRef getInterposerRef() {
    return interposerRef;
  }

  public void setInterposerRef(InterposerRef interposerRef) {
    this.interposerRef = interposerRef;
  }

  private InterposerTypeData interposerTypeData = new InterposerTypeData();

  public InterposerTypeData getInterposerTypeData() {
    return interposerTypeData;
  }

  public void setInterposerTypeData(InterposerTypeData interposerTypeData) {
    this.interposerTypeData = interposerTypeData;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _pos1 = _xdr_os.prepareLength();
    interposerRef.xdrEncode(_xdr_os);
    interposerTypeData.xdrEncode(_xdr_os);
    _xdr_os.setLength(_pos1);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _len3 = _xdr_is.getInt() + _xdr_is.getPosition();
    // Each part is read only while the frame has bytes left, so a frame holding just the reference
    // leaves interposerTypeData as it was; the skip then passes over any unread tail.
    if(_xdr_is.getPosition() < _len3) interposerRef.xdrDecode(_xdr_is);
    if(_xdr_is.getPosition() < _len3) interposerTypeData.xdrDecode(_xdr_is);
    _xdr_is.skip(_len3 - _xdr_is.getPosition());
  }
}
