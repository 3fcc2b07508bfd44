/*
 * Wraps one integer saying what kind of component holds a GBIC, used as the discriminator in
 * GBICParentTypeData, and encodes it as one XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class GBICParentType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * Codes start at 1, so the default value 0 matches none of them. A union carrying 0 encodes no
	 * branch.
	 */
	public static final int GBIC_PARENT_TYPE_ESM = 1;
	public static final int GBIC_PARENT_TYPE_MINIHUB = 2;
	public static final int GBIC_PARENT_TYPE_CONTROLLER = 3;

	public GBICParentType()
	{
	}

	public GBICParentType( GBICParentType source )
	{
		this.value = source.value;
	}

	public GBICParentType( int value )
	{
		this.value = value;
	}

	private int value;
	public int getValue()
	{
		return value;
	}
	public void setValue( int value )
	{
		this.value = value;
	}

	public void xdrEncode( XDROutputStream output ) throws RPCError
	{
		output.putInt( value );
	}

	public void xdrDecode( XDRInputStream input ) throws RPCError
	{
		value = input.getInt();
	}
}
