package zaltevo.v1140api12.sam.main.lic;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides easy-access methods to the resource bundle and
 * to resource images.
 */
final class Resource extends BaseResource
{
	// Constants
	private static final String BUNDLE_NAME = "devmgr/v1140api12/sam/main/lic/LicStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

	// Do not allow instantiation.
	private Resource ()
	{
	}

	/**
	 * Gets a String resource from the LicStrings resource bundle.
	 *
	 * @param key The key of the resource to retrieve.
	 * @return The String value from the resource bundle.
	 */
	public static String getString (
	String key)
	{
		return getString (key, BUNDLE_NAME);
	}

	/**
	 * Gets an Icon resource associated with this class.
	 *
	 * @param key The key of the resource to retrieve.
	 * @return The Icon value from the specified resource bundle and class.
	 */
	public static ImageIcon getIcon (
	String key)
	{
		return getIcon (Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Gets a URL to an image resource in the association with this class.
	 *
	 * @param key The key of the resource to retrieve.
	 * @return The URL to the resource value from the specified resource bundle
	 * and class.
	 */
	public static URL getIconURL (
	String key)
	{
		return getIconURL (
			Resource.class, key,
			BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass (), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Gets a URL to an image resource in the given class.
	 *
	 * @param theClass The class to use in the resource lookup.
	 * @param key The key of the resource to retrieve.
	 * @return The URL to the resource value from the specified resource bundle
	 * and class.
	 */
	public static URL getIconURL (
	Class theClass,
	String key)
	{
		return getIconURL (
			theClass, key,
			BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass (), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Gets an image resource in the given class.
	 *
	 * @param theClass The class to use in the resource lookup.
	 * @param key The key of the resource to retrieve.
	 * @return The image resource from the specified class.
	 */
	public static ImageIcon getIcon (
	Class theClass,
	String key)
	{
		return getIcon (theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Gets a char resource from the LicStrings resource bundle.
	 *
	 * @param key The key of the resource to retrieve.
	 * @return char The character value from the resource bundle.
	 */
	public static char getChar (String key)
	{
		return getCharacter (key, BUNDLE_NAME);
	}
	
	/**
	 * Gets a String resource from the resource bundle.
	 * 
	 * @param key The key to be used to retrieve the String.
	 * @param allowTracing true for allowing tracing; false otherwise.
	 * @returns String resource values.
	 */
	public static String getStringAllowTrace( 
		String key, 
		boolean allowTracing )
	{
		return getString ( key, BUNDLE_NAME, allowTracing );
	}

}
