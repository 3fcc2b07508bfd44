/*
 * Pairs a node reference with an authentication bundle and encodes or decodes them in that order
 * inside a byte-counted record, using the stream types of its own package. Both fields start as
 * fresh instances, and the copy constructor shares them with its source.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InitiatorTargetAuthentication
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorTargetAuthentication()
	{
	}

	public InitiatorTargetAuthentication(InitiatorTargetAuthentication obj)
	{
		iScsiRef = obj.iScsiRef;
		configuredAuthMethods = obj.configuredAuthMethods;
	}

	public ScsiNodeRef getIScsiRef()
	{
		return iScsiRef;
	}

	public void setIScsiRef(ScsiNodeRef iScsiRef)
	{
		this.iScsiRef = iScsiRef;
	}

	public AuthenticationBundle getConfiguredAuthMethods()
	{
		return configuredAuthMethods;
	}

	public void setConfiguredAuthMethods(AuthenticationBundle configuredAuthMethods)
	{
		this.configuredAuthMethods = configuredAuthMethods;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		iScsiRef.xdrEncode(os_);
		configuredAuthMethods.xdrEncode(os_);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		// Adding the position to the leading count gives the record's end: a count of 24 read at
		// position 8 gives 32, and the reads stop there and skip whatever is left before that end.
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			iScsiRef.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			configuredAuthMethods.xdrDecode(is_);
		}

		is_.skip(length_ - is_.getPosition());
	}

	private ScsiNodeRef iScsiRef = new ScsiNodeRef();
	private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();
}
