/*
 * Looks up localized strings, characters, icons and error messages in resource bundles. One global
 * bundle, named by RESOURCE_DIR plus RESOURCE_CLASS, is loaded lazily by loadGlobalResourceBundle
 * and cached in a static field. Each accessor that uses the global bundle calls that loader first,
 * either directly or through getGlobalString. Icon methods read a file name from a bundle and
 * resolve it as a class-path resource. Error messages map a JALReturnCode's integer value to a key
 * through getKeyString, fetch that key's text and put the number into it. Missing keys are
 * reported through Trace and become empty strings, null chars or null icons.
 */
package zaltevo.v0912api02.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.JALReturnCode;
import zaltevo.v0912api02.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class handles the common/global resources used
 * throughout storage array management
 *
 */

public class SamResource
{

/**
 * This is the default protected constructor for the resources object.
 */

protected SamResource(){}

/**
 * This overloaded method is used to retrieve an icon from a resource file.
 *
 * @param callingClass <code>java.lang.Class</code> this parameter is the calling class
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 * @param resource <code>java.util.ResourceBundle</code> this is the resource bundle specified by the calling object
 *
 * @return <code>javax.swing.Icon</code> a null icon if the image was not found
 *
 */

    public static Icon getIcon(Class callingClass, String key, ResourceBundle resource)
{
    // The caller supplies the bundle, so the global bundle is neither loaded nor consulted here.
    // The bundle value is a file name, and that name is resolved against the calling class rather
    // than against SamResource.
    WorkaroundImageIcon img = null;
    String filename = null;
    URL iconURL = null;


    // getString returns an empty string for a missing key, so trim never sees null here. Trimming
    // also means a value made only of whitespace counts as no icon.
    filename = getString(key,resource).trim();

    if (filename.length() > 0)
    {
            // Class.getResource resolves a relative name against the calling class's package and a
            // name starting with "/" against the class-path root. The same bundle value can
            // therefore point to different files depending on which class is passed in.
            iconURL = callingClass.getResource(filename);
            if (null == iconURL)
            {
                // An unresolved resource is only traced at level 8, not thrown, so the caller gets
                // null back and must handle a missing image itself.
                if (Trace.isTracing(8))
                {
                    Trace.println(8, "Call to getIcon() returned a null URL for"+key);
                }
            } else {
                // The icon is built only once a URL exists, so img stays null both for a blank
                // file name and for an unresolved one.
                img = new WorkaroundImageIcon(iconURL);
            }
    }

    // The result is null in two cases: the key is missing or blank, or the named file is not on
    // the class path. A non-null result is always a WorkaroundImageIcon.
    return img;

}

/**
  * This overloaded method is used to retrieve an icon from a resource file.
  *
  * @param callingClass <code>java.lang.Class</code> this parameter is the calling class
  * @param key <code>java.lang.String</code> this is the key string of the lookup value
  *
  * @return <code>javax.swing.Icon</code> a null icon if the image was not found
  *
  */
   public static Icon getIcon(Class callingClass, String key)
   {
        // Same steps as the three-argument overload, except that the file name comes from the
        // global bundle. The name is still resolved against the caller's class rather than against
        // SamResource.
        WorkaroundImageIcon img = null;
        String filename = null;
        URL iconURL = null;

        // Must run before m_GlobalResource is read, because that field stays null until the first
        // load succeeds.
        loadGlobalResourceBundle();

        filename = getString(key,m_GlobalResource).trim();

        if (filename.length() > 0)
        {
            // Resolution is relative to callingClass. A relative name therefore finds a file next
            // to the caller's class, unlike getGlobalIcon, which resolves against SamResource's
            // own package.
            iconURL = callingClass.getResource(filename);
            if (null == iconURL)
            {
                if (Trace.isTracing(8))
                {
                    Trace.println(8, "Call to getIcon() returned a null URL for"+key);
                }
            } else {
                img = new WorkaroundImageIcon(iconURL);
            }
        }

        return img;

    }



/**
 * This method is used get an icon in the global resources.
 * The filename field is specified by the key
 * parameter passed in
 *
 *
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 * @return <code>javax.swing.Icon</code> a null icon if the image was not found
 *
 */

    public static Icon getGlobalIcon(String key)
{
    // Reads the file name from the global bundle and resolves it against SamResource's class. A
    // relative name such as "images/x.gif" is therefore looked for under zaltevo/v0912api02/sam/.
    WorkaroundImageIcon img = null;
    String filename = null;
    URL iconURL = null;

    loadGlobalResourceBundle();

    filename = getString(key,m_GlobalResource).trim();

    if (filename.length() > 0)
    {
        // m_SamClass.getClass() is SamResource.class, so relative names resolve inside the
        // zaltevo/v0912api02/sam/ package directory.
        iconURL = m_SamClass.getClass().getResource(filename);
        if (null == iconURL)
        {
            // This method traces at level 79, while both getIcon overloads trace the same
            // condition at level 8.
            if (Trace.isTracing(79))
            {
                Trace.println(79, "Call to getGlobalIcon() returned a null URL for"+key);
            }
        } else {
            img = new WorkaroundImageIcon(iconURL);
        }
    }

    return img;

}

/**
 * This overloaded method is used to retrieve
 * a string from a resource bundle specified by the user
 *
 * @param key <code>java.lang.String</code>         this is the key string of the lookup value.
 * @param resource <code>java.util.ResourceBundle</code>   this is the resource bundle specified by the calling object. 
 *
 * @return <code>java.lang.String</code> this is the found string or a zero length string if the
 *                                string was not found
 */
    public static String getString(String key, ResourceBundle resource)
{
// Shared string lookup used by getGlobalString, getIcon and getValidationErrorString (through
// getGlobalString). It turns a MissingResourceException into an empty string, so callers test
// length() instead of catching.
String rc;

try {
    // ResourceBundle.getString searches the bundle and then its parent chain. It throws
    // MissingResourceException only when no bundle in the chain has the key.
    rc = resource.getString(key);
}
    catch(MissingResourceException e) {
    // The empty string is the "not found" signal; for example, getIcon checks filename.length() >
    // 0 against it. A key whose real value is "" cannot be told apart from a missing key.
    rc = "";
        if (Trace.isTracing(79))
        {
            Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+key);
        }
        // The exception is always handed to Trace.printStackTrace with level 79. Whether anything
        // is printed is left to Trace.
        Trace.printStackTrace(79, e);
    }

