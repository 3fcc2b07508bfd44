package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The type of diagnostics performed by the channel diagnostics functions.
 */
public class ChannelDiagType implements XDRType, SYMbolAPIConstants
{
  private int value;
  public int getValue() {return value;}
  public ChannelDiagType setValue(int _x) {value = _x; return this;}
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {xdrs.putInt(value);}
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {value = xdrs.getInt();}
  public ChannelDiagType() {}
  public ChannelDiagType(int initialValue) {value = initialValue;}
  public ChannelDiagType(ChannelDiagType original) {value = original.value;}
  private static final long serialVersionUID = 1L;
  /**
   * Write a test pattern to drives, read the pattern back and verify it.
   */
  public static final int CHANNEL_DIAG_WRITE_READ_VERIFY = 0;
}
