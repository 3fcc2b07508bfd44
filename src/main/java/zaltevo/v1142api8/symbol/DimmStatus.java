/*
 * Wraps one int status code with named values 0 to 3, written and read as a bare XDR int with no
 * length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DimmStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int DIMM_STAT_UNKNOWN = 0;
  public static final int DIMM_STAT_OPTIMAL = 1;
  public static final int DIMM_STAT_EMPTY = 2;
  public static final int DIMM_STAT_FAILED = 3;
  /**
   * Defaults to 0, the UNKNOWN code. setValue and xdrDecode accept any int, including values above
   * 3, and it is encoded unchanged.
   */
  private int value;

  public DimmStatus() {
  }

  public DimmStatus(DimmStatus components) {
    this.value = components.value;
  }

  public DimmStatus(int components) {
    this.value = components;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }

}
