package zaltevo.v0912api04.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.v0912api04.sam.SamResource;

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
            m_Resource = getResourceBundle(LOCATION);

        return SamResource.getIcon(clazz, name, m_Resource);
    }

    public static String getString(String name)
    {
        if(m_Resource == null)
            m_Resource = getResourceBundle(LOCATION);

        return SamResource.getString(name, m_Resource);
    }

    public static char getChar(String name)
    {
        if(m_Resource == null)
            m_Resource = getResourceBundle(LOCATION);

        return SamResource.getChar(name, m_Resource);
    }

    private static ResourceBundle m_Resource;
    private static final String LOCATION = "toolsbroker/diagnosticdatacapture/DiagnosticDataCaptureStrings";
}
