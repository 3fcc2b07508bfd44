package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the host port attributes update descriptor.
 */
public class HostPortsAttributesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Changeable host port attributes update descriptor that describes the various host port attributes that can be modified.
     */
    private HostPortsChangeableAttributes settings = new HostPortsChangeableAttributes();
    
    /*
     * Reference data identifying the ports to which the settings apply.
     */
    private PortsRefTypeData portsRef = new PortsRefTypeData();

    public HostPortsAttributesUpdateDescriptor()
    {
    }

    public HostPortsAttributesUpdateDescriptor(HostPortsAttributesUpdateDescriptor original)
    {
        
        this.settings = original.settings;

        this.portsRef = original.portsRef;

    }

    /*
     * Changeable host port attributes update descriptor that describes the various host port attributes that can be modified.
     */
    public HostPortsChangeableAttributes getSettings()
    {
        return settings;
    }

    /*
     * Changeable host port attributes update descriptor that describes the various host port attributes that can be modified.
     */
    public void setSettings(HostPortsChangeableAttributes _x)
    {
        settings = _x;
    }

    /*
     * Reference data identifying the ports to which the settings apply.
     */
    public PortsRefTypeData getPortsRef()
    {
        return portsRef;
    }

    /*
     * Reference data identifying the ports to which the settings apply.
     */
    public void setPortsRef(PortsRefTypeData _x)
    {
        portsRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        settings.xdrEncode(xdrs);

        portsRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            settings.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            portsRef.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
