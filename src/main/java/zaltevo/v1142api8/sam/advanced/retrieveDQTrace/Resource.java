package zaltevo.v1142api8.sam.advanced.retrieveDQTrace;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
  RetrieveDQTraceStrings, contains some utility strings shared by classes in this package.
 */
final class Resource
        extends BaseResource
{
    /** Default constructor.
     */
    private Resource()
    {
    }

    // Resource bundle and image locations for this package.
    private static final String BUNDLE_NAME = "devmgr/v1142api8/sam/advanced/retrieveDQTrace/RetrieveDQTraceStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    /** Get the String resources defined at compile time from the file &lt;RetrieveDQTraceStrings.properties&gt;
     * @param key Key to string
     * @return String associated with the desired key
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /** Gets an attempt at an icon for the given key.
     * @param key Key to icon
     * @return The icon associated with the key
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the URL for an image of this class, falling back to the shared
     * strings bundle and global image path of the superclass.
     * @param key Key to icon
     * @return The URL of the image
     */
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the URL for an image of the specified class, falling back to the shared
     * strings bundle and global image path of the superclass.
     * @param theClass The class that wishes to get the icon.
     * @param key Key to icon
     * @return The URL of the image
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets an attempt at an icon for the given key of the specified class.
     * @param theClass The class that wishes to get the icon.
     * @param key Key to icon
     * @return The icon associated with the key
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /** Get the char resources defined at compile time from the file &lt;RetrieveDQTraceStrings.properties&gt;
     * @param key Key to char
     * @return Character associated with key
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Get the string resources defined at compile time from the file
     * &lt;RetrieveDQTraceStrings.properties&gt;, passing the tracing flag on
     * to the resource lookup.
     * 
     * @param key
     *            Key to string
     * @param allowTracing
     *            Tracing flag passed to the resource lookup
     * @return String associated with the key
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
