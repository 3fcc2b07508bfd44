/*
 * Holds one volume's attributes as a flat record and converts it to and from an XDR stream.
 * xdrEncode writes every field in declaration order inside a length-counted frame. xdrDecode reads
 * that frame back in the same order and stops at the frame's end, so a shorter record leaves later
 * fields untouched and a longer one has its extra bytes skipped. Nested attribute objects encode
 * and decode themselves into the same stream. Getters and chaining setters expose each field
 * directly, with no checks or copying.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Volume implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * Declaration order here matches the order used by xdrEncode and xdrDecode, and those two
     * methods fix the wire layout. Any new field must go into both at the same position; appending
     * it at the end keeps shorter, older records decodable.
     */
    private boolean offline;

    private boolean extremeProtection;

    private int volumeHandle;

    /**
     * Object-typed fields start as fresh instances because xdrEncode and xdrDecode call methods on
     * them directly, and xdrDecode fills the existing instance in place rather than creating a new
     * one.
     */
    private RAIDLevel raidLevel = new RAIDLevel();

    private long sectorOffset;

    /**
     * Unlike the object fields, the two byte-array fields start null and only get a value from a
     * setter or from xdrDecode.
     */
    private byte[] worldWideName;

    private UserAssignedLabel label = new UserAssignedLabel();

    private int blkSize;

    private long capacity;

    private int reconPriority;

    private int segmentSize;

    /**
     * A VolumeAction wraps a single int code, such as VOL_ACTION_NONE = 1, and writes it as one
     * bare int with no length frame; a fresh Volume holds 0 here until it is set or decoded.
     */
    private VolumeAction action = new VolumeAction();

    private VolumeCache cache = new VolumeCache();

    private VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();

    private VolumeRef volumeRef = new VolumeRef();

    private VolumeStatus status = new VolumeStatus();

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    private ControllerRef currentManager = new ControllerRef();

    private ControllerRef preferredManager = new ControllerRef();

    private VolumePerms perms = new VolumePerms();

    private int mgmtClientAttribute;

    private boolean dssPreallocEnabled;

    private int dssMaxSegmentSize;

    private boolean preReadRedundancyCheckEnabled;

    private boolean protectionInformationCapable;

    private ProtectionType protectionType = new ProtectionType();

    private boolean applicationTagOwned;

    private int repairedBlockCount;

    private byte[] extendedUniqueIdentifier;

    private boolean cacheMirroringValidateProtectionInformation;

    private int expectedProtectionInformationAppTag;

    public Volume() {
    }

    /**
     * Copies field by field but shares every object and array: both Volumes point to the same
     * RAIDLevel, label, byte arrays and so on, so decoding into or mutating a nested object
     * through one changes the other.
     */
    public Volume(Volume _other) {
        this.offline = _other.offline;
        this.extremeProtection = _other.extremeProtection;
        this.volumeHandle = _other.volumeHandle;
        this.raidLevel = _other.raidLevel;
        this.sectorOffset = _other.sectorOffset;
        this.worldWideName = _other.worldWideName;
        this.label = _other.label;
        this.blkSize = _other.blkSize;
        this.capacity = _other.capacity;
        this.reconPriority = _other.reconPriority;
        this.segmentSize = _other.segmentSize;
        this.action = _other.action;
        this.cache = _other.cache;
        this.mediaScan = _other.mediaScan;
        this.volumeRef = _other.volumeRef;
        this.status = _other.status;
        this.volumeGroupRef = _other.volumeGroupRef;
        this.currentManager = _other.currentManager;
        this.preferredManager = _other.preferredManager;
        this.perms = _other.perms;
        this.mgmtClientAttribute = _other.mgmtClientAttribute;
        this.dssPreallocEnabled = _other.dssPreallocEnabled;
        this.dssMaxSegmentSize = _other.dssMaxSegmentSize;
        this.preReadRedundancyCheckEnabled = _other.preReadRedundancyCheckEnabled;
        this.protectionInformationCapable = _other.protectionInformationCapable;
        this.protectionType = _other.protectionType;
        this.applicationTagOwned = _other.applicationTagOwned;
        this.repairedBlockCount = _other.repairedBlockCount;
        this.extendedUniqueIdentifier = _other.extendedUniqueIdentifier;
        this.cacheMirroringValidateProtectionInformation = _other.cacheMirroringValidateProtectionInformation;
        this.expectedProtectionInformationAppTag = _other.expectedProtectionInformationAppTag;
    }

    /**
     * Getters hand back the stored value or reference directly, so changing a returned nested
     * object or array changes this Volume.
     */
    public boolean getOffline() {
        return this.offline;
    }

    /**
     * Each setter assigns the value as given and returns this, so calls can be chained, e.g. new
     * Volume().setOffline(true).setCapacity(1024).
     */
    public Volume setOffline(boolean _val) {
        this.offline = _val;

        return this;
    }

    public boolean getExtremeProtection() {
        return this.extremeProtection;
    }

    public Volume setExtremeProtection(boolean _val) {
        this.extremeProtection = _val;

        return this;
    }

    public int getVolumeHandle() {
        return this.volumeHandle;
    }

    public Volume setVolumeHandle(int _val) {
        this.volumeHandle = _val;

        return this;
    }

    public RAIDLevel getRaidLevel() {
        return this.raidLevel;
    }

    /**
     * Object setters store the reference itself; a null here makes the later xdrEncode or
     * xdrDecode throw a NullPointerException when it calls into this field.
     */
    public Volume setRaidLevel(RAIDLevel _val) {
        this.raidLevel = _val;

        return this;
    }

    public long getSectorOffset() {
        return this.sectorOffset;
    }

    public Volume setSectorOffset(long _val) {
        this.sectorOffset = _val;

        return this;
    }

    public byte[] getWorldWideName() {
        return this.worldWideName;
    }

    /**
     * The caller's array is kept, not copied, so changes the caller makes to it afterwards appear
     * in this Volume and in its encoded form.
     */
    public Volume setWorldWideName(byte[] _val) {
        this.worldWideName = _val;

        return this;
    }

    public UserAssignedLabel getLabel() {
        return this.label;
    }

    public Volume setLabel(UserAssignedLabel _val) {
        this.label = _val;

        return this;
    }

    public int getBlkSize() {
        return this.blkSize;
    }

    public Volume setBlkSize(int _val) {
        this.blkSize = _val;

        return this;
    }

    public long getCapacity() {
        return this.capacity;
    }

    public Volume setCapacity(long _val) {
        this.capacity = _val;

        return this;
    }

    public int getReconPriority() {
        return this.reconPriority;
    }

    public Volume setReconPriority(int _val) {
        this.reconPriority = _val;

        return this;
    }

    public int getSegmentSize() {
        return this.segmentSize;
    }

    public Volume setSegmentSize(int _val) {
        this.segmentSize = _val;

        return this;
    }

    public VolumeAction getAction() {
        return this.action;
    }

    public Volume setAction(VolumeAction _val) {
        this.action = _val;

        return this;
    }

    public VolumeCache getCache() {
        return this.cache;
    }

    public Volume setCache(VolumeCache _val) {
        this.cache = _val;

        return this;
    }

    public VolumeMediaScanParams getMediaScan() {
        return this.mediaScan;
    }

    public Volume setMediaScan(VolumeMediaScanParams _val) {
        this.mediaScan = _val;

        return this;
    }

    public VolumeRef getVolumeRef() {
        return this.volumeRef;
    }

    public Volume setVolumeRef(VolumeRef _val) {
        this.volumeRef = _val;

        return this;
    }

    public VolumeStatus getStatus() {
        return this.status;
    }

    public Volume setStatus(VolumeStatus _val) {
        this.status = _val;

        return this;
    }

    public VolumeGroupRef getVolumeGroupRef() {
        return this.volumeGroupRef;
    }

    public Volume setVolumeGroupRef(VolumeGroupRef _val) {
        this.volumeGroupRef = _val;

        return this;
    }

    public ControllerRef getCurrentManager() {
        return this.currentManager;
    }

    public Volume setCurrentManager(ControllerRef _val) {
        this.currentManager = _val;

        return this;
    }

    public ControllerRef getPreferredManager() {
        return this.preferredManager;
    }

    public Volume setPreferredManager(ControllerRef _val) {
        this.preferredManager = _val;

        return this;
    }

    public VolumePerms getPerms() {
        return this.perms;
    }

    public Volume setPerms(VolumePerms _val) {
        this.perms = _val;

        return this;
    }

    public int getMgmtClientAttribute() {
        return this.mgmtClientAttribute;
    }

    public Volume setMgmtClientAttribute(int _val) {
        this.mgmtClientAttribute = _val;

        return this;
    }

    public boolean getDssPreallocEnabled() {
        return this.dssPreallocEnabled;
    }

    public Volume setDssPreallocEnabled(boolean _val) {
        this.dssPreallocEnabled = _val;

        return this;
    }

    public int getDssMaxSegmentSize() {
        return this.dssMaxSegmentSize;
    }

    public Volume setDssMaxSegmentSize(int _val) {
        this.dssMaxSegmentSize = _val;

        return this;
    }

    public boolean getPreReadRedundancyCheckEnabled() {
        return this.preReadRedundancyCheckEnabled;
    }

    public Volume setPreReadRedundancyCheckEnabled(boolean _val) {
        this.preReadRedundancyCheckEnabled = _val;

        return this;
    }

    public boolean getProtectionInformationCapable() {
        return this.protectionInformationCapable;
    }

    public Volume setProtectionInformationCapable(boolean _val) {
        this.protectionInformationCapable = _val;

        return this;
    }

    public ProtectionType getProtectionType() {
        return this.protectionType;
    }

    public Volume setProtectionType(ProtectionType _val) {
        this.protectionType = _val;

        return this;
    }

    public boolean getApplicationTagOwned() {
        return this.applicationTagOwned;
    }

    public Volume setApplicationTagOwned(boolean _val) {
        this.applicationTagOwned = _val;

        return this;
    }

    public int getRepairedBlockCount() {
        return this.repairedBlockCount;
    }

    public Volume setRepairedBlockCount(int _val) {
        this.repairedBlockCount = _val;

        return this;
    }

    public byte[] getExtendedUniqueIdentifier() {
        return this.extendedUniqueIdentifier;
    }

    public Volume setExtendedUniqueIdentifier(byte[] _val) {
        this.extendedUniqueIdentifier = _val;

        return this;
    }

    public boolean getCacheMirroringValidateProtectionInformation() {
        return this.cacheMirroringValidateProtectionInformation;
    }

    public Volume setCacheMirroringValidateProtectionInformation(boolean _val) {
        this.cacheMirroringValidateProtectionInformation = _val;

        return this;
    }

    public int getExpectedProtectionInformationAppTag() {
        return this.expectedProtectionInformationAppTag;
    }

    public Volume setExpectedProtectionInformationAppTag(int _val) {
        this.expectedProtectionInformationAppTag = _val;

        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        // prepareLength returns a mark in the output stream, and setLength receives that mark once
        // all fields are written; together they frame the record with the byte count that
        // xdrDecode reads first.
        int _base = _xdrs.prepareLength();

        _xdrs.putBoolean(this.offline);

        _xdrs.putBoolean(this.extremeProtection);

        _xdrs.putInt(this.volumeHandle);

        // Nested objects write themselves inline into the same stream at this point, in whatever
        // layout their own xdrEncode uses, so their bytes count toward this record's length.
        this.raidLevel.xdrEncode(_xdrs);

        _xdrs.putLong(this.sectorOffset);

        // Variable-length opaque data follows XDR's layout of a length word followed by the bytes,
        // padded to a multiple of four.
        _xdrs.putVariableOpaque(this.worldWideName);

        this.label.xdrEncode(_xdrs);

        _xdrs.putInt(this.blkSize);

        _xdrs.putLong(this.capacity);

        _xdrs.putInt(this.reconPriority);

        _xdrs.putInt(this.segmentSize);

        this.action.xdrEncode(_xdrs);

        this.cache.xdrEncode(_xdrs);

        this.mediaScan.xdrEncode(_xdrs);

        this.volumeRef.xdrEncode(_xdrs);

        this.status.xdrEncode(_xdrs);

        this.volumeGroupRef.xdrEncode(_xdrs);

        this.currentManager.xdrEncode(_xdrs);

        this.preferredManager.xdrEncode(_xdrs);

        this.perms.xdrEncode(_xdrs);

        _xdrs.putInt(this.mgmtClientAttribute);

        _xdrs.putBoolean(this.dssPreallocEnabled);

        _xdrs.putInt(this.dssMaxSegmentSize);

        _xdrs.putBoolean(this.preReadRedundancyCheckEnabled);

        _xdrs.putBoolean(this.protectionInformationCapable);

        this.protectionType.xdrEncode(_xdrs);

        _xdrs.putBoolean(this.applicationTagOwned);

        _xdrs.putInt(this.repairedBlockCount);

        _xdrs.putVariableOpaque(this.extendedUniqueIdentifier);

        _xdrs.putBoolean(this.cacheMirroringValidateProtectionInformation);

        _xdrs.putInt(this.expectedProtectionInformationAppTag);

        // This must stay the final call: anything written after it would fall outside the recorded
        // length, and the decoder would read those bytes as the start of the next value.
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        // Java evaluates getInt before getPosition, so the position is taken just after the count
        // and _last is the position just past this record. For example, a count read at position
        // 100 leaves the position at 104, and a count of 200 gives _last = 304.
        int _last = _xdrs.getInt() + _xdrs.getPosition();

        // Each field is read only while the position is still before _last. Once a shorter record
        // runs out, every remaining field keeps its current value, which for a fresh Volume is the
        // default or the pre-created object.
        if (_xdrs.getPosition() < _last) {
            this.offline = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.extremeProtection = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.volumeHandle = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            // Decodes into the existing RAIDLevel object, so a Volume made by the copy constructor
            // that shares it sees this change too.
            this.raidLevel.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.sectorOffset = _xdrs.getLong();
        }

        if (_xdrs.getPosition() < _last) {
            // Replaces the array reference with the one returned by the stream; an array a caller
            // set earlier is not passed in and is left as it was.
            this.worldWideName = _xdrs.getVariableOpaque();
        }

        if (_xdrs.getPosition() < _last) {
            this.label.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.blkSize = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.capacity = _xdrs.getLong();
        }

        if (_xdrs.getPosition() < _last) {
            this.reconPriority = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.segmentSize = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.action.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.cache.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.mediaScan.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.volumeRef.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.status.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.volumeGroupRef.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.currentManager.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.preferredManager.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.perms.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.mgmtClientAttribute = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.dssPreallocEnabled = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.dssMaxSegmentSize = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.preReadRedundancyCheckEnabled = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.protectionInformationCapable = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.protectionType.xdrDecode(_xdrs);
        }

        if (_xdrs.getPosition() < _last) {
            this.applicationTagOwned = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            this.repairedBlockCount = _xdrs.getInt();
        }

        if (_xdrs.getPosition() < _last) {
            this.extendedUniqueIdentifier = _xdrs.getVariableOpaque();
        }

        if (_xdrs.getPosition() < _last) {
            this.cacheMirroringValidateProtectionInformation = _xdrs.getBoolean();
        }

        if (_xdrs.getPosition() < _last) {
            // This is the last field the class knows. A record from a sender with more trailing
            // fields still ends here, and the rest is left for the skip below.
            this.expectedProtectionInformationAppTag = _xdrs.getInt();
        }
        // Moves to _last so the next read in the stream starts right after this record. With the
        // earlier example, stopping at 290 skips 14 bytes, and a record read exactly to its end
        // skips 0.
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
