/*
 * Turns a recovery failure code into a display string in two steps. getFailureString reads the
 * integer value of the entry's failure type, maps it to a symbolic name with failureTypeToString,
 * and passes that name to SamResource.getGlobalString, returning whatever comes back.
 * failureTypeToString is one fixed switch with no shared state. Several codes share a name, some
 * codes in the range have no case, and unmatched codes are traced and turned into UNKNOWN_FAILURE,
 * so the method never returns null.
 */
package zaltevo.v0920api03.sam;

import zaltevo.trace.Trace;
import zaltevo.v0920api03.symbol.FailureTypeEntry;

/******************************************************************************
 * This class provides additional information for the Recovery Guru
 *
 */
public class RecoveryUtil
{
    /**
     * objFailType and its getRecFailureType() result must be non-null or this throws. For example,
     * a value of 23 becomes "FAILED_DRIVE", and that name is what is looked up.
     */
    public static String getFailureString(FailureTypeEntry objFailType)
    {
        String strRetVal;

        // The conversion has to come first because the lookup works on the symbolic name, not the
        // raw number; an unrecognised number is looked up as "UNKNOWN_FAILURE".
        strRetVal = SamResource.getGlobalString(RecoveryUtil.failureTypeToString(objFailType.getRecFailureType().getValue()));

        return strRetVal;
    }

