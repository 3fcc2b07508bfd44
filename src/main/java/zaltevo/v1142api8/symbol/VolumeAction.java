package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeAction
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //
    // constant definitions
    //
    public static final int VOL_ACTION_NONE = 0x00000001;	/* no vol action */
    public static final int VOL_ACTION_COPYBACK = 0x00000002;	/* copyback in progress */
    public static final int VOL_ACTION_INITIALIZING = 0x00000003;	/* full init in progress */
    public static final int VOL_ACTION_RECONSTRUCTING = 0x00000004;	/* volume recon in progress */
    public static final int VOL_ACTION_REMAPPING_DCE = 0x00000005;	/* remapping with R equalization - 5 */
    public static final int VOL_ACTION_REMAPPING_DRM = 0x00000006;	/* remapping with R migration */
    public static final int VOL_ACTION_REMAPPING_DCEDRM = 0x00000007;	/* remapping with R equalization AND R migration */
    public static final int VOL_ACTION_REMAPPING_DSEG = 0x00000008;	/* remapping with drive migration */
    public static final int VOL_ACTION_REMAPPING_DVE = 0x00000009;	/* remapping with volume expansion - 9 */
    public static final int VOL_ACTION_REMAPPING_DCEDVE = 0x0000000A;	/* Remp w/ R eqlztn AND vol expnsn - 10 */
    public static final int VOL_ACTION_REMAPPING_INTERNAL = 0x0000000B;	/* remapping due to internal error */
    public static final int VOL_ACTION_REMAPPING_DEFRAG = 0x0000000C;	/* remapping due to defragmentation - 12 */
    public static final int VOL_ACTION_FORMATTING = 0x0000000D;	/* format in progress */
    public static final int VOL_ACTION_SYNCHRONIZING = 0x0000000E;	/* synchronization in progress */
    public static final int VOL_ACTION_PARITY_SCAN = 0x00000011;	/* parity scan in progress - 17 */
    public static final int VOL_ACTION_VOLUME_COPY = 0x00000012;	/* volume copy in progress */
    public static final int VOL_ACTION_SNAPSHOT_ROLLBACK = 0x00000013;	/* PiT snapshot roll back in progress */
    public static final int VOL_ACTION_PIT_ROLLBACK = 0x00000014;	/* PiT volume roll back in progress */
    /* setting an Async Mirror Group to a quiescent state with a full resynchronization cycle, 21 */
    public static final int VOL_ACTION_ASYNC_MIRROR_GROUP_INITIAL_SYNC = 0x00000015;
    public static final int VOL_ACTION_RECONSTRUCTING_CRITICAL = 0x00000016;	/* volume recon in progress (critical repair mode), 22 */
    public static final int VOL_ACTION_REBALANCING = 0x00000017;	/* volume recon in progress (repair mode), 23 */
    public static final int VOL_ACTION_COPY_THEN_FAIL = 0x00000018;	/* volume recon done, in completing mode, 24 */
    public static final int VOL_ACTION_COPY_THEN_FAIL_PENDING = 0x00000019;	/* volume recon done, waiting for completing, 25 */
    public static final int VOL_ACTION_COPY_THEN_REPLACE = 0x0000001A;	/* copy-then-replace-drive being performed, 26 */
    public static final int VOL_ACTION_COPY_THEN_REPLACE_AND_FAIL = 0x0000001B;	/* re-balance after copy-and-replace is completed, performing a volume reconfiguration to remove a drive, 27 */
    public static final int VOL_ACTION_THIN_DEFRAG = 0x0000001C;	/* thin-volume repository is being defragmented, 28 */
    public static final int VOL_ACTION_CREATING = 0x00000021;	/* volume is being created, 33 */
    public static final int VOL_ACTION_DELETING = 0x00000022;	/* volume is being deleted, 34 */

    //
    // default constructor
    //
    public VolumeAction() {
    }

    //
    // copy constructor
    //
    public VolumeAction(VolumeAction $_obj) {
	this.value = $_obj.value;
    }

    //
    // constructor for inlined typedefs
    //
    public VolumeAction(int $value) {
	value = $value;
    }

    private int value;

    public int getValue() {
	return this.value;
    }

    public void
    setValue(int _x) {
	this.value = _x;
    }

    //
    // XDR encoding and decoding methods
    //
    public void xdrEncode(XDROutputStream $xdrs)
 	throws RPCError {
	$xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream $xdrs)
    	throws RPCError {
	this.value = $xdrs.getInt();
    }

}

// End of VolumeAction.java
