/*
 * Carries a volume-copy reference, a pending flag, and the percentComplete and timeToCompletion
 * figures as a length-prefixed XDR record. Encoding writes the reference, the boolean and the two
 * ints in that order. Decoding reads them back while bytes remain in the declared body and skips
 * the rest.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeCopyOperation
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public VolumeCopyOperation() {
    }
    

    /**
     * Shallow copy: volcopyRef is shared with the source, while the scalar fields are copied by
     * value.
     */
    public VolumeCopyOperation(VolumeCopyOperation copyFrom) {
        volcopyRef = copyFrom.volcopyRef;
        pending = copyFrom.pending;
        percentComplete = copyFrom.percentComplete;
        timeToCompletion = copyFrom.timeToCompletion;
    }

    private VolumeCopyRef volcopyRef = new VolumeCopyRef();
    private boolean pending;
    /**
     * Stored and sent as a plain int; nothing here limits it to 0 through 100.
     */
    private int percentComplete;
    private int timeToCompletion;

    public VolumeCopyRef getVolcopyRef() {
        return volcopyRef;
    }


    public void setVolcopyRef(VolumeCopyRef aVolcopyRef) {
        volcopyRef = aVolcopyRef;
    }

    public boolean getPending() {
        return pending;
    }


    public void setPending(boolean aPending) {
        pending = aPending;
    }

    public int getPercentComplete() {
        return percentComplete;
    }


    public void setPercentComplete(int aPercentComplete) {
        percentComplete = aPercentComplete;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }


    public void setTimeToCompletion(int aTimeToCompletion) {
        timeToCompletion = aTimeToCompletion;
    }

    public void xdrEncode(XDROutputStream os)
        throws RPCError
    {
        int lengthPos=os.prepareLength();
        volcopyRef.xdrEncode(os);
        os.putBoolean(pending);
        os.putInt(percentComplete);
        os.putInt(timeToCompletion);
        os.setLength(lengthPos);
    }

    public void xdrDecode(XDRInputStream is)
        throws RPCError
    {
        // If the body ends right after the reference and the boolean, percentComplete and
        // timeToCompletion keep their earlier values (0 on a new object).
        int endPosition=is.getInt()+is.getPosition();
        if (is.getPosition() < endPosition) {
            volcopyRef.xdrDecode(is);
        }
        if (is.getPosition() < endPosition) {
            this.pending=is.getBoolean();
        }
        if (is.getPosition() < endPosition) {
            this.percentComplete=is.getInt();
        }
        if (is.getPosition() < endPosition) {
            this.timeToCompletion=is.getInt();
        }
        is.skip(endPosition-is.getPosition());
    }
}
