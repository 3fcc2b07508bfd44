package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ScheduleAction implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ScheduleAction() {
		super();
	}

	public ScheduleAction(ScheduleAction copy) {
		super();
		this.value = copy.value;
	}

    public static final int SCHED_ACTION_UNKNOWN = 0;
    public static final int SCHED_ACTION_RESNAP = 1;
    public static final int SCHED_ACTION_NEWPIT = 2;
    public static final int SCHED_ACTION_NEWCGPIT = 3;

	private int value;

	/**
	 * Construct an attribute with an enumerated type
	 * @param x enum
	 */
	public ScheduleAction(int x) {
		value = x;
	}

	/**
	 * Return the enumerated attribute value
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Set the attribute value
	 * @param x enum to set
	 * @return reference to this object
	 */
	public ScheduleAction setValue(int x) {
		this.value = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}

}
