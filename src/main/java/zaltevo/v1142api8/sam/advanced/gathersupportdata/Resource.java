package zaltevo.v1142api8.sam.advanced.gathersupportdata;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME =
        "devmgr/v1142api8/sam/advanced/gathersupportdata/GatherSupportDataStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class,
                                                               IMAGE_PATH);

    /**
     * Empty private constructor.
     */
    private Resource()
    {
    }

    /**
     * Returns the requested string from the associated resource bundle.
     *
     * @param key The key in the string file whose value we are looking for
     *
     * @return The String that is associated with the key in the resource bundle
     */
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
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings",
                          GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Provides way to get a resource and specify whether to trace an error.
     * This is helpful in instances where trying to get a resource before the
     * trace file has been opened.  A classic example is getting the help
     * system properties.
     * @param key The key in the string file whose value we are looking for.
     * @param allowTraceError If true and the resource can't be found, trace
     * and error.  If you set it to false, and the resource can't be found, no
     * tracing will occur.
     * @return The String associated with the key in the resource bundle.
     */
    public static String getStringAllowTrace(String key,
                                             boolean allowTraceError)
    {
        return getString(key, BUNDLE_NAME, allowTraceError);
    }

}
