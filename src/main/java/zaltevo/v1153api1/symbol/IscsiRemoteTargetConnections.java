/*
 * Holds a list of TargetPortal entries and moves it to and from the XDR stream as one
 * length-framed body: a count, then each portal in order. xdrEncode writes that body between
 * prepareLength and setLength. xdrDecode reads the leading length first, so it can stop early on a
 * short body and skip any trailing bytes it does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiRemoteTargetConnections implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiRemoteTargetConnections()
    {
    }

    /**
     * Copies only the array reference, so the copy and the original share one array.
     */
    public IscsiRemoteTargetConnections(IscsiRemoteTargetConnections original)
    {
        connectedRemoteTargetPortals = original.connectedRemoteTargetPortals;
    }
    
    private TargetPortal connectedRemoteTargetPortals[];
    
    public TargetPortal[] getConnectedRemoteTargetPortals()
    {
        return connectedRemoteTargetPortals;
    }
    
    public IscsiRemoteTargetConnections setConnectedRemoteTargetPortals(TargetPortal[] _x)
    {
        connectedRemoteTargetPortals = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        int _cnt;
        // A null array goes out as count 0, so after a round trip the decoder holds an empty
        // array, not null; every element of a non-null array must itself be non-null.
        _cnt = connectedRemoteTargetPortals == null ? 0 : connectedRemoteTargetPortals.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
            connectedRemoteTargetPortals[_i].xdrEncode(xdrs);
        
        xdrs.setLength(_base);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Java evaluates getInt before getPosition, so if the length sits at position 4 and reads
        // 40, the position is then 8 and _last is 48.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
        {
            int _cnt;
            _cnt = xdrs.getInt();
            // With _last 48 and position 12 after the count, any count above 36 is rejected before
            // the array is allocated.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("invalid array count: " + _cnt);
            connectedRemoteTargetPortals = new TargetPortal[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                connectedRemoteTargetPortals[_i] = new TargetPortal();
                connectedRemoteTargetPortals[_i].xdrDecode(xdrs);
            }
        }
        
        // Leaves the stream exactly at _last, ready for whatever value follows this body.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
