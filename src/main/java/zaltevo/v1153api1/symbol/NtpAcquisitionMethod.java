/*
 * Wraps a single int code that selects how NTP servers are obtained, written and read as one bare
 * XDR integer with no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NtpAcquisitionMethod implements XDRType, SYMbolAPIConstants {
/*NtpAcquisitionMethod*/	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Known codes; the value field defaults to 0, which matches UNKNOWN.
	 */
	public static final int NTP_ACQUISITION_METHOD_UNKNOWN = 0;
	public static final int NTP_ACQUISITION_METHOD_STAT = 1;
	public static final int NTP_ACQUISITION_METHOD_DHCP = 2;
	public static final int NTP_ACQUISITION_METHOD_DISABLED = 3;

/*NtpAcquisitionMethod()*/
	public NtpAcquisitionMethod() {
	}

/*NtpAcquisitionMethod(NtpAcquisitionMethod)*/
	public NtpAcquisitionMethod(final NtpAcquisitionMethod other ) {
/*NtpAcquisitionMethod(NtpAcquisitionMethod)::copy functions*/	
		this.value = other.value; 
	}
	
	/**
	 * Stores the code as given with no range check, so out-of-range codes survive a round trip.
	 */
	public NtpAcquisitionMethod(final int v) {
		value = v;
	}

/*NtpAcquisitionMethod::NtpAcquisitionMethod*/
	private int value;

/*get fields*/
	public int getValue( ) { return value; }

/*set fields*/
	public NtpAcquisitionMethod setValue( final int newVal ) { value = newVal; return this; }

/*NtpAcquisitionMethod::XDRType*/
	public void xdrEncode(final XDROutputStream _xdrs) throws RPCError {
		_xdrs.putInt(value);
	}
	
	public void xdrDecode(final XDRInputStream _xdrs) throws RPCError {
		// Accepts any integer, including codes outside 0 to 3.
		value = _xdrs.getInt();
	}
}
