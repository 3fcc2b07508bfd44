package zaltevo.samworks.alerts;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A class built on top of the base resource class provided by the Shared Java
 * Classes project. It simply stores the necessary information, fixing
 * the location of the resource bundle.
 *
 * @see SharedBaseResource SharedBaseResource
 */
final class Resource extends SharedBaseResource implements ResourceConstants
{
	/**
	 * The name of the resource bundle.
	 */
	private static final String BUNDLE_NAME		=	"zaltevo/samworks/alerts/Alerts";

	/**
	 * The path to the images for this application.
	 */
	private static final String IMAGE_PATH		=	"";

	/**
	 * The absolute path to the images for this application.
	 */
	private static final String FULL_IMAGE_PATH	=	getImagePath(Resource.class, IMAGE_PATH);
		/**
		 *	Prevents outside objects from creating an instance of this class.
		 */
	private Resource() {}
	
	/**
	 * Returns the associated value of the passed in key for the this resource
	 * bundle.
	 * @param key The Key used to retreive the desired string
	 * @return java.lang.String The value associated with the passed in key
	 * @see SharedBaseResource#getString(String, String) 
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
				"devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static URL getIconURL(Class theClass, String key) {
		return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
				Resource.class.getSuperclass(),
				"devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static ImageIcon getIcon(Class theClass, String key) {
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key) {
		return getCharacter(key, BUNDLE_NAME);
	}
	
	public static String getStringAllowTrace(String key, boolean allowTracing) {
		return getString(key, BUNDLE_NAME, allowTracing);
	}

}
