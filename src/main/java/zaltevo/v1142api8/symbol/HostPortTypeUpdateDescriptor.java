package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the host port type update descriptor.
 */
public class HostPortTypeUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Reference identifying the host port associated with the host port type update descriptor.
     */
    private HostPortRef hostPortRef = new HostPortRef();
    
    /*
     * Index identifying the host port type associated with the host port type update descriptor.
     */
    private int hostPortTypeIndex;

    public HostPortTypeUpdateDescriptor()
    {
    }

    public HostPortTypeUpdateDescriptor(HostPortTypeUpdateDescriptor original)
    {
        
        this.hostPortRef = original.hostPortRef;

        this.hostPortTypeIndex = original.hostPortTypeIndex;

    }

    /*
     * Reference identifying the host port associated with the host port type update descriptor.
     */
    public HostPortRef getHostPortRef()
    {
        return hostPortRef;
    }

    /*
     * Reference identifying the host port associated with the host port type update descriptor.
     */
    public void setHostPortRef(HostPortRef _x)
    {
        hostPortRef = _x;
    }

    /*
     * Index identifying the host port type associated with the host port type update descriptor.
     */
    public int getHostPortTypeIndex()
    {
        return hostPortTypeIndex;
    }

    /*
     * Index identifying the host port type associated with the host port type update descriptor.
     */
    public void setHostPortTypeIndex(int _x)
    {
        hostPortTypeIndex = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostPortRef.xdrEncode(xdrs);

        xdrs.putInt(hostPortTypeIndex);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            hostPortRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            hostPortTypeIndex = xdrs.getInt();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
