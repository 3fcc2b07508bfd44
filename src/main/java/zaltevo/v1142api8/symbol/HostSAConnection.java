package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the connection between host management port and storage array target port.
 */
public class HostSAConnection implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Reference identifying the host storage array connection.
     */
    private HostSAConnectionRef hostSAConnectionRef = new HostSAConnectionRef();
    
    /*
     * Identifier for the host associated with the host storage array connection.
     */
    private int srcHostId;
    
    /*
     * Reference identifying the host port associated with the host storage array connection.
     */
    private HostPortRef hostPortRef = new HostPortRef();
    
    /*
     * Reference identifying the connection endpoint in the storage array controller.
     */
    private SAPortRef saPortRef = new SAPortRef();
    
    /*
     * Indicates if the host storage array connection is online or offline.
     */
    private boolean online;

    public HostSAConnection()
    {
    }

    public HostSAConnection(HostSAConnection original)
    {
        
        this.hostSAConnectionRef = original.hostSAConnectionRef;

        this.srcHostId = original.srcHostId;

        this.hostPortRef = original.hostPortRef;

        this.saPortRef = original.saPortRef;

        this.online = original.online;

    }

    /*
     * Reference identifying the host storage array connection.
     */
    public HostSAConnectionRef getHostSAConnectionRef()
    {
        return hostSAConnectionRef;
    }

    /*
     * Reference identifying the host storage array connection.
     */
    public void setHostSAConnectionRef(HostSAConnectionRef _x)
    {
        hostSAConnectionRef = _x;
    }

    /*
     * Identifier for the host associated with the host storage array connection.
     */
    public int getSrcHostId()
    {
        return srcHostId;
    }

    /*
     * Identifier for the host associated with the host storage array connection.
     */
    public void setSrcHostId(int _x)
    {
        srcHostId = _x;
    }

    /*
     * Reference identifying the host port associated with the host storage array connection.
     */
    public HostPortRef getHostPortRef()
    {
        return hostPortRef;
    }

    /*
     * Reference identifying the host port associated with the host storage array connection.
     */
    public void setHostPortRef(HostPortRef _x)
    {
        hostPortRef = _x;
    }

    /*
     * Reference identifying the connection endpoint in the storage array controller.
     */
    public SAPortRef getSaPortRef()
    {
        return saPortRef;
    }

    /*
     * Reference identifying the connection endpoint in the storage array controller.
     */
    public void setSaPortRef(SAPortRef _x)
    {
        saPortRef = _x;
    }

    /*
     * Indicates if the host storage array connection is online or offline.
     */
    public boolean getOnline()
    {
        return online;
    }

    /*
     * Indicates if the host storage array connection is online or offline.
     */
    public void setOnline(boolean _x)
    {
        online = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostSAConnectionRef.xdrEncode(xdrs);

        xdrs.putInt(srcHostId);

        hostPortRef.xdrEncode(xdrs);

        saPortRef.xdrEncode(xdrs);

        xdrs.putBoolean(online);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            hostSAConnectionRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            srcHostId = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last)
        {
            hostPortRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            saPortRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            online = xdrs.getBoolean();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
