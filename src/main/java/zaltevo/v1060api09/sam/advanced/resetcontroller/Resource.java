package zaltevo.v1060api09.sam.advanced.resetcontroller;

import zaltevo.v1060api09.shared.BaseResource;

import javax.swing.ImageIcon;

final class Resource extends BaseResource {
	private static final String BUNDLE_NAME = "devmgr/v1060api09/sam/advanced/resetcontroller/ResetController";
	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/*
	 * Private constructor; this class only offers static methods
	 */
	private Resource() {
	}

	/*
	 * Method that will get a string from the resource bundle
	 */
	public static String getString(String theKey) {
		return getString(theKey, BUNDLE_NAME);
	}

	/*
	 * Method that will get a resource bundle image based on the key provided
	 */
	public static ImageIcon getIcon(String theKey) {
		return getIcon(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/*
	 * Gets a url to the icon file. This is necessary if you want to set the page
	 * to be an HTML page and then load a url.
	 */
	public static java.net.URL getIconURL(String theKey) {
		return getIconURL(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/*
	 * Gets a url to the icon file based on the key in the specified base class.
	 * This is necessary if you want to set the page to be an HTML page and then
	 * load a url.
	 */
	public static java.net.URL getIconURL(Class base, String theKey) {
		return getIconURL(base, theKey, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1060api09/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/*
	 * Method that will get a resource bundle image based on the key provided
	 */
	public static ImageIcon getIcon(Class base, String theKey) {
		return getIcon(base, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	// Get a character that will be used as a mnemonic
	public static char getChar(String theKey) {
		return getCharacter(theKey, BUNDLE_NAME);
	}
}
