package zaltevo.v1125api15.sam.main.lic;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    // The name of the class's corresponding resource bundle file.
    private static final String BUNDLE_NAME = "devmgr/v1125api15/sam/main/lic/LicStrings";

    // The package path where images used by this class are located.
    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(
            Resource.class, IMAGE_PATH);

    /**
     * The private constructor insures that this class cannot be instantiated.
     */
    private Resource()
    {
    }

    /**
     * Gets the String resource identified by key.
     * 
     * @param key
     *            the resource identifier (or key)
     * 
     * @return the corresponding string
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Gets an image from the resource file bundle.
     * @param key
     *            the resource identifier (or key)
     * @return the corresponding image icon
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the image icon URL. This method lookups the icon resource in the
     * package of this Resource class, with the base resource class and the
     * shared strings bundle as fallback.
     * @param key the resource identifier (or key)
     * @return the corresponding image icon URL
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the image icon URL. This method lookups the icon resource in the
     * package specified by theClass parameter, with the base resource class
     * and the shared strings bundle as fallback.
     * @param theClass the class with the same package as theClass parameter.
     * @param key the resource identifier (or key).
     * @return the corresponding image icon URL.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
                GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Gets an image from the resource file bundle corresponding to theClass.
     * @param theClass the class with the same package as theClass parameter.
     * @param key
     *            the resource identifier (or key)
     * @return the corresponding image icon
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the String resource identified by key.
     * 
     * @param key
     *            the resource identifier (or key)
     * @return the corresponding string character
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Gets the String resource identified by key.
     * 
     * @param key
     *            the resource identifier (or key)
     * @param allowTracing
     *            whether problems finding a String with the specified key
     *            should be traced or not.
     * @return the corresponding string
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
