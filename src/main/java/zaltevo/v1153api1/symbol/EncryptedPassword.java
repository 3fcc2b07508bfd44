/*
 * Encodes a password as an XDR discriminated union: the type value is written first and selects
 * which of the two PKCS5EncryptionData fields follows. Both fields are kept on the object, but
 * only the one matching the type is encoded or decoded. Any other type value, ENCRYPT_UNSPECIFIED
 * included, yields a record holding the type alone.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EncryptedPassword implements XDRType, SYMbolAPIConstants {

	public EncryptedPassword() {
	}

	/**
	 * Shares the original's EncryptionType and data objects rather than copying them.
	 */
	public EncryptedPassword(final EncryptedPassword original) {
		this.type = original.type;
		this.pkcs5Data = original.pkcs5Data;
		this.pkcs5AesData = original.pkcs5AesData;
	}

	private EncryptionType type = new EncryptionType();

	public EncryptionType getType() {
		return type;
	}

	public EncryptedPassword setType(EncryptionType __x) {
		type = __x;
		return this;
	}

	private PKCS5EncryptionData pkcs5Data = new PKCS5EncryptionData();

	public PKCS5EncryptionData getPkcs5Data() {
		return pkcs5Data;
	}

	public EncryptedPassword setPkcs5Data(PKCS5EncryptionData __x) {
		pkcs5Data = __x;
		return this;
	}

	private PKCS5EncryptionData pkcs5AesData = new PKCS5EncryptionData();

	public PKCS5EncryptionData getPkcs5AesData() {
		return pkcs5AesData;
	}

	public EncryptedPassword setPkcs5AesData(PKCS5EncryptionData __x) {
		pkcs5AesData = __x;
		return this;
	}

	public void xdrEncode(final XDROutputStream __xdrs) throws RPCError {
		final int __base = __xdrs.prepareLength();
		type.xdrEncode(__xdrs);
		switch (type.getValue()) {
		case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
			pkcs5Data.xdrEncode(__xdrs);
			break;
		case EncryptionType.ENCRYPT_PKCS5_SHA2_AES:
			pkcs5AesData.xdrEncode(__xdrs);
			break;
		default:
			break;
		}
		__xdrs.setLength(__base);
	}

	public void xdrDecode(final XDRInputStream __xdrs) throws RPCError {
		final int __last = __xdrs.getInt() + __xdrs.getPosition();
		// Unlike the optional fields of other records, the type is read with no remaining-length
		// check, because the branch below depends on it.
		type.xdrDecode(__xdrs);
		switch (type.getValue()) {
		case EncryptionType.ENCRYPT_PKCS5_SHA1_DES:
			pkcs5Data.xdrDecode(__xdrs);
			break;
		case EncryptionType.ENCRYPT_PKCS5_SHA2_AES:
			pkcs5AesData.xdrDecode(__xdrs);
			break;
		default:
			break;
		}
		// Skipping to __last discards any bytes left after the chosen branch.
		__xdrs.skip(__last - __xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
