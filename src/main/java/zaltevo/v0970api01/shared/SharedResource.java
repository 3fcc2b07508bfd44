/*
 * Static lookup of localized strings, characters and icons from two resource bundles. The main
 * bundle, named by RESOURCE_FILE, is loaded lazily and backs getString, getChar and icon paths.
 * The global bundle is built from RESOURCE_DIR plus RESOURCE_CLASS and backs getGlobalString and
 * getGlobalChar. getString and getGlobalString first call waitForLock and, when isForcingEnglish
 * is set, take the English string instead. Missing keys never throw to callers: getString returns
 * the key, the bundle-taking variants return an empty string, and the char lookups return '\0'.
 * Loaded icons are cached by tag.
 */
package zaltevo.v0970api01.shared;

import zaltevo.trace.Trace;

import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * SharedResource
 *
 * PURPOSE: Retrieves localized strings
 */
public class SharedResource extends BaseResource {

    /**
     * Returned by getChar(String) when the key is missing or its value is empty.
     */
    private static final char UNKNOWN_CHAR = '\0';

    /**
     * Checks the icon cache by tag first. On a miss, the tag's localized value is treated as a
     * resource path and resolved through iconClass, so relative paths are relative to that class's
     * package. Only successful loads are cached, so a failing tag is retried on every call and
     * yields null.
     */
    public static Icon getIcon(Class iconClass, String iconTag) {
        Icon icon = null;
        icon = (Icon) getCachedIcons().get(iconTag);
        if (icon != null) {
            return icon;
        }

        String iconLocation = getString(iconTag).trim();
        if (iconLocation != null && iconLocation.length() > 0) {
            URL url = iconClass.getResource(iconLocation);
            if (null != url) {
                icon = new ImageIcon(url);
                getCachedIcons().put(iconTag, icon);
            } else {
                Trace.printf(79, "SalsaResource#getIcon loaded null URL for key = \"%s\"\n", iconTag);
                Trace.printf(79, "  key value = \"%s\"\n", iconLocation);
            }
        } else {
            Trace.printf(79, "SalsaResource#getIcon loaded null icon for key = \"%s\"\n", iconTag);
        }
        return icon;
    }

    public static Icon getIcon(String iconTag) {
        // Resolves icon paths against this class's own package.
        return getIcon(SharedResource.class, iconTag);
    }

