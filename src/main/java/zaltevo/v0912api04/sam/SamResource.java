/*
 * Looks up localized text, single characters and icons in resource bundles, and turns controller
 * return codes and byte capacities into display strings. All members are static: a global bundle
 * named from RESOURCE_DIR and RESOURCE_CLASS is loaded on first use by loadGlobalResourceBundle
 * and cached in m_GlobalResource, and the overloads without a bundle argument read from it, while
 * the others use the bundle the caller passes. An icon is found by reading a file path from a
 * bundle key and resolving it as a class resource. Error text is built in three steps:
 * getKeyString maps the numeric code to a key, getValidationErrorString reads that key from the
 * global bundle, and getErrorString substitutes the code into its {0} placeholder. Missing keys
 * are traced and yield an empty string, NUL or null instead of an exception.
 */
package zaltevo.v0912api04.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.JALReturnCode;
import zaltevo.v0912api04.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Every public member is static; the only shared state is the pair of static fields below, which
 * the lookup methods fill on demand.
 */
public class SamResource {

	/**
	 * Prefix joined to every name passed to getResourceBundle, so the global bundle's base name
	 * becomes zaltevo/v0912api04/sam/SamStrings.
	 */
	private static final String RESOURCE_DIR = "zaltevo/v0912api04/sam/";
	private static final String RESOURCE_CLASS = "SamStrings";
	/**
	 * Cached global bundle; it stays null until a load succeeds, so a failed load is attempted
	 * again on the next global lookup.
	 */
	private static ResourceBundle			m_GlobalResource = null;
	/**
	 * Instance kept so getGlobalIcon can call getClass() and resolve icon paths relative to this
	 * class; loadGlobalResourceBundle and getResourceBundle both replace it on every call.
	 */
	private static SamResource				m_SamClass = null;
	
	/**
	 * Protected, so only subclasses and code in this package can create instances; the class
	 * itself creates them only to fill m_SamClass.
	 */
	protected SamResource() {
	}
	
	/**
	 * This method is used to retrieve an icon from a resource bundle.  If an error occurs
	 * then null is returned instead.
	 * <p>
	 * @param ResourceClass: requesting class 
	 * @param tag: key to lookup the icon
	 * @param bundle: the bundle containing the icon
	 * @return the icon if found and otherwise null
	 */
	public static Icon getIcon(Class ResourceClass, String tag, ResourceBundle bundle)
	{
		Icon icon = null;

		// For a missing key getString returns "" rather than null, so trim() still works on that
		// path; a missing or whitespace-only entry leaves icon null without any class-path lookup.
		String iconFilename = getString(tag, bundle).trim();		
		if (iconFilename.length() > 0)
		{
			// Class.getResource resolves a relative name against ResourceClass's package and a
			// name starting with '/' against the class-path root, so the same key can give
			// different icons for callers in different packages.
			URL iconURL = ResourceClass.getResource(iconFilename);
			if (null == iconURL)
			{
				// A path that names no resource is only traced at level 8, and the method still
				// returns null.
				if (Trace.isTracing(8)) 
					Trace.println(8, "Call to getIcon() returned a null URL for"+tag);
			}
			else
			{
				icon = new WorkaroundImageIcon(iconURL);
			}
		}
		return icon;
	}
	/**
	 * This method is used to retrieve an icon from the default resource bundle.  If an error occurs
	 * then null is returned instead.
	 * <p>
	 * @param ResourceClass: requesting class 
	 * @param tag: key to lookup the icon
	 * @return the icon if found and otherwise null
	 */
	public static Icon getIcon(Class ResourceClass, String tag)
	{
		Icon	icon = null;

		// Ensures m_GlobalResource is set before it is read below; this overload differs from
		// getGlobalIcon only in resolving the path against ResourceClass instead of SamResource,
		// and in its trace level.
		loadGlobalResourceBundle();

		String iconFilename = getString(tag, m_GlobalResource).trim();		
		if (iconFilename.length() > 0)
		{
			URL iconURL = ResourceClass.getResource(iconFilename);
			if (null == iconURL)
			{
				if (Trace.isTracing(8)) 
					Trace.println(8, "Call to getIcon() returned a null URL for"+tag);
			}
			else
			{
				icon = new WorkaroundImageIcon(iconURL);
			}
		}
		return icon;
	}

	/**
	 * This method is used to retrieve an icon from the global resource bundle.  If an error occurs
	 * then null is returned instead.
	 * <p>
	 * @param tag: key to lookup the icon
	 * @return the icon if found and otherwise null
	 */
	public static Icon getGlobalIcon(String tag)
	{
		Icon icon = null;
		loadGlobalResourceBundle();
		
		String iconFilename = getString(tag, m_GlobalResource).trim();		
		if (iconFilename.length() > 0)
		{
			// m_SamClass was just created by loadGlobalResourceBundle, so getClass() is
			// SamResource and a relative path resolves inside zaltevo/v0912api04/sam.
			URL iconURL = m_SamClass.getClass().getResource(iconFilename);
			if (null == iconURL)
			{
				if (Trace.isTracing(79)) 
					Trace.println(79, "Call to getGlobalIcon() returned a null URL for"+tag);
			}
			else
			{
				icon = new WorkaroundImageIcon(iconURL);
			}
		}
		
		return icon;
	}

