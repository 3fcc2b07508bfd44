/*
 * Gives the locate dialogs static lookups of strings, mnemonic characters and icons, each passing
 * this package's bundle name and image path to the BaseResource helpers.
 */
package zaltevo.v1153api1.sam.samworks.locate;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/*
 * Locate Resource -- resource bundle lookup for text, icons, etc.
 * Class is final and has a private ctor to prevent instantiation and subclassing.
 */
final class Resource extends BaseResource implements ResourceConstants {
    /**
     * Bundle that every lookup in this class reads from.
     */
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/samworks/locate/LocateStrings";
    private static final String IMAGE_PATH = "";
    
    /**
     * Resolved once when the class loads, relative to this class.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() { };
    
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME); 
    }
 
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
 
    public static URL getIconURL(String key) {
        // Besides this bundle and image path, this also passes the superclass, the shared strings
        // bundle and GLOBAL_IMAGE_PATH to the helper.
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static URL getIconURL(Class clazz, String key) {
        // Same lookup as the one-argument form, but resolved against the given class.
        return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    public static ImageIcon getIcon(Class clazz, String key) {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    
    public static char getChar(String key) {
        // Reads a single character, which the dialogs use for label mnemonics.
        return getCharacter(key, BUNDLE_NAME); 
    }
}
