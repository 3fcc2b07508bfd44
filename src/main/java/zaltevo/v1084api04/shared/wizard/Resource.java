/*
 * Static helpers that read strings, characters and icons from this package's resource bundle by
 * passing this bundle name and image path to BaseResource. The icon URL lookups also pass the
 * superclass, the shared strings bundle and GLOBAL_IMAGE_PATH along with this package's values. No
 * instances can be made.
 */
package zaltevo.v1084api04.shared.wizard;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *This class is meant for client programs that lies in the same package as this class
 *Provides methods to obtain the String literals from this packages resource bundle.
 */

final class Resource extends BaseResource implements ResourceConstants{

    // Constants
    private static final String BUNDLE_NAME = "devmgr/v1084api04/shared/wizard/WizardStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Resolved once, when the class loads.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private, so the class is used only through its static methods.
     */
    private Resource(){}

    public static String getString(String key){
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String filename){
        return getIcon(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String filename){
        return getIconURL(Resource.class, filename, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Same as the one-argument form, but the caller's class is passed in place of Resource.class
     * for the first lookup.
     */
    public static URL getIconURL(Class caller, String filename){
        return getIconURL(caller, filename, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class caller, String filename){
        return getIcon(caller, filename, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key){
        // Reads a single character, such as a mnemonic, from the bundle.
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTrace){
        // The allowTrace flag is passed through to the base lookup unchanged.
        return getString(key, BUNDLE_NAME, allowTrace);
    }

}
