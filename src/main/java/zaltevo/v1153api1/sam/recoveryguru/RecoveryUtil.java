/*
 * Turns a recovery failure entry reported for a storage array into a resource key, and that key
 * into the text shown in the UI. failureTypeToString takes the entry's numeric failure type, logs
 * it at FINE, and picks a fixed key in one large switch. A handful of types look further into the
 * StorageArrayInfo snapshot or a global feature flag to choose between variants: the support CRU
 * type, the host board's replacement method, a PIT group's consistency-group flag, or a volume
 * group's RAID level. getFailureString passes the chosen key to Resource.getString. The class
 * keeps no state between calls besides the static trace component.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.SupportCRUInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.ComponentReplacementMethod;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.PITGroupRef;
import zaltevo.v1153api1.symbol.SupportCruType;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

import java.util.logging.Level;

/**
 * Holds only static methods. The trace component is used twice: at FINE for every lookup, and at
 * INFO when a failure type reaches the default branch.
 */
public class RecoveryUtil
{

    /* Trace output */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(14);

    /**
     * Retrieves the string that we want to use for the UI based on the given failure type
     * @param failureEntry Detailed failure type entry for which we are retrieving information
     * @return String to use in the UI for the failure type
     */
    public static String getFailureString(FailureTypeEntry failureEntry, StorageArrayInfo saInfo)
    {
        // Retrieve the base failure string
        String failureString = failureTypeToString(failureEntry, saInfo);

        // Retrieve the UI String description
        return Resource.getString(failureString);
    }

