/*
 * Turns the numeric failure type carried by a recovery failure entry into a resource key, and then
 * into a display string. getFailureString picks the key through failureTypeToString and passes it
 * to Resource.getString. Most codes map to one fixed key. Code 88 and code 105 first look up a
 * component in the storage array info to choose between keys, and codes 338 and 339 depend on a
 * global feature flag. Codes not listed are traced and give UNKNOWN_FAILURE. All methods are
 * static, and the class holds no state.
 */
package zaltevo.v1080api06.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.HostBoardInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.SupportCRUInfo;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.symbol.FailureTypeEntry;

import java.util.logging.Level;

/**
 * Holds only static helpers, so callers use it without creating an instance.
 */
public class RecoveryUtil {

	/**
	 * This method returns a display string to reflect the given failure type.
	 * 
	 * @param entry
	 *            The FailureTypeEntry that has the failure type field to be
	 *            interpreted.
	 * 
	 * @param info
	 *            The storage array information used to look up the failed
	 *            component.
	 * 
	 * @return A display string that reflects both the type and details of
	 *         failure.
	 */
	public static String getFailureString(FailureTypeEntry entry,
			StorageArrayInfo info) {
		// Both arguments pass straight through to the key selection. info is read only for codes
		// 88 and 105, so for every other code the result depends on entry alone.
		return Resource.getString(failureTypeToString(entry, info));
	}

