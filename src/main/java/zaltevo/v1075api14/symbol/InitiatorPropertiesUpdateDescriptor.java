/*
 * Pairs a node reference with the settings to apply to it and encodes or decodes them in that
 * order inside a byte-counted record. Both fields start as fresh instances, and the copy
 * constructor shares them with its source.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorPropertiesUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorPropertiesUpdateDescriptor()
	{
	}

	public InitiatorPropertiesUpdateDescriptor(InitiatorPropertiesUpdateDescriptor obj)
	{
		initiatorRef = obj.initiatorRef;
		settings = obj.settings;
	}

	public ScsiNodeRef getInitiatorRef()
	{
		return initiatorRef;
	}

	public void setInitiatorRef(ScsiNodeRef initiatorRef)
	{
		this.initiatorRef = initiatorRef;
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

		initiatorRef.xdrEncode(os_);
		settings.xdrEncode(os_);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			initiatorRef.xdrDecode(is_);
		}

		// The settings are read only if bytes remain after the reference, so a record holding just
		// the reference leaves the settings as they were; the settings carry their own inner byte
		// count, which bounds them separately.
		if (is_.getPosition() < length_)
		{
			settings.xdrDecode(is_);
		}

		is_.skip(length_ - is_.getPosition());
	}

	private ScsiNodeRef initiatorRef = new ScsiNodeRef();
	private InitiatorChangeableProperties settings = new InitiatorChangeableProperties();
}
