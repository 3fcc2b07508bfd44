package zaltevo.v0912api02.sam.performancemonitor;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
    //Disable instantiation.
    protected Resource()
    {
        
    } //Resource constructor

    /**
     * Returns a String from the resource bundle.
     * @param key The key for the String in the resource bundle.
     * @return String The Sting for this key from the resource bundle.
     */
    public static String getString(String key)
    {
        if (m_Resource == null)
            m_Resource = getResourceBundle("performancemonitor/PerfMonStrings");
            
        return SamResource.getString(key, m_Resource);
        
    } //Resource.getString method


    /**
     * Returns a character from the resource bundle.
     * @param key The key for the character in the resource bundle.
     * @return char The character for this key from the resource bundle.
     */
    public static char getChar(String key)
    {
        if (m_Resource == null)
        m_Resource = getResourceBundle("performancemonitor/PerfMonStrings");
            
        return SamResource.getChar(key, m_Resource);
        
    } //Resource.getChar method


    /**
     * Returns an Icon from the resource bundle.
     * @param c The Class related to the icon being loaded.
     * @param key The key for the icon in the resource bundle.
     * @return Icon The Icon for this key from the resource bundle.
     */
    public static Icon getIcon(Class c, String key)
    {
        if (m_Resource == null)
            m_Resource = getResourceBundle("performancemonitor/PerfMonStrings");
            
        return SamResource.getIcon(c, key, m_Resource);
        
    } //Resource.getIcon method

    /**
     * Private class data.
     */
    private static ResourceBundle m_Resource;

} //Resource class
