package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NetworkAddressType implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;
public static final int NETWORK_ADDRESS_TYPE_NONE = 0; 
public static final int NETWORK_ADDRESS_TYPE_DOMAIN_NAME = 1; 
public static final int NETWORK_ADDRESS_TYPE_IPVX = 2; 

/**
 * An empty constructor.
 */
public NetworkAddressType() {
}


/**
 * A copy constructor.
 * @param original The object to be copied.
 */
public NetworkAddressType(NetworkAddressType original) {
    this.value = original.value;
}

public NetworkAddressType(int initialValue) {
    this.value = initialValue;
}

private int value;

/**
 * Return the value of the enumerated type as a primitive int.
 * @return The current value of the field.
 */
public int getValue()
{
    return this.value;
}
/**
 * Set the value of value.
 * @param _x The new value of the field.
 */
public void setValue(int _x)
{
    this.value = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    xdrs.putInt(value);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    value = xdrs.getInt();
}
}
