package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure representing day light savings time settings
public class DaylightSavingsTime implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DaylightSavingsTime() {}

	public DaylightSavingsTime(DaylightSavingsTime _o) {
		time = _o.time;
		clockMode = _o.clockMode;
		month = _o.month;
		dayOfMonth = _o.dayOfMonth;
		dayOfWeek = _o.dayOfWeek;
	}
	
	private int time;
	private ClockMode clockMode = new ClockMode();
	private int month;
	private int dayOfMonth;
	private int dayOfWeek;

	public int getTime() {
		return time;
	}

	public void setTime(int _x) {
		time = _x;
	}

	public ClockMode getClockMode() {
		return clockMode;
	}

	public void setClockMode(ClockMode _x) {
		clockMode = _x;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int _x) {
		month = _x;
	}

	public int getDayOfMonth() {
		return dayOfMonth;
	}

	public void setDayOfMonth(int _x) {
		dayOfMonth = _x;
	}

	public int getDayOfWeek() {
		return dayOfWeek;
	}

	public void setDayOfWeek(int _x) {
		dayOfWeek = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		final int _base = xdrs.prepareLength();
		
		// Encode members
		xdrs.putInt(time);
		clockMode.xdrEncode(xdrs);
		xdrs.putInt(month);
		xdrs.putInt(dayOfMonth);
		xdrs.putInt(dayOfWeek);
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member time of type int
		if (xdrs.getPosition() < _last) {
			time = xdrs.getInt();
		}
		// Member clockMode of type ClockMode
		if (xdrs.getPosition() < _last) {
			clockMode.xdrDecode(xdrs);
		}
		// Member month of type int
		if (xdrs.getPosition() < _last) {
			month = xdrs.getInt();
		}
		// Member dayOfMonth of type int
		if (xdrs.getPosition() < _last) {
			dayOfMonth = xdrs.getInt();
		}
		// Member dayOfWeek of type int
		if (xdrs.getPosition() < _last) {
			dayOfWeek = xdrs.getInt();
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
