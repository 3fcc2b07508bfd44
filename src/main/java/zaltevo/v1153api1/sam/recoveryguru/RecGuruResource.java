/*
 * Supplies recovery guru strings, single characters and icons from one resource bundle. Whichever
 * method is called first loads the bundle, and later calls reuse the cached static field.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class RecGuruResource extends SamResource {
    private static ResourceBundle m_Resource;

    public static String getString(String strKey) {
        if (m_Resource == null) {
            m_Resource = ResourceBundle.getBundle("devmgr/v1153api1/sam/recoveryguru/RecGuruStrings");
        }

        // ResourceBundle.getString throws MissingResourceException when the key is absent.
        return m_Resource.getString(strKey);
    }

    public static char getChar(String charKey) {
        if (m_Resource == null) {
            m_Resource = ResourceBundle.getBundle("devmgr/v1153api1/sam/recoveryguru/RecGuruStrings");
        }

        // Only the first character is returned, so an empty resource value throws
        // StringIndexOutOfBoundsException.
        return m_Resource.getString(charKey).charAt(0);
    }

    public static Icon getIcon(Class theClass, String keyString) {
        if (m_Resource == null) {
            m_Resource = ResourceBundle.getBundle("devmgr/v1153api1/sam/recoveryguru/RecGuruStrings");
        }

        return getIcon(theClass, keyString, "devmgr/v1153api1/sam/recoveryguru/RecGuruStrings", "");
    }
}
