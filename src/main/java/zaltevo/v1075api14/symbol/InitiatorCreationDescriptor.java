/*
 * Wraps one InitiatorChangeableProperties as the settings of a new initiator and encodes or
 * decodes it inside its own byte-counted record. The settings object starts as a fresh instance,
 * so it is never null unless a caller sets it so.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorCreationDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorCreationDescriptor()
	{
	}

	public InitiatorCreationDescriptor(InitiatorCreationDescriptor obj)
	{
		settings = obj.settings;
	}

	public InitiatorChangeableProperties getSettings()
	{
		return settings;
	}

	public void setSettings(InitiatorChangeableProperties settings)
	{
		this.settings = settings;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		settings.xdrEncode(os_);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		// The end is fixed from the leading count, so if the record is empty the settings keep
		// their prior values, and any extra bytes are skipped.
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			settings.xdrDecode(is_);
		}

		is_.skip(length_ - is_.getPosition());
	}

	private InitiatorChangeableProperties settings = new InitiatorChangeableProperties();
}
