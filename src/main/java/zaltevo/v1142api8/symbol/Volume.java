/*
 * Holds one volume's attributes as a mutable record and converts it to and from a length-prefixed
 * XDR record. xdrEncode reserves a length slot, writes every field in a fixed order, then
 * back-fills the slot with the byte count. xdrDecode reads that count, turns it into an absolute
 * end position, reads each field in the same order only while the stream is still before that end,
 * and finally skips whatever remains. A shorter record therefore leaves its trailing fields with
 * their prior values, and a longer one has unknown trailing bytes skipped. Nested types encode and
 * decode themselves through their own xdrEncode and xdrDecode.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class Volume
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //
    // default constructor
    //
    public Volume() {
    }

    //
    // copy constructor
    //
    public Volume(Volume $_obj) {
	// The copy is shallow: nested objects such as raidLevel, label and status are shared with the
	// source, so changing one through either object changes it for both.
	this.offline = $_obj.offline;
	this.extremeProtection = $_obj.extremeProtection;
	this.volumeHandle = $_obj.volumeHandle;
	this.raidLevel = $_obj.raidLevel;
	this.sectorOffset = $_obj.sectorOffset;
	// Both byte arrays are shared by reference, not cloned.
	this.worldWideName = $_obj.worldWideName;
	this.label = $_obj.label;
	this.blkSize = $_obj.blkSize;
	this.capacity = $_obj.capacity;
	this.reconPriority = $_obj.reconPriority;
	this.segmentSize = $_obj.segmentSize;
	this.action = $_obj.action;
	this.cache = $_obj.cache;
	this.mediaScan = $_obj.mediaScan;
	this.volumeRef = $_obj.volumeRef;
	this.status = $_obj.status;
	this.volumeGroupRef = $_obj.volumeGroupRef;
	this.currentManager = $_obj.currentManager;
	this.preferredManager = $_obj.preferredManager;
	this.perms = $_obj.perms;
	this.mgmtClientAttribute = $_obj.mgmtClientAttribute;
	this.dssPreallocEnabled = $_obj.dssPreallocEnabled;
	this.dssMaxSegmentSize = $_obj.dssMaxSegmentSize;
	this.preReadRedundancyCheckEnabled = $_obj.preReadRedundancyCheckEnabled;
	this.protectionInformationCapable = $_obj.protectionInformationCapable;
	this.protectionType = $_obj.protectionType;
	this.applicationTagOwned = $_obj.applicationTagOwned;
	this.repairedBlockCount = $_obj.repairedBlockCount;
	this.extendedUniqueIdentifier = $_obj.extendedUniqueIdentifier;
	this.cacheMirroringValidateProtectionInformation = $_obj.cacheMirroringValidateProtectionInformation;
	this.expectedProtectionInformationAppTag = $_obj.expectedProtectionInformationAppTag;
    }

    /**
     * This is the first field on the wire, so it must stay first in both xdrEncode and xdrDecode.
     */
    private boolean offline;

    public boolean getOffline() {
	return this.offline;
    }

    public void
    setOffline(boolean _x) {
	this.offline = _x;
    }

    private boolean extremeProtection;

    public boolean getExtremeProtection() {
	return this.extremeProtection;
    }

    public void
    setExtremeProtection(boolean _x) {
	this.extremeProtection = _x;
    }

    private int volumeHandle;

    public int getVolumeHandle() {
	return this.volumeHandle;
    }

    public void
    setVolumeHandle(int _x) {
	this.volumeHandle = _x;
    }

    /**
     * Nested fields start as fresh instances because xdrDecode decodes into the existing object in
     * place; setting one to null makes the next encode or decode throw NullPointerException.
     */
    private RAIDLevel raidLevel = new RAIDLevel();

    public RAIDLevel getRaidLevel() {
	return this.raidLevel;
    }

    public void
    setRaidLevel(RAIDLevel _x) {
	this.raidLevel = _x;
    }

    private long sectorOffset;

    public long getSectorOffset() {
	return this.sectorOffset;
    }

    public void
    setSectorOffset(long _x) {
	this.sectorOffset = _x;
    }

    /**
     * Starts null and stays null until it is set or a decoded record reaches this field.
     */
    private byte[] worldWideName;

    /**
     * Returns the stored array itself, so writing into the result changes this volume.
     */
    public byte[] getWorldWideName() {
	return this.worldWideName;
    }

    public void
    setWorldWideName(byte[] _x) {
	this.worldWideName = _x;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
	return this.label;
    }

    public void
    setLabel(UserAssignedLabel _x) {
	this.label = _x;
    }

    private int blkSize;

    public int getBlkSize() {
	return this.blkSize;
    }

    public void
    setBlkSize(int _x) {
	this.blkSize = _x;
    }

    private long capacity;

    public long getCapacity() {
	return this.capacity;
    }

    public void
    setCapacity(long _x) {
	this.capacity = _x;
    }

    private int reconPriority;

    public int getReconPriority() {
	return this.reconPriority;
    }

    public void
    setReconPriority(int _x) {
	this.reconPriority = _x;
    }

    private int segmentSize;

    public int getSegmentSize() {
	return this.segmentSize;
    }

    public void
    setSegmentSize(int _x) {
	this.segmentSize = _x;
    }

    /**
     * VolumeAction carries an int code matching its VOL_ACTION_* constants; a new VolumeAction
     * holds 0, which none of those constants uses (VOL_ACTION_NONE is 1).
     */
    private VolumeAction action = new VolumeAction();

    public VolumeAction getAction() {
	return this.action;
    }

    public void
    setAction(VolumeAction _x) {
	this.action = _x;
    }

    private VolumeCache cache = new VolumeCache();

    public VolumeCache getCache() {
	return this.cache;
    }

    public void
    setCache(VolumeCache _x) {
	this.cache = _x;
    }

    private VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();

    public VolumeMediaScanParams getMediaScan() {
	return this.mediaScan;
    }

    public void
    setMediaScan(VolumeMediaScanParams _x) {
	this.mediaScan = _x;
    }

    /**
     * Unlike action, this is replaced only by decoding into it, never by reassignment, unless
     * setVolumeRef is called.
     */
    private VolumeRef volumeRef = new VolumeRef();

    public VolumeRef getVolumeRef() {
	return this.volumeRef;
    }

    public void
    setVolumeRef(VolumeRef _x) {
	this.volumeRef = _x;
    }

    private VolumeStatus status = new VolumeStatus();

    public VolumeStatus getStatus() {
	return this.status;
    }

    public void
    setStatus(VolumeStatus _x) {
	this.status = _x;
    }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();

    public VolumeGroupRef getVolumeGroupRef() {
	return this.volumeGroupRef;
    }

    public void
    setVolumeGroupRef(VolumeGroupRef _x) {
	this.volumeGroupRef = _x;
    }

    private ControllerRef currentManager = new ControllerRef();

    public ControllerRef getCurrentManager() {
	return this.currentManager;
    }

    public void
    setCurrentManager(ControllerRef _x) {
	this.currentManager = _x;
    }

    private ControllerRef preferredManager = new ControllerRef();

    public ControllerRef getPreferredManager() {
	return this.preferredManager;
    }

    public void
    setPreferredManager(ControllerRef _x) {
	this.preferredManager = _x;
    }

    private VolumePerms perms = new VolumePerms();

    public VolumePerms getPerms() {
	return this.perms;
    }

    public void
    setPerms(VolumePerms _x) {
	this.perms = _x;
    }

    private int mgmtClientAttribute;

    public int getMgmtClientAttribute() {
	return this.mgmtClientAttribute;
    }

    public void
    setMgmtClientAttribute(int _x) {
	this.mgmtClientAttribute = _x;
    }

    private boolean dssPreallocEnabled;

    public boolean getDssPreallocEnabled() {
	return this.dssPreallocEnabled;
    }

    public void
    setDssPreallocEnabled(boolean _x) {
	this.dssPreallocEnabled = _x;
    }

    private int dssMaxSegmentSize;

    public int getDssMaxSegmentSize() {
	return this.dssMaxSegmentSize;
    }

    public void
    setDssMaxSegmentSize(int _x) {
	this.dssMaxSegmentSize = _x;
    }

    private boolean preReadRedundancyCheckEnabled;

    public boolean getPreReadRedundancyCheckEnabled() {
	return this.preReadRedundancyCheckEnabled;
    }

    public void
    setPreReadRedundancyCheckEnabled(boolean _x) {
	this.preReadRedundancyCheckEnabled = _x;
    }

    private boolean protectionInformationCapable;

    public boolean getProtectionInformationCapable() {
	return this.protectionInformationCapable;
    }

    public void
    setProtectionInformationCapable(boolean _x) {
	this.protectionInformationCapable = _x;
    }

    private ProtectionType protectionType = new ProtectionType();

    public ProtectionType getProtectionType() {
	return this.protectionType;
    }

    public void
    setProtectionType(ProtectionType _x) {
	this.protectionType = _x;
    }

    private boolean applicationTagOwned;

    public boolean getApplicationTagOwned() {
	return this.applicationTagOwned;
    }

    public void
    setApplicationTagOwned(boolean _x) {
	this.applicationTagOwned = _x;
    }

    private int repairedBlockCount;

    public int getRepairedBlockCount() {
	return this.repairedBlockCount;
    }

    public void
    setRepairedBlockCount(int _x) {
	this.repairedBlockCount = _x;
    }

    /**
     * Like worldWideName, this is null until it is set or decoded.
     */
    private byte[] extendedUniqueIdentifier;

    public byte[] getExtendedUniqueIdentifier() {
	return this.extendedUniqueIdentifier;
    }

    public void
    setExtendedUniqueIdentifier(byte[] _x) {
	this.extendedUniqueIdentifier = _x;
    }

    private boolean cacheMirroringValidateProtectionInformation;

    public boolean getCacheMirroringValidateProtectionInformation() {
	return this.cacheMirroringValidateProtectionInformation;
    }

    public void
    setCacheMirroringValidateProtectionInformation(boolean _x) {
	this.cacheMirroringValidateProtectionInformation = _x;
    }

    private int expectedProtectionInformationAppTag;

    public int getExpectedProtectionInformationAppTag() {
	return this.expectedProtectionInformationAppTag;
    }

    public void
    setExpectedProtectionInformationAppTag(int _x) {
	this.expectedProtectionInformationAppTag = _x;
    }

    //
    // XDR encoding and decoding methods
    //
    public void xdrEncode(XDROutputStream $xdrs)
 	throws RPCError {
	// prepareLength returns the position of the reserved length slot; setLength at the end needs
	// that same position to back-fill the size.
	int $_base = $xdrs.prepareLength();
	$xdrs.putBoolean(this.offline);
	$xdrs.putBoolean(this.extremeProtection);
	$xdrs.putInt(this.volumeHandle);
	// Nested structs write their own bytes here, so their encoded size depends on their own
	// xdrEncode.
	this.raidLevel.xdrEncode($xdrs);
	$xdrs.putLong(this.sectorOffset);
	// Variable-length opaque data carries its own length on the wire, so the decoder can find the
	// next field.
	$xdrs.putVariableOpaque(this.worldWideName);
	this.label.xdrEncode($xdrs);
	$xdrs.putInt(this.blkSize);
	$xdrs.putLong(this.capacity);
	$xdrs.putInt(this.reconPriority);
	$xdrs.putInt(this.segmentSize);
	// VolumeAction writes one bare int with no length prefix of its own.
	this.action.xdrEncode($xdrs);
	this.cache.xdrEncode($xdrs);
	this.mediaScan.xdrEncode($xdrs);
	this.volumeRef.xdrEncode($xdrs);
	this.status.xdrEncode($xdrs);
	this.volumeGroupRef.xdrEncode($xdrs);
	this.currentManager.xdrEncode($xdrs);
	this.preferredManager.xdrEncode($xdrs);
	this.perms.xdrEncode($xdrs);
	$xdrs.putInt(this.mgmtClientAttribute);
	$xdrs.putBoolean(this.dssPreallocEnabled);
	$xdrs.putInt(this.dssMaxSegmentSize);
	$xdrs.putBoolean(this.preReadRedundancyCheckEnabled);
	$xdrs.putBoolean(this.protectionInformationCapable);
	this.protectionType.xdrEncode($xdrs);
	$xdrs.putBoolean(this.applicationTagOwned);
	$xdrs.putInt(this.repairedBlockCount);
	$xdrs.putVariableOpaque(this.extendedUniqueIdentifier);
	// The write order here must match the read order in xdrDecode field for field. Appending a new
	// field at the end of both keeps records readable by decoders that lack it, because they skip
	// the extra bytes.
	$xdrs.putBoolean(this.cacheMirroringValidateProtectionInformation);
	$xdrs.putInt(this.expectedProtectionInformationAppTag);
	// This must run after every field is written, because the slot is filled with the size of
	// everything written since prepareLength.
	$xdrs.setLength($_base);
    }

    public void xdrDecode(XDRInputStream $xdrs)
    	throws RPCError {
	// getInt runs before getPosition, so the end is measured from just past the length word. For
	// example, a count of 8 read with the stream at 96 leaves the position at 100 and sets the end
	// at 108.
	int $_len = $xdrs.getInt() + $xdrs.getPosition();
	// Each field is read only if the record still has bytes left, so a record from an encoder with
	// fewer fields leaves the later fields unchanged.
	if ($xdrs.getPosition() < $_len)
	    this.offline = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.extremeProtection = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.volumeHandle = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.raidLevel.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.sectorOffset = $xdrs.getLong();
	// Replaces the array reference outright rather than filling the old array.
	if ($xdrs.getPosition() < $_len)
	    this.worldWideName = $xdrs.getVariableOpaque();
	if ($xdrs.getPosition() < $_len)
	    this.label.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.blkSize = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.capacity = $xdrs.getLong();
	if ($xdrs.getPosition() < $_len)
	    this.reconPriority = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.segmentSize = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.action.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.cache.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.mediaScan.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.volumeRef.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.status.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.volumeGroupRef.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.currentManager.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.preferredManager.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.perms.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.mgmtClientAttribute = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.dssPreallocEnabled = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.dssMaxSegmentSize = $xdrs.getInt();
	if ($xdrs.getPosition() < $_len)
	    this.preReadRedundancyCheckEnabled = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.protectionInformationCapable = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.protectionType.xdrDecode($xdrs);
	if ($xdrs.getPosition() < $_len)
	    this.applicationTagOwned = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.repairedBlockCount = $xdrs.getInt();
	// The last field before the length check reaches the newer trailing fields.
	if ($xdrs.getPosition() < $_len)
	    this.extendedUniqueIdentifier = $xdrs.getVariableOpaque();
	if ($xdrs.getPosition() < $_len)
	    this.cacheMirroringValidateProtectionInformation = $xdrs.getBoolean();
	if ($xdrs.getPosition() < $_len)
	    this.expectedProtectionInformationAppTag = $xdrs.getInt();
	// Consumes any bytes past the last known field, so an enclosing decoder resumes exactly at the
	// end of this record.
	$xdrs.skip($_len - $xdrs.getPosition());
    }

}

// End of Volume.java
