/*
 * Pairs an IP address block with a listening port and frames them as one length-prefixed XDR
 * record; decoding reads each field only while still inside the frame, then jumps to the frame
 * end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFInfinibandProperties implements XDRType, SYMbolAPIConstants {

  public NVMeoFInfinibandProperties() {
  }

  /**
   * Shares the address object with the original rather than copying it.
   */
  public NVMeoFInfinibandProperties(NVMeoFInfinibandProperties original) {

    this.ipAddressData = original.ipAddressData;
    this.listeningPort = original.listeningPort;
  }

  private static final long serialVersionUID = 1L;

  private IpVxAddressData ipAddressData = new IpVxAddressData();

  public IpVxAddressData getIpAddressData() {
    return ipAddressData;
  }

  public void setIpAddressData(IpVxAddressData _x) {
    ipAddressData = _x;
  }

  private int listeningPort;

  public int getListeningPort() {
    return listeningPort;
  }

  public void setListeningPort(int _x) {
    listeningPort = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    ipAddressData.xdrEncode(xdrs);
    xdrs.putInt(listeningPort);
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      ipAddressData.xdrDecode(xdrs);
    }
    // If a record holds only the address, this check fails and the port keeps its previous value,
    // which is zero for a new object.
    if (xdrs.getPosition() < _last) {
      listeningPort = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
