/*
 * Holds one chunk of drive performance history bytes, sent as a variable-length XDR opaque inside
 * a length-prefixed body so readers can skip unknown trailing data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrivePerformanceHistoryRetrieveChunkDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DrivePerformanceHistoryRetrieveChunkDetails()
  {
  }

  public DrivePerformanceHistoryRetrieveChunkDetails(DrivePerformanceHistoryRetrieveChunkDetails that)
  {
    // The byte array is shared with that rather than copied.
    this.drivePerformanceHistoryData = that.drivePerformanceHistoryData;
  }

  private byte[] drivePerformanceHistoryData;

  //
  // Accessors
  //
  public byte[] getDrivePerformanceHistoryData()
  {
    return drivePerformanceHistoryData;
  }
  public void setDrivePerformanceHistoryData(byte[] val)
  {
    drivePerformanceHistoryData = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    _xdrs.putVariableOpaque(drivePerformanceHistoryData);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    // The body's end offset is the read length plus the position just after it.
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    // An empty body leaves the array at its current value, null for a new instance.
    if (_xdrs.getPosition() < _last)
      drivePerformanceHistoryData = _xdrs.getVariableOpaque();
  
    // Surplus bytes after the opaque are skipped so the stream stays aligned.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
