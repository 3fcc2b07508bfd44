package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the host port that is to be renamed.
 */
public class HostPortRenameDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Describes the host port that is to be renamed.
     */
    private HostPortRef hostPortRef = new HostPortRef();
    
    /*
     * Describes the host port name of the host port that is to be renamed.
     */
    private HostPortName hostPortName = new HostPortName();
    
    /*
     * Describes the user label that will be used to rename the host port.
     */
    private UserAssignedLabel label = new UserAssignedLabel();

    public HostPortRenameDescriptor()
    {
    }

    public HostPortRenameDescriptor(HostPortRenameDescriptor original)
    {
        
        this.hostPortRef = original.hostPortRef;

        this.hostPortName = original.hostPortName;

        this.label = original.label;

    }

    /*
     * Describes the host port that is to be renamed.
     */
    public HostPortRef getHostPortRef()
    {
        return hostPortRef;
    }

    /*
     * Describes the host port that is to be renamed.
     */
    public void setHostPortRef(HostPortRef _x)
    {
        hostPortRef = _x;
    }

    /*
     * Describes the host port name of the host port that is to be renamed.
     */
    public HostPortName getHostPortName()
    {
        return hostPortName;
    }

    /*
     * Describes the host port name of the host port that is to be renamed.
     */
    public void setHostPortName(HostPortName _x)
    {
        hostPortName = _x;
    }

    /*
     * Describes the user label that will be used to rename the host port.
     */
    public UserAssignedLabel getLabel()
    {
        return label;
    }

    /*
     * Describes the user label that will be used to rename the host port.
     */
    public void setLabel(UserAssignedLabel _x)
    {
        label = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();

        hostPortRef.xdrEncode(xdrs);

        hostPortName.xdrEncode(xdrs);

        label.xdrEncode(xdrs);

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
            hostPortName.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last)
        {
            label.xdrDecode(xdrs);
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
