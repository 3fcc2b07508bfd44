package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** @brief Metadata volume information. */
public class MetadataVolume implements XDRType, SYMbolAPIConstants {
	/** Generated serial version UID. */
	private static final long serialVersionUID = 1L;
	/** Metadata volume reference. */
	private MetadataVolRef metadataVolRef;
	/** Metadata volume type. */
	private MetadataVolType metadataVolType;
	/** Associated volume reference. */
	private AbstractVolRef associatedVolume;
	/** Preferred controller reference. */
	private ControllerRef preferredManager;
	/** Bit mask of attributes on a volume. */
	private VolumePerms perms;
	/** Whether the metadata volume is offline. */
	private boolean offline;
	/** General reserved field (4 bytes). */
	private byte[] reserved1;

	/** Object constructor. */
	public MetadataVolume() {
		metadataVolRef = new MetadataVolRef();
		metadataVolType = new MetadataVolType();
		associatedVolume = new AbstractVolRef();
		preferredManager = new ControllerRef();
		perms = new VolumePerms();
	}

	/** Performs a shallow copy of an MetadataVolume structure. */
	public MetadataVolume(MetadataVolume src) {
		metadataVolRef = src.metadataVolRef;
		metadataVolType = src.metadataVolType;
		associatedVolume = src.associatedVolume;
		preferredManager = src.preferredManager;
		perms = src.perms;
		offline = src.offline;
		reserved1 = src.reserved1;
	}

	/**
	 * @return Metadata volume reference
	 */
	public MetadataVolRef getMetadataVolRef() {
		return metadataVolRef;
	}

	/**
	 * @param metadataVolRef
	 *            - Metadata volume reference
	 */
	public void setMetadataVolRef(MetadataVolRef metadataVolRef) {
		this.metadataVolRef = metadataVolRef;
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
	 * @return Associated volume reference
	 */
	public AbstractVolRef getAssociatedVolume() {
		return associatedVolume;
	}

	/**
	 * @param associatedVolume
	 *            - Associated volume reference
	 */
	public void setAssociatedVolume(AbstractVolRef associatedVolume) {
		this.associatedVolume = associatedVolume;
	}

	/**
	 * @return Preferred controller reference
	 */
	public ControllerRef getPreferredManager() {
		return preferredManager;
	}

	/**
	 * @param preferredManager
	 *            - Preferred controller reference
	 */
	public void setPreferredManager(ControllerRef preferredManager) {
		this.preferredManager = preferredManager;
	}

	/**
	 * @return Bit mask of attributes on a volume
	 */
	public VolumePerms getPerms() {
		return perms;
	}

	/**
	 * @param perms
	 *            - Bit mask of attributes on a volume
	 */
	public void setPerms(VolumePerms perms) {
		this.perms = perms;
	}

	/**
	 * @return Whether the metadata volume is offline
	 */
	public boolean getOffline() {
		return offline;
	}

	/**
	 * @param offline
	 *            - Whether the metadata volume is offline
	 */
	public void setOffline(boolean offline) {
		this.offline = offline;
	}

	/**
	 * @return General reserved field
	 */
	public byte[] getReserved1() {
		return reserved1;
	}

	/**
	 * @param reserved1
	 *            - General reserved field
	 */
	public void setReserved1(byte[] reserved1) {
		this.reserved1 = reserved1;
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
		metadataVolRef.xdrEncode(stream);
		metadataVolType.xdrEncode(stream);
		associatedVolume.xdrEncode(stream);
		preferredManager.xdrEncode(stream);
		perms.xdrEncode(stream);
		stream.putBoolean(offline);
		stream.putFixedOpaque(reserved1, 4);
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
			metadataVolRef.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			metadataVolType.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			associatedVolume.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			preferredManager.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			perms.xdrDecode(stream);
		}
		if (stream.getPosition() < end) {
			offline = stream.getBoolean();
		}
		if (stream.getPosition() < end) {
			reserved1 = stream.getFixedOpaque(4);
		}
		stream.skip(end - stream.getPosition());
	}
}
