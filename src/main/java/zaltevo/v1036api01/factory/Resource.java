package zaltevo.v1036api01.factory;

import zaltevo.v1036api01.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
* This class is for internal use only and is used by the VariationStrings resource bundle for accessing
* strings and images embedded in that bundle. Even though members of this class are available for public 
* access, it is recommended that the public API of the resource bundle should be used to access strings and
* images embedded in that bundle.
*/ 
final class Resource
	extends BaseResource
{
    /**
    * This is the path to the VariationStrings resource bundle.
    */
	final private static String BUNDLE_NAME = "devmgr/v1036api01/factory/VariationStrings";
    /**
    * This is the relative path to the VariationStrings images. There are no images.
    */
	final private static String IMAGE_PATH = "";
    /**
    * This is the fully qualified path to the VariationStrings images. There are no images.
    */
	final private static String FULL_IMAGE_PATH = getImagePath(zaltevo.v1036api01.factory.Resource.class, IMAGE_PATH);

	/**
	 * Private constructor so no one can instantiate this class
	 */
	private Resource()
	{
	}

	/**
	 * Returns the string associated with the resource key in the VariationStrings resource bundle.
	 */
	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	/**
	 * Returns an image associated with the resource key specified in the VariationStrings resource bundle.
    * VariationStrings has no images. Return value should be checked for null.
	 */
	public static ImageIcon getIcon(String key)
	{
		return getIcon(zaltevo.v1036api01.factory.Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 *  See {@link #getIconURL(Class,String)}
	 */
	public static URL getIconURL(String key)
	{
		return getIconURL(zaltevo.v1036api01.factory.Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, zaltevo.v1036api01.factory.Resource.class.getSuperclass(),
							   "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Static version of the {@link #getIconURL(String)} method. The icon located at the path 
    *  specified by <CODE>key</CODE> will be returned, looked up relative to the specified class
    *  first and then in the shared resources.
	 */
	public static URL getIconURL(Class base, String key)
	{
		return getIconURL(base, key, BUNDLE_NAME, FULL_IMAGE_PATH, zaltevo.v1036api01.factory.Resource.class.getSuperclass(),
            "devmgr/v1036api01/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 *  Similar to the {@link #getIconURL(Class,String)} method. The icon is returned as an <CODE>ImageIcon</CODE>.
	 */
	public static ImageIcon getIcon(Class base, String key)
	{
		return getIcon(base, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * See {@link #getString(String,String)}. The only difference is that this method expects a display
    * mnemonic instead of a string.
	 */
	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

}
