/*
 * Gives static access to the state-capture strings, icons and chars, loading the resource bundle
 * on first use and caching it in a static field shared by all three getters. getString first waits
 * on the shared lock and, when English is forced, reads from the fully qualified bundle path
 * instead of the cached bundle.
 */
package zaltevo.v0970api01.sam.advanced.statecapture;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{
    private static ResourceBundle m_Resource;
    private static final String LOCATION = "advanced/statecapture/StateCaptureStrings";  //$NON-NLS-1$
    private static String RESOURCE_FILE_QUALIFIED = "devmgr/v0970api01/sam/advanced/statecapture/StateCaptureStrings";

    /**
     * Protected so that only subclasses and this package can create instances; all access goes
     * through the static methods.
     */
    protected Resource()
    {
        // Prevent default constructor
    }

    public static Icon getIcon(Class resourceClass, String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return SamResource.getIcon(resourceClass, key, m_Resource);
    }

    public static String getString(String key)
    {
        waitForLock();
        
        // Bypasses the cached localized bundle entirely, so forcing English does not depend on
        // which bundle was loaded.
        if (isForcingEnglish())
        {
        	return getEnglishString(key, RESOURCE_FILE_QUALIFIED);
        }
        
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return SamResource.getString(key, m_Resource);
    }

    public static char getChar(String key)
    {
        if (m_Resource == null)
        {
            m_Resource = SamResource.getResourceBundle(LOCATION);
        }
        return SamResource.getChar(key, m_Resource);
    }
}
