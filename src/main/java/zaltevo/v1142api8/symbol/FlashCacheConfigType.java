package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FlashCacheConfigType implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public FlashCacheConfigType() {
	}

	public FlashCacheConfigType(FlashCacheConfigType original) {
		this.value = original.value;
	}

	public FlashCacheConfigType(int initialValue) {
		this.value = initialValue;
	}

	/** 
	 * The config type is unknown.
	 */
	public static final int FC_CONFIG_UNKNOWN = 0;

	/** 
	 * This config type is for any filesystem.
	 */
	public static final int FC_CONFIG_FILESYSTEM = 1;

	/** 
	 * This config type is for databases.
	 */
	public static final int FC_CONFIG_DATABASE = 2;

	/** 
	 * This config type is for multimedia.
	 */
	public static final int FC_CONFIG_MULTIMEDIA = 3;

	private int value;
	public int getValue() {
		return value;
	}

	public void setValue(int _x) {
		this.value = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		xdrs.putInt(this.value);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		this.value = xdrs.getInt();
	}

}
