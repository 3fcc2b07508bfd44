/*
 * Looks up localized strings, mnemonic characters and icons for the main package from one bundle,
 * and formats a byte count as gigabytes. Each accessor loads the bundle named main/MainStrings
 * through SamResource on first use and caches it in a static field that all three share. getString
 * alone first calls waitForLock; when isForcingEnglish is true, it answers from the fully
 * qualified bundle path without touching the cache. The string constants are lookup keys whose
 * text equals their own name, and callers pass them to getString.
 */
package zaltevo.v0970api01.sam.main;

import zaltevo.v0970api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource implements Debug
{	
		
	//	Safeguard Strings
	static final String SAFE_LIST_SAID = "SAFE_LIST_SAID";
	static final String SAFE_LIST_SAID_MNEMONIC = "SAFE_LIST_SAID_MNEMONIC";
	static final String SAFE_LIST_SERVICE_TAG = "SAFE_LIST_SERVICE_TAG";
	static final String SAFE_LIST_SERVICE_TAG_MNEMONIC = "SAFE_LIST_SERVICE_TAG_MNEMONIC";
	static final String SAFE_DESCRIPTION_MESSAGE = "SAFE_DESCRIPTION_MESSAGE";
	static final String SAFE_CONFIRM_ENABLE_TITLE_BAR = "SAFE_CONFIRM_ENABLE_TITLE_BAR";
	static final String SAFE_ENABLE_CONFIRMATION_1 = "SAFE_ENABLE_CONFIRMATION_1";
	static final String SAFE_ENABLE_CONFIRMATION_2 = "SAFE_ENABLE_CONFIRMATION_2";
	static final String SAFE_ENABLED_FEATURES_LABEL = "SAFE_ENABLED_FEATURES_LABEL";
	static final String SAFE_DISABLED_FEATURES_LABEL = "SAFE_DISABLED_FEATURES_LABEL";	
	static final String SAFE_NO_FEATURES_ENABLED = "SAFE_NO_FEATURES_ENABLED";	
	static final String SAFE_ALL_FEATURES_ENABLED = "SAFE_ALL_FEATURES_ENABLED";
	static final String SAFE_UPGRADE_FEATURE_BUTTON_TEXT = "SAFE_UPGRADE_FEATURE_BUTTON_TEXT";
	static final String SAFE_ENABLE_FEATURE_BUTTON_TEXT = "SAFE_ENABLE_FEATURE_BUTTON_TEXT";
	static final String SAFE_ENABLE_WWN_MISMATCH = "SAFE_ENABLE_WWN_MISMATCH";
	static final String SAFE_FILE_SELECTION_ERROR = "SAFE_FILE_SELECTION_ERROR";

	
	//	Profile summary
	static final String UPGRADABLE_TO_MAX = "UPGRADABLE_TO_MAX";
	static final String MIRRORS_USED = "MIRRORS_USED";
	static final String MIRRORS_ALLOWED = "MIRRORS_ALLOWED";
	static final String COPIES_USED = "COPIES_USED";
	static final String COPIES_ALLOWED = "COPIES_ALLOWED";
	static final String PARTITIONS_USED = "PARTITIONS_USED";
	static final String PARTITIONS_ALLOWED = "PARTITIONS_ALLOWED";
	static final String SNAPSHOTS_USED = "SNAPSHOTS_USED";
	static final String SNAPSHOTS_ALLOWED = "SNAPSHOTS_ALLOWED";
	static final String SAVE_PROFILE_SUMMARY_CHECK_BOX = "SAVE_PROFILE_SUMMARY_CHECK_BOX";
	static final String SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC = "SAVE_PROFILE_SUMMARY_CHECK_BOX_MNEMONIC";
	static final String PROFILE_SUMMARY_TAB = "PROFILE_SUMMARY_TAB";
	
	static final String SPACE_DASH_SPACE = "SPACE_DASH_SPACE";
	
	static final String RENAME_ARRAY_TEXT = "RENAME_ARRAY_TEXT";
	
	//	Feature pack 
	static final String FEATURE_PACK_ENABLE_CONFIRMATION_TITLE = "FEATURE_PACK_ENABLE_CONFIRMATION_TITLE";
	static final String FEATURE_PACK_ENABLE_CONFIRMATION_TEXT = "FEATURE_PACK_ENABLE_CONFIRMATION_TEXT";
	static final String FEATURE_PACK_INVALID_FILE = "FEATURE_PACK_INVALID_FILE";
	static final String FEATURE_PACK_UNNAMED_PACK = "FEATURE_PACK_UNNAMED_PACK";
	static final String FEATURE_PACK_MISMATCHED_SUBMODELS = "FEATURE_PACK_MISMATCHED_SUBMODELS";
	static final String FEATURE_PACK_ENABLE_COMPLETE_TEXT = "FEATURE_PACK_ENABLE_COMPLETE_TEXT";
	static final String FEATURE_PACK_ENABLE_COMPLETE_TITLE = "FEATURE_PACK_ENABLE_COMPLETE_TITLE";
	static final String FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE = "FEATURE_PACK_ENABLE_FILE_CHOOSER_TITLE";
	static final String FEATURE_PACK_COLON = "FEATURE_PACK_COLON";
	static final String FEATURE_PACK_MNEMONIC = "FEATURE_PACK_MNEMONIC";
	static final String FEATURE_PACK_FILE_CHOOSER_FILTER = "FEATURE_PACK_FILE_CHOOSER_FILTER";
	
	
	
	/**
	 * Cached bundle shared by getIcon, getString and getChar; it stays null until the first of
	 * them loads it and is never reset afterwards.
	 */
	private static ResourceBundle m_Resource;
	/**
	 * Used only by the forced-English branch of getString, which passes it to getEnglishString;
	 * the cached bundle is loaded from the shorter main/MainStrings name instead.
	 */
	private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/main/MainStrings";
		
	
	/**
	 * Protected and empty: callers use the static methods rather than instances.
	 */
	protected Resource()
	{
	}	
	
	public static Icon getIcon(Class referenceObject, String keyString)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		}
		return SamResource.getIcon(referenceObject, keyString, m_Resource);
	}
	
	public static String getString(String keyString)
	{
		// Called before the English check and before the lazy load, so every string lookup passes
		// through it; getIcon and getChar do not call it.
		waitForLock();
		// In this branch the cached bundle is neither read nor created.
		if(isForcingEnglish())
		{
			return getEnglishString(keyString, RESOURCE_FILE_QUALIFIED);
		}
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		}
		return SamResource.getString(keyString, m_Resource);
	}

	public static char getChar(String keyString)
	{
		if (m_Resource == null)
		{
			m_Resource = SamResource.getResourceBundle("main/MainStrings");
		}
		// The key names a single character that callers such as the dialogs below pass to
		// setDisplayedMnemonic or setMnemonic.
		return SamResource.getChar(keyString, m_Resource);
	}
	
	/**
	* Creates a new capacity string that consists of a number of gigabytes
	* formatted to at most three decimal places and a bytes string
	*/
	public static String createCapacityString(float capacity)
	{
		// Divides by 2^30 (1,073,741,824), so a capacity of 1610612736 bytes gives 1.5. The value
		// stays a float, which holds only about seven significant digits.
		float giga = capacity/ (1024f * 1024f * 1024f);
		
		// Uses the default locale, so the grouping and decimal separators follow it: 1.5 may print
		// as 1,5 in some locales.
		NumberFormat nf = NumberFormat.getInstance();
		// At most three fractional digits with rounding and no trailing zeros: 2.00049 prints as 2
		// and 0.1234 as 0.123. The integer part has at least one digit, so 0.5 prints as 0.5, and
		// at most ten; past ten, the formatter drops the leading digits.
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(0);
		nf.setMaximumIntegerDigits(10);
		nf.setMinimumIntegerDigits(1);
		// The unit text comes from the GIGA_BYTES key in the same bundle and is appended with no
		// separator, so any space must be part of that text.
		return (nf.format(giga) + getString("GIGA_BYTES"));
	}

    }
