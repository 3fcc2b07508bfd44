/*
 * Wraps one int that gives an SFP status and is written as a single bare XDR int, with no length
 * frame. The named statuses run from 1 to 4, so a default-constructed instance holds 0, which
 * matches none of them, until a value is set or decoded.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SFPStatus implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int SFP_STAT_OPTIMAL = 1;
  public static final int SFP_STAT_FAILED = 2;
  public static final int SFP_STAT_REMOVED = 3;
  public static final int SFP_STAT_UNKNOWN = 4;

  public SFPStatus() { }

  public SFPStatus(SFPStatus x) {
    value = x.value;
  }

  public SFPStatus(int _val) {
    value = _val;
  }

// XDR Data Members
  private int value;

  public int getValue() {
    return value;
  }

  public SFPStatus setValue(int _x) {
    value = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // Written and read as exactly one int, so encode and decode stay symmetric only while the
    // format is this single word.
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
