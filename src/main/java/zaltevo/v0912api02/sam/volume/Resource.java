package zaltevo.v0912api02.sam.volume;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class provides access to the text strings, characters and icons of the volume package.
 *
 */
class Resource extends SamResource
{
    /**
     * The resource bundle that holds the strings for the volume package.
     */
    private static ResourceBundle m_Resource;
    
    
    // name of the volume resource bundle
    private static final String VOLUME_RESOURCE_BUNDLE = new String("volume/VolumeStrings");
    
    
    /**
     * Don't allow construction external to this package.
     */
    protected Resource()
    {
    }

    /**
     * Convenience method.  Delegates to getString in parent.
     *
     * @see #getString(String, ResourceBundle)
     */
    public static String getString(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
        } 

        return getString(key, m_Resource);
    } 


    /**
     * Convenience method.  Delegates to getChar in parent.
     *
     * @see #getChar(String, ResourceBundle)
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
        } 

        return getChar(key, m_Resource);
    } 


    /**
     * Convenience method.  Delegates to getIcon in parent.
     *
     * @see #getIcon(Class, String, ResourceBundle)
     */
    public static Icon getIcon(Class c, String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(VOLUME_RESOURCE_BUNDLE);
        } 

        return getIcon(c, key, m_Resource);
    } 
}
