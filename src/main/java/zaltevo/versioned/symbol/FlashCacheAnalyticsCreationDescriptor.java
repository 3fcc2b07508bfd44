package zaltevo.versioned.symbol;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.jrpc.XDRInputStream;
import zaltevo.versioned.jrpc.XDROutputStream;
import zaltevo.versioned.jrpc.XDRType;

public class FlashCacheAnalyticsCreationDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public FlashCacheAnalyticsCreationDescriptor() {
  }
  /**
   * Copy constructor for FlashCacheAnalyticsCreationDescriptor.
   */
  public FlashCacheAnalyticsCreationDescriptor(FlashCacheAnalyticsCreationDescriptor original) {
    this.flashCacheType = original.flashCacheType;
    this.flashCacheLabel = original.flashCacheLabel;
  }

  /**
   * Field flashCacheType of type FlashCacheType.
   */
  private FlashCacheType flashCacheType = new FlashCacheType();

  /**
   * Accessor for field flashCacheType of type FlashCacheType.
   */
  public FlashCacheType getFlashCacheType() {
    return flashCacheType;
  }

  /**
   * Mutator for field flashCacheType of type FlashCacheType.
   */
  public void setFlashCacheType(FlashCacheType _x) {
    flashCacheType = _x;
  }

  /**
   * Field flashCacheLabel of type UserAssignedLabel.
   */
  private UserAssignedLabel flashCacheLabel = new UserAssignedLabel();

  /**
   * Accessor for field flashCacheLabel of type UserAssignedLabel.
   */
  public UserAssignedLabel getFlashCacheLabel() {
    return flashCacheLabel;
  }

  /**
   * Mutator for field flashCacheLabel of type UserAssignedLabel.
   */
  public void setFlashCacheLabel(UserAssignedLabel _x) {
    flashCacheLabel = _x;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    final int _base = xdrs.prepareLength();
    flashCacheType.xdrEncode(xdrs);
    flashCacheLabel.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    final int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      flashCacheType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      flashCacheLabel.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
