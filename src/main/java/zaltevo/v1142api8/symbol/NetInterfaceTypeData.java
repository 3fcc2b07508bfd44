package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NetInterfaceTypeData implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

/**
 * An empty constructor.
 */
public NetInterfaceTypeData() {
}


/**
 * A copy constructor.
 * @param original The object to be copied.
 */
public NetInterfaceTypeData(NetInterfaceTypeData original) {
    this.interfaceType = original.interfaceType;
    this.ethernet = original.ethernet;
}

private NetInterfaceType interfaceType = new NetInterfaceType();

/**
 * Return the value of interfaceType.
 * @return The current value of the field.
 */
public NetInterfaceType getInterfaceType()
{
    return this.interfaceType;
}
/**
 * Set the value of interfaceType.
 * @param _x The new value of the field.
 */
public void setInterfaceType(NetInterfaceType _x)
{
    this.interfaceType = _x;
}

private EthernetInterface ethernet = new EthernetInterface();

/**
 * Return the value of ethernet.
 * @return The current value of the field.
 */
public EthernetInterface getEthernet()
{
    return this.ethernet;
}
/**
 * Set the value of ethernet.
 * @param _x The new value of the field.
 */
public void setEthernet(EthernetInterface _x)
{
    this.ethernet = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    interfaceType.xdrEncode(xdrs);
    switch(interfaceType.getValue()) {
        case NetInterfaceType.NET_IF_ETHERNET:
            ethernet.xdrEncode(xdrs);
            break;
    }
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; unknown discriminants are skipped over
    int _last = xdrs.getInt() + xdrs.getPosition();
    interfaceType.xdrDecode(xdrs);
    switch(interfaceType.getValue()) {
        case NetInterfaceType.NET_IF_ETHERNET:
            ethernet.xdrDecode(xdrs);
            break;
    }
    xdrs.skip(_last - xdrs.getPosition());
}
}
