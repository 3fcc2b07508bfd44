/*
 * Gives the diagnostic data capture screens their icons, strings and mnemonic characters from a
 * single resource bundle. Each getter passes the bundle name to SamResource.
 */
package zaltevo.v1153api1.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{
    protected Resource()
    {
    }

    public static Icon getIcon(Class clazz, String name)
    {
        if(m_Resource == null)
            m_Resource = LOCATION;

        return SamResource.getIcon(clazz, name, m_Resource, "");
    }

    public static String getString(String name)
    {
        if(m_Resource == null)
            m_Resource = LOCATION;

        return SamResource.getString(name, m_Resource);
    }

    public static char getChar(String name)
    {
        if(m_Resource == null)
            m_Resource = LOCATION;

        return SamResource.getCharacter(name, m_Resource);
    }

    /**
     * Stays null until a getter first runs, then holds LOCATION. Being static, it is shared by
     * every caller.
     */
    private static String m_Resource;
    private static final String LOCATION = "devmgr/v1153api1/sam/advanced/diagnosticdatacapture/DiagnosticDataCaptureStrings";
}
