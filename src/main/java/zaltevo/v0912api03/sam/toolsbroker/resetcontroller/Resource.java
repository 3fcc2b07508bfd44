/*
 * Looks up strings, mnemonic characters and icons for the reset-controller screens in the
 * ResetController resource bundle through SamResource helpers. The bundle is loaded on first use
 * by whichever of the three methods is called first, and the static field then serves all of them.
 */
package zaltevo.v0912api03.sam.toolsbroker.resetcontroller;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource {
    private static final String RESET_CONTROLLER_RESOURCE = "toolsbroker/resetcontroller/ResetController";
    /**
     * Null until the first lookup; each method checks it and loads the bundle before use.
     */
    private static ResourceBundle m_Resource;

    /**
     * Protected constructor, since every lookup is static and no instance is needed.
     */
    protected Resource() {};

    public static Icon getIcon( Class x, String iconName)
    {
        if( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( RESET_CONTROLLER_RESOURCE);
        }
        return SamResource.getIcon( x, iconName, m_Resource);
    }

    /**
     * Get a string by key in ResetController_xx.properties
     *
     * @param stringKey index
     */
    static public String getString( String stringKey)
    {
        if( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( RESET_CONTROLLER_RESOURCE);
        }
        return( SamResource.getString( stringKey,  m_Resource));
    }

    /**
     * Get a char by key in ResetController_xx.properties
     *
     * @param stringKey index
     */
    static public char getChar( String stringKey)
    {
        if( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( RESET_CONTROLLER_RESOURCE);
        }

        return( SamResource.getChar( stringKey, m_Resource));
    }

} // class Resource
