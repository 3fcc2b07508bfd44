/*
 * Wraps one int database state, with constants 0 through 6 running from unknown to empty, and
 * sends it as a single bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DatabaseStatus implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int DATABASE_STATUS_UNKNOWN = 0;
  public static final int DATABASE_STATUS_OPTIMAL = 1;
  public static final int DATABASE_STATUS_STALE = 2;
  public static final int DATABASE_STATUS_MISMATCH = 3;
  public static final int DATABASE_STATUS_INVALID = 4;
  public static final int DATABASE_STATUS_FROZEN = 5;
  public static final int DATABASE_STATUS_EMPTY = 6;
  
  /**
   * A new object holds 0, DATABASE_STATUS_UNKNOWN. Values are not checked, so an unlisted int read
   * from the stream is kept and written back as it is.
   */
  private int value;
  
  public DatabaseStatus() {}
  
  public DatabaseStatus(DatabaseStatus other)
  {
    value = other.value;
  }
  
  public DatabaseStatus(int aValue)
  {
    value = aValue;
  }
  
  public int getValue() { return value; }
  
  public void setValue(int aValue) { value = aValue;
  }
  
  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    xdr.putInt(value);
  }
  
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    value = xdr.getInt();
  }
}
