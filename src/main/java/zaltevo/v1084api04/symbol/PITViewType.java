package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Categorizes a Series of Pointin-Time (&quot;PiT&quot;) image view.
 * <p>Enumerated values for this type are defined as constants in this class of the form PIT_VIEW_TYPE_*.
 */
public class PITViewType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	public static final int PIT_VIEW_TYPE_UNKNOWN = 0;
	public static final int PIT_VIEW_TYPE_INDIVIDUAL = 1;
	public static final int PIT_VIEW_TYPE_MEMBER = 2;
	private int value;
	public PITViewType() {
	}
	public PITViewType(PITViewType arg) {
		value = arg.value;
	}
	public PITViewType(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}
	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		stream.putInt(value);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		value = stream.getInt();
	}
}
