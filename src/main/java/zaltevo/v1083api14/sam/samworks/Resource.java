package zaltevo.v1083api14.sam.samworks;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is for accessing samworks resource bundle.
 */
final class Resource extends BaseResource implements ResourceConstants {
	private Resource() {
		// Prevents this class from instantiation
	}
	
	private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/samworks/SamworksStrings";

	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Convenience method that returns the string represented by that tag.
	 */
	public static String getString(final String key) {
		return getString(key, BUNDLE_NAME);
	}
	
	/**
	 * Convenience method that returns the image represented by that tag.
	 */
	public static ImageIcon getIcon(final String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static URL getIconURL(final String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
				.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class c, String key) {
		return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
				.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class c, String key) {
		return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Convenience method that returns the character represented by that tag.
	 */
	public static char getChar(final String key) {
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * Convenience method that returns the string represented by that tag,
	 * passing on the given allowTrace flag.
	 */
	public static String getStringAllowTrace(final String key, boolean allowTrace) {
		return getString(key, BUNDLE_NAME, allowTrace);
	}

}
