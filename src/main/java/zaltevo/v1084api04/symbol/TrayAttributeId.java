/*
 * Wraps a single int attribute code and encodes it as one bare XDR int, with no length prefix,
 * unlike the record types around it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TrayAttributeId implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID=1L;
	public TrayAttributeId() {
	}
	public TrayAttributeId(TrayAttributeId that) {
		this.value=that.value;
	}

	public TrayAttributeId(int value) {
		this.value=value;
	}

	/**
	 * The named codes are 1 through 5, but nothing here restricts value to them: setValue and
	 * xdrDecode accept any int, including 0, the default after the no-argument constructor.
	 */
	public static final int TRAY_ATTR_ASSET_TAG=1;
	public static final int TRAY_ATTR_CHASSIS_NAME=2;
	public static final int TRAY_ATTR_SERVICE_TAG=3;
	public static final int TRAY_ATTR_SPIN_UP_DELAY=4;
	public static final int TRAY_ATTR_SPIN_UP_COUNT=5;
	private int value;
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		this.value=value;
	}
	@Override
	public void xdrEncode(XDROutputStream os) throws RPCError {
		os.putInt(value);
	}
	@Override
	public void xdrDecode(XDRInputStream is) throws RPCError {
		this.value=is.getInt();
	}
}
