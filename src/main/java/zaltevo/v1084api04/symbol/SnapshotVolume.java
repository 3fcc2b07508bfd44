package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Snapshot volume descriptor
 */
public class SnapshotVolume
        implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    /**
     * Volume world wide identifier
     */
    private byte[] _worldWideName;

    public SnapshotVolume() {
        super();
    }

    public SnapshotVolume(SnapshotVolume that) {
        this._worldWideName = that._worldWideName;
        this._snapshotRef = that._snapshotRef;
        this._label = that._label;
        this._status = that._status;
        this._action = that._action;
        this._currentManager = that._currentManager;
        this._baseVolume = that._baseVolume;
        this._repositoryVolume = that._repositoryVolume;
        this._fullWarnThreshold = that._fullWarnThreshold;
        this._overWarnThreshold = that._overWarnThreshold;
        this._repositoryFull = that._repositoryFull;
        this._repFullPolicy = that._repFullPolicy;
        this._rollbackPriority = that._rollbackPriority;
        this._extentStart = that._extentStart;
        this._extentSize = that._extentSize;
        this._snapshotTime = that._snapshotTime;
        this._perms = that._perms;
        this._childrenInactive = that._childrenInactive;
        this._volumeHandle = that._volumeHandle;
        this._mgmtClientAttribute = that._mgmtClientAttribute;
        this._rollbackStatus = that._rollbackStatus;
    }

    /**
     * Volume world wide identifier
     *
     * @return byte[] Volume world wide identifier
     */
    public byte[] getWorldWideName() {
        return _worldWideName;
    }

    /**
     * Volume world wide identifier
     *
     * @param worldWideName byte[] Volume world wide identifier
     */
    public void setWorldWideName(byte[] worldWideName) {
        _worldWideName = worldWideName;
    }

    /**
     * Snapshot volume reference
     */
    private SnapshotRef _snapshotRef = new SnapshotRef();

    /**
     * Snapshot volume reference
     *
     * @return SnapshotRef Snapshot volume reference
     */
    public SnapshotRef getSnapshotRef() {
        return _snapshotRef;
    }

    /**
     * Snapshot volume reference
     *
     * @param snapshotRef SnapshotRef Snapshot volume reference
     */
    public void setSnapshotRef(SnapshotRef snapshotRef) {
        _snapshotRef = snapshotRef;
    }

    /**
     * User assigned label
     */
    private UserAssignedLabel _label = new UserAssignedLabel();

    /**
     * User assigned label
     *
     * @return UserAssignedLabel User assigned label
     */
    public UserAssignedLabel getLabel() {
        return _label;
    }

    /**
     * User assigned label
     *
     * @param label UserAssignedLabel User assigned label
     */
    public void setLabel(UserAssignedLabel label) {
        _label = label;
    }

    /**
     * Snapshot volume status
     */
    private SnapshotStatus _status = new SnapshotStatus();

    /**
     * Snapshot volume status
     *
     * @return SnapshotStatus Snapshot volume status
     */
    public SnapshotStatus getStatus() {
        return _status;
    }

    /**
     * Snapshot volume status
     *
     * @param status SnapshotStatus Snapshot volume status
     */
    public void setStatus(SnapshotStatus status) {
        _status = status;
    }

    /**
     * Snapshot volume action
     */
    private SnapshotAction _action = new SnapshotAction();

    /**
     * Snapshot volume action
     *
     * @return SnapshotAction Snapshot volume action
     */
    public SnapshotAction getAction() {
        return _action;
    }

    /**
     * Snapshot volume action
     *
     * @param action SnapshotAction Snapshot volume action
     */
    public void setAction(SnapshotAction action) {
        _action = action;
    }

    /**
     * Controller currently managing this volume
     */
    private ControllerRef _currentManager = new ControllerRef();

    /**
     * Controller currently managing this volume
     *
     * @return ControllerRef Controller currently managing this volume
     */
    public ControllerRef getCurrentManager() {
        return _currentManager;
    }

    /**
     * Controller currently managing this volume
     *
     * @param currentManager ControllerRef Controller currently managing this volume
     */
    public void setCurrentManager(ControllerRef currentManager) {
        _currentManager = currentManager;
    }

    /**
     * Base volume from which this snapshot was created
     */
    private AbstractVolRef _baseVolume = new AbstractVolRef();

    /**
     * Base volume from which this snapshot was created
     *
     * @return AbstractVolRef Base volume from which this snapshot was created
     */
    public AbstractVolRef getBaseVolume() {
        return _baseVolume;
    }

    /**
     * Base volume from which this snapshot was created
     *
     * @param baseVolume AbstractVolRef Base volume from which this snapshot was created
     */
    public void setBaseVolume(AbstractVolRef baseVolume) {
        _baseVolume = baseVolume;
    }

    /**
     * Volume containing the copy-on-write data
     */
    private LegacyVolRef _repositoryVolume = new LegacyVolRef();

    /**
     * Volume containing the copy-on-write data
     *
     * @return LegacyVolRef Volume containing the copy-on-write data
     */
    public LegacyVolRef getRepositoryVolume() {
        return _repositoryVolume;
    }

    /**
     * Volume containing the copy-on-write data
     *
     * @param repositoryVolume LegacyVolRef Volume containing the copy-on-write data
     */
    public void setRepositoryVolume(LegacyVolRef repositoryVolume) {
        _repositoryVolume = repositoryVolume;
    }

    /**
     * Percentage full beyond which threshold warnings are issued
     */
    private int _fullWarnThreshold;

    /**
     * Percentage full beyond which threshold warnings are issued
     *
     * @return int Percentage full beyond which threshold warnings are issued
     */
    public int getFullWarnThreshold() {
        return _fullWarnThreshold;
    }

    /**
     * Percentage full beyond which threshold warnings are issued
     *
     * @param fullWarnThreshold int Percentage full beyond which threshold warnings are issued
     */
    public void setFullWarnThreshold(int fullWarnThreshold) {
        _fullWarnThreshold = fullWarnThreshold;
    }

    /**
     * Whether the threshold warning threshold has been passed
     */
    private boolean _overWarnThreshold;

    /**
     * Whether the threshold warning threshold has been passed
     *
     * @return boolean Whether the threshold warning threshold has been passed
     */
    public boolean getOverWarnThreshold() {
        return _overWarnThreshold;
    }

    /**
     * Whether the threshold warning threshold has been passed
     *
     * @param overWarnThreshold boolean Whether the threshold warning threshold has been passed
     */
    public void setOverWarnThreshold(boolean overWarnThreshold) {
        _overWarnThreshold = overWarnThreshold;
    }

    /**
     * Whether the repository is full
     */
    private boolean _repositoryFull;

    /**
     * Whether the repository is full
     *
     * @return boolean Whether the repository is full
     */
    public boolean getRepositoryFull() {
        return _repositoryFull;
    }

    /**
     * Whether the repository is full
     *
     * @param repositoryFull boolean Whether the repository is full
     */
    public void setRepositoryFull(boolean repositoryFull) {
        _repositoryFull = repositoryFull;
    }

    /**
     * Action to perform on repository full
     */
    private RepositoryFullPolicy _repFullPolicy = new RepositoryFullPolicy();

    /**
     * Action to perform on repository full
     *
     * @return RepositoryFullPolicy Action to perform on repository full
     */
    public RepositoryFullPolicy getRepFullPolicy() {
        return _repFullPolicy;
    }

    /**
     * Action to perform on repository full
     *
     * @param repFullPolicy RepositoryFullPolicy Action to perform on repository full
     */
    public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) {
        _repFullPolicy = repFullPolicy;
    }

    /**
     * Priority of rollback
     */
    private int _rollbackPriority;

    /**
     * Priority of rollback
     *
     * @return int Priority of rollback
     */
    public int getRollbackPriority() {
        return _rollbackPriority;
    }

    /**
     * Priority of rollback
     *
     * @param rollbackPriority int Priority of rollback
     */
    public void setRollbackPriority(int rollbackPriority) {
        _rollbackPriority = rollbackPriority;
    }

    /**
     * Offset on the base volume in bytes
     */
    private long _extentStart;

    /**
     * Offset on the base volume in bytes
     *
     * @return long Offset on the base volume in bytes
     */
    public long getExtentStart() {
        return _extentStart;
    }

    /**
     * Offset on the base volume in bytes
     *
     * @param extentStart long Offset on the base volume in bytes
     */
    public void setExtentStart(long extentStart) {
        _extentStart = extentStart;
    }

    /**
     * Length of the preserved extent in bytes
     */
    private long _extentSize;

    /**
     * Length of the preserved extent in bytes
     *
     * @return long Length of the preserved extent in bytes
     */
    public long getExtentSize() {
        return _extentSize;
    }

    /**
     * Length of the preserved extent in bytes
     *
     * @param extentSize long Length of the preserved extent in bytes
     */
    public void setExtentSize(long extentSize) {
        _extentSize = extentSize;
    }

    /**
     * Timestamp when the snapshot was taken
     */
    private long _snapshotTime;

    /**
     * Timestamp when the snapshot was taken
     *
     * @return long Timestamp when the snapshot was taken
     */
    public long getSnapshotTime() {
        return _snapshotTime;
    }

    /**
     * Timestamp when the snapshot was taken
     *
     * @param snapshotTime long Timestamp when the snapshot was taken
     */
    public void setSnapshotTime(long snapshotTime) {
        _snapshotTime = snapshotTime;
    }

    /**
     * Volume permissions for base volume
     */
    private VolumePerms _perms = new VolumePerms();

    /**
     * Volume permissions for base volume
     *
     * @return VolumePerms Volume permissions for base volume
     */
    public VolumePerms getPerms() {
        return _perms;
    }

    /**
     * Volume permissions for base volume
     *
     * @param perms VolumePerms Volume permissions for base volume
     */
    public void setPerms(VolumePerms perms) {
        _perms = perms;
    }

    /**
     * Inactive children indicator
     */
    private boolean _childrenInactive;

    /**
     * Inactive children indicator
     *
     * @return boolean Inactive children indicator
     */
    public boolean getChildrenInactive() {
        return _childrenInactive;
    }

    /**
     * Inactive children indicator
     *
     * @param childrenInactive boolean Inactive children indicator
     */
    public void setChildrenInactive(boolean childrenInactive) {
        _childrenInactive = childrenInactive;
    }

    /**
     * Existing Handle for the Volume or Snapshot, in case it is open already
     */
    private int _volumeHandle;

    /**
     * Existing Handle for the Volume or Snapshot, in case it is open already
     *
     * @return int Existing Handle for the Volume or Snapshot, in case it is open already
     */
    public int getVolumeHandle() {
        return _volumeHandle;
    }

    /**
     * Existing Handle for the Volume or Snapshot, in case it is open already
     *
     * @param volumeHandle int Existing Handle for the Volume or Snapshot, in case it is open already
     */
    public void setVolumeHandle(int volumeHandle) {
        _volumeHandle = volumeHandle;
    }

    /**
     * Volume Attribute used to facilitate Windows Mapping
     */
    private int _mgmtClientAttribute;

    /**
     * Volume Attribute used to facilitate Windows Mapping
     *
     * @return int Volume Attribute used to facilitate Windows Mapping
     */
    public int getMgmtClientAttribute() {
        return _mgmtClientAttribute;
    }

    /**
     * Volume Attribute used to facilitate Windows Mapping
     *
     * @param mgmtClientAttribute int Volume Attribute used to facilitate Windows Mapping
     */
    public void setMgmtClientAttribute(int mgmtClientAttribute) {
        _mgmtClientAttribute = mgmtClientAttribute;
    }

    /**
     * Snapshot rollback status
     */
    private SnapshotRollbackStatus _rollbackStatus = new SnapshotRollbackStatus();

    /**
     * Snapshot rollback status
     *
     * @return SnapshotRollbackStatus Snapshot rollback status
     */
    public SnapshotRollbackStatus getRollbackStatus() {
        return _rollbackStatus;
    }

    /**
     * Snapshot rollback status
     *
     * @param rollbackStatus SnapshotRollbackStatus Snapshot rollback status
     */
    public void setRollbackStatus(SnapshotRollbackStatus rollbackStatus) {
        _rollbackStatus = rollbackStatus;
    }

    /**
     * Encode XDR stream
     */
    public void xdrEncode(XDROutputStream xdrOutputStream)
            throws RPCError {
        /*
         * Guard
         */
        int markPos = xdrOutputStream.prepareLength();
        /*
         * Volume world wide identifier
         */
        xdrOutputStream.putVariableOpaque(_worldWideName);
        /*
         * Snapshot volume reference
         */
        _snapshotRef.xdrEncode(xdrOutputStream);
        /*
         * User assigned label
         */
        _label.xdrEncode(xdrOutputStream);
        /*
         * Snapshot volume status
         */
        _status.xdrEncode(xdrOutputStream);
        /*
         * Snapshot volume action
         */
        _action.xdrEncode(xdrOutputStream);
        /*
         * Controller currently managing this volume
         */
        _currentManager.xdrEncode(xdrOutputStream);
        /*
         * Base volume from which this snapshot was created
         */
        _baseVolume.xdrEncode(xdrOutputStream);
        /*
         * Volume containing the copy-on-write data
         */
        _repositoryVolume.xdrEncode(xdrOutputStream);
        /*
         * Percentage full beyond which threshold warnings are issued
         */
        xdrOutputStream.putInt(_fullWarnThreshold);
        /*
         * Whether the threshold warning threshold has been passed
         */
        xdrOutputStream.putBoolean(_overWarnThreshold);
        /*
         * Whether the repository is full
         */
        xdrOutputStream.putBoolean(_repositoryFull);
        /*
         * Action to perform on repository full
         */
        _repFullPolicy.xdrEncode(xdrOutputStream);
        /*
         * Priority of rollback
         */
        xdrOutputStream.putInt(_rollbackPriority);
        /*
         * Offset on the base volume in bytes
         */
        xdrOutputStream.putLong(_extentStart);
        /*
         * Length of the preserved extent in bytes
         */
        xdrOutputStream.putLong(_extentSize);
        /*
         * Timestamp when the snapshot was taken
         */
        xdrOutputStream.putLong(_snapshotTime);
        /*
         * Volume permissions for base volume
         */
        _perms.xdrEncode(xdrOutputStream);
        /*
         * Inactive children indicator
         */
        xdrOutputStream.putBoolean(_childrenInactive);
        /*
         * Existing Handle for the Volume or Snapshot, in case it is open already
         */
        xdrOutputStream.putInt(_volumeHandle);
        /*
         * Volume Attribute used to facilitate Windows Mapping
         */
        xdrOutputStream.putInt(_mgmtClientAttribute);
        /*
         * Snapshot rollback status
         */
        _rollbackStatus.xdrEncode(xdrOutputStream);
        /*
         * Set length
         */
        xdrOutputStream.setLength(markPos);
    }

    /**
     * Decode XDR stream
     */
    public void xdrDecode(XDRInputStream xdrInputStream)
            throws RPCError {
        /*
         * Guard
         */
        int markPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
        /*
         * Volume world wide identifier
         */
        if (xdrInputStream.getPosition() < markPos) {
            _worldWideName = xdrInputStream.getVariableOpaque();
        }
        /*
         * Snapshot volume reference
         */
        if (xdrInputStream.getPosition() < markPos) {
            _snapshotRef.xdrDecode(xdrInputStream);
        }
        /*
         * User assigned label
         */
        if (xdrInputStream.getPosition() < markPos) {
            _label.xdrDecode(xdrInputStream);
        }
        /*
         * Snapshot volume status
         */
        if (xdrInputStream.getPosition() < markPos) {
            _status.xdrDecode(xdrInputStream);
        }
        /*
         * Snapshot volume action
         */
        if (xdrInputStream.getPosition() < markPos) {
            _action.xdrDecode(xdrInputStream);
        }
        /*
         * Controller currently managing this volume
         */
        if (xdrInputStream.getPosition() < markPos) {
            _currentManager.xdrDecode(xdrInputStream);
        }
        /*
         * Base volume from which this snapshot was created
         */
        if (xdrInputStream.getPosition() < markPos) {
            _baseVolume.xdrDecode(xdrInputStream);
        }
        /*
         * Volume containing the copy-on-write data
         */
        if (xdrInputStream.getPosition() < markPos) {
            _repositoryVolume.xdrDecode(xdrInputStream);
        }
        /*
         * Percentage full beyond which threshold warnings are issued
         */
        if (xdrInputStream.getPosition() < markPos) {
            _fullWarnThreshold = xdrInputStream.getInt();
        }
        /*
         * Whether the threshold warning threshold has been passed
         */
        if (xdrInputStream.getPosition() < markPos) {
            _overWarnThreshold = xdrInputStream.getBoolean();
        }
        /*
         * Whether the repository is full
         */
        if (xdrInputStream.getPosition() < markPos) {
            _repositoryFull = xdrInputStream.getBoolean();
        }
        /*
         * Action to perform on repository full
         */
        if (xdrInputStream.getPosition() < markPos) {
            _repFullPolicy.xdrDecode(xdrInputStream);
        }
        /*
         * Priority of rollback
         */
        if (xdrInputStream.getPosition() < markPos) {
            _rollbackPriority = xdrInputStream.getInt();
        }
        /*
         * Offset on the base volume in bytes
         */
        if (xdrInputStream.getPosition() < markPos) {
            _extentStart = xdrInputStream.getLong();
        }
        /*
         * Length of the preserved extent in bytes
         */
        if (xdrInputStream.getPosition() < markPos) {
            _extentSize = xdrInputStream.getLong();
        }
        /*
         * Timestamp when the snapshot was taken
         */
        if (xdrInputStream.getPosition() < markPos) {
            _snapshotTime = xdrInputStream.getLong();
        }
        /*
         * Volume permissions for base volume
         */
        if (xdrInputStream.getPosition() < markPos) {
            _perms.xdrDecode(xdrInputStream);
        }
        /*
         * Inactive children indicator
         */
        if (xdrInputStream.getPosition() < markPos) {
            _childrenInactive = xdrInputStream.getBoolean();
        }
        /*
         * Existing Handle for the Volume or Snapshot, in case it is open already
         */
        if (xdrInputStream.getPosition() < markPos) {
            _volumeHandle = xdrInputStream.getInt();
        }
        /*
         * Volume Attribute used to facilitate Windows Mapping
         */
        if (xdrInputStream.getPosition() < markPos) {
            _mgmtClientAttribute = xdrInputStream.getInt();
        }
        /*
         * Snapshot rollback status
         */
        if (xdrInputStream.getPosition() < markPos) {
            _rollbackStatus.xdrDecode(xdrInputStream);
        }
        /*
         * Skip remaining padding
         */
        xdrInputStream.skip(markPos - xdrInputStream.getPosition());
    }

}
