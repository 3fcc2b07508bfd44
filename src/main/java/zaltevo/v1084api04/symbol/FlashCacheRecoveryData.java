/*
 * Pairs a flash cache reference with a DriveRefList, which handles its own encoding, inside a
 * length-prefixed record. Both parts are written and read in the same fixed order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheRecoveryData implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheRecoveryData() {
  }

  /**
   * The copy shares the reference and list objects with the original.
   */
  public FlashCacheRecoveryData(FlashCacheRecoveryData original) {
    flashCache = original.flashCache;
    driveRefList = original.driveRefList;
  }

  private FlashCacheRef  flashCache = new FlashCacheRef();

  public FlashCacheRef getFlashCache() {
    return flashCache;
  }

  public void setFlashCache(FlashCacheRef afield) {
    flashCache = afield;
  }

  private DriveRefList  driveRefList = new DriveRefList();

  public DriveRefList getDriveRefList() {
    return driveRefList;
  }

  public void setDriveRefList(DriveRefList afield) {
    driveRefList = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    flashCache.xdrEncode(xdrs);
    driveRefList.xdrEncode(xdrs);

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // Both fields decode only while the position is below End. A record holding just the reference
    // leaves driveRefList as the object built at field initialization, and the skip then moves by
    // zero.
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      flashCache.xdrDecode(xdrs);
    if (xdrs.getPosition() < End)
      driveRefList.xdrDecode(xdrs);

    xdrs.skip(End - xdrs.getPosition());
  }
}
