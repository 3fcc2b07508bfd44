/*
 * Carries a variable number of NVSRAMRegion records. Encoding writes a length word, a count, then
 * each region in order, each with its own length prefix. Decoding reverses this and rebuilds the
 * array from the count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class NVSRAMRegionList implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

public NVSRAMRegionList() {
}


public NVSRAMRegionList(NVSRAMRegionList original) {
    this.nvsram = original.nvsram;
}

private NVSRAMRegion[] nvsram;

public NVSRAMRegion[] getNvsram()
{
    return this.nvsram;
}
public void setNvsram(NVSRAMRegion[] _x)
{
    this.nvsram = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    {
        // Varying array
        int _cnt = nvsram == null ? 0 : nvsram.length;
        // A null array is written as count 0, so after a round trip it decodes as a zero-length
        // array rather than null.
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            nvsram[_i].xdrEncode(xdrs);
        }
    }
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
        int _cnt;
        // Varying array
        _cnt = xdrs.getInt();
        // A negative count from the stream throws IllegalArgumentException rather than RPCError,
        // and it does so before any element is allocated.
        if (_cnt < 0)
            throw new IllegalArgumentException("Negative array count: " + _cnt);
        List<NVSRAMRegion> _list = new ArrayList<NVSRAMRegion>();
        for (int _i = 0; _i < _cnt; _i++) {
            NVSRAMRegion _elem = new NVSRAMRegion();
            _elem.xdrDecode(xdrs);
            _list.add(_elem);
        }
        nvsram = _list.toArray(new NVSRAMRegion[_list.size()]);
    }
    xdrs.skip(_last - xdrs.getPosition());
}
}
