/*
 * Gives this package static lookups of strings, characters, icons and icon URLs. Each one
 * delegates to an inherited BaseResource helper, passing this package's bundle name and an image
 * path that is computed once when the class loads. The icon URL lookups also pass the superclass,
 * the shared strings bundle name and GLOBAL_IMAGE_PATH.
 */
package zaltevo.v1084api04.sam.advanced.persistentreservations;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * For convenience, a Resource class is defined for a package when
 * that package needs access to the shared (and often global) resources
 * associated with the high-level packages.
 *
 */

final class Resource
	extends BaseResource
{
	private static final String BUNDLE_NAME =
		"devmgr/v1084api04/sam/advanced/persistentreservations/PersistentReservationsStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Resolved once, during class initialization, by getImagePath relative to this class; both
	 * getIcon and both getIconURL overloads reuse it.
	 */
	private static final String FULL_IMAGE_PATH =
		getImagePath( Resource.class, IMAGE_PATH);

	/**
	 * Every member is static, so no instance is ever needed.
	 */
	private Resource() {}

	public static String getString( String key)
	{
		return getString( key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon( String key)
	{
		return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL( String key)
	{
		return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	/**
	 * Same as getIconURL(String), but resolves against the given class instead of Resource; the
	 * shared-bundle side still uses Resource's superclass.
	 */
	public static URL getIconURL( Class c, String key)
	{
		return getIconURL( c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
			Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon( Class c, String key)
	{
		return getIcon( c, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar( String key)
	{
		return getCharacter( key, BUNDLE_NAME);
	}

	/**
	 * Passes the flag through as the third argument of the inherited getString; plain getString
	 * uses the two-argument form.
	 */
	public static String getStringAllowTrace( String key, boolean flag)
	{
		return getString( key, BUNDLE_NAME, flag);
	}
}
