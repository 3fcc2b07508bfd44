/*
 * Holds the user-settable settings of an Ethernet interface and converts them to and from XDR for
 * the RPC layer. Every setting is held as an array, so each can carry zero or more values.
 * xdrEncode writes one length-prefixed body in which each array appears as a count followed by its
 * elements, in a fixed order that xdrDecode reads back in the same order. Decoding stops filling
 * fields once the body's end is reached and skips any bytes left over, so a body with fewer or
 * more fields than this class knows still decodes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Ethernet interface properties that the user can change.
 */
public class EthernetInterfaceChangeableProperties implements XDRType, SYMbolAPIConstants 
{

  private static final long serialVersionUID = 1L;


  public EthernetInterfaceChangeableProperties() 
  {
  }

  /**
   * Copy Constructor
   */
  public EthernetInterfaceChangeableProperties(EthernetInterfaceChangeableProperties original) 
  {
    // Shallow copy: each array reference is shared, so changing an element through either object
    // is seen by both.
    this.interfaceName = original.interfaceName;
    this.ipv4Enabled = original.ipv4Enabled;
    this.ipv4Address = original.ipv4Address;
    this.ipv4SubnetMask = original.ipv4SubnetMask;
    this.ipv4AddressConfigMethod = original.ipv4AddressConfigMethod;
    this.ipv6Enabled = original.ipv6Enabled;
    this.ipv6LocalAddress = original.ipv6LocalAddress;
    this.ipv6PortStaticRoutableAddress = original.ipv6PortStaticRoutableAddress;
    this.ipv6AddressConfigMethod = original.ipv6AddressConfigMethod;
    this.configuredSpeedSetting = original.configuredSpeedSetting;
  }

  /**
   * Setters store the caller's array as given, without copying it, and return this so calls can be
   * chained. A null array is allowed and encodes as zero elements.
   */
  private VarLenString interfaceName[];
  public VarLenString []getInterfaceName() {
  return interfaceName;
  }

  public EthernetInterfaceChangeableProperties setInterfaceName(VarLenString value[]) {
    interfaceName = value;

return this;
  }

  private boolean ipv4Enabled[];
  public boolean []getIpv4Enabled() {
  return ipv4Enabled;
  }

  public EthernetInterfaceChangeableProperties setIpv4Enabled(boolean value[]) {
    ipv4Enabled = value;

return this;
  }

  private IpV4Address ipv4Address[];
  public IpV4Address []getIpv4Address() {
  return ipv4Address;
  }

  public EthernetInterfaceChangeableProperties setIpv4Address(IpV4Address value[]) {
    ipv4Address = value;

return this;
  }

  private IpV4Address ipv4SubnetMask[];
  public IpV4Address []getIpv4SubnetMask() {
  return ipv4SubnetMask;
  }

  public EthernetInterfaceChangeableProperties setIpv4SubnetMask(IpV4Address value[]) {
    ipv4SubnetMask = value;

return this;
  }

  private IpV4ConfigMethod ipv4AddressConfigMethod[];
  public IpV4ConfigMethod []getIpv4AddressConfigMethod() {
  return ipv4AddressConfigMethod;
  }

  public EthernetInterfaceChangeableProperties setIpv4AddressConfigMethod(IpV4ConfigMethod value[]) {
    ipv4AddressConfigMethod = value;

return this;
  }

  private boolean ipv6Enabled[];
  public boolean []getIpv6Enabled() {
  return ipv6Enabled;
  }

  public EthernetInterfaceChangeableProperties setIpv6Enabled(boolean value[]) {
    ipv6Enabled = value;

return this;
  }

  private IpV6AddressData ipv6LocalAddress[];
  public IpV6AddressData []getIpv6LocalAddress() {
  return ipv6LocalAddress;
  }

  public EthernetInterfaceChangeableProperties setIpv6LocalAddress(IpV6AddressData value[]) {
    ipv6LocalAddress = value;

return this;
  }

  private IpV6AddressData ipv6PortStaticRoutableAddress[];
  public IpV6AddressData []getIpv6PortStaticRoutableAddress() {
  return ipv6PortStaticRoutableAddress;
  }

  public EthernetInterfaceChangeableProperties setIpv6PortStaticRoutableAddress(IpV6AddressData value[]) {
    ipv6PortStaticRoutableAddress = value;

return this;
  }

  private IpV6ConfigMethod ipv6AddressConfigMethod[];
  public IpV6ConfigMethod []getIpv6AddressConfigMethod() {
  return ipv6AddressConfigMethod;
  }

