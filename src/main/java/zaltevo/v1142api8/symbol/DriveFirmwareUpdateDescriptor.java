/*
 * Holds a drive reference, a mode-select flag and a firmware update descriptor, and converts them
 * to and from XDR. xdrEncode writes the three fields in declaration order, and xdrDecode reads
 * them back in the same order from a length-bounded body, so the two methods must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  //
  // Constructors
  //
  public DriveFirmwareUpdateDescriptor()
  {
  }

  public DriveFirmwareUpdateDescriptor(DriveFirmwareUpdateDescriptor that)
  {
    // Copies references only, so the new object shares its DriveRef and FirmwareUpdateDescriptor
    // instances with that.
    this.driveRef = that.driveRef;
    this.modeSelectFile = that.modeSelectFile;
    this.firmwareUpdateDescriptor = that.firmwareUpdateDescriptor;
  }

  /**
   * Nested fields start as fresh instances so encode and decode can call into them on a
   * default-constructed object.
   */
  private DriveRef driveRef = new DriveRef();
  private boolean modeSelectFile;
  private FirmwareUpdateDescriptor firmwareUpdateDescriptor = new FirmwareUpdateDescriptor();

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

  public boolean getModeSelectFile()
  {
    return modeSelectFile;
  }
  public void setModeSelectFile(boolean val)
  {
    modeSelectFile = val;
  }

  public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor()
  {
    return firmwareUpdateDescriptor;
  }
  public void setFirmwareUpdateDescriptor(FirmwareUpdateDescriptor val)
  {
    firmwareUpdateDescriptor = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    int _base = _xdrs.prepareLength();
    driveRef.xdrEncode(_xdrs);
    _xdrs.putBoolean(modeSelectFile);
    firmwareUpdateDescriptor.xdrEncode(_xdrs);
    _xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    // The leading int is the body's byte count; adding the position after reading it gives the
    // offset where the body ends.
    int _last = _xdrs.getInt() + _xdrs.getPosition();

    // Each field is read only while bytes remain, so a shorter body leaves the later fields at
    // their current values.
    if (_xdrs.getPosition() < _last)
      driveRef.xdrDecode(_xdrs);
    if (_xdrs.getPosition() < _last)
      modeSelectFile = _xdrs.getBoolean();
    if (_xdrs.getPosition() < _last)
      firmwareUpdateDescriptor.xdrDecode(_xdrs);
  
    // Discards any bytes past the known fields so the stream sits at the body's end for whatever
    // is read next.
    _xdrs.skip(_last - _xdrs.getPosition());
    return;
  }
}
