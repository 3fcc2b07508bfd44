/*
 * Carries four optional settings for an initiator, each held as an array, and moves them to and
 * from an XDR stream. Each array is written as an int count followed by its elements, and a null
 * array is written as count zero. Decoding reads the same layout inside a byte-counted record,
 * checks every count against the bytes left before allocating, and skips any trailing bytes.
 * Fields start as null, and a field whose section is missing from a short record stays as it was.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorChangeableProperties
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorChangeableProperties()
	{
	}

	public InitiatorChangeableProperties(InitiatorChangeableProperties obj)
	{
		nodeName = obj.nodeName;
		label = obj.label;
		configuredAuthMethods = obj.configuredAuthMethods;
		hostRef = obj.hostRef;
	}

	public ScsiNodeName[] getNodeName()
	{
		return nodeName;
	}

	public void setNodeName(ScsiNodeName[] nodeName)
	{
		this.nodeName = nodeName;
	}

	public UserAssignedLabel[] getLabel()
	{
		return label;
	}

	public void setLabel(UserAssignedLabel[] label)
	{
		this.label = label;
	}

	public AuthenticationBundle[] getConfiguredAuthMethods()
	{
		return configuredAuthMethods;
	}

	public void setConfiguredAuthMethods(AuthenticationBundle[] configuredAuthMethods)
	{
		this.configuredAuthMethods = configuredAuthMethods;
	}

	public HostRef[] getHostRef()
	{
		return hostRef;
	}

	public void setHostRef(HostRef[] hostRef)
	{
		this.hostRef = hostRef;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		// A null array and an empty one give the same bytes, so after a round trip a null field
		// comes back as a zero-length array, not null. Each element of a non-null array must
		// itself be non-null.
		int nodeName_ = nodeName == null ? 0 : nodeName.length;
		os_.putInt(nodeName_);
		for (int n_ = 0; n_ < nodeName_; n_++)
		{
			nodeName[n_].xdrEncode(os_);
		}

		int label_ = label == null ? 0 : label.length;
		os_.putInt(label_);
		for (int n_ = 0; n_ < label_; n_++)
		{
			label[n_].xdrEncode(os_);
		}

		int configuredAuthMethods_ = configuredAuthMethods == null ? 0 : configuredAuthMethods.length;
		os_.putInt(configuredAuthMethods_);
		for (int n_ = 0; n_ < configuredAuthMethods_; n_++)
		{
			configuredAuthMethods[n_].xdrEncode(os_);
		}

		int hostRef_ = hostRef == null ? 0 : hostRef.length;
		os_.putInt(hostRef_);
		for (int n_ = 0; n_ < hostRef_; n_++)
		{
			hostRef[n_].xdrEncode(os_);
		}

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			// The count is checked against the bytes still left in this record before the array is
			// allocated: a count of 1000 with 40 bytes left throws IllegalArgumentException rather
			// than creating a 1000-slot array.
			int nodeName_ = checkCount(is_.getInt(), length_ - is_.getPosition());
			nodeName = new ScsiNodeName[nodeName_];
			for (int n_ = 0; n_ < nodeName_; n_++)
			{
				nodeName[n_] = new ScsiNodeName();
				nodeName[n_].xdrDecode(is_);
			}
		}

		// Each section is read only while bytes remain, so a record that ends after the node names
		// leaves label, configuredAuthMethods and hostRef with the values they held before.
		if (is_.getPosition() < length_)
		{
			int label_ = checkCount(is_.getInt(), length_ - is_.getPosition());
			label = new UserAssignedLabel[label_];
			for (int n_ = 0; n_ < label_; n_++)
			{
				label[n_] = new UserAssignedLabel();
				label[n_].xdrDecode(is_);
			}
		}

		if (is_.getPosition() < length_)
		{
			int configuredAuthMethods_ = checkCount(is_.getInt(), length_ - is_.getPosition());
			configuredAuthMethods = new AuthenticationBundle[configuredAuthMethods_];
			for (int n_ = 0; n_ < configuredAuthMethods_; n_++)
			{
				configuredAuthMethods[n_] = new AuthenticationBundle();
				configuredAuthMethods[n_].xdrDecode(is_);
			}
		}

		if (is_.getPosition() < length_)
		{
			int hostRef_ = checkCount(is_.getInt(), length_ - is_.getPosition());
			hostRef = new HostRef[hostRef_];
			for (int n_ = 0; n_ < hostRef_; n_++)
			{
				hostRef[n_] = new HostRef();
				hostRef[n_].xdrDecode(is_);
			}
		}

		is_.skip(length_ - is_.getPosition());
	}

	/**
	 * Rejects a negative count and any count larger than the remaining byte count; a count equal
	 * to the remaining bytes is accepted, and zero is accepted and gives an empty array.
	 */
	private static int checkCount(int count, int remaining)
	{
		if (count < 0 || count > remaining)
		{
			throw new IllegalArgumentException("invalid array length: " + count);
		}
		return count;
	}

	private ScsiNodeName[] nodeName;
	private UserAssignedLabel[] label;
	private AuthenticationBundle[] configuredAuthMethods;
	private HostRef[] hostRef;
}
