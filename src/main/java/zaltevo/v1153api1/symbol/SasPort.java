/*
 * Describes a SAS port together with its devices, state, channel references, phys and mode
 * settings, and serializes them as one length-prefixed XDR record. Nested objects are created with
 * the instance, and decode fills them in place. The phy array starts null and is only built by
 * decode. Encode and decode walk the fields in the same order. Decode accepts records that stop
 * early and skips any trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasPort implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  
  private SasPortProviderDevice parent = new SasPortProviderDevice();
  public SasPortProviderDevice getParent()
  {
    return parent;
  }
  public SasPort setParent(SasPortProviderDevice _x)
  {
    parent = _x;
    return this;
  }

  
  private SasAttachedDevice attachedDevice = new SasAttachedDevice();
  public SasAttachedDevice getAttachedDevice()
  {
    return attachedDevice;
  }
  public SasPort setAttachedDevice(SasAttachedDevice _x)
  {
    attachedDevice = _x;
    return this;
  }

  
  private SasPortState state = new SasPortState();
  public SasPortState getState()
  {
    return state;
  }
  public SasPort setState(SasPortState _x)
  {
    state = _x;
    return this;
  }

  
  private SasMiswireType miswireType = new SasMiswireType();
  public SasMiswireType getMiswireType()
  {
    return miswireType;
  }
  public SasPort setMiswireType(SasMiswireType _x)
  {
    miswireType = _x;
    return this;
  }

  
  private ChannelPortRef channelPortRef = new ChannelPortRef();
  public ChannelPortRef getChannelPortRef()
  {
    return channelPortRef;
  }
  public SasPort setChannelPortRef(ChannelPortRef _x)
  {
    channelPortRef = _x;
    return this;
  }

  
  private SasPhy[] sasPhys;
  public SasPhy[] getSasPhys()
  {
    return sasPhys;
  }
  public SasPort setSasPhys(SasPhy[] _x)
  {
    sasPhys = _x;
    return this;
  }

  
  private SasPortTypeData portTypeData = new SasPortTypeData();
  public SasPortTypeData getPortTypeData()
  {
    return portTypeData;
  }
  public SasPort setPortTypeData(SasPortTypeData _x)
  {
    portTypeData = _x;
    return this;
  }

  
  private SASPortMode portMode = new SASPortMode();
  public SASPortMode getPortMode()
  {
    return portMode;
  }
  public SasPort setPortMode(SASPortMode _x)
  {
    portMode = _x;
    return this;
  }

  
  private int domainNumber;
  public int getDomainNumber()
  {
    return domainNumber;
  }
  public SasPort setDomainNumber(int _x)
  {
    domainNumber = _x;
    return this;
  }

  
  private ChannelPortRef attachedChannelPortRef = new ChannelPortRef();
  public ChannelPortRef getAttachedChannelPortRef()
  {
    return attachedChannelPortRef;
  }
  public SasPort setAttachedChannelPortRef(ChannelPortRef _x)
  {
    attachedChannelPortRef = _x;
    return this;
  }

  
  private int discoveryStatus;
  public int getDiscoveryStatus()
  {
    return discoveryStatus;
  }
  public SasPort setDiscoveryStatus(int _x)
  {
    discoveryStatus = _x;
    return this;
  }

  
  public SasPort()
  {
  }

  
  /**
   * The phy array and all nested objects are shared with the source, so replacing an element of
   * sasPhys through either object is seen by both.
   */
  public SasPort(SasPort ZalteVoInit)
  {
    parent = ZalteVoInit.parent;
    attachedDevice = ZalteVoInit.attachedDevice;
    state = ZalteVoInit.state;
    miswireType = ZalteVoInit.miswireType;
    channelPortRef = ZalteVoInit.channelPortRef;
    sasPhys = ZalteVoInit.sasPhys;
    portTypeData = ZalteVoInit.portTypeData;
    portMode = ZalteVoInit.portMode;
    domainNumber = ZalteVoInit.domainNumber;
    attachedChannelPortRef = ZalteVoInit.attachedChannelPortRef;
    discoveryStatus = ZalteVoInit.discoveryStatus;
  }

  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    parent.xdrEncode(xdrs);
    attachedDevice.xdrEncode(xdrs);
    state.xdrEncode(xdrs);
    miswireType.xdrEncode(xdrs);
    channelPortRef.xdrEncode(xdrs);

    // A null array is written as a count of 0, so after a round trip sasPhys becomes an empty
    // array rather than null. The count precedes the elements so the decoder knows how many to
    // read.
    int _cnt = (sasPhys == null) ? 0 : sasPhys.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
    {
      sasPhys[_i].xdrEncode(xdrs);
    }
    portTypeData.xdrEncode(xdrs);
    portMode.xdrEncode(xdrs);
    xdrs.putInt(domainNumber);
    attachedChannelPortRef.xdrEncode(xdrs);
    xdrs.putInt(discoveryStatus);
    xdrs.setLength(_base);
  }

  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // _last is computed after the length word is read, so it marks the end of this record's body.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
    {
      parent.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      attachedDevice.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      state.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      miswireType.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      channelPortRef.xdrDecode(xdrs);
    }
    // If the record ends before this point, sasPhys keeps its previous value, which is null on a
    // new object.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      // The count is checked against the bytes left in the record, assuming each element needs at
      // least 4 bytes. With 20 bytes remaining, up to 5 phys are accepted. A count of 6, or any
      // negative count, throws IllegalArgumentException before an array is allocated.
      if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
      {
        throw new IllegalArgumentException("Invalid element count: " + _cnt);
      }
      sasPhys = new SasPhy[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        // Each element is a fresh SasPhy, unlike the other nested fields, which are decoded into
        // existing instances.
        sasPhys[_i] = new SasPhy();
        sasPhys[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last)
    {
      portTypeData.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      portMode.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      domainNumber = xdrs.getInt();
    }
    if (xdrs.getPosition() < _last)
    {
      attachedChannelPortRef.xdrDecode(xdrs);
    }
    if (xdrs.getPosition() < _last)
    {
      discoveryStatus = xdrs.getInt();
    }
    // Skips bytes beyond discoveryStatus so the stream lines up with whatever follows this record.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
