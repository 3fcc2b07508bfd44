package zaltevo.v1153api1.sam.saveconfig;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/saveconfig/SaveConfigStrings";

    /** Path for image resources relative to this package; empty when the images sit beside the bundle. */
    private static final String IMAGE_PATH = "";

    /** The full path prepended to all icon references from within the resource bundle, including the package path and
     * the image path.
     */
    private static final String FULL_IMAGE_PATH = Resource.getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /** Get a text string from the resource bundle. */
    public static String getString(String key)
    {
        return Resource.getString(key, BUNDLE_NAME);
    }

    /** Get an ImageIcon from the resource bundle. */
    public static ImageIcon getIcon(String key)
    {
        return Resource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Get an icon URL, falling back to the shared bundle and image path.
     *
     * @param key   Resource key
     * @return  Icon URL
     */
    public static java.net.URL getIconURL(String key)
    {
        return Resource.getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings",
                BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an icon URL, falling back to the shared bundle and image path.
     *
     * @param theClass Class to use as root of class hierarchy for searching images (use the "Resource" class of your subclass)
     * @param key      Resource key
     * @return Icon URL
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return Resource.getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1153api1/shared/SharedStrings", BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Get an icon from a resource bundle.
     *
     * @param theClass  Class to use as root of class hierarchy for searching images (use the "Resource" class of your subclass)
     * @param key       Resource key
     * @return          The icon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return Resource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /** Get a character from a resource bundle. */
    public static char getChar(String key)
    {
        return Resource.getCharacter(key, BUNDLE_NAME);
    }

    /** Get a text string from the resource bundle, with tracing of a missing key controlled by allowTracing. */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return Resource.getString(key, BUNDLE_NAME, allowTracing);
    }
}
