package zaltevo.v1125api15.sam.mapping;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Provides easy acces to the resources found in the locale file.
 */
final class Resource extends BaseResource implements ResourceConstants
{
    /** The name of this bundle. */
    private static final String BUNDLE_NAME = "devmgr/v1125api15/sam/mapping/MappingStrings";

    /** The path where images can be found relative to this class. */
    private static final String IMAGE_PATH = "";
    
    /** The fully qualified path where images can be found. */
    private static final String FULL_IMAGE_PATH = BaseResource.getImagePath(
        Resource.class, IMAGE_PATH);
    
    /** Not intended for instantiation. */
    private Resource()
    {
    }
    
    /**
     * Gets the string from this locale bundle with the specified key.
     * @param key key in the bundle used to retrive the string.
     * @return the resource for the specified key; null if the key
     * cannot be found.
     */
    public static String getString(String key)
    {
        return BaseResource.getString(key, BUNDLE_NAME);
    }

    /**
     * Gets the icon from this locale bundle with the specified key.
     * @param key key in the bundle used to retrive the icon.
     * @return icon for the specified key; null if the key cannot be found.
     */
    public static ImageIcon getIcon(String key)
    {
        return BaseResource.getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Helper method to get an URL for an icon.
     * @param key key in the bundle used to retrive the icon.
     * @return URL representing the image or null if the key could not be found or
     * the URL is invalid.
     */
    public static URL getIconURL( String key )
    {
        return BaseResource.getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                                        Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
                                        BaseResource.GLOBAL_IMAGE_PATH );
    }
    
    /**
     * Helper method to get an URL for an icon.
     * 
     * @param theClass class used to locate the image.
     * @param key key in the bundle used to retrive the icon.
     * 
     * @return URL representing the image or null if the key could not be found or
     * the URL is invalid.
     */
    public static URL getIconURL(Class theClass,  String key )
    {
        return BaseResource.getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                                        Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings",
                                        BaseResource.GLOBAL_IMAGE_PATH );
    }

    /**
     * Gets the icon from this locale bundle with the specified key.
     * @param theClass class used to locate the image.
     * @param key key in the bundle used to retrive the icon.
     * @return icon for the specified key; null if the key cannot be found.
     */
    public static ImageIcon getIcon( Class theClass, String key )
    {
        return BaseResource.getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Accesses the mnemonic value from this resource.
     * @param key key in the bundle used to retrieve the mnemonic value.
     * @return mnemonic value for the specified key.
     */
    public static char getChar(String key)
    {
        return BaseResource.getCharacter(key, BUNDLE_NAME);
    }
    
    /**
     * Returns a string from this resource referred by the key. 
     * @param key key in the bundle used to retrieve the string.
     * @param allowTracing whether tracing is allowed for the lookup.
     * @return the string for the specified key.
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return BaseResource.getString(key, BUNDLE_NAME, allowTracing);
    }
}
