/*
 * Wraps a single mirror proxy reference in a length-framed XDR record. It uses the same
 * prepareLength and setLength bracket on encode, and the same end check on decode, as the other
 * records here.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class MirrorFailed implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public MirrorFailed() {
  }

  /**
   * The copy shares the same MirrorProxyRef object with other rather than getting a new one.
   */
  public MirrorFailed(MirrorFailed other) {
    this.mirrorVolume = other.mirrorVolume;
  }

  private MirrorProxyRef mirrorVolume = new MirrorProxyRef();

  public MirrorProxyRef getMirrorVolume() {
    return this.mirrorVolume;
  }

  public void setMirrorVolume(MirrorProxyRef mirrorVolume) {
    this.mirrorVolume = mirrorVolume;
  }

  public void xdrEncode(XDROutputStream _xdr_os) throws RPCError {
    int _xdr_length = _xdr_os.prepareLength();
    this.mirrorVolume.xdrEncode(_xdr_os);
    _xdr_os.setLength(_xdr_length);
  }

  public void xdrDecode(XDRInputStream _xdr_is) throws RPCError {
    int _xdr_length = _xdr_is.getInt();
    int _xdr_end = _xdr_length + _xdr_is.getPosition();

    // A zero-length record leaves mirrorVolume as it was.
    if (_xdr_is.getPosition() < _xdr_end) {
      this.mirrorVolume.xdrDecode(_xdr_is);
    }
    _xdr_is.skip(_xdr_end - _xdr_is.getPosition());
  }
}
