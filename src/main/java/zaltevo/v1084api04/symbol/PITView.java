/*
 * Describes one point-in-time view: its reference and name bytes, the base volume and point in
 * time, access mode, label, status, two controller references, repository volume, capacity
 * figures, permissions, membership and flags. xdrEncode writes its twenty-two fields in
 * declaration order inside a length-prefixed record, and xdrDecode reads them back in the same
 * order. Because bytes past the last known field are skipped, a record with extra trailing fields
 * still decodes, but a field inserted mid-order would shift every value after it. Nested objects
 * decode themselves in place, while scalars and the name bytes are replaced.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITView implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public PITView()
    {
    }

    /**
     * Shallow copy: the name byte array and every nested object (references, mode, label, status,
     * perms, membership) are shared with src. Changing one in place, or decoding into either view,
     * therefore changes both; only the primitive fields are independent.
     */
    public PITView(PITView src)
    {
        viewRef = src.viewRef;
        worldWideName = src.worldWideName;
        baseVol = src.baseVol;
        basePIT = src.basePIT;
        boundToPIT = src.boundToPIT;
        accessMode = src.accessMode;
        label = src.label;
        status = src.status;
        currentManager = src.currentManager;
        preferredManager = src.preferredManager;
        repositoryVolume = src.repositoryVolume;
        fullWarnThreshold = src.fullWarnThreshold;
        viewTime = src.viewTime;
        viewSequenceNumber = src.viewSequenceNumber;
        perms = src.perms;
        volumeHandle = src.volumeHandle;
        clusterSize = src.clusterSize;
        maxRepositoryCapacity = src.maxRepositoryCapacity;
        unusableRepositoryCapacity = src.unusableRepositoryCapacity;
        membership = src.membership;
        mgmtClientAttribute = src.mgmtClientAttribute;
        offline = src.offline;
    }

    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef()
    {
        return viewRef;
    }

    public void setViewRef(PITViewRef viewRef)
    {
        this.viewRef = viewRef;
    }

    /**
     * Starts null, unlike the object fields, which start as fresh default instances; decoding
     * replaces the array rather than filling it.
     */
    private byte[] worldWideName;

    /**
     * Returns the stored array, not a copy, so a caller that modifies it alters what the next
     * xdrEncode writes.
     */
    public byte[] getWorldWideName()
    {
        return worldWideName;
    }

    public void setWorldWideName(byte[] worldWideName)
    {
        this.worldWideName = worldWideName;
    }

    private AbstractVolRef baseVol = new AbstractVolRef();

    public AbstractVolRef getBaseVol()
    {
        return baseVol;
    }

    public void setBaseVol(AbstractVolRef baseVol)
    {
        this.baseVol = baseVol;
    }

    private PITRef basePIT = new PITRef();

    public PITRef getBasePIT()
    {
        return basePIT;
    }

    public void setBasePIT(PITRef basePIT)
    {
        this.basePIT = basePIT;
    }

    private boolean boundToPIT;

    public boolean getBoundToPIT()
    {
        return boundToPIT;
    }

    public void setBoundToPIT(boolean boundToPIT)
    {
        this.boundToPIT = boundToPIT;
    }

    private PITViewAccessMode accessMode = new PITViewAccessMode();

    public PITViewAccessMode getAccessMode()
    {
        return accessMode;
    }

    public void setAccessMode(PITViewAccessMode accessMode)
    {
        this.accessMode = accessMode;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public void setLabel(UserAssignedLabel label)
    {
        this.label = label;
    }

    private PITViewStatus status = new PITViewStatus();

    public PITViewStatus getStatus()
    {
        return status;
    }

    public void setStatus(PITViewStatus status)
    {
        this.status = status;
    }

    private ControllerRef currentManager = new ControllerRef();

    public ControllerRef getCurrentManager()
    {
        return currentManager;
    }

    public void setCurrentManager(ControllerRef currentManager)
    {
        this.currentManager = currentManager;
    }

    private ControllerRef preferredManager = new ControllerRef();

    public ControllerRef getPreferredManager()
    {
        return preferredManager;
    }

    public void setPreferredManager(ControllerRef preferredManager)
    {
        this.preferredManager = preferredManager;
    }

    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

    public ConcatVolumeRef getRepositoryVolume()
    {
        return repositoryVolume;
    }

    public void setRepositoryVolume(ConcatVolumeRef repositoryVolume)
    {
        this.repositoryVolume = repositoryVolume;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold()
    {
        return fullWarnThreshold;
    }

    public void setFullWarnThreshold(int fullWarnThreshold)
    {
        this.fullWarnThreshold = fullWarnThreshold;
    }

    private long viewTime;

    public long getViewTime()
    {
        return viewTime;
    }

    public void setViewTime(long viewTime)
    {
        this.viewTime = viewTime;
    }

    private long viewSequenceNumber;

    public long getViewSequenceNumber()
    {
        return viewSequenceNumber;
    }

    public void setViewSequenceNumber(long viewSequenceNumber)
    {
        this.viewSequenceNumber = viewSequenceNumber;
    }

    private VolumePerms perms = new VolumePerms();

    public VolumePerms getPerms()
    {
        return perms;
    }

    public void setPerms(VolumePerms perms)
    {
        this.perms = perms;
    }

    private int volumeHandle;

    public int getVolumeHandle()
    {
        return volumeHandle;
    }

    public void setVolumeHandle(int volumeHandle)
    {
        this.volumeHandle = volumeHandle;
    }

    private int clusterSize;

    public int getClusterSize()
    {
        return clusterSize;
    }

    public void setClusterSize(int clusterSize)
    {
        this.clusterSize = clusterSize;
    }

    private long maxRepositoryCapacity;

    public long getMaxRepositoryCapacity()
    {
        return maxRepositoryCapacity;
    }

    public void setMaxRepositoryCapacity(long maxRepositoryCapacity)
    {
        this.maxRepositoryCapacity = maxRepositoryCapacity;
    }

    private long unusableRepositoryCapacity;

    public long getUnusableRepositoryCapacity()
    {
        return unusableRepositoryCapacity;
    }

    public void setUnusableRepositoryCapacity(long unusableRepositoryCapacity)
    {
        this.unusableRepositoryCapacity = unusableRepositoryCapacity;
    }

    /**
     * Its own encoding writes cgViewRef only for one view type, so this field's length on the wire
     * varies with the membership type and moves every field after it.
     */
    private PITViewMembership membership = new PITViewMembership();

    public PITViewMembership getMembership()
    {
        return membership;
    }

    public void setMembership(PITViewMembership membership)
    {
        this.membership = membership;
    }

    private int mgmtClientAttribute;

    public int getMgmtClientAttribute()
    {
        return mgmtClientAttribute;
    }

    public void setMgmtClientAttribute(int mgmtClientAttribute)
    {
        this.mgmtClientAttribute = mgmtClientAttribute;
    }

    private boolean offline;

    public boolean getOffline()
    {
        return offline;
    }

    public void setOffline(boolean offline)
    {
        this.offline = offline;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        // Reserves the record's length word; setLength after the last field fills it with the size
        // of everything written between the two calls.
        int _length_ = os.prepareLength();
        viewRef.xdrEncode(os);
        // The only field written directly as variable-length data, so its size shifts the position
        // of every later field within the record.
        os.putVariableOpaque(worldWideName);
        baseVol.xdrEncode(os);
        basePIT.xdrEncode(os);
        os.putBoolean(boundToPIT);
        accessMode.xdrEncode(os);
        label.xdrEncode(os);
        status.xdrEncode(os);
        currentManager.xdrEncode(os);
        preferredManager.xdrEncode(os);
        repositoryVolume.xdrEncode(os);
        // The order of these puts matches the field declarations and the read order in xdrDecode.
        // The reader has no field tags, so any mismatch misreads every later value.
        os.putInt(fullWarnThreshold);
        os.putLong(viewTime);
        os.putLong(viewSequenceNumber);
        perms.xdrEncode(os);
        os.putInt(volumeHandle);
        os.putInt(clusterSize);
        os.putLong(maxRepositoryCapacity);
        os.putLong(unusableRepositoryCapacity);
        membership.xdrEncode(os);
        os.putInt(mgmtClientAttribute);
        os.putBoolean(offline);
        os.setLength(_length_);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        // getInt consumes the length word before getPosition is read, so the end is measured from
        // the first field: a length of 200 read when the stream then sits at 40 gives an end of
        // 240.
        int _end_ = is.getInt() + is.getPosition();
        // Each guard lets a record shorter than this class expects stop early: if the bytes end
        // after viewTime, the fields from viewSequenceNumber on keep their prior values (defaults
        // on a new object). The guard tests only where a field starts, so a field beginning before
        // the end is read in full.
        if ( is.getPosition() < _end_)
            viewRef.xdrDecode(is);
        // Replaces the array reference, so an array obtained earlier from getWorldWideName or
        // shared through the copy constructor is left unchanged.
        if ( is.getPosition() < _end_)
            worldWideName = is.getVariableOpaque();
        if ( is.getPosition() < _end_)
            baseVol.xdrDecode(is);
        if ( is.getPosition() < _end_)
            basePIT.xdrDecode(is);
        if ( is.getPosition() < _end_)
            boundToPIT = is.getBoolean();
        if ( is.getPosition() < _end_)
            accessMode.xdrDecode(is);
        if ( is.getPosition() < _end_)
            label.xdrDecode(is);
        if ( is.getPosition() < _end_)
            status.xdrDecode(is);
        if ( is.getPosition() < _end_)
            currentManager.xdrDecode(is);
        if ( is.getPosition() < _end_)
            preferredManager.xdrDecode(is);
        if ( is.getPosition() < _end_)
            repositoryVolume.xdrDecode(is);
        if ( is.getPosition() < _end_)
            fullWarnThreshold = is.getInt();
        if ( is.getPosition() < _end_)
            viewTime = is.getLong();
        if ( is.getPosition() < _end_)
            viewSequenceNumber = is.getLong();
        if ( is.getPosition() < _end_)
            perms.xdrDecode(is);
        if ( is.getPosition() < _end_)
            volumeHandle = is.getInt();
        if ( is.getPosition() < _end_)
            clusterSize = is.getInt();
        if ( is.getPosition() < _end_)
            maxRepositoryCapacity = is.getLong();
        if ( is.getPosition() < _end_)
            unusableRepositoryCapacity = is.getLong();
        if ( is.getPosition() < _end_)
            membership.xdrDecode(is);
        if ( is.getPosition() < _end_)
            mgmtClientAttribute = is.getInt();
        if ( is.getPosition() < _end_)
            offline = is.getBoolean();
        // Passes over trailing bytes this class does not know, leaving the stream at whatever
        // follows the record; when the fields fill the length exactly, the skip is zero.
        is.skip(_end_ - is.getPosition());
    }
}
