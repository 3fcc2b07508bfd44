package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Text and icon resources provider class for the profile
 *
 */
class ProfileResource extends SamResource
{
   /**
    * Constructor
    */
   protected ProfileResource()
   {
   }

    /**
     * Get an icon from the profile resource bundle.
     *
     * @param className - class name of container
     * @param iconName - name of icon to be created
     * @return the icon
     */
    public static Icon getIcon(Class className, String iconName)
    {
        if(m_Resource == null)
        {
            m_Resource = getResourceBundle("profile/ProfileStrings");
        }
        return SamResource.getIcon(className, iconName, m_Resource);
    }

    /**
     * Get a String from the profile resource bundle.
     *
     * @param name - name of String to be got
     * @return the String
     */
    public static String getString(String name)
    {
        if(m_Resource == null)
        {
            m_Resource = getResourceBundle("profile/ProfileStrings");
        }
        return SamResource.getString(name, m_Resource);
    }

    /**
     * Get a char from the profile resource bundle.
     *
     * @param name - name of char to be got
     * @return the char
     */
    public static char getChar(String name)
    {
        if(m_Resource == null)
        {
            m_Resource = getResourceBundle("profile/ProfileStrings");
        }
        return SamResource.getChar(name, m_Resource);
    }

    private static ResourceBundle m_Resource;
}