	/*
	 * This method returns a string that identifies a particular failure type.
	 */
	public static String failureTypeToString(FailureTypeEntry entry,
			StorageArrayInfo info) {

		// The int code from entry selects the key, so entry must not be null. Codes missing from
		// the list, such as 11, 20, 94, 95 or 116, reach the default branch. Several codes share
		// one key, so the mapping cannot be reversed from key back to code.
		switch (entry.getRecFailureType().getValue()) {
		case 1:
			return "FAILED_FAN";
		case 2:
			return "FAILED_POWER_SUPPLY";
		case 3:
			return "FAILED_MINIHUB";
		case 4:
			return "FAILED_ESM";
		case 5:
			return "BATTERY_NEAR_EXPIRATION";
		case 6:
			return "FAILED_BATTERY";
		case 7:
			return "NOMINAL_TEMP_EXCEEDED";
		case 8:
			return "MAX_TEMP_EXCEEDED";
		case 9:
			return "UPS_ON_BATTERY";
		case 10:
			return "NON_PREFERRED_PATH";
		case 12:
			return "FAILED_DRIVE_SCSI_CHANNEL";
		case 13:
			return "DEGRADED_VOLUME";
		case 14:
			return "FAILED_VOLUME_INTERRUPTED_WRITE";
		case 15:
			return "FAILED_MODIFYING_VOLUME";
		case 16:
			return "FAILED_MODIFYING_MULTI_RAID";
		case 17:
			return "FAILED_VOLUME";
		case 18:
			return "FAILED_VOLUME_MULTI_RAID";
		case 19:
			return "IMPAIRED_VOLUME";
		case 21:
			return "VOLUME_HOT_SPARE_IN_USE";
		case 22:
			return "OFFLINE_VOLUME_GROUP";
		case 23:
			return "FAILED_DRIVE";
		case 24:
			return "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
		case 25:
			return "IMPENDING_DRIVE_FAILURE_RISK_MED";
		case 26:
			return "IMPENDING_DRIVE_FAILURE_RISK_LOW";
		case 27:
			return "UNCERTIFIED_DRIVE";
		case 28:
			return "OFFLINE_CTL";
		case 29:
			return "PASSIVE_CTL";
		case 30:
			return "NON_COMPLIANT_PARTITIONS";
		case 31:
			return "ESM_CODE_VERSION_MISMATCH";
		case 32:
			return "NO_REDUNDANCY_DRIVE";
		case 33:
			return "NO_REDUNDANCY_TRAY";
		case 34:
			return "NO_REDUNDANCY_ESM";
		case 35:
			return "TRAYID_MISMATCH";
		case 36:
			return "TRAYID_CONFLICT";
		case 37:
			return "FAILED_TRANSCEIVER_MODULE";
		case 38:
			return "CHANNEL_MISWIRE";
		case 39:
			return "NON_FRU_BATTERY_NEAR_EXPIRATION";
		case 40:
			return "NON_FRU_FAILED_BATTERY";
		case 41:
			return "RPA_ERR_CTL";
		case 42:
			return "REPOSITORY_OVER_THRESHOLD";
		case 43:
			return "REPOSITORY_FULL";
		case 44:
			return "SNAPSHOT_FAILED";
		case 45:
			return "INCOMPATIBLE_MINIHUB";
		case 46:
			return "ESM_MISWIRE";
		case 47:
			return "GHOST_VOLUME";
		case 48:
			return "NON_COMPLIANT_SNAPSHOT";
		case 49:
			return "NON_COMPLIANT_MIRRORS";
		case 50:
			return "MIRROR_REPOS_VOL_OFFLINE";
		case 51:
			return "MIRROR_DUAL_PRIMARY";
		case 52:
			return "MIRROR_DUAL_SECONDARY";
		case 53:
			return "MIRROR_UNSYNCH";
		case 54:
			return "REMOTE_NO_LUN";
		case 55:
			return "REMOTE_NO_ARRAY";
		case 56:
			return "MIRROR_NO_FABRIC";
		case 57:
			return "WWN_CHANGE_FAILED";
		case 58:
			return "UNKNOWN_COMPONENT_STATUS";
		// Codes 58 through 62 all give UNKNOWN_COMPONENT_STATUS. That key differs from
		// UNKNOWN_FAILURE, and these codes are not traced as unknown.
		case 59:
			return "UNKNOWN_COMPONENT_STATUS";
		case 60:
			return "UNKNOWN_COMPONENT_STATUS";
		case 61:
			return "UNKNOWN_COMPONENT_STATUS";
		case 62:
			return "UNKNOWN_COMPONENT_STATUS";
		case 63:
			return "BYPASSED_DRIVE";
		// Codes 63 and 64 share the BYPASSED_DRIVE key.
		case 64:
			return "BYPASSED_DRIVE";
		case 65:
			return "MINIHUB_SPEED_MISMATCH";
		case 66:
			return "REMOVED_ESM";
		case 67:
			return "REMOVED_BATTERY";
		case 68:
			return "NON_FRU_REMOVED_BATTERY";
		case 69:
			return "VOLCOPY_FAILED";
		case 70:
			return "VOLCOPY_NOT_COMPLIANT";
		case 71:
			return "DEGRADED_DRIVE_CHANNEL";
		case 72:
			return "UNSUPPORTED_DRIVE_TRAY";
		case 73:
			return "SPEED_NEGOTIATION_FAILED";
		case 74:
			return "USM_DATABASE_FULL";
		case 75:
			return "USM_UNREADABLE_SECTORS_EXIST";
		case 76:
			return "DEGRADED_DRIVE_PATH";
		case 77:
			return "NET_SETUP_ERROR";
		case 78:
			return "MISMATCHED_DRIVE_TYPE";
		case 79:
			return "CONTROLLER_TYPE_MISMATCH";
		case 80:
			return "DISCRETE_LINE_TEST_FAILURE";
		case 81:
			return "FAILED_DRIVE_CHANNEL";
		case 82:
			return "LINK_SPEED_DETECTION_MISMATCH";
		case 83:
			return "UNCERTIFIED_ESM";
		case 84:
			return "REMOVED_FAN";
		case 85:
			return "REMOVED_POWER_SUPPLY";
		case 86:
			return "REMOVED_POWER_FAN_CANISTER";
		case 87:
			return "REMOVED_INTERCONNECT_CRU";
		case 88:
			// Code 88 resolves the removed support CRU referenced by the entry through info, so
			// the key can name the kind of canister. For example, a CRU whose type value is 4
			// gives SM_REMOVED_SUPPORT_CRU_POWER_SUPPLY.
			Object object = info
					.getObjectInfoFor(entry.getSupportCruRemoved(),
							SupportCRUInfo.class);
			// The null check comes before the cast. When info has no matching CRU, the branch
			// falls back to REMOVED_POWER_FAN_CANISTER, which is the same key code 86 returns.
			if (null != object) {
				SupportCRUInfo supportCRUInfo = (SupportCRUInfo) object;
				// Type value 3 selects the fan key and type value 4 the power supply key. Any
				// other type value gets the combined power/fan key.
				if (supportCRUInfo.getType().getValue() == 3)
					return "SM_REMOVED_SUPPORT_CRU_FAN";
				else if (supportCRUInfo.getType().getValue() == 4)
					return "SM_REMOVED_SUPPORT_CRU_POWER_SUPPLY";
				else
					// support cru type power/fan
					return "SM_REMOVED_SUPPORT_CRU_POWER_FAN";
			} else
				// default to P/F
				return "REMOVED_POWER_FAN_CANISTER";
		case 89:
			return "FAILED_INTERCONNECT_CRU";
		case 90:
			return "FAILED_SUPPORT_CANISTER";
		case 91:
			return "UNKNOWN_COMPONENT_STATUS";
		case 92:
			return "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
		case 93:
			return "GOLD_KEY_NON_COMPLIANT";
		case 96:
			return "CONTROLLER_MISWIRE";
		case 97:
			return "SUPPORT_CRU_NOINPUT";
		case 98:
			return "SUBMODEL_NOT_SUPPORTED";
		// Codes 98 and 99 both give SUBMODEL_NOT_SUPPORTED.
		case 99:
			return "SUBMODEL_NOT_SUPPORTED";
		case 100:
			return "SUBMODEL_MISMATCH";
		case 101:
			return "FAILED_BATTERY_SYSTEM";
		case 102:
			return "REMOVED_BATTERY_PACK";
		case 103:
			return "BATTERY_CONFIG_MISMATCH";
		case 104:
			return "ESM_HARDWARE_MISMATCH";
		// Code 105 uses the host board lookup result and its repair policy directly, with no null
		// check as in case 88. So info must hold the host board that the entry names whenever this
		// code occurs. A replacement method of 1 gives the whole-controller key, and any other
		// value gives the HIC key.
		case 105:
			// Replacement method 1 means the whole controller is replaced
			if (((HostBoardInfo) info.getObjectInfoFor(
					entry.getFailedHostBoard(), HostBoardInfo.class))
					.getRepairPolicy().getReplacementMethod().getValue() == 1)
				return "HOST_BOARD_FAULT_REPLACE_CONTROLLER";
			else
				return "HOST_BOARD_FAULT_REPLACE_HIC";
		case 106:
			return "DDC_AVAILABLE";
		case 107:
			return "REPLACED_DRIVE_WRONG_TYPE";
		case 108:
			return "REDUNDANT_PS_REQUIRED";
		case 109:
			return "DRIVE_TRAYS_NOT_COMPLIANT";
		case 110:
			return "SAS_DEVICE_LIMIT_EXCEEDED";
		case 111:
			return "SAS_PORT_MISWIRE";
		case 112:
			return "SAS_PORT_DEGRADED";
		case 113:
			return "SAS_PORT_FAILED";
		case 114:
			return "CORRUPT_VPD_EEPROM";
		case 115:
			return "FAILED_I2C_BUS";
		case 117:
			return "ENCLOSURE_MISCONFIGURED";
		case 118:
			return "FEATURE_BUNDLE_NOT_COMPLIANT";
		case 119:
			return "DRIVE_BYPASSED_SINGLE_PORT";
		case 120:
			return "ESM_FACTORY_DEFAULTS_MISMATCH";
		// Codes 91, 121, 206 and 208 also map to UNKNOWN_COMPONENT_STATUS rather than to the
		// default branch.
		case 121:
			return "UNKNOWN_COMPONENT_STATUS";
		case 150:
			return "FAILED_HOST_IO_CARD";
		case 176:
			return "BATTERY_WARN";
		case 200:
			return "VOLUME_GROUP_PARTIALLY_COMPLETE";
		case 201:
			return "VOLUME_GROUP_INCOMPLETE";
		case 202:
			return "VOLUME_GROUP_MISSING";
		case 203:
			return "HOT_SPARE_MISSING";
		case 204:
			return "INCOMPATIBLE_UPREV_DACSTORE";
		case 205:
			return "INCOMPATIBLE_DOWNREV_DACSTORE";
		case 206:
			return "UNKNOWN_COMPONENT_STATUS";
		case 208:
			return "UNKNOWN_COMPONENT_STATUS";
		case 209:
			return "PERFORMANCE_TIER_NOT_COMPLIANT";
		case 210:
			return "RAID6_NOT_COMPLIANT";
		case 211:
			return "INCOMPATIBLE_SECTOR_SIZE";
		case 212:
			return "FOREIGN_DRIVE_INCONSISTENT";
		case 213:
			return "FOREIGN_VG_REFERS_TO_NATIVE_DRIVE";
		case 214:
			return "NATIVE_VG_REFERS_TO_FOREIGN_DRIVE";
		case 215:
			return "NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF";
		case 216:
			return "VG_CLONED";
		case 217:
			return "FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE";
		case 218:
			return "VG_DRIVE_PART_OF_MULTIPLE_VGS";
		case 220:
			return "INCOMPATIBLE_FAILED_LEGACY_DRIVE";
		case 223:
			return "UNSUPPORTED_CACHE_MEMORY_SIZE";
		case 224:
			return "DEDICATED_MIRROR_CHANNEL_FAILED";
		case 225:
			return "VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS";
		case 227:
			return "MULTIPLE_CONFIG_DATABASES_DETECTED";
		case 228:
			return "ADOPTION_FAILED_RAID_LEVEL_UNSUPPORTED";
		case 229:
			return "DB_ADOPTION_HARD_LIMIT_EXCEEDED";
		case 231:
			return "CACHE_MEM_SIZE_MISMATCH";
		case 250:
			return "ALT_CTLR_BOARD_ID_UNREADABLE";
		case 251:
			return "CACHE_BACKUP_DEVICE_FAILED";
		case 252:
			return "CACHE_BACKUP_DEVICE_WRITE_PROTECTED";
		case 253:
			return "CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY";
		case 254:
			return "EXPIRED_BATTERY";
		case 255:
			return "EXPIRED_INTEGRATED_BATTERY";
		case 261:
			return "BATTERY_OVERTEMP";
		case 263:
			return "INVALID_HOST_TYPE_INDEX";
		case 266:
			return "REMOVED_CONTROLLER";
		// Codes 301 and 302 fall through to one shared key.
		case 301:
		case 302:
			return "LD_FW_VERSION_MISMATCH";
		case 329:
			return "WRITEBACK_CACHING_DISABLED";
		case 331:
			return "SECURITY_GET_KEY";
		case 333:
			return "SECURITY_KEY_INCONSISTENT";
		case 334:
			return "SECURITY_NOT_COMPLIANT";
		case 335:
			return "MIXED_DRIVE_ENCLOSURE_MISWIRE";
		// Codes 338 and 339 give INACTIVE_HOST_PORT only while the HCA_IMMEDIATE_HOST_TOPOLOGY
		// feature state is true. Otherwise they give UNKNOWN_FAILURE, the same key as the default
		// branch, but they skip its trace message.
		case 338:
		case 339:
			if (GlobalFeatureState
					.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY))
				return "INACTIVE_HOST_PORT";
			else
				return "UNKNOWN_FAILURE";
		case 340:
			return "PROTECTION_INFORMATION_NOT_COMPLIANT";
		case 341:
			return "PROTECTION_INFORMATION_NOT_SUPPORTED";
		case 342:
			return "REPLACED_INSUFFICIENT_DRIVE_CAPACITY";
		case 343:
			return "DRAWER_FAILED";
		case 344:
			return "DRAWER_OPENED";
		case 347:
			return "SSD_NOT_COMPLIANT";
		case 349:
			return "SSD_AT_END_OF_LIFE";
		case 364:
			return "FIBRE_TRUNK_MISWIRE";
		case 365:
			return "FIBRE_TRUNK_INCOMPATIBLE_ESM";
		case 368:
			return "DRIVE_SLOT_LIMIT_NOT_COMPLIANT";
		case 371:
			return "EXTERNAL_KMS_NOT_COMPLIANT";
		case 376:
			return "INVALID_POWER_SUPPLY";
		case 377:
			return "ENCLOSURE_THERMAL_SHUTDOWN";
		case 378:
			return "WB_CACHING_FORCIBLY_DISABLED";
		case 380:
			return "FAILED_TWI_BUS";
		case 381:
			return "MISMATCHED_MIDPLANE_EEPROMS";
		case 387:
			return "MULTIPLE_MISMATCHED_KEY_IDS_FOUND";
		case 388:
			return "SECURITY_KEY_VALIDATION_LOCK";
		case 389:
			return "CACHE_DATA_LOSS";
		case 390:
			return "BASE_CONTROLLER_DIAG_FAILED";
		case 392:
			return "DRIVE_INCOMPATIBLE_PI_TYPE";
		case 393:
			return "DRAWER_DEGRADED";
		case 394:
			return "OFFLINE_CTL_IOC_FAIL";
		case 396:
			return "IOC_DIAG_FAIL";
		case 397:
			return "SAS_PHY_DISABLED_LOCAL_WIDE_PORT_DEGRADED";
		case 398:
			return "SAS_PHY_DISABLED_SHARED_WIDE_PORT_DEGRADED";
		case 399:
			return "DRAWER_INVALID";
		case 400:
			return "DRAWER_REMOVED";
		case 401:
			return "DRIVE_UNSUPPORTED_INTERPOSER_FW_VERSION";
		case 402:
			return "REDUNDANCY_GROUP_NOT_CONSISTENT_DURING_RECONFIG";
		case 403:
			return "SNAPSHOT_ROLLBACK_PAUSED";
		// Any code without a case, for example 404, writes an INFO trace on channel 14 that
		// includes the numeric code. It then returns UNKNOWN_FAILURE, so getFailureString still
		// receives a key to resolve.
		default: {
			Trace.println(14, Level.INFO,
					"Cannot convert unknown failure type "
							+ (new Integer(entry.getRecFailureType().getValue()))
							+ " to a string.");
			return "UNKNOWN_FAILURE";
		}
		}
	}
}
