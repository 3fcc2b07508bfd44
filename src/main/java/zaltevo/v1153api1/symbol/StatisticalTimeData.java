/*
 * Holds two 64-bit times, a start time and a current time, as a length-prefixed XDR record,
 * written and read in that order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatisticalTimeData  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticalTimeData ()
    {
    }

    public StatisticalTimeData (StatisticalTimeData source)
    {
        startTime = source.startTime;
        currentTime = source.currentTime;
    }

    public long getStartTime () 
    {
        return this.startTime;
    }

    public StatisticalTimeData setStartTime (long field) 
    {
        this.startTime = field;
        return this;
    }
    private long startTime;

    public long getCurrentTime () 
    {
        return this.currentTime;
    }

    public StatisticalTimeData setCurrentTime (long field) 
    {
        this.currentTime = field;
        return this;
    }
    private long currentTime;

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        // The two longs make the body 16 bytes, and this is the length that setLength records.
        _xdrs_.putLong (this.startTime);
        _xdrs_.putLong (this.currentTime);

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        // A record length of 8 ends after startTime, so currentTime is left unchanged. A length of
        // 16 reads both values.
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        if (_xdrs_.getPosition() < endPosition) {
            this.startTime = _xdrs_.getLong();
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.currentTime = _xdrs_.getLong();
        }

        // Skipping to endPosition also consumes any bytes that follow the two longs.
        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

}
