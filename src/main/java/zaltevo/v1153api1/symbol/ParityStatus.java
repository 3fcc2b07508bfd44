/*
 * Wraps a parity status code as a single int for XDR transport, with named constants for the known
 * codes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class ParityStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	/**
	 * The constants are only labels: neither the constructors nor setValue check that value is one
	 * of them, and a fresh instance holds 0, which equals PARITY_STATUS_OK.
	 */
	public static final int PARITY_STATUS_OK = 0;
	public static final int PARITY_STATUS_TIMEOUT = 1;
	public static final int PARITY_STATUS_PARITY_ERROR = 2;
	public static final int PARITY_STATUS_MEDIA_ERROR = 3;
	public static final int PARITY_STATUS_EDC_ERROR = 4;
	public static final int PARITY_STATUS_RAID_6_Q_ERROR = 5;
	public static final int PARITY_STATUS_RAID_6_PQ_ERROR = 6;
	public static final int PARITY_STATUS_OK_FOLLOWING_RETRY = 7;
	public static final int PARITY_STATUS_OK_FOLLOWING_RAID6_CORRECTION = 8;
	public static final int PARITY_STATUS_RAID6_DATA_ERROR = 9;

	public ParityStatus() { }
	
	public ParityStatus(ParityStatus original) {
		value = original.value;
	}

	public ParityStatus(int initialValue) {
		this.value = initialValue;
	}

	private int value;

	public int getValue() {
		return value;
	}
	
	public ParityStatus setValue(int newValue) {
		value = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// Unlike the record types, no length prefix is written, so the reader must consume exactly
		// one int at the same position.
		xdrs.putInt( value );
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
		
	}
	
	
	
}
