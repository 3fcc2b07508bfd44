/*
 * Gives the reset-controller code static access to icons, strings and characters from the
 * "advanced/resetcontroller/ResetController" resource bundle. Whichever getter runs first loads
 * the bundle through SamResource.getResourceBundle. It is cached in one static field shared by all
 * three getters, and each getter passes it to the matching SamResource overload.
 */
package zaltevo.v0914api02.sam.advanced.resetcontroller;

import zaltevo.v0914api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
    // /////////////////////////////////////////////////////////////
    // Convenience methods to extract resources
    // /////////////////////////////////////////////////////////////
    private static final String RESET_CONTROLLER_RESOURCE = "advanced/resetcontroller/ResetController";
    /**
     * Stays null until the first getter call, and after that every getter reuses the same bundle.
     */
    private static ResourceBundle m_Resource;

    protected Resource() {
    }

    public static Icon getIcon(Class className, String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESET_CONTROLLER_RESOURCE);
        }

        return getIcon(className, key, m_Resource);
    }

    public static String getString(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESET_CONTROLLER_RESOURCE);
        }

        return getString(key, m_Resource);
    }

    public static char getChar(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle(RESET_CONTROLLER_RESOURCE);
        }

        return getChar(key, m_Resource);
    }
}
