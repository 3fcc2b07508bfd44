/*
 * Pairs an IpVxAddress with a TCP port and encodes them as a length-prefixed XDR record: the
 * address is written first, then the port as an int. Decoding reads in the same order, stops at
 * the declared length, and skips any extra bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IsnsServerLocation implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IsnsServerLocation() { }

  public IsnsServerLocation(final IsnsServerLocation original) {
    this.ipAddress = original.ipAddress;
    this.tcpListenPort = original.tcpListenPort;
  }



  private IpVxAddress ipAddress = new IpVxAddress();
  private int tcpListenPort;


  public IpVxAddress getIpAddress()
  {
    return this.ipAddress;
  }

  public IsnsServerLocation setIpAddress(final IpVxAddress _x)
  {
    this.ipAddress = _x;
    return this;
  }

  public int getTcpListenPort()
  {
    return this.tcpListenPort;
  }

  public IsnsServerLocation setTcpListenPort(final int _x)
  {
    this.tcpListenPort = _x;
    return this;
  }

  @Override
  public void xdrEncode(final XDROutputStream xdrs) throws RPCError
  {
    final int _base = xdrs.prepareLength();

    this.ipAddress.xdrEncode(xdrs);
    xdrs.putInt(this.tcpListenPort);

    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(final XDRInputStream xdrs) throws RPCError
  {
    // If the declared length covers only the address, tcpListenPort keeps its previous value,
    // which is zero on a fresh object; any bytes beyond the two fields are skipped.
    final int _last = xdrs.getInt() + xdrs.getPosition();

    if (xdrs.getPosition() < _last)
      this.ipAddress.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      this.tcpListenPort = xdrs.getInt();

    xdrs.skip(_last - xdrs.getPosition());
  }
}
