package zaltevo.v0912api01.sam.recoveryguru;

import zaltevo.v0912api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class subclasses {@link SamResource} and isolates the Recovery Guru
 * resources. The class-specific resources are stored in a java properties
 * file named, RecGuruStrings.properties.
 *
 */
public class RecGuruResource extends SamResource {

    /**
     * This <code>ResourceBundle</code> is wrapping the
     * "RecGuruStrings.properties" file. It is loaded on first use.
     */
    private static ResourceBundle m_Resource;

    /**
     * Get the localized string that matches the token. Each string resource
     * constant token is unique. The string resource is assumed to be fully
     * qualified.
     * 
     * @param token primary key to match against.
     * @return the string resource for the token.
     */
    static public String getString(String token) {
        // load the bundle on first use
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle("recoveryguru/RecGuruStrings");
        }

        return SamResource.getString(token, m_Resource);
    } // getString(String)

    /**
     * Get the localized char that matches the mnemonic. Each mnemonic constant
     * is accessed by it's unique mnemonic string. The mnemonic char is assumed
     * to be fully qualified.
     * 
     * @param mnemonic primary key to match against.
     * @return the mnemonic char for the key.
     */
    static public char getChar(String mnemonic) {
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle("recoveryguru/RecGuruStrings");
        }

        return SamResource.getChar(mnemonic, m_Resource);
    } // getChar(String)

    /**
     * This provides access to the localized icon files that reside in the
     * caller's Jar file. Return the icon pertaining to the string resource key.
     * 
     * @param caller use the class loader from this class.
     * @param token resource key of the icon.
     * @return Returns an <code>Icon</code> for the resource key.
     */
    static public Icon getIcon(Class caller, String token) {
        if (m_Resource == null) {
            m_Resource = SamResource.getResourceBundle("recoveryguru/RecGuruStrings");
        }

        return SamResource.getIcon(caller, token, m_Resource);
    } // getIcon(Class, String)

} // RecGuruResource
