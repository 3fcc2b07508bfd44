/*
 * Turns numeric recovery failure codes into display text. getFailureString reads the code from a
 * FailureTypeEntry and hands it to failureTypeToString, which maps it to a resource key through a
 * fixed switch. The key is then looked up with SamResource.getGlobalString. Unlisted codes are
 * traced and fall back to UNKNOWN_FAILURE, so the lookup always gets a non-null key.
 */
package zaltevo.v0912api02.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.symbol.FailureTypeEntry;

/**
 * Contains useful recovery methods shared between different classes within
 * the recovery package
 */
public class RecoveryUtil
{
    /**
     * Resolves an entry's display text in two steps: its raw integer code becomes a resource key,
     * and that key is looked up as a global string. A null entry, or a null result from
     * getRecFailureType, throws NullPointerException before any lookup.
     */
    public static String getFailureString(FailureTypeEntry i_FailType)
    {
        String resStr;
        resStr = failureTypeToString(i_FailType.getRecFailureType().getValue());

        // resStr is never null here, because every branch of failureTypeToString, including the
        // default, assigns a key.
        return SamResource.getGlobalString(resStr);
    }

    /**
     * Maps a recovery failure type code to its resource key.
     */
    public static String failureTypeToString(int failType)
    {
        String result;

        // The mapping is not one-to-one, so a key cannot be turned back into a single code. Codes
        // with no case fall to the default: 11, 77, 79 to 91, 96 to 105, and anything below 1 or
        // above 106.
        switch (failType) {
        // For example, code 1 yields FAILED_FAN, and so does code 58.
        case 1: result = "FAILED_FAN"; break;
        case 2: result = "FAILED_POWER_SUPPLY"; break;
        case 3: result = "FAILED_MINIHUB"; break;
        case 4: result = "FAILED_ESM"; break;
        case 5: result = "BATTERY_NEAR_EXPIRATION"; break;
        case 6: result = "FAILED_BATTERY"; break;
        case 7: result = "NOMINAL_TEMP_EXCEEDED"; break;
        case 8: result = "MAX_TEMP_EXCEEDED"; break;
        case 9: result = "UPS_ON_BATTERY"; break;
        case 10: result = "NON_PREFERRED_PATH"; break;
        case 12: result = "FAILED_DRIVE_SCSI_CHANNEL"; break;
        case 13: result = "DEGRADED_VOLUME"; break;
        case 14: result = "FAILED_VOLUME_INTERRUPTED_WRITE"; break;
        case 15: result = "FAILED_MODIFYING_VOLUME"; break;
        case 16: result = "FAILED_MODIFYING_MULTI_RAID"; break;
        case 17: result = "FAILED_VOLUME"; break;
        case 18: result = "FAILED_VOLUME_MULTI_RAID"; break;
        case 19: result = "IMPAIRED_VOLUME"; break;
        case 20: result = "FAILED_VOLUME_AWAITING_INIT"; break;
        case 21: result = "VOLUME_HOT_SPARE_IN_USE"; break;
        case 22: result = "OFFLINE_VOLUME_GROUP"; break;
        case 23: result = "FAILED_DRIVE"; break;
        case 24: result = "IMPENDING_DRIVE_FAILURE_RISK_HIGH"; break;
        case 25: result = "IMPENDING_DRIVE_FAILURE_RISK_MED"; break;
        case 26: result = "IMPENDING_DRIVE_FAILURE_RISK_LOW"; break;
        case 27: result = "UNCERTIFIED_DRIVE"; break;
        case 28: result = "OFFLINE_CTL"; break;
        case 29: result = "PASSIVE_CTL";break;
        case 30: result = "NON_COMPLIANT_PARTITIONS"; break;
        case 31: result = "ESM_CODE_VERSION_MISMATCH";break;
        case 32: result = "NO_REDUNDANCY_DRIVE";break;
        case 33: result = "NO_REDUNDANCY_TRAY";break;
        case 34: result = "NO_REDUNDANCY_ESM";break;
        case 35: result = "TRAYID_MISMATCH";break;
        case 36: result = "TRAYID_CONFLICT";break;
        case 37: result = "FAILED_TRANSCEIVER_MODULE";break;
        case 38: result = "CHANNEL_MISWIRE";break;
        case 39: result = "NON_FRU_BATTERY_NEAR_EXPIRATION";break;
        case 40: result = "NON_FRU_FAILED_BATTERY";break;
        case 41: result = "RPA_ERR_CTL";break;
        case 42: result = "REPOSITORY_OVER_THRESHOLD";break;
        case 43: result = "REPOSITORY_FULL";break;
        case 44: result = "SNAPSHOT_FAILED";break;
        case 45: result = "INCOMPATIBLE_MINIHUB";break;
        case 46: result = "ESM_MISWIRE";break;
        case 47: result = "GHOST_VOLUME";break;
        case 48: result = "NON_COMPLIANT_SNAPSHOT";break;
        case 49: result = "NON_COMPLIANT_MIRRORS";break;
        case 50: result = "MIRROR_REPOS_VOL_OFFLINE";break;
        case 51: result = "MIRROR_DUAL_PRIMARY";break;
        case 52: result = "MIRROR_DUAL_SECONDARY";break;
        case 53: result = "MIRROR_UNSYNCH";break;
        case 54: result = "REMOTE_NO_LUN";break;
        case 55: result = "REMOTE_NO_ARRAY";break;
        case 56: result = "MIRROR_NO_FABRIC";break;
        case 57: result = "WWN_CHANGE_FAILED";break;
        // Codes 58 to 62 reuse the keys of codes 1, 2, 4, 8 and 37, so they show the same text.
        case 58: result = "FAILED_FAN";break;
        case 59: result = "FAILED_POWER_SUPPLY";break;
        case 60: result = "FAILED_ESM";break;
        case 61: result = "MAX_TEMP_EXCEEDED";break;
        case 62: result = "FAILED_TRANSCEIVER_MODULE";break;
        case 63: result = "BYPASSED_DRIVE";break;
        // Codes 63 and 64 both map to BYPASSED_DRIVE.
        case 64: result = "BYPASSED_DRIVE";break;
        case 65: result = "MINIHUB_SPEED_MISMATCH";break;
        case 66: result = "REMOVED_ESM"; break;
        case 67: result = "REMOVED_BATTERY";break;
        case 68: result = "NON_FRU_REMOVED_BATTERY";break;
        case 69: result = "VOLCOPY_FAILED"; break;
        case 70: result = "VOLCOPY_NOT_COMPLIANT"; break;
        case 71: result = "DEGRADED_DRIVE_CHANNEL"; break;
        case 72: result = "UNSUPPORTED_DRIVE_TRAY"; break;
        case 73: result = "SPEED_NEGOTIATION_FAILED"; break;
        case 74: result = "USM_DATABASE_FULL"; break;
        case 75: result = "USM_UNREADABLE_SECTORS_EXIST"; break;
        case 76: result = "DEGRADED_DRIVE_PATH"; break;
        // Code 77 has no case, so it goes to the default and yields UNKNOWN_FAILURE.
        case 78: result = "MISMATCHED_DRIVE_TYPE"; break;
        case 92: result = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER"; break;
        case 93: result = "GOLD_KEY_NOT_COMPLIANT"; break;
        case 94: result = "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS"; break;
        case 95: result = "MISMATCHED_GOLD_KEY_SETTINGS"; break;
        // 106 is the highest code with a case; any larger code yields UNKNOWN_FAILURE.
        case 106: result = "DDC_AVAILABLE"; break;
        // The default catches every code not listed above, including zero and negative values.
        default :
            // The code is written in hex, so an input of 11 appears as 0xb in the trace output.
            Trace.printf( 14, "Cannot convert unknown failure type 0x%x to a string\n", new Integer(failType));
            // The method returns this fallback key instead of throwing, so callers still get
            // something to pass to the resource lookup.
            result = "UNKNOWN_FAILURE";
        } 
        return result;
    }
}