    /**
     * Simple method that returns the based string based on the failure type
     *
     * @param failureEntry Detailed failure type entry for which we are retrieving information
     * @return String to use for the failure type
     */
    public static String failureTypeToString(FailureTypeEntry failureEntry, StorageArrayInfo saInfo)
    {
        // Extract the failure type
        int failureType = failureEntry.getRecFailureType().getValue();

        // Retrieve the base string for our type
        TRACE_COMPONENT.println(Level.FINE, "Retrieving string for failure type: {0}", failureType);
        // The switch uses the failure type's int value, so the order of the case labels has no
        // effect on the result. saInfo is read only in the branches for types 88, 105, 405, 407,
        // 409 and 492. For every other type, only failureEntry is used. Each string returned here
        // is passed to Resource.getString by getFailureString, so any key added or renamed needs a
        // matching resource entry.
        switch (failureType)
        {
            // The hardware failures 1 to 10 each map one-to-one to a key. Type 11 has no label, so
            // it falls to the default branch.
            case 1:
                return "FAILED_FAN";
            case 2:
                return "FAILED_POWER_SUPPLY";
            case 3:
                return "FAILED_MINIHUB";
            case 4:
                return "FAILED_ESM";
            case 5:
                return "BATTERY_NEAR_EXPIRATION" ;
            case 6:
                return "FAILED_BATTERY" ;
            case 7:
                return "NOMINAL_TEMP_EXCEEDED" ;
            case 8:
                return "MAX_TEMP_EXCEEDED" ;
            case 9:
                return "UPS_ON_BATTERY" ;
            case 10:
                return "NON_PREFERRED_PATH" ;

            // RAID/VOLUME ERROR TYPES
            case 13:
                // The volume group runs from 13 to 22, but 20 has no label and goes to default.
                // Type 12 sits with the drive errors further down. Java rejects a label that
                // appears twice, so a number can be listed in one place only.
                return "DEGRADED_VOLUME";
            case 14:
                return "FAILED_VOLUME_INTERRUPTED_WRITE";
            case 15:
                return "FAILED_MODIFYING_VOLUME";
            case 16:
                return "FAILED_MODIFYING_MULTI_RAID";
            case 17:
                return "FAILED_VOLUME" ;
            case 18:
                return "FAILED_VOLUME_MULTI_RAID" ;
            case 19:
                return "IMPAIRED_VOLUME";
            case 21:
                return "VOLUME_HOT_SPARE_IN_USE";
            case 22:
                return "OFFLINE_VOLUME_GROUP" ;

            // DRIVE ERROR TYPES
            case 12:
                // Type 12 is placed with the drive errors even though its value is lower than the
                // volume types above it. Placement is for readability only.
                return "FAILED_DRIVE_SCSI_CHANNEL";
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

            // CONTROLLER ERROR TYPES
            case 28:
                // The types from 28 to 57 under this heading also cover partitions, tray IDs,
                // snapshots, repositories and mirroring, not only controllers. Each still maps
                // straight to a single key.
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
                // Type 54 stands alone. The next return below is shared by two labels.
                return "REMOTE_NO_LUN";

            case 55:
            case 447: // Handled the same as REMOTE_NO_ARRAY
                // Types 55 and 447 fall through to one return. For example, an entry of type 447
                // yields REMOTE_NO_ARRAY exactly as 55 does, and the trace message still shows
                // 447.
                return "REMOTE_NO_ARRAY";
            case 56:
                return "MIRROR_NO_FABRIC";
            case 57:
                return "WWN_CHANGE_FAILED";

            // UNDOCUMENTED ERROR TYPES
            case 58:
                // Types 58 to 62 are each listed explicitly with the same generic key. This keeps
                // them out of the default branch, so they do not trip the assertion or log as
                // unhandled. Types 91, 121, 206 and 208 below are handled the same way.
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 59:
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 60:
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 61:
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 62:
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 63:
                // Types 63 and 64 both yield BYPASSED_DRIVE.
                return "BYPASSED_DRIVE";
            case 64:
                return "BYPASSED_DRIVE" ; // i.e. same as case 63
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

            // Drive Channel Error Types
            case 80:
                // The drive channel types 80 to 83 map one-to-one. Labels 82 and 83 are indented
                // differently, but they belong to the same switch.
                return "DISCRETE_LINE_TEST_FAILURE";
            case 81:
                return "FAILED_DRIVE_CHANNEL";
	    case 82:
                return "LINK_SPEED_DETECTION_MISMATCH";
	    case 83:
                return "UNCERTIFIED_ESM";

            // Standard Removal Error Types
            case 84:
                // The plain removal types 84 to 87 need no lookup. Type 88 below is the only
                // removal type that consults saInfo.
                return "REMOVED_FAN";
            case 85:
                return "REMOVED_POWER_SUPPLY";
            case 86:
                return "REMOVED_POWER_FAN_CANISTER";
            case 87:
                return "REMOVED_INTERCONNECT_CRU";
            case 88:
                // special case this unique error type - we need to determine if it
                // is removed support fan, removed support power supply, or removed
                // support power fan
                SupportCRUInfo supportCRUInfo = (SupportCRUInfo) saInfo.getObjectInfoFor(failureEntry.getSupportCruRemoved(), SupportCRUInfo.class);
                // The support CRU reference from the entry is resolved through saInfo and cast to
                // SupportCRUInfo. If saInfo has no object for it, the result is null, and the
                // generic canister key is returned instead of a support-specific one.
                if (null != supportCRUInfo)
                {
                    // The CRU's type value is compared with the two SupportCruType constants. A
                    // fan gives the fan key and a power supply gives the power supply key. Any
                    // other value, including types not named here, gives the combined power-fan
                    // key.
                    if (SupportCruType.SUPPORT_TYPE_FAN == supportCRUInfo.getType().getValue())
                    {
                        return "SM_REMOVED_SUPPORT_CRU_FAN";
                    }
                    else if (SupportCruType.SUPPORT_TYPE_POWER_SUPPLY == supportCRUInfo.getType().getValue())
                    {
                        return "SM_REMOVED_SUPPORT_CRU_POWER_SUPPLY";
                    }
                    else
                    {
                        return "SM_REMOVED_SUPPORT_CRU_POWER_FAN";
                    }
                }
                else
                {
                    // shouldn't hit this case, but in case it occurs just
                    // default to not providing any support-specific string
                    return "REMOVED_POWER_FAN_CANISTER";
                }
            case 89:
                // Types 89 and 90 return directly. 91 gets the generic unknown-component key, and
                // 94 and 95 have no label and reach default.
                return "FAILED_INTERCONNECT_CRU";
            case 90:
                return "FAILED_SUPPORT_CANISTER";

            case 91: // This error type doesn't appear to be documented
                return "UNKNOWN_COMPONENT_STATUS";
            case 92:
                return "DRIVE_TRAYS_NOT_GROUPED_TOGETHER" ;
            case 93:
                return "GOLD_KEY_NON_COMPLIANT";

            case 96:
                // Types 98 and 99 both give SUBMODEL_NOT_SUPPORTED, while 100 gives the separate
                // mismatch key.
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
                // Unlike case 88, this lookup is not checked for null, so type 105 expects the
                // failed host board to be present in saInfo. The board's repair policy supplies
                // the replacement method.
                HostBoardInfo hbInfo = (HostBoardInfo)saInfo.getObjectInfoFor(failureEntry.getFailedHostBoard(),HostBoardInfo.class);
                // Replacement method 1 means the whole controller is replaced
                if (ComponentReplacementMethod.COMP_RPLC_METHOD_REPLACE_PARENT == hbInfo.getRepairPolicy().getReplacementMethod().getValue())
                {
                    // A replacement method equal to COMP_RPLC_METHOD_REPLACE_PARENT selects the
                    // controller-replacement key. Any other method value selects the
                    // HIC-replacement key.
                    return "HOST_BOARD_FAULT_REPLACE_CONTROLLER";
                }
                else
                {
                    return "HOST_BOARD_FAULT_REPLACE_HIC" ;
                }
            case 106:
                // Types 106 to 120 map one-to-one, except 116, which has no label and reaches
                // default.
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

            case 121:
                return "UNKNOWN_COMPONENT_STATUS";

            case 150:
                // Types 150 and 176 are isolated codes between larger ranges. Neighbouring numbers
                // such as 151 or 175 reach default.
                return "FAILED_HOST_IO_CARD";

            case 176:
                return "BATTERY_WARN";

            // AES error type
            case 200:
                // Types 200 to 205 describe incomplete, missing or incompatible volume group and
                // hot spare configuration. Each has its own key.
                return "VOLUME_GROUP_PARTIALLY_COMPLETE" ;
            case 201:
                return "VOLUME_GROUP_INCOMPLETE" ;
            case 202:
                return "VOLUME_GROUP_MISSING" ;
	    case 203:
                return "HOT_SPARE_MISSING" ;
            case 204:
                return "INCOMPATIBLE_UPREV_DACSTORE" ;
            case 205:
                return "INCOMPATIBLE_DOWNREV_DACSTORE" ;
            // Undocumented error codes
            case 206:
                // Types 206 and 208 are mapped to the generic unknown-component key so they are
                // not treated as unhandled. Type 207 has no label and reaches default.
                return "UNKNOWN_COMPONENT_STATUS" ;
            case 208: // This error type doesn't appear to be documented
                return "UNKNOWN_COMPONENT_STATUS" ;
            // Tier Performance error
            case 209:
                return "PERFORMANCE_TIER_NOT_COMPLIANT" ;

            case 210:
                return "RAID6_NOT_COMPLIANT";

	    case 211:
                return "INCOMPATIBLE_SECTOR_SIZE";

            case 212:
                // The foreign and native drive cases from 212 to 218 each map to a distinct key.
                // Types 219, 221, 222, 226 and 230 in this range are not listed.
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
                // The cache backup device types 251 to 253 pair with type 499 at the end of the
                // switch, which covers the device reaching end of life.
                return "ALT_CTLR_BOARD_ID_UNREADABLE" ;

            case 251:
                return "CACHE_BACKUP_DEVICE_FAILED" ;

            case 252:
                return "CACHE_BACKUP_DEVICE_WRITE_PROTECTED" ;

            case 253:
                return "CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY" ;

            // Replacement Detail errors
            case 254:
                // The battery and controller replacement detail types are sparse: 254, 255, 261,
                // 263 and 266. Numbers between them reach default.
                return "EXPIRED_BATTERY";
            case 255:
                return "EXPIRED_INTEGRATED_BATTERY";
            case 261:
                return "BATTERY_OVERTEMP";
            case 263:
                return "INVALID_HOST_TYPE_INDEX";
            case 266:
                return "REMOVED_CONTROLLER";

            case 301:
            case 302:
                // Types 301 and 302 fall through to the same firmware-mismatch key.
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

	    // If HCA_IMMEDIATE_HOST_TOPOLOGY is enabled, then
	    // return the INACTIVE_HOST_PORT presentation string.  Otherwise
	    // return UNKNOWN_FAILURE
            case 338:
            case 339:
	        // Types 338 and 339 read the global feature state on every call. The same entry
	        // therefore maps to INACTIVE_HOST_PORT while HCA_IMMEDIATE_HOST_TOPOLOGY is on and to
	        // UNKNOWN_FAILURE while it is off. The off path returns the same key as default, but
	        // without the assertion or the INFO log.
	        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.HCA_IMMEDIATE_HOST_TOPOLOGY)) {
		    return "INACTIVE_HOST_PORT";
		}
		else {
		    return "UNKNOWN_FAILURE";
		}

