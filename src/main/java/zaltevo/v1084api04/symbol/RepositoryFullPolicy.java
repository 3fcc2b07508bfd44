/*
 * Holds a repository-full policy code and reads and writes it as a single XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This encapsulates the policy in the event that a repository is full.
 *
 */
public class RepositoryFullPolicy implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * The named codes are 1 and 2; a new instance holds 0, which matches neither, until a value is
	 * set or decoded.
	 */
	public static final int REPFULLPOLICY_FAILWRITES = 1;
	public static final int REPFULLPOLICY_FAILSNAP = 2;
	
	public RepositoryFullPolicy() {}
	
	public RepositoryFullPolicy(RepositoryFullPolicy source) {
		value = source.value;
	}
	
	private int value;
	
	/**
	 * Stores the given code as is, without checking it against the constants.
	 */
	public RepositoryFullPolicy(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void xdrEncode(XDROutputStream output) throws RPCError {
		// Four bytes, with no length prefix around them.
		output.putInt(value);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		value = input.getInt();
	}
}
