/*
 * Bundles the inputs for creating a flash cache: its type, a volume candidate, a label and an
 * enableExisting flag. xdrEncode writes them in that order inside a length-prefixed record.
 * xdrDecode reads them back in the same order, each only while bytes remain, and then skips any
 * trailing bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheCreationDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheCreationDescriptor() {
  }

  /**
   * The type, candidate and label objects are shared with the original, not copied. Only the
   * boolean is an independent value.
   */
  public FlashCacheCreationDescriptor(FlashCacheCreationDescriptor original) {
    flashCacheType = original.flashCacheType;
    candidate = original.candidate;
    flashCacheLabel = original.flashCacheLabel;
    enableExisting = original.enableExisting;
  }

  private FlashCacheType  flashCacheType = new FlashCacheType();

  public FlashCacheType getFlashCacheType() {
    return flashCacheType;
  }

  public void setFlashCacheType(FlashCacheType afield) {
    flashCacheType = afield;
  }

  private VolumeCandidate  candidate = new VolumeCandidate();

  public VolumeCandidate getCandidate() {
    return candidate;
  }

  public void setCandidate(VolumeCandidate afield) {
    candidate = afield;
  }

  private UserAssignedLabel  flashCacheLabel = new UserAssignedLabel();

  public UserAssignedLabel getFlashCacheLabel() {
    return flashCacheLabel;
  }

  public void setFlashCacheLabel(UserAssignedLabel afield) {
    flashCacheLabel = afield;
  }

  private boolean  enableExisting;

  public boolean getEnableExisting() {
    return enableExisting;
  }

  public void setEnableExisting(boolean afield) {
    enableExisting = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    flashCacheType.xdrEncode(xdrs);
    candidate.xdrEncode(xdrs);
    flashCacheLabel.xdrEncode(xdrs);
    // The flag is written last, so a record that ends before it leaves enableExisting unchanged on
    // decode, which is false for a new instance.
    xdrs.putBoolean(enableExisting);

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // End marks where this record stops. Fields that lie past it are left untouched.
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      flashCacheType.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      candidate.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      flashCacheLabel.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      enableExisting = xdrs.getBoolean();

    xdrs.skip(End - xdrs.getPosition());
  }
}
