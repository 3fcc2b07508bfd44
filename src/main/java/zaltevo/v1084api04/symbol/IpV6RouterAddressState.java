/*
 * Carries one int code for a router address state, with four named codes, and encodes or decodes
 * it as a single bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IpV6RouterAddressState implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
   
            public final static int IPV6_ROUTER_ADDR_STATE_UNKNOWN = 0x00;
        
            public final static int IPV6_ROUTER_ADDR_STATE_CONFIGURED = 0x01;
        
            public final static int IPV6_ROUTER_ADDR_STATE_ADVERTISED = 0x02;
        
            public final static int IPV6_ROUTER_ADDR_STATE_STALE = 0x03;
      
    
    
	/**
	 * Starts at 0, equal to IPV6_ROUTER_ADDR_STATE_UNKNOWN; nothing limits it to 0 through 3, so a
	 * decoded out-of-range code is kept as it arrives.
	 */
	private int value;

	public IpV6RouterAddressState() {}

	public IpV6RouterAddressState(IpV6RouterAddressState other) {
        value = other.value;
    }

	public IpV6RouterAddressState(int value) {
        this.value = value;
    }

	public int getValue() {
    	return value;
    }

	public void setValue(int value) {
    	this.value = value;
    }

	
	public void xdrEncode(XDROutputStream out) throws RPCError {
		out.putInt(value);
	}

	/**
	 * Overwrites the current value with the next int from the stream; no length word is read, so
	 * the stream must already sit on this int.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError {
		value = in.getInt();
	}
	
}
