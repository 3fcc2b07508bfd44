/*
 * Holds the attributes of one point-in-time view as a mutable record and converts it to and from
 * the XDR wire form used by the jrpc layer. Each attribute has a getter and a setter that returns
 * this, so several setters can be chained in one expression. xdrEncode writes every field in a
 * fixed order inside a length-prefixed body. xdrDecode reads them back in that same order, stops
 * early when the body runs out and skips any bytes left over. Nested structured fields start as
 * fresh empty objects, while the two byte arrays start null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This class represents information about a Point in Time View instance.
 * 
 * <p>
 * 
 * This object is not a member of any of the polymorphic volume
 * hierarchies (concat, pool, cg).
 * 
 * This information is derived from AbstractVolume information, PitView object
 * within snapshot DB, cg membership information & if it's an internal view -
 * internal info stored on concat repository volume.
 * 
 */
public class PITView implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Nested fields get empty default objects, numeric fields zero, booleans false and byte arrays
     * null; a field missing from a short decoded body keeps these values.
     */
    public PITView() {
    }

    /**
     * Makes a shallow copy: each field is copied by reference, so the nested objects and both byte
     * arrays are shared with the original. Because xdrDecode decodes nested fields into the
     * existing objects, a later decode on either instance changes those nested values in both.
     */
    public PITView(final PITView original) {
        this.viewRef = original.viewRef;
        this.worldWideName = original.worldWideName;
        this.baseVol = original.baseVol;
        this.basePIT = original.basePIT;
        this.boundToPIT = original.boundToPIT;
        this.accessMode = original.accessMode;
        this.label = original.label;
        this.status = original.status;
        this.currentManager = original.currentManager;
        this.preferredManager = original.preferredManager;
        this.repositoryVolume = original.repositoryVolume;
        this.fullWarnThreshold = original.fullWarnThreshold;
        this.viewTime = original.viewTime;
        this.viewSequenceNumber = original.viewSequenceNumber;
        this.perms = original.perms;
        this.volumeHandle = original.volumeHandle;
        this.clusterSize = original.clusterSize;
        this.maxRepositoryCapacity = original.maxRepositoryCapacity;
        this.unusableRepositoryCapacity = original.unusableRepositoryCapacity;
        this.membership = original.membership;
        this.mgmtClientAttribute = original.mgmtClientAttribute;
        this.offline = original.offline;
        this.extendedUniqueIdentifier = original.extendedUniqueIdentifier;
    }

    /**
     * Starts as an empty object so xdrEncode and xdrDecode can call into it without a prior
     * setter; every nested structured field below is initialised the same way.
     */
    private PITViewRef viewRef = new PITViewRef();

    public PITViewRef getViewRef() {
        return viewRef;
    }

    /**
     * Stores the given object itself, not a copy, so later changes the caller makes to it show
     * through this view; every setter here works the same way. Passing null makes xdrEncode and
     * xdrDecode throw NullPointerException when they reach this field.
     */
    public PITView setViewRef(final PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }

    /**
     * Left null until set or decoded; it is written and read as a variable-length opaque block, so
     * its length travels with it on the wire.
     */
    private byte[] worldWideName;

    public byte[] getWorldWideName() {
        return worldWideName;
    }

    /**
     * The array is kept rather than copied, and the getter returns that same array, so edits made
     * through either side alter what xdrEncode sends.
     */
    public PITView setWorldWideName(final byte[] _x) {
        this.worldWideName = _x;
        return this;
    }

    private AbstractVolRef baseVol = new AbstractVolRef();

    public AbstractVolRef getBaseVol() {
        return baseVol;
    }

    public PITView setBaseVol(final AbstractVolRef _x) {
        this.baseVol = _x;
        return this;
    }

    private PITRef basePIT = new PITRef();

    public PITRef getBasePIT() {
        return basePIT;
    }

    public PITView setBasePIT(final PITRef _x) {
        this.basePIT = _x;
        return this;
    }

    private boolean boundToPIT;

    public boolean getBoundToPIT() {
        return boundToPIT;
    }

    public PITView setBoundToPIT(final boolean _x) {
        this.boundToPIT = _x;
        return this;
    }

    private PITViewAccessMode accessMode = new PITViewAccessMode();

    public PITViewAccessMode getAccessMode() {
        return accessMode;
    }

    public PITView setAccessMode(final PITViewAccessMode _x) {
        this.accessMode = _x;
        return this;
    }

    private UserAssignedLabel label = new UserAssignedLabel();

    public UserAssignedLabel getLabel() {
        return label;
    }

    public PITView setLabel(final UserAssignedLabel _x) {
        this.label = _x;
        return this;
    }

    private PITViewStatus status = new PITViewStatus();

    public PITViewStatus getStatus() {
        return status;
    }

    public PITView setStatus(final PITViewStatus _x) {
        this.status = _x;
        return this;
    }

    private ControllerRef currentManager = new ControllerRef();

    public ControllerRef getCurrentManager() {
        return currentManager;
    }

    public PITView setCurrentManager(final ControllerRef _x) {
        this.currentManager = _x;
        return this;
    }

    private ControllerRef preferredManager = new ControllerRef();

    public ControllerRef getPreferredManager() {
        return preferredManager;
    }

    public PITView setPreferredManager(final ControllerRef _x) {
        this.preferredManager = _x;
        return this;
    }

    private ConcatVolumeRef repositoryVolume = new ConcatVolumeRef();

    public ConcatVolumeRef getRepositoryVolume() {
        return repositoryVolume;
    }

    public PITView setRepositoryVolume(final ConcatVolumeRef _x) {
        this.repositoryVolume = _x;
        return this;
    }

    private int fullWarnThreshold;

    public int getFullWarnThreshold() {
        return fullWarnThreshold;
    }

    public PITView setFullWarnThreshold(final int _x) {
        this.fullWarnThreshold = _x;
        return this;
    }

    private long viewTime; // time at which view was detected

    public long getViewTime() {
        return viewTime;
    }

    public PITView setViewTime(final long _x) {
        this.viewTime = _x;
        return this;
    }

    private long viewSequenceNumber; // sequence number at which view was
                                     // detected

    public long getViewSequenceNumber() {
        return viewSequenceNumber;
    }

    public PITView setViewSequenceNumber(final long _x) {
        this.viewSequenceNumber = _x;
        return this;
    }

    private VolumePerms perms = new VolumePerms();

    public VolumePerms getPerms() {
        return perms;
    }

    public PITView setPerms(final VolumePerms _x) {
        this.perms = _x;
        return this;
    }

    private int volumeHandle;

    public int getVolumeHandle() {
        return volumeHandle;
    }

    public PITView setVolumeHandle(final int _x) {
        this.volumeHandle = _x;
        return this;
    }

    private int clusterSize;

    public int getClusterSize() {
        return clusterSize;
    }

    public PITView setClusterSize(final int _x) {
        this.clusterSize = _x;
        return this;
    }

    private long maxRepositoryCapacity;

    public long getMaxRepositoryCapacity() {
        return maxRepositoryCapacity;
    }

    public PITView setMaxRepositoryCapacity(final long _x) {
        this.maxRepositoryCapacity = _x;
        return this;
    }

    private long unusableRepositoryCapacity;

    public long getUnusableRepositoryCapacity() {
        return unusableRepositoryCapacity;
    }

    public PITView setUnusableRepositoryCapacity(final long _x) {
        this.unusableRepositoryCapacity = _x;
        return this;
    }

    /**
     * Encoded as a union whose body depends on its view type, so the consistency-group reference
     * inside it is sent only for one type value.
     */
    private PITViewMembership membership = new PITViewMembership();

    public PITViewMembership getMembership() {
        return membership;
    }

    public PITView setMembership(final PITViewMembership _x) {
        this.membership = _x;
        return this;
    }

    private int mgmtClientAttribute;

    public int getMgmtClientAttribute() {
        return mgmtClientAttribute;
    }

    public PITView setMgmtClientAttribute(final int _x) {
        this.mgmtClientAttribute = _x;
        return this;
    }

    private boolean offline; // If set, the object is not currently online,
                             // referencing to it may fail.

    public boolean getOffline() {
        return offline;
    }

    public PITView setOffline(final boolean _x) {
        this.offline = _x;
        return this;
    }

    private byte[] extendedUniqueIdentifier; // Identifier specifically used
                                             // for iSCSI mapping.

    public byte[] getExtendedUniqueIdentifier() {
        return extendedUniqueIdentifier;
    }

    public PITView setExtendedUniqueIdentifier(final byte[] _x) {
        this.extendedUniqueIdentifier = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        // The value returned by prepareLength is handed to setLength once every field is written;
        // this pairs with the leading int that xdrDecode reads as the body length.
        final int _base = xdrs.prepareLength();
        // Field order here must match xdrDecode exactly. New fields belong after
        // extendedUniqueIdentifier in both methods, because a field placed earlier would shift
        // every field after it and older readers would misread them.
        viewRef.xdrEncode(xdrs);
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
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // _len counts the bytes of the body after the length word, so _last is the position just
        // past the body. For example, if the length is 40 and the position after reading it is
        // 100, _last is 140 and fields are read only while the position is below 140.
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        // This if statement makes it possible to easily add fields onto the end
        // of structures and is immediately forward compatible. If a new member
        // is added, old clients will not expect anything following the member
        // being defined. So old clients will just quietly ignore the added
        // fields.
        if (xdrs.getPosition() < _last)
            viewRef.xdrDecode(xdrs);
        // When a sender's body ends before a field, the guard fails and that field is left
        // untouched. It keeps the initial default on a new instance, or the earlier value on a
        // reused one. Once one guard fails, every later guard fails too, since nothing after it
        // advances the position.
        if (xdrs.getPosition() < _last)
            worldWideName = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            baseVol.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            basePIT.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            boundToPIT = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            accessMode.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            label.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            status.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            currentManager.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            preferredManager.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            repositoryVolume.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            fullWarnThreshold = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            viewTime = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            viewSequenceNumber = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            perms.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            volumeHandle = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            clusterSize = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            maxRepositoryCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            unusableRepositoryCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            membership.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            mgmtClientAttribute = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            offline = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            extendedUniqueIdentifier = xdrs.getVariableOpaque();
        // Discards bytes a newer sender added after the last field known here; when the body ends
        // exactly at _last the skip length is zero.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