    return rc;

}

/**
 *
 * This method is used to retrieve a String
 * from the global resources
 *
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 * @return <code>java.lang.String</code> this is the found string or a zero length
 *                                string if the string was not found
 *
 */

    public static String getString(String key)
{
// Global counterpart of getString(key, resource), with the same result rules. It loads the global
// bundle first and then queries it directly instead of delegating.
String rc;

    // Loading here lets this method be the first global call made in a run. Without it,
    // m_GlobalResource would still be null on the first lookup.
    loadGlobalResourceBundle();

    try {
        rc = m_GlobalResource.getString(key);
    }
    catch(MissingResourceException e) {
        // A missing global key yields "". For example, createCapacityString would then append
        // nothing after the number.
        rc = "";
        if (Trace.isTracing(79))
        {
            Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+key);
        }
        Trace.printStackTrace(79, e);
    }

    return rc;

}

/**
 *
 * This method is used to retrieve a char
 * from a resource bundle specified by the user
 *
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 * @param resource <code>java.util.ResourceBundle</code> this is the resource bundle 
 * specified by the calling object
 *
 * @return the first char of the found string or a null char
 *
 */

    public static char getChar(String key, ResourceBundle resource)
{
// Returns only the first character of the bundle value, for example for mnemonic-style
// single-character settings. The rest of the string is ignored.
String rc;
// '\0' is the default result when the key is missing or its value is empty.
char c = '\0';

try {
    rc = resource.getString(key);
}
    catch(MissingResourceException e) {
    rc = "";
        if (Trace.isTracing(79))
        {
            Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+key);
        }
        Trace.printStackTrace(79, e);
    }

    // After the catch, rc holds either the bundle value or "". This test and the length test below
    // keep charAt(0) from running on an empty string.
    if (rc != null)
    {
        if (rc.length() > 0)
        {
            // Example: a value of "Save" yields 'S'; a value of "" leaves c as '\0'.
            c = rc.charAt(0);
        }
    }

    return c;

}
/**
 * This method is used to retrieve a char
 * from the global resources
 *
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 * @return <code>char</code> this is the found char or a null char
 *
 */

    public static char getGlobalChar(String key)
{
// Loads the global bundle so that getChar receives the cached instance rather than a null field on
// first use.
loadGlobalResourceBundle();

    return getChar(key, m_GlobalResource);

}

/**
 *
 * This method is used to retrieve a string from the global resources
 * for storage array management. 
 *
 *
 * @param key <code>java.lang.String</code> this is the key string of the lookup value
 *
 * @return <code>java.lang.String</code> this is the message found in the global resources
 *                                or a zero length string if the resource was not found
 *
 */

    public static String getGlobalString(String key)
{
    // Gives the same result as getString(key). It loads the bundle and then reuses the
    // two-argument lookup, so the empty-string rule for missing keys applies.
    loadGlobalResourceBundle();

    return getString(key, m_GlobalResource);

}

/**
 * This method is used to generate an internationalized error message
 * given a JALReturnCode object. The numeric value of the return code
 * is substituted as the first message argument.
 *
 * @param jalReturnCode <code>zaltevo.v0912api02.sam.jal.JALReturnCode</code> this is 
 * the JALReturnCode number of the error message to process
 * @return <code>java.lang.String</code> this is the message found in the global resources
 *                                      or a zero length string if the resource was not found
 */

    public static String getErrorString(JALReturnCode jalReturnCode)
{

// MessageFormat.format takes an Object array of arguments. Element 0 fills the {0} placeholder in
// the message pattern.
Object[] code = {""};

// The number is passed as a String rather than an Integer, so MessageFormat inserts its digits
// unchanged. A value of 1027 appears as "1027", never with locale grouping such as "1,027".
code[0] = Integer.toString(jalReturnCode.getValue());

    // The looked-up text is used as a MessageFormat pattern, so single quotes in it act as escape
    // characters. For example, if the text for code 4 were "Failed ({0})", the result would be
    // "Failed (4)". An empty text formats to "".
    return MessageFormat.format(SamResource.getValidationErrorString(jalReturnCode),code);

}

 /**
 * Finds the internationalized error message corresponding to a specific jal return code object, 
 * if any. If the specific JALReturnCode object cannot be found, the default string 
 * is returned instead.
 *
 * @param theJALReturnCode <code>zaltevo.v0912api02.sam.jal.JALReturnCode</code> this is the error code
 *                                                 that describes the error to validate
 * @return <code>java.lang.String</code> this is the corresponding error message found in the
 *                                global resources, or a zero length string if the resource
 *                                string could not be found
 */

    public static java.lang.String getValidationErrorString(JALReturnCode theJALReturnCode )
{

// Turns a return code into its message text in two steps: getKeyString picks the key and
// getGlobalString looks it up. The numeric placeholder is left unfilled; getErrorString fills it.
java.lang.String theKey = "";

    // getKeyString assigns a key on every branch, including its default. The result here is
    // therefore one of the JAL_RETCODE_ names.
    theKey = getKeyString(theJALReturnCode);

    if (theKey.length() == 0)
    {
         // JAL_RETCODE_DEFAULT is the same key that getKeyString's default branch returns, so an
         // empty key and an unlisted code lead to the same message.
         theKey = "JAL_RETCODE_DEFAULT";
    }

    // If the global bundle lacks the chosen key, the result is "", and getErrorString then formats
    // an empty pattern.
    return getGlobalString(theKey);
}

