/*
 * Static helpers over PreferenceStore. One checks the global ASUP switch; the others read, save or
 * remove an array's ASUPScheduleData under a single preference key.
 */
package zaltevo.shared;

/**
 * This class stores the ASUP-specific configuration data
 */
public class ASUPConfigData {
	
	/**
	 * Whether global ASUP is enabled. Not for per-array ASUP configuration
	 */
	public static boolean isGlobalAsupEnabled() {		
		
		// Any non-null value stored for the availability key counts as available; when that key is
		// absent, the result is false whatever the feature flag holds.
		if(PreferenceStore.getInstance().get("zaltevo.dmv.MainScreen_asup_feature_available") == null) {
			return false;
		}
		
		// The stored value is cast to Boolean; a null or false value gives false.
		Boolean featureActivated = (Boolean)PreferenceStore.getInstance().get("zaltevo.dmv.MainScreen_asup_feature");
		if(featureActivated != null && featureActivated.booleanValue()) {
			return true;
		} else {
			return false;
		}		
	}

  public static ASUPScheduleData getAsupSchedule(String wwn) {
    // The WWN is given as a hex string and turned into bytes. All three schedule methods use this
    // same conversion and key, so a given WWN always reaches the same stored entry.
    byte[] array = BytesToHexString.getByteArray(wwn);
    return
      (ASUPScheduleData)PreferenceStore.getArrayPreference(
        array,
        "zaltevo.dmv.ASUP_Collect_Schedule_Data");
  }
	
	public static void saveAsupSchedule(String wwn,
			ASUPScheduleData asupSchedule) {
	  
	  byte[] array = BytesToHexString.getByteArray(wwn);
      PreferenceStore.putArrayPreference(array,
          "zaltevo.dmv.ASUP_Collect_Schedule_Data", asupSchedule);
	}

	public static void removeAsupSchedule(String wwn) {
	  byte[] array = BytesToHexString.getByteArray(wwn);
      PreferenceStore.removeArrayPreference(array,
          "zaltevo.dmv.ASUP_Collect_Schedule_Data");
	}
}
