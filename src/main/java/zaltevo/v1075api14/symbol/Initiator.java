/*
 * Holds one initiator record of a node reference, name, alias, label, authentication bundle, host
 * reference and an inactive flag, and moves it to and from an XDR stream. xdrEncode writes the
 * fields in declaration order between prepareLength and setLength, and xdrDecode reads them back
 * in the same order. Decoding is bounded by a leading byte count, so a shorter record leaves its
 * trailing fields at their prior values and a longer one has its extra bytes skipped. Every object
 * field starts as a fresh instance, so a new Initiator can be encoded without calling any setter.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class Initiator
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public Initiator()
	{
	}

	/**
	 * Copies references, not contents, so the copy and the source share the same nested objects
	 * and a change made through one is seen by the other; only the boolean is truly copied.
	 */
	public Initiator(Initiator obj)
	{
		initiatorRef = obj.initiatorRef;
		nodeName = obj.nodeName;
		alias = obj.alias;
		label = obj.label;
		configuredAuthMethods = obj.configuredAuthMethods;
		hostRef = obj.hostRef;
		initiatorInactive = obj.initiatorInactive;
	}

	public ScsiNodeRef getInitiatorRef()
	{
		return initiatorRef;
	}

	public void setInitiatorRef(ScsiNodeRef initiatorRef)
	{
		this.initiatorRef = initiatorRef;
	}

	public ScsiNodeName getNodeName()
	{
		return nodeName;
	}

	public void setNodeName(ScsiNodeName nodeName)
	{
		this.nodeName = nodeName;
	}

	public ScsiAlias getAlias()
	{
		return alias;
	}

	public void setAlias(ScsiAlias alias)
	{
		this.alias = alias;
	}

	public UserAssignedLabel getLabel()
	{
		return label;
	}

	public void setLabel(UserAssignedLabel label)
	{
		this.label = label;
	}

	public AuthenticationBundle getConfiguredAuthMethods()
	{
		return configuredAuthMethods;
	}

	public void setConfiguredAuthMethods(AuthenticationBundle configuredAuthMethods)
	{
		this.configuredAuthMethods = configuredAuthMethods;
	}

	public HostRef getHostRef()
	{
		return hostRef;
	}

	public void setHostRef(HostRef hostRef)
	{
		this.hostRef = hostRef;
	}

	public boolean getInitiatorInactive()
	{
		return initiatorInactive;
	}

	public void setInitiatorInactive(boolean initiatorInactive)
	{
		this.initiatorInactive = initiatorInactive;
	}

	/**
	 * Each object field must be non-null here because xdrEncode is called on it directly, and the
	 * write order must match the read order in xdrDecode.
	 */
	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		initiatorRef.xdrEncode(os_);
		nodeName.xdrEncode(os_);
		alias.xdrEncode(os_);
		label.xdrEncode(os_);
		configuredAuthMethods.xdrEncode(os_);
		hostRef.xdrEncode(os_);
		os_.putBoolean(initiatorInactive);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		// The leading int counts the bytes that follow it, so adding the current position gives
		// the absolute end of this record: a count of 40 read with the position then at 100 gives
		// an end of 140.
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			initiatorRef.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			nodeName.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			alias.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			label.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			configuredAuthMethods.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			hostRef.xdrDecode(is_);
		}

		if (is_.getPosition() < length_)
		{
			initiatorInactive = is_.getBoolean();
		}

		// Moves past any bytes the known fields did not consume, so the next record starts at the
		// right place; when the fields used exactly the counted bytes this skips zero.
		is_.skip(length_ - is_.getPosition());
	}

	private ScsiNodeRef initiatorRef = new ScsiNodeRef();
	private ScsiNodeName nodeName = new ScsiNodeName();
	private ScsiAlias alias = new ScsiAlias();
	private UserAssignedLabel label = new UserAssignedLabel();
	private AuthenticationBundle configuredAuthMethods = new AuthenticationBundle();
	private HostRef hostRef = new HostRef();
	private boolean initiatorInactive;
}
