package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to localizable data for Drive Security.
 */
final class Resource extends BaseResource{
	/** The resource name */
	private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/drivesecurity/DriveSecurityStrings";

	/** The image path for all images */
	private static final String IMAGE_PATH = "";

	private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(Resource.class, IMAGE_PATH);

	/** The constructor - nobody should create one of these */
	private Resource(){}

	/**
	 * Get the string for a given key
	 *
	 * @param key A key to look up a value in the resource bundle
	 *
	 * @return The String looked up in the resource bundle
	 */
	public static String getString(String key){
		return getString( key, BUNDLE_NAME );
	}// end getString

	/**
	 * Get an icon with the specified base name.
	 *
	 * @param iconBaseName The icon name prefix which must be overridden
	 * to reference an non-empty, existing image file.
	 *
	 * @return javax.swing.ImageIcon The ImageIcon object that contains
	 * the icon specified via iconBaseName.
	 */
	public static ImageIcon getIcon(String iconBaseName)
	{
		return getIcon(Resource.class, iconBaseName, BUNDLE_NAME, FULL_IMAGE_PATH);
	} // end getIcon(String)


  /**
	 * @param iconBaseName  The icon name prefix which must be overridden
   *                      to reference an non-empty, existing image file.
   * @return The full URL to iconBaseName
   */
	public static URL getIconURL(String iconBaseName)
	{
		return getIconURL(Resource.class, iconBaseName, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
	} // end getIconURL(String)

	/**
	 * Get an icon url with the specified base name anchored in the specified class
	 *
	 * @param forWhichClass The class metadata used to locate the specified icon resource
	 * @param iconBaseName The icon name prefix which must be overridden
	 * to reference an non-empty, existing image file.
	 *
	 * @return The full URL with the filename specified by iconBaseName
	 */
	public static URL getIconURL(Class forWhichClass, String iconBaseName)
	{
		return getIconURL(forWhichClass, iconBaseName, BUNDLE_NAME, FULL_IMAGE_PATH,
						  Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	} // end getIconURL(Class, String)


	/**
	 * Get an icon with the specified base name anchored in the specified class.
	 *
	 * @param forWhichClass The class metadata used to locate the specified
	 * icon resource.
	 *
	 * @param iconBaseName The icon name prefix which must be overridden
	 * to reference an non-empty, existing image file.
	 *
	 * @return The ImageIcon object located from the URL specified
	 */
	public static ImageIcon getIcon(Class forWhichClass, String iconBaseName)
	{
		return getIcon(forWhichClass, iconBaseName, BUNDLE_NAME, FULL_IMAGE_PATH);
	} // end getIcon(Class, String)


	/**
	 * Get a character for a given key
	 *
	 * @param key   A key to look up a value in the resource bundle
	 *
	 * @return The char looked up in the resource bundle
	 */
	public static char getChar (String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	} // end getChar

	/**
	 * Get the string for a given key and specify whether to trace an error.
	 *
	 * @param key A key to look up a value in the resource bundle
	 * @param traceIfNotFound whether to trace an error or not
	 * @return The String looked up in the resource bundle
	 */
	public static String getStringAllowTrace( String key, boolean traceIfNotFound )
	{
		return getString( key, BUNDLE_NAME, traceIfNotFound );
	}// end getStringAllowTrace


}//end Resource
