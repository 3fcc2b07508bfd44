package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FlashCacheAnalyticsStatusCause implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;
	
	//
	// State change reported without any activity.
	//
	public final static int FC_ANALYTICS_CAUSE_NONE                      = 0;
	
	//
	// Transition to 'stopped' occurred because of a direct user request.
	//
	public final static int FC_ANALYTICS_CAUSE_USER_STOPPED              = 1;
	
	//
	// Transition to 'stopped' occurred because the Flash cache was changed
	// by the user.
	//
	public final static int FC_ANALYTICS_CAUSE_USER_FC_CHANGES           = 2;
	
	//
	// Transition to 'stopped' occurred because the controller rebooted.
	//
	public final static int FC_ANALYTICS_CAUSE_INTERNAL_CTLR_REBOOTED    = 3;
	
	//
	// Transition to 'stopped' occurred because of configuration changes.
	//
	public final static int FC_ANALYTICS_CAUSE_INTERNAL_CFG_CHANGES      = 4;
	
	//
	// Status cause (see above).
	//
	private int value;
	
	public FlashCacheAnalyticsStatusCause() {
		super();
	}
	
	//
	// copy constructor
	//
	public FlashCacheAnalyticsStatusCause( FlashCacheAnalyticsStatusCause other ) {
		super();
		this.value = other.value;
	}
	
	//
	// constructor
	//
	public FlashCacheAnalyticsStatusCause( int cause ) {
		super();
		this.value = cause;
	}
	
	//
	// get cause
	//
	public int getValue() {
		return this.value;
	}
	
	//
	// set cause
	//
	public void setValue( int cause ) {
		this.value = cause;
	}
	
	//
	// encode
	//
	public void xdrEncode( XDROutputStream xdr ) throws RPCError {
		
		xdr.putInt( this.value );
	}
	
	//
	// decode
	//
	public void xdrDecode( XDRInputStream xdr ) throws RPCError {
		
		this.value = xdr.getInt();
	}
}
