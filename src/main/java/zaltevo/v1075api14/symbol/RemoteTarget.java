package zaltevo.v1075api14.symbol;

import zaltevo.v1075api14.jrpc.RPCError;
import zaltevo.v1075api14.jrpc.XDRInputStream;
import zaltevo.v1075api14.jrpc.XDROutputStream;
import zaltevo.v1075api14.jrpc.XDRType;

/**
 * Contains information about the remote service interface.
 */
public class RemoteTarget implements XDRType, SYMbolAPIConstants {
	private static final long					serialVersionUID	= 1L;

	// This represents an object of the scsiNode class.
	private ScsiNodeRef							remoteRef;

	// The worldwide name of the node.
	private ScsiNodeName						nodeName;

	// The user-assigned label associated with the node.
	private UserAssignedLabel					label;

	// The configurable properties of the data transport interface.
	private ScsiInitiatorTargetBaseProperties	SCSIInitiatorTargetBaseProperties;

	/**
	 * Constructs a new instance of the <code>RemoteTarget</code> object with the default values.
	 */
	public RemoteTarget() {
		remoteRef = new ScsiNodeRef();
		nodeName = new ScsiNodeName();
		label = new UserAssignedLabel();
		SCSIInitiatorTargetBaseProperties = new ScsiInitiatorTargetBaseProperties();
	}

	/**
	 * Constructs a new instance of the <code>RemoteTarget</code> object with the specified values.
	 * 
	 * @param newInstance specifies the <code>RemoteTarget</code> object from which the values are copied.
	 */
	public RemoteTarget(RemoteTarget newInstance) {
		remoteRef = newInstance.remoteRef;
		nodeName = newInstance.nodeName;
		label = newInstance.label;
		SCSIInitiatorTargetBaseProperties = newInstance.SCSIInitiatorTargetBaseProperties;
	}

	/**
	 * Retrieves an object reference to an object of the scsiNode class.
	 * 
	 * @return the object reference for the node.
	 */
	public ScsiNodeRef getRemoteRef() {
		return remoteRef;
	}

	/**
	 * Sets an object reference to an object of the scsiNode class.
	 * 
	 * @param remoteRef the new object reference for the node.
	 */
	public void setRemoteRef(ScsiNodeRef remoteRef) {
		this.remoteRef = remoteRef;
	}

	/**
	 * Retrieves the worldwide name of the node.
	 * 
	 * @return the worldwide name.
	 */
	public ScsiNodeName getNodeName() {
		return nodeName;
	}

	/**
	 * Sets the worldwide name of the node.
	 * 
	 * @param nodeName the new worldwide name.
	 */
	public void setNodeName(ScsiNodeName nodeName) {
		this.nodeName = nodeName;
	}

	/**
	 * Retrieves the user-assigned label associated with the node.
	 * 
	 * @return the user-assigned label.
	 */
	public UserAssignedLabel getLabel() {
		return label;
	}

	/**
	 * Sets the user-assigned label associated with the node.
	 * 
	 * @param label the new user-assigned label.
	 */
	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

	/**
	 * Retrieves the configurable properties of the data transport interface.
	 * 
	 * @return the transport interface configurable options.
	 */
	public ScsiInitiatorTargetBaseProperties getSCSIInitiatorTargetBaseProperties() {
		return SCSIInitiatorTargetBaseProperties;
	}

	/**
	 * Sets the configurable properties of the data transport interface.
	 * 
	 * @param SCSIInitiatorTargetBaseProperties the new transport interface configurable options.
	 */
	public void setSCSIInitiatorTargetBaseProperties(ScsiInitiatorTargetBaseProperties SCSIInitiatorTargetBaseProperties) {
		this.SCSIInitiatorTargetBaseProperties = SCSIInitiatorTargetBaseProperties;
	}

	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int lengthPosition = stream.prepareLength();
		remoteRef.xdrEncode(stream);
		nodeName.xdrEncode(stream);
		label.xdrEncode(stream);
		SCSIInitiatorTargetBaseProperties.xdrEncode(stream);
		stream.setLength(lengthPosition);
	}

	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int length = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < length)
			remoteRef.xdrDecode(stream);
		if (stream.getPosition() < length)
			nodeName.xdrDecode(stream);
		if (stream.getPosition() < length)
			label.xdrDecode(stream);
		if (stream.getPosition() < length)
			SCSIInitiatorTargetBaseProperties.xdrDecode(stream);
		stream.skip(length - stream.getPosition());
	}
}
