/*
 * Holds a series of long samples tied to a controller, plus a wrap count, as one length-prefixed
 * XDR record. The wire order is controllerRef, wrapCount, then the sample count and the samples.
 * Decode reads them back in that order and stops at the record's recorded end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiscreteTimeSeries implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiscreteTimeSeries() {
    }

    /**
     * Shares controllerRef and the series array with the original; wrapCount is copied by value.
     */
    public DiscreteTimeSeries(final DiscreteTimeSeries original) {
        this.controllerRef = original.controllerRef;
        this.wrapCount = original.wrapCount;
        this.series = original.series;
    }

    private ControllerRef controllerRef = new ControllerRef();
    public ControllerRef getControllerRef() {return controllerRef;}
    public DiscreteTimeSeries setControllerRef(final ControllerRef _x) {controllerRef = _x;return this;}
    private int wrapCount;
    public int getWrapCount() {return wrapCount;}
    public DiscreteTimeSeries setWrapCount(final int _x) {wrapCount = _x;return this;}
    private long[] series;
    public long[] getSeries() {return series;}
    public DiscreteTimeSeries setSeries(final long[] _x) {series = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        controllerRef.xdrEncode(xdrs);
        xdrs.putInt(wrapCount);
        // A null series is written as count 0, and decoding that record yields an empty array, not
        // null.
        int _cnt = series == null ? 0 : series.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i)
            xdrs.putLong(series[_i]);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            controllerRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            wrapCount = xdrs.getInt();
        // The count and all of its samples are read as one unit once the position check passes. If
        // the record ends before this point, series is left unchanged, which is null for a new
        // instance.
        if(xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            series = new long[_cnt];
            for(int _i = 0; _i < _cnt; ++_i)
                series[_i] = xdrs.getLong();
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
