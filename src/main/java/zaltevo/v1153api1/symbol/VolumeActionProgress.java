/*
 * Holds two int fields, writes them inside a length frame and reads them back with a bounds check
 * before each field.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeActionProgress implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    private int percentComplete;

    private int timeToCompletion;

    public VolumeActionProgress() {
    }

    public VolumeActionProgress(VolumeActionProgress _other) {
        this.percentComplete = _other.percentComplete;
        this.timeToCompletion = _other.timeToCompletion;
    }

    public int getPercentComplete() {
        return this.percentComplete;
    }

    public VolumeActionProgress setPercentComplete(int _val) {
        this.percentComplete = _val;

        return this;
    }

    public int getTimeToCompletion() {
        return this.timeToCompletion;
    }

    public VolumeActionProgress setTimeToCompletion(int _val) {
        this.timeToCompletion = _val;

        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        // The mark from prepareLength is passed to setLength after both ints, so the frame covers
        // exactly them.
        int _base = _xdrs.prepareLength();

        _xdrs.putInt(this.percentComplete);

        _xdrs.putInt(this.timeToCompletion);

        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // With XDR's four-byte ints, a count of 8 fills both fields. A count of 4 sets only
        // percentComplete and leaves timeToCompletion as it was. A count of 12 reads both, and
        // skip discards the last 4 bytes.
        int _last = _xdrs.getInt() + _xdrs.getPosition();

        if (_xdrs.getPosition() < _last) {
            this.percentComplete = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.timeToCompletion = _xdrs.getInt();
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
