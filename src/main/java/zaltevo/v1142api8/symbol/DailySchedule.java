package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// class providing details about daily schedule settings
public class DailySchedule implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DailySchedule() {}

	public DailySchedule(DailySchedule _o) {
		timeOfDay = _o.timeOfDay;
		everyNMinutes = _o.everyNMinutes;
		timesPerDay = _o.timesPerDay;
	}
	
	private int timeOfDay;
	private int everyNMinutes;
	private int timesPerDay;

	public int getTimeOfDay() {
		return timeOfDay;
	}

	public void setTimeOfDay(int _x) {
		timeOfDay = _x;
	}

	public int getEveryNMinutes() {
		return everyNMinutes;
	}

	public void setEveryNMinutes(int _x) {
		everyNMinutes = _x;
	}

	public int getTimesPerDay() {
		return timesPerDay;
	}

	public void setTimesPerDay(int _x) {
		timesPerDay = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		final int _base = xdrs.prepareLength();
		
		// Encode members
		xdrs.putInt(timeOfDay);
		xdrs.putInt(everyNMinutes);
		xdrs.putInt(timesPerDay);
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member timeOfDay of type int
		if (xdrs.getPosition() < _last) {
			timeOfDay = xdrs.getInt();
		}
		// Member everyNMinutes of type int
		if (xdrs.getPosition() < _last) {
			everyNMinutes = xdrs.getInt();
		}
		// Member timesPerDay of type int
		if (xdrs.getPosition() < _last) {
			timesPerDay = xdrs.getInt();
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
