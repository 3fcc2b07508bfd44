package zaltevo.v0912api01.sam.toolsbroker.diagnosticdatacapture;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Gives access to the strings, characters and icons of the diagnostic data capture.
 */
public class Resource extends SamResource
{
    /** A resource bundle based on the DiagnosticDataCaptureStrings.properties file */
    private static ResourceBundle m_Resource = null;

    /** The location in which our DiagnosticDataCaptureStrings.properties file resides */
    private static final String LOCATION =
        "toolsbroker/diagnosticdatacapture/DiagnosticDataCaptureStrings";

    /**
    * This constructor won't be used anyway.
    */
    protected Resource()
    {
    }

    /**
    * Returns an icon object.
    * @param    baseClass    The class of the caller.
    * @param    id    The ID string given for the icon in the resource file.
    */
    public static Icon getIcon(Class baseClass, String id)
    {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(LOCATION);
        }

        return getIcon(baseClass, id, m_Resource);
    }

    /**
    * Gets a string from the bundle
    * @param    id    The id for which to search.
    */
    public static String getString(String id)
    {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(LOCATION);
        }

        return getString(id, m_Resource);
    }

    /**
    * Gets a character from the bundle
    * @param    id    The id for which to search.
    */
    public static char getChar(String id)
    {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(LOCATION);
        }

        return getChar(id, m_Resource);
    }
}
