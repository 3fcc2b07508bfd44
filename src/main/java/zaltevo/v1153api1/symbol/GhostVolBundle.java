/*
 * Holds a list of ghost volumes as a length-prefixed XDR record: an element count followed by each
 * GhostVolume's own encoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class GhostVolBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public GhostVolBundle() {}

  public GhostVolBundle(GhostVolBundle original) {
    this.ghostVol = original.ghostVol;
  }
  private GhostVolume[] ghostVol;

  public GhostVolume[] getGhostVol() {
    return ghostVol;
  }

  public GhostVolBundle setGhostVol(GhostVolume[] _x) {
    ghostVol = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // A null array is sent as count 0, so it decodes back as an empty array rather than null.
    int _cnt = (ghostVol == null) ? 0 : ghostVol.length;
    xdrs.putInt(_cnt);
    for(int _i = 0; _i < _cnt; _i++) {
      ghostVol[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if(xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      // Each GhostVolume begins with its own 4-byte length, so the count cannot exceed the
      // remaining bytes divided by 4. With 40 bytes left, 10 passes and 11 throws before any array
      // is allocated.
      if(_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
        throw new IllegalStateException("Invalid element count: " + _cnt);
      }
      ghostVol = new GhostVolume[_cnt];
      for(int _i = 0; _i < _cnt; _i++) {
        ghostVol[_i] = new GhostVolume();
        ghostVol[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