    /**
     * Returns the key itself on a miss, so the UI shows the key text instead of failing.
     */
    public static String getString(String key) {
        waitForLock();
        if (isForcingEnglish()) {
            // Forced English bypasses the localized bundle entirely.
            return getEnglishString(key, RESOURCE_FILE);
        }

        try {
            return getResource().getString(key);
        } catch (MissingResourceException mre) {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, mre);
            return key;
        }
    }

    /**
     * Returns the first character of the value; a value of "Cancel" gives 'C'.
     */
    public static char getChar(String key) {
        try {
            String string = getResource().getString(key);
            if(string.length() <= 0) {
                return UNKNOWN_CHAR;
            }

            return string.charAt(0);
        } catch (MissingResourceException mre) {
            Trace.printf(79, "Missing resource exception for key = \"%s\"\n", key);
            Trace.printStackTrace(79, mre);
            return UNKNOWN_CHAR;
        }
    }

    // R/W Access

    private static ResourceBundle getResource() {
        // First call loads the bundle for the default locale; later calls reuse it.
        if(m_Resource == null) {
            setResource(ResourceBundle.getBundle(RESOURCE_FILE));
        }

        return m_Resource;
    }

    private static void setResource(ResourceBundle resource) {
        m_Resource = resource;
    }

    private static Hashtable getCachedIcons() {
        // Cache is created on first use and holds only icons that loaded successfully.
        if (m_cachedIcons == null) {
            setCachedIcons(new Hashtable());
        }
        return m_cachedIcons;
    }

    private static void setCachedIcons(Hashtable cachedIcons) {
        m_cachedIcons = cachedIcons;
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    private static void loadGlobalResourceBundle() {
        // The global bundle is loaded once; m_Class is replaced on every call.
        if (m_GlobalResource == null) {
            m_GlobalResource = getResourceBundle(RESOURCE_CLASS);
        }
        m_Class = new SharedResource();
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    public static ResourceBundle getResourceBundle(String bundleName) {
            ResourceBundle bundle;
            String resourceName;

            m_Class = new SharedResource();

            resourceName = RESOURCE_DIR + bundleName;

            Trace.println(79,
                "getResourceBundle: Loading resource bundle " + resourceName);
            bundle = null;
            try {

                bundle = (ResourceBundle) ResourceBundle.getBundle(resourceName);

            } catch (MissingResourceException mne) {

                bundle = null;
                if( Trace.isTracing(79) ) {

                    Trace.println(79,
                        "getResourceBundle: Unable to load resource file " +
                        resourceName);
                }

                Trace.printStackTrace(79, mne);
            }

            return bundle;
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    public static String getGlobalString(String key) {
        // Same lock and forced-English handling as getString, but a normal lookup goes to the
        // global bundle.
        waitForLock();
        if (isForcingEnglish()) {
            return getEnglishString(key, RESOURCE_FILE);
        }
        loadGlobalResourceBundle();
        return getString(key, m_GlobalResource);
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    public static String getString(String key, ResourceBundle bundle) {
        String s;
        try {
            s = bundle.getString(key);
        } catch (MissingResourceException mne) {
            s = "";
            if( Trace.isTracing(79) ) {
                Trace.println(79, "SamResource#getString - " +
                    "Caught a missing resource exception for " + key);
            }
            Trace.printStackTrace(79, mne);
        }
        return s;
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    public static char getGlobalChar(String key) {
        loadGlobalResourceBundle();
        return getChar(key, m_GlobalResource);
    }

    //  Provides localized resource support for files that are under the
    //  shared directory - e.g. SharedStrings
    public static char getChar(String key, ResourceBundle bundle) {
        String s;
        char c = '\0';
        try {
            s = bundle.getString(key);
        } catch (MissingResourceException mre) {
            s = "";
            if( Trace.isTracing(79) ) {
                Trace.println(79, "SamResource#getString - " +
                    "Caught a missing resource exception for " + key);
            }
            Trace.printStackTrace(79, mre);
        }
        if (s != null && s.length() > 0) {
            c = s.charAt(0);
        }
        return c;
    }

    // Class constants

    public static final String OK = "OK";
	public static final String CANCEL = "CANCEL";
    public static final String HELP = "HELP";

    public static final String HELP_MNEMONIC = "HELP_MNEMONIC";

    public static final String CLOSE = "BUTTON_CLOSE";
    public static final String CLOSE_MNEMONIC = "BUTTON_CLOSE_MNEMONIC";

    public static final String STOP = "STOP";

    public static final String NO = "NO";
    public static final String NO_MNEMONIC = "NO_MNEMONIC";

    public static final String YES = "YES";
    public static final String YES_MNEMONIC = "YES_MNEMONIC";

    public static final String APPLY = "APPLY";
    public static final String APPLY_MNEMONIC = "APPLY_MNEMONIC";

    public static final String BACK = "BACK";
    public static final String BACK_MNEMONIC = "BACK_MNEMONIC";

    public static final String NEXT = "NEXT";
    public static final String NEXT_MNEMONIC = "NEXT_MNEMONIC";

    public static final String FINISH = "FINISH";
    public static final String FINISH_MNEMONIC = "FINISH_MNEMONIC";

    public static final String ICON_VOLUME_READ_ONLY = "ICON_VOLUME_READ_ONLY";

    /**
     * Keys visible only within this package.
     */
    static final String CHART_VALUE_UNIT_SEPERATOR = "CHART_VALUE_UNIT_SEPERATOR";
    static final String TITLE_VOLUME_GROUPS = "TITLE_VOLUME_GROUPS";
    static final String VOLUME_GROUPS_AND_VOLUMES = "VOLUME_GROUPS_AND_VOLUMES";
    static final String VOLUME_GROUPS_NUMBER = "VOLUME_GROUPS_NUMBER";
    static final String VOLUME_NUMBER = "VOLUME_NUMBER";
    static final String VOLUME_GROUPS_AND_VOLUMES_MNEMONIC = "VOLUME_GROUPS_AND_VOLUMES_MNEMONIC";
    static final String PORTLET_ACCESSIBLE_NAME = "PORTLET_ACCESSIBLE_NAME";

    public static final String TITLE_REFRESH_ERROR = "TITLE_REFRESH_ERROR";
    public static final String TEXT_REFRESH_ERROR_CACHED = "TEXT_REFRESH_ERROR_CACHED";
    //separator that goes in between titles
    public static final String TITLE_SEPARATOR = "TITLE_SEPARATOR";


    public static final String VIEW_NEXT_STEPS = "VIEW_NEXT_STEPS";

    public static final String CONFIRM_SNAPSHOT_MAPPING_TITLE = "CONFIRM_SNAPSHOT_MAPPING_TITLE";
    public static final String CONFIRM_SNAPSHOT_MAPPING_TEXT = "CONFIRM_SNAPSHOT_MAPPING_TEXT";

    public static final String INVALID_IP_TITLE = "INVALID_IP_TITLE";
    public static final String IPV4_PARSE_ERROR = "IPV4_PARSE_ERROR";
    public static final String IPV6_PARSE_ERROR = "IPV6_PARSE_ERROR";
    public static final String IPV4_FIELD_SEPARATOR = "IPV4_FIELD_SEPARATOR";
    public static final String IPV6_FIELD_SEPARATOR = "IPV6_FIELD_SEPARATOR";

    /**
     * Base name for the main bundle and for forced-English lookups.
     */
    static final String RESOURCE_FILE = "devmgr/v0970api01/shared/SharedStrings";
    /**
     * Combined with RESOURCE_DIR by getResourceBundle to name the global bundle.
     */
    private static final String RESOURCE_CLASS = "SharedStrings";
    private static final String RESOURCE_DIR = "zaltevo/v0970api01/shared/";

    // Member Variables

    private static ResourceBundle m_Resource = null;
    /**
     * Maps an icon tag to its loaded Icon.
     */
    private static Hashtable m_cachedIcons = null;

    //  Provide localized resource access to files that are under the
    //  shared directory - e.g. SharedStrings
    private static SharedResource m_Class = null;
    /**
     * Global bundle, filled once by loadGlobalResourceBundle and then reused.
     */
    private static ResourceBundle m_GlobalResource = null;
}
