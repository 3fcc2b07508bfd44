package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
* Description of a port configured in SAS mode. This mode corresponds
* to the way a SAS Expander reports the mode of a port. Internal
* indicates that this port is in initiator mode, and must be the only
* port in the group attached to one and only one initiator. Expanded
* mode indicates that one or more end devices are attached to that
* port, in which case the port must be in external in mode. Open mode
* indicates that multiple members of a port group can be attached to
* any port in the group, but no end devices are currently attached.
*/
public class SASPortMode implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public static final int SAS_PORT_MODE_UNKNOWN = 0;
	public static final int SAS_PORT_MODE_INTERNAL = 1;
	public static final int SAS_PORT_MODE_EXTERNAL_IN = 2;
	public static final int SAS_PORT_MODE_EXTERNAL_OUT = 3;
	public static final int SAS_PORT_MODE_END_DEVICE = 4;
	public static final int SAS_PORT_MODE_OPEN = 5;
	/// Constructs an new enumerated type with the first value.
	public SASPortMode() {
	}
	/// Clones an existing SASPortMode.
	public SASPortMode(SASPortMode original) {
		value = original.value;
	}
	/// Constructs an new enumerated type with specified value.
	public SASPortMode(int initialValue) {
		value = initialValue;
	}
	private int value;
	public int getValue() {
		return value;
	}
	public void setValue(int _x) {
		value = _x;
	}
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(value);
	}
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		value = xdrs.getInt();
	}
}