            case 340:
                // The protection information types 340 and 341 are kept apart from types 392, 458
                // and 459, which cover related PI conditions later in the switch.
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
                return "EXTERNAL_KMS_NOT_COMPLIANT" ;

            case 376:
                return "INVALID_POWER_SUPPLY" ;
            case 377:
                return "ENCLOSURE_THERMAL_SHUTDOWN" ;
            case 378:
                return "WB_CACHING_FORCIBLY_DISABLED" ;
            case 379:
                return "DRIVE_UNSUPPORTED_PROTOCOL_CONNECTION" ;
	    case 380:
                return "FAILED_TWI_BUS" ;
            case 381:
                return "MISMATCHED_MIDPLANE_EEPROMS";

            case 385:
                // Types 385 to 402 map one-to-one. Type 386 is not listed, and 395 is skipped
                // between 394 and 396.
                return "EVALUATION_LICENSE_EXPIRATION_IMMINENT";
            case 387:
                return "MULTIPLE_MISMATCHED_KEY_IDS_FOUND" ;
            case 388:
                return "SECURITY_KEY_VALIDATION_LOCK" ;
            case 389:
                return "CACHE_DATA_LOSS";

            case 390:
                return "BASE_CONTROLLER_DIAG_FAILED" ;

            case 391:
                return "FEATURE_NOT_COMPLIANT" ;

