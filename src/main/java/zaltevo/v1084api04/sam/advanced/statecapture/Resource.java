package zaltevo.v1084api04.sam.advanced.statecapture;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 *  This class includes some utility methods that are often required when
 *  constructing UI classes.  It also mediates access to the resource bundles.
 */
final class Resource extends BaseResource
{
    /**
     *  The name of the bundle that holds the strings for this file.
     */
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/advanced/statecapture/StateCaptureStrings";
    /**
     *  The name of the path that holds the images for this file.
     */
    private static final String IMAGE_PATH = "";
    /**
     *  The FULL_IMAGE_PATH is a textual description of the location of the
     *  images based on this class's package name and the given image path.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,IMAGE_PATH);

    private Resource()
    {
    }

    public static String getString(String key)
    {
        return getString(key,BUNDLE_NAME);
    }

    public static ImageIcon getIcon(String fileName)
    {
        return getIcon(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String fileName)
    {
        return getIconURL(Resource.class, fileName, BUNDLE_NAME, FULL_IMAGE_PATH,
        		Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }    

    public static URL getIconURL(Class c, String fileName)
    {
        return getIconURL(c, fileName, BUNDLE_NAME, FULL_IMAGE_PATH,
        		Resource.class.getSuperclass(), "devmgr/v1084api04/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class c, String fileName)
    {
        return getIcon(c, fileName, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
