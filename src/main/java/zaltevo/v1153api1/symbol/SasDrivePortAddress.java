/*
 * Encodes a channel number and a port address as a length-prefixed struct. Decoding reads each
 * field only if the frame has bytes left and skips any remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Real XDR type: SasDrivePortAddress
 * 
 * Definition: struct SasDrivePortAddress { int channel; SasAddress
 * portIdentifier; };
 */
public class SasDrivePortAddress implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SasDrivePortAddress() {
  }

  public SasDrivePortAddress(SasDrivePortAddress original) {
    channel = original.channel;
    portIdentifier = original.portIdentifier;
  }

  private int channel;

  public int getChannel() {
    return channel;
  }

  /** @return this (fluent API) */
  public SasDrivePortAddress setChannel(int _x) {
    this.channel = _x;
    return this;
  }

  private SasAddress portIdentifier = new SasAddress();

  public SasAddress getPortIdentifier() {
    return portIdentifier;
  }

  /** @return this (fluent API) */
  public SasDrivePortAddress setPortIdentifier(SasAddress _x) {
    this.portIdentifier = _x;
    return this;
  }

  /* Method required by XDRType interface */
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // Field order must match xdrDecode exactly, because fields carry no tags; swapping these would
    // misread both.
    xdrs.putInt(channel);
    portIdentifier.xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  /* Method required by XDRType interface */
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // _last marks the offset just past this struct's body; a length of 0 skips both reads and
    // leaves channel and portIdentifier as they were.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      channel = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      portIdentifier.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
  }
}
