/*
 * Names a thin volume and the repository expansion policy to apply to it. Both nested objects are
 * encoded in order inside a length-prefixed XDR body and decoded back with a guard on each read.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Descriptor of the parameters required to change the repository expansion policy for a thin volume. */
public class ThinVolumeExpansionPolicyUpdateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeExpansionPolicyUpdateDescriptor() {}

  /**
   * Shallow copy: volumeRef and policy are the same objects as in that, so mutating one through
   * this instance also changes the source.
   */
  public ThinVolumeExpansionPolicyUpdateDescriptor(ThinVolumeExpansionPolicyUpdateDescriptor that) {
    this.volumeRef = that.volumeRef;
    this.policy = that.policy;
  }

  private ThinVolumeRef volumeRef = new ThinVolumeRef();
  /** The thin volume whose repository expansion policy is to be set. */
  public ThinVolumeRef getVolumeRef() {
    return volumeRef;
  }
  public void setVolumeRef(ThinVolumeRef volumeRef) {
    this.volumeRef = volumeRef;
  }

  private ThinVolumeRepositoryExpansionPolicy policy = new ThinVolumeRepositoryExpansionPolicy();
  /** The repository expansion policy to set. */
  public ThinVolumeRepositoryExpansionPolicy getPolicy() {
    return policy;
  }
  public void setPolicy(ThinVolumeRepositoryExpansionPolicy policy) {
    this.policy = policy;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    // Both nested objects must be non-null here. They start non-null, but the setters accept any
    // value.
    volumeRef.xdrEncode(xdrs);
    policy.xdrEncode(xdrs);

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // An empty body with length 0 makes len equal the current position, so neither field is
    // decoded and the final skip moves zero bytes.
    int len = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < len) {
      volumeRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      policy.xdrDecode(xdrs);
    }

    xdrs.skip(len - xdrs.getPosition());
  }
}
