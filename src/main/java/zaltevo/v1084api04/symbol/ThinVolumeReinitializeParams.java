/*
 * Holds a reinitialize action and the one extra value that action needs, encoded as an XDR
 * discriminated union. The action comes first and decides whether a provisioned capacity, a new
 * repository descriptor, or nothing follows. xdrEncode and xdrDecode switch on the same action
 * value, so both sides must agree on which constants carry data.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Parameters for the reinitialize thin volume action. */
public class ThinVolumeReinitializeParams implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ThinVolumeReinitializeParams() {}

  /**
   * Shallow copy: the initAction and newRepositoryCandidate objects are shared with that.
   */
  public ThinVolumeReinitializeParams(ThinVolumeReinitializeParams that) {
    this.initAction = that.initAction;
    this.newProvisionedCapacity = that.newProvisionedCapacity;
    this.newRepositoryCandidate = that.newRepositoryCandidate;
  }

  private ThinVolumeReinitializeAction initAction = new ThinVolumeReinitializeAction();
  /** Option to reinit thin volume only, or also resize, or switch to new repository. */
  public ThinVolumeReinitializeAction getInitAction() {
    return initAction;
  }
  public void setInitAction(ThinVolumeReinitializeAction initAction) {
    this.initAction = initAction;
  }

  private long newProvisionedCapacity;
  /** Provisioned capacity to use when reinitializing and resizing. */
  public long getNewProvisionedCapacity() {
    return newProvisionedCapacity;
  }
  public void setNewProvisionedCapacity(long newProvisionedCapacity) {
    this.newProvisionedCapacity = newProvisionedCapacity;
  }

  private ConcatVolumeCreationDescriptor newRepositoryCandidate = new ConcatVolumeCreationDescriptor();
  /** A descriptor for the new repository used when switching to a new repository. Otherwise ignored. */
  public ConcatVolumeCreationDescriptor getNewRepositoryCandidate() {
    return newRepositoryCandidate;
  }
  public void setNewRepositoryCandidate(ConcatVolumeCreationDescriptor newRepositoryCandidate) {
    this.newRepositoryCandidate = newRepositoryCandidate;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int len = xdrs.prepareLength();

    initAction.xdrEncode(xdrs);
    // Only the field selected by the action is written. The other field's value never reaches the
    // wire, even if it was set.
    switch (initAction.getValue()) {
    case ThinVolumeReinitializeAction.THIN_VOL_REINIT_AND_RESIZE:
      xdrs.putLong(newProvisionedCapacity);

      break;
    case ThinVolumeReinitializeAction.THIN_VOL_REINIT_NEW_REPOSITORY:
      newRepositoryCandidate.xdrEncode(xdrs);

      break;
    // Any other action value writes no payload, so the body holds just the action.
    default: // void
    }

    xdrs.setLength(len);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int len = xdrs.getInt() + xdrs.getPosition();

    // The action is read without a remaining-bytes check, because the switch below depends on it.
    initAction.xdrDecode(xdrs);
    switch (initAction.getValue()) {
    case ThinVolumeReinitializeAction.THIN_VOL_REINIT_AND_RESIZE:
      // After decoding the resize action only newProvisionedCapacity changes;
      // newRepositoryCandidate keeps whatever it held before decode.
      newProvisionedCapacity = xdrs.getLong();

      break;
    case ThinVolumeReinitializeAction.THIN_VOL_REINIT_NEW_REPOSITORY:
      newRepositoryCandidate.xdrDecode(xdrs);

      break;
    default: // void
    }

    // Skips any bytes after the chosen payload; for an action with no payload this skips the rest
    // of the body.
    xdrs.skip(len - xdrs.getPosition());
  }
}
