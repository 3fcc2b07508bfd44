/*
 * Describes one interface's identity, link and port state, speeds, link widths, lane counts,
 * location, feature flags and rate limits as a single length-prefixed XDR record. xdrEncode writes
 * the 22 fields in a fixed order: the two list fields go out as a count plus elements, and nested
 * types delegate to their own xdrEncode. xdrDecode reads them back in the same order, each one
 * only while bytes remain in the body, then skips to the body's end. Fields carry no tags, so both
 * sequences must match. A reader whose field list is a prefix of this one still stays aligned
 * because of the final skip.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IbInterface implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public IbInterface() {
  }

  /**
   * Copies all 22 fields. The nested objects and both arrays are shared with original by
   * reference, while the int, long and boolean fields are independent values.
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

  private InterfaceRef interfaceRef = new InterfaceRef();

  public InterfaceRef getInterfaceRef() {
    return interfaceRef;
  }

  public void setInterfaceRef(InterfaceRef _x) {
    interfaceRef = _x;
  }

  private int channel;

  public int getChannel() {
    return channel;
  }

  public void setChannel(int _x) {
    channel = _x;
  }

  private ChannelPortRef channelPortRef = new ChannelPortRef();

  public ChannelPortRef getChannelPortRef() {
    return channelPortRef;
  }

  public void setChannelPortRef(ChannelPortRef _x) {
    channelPortRef = _x;
  }

  private IbLocalId localIdentifier = new IbLocalId();

  public IbLocalId getLocalIdentifier() {
    return localIdentifier;
  }

  public void setLocalIdentifier(IbLocalId _x) {
    localIdentifier = _x;
  }

  private IbGlobalId globalIdentifier = new IbGlobalId();

  public IbGlobalId getGlobalIdentifier() {
    return globalIdentifier;
  }

  public void setGlobalIdentifier(IbGlobalId _x) {
    globalIdentifier = _x;
  }

  private IbLinkState linkState = new IbLinkState();

  public IbLinkState getLinkState() {
    return linkState;
  }

  public void setLinkState(IbLinkState _x) {
    linkState = _x;
  }

  private IbPortState portState = new IbPortState();

  public IbPortState getPortState() {
    return portState;
  }

  public void setPortState(IbPortState _x) {
    portState = _x;
  }

  private int maximumTransmissionUnit;

  public int getMaximumTransmissionUnit() {
    return maximumTransmissionUnit;
  }

  public void setMaximumTransmissionUnit(int _x) {
    maximumTransmissionUnit = _x;
  }

  private InterfaceSpeed currentSpeed = new InterfaceSpeed();

  public InterfaceSpeed getCurrentSpeed() {
    return currentSpeed;
  }

  public void setCurrentSpeed(InterfaceSpeed _x) {
    currentSpeed = _x;
  }

  /**
   * Sent as a count followed by that many InterfaceSpeed encodings, so null and empty both go out
   * as count 0.
   */
  private InterfaceSpeed[] supportedSpeed;

  public InterfaceSpeed[] getSupportedSpeed() {
    return supportedSpeed;
  }

  public void setSupportedSpeed(InterfaceSpeed[] _x) {
    supportedSpeed = _x;
  }

  private IbLinkWidth currentLinkWidth = new IbLinkWidth();

  public IbLinkWidth getCurrentLinkWidth() {
    return currentLinkWidth;
  }

  public void setCurrentLinkWidth(IbLinkWidth _x) {
    currentLinkWidth = _x;
  }

  /**
   * Uses the same count-plus-elements layout as supportedSpeed, and a decode replaces the array
   * instead of filling the old one.
   */
  private IbLinkWidth[] supportedLinkWidth;

  public IbLinkWidth[] getSupportedLinkWidth() {
    return supportedLinkWidth;
  }

  public void setSupportedLinkWidth(IbLinkWidth[] _x) {
    supportedLinkWidth = _x;
  }

  private int currentDataVirtualLanes;

  public int getCurrentDataVirtualLanes() {
    return currentDataVirtualLanes;
  }

  public void setCurrentDataVirtualLanes(int _x) {
    currentDataVirtualLanes = _x;
  }

  private int maximumDataVirtualLanes;

  public int getMaximumDataVirtualLanes() {
    return maximumDataVirtualLanes;
  }

  public void setMaximumDataVirtualLanes(int _x) {
    maximumDataVirtualLanes = _x;
  }

  private Location physicalLocation = new Location();

  public Location getPhysicalLocation() {
    return physicalLocation;
  }

  public void setPhysicalLocation(Location _x) {
    physicalLocation = _x;
  }

  /**
   * Each boolean field takes one 4-byte XDR unit on the wire.
   */
  private boolean protectionInformationCapable;

  public boolean getProtectionInformationCapable() {
    return protectionInformationCapable;
  }

  public void setProtectionInformationCapable(boolean _x) {
    protectionInformationCapable = _x;
  }

  private boolean isSRPSupported;

  public boolean getIsSRPSupported() {
    return isSRPSupported;
  }

  public void setIsSRPSupported(boolean _x) {
    isSRPSupported = _x;
  }

  private boolean isISERSupported;

  public boolean getIsISERSupported() {
    return isISERSupported;
  }

  public void setIsISERSupported(boolean _x) {
    isISERSupported = _x;
  }

  private IbPhysPortState physPortState = new IbPhysPortState();

  public IbPhysPortState getPhysPortState() {
    return physPortState;
  }

  public void setPhysPortState(IbPhysPortState _x) {
    physPortState = _x;
  }

  /**
   * Encoded with putLong as a 64-bit XDR hyper, which takes two 4-byte units, unlike the int
   * fields.
   */
  private long oneWayMaxRate;

  public long getOneWayMaxRate() {
    return oneWayMaxRate;
  }

  public void setOneWayMaxRate(long _x) {
    oneWayMaxRate = _x;
  }

  private long bidirectionalMaxRate;

  public long getBidirectionalMaxRate() {
    return bidirectionalMaxRate;
  }

  public void setBidirectionalMaxRate(long _x) {
    bidirectionalMaxRate = _x;
  }

  private boolean isNVMeSupported;

  public boolean getIsNVMeSupported() {
    return isNVMeSupported;
  }

  public void setIsNVMeSupported(boolean _x) {
    isNVMeSupported = _x;
  }

  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // prepareLength and setLength bracket the body, and the decoder reads the resulting leading
    // int as the body's byte length, so every field must be written between the two calls.
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    xdrs.putInt(channel);
    channelPortRef.xdrEncode(xdrs);
    localIdentifier.xdrEncode(xdrs);
    globalIdentifier.xdrEncode(xdrs);
    linkState.xdrEncode(xdrs);
    portState.xdrEncode(xdrs);
    xdrs.putInt(maximumTransmissionUnit);
    currentSpeed.xdrEncode(xdrs);
    int _cnt =  supportedSpeed == null ? 0 : supportedSpeed.length;
    xdrs.putInt(_cnt);
    // Each element must be non-null, or the encode throws partway through the body.
    for(int _i = 0;_i < _cnt;_i ++) {
      supportedSpeed[_i].xdrEncode(xdrs);
    }
    currentLinkWidth.xdrEncode(xdrs);
    int _cnt1 =  supportedLinkWidth == null ? 0 : supportedLinkWidth.length;
    xdrs.putInt(_cnt1);
    for(int _i = 0;_i < _cnt1;_i ++) {
      supportedLinkWidth[_i].xdrEncode(xdrs);
    }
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

  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // _last is the stream offset just past this body, formed from the leading length plus the
    // position after reading that length.
    int _last = xdrs.getInt()+xdrs.getPosition();
    // Every guard tests whether body bytes remain before reading its field, and once the body is
    // exhausted, later fields are left untouched. For example, a body that ends after
    // maximumTransmissionUnit leaves currentSpeed through isNVMeSupported at their prior values.
    // On a new object those are default sub-objects, null arrays, zero and false.
    if(xdrs.getPosition() < _last) {
      interfaceRef.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      channel = xdrs.getInt();
    }
    if(xdrs.getPosition() < _last) {
      channelPortRef.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      localIdentifier.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      globalIdentifier.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      linkState.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      portState.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      maximumTransmissionUnit = xdrs.getInt();
    }
    if(xdrs.getPosition() < _last) {
      currentSpeed.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      // The count is checked before the array is allocated. With 12 body bytes left after it, up
      // to 3 speeds are accepted, and a count of 4 or a negative count throws
      // IllegalArgumentException.
      int _cnt = checkedCount(xdrs.getInt(), _last, xdrs);
      supportedSpeed = new InterfaceSpeed[_cnt];
      for(int _i = 0;_i < _cnt;_i ++) {
        supportedSpeed[_i] = new InterfaceSpeed();
        supportedSpeed[_i].xdrDecode(xdrs);
      }
    }
    if(xdrs.getPosition() < _last) {
      currentLinkWidth.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      // Replaces any earlier array with a new one of exactly the decoded count, and a count of 0
      // gives an empty array, not null.
      int _cnt = checkedCount(xdrs.getInt(), _last, xdrs);
      supportedLinkWidth = new IbLinkWidth[_cnt];
      for(int _i = 0;_i < _cnt;_i ++) {
        supportedLinkWidth[_i] = new IbLinkWidth();
        supportedLinkWidth[_i].xdrDecode(xdrs);
      }
    }
    if(xdrs.getPosition() < _last) {
      currentDataVirtualLanes = xdrs.getInt();
    }
    if(xdrs.getPosition() < _last) {
      maximumDataVirtualLanes = xdrs.getInt();
    }
    if(xdrs.getPosition() < _last) {
      physicalLocation.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      protectionInformationCapable = xdrs.getBoolean();
    }
    if(xdrs.getPosition() < _last) {
      isSRPSupported = xdrs.getBoolean();
    }
    if(xdrs.getPosition() < _last) {
      isISERSupported = xdrs.getBoolean();
    }
    if(xdrs.getPosition() < _last) {
      physPortState.xdrDecode(xdrs);
    }
    if(xdrs.getPosition() < _last) {
      oneWayMaxRate = xdrs.getLong();
    }
    if(xdrs.getPosition() < _last) {
      bidirectionalMaxRate = xdrs.getLong();
    }
    if(xdrs.getPosition() < _last) {
      isNVMeSupported = xdrs.getBoolean();
    }
    // Skips any bytes after the last known field, such as fields from a longer encoding, so the
    // stream is left at the next value. If every byte was read, the skip is zero.
    xdrs.skip(_last-xdrs.getPosition());
  }

  // every encoded element occupies at least one 4-byte XDR unit
  private static int checkedCount(int cnt, int last, XDRInputStream xdrs) {
    // The bound is (last - position) / 4 using integer division, taken after the count was read,
    // so 10 remaining bytes allow at most 2 elements.
    if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4) {
      throw new IllegalArgumentException("array count " + cnt + " exceeds encoded length");
    }
    return cnt;
  }

}
