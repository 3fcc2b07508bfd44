package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CruType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;
	public static final int CRU_TYPE_UNKNOWN = 1;	//unknown CRU type (that is, not a CRU element) 0x1
	public static final int CRU_TYPE_DEDICATED = 2;	//individual CRU (or an RG that potentially can be expanded as an individual volume) 0x2
	public static final int CRU_TYPE_SHARED = 3;	//shared CRU 0x3
	public static final int CRU_TYPE_AGGREGATE = 4;	//aggregate CRU 0x4
	/** Constructors */
	public CruType()
	{
	}
	public CruType(CruType rhs)
	{
		this.value = rhs.value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue(int _x)
	{
		this.value= _x;
	}

	public CruType(int value)
	{
		this.value = value;
	}

/**
 * Function to XDR encode structure 
 * param xdrs XDR stream to be encoded to 
 */
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(value);

	}


/**
 * Function to XDR decode structure 
 * param xdrs XDR stream to be decoded from 
 */
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		value = xdrs.getInt();

	}
}
