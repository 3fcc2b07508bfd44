/*
 * Groups sixteen arrays, one per kind of high-level volume object, into one serializable record so
 * they travel together. Each array is a separate list with no shared index, and nothing here links
 * an entry in one array to an entry in another. Every array starts null and is stored and returned
 * by reference, so a caller who edits an array after setting or getting it also edits the bundle.
 * The required flags mark the fields mandatory for XML, yet the class itself never fills in empty
 * arrays.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The high level volumes of the object graph: snapshots, mirrors, copies, PITs, thin volumes and asynchronous mirror groups.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(596)
public class HLVolumeBundle implements Serializable {

    /**
     * Null until setSnapshotVol is called, so readers must expect null as well as an empty array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SnapshotVolume[] snapshotVol;

    /**
     * Sits next to snapshotVol but is filled independently, and no count ties the two arrays
     * together.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MetadataVolume[] metadataVol;

    /**
     * Declared as MirrorProxyVolume[], although its accessors are named for mirrorVol.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private MirrorProxyVolume[] mirrorVol;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RemoteVolume[] remoteVol;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCopy[] volumeCopy;

    /**
     * concatVolume and concatVolMember are separate arrays, so members are not nested inside their
     * concatenated volume here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolume[] concatVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeMember[] concatVolMember;

    /**
     * The five PIT arrays that follow (groups, PITs, views, consistency groups and their views)
     * are flat lists rather than a tree.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITGroup[] pitGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PIT[] pit;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITView[] pitView;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITConsistencyGroup[] pitConsistencyGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PITConsistencyGroupView[] pitConsistencyGroupView;

    /**
     * Null, not empty, until setThinVolume runs, like every array field here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ThinVolume[] thinVolume;

    /**
     * The three async mirror group arrays also sit side by side, and incomplete members get an
     * array of their own type.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroup[] asyncMirrorGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMember[] asyncMirrorGroupMember;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupIncompleteMember[] asyncMirrorGroupIncompleteMember;

    /**
     * Returns the stored array itself, so writing to an element changes the bundle's content.
     */
    public SnapshotVolume[] getSnapshotVol() {
        return snapshotVol;
    }

    /**
     * Stores the caller's array itself. Setting it again replaces the reference and leaves the old
     * array untouched.
     */
    public HLVolumeBundle setSnapshotVol(SnapshotVolume[] x) {
        this.snapshotVol = x;
        return this;
    }

    public MetadataVolume[] getMetadataVol() {
        return metadataVol;
    }

    public HLVolumeBundle setMetadataVol(MetadataVolume[] x) {
        this.metadataVol = x;
        return this;
    }

    public MirrorProxyVolume[] getMirrorVol() {
        return mirrorVol;
    }

    public HLVolumeBundle setMirrorVol(MirrorProxyVolume[] x) {
        this.mirrorVol = x;
        return this;
    }

    public RemoteVolume[] getRemoteVol() {
        return remoteVol;
    }

    public HLVolumeBundle setRemoteVol(RemoteVolume[] x) {
        this.remoteVol = x;
        return this;
    }

    public VolumeCopy[] getVolumeCopy() {
        return volumeCopy;
    }

    public HLVolumeBundle setVolumeCopy(VolumeCopy[] x) {
        this.volumeCopy = x;
        return this;
    }

    public ConcatVolume[] getConcatVolume() {
        return concatVolume;
    }

    public HLVolumeBundle setConcatVolume(ConcatVolume[] x) {
        this.concatVolume = x;
        return this;
    }

    public ConcatVolumeMember[] getConcatVolMember() {
        return concatVolMember;
    }

    public HLVolumeBundle setConcatVolMember(ConcatVolumeMember[] x) {
        this.concatVolMember = x;
        return this;
    }

    public PITGroup[] getPitGroup() {
        return pitGroup;
    }

    public HLVolumeBundle setPitGroup(PITGroup[] x) {
        this.pitGroup = x;
        return this;
    }

    public PIT[] getPit() {
        return pit;
    }

    public HLVolumeBundle setPit(PIT[] x) {
        this.pit = x;
        return this;
    }

    public PITView[] getPitView() {
        return pitView;
    }

    public HLVolumeBundle setPitView(PITView[] x) {
        this.pitView = x;
        return this;
    }

    public PITConsistencyGroup[] getPitConsistencyGroup() {
        return pitConsistencyGroup;
    }

    public HLVolumeBundle setPitConsistencyGroup(PITConsistencyGroup[] x) {
        this.pitConsistencyGroup = x;
        return this;
    }

    public PITConsistencyGroupView[] getPitConsistencyGroupView() {
        return pitConsistencyGroupView;
    }

    public HLVolumeBundle setPitConsistencyGroupView(PITConsistencyGroupView[] x) {
        this.pitConsistencyGroupView = x;
        return this;
    }

    public ThinVolume[] getThinVolume() {
        return thinVolume;
    }

    public HLVolumeBundle setThinVolume(ThinVolume[] x) {
        this.thinVolume = x;
        return this;
    }

    public AsyncMirrorGroup[] getAsyncMirrorGroup() {
        return asyncMirrorGroup;
    }

    public HLVolumeBundle setAsyncMirrorGroup(AsyncMirrorGroup[] x) {
        this.asyncMirrorGroup = x;
        return this;
    }

    public AsyncMirrorGroupMember[] getAsyncMirrorGroupMember() {
        return asyncMirrorGroupMember;
    }

    public HLVolumeBundle setAsyncMirrorGroupMember(AsyncMirrorGroupMember[] x) {
        this.asyncMirrorGroupMember = x;
        return this;
    }

    public AsyncMirrorGroupIncompleteMember[] getAsyncMirrorGroupIncompleteMember() {
        return asyncMirrorGroupIncompleteMember;
    }

    public HLVolumeBundle setAsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMember[] x) {
        // Like every setter here, returns this, so a whole bundle can be built in one chain such
        // as new HLVolumeBundle().setPit(p).setPitView(v).
        this.asyncMirrorGroupIncompleteMember = x;
        return this;
    }
}
