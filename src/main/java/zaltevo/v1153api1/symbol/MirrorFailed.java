/*
 * Describes a mirror proxy failure event as one length-prefixed XDR record holding a single mirror
 * reference. xdrEncode reserves a length slot, writes the reference, then fills in the length, and
 * xdrDecode uses that length to bound the body.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
* This is the structure that describes a mirror proxy failure event.
*/
public class MirrorFailed implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;


  public MirrorFailed() {
  }
  /**
   * Shares the original's reference object rather than copying it.
   */
  public MirrorFailed(MirrorFailed original) {
    mirrorVolume = original.mirrorVolume;
  }


  private MirrorProxyRef mirrorVolume = new MirrorProxyRef();

    /**
  * This is the mirror object associated with the event.
    */

  public MirrorProxyRef getMirrorVolume() {
    return mirrorVolume;
  }

  public MirrorFailed setMirrorVolume(MirrorProxyRef _x) {
    this.mirrorVolume = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();

    mirrorVolume.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();

    // A zero length leaves the default reference in place, and skip then moves past any extra
    // bytes so the stream stops at the record's end.
    if (xdrs.getPosition() < _last) mirrorVolume.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
