/*
 * Gives the host wizard's classes strings, characters and icons from one resource bundle, loaded
 * lazily by whichever getter runs first and then kept in a static field shared by all three; the
 * lookups themselves are passed to the inherited SamResource helpers.
 */
package zaltevo.v0914api00.sam.hostwizard;

import zaltevo.v0914api00.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {

    private static final String RESOURCE_BUNDLE =
        "hostwizard/HostWizardStrings";
    private static ResourceBundle m_Resource = null;

    protected Resource() {
    }

    public static String getString(String key) {
        if(m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return getString(key, m_Resource);
    }

    public static char getChar(String key) {
        if(m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }
        return getChar(key, m_Resource);
    }

    public static Icon getIcon(Class base, String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESOURCE_BUNDLE);
        }

        return (getIcon(base, key, m_Resource));
    }
}
