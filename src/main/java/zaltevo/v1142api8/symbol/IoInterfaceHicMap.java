/*
 * Maps an I/O interface reference to a host board component reference, carried as a
 * length-prefixed XDR record that holds the two references in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IoInterfaceHicMap
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IoInterfaceHicMap()
    {
    }

    /**
     * Both references are shared with original rather than copied.
     */
    public IoInterfaceHicMap(final IoInterfaceHicMap original)
    {
        interfaceRef = original.interfaceRef;
        hostBoardRef = original.hostBoardRef;
    }

    private InterfaceRef interfaceRef = new InterfaceRef();

    public InterfaceRef getInterfaceRef()
    {
        return interfaceRef;
    }

    public void setInterfaceRef(final InterfaceRef _x)
    {
        interfaceRef = _x;
    }

    private ComponentRef hostBoardRef = new ComponentRef();

    public ComponentRef getHostBoardRef()
    {
        return hostBoardRef;
    }

    public void setHostBoardRef(final ComponentRef _x)
    {
        hostBoardRef = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        final int _base = xdrs.prepareLength();
        interfaceRef.xdrEncode(xdrs);
        hostBoardRef.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The end mark is the length read plus the position after it. Each reference is decoded
        // into its existing object only while that end has not been reached, and skip drops any
        // leftover bytes.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            interfaceRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            hostBoardRef.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