    /**
     * failureTypeToString will take in a failure type returned in the FailureTypeEntry structure, and try to convert it
     * to a valid failure type.  If it cannot be converted, the failure is written to the trace.
     */
    public static String failureTypeToString(int failureType){
        // Every branch, the default included, assigns this before its break, which the compiler's
        // definite-assignment check needs before the final return.
        String failType;

        // The case values are not contiguous, so any number between listed cases that has no case
        // of its own goes to the default branch.
        switch(failureType)
        {
            // Code 84 also maps to FAILED_FAN, and codes 2 and 85 both map to FAILED_POWER_SUPPLY,
            // so a name cannot be turned back into a single code.
            case 1:
                failType = "FAILED_FAN";
                break;
            case 2:
                failType = "FAILED_POWER_SUPPLY";
                break;
            case 3:
                failType = "FAILED_MINIHUB";
                break;
            case 4:
                failType = "FAILED_ESM";
                break;
            case 5:
                failType = "BATTERY_NEAR_EXPIRATION";
                break;
            case 6:
                failType = "FAILED_BATTERY";
                break;
            case 7:
                failType = "NOMINAL_TEMP_EXCEEDED";
                break;
            case 8:
                failType = "MAX_TEMP_EXCEEDED";
                break;
            case 9:
                failType = "UPS_ON_BATTERY";
                break;
            case 10:
                failType = "NON_PREFERRED_PATH";
                break;
            // There is no case 11, so 11 goes to the default branch, is traced, and comes back as
            // UNKNOWN_FAILURE.
            case 12:
                failType = "FAILED_DRIVE_SCSI_CHANNEL";
                break;
            case 13:
                failType = "DEGRADED_VOLUME";
                break;
            case 14:
                failType = "FAILED_VOLUME_INTERRUPTED_WRITE";
                break;
            case 15:
                failType = "FAILED_MODIFYING_VOLUME";
                break;
            case 16:
                failType = "FAILED_MODIFYING_MULTI_RAID";
                break;
            case 17:
                failType = "FAILED_VOLUME";
                break;
            case 18:
                failType = "FAILED_VOLUME_MULTI_RAID";
                break;
            case 19:
                failType = "IMPAIRED_VOLUME";
                break;
            case 20:
                failType = "FAILED_VOLUME_AWAITING_INIT";
                break;
            case 21:
                failType = "VOLUME_HOT_SPARE_IN_USE";
                break;
            case 22:
                failType = "OFFLINE_VOLUME_GROUP";
                break;
            case 23:
                failType = "FAILED_DRIVE";
                break;
            case 24:
                failType = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
                break;
            case 25:
                failType = "IMPENDING_DRIVE_FAILURE_RISK_MED";
                break;
            case 26:
                failType = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
                break;
            case 27:
                failType = "UNCERTIFIED_DRIVE";
                break;
            case 28:
                failType = "OFFLINE_CTL";
                break;
            case 29:
                failType = "PASSIVE_CTL";
                break;
            case 30:
                failType = "NON_COMPLIANT_PARTITIONS";
                break;
            case 31:
                failType = "ESM_CODE_VERSION_MISMATCH";
                break;
            case 32:
                failType = "NO_REDUNDANCY_DRIVE";
                break;
            case 33:
                failType = "NO_REDUNDANCY_TRAY";
                break;
            case 34:
                failType = "NO_REDUNDANCY_ESM";
                break;
            case 35:
                failType = "TRAYID_MISMATCH";
                break;
            case 36:
                failType = "TRAYID_CONFLICT";
                break;
            case 37:
                failType = "FAILED_TRANSCEIVER_MODULE";
                break;
            case 38:
                failType = "CHANNEL_MISWIRE";
                break;
            case 39:
                failType = "NON_FRU_BATTERY_NEAR_EXPIRATION";
                break;
            case 40:
                failType = "NON_FRU_FAILED_BATTERY";
                break;
            case 41:
                failType = "RPA_ERR_CTL";
                break;
            case 42:
                failType = "REPOSITORY_OVER_THRESHOLD";
                break;
            case 43:
                failType = "REPOSITORY_FULL";
                break;
            case 44:
                failType = "SNAPSHOT_FAILED";
                break;
            case 45:
                failType = "INCOMPATIBLE_MINIHUB";
                break;
            case 46:
                failType = "ESM_MISWIRE";
                break;
            case 47:
                failType = "GHOST_VOLUME";
                break;
            case 48:
                failType = "NON_COMPLIANT_SNAPSHOT";
                break;
            case 49:
                failType = "NON_COMPLIANT_MIRRORS";
                break;
            case 50:
                failType = "MIRROR_REPOS_VOL_OFFLINE";
                break;
            case 51:
                failType = "MIRROR_DUAL_PRIMARY";
                break;
            case 52:
                failType = "MIRROR_DUAL_SECONDARY";
                break;
            case 53:
                failType = "MIRROR_UNSYNCH";
                break;
            case 54:
                failType = "REMOTE_NO_LUN";
                break;
            case 55:
                failType = "REMOTE_NO_ARRAY";
                break;
            case 56:
                failType = "MIRROR_NO_FABRIC";
                break;
            case 57:
                failType = "WWN_CHANGE_FAILED";
                break;
            // Codes 58 through 62 and 91 all return UNKNOWN_COMPONENT_STATUS; that is a mapped
            // name, separate from the UNKNOWN_FAILURE the default branch gives to codes it does
            // not recognise.
            case 58:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            case 59:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            case 60:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            case 61:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            case 62:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            // Codes 63 and 64 both give BYPASSED_DRIVE, so the two codes produce the same display
            // string.
            case 63:
                failType = "BYPASSED_DRIVE";
                break;
            case 64:
                failType = "BYPASSED_DRIVE";
                break;
            case 65:
                failType = "MINIHUB_SPEED_MISMATCH";
                break;
            case 66:
                failType = "REMOVED_ESM";
                break;
            case 67:
                failType = "REMOVED_BATTERY";
                break;
            case 68:
                failType = "NON_FRU_REMOVED_BATTERY";
                break;
            case 69:
                failType = "VOLCOPY_FAILED";
                break;
            case 70:
                failType = "VOLCOPY_NOT_COMPLIANT";
                break;
            case 71:
                failType = "DEGRADED_DRIVE_CHANNEL";
                break;
            case 72:
                failType = "UNSUPPORTED_DRIVE_TRAY";
                break;
            case 73:
                failType = "SPEED_NEGOTIATION_FAILED";
                break;
            case 74:
                failType = "USM_DATABASE_FULL";
                break;
            case 75:
                failType = "USM_UNREADABLE_SECTORS_EXIST";
                break;
            case 76:
                failType = "DEGRADED_DRIVE_PATH";
                break;
            case 77:
                failType = "NET_SETUP_ERROR";
                break;
            case 78:
                failType = "MISMATCHED_DRIVE_TYPE";
                break;
            case 79:
                failType = "CONTROLLER_TYPE_MISMATCH";
                break;
            case 80:
                failType = "DISCRETE_LINE_TEST_FAILURE";
                break;
            case 81:
                failType = "FAILED_DRIVE_CHANNEL";
                break;
            case 82:
                failType = "LINK_SPEED_DETECTION_MISMATCH";
                break;
            case 83:
            	failType = "UNCERTIFIED_ESM";
            	break;
            // Codes 84 and 85 repeat the names of codes 1 and 2, so their text comes from the same
            // global string as those lower codes.
            case 84:
                failType = "FAILED_FAN";
                break;
            case 85:
                failType = "FAILED_POWER_SUPPLY";
                break;
            // Codes 86 and 88 both give REMOVED_POWER_FAN_CANISTER, while 87 between them gives a
            // different name.
            case 86:
            	failType = "REMOVED_POWER_FAN_CANISTER";
            	break;
            case 87:
            	failType = "REMOVED_INTERCONNECT_CRU";
            	break;
            case 88:
            	failType = "REMOVED_POWER_FAN_CANISTER";
            	break;
            case 89:
            	failType = "FAILED_INTERCONNECT_CRU";
            	break;
            case 90:
            	failType = "FAILED_SUPPORT_CANISTER";
            	break;
            case 91:
                failType = "UNKNOWN_COMPONENT_STATUS";
                break;
            case 92:
                failType = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
                break;
            case 93:
                failType = "GOLD_KEY_NOT_COMPLIANT";
                break;
            case 94:
            	failType = "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS";
            	break;
            case 95:
                failType = "MISMATCHED_GOLD_KEY_SETTINGS";
                break;
            case 96:
                failType = "CONTROLLER_MISWIRE";
                break;
            case 97:
                failType = "SUPPORT_CRU_NOINPUT";
                break;
            // Codes 98 and 99 share SUBMODEL_NOT_SUPPORTED; 100 has its own name,
            // SUBMODEL_MISMATCH.
            case 98:
            	failType = "SUBMODEL_NOT_SUPPORTED";
            	break;
            case 99:
            	failType = "SUBMODEL_NOT_SUPPORTED";
            	break;
            case 100:
			    //"Partner in different submodel"
           		failType = "SUBMODEL_MISMATCH";
            	break;
            case 101:
                failType = "FAILED_BATTERY_SYSTEM";
                break;
            case 102:
                failType = "REMOVED_BATTERY_PACK";
                break;
            case 103:
            	//"battery pack configuration mismatched"
            	failType = "BATTERY_CONFIG_MISMATCH";
            	break;
            case 104:
            	//"mismatch of ESM hardware board in trays"
            	failType = "ESM_HARDWARE_MISMATCH";
            	break;
            case 105:
            	// "generic host board failure"
            	failType = "HOST_BOARD_FAULT";
            	break;
            case 106:
            	failType = "DDC_AVAILABLE";
            	break;
            case 107:
            	// "replaced-drive-wrong-type"
            	failType = "REPLACED_DRIVE_WRONG_TYPE";
            	break;
            // The cases jump from 107 to 119, so codes 108 through 118 reach the default branch.
            // 120 is the highest code with a case of its own.
            case 119:
            	// "drive-bypassed-single-port"
            	failType = "DRIVE_BYPASSED_SINGLE_PORT";
            	break;
            case 120:
            	failType = "ESM_FACTORY_DEFAULTS_MISMATCH";
            	break;

            // Reached by zero, negative values, 11, 108 through 118 and anything above 120. The
            // value is boxed as an Integer so it can go in as the format argument.
            default:
                Trace.printf(14,
                             "Cannot convert unknown failure type 0x%x to a string\n", new Integer(failureType));
                // A code added later needs its own case above; without one it is traced here and
                // shown through the generic UNKNOWN_FAILURE string.
                failType = "UNKNOWN_FAILURE";
                break;
        }// switch(failureType)

        return failType;
    }
}
