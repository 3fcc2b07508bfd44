/*
 * Holds one concat volume status code as an XDRType, and sends it as a single bare int with no
 * length prefix, so it is read back with exactly one getInt.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef enumeration {
//    CONCAT_VOL_STATUS_UNKNOWN = 0,
//    CONCAT_VOL_STATUS_OPTIMAL = 1,
//    CONCAT_VOL_STATUS_DEGRADED = 2,
//    CONCAT_VOL_STATUS_FAILED = 3
//} ConcatVolumeStatus;
public class ConcatVolumeStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  
  /**
   * These four constants name the codes from the typedef above. The value field is not limited to
   * them: setValue and xdrDecode store any int as given.
   */
  public static final int CONCAT_VOL_STATUS_UNKNOWN = 0;
  public static final int CONCAT_VOL_STATUS_OPTIMAL = 1;
  public static final int CONCAT_VOL_STATUS_DEGRADED = 2;
  public static final int CONCAT_VOL_STATUS_FAILED = 3;

  public ConcatVolumeStatus()
  {}

  public ConcatVolumeStatus(ConcatVolumeStatus original)
  {
    value = original.value;
  }

  public ConcatVolumeStatus(int value)
  {
    this.value = value;
  }

  /**
   * This is 0 (CONCAT_VOL_STATUS_UNKNOWN) until it is set, copied or decoded.
   */
  private int value;

  public int getValue()
  {
    return value;
  }

  public ConcatVolumeStatus setValue(int _x)
  {
    value = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError 
  {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError 
  {
    value = xdrs.getInt();
  }
}
