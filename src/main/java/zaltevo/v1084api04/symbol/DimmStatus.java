/*
 * Holds one DIMM status code as a plain int and moves it to and from an XDR stream as a single
 * int, with no length prefix. The four constants name the values 0 to 3, but neither the
 * constructors, setValue nor xdrDecode check the value, so any int round-trips unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
//=== dimmStatus
//====================================================================
public class DimmStatus implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	/** Dimm status unknown */
	public static final int DIMM_STAT_UNKNOWN = 0;	
	/** Dimm status optimal */
	public static final int DIMM_STAT_OPTIMAL = 1;	
	/** Dimm status empty */
	public static final int DIMM_STAT_EMPTY = 2;	
	/** Dimm status failed */
	public static final int DIMM_STAT_FAILED = 3;	


	private int value;

	public DimmStatus()
	{
	}

	/**
	 * Copies the code from another instance; val must not be null.
	 */
	public DimmStatus(DimmStatus val)
	{
		value = val.value;
	}

	public DimmStatus( int val)
	{
		value = val;
	}

	public int getValue(){ return value;}
	public void setValue( int val){ value=val;}

	public void xdrEncode(XDROutputStream out) throws RPCError
	{

		out.putInt( value);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value= in.getInt();
	}
}
