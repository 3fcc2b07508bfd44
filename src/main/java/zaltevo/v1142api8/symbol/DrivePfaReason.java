/*
 * Wraps the reason code for a drive failure alert as a bare int, sent as one 4-byte XDR integer
 * with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DrivePfaReason implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  /**
   * A new instance holds 0, which is PFA_REASON_UNKNOWN; decode and setValue store any int,
   * including ones not listed here.
   */
  public static final int PFA_REASON_UNKNOWN = 0x0;
  public static final int PFA_REASON_NONE = 0x1;
  public static final int PFA_REASON_DRIVE_REPORTED = 0x2;
  public static final int PFA_REASON_SYNTHESIZED = 0x3;
  public static final int PFA_REASON_SSD_END_OF_LIFE = 0x4;

  //
  // Constructors
  //
  public DrivePfaReason()
  {
  }

  public DrivePfaReason(DrivePfaReason that)
  {
    this.value = that.value;
  }

  public DrivePfaReason(int initValue)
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
