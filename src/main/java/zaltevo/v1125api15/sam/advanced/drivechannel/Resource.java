package zaltevo.v1125api15.sam.advanced.drivechannel;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{    
    private static final String BUNDLE_NAME =
        "devmgr/v1125api15/sam/advanced/drivechannel/DriveChannelStrings"; //$NON-NLS-1$
    private static final String IMAGE_PATH = ""; //$NON-NLS-1$
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);
    
    private Resource()
    {      
    }
    
    /**
     * Fetch a string from resource bundle
     * @param key name of string to be fetched
     * @return string identified by @c key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Fetch an image from resource bundle
     * @param key name of image to be fetched
     * @return image identified by @c key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Fetch the URL for an icon from <I>Resource</I> or from a parent.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", //$NON-NLS-1$
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Fetch the URL for an icon from <I>Resource</I> or from a parent.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", //$NON-NLS-1$
            GLOBAL_IMAGE_PATH);
    }

    /**
     * Fetch an image from resource bundle
     * @param theClass class whose name contains the path for the image
     * @param key name of image to be fetched
     * @return image identified by @c key
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Fetch a character from string resource bundle
     * @param key name of character to be fetched
     * @return character identified by @c key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Fetch a string from resource bundle, with string tracing as requested.
     * @param key name of string to be fetched
     * @return string identified by @c key
     */
    public static String getStringAllowTrace(String key, boolean allowTraceIfAvailable)
    {
        return getString(key, BUNDLE_NAME, allowTraceIfAvailable);
    }
}