  public EthernetInterfaceChangeableProperties setIpv6AddressConfigMethod(IpV6ConfigMethod value[]) {
    ipv6AddressConfigMethod = value;

return this;
  }

  private EthernetSpeedSetting configuredSpeedSetting[];
  public EthernetSpeedSetting []getConfiguredSpeedSetting() {
  return configuredSpeedSetting;
  }

  public EthernetInterfaceChangeableProperties setConfiguredSpeedSetting(EthernetSpeedSetting value[]) {
    configuredSpeedSetting = value;

return this;
  }


  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // prepareLength returns an offset for the body's length word. setLength fills that word in at
    // the end, once everything written after it is known, and xdrDecode reads it back to find
    // where the body ends.
    int _off = xdrs.prepareLength();

    // A null array is written as count 0, the same as an empty one, so after a round trip a null
    // field comes back as an empty array rather than null. Every element of a non-null array must
    // itself be non-null, because each element is encoded by calling a method on it.
    int _interfaceNameLen = ( interfaceName == null ) ? 0 : interfaceName.length;
    xdrs.putInt(_interfaceNameLen);

    for( int i=0; i<_interfaceNameLen; i++ )
      interfaceName[i].xdrEncode(xdrs);
    // Booleans are written directly with putBoolean rather than through a nested xdrEncode.
    int _ipv4EnabledLen = ( ipv4Enabled == null ) ? 0 : ipv4Enabled.length;
    xdrs.putInt(_ipv4EnabledLen);

    for( int i=0; i<_ipv4EnabledLen; i++ )
      xdrs.putBoolean(ipv4Enabled[i]);
    int _ipv4AddressLen = ( ipv4Address == null ) ? 0 : ipv4Address.length;
    xdrs.putInt(_ipv4AddressLen);

    for( int i=0; i<_ipv4AddressLen; i++ )
      ipv4Address[i].xdrEncode(xdrs);
    int _ipv4SubnetMaskLen = ( ipv4SubnetMask == null ) ? 0 : ipv4SubnetMask.length;
    xdrs.putInt(_ipv4SubnetMaskLen);

    for( int i=0; i<_ipv4SubnetMaskLen; i++ )
      ipv4SubnetMask[i].xdrEncode(xdrs);
    int _ipv4AddressConfigMethodLen = ( ipv4AddressConfigMethod == null ) ? 0 : ipv4AddressConfigMethod.length;
    xdrs.putInt(_ipv4AddressConfigMethodLen);

    for( int i=0; i<_ipv4AddressConfigMethodLen; i++ )
      ipv4AddressConfigMethod[i].xdrEncode(xdrs);
    int _ipv6EnabledLen = ( ipv6Enabled == null ) ? 0 : ipv6Enabled.length;
    xdrs.putInt(_ipv6EnabledLen);

    for( int i=0; i<_ipv6EnabledLen; i++ )
      xdrs.putBoolean(ipv6Enabled[i]);
    int _ipv6LocalAddressLen = ( ipv6LocalAddress == null ) ? 0 : ipv6LocalAddress.length;
    xdrs.putInt(_ipv6LocalAddressLen);

    for( int i=0; i<_ipv6LocalAddressLen; i++ )
      ipv6LocalAddress[i].xdrEncode(xdrs);
    int _ipv6PortStaticRoutableAddressLen = ( ipv6PortStaticRoutableAddress == null ) ? 0 : ipv6PortStaticRoutableAddress.length;
    xdrs.putInt(_ipv6PortStaticRoutableAddressLen);

    for( int i=0; i<_ipv6PortStaticRoutableAddressLen; i++ )
      ipv6PortStaticRoutableAddress[i].xdrEncode(xdrs);
    int _ipv6AddressConfigMethodLen = ( ipv6AddressConfigMethod == null ) ? 0 : ipv6AddressConfigMethod.length;
    xdrs.putInt(_ipv6AddressConfigMethodLen);

    for( int i=0; i<_ipv6AddressConfigMethodLen; i++ )
      ipv6AddressConfigMethod[i].xdrEncode(xdrs);
    int _configuredSpeedSettingLen = ( configuredSpeedSetting == null ) ? 0 : configuredSpeedSetting.length;
    xdrs.putInt(_configuredSpeedSettingLen);

    for( int i=0; i<_configuredSpeedSettingLen; i++ )
      configuredSpeedSetting[i].xdrEncode(xdrs);

