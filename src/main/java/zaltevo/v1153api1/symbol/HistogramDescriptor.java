/*
 * Holds an object reference, a stream type, a duration, a lowest value, a lowest range, a scale
 * type and a category count, encoded in that order as one length-prefixed XDR record. Decoding
 * follows the same order and reads each field only while still inside the record. A record cut
 * short after duration leaves lowestValue, lowestRange, scaleType and numCategories at their
 * existing values. The closing skip moves past any extra data when the record is longer than the
 * fields known here.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HistogramDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HistogramDescriptor() {}

    /**
     * The three nested objects are shared with the source, while the ints and longs are copied by
     * value.
     */
    public HistogramDescriptor(final HistogramDescriptor that) {
        objectRef = that.objectRef;
        streamType = that.streamType;
        duration = that.duration;
        lowestValue = that.lowestValue;
        lowestRange = that.lowestRange;
        scaleType = that.scaleType;
        numCategories = that.numCategories;
    }

    private ObjectReference objectRef = new ObjectReference();

    public ObjectReference getObjectRef() {
        return objectRef;
    }

    public HistogramDescriptor setObjectRef(final ObjectReference _x) {
        objectRef = _x;
        return this;
    }

    private StatStreamType streamType = new StatStreamType();

    public StatStreamType getStreamType() {
        return streamType;
    }

    public HistogramDescriptor setStreamType(final StatStreamType _x) {
        streamType = _x;
        return this;
    }

    private int duration;

    public int getDuration() {
        return duration;
    }

    public HistogramDescriptor setDuration(final int _x) {
        duration = _x;
        return this;
    }

    private long lowestValue;

    public long getLowestValue() {
        return lowestValue;
    }

    public HistogramDescriptor setLowestValue(final long _x) {
        lowestValue = _x;
        return this;
    }

    private long lowestRange;

    public long getLowestRange() {
        return lowestRange;
    }

    public HistogramDescriptor setLowestRange(final long _x) {
        lowestRange = _x;
        return this;
    }

    private HistogramScaleType scaleType = new HistogramScaleType();

    public HistogramScaleType getScaleType() {
        return scaleType;
    }

    public HistogramDescriptor setScaleType(final HistogramScaleType _x) {
        scaleType = _x;
        return this;
    }

    private int numCategories;

    public int getNumCategories() {
        return numCategories;
    }

    public HistogramDescriptor setNumCategories(final int _x) {
        numCategories = _x;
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
        // Every field is written unconditionally, so the encoded form always carries all seven.
        // The length set at the end lets a reader find where the record stops.
        final int _base = xdrs.prepareLength();
        objectRef.xdrEncode(xdrs);
        streamType.xdrEncode(xdrs);
        // duration and numCategories are written as ints, and lowestValue and lowestRange as
        // longs. Changing a Java type here changes the encoded layout and has to be matched in
        // xdrDecode.
        xdrs.putInt(duration);
        xdrs.putLong(lowestValue);
        xdrs.putLong(lowestRange);
        scaleType.xdrEncode(xdrs);
        xdrs.putInt(numCategories);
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
        // The reads must follow xdrEncode's order exactly. The stream has no field tags, so
        // swapping two reads would misread every field after them.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) objectRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) streamType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) duration = xdrs.getInt();
        if (xdrs.getPosition() < _last) lowestValue = xdrs.getLong();
        if (xdrs.getPosition() < _last) lowestRange = xdrs.getLong();
        if (xdrs.getPosition() < _last) scaleType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) numCategories = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
