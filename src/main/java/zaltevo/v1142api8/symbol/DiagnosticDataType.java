/*
 * Wraps one int that marks diagnostic data as unknown (0), ASCII (1) or JSON (2), written and read
 * as a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiagnosticDataType implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int DIAGNOSTIC_DATA_TYPE_UNKNOWN = 0;
  public static final int DIAGNOSTIC_DATA_TYPE_ASCII = 1;
  public static final int DIAGNOSTIC_DATA_TYPE_JSON = 2;
  /**
   * Starts at 0, the UNKNOWN code; neither setValue nor xdrDecode limits it to 0 to 2.
   */
  private int value;

  public DiagnosticDataType() {
  }

  public DiagnosticDataType(DiagnosticDataType components) {
    this.value = components.value;
  }

  public DiagnosticDataType(int components) {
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
