/*
 * Pairs a volume reference with one int attribute and encodes them as a length-framed XDR record;
 * decoding fills the existing reference object in place and stops at the frame's end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeAttributeUpdateDescriptor implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;

  private AbstractVolRef volumeRef = new AbstractVolRef();

  private int mgmtClientAttribute;

  public VolumeAttributeUpdateDescriptor() {
  }

  public VolumeAttributeUpdateDescriptor(final VolumeAttributeUpdateDescriptor _other) {
    // Shares the AbstractVolRef rather than copying it, so decoding into either descriptor changes
    // the reference seen by both.
    this.volumeRef = _other.volumeRef;
    this.mgmtClientAttribute = _other.mgmtClientAttribute;
  }

  public AbstractVolRef getVolumeRef() {
    return this.volumeRef;
  }

  /**
   * A null reference makes xdrEncode and xdrDecode throw when they call into it.
   */
  public VolumeAttributeUpdateDescriptor setVolumeRef(final AbstractVolRef _val) {
    this.volumeRef = _val;

    return this;
  }

  public int getMgmtClientAttribute() {
    return this.mgmtClientAttribute;
  }

  public VolumeAttributeUpdateDescriptor setMgmtClientAttribute(final int _val) {
    this.mgmtClientAttribute = _val;

    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
    final int _base = _xdrs.prepareLength();

    this.volumeRef.xdrEncode(_xdrs);

    _xdrs.putInt(this.mgmtClientAttribute);

    _xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
    final int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last) {
      this.volumeRef.xdrDecode(_xdrs);
    }

    // If the frame ends right after the reference, mgmtClientAttribute keeps its prior value,
    // which is 0 for a fresh descriptor.
    if (_xdrs.getPosition() < _last) {
      this.mgmtClientAttribute = _xdrs.getInt();
    }
    _xdrs.skip(_last - _xdrs.getPosition());
  }

}