/**
 * Maps a JALReturnCode object to its resource key.
 *
 * @param jalRC <code>zaltevo.v0912api02.sam.jal.JALReturnCode</code> this is the jal 
 * return object to map
 * @return <code>java.lang.String</code> the jal return key if known, else
 * "JAL_RETCODE_DEFAULT"
 */

public static java.lang.String getKeyString(JALReturnCode jalRC)
{
    // Maps JALReturnCode.getValue() to a global resource key. Each key is later looked up by
    // getValidationErrorString.
    String theResult = null;

    // Only the integer value matters here; any other state of the JALReturnCode is ignored.
    switch(jalRC.getValue())
    {

        // Cases are listed out of numeric order at the top (3 before 1 and 0). Switch matching
        // depends only on the value, so the order has no effect.
        case 3:
                        theResult = "JAL_RETCODE_BUSY";
            break;

        // The success value 1 also has its own key, so getErrorString can produce text for a
        // successful return as well as for failures.
        case 1:
                        theResult = "JAL_RETCODE_OK";
            break;

        // Values 0 and 2 both map to JAL_RETCODE_ERROR, so they produce the same message. Only the
        // number substituted by getErrorString tells them apart.
        case 0:
                        theResult = "JAL_RETCODE_ERROR";
            break;

        case 2:
                        theResult = "JAL_RETCODE_ERROR";
            break;

        // From 4 up to 108 every value has its own case. For example, 4 gives
        // JAL_RETCODE_ILLEGAL_PARAM and 108 gives JAL_RETCODE_UTM_TOO_MANY_MAPS.
        case 4:
                        theResult = "JAL_RETCODE_ILLEGAL_PARAM";
            break;

        case 5:
                        theResult = "JAL_RETCODE_NO_HEAP";
            break;

        case 6:
                        theResult = "JAL_RETCODE_DRIVE_NOT_EXIST";
            break;

        case 7:
                        theResult = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
            break;

        case 8:
                        theResult = "JAL_RETCODE_NO_SPARES_ASSIGNED";
            break;

        case 9:
                        theResult = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
            break;

        case 10:
                        theResult = "JAL_RETCODE_VOLUME_NOT_EXIST";
            break;

        case 11:
                        theResult = "JAL_RETCODE_VOLUME_RECONFIGURING";
            break;

        case 12:
                        theResult = "JAL_RETCODE_NOT_DUAL_ACTIVE";
            break;

        case 13:
                        theResult = "JAL_RETCODE_TRY_ALTERNATE";
            break;

        case 14:
                        theResult = "JAL_RETCODE_BACKGROUND";
            break;

        case 15:
                        theResult = "JAL_RETCODE_NOT_IMPLEMENTED";
            break;

        case 16:
                        theResult = "JAL_RETCODE_RESERVATION_CONFLICT";
            break;

        case 17:
                        theResult = "JAL_RETCODE_VOLUME_DEAD";
            break;

        case 18:
                        theResult = "JAL_RETCODE_INTERNAL_ERROR";
            break;

        case 19:
                        theResult = "JAL_RETCODE_INVALID_REQUEST";
            break;

        case 20:
                        theResult = "JAL_RETCODE_ICON_FAILURE";
            break;

        case 21:
                        theResult = "JAL_RETCODE_VOLUME_FORMATTING";
            break;

        case 22:
                        theResult = "JAL_RETCODE_ALT_REMOVED";
            break;

        case 23:
                        theResult = "JAL_RETCODE_CACHE_SYNC_FAILURE";
            break;

        case 24:
                        theResult = "JAL_RETCODE_INVALID_FILE";
            break;

        case 25:
                        theResult = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
            break;

        case 26:
                        theResult = "JAL_RETCODE_RECONFIG_FAILURE";
            break;

        case 27:
                        theResult = "JAL_RETCODE_NVRAM_ERROR";
            break;

        case 28:
                        theResult = "JAL_RETCODE_FLASH_ERROR";
            break;

        case 29:
                        theResult = "JAL_RETCODE_AUTH_FAIL_PARAM";
            break;

        case 30:
                        theResult = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
            break;

        case 31:
                        theResult = "JAL_RETCODE_MEM_PARITY_ERROR";
            break;

        case 32:
                        theResult = "JAL_RETCODE_INVALID_CONTROLLERREF";
            break;

        case 33:
                        theResult = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
            break;

        case 34:
                        theResult = "JAL_RETCODE_INVALID_VOLUMEREF";
            break;

        case 35:
                        theResult = "JAL_RETCODE_INVALID_DRIVEREF";
            break;

        case 36:
                        theResult = "JAL_RETCODE_INVALID_FREEEXTENTREF";
            break;

        case 37:
                        theResult = "JAL_RETCODE_VOLUME_OFFLINE";
            break;

        case 38:
                        theResult = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
            break;

        case 39:
                        theResult = "JAL_RETCODE_MODESENSE_ERROR";
            break;

        case 40:
                        theResult = "JAL_RETCODE_INVALID_SEGMENTSIZE";
            break;

        case 41:
                        theResult = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
            break;

        case 42:
                        theResult = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
            break;

        case 43:
                        theResult = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
            break;

        case 44:
                        theResult = "JAL_RETCODE_INVALID_LABEL";
            break;

        case 45:
                        theResult = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
            break;

        case 46:
                        theResult = "JAL_RETCODE_INVALID_READAHEAD";
            break;

        case 47:
                        theResult = "JAL_RETCODE_INVALID_RECONPRIORITY";
            break;

        case 48:
                        theResult = "JAL_RETCODE_INVALID_SCANPERIOD";
            break;

        case 49:
                        theResult = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
            break;

        case 50:
                        theResult = "JAL_RETCODE_INVALID_REGIONID";
            break;

        case 51:
                        theResult = "JAL_RETCODE_INVALID_FIBREID";
            break;

        case 52:
                        theResult = "JAL_RETCODE_INVALID_ENCRYPTION";
            break;

        case 53:
                        theResult = "JAL_RETCODE_INVALID_RAIDLEVEL";
            break;

        case 54:
                        theResult = "JAL_RETCODE_INVALID_EXPANSION_LIST";
            break;

        case 55:
                        theResult = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
            break;

        case 56:
                        theResult = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
            break;

        case 57:
                        theResult = "JAL_RETCODE_PART_DUP_ID";
            break;

        case 58:
                        theResult = "JAL_RETCODE_PART_LABEL_INVALID";
            break;

        case 59:
                        theResult = "JAL_RETCODE_PART_NODE_NONEXISTENT";
            break;

        case 60:
                        theResult = "JAL_RETCODE_PART_PORT_ID_INVALID";
            break;

        case 61:
                        theResult = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
            break;

        case 62:
                        theResult = "JAL_RETCODE_PART_LUN_COLLISION";
            break;

        case 63:
                        theResult = "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED";
            break;

        case 64:
                        theResult = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
            break;

        case 65:
                        theResult = "JAL_RETCODE_PART_NO_HOSTPORTS";
            break;

        case 66:
                        theResult = "JAL_RETCODE_IMAGE_TRANSFERRED";
            break;

        case 67:
                        theResult = "JAL_RETCODE_FILE_TOO_LARGE";
            break;

        case 68:
                        theResult = "JAL_RETCODE_INVALID_OFFSET";
            break;

        case 69:
                        theResult = "JAL_RETCODE_OVERRUN";
            break;

        case 70:
                        theResult = "JAL_RETCODE_INVALID_CHUNKSIZE";
            break;

        case 71:
                        theResult = "JAL_RETCODE_INVALID_TOTALSIZE";
            break;

        case 72:
                        theResult = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
            break;

        case 73:
                        theResult = "JAL_RETCODE_SPAWN_ERROR";
            break;

        case 74:
                        theResult = "JAL_RETCODE_VOLTRANSFER_ERROR";
            break;

        case 75:
                        theResult = "JAL_RETCODE_INVALID_DLSTATE";
            break;

        case 76:
                        theResult = "JAL_RETCODE_CACHECONFIG_ERROR";
            break;

        case 77:
                        theResult = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
            break;

        case 78:
                        theResult = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
            break;

        case 79:
                        theResult = "JAL_RETCODE_DRIVE_REMOVED";
            break;

        case 80:
                        theResult = "JAL_RETCODE_DUPLICATE_DRIVES";
            break;

        case 81:
                        theResult = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
            break;

        case 82:
                        theResult = "JAL_RETCODE_NUMDRIVES_GROUP";
            break;

        case 83:
                        theResult = "JAL_RETCODE_DRIVE_TOO_SMALL";
            break;

        case 84:
                        theResult = "JAL_RETCODE_CAPACITY_CONSTRAINED";
            break;

        case 85:
                        theResult = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
            break;

        case 86:
                        theResult = "JAL_RETCODE_PART_IS_UTM_LUN";
            break;

        case 87:
                        theResult = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
            break;

        case 88:
                        theResult = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
            break;

        case 89:
                        theResult = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
            break;

        case 90:
                        theResult = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
            break;

        case 91:
                        theResult = "JAL_RETCODE_INVALID_SAFE_ID";
            break;

        case 92:
                        theResult = "JAL_RETCODE_INVALID_SAFE_KEY";
            break;

        case 93:
                        theResult = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
            break;

        case 94:
                        theResult = "JAL_RETCODE_INVALID_SAFE_VERSION";
            break;

        case 95:
                        theResult = "JAL_RETCODE_PARTITIONS_DISABLED";
            break;

        case 96:
                        theResult = "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED";
            break;

        case 97:
                        theResult = "JAL_RETCODE_ESM_DOWNLOAD_FAILED";
            break;

        case 98:
                        theResult = "JAL_RETCODE_ESM_PARTIAL_UPDATE";
            break;

        case 99:
                        theResult = "JAL_RETCODE_UTM_CONFLICT";
            break;

        case 100:
                        theResult = "JAL_RETCODE_NO_VOLUMES";
            break;

        case 101:
                        theResult = "JAL_RETCODE_AUTH_FAIL_READPASSWORD";
            break;

        case 102:
                        theResult = "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL";
            break;

        case 103:
                        theResult = "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";
            break;

        case 104:
                        theResult = "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";
            break;

        case 105:
                        theResult = "JAL_RETCODE_FAIL_VOLUME_VISIBLE";
            break;

        case 106:
                        theResult = "JAL_RETCODE_NO_DELETE_UTM_IN_USE";
            break;

        case 107:
                        theResult = "JAL_RETCODE_INVALID_LUN";
            break;

        case 108:
                        theResult = "JAL_RETCODE_UTM_TOO_MANY_MAPS";
            break;

        // Values 109 to 112 have no case and reach the default branch. For example, 110 yields
        // JAL_RETCODE_DEFAULT.
        case 113:
                        theResult = "JAL_RETCODE_DIAG_TIMEOUT";
            break;

        case 114:
                        theResult = "JAL_RETCODE_DIAG_IN_PROGRESS";
            break;

        case 115:
                        theResult = "JAL_RETCODE_DIAG_NO_ALT";
            break;

        case 116:
                        theResult = "JAL_RETCODE_DIAG_ICON_SEND_ERR";
            break;

        case 117:
                        theResult = "JAL_RETCODE_DIAG_INIT_ERR";
            break;

        case 118:
                        theResult = "JAL_RETCODE_DIAG_MODE_ERR";
            break;

        case 119:
                        theResult = "JAL_RETCODE_DIAG_INVALID_TEST_ID";
            break;

        case 120:
                        theResult = "JAL_RETCODE_DIAG_DRIVE_ERR";
            break;

        case 121:
                        theResult = "JAL_RETCODE_DIAG_LOCK_ERR";
            break;

        case 122:
                        theResult = "JAL_RETCODE_DIAG_CONFIG_ERR";
            break;

        case 123:
                        theResult = "JAL_RETCODE_DIAG_NO_CACHE_MEM";
            break;

        case 124:
                        theResult = "JAL_RETCODE_DIAG_NOT_QUIESCED";
            break;

        case 125:
                        theResult = "JAL_RETCODE_DIAG_UTM_NOT_ENABLED";
            break;

        case 126:
                        theResult = "JAL_RETCODE_INVALID_MODE_SWITCH";
            break;

        case 127:
                        theResult = "JAL_RETCODE_INVALID_PORTNAME";
            break;

        case 128:
                        theResult = "JAL_RETCODE_DUPLICATE_VOL_MAPPING";
            break;

        case 129:
                        theResult = "JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
            break;

        case 130:
                        theResult = "JAL_RETCODE_MAX_SNAPS_EXCEEDED";
            break;

        case 131:
                        theResult = "JAL_RETCODE_INVALID_BASEVOL";
            break;

        case 132:
                        theResult = "JAL_RETCODE_SNAP_NOT_AVAILABLE";
            break;

        case 133:
                        theResult = "JAL_RETCODE_NOT_DISABLED";
            break;

        case 134:
                        theResult = "JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED";
            break;

        case 135:
                        theResult = "JAL_RETCODE_REPOSITORY_OFFLINE";
            break;

        case 136:
                        theResult = "JAL_RETCODE_REPOSITORY_RECONFIGURING";
            break;

        case 137:
                        theResult = "JAL_RETCODE_ROLLBACK_IN_PROGRESS";
            break;

        case 138:
                        theResult = "JAL_RETCODE_NUM_VOLUMES_GROUP";
            break;

        case 139:
                        theResult = "JAL_RETCODE_GHOST_VOLUME";
            break;

        case 140:
                        theResult = "JAL_RETCODE_REPOSITORY_MISSING";
            break;

        case 141:
                        theResult = "JAL_RETCODE_INVALID_REPOSITORY_LABEL";
            break;

        case 142:
                        theResult = "JAL_RETCODE_INVALID_SNAP_LABEL";
            break;

        case 143:
                        theResult = "JAL_RETCODE_INVALID_ROLLBACK_PRIORITY";
            break;

        case 144:
                        theResult = "JAL_RETCODE_INVALID_WARN_THRESHOLD";
            break;

        case 145:
                        theResult = "JAL_RETCODE_CANNOT_MAP_VOLUME";
            break;

        case 146:
                        theResult = "JAL_RETCODE_CANNOT_FORMAT_VOLUME";
            break;

        case 147:
                        theResult = "JAL_RETCODE_DST_NOT_FIBRE";
            break;

        case 148:
                        theResult = "JAL_RETCODE_REPOSITORY_TOO_SMALL";
            break;

        case 149:
                        theResult = "JAL_RETCODE_REPOSITORY_FAILED";
            break;

        case 150:
                        theResult = "JAL_RETCODE_BASE_VOLUME_FAILED";
            break;

        case 151:
                        theResult = "JAL_RETCODE_BASE_VOLUME_OFFLINE";
            break;

        case 152:
                        theResult = "JAL_RETCODE_BASE_VOLUME_FORMATTING";
            break;

        case 153:
                        theResult = "JAL_RETCODE_METADATA_VOL_NONEXISTENT";
            break;

        case 154:
                        theResult = "JAL_RETCODE_RVM_FEATURE_DISABLED";
            break;

        case 155:
                        theResult = "JAL_RETCODE_MIRRORS_PRESENT";
            break;

        case 156:
                        theResult = "JAL_RETCODE_RVM_FEATURE_DEACTIVATED";
            break;

        case 157:
                        theResult = "JAL_RETCODE_MAX_MIRRORS_EXCEEDED";
            break;

        case 158:
                        theResult = "JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
            break;

        case 159:
                        theResult = "JAL_RETCODE_INVALID_MIRRORVOL";
            break;

        case 160:
                        theResult = "JAL_RETCODE_METADATA_ALREADY_EXISTS";
            break;

        case 161:
                        theResult = "JAL_RETCODE_METADATA_MISSING";
            break;

        case 162:
                        theResult = "JAL_RETCODE_METADATA_OFFLINE";
            break;

        case 163:
                        theResult = "JAL_RETCODE_METADATA_RECONFIGURING";
            break;

        case 164:
                        theResult = "JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED";
            break;

        case 165:
                        theResult = "JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED";
            break;

        case 166:
                        theResult = "JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
            break;

        case 167:
                        theResult = "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED";
            break;

        case 168:
                        theResult = "JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE";
            break;

        case 169:
                        theResult = "JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
            break;

        case 170:
                        theResult = "JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED";
            break;

        case 171:
                        theResult = "JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
            break;

        case 172:
                        theResult = "JAL_RETCODE_NOT_REGISTERED";
            break;

        case 173:
                        theResult = "JAL_RETCODE_REMOTE_INVALID_CFG_GEN";
            break;

        case 174:
                        theResult = "JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
            break;

        case 175:
                        theResult = "JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
            break;

        case 176:
                        theResult = "JAL_RETCODE_RVM_SPM_ERROR";
            break;

        case 177:
                        theResult = "JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
            break;

        case 178:
                        theResult = "JAL_RETCODE_RVM_VERSION_MISMATCH";
            break;

        case 179:
                        theResult = "JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR";
            break;

        case 180:
                        theResult = "JAL_RETCODE_RVM_COMMUNICATION_ERROR";
            break;

        case 181:
                        theResult = "JAL_RETCODE_RVM_FIBRE_ERROR";
            break;

        case 182:
                        theResult = "JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY";
            break;

        case 183:
                        theResult = "JAL_RETCODE_SEC_NOT_PROMOTEABLE";
            break;

        case 184:
                        theResult = "JAL_RETCODE_PRI_NOT_DEMOTEABLE";
            break;

        case 185:
                        theResult = "JAL_RETCODE_METADATA_CHILD_DELETION";
            break;

        case 186:
                        theResult = "JAL_RETCODE_RMTVOL_ORPHAN_DELETION";
            break;

        case 187:
                        theResult = "JAL_RETCODE_RVM_ACTIVATE_DISALLOWED";
            break;

        case 188:
                        theResult = "JAL_RETCODE_INVALID_TRAYREF";
            break;

        case 189:
                        theResult = "JAL_RETCODE_PARTIAL_DELETION";
            break;

        case 190:
                        theResult = "JAL_RETCODE_DEFAULT_UTM_COLLISION";
            break;

        case 191:
                        theResult = "JAL_RETCODE_INVALID_COPY_PRIORITY";
            break;

        case 192:
                        theResult = "JAL_RETCODE_INVALID_VOLUMECOPYREF";
            break;

        case 193:
                        theResult = "JAL_RETCODE_COPY_CHANGE_FAILED";
            break;

        case 194:
                        theResult = "JAL_RETCODE_COPY_ACTIVE";
            break;

        case 195:
                        theResult = "JAL_RETCODE_COPY_INACTIVE";
            break;

        case 196:
                        theResult = "JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE";
            break;

        case 197:
                        theResult = "JAL_RETCODE_COPY_INCOMPATIBLE_TARGET";
            break;

        case 198:
                        theResult = "JAL_RETCODE_COPY_GHOST_SOURCE";
            break;

        case 199:
                        theResult = "JAL_RETCODE_COPY_GHOST_TARGET";
            break;

        case 200:
                        theResult = "JAL_RETCODE_COPY_INVALID_SOURCE_REF";
            break;

        case 201:
                        theResult = "JAL_RETCODE_COPY_INVALID_TARGET_REF";
            break;

        case 202:
                        theResult = "JAL_RETCODE_COPY_INVALID_SOURCE_STATE";
            break;

        case 203:
                        theResult = "JAL_RETCODE_COPY_INVALID_TARGET_STATE";
            break;

        case 204:
                        theResult = "JAL_RETCODE_COPY_SOURCE_RECONFIG";
            break;

        case 205:
                        theResult = "JAL_RETCODE_COPY_TARGET_RECONFIG";
            break;

        case 206:
                        theResult = "JAL_RETCODE_COPY_TARGET_TOO_SMALL";
            break;

        case 207:
                        theResult = "JAL_RETCODE_COPY_TARGET_LIMIT";
            break;

        case 208:
                        theResult = "JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
            break;

        case 209:
                        theResult = "JAL_RETCODE_COPY_SOURCE_RESERVATION";
            break;

        case 210:
                        theResult = "JAL_RETCODE_COPY_TARGET_RESERVATION";
            break;

        case 211:
                        theResult = "JAL_RETCODE_COPY_SOURCE_FORMAT";
            break;

        case 212:
                        theResult = "JAL_RETCODE_COPY_TARGET_FORMAT";
            break;

        case 213:
                        theResult = "JAL_RETCODE_COPY_START_FAILED";
            break;

        case 214:
                        theResult = "JAL_RETCODE_COPY_STOP_FAILED";
            break;

        case 215:
                        theResult = "JAL_RETCODE_VOLCOPY_FEATURE_DISABLED";
            break;

        case 216:
                        theResult = "JAL_RETCODE_WRITE_LOCK";
            break;

        case 217:
                        theResult = "JAL_RETCODE_CANNOT_RECONFIGURE";
            break;

        case 218:
                        theResult = "JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT";
            break;

        case 219:
                        theResult = "JAL_RETCODE_PR_RESERVATION_CONFLICT";
            break;

        case 220:
                        theResult = "JAL_RETCODE_REG_DELETE_FAILED";
            break;

        case 221:
                        theResult = "JAL_RETCODE_BATTERY_NOT_IN_CONFIG";
            break;

        case 222:
                        theResult = "JAL_RETCODE_BATTERY_MISSING";
            break;

        case 223:
                        theResult = "JAL_RETCODE_NO_CHANNEL";
            break;

        case 224:
                        theResult = "JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC";
            break;

        case 225:
                        theResult = "JAL_RETCODE_DATA_REDUNDANCY_REQUIRED";
            break;

        case 226:
                        theResult = "JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY";
            break;

        case 227:
                        theResult = "JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
            break;

        case 228:
                        theResult = "JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING";
            break;

        case 229:
                        theResult = "JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
            break;

        case 230:
                        theResult = "JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT";
            break;

        case 231:
                        theResult = "JAL_RETCODE_FW_INCOMPATIBLE";
            break;

        case 232:
                        theResult = "JAL_RETCODE_MIRROR_ALREADY_SUSPENDED";
            break;

        case 233:
                        theResult = "JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES";
            break;

        case 234:
                        theResult = "JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES";
            break;

        case 235:
                        theResult = "JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS";
            break;

        case 236:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT";
            break;

        case 237:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY";
            break;

        case 238:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_NOT_READY";
            break;

        case 239:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_TIMEOUT";
            break;

        case 240:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";
            break;

        case 241:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";
            break;

        case 242:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";
            break;

        case 243:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";
            break;

        case 244:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";
            break;

        case 245:
                        theResult = "JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD";
            break;

        case 246:
                        theResult = "JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";
            break;

        case 247:
                        theResult = "JAL_RETCODE_RVM_INVALID_REMOTEVOL";
            break;

        case 248:
                        theResult = "JAL_RETCODE_SOD_IN_PROGRESS";
            break;

        case 249:
                        theResult = "JAL_RETCODE_INVALID_DRIVES";
            break;

        case 250:
                        theResult = "JAL_RETCODE_PDFD_INVALID_SETID";
            break;

        case 251:
                        theResult = "JAL_RETCODE_PDFD_INVALID_SETSIZE";
            break;

        case 252:
                        theResult = "JAL_RETCODE_PDFD_MISSING_DATA";
            break;

        case 253:
                        theResult = "JAL_RETCODE_PDFD_QUIESCENCE_FAILED";
            break;

        case 254:
                        theResult = "JAL_RETCODE_PDFD_VALIDATION_ERROR";
            break;

        case 255:
                        theResult = "JAL_RETCODE_PDFD_DOWNLOAD_HALTED";
            break;

        case 256:
                        theResult = "JAL_RETCODE_PDFD_ALL_FAILED";
            break;

        case 257:
                        theResult = "JAL_RETCODE_PDFD_PARTIAL_OK";
            break;

        case 258:
                        theResult = "JAL_RETCODE_PDFD_OBSOLETE";
            break;

        case 259:
                        theResult = "JAL_RETCODE_USM_CLEAR_FAILED";
            break;

        case 260:
                        theResult = "JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE";
            break;


        case 261:
                        theResult = "JAL_RETCODE_INVALID_DRIVE";
            break;

        case 262:
                        theResult = "JAL_RETCODE_DATABASE_ERROR";
            break;

        // Value 263 has no case, so it falls through to JAL_RETCODE_DEFAULT.
        case 264:
                        theResult = "JAL_RETCODE_AUTOCFG_INPROGRESS";
            break;

        case 265:
                        theResult = "JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM";
            break;

        // Values 266 to 268 have no case and use the default key.
        case 269:
                        theResult = "JAL_RETCODE_MIRROR_DEGRADED";
            break;

        case 270:
                        theResult = "JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS";
            break;

        case 271:
                        theResult = "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC";
            break;

        case 272:
                        theResult = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY";
            break;

        case 273:
                        theResult = "JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE";
            break;

        // Values 274 to 278 have no case and use the default key.
        case 279:
                        theResult = "JAL_RETCODE_DDC_UNAVAIL";
            break;

        case 280:
                        theResult = "JAL_RETCODE_DDC_ILLEGAL_PARAM";
            break;

        case 281:
                        theResult = "JAL_RETCODE_INVALID_DDC_TAG";
            break;


        // After 281 the next listed value is 1000, so 282 to 999 all map to JAL_RETCODE_DEFAULT.
        // The block of keys from 1000 to 1027 is then contiguous.
        case 1000:
                        theResult = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
            break;

        case 1001:
                        theResult = "JAL_RETCODE_INVALID_REFERENCE";
            break;

        case 1002:
                        theResult = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
            break;

        case 1003:
                        theResult = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
            break;

        case 1004:
                        theResult = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
            break;

        case 1005:
                        theResult = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
            break;

        case 1006:
                        theResult = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
            break;

        case 1007:
                        theResult = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
            break;

        case 1008:
                        theResult = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
            break;

        case 1009:
                        theResult = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
            break;

        case 1010:
                        theResult = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
            break;

        case 1011:
                        theResult = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
            break;

        case 1012:
                        theResult = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
            break;

        case 1013:
                        theResult = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
            break;

        case 1014:
                        theResult = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
            break;

        case 1015:
                        theResult = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
            break;

        case 1016:
                        theResult = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
            break;

        case 1017:
                        theResult = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
            break;

        case 1018:
                        theResult = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1";
            break;

        case 1019:
                        theResult = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2";
            break;

        case 1020:
                        theResult = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1";
            break;

        case 1021:
                        theResult = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2";
            break;

        case 1022:
                        theResult = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1";
            break;

        case 1023:
                        theResult = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2";
            break;

        case 1024:
                        theResult = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1";
            break;

        case 1025:
                        theResult = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2";
            break;

        case 1026:
                        theResult = "JAL_RETCODE_PROC_UNAVAILABLE";
            break;

        case 1027:
                        theResult = "JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW";
            break;

        // Catches every value not listed, including negative numbers and anything above 1027. For
        // example, 5000 yields "JAL_RETCODE_DEFAULT".
        default:
                        theResult = "JAL_RETCODE_DEFAULT";
    }

    // Every branch assigns a literal, so theResult is never null or empty at this point.
    return theResult;

}

