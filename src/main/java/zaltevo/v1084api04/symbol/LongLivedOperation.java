/*
 * Holds one long-lived volume operation as a tagged union: volAction is the tag, and at most one
 * of the other fields is the payload that goes on the wire for a given tag value. xdrEncode writes
 * a length-framed record of the tag, then the arm chosen by the tag's numeric value. xdrDecode
 * reads the tag first, decodes into the matching arm, then skips to the end of the record. Every
 * arm field starts as a fresh default object, so encoding works without setting the unused ones.
 * Set the action before encoding, since it alone decides which payload is written.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class LongLivedOperation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public LongLivedOperation() {
    }

    /**
     * Copies field references, not the objects, so the copy and the source share every nested
     * operation; decoding into or changing a nested object through one is seen through the other.
     */
    public LongLivedOperation(LongLivedOperation other) {
        this.volAction = other.volAction;
        this.copyback = other.copyback;
        this.reconstruct = other.reconstruct;
        this.capacityExpansion = other.capacityExpansion;
        this.raidMigration = other.raidMigration;
        this.raidMigrationandExpansion = other.raidMigrationandExpansion;
        this.segSize = other.segSize;
        this.volExpansion = other.volExpansion;
        this.volAndCapExpansion = other.volAndCapExpansion;
        this.defrag = other.defrag;
        this.init = other.init;
        this.format = other.format;
        this.sync = other.sync;
        this.copy = other.copy;
        this.parityScan = other.parityScan;
        this.rollback = other.rollback;
        this.pitRollback = other.pitRollback;
        this.initialSync = other.initialSync;
    }

    /**
     * Tag of the union; its getValue() picks the payload in both xdrEncode and xdrDecode, so it
     * must be decoded before any arm can be read.
     */
    private VolumeAction volAction = new VolumeAction();

    /**
     * Long lived operation type in progress and associated progress information.
     */
    public VolumeAction getVolAction() {
        // Returns the live object, not a copy, so changing it changes the tag that xdrEncode will
        // write.
        return this.volAction;
    }

    /**
     * Long lived operation type in progress and associated progress information.
     */
    public void setVolAction(VolumeAction value) {
        this.volAction = value;
    }

    /**
     * This and nine other fields share the VolumeGroupOperation type (tags 2, 4 to 10, 12 and 17),
     * so the type alone does not tell which operation a value is; only the tag does. A decode
     * fills just the arm for the tag read, and the others keep whatever they held before.
     */
    private VolumeGroupOperation copyback = new VolumeGroupOperation();

    /**
     * Volume Action equals 2
     */
    public VolumeGroupOperation getCopyback() {
        return this.copyback;
    }

    /**
     * Volume Action equals 2
     */
    public void setCopyback(VolumeGroupOperation value) {
        this.copyback = value;
    }

    private VolumeGroupOperation reconstruct = new VolumeGroupOperation();

    /**
     * Volume Action equals 4
     */
    public VolumeGroupOperation getReconstruct() {
        return this.reconstruct;
    }

    /**
     * Volume Action equals 4
     */
    public void setReconstruct(VolumeGroupOperation value) {
        this.reconstruct = value;
    }

    private VolumeGroupOperation capacityExpansion = new VolumeGroupOperation();

    /**
     * Volume Action equals 5
     */
    public VolumeGroupOperation getCapacityExpansion() {
        return this.capacityExpansion;
    }

    /**
     * Volume Action equals 5
     */
    public void setCapacityExpansion(VolumeGroupOperation value) {
        this.capacityExpansion = value;
    }

    private VolumeGroupOperation raidMigration = new VolumeGroupOperation();

    /**
     * Volume Action equals 6
     */
    public VolumeGroupOperation getRaidMigration() {
        return this.raidMigration;
    }

    /**
     * Volume Action equals 6
     */
    public void setRaidMigration(VolumeGroupOperation value) {
        this.raidMigration = value;
    }

    private VolumeGroupOperation raidMigrationandExpansion = new VolumeGroupOperation();

    /**
     * Volume Action equals 7
     */
    public VolumeGroupOperation getRaidMigrationandExpansion() {
        return this.raidMigrationandExpansion;
    }

    /**
     * Volume Action equals 7
     */
    public void setRaidMigrationandExpansion(VolumeGroupOperation value) {
        this.raidMigrationandExpansion = value;
    }

    private VolumeGroupOperation segSize = new VolumeGroupOperation();

    /**
     * Volume Action equals 8
     */
    public VolumeGroupOperation getSegSize() {
        return this.segSize;
    }

    /**
     * Volume Action equals 8
     */
    public void setSegSize(VolumeGroupOperation value) {
        this.segSize = value;
    }

    private VolumeGroupOperation volExpansion = new VolumeGroupOperation();

    /**
     * Volume Action equals 9
     */
    public VolumeGroupOperation getVolExpansion() {
        return this.volExpansion;
    }

    /**
     * Volume Action equals 9
     */
    public void setVolExpansion(VolumeGroupOperation value) {
        this.volExpansion = value;
    }

    private VolumeGroupOperation volAndCapExpansion = new VolumeGroupOperation();

    /**
     * Volume Action equals 10
     */
    public VolumeGroupOperation getVolAndCapExpansion() {
        return this.volAndCapExpansion;
    }

    /**
     * Volume Action equals 10
     */
    public void setVolAndCapExpansion(VolumeGroupOperation value) {
        this.volAndCapExpansion = value;
    }

    private VolumeGroupOperation defrag = new VolumeGroupOperation();

    /**
     * Volume Action equals 12
     */
    public VolumeGroupOperation getDefrag() {
        return this.defrag;
    }

    /**
     * Volume Action equals 12
     */
    public void setDefrag(VolumeGroupOperation value) {
        this.defrag = value;
    }

    /**
     * Init (tag 3) and format (tag 13) share InitializationOperation but are separate objects, so
     * decoding one tag never overwrites the other's contents.
     */
    private InitializationOperation init = new InitializationOperation();

    /**
     * Volume Action equals 3
     */
    public InitializationOperation getInit() {
        return this.init;
    }

    /**
     * Volume Action equals 3
     */
    public void setInit(InitializationOperation value) {
        this.init = value;
    }

    private InitializationOperation format = new InitializationOperation();

    /**
     * Volume Action equals 13
     */
    public InitializationOperation getFormat() {
        return this.format;
    }

    /**
     * Volume Action equals 13
     */
    public void setFormat(InitializationOperation value) {
        this.format = value;
    }

    private MirrorSyncOperation sync = new MirrorSyncOperation();

    /**
     * Volume Action equals 14
     */
    public MirrorSyncOperation getSync() {
        return this.sync;
    }

    /**
     * Volume Action equals 14
     */
    public void setSync(MirrorSyncOperation value) {
        this.sync = value;
    }

    private VolumeCopyOperation copy = new VolumeCopyOperation();

    /**
     * Volume Action equals 18
     */
    public VolumeCopyOperation getCopy() {
        return this.copy;
    }

    /**
     * Volume Action equals 18
     */
    public void setCopy(VolumeCopyOperation value) {
        this.copy = value;
    }

    /**
     * Declared after copy but uses tag 17, which the switches place before copy's 18; field order
     * here has no effect on the wire, only the case values do.
     */
    private VolumeGroupOperation parityScan = new VolumeGroupOperation();

    /**
     * Volume Action equals 17
     */
    public VolumeGroupOperation getParityScan() {
        return this.parityScan;
    }

    /**
     * Volume Action equals 17
     */
    public void setParityScan(VolumeGroupOperation value) {
        this.parityScan = value;
    }

    private SnapshotRollbackOperation rollback = new SnapshotRollbackOperation();

    /**
     * Volume Action equals 19
     */
    public SnapshotRollbackOperation getRollback() {
        return this.rollback;
    }

    /**
     * Volume Action equals 19
     */
    public void setRollback(SnapshotRollbackOperation value) {
        this.rollback = value;
    }

    private PITRollbackOperation pitRollback = new PITRollbackOperation();

    /**
     * Volume Action equals 20
     */
    public PITRollbackOperation getPitRollback() {
        return this.pitRollback;
    }

    /**
     * Volume Action equals 20
     */
    public void setPitRollback(PITRollbackOperation value) {
        this.pitRollback = value;
    }

    private AsyncMirrorGroupInitialSyncOperation initialSync = new AsyncMirrorGroupInitialSyncOperation();

    /**
     * Volume Action equals 21
     */
    public AsyncMirrorGroupInitialSyncOperation getInitialSync() {
        return this.initialSync;
    }

    /**
     * Volume Action equals 21
     */
    public void setInitialSync(AsyncMirrorGroupInitialSyncOperation value) {
        this.initialSync = value;
    }

    /**
     * Writes the tag, then only the payload for that tag. For example, a tag of 14 writes
     * volAction then sync and no other field.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // Marks where the record's length goes before anything else is written; the matching
        // setLength after the switch must come last so the length covers both tag and payload,
        // which xdrDecode uses to find the record's end.
        int savedLength = out.prepareLength();
        this.volAction.xdrEncode(out);
        // Values 11, 15, 16 and any outside 2 to 21 have no case, so for them the record holds the
        // tag alone.
        switch (volAction.getValue()) {
        case 2:
            this.copyback.xdrEncode(out);
            break;
        case 3:
            this.init.xdrEncode(out);
            break;
        case 4:
            this.reconstruct.xdrEncode(out);
            break;
        case 5:
            this.capacityExpansion.xdrEncode(out);
            break;
        case 6:
            this.raidMigration.xdrEncode(out);
            break;
        case 7:
            this.raidMigrationandExpansion.xdrEncode(out);
            break;
        case 8:
            this.segSize.xdrEncode(out);
            break;
        case 9:
            this.volExpansion.xdrEncode(out);
            break;
        case 10:
            this.volAndCapExpansion.xdrEncode(out);
            break;
        case 12:
            this.defrag.xdrEncode(out);
            break;
        case 13:
            this.format.xdrEncode(out);
            break;
        case 14:
            this.sync.xdrEncode(out);
            break;
        case 17:
            this.parityScan.xdrEncode(out);
            break;
        case 18:
            this.copy.xdrEncode(out);
            break;
        case 19:
            this.rollback.xdrEncode(out);
            break;
        case 20:
            this.pitRollback.xdrEncode(out);
            break;
        case 21:
            this.initialSync.xdrEncode(out);
            break;
        }
        out.setLength(savedLength);
    }

    /**
     * Reads into the existing field objects rather than new ones, so arms not chosen by the tag
     * keep their earlier state.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Java evaluates getInt() first, so getPosition() is the position just after the length;
        // the sum is the absolute end of the record. For example, a length of 40 read with the
        // position then at 100 gives an end of 140.
        int length = xdr.getInt() + xdr.getPosition();
        // The switch below reads the value decoded here, so this call must stay ahead of it.
        this.volAction.xdrDecode(xdr);
        switch (volAction.getValue()) {
        case 2:
            this.copyback.xdrDecode(xdr);
            break;
        case 3:
            this.init.xdrDecode(xdr);
            break;
        case 4:
            this.reconstruct.xdrDecode(xdr);
            break;
        case 5:
            this.capacityExpansion.xdrDecode(xdr);
            break;
        case 6:
            this.raidMigration.xdrDecode(xdr);
            break;
        case 7:
            this.raidMigrationandExpansion.xdrDecode(xdr);
            break;
        case 8:
            this.segSize.xdrDecode(xdr);
            break;
        case 9:
            this.volExpansion.xdrDecode(xdr);
            break;
        case 10:
            this.volAndCapExpansion.xdrDecode(xdr);
            break;
        case 12:
            this.defrag.xdrDecode(xdr);
            break;
        case 13:
            this.format.xdrDecode(xdr);
            break;
        case 14:
            this.sync.xdrDecode(xdr);
            break;
        case 17:
            this.parityScan.xdrDecode(xdr);
            break;
        case 18:
            this.copy.xdrDecode(xdr);
            break;
        case 19:
            this.rollback.xdrDecode(xdr);
            break;
        case 20:
            this.pitRollback.xdrDecode(xdr);
            break;
        case 21:
            this.initialSync.xdrDecode(xdr);
            break;
        }
        // Moves to the recorded end however much the payload consumed, so bytes not read here,
        // such as those after a tag with no case, are passed over and the next field starts in the
        // right place. For example, an end of 140 with the position at 124 skips 16 bytes.
        xdr.skip(length - xdr.getPosition());
    }
}
