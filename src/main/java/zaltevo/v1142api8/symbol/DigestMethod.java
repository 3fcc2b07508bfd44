/*
 * Wraps one int that selects a digest method, encoded as a bare XDR int with no length prefix or
 * range check.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DigestMethod implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  /**
   * The named codes are 2 and 3; the value 0 left by the no-argument constructor matches neither
   * of them.
   */
  public static final int DIGEST_METHOD_NONE = 2;
  public static final int DIGEST_METHOD_CRC32C = 3;
  private int value;

  public DigestMethod() {
  }

  public DigestMethod(DigestMethod components) {
    this.value = components.value;
  }

  public DigestMethod(int components) {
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
