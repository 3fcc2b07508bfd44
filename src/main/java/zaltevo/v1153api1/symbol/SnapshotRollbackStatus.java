/*
 * Holds a snapshot's rollback state as a bare int that xdrEncode and xdrDecode move as a single
 * XDR integer, with no length frame, unlike the structures that embed it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SnapshotRollbackStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public SnapshotRollbackStatus() { }
  public SnapshotRollbackStatus(SnapshotRollbackStatus original)
  {
    value = original.value;
  }
  public SnapshotRollbackStatus(int initialValue)
  {
    value = initialValue;
  }
  public final static int ROLLBACK_STATUS_NONE = 0;
  public final static int ROLLBACK_STATUS_IN_PROGRESS = 1;
  public final static int ROLLBACK_STATUS_PENDING = 2;
  public final static int ROLLBACK_STATUS_PAUSED = 3;
  /**
   * Defaults to 0, which is ROLLBACK_STATUS_NONE; nothing checks that a set or decoded value is
   * one of the four constants.
   */
  private int value;
  public int getValue()
  {
    return value;
  }

  public SnapshotRollbackStatus setValue(int _x)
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
