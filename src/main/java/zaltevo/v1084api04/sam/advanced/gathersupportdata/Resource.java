package zaltevo.v1084api04.sam.advanced.gathersupportdata;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Extracts the GatherSupportData strings based on the use of:
 *           <li> String key - look up name
 *           <li> BUNDLE_NAME - location of the bundle in the filesystem
 *           <li> IMAGE_PATH - the image path of the image files
 *           <li> FULL_IMAGE_PATH - the full image path within this jar file
 */
final class Resource extends BaseResource implements ResourceConstants
{
	private Resource() {}
	// The name of properties file for this source
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/gathersupportdata/GatherSupportDataStrings"; 	// the Filesystem location of the bundle
	private static final String IMAGE_PATH = ""; 					// the path for fetching from the images in this jar
	private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH); 	// the full path built from this jar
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
	    return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
	}

 	public static URL getIconURL(Class clazz, String key)
 	{
 	    return getIconURL(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
 	}

	public static ImageIcon getIcon(Class clazz, String key)
	{
		return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
	}


	public static char getChar(String key)
	{
		return getCharacter(key, BUNDLE_NAME);
	}
    public static String getStringAllowTrace(String key, boolean allowTraceOnError)
    {
        return getString(key, BUNDLE_NAME, allowTraceOnError);
    }
}
