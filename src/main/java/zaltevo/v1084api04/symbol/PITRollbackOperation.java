/*
 * Holds the progress of one rollback (a group reference, a point-in-time reference, a pending flag
 * and two int progress figures) and moves it to and from an XDR stream as a length-prefixed
 * record. xdrEncode writes the fields in a fixed order, and xdrDecode reads them back in that same
 * order, stopping at the recorded length, so the two methods must change together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITRollbackOperation implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PITRollbackOperation()
    {
    }

    /**
     * Copies field by field, but the two reference objects are shared with src rather than
     * duplicated, so a later xdrDecode on either instance rewrites them for both.
     */
    public PITRollbackOperation(PITRollbackOperation src)
    {
        pitGroupRef = src.pitGroupRef;
        pitRef = src.pitRef;
        pending = src.pending;
        percentComplete = src.percentComplete;
        timeToCompletion = src.timeToCompletion;
    }

    private PITGroupRef pitGroupRef = new PITGroupRef();

    public PITGroupRef getPitGroupRef()
    {
        return pitGroupRef;
    }

    public void setPitGroupRef(PITGroupRef pitGroupRef)
    {
        this.pitGroupRef = pitGroupRef;
    }

    private PITRef pitRef = new PITRef();

    public PITRef getPitRef()
    {
        return pitRef;
    }

    public void setPitRef(PITRef pitRef)
    {
        this.pitRef = pitRef;
    }

    private boolean pending;

    public boolean getPending()
    {
        return pending;
    }

    public void setPending(boolean pending)
    {
        this.pending = pending;
    }

    private int percentComplete;

    public int getPercentComplete()
    {
        return percentComplete;
    }

    public void setPercentComplete(int percentComplete)
    {
        this.percentComplete = percentComplete;
    }

    private int timeToCompletion;

    public int getTimeToCompletion()
    {
        return timeToCompletion;
    }

    public void setTimeToCompletion(int timeToCompletion)
    {
        this.timeToCompletion = timeToCompletion;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // Reserves the length slot before any field is written, and setLength at the end fills it
        // in, so every field write has to stay between these two calls.
        int _length_ = os.prepareLength();
        pitGroupRef.xdrEncode(os);
        pitRef.xdrEncode(os);
        os.putBoolean(pending);
        os.putInt(percentComplete);
        os.putInt(timeToCompletion);
        os.setLength(_length_);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt runs before getPosition, so the end is counted from the first field: a length of
        // 20 read with the stream then at 4 gives an end of 24.
        int _end_ = is.getInt() + is.getPosition();
        if ( is.getPosition() < _end_)
            pitGroupRef.xdrDecode(is);
        if ( is.getPosition() < _end_)
            pitRef.xdrDecode(is);
        if ( is.getPosition() < _end_)
            pending = is.getBoolean();
        if ( is.getPosition() < _end_)
            percentComplete = is.getInt();
        if ( is.getPosition() < _end_)
            timeToCompletion = is.getInt();
        // Fields beyond a short record keep their previous values, and any bytes after the last
        // known field are passed over, leaving the stream at the record's end.
        is.skip(_end_ - is.getPosition());
    }
}
