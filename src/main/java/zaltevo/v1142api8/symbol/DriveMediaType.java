/*
 * Wraps a drive media kind as a bare int, written and read as a single 4-byte XDR integer with no
 * length prefix, unlike the structured types.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveMediaType implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * Known values; setValue and xdrDecode accept any int, so callers must handle values outside
   * this list. A new instance holds 0, DRIVE_MEDIA_ALL.
   */
  public static final int DRIVE_MEDIA_ALL = 0x0;
  public static final int DRIVE_MEDIA_UNKNOWN = 0x1;
  public static final int DRIVE_MEDIA_HDD = 0x2;
  public static final int DRIVE_MEDIA_SSD = 0x3;

  //
  // Constructors
  //
  public DriveMediaType()
  {
  }

  public DriveMediaType(DriveMediaType that)
  {
    this.value = that.value;
  }

  public DriveMediaType(int initValue)
  {
    this.value = initValue;
  }

  private int value;

  //
  // Accessors
  //
  public int getValue()
  {
    return value;
  }
  public void setValue(int val)
  {
    value = val;
  }

  //
  // XDR serialization functions
  //

  public void xdrEncode(XDROutputStream _xdrs) throws RPCError
  {
    _xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream _xdrs) throws RPCError
  {
    value = _xdrs.getInt();
    return;
  }
}
