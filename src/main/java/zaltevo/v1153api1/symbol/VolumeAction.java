package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeAction implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public static final int VOL_ACTION_NONE = 1; /* no activity on volume */

    public static final int VOL_ACTION_COPYBACK = 2; /* copyback to volume */

    public static final int VOL_ACTION_INITIALIZING = 3; /* initialization on volume */

    public static final int VOL_ACTION_RECONSTRUCTING = 4; /* volume is reconstructing data */

    public static final int VOL_ACTION_REMAPPING_DCE = 5; /* internally initiated remapping */

    public static final int VOL_ACTION_REMAPPING_DRM = 6; /* drive replacement remapping */

    public static final int VOL_ACTION_REMAPPING_DCEDRM = 7; /* of both types */

    public static final int VOL_ACTION_REMAPPING_DSEG = 8; /* vol expansion with not rddy 4TB drvs */

    public static final int VOL_ACTION_REMAPPING_DVE = 9; /* vol expansion with not initd drvs */

    public static final int VOL_ACTION_REMAPPING_DCEDVE = 10; /* combination of both of the above */

    public static final int VOL_ACTION_REMAPPING_INTERNAL = 11; /* remapping to protect data */

    public static final int VOL_ACTION_REMAPPING_DEFRAG = 12; /*
     * remapping to just bring the
     * volume together unrelated to data
     * loss
     */

    public static final int VOL_ACTION_FORMATTING = 13; /* istomation during volume creation */

    public static final int VOL_ACTION_SYNCHRONIZING = 14; /* parity check w/correction */

    public static final int VOL_ACTION_PARITY_SCAN = 17; /* parity check w/o correction */

    public static final int VOL_ACTION_VOLUME_COPY = 18; /* a volume is being copied */

    public static final int VOL_ACTION_SNAPSHOT_ROLLBACK = 19; /* a snapshot rollback is being executed */

    public static final int VOL_ACTION_PIT_ROLLBACK = 20;

    public static final int VOL_ACTION_ASYNC_MIRROR_GROUP_INITIAL_SYNC = 21; /*
     * Async mirror group is
     * currently doing an initial
     * synchronization
     */

    public static final int VOL_ACTION_RECONSTRUCTING_CRITICAL = 22; /* volume is reconstructing data */

    public static final int VOL_ACTION_REBALANCING = 23; /*
     * volume is being rebalanced
     * after a segment size change
     */

    public static final int VOL_ACTION_COPY_THEN_FAIL = 24; /*
     * copy to replacement drive
     * before failing suspect drive
     */

    public static final int VOL_ACTION_COPY_THEN_FAIL_PENDING = 25; /* copytfail is pending */

    public static final int VOL_ACTION_COPY_THEN_REPLACE = 26; /*
     * copy to replacement drive
     * before failing degraded
     * drive
     */

    public static final int VOL_ACTION_COPY_THEN_REPLACE_AND_FAIL = 27; /*
     * copy to replacement drive,
     * fail suspected drive, and
     * then copy to replacement
     */

    public static final int VOL_ACTION_THIN_DEFRAG = 28; /* Defragmenting thin volume */

    public static final int VOL_ACTION_CREATING = 33; /* creation of volume */

    public static final int VOL_ACTION_DELETING = 34; /* deletion of volume */

    private int value;

    public VolumeAction() {
    }

    public VolumeAction(VolumeAction _other) {
        this.value = _other.value;
    }

    public VolumeAction(int _initialValue) {
        this.value = _initialValue;
    }

    public int getValue() {
        return this.value;
    }

    public VolumeAction setValue(int _value) {
        this.value = _value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        this.value = _xdrs.getInt();
    }

}
