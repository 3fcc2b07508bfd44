package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.v1083api14.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class provides access to the global strings defined in this package.
 * This access is made through static methods that retrieve the strings in
 * the <code>BUNDLE_NAME</code> resource bundle.
 *
 */
final class Resource
    extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1083api14/sam/storage/flashcache/FlashCacheStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
        // Disallow instances
    }

    /**
    * Gets a string for the given key from this package's default resource bundle
    * @param key The key to get
    * @return The string for the given <code>key</code>
    */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

     /**
      * Gets an ImageIcon for the given name from this package's image path.
      * @param name The name of the image to retrieve
      * @return The ImageIcon for the given <code>name</code>
      */
     public static ImageIcon getIcon(String name)
     {
         return getIcon(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH);
     }

    /**
     * Gets the URL of the image of a given name, looking in this package and
     * then in the shared resources.
     *
     * @param name Specifies the base name of the image
     * @return The URL of the image of the given name
     */
    public static URL getIconURL(String name)
    {
        return getIconURL(Resource.class, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    /**
     * Gets the URL of the image of a given name within the specified base
     * class, looking in this package and then in the shared resources.
     *
     * @param baseClass Specifies the class whose package is used to find the
     * resource
     * @param name Specifies the base name of the image
     * @return The URL of the image of the given name
     */
    public static URL getIconURL(Class baseClass, String name)
    {
        return getIconURL(baseClass, name, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1083api14/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class baseClass, String name)
    {
        return getIcon(baseClass, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Retrieves a string from the BUNDLE_NAME resource bundle.
     * @param key The resource key to use
     * @param trace Passed through to the base lookup
     * @return The resource string that corresponds to the passed key
     */
    public static String getStringAllowTrace(String key, boolean trace)
    {
    	return getString(key, BUNDLE_NAME, trace);
    }

}