    xdrs.setLength(_off);
  }

  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    // _off is the absolute position where this body ends. For example, if getInt returns 40 and
    // the position is then 8, _off is 48.
    int _off = xdrs.getInt() + xdrs.getPosition();

    // Each field is read only while bytes of the body remain. If the body ends early, that field
    // and every later one keep the value they held before decode, which is null on a newly built
    // object. These blocks must stay in the same order as in xdrEncode.
    if( xdrs.getPosition() < _off ) {
      int _interfaceNameLen = getArrayLength(xdrs, _off);
      // A fresh array replaces any previous value, so decoding into a reused object does not merge
      // with old elements.
      interfaceName = new VarLenString[_interfaceNameLen];
      for( int i=0; i<_interfaceNameLen; i++ ) {
        interfaceName[i] = new VarLenString();
        interfaceName[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv4EnabledLen = getArrayLength(xdrs, _off);
      ipv4Enabled = new boolean[_ipv4EnabledLen];
      for( int i=0; i<_ipv4EnabledLen; i++ ) {
        ipv4Enabled[i] = xdrs.getBoolean();
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv4AddressLen = getArrayLength(xdrs, _off);
      ipv4Address = new IpV4Address[_ipv4AddressLen];
      for( int i=0; i<_ipv4AddressLen; i++ ) {
        ipv4Address[i] = new IpV4Address();
        ipv4Address[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv4SubnetMaskLen = getArrayLength(xdrs, _off);
      ipv4SubnetMask = new IpV4Address[_ipv4SubnetMaskLen];
      for( int i=0; i<_ipv4SubnetMaskLen; i++ ) {
        ipv4SubnetMask[i] = new IpV4Address();
        ipv4SubnetMask[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv4AddressConfigMethodLen = getArrayLength(xdrs, _off);
      ipv4AddressConfigMethod = new IpV4ConfigMethod[_ipv4AddressConfigMethodLen];
      for( int i=0; i<_ipv4AddressConfigMethodLen; i++ ) {
        ipv4AddressConfigMethod[i] = new IpV4ConfigMethod();
        ipv4AddressConfigMethod[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv6EnabledLen = getArrayLength(xdrs, _off);
      ipv6Enabled = new boolean[_ipv6EnabledLen];
      for( int i=0; i<_ipv6EnabledLen; i++ ) {
        ipv6Enabled[i] = xdrs.getBoolean();
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv6LocalAddressLen = getArrayLength(xdrs, _off);
      ipv6LocalAddress = new IpV6AddressData[_ipv6LocalAddressLen];
      for( int i=0; i<_ipv6LocalAddressLen; i++ ) {
        ipv6LocalAddress[i] = new IpV6AddressData();
        ipv6LocalAddress[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv6PortStaticRoutableAddressLen = getArrayLength(xdrs, _off);
      ipv6PortStaticRoutableAddress = new IpV6AddressData[_ipv6PortStaticRoutableAddressLen];
      for( int i=0; i<_ipv6PortStaticRoutableAddressLen; i++ ) {
        ipv6PortStaticRoutableAddress[i] = new IpV6AddressData();
        ipv6PortStaticRoutableAddress[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _ipv6AddressConfigMethodLen = getArrayLength(xdrs, _off);
      ipv6AddressConfigMethod = new IpV6ConfigMethod[_ipv6AddressConfigMethodLen];
      for( int i=0; i<_ipv6AddressConfigMethodLen; i++ ) {
        ipv6AddressConfigMethod[i] = new IpV6ConfigMethod();
        ipv6AddressConfigMethod[i].xdrDecode(xdrs);
      }
    }

    if( xdrs.getPosition() < _off ) {
      int _configuredSpeedSettingLen = getArrayLength(xdrs, _off);
      configuredSpeedSetting = new EthernetSpeedSetting[_configuredSpeedSettingLen];
      for( int i=0; i<_configuredSpeedSettingLen; i++ ) {
        configuredSpeedSetting[i] = new EthernetSpeedSetting();
        configuredSpeedSetting[i].xdrDecode(xdrs);
      }
    }    
    // Consumes any bytes between the last field read and the end of the body, such as fields this
    // class does not know, so the stream is left at the start of the next item.
    xdrs.skip(_off - xdrs.getPosition());
  }

  /**
   * Reads an element count and throws IllegalArgumentException, not RPCError, if the count is
   * negative or larger than the bytes left in the body. This keeps a bad count from allocating a
   * huge array. Example: with _off 48 and position 44 after the read, 4 bytes remain, so a count
   * of 5 is rejected and a count of 4 passes.
   */
  private static int getArrayLength(XDRInputStream xdrs, int _off) throws RPCError
  {
    int len = xdrs.getInt();
    if( len < 0 || len > _off - xdrs.getPosition() )
      throw new IllegalArgumentException("Invalid array length: " + len);
    return len;
  }
}
