/*
 * Holds one int status code from a channel diagnostics run and carries it over XDR as a single
 * integer, to be compared with the CHANNEL_DIAG_STATUS constants below.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The return status of a write, read, or write/read channel diagnostics
 * operation.  These are the high level test results.
 */
public class ChannelDiagStatus implements XDRType, SYMbolAPIConstants
{
  private int value;
  public int getValue() {return value;}
  /**
   * Stores any int without checking it against the constants, and returns this so calls can be
   * chained.
   */
  public ChannelDiagStatus setValue(int _x) {value = _x; return this;}
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {xdrs.putInt(value);}
  /**
   * Reads back exactly the one int that xdrEncode writes.
   */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {value = xdrs.getInt();}
  public ChannelDiagStatus() {}
  public ChannelDiagStatus(int initialValue) {value = initialValue;}
  /**
   * Copies only the code; original must not be null.
   */
  public ChannelDiagStatus(ChannelDiagStatus original) {value = original.value;}
  private static final long serialVersionUID = 1L;
  public static final int CHANNEL_DIAG_STATUS_COMPLETE = 0;
  public static final int CHANNEL_DIAG_STATUS_INCOMPLETE = 1;
  public static final int CHANNEL_DIAG_STATUS_CANCELLED = 2;
  public static final int CHANNEL_DIAG_STATUS_TIME_EXPIRED = 3;
  public static final int CHANNEL_DIAG_STATUS_NOT_STARTED = 4;
}
