/*
 * Pairs a target node reference with a TargetChangeableProperties settings block, writing the
 * reference first and the settings second inside a length-framed record. The settings encoding
 * carries its own length prefix nested inside this one, so the outer length counts it in full.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class TargetPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public
	TargetPropertiesUpdateDescriptor()
	{
	}

	/**
	 * Shallow copy: target and settings are the same objects as in the source.
	 */
	public
	TargetPropertiesUpdateDescriptor(TargetPropertiesUpdateDescriptor other)
	{
		this.target = other.target;
		this.settings = other.settings;
	}

	private ScsiNodeRef target = new ScsiNodeRef();

	public ScsiNodeRef
	getTarget()
	{
		return target;
	}

	public void
	setTarget(ScsiNodeRef target)
	{
		this.target = target;
	}

	private TargetChangeableProperties settings = new TargetChangeableProperties();

	public TargetChangeableProperties
	getSettings()
	{
		return settings;
	}

	public void
	setSettings(TargetChangeableProperties settings)
	{
		this.settings = settings;
	}

	public void
	xdrEncode(XDROutputStream os) throws RPCError
	{
		int _origin_ = os.prepareLength();
		target.xdrEncode(os);
		settings.xdrEncode(os);
		os.setLength(_origin_);
	}

	public void
	xdrDecode(XDRInputStream os) throws RPCError
	{
		int _end_ = os.getInt() + os.getPosition();
		// If the record ends before the settings, the existing settings object and its contents
		// stay as they are.
		if (os.getPosition() < _end_) {
			target.xdrDecode(os);
		}
		if (os.getPosition() < _end_) {
			settings.xdrDecode(os);
		}
		os.skip(_end_ - os.getPosition());
	}
}
