/*
 * Wraps a single int that selects the password encryption scheme, written as one bare XDR int with
 * no length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EncryptionType implements XDRType, SYMbolAPIConstants {

	public final static int ENCRYPT_PKCS5_SHA1_DES = 1; // Uses PKCS v5 with
														// SHA1 for digest, DES
														// for cipher

	public final static int ENCRYPT_UNSPECIFIED = 2;

	public final static int ENCRYPT_PKCS5_SHA2_AES = 4; // Uses PKCS v5 with SHA2
														// for digest, AES for
														// cipher

	public EncryptionType() {
	}

	public EncryptionType(final EncryptionType original) {
		this.value = original.value;
	}

	public EncryptionType(final int initialValue) {
		value = initialValue;
	}

	/**
	 * The constructor, the setter and decode all accept any int; nothing checks the value against
	 * the constants above.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public EncryptionType setValue(int __x) {
		value = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		__xdrs.putInt(value);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		value = __xdrs.getInt();
	}

	private static final long serialVersionUID = 1L;
}
