package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes a storage system controller host port attribute update descriptor.
 */
public class HostPortPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Reference identifying the host port associated with host port attribute update descriptor.
     */
    private HostPortRef hostPortRef = new HostPortRef();
    
    /*
     * Mutable host port attributes update descriptor that describes the various host port attributes that can be modified based on host port attribute update descriptor.
     */
    private HostPortMutableProperties settings = new HostPortMutableProperties();

    public HostPortPropertiesUpdateDescriptor()
    {
    }

    public HostPortPropertiesUpdateDescriptor(HostPortPropertiesUpdateDescriptor original)
    {
        
        this.hostPortRef = original.hostPortRef;

        this.settings = original.settings;

    }

    /*
     * Reference identifying the host port associated with host port attribute update descriptor.
     */
    public HostPortRef getHostPortRef()
    {
        return hostPortRef;
    }

    /*
     * Reference identifying the host port associated with host port attribute update descriptor.
     */
    public void setHostPortRef(HostPortRef _x)
    {
        hostPortRef = _x;
    }

    /*
     * Mutable host port attributes update descriptor that describes the various host port attributes that can be modified based on host port attribute update descriptor.
     */
    public HostPortMutableProperties getSettings()
    {
        return settings;
    }

    /*
     * Mutable host port attributes update descriptor that describes the various host port attributes that can be modified based on host port attribute update descriptor.
     */
    public void setSettings(HostPortMutableProperties _x)
    {
        settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostPortRef.xdrEncode(xdrs);

        settings.xdrEncode(xdrs);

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
            settings.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
