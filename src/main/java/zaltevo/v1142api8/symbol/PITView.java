/*
 * Describes one PIT view and converts it to and from XDR: its reference and name bytes, the base
 * volume and PIT it rests on, access mode, label, status, owning controllers, repository volume
 * and capacities, permissions and membership. xdrEncode writes every field in a fixed order inside
 * a length frame, and xdrDecode reads them back in exactly that order, checking before each field
 * whether the frame still has bytes. Both methods must keep the same order; a field inserted
 * anywhere but the end would misalign every later field for a decoder expecting this layout, while
 * one appended at the end is simply skipped by a shorter frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITView implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITView() {}

	/**
	 * Shallow copy: the reference objects and both byte arrays are shared with the original, so a
	 * change made inside any of them shows through both instances; only the primitive fields are
	 * independent.
	 */
	public PITView(PITView original) {
		viewRef= original.viewRef;
		worldWideName= original.worldWideName;
		baseVol= original.baseVol;
		basePIT= original.basePIT;
		boundToPIT= original.boundToPIT;
		accessMode= original.accessMode;
		label= original.label;
		status= original.status;
		currentManager= original.currentManager;
		preferredManager= original.preferredManager;
		repositoryVolume= original.repositoryVolume;
		fullWarnThreshold= original.fullWarnThreshold;
		viewTime= original.viewTime;
		viewSequenceNumber= original.viewSequenceNumber;
		perms= original.perms;
		volumeHandle= original.volumeHandle;
		clusterSize= original.clusterSize;
		maxRepositoryCapacity= original.maxRepositoryCapacity;
		unusableRepositoryCapacity= original.unusableRepositoryCapacity;
		membership= original.membership;
		mgmtClientAttribute= original.mgmtClientAttribute;
		offline= original.offline;
		extendedUniqueIdentifier= original.extendedUniqueIdentifier;
	}

	/*
	 * PIT VIEW
	 */

	private PITViewRef viewRef = new PITViewRef();
	/**
	 * Stays null until set or decoded, unlike the reference fields, which start as fresh empty
	 * objects.
	 */
	private byte[] worldWideName;

	public PITViewRef getViewRef() { return this.viewRef; }
	public void setViewRef(PITViewRef _x) { this.viewRef = _x; }

	public byte[] getWorldWideName() { return this.worldWideName; }
	public void setWorldWideName(byte[] _x) { this.worldWideName = _x; }

	/*
	 * Point in Time Base Info
	 */

	private AbstractVolRef baseVol = new AbstractVolRef();
	public AbstractVolRef getBaseVol() { return this.baseVol; }
	public void setBaseVol(AbstractVolRef _x) { this.baseVol = _x; }

	private PITRef basePIT = new PITRef();
	private boolean boundToPIT;

	public PITRef getBasePIT() { return this.basePIT; }
	public void setBasePIT(PITRef _x) { this.basePIT = _x; }

	public boolean getBoundToPIT() { return this.boundToPIT; }
	public void setBoundToPIT(boolean _x) { this.boundToPIT = _x; }

	/*
	 * Access Mode -> READ WRITE or READ ONLY
	 */

	private PITViewAccessMode accessMode = new PITViewAccessMode();
	public PITViewAccessMode getAccessMode() { return this.accessMode; }
	public void setAccessMode(PITViewAccessMode _x) { this.accessMode = _x; }

	/*
	 * View label and status
	 */

	private UserAssignedLabel label = new UserAssignedLabel();
	public UserAssignedLabel getLabel() { return this.label; }
	public void setLabel(UserAssignedLabel _x) { this.label = _x; }

	private PITViewStatus status = new PITViewStatus();
	public PITViewStatus getStatus() { return this.status; }
	public void setStatus(PITViewStatus _x) { this.status = _x; }

	/*
	 * View Ownership
	 */

	private ControllerRef currentManager = new ControllerRef();
	private ControllerRef preferredManager = new ControllerRef();

	public ControllerRef getCurrentManager() { return this.currentManager; }
	public void setCurrentManager(ControllerRef _x) { this.currentManager = _x; }

	public ControllerRef getPreferredManager() { return this.preferredManager; }
	public void setPreferredManager(ControllerRef _x) { this.preferredManager = _x; }

	/*
	 * Volume Info
	 */

	private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();
	private int fullWarnThreshold;
	private long viewTime;
	private long viewSequenceNumber;

	public ConcatVolumeRef getRepositoryVolume() { return this.repositoryVolume; }
	public void setRepositoryVolume(ConcatVolumeRef _x) { this.repositoryVolume = _x; }

	public int getFullWarnThreshold() { return this.fullWarnThreshold; }
	public void setFullWarnThreshold(int _x) { this.fullWarnThreshold = _x; }

	public long getViewTime() { return this.viewTime; }
	public void setViewTime(long _x) { this.viewTime = _x; }

	public long getViewSequenceNumber() { return this.viewSequenceNumber; }
	public void setViewSequenceNumber(long _x) { this.viewSequenceNumber = _x; }

	/*
	 * Volume Permission
	 */

	private VolumePerms perms = new VolumePerms();
	private int volumeHandle;
	private int clusterSize;
	private long maxRepositoryCapacity;
	private long unusableRepositoryCapacity;

	public VolumePerms getPerms() { return this.perms; }
	public void setPerms(VolumePerms _x) { this.perms = _x; }

	public int getVolumeHandle() { return this.volumeHandle; }
	public void setVolumeHandle(int _x) { this.volumeHandle = _x; }

	public int getClusterSize() { return this.clusterSize; }
	public void setClusterSize(int _x) { this.clusterSize = _x; }

	public long getMaxRepositoryCapacity() { return this.maxRepositoryCapacity; }
	public void setMaxRepositoryCapacity(long _x) { this.maxRepositoryCapacity = _x; }

	public long getUnusableRepositoryCapacity() { return this.unusableRepositoryCapacity; }
	public void setUnusableRepositoryCapacity(long _x) { this.unusableRepositoryCapacity = _x; }

	/*
	 * View Membership and other
	 */

	private PITViewMembership membership = new PITViewMembership();
	private int mgmtClientAttribute;
	private boolean offline;
	/**
	 * Also null until set or decoded; it is the last field written, so it is the first one left
	 * unread when an incoming frame ends early.
	 */
	private byte[] extendedUniqueIdentifier;

	public PITViewMembership getMembership() { return this.membership; }
	public void setMembership(PITViewMembership _x) { this.membership = _x; }

	public int getMgmtClientAttribute() { return this.mgmtClientAttribute; }
	public void setMgmtClientAttribute(int _x) { this.mgmtClientAttribute = _x; }

	public boolean getOffline() { return this.offline; }
	public void setOffline(boolean _x) { this.offline = _x; }

	public byte[] getExtendedUniqueIdentifier() { return this.extendedUniqueIdentifier; }
	public void setExtendedUniqueIdentifier(byte[] _x) { this.extendedUniqueIdentifier = _x; }

	/*
	 * XDR Operations
	 */

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// _base marks where the frame begins; it is handed to setLength after the final field, and
		// xdrDecode reads the frame's leading int as the byte count of the body.
		int _base = xdrs.prepareLength();
		viewRef.xdrEncode(xdrs);
		// Variable-length opaque data carries its own length on the wire, so the array may be any
		// size without shifting how the following fields are located.
		xdrs.putVariableOpaque(worldWideName);
		baseVol.xdrEncode(xdrs);
		basePIT.xdrEncode(xdrs);
		xdrs.putBoolean(boundToPIT);
		accessMode.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		currentManager.xdrEncode(xdrs);
		preferredManager.xdrEncode(xdrs);
		repositoryVolume.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.putLong(viewTime);
		xdrs.putLong(viewSequenceNumber);
		perms.xdrEncode(xdrs);
		xdrs.putInt(volumeHandle);
		xdrs.putInt(clusterSize);
		xdrs.putLong(maxRepositoryCapacity);
		xdrs.putLong(unusableRepositoryCapacity);
		membership.xdrEncode(xdrs);
		xdrs.putInt(mgmtClientAttribute);
		xdrs.putBoolean(offline);
		xdrs.putVariableOpaque(extendedUniqueIdentifier);
		// Must stay after the last put so the recorded length covers every field, including
		// extendedUniqueIdentifier.
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The length int is consumed before getPosition runs, so _last is the end of the body;
		// e.g. a length of 200 read with the position then at 16 gives 216, and fields are read
		// only while the position is below 216.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each guard lets a frame that ends early leave the remaining fields at their current
		// values instead of reading into the next item on the stream.
		if (xdrs.getPosition() < _last) viewRef.xdrDecode(xdrs);
		// A decoded array replaces the existing reference rather than being copied into it.
		if (xdrs.getPosition() < _last) worldWideName= xdrs.getVariableOpaque();
		if (xdrs.getPosition() < _last) baseVol.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) basePIT.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) boundToPIT= xdrs.getBoolean();
		if (xdrs.getPosition() < _last) accessMode.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) label.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) status.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) currentManager.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) preferredManager.xdrDecode(xdrs);
		// The nested objects decode in place, so their own frames and guards govern how much of
		// this body they consume.
		if (xdrs.getPosition() < _last) repositoryVolume.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) fullWarnThreshold= xdrs.getInt();
		if (xdrs.getPosition() < _last) viewTime= xdrs.getLong();
		if (xdrs.getPosition() < _last) viewSequenceNumber= xdrs.getLong();
		if (xdrs.getPosition() < _last) perms.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) volumeHandle= xdrs.getInt();
		if (xdrs.getPosition() < _last) clusterSize= xdrs.getInt();
		if (xdrs.getPosition() < _last) maxRepositoryCapacity= xdrs.getLong();
		if (xdrs.getPosition() < _last) unusableRepositoryCapacity= xdrs.getLong();
		if (xdrs.getPosition() < _last) membership.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) mgmtClientAttribute= xdrs.getInt();
		if (xdrs.getPosition() < _last) offline= xdrs.getBoolean();
		if (xdrs.getPosition() < _last) extendedUniqueIdentifier= xdrs.getVariableOpaque();
		// Consumes any bytes between the last field read and _last, such as fields this class does
		// not know, so the caller's next read starts at the next item.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
