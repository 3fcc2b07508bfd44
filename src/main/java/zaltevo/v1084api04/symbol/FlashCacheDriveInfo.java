/*
 * Pairs a flash cache type with drive data whose presence depends on that type, encoded as a
 * length-prefixed record. The type is written first so the decoder can decide whether drive data
 * follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheDriveInfo implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheDriveInfo() {
  }

  public FlashCacheDriveInfo(FlashCacheDriveInfo original) {
    flashCacheType = original.flashCacheType;
    fcWithDrives = original.fcWithDrives;
  }

  private FlashCacheType  flashCacheType = new FlashCacheType();

  public FlashCacheType getFlashCacheType() {
    return flashCacheType;
  }

  public void setFlashCacheType(FlashCacheType afield) {
    flashCacheType = afield;
  }

  private FlashCacheWithDrives  fcWithDrives = new FlashCacheWithDrives();

  public FlashCacheWithDrives getFcWithDrives() {
    return fcWithDrives;
  }

  public void setFcWithDrives(FlashCacheWithDrives afield) {
    fcWithDrives = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    flashCacheType.xdrEncode(xdrs);
    // type 3 carries no drive data; every other type does
    switch (flashCacheType.getValue())
    {
    case 3:
      break;
    default:
      fcWithDrives.xdrEncode(xdrs);
      break;
    }

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int End = xdrs.getInt() + xdrs.getPosition();

    // Unlike the other records, the type is read without checking End. The drive data is decoded
    // only for the same types that xdrEncode writes it for, so both switches must be changed
    // together.
    flashCacheType.xdrDecode(xdrs);
    switch (flashCacheType.getValue())
    {
    case 3:
      break;
    default:
      fcWithDrives.xdrDecode(xdrs);
      break;
    }

    // Skips any bytes after the last field read.
    xdrs.skip(End - xdrs.getPosition());
  }
}