/**
 * Loads the global resource bundle.
 */

    private static void loadGlobalResourceBundle()
{
    // Lazy, cached load: the bundle is fetched once and reused. If the load returns null, the
    // field stays null and the next global call tries again.
    if (m_GlobalResource == null)
    {
        // RESOURCE_CLASS is "SamStrings". getResourceBundle adds RESOURCE_DIR in front, giving the
        // base name "zaltevo/v0912api02/sam/SamStrings".
        m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
    }

    if(m_SamClass == null)
    {
    }
    // Assigns the SamResource instance that getGlobalIcon uses to obtain SamResource.class for
    // resolving resource paths.
    m_SamClass = new SamResource();
}

/**
 * This method loads a resource bundle from the base resource directory
 *
 * @param resourceClassName <code>java.lang.String</code> this is the common resource file
 * @return <code>java.util.ResourceBundle</code> the loaded bundle, or null if it could not be found
 */

    public static ResourceBundle getResourceBundle(String resourceClassName)
{
// Builds the full bundle name from RESOURCE_DIR and the given short name. It returns the loaded
// bundle, or null instead of throwing when the bundle cannot be found.
String rfn = resourceClassName;
ResourceBundle  resource = null;

    if(m_SamClass == null)
    {
    }
    // Also assigns m_SamClass, so calling this method directly leaves the field set in the same
    // way loadGlobalResourceBundle does.
    m_SamClass = new SamResource();

    // Example: a short name of "SamStrings" becomes "zaltevo/v0912api02/sam/SamStrings". Callers
    // pass only the short name, never the directory.
    rfn = RESOURCE_DIR + resourceClassName;

    Trace.println(8, "getResourceBundle: Loading resource bundle "+rfn);

    try{
    // ResourceBundle.getBundle picks the bundle for the JVM's default locale and falls back to
    // less specific locales and then to the base bundle.
    resource = ResourceBundle.getBundle(rfn);
}
    catch(MissingResourceException e)
    {
        // A null result signals failure to the caller. loadGlobalResourceBundle stores it as is,
        // so m_GlobalResource stays null after a failed load.
        resource = null;
        if (Trace.isTracing(79))
        {
            Trace.println(79, "getResourceBundle: Unable to load resource file "+rfn);
        }
        Trace.printStackTrace(79, e);
    }

return resource;
}

