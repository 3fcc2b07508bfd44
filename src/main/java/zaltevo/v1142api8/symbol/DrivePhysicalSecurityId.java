/*
 * Pairs a drive reference with its 32-byte physical security ID and serializes both as one
 * length-prefixed XDR body. The ID has a fixed size on both sides, so no per-field length is sent
 * for it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrivePhysicalSecurityId implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DrivePhysicalSecurityId()
  {
  }

  public DrivePhysicalSecurityId(DrivePhysicalSecurityId that)
  {
    // The DriveRef and ID array are shared with that, not copied.
    this.driveRef = that.driveRef;
    this.physicalSecurityID = that.physicalSecurityID;
  }

  private DriveRef driveRef = new DriveRef();
  private byte[] physicalSecurityID;

  //
  // Accessors
  //
  public DriveRef getDriveRef()
  {
    return driveRef;
  }
  public void setDriveRef(DriveRef val)
  {
    driveRef = val;
  }

  public byte[] getPhysicalSecurityID()
  {
    return physicalSecurityID;
  }
  public void setPhysicalSecurityID(byte[] val)
  {
    physicalSecurityID = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    driveRef.xdrEncode(_xdrs);
    // Per XDR fixed opaque, exactly 32 bytes go out with no length word, and since 32 is a
    // multiple of 4, no padding is added.
    _xdrs.putFixedOpaque(physicalSecurityID, 32);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    if (_xdrs.getPosition() < _last)
      driveRef.xdrDecode(_xdrs);
    // Reads exactly 32 bytes, mirroring the fixed size in xdrEncode; a body ending after driveRef
    // leaves the ID unchanged.
    if (_xdrs.getPosition() < _last)
      physicalSecurityID = _xdrs.getFixedOpaque(32);
  
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
