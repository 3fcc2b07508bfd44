package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the Drive Security's property resources.
 */
final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1084api04/sam/drivesecurity/DriveSecurityStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(
                                                    Resource.class,
                                                    IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Returns the String resource associated with the specified key from the
     * resource bundle "zaltevo/v1084api04/sam/drivesecurity/DriveSecurityStrings".
     * 
     * @param key String key to the resource bundle.
     * 
     * @return a String associated with key in the resource bundle.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the icon associated with the specified key.
     * 
     * @param key String key to the resource.
     * 
     * @return the icon associated with key.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the icon URL associated with the specified key. This key
     * is used first to locate the image in this Resource file. If the image
     * is not found here then the shared resources are used.
     * 
     * @param key String key to the resource bundle.
     * 
     * @return the icon URL associated with key.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1084api04/shared/SharedStrings",
                          BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the icon URL associated with the specified key. This key
     * is used first to locate the image relative to the given class. If the image
     * is not found there then the shared resources are used.
     * 
     * @param key String key to the resource bundle.
     * 
     * @return the icon URL associated with key.
     */
    public static URL getIconURL(Class clazz, String key)
    {
        return getIconURL(clazz, key,
                          BUNDLE_NAME, FULL_IMAGE_PATH,
                          Resource.class.getSuperclass(),
                          "devmgr/v1084api04/shared/SharedStrings",
                          BaseResource.GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the ImageIcon resource associated with the specified key relative
     * to the clazz.
     * 
     * @param clazz Class object for class needing the resource
     * @param key String key to the resource.
     * 
     * @return the icon associated with clazz and key.
     */
    public static ImageIcon getIcon(Class clazz, String key)
    {
        return getIcon(clazz, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the char resource associated with the specified key.
     * 
     * @param key String key to the resource bundle.
     * 
     * @return a char associated with key in the resource bundle.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Returns the String resource associated with the specified key from the
     * resource bundle "zaltevo/v1084api04/sam/drivesecurity/DriveSecurityStrings" and
     * whether tracing is allowed.
     * 
     * @param key String key to the resource bundle.
     * @param traceAllowed if true then trace String resource
     * 
     * @return a String associated with key in the resource bundle.
     */
    public static String getStringAllowTrace(String key, boolean traceAllowed)
    {
        return getString(key, BUNDLE_NAME, traceAllowed);
    }
}
