/*
 * Models one long-lived operation as a discriminated union: volAction holds the discriminant, and
 * at most one other field is the payload for its value. xdrEncode writes the discriminant and then
 * only the payload field that its value selects, inside a length-prefixed body. xdrDecode reads
 * the length, then the discriminant, then the matching payload, and finally skips whatever is left
 * of the body. Unselected fields are ignored on encode and left untouched on decode, so a reused
 * instance can still expose old payloads. Getters and chaining setters expose every field, and the
 * copy constructor duplicates references only.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LongLivedOperation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public LongLivedOperation() {
    }

    /**
     * Copies field references rather than the nested objects, so the new instance and the original
     * share every payload object, and mutating one through a getter changes what the other
     * encodes. A null original throws NullPointerException at the first field read.
     */
    public LongLivedOperation(LongLivedOperation original) {
        this.volAction = original.volAction;
        this.copyback = original.copyback;
        this.reconstruct = original.reconstruct;
        this.capacityExpansion = original.capacityExpansion;
        this.raidMigration = original.raidMigration;
        this.raidMigrationandExpansion = original.raidMigrationandExpansion;
        this.segSize = original.segSize;
        this.volExpansion = original.volExpansion;
        this.volAndCapExpansion = original.volAndCapExpansion;
        this.defrag = original.defrag;
        this.init = original.init;
        this.format = original.format;
        this.sync = original.sync;
        this.copy = original.copy;
        this.parityScan = original.parityScan;
        this.rollback = original.rollback;
        this.pitRollback = original.pitRollback;
        this.initialSync = original.initialSync;
        this.rebalancing = original.rebalancing;
        this.copyThenFail = original.copyThenFail;
        this.copyThenFailPending = original.copyThenFailPending;
        this.copyThenReplace = original.copyThenReplace;
        this.copyThenReplaceAndFail = original.copyThenReplaceAndFail;
        this.reconstructCritical = original.reconstructCritical;
        this.thinDefrag = original.thinDefrag;
        this.volCreation = original.volCreation;
        this.volDeletion = original.volDeletion;
    }
    /**
     * Discriminant of the union: its getValue() result picks the payload arm in both xdrEncode and
     * xdrDecode. It starts as a fresh instance so xdrDecode can decode into it directly.
     */
    private VolumeAction volAction = new VolumeAction();

    public VolumeAction getVolAction() {
        return this.volAction;
    }

    /**
     * Changing the discriminant changes which payload field xdrEncode writes. The caller must also
     * fill the matching field, because nothing here keeps the two in step.
     */
    public LongLivedOperation setVolAction(VolumeAction newValue) {
        this.volAction = newValue;
        return this;
    }
    /**
     * Each payload field starts as its own fresh instance, so xdrDecode can decode into whichever
     * arm is selected without allocating; copyback is the arm for discriminant 2.
     */
    private VolumeGroupOperation copyback = new VolumeGroupOperation();

    public VolumeGroupOperation getCopyback() {
        return this.copyback;
    }

    public LongLivedOperation setCopyback(VolumeGroupOperation newValue) {
        this.copyback = newValue;
        return this;
    }
    /**
     * Many fields share the VolumeGroupOperation type, so which one is meaningful is fixed only by
     * the discriminant, not by the type; reconstruct is the arm for 4 and capacityExpansion for 5.
     */
    private VolumeGroupOperation reconstruct = new VolumeGroupOperation();

    public VolumeGroupOperation getReconstruct() {
        return this.reconstruct;
    }

    public LongLivedOperation setReconstruct(VolumeGroupOperation newValue) {
        this.reconstruct = newValue;
        return this;
    }
    private VolumeGroupOperation capacityExpansion = new VolumeGroupOperation();

    public VolumeGroupOperation getCapacityExpansion() {
        return this.capacityExpansion;
    }

    public LongLivedOperation setCapacityExpansion(VolumeGroupOperation newValue) {
        this.capacityExpansion = newValue;
        return this;
    }
    private VolumeGroupOperation raidMigration = new VolumeGroupOperation();

    public VolumeGroupOperation getRaidMigration() {
        return this.raidMigration;
    }

    public LongLivedOperation setRaidMigration(VolumeGroupOperation newValue) {
        this.raidMigration = newValue;
        return this;
    }
    private VolumeGroupOperation raidMigrationandExpansion = new VolumeGroupOperation();

    public VolumeGroupOperation getRaidMigrationandExpansion() {
        return this.raidMigrationandExpansion;
    }

    public LongLivedOperation setRaidMigrationandExpansion(VolumeGroupOperation newValue) {
        this.raidMigrationandExpansion = newValue;
        return this;
    }
    private VolumeGroupOperation segSize = new VolumeGroupOperation();

    public VolumeGroupOperation getSegSize() {
        return this.segSize;
    }

    public LongLivedOperation setSegSize(VolumeGroupOperation newValue) {
        this.segSize = newValue;
        return this;
    }
    private VolumeGroupOperation volExpansion = new VolumeGroupOperation();

    public VolumeGroupOperation getVolExpansion() {
        return this.volExpansion;
    }

    public LongLivedOperation setVolExpansion(VolumeGroupOperation newValue) {
        this.volExpansion = newValue;
        return this;
    }
    private VolumeGroupOperation volAndCapExpansion = new VolumeGroupOperation();

    public VolumeGroupOperation getVolAndCapExpansion() {
        return this.volAndCapExpansion;
    }

    public LongLivedOperation setVolAndCapExpansion(VolumeGroupOperation newValue) {
        this.volAndCapExpansion = newValue;
        return this;
    }
    private VolumeGroupOperation defrag = new VolumeGroupOperation();

    public VolumeGroupOperation getDefrag() {
        return this.defrag;
    }

    public LongLivedOperation setDefrag(VolumeGroupOperation newValue) {
        this.defrag = newValue;
        return this;
    }
    /**
     * init and format share InitializationOperation but are separate arms: discriminant 3 selects
     * init and 13 selects format, and the other field is neither written nor read.
     */
    private InitializationOperation init = new InitializationOperation();

    public InitializationOperation getInit() {
        return this.init;
    }

    public LongLivedOperation setInit(InitializationOperation newValue) {
        this.init = newValue;
        return this;
    }
    private InitializationOperation format = new InitializationOperation();

    public InitializationOperation getFormat() {
        return this.format;
    }

    public LongLivedOperation setFormat(InitializationOperation newValue) {
        this.format = newValue;
        return this;
    }
    /**
     * Arms with their own types are chosen by the discriminant just like the shared ones: sync is
     * 14, copy is 18, rollback is 19, pitRollback is 20 and initialSync is 21.
     */
    private MirrorSyncOperation sync = new MirrorSyncOperation();

    public MirrorSyncOperation getSync() {
        return this.sync;
    }

    public LongLivedOperation setSync(MirrorSyncOperation newValue) {
        this.sync = newValue;
        return this;
    }
    private VolumeCopyOperation copy = new VolumeCopyOperation();

    public VolumeCopyOperation getCopy() {
        return this.copy;
    }

    public LongLivedOperation setCopy(VolumeCopyOperation newValue) {
        this.copy = newValue;
        return this;
    }
    /**
     * parityScan is selected by 17. The numbers run in the switch order, not in field order; for
     * example rebalancing is 23 while reconstructCritical, declared later, is 22.
     */
    private VolumeGroupOperation parityScan = new VolumeGroupOperation();

    public VolumeGroupOperation getParityScan() {
        return this.parityScan;
    }

    public LongLivedOperation setParityScan(VolumeGroupOperation newValue) {
        this.parityScan = newValue;
        return this;
    }
    private SnapshotRollbackOperation rollback = new SnapshotRollbackOperation();

    public SnapshotRollbackOperation getRollback() {
        return this.rollback;
    }

    public LongLivedOperation setRollback(SnapshotRollbackOperation newValue) {
        this.rollback = newValue;
        return this;
    }
    private PITRollbackOperation pitRollback = new PITRollbackOperation();

    public PITRollbackOperation getPitRollback() {
        return this.pitRollback;
    }

    public LongLivedOperation setPitRollback(PITRollbackOperation newValue) {
        this.pitRollback = newValue;
        return this;
    }
    private AsyncMirrorGroupInitialSyncOperation initialSync = new AsyncMirrorGroupInitialSyncOperation();

    public AsyncMirrorGroupInitialSyncOperation getInitialSync() {
        return this.initialSync;
    }

    public LongLivedOperation setInitialSync(AsyncMirrorGroupInitialSyncOperation newValue) {
        this.initialSync = newValue;
        return this;
    }
    private VolumeGroupOperation rebalancing = new VolumeGroupOperation();

    public VolumeGroupOperation getRebalancing() {
        return this.rebalancing;
    }

    public LongLivedOperation setRebalancing(VolumeGroupOperation newValue) {
        this.rebalancing = newValue;
        return this;
    }
    /**
     * The four copy-then fields take consecutive discriminants, 24 through 27, in declaration
     * order.
     */
    private VolumeGroupOperation copyThenFail = new VolumeGroupOperation();

    public VolumeGroupOperation getCopyThenFail() {
        return this.copyThenFail;
    }

    public LongLivedOperation setCopyThenFail(VolumeGroupOperation newValue) {
        this.copyThenFail = newValue;
        return this;
    }
    private VolumeGroupOperation copyThenFailPending = new VolumeGroupOperation();

    public VolumeGroupOperation getCopyThenFailPending() {
        return this.copyThenFailPending;
    }

    public LongLivedOperation setCopyThenFailPending(VolumeGroupOperation newValue) {
        this.copyThenFailPending = newValue;
        return this;
    }
    private VolumeGroupOperation copyThenReplace = new VolumeGroupOperation();

    public VolumeGroupOperation getCopyThenReplace() {
        return this.copyThenReplace;
    }

    public LongLivedOperation setCopyThenReplace(VolumeGroupOperation newValue) {
        this.copyThenReplace = newValue;
        return this;
    }
    private VolumeGroupOperation copyThenReplaceAndFail = new VolumeGroupOperation();

    public VolumeGroupOperation getCopyThenReplaceAndFail() {
        return this.copyThenReplaceAndFail;
    }

    public LongLivedOperation setCopyThenReplaceAndFail(VolumeGroupOperation newValue) {
        this.copyThenReplaceAndFail = newValue;
        return this;
    }
    private VolumeGroupOperation reconstructCritical = new VolumeGroupOperation();

    public VolumeGroupOperation getReconstructCritical() {
        return this.reconstructCritical;
    }

    public LongLivedOperation setReconstructCritical(VolumeGroupOperation newValue) {
        this.reconstructCritical = newValue;
        return this;
    }
    /**
     * thinDefrag, volCreation and volDeletion share VolumeOperation and are selected by 28, 33 and
     * 34.
     */
    private VolumeOperation thinDefrag = new VolumeOperation();

    public VolumeOperation getThinDefrag() {
        return this.thinDefrag;
    }

    public LongLivedOperation setThinDefrag(VolumeOperation newValue) {
        this.thinDefrag = newValue;
        return this;
    }
    private VolumeOperation volCreation = new VolumeOperation();

    public VolumeOperation getVolCreation() {
        return this.volCreation;
    }

    public LongLivedOperation setVolCreation(VolumeOperation newValue) {
        this.volCreation = newValue;
        return this;
    }
    private VolumeOperation volDeletion = new VolumeOperation();

    public VolumeOperation getVolDeletion() {
        return this.volDeletion;
    }

    public LongLivedOperation setVolDeletion(VolumeOperation newValue) {
        this.volDeletion = newValue;
        return this;
    }

    /**
     * Writes volAction, then the payload field its value selects. For example, with discriminant
     * 13 only format follows volAction, and all other fields are left out of the stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // base is handed back to setLength at the end, closing the length-prefixed body opened
        // here. The two calls must stay paired around all of this object's output, because
        // xdrDecode reads the body's length as its first int.
        int base = xdrs.prepareLength();
        volAction.xdrEncode(xdrs);
        // The case labels are not contiguous. Values 0, 1, 11, 15, 16 and 29 to 32, any negative
        // value and anything above 34 have no arm, so they fall to default and encode only the
        // discriminant.
        switch (volAction.getValue()) {
            case 2:
                copyback.xdrEncode(xdrs);
                break;
            case 3:
                init.xdrEncode(xdrs);
                break;
            case 4:
                reconstruct.xdrEncode(xdrs);
                break;
            case 5:
                capacityExpansion.xdrEncode(xdrs);
                break;
            case 6:
                raidMigration.xdrEncode(xdrs);
                break;
            case 7:
                raidMigrationandExpansion.xdrEncode(xdrs);
                break;
            case 8:
                segSize.xdrEncode(xdrs);
                break;
            case 9:
                volExpansion.xdrEncode(xdrs);
                break;
            case 10:
                volAndCapExpansion.xdrEncode(xdrs);
                break;
            case 12:
                defrag.xdrEncode(xdrs);
                break;
            case 13:
                format.xdrEncode(xdrs);
                break;
            case 14:
                sync.xdrEncode(xdrs);
                break;
            case 17:
                parityScan.xdrEncode(xdrs);
                break;
            case 18:
                copy.xdrEncode(xdrs);
                break;
            case 19:
                rollback.xdrEncode(xdrs);
                break;
            case 20:
                pitRollback.xdrEncode(xdrs);
                break;
            case 21:
                initialSync.xdrEncode(xdrs);
                break;
            case 22:
                reconstructCritical.xdrEncode(xdrs);
                break;
            case 23:
                rebalancing.xdrEncode(xdrs);
                break;
            case 24:
                copyThenFail.xdrEncode(xdrs);
                break;
            case 25:
                copyThenFailPending.xdrEncode(xdrs);
                break;
            case 26:
                copyThenReplace.xdrEncode(xdrs);
                break;
            case 27:
                copyThenReplaceAndFail.xdrEncode(xdrs);
                break;
            case 28:
                thinDefrag.xdrEncode(xdrs);
                break;
            case 33:
                volCreation.xdrEncode(xdrs);
                break;
            case 34:
                volDeletion.xdrEncode(xdrs);
                break;
            // An unlisted value writes no payload, so the body holds volAction alone.
            default:
                break;
        }
        xdrs.setLength(base);
    }

    /**
     * Mirror of xdrEncode: it decodes in place into the existing field objects rather than
     * creating new ones. Fields other than the selected arm keep whatever they held before.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // lastPos is the stream position just past this body. Java evaluates getInt() before
        // getPosition(), so the position is taken after the length word; reversing the operands
        // would measure from before it. Example: reading a length of 40 with the position then at
        // 100 gives lastPos 140.
        int lastPos = xdrs.getInt() + xdrs.getPosition();
        volAction.xdrDecode(xdrs);
        // This table of discriminant values to fields must match the one in xdrEncode, or a round
        // trip would restore a different field from the one that was written.
        switch (volAction.getValue()) {
            case 2:
                copyback.xdrDecode(xdrs);
                break;
            case 3:
                init.xdrDecode(xdrs);
                break;
            case 4:
                reconstruct.xdrDecode(xdrs);
                break;
            case 5:
                capacityExpansion.xdrDecode(xdrs);
                break;
            case 6:
                raidMigration.xdrDecode(xdrs);
                break;
            case 7:
                raidMigrationandExpansion.xdrDecode(xdrs);
                break;
            case 8:
                segSize.xdrDecode(xdrs);
                break;
            case 9:
                volExpansion.xdrDecode(xdrs);
                break;
            case 10:
                volAndCapExpansion.xdrDecode(xdrs);
                break;
            case 12:
                defrag.xdrDecode(xdrs);
                break;
            case 13:
                format.xdrDecode(xdrs);
                break;
            case 14:
                sync.xdrDecode(xdrs);
                break;
            case 17:
                parityScan.xdrDecode(xdrs);
                break;
            case 18:
                copy.xdrDecode(xdrs);
                break;
            case 19:
                rollback.xdrDecode(xdrs);
                break;
            case 20:
                pitRollback.xdrDecode(xdrs);
                break;
            case 21:
                initialSync.xdrDecode(xdrs);
                break;
            case 22:
                reconstructCritical.xdrDecode(xdrs);
                break;
            case 23:
                rebalancing.xdrDecode(xdrs);
                break;
            case 24:
                copyThenFail.xdrDecode(xdrs);
                break;
            case 25:
                copyThenFailPending.xdrDecode(xdrs);
                break;
            case 26:
                copyThenReplace.xdrDecode(xdrs);
                break;
            case 27:
                copyThenReplaceAndFail.xdrDecode(xdrs);
                break;
            case 28:
                thinDefrag.xdrDecode(xdrs);
                break;
            case 33:
                volCreation.xdrDecode(xdrs);
                break;
            case 34:
                volDeletion.xdrDecode(xdrs);
                break;
            // An unlisted discriminant decodes no payload, and the skip below then passes over any
            // bytes the sender placed in the body for it.
            default:
                break;
        }
        // Advances past any body bytes that the selected arm did not consume, so the next value in
        // the stream starts at the right place. Continuing the example, if volAction and its
        // payload used 28 bytes, the position is 128 and 12 bytes are skipped; a fully consumed
        // body skips 0.
        xdrs.skip(lastPos - xdrs.getPosition());
    }
}
