/*
 * Wraps a single int network interface code, encoded and decoded as one bare int with no length
 * prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NetInterfaceType implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;
/**
 * The only known code here; value is not checked against it, so any int is stored and sent as is.
 */
public static final int NET_IF_ETHERNET = 1;

public NetInterfaceType() {
}


public NetInterfaceType(NetInterfaceType original) {
    this.value = original.value;
}

public NetInterfaceType(int initialValue) {
    this.value = initialValue;
}

private int value;

public int getValue()
{
    return this.value;
}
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
