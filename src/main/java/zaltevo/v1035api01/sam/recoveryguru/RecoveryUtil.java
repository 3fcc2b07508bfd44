/*
 * Turns recovery failure codes into display text, checks whether an array's controllers carry one
 * of a configured set of board IDs, and builds a resource directory path. getFailureString reads
 * the integer failure type from an entry, failureTypeToString maps it to a resource key, and
 * Resource.getString resolves that key to text. checkForSimplicity reads its ID list from
 * Resource, then compares it against the board ID from lockdown data or from each controller,
 * depending on facade.isLockedDown(). getSimplicityRGRelativePath derives a path from this class's
 * own package name plus a configured directory. Every method is static and no state is kept
 * between calls.
 */
package zaltevo.v1035api01.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1035api01.sam.jal.ControllerInfo;
import zaltevo.v1035api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v1035api01.sam.jal.StorageArrayFacade;
import zaltevo.v1035api01.symbol.FailureTypeEntry;

import java.util.Map;

/**
 * This object house all recovery util methods
 */
public class RecoveryUtil
{
    /**
     * Convenience Method to get the failure string represented by the specified
     * entry (as it is normally printed out).
     *
     * @param aEntry The entry for which to get the failure string.
     *
     * @return The failure string represented by the specified entry (as it is
     * normally printed out).
     */
    public static String getFailureString(FailureTypeEntry aEntry)
    {
        // The chain goes entry, then its failure type object, then that object's int value, then a
        // key string, then localized text, so an unrecognized code still resolves by looking up
        // the key "UNKNOWN_FAILURE" rather than failing.
        return Resource.getString(failureTypeToString(
            aEntry.getRecFailureType().getValue()));
    }

