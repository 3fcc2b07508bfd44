/*
 * Reports the progress of a mirror synchronization for one proxy as two ints and a MirrorProxyRef
 * in a length-prefixed record. Encode writes percentComplete, timeToCompletion and then the
 * reference; decode reads them in that order while bytes of the declared length remain, then skips
 * the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorSyncOperation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    private int percentComplete;
    private int timeToCompletion;

    public MirrorSyncOperation() {
    }


    /**
     * Both ints are copied, but mirrorProxyRef is the same object as the original's.
     */
    public MirrorSyncOperation(MirrorSyncOperation original) {
        this.percentComplete=original.percentComplete;
        this.timeToCompletion=original.timeToCompletion;
        this.mirrorProxyRef=original.mirrorProxyRef;
    }


    public int getPercentComplete() {
        return percentComplete;
    }

    public void setPercentComplete(int _x) {
        percentComplete=_x;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public void setTimeToCompletion(int _x) {
        timeToCompletion=_x;
    }

    private MirrorProxyRef mirrorProxyRef =new MirrorProxyRef();

    public MirrorProxyRef getMirrorProxyRef() {
        return mirrorProxyRef;
    }

    public void setMirrorProxyRef(MirrorProxyRef _x) {
        mirrorProxyRef =_x;
    }



    @Override
    public void xdrEncode(XDROutputStream out) throws RPCError {
        int _base = out.prepareLength();
        out.putInt(percentComplete);
        out.putInt(timeToCompletion);
        mirrorProxyRef.xdrEncode(out);
        out.setLength(_base);
    }


    @Override
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // For example, a length of 8 covers just the two ints: each takes four bytes, the position
        // then equals _last, mirrorProxyRef is left as it was, and skip is given zero.
        int _last = in.getInt() + in.getPosition();
        if (in.getPosition()<_last) {
            percentComplete = in.getInt();
        }
        if (in.getPosition()<_last) {
            timeToCompletion = in.getInt();
        }
        if (in.getPosition()<_last) {
            mirrorProxyRef.xdrDecode(in);
        }
        in.skip(_last-in.getPosition());
    }
}
