/*
 * Bundles a timestamp, an object reference and an array of Histogram records into one
 * length-prefixed XDR record. The array is written as a count followed by each histogram's own
 * encoding. Decoding builds a fresh Histogram for each entry before decoding into it. Fields
 * missing from a short record keep their current values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HistogramBundle implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HistogramBundle() {}

    /**
     * The histogram array is shared, not cloned, so both bundles see the same Histogram objects.
     */
    public HistogramBundle(final HistogramBundle that) {
        observationTime = that.observationTime;
        objectRef = that.objectRef;
        histogram = that.histogram;
    }

    /**
     * Time that the raw data was copied from the
     * controller.
     */
    private long observationTime;

    public long getObservationTime() {
        return observationTime;
    }

    public HistogramBundle setObservationTime(final long _x) {
        observationTime = _x;
        return this;
    }

    private ObjectReference objectRef = new ObjectReference();

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public HistogramBundle setObjectRef(final ObjectReference _x) {
        objectRef = _x;
        return this;
    }

    private Histogram[] histogram;

    public Histogram[] getHistogram() {
        return histogram;
    }

    public HistogramBundle setHistogram(final Histogram[] _x) {
        histogram = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();
        xdrs.putLong(observationTime);
        objectRef.xdrEncode(xdrs);
        // Null is written as count 0. Every element of a non-null array must be non-null, or its
        // xdrEncode call throws NullPointerException.
        final int _cnt = histogram == null ? 0 : histogram.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; _i++)
        {
            histogram[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) observationTime = xdrs.getLong();
        if (xdrs.getPosition() < _last) objectRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
        {
            final int _cnt = xdrs.getInt();
            // A new array replaces the old one, so histograms from an earlier decode into the same
            // object are dropped. A count of 2 yields two newly created Histogram instances, read
            // in order.
            histogram = new Histogram[_cnt];
            for(int _i = 0; _i < _cnt; _i++)
            {
                histogram[_i] = new Histogram();
                histogram[_i].xdrDecode(xdrs);
            }
        }
        // Each Histogram decode skips to the end of its own record, so this skip only covers data
        // after the array.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
