package zaltevo.v1152api2.sam.eventviewer;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource is used for dealing with string resourceBundles.
 */
final class Resource extends BaseResource {

	private static final String BUNDLE_NAME = "devmgr/v1152api2/sam/eventviewer/EventStrings";

	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
			IMAGE_PATH);

	private Resource() {
	}

	/**
	 * Retrieves the string with the given key value from the resource bundle.
	 * 
	 * @param key
	 *            the key to a string, can not be null
	 */
	public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1152api2/shared/SharedStrings",
				BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class theClass, String key) {
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1152api2/shared/SharedStrings",
				BaseResource.GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieves the icon at the given key value in the resource bundle.
	 * 
	 * @param theClass
	 *            the Class contained in a package with a localized resourceBundle named EventStrings
	 * @param key
	 *            the key to an icons filename, can not be null
	 */
	public static ImageIcon getIcon(Class theClass, String key) {
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Retrieves the character with the given key value from the resource
	 * bundle.
	 * 
	 * @param key
	 *            the key to a character, can not be null
	 */
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Retrieves the string with the given key value from the resource bundle.
	 * 
	 * @param key
	 *            the key to a string
	 * @param allowTracing
	 *            tracing may be left off in some cases
	 */
	public static String getStringAllowTrace(String key, boolean allowTracing) {
		return getString(key, BUNDLE_NAME, allowTracing);
	}

}
