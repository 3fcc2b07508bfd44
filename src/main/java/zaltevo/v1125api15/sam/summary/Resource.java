package zaltevo.v1125api15.sam.summary;

import zaltevo.v1125api15.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME =
        "devmgr/v1125api15/sam/summary/SummaryStrings"; //NON-NLS
    private static final String IMAGE_PATH = ""; //NON-NLS
    private static final String FULL_IMAGE_PATH = getImagePath(
        Resource.class, IMAGE_PATH);

    private Resource()
    {
    }

    /**
     * Retrieves a resource bundle string from the SummaryStrings.properties file.
     *
     * @param key the String key within the properties file.
     * @return the translated String.
     */
    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    /**
     * Return the icon corresponding to the given key from the resource bundle in the current  
     * directory. 
     *
     * @param key the String key within the properties file.
     * @return the given icon, null if it was not found
     */
    public static ImageIcon getIcon(String key)
    {
        return getIcon(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return the URL of the icon corresponding to the given key from the resource bundle in this
     * and the super class directories. 
     *
     * @param key the String key within the properties file.
     * @return the URL of the given icon
     */
    public static URL getIconURL(String key)
    {
        return getIconURL(Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", //NON-NLS
                          GLOBAL_IMAGE_PATH);    
    }

    /**
     * Return the URL of the icon corresponding to the given key from the resource bundle of the
     * given class, falling back to the super class directory. 
     * 
     * @param theClass The class from which the bundle is retrieved.
     * @param key the String key within the properties file.
     * @return the URL of the given icon
     */
    public static URL getIconURL(Class theClass, String key)
    {
        return getIconURL(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH, 
                          Resource.class.getSuperclass(), "devmgr/v1125api15/shared/SharedStrings", //NON-NLS
                          GLOBAL_IMAGE_PATH);    
    }

    /**
     * Return the icon corresponding to the given key from the resource bundle in the current  
     * directory. 
     * 
     * @param theClass The class from which the bundle is retrieved.
     * @param key the String key within the properties file.
     * @return the given icon, null if it was not found
     */
    public static ImageIcon getIcon(Class theClass, String key)
    {
        return getIcon(theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    /**
     * Return the first character from the translated string.
     *
     * @param key the key within the properties file
     * @return the first character of the translated string
     */
    public static char getChar(String key)
    {
        return getCharacter(key, BUNDLE_NAME);
    }

    /**
     * Retrieves a resource bundle string from the SummaryStrings.properties file.
     *
     * @param key the property that displays the string
     * @param allowTracing boolean determines if tracing will be allowed
     * @return returns the String value from the property file
     */
    public static String getStringAllowTrace(String key, boolean allowTracing)
    {
        return getString(key, BUNDLE_NAME, allowTracing);
    }
}
