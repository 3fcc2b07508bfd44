/*
 * Turns a numeric recovery failure type into a resource key and, through getFailureString, into
 * the text that key names in the recovery guru bundle. failureTypeToString is a single switch that
 * maps each listed value to a key string. Several values share one key, and any value not listed
 * falls to a default that traces it and returns the key UNKNOWN_FAILURE. getFailureString reads
 * the value from a FailureTypeEntry and passes the resulting key to Resource.getString, so the
 * bundle needs an entry for every key this switch can return, UNKNOWN_FAILURE included.
 */
package zaltevo.v1050api07.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.symbol.FailureTypeEntry;

/**
 * Holds only static methods and no fields, so every caller sees the same fixed mapping.
 */
public class RecoveryUtil 
{
    /**
     * Get the failure string for the given FailureTypeEntry object.
     * @param failure the FailureTypeEntry object that the string is for
     * @return the failure type string
     */
    public static String getFailureString(FailureTypeEntry failure)
    {
    	// Reads the numeric value from the entry's recovery failure type, maps it to a key, then
    	// resolves that key in the recovery guru bundle; a null failure throws
    	// NullPointerException on the first call. For example, an entry whose value is 89 gives
    	// the key FAILED_INTERCONNECT_CRU, and a value missing from the switch, such as 11, gives
    	// whatever text is stored under UNKNOWN_FAILURE.
    	return Resource.getString(failureTypeToString(failure.getRecFailureType().getValue()));
    }

