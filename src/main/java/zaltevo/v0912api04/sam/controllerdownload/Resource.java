/*
 * Supplies strings, characters and icons for this package from the controllerdownload/CDMStrings
 * resource bundle. Each static getter loads the bundle lazily into one shared static field, then
 * passes the key and bundle to the matching SamResource helper.
 */
package zaltevo.v0912api04.sam.controllerdownload;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
    /**
     * Cached bundle shared by all three getters; it stays null until the first call of any of
     * them.
     */
    private static ResourceBundle m_Resource = null;

    ///////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////
    protected Resource()
    {
    }

    ///////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////
    public static String getString( String key )
    {
        if ( m_Resource == null )
        {
            // Loaded only when the cache is found null, so later calls reuse the same bundle.
            m_Resource = getResourceBundle( "controllerdownload/CDMStrings" );
        }

        return ( getString( key, m_Resource ) );
    }

    public static char getChar( String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = getResourceBundle( "controllerdownload/CDMStrings" );
        }

        return ( getChar( key, m_Resource ) );
    }

    public static Icon getIcon( Class resClass, String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = getResourceBundle( "controllerdownload/CDMStrings" );
        }

        return ( getIcon( resClass, key, m_Resource ) );
    }
}
