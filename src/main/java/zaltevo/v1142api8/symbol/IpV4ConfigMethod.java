/*
 * Represents how IPv4 settings are obtained as a bare int, with two named constants, encoded as a
 * plain XDR int with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class  IpV4ConfigMethod implements XDRType, SYMbolAPIConstants {
	
	public IpV4ConfigMethod() {
	}
	
	public IpV4ConfigMethod(IpV4ConfigMethod original) {
		this.value = original.value;
	}
	
	private static final long serialVersionUID = 1L;
	public static final int IPV4_CONFIG_DHCP = 0;  /*<The IPV4 settings come from a DHCP server on the network */
	public static final int IPV4_CONFIG_STATIC = 1;  /*<The IPV4 settings are specified statically */
	/**
	 * Holds any int. Neither the setter nor xdrDecode restricts it to IPV4_CONFIG_DHCP or
	 * IPV4_CONFIG_STATIC, so unknown values pass through unchanged.
	 */
	private int value;
	
	public IpV4ConfigMethod(int initialValue) {
		value = initialValue;
	}
	
	public int getValue() {
		return value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
	{
		// Unlike the struct types, this writes one int with no length frame, so a reader must know
		// where it appears in the enclosing layout.
		xdrs.putInt(value);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
	{
		value = xdrs.getInt();
	}
}
