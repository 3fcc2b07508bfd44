/*
 * Wraps a single int feature code, with named constants for the known codes, and writes it to an
 * XDR stream as one bare int. Unlike the record types beside it, it has no length prefix, so
 * encode and decode each move exactly one int and check nothing else.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * List of possible features that may be supported by the firmware.
 */
public class Capability implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	/**
	 * Zero is also the value of a newly built instance, because the no-argument constructor leaves
	 * value at the int default.
	 */
	public static final int CAPABILITY_NONE = 0;
	public static final int CAPABILITY_SHARED_VOLUME = 1;
	public static final int CAPABILITY_STORAGE_POOLS_TO_4 = 2;
	public static final int CAPABILITY_MIXED_RAIDLEVEL = 3;
	public static final int CAPABILITY_AUTO_CODE_SYNC = 4;
	public static final int CAPABILITY_AUTO_LUN_TRANSFER = 5;
	public static final int CAPABILITY_SUB_LUNS_ALLOWED = 6;
	public static final int CAPABILITY_STORAGE_POOLS_TO_8 = 7;
	public static final int CAPABILITY_STORAGE_POOLS_TO_2 = 8;
	public static final int CAPABILITY_STORAGE_POOLS_TO_MAX = 9;
	public static final int CAPABILITY_STORAGE_POOLS_TO_64 = 10;
	public static final int CAPABILITY_STORAGE_POOLS_TO_16 = 11;
	public static final int CAPABILITY_SNAPSHOTS = 12;
	public static final int CAPABILITY_REMOTE_MIRRORING = 13;
	public static final int CAPABILITY_VOLUME_COPY = 14;
	public static final int CAPABILITY_STAGED_DOWNLOAD = 15;
	public static final int CAPABILITY_MIXED_DRIVE_TYPES = 16;
	public static final int CAPABILITY_GOLD_KEY = 17;
	public static final int CAPABILITY_DRIVE_TRAY_EXPANSION = 18;
	public static final int CAPABILITY_BUNDLE_MIGRATION = 19;
	public static final int CAPABILITY_STORAGE_POOLS_TO_128 = 20;
	public static final int CAPABILITY_STORAGE_POOLS_TO_256 = 21;
	public static final int CAPABILITY_RAID6 = 22;
	public static final int CAPABILITY_PERFORMANCE_TIER = 23;
	public static final int CAPABILITY_STORAGE_POOLS_TO_32 = 24;
	public static final int CAPABILITY_STORAGE_POOLS_TO_96 = 25;
	public static final int CAPABILITY_STORAGE_POOLS_TO_192 = 26;
	public static final int CAPABILITY_STORAGE_POOLS_TO_512 = 27;
	public static final int CAPABILITY_REMOTE_MIRRORS_TO_16 = 28;
	public static final int CAPABILITY_REMOTE_MIRRORS_TO_32 = 29;
	public static final int CAPABILITY_REMOTE_MIRRORS_TO_64 = 30;
	public static final int CAPABILITY_REMOTE_MIRRORS_TO_128 = 31;
	public static final int CAPABILITY_SNAPSHOTS_PER_VOL_TO_4 = 32;
	public static final int CAPABILITY_SNAPSHOTS_PER_VOL_TO_8 = 33;
	public static final int CAPABILITY_SNAPSHOTS_PER_VOL_TO_16 = 34;
	public static final int CAPABILITY_SNAPSHOTS_PER_VOL_TO_2 = 35;
	public static final int CAPABILITY_SECURE_VOLUME = 36;
	public static final int CAPABILITY_PROTECTION_INFORMATION = 37;
	public static final int CAPABILITY_SSD_SUPPORT = 38;
	/**
	 * The codes are not contiguous: no constant here takes 39 to 44, 52, 69 to 83, 85 to 92, 97 to
	 * 104, 106, 108 or 112, so a value read from the stream need not match any name.
	 */
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_112 = 45;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_120 = 46;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_256 = 47;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_448 = 48;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_480 = 49;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_MAX = 50;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT = 51;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_12 = 53;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_16 = 54;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_24 = 55;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_32 = 56;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_48 = 57;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_60 = 58;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_64 = 59;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_72 = 60;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_96 = 61;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_128 = 62;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_136 = 63;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_144 = 64;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_180 = 65;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_192 = 66;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_272 = 67;
	public static final int CAPABILITY_FDE_PROXY_KEY_MANAGEMENT = 68;
	public static final int CAPABILITY_REMOTE_MIRRORS_TO_8 = 84;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_384 = 93;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_300 = 94;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_360 = 95;
	public static final int CAPABILITY_FLASH_READ_CACHE = 96;
	public static final int CAPABILITY_STORAGE_POOLS_TYPE2 = 105;
	public static final int CAPABILITY_REMOTE_MIRRORING_TYPE2 = 107;
	public static final int CAPABILITY_TOTAL_NUMBER_OF_ARVM_MIRRORS_PER_ARRAY = 109;
	public static final int CAPABILITY_TOTAL_NUMBER_OF_PITS_PER_ARRAY = 110;
	public static final int CAPABILITY_TOTAL_NUMBER_OF_THIN_VOLUMES_PER_ARRAY = 111;
	public static final int CAPABILITY_DRIVE_SLOT_LIMIT_TO_240 = 113;
	public static final int CAPABILITY_SNAPSHOTS_TYPE2 = 114;
	public static final int CAPABILITY_TARGET_PORT_LUN_MAPPING = 115;
	public static final int CAPABILITY_CONTAINER_BASED_APPLICATION = 116;

	/**
	 * Equals the highest code defined above, 116; because of the gaps, fewer constants than that
	 * are declared.
	 */
	public static final int NUMBER_OF_CAPABILITIES = 116;
	/**
	 * Holds the raw code; neither the setter nor the decoder checks it against the constants, so
	 * any int, including a negative one, is kept as given.
	 */
	private int value;

	public Capability() {
	}

	/**
	 * Copies only the int, so the new instance does not change when the original does.
	 */
	public Capability(final Capability original) {
		this.value = original.value;
	}

	public Capability(final int initialValue) {
		this.value = initialValue;
	}

	/**
	 * Return the value for this enumeration
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Set the enumeration value and return the object reference
	 */
	public Capability setValue(final int _x) {
		// Returns this so calls can be chained.
		this.value = _x;
		return this;
	}

	// /////////////////////////////////////
	// XDR Encode/Decode
	//
	/**
	 * Encode this object to an XDR stream
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		// Writes the code with no length prefix, so a containing record's length covers just this
		// one int.
		xdrs.putInt(value);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		// Reads exactly one int and stores it unchanged; an unknown code is neither rejected nor
		// mapped to CAPABILITY_NONE.
		value = xdrs.getInt();
	}
}
