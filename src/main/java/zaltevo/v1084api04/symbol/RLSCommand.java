/*
 * Wraps one int command code that RLSCommandDescriptor uses to choose which data follows it.
 * Unlike the struct types, it is written as a bare int with no length frame, and it is read back
 * the same way.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>typedef long RLSCommand;</pre>
 */
public class RLSCommand implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * <br><br><b>IDL:</b> <pre>const RLSCommand RLS_GET_ALL = 1;</pre>
	 */
	public static final int RLS_GET_ALL = 1;
	/**
	 * <br><br><b>IDL:</b> <pre>const RLSCommand RLS_GET_CHANNELS = 2;</pre>
	 */
	public static final int RLS_GET_CHANNELS = 2;
	/**
	 * <br><br><b>IDL:</b> <pre>const RLSCommand RLS_GET_DEVICES = 3;</pre>
	 */
	public static final int RLS_GET_DEVICES = 3;
	
	/**
	 * Any int is accepted, because neither the setter nor xdrDecode checks it against the three
	 * constants.
	 */
	private int value;

	public RLSCommand()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public RLSCommand(RLSCommand value)
	{
		super();
		this.value = value.value;
	}

	public RLSCommand(final int value)
	{
		super();
		this.value = value;
	}

	public int getValue()
	{
		return this.value;
	}

    public void setValue(final int value)
    {
    	this.value = value;
    }

	/**
	 * {@inheritDoc}
	 */
	public void xdrEncode(final XDROutputStream xdrOut) throws RPCError
	{
		// There is no length prefix here, so a caller must read this value with xdrDecode and not
		// with a framed reader.
		xdrOut.putInt(value);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void xdrDecode(final XDRInputStream xdrIn) throws RPCError
	{
		value = xdrIn.getInt();
	}
}
