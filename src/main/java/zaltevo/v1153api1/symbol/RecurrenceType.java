package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RecurrenceType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Unspecified
	 */
	public static final int RECURRENCE_UNKNOWN = 0;
	/**
	 * Recurrence of indefinite length
	 */
	public static final int RECURRENCE_UNLIMITED = 1;
	/**
	 * Recurrence, stop after ‘count’ occurrences
	 */
	public static final int RECURRENCE_COUNT = 2;
	/**
	 * Recurrence, stop at the ‘end date’
	 */
	public static final int RECURRENCE_END_DATE = 3;
	
	
	/**
	 * Create new default object data
	 */
	public RecurrenceType() {
	}
	
	/**
	 * Create new object data
	 * @param _fm  
	 */
	public RecurrenceType(RecurrenceType _fm) {
		this.value = _fm.value;
	}

	/**
	 * Create new with init values
	 * @param _value
	 */
	public RecurrenceType(final int _value) {
		this.value = _value;
	}

	
	private int value;
	
	public int getValue() {
		return value;
	}
	
	public RecurrenceType setValue(int _value) {
		this.value = _value;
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
