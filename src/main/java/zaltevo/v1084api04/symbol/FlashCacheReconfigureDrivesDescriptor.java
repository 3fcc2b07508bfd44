/*
 * Pairs a flash cache reference with a list of drive references. They are encoded as a
 * length-prefixed record holding the reference, then a drive count, then each drive.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheReconfigureDrivesDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long  serialVersionUID = 1L;

  public FlashCacheReconfigureDrivesDescriptor() {
  }

  public FlashCacheReconfigureDrivesDescriptor(FlashCacheReconfigureDrivesDescriptor original) {
    flashCacheRef = original.flashCacheRef;
    driveRef = original.driveRef;
  }

  private FlashCacheRef  flashCacheRef = new FlashCacheRef();

  public FlashCacheRef getFlashCacheRef() {
    return flashCacheRef;
  }

  public void setFlashCacheRef(FlashCacheRef afield) {
    flashCacheRef = afield;
  }

  private DriveRef[]  driveRef;

  public DriveRef[] getDriveRef() {
    return driveRef;
  }

  public void setDriveRef(DriveRef[] afield) {
    driveRef = afield;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int size = xdrs.prepareLength();

    flashCacheRef.xdrEncode(xdrs);
    // A null driveRef array is sent as count 0 and decodes as an empty array, not null.
    int driveRefSize = (driveRef == null) ? 0 : driveRef.length;
    xdrs.putInt(driveRefSize);
    for (int ioffset = 0; ioffset < driveRefSize; ioffset++)
    {
      driveRef[ioffset].xdrEncode(xdrs);
    }

    xdrs.setLength(size);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int End = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < End)
      flashCacheRef.xdrDecode(xdrs);
    // The drive list is read only if bytes remain after the reference. Otherwise driveRef stays as
    // it was, which is null on a new instance.
    if (xdrs.getPosition() < End)
    {
      int valueLength;
      int ioffset;

      valueLength = xdrs.getInt();
      // Each slot gets a new DriveRef before decoding, so a count of 3 yields three fresh objects
      // filled in stream order.
      driveRef = new DriveRef[valueLength];
      for (ioffset = 0; ioffset < valueLength; ioffset++)
      {
        driveRef[ioffset] = new DriveRef();
        driveRef[ioffset].xdrDecode(xdrs);
      }
    }

    xdrs.skip(End - xdrs.getPosition());
  }
}
