/*
 * Bundles the thin volume to reinitialize with the parameters for that action, written one after
 * the other inside a length-prefixed XDR body. The parameters object writes its own
 * length-prefixed body, whose content depends on the chosen action.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Descriptor for requests to reinitialize a thin volume, optionally also resizing it or switching to a new repository. */
public class ThinVolumeReinitializeDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeReinitializeDescriptor() {}

  /**
   * Shallow copy: thinVol and initParams are shared with that.
   */
  public ThinVolumeReinitializeDescriptor(ThinVolumeReinitializeDescriptor that) {
    this.thinVol = that.thinVol;
    this.initParams = that.initParams;
  }

  /**
   * Created eagerly because xdrEncode and xdrDecode call into it without a null check.
   */
  private ThinVolumeRef thinVol = new ThinVolumeRef();
  public ThinVolumeRef getThinVol() {
    return thinVol;
  }
  public void setThinVol(ThinVolumeRef thinVol) {
    this.thinVol = thinVol;
  }

  private ThinVolumeReinitializeParams initParams = new ThinVolumeReinitializeParams();
  public ThinVolumeReinitializeParams getInitParams() {
    return initParams;
  }
  public void setInitParams(ThinVolumeReinitializeParams initParams) {
    this.initParams = initParams;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    thinVol.xdrEncode(xdrs);
    initParams.xdrEncode(xdrs);

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Each read is guarded against the body end and leftovers are then skipped, so a body that
    // stops after thinVol leaves initParams as it was.
    int len = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < len) {
      thinVol.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < len) {
      initParams.xdrDecode(xdrs);
    }

    xdrs.skip(len - xdrs.getPosition());
  }
}
