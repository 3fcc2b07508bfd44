/*
 * Carries an array of ScheduleRef as a length-prefixed XDR body: a count, then each reference's
 * own encoding. On decoding, these become newly created ScheduleRef objects.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScheduleRefList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleRefList() {}

    public ScheduleRefList(ScheduleRefList original)
    {
        scheduleRef = original.scheduleRef;
    }


    /**
     * Starts null; encoding treats null like an empty array and writes a count of 0.
     */
    private ScheduleRef[] scheduleRef;

    public ScheduleRef[] getScheduleRef()
    {
        return scheduleRef;
    }

    public ScheduleRefList setScheduleRef(ScheduleRef[] _x)
    {
        this.scheduleRef = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();

        int _cnt = (scheduleRef == null) ? 0 : scheduleRef.length;
        xdrs.putInt(_cnt);
        for ( int _i = 0; _i < _cnt; _i++ ) {
            scheduleRef[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // A zero-length body leaves the array as it was. Otherwise the array is replaced by a new
        // one of the read count: a count of 3 yields three new ScheduleRef instances, decoded in
        // order. Bytes left after the last element are skipped.
        int __last = xdrs.getInt() + xdrs.getPosition();

        if ( xdrs.getPosition() < __last ) {
            int _cnt = xdrs.getInt();
            scheduleRef = new ScheduleRef[_cnt];
            for ( int _i = 0; _i < _cnt; _i++ ) {
                scheduleRef[_i] = new ScheduleRef();
                scheduleRef[_i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(__last - xdrs.getPosition());
    }

}
