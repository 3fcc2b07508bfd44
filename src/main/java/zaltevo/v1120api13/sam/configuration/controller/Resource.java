package zaltevo.v1120api13.sam.configuration.controller;

import zaltevo.v1120api13.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * <p>This is a wrapper class for the resource bundles that are used by the
 * package. This class is a subclass of the shared resource class so that
 * globally defined resources are available.</p>
 *
 * Package resources should be defined in the file
 * ControllerStrings.properties.
 */

final class Resource extends BaseResource implements ResourceConstants {

	/**
	 * Unused.
	 */

	private Resource() {
		//Cannot be instantiated
	}

	/**
	 * The full resource path for this package.
	 */

	private static final String BUNDLE_NAME = "devmgr/v1120api13/sam/configuration/controller/ControllerStrings";

	/**
	 * The path to the images that are used by this package.
	 *
	 * <p>This is the path relative to the class that getIcon is called from.</p>
	 */

	private static final String IMAGE_PATH = "";

	/**
	 * The path to the images that are used by this package.
	 *
	 * <p>This is the full path relative to zaltevo.</p>
	 */

	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	/**
	 * A convenience method for getting a string resource.
	 */

	public static String getString( String key ) {
		return getString( key, BUNDLE_NAME );
	}

	/**
	 * A convenience method for getting a character resource.
	 */

	public static char getChar( String key ) {
		return getCharacter( key, BUNDLE_NAME );
	}

	/**
	 * A convenience method for getting an icon resource.
	 *
	 * <p>This method will only work if the images are defined in one
	 * module. If they are not, use the getIcon( Class, String ) method.</p>
	 */

	public static ImageIcon getIcon( String key ) {
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * A convenience method for getting an URL for an icon resource. This
	 * method is equivalent to getIcon( Class, String ) except it does not
	 * retrieve the image or build an ImageIcon.
	 *
	 * <p>This method will only work if the images are defined in one
	 * module. If they are not, use the getIconURL( Class, String ) method.</p>
	 */

	public static URL getIconURL( String key ) {
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * A convenience method for getting an URL for an icon resource. This
	 * method is equivalent to getIcon( Class, String ) except it does not
	 * retrieve the image or build an ImageIcon.
	 */

	public static URL getIconURL( Class theClass, String key ) {
		return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1120api13/shared/SharedStrings", GLOBAL_IMAGE_PATH );
	}

	/**
	 * A convenience method for getting an icon resource.
	 *
	 * <p>Use this method when the images are defined in multiple modules.
	 * </p>
	 *
	 *  @param	theClass	The class that is calling the function.
	 */

	public static ImageIcon getIcon( Class theClass, String key ) {
		return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * This is a convenience method for providing a boolean to specify if tracing
	 * should be used or not.
	 *
	 * @param key - property key name (name of a property in a .properties file)
	 * @param allowTracing - true - this message should be traced if it does not exist
	 *   in the default locale.
	 * @return a string associate with the key or the key name if the message
	 *   does not exist in the properties file and tracing is not desired
	 */

	public static String getStringAllowTrace( String key, boolean allowTracing ) {
		return getString( key, BUNDLE_NAME, allowTracing );
	}
}
