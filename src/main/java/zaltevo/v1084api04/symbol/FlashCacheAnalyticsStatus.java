/*
 * Wraps one int collection status, whose constants mean unknown (0), stopped (1) and started (2).
 * It is encoded as a bare int with no length word, unlike the record types around it, so a reader
 * must take exactly that one int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsStatus implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	public final static int FC_ANALYTICS_UNKNOWN = 0;
	public final static int FC_ANALYTICS_STOPPED = 1;
	public final static int FC_ANALYTICS_STARTED = 2;
	
	//
	// Collection status (see above).
	//
	private int value;
	
	public FlashCacheAnalyticsStatus() {
		super();
	}
	
	//
	// copy constructor
	//
	public FlashCacheAnalyticsStatus( FlashCacheAnalyticsStatus other ) {
		super();
		this.value = other.value;
	}
	
	//
	// constructor
	//
	public FlashCacheAnalyticsStatus( int status ) {
		super();
		// The status is stored as given, without any check against the three constants; setValue
		// behaves the same way.
		this.value = status;
	}
	
	//
	// get status
	//
	public int getValue() {
		return this.value;
	}
	
	//
	// set status
	//
	public void setValue( int status ) {
		this.value = status;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		// Only the raw value is written, with no prepareLength and setLength bracket.
		xdr.putInt( this.value );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		// Reads one XDR int and nothing more, because this type has no end offset to skip to.
		this.value = xdr.getInt();
	}
}
