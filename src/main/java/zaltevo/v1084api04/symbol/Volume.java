/*
 * Holds the attributes of one volume as a mutable bean and converts them to and from an XDR byte
 * stream through the jrpc stream classes. xdrEncode writes the scalar fields directly and hands
 * each nested structure (RAID level, label, action, cache, media scan, references, status,
 * permissions, protection type) to that object's own xdrEncode, all in one fixed order inside a
 * length-prefixed block. xdrDecode reads the same order back and stops at the block's declared
 * length, so a shorter block leaves later fields untouched and a longer one has its extra bytes
 * skipped. Encode and decode must list fields in the same order; inserting a field anywhere but
 * the end would misalign every field after it for a reader expecting the old order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
    Volume
    attribute info for a volume
 **/

public class Volume
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    // default constructor
    public Volume()
    {
    }

    // copy constructor
    public Volume(Volume init)
    {
        // Copies field by field with plain assignment, so the copy shares the same nested objects
        // and the same worldWideName array as init rather than owning duplicates. Changing the
        // copy's raidLevel through getRaidLevel(), or calling xdrDecode on the copy, writes into
        // objects the original also holds; a null init throws NullPointerException at this first
        // access.
        offline = init.offline;
        extremeProtection = init.extremeProtection;
        volumeHandle = init.volumeHandle;
        raidLevel = init.raidLevel;
        sectorOffset = init.sectorOffset;
        worldWideName = init.worldWideName;
        label = init.label;
        blkSize = init.blkSize;
        capacity = init.capacity;
        reconPriority = init.reconPriority;
        segmentSize = init.segmentSize;
        action = init.action;
        cache = init.cache;
        mediaScan = init.mediaScan;
        volumeRef = init.volumeRef;
        status = init.status;
        volumeGroupRef = init.volumeGroupRef;
        currentManager = init.currentManager;
        preferredManager = init.preferredManager;
        perms = init.perms;
        mgmtClientAttribute = init.mgmtClientAttribute;
        dssPreallocEnabled = init.dssPreallocEnabled;
        dssMaxSegmentSize = init.dssMaxSegmentSize;
        preReadRedundancyCheckEnabled = init.preReadRedundancyCheckEnabled;
        protectionInformationCapable = init.protectionInformationCapable;
        protectionType = init.protectionType;
        // The constructor copies the same 27 fields that xdrEncode writes, in the same order, so a
        // field added to the wire format has to be added here as well or copies will silently keep
        // its default.
        applicationTagOwned = init.applicationTagOwned;
    }

    // boolean - offline
    private boolean offline;
    public boolean getOffline() { return( offline ); }
    public void setOffline( boolean offline) { this.offline = offline; }

    // boolean - extremeProtection
    private boolean extremeProtection;
    public boolean getExtremeProtection() { return( extremeProtection ); }
    public void setExtremeProtection( boolean extremeProtection) { this.extremeProtection = extremeProtection; }

    // int - unique identifier for volume
    private int volumeHandle;
    public int getVolumeHandle() { return( volumeHandle ); }
    public void setVolumeHandle( int volumeHandle) { this.volumeHandle = volumeHandle; }

    /**
     * Starts as a fresh instance rather than null because both xdrEncode and xdrDecode call
     * methods on it directly; the same holds for every nested object field below. Passing null to
     * setRaidLevel makes the next encode or decode throw NullPointerException.
     */
    private RAIDLevel raidLevel = new RAIDLevel();
    /**
     * Returns the stored instance itself, so callers can modify it in place, and a later xdrDecode
     * overwrites the very object a caller may still be holding.
     */
    public RAIDLevel getRaidLevel() { return( raidLevel ); }
    public void setRaidLevel( RAIDLevel raidLevel) { this.raidLevel = raidLevel; }

    // long - sectorOffset
    private long sectorOffset;
    public long getSectorOffset() { return( sectorOffset ); }
    public void setSectorOffset( long sectorOffset) { this.sectorOffset = sectorOffset; }

    // opaque - worldWideName
    private byte[] worldWideName;
    /**
     * Unlike the nested objects, worldWideName has no initial value and stays null until set or
     * decoded; the getter hands out the array itself, and decode replaces the reference with
     * whatever getVariableOpaque returns instead of filling the old array.
     */
    public byte[] getWorldWideName() { return( worldWideName ); }
    public void setWorldWideName( byte[] worldWideName) { this.worldWideName = worldWideName; }

    // user assigned label of the volume
    private UserAssignedLabel label = new UserAssignedLabel();
    public UserAssignedLabel getLabel() { return( label ); }
    public void setLabel( UserAssignedLabel label) { this.label = label; }

    // int - block size
    private int blkSize;
    public int getBlkSize() { return( blkSize ); }
    public void setBlkSize( int blkSize) { this.blkSize = blkSize; }

    // long - capacity
    private long capacity;
    public long getCapacity() { return( capacity ); }
    public void setCapacity( long capacity) { this.capacity = capacity; }

    // int - reconPriority
    private int reconPriority;
    public int getReconPriority() { return( reconPriority ); }
    public void setReconPriority( int reconPriority) { this.reconPriority = reconPriority; }

    // int - segmentSize
    private int segmentSize;
    public int getSegmentSize() { return( segmentSize ); }
    public void setSegmentSize( int segmentSize) { this.segmentSize = segmentSize; }

    /**
     * VolumeAction encodes as a single bare int with no length prefix of its own, while cache,
     * written right after it, carries its own prefix; both sit inside this object's block.
     */
    private VolumeAction action = new VolumeAction();
    public VolumeAction getAction() { return( action ); }
    public void setAction( VolumeAction action) { this.action = action; }

    // volume cache info
    private VolumeCache cache = new VolumeCache();
    public VolumeCache getCache() { return( cache ); }
    public void setCache( VolumeCache cache) { this.cache = cache; }

    // volume media scan info
    private VolumeMediaScanParams mediaScan = new VolumeMediaScanParams();
    public VolumeMediaScanParams getMediaScan() { return( mediaScan ); }
    public void setMediaScan( VolumeMediaScanParams mediaScan) { this.mediaScan = mediaScan; }

    private VolumeRef volumeRef = new VolumeRef();
    public VolumeRef getVolumeRef() { return( volumeRef ); }
    public void setVolumeRef( VolumeRef volumeRef) { this.volumeRef = volumeRef; }

    private VolumeStatus status = new VolumeStatus();
    public VolumeStatus getStatus() { return( status ); }
    public void setStatus( VolumeStatus status) { this.status = status; }

    private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
    public VolumeGroupRef getVolumeGroupRef() { return( volumeGroupRef ); }
    public void setVolumeGroupRef( VolumeGroupRef volumeGroupRef) { this.volumeGroupRef = volumeGroupRef; }

    /**
     * currentManager and preferredManager are separate ControllerRef instances of the same type,
     * told apart on the wire only by position, with currentManager written first.
     */
    private ControllerRef currentManager = new ControllerRef();
    public ControllerRef getCurrentManager() { return( currentManager ); }
    public void setCurrentManager( ControllerRef currentManager) { this.currentManager = currentManager; }

    private ControllerRef preferredManager = new ControllerRef();
    public ControllerRef getPreferredManager() { return( preferredManager ); }
    public void setPreferredManager( ControllerRef preferredManager) { this.preferredManager = preferredManager; }

    private VolumePerms perms = new VolumePerms();
    public VolumePerms getPerms() { return( perms ); }
    public void setPerms( VolumePerms perms) { this.perms = perms; }

    // int mgmtClientAttribute
    private int mgmtClientAttribute;
    public int getMgmtClientAttribute() { return( mgmtClientAttribute ); }
    public void setMgmtClientAttribute( int mgmtClientAttribute) { this.mgmtClientAttribute = mgmtClientAttribute; }

    // boolean - dssPreallocEnabled
    private boolean dssPreallocEnabled;
    public boolean getDssPreallocEnabled() { return( dssPreallocEnabled ); }
    public void setDssPreallocEnabled( boolean dssPreallocEnabled) { this.dssPreallocEnabled = dssPreallocEnabled; }

    // int - dssMaxSegmentSize
    private int dssMaxSegmentSize;
    public int getDssMaxSegmentSize() { return( dssMaxSegmentSize ); }
    public void setDssMaxSegmentSize( int dssMaxSegmentSize) { this.dssMaxSegmentSize = dssMaxSegmentSize; }

    // boolean - preReadRedundancyCheckEnabled
    private boolean preReadRedundancyCheckEnabled;
    public boolean getPreReadRedundancyCheckEnabled() { return( preReadRedundancyCheckEnabled ); }
    public void setPreReadRedundancyCheckEnabled( boolean preReadRedundancyCheckEnabled) { this.preReadRedundancyCheckEnabled = preReadRedundancyCheckEnabled; }

    // boolean - protectionInformationCapable
    private boolean protectionInformationCapable;
    public boolean getProtectionInformationCapable() { return( protectionInformationCapable ); }
    public void setProtectionInformationCapable( boolean protectionInformationCapable) { this.protectionInformationCapable = protectionInformationCapable; }

    private ProtectionType protectionType = new ProtectionType();
    public ProtectionType getProtectionType() { return( protectionType ); }
    public void setProtectionType( ProtectionType protectionType) { this.protectionType = protectionType; }

    // boolean - applicationTagOwned
    private boolean applicationTagOwned;
    public boolean getApplicationTagOwned() { return( applicationTagOwned ); }
    public void setApplicationTagOwned( boolean applicationTagOwned) { this.applicationTagOwned = applicationTagOwned; }

    // Encode this object into the xdr stream.
    public void xdrEncode( XDROutputStream out )
        throws RPCError
    {
        // Marks where this block's length belongs and keeps that position so setLength can fill it
        // once every field below has been written; the decoder reads that value as the number of
        // bytes that follow it.
        int lenpos = out.prepareLength();

        // boolean - offline 
        out.putBoolean( offline );
        // boolean - extremeProtection 
        out.putBoolean( extremeProtection );
        // int - volumeHandle 
        out.putInt( volumeHandle );
        // raidLevel - raidLevel
        raidLevel.xdrEncode( out );
        // long - sectorOffset 
        out.putLong( sectorOffset );
        // opaque - worldWideName
        out.putVariableOpaque( worldWideName );
        // userLabel - label
        label.xdrEncode( out );
        // int - blkSize 
        out.putInt( blkSize );
        // long - capacity 
        out.putLong( capacity );
        // int - reconPriority 
        out.putInt( reconPriority );
        // int - segmentSize 
        out.putInt( segmentSize );
        // action - VolumeAction
        action.xdrEncode( out );
        // volume cache info
        cache.xdrEncode( out );
        // volume media scan
        mediaScan.xdrEncode( out );
        // volumeRef - volumeRef
        volumeRef.xdrEncode( out );
        // status - VolumeStatus
        status.xdrEncode( out );
        // volumeGroupRef - volumeGroupRef
        volumeGroupRef.xdrEncode( out );
        // currentManager - controllerRef
        currentManager.xdrEncode( out );
        // preferredManager - controllerRef
        preferredManager.xdrEncode( out );
        // perms - VolumePerms
        perms.xdrEncode( out );
        // int - mgmtClientAttribute 
        out.putInt( mgmtClientAttribute );
        // boolean - dssPreallocEnabled 
        out.putBoolean( dssPreallocEnabled );
        // int - dssMaxSegmentSize 
        out.putInt( dssMaxSegmentSize );
        // boolean - preReadRedundancyCheckEnabled 
        out.putBoolean( preReadRedundancyCheckEnabled );
        // boolean - protectionInformationCapable
        out.putBoolean( protectionInformationCapable );
        // ProtectionType - protectionType
        protectionType.xdrEncode( out );
        // boolean - applicationTagOwned
        out.putBoolean( applicationTagOwned );
        // Must come after the last field so the recorded length covers every field through
        // applicationTagOwned; a field written after this call would fall outside the block and be
        // taken by the next decoder as part of whatever follows.
        out.setLength( lenpos );
    }

    // Decode this object from the xdr stream.
    public void xdrDecode( XDRInputStream in )
        throws RPCError
    {
        // Turns the block length into an absolute end position: if the position is 200 right after
        // reading a length of 40, end is 240. Each field below is read only while the position is
        // still before end, so a block that ends early leaves the remaining fields at their
        // current values instead of reading into the next structure. The check is made before each
        // field starts, not while it is being read.
        int end = in.getInt() + in.getPosition();

        // - offline
        if ( in.getPosition() < end ) { offline = in.getBoolean(); }
        // - extremeProtection
        if ( in.getPosition() < end ) { extremeProtection = in.getBoolean(); }
        // - volumeHandle
        if ( in.getPosition() < end ) { volumeHandle = in.getInt(); }
        // - raidLevel
        if ( in.getPosition() < end ) { raidLevel.xdrDecode( in ); }
        // - sectorOffset
        if ( in.getPosition() < end ) { sectorOffset = in.getLong(); }
        // - worldWideName
        if ( in.getPosition() < end ) { worldWideName = in.getVariableOpaque(); }
        // - label
        if ( in.getPosition() < end ) { label.xdrDecode( in ); }
        // - blkSize
        if ( in.getPosition() < end ) { blkSize = in.getInt(); }
        // - capacity
        if ( in.getPosition() < end ) { capacity = in.getLong(); }
        // - reconPriority
        if ( in.getPosition() < end ) { reconPriority = in.getInt(); }
        // - segmentSize
        if ( in.getPosition() < end ) { segmentSize = in.getInt(); }
        // - action
        if ( in.getPosition() < end ) { action.xdrDecode( in ); }
        // volume cache info - cache
        if ( in.getPosition() < end ) { cache.xdrDecode( in ); }
        // volume media scan
        if ( in.getPosition() < end ) { mediaScan.xdrDecode( in ); }
        // - volumeRef
        if ( in.getPosition() < end ) { volumeRef.xdrDecode( in ); }
        // - status
        if ( in.getPosition() < end ) { status.xdrDecode( in ); }
        // - volumeGroupRef
        if ( in.getPosition() < end ) { volumeGroupRef.xdrDecode( in ); }
        // - currentManager
        if ( in.getPosition() < end ) { currentManager.xdrDecode( in ); }
        // - preferredManager
        if ( in.getPosition() < end ) { preferredManager.xdrDecode( in ); }
        // - perms
        if ( in.getPosition() < end ) { perms.xdrDecode( in ); }
        // - mgmtClientAttribute
        if ( in.getPosition() < end ) { mgmtClientAttribute = in.getInt(); }
        // - dssPreallocEnabled
        if ( in.getPosition() < end ) { dssPreallocEnabled = in.getBoolean(); }
        // - dssMaxSegmentSize
        if ( in.getPosition() < end ) { dssMaxSegmentSize = in.getInt(); }
        // - preReadRedundancyCheckEnabled
        if ( in.getPosition() < end ) { preReadRedundancyCheckEnabled = in.getBoolean(); }
        // - protectionInformationCapable
        if ( in.getPosition() < end ) { protectionInformationCapable = in.getBoolean(); }
        // - protectionType
        if ( in.getPosition() < end ) { protectionType.xdrDecode( in ); }
        // - applicationTagOwned
        if ( in.getPosition() < end ) { applicationTagOwned = in.getBoolean(); }
        // Consumes whatever bytes remain between the last field read and end, for instance 12
        // bytes when the fields stop at 228 with end at 240, so the stream is left at the start of
        // the next structure even when the sender wrote fields this class does not read.
        in.skip( end - in.getPosition() );
   }

}
