/*
 * Describes the statistics to record for several object references at once: one counter group
 * type, data location and resolution shared by an array of object references. It is serialized as
 * a length-prefixed XDR record with the group type first, then the reference count and each
 * reference, then the data location and the resolution. Decoding reads in the same order and stops
 * at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * The CumulativeStatisticsListDescriptor type defines the type of statistics to be recorded for an array of Object References.
 */
public class CumulativeStatisticsListDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsListDescriptor() { }
    /**
     * Only references are copied, so the copy shares the reference array and the nested objects
     * with the original.
     */
    public CumulativeStatisticsListDescriptor(CumulativeStatisticsListDescriptor original) {
        groupType = original.groupType;
        objectRef = original.objectRef;
        dataLocation = original.dataLocation;
        statisticsResolution = original.statisticsResolution;
    }

    private CounterGroupType groupType = new CounterGroupType();
    public CounterGroupType getGroupType() { return groupType; }
    public CumulativeStatisticsListDescriptor setGroupType(CounterGroupType _x) { groupType = _x; return this; }

    /**
     * Unlike the other fields, objectRef starts as null until it is set or decoded.
     */
    private ObjectReference[] objectRef;
    public ObjectReference[] getObjectRef() { return objectRef; }
    public CumulativeStatisticsListDescriptor setObjectRef(ObjectReference[] _x) { objectRef = _x; return this; }

    private CounterGroupDataLocation dataLocation = new CounterGroupDataLocation();
    public CounterGroupDataLocation getDataLocation() { return dataLocation; }
    public CumulativeStatisticsListDescriptor setDataLocation(CounterGroupDataLocation _x) { dataLocation = _x; return this; }

    private StatisticsResolutionType statisticsResolution = new StatisticsResolutionType();
    public StatisticsResolutionType getStatisticsResolution() { return statisticsResolution; }
    public CumulativeStatisticsListDescriptor setStatisticsResolution(StatisticsResolutionType _x) { statisticsResolution = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        groupType.xdrEncode(xdrs);
        int _cnt;
        // Null is encoded as a count of zero, which decodes back to an empty array rather than
        // null.
        _cnt = objectRef==null ? 0 : objectRef.length;
        xdrs.putInt(_cnt);
        for (int _i=0; _i<_cnt; _i++) objectRef[_i].xdrEncode(xdrs);
        dataLocation.xdrEncode(xdrs);
        statisticsResolution.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        int _last = _next + xdrs.getPosition();
        if (xdrs.getPosition() < _last) groupType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            // A count that is negative or that exceeds the bytes left before _last is rejected
            // with IllegalArgumentException. For example, a claim of 10 references with 8 bytes
            // remaining fails here before any element is read.
            if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                throw new IllegalArgumentException("Invalid array length: " + _cnt);
            List<ObjectReference> _list = new ArrayList<ObjectReference>();
            for (int _i=0; _i<_cnt; _i++) {
                ObjectReference _e = new ObjectReference();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            objectRef = _list.toArray(new ObjectReference[_list.size()]);
        }
        if (xdrs.getPosition() < _last) dataLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) statisticsResolution.xdrDecode(xdrs);
        // Skipping to _last keeps the stream aligned on the next record even if unknown trailing
        // fields follow.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
