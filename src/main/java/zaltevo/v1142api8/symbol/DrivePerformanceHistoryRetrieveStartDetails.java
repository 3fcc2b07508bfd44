/*
 * Carries a single reserved byte array as a variable-length XDR opaque, wrapped in a
 * length-prefixed body like the other detail types.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrivePerformanceHistoryRetrieveStartDetails implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DrivePerformanceHistoryRetrieveStartDetails()
  {
  }

  public DrivePerformanceHistoryRetrieveStartDetails(DrivePerformanceHistoryRetrieveStartDetails that)
  {
    // Shares the reserved array with that.
    this.reserved = that.reserved;
  }

  private byte[] reserved;

  //
  // Accessors
  //
  public byte[] getReserved()
  {
    return reserved;
  }
  public void setReserved(byte[] val)
  {
    reserved = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    _xdrs.putVariableOpaque(reserved);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    // Only read when the body is non-empty; a zero-length body keeps reserved as it was.
    if (_xdrs.getPosition() < _last)
      reserved = _xdrs.getVariableOpaque();
  
    // Moves past any remaining body bytes, which is zero when the opaque filled it exactly.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