            case 392:
                return "DRIVE_INCOMPATIBLE_PI_TYPE";
            case 393:
                return "DRAWER_DEGRADED" ;

            case 394:
                return "OFFLINE_CTL_IOC_FAIL" ;

            case 396:
                return "IOC_DIAG_FAIL" ;

            case 397:
                return "SAS_PHY_DISABLED_LOCAL_WIDE_PORT_DEGRADED" ;

            case 398:
                return "SAS_PHY_DISABLED_SHARED_WIDE_PORT_DEGRADED" ;

            case 399:
                return "DRAWER_INVALID" ;

            case 400:
                return "DRAWER_REMOVED" ;

	    case 401:
                return "DRIVE_UNSUPPORTED_INTERPOSER_FW_VERSION" ;

	    case 402:
		return "REDUNDANCY_GROUP_NOT_CONSISTENT_DURING_RECONFIG";

	    case 403:
                return "SNAPSHOT_ROLLBACK_PAUSED" ;
	    case 404:
                return "PIT_ROLLBACK_PAUSED" ;
	    case 405:
		{
		    // Each of 405, 407 and 409 reads the PIT group reference from the entry field that
		    // matches its failure type. For example, 405 uses the group over its warning
		    // threshold. If saInfo has no info for that group, or the group is not a consistency
		    // group, the plain PIT group key is returned. Only a known consistency-group member
		    // gives the CG key.
		    PITGroupRef groupRef = failureEntry.getPitGroupOverWarnThreshold();
		    PITGroupInfo groupInfo = saInfo.getPITGroupInfoFor(groupRef);
		    if (groupInfo != null && groupInfo.getConsistencyGroup()) {
                	return "CG_MEMBER_VOLUME_REPOSITORY_OVER_THRESHOLD";
		    }
		    return "PIT_GROUP_REPOSITORY_OVER_THRESHOLD";
		}
	    case 406:
                return "PIT_VIEW_REPOSITORY_OVER_THRESHOLD" ;
	    case 407:
		{
		    // This follows the same pattern as 405, using the group whose repository is full. A
		    // missing group gives PIT_GROUP_REPOSITORY_FULL.
		    PITGroupRef groupRef = failureEntry.getPitGroupRepositoryFull();
		    PITGroupInfo groupInfo = saInfo.getPITGroupInfoFor(groupRef);
		    if (groupInfo != null && groupInfo.getConsistencyGroup()) {
                	return "CG_MEMBER_VOLUME_REPOSITORY_FULL";
		    }
                    return "PIT_GROUP_REPOSITORY_FULL" ;
		}
	    case 408:
                return "PIT_VIEW_REPOSITORY_FULL" ;
	    case 409:
		{
		    // This follows the same pattern again, using the failed group. The view cases 406, 408
		    // and 410 that sit between these three never consult saInfo.
		    PITGroupRef groupRef = failureEntry.getPitGroupFailed();
		    PITGroupInfo groupInfo = saInfo.getPITGroupInfoFor(groupRef);
		    if (groupInfo != null && groupInfo.getConsistencyGroup()) {
                	return "CG_MEMBER_VOLUME_FAILED";
		    }
                    return "PIT_GROUP_FAILED" ;
		}
	    case 410:
                return "PIT_VIEW_FAILED" ;

