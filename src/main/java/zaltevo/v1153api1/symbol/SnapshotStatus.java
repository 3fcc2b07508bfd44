/*
 * Holds a snapshot's status code as a bare int, which xdrEncode and xdrDecode write and read as
 * one XDR integer without a length frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SnapshotStatus() { }
  public SnapshotStatus(SnapshotStatus original)
  {
    value = original.value;
  }
  public SnapshotStatus(int initialValue)
  {
    value = initialValue;
  }
  public final static int SNAP_STATUS_ACTIVE = 1;
  public final static int SNAP_STATUS_FAILED = 2;
  public final static int SNAP_STATUS_DISABLED = 3;
  public final static int SNAP_STATUS_OFFLINE = 4;
  /**
   * Starts at 0, which matches none of the constants, so a default instance names no status; any
   * int that is set or decoded is kept as it is, with no range check.
   */
  private int value;
  public int getValue()
  {
    return value;
  }

  public SnapshotStatus setValue(int _x)
  {
    value = _x;
    return this;
  }


  public void xdrEncode(XDROutputStream xdrs)
              throws RPCError
  {
                    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
              throws RPCError
  {
                    value = xdrs.getInt();
  }
}
