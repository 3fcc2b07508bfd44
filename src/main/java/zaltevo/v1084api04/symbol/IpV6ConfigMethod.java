/*
 * Holds one int code for an IPv6 configuration method and moves it across the wire as a single XDR
 * int, without the length word that the struct types in this package write.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IpV6ConfigMethod implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
    
   
           public final static int IPV6_CONFIG_STATIC = 0x00;
        
           public final static int IPV6_CONFIG_STATELESS = 0x01;
      
    
    
	/**
	 * Defaults to 0, the same as IPV6_CONFIG_STATIC; setValue and xdrDecode accept any int, not
	 * only the two named codes.
	 */
	private int value;

	public IpV6ConfigMethod() {}

	public IpV6ConfigMethod(IpV6ConfigMethod other) {
        value = other.value;
    }

	public IpV6ConfigMethod(int value) {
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

	public void xdrDecode(XDRInputStream in) throws RPCError {
		value = in.getInt();
	}
	
}
