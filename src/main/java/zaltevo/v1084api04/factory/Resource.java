/*
 * Static helpers fetch strings, characters, icons and icon URLs for the factory package by
 * forwarding each key to inherited BaseResource methods along with this package's bundle name.
 * Icon lookups also pass an image path that is resolved once against this class.
 */
package zaltevo.v1084api04.factory;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Access to the bundled data for the Variation Factory classes.
 * 
 * @see zaltevo.v1084api04.shared.BaseResource
 * 
 */
final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1084api04/factory/VariationStrings";
	
	//the "base" image path for the package
	private static final String IMAGE_PATH           = "";
	/**
	 * Resolved once when the class is initialised, and reused by every icon helper.
	 */
	private static final String FULL_IMAGE_PATH      = getImagePath(Resource.class, IMAGE_PATH);
	
	/** The Constructor. */
   private Resource() { }
   
	public static  String getString(String key)
	{
		return getString(key, BUNDLE_NAME);
	}
	
	public static  ImageIcon getIcon(String key)
	{
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static  URL getIconURL(String key)
	{
		// Besides this package's bundle and path, it also passes the superclass, the shared bundle
		// and GLOBAL_IMAGE_PATH as a second lookup set.
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static  URL getIconURL(Class clazz, String key)
	{
	   // Only the first lookup class changes to clazz; the second set still comes from Resource's
	   // superclass.
	   return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
	
	public static  ImageIcon getIcon(Class clazz, String key)
	{
	   return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}
	
	public static  char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
	
	public static  String getStringAllowTrace(String key, boolean allowTrace)
	{
		return getString(key, BUNDLE_NAME, allowTrace);
	}
}
