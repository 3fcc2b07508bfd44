package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * <br><br><b>IDL:</b> <pre>typedef unsigned long ProtectionType;</pre>
 */
public class ProtectionType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProtectionType TYPE_0_PROTECTION = 0;</pre>
	 */
	public static final int TYPE_0_PROTECTION = 0;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProtectionType TYPE_1_PROTECTION = 1;</pre>
	 */
	public static final int TYPE_1_PROTECTION = 1;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProtectionType TYPE_2_PROTECTION = 2;</pre>
	 */
	public static final int TYPE_2_PROTECTION = 2;
	/**
	 * <br><br><b>IDL:</b> <pre>const ProtectionType TYPE_3_PROTECTION = 3;</pre>
	 */
	public static final int TYPE_3_PROTECTION = 3;
	
	private int value;

	public ProtectionType()
	{
		super();
	}
	
	/**
	 * 
	 * @param value value
	 */
	public ProtectionType(ProtectionType value)
	{
		super();
		this.value = value.value;
	}

	public ProtectionType(final int value)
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