	    case 411:
                return "PIT_PURGED" ;

	    case 412:
                // The asynchronous mirroring types 412 to 420 map directly, along with 432, 433,
                // 435 and 446 further down.
                return "ARVM_DEGRADED_MIRROR_GROUP";

	    case 413:
                return "ARVM_FAILED_MIRROR";

	    case 414:
                return "ARVM_SYNC_INTERVAL_TIME_OVER_THRESHOLD" ;

	    case 415:
                return "ARVM_REPOSITORY_OVER_WARN_THRESHOLD" ;

	    case 416:
                return "ARVM_MIRROR_GROUP_ROLE_CONFLICT" ;

	    case 417:
                return "INCOMPATIBLE_VOLUME_GROUP_SECURITY" ;

	    case 418:
                return "ARVM_ORPHAN_GROUP" ;

            case 445: // Handled the same as 419
	    case 419:
                // Label 445 is placed above 419 and falls through to it, so both yield
                // ARVM_ORPHAN_MEMBER.
                return "ARVM_ORPHAN_MEMBER" ;

	    case 420:
		return "ARVM_MIRROR_GROUP_RECOVERY_POINT_LOST" ;

	    case 424:
                return "DISK_POOL_RECONSTRUCTION_DRIVE_COUNT_BELOW_THRESHOLD";
            case 425:
                return "DISK_POOL_UTILIZATION_WARNING" ;
	    case 426:
                return "DISK_POOL_UTILIZATION_CRITICAL" ;

		case 427:
		// Types 427 to 433 are indented differently from their neighbours but remain ordinary
		// labels of the same switch.
		return "PENDING_PIT_CREATION_FAILED";

		case 428:
		return "PENDING_CGPIT_CREATION_FAILED";

		case 429:
		return "TPV_REPOSITORY_OVER_THRESHOLD";

		case 430:
		return "TPV_REPOSITORY_FULL";

		case 431:
		return "TPV_FAILED";

		case 432:
		return "ARVM_SECONDARY_REPOSITORY_FULL";

		case 433:
		return "ARVM_SYNC_INTERNALLY_SUSPENDED";

	    case 434:
                return "DATABASE_RECOVERY_MODE" ;

	    case 435:
                return "ARVM_PRIMARY_REPOSITORY_FULL" ;

	    case 436:
                return "INCOMPATIBLE_SATA_DRIVE"  ;

	    case 437:
                return "DISK_POOL_CAPACITY_DEPLETED" ;

	    case 439:
                return "FLASH_CACHE_NON_OPTIMAL_DRIVES" ;
	    case 440:
                return "FLASH_CACHE_HOT_SPARE_IN_USE" ;
            case 441:
                return "ALL_DRIVES_BYPASSED_INCOMPATIBLE_NVSRAM" ;

	    case 443:
                // Disk pool conditions are spread across 424 to 426, 437, 443, 444 and 457, each
                // with its own key.
                return "DISK_POOL_DRIVE_FAILURE" ;
	    case 444:
                return "DISK_POOL_INSUFFICIENT_MEMORY" ;

