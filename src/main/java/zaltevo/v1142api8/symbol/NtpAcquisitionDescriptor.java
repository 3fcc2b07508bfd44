/*
 * Holds how NTP servers are obtained and, for acquisition type 1, the list of server addresses,
 * and moves both to and from an XDR stream. Encoding writes a length-prefixed body: the type, then
 * for type 1 a count and each NetworkAddress in order. Decoding reads the same layout and uses the
 * length to skip any body bytes it did not consume.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NtpAcquisitionDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public NtpAcquisitionDescriptor() { }

  /**
   * Shallow copy: the new descriptor shares the original's method object and server array.
   */
  public NtpAcquisitionDescriptor(NtpAcquisitionDescriptor original) {
    _ntpAcquisitionType = original._ntpAcquisitionType;
    _ntpServers = original._ntpServers;
  }

  private NtpAcquisitionMethod _ntpAcquisitionType = new NtpAcquisitionMethod();
  private NetworkAddress[] _ntpServers;

  public NtpAcquisitionMethod getNtpAcquisitionType() { return _ntpAcquisitionType; }
  public void setNtpAcquisitionType (NtpAcquisitionMethod _x) { _ntpAcquisitionType = _x; }

  public NetworkAddress[] getNtpServers() { return _ntpServers; }
  public void setNtpServers (NetworkAddress[] _x) { _ntpServers = _x; }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    _ntpAcquisitionType.xdrEncode(xdrs);
    switch (_ntpAcquisitionType.getValue()) {
    default:
      break;
    case 1:
      {
        // A null array is written as count 0, so decoding it gives an empty array rather than
        // null.
        int _cnt = (_ntpServers == null ? 0 : _ntpServers.length);
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; _i++) {
          _ntpServers[_i].xdrEncode(xdrs);
        }
      }
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    _ntpAcquisitionType.xdrDecode(xdrs);
    switch (_ntpAcquisitionType.getValue()) {
    // For any type but 1 nothing follows the type on the wire, and _ntpServers keeps its previous
    // value.
    default:
      break;
    case 1:
      {
        int _cnt = xdrs.getInt();
        _ntpServers = new NetworkAddress[_cnt];
        for(int _i = 0; _i < _cnt; _i++) {
          _ntpServers[_i] = new NetworkAddress();
          _ntpServers[_i].xdrDecode(xdrs);
        }
      }
      break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
