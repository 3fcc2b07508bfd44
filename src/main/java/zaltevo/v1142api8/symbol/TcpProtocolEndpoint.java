/*
 * Pairs a TCP port with an IpVxAddress and encodes them, port first, as a length-prefixed XDR
 * record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TcpProtocolEndpoint implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TcpProtocolEndpoint() {
  }

  /**
   * The address object is shared with the original, not copied.
   */
  public TcpProtocolEndpoint(TcpProtocolEndpoint original) {
    this.tcpPort = original.tcpPort;
    this.ipAddress = original.ipAddress;
  }

  private int tcpPort;
  /**
   * Must stay non-null: both encode and decode call it directly, and decode fills this instance in
   * place.
   */
  private IpVxAddress ipAddress = new IpVxAddress();

  public int getTcpPort() {
    return tcpPort;
  }

  public void setTcpPort(int _x) {
    this.tcpPort = _x;
  }

  public IpVxAddress getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(IpVxAddress _x) {
    this.ipAddress = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // tcpPort
    xdrs.putInt(tcpPort);
    // ipAddress
    ipAddress.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // tcpPort
    if (xdrs.getPosition() < _last) {
      tcpPort = xdrs.getInt();
    }
    // ipAddress
    if (xdrs.getPosition() < _last) {
      ipAddress.xdrDecode(xdrs);
    }
    // When the record ends after the port, the address keeps whatever it held before, and any
    // bytes past the known fields are skipped.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
