/*
 * Wraps one NTP acquisition method code and writes or reads it as a single XDR int, with no length
 * prefix around it. The named constants are the codes the descriptor switches on. setValue and
 * decoding accept any int without checking it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NtpAcquisitionMethod implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public NtpAcquisitionMethod() { }

  public NtpAcquisitionMethod(NtpAcquisitionMethod original) {
    _value = original._value;
  }

  public NtpAcquisitionMethod(int v) { _value = v; }

  public static final int NTP_ACQUISITION_METHOD_UNKNOWN = 0;
  /**
   * Only this code makes the descriptor encode a server list.
   */
  public static final int NTP_ACQUISITION_METHOD_STAT = 1;
  public static final int NTP_ACQUISITION_METHOD_DHCP = 2;
  public static final int NTP_ACQUISITION_METHOD_DISABLED = 3;

  private int _value;

  public int getValue() { return _value; }
  public void setValue (int _x) { _value = _x; }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(_value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    _value = xdrs.getInt();
  }
}
