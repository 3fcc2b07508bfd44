package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief MelEntryList descriptor. */
public class MelEntryList implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** MEL events information. */
	private MelEntry[] events;

	/** Object constructor. */
	public MelEntryList() {
	}

	/** Performs a shallow copy of an MelEntryList structure. */
	public MelEntryList(MelEntryList src) {
		events = src.events;
	}

	/**
	 * @return MEL events information
	 */
	public MelEntry[] getEvents() {
		return events;
	}

	/**
	 * @param events
	 *            - MEL events information
	 */
	public void setEvents(MelEntry[] events) {
		this.events = events;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int total_sz = stream.prepareLength();
		int events_count = (events == null) ? 0 : events.length;
		stream.putInt(events_count);
		for (int i = 0; i < events_count; i++) {
			events[i].xdrEncode(stream);
		}
		stream.setLength(total_sz);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int end = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < end) {
			int events_count = stream.getInt();
			List<MelEntry> decoded = new ArrayList<MelEntry>();
			for (int i = 0; i < events_count && stream.getPosition() < end; i++) {
				MelEntry entry = new MelEntry();
				entry.xdrDecode(stream);
				decoded.add(entry);
			}
			events = decoded.toArray(new MelEntry[decoded.size()]);
		}
		stream.skip(end - stream.getPosition());
	}
}
