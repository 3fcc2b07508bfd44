/*
 * Names a remote node by reference and carries two sets of changeable properties, one for its
 * target side and one for its initiator side. Encoding writes the reference, then the target
 * settings, then the initiator settings, and decoding reads them in that order while bytes remain
 * in the counted record. All three fields start as fresh instances.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorTargetPropertiesUpdateDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorTargetPropertiesUpdateDescriptor()
	{
	}

	/**
	 * The two settings fields are shared with the source object, not cloned, so editing one
	 * descriptor's settings also alters the other's.
	 */
	public InitiatorTargetPropertiesUpdateDescriptor(InitiatorTargetPropertiesUpdateDescriptor obj)
	{
		remoteRef = obj.remoteRef;
		remoteTargetSettings = obj.remoteTargetSettings;
		remoteInitiatorSettings = obj.remoteInitiatorSettings;
	}

	public ScsiNodeRef getRemoteRef()
	{
		return remoteRef;
	}

	public void setRemoteRef(ScsiNodeRef remoteRef)
	{
		this.remoteRef = remoteRef;
	}

	public InitiatorTargetChangeableProperties getRemoteTargetSettings()
	{
		return remoteTargetSettings;
	}

	public void setRemoteTargetSettings(InitiatorTargetChangeableProperties remoteTargetSettings)
	{
		this.remoteTargetSettings = remoteTargetSettings;
	}

	public InitiatorTargetChangeableProperties getRemoteInitiatorSettings()
	{
		return remoteInitiatorSettings;
	}

	public void setRemoteInitiatorSettings(InitiatorTargetChangeableProperties remoteInitiatorSettings)
	{
		this.remoteInitiatorSettings = remoteInitiatorSettings;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		remoteRef.xdrEncode(os_);
		remoteTargetSettings.xdrEncode(os_);
		remoteInitiatorSettings.xdrEncode(os_);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		// The end offset bounds each read, so a record holding only the reference and target
		// settings leaves the initiator settings unchanged, and bytes past the known fields are
		// skipped.
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			remoteRef.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			remoteTargetSettings.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			remoteInitiatorSettings.xdrDecode(is_);
		}

		is_.skip(length_ - is_.getPosition());
	}

	private ScsiNodeRef remoteRef = new ScsiNodeRef();
	private InitiatorTargetChangeableProperties remoteTargetSettings = new InitiatorTargetChangeableProperties();
	private InitiatorTargetChangeableProperties remoteInitiatorSettings = new InitiatorTargetChangeableProperties();
}
