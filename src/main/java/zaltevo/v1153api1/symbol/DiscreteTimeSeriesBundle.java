/*
 * Groups the time series collected for one object at one observation time into a length-prefixed
 * XDR record. Each element of dts is itself a nested length-prefixed DiscreteTimeSeries, so the
 * outer length spans all of them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiscreteTimeSeriesBundle implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiscreteTimeSeriesBundle() {
    }

    /**
     * Shallow copy: objectRef and the dts array are shared with the original.
     */
    public DiscreteTimeSeriesBundle(final DiscreteTimeSeriesBundle original) {
        this.observationTime = original.observationTime;
        this.objectRef = original.objectRef;
        this.dts = original.dts;
    }

    private long observationTime;
    public long getObservationTime() {return observationTime;}
    public DiscreteTimeSeriesBundle setObservationTime(final long _x) {observationTime = _x;return this;}
    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() {return objectRef;}
    public DiscreteTimeSeriesBundle setObjectRef(final ObjectReference _x) {objectRef = _x;return this;}
    private DiscreteTimeSeries[] dts;
    public DiscreteTimeSeries[] getDts() {return dts;}
    public DiscreteTimeSeriesBundle setDts(final DiscreteTimeSeries[] _x) {dts = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putLong(observationTime);
        objectRef.xdrEncode(xdrs);
        // A null dts is sent as count 0 and decodes back as an empty array; each element must be
        // non-null.
        int _cnt = dts == null ? 0 : dts.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; ++_i)
            dts[_i].xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // Each field is read only while the position is before _last. For example, a record whose
        // length covers just observationTime and objectRef leaves dts untouched, and skip(0) then
        // leaves the stream at the next record.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            observationTime = xdrs.getLong();
        if(xdrs.getPosition() < _last)
            objectRef.xdrDecode(xdrs);
        // Each element reads its own length prefix and skips to its own end, so extra bytes inside
        // one series do not shift the elements after it.
        if(xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            dts = new DiscreteTimeSeries[_cnt];
            for(int _i = 0; _i < _cnt; ++_i) {
                dts[_i] = new DiscreteTimeSeries();
                dts[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
