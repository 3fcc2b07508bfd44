package zaltevo.v1110api36.sam.volume.expansion;

import zaltevo.v1110api36.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the localized resources used by this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{

	// the base name of the resource bundle for this package
	private static final String BUNDLE_NAME = "devmgr/v1110api36/sam/volume/expansion/VolumeExpansionStrings";

	// path to images from .jar file
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

	// private constructor to prevent instantiation
	private Resource()
	{
	}

	/**
	 * Gets the String with the specified key from the resource bundle
	 * for this package.
	 * @param key the key of the String to retrieve
	 * @return the String with the specified key
	 */
	public static String getString( String key )
	{
		return getString( key, BUNDLE_NAME );
	}

	/**
	 * Gets the Icon with the specified name from the resource bundle
	 * for this package.
	 * @param key the name of the Icon to retrieve
	 * @return the Icon with the specified name
	 */
	public static ImageIcon getIcon( String key )
	{
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Gets the URL of the image with the specified key.
	 * @param key the key of the image to retrieve the URL of
	 * @return the URL of the image with the specified key
	 */
	public static URL getIconURL( String key )
	{
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1110api36/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
	}

	/**
	 * Gets the URL of the image with the specified key.
	 * @param theClass the class of the caller
	 * @param key the key of the image to retrieve the URL of
	 * @return the URL of the image with the specified key
	 */
	public static URL getIconURL( Class theClass, String key )
	{
		return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1110api36/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH );
	}

	/**
	 * Gets the Icon with the specified name from the resource bundle
	 * for this package, where the specified class is used to load the
	 * Icon from the resources.
	 * @param theClass the class used to load the Icon
	 * @param key the name of the Icon to retrieve
	 * @return The Icon with the specified name
	 */
	public static ImageIcon getIcon( Class theClass, String key )
	{
		return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
	}

	/**
	 * Gets the char with the specified key from the resource bundle
	 * for this package.
	 * @param key the key of the char to retrieve
	 * @return the char with the specified key
	 */
	public static char getChar( String key )
	{
		return getCharacter( key, BUNDLE_NAME );
	}

	/**
	 * Gets the String with the specified key from the resource bundle
	 * for this package, with tracing optional.
	 * @param key the key of the String to retrieve
	 * @param allowTracing indicates whether tracing errors should be allowed
	 * @return the String with the specified key
	 */
	public static String getStringAllowTrace( String key, boolean allowTracing )
	{
		return getString( key, BUNDLE_NAME, allowTracing );
	}

}
