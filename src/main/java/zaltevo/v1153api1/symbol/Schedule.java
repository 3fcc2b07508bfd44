package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Schedule implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public Schedule() {
		super();
		this.calendar = new ScheduleCalendar();
		this.recurrence = new Recurrence();
		this.timezone = new TimeZoneDescription();
	}

	public Schedule(Schedule copy) {
		super();
		this.calendar = copy.calendar;
		this.startDate = copy.startDate;
		this.recurrence = copy.recurrence;
		this.timezone = copy.timezone;
	}

	private ScheduleCalendar calendar;

	public ScheduleCalendar getCalendar() {
		return this.calendar;
	}

	public Schedule setCalendar(ScheduleCalendar _x) {
		this.calendar = _x;
		return this;
	}

	private long startDate;

	public long getStartDate() {
		return this.startDate;
	}

	public Schedule setStartDate(long _x) {
		this.startDate = _x;
		return this;
	}

	private Recurrence recurrence;

	public Recurrence getRecurrence() {
		return this.recurrence;
	}

	public Schedule setRecurrence(Recurrence _x) {
		this.recurrence = _x;
		return this;
	}

	private TimeZoneDescription timezone;

	public TimeZoneDescription getTimezone() {
		return this.timezone;
	}

	public Schedule setTimezone(TimeZoneDescription _x) {
		this.timezone = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		this.calendar.xdrEncode(xdrs);
		xdrs.putLong(this.startDate);
		this.recurrence.xdrEncode(xdrs);
		this.timezone.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.calendar.xdrDecode(xdrs);
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.startDate = xdrs.getLong();
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.recurrence.xdrDecode(xdrs);
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.timezone.xdrDecode(xdrs);
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
