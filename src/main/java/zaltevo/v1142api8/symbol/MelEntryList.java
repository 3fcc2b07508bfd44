/*
 * Wraps an array of MelEntry values as one length-framed XDR record: a count, then each entry's
 * own framed encoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class MelEntryList implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;
    public MelEntryList() {}
    /**
     * The copy shares the same events array and MelEntry objects as original.
     */
    public MelEntryList(MelEntryList original) {
        events = original.events;
    }
    private MelEntry[] events;
    public MelEntry[] getEvents() { return events; }
    public void setEvents(MelEntry[] value) { events = value; }


    public void xdrEncode (XDROutputStream xdrs) throws RPCError 
    {
        int _base = xdrs.prepareLength();
        {
            // A null events array is written as a count of 0. A null element throws
            // NullPointerException when its xdrEncode is called.
            int _cnt = (events == null) ? 0 : events.length;
            xdrs.putInt(_cnt);
            for(int _i=0;_i<_cnt; _i++)
                events[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode (XDRInputStream xdrs) throws RPCError 
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) { {
            int _cnt = xdrs.getInt();
            List<MelEntry> _list = new ArrayList<MelEntry>();
            // Stops at the count or at _last, whichever comes first. A count of 10 with only three
            // entries inside the record yields three entries.
            for(int _i = 0; _i < _cnt && xdrs.getPosition() < _last; _i++) { 
                MelEntry _e = new MelEntry();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            // The array is replaced even when empty. It stays as it was only if the record held no
            // bytes after its length.
            events = _list.toArray(new MelEntry[_list.size()]);
        } }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