	    case 446:
                return "ARVM_SYNC_PAUSED_ALT_STATE" ;

	    case 448:
                return "INCOMPATIBLE_LBA" ;

	    case 449:
                return "DRIVE_TRAY_LOSS_OF_EXTERNAL_REDUNDANCY" ;

	    case 450:
                return "RVM_WRITE_MODE_INCONSISTENT" ;

            case 451:
                // The SAS miswire types 451 to 453 are consecutive and distinct from the older SAS
                // port types 111 to 113.
                return "SAS_HOST_MISWIRE" ;
            case 452:
                return "SAS_CROSS_MISWIRE" ;
            case 453:
                return "SAS_LOOP_MISWIRE" ;
	    case 454:
		return "COPY_THEN_FAIL_WAITING_ON_HOT_SPARE";

	    case 455:
		return "MISSING_DRIVE_LOCKDOWN";

	    case 457:
                return "COPY_THEN_FAIL_WAITING_ON_DDP_CAPACITY";

	    case	458:
                return "PI_ERROR_SERVICE_MODE" ;

	    case 459:
		return "PI_ERROR_LOCKDOWN";

	    case 460:
                return "SAS_PORT_DISCOVERY_ERROR" ;

            case 465:
                // The network time types 465 to 467 each have a key. Types 461 to 464 have no
                // label and reach default.
                return "NET_NTP_RESOLUTION_FAIL";
            case 466:
                return "NET_NTP_QUERY_FAIL";
            case 467:
                return "NET_NTP_SERVICE_UNAVAILABLE";

            case 474:
                return "ALB_INCOMPATIBLE_HOST_DRIVER" ;
            case 475:
                return "ALB_HOST_REDUNDANCY_LOST";

            case 476:
                return "EXCESSIVE_REBOOTS_DETECTED";

            case 477:
                return "CACHE_NOT_FLUSHED_ON_ONLY_CTLR";

            case 481:
                 // The key management server types run from 481 to 488. Type 483 is missing from
                 // the run and reaches default.
                 return "KMIP_SERVER_CERTIFICATE_NEARING_EXPIRATION";
            case 482:
                 return "KMIP_SERVER_CERTIFICATE_EXPIRED";
            case 484:
                 return "KMIP_SERVER_CERTIFICATE_ERROR";
            case 485:
                 return "KMIP_SERVER_AUTHENTICATION_FAILURE";
            case 486:
                 return "KMIP_SERVER_CONNECTION_FAILURE";
            case 487:
                 return "KMIP_SERVER_ERROR";
            case 488:
                 return "KMIP_SERVER_KEY_REQUIREMENT_NOT_MET";

            case 492:
            {
                // The SSD data loss detail is read from the entry without a null check. Only the
                // volume group lookup result may be null. If the group is known and its RAID level
                // value is 0, the RAID 0 key is returned. For example, a level-5 group or a group
                // saInfo does not know gives SSD_DATA_LOSS.
                VolumeGroupRef vgRef = failureEntry.getSsdDataLoss().getVolumeGroupRef();
                VolumeGroupInfo vgInfo = saInfo.getVolumeGroupInfoFor(vgRef);

        		if (null != vgInfo && 0 == vgInfo.getRaidLevel().getValue()) {
        		    return "SSD_DATA_LOSS_RAID_0";
        		} else {
            		return "SSD_DATA_LOSS";
        		}
            }


            case 499:
                // Type 499 is the highest value mapped explicitly. Anything above it reaches
                // default.
                return "CACHE_BACKUP_DEVICE_AT_END_OF_LIFE";

            default:
                // When assertions are enabled, an unlisted type such as 11 or 116 throws
                // AssertionError with the type as its message, and nothing is logged. When they
                // are disabled, execution continues to the INFO log, and the caller gets the
                // UNKNOWN_FAILURE key instead of an exception.
                assert(false) : failureType;
                TRACE_COMPONENT.println(Level.INFO, "Unhandled failure type: {0}", failureType);
                return "UNKNOWN_FAILURE";
        }
    }
}
