package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the redundancy loss details.
 */
public class HostRedundancyLossDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Reference identifying the host that started the redundancy loss.
     */
    private HostRef hostRef = new HostRef();
    
    /*
     * Reference identifying the controller where the redundancy loss was detected.
     */
    private ControllerRef controllerRef = new ControllerRef();
    
    /*
     * Communications protocol used between the host and the controller(s).
     */
    private CommandProtocol hostProtocol = new CommandProtocol();

    public HostRedundancyLossDetails()
    {
    }

    public HostRedundancyLossDetails(HostRedundancyLossDetails original)
    {
        
        this.hostRef = original.hostRef;

        this.controllerRef = original.controllerRef;

        this.hostProtocol = original.hostProtocol;

    }

    /*
     * Reference identifying the host that started the redundancy loss.
     */
    public HostRef getHostRef()
    {
        return hostRef;
    }

    /*
     * Reference identifying the host that started the redundancy loss.
     */
    public void setHostRef(HostRef _x)
    {
        hostRef = _x;
    }

    /*
     * Reference identifying the controller where the redundancy loss was detected.
     */
    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    /*
     * Reference identifying the controller where the redundancy loss was detected.
     */
    public void setControllerRef(ControllerRef _x)
    {
        controllerRef = _x;
    }

    /*
     * Communications protocol used between the host and the controller(s).
     */
    public CommandProtocol getHostProtocol()
    {
        return hostProtocol;
    }

    /*
     * Communications protocol used between the host and the controller(s).
     */
    public void setHostProtocol(CommandProtocol _x)
    {
        hostProtocol = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostRef.xdrEncode(xdrs);

        controllerRef.xdrEncode(xdrs);

        hostProtocol.xdrEncode(xdrs);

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
            controllerRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            hostProtocol.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
