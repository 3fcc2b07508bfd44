/*
 * Maps a numeric recovery failure type to a resource key name and, through getFailureString, to
 * the text stored under that key in SamResource's global strings. getFailureString reads the int
 * value of the entry's recovery failure type and hands it to failureTypeToString, whose switch
 * picks a fixed key; that key is then looked up as a global resource string. Both methods are
 * static and keep no state, so they can be called in any order. Several codes share one key, and
 * any code without a case falls to a traced "UNKNOWN_FAILURE" key.
 */
package zaltevo.v0916api11.sam;

import zaltevo.trace.Trace;
import zaltevo.v0916api11.symbol.FailureTypeEntry;

/**
 * A class of static information about FRU failures.
 * 
 */
public class RecoveryUtil
{
    /**
     * Returns the resource string for the failure type of the entry passed in.
     * @param entry entry whose failure type is to be described.
     * @return String Our representation of the failure type.
     */
    public static String getFailureString(FailureTypeEntry entry)
    {
        // The entry must not be null, and neither may getRecFailureType() return null, or this
        // chain throws NullPointerException before any lookup. For a failure type value of 0x0017
        // the key passed to getGlobalString is "FAILED_DRIVE"; the text shown to the caller comes
        // from the resources stored under that key, not from this class.
        return SamResource.getGlobalString(failureTypeToString(entry.getRecFailureType().getValue()));
    }
    
