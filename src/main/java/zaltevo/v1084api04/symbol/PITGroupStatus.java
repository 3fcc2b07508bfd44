/*
 * Wraps a single int status code and writes or reads it as one XDR int. Five named constants list
 * the codes from 0 to 4.
 */
package zaltevo.v1084api04.symbol;

public class PITGroupStatus implements zaltevo.v1084api04.jrpc.XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public static final int PITGRP_STATUS_UNKNOWN = 0;
  public static final int PITGRP_STATUS_OPTIMAL = 1;
  public static final int PITGRP_STATUS_FULL = 2;
  public static final int PITGRP_STATUS_FAILED = 3;
  public static final int PITGRP_STATUS_OVER_THRESHOLD = 4;

  private int value;

  public PITGroupStatus() {
  }

  public PITGroupStatus(PITGroupStatus from) {
    value = from.value;
  }

  /**
   * Stores any int as given. Values outside the named constants are not rejected here.
   */
  public PITGroupStatus(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public void xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    // Writes just the value, with no length prefix. A reader must therefore consume exactly one
    // int, unlike the length-framed structures.
    xdr.putInt(value);
  }

  public void xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream xdr) throws zaltevo.v1084api04.jrpc.RPCError {
    value = xdr.getInt();
  }
}
