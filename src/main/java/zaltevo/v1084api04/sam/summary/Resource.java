package zaltevo.v1084api04.sam.summary;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{

	/**
	* Hidden constructor to prevent instantiation of this class.
	*/
	private Resource()
	{
	}

	private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/summary/SummaryStrings";
	private static final String IMAGE_PATH = "";
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
		IMAGE_PATH);

	/** Getter for property string.
 * @param theKey Value to use as this property's index.
 * @return Value of property string.
 */
	public static String getString(String theKey)
	{
		return getString(theKey, BUNDLE_NAME);
	}

	/** Getter for property icon.
 * @param theKey Value to use as this property's index.
 * @return Value of property icon.
 */
	public static ImageIcon getIcon(String theKey)
	{
		return getIcon(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get a URL for the given icon.
	 * @param theKey Key name of the icon, which must match a property name
	 *   inside the Properties files.
	 * @return URL of the icon whose key was passed in.
	 */
	public static URL getIconURL(final String theKey)
	{
		return getIconURL(Resource.class, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	/**
	 * Get a URL for the given icon.
	 * @param theClass The class to get the path from.
	 * @param theKey Key name of the icon, which must match a property name
	 *   inside the Properties files.
	 * @return URL of the icon whose key was passed in.
	 */
	public static URL getIconURL(final Class theClass, final String theKey)
	{
		return getIconURL(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/** Getter for property icon.
 * @param theClass The class to resolve the icon from - this can help with jar files.
 * @param theKey Value to use as this property's index.
 * @return Value of property icon.
 */
	public static ImageIcon getIcon(Class theClass, String theKey)
	{
		return getIcon(theClass, theKey, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/** Getter for property character.
 * @param theKey Value to use as this property's index.
 * @return Value of property character.
 */
	public static char getChar(String theKey)
	{
		return getCharacter(theKey, BUNDLE_NAME);
	}

	/** Get a string with a given key off an object - when allowTrace is false
    we won't print debugging in debug mode - this is for scenarios where we
    might not have all locales/languages - it helps to avoid overloading the
    output to the screen as languages are added/modified.
 * @return String matching theKey.
 */
	public static String getStringAllowTrace(final String theKey,
		final boolean allowTrace)
	{
		return getString(theKey, BUNDLE_NAME, allowTrace);
	}
}
