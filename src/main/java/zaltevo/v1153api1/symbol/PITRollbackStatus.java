package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The PIT rollback status
 */

public class PITRollbackStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    /**
   * The status of the rollback operation is unknown.
   */
  public static final int PIT_ROLLBACK_STATUS_UNKNOWN = 0;
    /**
   * The PIT is not being rolled back.
   */
  public static final int PIT_ROLLBACK_STATUS_NONE = 1;
    /**
   * A PIT rollback operation is active.
   */
  public static final int PIT_ROLLBACK_STATUS_IN_PROGRESS = 2;
    /**
   * A PIT rollback operation is pending.
   */
  public static final int PIT_ROLLBACK_STATUS_PENDING = 3;
    /**
   * A PIT rollback operation has been paused.
   */
  public static final int PIT_ROLLBACK_STATUS_PAUSED = 4;


  private int value;
  public PITRollbackStatus () {}
  public PITRollbackStatus (PITRollbackStatus _v)
  {
    value = _v.value;
  }

  public PITRollbackStatus(int v) { value = v; }

  public int getValue() { return value; }
  public PITRollbackStatus setValue(int x) { value = x; return this; }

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
