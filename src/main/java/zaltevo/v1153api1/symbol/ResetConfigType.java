/*
 * Wraps one reset configuration code as an int that travels over XDR as a single bare int, with no
 * length prefix and no check against the named constants.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ResetConfigType implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	public static final int CLEAR_ALL                    = 1;
    public static final int CLEAR_STORAGE_ARRAY          = 2;
    public static final int CLEAR_VOLUME_GROUPS          = 3;
    public static final int CLEAR_ALL_FACTORY_RESET      = 4;
    public static final int CLEAR_ALL_SUPPORT_RESET      = 5;

    /**
     * Starts at 0, a value none of the constants uses, until set or decoded.
     */
    private int value;

	public ResetConfigType() { }

	/**
	 * Copies the int, so later setValue calls on either instance do not affect the other.
	 */
	public ResetConfigType(ResetConfigType that) {
		this.value = that.value;
	}

	public ResetConfigType(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public ResetConfigType setValue(int value) {
		this.value = value;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
