package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NetworkAddress implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

/**
 * An empty constructor.
 */
public NetworkAddress() {
}


/**
 * A copy constructor.
 * @param original The object to be copied.
 */
public NetworkAddress(NetworkAddress original) {
    this.addrType = original.addrType;
    this.domainName = original.domainName;
    this.ipvxAddress = original.ipvxAddress;
}

private NetworkAddressType addrType = new NetworkAddressType();

/**
 * Return the value of addrType.
 * @return The current value of the field.
 */
public NetworkAddressType getAddrType()
{
    return this.addrType;
}
/**
 * Set the value of addrType.
 * @param _x The new value of the field.
 */
public void setAddrType(NetworkAddressType _x)
{
    this.addrType = _x;
}

private byte[] domainName;

/**
 * Return the value of domainName.
 * @return The current value of the field.
 */
public byte[] getDomainName()
{
    return this.domainName;
}
/**
 * Set the value of domainName.
 * @param _x The new value of the field.
 */
public void setDomainName(byte[] _x)
{
    this.domainName = _x;
}

private IpVxAddress ipvxAddress = new IpVxAddress();

/**
 * Return the value of ipvxAddress.
 * @return The current value of the field.
 */
public IpVxAddress getIpvxAddress()
{
    return this.ipvxAddress;
}
/**
 * Set the value of ipvxAddress.
 * @param _x The new value of the field.
 */
public void setIpvxAddress(IpVxAddress _x)
{
    this.ipvxAddress = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    addrType.xdrEncode(xdrs);
    switch(addrType.getValue()) {
        case NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME:
            xdrs.putVariableOpaque(domainName); // opaque
            break;
        case NetworkAddressType.NETWORK_ADDRESS_TYPE_IPVX:
            ipvxAddress.xdrEncode(xdrs);
            break;
    }
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; unknown discriminants are skipped over
    int _last = xdrs.getInt() + xdrs.getPosition();
    addrType.xdrDecode(xdrs);
    switch(addrType.getValue()) {
        case NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME:
            domainName = xdrs.getVariableOpaque(); // opaque
            break;
        case NetworkAddressType.NETWORK_ADDRESS_TYPE_IPVX:
            ipvxAddress.xdrDecode(xdrs);
            break;
    }
    xdrs.skip(_last - xdrs.getPosition());
}
}
