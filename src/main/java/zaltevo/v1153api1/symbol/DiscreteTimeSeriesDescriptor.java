/*
 * Describes which statistics series to fetch: an object reference, a stream type and a duration.
 * They are encoded in that order inside a length-prefixed XDR record and decoded back in the same
 * order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DiscreteTimeSeriesDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiscreteTimeSeriesDescriptor() {
    }

    /**
     * Shares the objectRef and streamType objects with the original; duration is copied by value.
     */
    public DiscreteTimeSeriesDescriptor(final DiscreteTimeSeriesDescriptor original) {
        this.objectRef = original.objectRef;
        this.streamType = original.streamType;
        this.duration = original.duration;
    }

    private ObjectReference objectRef = new ObjectReference();
    public ObjectReference getObjectRef() {return objectRef;}
    public DiscreteTimeSeriesDescriptor setObjectRef(final ObjectReference _x) {objectRef = _x;return this;}
    private StatStreamType streamType = new StatStreamType();
    public StatStreamType getStreamType() {return streamType;}
    public DiscreteTimeSeriesDescriptor setStreamType(final StatStreamType _x) {streamType = _x;return this;}
    private int duration;
    public int getDuration() {return duration;}
    public DiscreteTimeSeriesDescriptor setDuration(final int _x) {duration = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        objectRef.xdrEncode(xdrs);
        streamType.xdrEncode(xdrs);
        xdrs.putInt(duration);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // Fields are read in wire order only while before _last. A record that ends after
        // streamType leaves duration at 0 for a new instance, and skip moves past any fields
        // written after duration.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last)
            objectRef.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            streamType.xdrDecode(xdrs);
        if(xdrs.getPosition() < _last)
            duration = xdrs.getInt();
        xdrs.skip(_last - xdrs.getPosition());
    }

}