    /**
     * Convenience Method to convert the failure type value to it's string
     * equivalent.
     *
     * @param aType The type for which the failure type string is desired.
     *
     * @return The failure type string that matches the input value.
     */
    public static String failureTypeToString(int aType)
    {
        // Every branch of the switch below, including the default, assigns this before the single
        // return.
        String retStr;

        // Codes not listed as a case, for example 0x0B, 0x5E, 0x5F, 0x72 to 0x74, 0xCF or 0xD3,
        // fall to the default branch. Several listed codes share one key, so the mapping from code
        // to key is many-to-one.
        switch (aType)
        {
            // The values returned are resource keys rather than user-facing text; getFailureString
            // passes them to Resource.getString for the displayed wording.
            case 0x01:
                retStr = "FAILED_FAN";
                break;

            case 0x02:
                retStr = "FAILED_POWER_SUPPLY";
                break;

            case 0x03:
                retStr = "FAILED_MINIHUB";
                break;

            case 0x04:
                retStr = "FAILED_ESM";
                break;

            case 0x05:
                retStr = "BATTERY_NEAR_EXPIRATION";
                break;

            case 0x06:
                retStr = "FAILED_BATTERY";
                break;

            case 0x07:
                retStr = "NOMINAL_TEMP_EXCEEDED";
                break;

            case 0x08:
                retStr = "MAX_TEMP_EXCEEDED";
                break;

            case 0x09:
                retStr = "UPS_ON_BATTERY";
                break;

            case 0x0A:
                retStr = "NON_PREFERRED_PATH";
                break;

            // There is no case for 0x0B between this and the 0x0A case above, so 0x0B yields
            // "UNKNOWN_FAILURE" through the default.
            case 0x0C:
                retStr = "FAILED_DRIVE_SCSI_CHANNEL";
                break;

            case 0x0D:
                retStr = "DEGRADED_VOLUME";
                break;

            case 0x0E:
                retStr = "FAILED_VOLUME_INTERRUPTED_WRITE";
                break;

            case 0x0F:
                retStr = "FAILED_MODIFYING_VOLUME";
                break;

            case 0x10:
                retStr = "FAILED_MODIFYING_MULTI_RAID";
                break;

            case 0x11:
                retStr = "FAILED_VOLUME";
                break;

            case 0x12:
                retStr = "FAILED_VOLUME_MULTI_RAID";
                break;

            case 0x13:
                retStr = "IMPAIRED_VOLUME";
                break;

            case 0x14:
                retStr = "FAILED_VOLUME_AWAITING_INIT";
                break;

            case 0x15:
                retStr = "VOLUME_HOT_SPARE_IN_USE";
                break;

            case 0x16:
                retStr = "OFFLINE_VOLUME_GROUP";
                break;

            case 0x17:
                retStr = "FAILED_DRIVE";
                break;

            case 0x18:
                retStr = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
                break;

            case 0x19:
                retStr = "IMPENDING_DRIVE_FAILURE_RISK_MED";
                break;

            case 0x1A:
                retStr = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
                break;

            case 0x1B:
                retStr = "UNCERTIFIED_DRIVE";
                break;

            case 0x1C:
                retStr = "OFFLINE_CTL";
                break;

            case 0x1D:
                retStr = "PASSIVE_CTL";
                break;

            case 0x1E:
                retStr = "NON_COMPLIANT_PARTITIONS";
                break;

            case 0x1F:
                retStr = "ESM_CODE_VERSION_MISMATCH";
                break;

            case 0x20:
                retStr = "NO_REDUNDANCY_DRIVE";
                break;

            case 0x21:
                retStr = "NO_REDUNDANCY_TRAY";
                break;

            case 0x22:
                retStr = "NO_REDUNDANCY_ESM";
                break;

            case 0x23:
                retStr = "TRAYID_MISMATCH";
                break;

            case 0x24:
                retStr = "TRAYID_CONFLICT";
                break;

            case 0x25:
                retStr = "FAILED_TRANSCEIVER_MODULE";
                break;

            case 0x26:
                retStr = "CHANNEL_MISWIRE";
                break;

            case 0x27:
                retStr = "NON_FRU_BATTERY_NEAR_EXPIRATION";
                break;

            case 0x28:
                retStr = "NON_FRU_FAILED_BATTERY";
                break;

            case 0x29:
                retStr = "RPA_ERR_CTL";
                break;

            case 0x2A:
                retStr = "REPOSITORY_OVER_THRESHOLD";
                break;

            case 0x2B:
                retStr = "REPOSITORY_FULL";
                break;

            case 0x2C:
                retStr = "SNAPSHOT_FAILED";
                break;

            case 0x2D:
                retStr = "INCOMPATIBLE_MINIHUB";
                break;

            case 0x2E:
                retStr = "ESM_MISWIRE";
                break;

            case 0x2F:
                retStr = "GHOST_VOLUME";
                break;

            case 0x30:
                retStr = "NON_COMPLIANT_SNAPSHOT";
                break;

            case 0x31:
                retStr = "NON_COMPLIANT_MIRRORS";
                break;

            case 0x32:
                retStr = "MIRROR_REPOS_VOL_OFFLINE";
                break;

            case 0x33:
                retStr = "MIRROR_DUAL_PRIMARY";
                break;

            case 0x34:
                retStr = "MIRROR_DUAL_SECONDARY";
                break;

            case 0x35:
                retStr = "MIRROR_UNSYNCH";
                break;

            case 0x36:
                retStr = "REMOTE_NO_LUN";
                break;

            case 0x37:
                retStr = "REMOTE_NO_ARRAY";
                break;

            case 0x38:
                retStr = "MIRROR_NO_FABRIC";
                break;

            case 0x39:
                retStr = "WWN_CHANGE_FAILED";
                break;

            // Codes 0x3A through 0x3E, and also 0x5B, 0x79, 0xCE and 0xD0, all return
            // "UNKNOWN_COMPONENT_STATUS", which is a different key from the "UNKNOWN_FAILURE"
            // returned for unlisted codes.
            case 0x3A:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0x3B:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0x3C:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0x3D:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0x3E:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            // This code and 0x40 both map to "BYPASSED_DRIVE", so the resulting text cannot tell
            // them apart.
            case 0x3F:
                retStr = "BYPASSED_DRIVE";
                break;

            case 0x40:
                retStr = "BYPASSED_DRIVE";
                break;

            case 0x41:
                retStr = "MINIHUB_SPEED_MISMATCH";
                break;

            case 0x42:
                retStr = "REMOVED_ESM";
                break;

            case 0x43:
                retStr = "REMOVED_BATTERY";
                break;

            case 0x44:
                retStr = "NON_FRU_REMOVED_BATTERY";
                break;

            case 0x45:
                retStr = "VOLCOPY_FAILED";
                break;

            case 0x46:
                retStr = "VOLCOPY_NOT_COMPLIANT";
                break;

            case 0x47:
                retStr = "DEGRADED_DRIVE_CHANNEL";
                break;

            case 0x48:
                retStr = "UNSUPPORTED_DRIVE_TRAY";
                break;

            case 0x49:
                retStr = "SPEED_NEGOTIATION_FAILED";
                break;

            case 0x4A:
                retStr = "USM_DATABASE_FULL";
                break;

            case 0x4B:
                retStr = "USM_UNREADABLE_SECTORS_EXIST";
                break;

            case 0x4C:
                retStr = "DEGRADED_DRIVE_PATH";
                break;

            case 0x4D:
                retStr = "NET_SETUP_ERROR";
                break;

            case 0x4E:
                retStr = "MISMATCHED_DRIVE_TYPE";
                break;

            case 0x4F:
                retStr = "CONTROLLER_TYPE_MISMATCH";
                break;

            case 0x50:
                retStr = "DISCRETE_LINE_TEST_FAILURE";
                break;

            case 0x51:
                retStr = "FAILED_DRIVE_CHANNEL";
                break;

            case 0x52:
                retStr = "LINK_SPEED_DETECTION_MISMATCH";
                break;

            case 0x53:
                retStr = "UNCERTIFIED_ESM";
                break;

            case 0x54:
                retStr = "REMOVED_FAN";
                break;

            case 0x55:
                retStr = "REMOVED_POWER_SUPPLY";
                break;

            case 0x56:
                retStr = "REMOVED_POWER_FAN_CANISTER";
                break;

            case 0x57:
                retStr = "REMOVED_INTERCONNECT_CRU";
                break;

            // This returns the same key as the 0x56 case, so both codes display the same text.
            case 0x58:
                retStr = "REMOVED_POWER_FAN_CANISTER";
                break;

            case 0x59:
                retStr = "FAILED_INTERCONNECT_CRU";
                break;

            case 0x5A:
                retStr = "FAILED_SUPPORT_CANISTER";
                break;

            case 0x5B:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0x5C:
                retStr = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
                break;

            case 0x5D:
                retStr = "GOLD_KEY_NON_COMPLIANT";
                break;

            // The numbering jumps from 0x5D to 0x60 here; 0x5E and 0x5F go to the default.
            case 0x60:
                retStr = "CONTROLLER_MISWIRE";
                break;

            case 0x61:
                retStr = "SUPPORT_CRU_NOINPUT";
                break;

            case 0x62:
                retStr = "SUBMODEL_NOT_SUPPORTED";
                break;

            // This returns the same key as the 0x62 case above, so both codes display identical
            // text.
            case 0x63:
                retStr = "SUBMODEL_NOT_SUPPORTED";
                break;

            case 0x64:
                retStr = "SUBMODEL_MISMATCH";
                break;

            case 0x65:
                retStr = "FAILED_BATTERY_SYSTEM";
                break;

            case 0x66:
                retStr = "REMOVED_BATTERY_PACK";
                break;

            case 0x67:
                retStr = "BATTERY_CONFIG_MISMATCH";
                break;

            case 0x68:
                retStr = "ESM_HARDWARE_MISMATCH";
                break;

            case 0x69:
                retStr = "HOST_BOARD_FAULT";
                break;

            case 0x6A:
                retStr = "DDC_AVAILABLE";
                break;

            case 0x6B:
                retStr = "REPLACED_DRIVE_WRONG_TYPE";
                break;

            case 0x6C:
                retStr = "REDUNDANT_PS_REQUIRED";
                break;

            case 0x6D:
                retStr = "DRIVE_TRAYS_NOT_COMPLIANT";
                break;

            case 0x6E:
                retStr = "SAS_DEVICE_LIMIT_EXCEEDED";
                break;

            case 0x6F:
                retStr = "SAS_PORT_MISWIRE";
                break;

            // The two stacked labels share one body, so 0x70 and 0x71 both return
            // "SAS_PORT_DEGRADED".
            case 0x70:
            case 0x71:
                retStr = "SAS_PORT_DEGRADED";
                break;

            // The numbering jumps from 0x71 to 0x75; 0x72, 0x73 and 0x74 go to the default.
            case 0x75:
                retStr = "ENCLOSURE_MISCONFIGURED";
                break;

            case 0x76:
                retStr = "FEATURE_BUNDLE_NOT_COMPLIANT";
                break;

            case 0x77:
                retStr = "DRIVE_BYPASSED_SINGLE_PORT";
                break;

            case 0x78:
                retStr = "ESM_FACTORY_DEFAULTS_MISMATCH";
                break;

            case 0x79:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            // From here the listed codes are sparse, so gaps such as 0x7A through 0x95 are handled
            // by the default.
            case 0x96:
                retStr = "FAILED_HOST_IO_CARD";
                break;

            case 0xB0:
                retStr = "BATTERY_WARN";
                break;

            case 0xC8:
                retStr = "VOLUME_GROUP_PARTIALLY_COMPLETE";
                break;

            case 0xC9:
                retStr = "VOLUME_GROUP_INCOMPLETE";
                break;

            case 0xCA:
                retStr = "VOLUME_GROUP_MISSING";
                break;

            case 0xCB:
                retStr = "HOT_SPARE_MISSING";
                break;

            case 0xCC:
                retStr = "INCOMPATIBLE_UPREV_DACSTORE";
                break;

            case 0xCD:
                retStr = "INCOMPATIBLE_DOWNREV_DACSTORE";
                break;

            case 0xCE:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0xD0:
                retStr = "UNKNOWN_COMPONENT_STATUS";
                break;

            case 0xD1:
                retStr = "PERFORMANCE_TIER_NOT_COMPLIANT";
                break;

            case 0xD2:
                retStr = "RAID6_NOT_COMPLIANT";
                break;

            case 0xD4:
                retStr = "FOREIGN_DRIVE_INCONSISTENT";
                break;

            case 0xD5:
                retStr = "FOREIGN_VG_REFERS_TO_NATIVE_DRIVE";
                break;

            case 0xD6:
                retStr = "NATIVE_VG_REFERS_TO_FOREIGN_DRIVE";
                break;

            case 0xD7:
                retStr = "NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF";
                break;

            case 0xD8:
                retStr = "VG_CLONED";
                break;

            case 0xD9:
                retStr = "FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE";
                break;

            case 0xDA:
                retStr = "VG_DRIVE_PART_OF_MULTIPLE_VGS";
                break;

            case 0xDC:
                retStr = "INCOMPATIBLE_FAILED_LEGACY_DRIVE";
                break;

            case 0xDF:
                retStr = "UNSUPPORTED_CACHE_MEMORY_SIZE";
                break;

            case 0xE0:
                retStr = "DEDICATED_MIRROR_CHANNEL_FAILED";
                break;

            case 0xE1:
                retStr = "VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS";
                break;

            case 0xE3:
                retStr = "MULTIPLE_CONFIG_DATABASES_DETECTED";
                break;

            case 0xE4:
                retStr = "ADOPTION_FAILED_RAID_LEVEL_UNSUPPORTED";
                break;

            case 0xE5:
                retStr = "DB_ADOPTION_HARD_LIMIT_EXCEEDED";
                break;

            case 0xE7:
                retStr = "CACHE_MEM_SIZE_MISMATCH";
                break;

            case 0xFA:
                retStr = "ALT_CTLR_BOARD_ID_UNREADABLE";
                break;

            case 0xFB:
                retStr = "CACHE_BACKUP_DEVICE_FAILED";
                break;

            case 0xFC:
                retStr = "CACHE_BACKUP_DEVICE_WRITE_PROTECTED";
                break;

            case 0xFD:
                retStr = "CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY";
                break;

            case 0xFE:
                retStr = "EXPIRED_BATTERY";
                break;

            case 0xFF:
                retStr = "EXPIRED_INTEGRATED_BATTERY";
                break;

            // Cases above 0xFF exist, so the input cannot be treated as a single byte; widening or
            // masking it would send these codes to the default.
            case 0x105:
                retStr = "BATTERY_OVERTEMP";
                break;

            case 0x107:
                retStr = "INVALID_HOST_TYPE_INDEX";
                break;

            case 0x10A:
                retStr = "REMOVED_CONTROLLER";
                break;

            // Stacked labels again: 0x12D and 0x12E both return "LD_FW_VERSION_MISMATCH".
            case 0x12D:
            case 0x12E:
                retStr = "LD_FW_VERSION_MISMATCH";
                break;

            default:
                // The unknown code goes to the trace at level 14 as hexadecimal, so 11 is logged
                // as "0xb"; it is boxed with new Integer to be passed as a format argument.
                Trace.printf(14,
                             "Cannot convert unknown failure type 0x%x to a string\n",
                             new Integer(aType));
                // This key is passed to Resource.getString like any other key, so getFailureString
                // still produces text for unrecognized codes.
                retStr = "UNKNOWN_FAILURE";
                break;
        }

        // Only this return exits the method; the default branch traces the code and then still
        // reaches this return with its fallback key.
        return (retStr);
    }

