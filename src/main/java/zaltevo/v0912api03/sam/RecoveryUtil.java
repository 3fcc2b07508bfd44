/*
 * Turns a recovery failure's numeric type into a resource-bundle key, and from there into display
 * text. getFailureString reads the integer from a FailureTypeEntry and passes it to the switch in
 * failureTypeToString. The key that comes back goes to SamResource.getGlobalString. The class
 * keeps no state, so its two static methods can be called in any order. Codes without a case, such
 * as 11 or 77, are traced and map to one fallback key.
 */
package zaltevo.v0912api03.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.symbol.FailureTypeEntry;

/**
This class provides mapping routines for the recovery guru failures.
*/
public class RecoveryUtil
{
    /**
    Fetches the failure string associated with the passed failureEntry in the
    FailureTypeEntry object (FailureTypeEntry.getRecFailureType().getValue()).  If the
    failureType is unknown a default is provided.
    @param failureEntry the type relating to the failure.
    @return the display text describing the failure.
    */
    public static String getFailureString(FailureTypeEntry failureEntry)
    {
        // The entry must not be null because it and its failure type are dereferenced directly.
        // The integer is turned into a key before the resource lookup, so the lookup only ever
        // gets one of the fixed keys below, including the fallback.
        return SamResource.getGlobalString(
                RecoveryUtil.failureTypeToString(
                failureEntry.getRecFailureType().getValue()));
    }

    /**
    This is a mapping function that maps a failure type to a failure resource bundle key.
    Unknown failure types are traced and mapped to "UNKNOWN_FAILURE".
    @param errCode the failure type value.
    @return a string associated with the error, won't be null.
    */

