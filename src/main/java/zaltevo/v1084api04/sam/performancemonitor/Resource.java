package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Simplified access to this package's resources; such as images and
 * internationalized strings.
 * 
 * @see BaseResource
 */
final class Resource extends BaseResource {
	/**
	 * Contains the optional path name where the internationalized properties files
	 * exist
	 */
	private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/performancemonitor/PerfMonStrings";

	/**
	 * Contains the optional path name where images for this package should be
	 * located.
	 */
	private static final String IMAGE_PATH = "";

	/**
	 * The absolute package name used to access images for this package.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Construction is prohibited.
	 */
	private Resource() {
	}

	/**
	 * Retrieve the internationalized string associated with the specified key.
	 *
	 * @param key the lookup key.
	 * @return the translated string.
	 */
	public static String getString(String key) {
		return getString(key, BUNDLE_NAME);
	}

	/**
	 * Retrieve the image associated with the specified key.
	 *
	 * @param key the lookup key.
	 * @return the image.
	 */
	public static ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Retrieve the image url associated with the specified key.
	 * 
	 * @param key the lookup key.
	 * @return the image url associated with the given key.
	 */
	public static URL getIconURL(String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieve the image url associated with the specified key, using the given
	 * class to load it.
	 * 
	 * @param key the lookup key.
	 * @return the image url associated with the given key.
	 */
	public static URL getIconURL(Class aClass, String key) {
		return getIconURL(aClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Retrieve the image associated with the specified key, using the given class
	 * to load it.
	 *
	 * @param key the lookup key.
	 * @return the image.
	 */
	public static ImageIcon getIcon(Class aClass, String key) {
		return getIcon(aClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Retrieve the character associated with the specified key.
	 *
	 * @param key the lookup key.
	 * @return the character.
	 */
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Retrieve the internationalized string associated with the specified key.
	 *
	 * @param key        the lookup key.
	 * @param allowTrace whether tracing is allowed.
	 * @return the translated string.
	 */
	public static String getStringAllowTrace(String key, boolean allowTrace) {
		return getString(key, BUNDLE_NAME, allowTrace);
	}
}
