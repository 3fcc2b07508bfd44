package zaltevo.v1152api2.sam.storage.flashcache;

import zaltevo.v1152api2.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1152api2/sam/storage/flashcache/FlashCacheStrings"; //$NON-NLS-1$

    private static final String IMAGE_PATH = "";

    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
        super();
    }

    /**
     * Returns the string for the specified key.
     * @param key The resource key.
     * @return The string.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the icon for the specified key.
     * @param key The resource key.
     * @return The icon.
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the icon URL for the specified key.
     * @param key The resource key.
     * @return The icon URL.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(
            Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
            Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }


    /**
     * Returns the icon URL for the specified key.
     * @param theClass The class from which to load the resource bundle and icon.
     * @param key The resource key.
     * @return The icon URL.
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1152api2/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Returns the icon for the specified key.
     * @param theClass The class from which to load the resource bundle and icon.
     * @param key The resource key.
     * @return The icon.
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the char for the specified key.
     * @param key The resource key.
     * @return The character.
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
    * Gets the String object with the specified <code>key</code> using the resources of
    * the specified class and the boolean <code>allowTracing</code> to determine if an error
    * should be logged if the key is found, but the string is empty.
    *
    * @param key the lookup key
    * @param allowTracing whether to report an error if the key exists but the string is empty
    * @return the <code>String</code> associated with the key.
    * @see BaseResource BaseResource for details on how java.util.ResourceBundle is used to load properties files at run-time
    */
   public static String getStringAllowTrace(String key, boolean allowTracing) {
      return getString(key, BUNDLE_NAME, allowTracing);
   }
}
