/*
 * Holds an int encryption-type code, encoded as a single bare XDR int with no length frame;
 * EncryptedPassword switches on it to decide whether PKCS5 data follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class EncryptionType implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID		= 1L;

	public static final int		ENCRYPT_PKCS5_SHA1_DES	= 1;
	public static final int		ENCRYPT_UNSPECIFIED		= 2;


	public EncryptionType()
	{
	}

	public EncryptionType(final EncryptionType o)
	{
		this.value = o.value;
	}

	public EncryptionType(int value)
	{
		this.value = value;
	}

	/**
	 * Any int is accepted; the default 0 matches neither named constant.
	 */
	private int	value;

	public int getValue()
	{
		return value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	public void xdrEncode(final XDROutputStream _out) throws RPCError
	{
		_out.putInt(value);
	}

	public void xdrDecode(final XDRInputStream _in) throws RPCError
	{
		value = _in.getInt();
	}
}
