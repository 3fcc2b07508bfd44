/*
 * Resolves user-facing text, single characters and icons from Java resource bundles, and turns
 * controller return codes and byte counts into display strings. Most lookups use a global bundle,
 * SamStrings under the package's resource directory, which is loaded on first use. The methods
 * that take a ResourceBundle use the caller's bundle instead. Icon lookups read a resource path
 * from a bundle, resolve that path against a class's resources and wrap the URL in a
 * WorkaroundImageIcon. Error text takes three steps: a JALReturnCode value maps to a key, the key
 * is looked up in the global bundle, and the code number is put into the message pattern. Missing
 * keys are traced and become empty strings rather than exceptions.
 */
package zaltevo.v0912api01.sam;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.JALReturnCode;
import zaltevo.v0912api01.sam.util.WorkaroundImageIcon;

import java.net.URL;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Provides access to resources located in the resource directory.
 * <p>
 * ------------------------------------------------------------------------------
 * <b>DESCRIPTION:</b>
 * <p>
 * The primary function of this source file is to fetch strings
 * using a resource path and a label.
 *<p>
 *
 */

public class SamResource {

  /******** Global Constants */
  /** Bytes per giga-byte */
  private static final float GIGA_BYTES_CONST   = (float)(1<<30);

  /**SamResource */
  protected SamResource() {
          // Resource files must be in path zaltevo/v0912api01/sam/
  }

  /********** Private static pointers to objects */
  static private ResourceBundle m_GlobalResource;
  /**
   * Instance whose runtime class getGlobalIcon uses to resolve icon paths.
   * loadGlobalResourceBundle and getResourceBundle each assign a new SamResource to it, so it is
   * non-null once either has run, and its class is always SamResource.
   */
  static private SamResource m_SamClass;

  /********** Global constants */
  static private final String RESOURCE_CLASS = "SamStrings";
  /**
   * Prefix that is concatenated directly with a bundle name to form the base name for
   * ResourceBundle.getBundle, so the trailing slash is required. With RESOURCE_CLASS it gives
   * zaltevo/v0912api01/sam/SamStrings, the global bundle.
   */
  static private final String RESOURCE_DIR   = "zaltevo/v0912api01/sam/";

  /** PUBLIC STATIC METHODS TO GET RESOURCES **/

  /**
   * Gets the icon given its label.
   * @param label Label describing the icon.
   * @param p_ResourceBundle Pointer to a valid resource bundle for the
   * specified class.
   * @return An Icon to associate with a label, or null if it cannot be found.
   */
  static public Icon getIcon(Class imageClass, String label, ResourceBundle p_ResourceBundle) {
    // Stays null in three cases: the label is missing, its value is blank, or the value names a
    // resource the class cannot find. Callers must handle a null icon.
    Icon Retval = null;
    URL  imageURL = null;

    // getString returns an empty string instead of throwing when the label is absent. A missing
    // label therefore reaches the length check below and the method returns null.
    String name = getString(label, p_ResourceBundle);
    // The value is trimmed for both the emptiness test and the lookup, so whitespace around a path
    // in the properties file does not affect resolution. A value made only of whitespace is
    // treated like a missing one.
    if ( (null != name) && (name.trim().length() > 0) ) {
      // Class.getResource resolves a path without a leading slash relative to imageClass's
      // package, and a path starting with a slash from the class-path root. The class the caller
      // passes therefore decides where relative icon paths are searched.
      imageURL = imageClass.getResource(name.trim());
      // A null URL means the bundle supplied a path but no resource of that name exists for
      // imageClass. The failure is traced and the method returns null rather than an empty icon.
      if (null == imageURL) {
        // The level is checked before the message is built, so the string concatenation is skipped
        // when trace level 8 is off.
        if (Trace.isTracing(8)) {
          Trace.println(8, "Call to getIcon() returned a null URL for" + label);
        }
        Retval = null;
      } else {
        // The icon is built from the resolved URL, not from the raw path string read from the
        // bundle.
        Retval = new WorkaroundImageIcon(imageURL);
      }
    }
    return Retval;
  }

  /**
   * Resolves like the overload that takes a bundle, but reads the path from the global bundle and
   * loads that bundle first if needed. The image is still resolved against imageClass, not against
   * SamResource.
   */
  static public Icon getIcon(Class imageClass, String label) {
    Icon Retval = null;
    URL  imageURL = null;

    // Must run before the lookup, because m_GlobalResource is null until the first load.
    loadGlobalResourceBundle();
    String name = getString(label, m_GlobalResource);
    if ( (null != name) && (name.trim().length() > 0) ) {
      imageURL = imageClass.getResource(name.trim());
      if (null == imageURL) {
        if (Trace.isTracing(8)) {
          Trace.println(8, "Call to getIcon() returned a null URL for" + label);
        }
        Retval = null;
      } else {
        Retval = new WorkaroundImageIcon(imageURL);
      }
    }
    return Retval;
  }

  /**
   * Gets the icon given its label, using the global resource bundle.
   * @param label Label describing the icon.
   * @return An Icon to associate with a label, or null if it cannot be found.
   */

  static public Icon getGlobalIcon(String label) {
    Icon Retval = null;
    URL  imageURL = null;

    // Loading also sets m_SamClass, and the resource lookup below dereferences it.
    loadGlobalResourceBundle();

    // Unlike the getIcon overloads, trim() is applied directly to the lookup result. getString
    // yields an empty string for a missing key, so an absent label reaches the length check as
    // empty and the method returns null.
    String name = getString(label, m_GlobalResource).trim();
    if ( (null != name) && (name.length() > 0) ) {
      // Resolves against SamResource's own class, so a relative value such as images/a.gif is
      // looked up as zaltevo/v0912api01/sam/images/a.gif on the class path.
      imageURL = m_SamClass.getClass().getResource(name);
      if (null == imageURL) {
        // This failure is traced at level 79, while the getIcon overloads use level 8, so the two
        // kinds of failure show up under different trace settings.
        if (Trace.isTracing(79)) {
          Trace.println(79, "Call to getGlobalIcon() returned a null URL for" + label);
        }
        Retval = null;
      } else {
        Retval = new WorkaroundImageIcon(imageURL);
      }
    }
    return Retval;
  }