    /**
     * This method is used to check for the Simplicity Boards
     * 
     * @param facade StorageArrayFacace for which Simplicity boards have to be 
     *               checked.
     * @return true  If Simplicity boards are available
     *         false If Simplicity boards are not available
     */
    public static boolean checkForSimplicity(StorageArrayFacade facade)
    {
        Map lockdownStorageArrayInfo = null;
        String controller_board_id = null;
        // The ID list is read from resources on each call and split on commas only, with no
        // trimming, so a configured value "A, B" yields " B", which is not equal to "B".
        String simplicityBoards = Resource.getString("SIMPLICITY_BOARD_IDS");
        String simplicityBoardIds[] = simplicityBoards.split(",");
        ControllerInfo[] controllerInfos = null;
        // Two sources of board ID are used: lockdown data when the array is locked down, otherwise
        // the controller list from the array info.
        if (facade.isLockedDown()) 
        {
            try 
            {
                // This call can throw; every exception in this block ends in the catch below, and
                // all of its branches return false.
                lockdownStorageArrayInfo = facade.getLockdownInfo();
                // If the map is null or empty, controller_board_id stays null, and the equals call
                // in the loop below then throws. That exception reaches the generic catch branch,
                // which logs a stack trace and returns false.
                if (null != lockdownStorageArrayInfo && !(lockdownStorageArrayInfo.isEmpty())) 
                {
                    controller_board_id = (String)lockdownStorageArrayInfo.get("CONTROLLER_BOARD_ID");
                }
                // Comparison is exact and case-sensitive against each configured ID, and the first
                // match returns true immediately.
                for (int i = 0 ; i < simplicityBoardIds.length ; i++ ) 
                {
                    if (controller_board_id.equals(simplicityBoardIds[i])) 
                    {
                        return true;
                    }
                }
                // The lockdown data holds a single board ID, so when it matches none of the
                // configured IDs the answer is false without consulting controller info.
                return false;
            } 
            catch (Exception e) 
            {
                // Both branches return false; the only difference is the trace output, where this
                // type has a return code to report.
                if (e instanceof ManagementOperationFailedException) 
                {
                    ManagementOperationFailedException mof = 
                        (ManagementOperationFailedException) e;
                    // This is logged at trace level 79 and includes the numeric value of the
                    // return code from the failed management operation.
                    Trace.println(79,
                                "An exception has occured with a return code value of "+
                                       mof.getJALReturnCode().getValue() + 
                                ". Hence unable to collect the information during controller lockDown.");
                    return false;
                } 
                else 
                {
                    // Other exception types, including the null comparison described above, are
                    // logged at level 79 with a full stack trace.
                    Trace.printStackTrace(79, e);
                    return false;
                }
            }
        }
        else
        {
            // When not locked down, one matching controller among all controllers is enough to
            // return true. With an empty controller array the loops never run and the method
            // returns false.
            controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
            for (int i=0; i<controllerInfos.length; i++) 
            {
                // The nested loops compare each controller's board ID against each configured ID.
                // For example, two controllers and three IDs give at most six comparisons.
                for (int j=0 ; j<simplicityBoardIds.length ; j++) 
                {
                    if (controllerInfos[i].getBoardID().equals(simplicityBoardIds[j])) 
                    {
                        return true;
                    }
                }
            }
        }
        // Only the unlocked path reaches this line, after no controller board ID matched any
        // configured ID.
        return false;
    }
    
    
    /**
     * This method is used to get the Relative Path for the Directory where Simplicity 
     * supported Recovery guru html will be present
     * 
     * @return String. Relative path for the recovery Guru directory
     */
    public static String getSimplicityRGRelativePath() 
    {
        String myPackage = null;
        String zaltevoPackage = null;
        String absolutePackageStr = null;
        // The path is derived from the runtime class name. For this class that name is
        // "zaltevo.v1035api01.sam.recoveryguru.RecoveryUtil".
        String classAbsoluteName = RecoveryUtil.class.getName();
        int index = classAbsoluteName.lastIndexOf('.');
        // Cutting at the last dot drops the class name, which leaves
        // "zaltevo.v1035api01.sam.recoveryguru".
        myPackage = classAbsoluteName.substring(0,index);
        index = myPackage.lastIndexOf('.');
        // A second cut removes one more package level, which leaves "zaltevo.v1035api01.sam".
        // Moving the class to a package of a different depth changes the result.
        zaltevoPackage = myPackage.substring(0,index);
        // Dots become slashes, giving "zaltevo/v1035api01/sam", which is the classpath-style form
        // of the package.
        absolutePackageStr = zaltevoPackage.replace('.','/');
        // A leading slash is prepended and the configured directory is appended with no separator
        // inserted, so the SIMPLICITY_DIR value must supply its own separator. The result is
        // "/zaltevo/v1035api01/sam" followed directly by that value.
        return '/' + absolutePackageStr + Resource.getString("SIMPLICITY_DIR");

    }

}
