/*
 * Groups a PerformanceRingType, second and minute counts and an only-unread flag into one
 * length-framed XDR record. xdrEncode writes these four in a fixed order. xdrDecode reads them
 * back in the same order, each only while the position is still before the framed end. A shorter
 * record leaves the later fields at their current values, and a longer one has its extra bytes
 * skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PerformanceRingStartDetails
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PerformanceRingStartDetails()
    {
    }

    /**
     * The ring type object is shared with the original; the two counts and the flag are copied by
     * value.
     */
    public  PerformanceRingStartDetails(PerformanceRingStartDetails _o)
    {
        perfRingType = _o.perfRingType;
        numberOfSeconds = _o.numberOfSeconds;
        numberOfMinutes = _o.numberOfMinutes;
        onlyUnreadData = _o.onlyUnreadData;
    }

    private PerformanceRingType perfRingType = new PerformanceRingType();
    private int numberOfSeconds;
    private int numberOfMinutes;
    private boolean onlyUnreadData;

    public PerformanceRingType getPerfRingType()
    {
        return perfRingType;
    }

    public void setPerfRingType(PerformanceRingType _x)
    {
        perfRingType = _x;
    }

    public int getNumberOfSeconds()
    {
        return numberOfSeconds;
    }

    public void setNumberOfSeconds(int _x)
    {
        numberOfSeconds = _x;
    }

    public int getNumberOfMinutes()
    {
        return numberOfMinutes;
    }

    public void setNumberOfMinutes(int _x)
    {
        numberOfMinutes = _x;
    }

    public boolean getOnlyUnreadData()
    {
        return onlyUnreadData;
    }

    public void setOnlyUnreadData(boolean _x)
    {
        onlyUnreadData = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        perfRingType.xdrEncode(_xdrs);
        // Both counts go out as separate ints with no range check, and this order of seconds then
        // minutes is the order xdrDecode reads them in.
        _xdrs.putInt(numberOfSeconds);
        _xdrs.putInt(numberOfMinutes);
        _xdrs.putBoolean(onlyUnreadData);
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        // The end is fixed once from the frame count: a count of 16 read at position 60 leaves
        // position 64 and an end of 80, room for the type and the two ints plus the flag.
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            perfRingType.xdrDecode(_xdrs);
        }
        // Each guard tests the position afresh because the previous read advanced it; once the end
        // is reached, every later field is left alone.
        if (_xdrs.getPosition() < _last) {
            numberOfSeconds = _xdrs.getInt();
        }
        if (_xdrs.getPosition() < _last) {
            numberOfMinutes = _xdrs.getInt();
        }
        if (_xdrs.getPosition() < _last) {
            onlyUnreadData = _xdrs.getBoolean();
        }
        // Skips bytes beyond the four known fields so the stream ends up at the frame's end.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
