/*
 * Wraps an array of MelEntry records as one length-prefixed XDR record: an int count followed by
 * each entry, and each entry carries its own length prefix inside it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MelEntryList implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MelEntryList() {}

	public MelEntryList(MelEntryList original) {
		events = original.events;
	}

	private MelEntry[] events;
	public MelEntry[] getEvents() {
		return events;
	}
	public MelEntryList setEvents(MelEntry[] _x) {
		this.events = _x;
		return this;
	}


	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();

		// A null events array is sent as count 0 and decodes back as an empty array, not null;
		// every element must be non-null.
		int _cnt = events==null? 0 : events.length;
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++)
			events[_i].xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	private static int checkCount(int count, int remaining) {
		if(count < 0 || count > remaining)
			throw new IllegalArgumentException("Invalid array length: " + count);
		return count;
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last) {
			// checkCount rejects a negative count or one above the bytes left before the array is
			// allocated; entries are then decoded in order into fresh MelEntry objects.
			int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			events = new MelEntry[_cnt];
			for(int _i = 0; _i < _cnt; _i++) {
				events[_i] = new MelEntry();
				events[_i].xdrDecode(xdrs);
			}
		}

		// Skip unknown fields
		xdrs.skip(_last - xdrs.getPosition());
	}

}