    /**
    * Gets the failure type as a string.
    * @param failureType the failure type
    * @return the failure type as a string
    */
   static public String failureTypeToString(int failureType)
   {
   	// Every branch, the default included, assigns retCode before its break, which is what lets the
   	// compiler accept the single return at the end; a new case that only breaks would leave it
   	// unassigned and fail to compile.
   	String retCode; 
        // The values returned are bundle keys, not display text, and the cases are not contiguous:
        // a value with no case, such as 11, 94, 95 or 114 to 116, goes to the default branch
        // rather than to a neighbouring key.
        switch (failureType)
        {
        	case 1: 
                retCode = "FAILED_FAN";
        		break;
        	
        	case 2: 
                retCode = "FAILED_POWER_SUPPLY";
        		break;
        		
        	case 3: 
                retCode = "FAILED_MINIHUB";
        		break;
        	
        	case 4: 
                retCode = "FAILED_ESM";
        		break;
        	
        	case 5: 
                retCode = "BATTERY_NEAR_EXPIRATION";
        		break;
        	
        	case 6: 
                retCode = "FAILED_BATTERY";
        		break;
        		
        	case 7: 
                retCode = "NOMINAL_TEMP_EXCEEDED";
        		break;
        	
        	case 8: 
                retCode = "MAX_TEMP_EXCEEDED";
        		break;
        	
        	case 9: 
                retCode = "UPS_ON_BATTERY";
        		break;
        	
        	case 10: 
                retCode = "NON_PREFERRED_PATH";
        		break;
        	
        	// Value 11 has no case, so it is reported as unknown through the default branch and
        	// traced.
        	case 12: 
                retCode = "FAILED_DRIVE_SCSI_CHANNEL";
        		break;
        	
        	case 13: 
                retCode = "DEGRADED_VOLUME";
                break;
                
            case 14: 
                retCode = "FAILED_VOLUME_INTERRUPTED_WRITE";
                break;
                
            case 15:
            	retCode = "FAILED_MODIFYING_VOLUME";
                break;
                
            case 16:
            	retCode = "FAILED_MODIFYING_MULTI_RAID";
                break;
            
            case 17: 
                retCode = "FAILED_VOLUME";
                break;
                
            case 18: 
                retCode = "FAILED_VOLUME_MULTI_RAID";
                break;
                
            case 19: 
                retCode = "IMPAIRED_VOLUME";
        		break;
        	
        	case 20: 
                retCode = "FAILED_VOLUME_AWAITING_INIT";
        		break;
        	
        	case 21: 
                retCode = "VOLUME_HOT_SPARE_IN_USE";
        		break;
        	
        	case 22: 
                retCode = "OFFLINE_VOLUME_GROUP";
        		break;
        	
        	case 23: 
                retCode = "FAILED_DRIVE";
        		break;
        		
        	case 24: 
                retCode = "IMPENDING_DRIVE_FAILURE_RISK_HIGH";
        		break;
        	
        	case 25: 
                retCode = "IMPENDING_DRIVE_FAILURE_RISK_MED";
        		break;
        	
        	case 26: 
                retCode = "IMPENDING_DRIVE_FAILURE_RISK_LOW";
        		break;
        	
        	case 27: 
                retCode = "UNCERTIFIED_DRIVE";
        		break;
        	
        	case 28: 
                retCode = "OFFLINE_CTL";
        		break;
        	
        	case 29: 
                retCode = "PASSIVE_CTL";
        		break;
        	
        	case 30: 
                retCode = "NON_COMPLIANT_PARTITIONS";
        		break;
        	
        	case 31: 
                retCode = "ESM_CODE_VERSION_MISMATCH";
        		break;
        	
        	case 32: 
                retCode = "NO_REDUNDANCY_DRIVE";
        		break;
        	
        	case 33: 
                retCode = "NO_REDUNDANCY_TRAY";
        		break;
        	
        	case 34: 
                retCode = "NO_REDUNDANCY_ESM";
        		break;
        	
        	case 35: 
                retCode = "TRAYID_MISMATCH";
        		break;
        	
        	case 36: 
                retCode = "TRAYID_CONFLICT";
        		break;
        	
        	case 37: 
                retCode = "FAILED_TRANSCEIVER_MODULE";
        		break;
        	
        	case 38: 
                retCode = "CHANNEL_MISWIRE";
        		break;
        	
        	case 39: 
                retCode = "NON_FRU_BATTERY_NEAR_EXPIRATION";
        		break;
        	
        	case 40: 
                retCode = "NON_FRU_FAILED_BATTERY";
        		break;
        	
        	case 41: 
                retCode = "RPA_ERR_CTL";
        		break;
        	
        	case 42: 
                retCode = "REPOSITORY_OVER_THRESHOLD";
        		break;
        	
        	case 43: 
                retCode = "REPOSITORY_FULL";
        		break;
        	
        	case 44: 
                retCode = "SNAPSHOT_FAILED";
        		break;
        	
        	case 45: 
                retCode = "INCOMPATIBLE_MINIHUB";
        		break;
        	
        	case 46: 
                retCode = "ESM_MISWIRE";
        		break;
        	
        	case 47: 
                retCode = "GHOST_VOLUME";
        		break;
        	
        	case 48: 
                retCode = "NON_COMPLIANT_SNAPSHOT";
        		break;
        	
        	case 49: 
                retCode = "NON_COMPLIANT_MIRRORS";
        		break;
        	
        	case 50: 
                retCode = "MIRROR_REPOS_VOL_OFFLINE";
        		break;
        	
        	case 51: 
                retCode = "MIRROR_DUAL_PRIMARY";
        		break;
        	
        	case 52: 
                retCode = "MIRROR_DUAL_SECONDARY";
        		break;
        	
        	case 53: 
                retCode = "MIRROR_UNSYNCH";
        		break;
        	
        	case 54: 
                retCode = "REMOTE_NO_LUN";
        		break;
        	
        	case 55: 
                retCode = "REMOTE_NO_ARRAY";
        		break;
        	
        	case 56: 
                retCode = "MIRROR_NO_FABRIC";
        		break;

            case 57: 
                retCode = "WWN_CHANGE_FAILED";
        		break;
            
            // Values 58 through 62 all return UNKNOWN_COMPONENT_STATUS, the same key later used
            // for 91, 121, 206 and 208. That key differs from the default's UNKNOWN_FAILURE, so
            // these values count as known to the switch and produce no trace line.
            case 58:
                retCode = "UNKNOWN_COMPONENT_STATUS";
                break;
            
            case 59:
            	retCode = "UNKNOWN_COMPONENT_STATUS";
            	break;
            	
            case 60:
            	retCode = "UNKNOWN_COMPONENT_STATUS";
            	break;
            	
            case 61:
            	retCode = "UNKNOWN_COMPONENT_STATUS";
            	break;
            	
            case 62:
            	retCode = "UNKNOWN_COMPONENT_STATUS";
            	break;
        	
        	// Both 63 and 64 return BYPASSED_DRIVE, so their text cannot be told apart from the
        	// key alone.
        	case 63: 
                retCode = "BYPASSED_DRIVE";
        		break;

        	case 64: 
        		retCode = "BYPASSED_DRIVE";
        		break;
        		
        	case 65:
        		retCode = "MINIHUB_SPEED_MISMATCH";
        		break;

        	case 66:
        		retCode = "REMOVED_ESM";
        		break;
		        
		        case 67:
		        	retCode = "REMOVED_BATTERY";
		        	break;
		
		        case 68:
		        	retCode = "NON_FRU_REMOVED_BATTERY";
		        	break;
		
		        case 69:
		        	retCode = "VOLCOPY_FAILED";
		        	break;
		
		        case 70:
		        	retCode = "VOLCOPY_NOT_COMPLIANT";
		        	break;      
		    
		        case 71:
		        	retCode = "DEGRADED_DRIVE_CHANNEL";
		        	break;
		
		        case 72:
		        	retCode = "UNSUPPORTED_DRIVE_TRAY";
		        	break;
		
		            
		        case 73:
		        	retCode = "SPEED_NEGOTIATION_FAILED";
		        	break;
		        
		        case 74:
		        	retCode = "USM_DATABASE_FULL";
		            break;
		            
		        case 75:
		        	retCode = "USM_UNREADABLE_SECTORS_EXIST";
		            break;
		        
		        case 76:
		        	retCode = "DEGRADED_DRIVE_PATH";
		            break;
		        	
		        case 77:
		        	retCode = "NET_SETUP_ERROR";
		        	break;
		        
		        case 78:
		        	retCode = "MISMATCHED_DRIVE_TYPE";
		        	break;
		        
		        case 79:
		        	retCode = "CONTROLLER_TYPE_MISMATCH";            
		        	break;
		        
		        case 80:
		        	retCode = "DISCRETE_LINE_TEST_FAILURE";
		        	break;
		        	
		        case 81:
		        	retCode = "FAILED_DRIVE_CHANNEL";
		        	break;
		        	
		        case 82:
		        	retCode = "LINK_SPEED_DETECTION_MISMATCH";
		        	break;
		        	
		        case 83:
		        	retCode = "UNCERTIFIED_ESM";
		        	break; 
		        
		        case 84:
		        	retCode = "REMOVED_FAN";
		        	break;
		        	
		        case 85:
		        	retCode = "REMOVED_POWER_SUPPLY";
		        	break;
		        	
		        // Both 86 and 88 return REMOVED_POWER_FAN_CANISTER; changing the key for one of
		        // them leaves the other unchanged.
		        case 86:
		        	retCode = "REMOVED_POWER_FAN_CANISTER";
		        	break;
		        	
		        case 87:
		        	retCode = "REMOVED_INTERCONNECT_CRU";
		        	break;
		        	
		        case 88:
		        	retCode = "REMOVED_POWER_FAN_CANISTER";
		        	break;
		        	
		        // 89 is also the only value RecoveryGuruEditorPane.initializeValues handles; for
		        // every other value that pane blocks its button actions.
		        case 89:
		        	retCode = "FAILED_INTERCONNECT_CRU";
		        	break;
		        	
		        case 90:
		        	retCode = "FAILED_SUPPORT_CANISTER";
		        	break;
		        	
		        case 91:
		        	retCode = "UNKNOWN_COMPONENT_STATUS";
		        	break;
		        	
		        case 92:
		        	retCode = "DRIVE_TRAYS_NOT_GROUPED_TOGETHER";
		        	break;
		        	
		        case 93:
		        	retCode = "GOLD_KEY_NON_COMPLIANT";
		        	break;
		        
		        // The cases jump from 93 to 96, so 94 and 95 fall to the default.
		        case 96:
		        	retCode = "CONTROLLER_MISWIRE";
		        	break;
		        
		        case 97:
		        	retCode = "SUPPORT_CRU_NOINPUT";
		        	break;
		        
		        case 98:
		        	retCode = "SUBMODEL_NOT_SUPPORTED";
		        	break;
		        	
		        // 98 and 99 share SUBMODEL_NOT_SUPPORTED, while 100 has its own SUBMODEL_MISMATCH
		        // key.
		        case 99:
		        	retCode = "SUBMODEL_NOT_SUPPORTED";
		        	break;
		        	
		        case 100:
		        	retCode = "SUBMODEL_MISMATCH";
		        	break;
		        	
		        case 101:
		        	retCode = "FAILED_BATTERY_SYSTEM";
		        	break;
		        	
		        case 102:
		        	retCode = "REMOVED_BATTERY_PACK";
		        	break;
		        	
		        case 103:
		        	retCode = "BATTERY_CONFIG_MISMATCH";
		        	break;
		        	
		        case 104:
		        	retCode = "ESM_HARDWARE_MISMATCH";
		        	break;
		        	
		        case 105:
		        	retCode = "HOST_BOARD_FAULT";
		        	break;
		        	
		        case 106:
		        	retCode = "DDC_AVAILABLE";
		        	break;
		        	
		        case 107:
		        	retCode = "REPLACED_DRIVE_WRONG_TYPE";
		        	break;
		        	
		        case 108:
		        	retCode = "REDUNDANT_PS_REQUIRED";
		        	break;
		        	
		        case 109:
		        	retCode = "DRIVE_TRAYS_NOT_COMPLIANT";
		        	break;
		        	
		        case 110:
		        	retCode = "SAS_DEVICE_LIMIT_EXCEEDED";
		        	break;
		        	
		        case 111:
		        	retCode = "SAS_PORT_MISWIRE";
		        	break;
		        	
		        case 112:
		        	retCode = "SAS_PORT_DEGRADED";
		        	break;

		        // 113 repeats the key of 112; the values 114 to 116 that follow have no case.
		        case 113:
		        	retCode = "SAS_PORT_DEGRADED";
		        	break;

		        case 117:
		        	retCode = "ENCLOSURE_MISCONFIGURED";    
		        	break;

		        case 118:
		        	retCode = "FEATURE_BUNDLE_NOT_COMPLIANT";
		        	break;
		        
		        case 119:
		        	retCode = "DRIVE_BYPASSED_SINGLE_PORT";
		        	break;
		        
		        case 120:
		        	retCode = "ESM_FACTORY_DEFAULTS_MISMATCH";
		        	break;
		        	
		        case 121:
	        		retCode = "UNKNOWN_COMPONENT_STATUS";
	            	break;
	            	
		        // Values from 122 to 149 and from 151 to 175 have no case, so 150 and 176 are the
		        // only ones known in that stretch.
		        case 150:
		        	retCode = "FAILED_HOST_IO_CARD";
		        	break;
		      
		        case 176:
		        	retCode = "BATTERY_WARN";
		        	break;
		        
		        case 200:
	        		retCode = "VOLUME_GROUP_PARTIALLY_COMPLETE";
	            	break;
	            	
	            case 201:
		        	retCode = "VOLUME_GROUP_INCOMPLETE";
		        	break;
		        
		        case 202:
	        		retCode = "VOLUME_GROUP_MISSING";
	            	break;
	            	
	            case 203:
		        	retCode = "HOT_SPARE_MISSING";
		        	break; 
		        
		        case 204:
	        		retCode = "INCOMPATIBLE_UPREV_DACSTORE";
	            	break;
	            	
	            case 205:
		        	retCode = "INCOMPATIBLE_DOWNREV_DACSTORE";
		        	break;
		        	
		        // 206 and 208 both return UNKNOWN_COMPONENT_STATUS, while 207 and 211 have no case
		        // and take the default.
		        case 206:
	        		retCode = "UNKNOWN_COMPONENT_STATUS";
	            	break;
	            	
	            case 208:
		        	retCode = "UNKNOWN_COMPONENT_STATUS";
		        	break;
		        
		        case 209:
	        		retCode = "PERFORMANCE_TIER_NOT_COMPLIANT";
	            	break;
	            
		        case 210:
		        	retCode = "RAID6_NOT_COMPLIANT";
		        	break;   
		        
		        case 212:
		        	retCode = "FOREIGN_DRIVE_INCONSISTENT";
		        	break;
		            	
		        case 213:
		        	retCode = "FOREIGN_VG_REFERS_TO_NATIVE_DRIVE";
		        	break;
		            
		        case 214:
		        	retCode = "NATIVE_VG_REFERS_TO_FOREIGN_DRIVE";
		        	break;
		            
		        case 215:
		        	retCode = "NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF";
		        	break;
		            
		        case 216:
		        	retCode = "VG_CLONED";
		        	break;
		            
		        case 217:
		        	retCode = "FOREIGN_DRIVE_HAS_INCONSISTENT_ROLE";
		        	break;
		            
		        case 218:
		        	retCode = "VG_DRIVE_PART_OF_MULTIPLE_VGS";
		        	break;
		            
		        case 220:
		        	retCode = "INCOMPATIBLE_FAILED_LEGACY_DRIVE";
		        	break;
		        
		        case 223:
		        	retCode = "UNSUPPORTED_CACHE_MEMORY_SIZE";
		        	break;
		            
		        case 224:
		        	retCode = "DEDICATED_MIRROR_CHANNEL_FAILED";
		        	break;
            
            case 225:
            	retCode = "VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS";
            	break;
    
		        case 227:
		        	retCode = "MULTIPLE_CONFIG_DATABASES_DETECTED";
		        	break;
		     
		        case 228:
		        	retCode = "ADOPTION_FAILED_RAID_LEVEL_UNSUPPORTED";
		        	break;
		            
		        case 229:
		        	retCode = "DB_ADOPTION_HARD_LIMIT_EXCEEDED";
		        	break;

                // 230 and everything from 232 to 249 have no case, so only 231 is known between
                // 229 and 250.
                case 231:
                    retCode = "CACHE_MEM_SIZE_MISMATCH";
                    break;
                    
                case 250:
                    retCode = "ALT_CTLR_BOARD_ID_UNREADABLE";
                    break;
                   
                case 251:
                    retCode = "CACHE_BACKUP_DEVICE_FAILED";
                    break;
                
                case 252:
                    retCode = "CACHE_BACKUP_DEVICE_WRITE_PROTECTED";
                    break;
                
                case 253:
                    retCode =  "CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY";
                    break;
                
                case 254:
                    retCode =  "EXPIRED_BATTERY";
                    break;
                    
                // 254 and 255 map to separate expired battery keys, unlike the shared-key pairs
                // elsewhere in the switch.
                case 255:
				    retCode = "EXPIRED_INTEGRATED_BATTERY";
				    break;
                
                case 261:
                    retCode = "BATTERY_OVERTEMP";
                    break;
                
                case 263:
                    retCode = "INVALID_HOST_TYPE_INDEX";
                    break;
                    
                // Beyond 266 only 301, 302, 331, 333, 334, 335 and 342 are known; anything in the
                // gaps, or larger than 342, reaches the default.
                case 266:
                	retCode = "REMOVED_CONTROLLER";
                	break;
                    
                // Both failure types map to the same string.
                case 301:
                case 302:
                	retCode = "LD_FW_VERSION_MISMATCH";
                	break;              	
                
                case 331:
                	retCode = "SECURITY_GET_KEY";
                	break;
                	
                case 333:
                	retCode = "SECURITY_KEY_INCONSISTENT";
                	break;
                	
                case 334:
                	retCode = "SECURITY_NOT_COMPLIANT";
                	break;
                	
                case 335:
                	retCode = "MIXED_DRIVE_ENCLOSURE_MISWIRE";
                	break;
                	
                case 342:
                	retCode = "REPLACED_INSUFFICIENT_DRIVE_CAPACITY";
                	break;
                	
		        // Any int not matched above ends here, zero and negative values included.
		        default:
		        	// Traces at level 14 with the value written in hexadecimal, so 11 appears as
		        	// 0xb; the value is boxed as an Integer to serve as the argument for the %x
		        	// conversion.
		        	Trace.printf(14, "Cannot convert unknown failure type 0x%x to a string\n", new Integer (failureType));
		        	// UNKNOWN_FAILURE is a different key from UNKNOWN_COMPONENT_STATUS, so the
		        	// text for unlisted values can differ from the text for values the switch
		        	// knows but groups as unknown.
		        	retCode = "UNKNOWN_FAILURE";
		        	break;
		        }
        	
        	// The result is never null, since every path assigns a string literal before reaching
        	// this return.
        	return retCode;
    }
}
