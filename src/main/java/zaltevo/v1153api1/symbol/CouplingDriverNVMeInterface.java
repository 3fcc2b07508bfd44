/*
 * Models an NVMe interface on the coupling driver as six fields: an interface reference, an int
 * channel, a physical location, a protection-information flag and two long maximum rates. Setters
 * return the object itself, so calls can be chained. xdrEncode writes the fields in declaration
 * order between prepareLength and setLength(_base). xdrDecode reads the frame length first. It
 * then fills each field in the same order only while bytes of the frame remain, and finally skips
 * any unread tail.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * An NVMe interface over the coupling driver.
 */
public class CouplingDriverNVMeInterface implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public CouplingDriverNVMeInterface() {}

  /**
   * Shallow copy: interfaceRef and physicalLocation are shared by reference with the original,
   * while channel, the flag and both rates are copied by value.
   */
  public CouplingDriverNVMeInterface(CouplingDriverNVMeInterface original) {
    this.interfaceRef = original.interfaceRef;
    this.channel = original.channel;
    this.physicalLocation = original.physicalLocation;
    this.protectionInformationCapable = original.protectionInformationCapable;
    this.oneWayMaxRate = original.oneWayMaxRate;
    this.bidirectionalMaxRate = original.bidirectionalMaxRate;
  }

  private InterfaceRef interfaceRef = new InterfaceRef();
  public InterfaceRef getInterfaceRef() {
    return interfaceRef;
  }
  /**
   * Each setter returns this, so a caller can write, for example, new
   * CouplingDriverNVMeInterface().setChannel(2).setOneWayMaxRate(rate).
   */
  public CouplingDriverNVMeInterface setInterfaceRef(InterfaceRef _x) {
    interfaceRef = _x;
    return this;
  }

  private int channel;
  public int getChannel() {
    return channel;
  }
  public CouplingDriverNVMeInterface setChannel(int _x) {
    channel = _x;
    return this;
  }

  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() {
    return physicalLocation;
  }
  public CouplingDriverNVMeInterface setPhysicalLocation(Location _x) {
    physicalLocation = _x;
    return this;
  }

  private boolean protectionInformationCapable;
  public boolean getProtectionInformationCapable() {
    return protectionInformationCapable;
  }
  public CouplingDriverNVMeInterface setProtectionInformationCapable(boolean _x) {
    protectionInformationCapable = _x;
    return this;
  }

  private long oneWayMaxRate;
  public long getOneWayMaxRate() {
    return oneWayMaxRate;
  }
  public CouplingDriverNVMeInterface setOneWayMaxRate(long _x) {
    oneWayMaxRate = _x;
    return this;
  }

  private long bidirectionalMaxRate;
  public long getBidirectionalMaxRate() {
    return bidirectionalMaxRate;
  }
  public CouplingDriverNVMeInterface setBidirectionalMaxRate(long _x) {
    bidirectionalMaxRate = _x;
    return this;
  }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    xdrs.putInt(channel);
    physicalLocation.xdrEncode(xdrs);
    xdrs.putBoolean(protectionInformationCapable);
    xdrs.putLong(oneWayMaxRate);
    xdrs.putLong(bidirectionalMaxRate);
    xdrs.setLength(_base);
  }

  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Fields are read strictly in encode order. If a sender's frame ends after physicalLocation,
    // then on a new object protectionInformationCapable stays false and both rates stay 0, because
    // their position checks fail.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      interfaceRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      channel = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last) {
      protectionInformationCapable = xdrs.getBoolean();
    }
    if (xdrs.getPosition() < _last) {
      oneWayMaxRate = xdrs.getLong();
    }
    if (xdrs.getPosition() < _last) {
      bidirectionalMaxRate = xdrs.getLong();
    }
    // Skips the rest of the frame, such as fields after bidirectionalMaxRate, so the next value in
    // the stream is read from the right place.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
