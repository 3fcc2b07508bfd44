/*
 * Wraps an array of ScheduleUpdateDescriptor records so they travel as one length-framed XDR
 * value: a count, then each element's own framed encoding. Decoding rebuilds the array from that
 * count, creating a fresh descriptor per slot and letting each consume its own frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScheduleUpdateDescriptorList
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScheduleUpdateDescriptorList()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScheduleUpdateDescriptorList(ScheduleUpdateDescriptorList original)
        {
        // Shares the same array instance with the original; the elements are not copied.
        scheduleUpdateDescriptor = original.scheduleUpdateDescriptor;
        }

    private ScheduleUpdateDescriptor[] scheduleUpdateDescriptor;
    public ScheduleUpdateDescriptor[] getScheduleUpdateDescriptor() { return this.scheduleUpdateDescriptor; }
    public ScheduleUpdateDescriptorList setScheduleUpdateDescriptor(ScheduleUpdateDescriptor[] _x) { this.scheduleUpdateDescriptor = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        int _cnt;
        // A null array is written as count 0, so it decodes back as an empty array, not null.
        _cnt = scheduleUpdateDescriptor == null ? 0 : scheduleUpdateDescriptor.length;
        xdrs.putInt(_cnt);

        for (int _i = 0; _i < _cnt; _i++)
            {
            // Elements are written in index order, and each element must be non-null.
            scheduleUpdateDescriptor[_i].xdrEncode(xdrs);
            }

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // If the frame is empty, the array field keeps whatever value it already had.
        if (xdrs.getPosition() < _last)
            {
            int _cnt = xdrs.getInt();

            // Each element starts with its own four-byte length, so the count can be at most the
            // remaining frame bytes divided by 4. With 20 bytes left after the count, 5 is the
            // largest accepted value. Negative counts are rejected too, before any allocation.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
                throw new IllegalArgumentException("Invalid element count: " + _cnt);

            scheduleUpdateDescriptor = new ScheduleUpdateDescriptor[_cnt];

            for (int _i = 0; _i < _cnt; _i++)
                {
                scheduleUpdateDescriptor[_i] = new ScheduleUpdateDescriptor();
                scheduleUpdateDescriptor[_i].xdrDecode(xdrs);
                }
            }

        // Skips any frame bytes left after the last element.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
