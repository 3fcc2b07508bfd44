/*
 * Static accessor for this package's strings, characters and icons. Each method forwards to the
 * BaseResource helpers with this package's bundle name and image path. The icon-URL forms also
 * pass BaseResource, the shared strings bundle and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/** Gets Strings and Icons for the shared/table package */
final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1083api14/shared/table/TableStrings";

	private static final String IMAGE_PATH = "";

	/**
	 * Computed once at class load from this class and IMAGE_PATH, then reused by every icon
	 * lookup.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	private Resource()
	{
		// disallow instantiation
	}

	public static String getString(final String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(final String name)
	{
		return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(final String name)
	{
		// Unlike getIcon, this form also passes the superclass, the shared strings bundle and the
		// global image path to the base lookup.
		return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Same as the other getIconURL form, but the lookup is resolved against the given class
	 * instead of Resource.
	 */
	public static URL getIconURL(final Class clazz, final String name)
	{
		return getIconURL(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
				"devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Resolves against the given class, using this package's bundle and image path.
	 */
	public static ImageIcon getIcon(final Class clazz, final String name)
	{
		return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(final String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	/**
	 * The allowTrace flag is forwarded unchanged to the base string lookup.
	 */
	public static String getStringAllowTrace(final String key, final boolean allowTrace)
	{
		return getString(key, BUNDLE_NAME, allowTrace);
	}
}
