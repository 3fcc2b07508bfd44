package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The status of a PIT
 */

public class PITStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    /**
   * The status of the PIT is unknown.
   */
  public static final int PIT_STATUS_UNKNOWN = 0;
    /**
   * The PIT is OK.
   */
  public static final int PIT_STATUS_OPTIMAL = 1;
    /**
   * The PIT has failed due to an error and cannot be used.
   */
  public static final int PIT_STATUS_FAILED = 2;
    /**
   * The PIT has been purged.
   */
  public static final int PIT_STATUS_PURGED = 3;


  private int value;
  public PITStatus () {}
  public PITStatus (PITStatus _v)
  {
    value = _v.value;
  }

  public PITStatus(int v) { value = v; }

  public int getValue() { return value; }
  public PITStatus setValue(int x) { value = x; return this; }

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
