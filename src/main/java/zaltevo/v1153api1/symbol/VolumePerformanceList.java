/*
 * Holds an array of VolumePerformance records and moves it through a length-prefixed XDR record as
 * a count followed by each element in order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to hold Volume statistics information
 */

public class VolumePerformanceList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    private VolumePerformance [] volumePerf;

    public VolumePerformanceList() {
        super();
    }

    /**
     * Shares the array of _x rather than copying it.
     */
    public VolumePerformanceList(VolumePerformanceList _x) {
        this.volumePerf = _x.volumePerf;
    }

   
    public VolumePerformance [] getVolumePerf() {
        return volumePerf;
    }

    public VolumePerformanceList setVolumePerf(VolumePerformance [] _x) {
        volumePerf = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        int _cnt;
        // A null array is written as count 0, so it decodes back as an empty array; each element
        // must be non-null.
        _cnt = volumePerf == null? 0 : volumePerf.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            volumePerf[_i].xdrEncode(_xdrs);
        }

        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _len = _xdrs.getInt();
        int _end = _xdrs.getPosition() + _len;
        // An empty record leaves volumePerf unchanged.
        if (_xdrs.getPosition() < _end) {

            int _cnt = _xdrs.getInt();
            // Rejects a negative count or one larger than the bytes left in the record, e.g. with
            // 36 bytes left a count of 3 passes and 50 throws IllegalArgumentException.
            if (_cnt < 0 || _cnt > _end - _xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            // Capacity is capped at 16 so the claimed count never drives a large up-front
            // allocation.
            List<VolumePerformance> _list = new ArrayList<VolumePerformance>(Math.min(_cnt, 16));
            for (int _i = 0; _i < _cnt; _i++) {
                VolumePerformance _elem = new VolumePerformance();
                _elem.xdrDecode(_xdrs);
                _list.add(_elem);
            }
            volumePerf = _list.toArray(new VolumePerformance[_list.size()]);
        }

        _xdrs.skip(_end - _xdrs.getPosition());
    }

}
