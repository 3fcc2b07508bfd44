/*
 * Wraps a data check outcome (skipped, passed or failed) as one int, written or read as a bare XDR
 * int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DataCheck implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int DATACHECK_SKIPPED = 0;
  public static final int DATACHECK_PASSED = 1;
  public static final int DATACHECK_FAILED = 2;
  
  private int value;
  
  public DataCheck() {}
  
  public DataCheck(DataCheck other)
  {
    value = other.value;
  }
  
  /**
   * The int is stored as given, and nothing limits it to the three constants; a new object holds
   * 0, which equals DATACHECK_SKIPPED.
   */
  public DataCheck(int aValue)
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
