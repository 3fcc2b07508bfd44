/*
 * Holds an int command code with two named values, encoded as one bare XDR int.
 * SocCommandDescriptor switches on it to decide what payload follows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SocCommand implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SocCommand(){
		super();
	}
	public SocCommand(SocCommand _n){
		super();
		value = _n.value;
	}
	public SocCommand(int _v){
		super();
		value = _v;
	}
	public static final int SOC_GET_CONTROLLER_TRAY = 1;
	public static final int SOC_GET_EXPANSION_TRAYS = 2;
	/**
	 * The default 0 matches neither constant, so a descriptor holding it encodes the command
	 * alone.
	 */
	private int value;
	public int getValue(){ return value; }
	public void setValue(int _x){ value = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		value = xdrs.getInt();
	}
}
