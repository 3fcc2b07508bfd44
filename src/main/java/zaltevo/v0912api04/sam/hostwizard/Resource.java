/*
 * Gives the host wizard package static access to strings, characters and icons from its own
 * resource bundle, handing each lookup to the inherited SamResource helpers.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
    /**
     * ResourceBundle
     */
    private static ResourceBundle m_Resource;
    private static final String RESOURCE_BUNDLE = "hostwizard/HostWizardStrings";

    protected Resource()
    {
        super();
    }

    public static String getString(String tag)
    {
        if (m_Resource == null)
        {
            // The bundle is loaded on the first call of any getter and kept in the shared static
            // field for all later calls.
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return getString(tag, m_Resource);
    }


    public static char getChar(String tag)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return getChar(tag, m_Resource);
    }

    public static Icon getIcon(Class objClass, String tag)
    {
        if (m_Resource == null)
        {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return getIcon(objClass, tag, m_Resource);
    }

}
