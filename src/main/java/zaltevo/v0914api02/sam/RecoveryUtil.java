/*
 * Turns a numeric recovery failure type into display text in two steps. failureTypeToString maps
 * the code to a fixed symbolic key, and getFailureString passes that key to
 * SamResource.getGlobalString for the text. The mapping is a plain switch with no state. Several
 * codes share one key, so a key does not identify the code it came from. Codes with no case fall
 * back to UNKNOWN_FAILURE and are traced.
 */
package zaltevo.v0914api02.sam;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.symbol.FailureTypeEntry;

public class RecoveryUtil
{

	static public String getFailureString(FailureTypeEntry currFail)
	{
		// Reads the int value of the entry's recovery failure type; a null entry or null failure
		// type throws NullPointerException before any lookup.
		String failTypeString = failureTypeToString(currFail.getRecFailureType().getValue());
		
		// The symbolic key is passed unchanged as the resource key, so a new case here needs a
		// resource of the same name for its text to be found.
		String failureString = SamResource.getGlobalString(failTypeString);
		
		return failureString;
	}
	
	static public String failureTypeToString(int failType)
    {
    	// Stays the result for every code without a case, for example 0x00, 0x0B, 0x68, 0x69 or
    	// any negative value.
    	String ret = "UNKNOWN_FAILURE";
		
    	switch(failType)
		{
			// Cases are not in strict numeric order (0x3A comes after 0x3b and 0x3c), and some
			// keys repeat. 0x3A to 0x3E and 0x5b all give UNKNOWN_COMPONENT_STATUS, and 0x3F and
			// 0x40 both give BYPASSED_DRIVE. 0x54 and 0x55 repeat the keys of 0x01 and 0x02. 0x56
			// and 0x58 share REMOVED_POWER_FAN_CANISTER, and 0x62 and 0x63 share
			// SUBMODEL_NOT_SUPPORTED.
			case 0x01:
				ret = "FAILED_FAN";
				break;
			case 0x02:
				ret = "FAILED_POWER_SUPPLY";
				break;
			case 0x03:
				ret = "FAILED_MINIHUB";
				break;
			case 0x04:
				ret = "FAILED_ESM";
				break;
			case 0x05:
				ret = "BATTERY_NEAR_EXPIRATION";
				break;
			case 0x06:
				ret = "FAILED_BATTERY";
				break;
			case 0x07:
				ret = "NOMINAL_TEMP_EXCEEDED";
				break;
			case 0x08:
				ret = "MAX_TEMP_EXCEEDED";
				break;
			case 0x09:
				ret = "UPS_ON_BATTERY";
				break;
			case 0xA:
				ret = "NON_PREFERRED_PATH";
				break;
			case 0xC:
				ret = "FAILED_DRIVE_SCSI_CHANNEL";
				break;
			case 0x0D:
				ret = "DEGRADED_VOLUME";
				break;
			case 0x0E:
				ret = "FAILED_VOLUME_INTERRUPTED_WRITE";
				break;
			case 0x0F:
				ret = "FAILED_MODIFYING_VOLUME";
				break;
			case 0x10:
				ret = "FAILED_MODIFYING_MULTI_RAID";
				break;
			case 0x11:
				ret = "FAILED_VOLUME";
				break;
			case 0x12:
				ret = "FAILED_VOLUME_MULTI_RAID";
				break;
			case 0x13:
				ret = "IMPAIRED_VOLUME";
				break;
			case 0x14:
				ret = "FAILED_VOLUME_AWAITING_INIT";
				break;
			case 0x15:
				ret = "VOLUME_HOT_SPARE_IN_USE";
				break;
            case 0x16:
                ret = "OFFLINE_VOLUME_GROUP";
                break;

            case 0x17:
                ret = "FAILED_DRIVE";
                break;
            case 0x18:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
                break;
            case 0x19:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_MED";
                break;
            case 0x1A:
                ret = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
                break;
            case 0x1B:
                ret = "UNCERTIFIED_DRIVE";
                break;
		
			case 0x1C:
				ret = "OFFLINE_CTL";
				break;
			case 0x1D:
				ret = "PASSIVE_CTL";
				break;
			case 0x1E:
				ret = "NON_COMPLIANT_PARTITIONS";
				break;
			case 0x1F:
				ret = "ESM_CODE_VERSION_MISMATCH";
				break;
			case 0x20:
				ret = "NO_REDUNDANCY_DRIVE";
				break;
			case 0x21:
				ret = "NO_REDUNDANCY_TRAY";
				break;
			case 0x22:
				ret = "NO_REDUNDANCY_ESM";
				break;
			case 0x23:
				ret = "TRAYID_MISMATCH";
				break;
			case 0x24:
				ret = "TRAYID_CONFLICT";
				break;
			case 0x25:
				ret = "FAILED_TRANSCEIVER_MODULE";
				break;
			case 0x26:
				ret = "CHANNEL_MISWIRE";
				break;
			case 0x27:
				ret = "NON_FRU_BATTERY_NEAR_EXPIRATION";
				break;
			case 0x28:
				ret = "NON_FRU_FAILED_BATTERY";
				break;

			case 0x29:
				ret = "RPA_ERR_CTL";
				break;
			case 0x2A:
				ret = "REPOSITORY_OVER_THRESHOLD";
				break;
			case 0x2B:
				ret = "REPOSITORY_FULL";
				break;
			case 0x2C:
				ret = "SNAPSHOT_FAILED";
				break;
				
			case 0x2D:
				ret = "INCOMPATIBLE_MINIHUB";
				break;
			case 0x2E:
				ret = "ESM_MISWIRE";
				break;

			case 0x2F:
				ret = "GHOST_VOLUME";
				break;

			case 0x30:
				ret = "NON_COMPLIANT_SNAPSHOT";
				break;
			case 0x31:
				ret = "NON_COMPLIANT_MIRRORS";
				break;
			case 0x32:
				ret = "MIRROR_REPOS_VOL_OFFLINE";
				break;
			case 0x33:
				ret = "MIRROR_DUAL_PRIMARY";
				break;
			case 0x34:
				ret = "MIRROR_DUAL_SECONDARY";
				break;
			case 0x35:
				ret = "MIRROR_UNSYNCH";
				break;
			case 0x36:
				ret = "REMOTE_NO_LUN";
				break;
			case 0x37:
				ret = "REMOTE_NO_ARRAY";
				break;
			case 0x38:
				ret = "MIRROR_NO_FABRIC";
				break;
			case 0x39:
				ret = "WWN_CHANGE_FAILED";
				break;

			// UNKNOWN_COMPONENT_STATUS is a separate key from the UNKNOWN_FAILURE default, and
			// these explicit codes are not traced.
			case 0x3b:
				ret = "UNKNOWN_COMPONENT_STATUS";
				break;				
			case 0x3c:
				ret = "UNKNOWN_COMPONENT_STATUS";
				break;
				
			case 0x3A:
				ret = "UNKNOWN_COMPONENT_STATUS";
				break;
				
			case 0x3D:
				ret = "UNKNOWN_COMPONENT_STATUS";
				break;

			case 0x3E:
				ret = "UNKNOWN_COMPONENT_STATUS";
				break;

			case 0x3F:
				ret = "BYPASSED_DRIVE";
				break;
			
			case 0x40:
				ret = "BYPASSED_DRIVE";
				break;
				
            case 0x41:
                ret = "MINIHUB_SPEED_MISMATCH";
                break;
					
			case 0x42: ret = "REMOVED_ESM"; break;
			case 0x43: ret = "REMOVED_BATTERY"; break;
			case 0x44: ret = "NON_FRU_REMOVED_BATTERY"; break;

			case 0x45:
				ret = "VOLCOPY_FAILED";
				break;
			case 0x46:
				ret = "VOLCOPY_NOT_COMPLIANT";
				break;
				
			case 0x47:
				ret = "DEGRADED_DRIVE_CHANNEL";
				break;
				
			case 0x48:
				ret = "UNSUPPORTED_DRIVE_TRAY";
				break;
				
			case 0x49:
                ret = "SPEED_NEGOTIATION_FAILED";
            break;	
				
            case 0x4A: ret = "USM_DATABASE_FULL"; break;
            case 0x4B: ret = "USM_UNREADABLE_SECTORS_EXIST"; break;
                
            case 0x4C: ret = "DEGRADED_DRIVE_PATH"; break;
                
            case 0x4D: ret = "NET_SETUP_ERROR"; break;
            case 0x4E: ret = "MISMATCHED_DRIVE_TYPE"; break;
                
			case 0x4F: ret = "CONTROLLER_TYPE_MISMATCH"; break;		
            
            case 0x50: ret = "DISCRETE_LINE_TEST_FAILURE"; break; 
			
            case 0x51: ret = "FAILED_DRIVE_CHANNEL"; break;
            case 0x52: ret = "LINK_SPEED_DETECTION_MISMATCH"; break;
			
			case 0x53: ret = "UNCERTIFIED_ESM"; break;
			case 0x54: ret = "FAILED_FAN"; break;
			case 0x55: ret = "FAILED_POWER_SUPPLY"; break;
			case 0x56: ret = "REMOVED_POWER_FAN_CANISTER"; break;
			case 0x57: ret = "REMOVED_INTERCONNECT_CRU"; break;
			case 0x58: ret = "REMOVED_POWER_FAN_CANISTER"; break;
			case 0x59: ret = "FAILED_INTERCONNECT_CRU"; break;
			case 0x5a: ret = "FAILED_SUPPORT_CANISTER"; break;

			case 0x5b: ret = "UNKNOWN_COMPONENT_STATUS";  break;
				
			case 0x5c: ret = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";  break;
		
			case 0x5d: ret = "GOLD_KEY_NOT_COMPLIANT";  break;
            case 0x5e: ret = "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS";  break;
        	case 0x5f: ret = "MISMATCHED_GOLD_KEY_SETTINGS";  break;
        	case 0x60: ret = "CONTROLLER_MISWIRE";  break;
        	case 0x61: ret = "SUPPORT_CRU_NOINPUT";  break;
        	case 0x62: ret = "SUBMODEL_NOT_SUPPORTED"; break;
			case 0x63: ret = "SUBMODEL_NOT_SUPPORTED"; break;
			case 0x64: ret = "SUBMODEL_MISMATCH"; break;
			
			case 0x65: ret = "FAILED_BATTERY_SYSTEM";  break;
			case 0x66:
				ret = "REMOVED_BATTERY_PACK";
				break;
			case 0x67:
				ret = "BATTERY_CONFIG_MISMATCH";
				break;			
			// Highest mapped code; anything above 0x6a reaches the default.
			case 0x6a:
				ret = "DDC_AVAILABLE";
                break;
                        					
			default:
				// Logs the unmatched code in hex through Trace and leaves ret as UNKNOWN_FAILURE;
				// for 0x0B the trace shows 0xb and the caller still gets a usable key.
				Trace.printf(14,"Cannot convert unknown failure type 0x%x to a string\n",new Integer(failType));
		};
    	
    	return(ret);
    }
}
