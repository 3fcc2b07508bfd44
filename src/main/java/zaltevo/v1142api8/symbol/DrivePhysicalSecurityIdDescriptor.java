/*
 * Carries a list of drive physical security IDs as an XDR counted array within a length-prefixed
 * body. Encoding writes the count and then each element's own length-prefixed body; decoding
 * checks the count against the bytes left before allocating, then fills fresh elements in order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrivePhysicalSecurityIdDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DrivePhysicalSecurityIdDescriptor()
  {
  }

  public DrivePhysicalSecurityIdDescriptor(DrivePhysicalSecurityIdDescriptor that)
  {
    // The array itself is shared with that, so element replacement through either object is
    // visible to both.
    this.drivePhysicalSecurityIdList = that.drivePhysicalSecurityIdList;
  }

  private DrivePhysicalSecurityId[] drivePhysicalSecurityIdList;

  //
  // Accessors
  //
  public DrivePhysicalSecurityId[] getDrivePhysicalSecurityIdList()
  {
    return drivePhysicalSecurityIdList;
  }
  public void setDrivePhysicalSecurityIdList(DrivePhysicalSecurityId[] val)
  {
    drivePhysicalSecurityIdList = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    // A null list is sent as count 0, so after a round trip the receiver holds an empty array
    // rather than null.
    int _cnt = drivePhysicalSecurityIdList == null ? 0 : drivePhysicalSecurityIdList.length;
    _xdrs.putInt(_cnt);
    for(int _i = 0; _i < _cnt; _i++)
      drivePhysicalSecurityIdList[_i].xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();
    int _cnt;

    if (_xdrs.getPosition() < _last)
    {
      // With 20 bytes left in the body after the count, at most 20 / 4 = 5 elements pass; a count
      // of 6, or any negative count, throws IllegalArgumentException before the array is
      // allocated.
      _cnt = _xdrs.getInt();
      // every element carries at least its 4-byte length prefix
      if (_cnt < 0 || _cnt > (_last - _xdrs.getPosition()) / 4)
        throw new IllegalArgumentException("Invalid element count: " + _cnt);
      drivePhysicalSecurityIdList = new DrivePhysicalSecurityId[_cnt];
      for(int _i = 0; _i < _cnt; _i++)
      {
        // Each slot gets a new instance to decode into, so fields absent from a short element body
        // keep that instance's defaults.
        drivePhysicalSecurityIdList[_i] = new DrivePhysicalSecurityId();
        drivePhysicalSecurityIdList[_i].xdrDecode(_xdrs);
      }
    }
  
    // Skips body bytes left after the last element.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
