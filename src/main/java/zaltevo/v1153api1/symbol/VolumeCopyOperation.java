/*
 * Reports the state of one volume copy: its reference, a pending flag, percent complete and an
 * estimated time to completion, with a chaining setter for each. Encoding writes a length-wrapped
 * body in a fixed field order, and decoding reads it back field by field until the length runs
 * out.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * A volume copy operation structure contains information about the status of a
 * particular volume copy.
 */
public class VolumeCopyOperation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public VolumeCopyOperation() {
    }

    /**
     * Copy constructor
     */
    public VolumeCopyOperation(VolumeCopyOperation original) {

        // Shares the volume copy reference object with the original rather than duplicating it;
        // the three primitive fields are copied by value.
        volcopyRef = original.volcopyRef;
        pending = original.pending;
        percentComplete = original.percentComplete;
        timeToCompletion = original.timeToCompletion;
    }

    private VolumeCopyRef volcopyRef = new VolumeCopyRef();
    private boolean pending;
    private int percentComplete;
    private int timeToCompletion;

    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }

    public VolumeCopyOperation setVolcopyRef(VolumeCopyRef _x) {
        volcopyRef = _x;
        return this;
    }

    /**
     * Whether the volume copy is pending.
     */
    public boolean getPending() {
        return pending;
    }

    public VolumeCopyOperation setPending(boolean _x) {
        pending = _x;
        return this;
    }

    /**
     * Percent complete information.
     */
    public int getPercentComplete() {
        return percentComplete;
    }

    public VolumeCopyOperation setPercentComplete(int _x) {
        percentComplete = _x;
        return this;
    }

    /**
     * Estimated time to completion of the volume copy.
     */
    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public VolumeCopyOperation setTimeToCompletion(int _x) {
        timeToCompletion = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The body order is reference, pending, percentComplete, timeToCompletion, which is the
        // same order xdrDecode expects.
        int _base = xdrs.prepareLength();
        volcopyRef.xdrEncode(xdrs);
        xdrs.putBoolean(pending);
        xdrs.putInt(percentComplete);
        xdrs.putInt(timeToCompletion);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The end is the length word plus the position just after it. A body that stops after
        // pending, for example, leaves percentComplete and timeToCompletion at their prior values,
        // which start at 0.
        int _last = (xdrs.getInt() + xdrs.getPosition());
        if (xdrs.getPosition() < _last) {
            volcopyRef.xdrDecode(xdrs);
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
        // Moves past any trailing bytes so the next structure in the stream starts where expected.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
