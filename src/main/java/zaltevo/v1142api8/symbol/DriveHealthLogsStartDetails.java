/*
 * Carries the drive health log bytes returned at the start of a retrieval, as one variable-length
 * XDR opaque inside a length-prefixed body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveHealthLogsStartDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveHealthLogsStartDetails()
  {
  }

  public DriveHealthLogsStartDetails(DriveHealthLogsStartDetails that)
  {
    // The array reference is shared with that, so writes through either object are seen by both.
    this.driveHealthLogData = that.driveHealthLogData;
  }

  private byte[] driveHealthLogData;

  //
  // Accessors
  //
  public byte[] getDriveHealthLogData()
  {
    return driveHealthLogData;
  }
  public void setDriveHealthLogData(byte[] val)
  {
    driveHealthLogData = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    _xdrs.putVariableOpaque(driveHealthLogData);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    // Reads the opaque only if the body is non-empty; otherwise the field keeps its prior value,
    // null for a new instance, and the skip below consumes any surplus bytes.
    if (_xdrs.getPosition() < _last)
      driveHealthLogData = _xdrs.getVariableOpaque();
  
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
