/*
 * Wraps one int reason code and writes or reads it as a single bare XDR int with no length prefix;
 * the constants name unknown, assert, panic and other.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DPLCoreDumpReason implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public static final int DPL_CORE_DUMP_REASON_UNKNOWN = 0;
  public static final int DPL_CORE_DUMP_REASON_ASSERT = 1;
  public static final int DPL_CORE_DUMP_REASON_PANIC = 2;
  public static final int DPL_CORE_DUMP_REASON_OTHER = 3;
  
  private int value;
  
  /**
   * A new object holds 0, which equals DPL_CORE_DUMP_REASON_UNKNOWN.
   */
  public DPLCoreDumpReason() {}
  
  public DPLCoreDumpReason(DPLCoreDumpReason other)
  {
    value = other.value;
  }
  
  /**
   * Nothing checks the value, so any int is stored and encoded, including ones outside the
   * constants.
   */
  public DPLCoreDumpReason(int aValue)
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
