/*
 * Static lookups of localized strings, characters and icons for the drive channel diagnostics
 * package. Each method passes its key on to the matching BaseResource helper, together with this
 * package's bundle name and image path.
 */
package zaltevo.v1153api1.sam.advanced.drivechanneldiagnostics;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Resolved once, when the class loads, from the empty IMAGE_PATH, so every icon lookup below
	 * reuses the same path.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	private Resource()
	{
	}

	public static String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}

	public static ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static URL getIconURL(String key)
	{
		// Besides this package's bundle and path, it passes the superclass, the shared strings
		// bundle and the global image path to the BaseResource helper.
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static URL getIconURL(Class theClass, String key)
	{
	   return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
	}

	public static ImageIcon getIcon(Class theClass, String key)
	{
		return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}

	public static String getStringAllowTrace(String key, boolean allowTracing)
	{
		return getString(key, BUNDLE_NAME, allowTracing);
	}


}
