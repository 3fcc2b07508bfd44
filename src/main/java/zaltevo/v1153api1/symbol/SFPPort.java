/*
 * Wraps one int that names an SFP port and is written as a single bare XDR int, with no length
 * frame around it. The constants list the named port numbers from 0 to 4, but setValue and the int
 * constructor store any int without checking it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SFPPort implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public static final int SFP_PORT_UNKNOWN = 0;
  public static final int SFP_PORT_1 = 1;
  public static final int SFP_PORT_2 = 2;
  public static final int SFP_PORT_3 = 3;
  public static final int SFP_PORT_4 = 4;

  public SFPPort() { }

  public SFPPort(SFPPort x) {
    value = x.value;
  }

  public SFPPort(int _val) {
    value = _val;
  }

// XDR Data Members
  private int value;

  public int getValue() {
    return value;
  }

  public SFPPort setValue(int _x) {
    value = _x;
    return this;
  }

//  ~XDR Data Members

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // With no length prefix, the reader has to consume exactly this one int, so this type cannot
    // gain fields without breaking the wire format.
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
