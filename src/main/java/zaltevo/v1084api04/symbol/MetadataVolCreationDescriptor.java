package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * @brief Metadata volume creation descriptor depicting candidates and
 *        user-assigned labels for one and/or two metadata volumes.
 */
public class MetadataVolCreationDescriptor implements XDRType,
		SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Metadata volume type. */
	private MetadataVolType metadataVolType;
	/** Base label for controller 0 metadata volume. */
	private UserAssignedLabel ctl0Label;
	/** Base label for controller 1 metadata volume. */
	private UserAssignedLabel ctl1Label;
	/** Volume candidate details. */
	private VolumeCandidate candidate;
	/** Label for volume group containing metadata volumes. */
	private UserAssignedLabel volumeGroupLabel;
	/** Protection type for metadata volume creation. */
	private ProtectionType protectionType;

	/** Object constructor. */
	public MetadataVolCreationDescriptor() {
		metadataVolType = new MetadataVolType();
		ctl0Label = new UserAssignedLabel();
		ctl1Label = new UserAssignedLabel();
		candidate = new VolumeCandidate();
		volumeGroupLabel = new UserAssignedLabel();
		protectionType = new ProtectionType();
	}

	/** Performs a shallow copy of an MetadataVolCreationDescriptor structure. */
	public MetadataVolCreationDescriptor(MetadataVolCreationDescriptor src) {
		metadataVolType = src.metadataVolType;
		ctl0Label = src.ctl0Label;
		ctl1Label = src.ctl1Label;
		candidate = src.candidate;
		volumeGroupLabel = src.volumeGroupLabel;
		protectionType = src.protectionType;
	}

	/**
	 * @return Metadata volume type
	 */
	public MetadataVolType getMetadataVolType() {
		return metadataVolType;
	}

	/**
	 * @param metadataVolType
	 *            - Metadata volume type
	 */
	public void setMetadataVolType(MetadataVolType metadataVolType) {
		this.metadataVolType = metadataVolType;
	}

	/**
	 * @return Base label for controller 0 metadata volume
	 */
	public UserAssignedLabel getCtl0Label() {
		return ctl0Label;
	}

	/**
	 * @param ctl0Label
	 *            - Base label for controller 0 metadata volume
	 */
	public void setCtl0Label(UserAssignedLabel ctl0Label) {
		this.ctl0Label = ctl0Label;
	}

	/**
	 * @return Base label for controller 1 metadata volume
	 */
	public UserAssignedLabel getCtl1Label() {
		return ctl1Label;
	}

	/**
	 * @param ctl1Label
	 *            - Base label for controller 1 metadata volume
	 */
	public void setCtl1Label(UserAssignedLabel ctl1Label) {
		this.ctl1Label = ctl1Label;
	}

	/**
	 * @return Volume candidate details
	 */
	public VolumeCandidate getCandidate() {
		return candidate;
	}

	/**
	 * @param candidate
	 *            - Volume candidate details
	 */
	public void setCandidate(VolumeCandidate candidate) {
		this.candidate = candidate;
	}

	/**
	 * @return Label for volume group containing metadata volumes
	 */
	public UserAssignedLabel getVolumeGroupLabel() {
		return volumeGroupLabel;
	}

	/**
	 * @param volumeGroupLabel
	 *            - Label for volume group containing metadata volumes
	 */
	public void setVolumeGroupLabel(UserAssignedLabel volumeGroupLabel) {
		this.volumeGroupLabel = volumeGroupLabel;
	}

	/**
	 * @return Protection type for metadata volume creation
	 */
	public ProtectionType getProtectionType() {
		return protectionType;
	}

	/**
	 * @param protectionType
	 *            - Protection type for metadata volume creation
	 */
	public void setProtectionType(ProtectionType protectionType) {
		this.protectionType = protectionType;
	}

	/**
	 * Encode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to encode into
	 */
	@Override
	public void xdrEncode(XDROutputStream stream) throws RPCError {
		int total_sz = stream.prepareLength();
		metadataVolType.xdrEncode(stream);
		ctl0Label.xdrEncode(stream);
		ctl1Label.xdrEncode(stream);
		candidate.xdrEncode(stream);
		volumeGroupLabel.xdrEncode(stream);
		protectionType.xdrEncode(stream);
		stream.setLength(total_sz);
	}

	/**
	 * Decode this structure with XDR.
	 * 
	 * @param stream
	 *            the XDR stream to decode from
	 */
	@Override
	public void xdrDecode(XDRInputStream stream) throws RPCError {
		int end = stream.getInt() + stream.getPosition();
		if (stream.getPosition() < end) {
			metadataVolType.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			ctl0Label.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			ctl1Label.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			candidate.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			volumeGroupLabel.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			protectionType.xdrDecode(stream);
		}
		stream.skip(end - stream.getPosition());
	}
}
