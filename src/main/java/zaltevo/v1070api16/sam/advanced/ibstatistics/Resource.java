package zaltevo.v1070api16.sam.advanced.ibstatistics;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides common access to localizable string resources and icons.
 */
final class Resource extends BaseResource {

    /**
     * Resource bundle base name, used when fetching Strings.
     */
    private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/advanced/ibstatistics/GatherIbStatisticsStrings";
    /**
     * Language neutral path to the location of images used by this class.
     */
    private static final String IMAGE_PATH = "";
    /**
     * Language neutral path to the location of images used by this class, where the
     * path is relative to the base package of this class.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /**
     * Private constructor to make the class uninstantiable.
     */
    private Resource() {
        // empty constructor
    }

    /**
     * Returns the localized string resource for the specified key.
     * @param key the String key to retrieve
     * @return String the localized String that maps to the specified key
     */
    public static String getString(final String key) {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Obtains the named icon resource, which is expected to be in the default package
     * for this class.
     *
     * @param icon the name of the icon resource to retrieve
     * @return ImageIcon the image icon
     */
    public static ImageIcon getIcon(final String icon) {
        return getIcon(Resource.class, icon, BUNDLE_NAME, FULL_IMAGE_PATH);
    }



    /**
     * Obtains URL of the named icon resource using the default bundle for this class.
     * <p>This method can return null in cases where the icon is not found either in this
     * package or the global package
     * @param icon the name of the icon resource to retrieve
     * @return the URL of the icon
     */
    public static URL getIconURL(final String icon) {
        return getIconURL(
           Resource.class,
           icon,
           BUNDLE_NAME,
           FULL_IMAGE_PATH,
           Resource.class.getSuperclass(),
           "devmgr/v1070api16/shared/SharedStrings",
           GLOBAL_IMAGE_PATH);
    }

    /**
     * Obtains URL of the named icon resource. The default package of the caller is
     * searched first followed by the global package.
     * <p>This method can return null in cases where the icon is not found either in the
     * caller's default package or the global package.
     *
     * @param caller the class that is doing the query
     * @param icon the name of the icon resource to retrieve
     * @return the URL of the icon
     */
    public static URL getIconURL(final Class caller, final String icon) {
        return getIconURL(
                caller,
                icon,
                BUNDLE_NAME,
                FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1070api16/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }
	
	/**
	 * Returns the icon resource.
	 * @param caller Class
	 * @param iconName String
	 * @return ImageIcon
	 */
	public static ImageIcon getIcon(final Class caller, final String iconName) {
        return getIcon(caller, iconName, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

    /**
     * Returns the localized char resource for the specified key.
     * @param key the String key to retrieve
     * @return char the localized char that maps to the key
     */
    public static char getChar(final String key) {
        return getCharacter(key, BUNDLE_NAME);
    }

}
