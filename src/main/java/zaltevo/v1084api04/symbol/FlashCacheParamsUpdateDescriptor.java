/*
 * Carries a flash cache reference together with a configuration type and a user label. The fields
 * are encoded in that order in a length-prefixed record. Decoding reads each field only while
 * bytes remain before End and skips any surplus.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheParamsUpdateDescriptor() {
  }

  /**
   * This is a shallow copy: the three nested objects are shared with the original.
   */
  public FlashCacheParamsUpdateDescriptor(FlashCacheParamsUpdateDescriptor original) {
    flashCacheRef = original.flashCacheRef;
    configType = original.configType;
    userLabel = original.userLabel;
  }

  private FlashCacheRef  flashCacheRef = new FlashCacheRef();

  public FlashCacheRef getFlashCacheRef() {
    return flashCacheRef;
  }

  public void setFlashCacheRef(FlashCacheRef afield) {
    flashCacheRef = afield;
  }

  private FlashCacheConfigType  configType = new FlashCacheConfigType();

  public FlashCacheConfigType getConfigType() {
    return configType;
  }

  public void setConfigType(FlashCacheConfigType afield) {
    configType = afield;
  }

  private UserAssignedLabel  userLabel = new UserAssignedLabel();

  public UserAssignedLabel getUserLabel() {
    return userLabel;
  }

  public void setUserLabel(UserAssignedLabel afield) {
    userLabel = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    flashCacheRef.xdrEncode(xdrs);
    // configType writes a bare int, so the record's content is the reference, then an unprefixed
    // configuration code, then the label.
    configType.xdrEncode(xdrs);
    userLabel.xdrEncode(xdrs);

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // A record that ends after the reference leaves configType at 0 and userLabel at its default
    // on a new instance.
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      flashCacheRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      configType.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      userLabel.xdrDecode(xdrs);

    xdrs.skip(End - xdrs.getPosition());
  }
}
