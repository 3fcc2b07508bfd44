/*
 * Describes cumulative statistics for a counter group across many objects, sent as one size-framed
 * XDR record. The record holds one group type, a variable-length array of object references, a
 * data location and a resolution. On the wire the order is group type, reference count and
 * references, data location, then resolution, and xdrEncode and xdrDecode must keep that same
 * order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public
class CumulativeStatisticsListDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public
    CumulativeStatisticsListDescriptor() {
    }

    /**
     * Shares the reference array and the nested objects with the original rather than copying
     * them.
     */
    public
    CumulativeStatisticsListDescriptor(CumulativeStatisticsListDescriptor _original_) {
        this.groupType = _original_.groupType;
        this.objectRef = _original_.objectRef;
        this.dataLocation = _original_.dataLocation;
        this.statisticsResolution = _original_.statisticsResolution;
    }

    private CounterGroupType groupType = new CounterGroupType();

    private ObjectReference objectRef[];

    public CounterGroupType getGroupType() {
        return groupType;
    }

    public void setGroupType(CounterGroupType _x) {
        groupType = _x;
    }

    public ObjectReference[] getObjectRef() {
        return objectRef;
    }

    public void setObjectRef(ObjectReference[] _x) {
        objectRef = _x;
    }

    private CounterGroupDataLocation dataLocation = new CounterGroupDataLocation();

    public CounterGroupDataLocation getDataLocation() {
        return dataLocation;
    }

    public void setDataLocation(CounterGroupDataLocation _x) {
        dataLocation = _x;
    }

    private StatisticsResolutionType statisticsResolution = new StatisticsResolutionType();

    public StatisticsResolutionType getStatisticsResolution() {
        return statisticsResolution;
    }

    public void setStatisticsResolution(StatisticsResolutionType _x) {
        statisticsResolution = _x;
    }

    public
    void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base_ = xdrs.prepareLength();
        groupType.xdrEncode(xdrs);
        // A null array is written as count 0, so it decodes as an empty array rather than null.
        // For example, three references write 3 followed by the three encoded references.
        int _cnt = objectRef == null ? 0 : objectRef.length;
        xdrs.putInt(_cnt);
        for(int _i=0; _i<_cnt; _i++) {
            objectRef[_i].xdrEncode(xdrs);
        }
        dataLocation.xdrEncode(xdrs);
        statisticsResolution.xdrEncode(xdrs);
        xdrs.setLength(_base_);
    }

    public
    void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _size_ = xdrs.getInt();
        int _start_ = xdrs.getPosition();
        int _boundary_ = _size_ + _start_;
        if( xdrs.getPosition() < _boundary_ ) { groupType.xdrDecode(xdrs); }
        if( xdrs.getPosition() < _boundary_ ) {
            // The count read here sets the array length. Each element is a fresh ObjectReference
            // decoded in turn, and the new array replaces any array set earlier.
            int _cnt = xdrs.getInt();
            objectRef = new ObjectReference[_cnt];
            for(int _i=0; _i<_cnt; _i++) {
                objectRef[_i] = new ObjectReference();
                objectRef[_i].xdrDecode(xdrs);
            }
        }
        if( xdrs.getPosition() < _boundary_ ) { dataLocation.xdrDecode(xdrs); }
        if( xdrs.getPosition() < _boundary_ ) { statisticsResolution.xdrDecode(xdrs); }
        // Any bytes past the last known field, up to the frame end, are skipped so the stream
        // stays aligned for the next record.
        xdrs.skip(_boundary_ - xdrs.getPosition());
    }
}