  public static String failureTypeToString(int errCode)
  {
    // Declaring ret final makes the compiler check every branch. A case that falls through into
    // another assignment would assign it twice, and one that forgets to assign would leave it
    // unset. Both fail to compile.
    final String ret;
    // Mapped codes run from 1 to 106 with gaps. Any value without a case goes to the default
    // branch, for example 11, 77, 79 through 91, 96 through 105, zero or a negative number.
    switch (errCode)
    {
    case 1:
    {
      ret = "FAILED_FAN";
      break;
    }

    case 2:
    {
      ret = "FAILED_POWER_SUPPLY";
      break;
    }

    case 3:
    {
      ret = "FAILED_MINIHUB";
      break;
    }

    case 4:
    {
      ret = "FAILED_ESM";
      break;
    }

    case 5:
    {
      ret = "BATTERY_NEAR_EXPIRATION";
      break;
    }

    case 6:
    {
      ret = "FAILED_BATTERY";
      break;
    }

    case 7:
    {
      ret = "NOMINAL_TEMP_EXCEEDED";
      break;
    }

    case 8:
    {
      ret = "MAX_TEMP_EXCEEDED";
      break;
    }

    case 9:
    {
      ret = "UPS_ON_BATTERY";
      break;
    }

    case 10:
    {
      ret = "NON_PREFERRED_PATH";
      break;
    }

    case 12:
    {
      ret = "FAILED_DRIVE_SCSI_CHANNEL";
      break;
    }

    case 13:
    {
      ret = "DEGRADED_VOLUME";
      break;
    }

    case 14:
    {
      ret = "FAILED_VOLUME_INTERRUPTED_WRITE";
      break;
    }

    case 15:
    {
      ret = "FAILED_MODIFYING_VOLUME";
      break;
    }

    case 16:
    {
      ret = "FAILED_MODIFYING_MULTI_RAID";
      break;
    }

    case 17:
    {
      ret = "FAILED_VOLUME";
      break;
    }

    case 18:
    {
      ret = "FAILED_VOLUME_MULTI_RAID";
      break;
    }

    case 19:
    {
      ret = "IMPAIRED_VOLUME";
      break;
    }

    case 20:
    {
      ret = "FAILED_VOLUME_AWAITING_INIT";
      break;
    }

    case 21:
    {
      ret = "VOLUME_HOT_SPARE_IN_USE";
      break;
    }

    case 22:
    {
      ret = "OFFLINE_VOLUME_GROUP";
      break;
    }

    case 23:
    {
      ret = "FAILED_DRIVE";
      break;
    }

    case 24:
    {
      ret = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
      break;
    }

    case 25:
    {
      ret = "IMPENDING_DRIVE_FAILURE_RISK_MED";
      break;
    }

    case 26:
    {
      ret = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
      break;
    }

    case 27:
    {
      ret = "UNCERTIFIED_DRIVE";
      break;
    }

    case 28:
    {
      ret = "OFFLINE_CTL";
      break;
    }

    case 29:
    {
      ret = "PASSIVE_CTL";
      break;
    }

    case 30:
    {
      ret = "NON_COMPLIANT_PARTITIONS";
      break;
    }

    case 31:
    {
      ret = "ESM_CODE_VERSION_MISMATCH";
      break;
    }

    case 32:
    {
      ret = "NO_REDUNDANCY_DRIVE";
      break;
    }

    case 33:
    {
      ret = "NO_REDUNDANCY_TRAY";
      break;
    }

    case 34:
    {
      ret = "NO_REDUNDANCY_ESM";
      break;
    }

    case 35:
    {
      ret = "TRAYID_MISMATCH";
      break;
    }

    case 36:
    {
      ret = "TRAYID_CONFLICT";
      break;
    }

    case 37:
    {
      ret = "FAILED_TRANSCEIVER_MODULE";
      break;
    }

    case 38:
    {
      ret = "CHANNEL_MISWIRE";
      break;
    }

    case 39:
    {
      ret = "NON_FRU_BATTERY_NEAR_EXPIRATION";
      break;
    }

    case 40:
    {
      ret = "NON_FRU_FAILED_BATTERY";
      break;
    }

    case 41:
    {
      ret = "RPA_ERR_CTL";
      break;
    }

    case 42:
    {
      ret = "REPOSITORY_OVER_THRESHOLD";
      break;
    }

    case 43:
    {
      ret = "REPOSITORY_FULL";
      break;
    }

    case 44:
    {
      ret = "SNAPSHOT_FAILED";
      break;
    }

    case 45:
    {
      ret = "INCOMPATIBLE_MINIHUB";
      break;
    }

    case 46:
    {
      ret = "ESM_MISWIRE";
      break;
    }

    case 47:
    {
      ret = "GHOST_VOLUME";
      break;
    }

    case 48:
    {
      ret = "NON_COMPLIANT_SNAPSHOT";
      break;
    }

    case 49:
    {
      ret = "NON_COMPLIANT_MIRRORS";
      break;
    }

    case 50:
    {
      ret = "MIRROR_REPOS_VOL_OFFLINE";
      break;
    }

    case 51:
    {
      ret = "MIRROR_DUAL_PRIMARY";
      break;
    }

    case 52:
    {
      ret = "MIRROR_DUAL_SECONDARY";
      break;
    }

    case 53:
    {
      ret = "MIRROR_UNSYNCH";
      break;
    }

    case 54:
    {
      ret = "REMOTE_NO_LUN";
      break;
    }

    case 55:
    {
      ret = "REMOTE_NO_ARRAY";
      break;
    }

    case 56:
    {
      ret = "MIRROR_NO_FABRIC";
      break;
    }

    case 57:
    {
      ret = "WWN_CHANGE_FAILED";
      break;
    }

    // These failure types share the resource keys of earlier ones.
    case 58:
    {
      // Codes 58 to 62 reuse the keys of 1, 2, 4, 8 and 37 in that order. Each of those pairs
      // therefore shows the same text and can't be told apart by the returned key alone.
      ret = "FAILED_FAN";
      break;
    }

    case 59:
    {
      ret = "FAILED_POWER_SUPPLY";
      break;
    }

    case 60:
    {
      ret = "FAILED_ESM";
      break;
    }

    case 61:
    {
      ret = "MAX_TEMP_EXCEEDED";
      break;
    }

    case 62:
    {
      ret = "FAILED_TRANSCEIVER_MODULE";
      break;
    }

    // Case 63 has no body of its own and falls through to the shared block, so both 63 and 64
    // return BYPASSED_DRIVE.
    case 63:
    case 64:
    {
      ret = "BYPASSED_DRIVE";
      break;
    }

    case 65:
    {
      ret = "MINIHUB_SPEED_MISMATCH";
      break;
    }

    case 66:
    {
      ret = "REMOVED_ESM";
      break;
    }

    case 67:
    {
      ret = "REMOVED_BATTERY";
      break;
    }

    case 68:
    {
      ret = "NON_FRU_REMOVED_BATTERY";
      break;
    }

    case 69:
    {
      ret = "VOLCOPY_FAILED";
      break;
    }

    case 70:
    {
      ret = "VOLCOPY_NOT_COMPLIANT";
      break;
    }

    case 71:
    {
      ret = "DEGRADED_DRIVE_CHANNEL";
      break;
    }

    case 72:
    {
      ret = "UNSUPPORTED_DRIVE_TRAY";
      break;
    }

    case 73:
    {
      ret = "SPEED_NEGOTIATION_FAILED";
      break;
    }

    case 74:
    {
      ret = "USM_DATABASE_FULL";
      break;
    }

    case 75:
    {
      ret = "USM_UNREADABLE_SECTORS_EXIST";
      break;
    }

    case 76:
    {
      ret = "DEGRADED_DRIVE_PATH";
      break;
    }

    // Code 77 has no case, so that value reaches the default branch and is traced as 0x4d.
    case 78:
    {
      ret = "MISMATCHED_DRIVE_TYPE";
      break;
    }

    case 92:
    {
        ret = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
        break;
    }

    case 93:
    {
        ret = "GOLD_KEY_NOT_COMPLIANT";
        break;
    }

    case 94:
    {
        ret = "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS";
        break;
    }

    case 95:
    {
        ret = "MISMATCHED_GOLD_KEY_SETTINGS";
        break;
    }

    // This is the highest mapped code. Adding a code means adding a case here and a matching key
    // in the resource bundle, or the lookup will not find the text.
    case 106:
    {
        ret = "DDC_AVAILABLE";
        break;
    }

    default:
    {
      // The %x format prints the code in hexadecimal, so 11 shows as 0xb and -1 shows as
      // 0xffffffff. The boxed Integer is the one argument the format needs.
      Trace.printf(14,
        "Cannot convert unknown failure type 0x%x to a string\n", new Integer(errCode));
      // This fallback keeps the result non-null for every int input, which keeps the documented
      // promise. It also gives getFailureString a key to look up even for unrecognised failures.
      ret = "UNKNOWN_FAILURE";
    }

    }
    // The method has a single exit, and by this point exactly one branch has assigned ret.
    return ret;
  }


}
