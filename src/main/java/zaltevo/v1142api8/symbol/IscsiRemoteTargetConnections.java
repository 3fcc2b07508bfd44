/*
 * Holds a list of remote target portals and writes or reads it as a single counted array in a
 * length frame. Decoding bounds the count against the frame's remaining bytes, builds a fresh
 * TargetPortal for each entry and skips whatever the frame holds beyond the array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Remote target portals that are connected over iSCSI.
 */
public class IscsiRemoteTargetConnections
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiRemoteTargetConnections
     */
    public IscsiRemoteTargetConnections()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiRemoteTargetConnections(IscsiRemoteTargetConnections original)
    {
        // The array is shared with the original, not duplicated.
        this.connectedRemoteTargetPortals = original.connectedRemoteTargetPortals;
    }

    private TargetPortal[] connectedRemoteTargetPortals;

    public TargetPortal[] getConnectedRemoteTargetPortals()
    {
        return this.connectedRemoteTargetPortals;
    }

    public void setConnectedRemoteTargetPortals(TargetPortal[] _x)
    {
        this.connectedRemoteTargetPortals = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _cnt;
        int _i;
        int _base = xdrs.prepareLength();
        // A null list is encoded as count 0, so it decodes back as an empty array; null entries
        // would make encoding fail.
        _cnt = (this.connectedRemoteTargetPortals == null) ? 0 : this.connectedRemoteTargetPortals.length;
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++)
        {
            this.connectedRemoteTargetPortals[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last;
        int _cnt;
        int _i;
        _last = xdrs.getInt() + xdrs.getPosition();
        // An empty frame skips the array read entirely, leaving the current list, null on a new
        // object, in place.
        if (xdrs.getPosition() < _last)
        {
            _cnt = checkCount(xdrs, xdrs.getInt(), _last);
            this.connectedRemoteTargetPortals = new TargetPortal[_cnt];
            for (_i = 0; _i < _cnt; _i++)
            {
                this.connectedRemoteTargetPortals[_i] = new TargetPortal();
                this.connectedRemoteTargetPortals[_i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

    private static int checkCount(XDRInputStream xdrs, int cnt, int last)
        throws RPCError
    {
        // With 20 bytes left after the count word, counts 0 through 5 pass; 6 or any negative
        // value throws IllegalArgumentException before allocation.
        if (cnt < 0 || cnt > (last - xdrs.getPosition()) / 4)
        {
            throw new IllegalArgumentException("array count out of range: " + cnt);
        }
        return cnt;
    }

}
