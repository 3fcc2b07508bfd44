/*
 * Turns a recovery failure type code into the resource key that names that failure, and that key
 * into its display string. getFailureString reads the integer code from a FailureTypeEntry and
 * passes it to failureTypeToString. The key that comes back goes to SamResource.getGlobalString.
 * The class holds no state, so the two static methods need no setup and no call order. Any code
 * without its own case falls to a default that writes a trace line and yields UNKNOWN_FAILURE.
 */
package zaltevo.v1153api1.sam;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

/**
 * static utility methods helpful in recovery classes
 *
 */
public class RecoveryUtil{
	
	/**
	 * get localized string for the given failure type
	 * 
	 * @param failure
	 *            the failure type object
	 * @return localized string for that failure type
	 */
	public static String getFailureString(FailureTypeEntry failure) {
		// The chain getRecFailureType().getValue() needs a non-null failure that carries a failure
		// type. failureTypeToString never returns null, so the lookup always gets a key; for
		// example, code 23 becomes FAILED_DRIVE.
		return SamResource.getGlobalString(failureTypeToString(failure
				.getRecFailureType().getValue()));
	}

	/**
	 * get the resource key identifying the given failure type
	 * 
	 * @param failureType
	 * @return the resource key identifying the given failure type
	 */
	public static String failureTypeToString(int failureType){
		// Several codes share one key: 1 and 84 give FAILED_FAN, 2 and 85 give
		// FAILED_POWER_SUPPLY, 63 and 64 give BYPASSED_DRIVE, 86 and 88 give
		// REMOVED_POWER_FAN_CANISTER, and 98 and 99 give SUBMODEL_NOT_SUPPORTED. Code 11, codes
		// 108 to 118, anything below 1 and anything above 120 have no case and reach the default.
		switch (failureType) {
		
			// Each case returns at once, so no case runs into the next one except the cases that
			// have no return of their own, 58 to 61.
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
		
			case 20:
				return "FAILED_VOLUME_AWAITING_INIT";
		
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

			//treat dense, sparse and down level cases same way.
			case 58:
			// Cases 58 through 62 share a single return, so all five yield
			// UNKNOWN_COMPONENT_STATUS, the same key that code 91 returns.
			case 59:
			case 60:
			case 61:
			case 62:
				return "UNKNOWN_COMPONENT_STATUS";
			
			case 63:
				return "BYPASSED_DRIVE";
		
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
				return "FAILED_FAN";
				
			case 85:
				return "FAILED_POWER_SUPPLY";
			
			case 86:
				return "REMOVED_POWER_FAN_CANISTER";
				
			case 87:
				return "REMOVED_INTERCONNECT_CRU";
				
			case 88:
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
				return "GOLD_KEY_NOT_COMPLIANT";
	
			case 94:
				return "MIXED_DRIVE_TYPES_MISMATCHED_SETTINGS";
			
			case 95:
				return "MISMATCHED_GOLD_KEY_SETTINGS";
			
			case 96:
				return "CONTROLLER_MISWIRE";  

			case 97:
				return "SUPPORT_CRU_NOINPUT";  
			
			case 98:
				return "SUBMODEL_NOT_SUPPORTED";  
				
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
				
			case 105:
				return "HOST_BOARD_FAULT";

			case 106:
				return "DDC_AVAILABLE";

			case 107:
				return "REPLACED_DRIVE_WRONG_TYPE";

			case 119:
				return "DRIVE_BYPASSED_SINGLE_PORT";
			
			case 120:
			    return "ESM_FACTORY_DEFAULTS_MISMATCH";    

			default:
				// Component 14 is Recovery_Guru in the trace table. The code is printed in hex, so
				// an unmatched 11 is logged as 0xb, and a line is written on each lookup of an
				// unlisted code.
				Trace.printf(14,
					"Cannot convert unknown failure type 0x%x to a string\n", new Integer(failureType));
		
				// A fixed fallback key means the method never returns null, so getFailureString
				// still has a key to look up for any code the switch does not list.
				return "UNKNOWN_FAILURE";
				
		} // switch
	}
}
