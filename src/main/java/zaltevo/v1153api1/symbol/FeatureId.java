/*
 * Wraps a single int feature number and gives names to the known numbers as constants. It is
 * written as a bare XDR int with no length prefix, unlike the record types that embed it. Those
 * records count its four bytes inside their own length.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureId implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1;

	/**
	 * The numbers are not contiguous: 24 to 29 and several values between 32 and 77 have no name
	 * here.
	 */
	public static final int FEATURE_ID_VOLUMES_PER_PARTITION = 1;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_VOLUMES = 2;
	public static final int FEATURE_ID_STORAGE_PARTITIONS = 3;
	public static final int FEATURE_ID_SNAPSHOT = 4;
	public static final int FEATURE_ID_VOLUME_COPY = 5;
	public static final int FEATURE_ID_REMOTE_MIRRORING = 6;
	public static final int FEATURE_ID_DRIVE_TRAY_EXPANSION = 7;
	public static final int FEATURE_ID_MIXED_DRIVE_TYPES = 8;
	public static final int FEATURE_ID_MGMT_APPLICATION = 9;
	public static final int FEATURE_ID_SUPPORTED_DRIVES = 10;
	public static final int FEATURE_ID_SUPPORTED_DRIVE_TRAYS = 11;
	public static final int FEATURE_ID_PERFORMANCE_TIER = 12;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_SNAPSHOTS = 13;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_VOL_COPIES = 14;
	public static final int FEATURE_ID_GOLD_KEY = 15;
	public static final int FEATURE_ID_SNAPSHOTS_PER_VOLUME = 16;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_MIRRORS = 17;
	public static final int FEATURE_ID_RAID6 = 18;
	/**
	 * Both this name and FEATURE_ID_STATE_CAPTURE equal 19, so a value of 19 cannot tell the two
	 * apart.
	 */
	public static final int FEATURE_ID_FC_SAS_STR_LEN = 19;
	public static final int FEATURE_ID_STATE_CAPTURE = 19;
	public static final int FEATURE_ID_SATA_STR_LEN = 20;
	public static final int FEATURE_ID_SECURE_VOLUME = 21;
	public static final int FEATURE_ID_PROTECTION_INFORMATION = 22;
	public static final int FEATURE_ID_SOLID_STATE_DISK = 23;
	public static final int FEATURE_ID_DRIVE_SLOT_LIMIT = 30;
	public static final int FEATURE_ID_FDE_PROXY_KEY_MANAGEMENT = 31;
	public static final int FEATURE_ID_SUPPORTED_INTERPOSER = 32;
	public static final int FEATURE_ID_VENDOR_SUPPORTED_DRIVES = 38;
	public static final int FEATURE_ID_FLASH_READ_CACHE = 47;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRROR_GROUPS = 48;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_ASYNC_MIRRORS_PER_GROUP = 49;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_ARVM_MIRRORS_PER_ARRAY = 50;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_PITS_PER_ARRAY = 51;
	public static final int FEATURE_ID_PIT_GROUPS_PER_VOLUME = 52;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_PIT_GROUPS = 53;
	public static final int FEATURE_ID_PITS_PER_PIT_GROUP = 54;
	public static final int FEATURE_ID_MEMBER_VOLS_PER_PIT_CONSISTENCY_GROUP = 55;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_PIT_CONSISTENCY_GROUPS = 56;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_PIT_VIEWS = 57;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_THIN_VOLUMES_PER_ARRAY = 58;
	public static final int FEATURE_ID_NATIVE_SATA_DRIVE_SUPPORT = 60;
	public static final int FEATURE_ID_SOLID_STATE_DISK_LIMIT = 61;
	public static final int FEATURE_ID_TOTAL_NUMBER_OF_REMOTE_MIRRORS_PER_ARRAY = 62;
	public static final int FEATURE_ID_ASUP = 63;
	public static final int FEATURE_ID_ECT_SELECTOR = 64;
	public static final int FEATURE_ID_EMBEDDED_SNMP_OID = 65;
	public static final int FEATURE_ID_ASUP_ON_DEMAND = 66;
	public static final int FEATURE_ID_DACSTORE_COMPAT_ID = 67;
	public static final int FEATURE_ID_SAMOA_HIC_PROTOCOL = 68;
	public static final int FEATURE_ID_TARGET_PORT_LUN_MAPPING = 69;
	public static final int FEATURE_ID_HILDA_BASEBOARD_PROTOCOL = 72;
	public static final int FEATURE_ID_DENALI2_PROTOCOL = 73;
	public static final int FEATURE_ID_CONTAINER_BASED_APPLICATION = 75;
	public static final int FEATURE_ID_FIBRE_CHANNEL_HIC_PROTOCOL = 76;
	public static final int FEATURE_ID_TRAY_VPD_SETTABLE = 77;

	public FeatureId() {
	}

	/**
	 * Copies the int, so the new object is independent of the original.
	 */
	public FeatureId(FeatureId original) {
		value = original.value;
	}

	/**
	 * Goes through setValue, which stores any int without checking it against the constants.
	 */
	public FeatureId(int initialValue) {
		this.setValue(initialValue);
	}

	/**
	 * Defaults to 0, which matches none of the named constants.
	 */
	private int value;
	public int getValue()
	{
		return value;
	}
	/**
	 * Returns this so calls can be chained, as in new FeatureId().setValue(FEATURE_ID_SNAPSHOT).
	 */
	public FeatureId setValue(int x)
	{
		this.value = x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		xdrs.putInt(this.value);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

		// Any int is accepted, including numbers with no constant, so callers comparing against
		// the constants must handle unknown values.
		this.value = xdrs.getInt();
	}
}
