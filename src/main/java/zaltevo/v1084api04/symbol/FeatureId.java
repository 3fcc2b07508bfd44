/*
 * Wraps a single int feature code in an object that the XDR layer can write and read. The
 * constants name the codes, and the value field holds one of them. No method checks the value
 * against that list, so any int passes through the int constructor, setValue and xdrDecode
 * unchanged. The wire form is the bare int with no length word, so a FeatureId has a fixed place
 * inside whatever record encodes it, as in FeatureState.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FeatureId implements XDRType, SYMbolAPIConstants
{
    /**
     * Feature ID types
	 **/

    private static final long serialVersionUID = 1L; 

    /**
     * The codes are not contiguous: 20, 24 to 29, 33 to 37, 39 to 46 and 59 have no constant. A
     * lookup keyed by these values cannot assume a dense range starting at 1.
     */
    public final static int FEATURE_ID_VOLUMES_PER_PARTITION = 1;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_VOLUMES = 2;
    public final static int FEATURE_ID_STORAGE_PARTITIONS = 3;
    public final static int FEATURE_ID_SNAPSHOT = 4;
    public final static int FEATURE_ID_VOLUME_COPY = 5;
    public final static int FEATURE_ID_REMOTE_MIRRORING = 6;
    public final static int FEATURE_ID_DRIVE_TRAY_EXPANSION = 7;
    public final static int FEATURE_ID_MIXED_DRIVE_TYPES = 8;
    public final static int FEATURE_ID_MGMT_APPLICATION = 9;
    public final static int FEATURE_ID_SUPPORTED_DRIVES = 10;
    public final static int FEATURE_ID_SUPPORTED_DRIVE_TRAYS = 11;
    public final static int FEATURE_ID_PERFORMANCE_TIER = 12;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_SNAPSHOTS = 13;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_VOL_COPIES = 14;
    public final static int FEATURE_ID_GOLD_KEY = 15;
    public final static int FEATURE_ID_SNAPSHOTS_PER_VOLUME = 16;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_MIRRORS = 17;
    public final static int FEATURE_ID_RAID6 = 18;
    public final static int FEATURE_ID_STATE_CAPTURE = 19;
    public final static int FEATURE_ID_SECURE_VOLUME = 21;
    public final static int FEATURE_ID_PROTECTION_INFORMATION = 22;
    public final static int FEATURE_ID_SOLID_STATE_DISK = 23;
    public final static int FEATURE_ID_DRIVE_SLOT_LIMIT = 30;
    public final static int FEATURE_ID_FDE_PROXY_KEY_MANAGEMENT = 31;
    public final static int FEATURE_ID_SUPPORTED_INTERPOSER = 32;
    public final static int FEATURE_ID_VENDOR_SUPPORTED_DRIVES = 38;
    public final static int FEATURE_ID_FLASH_READ_CACHE = 47;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRROR_GROUPS = 48;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRRORS_PER_GROUP = 49;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_ARVM_MIRRORS_PER_ARRAY = 50;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_PITS_PER_ARRAY = 51;
    public final static int FEATURE_ID_PIT_GROUPS_PER_VOLUME = 52;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_PIT_GROUPS = 53;
    public final static int FEATURE_ID_PITS_PER_PIT_GROUP = 54;
    public final static int FEATURE_ID_MEMBER_VOLS_PER_PIT_CONSISTENCY_GROUP = 55;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_PIT_CONSISTENCY_GROUPS = 56;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_PIT_VIEWS = 57;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_THIN_VOLUMES_PER_ARRAY = 58;
    public final static int FEATURE_ID_NATIVE_SATA_DRIVE_SUPPORT = 60;
    public final static int FEATURE_ID_SOLID_STATE_DISK_LIMIT = 61;
    public final static int FEATURE_ID_TOTAL_NUMBER_OF_REMOTE_MIRRORS_PER_ARRAY = 62;

	/**
	 * For XDR union access
     */
    private int value;

	//--------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------

    public FeatureId()
    {
    }

    /**
     * Copies only the int, so the new object shares nothing with the source and later changes to
     * either one stay separate.
     */
    public FeatureId(FeatureId that)
    {
        this.value = that.value;
    }

    public FeatureId(int value)
    {
        this.value = value;
    }

    /**
     * Returns the raw code. A FeatureId from the no-argument constructor returns 0, which none of
     * the constants above uses.
     */
    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

	//--------------------------------------------------------------------
    // XDR encoding and decoding
    //--------------------------------------------------------------------

    public void xdrEncode(XDROutputStream xdr) throws RPCError
    {
        // Writes only the value, with no length word and no check, so an out-of-list code is sent
        // as it is.
        xdr.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdr) throws RPCError
    {
        // Consumes exactly the single int that xdrEncode writes and overwrites value with it. A
        // round trip therefore reproduces any int, including codes that have no constant.
        value = xdr.getInt();
    }

}
