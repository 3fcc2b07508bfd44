/*
 * Carries an array of ScheduleCreationDescriptor as a length-prefixed body: a count, then each
 * element's own length-prefixed encoding in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScheduleCreationDescriptorList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ScheduleCreationDescriptorList() {}

    /**
     * The new list holds the same array instance as the original, so element changes show in both.
     */
    public ScheduleCreationDescriptorList(ScheduleCreationDescriptorList original)
    {
        scheduleCreationDescriptor = original.scheduleCreationDescriptor;
    }


    /**
     * Starts null; a null array is sent as an empty list.
     */
    private ScheduleCreationDescriptor[] scheduleCreationDescriptor;

    public ScheduleCreationDescriptor[] getScheduleCreationDescriptor()
    {
        return scheduleCreationDescriptor;
    }

    public ScheduleCreationDescriptorList setScheduleCreationDescriptor(ScheduleCreationDescriptor[] _x)
    {
        this.scheduleCreationDescriptor = _x;
        return this;
    }


    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();

        // Both null and an empty array give _cnt 0, so the receiver cannot tell them apart.
        int _cnt = (scheduleCreationDescriptor == null) ? 0 : scheduleCreationDescriptor.length;
        xdrs.putInt(_cnt);
        for ( int _i = 0; _i < _cnt; _i++ ) {
            scheduleCreationDescriptor[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(__base);
    }


    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int __last = xdrs.getInt() + xdrs.getPosition();

        // If the body is empty, the array is left untouched (null for a new list). Otherwise a
        // fresh array of the read count replaces it: a count of 2 allocates two new descriptors,
        // each decoded in turn. A negative count makes the allocation throw
        // NegativeArraySizeException.
        if ( xdrs.getPosition() < __last ) {
            int _cnt = xdrs.getInt();
            scheduleCreationDescriptor = new ScheduleCreationDescriptor[_cnt];
            for ( int _i = 0; _i < _cnt; _i++ ) {
                scheduleCreationDescriptor[_i] = new ScheduleCreationDescriptor();
                scheduleCreationDescriptor[_i].xdrDecode(xdrs);
            }
        }

        xdrs.skip(__last - xdrs.getPosition());
    }

}
