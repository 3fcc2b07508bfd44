/*
 * Holds progress for a mirror synchronization (percent complete, time to completion and the
 * MirrorProxyRef it concerns) and reads and writes it as a length-prefixed XDR record. Encoding
 * and decoding handle the fields in the same order, and the wire layout depends on that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MirrorSyncOperation implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;

	public MirrorSyncOperation()
	{
	}

	/**
	 * Copies field values, but the MirrorProxyRef reference is shared rather than duplicated, so
	 * changing that object through either instance affects both.
	 */
	public MirrorSyncOperation(MirrorSyncOperation old) {

		percentComplete = old.percentComplete;
		timeToCompletion = old.timeToCompletion;
		mirrorProxyRef = old.mirrorProxyRef;

	}

    public int getPercentComplete() {
        return percentComplete;
    }


    public MirrorSyncOperation setPercentComplete(int _x) {
        percentComplete = _x;
        return this;
    }
    private int percentComplete;


    public int getTimeToCompletion() {
        return timeToCompletion;
    }


    public MirrorSyncOperation setTimeToCompletion(int _x) {
        timeToCompletion = _x;
        return this;
    }
    private int timeToCompletion;


    public MirrorProxyRef getMirrorProxyRef() {
        return mirrorProxyRef;
    }


    public MirrorSyncOperation setMirrorProxyRef(MirrorProxyRef _x) {
        mirrorProxyRef = _x;
        return this;
    }
    private MirrorProxyRef mirrorProxyRef = new MirrorProxyRef();


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // remember the length for later
        int _base = xdrs.prepareLength();


            xdrs.putInt(percentComplete);
            xdrs.putInt(timeToCompletion);
            mirrorProxyRef.xdrEncode(xdrs);

        // update the length
        xdrs.setLength(_base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _len = xdrs.getInt();
        // _last is the absolute end of the record: a length of 12 read when the position is then 4
        // gives 16.
        int _last = _len + xdrs.getPosition();

        // Each field is read only while the position is before _last, so a shorter record leaves
        // the later fields at their defaults.
        if (xdrs.getPosition() < _last)
        {
            percentComplete = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            timeToCompletion = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last)
        {
            mirrorProxyRef.xdrDecode(xdrs);
        }

        // Moving to _last passes over trailing bytes this class does not read, leaving the stream
        // at the next value.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
