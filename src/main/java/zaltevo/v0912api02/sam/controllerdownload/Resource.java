/*
 * Supplies strings, characters and icons for the controller download screens from the CDMStrings
 * bundle. The bundle is loaded on first use and cached in a static field shared by all three
 * accessors, and each lookup is delegated to the matching SamResource overload.
 */
package zaltevo.v0912api02.sam.controllerdownload;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
    private static ResourceBundle m_Resource;

    /**
     * The protected constructor keeps callers on the static accessors.
     */
    protected Resource() {
    }

    public static String getString(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getString(key, m_Resource);
    }

    public static char getChar(String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getChar(key, m_Resource);
    }

    public static Icon getIcon(Class sclass, String key) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getIcon(sclass, key, m_Resource);
    }
}
