package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Gets strings from resource bundle
 */
class Resource extends SamResource
{
    /**
     * Name of resource bundle
     */
    private final static String RESOURCE_BUNDLE = "volumecopy/VolumeCopyStrings";

    
    /**
     * Resource is not instantiated;
     * instead use its static methods
     */
    protected Resource()
    {
    }
    

    /**
     * Access strings
     * @param key resource key
     * @return string requested from resource bundle
     */
    public static String getString(String key)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        
        return SamResource.getString(key, m_Resource);
    }

    
    /**
     * Access characters
     * @param key resource key
     * @return character requested from resource bundle
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        
        return SamResource.getChar(key, m_Resource);
    }

    
    /**
     * Access icons
     * @param aClass call icon from this class
     * @param key resource key
     * @return icon
     */
    public static Icon getIcon(Class aClass, String key)
    {
        if (m_Resource == null)
            m_Resource = SamResource.getResourceBundle(RESOURCE_BUNDLE);
        
        return SamResource.getIcon(aClass, key, m_Resource);
    }

    
    /**
     * Default resource bundle
     */
    private static ResourceBundle m_Resource;
}
