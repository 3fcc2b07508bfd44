package zaltevo.v0912api01.sam.toolsbroker.drivechannel;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
    // hide constructor to disable instantiation
    protected Resource()
    {    

    }

    /**
     * Returns an <code>ImageIcon</code>, or null if the path was invalid.
     *
     * @param cls the class to retrieve the icon from.
     * @param key the name of the ImageIcon to be loaded.
     */
    public static Icon getIcon(Class cls, String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(LOCATION);
        }
        return SamResource.getIcon(cls, key, m_Resource);
    }

    /**
     * Returns message string.
     *
     * @param key name of the desired message string.
     * 
     * @return the message string, or key if this key does not exist.
     */
    public static String getString(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(LOCATION);
        }
        return SamResource.getString(key, m_Resource);
    }
    
    /**
     * Returns a single character that corresponds to key.
     * 
     * @param key name of the character
     * 
     * @return key's character
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(LOCATION);
        }
        return SamResource.getChar(key, m_Resource);
    }
    private static final String LOCATION = "toolsbroker/drivechannel/DriveChannelStrings";
    private static ResourceBundle m_Resource;
}
