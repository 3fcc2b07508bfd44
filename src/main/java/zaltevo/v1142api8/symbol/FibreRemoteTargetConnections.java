/*
 * Describes one remote node and its links: its node name, the switch ports associated with it, and
 * the target port logins reached through it. xdrEncode writes the node name and then two
 * count-prefixed arrays inside a length frame. xdrDecode reads them back in that order, each part
 * only while the frame still has bytes, then skips any trailing bytes. The element types encode
 * themselves: FibrePortID as a bare 3-byte opaque, FibrePortLogin inside its own length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class FibreRemoteTargetConnections
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public FibreRemoteTargetConnections()
    {
    }

    /**
     * Shallow copy: remoteNodeWWN and both arrays are the same instances as in original.
     */
    public FibreRemoteTargetConnections(FibreRemoteTargetConnections original)
    {
        this.remoteNodeWWN = original.remoteNodeWWN;
        this.associatedSwitchPorts = original.associatedSwitchPorts;
        this.connectedRemoteTargetPorts = original.connectedRemoteTargetPorts;
    }

    private FibreNodeName remoteNodeWWN = new FibreNodeName();
    public FibreNodeName getRemoteNodeWWN()
    {
        return remoteNodeWWN;
    }
    public void setRemoteNodeWWN(FibreNodeName _x)
    {
        this.remoteNodeWWN = _x;
    }

    /**
     * Null is allowed and is encoded as an empty list. A decode that reaches this field replaces
     * it with a non-null array.
     */
    private FibrePortID[] associatedSwitchPorts;
    public FibrePortID[] getAssociatedSwitchPorts()
    {
        return associatedSwitchPorts;
    }
    public void setAssociatedSwitchPorts(FibrePortID[] _x)
    {
        this.associatedSwitchPorts = _x;
    }

    private FibrePortLogin[] connectedRemoteTargetPorts;
    public FibrePortLogin[] getConnectedRemoteTargetPorts()
    {
        return connectedRemoteTargetPorts;
    }
    public void setConnectedRemoteTargetPorts(FibrePortLogin[] _x)
    {
        this.connectedRemoteTargetPorts = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        remoteNodeWWN.xdrEncode(xdrs);
        // Each array is written as an int count followed by its elements in order. With two arrays
        // in a row, the counts are what let the reader find where the first list ends and the
        // second begins.
        int _cnt = associatedSwitchPorts == null ? 0 : associatedSwitchPorts.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            associatedSwitchPorts[_i].xdrEncode(xdrs);
        }
        int _cnt1 = connectedRemoteTargetPorts == null ? 0 : connectedRemoteTargetPorts.length;
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++)
        {
            connectedRemoteTargetPorts[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            remoteNodeWWN.xdrDecode(xdrs);
        // Each array block is guarded once. If the frame ends right after remoteNodeWWN, both
        // arrays keep their previous values, which are null on a new object.
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            List<FibrePortID> _list = new ArrayList<FibrePortID>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                FibrePortID _elem = new FibrePortID();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            associatedSwitchPorts = _list.toArray(new FibrePortID[_list.size()]);
        }
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            List<FibrePortLogin> _list = new ArrayList<FibrePortLogin>();
            for (int _i = 0; _i < _cnt; _i++)
            {
                FibrePortLogin _elem = new FibrePortLogin();
                _elem.xdrDecode(xdrs);
                _list.add(_elem);
            }
            connectedRemoteTargetPorts = _list.toArray(new FibrePortLogin[_list.size()]);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
