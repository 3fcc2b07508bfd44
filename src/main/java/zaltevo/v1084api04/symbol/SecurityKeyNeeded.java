/*
 * Wraps one LockKeyIDRef in a length-prefixed XDR record. Decoding reads the reference only if the
 * declared length leaves room for it, then skips to the record end. A record with a length of 0
 * therefore leaves the current reference as it was.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SecurityKeyNeeded implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SecurityKeyNeeded() {
  }

  /**
   * Shares the LockKeyIDRef instance with copyFrom rather than copying it.
   */
  public SecurityKeyNeeded(SecurityKeyNeeded copyFrom) {
    lockKeyIDRef = copyFrom.lockKeyIDRef;
  }
  private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();

  public LockKeyIDRef getLockKeyIDRef() {
    return lockKeyIDRef;
  }

  public void setLockKeyIDRef(
      LockKeyIDRef lockKeyIDRef) {
    this.lockKeyIDRef = lockKeyIDRef;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    lockKeyIDRef.xdrEncode(_xdrs);
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    if(_xdrs.getPosition() < _extendPosition) {
      lockKeyIDRef.xdrDecode(_xdrs);
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
