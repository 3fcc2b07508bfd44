package zaltevo.v1125api15.sam.configuration.drive;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants {
    private static final String BUNDLE_NAME = "devmgr/v1125api15/sam/configuration/drive/DriveStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource() {}

    /**
     * Returns the string matching the specified key.
     *
     * @param   key Key pointing to a localizable string.
     * @return  The string matching the specified key.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }
    /**
     * Returns the icon matching the specified key.
     *
     * @param   key Key pointing to a localized icon.
     * @return  The ImageIcon matching the specifed key.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    public static URL getIconURL(String key) {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    public static URL getIconURL(Class theClass, String key) {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    /**
     * Returns the icon matching the specified key.
     *
     * @param   key Key pointing to a localized icon image.
     * @return  The ImageIcon matching the specifed key.
     */
    public static ImageIcon getIcon(Class theClass, String key) {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }
    /**
     * Returns the character matching the specified key.
     *
     * @param   key Key pointing to a localized character.
     * @return  The character matching the specified key.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    /**
     * Returns the string matching the specified key.
     *
     * @param   key Key pointing to a localized String.
     * @param allowDebugTracing specifies whether debug tracing is allowed
     * @return  The String matching the specified key.
     */
    public static String getStringAllowTrace(String key, boolean allowDebugTracing) {
        return getString(key, BUNDLE_NAME, allowDebugTracing);
    }
}
