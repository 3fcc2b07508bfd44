/*
 * Wraps one int naming the kind of object an SFP is attached to, and writes it as a bare int with
 * no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *This field specifies the type of parent object.
 */
public class SFPParentType
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SFPParentType() { }

	public SFPParentType( SFPParentType original )
	{
		this.value = original.value;
	}

	/**
	 * Stores any int; values outside 0 to 3 are kept as they are.
	 */
	public SFPParentType( int initialValue )
	{
		value = initialValue;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int _x )
	{
		value = _x;
	}

	/*
	 * parent SFP type;  the enumerator value is the corresponding SFP attribute
	 */
	public static final int SFP_PARENT_TYPE_UNKNOWN = 0;
	/**
	 * SFPParentTypeData switches on 1, 2 and 3 to pick its arm; 0 selects none.
	 */
	public static final int SFP_PARENT_TYPE_ESM = 1;
	public static final int SFP_PARENT_TYPE_MINIHUB = 2;
	public static final int SFP_PARENT_TYPE_CONTROLLER = 3;

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		xdrs.putInt( value );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		value = xdrs.getInt();
	}
}
