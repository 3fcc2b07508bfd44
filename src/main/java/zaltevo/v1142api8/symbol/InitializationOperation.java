/*
 * Carries the progress of an initialization for one volume: a volume reference, a pending flag, a
 * percent-complete figure and a time-to-completion figure. xdrEncode writes the four fields in a
 * fixed order inside a length-prefixed record. xdrDecode reads them back in the same order, stops
 * early when the record is shorter, and skips any bytes left after the last known field. The copy
 * constructor shares the original's VolumeRef object rather than creating a new one.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class InitializationOperation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public InitializationOperation() {

    }

    public InitializationOperation(InitializationOperation original) {

        volumeRef = original.volumeRef;
        pending = original.pending;
        percentComplete = original.percentComplete;
        timeToCompletion = original.timeToCompletion;
    }

    /**
     * Starts as a fresh instance so xdrEncode and xdrDecode can call into it without a null check.
     */
    private VolumeRef volumeRef = new VolumeRef();

    public VolumeRef getVolumeRef() {
        return volumeRef;
    }

    public void setVolumeRef(VolumeRef _x) {
        this.volumeRef = _x;
    }

    private boolean pending;

    public boolean getPending() {
        return pending;
    }

    public void setPending(boolean _x) {
        this.pending = _x;
    }

    private int percentComplete;

    public int getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(int _x) {
        this.percentComplete = _x;
    }

    private int timeToCompletion;

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public void setTimeToCompletion(int _x) {
        this.timeToCompletion = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        // Field order here must match xdrDecode, since values are identified only by their
        // position in the record.
        int _base = xdrs.prepareLength();

        volumeRef.xdrEncode(xdrs);

        xdrs.putBoolean(pending);

        xdrs.putInt(percentComplete);

        xdrs.putInt(timeToCompletion);

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // Example: a prefix of 12 read at position 100 gives _last 112; each field is read only
        // while the position is below 112, and the final skip moves the stream to exactly 112
        // however many fields were present.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            volumeRef.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            pending = xdrs.getBoolean();
        }

        if (xdrs.getPosition() < _last) {
            percentComplete = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            timeToCompletion = xdrs.getInt();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
