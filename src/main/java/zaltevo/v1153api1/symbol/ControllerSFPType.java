/*
 * Wraps the SFP type code as a single int, written and read as one XDR integer with no length
 * word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerSFPType implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Known codes are 1 for host side and 2 for drive side; setValue and xdrDecode accept any int,
	 * so other values pass through unchanged.
	 */
	public static final int	CONTROLLER_SFP_TYPE_HOSTSIDE	= 1;
	public static final int	CONTROLLER_SFP_TYPE_DRIVESIDE	= 2;
	
	public ControllerSFPType()  { }
	
	public ControllerSFPType( ControllerSFPType original )
	{
		value = original.value;
	}
	
	public ControllerSFPType( int initialValue )
	{
		value = initialValue;
	}

    private int value; 
    public int getValue() { return value; }
    public ControllerSFPType setValue( int _x ) { value = _x; return this; }

	public void xdrEncode( XDROutputStream xdrs ) 
		throws RPCError
	{
		xdrs.putInt( value );
	}

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
		value = xdrs.getInt();
	}
	
};
