package zaltevo.v1140api12.sam.configuration.interfaces;

import zaltevo.v1140api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Manages the SAM Interface string resources.
 */
@SuppressWarnings("unchecked")
final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME =
        "devmgr/v1140api12/sam/configuration/interfaces/InterfaceStrings";

    /**
     * The image path for the accessing SAM interfaces images.
     */
    private final static String IMAGE_PATH = "";
    
    /**
     * The full image path for the accessing SAM interfaces images.
     */
    private final static String FULL_IMAGE_PATH =
        getImagePath(
                        Resource.class, IMAGE_PATH);

    private Resource()
    {
    }
    
    /**
     * Returns the String that correlates to the specified key.
     * 
     * @param key the key to search for in the bundle
     * @return <code>String</code>
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Returns the <code>ImageIcon</code> associated with the specified
     * key for the label.
     * 
     * @param key the key to get the <code>ImageIcon</code> from
     * @return <code>ImageIcon</code>
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Returns the <code>URL</code> associated with the specified
     * key for the resource.
     * 
     * @param key the key to get the <code>URL</code> for
     * @return <code>URL</code>
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, Resource.class.getSuperclass(), 
            "devmgr/v1140api12/shared/SharedStrings",  GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Returns the <code>URL</code> associated with the specified
     * key for the resource.
     * 
     * @param theClass a pointer to the class of the caller (to get correlating
     *                 ClassLoader)
     * @param key the key to get the <code>URL</code> for
     * @return <code>URL</code>
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, 
            FULL_IMAGE_PATH, Resource.class.getSuperclass(), "devmgr/v1140api12/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }
    
    /**
     * Returns the <code>ImageIcon</code> associated with the specified
     * key for the label.
     * 
     * @param theClass a pointer to the class of the caller (to get correlating
     *                 ClassLoader)
     * @param key the key to get the <code>ImageIcon</code> from
     * @return <code>ImageIcon</code>
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Gets the mnemonic <code>char</code> associated with the specified key.
     * 
     * @param key the key to get the mnemonic from
     * @return a <code>char</code> that is the mnemonic
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Returns the string associated with the specified key.
     * 
     * @param key the key to get the string from
     * @param allowTracing if <code>true</code> will trace anomalies, if
     *                     <code>false</code> will surpress tracing
     * @return <code>String</code>
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