  /**
   * Retrieves the resource string, given the label describing the resource.
   * @param label Label describing the resource string.
   * @param p_ResourceBundle Pointer to a valid resource bundle for the
   * specified class.
   * @return The resource string associated with the given label.
   */
  static public String getString(String label, ResourceBundle p_ResourceBundle) {
    String Retval;

    try {
      // ResourceBundle.getString also searches parent bundles, so a key missing from a
      // locale-specific file can still come from the base file. The exception is thrown only when
      // no bundle in the chain has the key.
      Retval = p_ResourceBundle.getString(label);
    } catch (java.util.MissingResourceException mre) {
      // A missing key becomes an empty string rather than null or an exception, so callers can
      // concatenate or measure the result without checks. The side effect is that a missing key
      // cannot be told apart from a key defined with an empty value.
      Retval = "";
      if (Trace.isTracing(79)) {
        Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+label);
      }
      // The stack trace goes to Trace outside the isTracing guard, and Trace decides by level
      // whether it is printed.
      Trace.printStackTrace(79, mre);
    }

    return Retval;
  }

  /**
   * Retrieves the resource string, given the label describing the resource.
   * @param label Label describing the resource string.
   * @return The resource string associated with the given label.
   */
  static public String getString(String label) {
    String Retval;

    // This overload repeats the lookup of getString(label, bundle) against m_GlobalResource
    // instead of delegating to it. Any change to missing-key handling has to be made in both.
    loadGlobalResourceBundle();

    try {
      Retval = m_GlobalResource.getString(label);
    } catch (java.util.MissingResourceException mre) {
      // Same empty-string fallback as the overload that takes a bundle. getString(label) and
      // getGlobalString(label) therefore return the same value for the same label.
      Retval = "";
      if (Trace.isTracing(79)) {
        Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+label);
      }
      Trace.printStackTrace(79, mre);
    }

    return Retval;
  }

  /**
   * Retrieves the resource character, given the label describing the resource.
   * @param label Label describing the resource string.
   * @param p_ResourceBundle Pointer to a valid resource bundle for the
   * specified class.
   * @return The resource character associated with the given label.
   */
  static public char getChar(String label, ResourceBundle p_ResourceBundle) {
    // The NUL character '\0' is the result when the key is missing or its value is empty. Callers
    // can compare against it to detect that no character was configured.
    char Retval = '\0';
    String temp;
    try {
      temp = p_ResourceBundle.getString(label);
    } catch (java.util.MissingResourceException mre) {
      // An empty string makes the length test below fail, so charAt is skipped and the '\0'
      // default is returned.
      temp = "";
      if (Trace.isTracing(79)) {
        Trace.println(79, "SamResource#getString - Caught a missing resource exception for "+label);
      }
      Trace.printStackTrace(79, mre);
    }

    if ((null != temp) && (temp.length() > 0 ) ) {
      // Only the first character is kept: a value of "File" yields 'F'. The value is not trimmed,
      // so a value beginning with a space yields a space.
      Retval = temp.charAt(0);
    }
    return Retval;
  }

  /**
   * Retrieves the resource character, given the label describing the resource.
   * @param label Label describing the resource string.
   * @return The resource character associated with the given label.
   */
  static public char getGlobalChar(String label) {
    // Loads the global bundle and delegates, so missing-key handling and the '\0' default are the
    // same as in getChar.
    loadGlobalResourceBundle();
    return getChar(label, m_GlobalResource);
  }

  /**
   * Retrieves the string from the global resource bundle, given its label.
   * @param label Label describing the resource string.
   * @return The resource string associated with the given label.
   */
  static public String getGlobalString(String label) {
    // Same result as getString(label). Both load the global bundle and return an empty string for
    // a missing key.
    loadGlobalResourceBundle();
    return getString(label, m_GlobalResource);
  }

  /**
   * Return the string associated with the validation error, with the
   * numeric error code filled in.
   * @param error The JALReturnCode from which the error string is returned.
   * @return The string value associated with the error.
   */
    static public String getErrorString(JALReturnCode error) {
        String        retval  = "";
        // The code is passed as a String, not an Integer, so MessageFormat inserts it as is. An
        // Integer argument would be formatted for the locale, turning 1027 into 1,027 in many
        // locales.
        Object arguments[] =
        {
            Integer.toString(error.getValue())
        };

        // Yields the message pattern for this code. An unmapped code goes through the
        // JAL_RETCODE_DEFAULT key, and a key missing from the bundle gives an empty pattern.
        retval = getValidationErrorString(error);
        // MessageFormat replaces {0} in the pattern with the code number, so for code 3 a pattern
        // "Busy (code {0})" becomes "Busy (code 3)". MessageFormat treats single quotes as
        // quoting, so an apostrophe in these resource strings has to be doubled to appear in the
        // output.
        retval = MessageFormat.format(retval, arguments );

        return retval;
    }

    /**
     * Return the string associated with the validation error
     * @param error The JALReturnCode from which the error string is returned.
     * @return The string value associated with the error.
     */
      static public String getValidationErrorString(JALReturnCode error) {
          String        retval  = "";

          // Get the string value representing the error code
          retval = getKeyString(error);
          // Now get the string for this value
          if (retval.length() == 0) {
            // getKeyString's default branch already returns JAL_RETCODE_DEFAULT, so this branch is
            // reached only if a case produces an empty key.
            retval = "JAL_RETCODE_DEFAULT";
          }

         // If the properties file has no entry for the key, the result is an empty string, not the
         // default message. Each key returned by getKeyString needs an entry in SamStrings for its
         // message to appear.
         retval = SamResource.getGlobalString(retval);

          return retval;
      }

      /**
       * Return the key associated with the validation error
       * @param error The JALReturnCode from which the key string is returned.
       * @return The resource key for the error code.
       */
      static public String getKeyString(JALReturnCode error) {
          // Every case and the default assign retval before breaking, so the method never returns
          // null.
          String        retval  = null;

          // Maps the numeric value of the return code to its resource-key name. Values without a
          // case, including negative values and anything above 1027, fall through to the default
          // key.
          switch (error.getValue()) {
          	// Values 0 and 2 both map to JAL_RETCODE_ERROR. In getErrorString they give the same
          	// text except for the code number put into the pattern.
          	case 0:
          		 retval = "JAL_RETCODE_ERROR";
			break;
          	// Code 1 also has a key, so getErrorString returns text even for this code; the caller
          	// decides whether to show it.
          	case 1:
          		 retval = "JAL_RETCODE_OK";
			break;
          	case 2:
          		 retval = "JAL_RETCODE_ERROR";
			break;
          	case 3:
          		 retval = "JAL_RETCODE_BUSY";
			break;
          	case 4:
          		 retval = "JAL_RETCODE_ILLEGAL_PARAM";
			break;
          	case 5:
          		 retval = "JAL_RETCODE_NO_HEAP";
			break;
          	case 6:
          		 retval = "JAL_RETCODE_DRIVE_NOT_EXIST";
			break;
          	case 7:
          		 retval = "JAL_RETCODE_DRIVE_NOT_UNASSIGNED";
			break;
          	case 8:
          		 retval = "JAL_RETCODE_NO_SPARES_ASSIGNED";
			break;
          	case 9:
          		 retval = "JAL_RETCODE_SOME_SPARES_ASSIGNED";
			break;
          	case 10:
          		 retval = "JAL_RETCODE_VOLUME_NOT_EXIST";
			break;
          	case 11:
          		 retval = "JAL_RETCODE_VOLUME_RECONFIGURING";
			break;
          	case 12:
          		 retval = "JAL_RETCODE_NOT_DUAL_ACTIVE";
			break;
          	case 13:
          		 retval = "JAL_RETCODE_TRY_ALTERNATE";
			break;
          	case 14:
          		 retval = "JAL_RETCODE_BACKGROUND";
			break;
          	case 15:
          		 retval = "JAL_RETCODE_NOT_IMPLEMENTED";
			break;
          	case 16:
          		 retval = "JAL_RETCODE_RESERVATION_CONFLICT";
			break;
          	case 17:
          		 retval = "JAL_RETCODE_VOLUME_DEAD";
			break;
          	case 18:
          		 retval = "JAL_RETCODE_INTERNAL_ERROR";
			break;
          	case 19:
          		 retval = "JAL_RETCODE_INVALID_REQUEST";
			break;
          	case 20:
          		 retval = "JAL_RETCODE_ICON_FAILURE";
			break;
          	case 21:
          		 retval = "JAL_RETCODE_VOLUME_FORMATTING";
			break;
          	case 22:
          		 retval = "JAL_RETCODE_ALT_REMOVED";
			break;
          	case 23:
          		 retval = "JAL_RETCODE_CACHE_SYNC_FAILURE";
			break;
          	case 24:
          		 retval = "JAL_RETCODE_INVALID_FILE";
			break;
          	case 25:
          		 retval = "JAL_RETCODE_RECONFIG_SMALL_DACSTORE";
			break;
          	case 26:
          		 retval = "JAL_RETCODE_RECONFIG_FAILURE";
			break;
          	case 27:
          		 retval = "JAL_RETCODE_NVRAM_ERROR";
			break;
          	case 28:
          		 retval = "JAL_RETCODE_FLASH_ERROR";
			break;
          	case 29:
          		 retval = "JAL_RETCODE_AUTH_FAIL_PARAM";
			break;
          	case 30:
          		 retval = "JAL_RETCODE_AUTH_FAIL_PASSWORD";
			break;
          	case 31:
          		 retval = "JAL_RETCODE_MEM_PARITY_ERROR";
			break;
          	case 32:
          		 retval = "JAL_RETCODE_INVALID_CONTROLLERREF";
			break;
          	case 33:
          		 retval = "JAL_RETCODE_INVALID_VOLUMEGROUPREF";
			break;
          	case 34:
          		 retval = "JAL_RETCODE_INVALID_VOLUMEREF";
			break;
          	case 35:
          		 retval = "JAL_RETCODE_INVALID_DRIVEREF";
			break;
          	case 36:
          		 retval = "JAL_RETCODE_INVALID_FREEEXTENTREF";
			break;
          	case 37:
          		 retval = "JAL_RETCODE_VOLUME_OFFLINE";
			break;
          	case 38:
          		 retval = "JAL_RETCODE_VOLUME_NOT_OPTIMAL";
			break;
          	case 39:
          		 retval = "JAL_RETCODE_MODESENSE_ERROR";
			break;
          	case 40:
          		 retval = "JAL_RETCODE_INVALID_SEGMENTSIZE";
			break;
          	case 41:
          		 retval = "JAL_RETCODE_INVALID_CACHEBLKSIZE";
			break;
          	case 42:
          		 retval = "JAL_RETCODE_INVALID_FLUSH_THRESHOLD";
			break;
          	case 43:
          		 retval = "JAL_RETCODE_INVALID_FLUSH_AMOUNT";
			break;
          	case 44:
          		 retval = "JAL_RETCODE_INVALID_LABEL";
			break;
          	case 45:
          		 retval = "JAL_RETCODE_INVALID_CACHE_MODIFIER";
			break;
          	case 46:
          		 retval = "JAL_RETCODE_INVALID_READAHEAD";
			break;
          	case 47:
          		 retval = "JAL_RETCODE_INVALID_RECONPRIORITY";
			break;
          	case 48:
          		 retval = "JAL_RETCODE_INVALID_SCANPERIOD";
			break;
          	case 49:
          		 retval = "JAL_RETCODE_INVALID_TRAYPOS_LENGTH";
			break;
          	case 50:
          		 retval = "JAL_RETCODE_INVALID_REGIONID";
			break;
          	case 51:
          		 retval = "JAL_RETCODE_INVALID_FIBREID";
			break;
          	case 52:
          		 retval = "JAL_RETCODE_INVALID_ENCRYPTION";
			break;
          	case 53:
          		 retval = "JAL_RETCODE_INVALID_RAIDLEVEL";
			break;
          	case 54:
          		 retval = "JAL_RETCODE_INVALID_EXPANSION_LIST";
			break;
          	case 55:
          		 retval = "JAL_RETCODE_NO_SPARES_DEASSIGNED";
			break;
          	case 56:
          		 retval = "JAL_RETCODE_SOME_SPARES_DEASSIGNED";
			break;
          	case 57:
          		 retval = "JAL_RETCODE_PART_DUP_ID";
			break;
          	case 58:
          		 retval = "JAL_RETCODE_PART_LABEL_INVALID";
			break;
          	case 59:
          		 retval = "JAL_RETCODE_PART_NODE_NONEXISTENT";
			break;
          	case 60:
          		 retval = "JAL_RETCODE_PART_PORT_ID_INVALID";
			break;
          	case 61:
          		 retval = "JAL_RETCODE_PART_VOLUME_NONEXISTENT";
			break;
          	case 62:
          		 retval = "JAL_RETCODE_PART_LUN_COLLISION";
			break;
          	case 63:
          		 retval = "JAL_RETCODE_MAX_VOL_MAPPING_EXCEEDED";
			break;
          	case 64:
          		 retval = "JAL_RETCODE_PART_MAPPING_NONEXISTENT";
			break;
          	case 65:
          		 retval = "JAL_RETCODE_PART_NO_HOSTPORTS";
			break;
          	case 66:
          		 retval = "JAL_RETCODE_IMAGE_TRANSFERRED";
			break;
          	case 67:
          		 retval = "JAL_RETCODE_FILE_TOO_LARGE";
			break;
          	case 68:
          		 retval = "JAL_RETCODE_INVALID_OFFSET";
			break;
          	case 69:
          		 retval = "JAL_RETCODE_OVERRUN";
			break;
          	case 70:
          		 retval = "JAL_RETCODE_INVALID_CHUNKSIZE";
			break;
          	case 71:
          		 retval = "JAL_RETCODE_INVALID_TOTALSIZE";
			break;
          	case 72:
          		 retval = "JAL_RETCODE_DOWNLOAD_NOT_PERMITTED";
			break;
          	case 73:
          		 retval = "JAL_RETCODE_SPAWN_ERROR";
			break;
          	case 74:
          		 retval = "JAL_RETCODE_VOLTRANSFER_ERROR";
			break;
          	case 75:
          		 retval = "JAL_RETCODE_INVALID_DLSTATE";
			break;
          	case 76:
          		 retval = "JAL_RETCODE_CACHECONFIG_ERROR";
			break;
          	case 77:
          		 retval = "JAL_RETCODE_DOWNLOAD_IN_PROGRESS";
			break;
          	case 78:
          		 retval = "JAL_RETCODE_DRIVE_NOT_OPTIMAL";
			break;
          	case 79:
          		 retval = "JAL_RETCODE_DRIVE_REMOVED";
			break;
          	case 80:
          		 retval = "JAL_RETCODE_DUPLICATE_DRIVES";
			break;
          	case 81:
          		 retval = "JAL_RETCODE_NUMDRIVES_ADDITIONAL";
			break;
          	case 82:
          		 retval = "JAL_RETCODE_NUMDRIVES_GROUP";
			break;
          	case 83:
          		 retval = "JAL_RETCODE_DRIVE_TOO_SMALL";
			break;
          	case 84:
          		 retval = "JAL_RETCODE_CAPACITY_CONSTRAINED";
			break;
          	case 85:
          		 retval = "JAL_RETCODE_MAX_VOLUMES_EXCEEDED";
			break;
          	case 86:
          		 retval = "JAL_RETCODE_PART_IS_UTM_LUN";
			break;
          	case 87:
          		 retval = "JAL_RETCODE_SOME_SPARES_TOO_SMALL";
			break;
          	case 88:
          		 retval = "JAL_RETCODE_SPARES_SMALL_UNASSIGNED";
			break;
          	case 89:
          		 retval = "JAL_RETCODE_RETCODE_TOO_MANY_PARTITIONS";
			break;
          	case 90:
          		 retval = "JAL_RETCODE_PARITY_SCAN_IN_PROGRESS";
			break;
          	case 91:
          		 retval = "JAL_RETCODE_INVALID_SAFE_ID";
			break;
          	case 92:
          		 retval = "JAL_RETCODE_INVALID_SAFE_KEY";
			break;
          	case 93:
          		 retval = "JAL_RETCODE_INVALID_SAFE_CAPABILITY";
			break;
          	case 94:
          		 retval = "JAL_RETCODE_INVALID_SAFE_VERSION";
			break;
          	case 95:
          		 retval = "JAL_RETCODE_PARTITIONS_DISABLED";
			break;
          	case 96:
          		 retval = "JAL_RETCODE_DRIVE_DOWNLOAD_FAILED";
			break;
          	case 97:
          		 retval = "JAL_RETCODE_ESM_DOWNLOAD_FAILED";
			break;
          	case 98:
          		 retval = "JAL_RETCODE_ESM_PARTIAL_UPDATE";
			break;
          	case 99:
          		 retval = "JAL_RETCODE_UTM_CONFLICT";
			break;
          	case 100:
          		 retval = "JAL_RETCODE_NO_VOLUMES";
			break;
          	case 101:
          		 retval = "JAL_RETCODE_AUTH_FAIL_READPASSWORD";
			break;
          	case 102:
          		 retval = "JAL_RETCODE_PART_CRTE_FAIL_TBL_FULL";
			break;
          	case 103:
          		 retval = "JAL_RETCODE_ATTEMPT_TO_SET_LOCAL";
			break;
          	case 104:
          		 retval = "JAL_RETCODE_INVALID_HOST_TYPE_INDEX";
			break;
          	case 105:
          		 retval = "JAL_RETCODE_FAIL_VOLUME_VISIBLE";
			break;
          	case 106:
          		 retval = "JAL_RETCODE_NO_DELETE_UTM_IN_USE";
			break;
          	case 107:
          		 retval = "JAL_RETCODE_INVALID_LUN";
			break;
          	case 108:
          		 retval = "JAL_RETCODE_UTM_TOO_MANY_MAPS";
			break;
          	// Numbering resumes at 113; values 109 through 112 have no case and get
          	// JAL_RETCODE_DEFAULT.
          	case 113:
          		 retval = "JAL_RETCODE_DIAG_TIMEOUT";
			break;
          	case 114:
          		 retval = "JAL_RETCODE_DIAG_IN_PROGRESS";
			break;
          	case 115:
          		 retval = "JAL_RETCODE_DIAG_NO_ALT";
			break;
          	case 116:
          		 retval = "JAL_RETCODE_DIAG_ICON_SEND_ERR";
			break;
          	case 117:
          		 retval = "JAL_RETCODE_DIAG_INIT_ERR";
			break;
          	case 118:
          		 retval = "JAL_RETCODE_DIAG_MODE_ERR";
			break;
          	case 119:
          		 retval = "JAL_RETCODE_DIAG_INVALID_TEST_ID";
			break;
          	case 120:
          		 retval = "JAL_RETCODE_DIAG_DRIVE_ERR";
			break;
          	case 121:
          		 retval = "JAL_RETCODE_DIAG_LOCK_ERR";
			break;
          	case 122:
          		 retval = "JAL_RETCODE_DIAG_CONFIG_ERR";
			break;
          	case 123:
          		 retval = "JAL_RETCODE_DIAG_NO_CACHE_MEM";
			break;
          	case 124:
          		 retval = "JAL_RETCODE_DIAG_NOT_QUIESCED";
			break;
          	case 125:
          		 retval = "JAL_RETCODE_DIAG_UTM_NOT_ENABLED";
			break;
          	case 126:
          		 retval = "JAL_RETCODE_INVALID_MODE_SWITCH";
			break;
          	case 127:
          		 retval = "JAL_RETCODE_INVALID_PORTNAME";
			break;
          	case 128:
          		 retval = "JAL_RETCODE_DUPLICATE_VOL_MAPPING";
			break;
          	case 129:
          		 retval = "JAL_RETCODE_MAX_SNAPS_PER_BASE_EXCEEDED";
			break;
          	case 130:
          		 retval = "JAL_RETCODE_MAX_SNAPS_EXCEEDED";
			break;
          	case 131:
          		 retval = "JAL_RETCODE_INVALID_BASEVOL";
			break;
          	case 132:
          		 retval = "JAL_RETCODE_SNAP_NOT_AVAILABLE";
			break;
          	case 133:
          		 retval = "JAL_RETCODE_NOT_DISABLED";
			break;
          	case 134:
          		 retval = "JAL_RETCODE_SNAPSHOT_FEATURE_DISABLED";
			break;
          	case 135:
          		 retval = "JAL_RETCODE_REPOSITORY_OFFLINE";
			break;
          	case 136:
          		 retval = "JAL_RETCODE_REPOSITORY_RECONFIGURING";
			break;
          	case 137:
          		 retval = "JAL_RETCODE_ROLLBACK_IN_PROGRESS";
			break;
          	case 138:
          		 retval = "JAL_RETCODE_NUM_VOLUMES_GROUP";
			break;
          	case 139:
          		 retval = "JAL_RETCODE_GHOST_VOLUME";
			break;
          	case 140:
          		 retval = "JAL_RETCODE_REPOSITORY_MISSING";
			break;
          	case 141:
          		 retval = "JAL_RETCODE_INVALID_REPOSITORY_LABEL";
			break;
          	case 142:
          		 retval = "JAL_RETCODE_INVALID_SNAP_LABEL";
			break;
          	case 143:
          		 retval = "JAL_RETCODE_INVALID_ROLLBACK_PRIORITY";
			break;
          	case 144:
          		 retval = "JAL_RETCODE_INVALID_WARN_THRESHOLD";
			break;
          	case 145:
          		 retval = "JAL_RETCODE_CANNOT_MAP_VOLUME";
			break;
          	case 146:
          		 retval = "JAL_RETCODE_CANNOT_FORMAT_VOLUME";
			break;
          	case 147:
          		 retval = "JAL_RETCODE_DST_NOT_FIBRE";
			break;
          	case 148:
          		 retval = "JAL_RETCODE_REPOSITORY_TOO_SMALL";
			break;
          	case 149:
          		 retval = "JAL_RETCODE_REPOSITORY_FAILED";
			break;
          	case 150:
          		 retval = "JAL_RETCODE_BASE_VOLUME_FAILED";
			break;
          	case 151:
          		 retval = "JAL_RETCODE_BASE_VOLUME_OFFLINE";
			break;
          	case 152:
          		 retval = "JAL_RETCODE_BASE_VOLUME_FORMATTING";
			break;
          	case 153:
          		 retval = "JAL_RETCODE_METADATA_VOL_NONEXISTENT";
			break;
          	case 154:
          		 retval = "JAL_RETCODE_RVM_FEATURE_DISABLED";
			break;
          	case 155:
          		 retval = "JAL_RETCODE_MIRRORS_PRESENT";
			break;
          	case 156:
          		 retval = "JAL_RETCODE_RVM_FEATURE_DEACTIVATED";
			break;
          	case 157:
          		 retval = "JAL_RETCODE_MAX_MIRRORS_EXCEEDED";
			break;
          	case 158:
          		 retval = "JAL_RETCODE_INVALID_MIRROR_CANDIDATE_VOL";
			break;
          	case 159:
          		 retval = "JAL_RETCODE_INVALID_MIRRORVOL";
			break;
          	case 160:
          		 retval = "JAL_RETCODE_METADATA_ALREADY_EXISTS";
			break;
          	case 161:
          		 retval = "JAL_RETCODE_METADATA_MISSING";
			break;
          	case 162:
          		 retval = "JAL_RETCODE_METADATA_OFFLINE";
			break;
          	case 163:
          		 retval = "JAL_RETCODE_METADATA_RECONFIGURING";
			break;
          	case 164:
          		 retval = "JAL_RETCODE_LOCAL_ROLE_CHANGE_FAILED";
			break;
          	case 165:
          		 retval = "JAL_RETCODE_REMOTE_ROLE_CHANGE_FAILED";
			break;
          	case 166:
          		 retval = "JAL_RETCODE_LOCAL_ROLE_CHANGE_SUCCESSFUL";
			break;
          	case 167:
          		 retval = "JAL_RETCODE_ONLY_LOCAL_MIRROR_DELETED";
			break;
          	case 168:
          		 retval = "JAL_RETCODE_NO_VALID_MIRROR_CANDIDATE";
			break;
          	case 169:
          		 retval = "JAL_RETCODE_REMOTE_MAX_MIRRORS_EXCEEDED";
			break;
          	case 170:
          		 retval = "JAL_RETCODE_REMOTE_RVM_FEATURE_DISABLED";
			break;
          	case 171:
          		 retval = "JAL_RETCODE_REMOTE_METADATA_VOL_NONEXISTENT";
			break;
          	case 172:
          		 retval = "JAL_RETCODE_NOT_REGISTERED";
			break;
          	case 173:
          		 retval = "JAL_RETCODE_REMOTE_INVALID_CFG_GEN";
			break;
          	case 174:
          		 retval = "JAL_RETCODE_LOCAL_ROLE_CHANGED_NOT_FORCED";
			break;
          	case 175:
          		 retval = "JAL_RETCODE_REMOTE_ROLE_CHANGED_LOCAL_FAILED";
			break;
          	case 176:
          		 retval = "JAL_RETCODE_RVM_SPM_ERROR";
			break;
          	case 177:
          		 retval = "JAL_RETCODE_REMOTE_AUTH_FAIL_PASSWORD";
			break;
          	case 178:
          		 retval = "JAL_RETCODE_RVM_VERSION_MISMATCH";
			break;
          	case 179:
          		 retval = "JAL_RETCODE_RVM_REMOTE_ARRAY_ERROR";
			break;
          	case 180:
          		 retval = "JAL_RETCODE_RVM_COMMUNICATION_ERROR";
			break;
          	case 181:
          		 retval = "JAL_RETCODE_RVM_FIBRE_ERROR";
			break;
          	case 182:
          		 retval = "JAL_RETCODE_MIRROR_VOL_NOT_PRIMARY";
			break;
          	case 183:
          		 retval = "JAL_RETCODE_SEC_NOT_PROMOTEABLE";
			break;
          	case 184:
          		 retval = "JAL_RETCODE_PRI_NOT_DEMOTEABLE";
			break;
          	case 185:
          		 retval = "JAL_RETCODE_METADATA_CHILD_DELETION";
			break;
          	case 186:
          		 retval = "JAL_RETCODE_RMTVOL_ORPHAN_DELETION";
			break;
          	case 187:
          		 retval = "JAL_RETCODE_RVM_ACTIVATE_DISALLOWED";
			break;
          	case 188:
          		 retval = "JAL_RETCODE_INVALID_TRAYREF";
			break;
          	case 189:
          		 retval = "JAL_RETCODE_PARTIAL_DELETION";
			break;
          	case 190:
          		 retval = "JAL_RETCODE_DEFAULT_UTM_COLLISION";
			break;
          	case 191:
          		 retval = "JAL_RETCODE_INVALID_COPY_PRIORITY";
			break;
          	case 192:
          		 retval = "JAL_RETCODE_INVALID_VOLUMECOPYREF";
			break;
          	case 193:
          		 retval = "JAL_RETCODE_COPY_CHANGE_FAILED";
			break;
          	case 194:
          		 retval = "JAL_RETCODE_COPY_ACTIVE";
			break;
          	case 195:
          		 retval = "JAL_RETCODE_COPY_INACTIVE";
			break;
          	case 196:
          		 retval = "JAL_RETCODE_COPY_INCOMPATIBLE_SOURCE";
			break;
          	case 197:
          		 retval = "JAL_RETCODE_COPY_INCOMPATIBLE_TARGET";
			break;
          	case 198:
          		 retval = "JAL_RETCODE_COPY_GHOST_SOURCE";
			break;
          	case 199:
          		 retval = "JAL_RETCODE_COPY_GHOST_TARGET";
			break;
          	case 200:
          		 retval = "JAL_RETCODE_COPY_INVALID_SOURCE_REF";
			break;
          	case 201:
          		 retval = "JAL_RETCODE_COPY_INVALID_TARGET_REF";
			break;
          	case 202:
          		 retval = "JAL_RETCODE_COPY_INVALID_SOURCE_STATE";
			break;
          	case 203:
          		 retval = "JAL_RETCODE_COPY_INVALID_TARGET_STATE";
			break;
          	case 204:
          		 retval = "JAL_RETCODE_COPY_SOURCE_RECONFIG";
			break;
          	case 205:
          		 retval = "JAL_RETCODE_COPY_TARGET_RECONFIG";
			break;
          	case 206:
          		 retval = "JAL_RETCODE_COPY_TARGET_TOO_SMALL";
			break;
          	case 207:
          		 retval = "JAL_RETCODE_COPY_TARGET_LIMIT";
			break;
          	case 208:
          		 retval = "JAL_RETCODE_MAX_VOLUME_COPYS_EXCEEDED";
			break;
          	case 209:
          		 retval = "JAL_RETCODE_COPY_SOURCE_RESERVATION";
			break;
          	case 210:
          		 retval = "JAL_RETCODE_COPY_TARGET_RESERVATION";
			break;
          	case 211:
          		 retval = "JAL_RETCODE_COPY_SOURCE_FORMAT";
			break;
          	case 212:
          		 retval = "JAL_RETCODE_COPY_TARGET_FORMAT";
			break;
          	case 213:
          		 retval = "JAL_RETCODE_COPY_START_FAILED";
			break;
          	case 214:
          		 retval = "JAL_RETCODE_COPY_STOP_FAILED";
			break;
          	case 215:
          		 retval = "JAL_RETCODE_VOLCOPY_FEATURE_DISABLED";
			break;
          	case 216:
          		 retval = "JAL_RETCODE_WRITE_LOCK";
			break;
          	case 217:
          		 retval = "JAL_RETCODE_CANNOT_RECONFIGURE";
			break;
          	case 218:
          		 retval = "JAL_RETCODE_AUTH_FAIL_CONT_LOCKOUT";
			break;
          	case 219:
          		 retval = "JAL_RETCODE_PR_RESERVATION_CONFLICT";
			break;
          	case 220:
          		 retval = "JAL_RETCODE_REG_DELETE_FAILED";
			break;
          	case 221:
          		 retval = "JAL_RETCODE_BATTERY_NOT_IN_CONFIG";
			break;
          	case 222:
          		 retval = "JAL_RETCODE_BATTERY_MISSING";
			break;
          	case 223:
          		 retval = "JAL_RETCODE_NO_CHANNEL";
			break;
          	case 224:
          		 retval = "JAL_RETCODE_RVM_OPER_NOT_ALLOWED_ON_SEC";
			break;
          	case 225:
          		 retval = "JAL_RETCODE_DATA_REDUNDANCY_REQUIRED";
			break;
          	case 226:
          		 retval = "JAL_RETCODE_COPY_SOURCE_ZERO_CAPACITY";
			break;
          	case 227:
          		 retval = "JAL_RETCODE_INV_HOSTLUN_DEFINE_MAPPING";
			break;
          	case 228:
          		 retval = "JAL_RETCODE_INV_HOSTLUN_MOVE_MAPPING";
			break;
          	case 229:
          		 retval = "JAL_RETCODE_INV_HOSTLUN_DEFINE_HOSTTYPE";
			break;
          	case 230:
          		 retval = "JAL_RETCODE_INV_HOSTLUN_MOVE_HOSTPORT";
			break;
          	case 231:
          		 retval = "JAL_RETCODE_FW_INCOMPATIBLE";
			break;
          	case 232:
          		 retval = "JAL_RETCODE_MIRROR_ALREADY_SUSPENDED";
			break;
          	case 233:
          		 retval = "JAL_RETCODE_INSUFF_LOCAL_MIR_REP_RESOURCES";
			break;
          	case 234:
          		 retval = "JAL_RETCODE_INSUFF_REMT_MIR_REP_RESOURCES";
			break;
          	case 235:
          		 retval = "JAL_RETCODE_GHOST_HAS_UNREADABLE_SECTORS";
			break;
          	case 236:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_TIMEOUT";
			break;
          	case 237:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_RECOVERED_DELAY";
			break;
          	case 238:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_NOT_READY";
			break;
          	case 239:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_TIMEOUT";
			break;
          	case 240:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_CHANNEL_FAILURE";
			break;
          	case 241:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_NETWORK_FAILURE";
			break;
          	case 242:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_DEVICE_MISSING";
			break;
          	case 243:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_REJECTED";
			break;
          	case 244:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_LOGIN_FAILURE";
			break;
          	case 245:
          		 retval = "JAL_RETCODE_RVM_COMM_STAT_INV_NUM_SAMPLES_REQD";
			break;
          	case 246:
          		 retval = "JAL_RETCODE_RVM_QUIESCENCE_IN_PROGRESS";
			break;
          	case 247:
          		 retval = "JAL_RETCODE_RVM_INVALID_REMOTEVOL";
			break;
          	case 248:
          		 retval = "JAL_RETCODE_SOD_IN_PROGRESS";
			break;
          	case 249:
          		 retval = "JAL_RETCODE_INVALID_DRIVES";
			break;
          	case 250:
          		 retval = "JAL_RETCODE_PDFD_INVALID_SETID";
			break;
          	case 251:
          		 retval = "JAL_RETCODE_PDFD_INVALID_SETSIZE";
			break;
          	case 252:
          		 retval = "JAL_RETCODE_PDFD_MISSING_DATA";
			break;
          	case 253:
          		 retval = "JAL_RETCODE_PDFD_QUIESCENCE_FAILED";
			break;
          	case 254:
          		 retval = "JAL_RETCODE_PDFD_VALIDATION_ERROR";
			break;
          	case 255:
          		 retval = "JAL_RETCODE_PDFD_DOWNLOAD_HALTED";
			break;
          	case 256:
          		 retval = "JAL_RETCODE_PDFD_ALL_FAILED";
			break;
          	case 257:
          		 retval = "JAL_RETCODE_PDFD_PARTIAL_OK";
			break;
          	case 258:
          		 retval = "JAL_RETCODE_PDFD_OBSOLETE";
			break;
          	case 259:
          		 retval = "JAL_RETCODE_USM_CLEAR_FAILED";
			break;
          	case 260:
          		 retval = "JAL_RETCODE_CONTROLLER_IN_SERVICE_MODE";
			break;
          	case 261:
          		 retval = "JAL_RETCODE_INVALID_DRIVE";
			break;
          	case 262:
          		 retval = "JAL_RETCODE_DATABASE_ERROR";
			break;
          	// Value 263 has no case and falls to the default key.
          	case 264:
          		 retval = "JAL_RETCODE_AUTOCFG_INPROGRESS";
			break;
          	case 265:
          		 retval = "JAL_RETCODE_UNSUPPORTED_LHA_SATA_ESM";
			break;
          	// Values 266 through 268 have no case and fall to the default key.
          	case 269:
          		 retval = "JAL_RETCODE_MIRROR_DEGRADED";
			break;
          	case 270:
          		 retval = "JAL_RETCODE_PROHIBITED_BY_MDT_RESTRICTIONS";
			break;
          	case 271:
          		 retval = "JAL_RETCODE_OPERATION_PRHIBITED_DUE_TO_GOLD_KEY_GENERIC";
			break;
          	case 272:
          		 retval = "JAL_RETCODE_SAFE_CONTROLLER_NOT_SUBJECT_TO_GOLD_KEY";
			break;
          	case 273:
          		 retval = "JAL_RETCODE_SAFE_MDT_NOT_PREMIUM_FEATURE";
			break;
          	// Values 274 through 278 have no case and fall to the default key.
          	case 279:
          		 retval = "JAL_RETCODE_DDC_UNAVAIL";
			break;
          	case 280:
          		 retval = "JAL_RETCODE_DDC_ILLEGAL_PARAM";
			break;
          	case 281:
          		 retval = "JAL_RETCODE_INVALID_DDC_TAG";
			break;
          	// Codes from 1000 to 1027 form a separate block; values 282 through 999 have no case
          	// and get the default key.
          	case 1000:
          		 retval = "JAL_RETCODE_SYMBOL_SERVER_UNREACHABLE";
			break;
          	case 1001:
          		 retval = "JAL_RETCODE_INVALID_REFERENCE";
			break;
          	case 1002:
          		 retval = "JAL_RETCODE_ENCRYPTION_ALGORITHM_ERROR";
			break;
          	case 1003:
          		 retval = "JAL_RETCODE_MANAGEMENT_CLASS_MISMATCH";
			break;
          	case 1004:
          		 retval = "JAL_RETCODE_CLOCKS_OUT_OF_SYNC";
			break;
          	case 1005:
          		 retval = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR1";
			break;
          	case 1006:
          		 retval = "JAL_RETCODE_REBOOT_WAIT_TIMEOUT_CNTLR2";
			break;
          	case 1007:
          		 retval = "JAL_RETCODE_CNTLR_A_UNREACHABLE";
			break;
          	case 1008:
          		 retval = "JAL_RETCODE_CNTLR_B_UNREACHABLE";
			break;
          	case 1009:
          		 retval = "JAL_RETCODE_MGMT_PATH_NOT_PROVIDED";
			break;
          	case 1010:
          		 retval = "JAL_RETCODE_NO_PATH_TO_CNTLR_A";
			break;
          	case 1011:
          		 retval = "JAL_RETCODE_NO_PATH_TO_CNTLR_B";
			break;
          	case 1012:
          		 retval = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL1";
			break;
          	case 1013:
          		 retval = "JAL_RETCODE_CLEAR_SA_CFG_TIMEOUT_CNTRL2";
			break;
          	case 1014:
          		 retval = "JAL_RETCODE_DOWNLOAD_CNTLR_A_UNREACHABLE";
			break;
          	case 1015:
          		 retval = "JAL_RETCODE_DOWNLOAD_CNTLR_B_UNREACHABLE";
			break;
          	case 1016:
          		 retval = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_A";
			break;
          	case 1017:
          		 retval = "JAL_RETCODE_DOWNLOAD_NO_PATH_TO_CNTLR_B";
			break;
          	case 1018:
          		 retval = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR1";
			break;
          	case 1019:
          		 retval = "JAL_RETCODE_DOWNLOAD_TIMEOUT_CNTLR2";
			break;
          	case 1020:
          		 retval = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR1";
			break;
          	case 1021:
          		 retval = "JAL_RETCODE_RESET_CONTROLLER_TIMEOUT_CNTLR2";
			break;
          	case 1022:
          		 retval = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR1";
			break;
          	case 1023:
          		 retval = "JAL_RETCODE_SET_CTLR_OPTIMAL_TIMEOUT_CNTLR2";
			break;
          	case 1024:
          		 retval = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR1";
			break;
          	case 1025:
          		 retval = "JAL_RETCODE_ACTIVATE_FIRMWARE_TIMEOUT_CNTLR2";
			break;
          	case 1026:
          		 retval = "JAL_RETCODE_PROC_UNAVAILABLE";
			break;
          	case 1027:
          		 retval = "JAL_RETCODE_OPERATION_PROHIBITED_BY_HOST_SW";
			break;
  // Reached for every value without a case. The resulting message still carries the raw code,
  // because getErrorString puts it into the pattern.
  default:
    retval = "JAL_RETCODE_DEFAULT";
            break;
        }

        return retval;
    }

  /**
   * Load the global resource bundle.
   */
  static private void loadGlobalResourceBundle() {
    // The bundle is loaded once and then reused. If loading fails, getResourceBundle returns null,
    // the field stays null, and the next call tries the load again.
    if (m_GlobalResource == null) {
      m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
    }
    // Runs on every call, not only the first, so each global lookup replaces m_SamClass with a new
    // instance.
    m_SamClass = new SamResource();
  }

  /**
   * Loads a bundle by name from the package resource directory and returns null instead of
   * throwing when none is found. The getString, getChar and getIcon methods call methods on the
   * bundle they are given, so a result from here must be checked for null before it is passed to
   * them.
   */
  static public ResourceBundle getResourceBundle(String resourceClass) {
    ResourceBundle Retval=null;
    String         rcname = resourceClass;

    // Also sets m_SamClass, as loadGlobalResourceBundle does.
    m_SamClass = new SamResource();
    // For "SamStrings" the base name becomes zaltevo/v0912api01/sam/SamStrings. Any other name is
    // likewise looked up under the same directory, so callers pass only the bare bundle name.
    rcname = RESOURCE_DIR+rcname;
    // Printed through Trace.println at level 8 without an isTracing check; Trace decides from the
    // level whether it appears.
    Trace.println(8, "getResourceBundle: Loading resource bundle "+rcname );
    try {
      // getBundle(String) uses the default locale and its fallback chain, trying locale-specific
      // variants before the base bundle. It throws MissingResourceException only when none of them
      // exists.
      Retval = ResourceBundle.getBundle(rcname);
    } catch (java.util.MissingResourceException mre) {
      // Failure is turned into a null result, so a bad resource setup does not throw here.
      Retval = null;
      if (Trace.isTracing(79)) {
        Trace.println(79, "getResourceBundle: Unable to load resource file "+rcname);
      }
      Trace.printStackTrace (79,mre );
    }

    return Retval;
  }


    /*******************************************************************************
      Creates a capacity string.
      @param length the length in bytes.
    *******************************************************************************/
    static public  String           createCapacityString(float length)

    {
        // A new NumberFormat is taken from NumberFormat.getInstance on each call, so output
        // follows the default locale, with grouping on. For example 1234.5 prints as 1,234.5 in an
        // English locale and as 1.234,5 in a German one.
        NumberFormat  formatter;
        // Dividing by 2^30 (1073741824) gives binary gigabytes: 1610612736 bytes becomes 1.5 and
        // 2147483648 becomes 2. The input is a float, so very large byte counts are already
        // rounded to float precision before the division.
        float         value  = length / GIGA_BYTES_CONST; // convert bytes to gigabytes
        // now create the string version
        formatter = NumberFormat.getInstance();
        // At most three decimals, rounded half-even: 1.23456 prints as 1.235. With no minimum,
        // whole values such as 2 print without a trailing ".0".
        formatter.setMaximumFractionDigits(3);
        formatter.setMinimumFractionDigits(0);
        // NumberFormat drops the high-order digits of any value with more than ten integer digits,
        // so only the low ten digits would be shown.
        formatter.setMaximumIntegerDigits(10);
        // Keeps one leading zero, so 536870912 bytes prints as 0.5, not .5. The GIGA_BYTES text
        // from the global bundle is appended directly, so any space before the unit must be part
        // of that resource value.
        formatter.setMinimumIntegerDigits(1);
        // add the size units to the string
        return formatter.format(value) + SamResource.getString("GIGA_BYTES");
    }


}
