/*
 * Groups the counter groups recorded for one object reference with an observation time, the
 * bundle's start and end times and a flag saying whether more statistics remain. It encodes as a
 * length-prefixed XDR record in which the nested object reference and each counter group write
 * themselves in place. The counter groups go out as a count followed by each element. Decoding
 * reads the fields in the same order and stops at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * The CumulativeStatisticsBundle type contains the counter groups for an Object Reference.
 */
public class CumulativeStatisticsBundle implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsBundle() { }
    /**
     * Only references are copied, so the new bundle shares the same ObjectReference and
     * CounterGroup array as the original, and a change made through one is seen through the other.
     */
    public CumulativeStatisticsBundle(CumulativeStatisticsBundle original) {
        observationTime = original.observationTime;
        objectRef = original.objectRef;
        counterGroup = original.counterGroup;
        bundleStartTime = original.bundleStartTime;
        bundleEndTime = original.bundleEndTime;
        areMoreStatsAvailable = original.areMoreStatsAvailable;
    }

    private long observationTime;
    public long getObservationTime() { return observationTime; }
    public CumulativeStatisticsBundle setObservationTime(long _x) { observationTime = _x; return this; }

    /**
     * objectRef starts as an empty instance because xdrDecode decodes into it in place and
     * xdrEncode calls it without a null check.
     */
    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() { return objectRef; }
    public CumulativeStatisticsBundle setObjectRef(ObjectReference _x) { objectRef = _x; return this; }

    private CounterGroup[] counterGroup;
    public CounterGroup[] getCounterGroup() { return counterGroup; }
    public CumulativeStatisticsBundle setCounterGroup(CounterGroup[] _x) { counterGroup = _x; return this; }

    private long bundleStartTime;
    public long getBundleStartTime() { return bundleStartTime; }
    public CumulativeStatisticsBundle setBundleStartTime(long _x) { bundleStartTime = _x; return this; }

    private long bundleEndTime;
    public long getBundleEndTime() { return bundleEndTime; }
    public CumulativeStatisticsBundle setBundleEndTime(long _x) { bundleEndTime = _x; return this; }

    private boolean areMoreStatsAvailable;
    public boolean getAreMoreStatsAvailable() { return areMoreStatsAvailable; }
    public CumulativeStatisticsBundle setAreMoreStatsAvailable(boolean _x) { areMoreStatsAvailable = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        xdrs.putLong(observationTime);
        objectRef.xdrEncode(xdrs);
        int _cnt;
        // A null array is written as a count of zero, so after a round trip it comes back as an
        // empty array rather than null.
        _cnt = counterGroup==null ? 0 : counterGroup.length;
        xdrs.putInt(_cnt);
        for (int _i=0; _i<_cnt; _i++) counterGroup[_i].xdrEncode(xdrs);
        xdrs.putLong(bundleStartTime);
        xdrs.putLong(bundleEndTime);
        xdrs.putBoolean(areMoreStatsAvailable);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        int _last = _next + xdrs.getPosition();
        if (xdrs.getPosition() < _last) observationTime = xdrs.getLong();
        if (xdrs.getPosition() < _last) objectRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // The count may not exceed the bytes left in the record, which rejects negative or
            // oversized counts before the loop runs. This failure is an IllegalArgumentException,
            // not an RPCError.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("Invalid array length: " + _cnt);
            List<CounterGroup> _list = new ArrayList<CounterGroup>();
            for (int _i=0; _i<_cnt; _i++) {
                CounterGroup _e = new CounterGroup();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            counterGroup = _list.toArray(new CounterGroup[_list.size()]);
        }
        if (xdrs.getPosition() < _last) bundleStartTime = xdrs.getLong();
        if (xdrs.getPosition() < _last) bundleEndTime = xdrs.getLong();
        if (xdrs.getPosition() < _last) areMoreStatsAvailable = xdrs.getBoolean();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
