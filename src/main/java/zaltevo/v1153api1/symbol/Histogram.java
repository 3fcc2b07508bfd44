/*
 * Holds a controller reference, three range summaries and a table of long counts, serialized in
 * that order as one length-prefixed XDR record. The table is written as an int count followed by
 * that many longs. Decoding stops reading fields once the record's end is reached and skips
 * anything left over. This leaves the stream positioned just past the record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Histogram implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public Histogram() {}

    /**
     * All five fields are shared with the source, including the frequency table array. Writing
     * into the elements of one table therefore changes the other.
     */
    public Histogram(final Histogram that) {
        controllerRef = that.controllerRef;
        belowRange = that.belowRange;
        inRange = that.inRange;
        aboveRange = that.aboveRange;
        frequencyTable = that.frequencyTable;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef() {
        return controllerRef;
    }

    public Histogram setControllerRef(final ControllerRef _x) {
        controllerRef = _x;
        return this;
    }

    private HistogramSummary belowRange = new HistogramSummary();

    public HistogramSummary getBelowRange() {
        return belowRange;
    }

    public Histogram setBelowRange(final HistogramSummary _x) {
        belowRange = _x;
        return this;
    }

    private HistogramSummary inRange = new HistogramSummary();

    public HistogramSummary getInRange() {
        return inRange;
    }

    public Histogram setInRange(final HistogramSummary _x) {
        inRange = _x;
        return this;
    }

    private HistogramSummary aboveRange = new HistogramSummary();

    public HistogramSummary getAboveRange() {
        return aboveRange;
    }

    public Histogram setAboveRange(final HistogramSummary _x) {
        aboveRange = _x;
        return this;
    }

    /**
     * May be null, and xdrEncode writes null the same way as an empty table.
     */
    private long[] frequencyTable;

    public long[] getFrequencyTable() {
        return frequencyTable;
    }

    public Histogram setFrequencyTable(final long[] _x) {
        frequencyTable = _x;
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
        controllerRef.xdrEncode(xdrs);
        belowRange.xdrEncode(xdrs);
        inRange.xdrEncode(xdrs);
        aboveRange.xdrEncode(xdrs);
        // A null table is written as count 0, so it decodes back as an empty array rather than
        // null.
        final int _cnt = frequencyTable == null ? 0 : frequencyTable.length;
        xdrs.putInt(_cnt);
        for(int _i = 0; _i < _cnt; _i++)
        {
            xdrs.putLong(frequencyTable[_i]);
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
        if (xdrs.getPosition() < _last) controllerRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) belowRange.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) inRange.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) aboveRange.xdrDecode(xdrs);
        // Runs only if the record still has data; otherwise the existing table, possibly null, is
        // kept.
        if (xdrs.getPosition() < _last)
        {
            // The count comes straight from the stream. A negative value makes the allocation
            // throw NegativeArraySizeException. A table of three entries is read as 3 followed by
            // three longs.
            final int _cnt = xdrs.getInt();
            frequencyTable = new long[_cnt];
            for(int _i = 0; _i < _cnt; _i++)
            {
                frequencyTable[_i] = xdrs.getLong();
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
