package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NetworkInterface implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

/**
 * An empty constructor.
 */
public NetworkInterface() {
}


/**
 * A copy constructor.
 * @param original The object to be copied.
 */
public NetworkInterface(NetworkInterface original) {
    this.interfaceRef = original.interfaceRef;
    this.channelType = original.channelType;
    this.netInterfaceTypeData = original.netInterfaceTypeData;
}

private InterfaceRef interfaceRef = new InterfaceRef();

/**
 * Return the value of interfaceRef.
 * @return The current value of the field.
 */
public InterfaceRef getInterfaceRef()
{
    return this.interfaceRef;
}
/**
 * Set the value of interfaceRef.
 * @param _x The new value of the field.
 */
public void setInterfaceRef(InterfaceRef _x)
{
    this.interfaceRef = _x;
}

private ChannelType channelType = new ChannelType();

/**
 * Return the value of channelType.
 * @return The current value of the field.
 */
public ChannelType getChannelType()
{
    return this.channelType;
}
/**
 * Set the value of channelType.
 * @param _x The new value of the field.
 */
public void setChannelType(ChannelType _x)
{
    this.channelType = _x;
}

private NetInterfaceTypeData netInterfaceTypeData = new NetInterfaceTypeData();

/**
 * Return the value of netInterfaceTypeData.
 * @return The current value of the field.
 */
public NetInterfaceTypeData getNetInterfaceTypeData()
{
    return this.netInterfaceTypeData;
}
/**
 * Set the value of netInterfaceTypeData.
 * @param _x The new value of the field.
 */
public void setNetInterfaceTypeData(NetInterfaceTypeData _x)
{
    this.netInterfaceTypeData = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    interfaceRef.xdrEncode(xdrs);
    channelType.xdrEncode(xdrs);
    netInterfaceTypeData.xdrEncode(xdrs);
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
        interfaceRef.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
        channelType.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
        netInterfaceTypeData.xdrDecode(xdrs);
    xdrs.skip(_last - xdrs.getPosition());
}
}
