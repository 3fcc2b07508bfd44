package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * The purpose of this class is to provide a single interface
 * to the resources defined by the HostWizard task.
 */
class Resource extends SamResource
{

    /**
     * resource bundle for this class
     */
    private static ResourceBundle m_Resource;
    private static final String RESOURCE_BUNDLE =
        "hostwizard/HostWizardStrings";

    protected Resource()
    {
    }

   /**
    * gets a string from this resource bundle
    * @param key String key to get the string
    * @return the value stored at this key
    */
    public static String getString( String key )
    {
        if (m_Resource == null) m_Resource = getResourceBundle( RESOURCE_BUNDLE);
        return getString( key, m_Resource );
    }

   /**
    * gets a character from this resource bundle
    * @param key String key to get the character
    * @return the value stored at this key
    */
    public static char getChar( String key )
    {
        if (m_Resource == null)
            m_Resource = getResourceBundle( RESOURCE_BUNDLE );
        return getChar( key, m_Resource );
    }



   /**
    * gets a image from this resource bundle
    * @param clazz the class used to reference the resource
    * @param key String key used to get the resource
    * @return the Icon that represents this class's icon
    */
    public static Icon getIcon( Class clazz, String key )
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle( RESOURCE_BUNDLE );
        return getIcon( clazz, key, m_Resource );
        }
        }
