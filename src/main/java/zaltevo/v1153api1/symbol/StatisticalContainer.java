/*
 * Pairs a 64-bit statistic value with a StatisticQualifier in a length-prefixed XDR record. The
 * value is written first, then the qualifier as a bare int, and xdrDecode reads them back in that
 * order before skipping to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class StatisticalContainer  implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StatisticalContainer ()
    {
    }

    /**
     * Shares the qualifier object with source, so calling setValue on that qualifier affects both
     * containers.
     */
    public StatisticalContainer (StatisticalContainer source)
    {
        value = source.value;
        qualifier = source.qualifier;
    }

    public long getValue () 
    {
        return this.value;
    }

    public StatisticalContainer setValue (long field) 
    {
        this.value = field;
        return this;
    }
    private long value;

    public StatisticQualifier getQualifier () 
    {
        return this.qualifier;
    }

    public StatisticalContainer setQualifier (StatisticQualifier field) 
    {
        this.qualifier = field;
        return this;
    }
    /**
     * Starts non-null with value 0 (STAT_UNKNOWN). xdrDecode overwrites it in place, so replacing
     * it with null would make both encode and decode throw NullPointerException.
     */
    private StatisticQualifier qualifier = new StatisticQualifier ();

    public void xdrEncode (XDROutputStream _xdrs_) throws RPCError
    {
        int lengthMark = _xdrs_.prepareLength();

        _xdrs_.putLong (this.value);
        this.qualifier.xdrEncode (_xdrs_);

        _xdrs_.setLength (lengthMark);
    }

    public void xdrDecode (XDRInputStream _xdrs_) throws RPCError
    {
        int endPosition = _xdrs_.getInt() + _xdrs_.getPosition();

        // If the record ends right after the value, the qualifier is not read and keeps its prior
        // value.
        if (_xdrs_.getPosition() < endPosition) {
            this.value = _xdrs_.getLong();
        }
        if (_xdrs_.getPosition() < endPosition) {
            this.qualifier.xdrDecode (_xdrs_);
        }

        _xdrs_.skip (endPosition - _xdrs_.getPosition());
    }

}
