/*
 * Wraps a single int code for how a volume group is used and writes it as one bare XDR int, with
 * no length prefix. The constants name codes 0 to 2, yet setValue and xdrDecode accept any int, so
 * an unlisted code from the stream survives a decode and re-encode unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeGroupUsage implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int VG_USAGE_UNKNOWN = 0;
  public static final int VG_USAGE_STANDARD = 1;
  public static final int VG_USAGE_FLASHCACHE = 2;
  private int value;
  public VolumeGroupUsage() {}
  public VolumeGroupUsage(VolumeGroupUsage original)
  {
    value = original.value;
  }
  public VolumeGroupUsage(int initialValue)
  {
    value = initialValue;
  }
  
  public int getValue()
  {
    return value;
  }
  
  public void setValue(int _x)
  {
    value = _x;
  }
  


  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    xdrs.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }
}