    /**
     * Converts a SA_FailureType value to the name used as resource key.
     * @param failureType an int representing a SA_FailureType
     * @return String name of the type, or "UNKNOWN_FAILURE" if the type is unknown
     */
    public static String failureTypeToString(int failureType)
    {
        // ret starts empty, but every case and the default assign it before the single return at
        // the end, so this initial value never reaches the caller.
        String ret = "";
        // The switch matches exact values only and has no range check, so zero, negative numbers
        // and anything above 0x0069 go to the default branch. The labels are hex, so a decimal
        // code must be read accordingly: decimal 23 is 0x0017 and gives "FAILED_DRIVE".
        switch (failureType)
        {
            case 0x0001:
                ret = "FAILED_FAN";
                break;

            case 0x0002:
                ret = "FAILED_POWER_SUPPLY";
                break;

            case 0x0003:
                ret = "FAILED_MINIHUB";
                break;

            case 0x0004:
                ret = "FAILED_ESM";
                break;

            case 0x0005:
                ret = "BATTERY_NEAR_EXPIRATION";
                break;

            case 0x0006:
                ret = "FAILED_BATTERY";
                break;

            case 0x0007:
                ret = "NOMINAL_TEMP_EXCEEDED";
                break;

            case 0x0008:
                ret = "MAX_TEMP_EXCEEDED";
                break;

            case 0x0009:
                ret = "UPS_ON_BATTERY";
                break;

            case 0x000A:
                ret = "NON_PREFERRED_PATH";
                break;

            // No case exists for 0x000B, so that value, although it sits between 0x000A and
            // 0x000C, takes the default branch and yields "UNKNOWN_FAILURE" with a trace message.
            case 0x000C:
                ret = "FAILED_DRIVE_SCSI_CHANNEL";
                break;

            //General Volume problems
            case 0x000D:
                ret = "DEGRADED_VOLUME";
                break;

            case 0x000E:
                ret = "FAILED_VOLUME_INTERRUPTED_WRITE";
                break;

            case 0x000F:
                ret = "FAILED_MODIFYING_VOLUME";
                break;

            case 0x0010:
                ret = "FAILED_MODIFYING_MULTI_RAID";
                break;

            case 0x0011:
                ret = "FAILED_VOLUME";
                break;

            case 0x0012:
                ret = "FAILED_VOLUME_MULTI_RAID";
                break;
                
            case 0x0013:
                ret = "IMPAIRED_VOLUME";
                break;
                
            case 0x0014:
                ret = "FAILED_VOLUME_AWAITING_INIT";
                break;

            case 0x0015:
                ret = "VOLUME_HOT_SPARE_IN_USE";
                break;

            case 0x0016:
                ret = "OFFLINE_VOLUME_GROUP";
                break;

            //Drive failures
            case 0x0017:
                ret = "FAILED_DRIVE";
                break;

            case 0x0018:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
                break;

            case 0x0019:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_MED";
                break;

            case 0x001A:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
                break;

            case 0x001B:
                ret = "UNCERTIFIED_DRIVE";
                break;

            //Controller failures
            case 0x001C:
                ret = "OFFLINE_CTL";
                break;

            case 0x001D:
                ret = "PASSIVE_CTL";
                break;
                
            // config failures
            case 0x001E:    
                ret = "NON_COMPLIANT_PARTITIONS";
                break;

            case 0x001F:    
                ret = "ESM_CODE_VERSION_MISMATCH";
                break;

            case 0x0020:    
                ret = "NO_REDUNDANCY_DRIVE";
                break;

            case 0x0021:    
                ret = "NO_REDUNDANCY_TRAY";
                break;

            case 0x0022:    
                ret = "NO_REDUNDANCY_ESM";
                break;

            case 0x0023:    
                ret = "TRAYID_MISMATCH";
                break;

            //I/O attachment failures
            case 0x0024:    
                ret = "TRAYID_CONFLICT";
                break;

            case 0x0025:    
                ret = "FAILED_TRANSCEIVER_MODULE";
                break;

            case 0x0026:    
                ret = "CHANNEL_MISWIRE";
                break;

            case 0x0027:    
                ret = "NON_FRU_BATTERY_NEAR_EXPIRATION";
                break;

            case 0x0028:    
                ret = "NON_FRU_FAILED_BATTERY";
                break;

            //general                                           
            case 0x0029:    
                ret = "RPA_ERR_CTL";
                break;
                        
            //odds and ends
            case 0x002A:    
                ret = "REPOSITORY_OVER_THRESHOLD";
                break;

            case 0x002B:    
                ret = "REPOSITORY_FULL";
                break;

            case 0x002C:    
                ret = "SNAPSHOT_FAILED";
                break;

            case 0x002D:    
                ret = "INCOMPATIBLE_MINIHUB";
                break;

            case 0x002E:    
                ret = "ESM_MISWIRE";
                break;

            case 0x002F:    
                ret = "GHOST_VOLUME";
                break;

            case 0x0030:    
                ret = "NON_COMPLIANT_SNAPSHOT";
                break;

            case 0x0031:    
                ret = "NON_COMPLIANT_MIRRORS";
                break;

            case 0x0032:    
                ret = "MIRROR_REPOS_VOL_OFFLINE";
                break;

            case 0x0033:    
                ret = "MIRROR_DUAL_PRIMARY";
                break;

            case 0x0034:    
                ret = "MIRROR_DUAL_SECONDARY";
                break;

            case 0x0035:    
                ret = "MIRROR_UNSYNCH";
                break;

            case 0x0036:    
                ret = "REMOTE_NO_LUN";
                break;

            case 0x0037:    
                ret = "REMOTE_NO_ARRAY";
                break;

            case 0x0038:    
                ret = "MIRROR_NO_FABRIC";
                break;

            case 0x0039:    
                ret = "WWN_CHANGE_FAILED";
                break;

            // Five consecutive codes, 0x003A through 0x003E, fall through to one shared key, and
            // 0x005B below maps to the same key, so the returned name alone cannot tell these six
            // codes apart.
            case 0x003A:
            case 0x003B:
            case 0x003C:
            case 0x003D:
            case 0x003E:
                ret = "UNKNOWN_COMPONENT_STATUS";
                break;

            // 0x003F and 0x0040 share the "BYPASSED_DRIVE" key by falling through.
            case 0x003F:
            case 0x0040:
                ret = "BYPASSED_DRIVE";
                break;

            case 0x0041:    
                ret = "MINIHUB_SPEED_MISMATCH";
                break;
                
            case 0x0042:
                ret = "REMOVED_ESM";
                break;

            case 0x0043:
                ret = "REMOVED_BATTERY";
                break;

            case 0x0044:
                ret = "NON_FRU_REMOVED_BATTERY";
                break;
                
            case 0x0045:
                ret = "VOLCOPY_FAILED";
                break;
                
            case 0x0046:
                ret = "VOLCOPY_NOT_COMPLIANT";
                break;
                
            case 0x0047:
                ret = "DEGRADED_DRIVE_CHANNEL";
                break;
                
            case 0x0048:
                ret = "UNSUPPORTED_DRIVE_TRAY";
                break;
                
            case 0x0049:
                ret = "SPEED_NEGOTIATION_FAILED";
                break;  
                
            case 0x004A:
                ret = "USM_DATABASE_FULL";
                break;  
                
            case 0x004B:
                ret = "USM_UNREADABLE_SECTORS_EXIST";
                break;  
                
            case 0x004C:
                ret = "DEGRADED_DRIVE_PATH";
                break;  
                
            case 0x004D:
                ret = "NET_SETUP_ERROR";
                break;
            case 0x004E:
                ret = "MISMATCHED_DRIVE_TYPE";
                break;  
            case 0x004F:    
                ret = "CONTROLLER_TYPE_MISMATCH";
                break;
                
            case 0x0050:    
                ret = "DISCRETE_LINE_TEST_FAILURE";
                break;  
            case 0x0051:    
                ret = "FAILED_DRIVE_CHANNEL";
                break;      
            case 0x0052:    
                ret = "LINK_SPEED_DETECTION_MISMATCH";
                break;  
            case 0x0053:
                ret = "UNCERTIFIED_ESM";
                break;
            // 0x0054 reuses the key of 0x0001, and 0x0055 reuses that of 0x0002, so each pair
            // displays the same resource text and a reverse lookup from key to code is not unique.
            case 0x0054:
                ret = "FAILED_FAN";                      
                break;
                
            case 0x0055:
                ret = "FAILED_POWER_SUPPLY";          
                break;
                 
            // 0x0056 and 0x0058 both map to "REMOVED_POWER_FAN_CANISTER", while 0x0057 between
            // them has its own key.
            case 0x0056:
                ret = "REMOVED_POWER_FAN_CANISTER";
                break;          
                   
            case 0x0057:
                ret = "REMOVED_INTERCONNECT_CRU";
                break;
                          
            case 0x0058:
                ret = "REMOVED_POWER_FAN_CANISTER";
                break;
 
            case 0x0059:
                ret = "FAILED_INTERCONNECT_CRU";
                break;  
                
            case 0x005A:
                ret = "FAILED_SUPPORT_CANISTER";
                break;
                
            case 0x005B:
                ret = "UNKNOWN_COMPONENT_STATUS";
                break;
                
            case 0x005C:
                ret = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
                break;
                
            case 0x005D:
                ret = "GOLD_KEY_NOT_COMPLIANT";
                break;
                
            case 0x005E:
                ret = "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS";
                break;         
                
            case 0x005F:
                ret = "MISMATCHED_GOLD_KEY_SETTINGS";
                break;
                
            case 0x0060:
                ret = "CONTROLLER_MISWIRE";
                break;
                
            case 0x0061:
                ret = "SUPPORT_CRU_NOINPUT";
                break;
                
            // The cases for 0x0063 and 0x0062 appear out of numeric order; switch matching does
            // not depend on the order of labels, and both give "SUBMODEL_NOT_SUPPORTED".
            case 0x0063:
                ret = "SUBMODEL_NOT_SUPPORTED";
                break;
                
            case 0x0062:
                ret = "SUBMODEL_NOT_SUPPORTED";
                break;
                
            case 0x0064:
                ret = "SUBMODEL_MISMATCH";
                break;
                
            case 0x0065:
                ret = "FAILED_BATTERY_SYSTEM";
                break;
                
            case 0x0066:
                ret = "REMOVED_BATTERY_PACK";
                break;
                
            case 0x0067:
                ret = "BATTERY_CONFIG_MISMATCH";
                break;
                
            case 0x0068:
                ret = "ESM_HARDWARE_MISMATCH";
                break;
                
            // 0x0069 is the highest value with its own case, so 0x006A and above take the default
            // branch.
            case 0x0069:
                ret = "HOST_BOARD_FAULT";
                break;
                
            // Every int without an explicit case lands here, including 0x000B, zero, negative
            // values and all values past 0x0069.
            default:
                // The value is printed in hex to match the case labels: an input of 11 logs
                // "Cannot convert unknown failure type 0xb to a string". The trace only reports;
                // the method still returns a non-null key instead of throwing, so getFailureString
                // always has a key to look up.
                Trace.printf(14,"Cannot convert unknown failure type 0x%x to a string\n",new Integer(failureType));
                ret  = "UNKNOWN_FAILURE";
                break;
        }
        return ret;
      }
}
