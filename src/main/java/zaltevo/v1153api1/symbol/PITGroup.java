package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITGroup implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	// Constructor
	public PITGroup() {
	}

	public PITGroup(PITGroup offSpring) {

		pitGroupRef = offSpring.pitGroupRef;
		label = offSpring.label;
		status = offSpring.status;
		baseVolume = offSpring.baseVolume;
		repositoryVolume = offSpring.repositoryVolume;
		clusterSize = offSpring.clusterSize;
		maxRepositoryCapacity = offSpring.maxRepositoryCapacity;
		maxBaseCapacity = offSpring.maxBaseCapacity;
		unusableRepositoryCapacity = offSpring.unusableRepositoryCapacity;
		repFullPolicy = offSpring.repFullPolicy;
		fullWarnThreshold = offSpring.fullWarnThreshold;
		autoDeleteLimit = offSpring.autoDeleteLimit;
		action = offSpring.action;
		rollbackStatus = offSpring.rollbackStatus;
		rollbackPriority = offSpring.rollbackPriority;
		consistencyGroup = offSpring.consistencyGroup;
		consistencyGroupRef = offSpring.consistencyGroupRef;
		creationPendingStatus = offSpring.creationPendingStatus;
		volumeHandle = offSpring.volumeHandle;
	}

	// 'pitGroupRef' component
	private PITGroupRef pitGroupRef = new PITGroupRef();

	public PITGroupRef getPitGroupRef() {
		return pitGroupRef;
	}

	public PITGroup setPitGroupRef(PITGroupRef _x) {
		pitGroupRef = _x;
		return this;
	}

	// 'label' component
	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel() {
		return label;
	}

	public PITGroup setLabel(UserAssignedLabel _x) {
		label = _x;
		return this;
	}

	// 'status' component
	private PITGroupStatus status = new PITGroupStatus();

	public PITGroupStatus getStatus() {
		return status;
	}

	public PITGroup setStatus(PITGroupStatus _x) {
		status = _x;
		return this;
	}

	// 'baseVolume' component
	private AbstractVolRef baseVolume = new AbstractVolRef();

	public AbstractVolRef getBaseVolume() {
		return baseVolume;
	}

	public PITGroup setBaseVolume(AbstractVolRef _x) {
		baseVolume = _x;
		return this;
	}

	// 'repositoryVolume' component
	private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

	public ConcatVolumeRef getRepositoryVolume() {
		return repositoryVolume;
	}

	public PITGroup setRepositoryVolume(ConcatVolumeRef _x) {
		repositoryVolume = _x;
		return this;
	}

	// 'clusterSize' component
	private int clusterSize;

	public int getClusterSize() {
		return clusterSize;
	}

	public PITGroup setClusterSize(int _x) {
		clusterSize = _x;
		return this;
	}

	// 'maxRepositoryCapacity' component
	private long maxRepositoryCapacity;

	public long getMaxRepositoryCapacity() {
		return maxRepositoryCapacity;
	}

	public PITGroup setMaxRepositoryCapacity(long _x) {
		maxRepositoryCapacity = _x;
		return this;
	}

	// 'maxBaseCapacity' component
	private long maxBaseCapacity;

	public long getMaxBaseCapacity() {
		return maxBaseCapacity;
	}

	public PITGroup setMaxBaseCapacity(long _x) {
		maxBaseCapacity = _x;
		return this;
	}

	// 'unusableRepositoryCapacity' component
	private long unusableRepositoryCapacity;

	public long getUnusableRepositoryCapacity() {
		return unusableRepositoryCapacity;
	}

	public PITGroup setUnusableRepositoryCapacity(long _x) {
		unusableRepositoryCapacity = _x;
		return this;
	}

	// 'repFullPolicy' component
	private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

	public PITRepositoryFullPolicy getRepFullPolicy() {
		return repFullPolicy;
	}

	public PITGroup setRepFullPolicy(PITRepositoryFullPolicy _x) {
		repFullPolicy = _x;
		return this;
	}

	// 'fullWarnThreshold' component
	private int fullWarnThreshold;

	public int getFullWarnThreshold() {
		return fullWarnThreshold;
	}

	public PITGroup setFullWarnThreshold(int _x) {
		fullWarnThreshold = _x;
		return this;
	}

	// 'autoDeleteLimit' component
	private int autoDeleteLimit;

	public int getAutoDeleteLimit() {
		return autoDeleteLimit;
	}

	public PITGroup setAutoDeleteLimit(int _x) {
		autoDeleteLimit = _x;
		return this;
	}

	// 'action' component
	private VolumeAction action = new VolumeAction();

	public VolumeAction getAction() {
		return action;
	}

	public PITGroup setAction(VolumeAction _x) {
		action = _x;
		return this;
	}

	// 'rollbackStatus' component
	private PITRollbackStatus rollbackStatus = new PITRollbackStatus();

	public PITRollbackStatus getRollbackStatus() {
		return rollbackStatus;
	}

	public PITGroup setRollbackStatus(PITRollbackStatus _x) {
		rollbackStatus = _x;
		return this;
	}

	// 'rollbackPriority' component
	private RollbackPriority rollbackPriority = new RollbackPriority();

	public RollbackPriority getRollbackPriority() {
		return rollbackPriority;
	}

	public PITGroup setRollbackPriority(RollbackPriority _x) {
		rollbackPriority = _x;
		return this;
	}

	// 'consistencyGroup' component
	private boolean consistencyGroup;

	public boolean getConsistencyGroup() {
		return consistencyGroup;
	}

	public PITGroup setConsistencyGroup(boolean _x) {
		consistencyGroup = _x;
		return this;
	}

	// 'consistencyGroupRef' component
	private PITConsistencyGroupRef consistencyGroupRef = new PITConsistencyGroupRef();

	public PITConsistencyGroupRef getConsistencyGroupRef() {
		return consistencyGroupRef;
	}

	public PITGroup setConsistencyGroupRef(PITConsistencyGroupRef _x) {
		consistencyGroupRef = _x;
		return this;
	}

	// 'creationPendingStatus' component
	private PITCreationPendingStatus creationPendingStatus = new PITCreationPendingStatus();

	public PITCreationPendingStatus getCreationPendingStatus() {
		return creationPendingStatus;
	}

	public PITGroup setCreationPendingStatus(
			PITCreationPendingStatus _x) {
		creationPendingStatus = _x;
		return this;
	}

	// 'volumeHandle' component
	private int volumeHandle;

	public int getVolumeHandle() {
		return volumeHandle;
	}

	public PITGroup setVolumeHandle(int _x) {
		volumeHandle = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		// Encode the 'pitGroupRef' component
		pitGroupRef.xdrEncode(xdrs);

		// Encode the 'label' component
		label.xdrEncode(xdrs);

		// Encode the 'status' component
		status.xdrEncode(xdrs);

		// Encode the 'baseVolume' component
		baseVolume.xdrEncode(xdrs);

		// Encode the 'repositoryVolume' component
		repositoryVolume.xdrEncode(xdrs);

		// Encode the 'clusterSize' component
		xdrs.putInt(clusterSize);

		// Encode the 'maxRepositoryCapacity' component
		xdrs.putLong(maxRepositoryCapacity);

		// Encode the 'maxBaseCapacity' component
		xdrs.putLong(maxBaseCapacity);

		// Encode the 'unusableRepositoryCapacity' component
		xdrs.putLong(unusableRepositoryCapacity);

		// Encode the 'repFullPolicy' component
		repFullPolicy.xdrEncode(xdrs);

		// Encode the 'fullWarnThreshold' component
		xdrs.putInt(fullWarnThreshold);

		// Encode the 'autoDeleteLimit' component
		xdrs.putInt(autoDeleteLimit);

		// Encode the 'action' component
		action.xdrEncode(xdrs);

		// Encode the 'rollbackStatus' component
		rollbackStatus.xdrEncode(xdrs);

		// Encode the 'rollbackPriority' component
		rollbackPriority.xdrEncode(xdrs);

		// Encode the 'consistencyGroup' component
		xdrs.putBoolean(consistencyGroup);

		// Encode the 'consistencyGroupRef' component
		consistencyGroupRef.xdrEncode(xdrs);

		// Encode the 'creationPendingStatus' component
		creationPendingStatus.xdrEncode(xdrs);

		// Encode the 'volumeHandle' component
		xdrs.putInt(volumeHandle);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Decode the 'pitGroupRef' component
		if (xdrs.getPosition() < _last) {
			pitGroupRef.xdrDecode(xdrs);
		}

		// Decode the 'label' component
		if (xdrs.getPosition() < _last) {
			label.xdrDecode(xdrs);
		}

		// Decode the 'status' component
		if (xdrs.getPosition() < _last) {
			status.xdrDecode(xdrs);
		}

		// Decode the 'baseVolume' component
		if (xdrs.getPosition() < _last) {
			baseVolume.xdrDecode(xdrs);
		}

		// Decode the 'repositoryVolume' component
		if (xdrs.getPosition() < _last) {
			repositoryVolume.xdrDecode(xdrs);
		}

		// Decode the 'clusterSize' component
		if (xdrs.getPosition() < _last) {
			clusterSize = xdrs.getInt();
		}

		// Decode the 'maxRepositoryCapacity' component
		if (xdrs.getPosition() < _last) {
			maxRepositoryCapacity = xdrs.getLong();
		}

		// Decode the 'maxBaseCapacity' component
		if (xdrs.getPosition() < _last) {
			maxBaseCapacity = xdrs.getLong();
		}

		// Decode the 'unusableRepositoryCapacity' component
		if (xdrs.getPosition() < _last) {
			unusableRepositoryCapacity = xdrs.getLong();
		}

		// Decode the 'repFullPolicy' component
		if (xdrs.getPosition() < _last) {
			repFullPolicy.xdrDecode(xdrs);
		}

		// Decode the 'fullWarnThreshold' component
		if (xdrs.getPosition() < _last) {
			fullWarnThreshold = xdrs.getInt();
		}

		// Decode the 'autoDeleteLimit' component
		if (xdrs.getPosition() < _last) {
			autoDeleteLimit = xdrs.getInt();
		}

		// Decode the 'action' component
		if (xdrs.getPosition() < _last) {
			action.xdrDecode(xdrs);
		}

		// Decode the 'rollbackStatus' component
		if (xdrs.getPosition() < _last) {
			rollbackStatus.xdrDecode(xdrs);
		}

		// Decode the 'rollbackPriority' component
		if (xdrs.getPosition() < _last) {
			rollbackPriority.xdrDecode(xdrs);
		}

		// Decode the 'consistencyGroup' component
		if (xdrs.getPosition() < _last) {
			consistencyGroup = xdrs.getBoolean();
		}

		// Decode the 'consistencyGroupRef' component
		if (xdrs.getPosition() < _last) {
			consistencyGroupRef.xdrDecode(xdrs);
		}

		// Decode the 'creationPendingStatus' component
		if (xdrs.getPosition() < _last) {
			creationPendingStatus.xdrDecode(xdrs);
		}

		// Decode the 'volumeHandle' component
		if (xdrs.getPosition() < _last) {
			volumeHandle = xdrs.getInt();
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}
