/*
 * Wraps one int policy code for the XDR wire. It is written and read as a single bare int with no
 * length prefix, so xdrEncode and xdrDecode must stay symmetric.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RepositoryFullPolicy implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	public static final int REPFULLPOLICY_FAILWRITES	   = 1;
    public static final int REPFULLPOLICY_FAILSNAP		   = 2;

    /**
     * Not checked against the constants, so any int round-trips; the no-arg constructor leaves it
     * 0.
     */
    private int value;

	public RepositoryFullPolicy() { }

	public RepositoryFullPolicy(RepositoryFullPolicy that) {
		this.value = that.value;
	}

	public RepositoryFullPolicy(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
	
	public RepositoryFullPolicy setValue(int value) {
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
