/*
 * Carries an SSD block-allocation scan result: a scan status object, an int count and an array of
 * per-drive allocation records, converted to and from XDR. Encoding writes the three fields in
 * fixed order inside a length-prefixed record. Decoding reads that prefix, reads each field only
 * while bytes remain in the record, and then skips the rest, so a shorter or longer record from a
 * peer still leaves the stream positioned at the next value.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDBlockAllocationScanStatusReturnData implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public SSDBlockAllocationScanStatusReturnData()
  {}

  /**
   * Shallow copy: the new object shares the same status object and the same array with the
   * original, so a change to either one's elements shows up in both.
   */
  public SSDBlockAllocationScanStatusReturnData(SSDBlockAllocationScanStatusReturnData original)
  {
    this.scanStatus = original.scanStatus;
    this.driveScanCompleteCount = original.driveScanCompleteCount;
    this.driveblockAllocationData = original.driveblockAllocationData;
  }

  private SSDBlockAllocationScanStatus scanStatus = new SSDBlockAllocationScanStatus();

  public SSDBlockAllocationScanStatus getScanStatus()
  {
    return scanStatus;
  }

  public SSDBlockAllocationScanStatusReturnData setScanStatus(SSDBlockAllocationScanStatus _x)
  {
    this.scanStatus = _x;
    return this;
  }

  private int driveScanCompleteCount;

  public int getDriveScanCompleteCount()
  {
    return driveScanCompleteCount;
  }

  public SSDBlockAllocationScanStatusReturnData setDriveScanCompleteCount(int _x)
  {
    this.driveScanCompleteCount = _x;
    return this;
  }

  private SSDBlockAllocationScanData[] driveblockAllocationData;

  public SSDBlockAllocationScanData[] getDriveblockAllocationData()
  {
    return driveblockAllocationData;
  }

  public SSDBlockAllocationScanStatusReturnData setDriveblockAllocationData(SSDBlockAllocationScanData[] _x)
  {
    this.driveblockAllocationData = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
          throws RPCError
  {
    int _base = xdrs.prepareLength();

    scanStatus.xdrEncode(xdrs);

    xdrs.putInt(driveScanCompleteCount);

    {
      // A null array is written as count 0, so it decodes back as an empty array rather than null.
      int _cnt = (driveblockAllocationData == null) ? 0 : driveblockAllocationData.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; ++_i)
        driveblockAllocationData[_i].xdrEncode(xdrs);
    }

    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
          throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      scanStatus.xdrDecode(xdrs);

    if (xdrs.getPosition() < _last)
      driveScanCompleteCount = xdrs.getInt();

    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // Rejects a negative count, or one larger than the bytes left in the record, before
      // allocating the array; for example, a count of 7 with 6 bytes left fails.
      if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
        throw new RPCError("invalid array count");
      driveblockAllocationData = new SSDBlockAllocationScanData[_cnt];
      for (int _i = 0; _i < _cnt; ++_i)
      {
        driveblockAllocationData[_i] = new SSDBlockAllocationScanData();
        driveblockAllocationData[_i].xdrDecode(xdrs);
      }
    }

    xdrs.skip(_last - xdrs.getPosition());
  }
}
