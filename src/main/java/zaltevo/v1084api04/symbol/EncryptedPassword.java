/*
 * Encodes an encryption type and, for the PKCS5 SHA1 DES type only, its PKCS5EncryptionData, as a
 * length-framed XDR union. The type must be set before encoding, since its value alone decides
 * whether the data is written. ENCRYPT_UNSPECIFIED and any other value produce just the type.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EncryptedPassword implements XDRType, SYMbolAPIConstants
{
	private static final long		serialVersionUID	= 1L;

	public EncryptedPassword()
	{
	}

	public EncryptedPassword(final EncryptedPassword o)
	{
		this.type = o.type;
		this.pkcs5Data = o.pkcs5Data;
	}

	private EncryptionType			type				= new EncryptionType();

	public EncryptionType getType()
	{
		return type;
	}

	public void setType(final EncryptionType type)
	{
		this.type = type;
	}

	/**
	 * Decode fills this only for the PKCS5 SHA1 DES type; otherwise it keeps its prior contents.
	 */
	private PKCS5EncryptionData		pkcs5Data			= new PKCS5EncryptionData();

	public PKCS5EncryptionData getPkcs5Data()
	{
		return pkcs5Data;
	}

	public void setPkcs5Data(final PKCS5EncryptionData pkcs5Data)
	{
		this.pkcs5Data = pkcs5Data;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		int _len = _out.prepareLength();

		type.xdrEncode(_out);
		switch (type.getValue()) {
			case EncryptionType.ENCRYPT_PKCS5_SHA1_DES: {
				pkcs5Data.xdrEncode(_out);
				break;
			}
		}
		_out.setLength(_len);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		int _max = _in.getInt() + _in.getPosition();

		type.xdrDecode(_in);
		switch (type.getValue()) {
			case EncryptionType.ENCRYPT_PKCS5_SHA1_DES: {
				pkcs5Data.xdrDecode(_in);
				break;
			}
		}
		_in.skip(_max - _in.getPosition());
	}
}
