/*
 * Wraps one int that names which payload a component location carries. Values 0 to 6 are defined
 * here, and the int is written and read as is, with no length prefix and no range check, so any
 * other number passes through unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ExtendedComponentLocationType implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public ExtendedComponentLocationType()
	{
	}
	
	public ExtendedComponentLocationType(ExtendedComponentLocationType copy)
	{
		value = copy.value;
	}
	

	public ExtendedComponentLocationType(int value)
	{
		this.value = value;
	}
	
	/**
	 * EXT_COMP_LOCTYPE_UNKNOWN has no payload case in ExtendedComponentLocation, so a location of
	 * this type encodes only its type.
	 */
	public static final int EXT_COMP_LOCTYPE_UNKNOWN = (0);
	public static final int EXT_COMP_LOCTYPE_TRAY = (1);
	public static final int EXT_COMP_LOCTYPE_TRAYSLOT = (2);
	public static final int EXT_COMP_LOCTYPE_MINIHUB = (3);
	public static final int EXT_COMP_LOCTYPE_CHANNEL = (4);
	public static final int EXT_COMP_LOCTYPE_VOLUME = (5);
	public static final int EXT_COMP_LOCTYPE_PIT = (6);

	private int value;
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		out.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		value = in.getInt();
	}

}
