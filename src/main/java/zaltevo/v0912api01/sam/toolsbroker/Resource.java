/*
 * Looks up strings, characters and icons in the toolsbroker string bundle through SamResource.
 * Each method loads the shared bundle on first use, so any of them can be called first.
 */
package zaltevo.v0912api01.sam.toolsbroker;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource   {

    /**
     * Instances are not needed, as every lookup is static.
     */
    protected Resource()    {
    }
    public static Icon getIcon(Class class1, String s)    {
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("toolsbroker/ToolsBrokerStrings");
        return SamResource.getIcon(class1, s, m_Resource);
    }

    public static String getString(String s)    {
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("toolsbroker/ToolsBrokerStrings");
        return SamResource.getString(s, m_Resource);
    }

    public static char getChar(String s)    {
        if(m_Resource == null)
            m_Resource = SamResource.getResourceBundle("toolsbroker/ToolsBrokerStrings");
        return SamResource.getChar(s, m_Resource);
    }

    /**
     * Shared bundle, null until the first lookup loads it.
     */
    private static ResourceBundle m_Resource;
}
