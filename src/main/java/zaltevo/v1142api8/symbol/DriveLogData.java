/*
 * Carries a drive's log bytes along with a return code, serial number and physical location,
 * marshalled to and from XDR in that order within one length-prefixed body. xdrEncode and
 * xdrDecode must list the fields in matching order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveLogData implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveLogData()
  {
  }

  public DriveLogData(DriveLogData that)
  {
    // Shallow copy; the ReturnCode, Location and logs array are shared with that.
    this.returnCode = that.returnCode;
    this.serialNumber = that.serialNumber;
    this.physicalLocation = that.physicalLocation;
    this.logs = that.logs;
  }

  private ReturnCode returnCode = new ReturnCode();
  private String serialNumber;
  private Location physicalLocation = new Location();
  private byte[] logs;

  //
  // Accessors
  //
  public ReturnCode getReturnCode()
  {
    return returnCode;
  }
  public void setReturnCode(ReturnCode val)
  {
    returnCode = val;
  }

  public String getSerialNumber()
  {
    return serialNumber;
  }
  public void setSerialNumber(String val)
  {
    serialNumber = val;
  }

  public Location getPhysicalLocation()
  {
    return physicalLocation;
  }
  public void setPhysicalLocation(Location val)
  {
    physicalLocation = val;
  }

  public byte[] getLogs()
  {
    return logs;
  }
  public void setLogs(byte[] val)
  {
    logs = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    returnCode.xdrEncode(_xdrs);
    // Fields go out in the order xdrDecode reads them back; reordering either side breaks
    // compatibility with the other.
    _xdrs.putString(serialNumber);
    physicalLocation.xdrEncode(_xdrs);
    _xdrs.putVariableOpaque(logs);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last)
      returnCode.xdrDecode(_xdrs);
    // A body that ends after the return code leaves serialNumber and logs null on a new instance
    // and physicalLocation at its default.
    if (_xdrs.getPosition() < _last)
      serialNumber = _xdrs.getString();
    if (_xdrs.getPosition() < _last)
      physicalLocation.xdrDecode(_xdrs);
    if (_xdrs.getPosition() < _last)
      logs = _xdrs.getVariableOpaque();
  
    // Drops any unread remainder of the body so the next read starts right after it.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