/**
 * This method will take a float value for capacity in bytes
 * and return a string representation in gigabytes
 * using the unit suffix from the global resources.
 *
 * @param capacity <code>float</code> this is the float value of the capacity
 * @return <code>java.lang.String</code> this is the capacity represented in terms of the localized resource
 */

    public static String createCapacityString(float capacity)
{
    // Divides by 1024^3, so the unit is binary gigabytes. Example: 1610612736 bytes becomes 1.5
    // and 536870912 bytes becomes 0.5. The input is a float, so very large byte counts carry float
    // rounding before the division.
    float lCapacity = capacity/(1024.0f*1024.0f*1024.0f);
    // NumberFormat.getInstance uses the default locale, so the decimal separator and digit
    // grouping follow it. For example, 1.5 can appear as "1,5".
    NumberFormat nf = NumberFormat.getInstance();
    // With at most three fraction digits and at least zero, 1.23456 shows as "1.235" and 2.0 shows
    // as "2", with no trailing zeros.
    nf.setMaximumFractionDigits(3);
    nf.setMinimumFractionDigits(0);
    // At least one integer digit keeps a leading zero for values under one gigabyte, as in "0.5".
    // NumberFormat drops high-order digits beyond the ten-digit maximum.
    nf.setMaximumIntegerDigits(10);
    nf.setMinimumIntegerDigits(1);

    // The unit text comes from the global GIGA_BYTES key and is appended directly, so any space
    // between number and unit must be part of that resource value. A missing key appends nothing.
    return nf.format(lCapacity) + SamResource.getString("GIGA_BYTES");
}

/**
 *
 * SamResource variables
 *
 * m_SamClass - this is the reference to this class for static 
 * resource methods
 * RESOURCE_DIR - the location of the base resource directory 
 * RESOURCE_CLASS - the name of the global resource bundle
 * m_GlobalResource - the global resource bundle
 *
 */

    private static ResourceBundle m_GlobalResource = null;
    /**
     * Set by loadGlobalResourceBundle and getResourceBundle. getGlobalIcon reads it only for
     * getClass(), which is SamResource.class.
     */
    private static SamResource m_SamClass = null;
    /**
     * Uses "/" separators and ends with "/", so getResourceBundle can append a short bundle name
     * directly.
     */
    private static final String RESOURCE_DIR = "zaltevo/v0912api02/sam/";
    /**
     * The short name of the global bundle. It is always combined with RESOURCE_DIR before loading.
     */
    private static final String RESOURCE_CLASS = "SamStrings";

 }
