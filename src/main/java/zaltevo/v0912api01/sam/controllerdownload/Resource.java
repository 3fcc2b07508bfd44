package zaltevo.v0912api01.sam.controllerdownload;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
    /**
     * Prevent anybody from instantiating this resource outside of subclasses.
     */
    protected Resource() {
    }

    /**
     * Singleton resource bundle to use by static functions.
     */
    private static ResourceBundle m_Resource;

    /**
     * Return a string that can be used for a label or anything else that
     * doesn't need a mnemonic or tool tip.
     * 
     * @param string_id
     *            String ID for a given string property.
     * @return Property string
     */
    public static String getString(String string_id) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getString(string_id, m_Resource);
    }

    /**
     * Get a mnemonic character.
     * 
     * @param mnemonic_id
     *            Mnemonic ID.
     * @return Character to use.
     */
    public static char getChar(String mnemonic_id) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getChar(mnemonic_id, m_Resource);
    }

    /**
     * Get an icon.
     * 
     * @param mainClass
     *            Class calling for the icon.
     * @param icon_id
     *            Icon ID.
     * @return Icon to use.
     */
    public static Icon getIcon(Class mainClass, String icon_id) {
        if (m_Resource == null) {
            m_Resource = getResourceBundle("controllerdownload/CDMStrings");
        }
        return getIcon(mainClass, icon_id, m_Resource);
    }

}
