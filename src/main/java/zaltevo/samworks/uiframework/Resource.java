package zaltevo.samworks.uiframework;

import zaltevo.shared.SharedBaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides a layer of abstraction for getting strings.  If a
 * particular localization is missing from the Resource Bundle, then the
 * next bundle in the chain is checked, defaulting to get the US English
 * Locale strings.<BR><BR>
 *
 * This class subclasses <code>SharedBaseResource</code>, which does the
 * actual bundle and image lookups.<BR><BR>
 *
 */
final class Resource extends zaltevo.shared.SharedBaseResource implements ResourceConstants
{
	/*
	 * Define the name of the bundle
	 */
	private final static String BUNDLE_NAME = "zaltevo/samworks/uiframework/UiFrameworkStrings";
	private final static String IMAGE_PATH = "";
	private final static String FULL_IMAGE_PATH = getImagePath (Resource.class, IMAGE_PATH);

	/*
	 * Private so that no instantiations can be done.
	 */
	private Resource() {}


	/**
	 * Get a string from the bundle
	 *
	 * @param f_String The string that we want
	 *
	 * @return The String
	 */
	public static String getString (String f_String)
	{
		return getString (f_String, BUNDLE_NAME);
	}

	/**
	 * Get an icon from the bundle.
	 *
	 * @param f_String The icon that we want.
	 *
	 * @return The Icon
	 */
	public static ImageIcon getIcon (String f_String)
	{
		return getIcon (Resource.class, f_String,BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	/**
	 * Get a URL for an icon from the bundle.
	 *
	 * @param f_String The icon that we want.
	 *
	 * @return The Icon's URL.
	 */
	public static URL getIconURL (String f_String)
	{
		return getIconURL (Resource.class, f_String, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}


	/**
	 * Get a URL for an icon from the bundle.
	 *
	 * @param f_Class The class to be used to get the resources from
	 * @param f_String The icon that we want.
	 *
	 * @return The Icon's URL.
	 */
	public static URL getIconURL (Class f_Class, String f_String)
	{
		return getIconURL (f_Class, f_String, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}


	/**
	 * Get an icon from the bundle.
	 *
	 * @param f_Class The class to be used to get the resources from
	 * @param f_String The icon that we want.
	 *
	 * @return The Icon.
	 */
	public static ImageIcon getIcon (Class f_Class, String f_String)
	{
		return getIcon (f_Class, f_String, BUNDLE_NAME, FULL_IMAGE_PATH);
	}


	/**
	 * Get a character from the bundle.
	 *
	 * @param f_String The character that we want.
	 *
	 * @return The character.
	 */
	public static char getChar (String f_String)
	{
		return getCharacter (f_String, BUNDLE_NAME);
	}

	/**
	 * Get a string from the bundle, telling the lookup
	 * whether or not it may trace.
	 *
	 * @param f_String The String that we want.
	 * @param f_AllowTracing whether or not the resource allows tracing.
	 *
	 * @return The String
	 */
	public static String getStringAllowTrace (String f_String, boolean f_AllowTracing)
	{
		return getString (f_String, BUNDLE_NAME, f_AllowTracing);
	}
}
