/*
 * Pairs a thin volume reference with an amount by which to grow its repository. The pair is
 * serialized as a length-prefixed XDR body: the reference first, then the capacity as a long.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Descriptor of thin volume repository expansion parameters. */
public class ThinVolumeExpansionDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeExpansionDescriptor() {}

  /**
   * The volumeRef object is shared with that rather than duplicated; capacity is copied by value.
   */
  public ThinVolumeExpansionDescriptor(ThinVolumeExpansionDescriptor that) {
    this.volumeRef = that.volumeRef;
    this.capacity = that.capacity;
  }

  private ThinVolumeRef volumeRef = new ThinVolumeRef();
  /** The thin volume identifying the repository to expand. */
  public ThinVolumeRef getVolumeRef() {
    return volumeRef;
  }
  public void setVolumeRef(ThinVolumeRef volumeRef) {
    this.volumeRef = volumeRef;
  }

  private long capacity;
  /** Amount to increase the capacity of the thin volume repository. */
  public long getCapacity() {
    return capacity;
  }
  public void setCapacity(long capacity) {
    this.capacity = capacity;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    volumeRef.xdrEncode(xdrs);
    xdrs.putLong(capacity);

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // If the body ends right after the reference, capacity keeps its current value, and any bytes
    // after capacity are skipped at the end.
    int len = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < len) {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      capacity = xdrs.getLong();
    }

    xdrs.skip(len - xdrs.getPosition());
  }
}
