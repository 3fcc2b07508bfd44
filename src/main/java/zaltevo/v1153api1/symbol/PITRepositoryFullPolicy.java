package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The action that is taken whenever a PIT repository is full.
 */

public class PITRepositoryFullPolicy implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

    /**
   * The policy is not currently known.
   */
  public static final int PIT_REPFULLPOLICY_UNKNOWN = 0;
    /**
   * Writes to the base volume for which there is no PIT capacity available
   * will fail.
   */
  public static final int PIT_REPFULLPOLICY_FAILBASEWRITES = 1;
    /**
   * Any PIT that requires more data capacity to complete a write
   * than is available in the repository is purged.
   */
  public static final int PIT_REPFULLPOLICY_PURGEPIT = 2;


  private int value;
  public PITRepositoryFullPolicy () {}
  public PITRepositoryFullPolicy (PITRepositoryFullPolicy _v)
  {
    value = _v.value;
  }

  public PITRepositoryFullPolicy(int v) { value = v; }

  public int getValue() { return value; }
  public PITRepositoryFullPolicy setValue(int x) { value = x; return this; }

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
