/*
 * Maps string keys to localized text, characters and icons for the pending topology screens. All
 * three lookups share one bundle, loaded lazily into a static field. Only getString calls the
 * inherited waitForLock, and only getString checks for forced English. When English is forced it
 * reads through the fully qualified path and leaves the cached bundle untouched.
 */
package zaltevo.v0970api01.sam.pendingtopology;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Topology resolution resource class.
 */

class Resource extends SamResource {
    
    /**
     * Each key constant's value equals its own name; that name is the lookup key used in the
     * bundle.
     */
    final static String RESOLUTION_TITLE = "RESOLUTION_TITLE";
    
    final static String RESOLUTION_HOSTS = "RESOLUTION_HOSTS";
    
    final static String RESOLUTION_DETAILS = "RESOLUTION_DETAILS";
    
    final static String RESOLUTION_ISSUE_DESCRIPTION = "RESOLUTION_ISSUE_DESCRIPTION";
    
    final static String RESOLUTION_ISSUE_RESOLVED_TITLE = "RESOLUTION_ISSUE_RESOLVED_TITLE";
    
    final static String RESOLUTION_ISSUE_RESOLVED_MESSAGE = "RESOLUTION_ISSUE_RESOLVED_MESSAGE";
    
    final static String RESOLUTION_RESOLVE_BUTTON = "RESOLUTION_RESOLVE_BUTTON";
    
    final static String RESOLUTION_DETECTED_CONFIGURATION_LABEL = "RESOLUTION_DETECTED_CONFIGURATION_LABEL";
    
    final static String RESOLUTION_EXISTING_CONFIGURATION_LABEL = "RESOLUTION_EXISTING_CONFIGURATION_LABEL";
    
    final static String RESOLUTION_HBA_REPLACED_SIMPLE = "RESOLUTION_HBA_REPLACED_SIMPLE";
    
    final static String RESOLUTION_HBA_ADDED_COMPLEX = "RESOLUTION_HBA_ADDED_COMPLEX";
    
    final static String RESOLUTION_HBA_ADDED_SIMPLE = "RESOLUTION_HBA_ADDED_SIMPLE";
    
    final static String RESOLUTION_HBA_REMOVED_COMPLEX = "RESOLUTION_HBA_REMOVED_COMPLEX";
    
    final static String RESOLUTION_HBA_REMOVED_SIMPLE = "RESOLUTION_HBA_REMOVED_SIMPLE";
    
    final static String RESOLUTION_HOST_NAME_CHANGED_COMPLEX = "RESOLUTION_HOST_NAME_CHANGED_COMPLEX";
    
    final static String RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX = "RESOLUTION_HOST_PORTS_CONFLICT_MATCHED_COMPLEX";
    
    final static String RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX = "RESOLUTION_HOST_PORTS_CONFLICT_UNMATHCED_COMPLEX";
    
    final static String RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE = "RESOLUTION_COMPLEX_CONFIGURATION_CHANGES_TITLE";
    
    final static String RESOLUTION_INVALID_CONFIGURATION = "RESOLUTION_INVALID_CONFIGURATION";
    
    final static String RESOLUTION_INVALID_CONFIGURATION_TITLE = "RESOLUTION_INVALID_CONFIGURATION_TITLE";
    
    final static String RESOLUTION_RECHECK_BUTTON = "RESOLUTION_RECHECK_BUTTON";
    
    final static String HOST_CONFIGURATION_HOST_TYPE_LABEL = "HOST_CONFIGURATION_HOST_TYPE_LABEL";
    
    final static String HOST_CONFIGURATION_HOST_LABEL = "HOST_CONFIGURATION_HOST_LABEL";
    
    final static String HOST_CONFIGURATION_HOST_PORTS_LABEL = "HOST_CONFIGURATION_HOST_PORTS_LABEL";
    
    
    
    
    
    /** The resource bundle filename. */
    private final static String RESOURCE_BUNDLE = "pendingtopology/PendingTopologyStrings";
    /** The resource bundle filename fully qualified so we can open the english resource files even if another locale is active. */
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/pendingtopology/PendingTopologyStrings";

    /**
     * Null until the first locale lookup, then reused by getString, getChar and getIcon for the
     * rest of the run.
     */
    private static ResourceBundle m_Resource = null;

    /** Constructor. */
    protected Resource() {
    }

    public static String getString(String key) {
        // Called before any lookup in this method; getChar and getIcon do not make this call.
        waitForLock();
        // On the forced English path the cache is neither read nor filled, so a later non-forced
        // call still loads the locale bundle.
        if (isForcingEnglish()) {
            return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
        } else {
            // Loads the bundle on first use only; later calls reuse the cached instance.
            if (m_Resource == null) {
                m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
            }
            return SamResource.getString(key, m_Resource);
        }
    }

    /**
     * Does not check for forced English, so characters always come from the locale bundle.
     */
    public static char getChar(String key) {
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getChar(key, m_Resource);
    }

    /**
     * The class argument is passed on with the key to the base icon lookup.
     */
    public static Icon getIcon(Class c, String key) {
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        }
        return SamResource.getIcon(c, key, m_Resource);
    }

}
