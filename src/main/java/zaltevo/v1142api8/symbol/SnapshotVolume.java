/*
 * Gathers the attributes of one snapshot volume and serializes them as one length-prefixed XDR
 * record: world-wide name, label, status, action, managing controller, base and repository volume
 * references, repository warning and full-policy settings, extent, time, permissions and rollback
 * status. Encoding writes every field in a fixed order between prepareLength and setLength, and
 * decoding reads them back in that same order. Each decode step runs only while the stream is
 * before the record's end, so a shorter record leaves later fields untouched, and leftover bytes
 * are skipped. Nested objects are decoded in place, so they must exist beforehand.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SnapshotVolume implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SnapshotVolume(){
		super();
		// Every nested object is built here because encode and decode call into each of them
		// without null checks; only worldWideName starts as null.
		snapshotRef = new SnapshotRef();
		label = new UserAssignedLabel();
		status = new SnapshotStatus();
		action = new SnapshotAction();
		currentManager = new ControllerRef();
		baseVolume = new AbstractVolRef();
		repositoryVolume = new LegacyVolRef();
		repFullPolicy = new RepositoryFullPolicy();
		perms = new VolumePerms();
		rollbackStatus = new SnapshotRollbackStatus();
	}
	/**
	 * Copies references only, so the nested objects are shared. Because decoding fills them in
	 * place, decoding one instance alters the other's. worldWideName is reassigned on decode, so
	 * it is shared only until then.
	 */
	public SnapshotVolume(SnapshotVolume _n){
		super();
		worldWideName = _n.worldWideName;
		snapshotRef = _n.snapshotRef;
		label = _n.label;
		status = _n.status;
		action = _n.action;
		currentManager = _n.currentManager;
		baseVolume = _n.baseVolume;
		repositoryVolume = _n.repositoryVolume;
		fullWarnThreshold = _n.fullWarnThreshold;
		overWarnThreshold = _n.overWarnThreshold;
		repositoryFull = _n.repositoryFull;
		repFullPolicy = _n.repFullPolicy;
		rollbackPriority = _n.rollbackPriority;
		extentStart = _n.extentStart;
		extentSize = _n.extentSize;
		snapshotTime = _n.snapshotTime;
		perms = _n.perms;
		childrenInactive = _n.childrenInactive;
		volumeHandle = _n.volumeHandle;
		mgmtClientAttribute = _n.mgmtClientAttribute;
		rollbackStatus = _n.rollbackStatus;
	}
	private byte worldWideName[];
	public byte[] getWorldWideName(){ return worldWideName; }
	public void setWorldWideName(byte _x[]){ worldWideName = _x; }
	private SnapshotRef snapshotRef;
	public SnapshotRef getSnapshotRef(){ return snapshotRef; }
	public void setSnapshotRef(SnapshotRef _x){ snapshotRef = _x; }
	private UserAssignedLabel label;
	public UserAssignedLabel getLabel(){ return label; }
	public void setLabel(UserAssignedLabel _x){ label = _x; }
	private SnapshotStatus status;
	public SnapshotStatus getStatus(){ return status; }
	public void setStatus(SnapshotStatus _x){ status = _x; }
	private SnapshotAction action;
	public SnapshotAction getAction(){ return action; }
	public void setAction(SnapshotAction _x){ action = _x; }
	private ControllerRef currentManager;
	public ControllerRef getCurrentManager(){ return currentManager; }
	public void setCurrentManager(ControllerRef _x){ currentManager = _x; }
	private AbstractVolRef baseVolume;
	public AbstractVolRef getBaseVolume(){ return baseVolume; }
	public void setBaseVolume(AbstractVolRef _x){ baseVolume = _x; }
	private LegacyVolRef repositoryVolume;
	private int fullWarnThreshold;
	private boolean overWarnThreshold;
	private boolean repositoryFull;
	public LegacyVolRef getRepositoryVolume(){ return repositoryVolume; }
	public void setRepositoryVolume(LegacyVolRef _x){ repositoryVolume = _x; }
	public int getFullWarnThreshold(){ return fullWarnThreshold; }
	public void setFullWarnThreshold(int _x){ fullWarnThreshold = _x; }
	public boolean getOverWarnThreshold(){ return overWarnThreshold; }
	public void setOverWarnThreshold(boolean _x){ overWarnThreshold = _x; }
	public boolean getRepositoryFull(){ return repositoryFull; }
	public void setRepositoryFull(boolean _x){ repositoryFull = _x; }
	private RepositoryFullPolicy repFullPolicy;
	private int rollbackPriority;
	private long extentStart;
	private long extentSize;
	private long snapshotTime;
	public RepositoryFullPolicy getRepFullPolicy(){ return repFullPolicy; }
	public void setRepFullPolicy(RepositoryFullPolicy _x){ repFullPolicy = _x; }
	public int getRollbackPriority(){ return rollbackPriority; }
	public void setRollbackPriority(int _x){ rollbackPriority = _x; }
	public long getExtentStart(){ return extentStart; }
	public void setExtentStart(long _x){ extentStart = _x; }
	public long getExtentSize(){ return extentSize; }
	public void setExtentSize(long _x){ extentSize = _x; }
	public long getSnapshotTime(){ return snapshotTime; }
	public void setSnapshotTime(long _x){ snapshotTime = _x; }
	private VolumePerms perms;
	private boolean childrenInactive;
	private int volumeHandle;
	private int mgmtClientAttribute;
	public VolumePerms getPerms(){ return perms; }
	public void setPerms(VolumePerms _x){ perms = _x; }
	public boolean getChildrenInactive(){ return childrenInactive; }
	public void setChildrenInactive(boolean _x){ childrenInactive = _x; }
	public int getVolumeHandle(){ return volumeHandle; }
	public void setVolumeHandle(int _x){ volumeHandle = _x; }
	public int getMgmtClientAttribute(){ return mgmtClientAttribute; }
	public void setMgmtClientAttribute(int _x){ mgmtClientAttribute = _x; }
	private SnapshotRollbackStatus rollbackStatus;
	public SnapshotRollbackStatus getRollbackStatus(){ return rollbackStatus; }
	public void setRollbackStatus(SnapshotRollbackStatus _x){ rollbackStatus = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		// prepareLength marks where the record length goes, and setLength(_base) fills it in once
		// every field has been written. All fields must therefore be written between the two
		// calls.
		int _base = xdrs.prepareLength();
		// The first field has a variable length, so the offsets of all later fields depend on its
		// size.
		xdrs.putVariableOpaque(worldWideName);
		snapshotRef.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		status.xdrEncode(xdrs);
		action.xdrEncode(xdrs);
		currentManager.xdrEncode(xdrs);
		baseVolume.xdrEncode(xdrs);
		repositoryVolume.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.putBoolean(overWarnThreshold);
		xdrs.putBoolean(repositoryFull);
		repFullPolicy.xdrEncode(xdrs);
		xdrs.putInt(rollbackPriority);
		// The extent start, extent size and snapshot time go out as Java longs, and decode reads
		// them back as longs in the same order.
		xdrs.putLong(extentStart);
		xdrs.putLong(extentSize);
		xdrs.putLong(snapshotTime);
		perms.xdrEncode(xdrs);
		xdrs.putBoolean(childrenInactive);
		xdrs.putInt(volumeHandle);
		xdrs.putInt(mgmtClientAttribute);
		rollbackStatus.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// _last is the absolute end of the record. A length of 100, with the position then at 20,
		// gives 120, and fields are read while the position stays below 120.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last)
			worldWideName = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < _last)
			snapshotRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			label.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			status.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			action.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			currentManager.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			baseVolume.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			repositoryVolume.xdrDecode(xdrs);
		// The three scalars after repositoryVolume are read as int, boolean, boolean, mirroring
		// the encode order.
		if(xdrs.getPosition() < _last)
			fullWarnThreshold = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			overWarnThreshold = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			repositoryFull = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			repFullPolicy.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			rollbackPriority = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			extentStart = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			extentSize = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			snapshotTime = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			perms.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			childrenInactive = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			volumeHandle = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			mgmtClientAttribute = xdrs.getInt();
		// This is the last field, so an object reused across decodes keeps its earlier
		// rollbackStatus if a record ends before it.
		if(xdrs.getPosition() < _last)
			rollbackStatus.xdrDecode(xdrs);
		// Moves to the record end so unread trailing bytes do not shift the next value read from
		// the stream.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
