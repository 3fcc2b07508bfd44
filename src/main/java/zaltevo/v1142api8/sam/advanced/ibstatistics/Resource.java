package zaltevo.v1142api8.sam.advanced.ibstatistics;

import zaltevo.v1142api8.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class defines a centralized access
 * to the resource bundle used in this package.
 */
final class Resource extends BaseResource
{
    /**
     * The name of the resource bundle for this package.
     */
    private static final String BUNDLE_NAME =
        "devmgr/v1142api8/sam/advanced/ibstatistics/GatherIbStatisticsStrings";

    /**
     * The image path for the icons in this bundle.
     */
    private static final String IMAGE_PATH = "";

    /**
     * The full image path for the icons in this bundle.
     */
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    private Resource()
    {
    }

    /**
     * Gets the string for the specified key.
     *
     * @param key the key into the resource bundle.
     * @return the string.
     */
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }

    /**
     * Gets the icon for the specified key.
     *
     * @param key the key into the resource bundle.
     * @return the icon.
     */
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets the icon's URL for the specified key.
     *
     * @param key the key into the resource bundle.
     * @return the URL.
     */
    public static URL getIconURL(String key)
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1142api8/shared/SharedStrings",
                           BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the icon's URL for the specified key.
     * This method uses the specified class for retrieving
     * the URL.
     *
     * @param theClass the specified Class.
     * @param key the key into the resource bundle.
     * @return the URL.
     */
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass,
                           key,
                           BUNDLE_NAME,
                           FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(),
                           "devmgr/v1142api8/shared/SharedStrings",
                           BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the icon for the specified key.
     * This method uses the specified class for retrieving
     * the icon.
     *
     * @param theClass the specified Class.
     * @param key the key into the resource bundle.
     * @return the icon.
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    /**
     * Gets the character for the specified key.
     *
     * @param key the key into the resource bundle.
     * @return the character.
     */
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Get string for authorized trace and normal status.
     * @param key of resource.
     * @param allowTracing allow tracing for this call.
     * @return found Resource string or Key for error.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
