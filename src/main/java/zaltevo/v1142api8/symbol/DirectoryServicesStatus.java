/*
 * Wraps a directory-services status code as a single XDR int with no length prefix. The constants
 * give the values 0, 1 and 2, but setValue and the int constructor store any int without checking
 * it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DirectoryServicesStatus implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public static final int DIR_SERVICE_OPTIMAL = 0;
	public static final int DIR_SERVICE_CONFIG_CHANGE = 1;
	public static final int DIR_SERVICE_ERROR = 2;


	/**
	 *DirectoryServicesStatus
	 */
	private int value;
	
	public DirectoryServicesStatus() {	}
	
	public DirectoryServicesStatus(DirectoryServicesStatus copyFrom) {
		this.value = copyFrom.value;
	}

	public DirectoryServicesStatus(int newStatus) {
		value = newStatus;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The value is written bare, so the decoder reads exactly one int and has no length with
		// which to skip extra data.
		xdrs.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.value = xdrs.getInt();
	}	

}
