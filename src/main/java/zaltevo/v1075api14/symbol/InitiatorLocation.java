/*
 * Holds an initiator name as a raw byte array and moves it to and from an XDR stream as
 * variable-length opaque data inside a byte-counted record.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorLocation
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorLocation()
	{
	}

	public InitiatorLocation(InitiatorLocation obj)
	{
		initiatorName = obj.initiatorName;
	}

	public byte[] getInitiatorName()
	{
		return initiatorName;
	}

	public void setInitiatorName(byte[] initiatorName)
	{
		this.initiatorName = initiatorName;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		// The same limit of 60 is passed to both the encoder and the decoder, so a change to one
		// must be made to the other to keep the two sides in step.
		os_.putVariableOpaque(initiatorName, 60);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			initiatorName = is_.getVariableOpaque(60);
		}

		is_.skip(length_ - is_.getPosition());
	}

	private byte[] initiatorName;
}
