package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The IP address/domain name of the host. This type defines
 * a discriminated union, depending upon the network address type.
 */
public class NetworkAddress implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NetworkAddress()
  {
  }

  public NetworkAddress(NetworkAddress original)
  {
    addrType = original.addrType;
    domainName = original.domainName;
    ipvxAddress = original.ipvxAddress;
  }

  /**
   * Attribute The type of address
   */
  private NetworkAddressType addrType = new NetworkAddressType();

  /**
   * Attribute The domain name of the host
   */
  private byte[] domainName;

  /**
   * The type of address
   * 
   * @return value of addrType
   */
  public NetworkAddressType getAddrType() 
  {
    return addrType;
  }

  /**
   * The type of address
   * 
   * @param _x Set the value of addrType
   */
  public NetworkAddress setAddrType(NetworkAddressType _x) 
  {
    addrType = _x;
    return this;
  }

  /**
   * The domain name of the host
   * 
   * @return value of domainName
   */
  public byte[] getDomainName() 
  {
    return domainName;
  }

  /**
   * The domain name of the host
   * 
   * @param _x Set the value of domainName
   */
  public NetworkAddress setDomainName(byte[] _x) 
  {
    domainName = _x;
    return this;
  }

  /**
   * Attribute The IPvX address of the host
   */
  private IpVxAddress ipvxAddress = new IpVxAddress();

  /**
   * The IPvX address of the host
   * 
   * @return value of ipvxAddress
   */
  public IpVxAddress getIpvxAddress() 
  {
    return ipvxAddress;
  }

  /**
   * The IPvX address of the host
   * 
   * @param _x Set the value of ipvxAddress
   */
  public NetworkAddress setIpvxAddress(IpVxAddress _x) 
  {
    ipvxAddress = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    addrType.xdrEncode(xdrs);
    switch (addrType.getValue()) { 
      case 1: 
        xdrs.putVariableOpaque(domainName);
        break; 
      case 2: 
        ipvxAddress.xdrEncode(xdrs);
        break; 
      default: 
        break;
    }
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    addrType.xdrDecode(xdrs);
    switch (addrType.getValue()) { 
      case 1: 
        domainName = xdrs.getVariableOpaque();
        break; 
      case 2: 
        ipvxAddress.xdrDecode(xdrs);
        break; 
      default: 
        break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

}
