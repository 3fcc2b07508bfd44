package zaltevo.v1075api14.sam.mixeddrive;

import zaltevo.v1075api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  <code>Resource</code> provides a wrapper to <code>java.util.ResourceBundle</code>.
 *
 *  <p>This class provides access to <code>java.util.ResourceBundle</code> methods
 *  <code>getString()</code>, <code>getIcon()</code>; icon URLs fall back to the shared bundle.
 *
 *  @see java.util.ResourceBundle
 */
final class Resource extends BaseResource implements ResourceConstants {
	private static final String BUNDLE_NAME = "devmgr/v1075api14/sam/mixeddrive/MixedDriveStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 *  Constructor is private since this class is intended to be static.
	 */
	private Resource() {
		// Nothing to do
	}

	/**
	 *  Resources in key/value pair
	 *
	 *  @param    key Resource key
	 *  @return   value string
	 */
	public static String getString(String key){
		return getString(key, BUNDLE_NAME);
	}

	/**
	 *  Convenience method to retrieve image icons using the correct path.
	 *
	 *  @param key Image key
	 *  @return ImageIcon based on key and image path.
	 */
	public static ImageIcon getIcon(String key) {
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 *  Provides a URL to a key resource.
	 *
	 *  @param key Image key
	 *  @return URL of image location.
	 */
	public static URL getIconURL(String key) {
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Provides a URL to a key resource.
	 *
	 *  @param c caller class
	 *  @param key Image key
	 *  @return URL of image location.
	 */
	public static URL getIconURL(Class c, String key) {
		return getIconURL(c, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1075api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Convenience method to retrieve image icons using the correct path.
	 *
	 *  @param c caller class
	 *  @param key Image key
	 *  @return ImageIcon based on key and image path.
	 */
	public static ImageIcon getIcon(Class c, String key) {
		return getIcon(c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 *  Resources in key/char pair
	 *
	 *  @param    key Resource key
	 *  @return    value char
	 */
	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}

}
