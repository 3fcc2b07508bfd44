package zaltevo.v1153api1.sam.controllerdownload;

import zaltevo.v1153api1.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Resource access (strings, characters and icons) for this package.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    // The name of the resources file for this Package
    private static final String BUNDLE_NAME = "devmgr/v1153api1/sam/controllerdownload/CDMStrings";

    // The path to the images for this package;
    // for example: "aaa/bbb/ddd/images/"
    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    // Disallow default constructor
    private Resource()
    {
    }

    /**
     * Return the string corresponding to the given resource key. The resource
     * string for this package will be used.
     * 
     * @param key
     *            the given resource key.
     * 
     * @return the string corresponding to the given key.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Return an icon corresponding to the given resource key. The image path for
     * the resources of this package will be used.
     * 
     * @param key
     *            the given resource key.
     * 
     * @return an icon corresponding to the given key.
     */
    public static ImageIcon getIcon(String key)
    {

        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);

    }

    /**
     * Return the URL for the icon corresponding to the given resource key. The
     * image path for the resources of this package will be used.
     * 
     * @param key
     *            the given resource key.
     * 
     * @return the URL for the icon corresponding to the given resource key.
     */
    public static URL getIconURL(String key)
    {

        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Return the URL for the icon corresponding to the given resource key. The
     * image path for the resources of this package will be used.
     * 
     * @param theClass
     *            the Class that will be used to provide access through the
     *            getResource method.
     * @param key
     *            the given resource key.
     * 
     * @return the URL for the icon corresponding to the given resource key.
     */
    public static URL getIconURL(Class theClass, String key)
    {

        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class
                .getSuperclass(), "devmgr/v1153api1/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Return an icon corresponding to the given resource key. The image path for
     * the resources of this package will be used.
     * 
     * @param theClass
     *            the class that will be combined with the key to create the
     *            file name of the resource.
     * @param key
     *            the given resource key.
     * 
     * @return an icon corresponding to the given key.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return the character corresponding to the given resource key. The resource
     * string for this package will be used.
     * 
     * @param key
     *            the given resource key.
     * 
     * @return the character corresponding to the given key.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);

    }

    /**
     * Return the string corresponding to the given resource key. The resource
     * string for this package will be used. If Tracing is not allowed this
     * message cannot be traced.
     * 
     * @param key
     *            the given resource key.
     * @param allowTrace
     *            flag indicating whether or not the resource string can be
     *            logged.
     * 
     * @return the string corresponding to the given key.
     */
    public static String getStringAllowTrace(String key, boolean allowTrace)
    {
        return getString(key, BUNDLE_NAME, allowTrace);
    }
}
