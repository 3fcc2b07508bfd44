/*
 * Static access to the recovery guru's strings, icons and icon URLs. Each method delegates to
 * BaseResource with this package's bundle name and image path, so callers pass only a key.
 */
package zaltevo.v1070api16.sam.recoveryguru;

import zaltevo.v1070api16.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

//------------------------------------------------------------------------------
//Title:			Resource
//------------------------------------------------------------------------------
public final class Resource extends BaseResource
{
	private static final String BUNDLE_NAME = "devmgr/v1070api16/sam/recoveryguru/RecGuruStrings";
	private static final String IMAGE_PATH = "";
	/**
	 * Computed once at class initialization from this class and IMAGE_PATH. Each icon method
	 * reuses it.
	 */
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

	/**
	 * The private constructor leaves only the static methods for use.
	 */
	private Resource() {}

	//--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
	public static String getString(String key)
	{
		// getFailureString and the editor pane's dialogs resolve their keys through this bundle.
		return getString(key, BUNDLE_NAME);
	}

	//--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
	public static ImageIcon getIcon(String key)
	{ 
		return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	//--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
	public static java.net.URL getIconURL(String key)
	{ 
		// Unlike getIcon, the URL lookups also pass BaseResource (the superclass), the shared
		// strings bundle and GLOBAL_IMAGE_PATH along with this bundle.
		return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}	
	/**
	 * This overload lets the caller choose the class that anchors the lookup instead of Resource.
	 */
	public static URL getIconURL (Class ownerClass, String key)
	{
		return getIconURL (ownerClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1070api16/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}
  //--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
	public static ImageIcon getIcon(Class ownerClass, String key)
	{
		// Uses the caller's class but still reads this package's bundle and image path.
		return getIcon(ownerClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}

	//--------------------------------------------------------------------------
    //--------------------------------------------------------------------------
	public static char getChar(String key)
	{
	    // Delegates to BaseResource.getCharacter with this bundle.
	    return getCharacter(key, BUNDLE_NAME);
	}
}
