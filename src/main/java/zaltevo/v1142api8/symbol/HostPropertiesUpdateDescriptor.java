package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * RPC Command record update Properties Descriptor for a storage system controller host object update.
 */
public class HostPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Reference identifying the host object associated with 
     * name property update descriptor.
     */
    private HostRef hostRef = new HostRef();
    
    /*
     * Settings for the properties associated with this host object 
     * property update descriptor.
     */
    private HostChangeableProperties settings = new HostChangeableProperties();

    public HostPropertiesUpdateDescriptor()
    {
    }

    public HostPropertiesUpdateDescriptor(HostPropertiesUpdateDescriptor original)
    {
        
        this.hostRef = original.hostRef;

        this.settings = original.settings;

    }

    /*
     * Reference identifying the host object associated with 
     * name property update descriptor.
     */
    public HostRef getHostRef()
    {
        return hostRef;
    }

    /*
     * Reference identifying the host object associated with 
     * name property update descriptor.
     */
    public void setHostRef(HostRef _x)
    {
        hostRef = _x;
    }

    /*
     * Settings for the properties associated with this host object 
     * property update descriptor.
     */
    public HostChangeableProperties getSettings()
    {
        return settings;
    }

    /*
     * Settings for the properties associated with this host object 
     * property update descriptor.
     */
    public void setSettings(HostChangeableProperties _x)
    {
        settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostRef.xdrEncode(xdrs);

        settings.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            hostRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            settings.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
