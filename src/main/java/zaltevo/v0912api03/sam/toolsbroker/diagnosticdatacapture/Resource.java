/*
 * Supplies this package's strings, characters and icons by loading one resource bundle on the
 * first lookup and passing it to the matching SamResource helper on every call.
 */
package zaltevo.v0912api03.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource specializes SamResource so that it extracts its resources from the DiagnosticDataCaptureStrings
 * bundle.
 */

public class Resource extends SamResource
{
    /**
     * Loaded from LOCATION by whichever getter runs first, then reused by all of them.
     */
    private static ResourceBundle m_Resource;

    private static final String     LOCATION  = "toolsbroker/diagnosticdatacapture/DiagnosticDataCaptureStrings";

    /*
     * Default constructor.
     */
    protected Resource()
    {}

    public static Icon getIcon(Class cl, String keyName)
    {
        if (m_Resource == null) m_Resource = getResourceBundle(LOCATION);
        
        return SamResource.getIcon(cl, keyName, m_Resource);
    }

    public static String getString(String keyName)
    {
        if (m_Resource == null) m_Resource = getResourceBundle(LOCATION);

        return SamResource.getString(keyName, m_Resource);
    }

    public static char getChar(String keyName)
    {
        if (m_Resource == null) m_Resource = getResourceBundle(LOCATION);

        return SamResource.getChar(keyName, m_Resource);
    }
}
