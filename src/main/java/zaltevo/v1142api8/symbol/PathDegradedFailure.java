/*
 * Carries an array of DegradedPath entries as one length-framed XDR record holding an element
 * count followed by each element's own encoding. A null array and an empty one both encode as a
 * count of 0. Decoding builds a new non-null array whenever the frame holds a count, so a null
 * array comes back empty after a round trip.
 */
package zaltevo.v1142api8.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PathDegradedFailure
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PathDegradedFailure()
    {
    }

    /**
     * Shares the same array with the original, so replacing an element through either instance
     * affects both.
     */
    public  PathDegradedFailure(PathDegradedFailure _o)
    {
        degradedPaths = _o.degradedPaths;
    }

    private DegradedPath[] degradedPaths;

    public DegradedPath[] getDegradedPaths()
    {
        return degradedPaths;
    }

    public void setDegradedPaths(DegradedPath[] _x)
    {
        degradedPaths = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        // A null array is sent as a count of 0, the same as an empty one.
        int _cnt = degradedPaths == null ? 0 : degradedPaths.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            degradedPaths[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            // The count drives the loop as read; a count of 0 gives an empty list.
            int _cnt = _xdrs.getInt();
            List<DegradedPath> _list = new ArrayList<DegradedPath>();
            for (int _i = 0; _i < _cnt; _i++) {
            DegradedPath _p = new DegradedPath();
                _p.xdrDecode(_xdrs);
                _list.add(_p);
            }
            // Converts the collected entries into a fresh array sized to the list, replacing
            // whatever array was held before.
            degradedPaths = _list.toArray(new DegradedPath[0]);
        }
        // Skips any bytes left in the frame after the array.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
