/*
 * Describes a long-running volume operation as a tagged union. volAction names the action, and
 * each other field is, by its annotation, present only for one matching action. The class does not
 * enforce this: setters only store their argument, never touch volAction or clear other fields,
 * and return this for chaining. Readers call getVolAction first and then the getter paired with
 * that action; any other payload getter may return null. Many payloads share the type
 * VolumeGroupOperation, so a payload's type alone does not tell which action it belongs to.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(895)
public class LongLivedOperation implements Serializable {

    /**
     * Starts as VolumeAction.__UNDEFINED rather than null. No payload field is described as
     * present for that value, so a fresh object is expected to have every payload null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeAction volAction = VolumeAction.__UNDEFINED;

    /**
     * Pattern for every field below: with volAction VOL_ACTION_COPYBACK a reader calls
     * getCopyback(). A VolumeGroupOperation found in reconstruct at the same time would not belong
     * to the current action.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_COPYBACK.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation copyback;

    /**
     * init, format, thinDefrag, volCreation and volDeletion all use InitializationOperation, so
     * the same payload type appears under five different actions; choose the field by volAction,
     * not by type.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_INITIALIZING.", required = false)
    @XmlElement(required = false)
    private InitializationOperation init;

    /**
     * A reader that matches only VOL_ACTION_RECONSTRUCTING finds reconstruct null while a critical
     * reconstruction runs, because that case fills reconstructCritical instead.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_RECONSTRUCTING.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation reconstruct;

    /**
     * The remapping actions each have their own field, from capacityExpansion through defrag, all
     * typed VolumeGroupOperation.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DCE.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation capacityExpansion;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DRM.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation raidMigration;

    /**
     * A combined action fills its own field: VOL_ACTION_REMAPPING_DCEDRM fills
     * raidMigrationandExpansion, not capacityExpansion and raidMigration together.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DCEDRM.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation raidMigrationandExpansion;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DSEG.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation segSize;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DVE.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation volExpansion;

    /**
     * Likewise VOL_ACTION_REMAPPING_DCEDVE fills volAndCapExpansion alone, not volExpansion and
     * capacityExpansion.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DCEDVE.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation volAndCapExpansion;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REMAPPING_DEFRAG.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation defrag;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_FORMATTING.", required = false)
    @XmlElement(required = false)
    private InitializationOperation format;

    /**
     * The only MirrorSyncOperation field; VOL_ACTION_SYNCHRONIZING is the one action that uses it.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_SYNCHRONIZING.", required = false)
    @XmlElement(required = false)
    private MirrorSyncOperation sync;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_PARITY_SCAN.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation parityScan;

    /**
     * The only VolumeCopyOperation field, used just for VOL_ACTION_VOLUME_COPY. It is unrelated to
     * copyback and the copy-then fields, which hold VolumeGroupOperation.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_VOLUME_COPY.", required = false)
    @XmlElement(required = false)
    private VolumeCopyOperation copy;

    /**
     * Snapshot rollback and PIT rollback are separate actions with separate payload types,
     * SnapshotRollbackOperation here and PITRollbackOperation in pitRollback.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_SNAPSHOT_ROLLBACK.", required = false)
    @XmlElement(required = false)
    private SnapshotRollbackOperation rollback;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_PIT_ROLLBACK.", required = false)
    @XmlElement(required = false)
    private PITRollbackOperation pitRollback;

    /**
     * The only AsyncMirrorGroupInitialSyncOperation field, kept apart from sync and its
     * MirrorSyncOperation.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_ASYNC_MIRROR_GROUP_INITIAL_SYNC.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupInitialSyncOperation initialSync;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_RECONSTRUCTING_CRITICAL.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation reconstructCritical;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_REBALANCING.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation rebalancing;

    /**
     * The four copy-then fields map one to one onto four actions; for example
     * VOL_ACTION_COPY_THEN_FAIL_PENDING fills copyThenFailPending, not copyThenFail.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_COPY_THEN_FAIL.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation copyThenFail;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_COPY_THEN_FAIL_PENDING.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation copyThenFailPending;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_COPY_THEN_REPLACE.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation copyThenReplace;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_COPY_THEN_REPLACE_AND_FAIL.", required = false)
    @XmlElement(required = false)
    private VolumeGroupOperation copyThenReplaceAndFail;

    /**
     * Typed InitializationOperation, unlike defrag, which is a VolumeGroupOperation, so the two
     * defragmentation actions carry payloads of different types.
     */
    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_THIN_DEFRAG.", required = false)
    @XmlElement(required = false)
    private InitializationOperation thinDefrag;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_CREATING.", required = false)
    @XmlElement(required = false)
    private InitializationOperation volCreation;

    @ApiModelProperty(value = "This field is present only if the volAction value is equal to VOL_ACTION_DELETING.", required = false)
    @XmlElement(required = false)
    private InitializationOperation volDeletion;

    /**
     * Read this first: its value decides which payload getter can hold data.
     */
    public VolumeAction getVolAction() {
        return volAction;
    }

    /**
     * Only the action changes here. A payload set for an earlier action stays in its field until
     * its own setter is called with null, so two payloads can be non-null at once.
     */
    public LongLivedOperation setVolAction(VolumeAction x) {
        this.volAction = x;
        return this;
    }

    public VolumeGroupOperation getCopyback() {
        return copyback;
    }

    /**
     * Each payload setter stores only its own field and neither sets volAction nor checks it. For
     * example, setCopyback(op) while volAction is VOL_ACTION_FORMATTING leaves a payload the
     * annotations describe as absent.
     */
    public LongLivedOperation setCopyback(VolumeGroupOperation x) {
        this.copyback = x;
        return this;
    }

    public InitializationOperation getInit() {
        return init;
    }

    public LongLivedOperation setInit(InitializationOperation x) {
        this.init = x;
        return this;
    }

    public VolumeGroupOperation getReconstruct() {
        return reconstruct;
    }

    public LongLivedOperation setReconstruct(VolumeGroupOperation x) {
        this.reconstruct = x;
        return this;
    }

    public VolumeGroupOperation getCapacityExpansion() {
        return capacityExpansion;
    }

    public LongLivedOperation setCapacityExpansion(VolumeGroupOperation x) {
        this.capacityExpansion = x;
        return this;
    }

    public VolumeGroupOperation getRaidMigration() {
        return raidMigration;
    }

    public LongLivedOperation setRaidMigration(VolumeGroupOperation x) {
        this.raidMigration = x;
        return this;
    }

    public VolumeGroupOperation getRaidMigrationandExpansion() {
        return raidMigrationandExpansion;
    }

    public LongLivedOperation setRaidMigrationandExpansion(VolumeGroupOperation x) {
        this.raidMigrationandExpansion = x;
        return this;
    }

    public VolumeGroupOperation getSegSize() {
        return segSize;
    }

    public LongLivedOperation setSegSize(VolumeGroupOperation x) {
        this.segSize = x;
        return this;
    }

    public VolumeGroupOperation getVolExpansion() {
        return volExpansion;
    }

    public LongLivedOperation setVolExpansion(VolumeGroupOperation x) {
        this.volExpansion = x;
        return this;
    }

    public VolumeGroupOperation getVolAndCapExpansion() {
        return volAndCapExpansion;
    }

    public LongLivedOperation setVolAndCapExpansion(VolumeGroupOperation x) {
        this.volAndCapExpansion = x;
        return this;
    }

    public VolumeGroupOperation getDefrag() {
        return defrag;
    }

    public LongLivedOperation setDefrag(VolumeGroupOperation x) {
        this.defrag = x;
        return this;
    }

    public InitializationOperation getFormat() {
        return format;
    }

    public LongLivedOperation setFormat(InitializationOperation x) {
        this.format = x;
        return this;
    }

    public MirrorSyncOperation getSync() {
        return sync;
    }

    public LongLivedOperation setSync(MirrorSyncOperation x) {
        this.sync = x;
        return this;
    }

    public VolumeGroupOperation getParityScan() {
        return parityScan;
    }

    public LongLivedOperation setParityScan(VolumeGroupOperation x) {
        this.parityScan = x;
        return this;
    }

    public VolumeCopyOperation getCopy() {
        return copy;
    }

    public LongLivedOperation setCopy(VolumeCopyOperation x) {
        this.copy = x;
        return this;
    }

    public SnapshotRollbackOperation getRollback() {
        return rollback;
    }

    public LongLivedOperation setRollback(SnapshotRollbackOperation x) {
        this.rollback = x;
        return this;
    }

    public PITRollbackOperation getPitRollback() {
        return pitRollback;
    }

    public LongLivedOperation setPitRollback(PITRollbackOperation x) {
        this.pitRollback = x;
        return this;
    }

    /**
     * Returns null unless initialSync was set; the annotation marks it present only for
     * VOL_ACTION_ASYNC_MIRROR_GROUP_INITIAL_SYNC.
     */
    public AsyncMirrorGroupInitialSyncOperation getInitialSync() {
        return initialSync;
    }

    public LongLivedOperation setInitialSync(AsyncMirrorGroupInitialSyncOperation x) {
        this.initialSync = x;
        return this;
    }

    public VolumeGroupOperation getReconstructCritical() {
        return reconstructCritical;
    }

    public LongLivedOperation setReconstructCritical(VolumeGroupOperation x) {
        this.reconstructCritical = x;
        return this;
    }

    public VolumeGroupOperation getRebalancing() {
        return rebalancing;
    }

    public LongLivedOperation setRebalancing(VolumeGroupOperation x) {
        this.rebalancing = x;
        return this;
    }

    public VolumeGroupOperation getCopyThenFail() {
        return copyThenFail;
    }

    public LongLivedOperation setCopyThenFail(VolumeGroupOperation x) {
        this.copyThenFail = x;
        return this;
    }

    public VolumeGroupOperation getCopyThenFailPending() {
        return copyThenFailPending;
    }

    public LongLivedOperation setCopyThenFailPending(VolumeGroupOperation x) {
        this.copyThenFailPending = x;
        return this;
    }

    public VolumeGroupOperation getCopyThenReplace() {
        return copyThenReplace;
    }

    public LongLivedOperation setCopyThenReplace(VolumeGroupOperation x) {
        this.copyThenReplace = x;
        return this;
    }

    public VolumeGroupOperation getCopyThenReplaceAndFail() {
        return copyThenReplaceAndFail;
    }

    public LongLivedOperation setCopyThenReplaceAndFail(VolumeGroupOperation x) {
        this.copyThenReplaceAndFail = x;
        return this;
    }

    public InitializationOperation getThinDefrag() {
        return thinDefrag;
    }

    public LongLivedOperation setThinDefrag(InitializationOperation x) {
        this.thinDefrag = x;
        return this;
    }

    /**
     * volCreation and volDeletion share InitializationOperation; volAction, VOL_ACTION_CREATING or
     * VOL_ACTION_DELETING, decides which of them applies.
     */
    public InitializationOperation getVolCreation() {
        return volCreation;
    }

    public LongLivedOperation setVolCreation(InitializationOperation x) {
        this.volCreation = x;
        return this;
    }

    public InitializationOperation getVolDeletion() {
        return volDeletion;
    }

    /**
     * As with every setter here, null is accepted and clears the field, and the object returned is
     * this same instance.
     */
    public LongLivedOperation setVolDeletion(InitializationOperation x) {
        this.volDeletion = x;
        return this;
    }
}
