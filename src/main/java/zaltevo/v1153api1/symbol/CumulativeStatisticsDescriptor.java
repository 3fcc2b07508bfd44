/*
 * Describes which statistics to record for one object reference: the counter group type, where its
 * data is kept and the resolution. Each part is a nested XDR type that encodes and decodes itself,
 * and this class wraps them in a length-prefixed record in a fixed order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The CumulativeStatisticsDescriptor type defines the type of statistics to be recorded.
 */
public class CumulativeStatisticsDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsDescriptor() { }
    /**
     * The copy shares the four nested objects with the original rather than duplicating them.
     */
    public CumulativeStatisticsDescriptor(CumulativeStatisticsDescriptor original) {
        objectRef = original.objectRef;
        groupType = original.groupType;
        dataLocation = original.dataLocation;
        statisticsResolution = original.statisticsResolution;
    }

    /**
     * Every nested field starts as a fresh instance because encode and decode call into them
     * directly without null checks.
     */
    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() { return objectRef; }
    public CumulativeStatisticsDescriptor setObjectRef(ObjectReference _x) { objectRef = _x; return this; }

    private CounterGroupType groupType = new CounterGroupType();
    public CounterGroupType getGroupType() { return groupType; }
    public CumulativeStatisticsDescriptor setGroupType(CounterGroupType _x) { groupType = _x; return this; }

    private CounterGroupDataLocation dataLocation = new CounterGroupDataLocation();
    public CounterGroupDataLocation getDataLocation() { return dataLocation; }
    public CumulativeStatisticsDescriptor setDataLocation(CounterGroupDataLocation _x) { dataLocation = _x; return this; }

    private StatisticsResolutionType statisticsResolution = new StatisticsResolutionType();
    public StatisticsResolutionType getStatisticsResolution() { return statisticsResolution; }
    public CumulativeStatisticsDescriptor setStatisticsResolution(StatisticsResolutionType _x) { statisticsResolution = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        objectRef.xdrEncode(xdrs);
        groupType.xdrEncode(xdrs);
        dataLocation.xdrEncode(xdrs);
        statisticsResolution.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        // Each nested part is decoded only while the stream is still before _last, so a record
        // that ends after groupType leaves dataLocation and statisticsResolution as they were.
        int _last = _next + xdrs.getPosition();
        if (xdrs.getPosition() < _last) objectRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) groupType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) dataLocation.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last) statisticsResolution.xdrDecode(xdrs);
        // Skipping to _last discards any trailing parts that this class does not read.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
