/*
 * Wraps a controller status code as one int, written and read as a single XDR integer with no
 * length word.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ControllerStatus implements XDRType, SYMbolAPIConstants 
{

	private static final long	serialVersionUID	= 1L;
	
	/**
	 * Codes 0 to 7 are named here; nothing checks the value, so any decoded int is kept as is.
	 */
	public static final int	CONT_STAT_UNKNOWN	= 0;
	public static final int	CONT_STAT_OPTIMAL	= 1;
	public static final int	CONT_STAT_FAILED	= 2;
	public static final int	CONT_STAT_REMOVED	= 3;
	public static final int	CONT_STAT_RPA_PAR_ERR	= 4;
	public static final int	CONT_STAT_SERVICE_MODE	= 5;
	public static final int	CONT_STAT_SUSPENDED	= 6;
	/**
	 * CONT_STAT_DEGRADED and CONT_STAT_NEEDS_ATTENTION share the value 7, so a decoded 7 matches
	 * both names.
	 */
	public static final int	CONT_STAT_DEGRADED	= 7;
	public static final int	CONT_STAT_NEEDS_ATTENTION	= 7;
	
	public ControllerStatus()  { }
	
	public ControllerStatus( ControllerStatus original )
	{
		value = original.value;
	}
	
	/**
	 * Lets callers build a status straight from one of the constants above.
	 */
	public ControllerStatus( int initialValue )
	{
		value = initialValue;
	}

    private int value; 
    public int getValue() { return value; }
    public ControllerStatus setValue( int _x ) { value = _x; return this; }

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
