/*
 * Describes a portal by group tag, IpVxAddress and TCP listen port, and encodes them in that order
 * inside a length-prefixed XDR record. xdrDecode reads the same order and leaves any field that
 * the record is too short to reach unchanged.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TargetPortal implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public TargetPortal() {
  }

  /**
   * Copies the ipAddress reference, so decoding into either object rewrites the address that both
   * of them see.
   */
  public TargetPortal(TargetPortal original) {
    this.groupTag = original.groupTag;
    this.ipAddress = original.ipAddress;
    this.tcpListenPort = original.tcpListenPort;
  }

  private short groupTag;
  /**
   * Created eagerly because xdrEncode and xdrDecode call into it directly; setting it to null
   * makes encoding throw a NullPointerException.
   */
  private IpVxAddress ipAddress = new IpVxAddress();
  private int tcpListenPort;

  public short getGroupTag() {
    return groupTag;
  }

  public void setGroupTag(short _x) {
    this.groupTag = _x;
  }

  public IpVxAddress getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(IpVxAddress _x) {
    this.ipAddress = _x;
  }

  public int getTcpListenPort() {
    return tcpListenPort;
  }

  public void setTcpListenPort(int _x) {
    this.tcpListenPort = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // groupTag
    xdrs.putShort(groupTag);
    // ipAddress
    ipAddress.xdrEncode(xdrs);
    // tcpListenPort
    xdrs.putInt(tcpListenPort);
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // groupTag
    if (xdrs.getPosition() < _last) {
      groupTag = xdrs.getShort();
    }
    // ipAddress
    if (xdrs.getPosition() < _last) {
      // Decodes into the existing address object instead of allocating a new one.
      ipAddress.xdrDecode(xdrs);
    }
    // tcpListenPort
    if (xdrs.getPosition() < _last) {
      tcpListenPort = xdrs.getInt();
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
