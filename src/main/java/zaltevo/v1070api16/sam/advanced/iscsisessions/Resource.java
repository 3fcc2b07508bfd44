package zaltevo.v1070api16.sam.advanced.iscsisessions;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Support for the string table for the local language we are
 * running in
 */
final class Resource extends BaseResource {

	/**
	 * The bundle name for this java package of stuff
	 */
	private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/advanced/iscsisessions/IscsiSessionsConnectionsStrings";
	
	/**
	 * This package has no local images so this is empty we
	 * must keep BaseResource generic
	 */
	private static final String IMAGE_PATH = "";
	
	/**
	 * Set up the fully qualified image path to images in this package.
	 * Since this package has none, we don't define any
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * Disallow creation of a Resource object
	 */
	private Resource() {
	}

	/**
	 * Get the string in this package
	 * @param ID is the symbolic string ID for the string. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties
	 * return the instance string for the identifier
	 */
	public static String getString(String ID) {
		return getString(ID, BUNDLE_NAME);
	}

	/**
	 * Get the ImageIcon in this package only
	 *
	 * @param ID is the symbolic string ID for the image icon. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties
	 * return the matching image icon
	 */
	public static ImageIcon getIcon(String ID) {
		return getIcon(Resource.class, ID, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get the URL to the image in this package only
	 *
	 * @param ID is the symbolic string ID for the image URL. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties.
	 * This will check its parent and if it is not defined there then it will look in the global stuff
	 * defined in the superclass
	 * return the matching URL string for the icon
	 */
	public static URL getIconURL(String ID) {
		return getIconURL(Resource.class, ID, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Get the URL to the image using the given class's name
	 * @param where is the class information to use to get the class file location of
	 * @param ID is the symbolic string ID for the image URL. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties.
	 * This will check its parent and if it is not defined there then it will look in the global stuff
	 * defined in the superclass
	 * return the matching URL string for the icon
	 */
	public static URL getIconURL(Class where, String ID) {
		return getIconURL(where, ID, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Get the icon using the given class's name
	 * @param where is the class information to use to get the class file location of
	 *
	 * @param ID is the symbolic string ID for the image icon. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties
	 * return the matching image icon
	 */
	public static ImageIcon getIcon(Class where, String ID) {
		return getIcon(where, ID, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get the character in this package
	 * @param ID is the symbolic string ID for the char. These strings are defined
	 * in the property file zaltevo/v1070api16/<mypackage>/<MyPackage>Strings_<lang>.properties
	 * return the instance character for the identifier
	 */
	public static char getChar(String ID) {
		return getCharacter(ID, BUNDLE_NAME);
	}
}
