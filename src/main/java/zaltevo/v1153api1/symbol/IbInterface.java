/*
 * Holds one record of references, identifiers, link and port states, speeds, link widths, lane
 * counts, location, capability flags and rates, and converts it to and from a length-prefixed XDR
 * record. xdrEncode writes every field in a fixed order behind a length slot. xdrDecode reads them
 * back in the same order and stops at the recorded end, so a shorter record leaves later fields
 * untouched and a longer one has its tail skipped. The two lists travel as a count followed by
 * their elements, and decoding bounds that count with checkCount before allocating.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IbInterface implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  public IbInterface() {}
  /**
   * Copies field values only, so the nested objects and both arrays end up shared with original;
   * decoding into or mutating them through either instance changes both.
   */
  public IbInterface(IbInterface original) {
    interfaceRef = original.interfaceRef;
    channel = original.channel;
    channelPortRef = original.channelPortRef;
    localIdentifier = original.localIdentifier;
    globalIdentifier = original.globalIdentifier;
    linkState = original.linkState;
    portState = original.portState;
    maximumTransmissionUnit = original.maximumTransmissionUnit;
    currentSpeed = original.currentSpeed;
    supportedSpeed = original.supportedSpeed;
    currentLinkWidth = original.currentLinkWidth;
    supportedLinkWidth = original.supportedLinkWidth;
    currentDataVirtualLanes = original.currentDataVirtualLanes;
    maximumDataVirtualLanes = original.maximumDataVirtualLanes;
    physicalLocation = original.physicalLocation;
    protectionInformationCapable = original.protectionInformationCapable;
    isSRPSupported = original.isSRPSupported;
    isISERSupported = original.isISERSupported;
    physPortState = original.physPortState;
    oneWayMaxRate = original.oneWayMaxRate;
    bidirectionalMaxRate = original.bidirectionalMaxRate;
    isNVMeSupported = original.isNVMeSupported;
  }
  /**
   * Nested values start as fresh instances because xdrEncode calls their xdrEncode without a null
   * check; a setter given null makes the next encode throw NullPointerException.
   */
  private InterfaceRef interfaceRef = new InterfaceRef();
  public InterfaceRef getInterfaceRef() { return interfaceRef; }
  public IbInterface setInterfaceRef(InterfaceRef _x) { interfaceRef = _x; return this; }

  private int channel;
  public int getChannel() { return channel; }
  public IbInterface setChannel(int _x) { channel = _x; return this; }

  private ChannelPortRef channelPortRef = new ChannelPortRef();
  public ChannelPortRef getChannelPortRef() { return channelPortRef; }
  public IbInterface setChannelPortRef(ChannelPortRef _x) { channelPortRef = _x; return this; }

  private IbLocalId localIdentifier = new IbLocalId();
  public IbLocalId getLocalIdentifier() { return localIdentifier; }
  public IbInterface setLocalIdentifier(IbLocalId _x) { localIdentifier = _x; return this; }

  private IbGlobalId globalIdentifier = new IbGlobalId();
  public IbGlobalId getGlobalIdentifier() { return globalIdentifier; }
  public IbInterface setGlobalIdentifier(IbGlobalId _x) { globalIdentifier = _x; return this; }

  private IbLinkState linkState = new IbLinkState();
  public IbLinkState getLinkState() { return linkState; }
  public IbInterface setLinkState(IbLinkState _x) { linkState = _x; return this; }

  private IbPortState portState = new IbPortState();
  public IbPortState getPortState() { return portState; }
  public IbInterface setPortState(IbPortState _x) { portState = _x; return this; }

  private int maximumTransmissionUnit;
  public int getMaximumTransmissionUnit() { return maximumTransmissionUnit; }
  public IbInterface setMaximumTransmissionUnit(int _x) { maximumTransmissionUnit = _x; return this; }

  private InterfaceSpeed currentSpeed = new InterfaceSpeed();
  public InterfaceSpeed getCurrentSpeed() { return currentSpeed; }
  public IbInterface setCurrentSpeed(InterfaceSpeed _x) { currentSpeed = _x; return this; }

  /**
   * Stays null until set or decoded; encode writes null as a count of 0, so after a round trip a
   * null list comes back as an empty array.
   */
  private InterfaceSpeed[] supportedSpeed;
  public InterfaceSpeed[] getSupportedSpeed() { return supportedSpeed; }
  public IbInterface setSupportedSpeed(InterfaceSpeed[] _x) { supportedSpeed = _x; return this; }

  private IbLinkWidth currentLinkWidth = new IbLinkWidth();
  public IbLinkWidth getCurrentLinkWidth() { return currentLinkWidth; }
  public IbInterface setCurrentLinkWidth(IbLinkWidth _x) { currentLinkWidth = _x; return this; }

  private IbLinkWidth[] supportedLinkWidth;
  public IbLinkWidth[] getSupportedLinkWidth() { return supportedLinkWidth; }
  public IbInterface setSupportedLinkWidth(IbLinkWidth[] _x) { supportedLinkWidth = _x; return this; }

  private int currentDataVirtualLanes;
  public int getCurrentDataVirtualLanes() { return currentDataVirtualLanes; }
  public IbInterface setCurrentDataVirtualLanes(int _x) { currentDataVirtualLanes = _x; return this; }

  private int maximumDataVirtualLanes;
  public int getMaximumDataVirtualLanes() { return maximumDataVirtualLanes; }
  public IbInterface setMaximumDataVirtualLanes(int _x) { maximumDataVirtualLanes = _x; return this; }

  private Location physicalLocation = new Location();
  public Location getPhysicalLocation() { return physicalLocation; }
  public IbInterface setPhysicalLocation(Location _x) { physicalLocation = _x; return this; }

  private boolean protectionInformationCapable;
  public boolean getProtectionInformationCapable() { return protectionInformationCapable; }
  public IbInterface setProtectionInformationCapable(boolean _x) { protectionInformationCapable = _x; return this; }

  private boolean isSRPSupported;
  public boolean getIsSRPSupported() { return isSRPSupported; }
  public IbInterface setIsSRPSupported(boolean _x) { isSRPSupported = _x; return this; }

  private boolean isISERSupported;
  public boolean getIsISERSupported() { return isISERSupported; }
  public IbInterface setIsISERSupported(boolean _x) { isISERSupported = _x; return this; }

  private IbPhysPortState physPortState = new IbPhysPortState();
  public IbPhysPortState getPhysPortState() { return physPortState; }
  public IbInterface setPhysPortState(IbPhysPortState _x) { physPortState = _x; return this; }

  private long oneWayMaxRate;
  public long getOneWayMaxRate() { return oneWayMaxRate; }
  public IbInterface setOneWayMaxRate(long _x) { oneWayMaxRate = _x; return this; }

  private long bidirectionalMaxRate;
  public long getBidirectionalMaxRate() { return bidirectionalMaxRate; }
  public IbInterface setBidirectionalMaxRate(long _x) { bidirectionalMaxRate = _x; return this; }

  private boolean isNVMeSupported;
  public boolean getIsNVMeSupported() { return isNVMeSupported; }
  public IbInterface setIsNVMeSupported(boolean _x) { isNVMeSupported = _x; return this; }

  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The position returned by prepareLength is passed to setLength after the last field, pairing
    // with the leading int that xdrDecode reads as the record's byte count.
    int _base = xdrs.prepareLength();
    // Field order here must match xdrDecode exactly, because the decoder matches fields by
    // position alone; new fields belong at the end so records that stop earlier still decode the
    // fields they hold.
    interfaceRef.xdrEncode(xdrs);
    xdrs.putInt(channel);
    channelPortRef.xdrEncode(xdrs);
    localIdentifier.xdrEncode(xdrs);
    globalIdentifier.xdrEncode(xdrs);
    linkState.xdrEncode(xdrs);
    portState.xdrEncode(xdrs);
    xdrs.putInt(maximumTransmissionUnit);
    currentSpeed.xdrEncode(xdrs);
    // Each list goes out as an int count followed by its elements; every element must be non-null
    // or its xdrEncode call throws.
    int _cnt = (supportedSpeed == null ? 0 : supportedSpeed.length);
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      supportedSpeed[_i].xdrEncode(xdrs);
    currentLinkWidth.xdrEncode(xdrs);
    int _cnt1 = (supportedLinkWidth == null ? 0 : supportedLinkWidth.length);
    xdrs.putInt(_cnt1);
    for (int _i = 0; _i < _cnt1; _i++)
      supportedLinkWidth[_i].xdrEncode(xdrs);
    xdrs.putInt(currentDataVirtualLanes);
    xdrs.putInt(maximumDataVirtualLanes);
    physicalLocation.xdrEncode(xdrs);
    xdrs.putBoolean(protectionInformationCapable);
    xdrs.putBoolean(isSRPSupported);
    xdrs.putBoolean(isISERSupported);
    physPortState.xdrEncode(xdrs);
    xdrs.putLong(oneWayMaxRate);
    xdrs.putLong(bidirectionalMaxRate);
    xdrs.putBoolean(isNVMeSupported);
    xdrs.setLength(_base);
  }
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // Length-prefixed: fields past the encoded length keep their defaults, extra trailing data is skipped
    int _last = xdrs.getInt() + xdrs.getPosition();
    // Each test guards only where a field starts, so a nested value or long that begins before
    // _last is read in full; fields not reached keep whatever the object already held, which on a
    // reused object is not necessarily its initial value.
    if (xdrs.getPosition() < _last)
      interfaceRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      channel = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      channelPortRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      localIdentifier.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      globalIdentifier.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      linkState.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      portState.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      maximumTransmissionUnit = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      currentSpeed.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) {
      // The count is checked against the bytes left in the record before the array is allocated: 5
      // elements with 3 bytes left throws IllegalArgumentException, while 0 gives an empty array.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      supportedSpeed = new InterfaceSpeed[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
      // Each element is a new instance, so decoding never reuses objects from a previous array.
      supportedSpeed[_i] = new InterfaceSpeed();
        supportedSpeed[_i].xdrDecode(xdrs);;
      }
    }
    if (xdrs.getPosition() < _last)
      currentLinkWidth.xdrDecode(xdrs);
    // Same bound and allocation as supportedSpeed; a count of 0 replaces any earlier array with an
    // empty one.
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      supportedLinkWidth = new IbLinkWidth[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
      supportedLinkWidth[_i] = new IbLinkWidth();
        supportedLinkWidth[_i].xdrDecode(xdrs);;
      }
    }
    if (xdrs.getPosition() < _last)
      currentDataVirtualLanes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      maximumDataVirtualLanes = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      physicalLocation.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      protectionInformationCapable = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      isSRPSupported = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      isISERSupported = xdrs.getBoolean();
    if (xdrs.getPosition() < _last)
      physPortState.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      oneWayMaxRate = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      bidirectionalMaxRate = xdrs.getLong();
    if (xdrs.getPosition() < _last)
      isNVMeSupported = xdrs.getBoolean();
    // Moves the stream to _last so the next record starts at the right place even when this one
    // carried fields beyond isNVMeSupported.
    xdrs.skip(_last - xdrs.getPosition());
  }
  /**
   * Treats each element as taking at least one byte, so a count above the remaining bytes is
   * rejected; the exception is IllegalArgumentException rather than RPCError, so a caller that
   * catches only RPCError will not see it.
   */
  private static int checkCount(int cnt, int remaining) {
    // every encoded element occupies at least one byte of the remaining record
    if (cnt < 0 || cnt > remaining)
      throw new IllegalArgumentException("element count " + cnt + " out of range, remaining " + remaining);
    return cnt;
  }
}
