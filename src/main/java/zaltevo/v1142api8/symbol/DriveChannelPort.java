/*
 * Describes one drive channel port: its reference, channel number, port type and parent, encoded
 * as a length-prefixed record. xdrEncode and xdrDecode handle the four fields in the same fixed
 * order. The nested portRef and parentType carry their own encodings inside this record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DriveChannelPort implements XDRType, SYMbolAPIConstants 
{

    private static final long serialVersionUID = 1L;

    public DriveChannelPort()
    {
    }

    /**
     * Shallow copy: portRef, portType and parentType are shared with o, and only channel is copied
     * by value.
     */
    public DriveChannelPort(DriveChannelPort o)
    {
        portRef = o.portRef;
        channel = o.channel;
        portType = o.portType;
        parentType = o.parentType;
    }

    private DriveChannelPortRef portRef = new DriveChannelPortRef();
    public DriveChannelPortRef getPortRef()
    {
        return portRef;
    }
    public void setPortRef(DriveChannelPortRef _portRef)
    {
        portRef = _portRef;
    }

    private int channel;
    public int getChannel()
    {
        return channel;
    }
    public void setChannel(int _channel)
    {
        channel = _channel;
    }

    private DriveChannelPortType portType = new DriveChannelPortType();
    public DriveChannelPortType getPortType()
    {
        return portType;
    }
    public void setPortType(DriveChannelPortType _portType)
    {
        portType = _portType;
    }

    private DriveChannelParent parentType = new DriveChannelParent();
    public DriveChannelParent getParentType()
    {
        return parentType;
    }
    public void setParentType(DriveChannelParent _parentType)
    {
        parentType = _parentType;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();

        // This order must match xdrDecode, which reads portRef, channel, portType and then
        // parentType.
        portRef.xdrEncode(xdrs);
        xdrs.putInt(channel);
        portType.xdrEncode(xdrs);
        parentType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A shorter record leaves the later fields at their prior values. For example, a body
        // holding only portRef and channel leaves portType and parentType untouched.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            portRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            channel = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            portType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            parentType.xdrDecode(xdrs);
        }
        // Discards any bytes after parentType that a longer record may carry.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
