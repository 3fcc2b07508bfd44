/*
 * Wraps one int accessibility state, with constants 0 through 4 for unknown, offline, read-only,
 * read-write and recovery mode, and sends it as a single bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DatabaseAccessibility implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int DATABASE_ACC_UNKNOWN = 0;
  public static final int DATABASE_ACC_OFFLINE = 1;
  public static final int DATABASE_ACC_READ_ONLY = 2;
  public static final int DATABASE_ACC_READ_WRITE = 3;
  public static final int DATABASE_ACC_RECOVERY_MODE = 4;
  
  /**
   * A new object holds 0, DATABASE_ACC_UNKNOWN; setValue and the int constructor accept any int
   * without checking it against the constants.
   */
  private int value;
  
  public DatabaseAccessibility() {}
  
  public DatabaseAccessibility(DatabaseAccessibility other)
  {
    value = other.value;
  }
  
  public DatabaseAccessibility(int aValue)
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
