package zaltevo.v1083api14.sam.advanced.gathersupportdata;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//-------------------------------------------------------------------------------------------------
/**
 * Provides the gather support data strings and image icons, and special characters needed 
 * in all aspects of the Gather Support Data feature set.
 */
final class Resource 
extends BaseResource
implements ResourceConstants {

    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/advanced/gathersupportdata/GatherSupportDataStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH =
        getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
    }

    /**
     * Returns the string identified by key from the local resource bundle.
     *
     * @param key String identifier.
     * @return Localized string.
     */
    public static String getString(String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns specified icon from the local image path.
     *
     * @param key Icon identifier.
     * @return ImageIcon.
     */
    public static ImageIcon getIcon(String key) {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the URL for specified icon from the local or global image path.
     * Looks for the icon first in the local path defined by IMAGE_PATH, 
     * and then in the global path defined by GLOBAL_IMAGE_PATH.
     *
     * @param key Icon identifier.
     * @return URL of icon.
     */
    public static URL getIconURL(String key) {

        return getIconURL(Resource.class,
        key,
        BUNDLE_NAME,
        FULL_IMAGE_PATH,
        Resource.class.getSuperclass(),
        "devmgr/v1083api14/shared/SharedStrings",
        BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the URL for specified icon from the local or global image path.
     * This is here because sometimes we want to use one class file to draw from others' locale files for the icons.
     *
     * @param c Resource class belonging to the tree object, or belonging to the code that is making use of this view object.
     * Important for invoking the proper string bundle, the default classloader, and for looking
     * for both the locale string file and image path as long as those files are named as specified.
     * @param key Icon identifier in a locale's string bundle. Typically refers to the .gif filename minus the file extension.
     * @return URL of icon.
     */
    public static URL getIconURL(Class c, String key) {
        return getIconURL(c,
        key,
        BUNDLE_NAME,
        FULL_IMAGE_PATH,
        Resource.class.getSuperclass(), // should be BaseResource class
        "devmgr/v1083api14/shared/SharedStrings",
        BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns specified icon from the local image path.
     * This is here because sometimes we want to use one class file to draw from others' locale files for the icons.
     *
     * @param c Resource class belonging to the tree object, or belonging to the code that is making use of this view object.
     * Important for invoking the proper string bundle, the default classloader, and for looking
     * for both the locale string file and image path as long as those files are named as specified.
     * @param key Icon identifier in a locale's string bundle. Typically refers to the .gif filename minus the file extension.
     * @return ImageIcon.
     */
    public static ImageIcon getIcon(Class c, String key) {
        return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns a single character at the specified key. Used for getting mnemonics.
     *
     * @param key Character identifier.
     * @return Character at specified key.
     */
    public static char getChar(String key) {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    public static String getStringAllowTrace(String key,boolean isTraceAllow) {
        return getString(key, BUNDLE_NAME, isTraceAllow);
    }
}
