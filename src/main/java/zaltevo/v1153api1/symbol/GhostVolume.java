/*
 * Describes one ghost volume as a length-prefixed XDR record, encoded and decoded in this order: a
 * variable-length world wide name, a GhostVolRef, a 12-byte fixed reserved block, then a variable
 * reserved block.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class GhostVolume implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public GhostVolume() {}

  /**
   * Shallow copy: the byte arrays and the reference object are shared with the original.
   */
  public GhostVolume(GhostVolume original) {
    this.worldWideName = original.worldWideName;
    this.volumeRef = original.volumeRef;
    this.reserved1 = original.reserved1;
    this.reserved2 = original.reserved2;
  }
  /**
   * Carries its own length on the wire, so its size is not fixed here.
   */
  private byte[] worldWideName;

  public byte[] getWorldWideName() {
    return worldWideName;
  }

  public GhostVolume setWorldWideName(byte[] _x) {
    worldWideName = _x;
    return this;
  }
  private GhostVolRef volumeRef = new GhostVolRef();
  private byte[] reserved1;
  private byte[] reserved2;

  public GhostVolRef getVolumeRef() {
    return volumeRef;
  }

  public GhostVolume setVolumeRef(GhostVolRef _x) {
    volumeRef = _x;
    return this;
  }

  public byte[] getReserved1() {
    return reserved1;
  }

  public GhostVolume setReserved1(byte[] _x) {
    reserved1 = _x;
    return this;
  }

  public byte[] getReserved2() {
    return reserved2;
  }

  public GhostVolume setReserved2(byte[] _x) {
    reserved2 = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    xdrs.putVariableOpaque(worldWideName);
    volumeRef.xdrEncode(xdrs);
    xdrs.putFixedOpaque(reserved1, 12);
    xdrs.putVariableOpaque(reserved2);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Fields are read only while the position is inside the length the record declares, so a short
    // record leaves later fields unchanged. The skip then realigns the stream past any extra
    // bytes.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if(xdrs.getPosition() < _last) worldWideName = xdrs.getVariableOpaque();
    if(xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
    if(xdrs.getPosition() < _last) reserved1 = xdrs.getFixedOpaque(12);
    if(xdrs.getPosition() < _last) reserved2 = xdrs.getVariableOpaque();
    xdrs.skip(_last - xdrs.getPosition());
  }
}
