/*
 * Carries an optional node name and label, each as an array, plus a base-properties object, and
 * moves them to and from an XDR stream. Arrays are written as an int count and their elements,
 * with null written as zero, and are read back with a bounds check on the count. The
 * base-properties object is always written after the two arrays and is read only if bytes remain.
 * The arrays start as null, while the base-properties object starts as a fresh instance.
 */
package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

public class InitiatorTargetChangeableProperties
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1;

	public InitiatorTargetChangeableProperties()
	{
	}

	public InitiatorTargetChangeableProperties(InitiatorTargetChangeableProperties obj)
	{
		nodeName = obj.nodeName;
		label = obj.label;
		SCSIInitiatorTargetBaseProperties = obj.SCSIInitiatorTargetBaseProperties;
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

	public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties()
	{
		return SCSIInitiatorTargetBaseProperties;
	}

	public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties)
	{
		this.SCSIInitiatorTargetBaseProperties = SCSIInitiatorTargetBaseProperties;
	}

	public void xdrEncode(XDROutputStream os_)
		throws RPCError
	{
		int length_ = os_.prepareLength();

		// A null array and an empty one encode alike, so a null field decodes as a zero-length
		// array; elements of a non-null array must not be null.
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

		SCSIInitiatorTargetBaseProperties.xdrEncode(os_);

		os_.setLength(length_);
	}

	public void xdrDecode(XDRInputStream is_)
		throws RPCError
	{
		int length_ = is_.getInt() + is_.getPosition();

		if (is_.getPosition() < length_)
		{
			int nodeName_ = checkCount(is_.getInt(), length_ - is_.getPosition());
			nodeName = new ScsiNodeName[nodeName_];
			for (int n_ = 0; n_ < nodeName_; n_++)
			{
				nodeName[n_] = new ScsiNodeName();
				nodeName[n_].xdrDecode(is_);
			}
		}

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

		// Decoded into the existing instance, so if this section is missing from the record the
		// object keeps its prior contents instead of being reset.
		if (is_.getPosition() < length_)
		{
			SCSIInitiatorTargetBaseProperties.xdrDecode(is_);
		}

		is_.skip(length_ - is_.getPosition());
	}

	/**
	 * Rejects a negative count or one above the bytes left in the record, which caps the array
	 * size before it is allocated; a count of 3 with 2 bytes left throws IllegalArgumentException.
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
	private ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();
}