	/**
	 * This method is used to retrieve a string from the given resource bundle.  If an error occurs
	 * then an empty string is returned instead.
	 * <p>
	 * @param tag: key to lookup the string
	 * @param bundle: the resource bundle in which to lookup the string
	 * @return the string if found and otherwise empty string
	 */	
	public static String getString (String tag, ResourceBundle bundle)
	{
		// The default returned when the key is absent; bundle and tag must be non-null, because
		// only MissingResourceException is caught here.
		String string = "";
		try
		{
			// Get the string from the resource class
			string = bundle.getString(tag);
		}
		catch (MissingResourceException ex)
		{
			if (Trace.isTracing(79)) 
				Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+tag);
			Trace.printStackTrace(79, ex);
		}

		return string;
		
	}// end getString
	
	/**
	 * This method is used to retrieve a string from the global resource bundle.  If an error occurs
	 * then an empty string is returned instead.
	 * <p>
	 * @param tag: key to lookup the string
	 * @return the string if found and otherwise empty string
	 */	
	public static String getString (String tag)
	{
		// The lookup below reads m_GlobalResource directly, so the bundle has to be loaded first,
		// and it needs that load to have succeeded.
		loadGlobalResourceBundle();
		
		String string = "";
		try
		{
			// Get the string from the resource class
			string = m_GlobalResource.getString(tag);
		}
		catch (MissingResourceException ex)
		{
			if (Trace.isTracing(79)) 
				Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+tag);

			Trace.printStackTrace(79, ex);
		}

		return string;
		
	}// end getString
	
	/**
	 * This method is used to retrieve a character from a resource bundle.  If an error occurs
	 * then a NUL ('\0') is returned instead.
	 * <p>
	 * @param tag: key to lookup the character
	 * @param bundle: the requested Resource Bundle in which to lookup the character
	 * @return the first character of the String if found and otherwise NUL ('\0')
	 */	
	public static char getChar (String tag, ResourceBundle bundle)
	{
		char theChar = '\0';
		// Repeats getString's lookup, with the same catch and trace, instead of calling it; string
		// stays "" when the key is missing.
		String string = "";
		try
		{
			// Get the string from the resource class
			string = bundle.getString(tag);
		}
		catch (MissingResourceException ex)
		{
			if (Trace.isTracing(79)) 
				Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+tag);

			Trace.printStackTrace(79, ex);
		}

		// Only the first character of the value is used, so a value of "Alt" gives 'A'; both a
		// missing key and an empty value give NUL.
		if ((string != null) && (string.length() > 0))
		{
			theChar = string.charAt(0);
		}
		return theChar;		
	}// end getChar
	
	/**
	 * This method is used to retrieve a character from the global resource bundle.  If an error occurs
	 * then a NUL ('\0') is returned instead.
	 * <p>
	 * @param tag: key to lookup the character
	 * @return the first character if found and otherwise NUL('\0')
	 */	
	public static char getGlobalChar(String tag)
	{
		// Loads the shared bundle, then delegates to getChar, so the NUL-on-missing rule applies
		// here too.
		loadGlobalResourceBundle();

		return getChar(tag, m_GlobalResource);
		
	}// end getGlobalChar
	
	/**
	 * Get a String from the Global string table
	 */
	public static String getGlobalString(String tag)
	{
		// Gives the same result as getString(tag): both load the global bundle first and return ""
		// for a missing key.
		loadGlobalResourceBundle();
		return getString(tag, m_GlobalResource);
	}
	
	/**
	 * This method returns the error string from the resource files that
	 * corresponds to the given return code.  A string representing the
	 * return code value is substituted for the {0} place holder in the
	 * error string before returning it to the caller.
	 * <p>
	 * @param ReturnCode:  The return code of interest
	 * @return The substituted error string corresponding to ReturnCode
	 */
	public static String getErrorString (JALReturnCode ReturnCode)
	{
		// The code is passed as a String rather than an Integer, so MessageFormat inserts it
		// without locale grouping: code 1000 becomes "1000", not "1,000".
		String retCodeValueString = Integer.toString(ReturnCode.getValue());
		Object retCodeValueObjectArray[] = new Object[1];
		retCodeValueObjectArray[0] = retCodeValueString;
		// Example: code 3 maps to key JAL_RETCODE_BUSY; if its text were "Controller busy ({0})"
		// the result would be "Controller busy (3)". MessageFormat treats single quotes in the
		// bundle text as quoting, so a literal apostrophe must be doubled there; a missing key
		// formats to an empty string.
		return MessageFormat.format(getValidationErrorString(ReturnCode), retCodeValueObjectArray);
	}
	
	/**
	 * This method returns the validation error string from the resource files that
	 * corresponds to the given return code.  
	 * <p>
	 * @param ReturnCode:  The return code of interest
	 * @return The error string corresponding to ReturnCode
	 */
	public static String getValidationErrorString (JALReturnCode ReturnCode)
	{
		String errString = getKeyString(ReturnCode);
		
		if (errString.length() == 0)
			errString = "JAL_RETCODE_DEFAULT";
		
		// Unlike getErrorString, this returns the text with any {0} placeholder left unreplaced.
		return  getGlobalString(errString);
	}
	
	/**
	 * This method is used to get a string key to
	 * then be used to retrieve the error string.
	 * <p>
	 * @param returnCode: The return code of interest
	 * @return the resource key corresponding to the return code
	 */
	public static String getKeyString(JALReturnCode returnCode) 
	{
		
		String name = null;
		// Each numeric code has its own case; any value not listed falls to the default key, for
		// example 109 to 112, 263, 266 to 268, 274 to 278, 282 to 999, anything above 1027 and any
		// negative value.
		switch (returnCode.getValue())
		{
			// Codes 0 and 2 share JAL_RETCODE_ERROR, so both produce the same message text.
			case 0:
				name = "JAL_RETCODE_ERROR";
				break;
			// Code 1 maps to the OK key, so getErrorString also produces text for a success code.
			case 1:
				name = "JAL_RETCODE_OK";
				break;
			case 2:
				name = "JAL_RETCODE_ERROR";
				break;
			case 3:
				name = "JAL_RETCODE_BUSY";
				break;
			case 4:
				name = "JAL_RETCODE_ILLEGAL_PARAM";
				break;
			case 5:
				name = "JAL_RETCODE_NO_HEAP";
				break;
			case 6:
				name = "JAL_RETCODE_DRIVE_NOT_EXIST";
				break;
			case 7:
				name = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
				break;
			case 8:
				name = "JAL_RETCODE_NO_SPARES_ASSIGNED";
				break;
			case 9:
				name = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
				break;
			case 10:
				name = "JAL_RETCODE_VOLUME_NOT_EXIST";
				break;
			case 11:
				name = "JAL_RETCODE_VOLUME_RECONFIGURING";
				break;
			case 12:
				name = "JAL_RETCODE_NOT_DUAL_ACTIVE";
				break;
			case 13:
				name = "JAL_RETCODE_TRY_ALTERNATE";
				break;
			case 14:
				name = "JAL_RETCODE_BACKGROUND";
				break;
			case 15:
				name = "JAL_RETCODE_NOT_IMPLEMENTED";
				break;
			case 16:
				name = "JAL_RETCODE_RESERVATION_CONFLICT";
				break;
			case 17:
				name = "JAL_RETCODE_VOLUME_DEAD";
				break;
			case 18:
				name = "JAL_RETCODE_INTERNAL_ERROR";
				break;
			case 19:
				name = "JAL_RETCODE_INVALID_REQUEST";
				break;
			case 20:
				name = "JAL_RETCODE_ICON_FAILURE";
				break;
			case 21:
				name = "JAL_RETCODE_VOLUME_FORMATTING";
				break;
			case 22:
				name = "JAL_RETCODE_ALT_REMOVED";
				break;
			case 23:
				name = "JAL_RETCODE_CACHE_SYNC_FAILURE";
				break;
			case 24:
				name = "JAL_RETCODE_INVALID_FILE";
				break;
			case 25:
				name = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
				break;
			case 26:
				name = "JAL_RETCODE_RECONFIG_FAILURE";
				break;
			case 27:
				name = "JAL_RETCODE_NVRAM_ERROR";
				break;
			case 28:
				name = "JAL_RETCODE_FLASH_ERROR";
				break;
			case 29:
				name = "JAL_RETCODE_AUTH_FAIL_PARAM";
				break;
			case 30:
				name = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
				break;
			case 31:
				name = "JAL_RETCODE_MEM_PARITY_ERROR";
				break;
			case 32:
				name = "JAL_RETCODE_INVALID_CONTROLLERREF";
				break;
			case 33:
				name = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
				break;
			case 34:
				name = "JAL_RETCODE_INVALID_VOLUMEREF";
				break;
			case 35:
				name = "JAL_RETCODE_INVALID_DRIVEREF";
				break;
			case 36:
				name = "JAL_RETCODE_INVALID_FREEEXTENTREF";
				break;
			case 37:
				name = "JAL_RETCODE_VOLUME_OFFLINE";
				break;
			case 38:
				name = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
				break;
			case 39:
				name = "JAL_RETCODE_MODESENSE_ERROR";
				break;
			case 40:
				name = "JAL_RETCODE_INVALID_SEGMENTSIZE";
				break;
			case 41:
				name = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
				break;
			case 42:
				name = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
				break;
			case 43:
				name = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
				break;
			case 44:
				name = "JAL_RETCODE_INVALID_LABEL";
				break;
			case 45:
				name = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
				break;
			case 46:
				name = "JAL_RETCODE_INVALID_READAHEAD";
				break;
			case 47:
				name = "JAL_RETCODE_INVALID_RECONPRIORITY";
				break;
			case 48:
				name = "JAL_RETCODE_INVALID_SCANPERIOD";
				break;
			case 49:
				name = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
				break;
			case 50:
				name = "JAL_RETCODE_INVALID_REGIONID";
				break;
			case 51:
				name = "JAL_RETCODE_INVALID_FIBREID";
				break;
			case 52:
				name = "JAL_RETCODE_INVALID_ENCRYPTION";
				break;
			case 53:
				name = "JAL_RETCODE_INVALID_RAIDLEVEL";
				break;
			case 54:
				name = "JAL_RETCODE_INVALID_EXPANSION_LIST";
				break;
			case 55:
				name = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
				break;
			case 56:
				name = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
				break;
			case 57:
				name = "JAL_RETCODE_PART_DUP_ID";
				break;
			case 58:
				name = "JAL_RETCODE_PART_LABEL_INVALID";
				break;
			case 59:
				name = "JAL_RETCODE_PART_NODE_NONEXISTENT";
				break;
			case 60:
				name = "JAL_RETCODE_PART_PORT_ID_INVALID";
				break;
			case 61:
				name = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
				break;
			case 62:
				name = "JAL_RETCODE_PART_LUN_COLLISION";
				break;
			case 63:
				name = "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED";
				break;
			case 64:
				name = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
				break;
			case 65:
				name = "JAL_RETCODE_PART_NO_HOSTPORTS";
				break;
			case 66:
				name = "JAL_RETCODE_IMAGE_TRANSFERRED";
				break;
			case 67:
				name = "JAL_RETCODE_FILE_TOO_LARGE";
				break;
			case 68:
				name = "JAL_RETCODE_INVALID_OFFSET";
				break;
			case 69:
				name = "JAL_RETCODE_OVERRUN";
				break;
			case 70:
				name = "JAL_RETCODE_INVALID_CHUNKSIZE";
				break;
			case 71:
				name = "JAL_RETCODE_INVALID_TOTALSIZE";
				break;
			case 72:
				name = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
				break;
			case 73:
				name = "JAL_RETCODE_SPAWN_ERROR";
				break;
			case 74:
				name = "JAL_RETCODE_VOLTRANSFER_ERROR";
				break;
			case 75:
				name = "JAL_RETCODE_INVALID_DLSTATE";
				break;
			case 76:
				name = "JAL_RETCODE_CACHECONFIG_ERROR";
				break;
			case 77:
				name = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
				break;
			case 78:
				name = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
				break;
			case 79:
				name = "JAL_RETCODE_DRIVE_REMOVED";
				break;
			case 80:
				name = "JAL_RETCODE_DUPLICATE_DRIVES";
				break;
			case 81:
				name = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
				break;
			case 82:
				name = "JAL_RETCODE_NUMDRIVES_GROUP";
				break;
			case 83:
				name = "JAL_RETCODE_DRIVE_TOO_SMALL";
				break;
			case 84:
				name = "JAL_RETCODE_CAPACITY_CONSTRAINED";
				break;
			case 85:
				name = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
				break;
			case 86:
				name = "JAL_RETCODE_PART_IS_UTM_LUN";
				break;
			case 87:
				name = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
				break;
			case 88:
				name = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
				break;
			case 89:
				name = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
				break;
			case 90:
				name = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
				break;
			case 91:
				name = "JAL_RETCODE_INVALID_SAFE_ID";
				break;
			case 92:
				name = "JAL_RETCODE_INVALID_SAFE_KEY";
				break;
			case 93:
				name = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
				break;
			case 94:
				name = "JAL_RETCODE_INVALID_SAFE_VERSION";
				break;
			case 95:
				name = "JAL_RETCODE_PARTITIONS_DISABLED";
				break;
			case 96:
				name = "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED";
				break;
			case 97:
				name = "JAL_RETCODE_ESM_DOWNLOAD_FAILED";
				break;
			case 98:
				name = "JAL_RETCODE_ESM_PARTIAL_UPDATE";
				break;
			case 99:
				name = "JAL_RETCODE_UTM_CONFLICT";
				break;
			case 100:
				name = "JAL_RETCODE_NO_VOLUMES";
				break;
			case 101:
				name = "JAL_RETCODE_AUTH_FAIL_READPASSWORD";
				break;
			case 102:
				name = "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL";
				break;
			case 103:
				name = "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";
				break;
			case 104:
				name = "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";
				break;
			case 105:
				name = "JAL_RETCODE_FAIL_VOLUME_VISIBLE";
				break;
			case 106:
				name = "JAL_RETCODE_NO_DELETE_UTM_IN_USE";
				break;
			case 107:
				name = "JAL_RETCODE_INVALID_LUN";
				break;
			case 108:
				name = "JAL_RETCODE_UTM_TOO_MANY_MAPS";
				break;
			case 113:
				name = "JAL_RETCODE_DIAG_TIMEOUT";
				break;
			case 114:
				name = "JAL_RETCODE_DIAG_IN_PROGRESS";
				break;
			case 115:
				name = "JAL_RETCODE_DIAG_NO_ALT";
				break;
			case 116:
				name = "JAL_RETCODE_DIAG_ICON_SEND_ERR";
				break;
			case 117:
				name = "JAL_RETCODE_DIAG_INIT_ERR";
				break;
			case 118:
				name = "JAL_RETCODE_DIAG_MODE_ERR";
				break;
			case 119:
				name = "JAL_RETCODE_DIAG_INVALID_TEST_ID";
				break;
			case 120:
				name = "JAL_RETCODE_DIAG_DRIVE_ERR";
				break;
			case 121:
				name = "JAL_RETCODE_DIAG_LOCK_ERR";
				break;
			case 122:
				name = "JAL_RETCODE_DIAG_CONFIG_ERR";
				break;
			case 123:
				name = "JAL_RETCODE_DIAG_NO_CACHE_MEM";
				break;
			case 124:
				name = "JAL_RETCODE_DIAG_NOT_QUIESCED";
				break;
			case 125:
				name = "JAL_RETCODE_DIAG_UTM_NOT_ENABLED";
				break;
			case 126:
				name = "JAL_RETCODE_INVALID_MODE_SWITCH";
				break;
			case 127:
				name = "JAL_RETCODE_INVALID_PORTNAME";
				break;
			case 128:
				name = "JAL_RETCODE_DUPLICATE_VOL_MAPPING";
				break;
			case 129:
				name = "JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
				break;
			case 130:
				name = "JAL_RETCODE_MAX_SNAPS_EXCEEDED";
				break;
			case 131:
				name = "JAL_RETCODE_INVALID_BASEVOL";
				break;
			case 132:
				name = "JAL_RETCODE_SNAP_NOT_AVAILABLE";
				break;
			case 133:
				name = "JAL_RETCODE_NOT_DISABLED";
				break;
			case 134:
				name = "JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED";
				break;
			case 135:
				name = "JAL_RETCODE_REPOSITORY_OFFLINE";
				break;
			case 136:
				name = "JAL_RETCODE_REPOSITORY_RECONFIGURING";
				break;
			case 137:
				name = "JAL_RETCODE_ROLLBACK_IN_PROGRESS";
				break;
			case 138:
				name = "JAL_RETCODE_NUM_VOLUMES_GROUP";
				break;
			case 139:
				name = "JAL_RETCODE_GHOST_VOLUME";
				break;
			case 140:
				name = "JAL_RETCODE_REPOSITORY_MISSING";
				break;
			case 141:
				name = "JAL_RETCODE_INVALID_REPOSITORY_LABEL";
				break;
			case 142:
				name = "JAL_RETCODE_INVALID_SNAP_LABEL";
				break;
			case 143:
				name = "JAL_RETCODE_INVALID_ROLLBACK_PRIORITY";
				break;
			case 144:
				name = "JAL_RETCODE_INVALID_WARN_THRESHOLD";
				break;
			case 145:
				name = "JAL_RETCODE_CANNOT_MAP_VOLUME";
				break;
			case 146:
				name = "JAL_RETCODE_CANNOT_FORMAT_VOLUME";
				break;
			case 147:
				name = "JAL_RETCODE_DST_NOT_FIBRE";
				break;
			case 148:
				name = "JAL_RETCODE_REPOSITORY_TOO_SMALL";
				break;
			case 149:
				name = "JAL_RETCODE_REPOSITORY_FAILED";
				break;
			case 150:
				name = "JAL_RETCODE_BASE_VOLUME_FAILED";
				break;
			case 151:
				name = "JAL_RETCODE_BASE_VOLUME_OFFLINE";
				break;
			case 152:
				name = "JAL_RETCODE_BASE_VOLUME_FORMATTING";
				break;
			case 153:
				name = "JAL_RETCODE_METADATA_VOL_NONEXISTENT";
				break;
			case 154:
				name = "JAL_RETCODE_RVM_FEATURE_DISABLED";
				break;
			case 155:
				name = "JAL_RETCODE_MIRRORS_PRESENT";
				break;
			case 156:
				name = "JAL_RETCODE_RVM_FEATURE_DEACTIVATED";
				break;
			case 157:
				name = "JAL_RETCODE_MAX_MIRRORS_EXCEEDED";
				break;
			case 158:
				name = "JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
				break;
			case 159:
				name = "JAL_RETCODE_INVALID_MIRRORVOL";
				break;
			case 160:
				name = "JAL_RETCODE_METADATA_ALREADY_EXISTS";
				break;
			case 161:
				name = "JAL_RETCODE_METADATA_MISSING";
				break;
			case 162:
				name = "JAL_RETCODE_METADATA_OFFLINE";
				break;
			case 163:
				name = "JAL_RETCODE_METADATA_RECONFIGURING";
				break;
			case 164:
				name = "JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED";
				break;
			case 165:
				name = "JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED";
				break;
			case 166:
				name = "JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
				break;
			case 167:
				name = "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED";
				break;
			case 168:
				name = "JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE";
				break;
			case 169:
				name = "JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
				break;
			case 170:
				name = "JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED";
				break;
			case 171:
				name = "JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
				break;
			case 172:
				name = "JAL_RETCODE_NOT_REGISTERED";
				break;
			case 173:
				name = "JAL_RETCODE_REMOTE_INVALID_CFG_GEN";
				break;
			case 174:
				name = "JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
				break;
			case 175:
				name = "JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
				break;
			case 176:
				name = "JAL_RETCODE_RVM_SPM_ERROR";
				break;
			case 177:
				name = "JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
				break;
			case 178:
				name = "JAL_RETCODE_RVM_VERSION_MISMATCH";
				break;
			case 179:
				name = "JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR";
				break;
			case 180:
				name = "JAL_RETCODE_RVM_COMMUNICATION_ERROR";
				break;
			case 181:
				name = "JAL_RETCODE_RVM_FIBRE_ERROR";
				break;
			case 182:
				name = "JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY";
				break;
			case 183:
				name = "JAL_RETCODE_SEC_NOT_PROMOTEABLE";
				break;
			case 184:
				name = "JAL_RETCODE_PRI_NOT_DEMOTEABLE";
				break;
			case 185:
				name = "JAL_RETCODE_METADATA_CHILD_DELETION";
				break;
			case 186:
				name = "JAL_RETCODE_RMTVOL_ORPHAN_DELETION";
				break;
			case 187:
				name = "JAL_RETCODE_RVM_ACTIVATE_DISALLOWED";
				break;
			case 188:
				name = "JAL_RETCODE_INVALID_TRAYREF";
				break;
			case 189:
				name = "JAL_RETCODE_PARTIAL_DELETION";
				break;
			case 190:
				name = "JAL_RETCODE_DEFAULT_UTM_COLLISION";
				break;
			case 191:
				name = "JAL_RETCODE_INVALID_COPY_PRIORITY";
				break;
			case 192:
				name = "JAL_RETCODE_INVALID_VOLUMECOPYREF";
				break;
			case 193:
				name = "JAL_RETCODE_COPY_CHANGE_FAILED";
				break;
			case 194:
				name = "JAL_RETCODE_COPY_ACTIVE";
				break;
			case 195:
				name = "JAL_RETCODE_COPY_INACTIVE";
				break;
			case 196:
				name = "JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE";
				break;
			case 197:
				name = "JAL_RETCODE_COPY_INCOMPATIBLE_TARGET";
				break; 
			case 198:
				name = "JAL_RETCODE_COPY_GHOST_SOURCE";
				break;
			case 199:
				name = "JAL_RETCODE_COPY_GHOST_TARGET";
				break;
			case 200:
				name = "JAL_RETCODE_COPY_INVALID_SOURCE_REF";
				break;
			case 201:
				name = "JAL_RETCODE_COPY_INVALID_TARGET_REF";
				break;
			case 202:
				name = "JAL_RETCODE_COPY_INVALID_SOURCE_STATE";
				break;
			case 203:
				name = "JAL_RETCODE_COPY_INVALID_TARGET_STATE";
				break;
			case 204:
				name = "JAL_RETCODE_COPY_SOURCE_RECONFIG";
				break;
			case 205:
				name = "JAL_RETCODE_COPY_TARGET_RECONFIG";
				break;
			case 206:
				name = "JAL_RETCODE_COPY_TARGET_TOO_SMALL";
				break;
			case 207:
				name = "JAL_RETCODE_COPY_TARGET_LIMIT";
				break;
			case 208:
				name = "JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
				break;
			case 209:
				name = "JAL_RETCODE_COPY_SOURCE_RESERVATION";
				break;
			case 210:
				name = "JAL_RETCODE_COPY_TARGET_RESERVATION";
				break;
			case 211:
				name = "JAL_RETCODE_COPY_SOURCE_FORMAT";
				break;
			case 212:
				name = "JAL_RETCODE_COPY_TARGET_FORMAT";
				break;
			case 213:
				name = "JAL_RETCODE_COPY_START_FAILED";
				break;
			case 214:
				name = "JAL_RETCODE_COPY_STOP_FAILED";
				break;
			case 215:
				name = "JAL_RETCODE_VOLCOPY_FEATURE_DISABLED";
				break;
			case 216:
				name = "JAL_RETCODE_WRITE_LOCK";
				break;
			case 217:
				name = "JAL_RETCODE_CANNOT_RECONFIGURE";
				break;
			case 218:
				name = "JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT";
				break;
			case 219:
				name = "JAL_RETCODE_PR_RESERVATION_CONFLICT";
				break;
			case 220:
				name = "JAL_RETCODE_REG_DELETE_FAILED";
				break;
			case 221:
				name = "JAL_RETCODE_BATTERY_NOT_IN_CONFIG";
				break;
			case 222:
				name = "JAL_RETCODE_BATTERY_MISSING";
				break;
			case 223:
				name = "JAL_RETCODE_NO_CHANNEL";
				break;
			case 224:
				name = "JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC";
				break;
			case 225:
				name = "JAL_RETCODE_DATA_REDUNDANCY_REQUIRED";
				break;
			case 226:
				name = "JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY";
				break;
			case 227:
				name = "JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
				break;
			case 228:
				name = "JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING";
				break;
			case 229:
				name = "JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
				break;
			case 230:
				name = "JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT";
				break;
			case 231:
				name = "JAL_RETCODE_FW_INCOMPATIBLE";
				break;
			case 232:
				name = "JAL_RETCODE_MIRROR_ALREADY_SUSPENDED";
				break;
			case 233:
				name = "JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES";
				break;
			case 234:
				name = "JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES";
				break;
			case 235:
				name = "JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS";
				break;
			case 236:
				name = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT"; 
				break;
			case 237:
				name = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY";
				break;
			case 238:
				name = "JAL_RETCODE_RVM_COMM_STAT_NOT_READY";
				break;
			case 239:
				name = "JAL_RETCODE_RVM_COMM_STAT_TIMEOUT"; 
				break;
			case 240:
				name = "JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";
				break;
			case 241:
				name = "JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";
				break;
			case 242:
				name = "JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";
				break;
			case 243:
				name = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";
				break;
			case 244:
				name = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";
				break;
			case 245:
				name = "JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD"; 
				break;	
			case 246:
				name = "JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";
				break;
			case 247:
				name = "JAL_RETCODE_RVM_INVALID_REMOTEVOL";
				break;
			case 248:
				name = "JAL_RETCODE_SOD_IN_PROGRESS";
				break;
			case 249:
				name = "JAL_RETCODE_INVALID_DRIVES";
				break;
			case 250: 
				name = "JAL_RETCODE_PDFD_INVALID_SETID";
				break;
			case 251:
				name = "JAL_RETCODE_PDFD_INVALID_SETSIZE";
				break;
			case 252:
				name = "JAL_RETCODE_PDFD_MISSING_DATA";
				break;
			case 253: 
				name = "JAL_RETCODE_PDFD_QUIESCENCE_FAILED"; 
				break;
			case 254:	
				name = "JAL_RETCODE_PDFD_VALIDATION_ERROR";
				break;
			case 255: 
				name = "JAL_RETCODE_PDFD_DOWNLOAD_HALTED";
				break;
			case 256:
				name = "JAL_RETCODE_PDFD_ALL_FAILED";
				break;
			case 257: 
				name = "JAL_RETCODE_PDFD_PARTIAL_OK";
				break;
			case 258: 
				name = "JAL_RETCODE_PDFD_OBSOLETE";
				break;
			case 259:
				name = "JAL_RETCODE_USM_CLEAR_FAILED";
				break;
			case 260:
				name = "JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE";
				break;
			case 261:
				name = "JAL_RETCODE_INVALID_DRIVE";
				break;
			case 262:
				name = "JAL_RETCODE_DATABASE_ERROR";
				break;
			case 264:	
				name = "JAL_RETCODE_AUTOCFG_INPROGRESS";
				break;
			case 265:
				name = "JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM";
				break;
			case 269:
				name = "JAL_RETCODE_MIRROR_DEGRADED";
				break;
			case 270:
				name = "JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS";
				break;
			case 271:
				name = "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC";
				break;
			case 272:
				name = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY";
				break;
			case 273:
				name = "JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE";
				break;
				
			//DDC
			case 279:
				 // Codes 279 to 281 follow a gap, so 274 to 278 get the generic default text.
				 name = "JAL_RETCODE_DDC_UNAVAIL";
				 	break;
			case 280:
				 name = "JAL_RETCODE_DDC_ILLEGAL_PARAM";
				 	break;
			case 281:
				 name = "JAL_RETCODE_INVALID_DDC_TAG";
				 	break;
				 	
			// A second numbered range starts at 1000 and runs without gaps through 1027.
			case 1000:
				name = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
				break;
			case 1001:
				name = "JAL_RETCODE_INVALID_REFERENCE";
				break;
			case 1002:
				name = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
				break;
			case 1003:
				name = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
				break;
			case 1004:
				name = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
				break;
			case 1005:
				name = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
				break;
			case 1006:
				name = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
				break;
			case 1007:
				name = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
				break;
			case 1008:
				name = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
				break;
			case 1009:
				name = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
				break;
			case 1010:
				name = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
				break;
			case 1011:
				name = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
				break;
			case 1012:
				name = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
				break;
			case 1013:
				name = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
				break;
			case 1014:
				name = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
				break;
			case 1015:
				name = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
				break;
			case 1016:
				name = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
				break;
			case 1017:
				name = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
				break;
			case 1018:
				name = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1";
				break;
			case 1019:
				name = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2";
				break;
			case 1020:
				name = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1";
				break;
			case 1021:
				name = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2";
				break;
			case 1022:
				name = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1";
				break;
			case 1023:
				name = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2";
				break;
			case 1024:
				name = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1";
				break;
			case 1025:
				name = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2";
				break;
			case 1026:
				name = "JAL_RETCODE_PROC_UNAVAILABLE";
				break;
			case 1027:
				name = "JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW";
				break;
				
			// Unlisted codes land here, and getValidationErrorString also falls back to this key,
			// so both paths end on the same generic message.
			default:
				name = "JAL_RETCODE_DEFAULT";
				break;
		}
		
		// Every case and the default assign name, so the result is never null or empty.
		return name;
	}
	
	
	/**
	 * Initialize the static global resource bundle
	 */
	private static void loadGlobalResourceBundle()
	{
		// Loads only while the cache is empty; a failed load leaves it null, so each later global
		// call tries again and traces again.
		if (m_GlobalResource == null)
			m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
		
		// Runs on every call, even after the bundle is cached; getGlobalIcon depends on m_SamClass
		// being non-null.
		m_SamClass = new SamResource();
	}
	
	/**
	 * This method retrieves a Resource Bundle 
	 * @param resourceFileName The name of the resource file to retrieve
	 * @return The requested Resource Bundle
	 */
	public static ResourceBundle getResourceBundle(String resourceFileName)
	{
		ResourceBundle resourceBundle = null;
		
		// Set here as well, so m_SamClass exists after any bundle load and not only after the
		// global one.
		m_SamClass = new SamResource();
		
		String fullResourceFilename = RESOURCE_DIR+resourceFileName;
        
        String logMsg = "getResourceBundle: Loading resource bundle ";
        logMsg = logMsg.concat(fullResourceFilename);
        
        // This level-8 trace runs on every load, with no isTracing check in front of it.
        Trace.println(8, logMsg);
		try 
		{
			// Uses the default locale and the caller's class loader, so a variant of the bundle
			// with a language suffix is chosen when present, with the base bundle as the fallback.
			resourceBundle = ResourceBundle.getBundle(fullResourceFilename);		
		} 
		catch (MissingResourceException e)
		{
			// Callers receive null on failure and must check for it; for the global bundle this
			// leaves m_GlobalResource null.
			resourceBundle = null;
			if (Trace.isTracing(79)) {
	        	logMsg = "getResourceBundle: Unable to load resource file ";
	    		logMsg = logMsg.concat(fullResourceFilename);
	    		Trace.println(79, logMsg);	
			}
			Trace.printStackTrace(79, e);
		}
		
		return resourceBundle;
	}
	
	/**
	 * This method formats a capacity given in bytes as a string in GB.
	 * <p>
	 * @param volumeCapacity: float
	 * @return String
	 * 
	 */
	public static String createCapacityString(float volumeCapacity)
	{
		// Convert the capacity from bytes to gigabytes
		float capacity = volumeCapacity / 1.0737418E09F;
		// The divisor above is 2^30 (1073741824), so one GB here is 2^30 bytes, and 1610612736
		// bytes gives 1.5. A float keeps about seven significant digits, so very large byte counts
		// are rounded before the division. getInstance uses the default locale, so the decimal
		// separator and grouping follow it, for example 1,234.5 in an English locale.
		NumberFormat nf = NumberFormat.getInstance();
		// Allows up to three decimals and drops trailing zeros: 5.0 gives "5" and 1.23456 gives
		// "1.235".
		nf.setMaximumFractionDigits(3);
		nf.setMinimumFractionDigits(0);
		// At most ten integer digits are shown and higher digits are dropped; the minimum of one
		// keeps the leading 0 for values below 1, as in "0.25".
		nf.setMaximumIntegerDigits(10);
		nf.setMinimumIntegerDigits(1);
		// The GIGA_BYTES text is appended with no separator, so any space must be in the bundle
		// value; a missing key leaves only the number.
		String capacityStr = nf.format(capacity) + SamResource.getString("GIGA_BYTES");
		
		return capacityStr;
	}


}
