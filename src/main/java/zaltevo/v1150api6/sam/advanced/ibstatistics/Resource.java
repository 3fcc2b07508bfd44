package zaltevo.v1150api6.sam.advanced.ibstatistics;

import zaltevo.v1150api6.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class extends {@link zaltevo.v1150api6.shared.BaseResource} and has specifics for its directory, and properties file
 * names.
 * 
 */
final class Resource extends BaseResource
{
    // If the strings properties file is in a new location, this needs to be changed.  
    private static final String   BUNDLE_NAME     = "devmgr/v1150api6/sam/advanced/ibstatistics/GatherIbStatisticsStrings";
    // If the images are in a new location, this needs to be changed.  
    private static final String   IMAGE_PATH      = "";
    private static final String   FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
        super();
    }

    // Wrappers for the BaseResource calls that automatically supply this package's BUNDLE_NAME and FULL_IMAGE_PATH.

    public static String getString(String param_translationKey)
    {
        return getString(param_translationKey, BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String param_translationKey)
    {
        return getIcon(Resource.class, param_translationKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String param_translationKey)
    {
        return getIconURL(Resource.class, param_translationKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String param_translationKey)
    {
        return getIconURL(theClass, param_translationKey, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1150api6/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String param_translationKey)
    {
        return getIcon(theClass, param_translationKey, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String param_translationKey)
    {
        return getCharacter(param_translationKey, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String param_translationKey, boolean param_allowTracing)
    {
        return getString(param_translationKey, BUNDLE_NAME, param_allowTracing);
    }

}
