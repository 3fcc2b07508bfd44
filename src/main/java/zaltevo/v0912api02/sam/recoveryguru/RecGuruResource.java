/*
 * Loads the recovery guru's string bundle on whichever of the three lookups runs first, then hands
 * it to the matching SamResource lookup for a string, a character or an icon.
 */
package zaltevo.v0912api02.sam.recoveryguru;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/** 
 *
 * RecGuruResource.java: Retrieves the Recovery Guru's localized strings,
 * characters and icons.
 *
 */

public class RecGuruResource extends SamResource 
{
    /**
     * Shared by all three getters and null until the first lookup, so the bundle is fetched once
     * unless that fetch returns null.
     */
    private static ResourceBundle m_Resource = null;
    
    public static String getString ( String key )
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle( "recoveryguru/RecGuruStrings" );
        
        return SamResource.getString( key, m_Resource );
    }

     public static char getChar ( String key )
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle( "recoveryguru/RecGuruStrings" );
   
        return SamResource.getChar( key, m_Resource );
    }

    public static Icon getIcon( Class cls, String key )
    {
        if ( m_Resource == null )
            m_Resource = getResourceBundle( "recoveryguru/RecGuruStrings" );
        
        return SamResource.getIcon( cls, key, m_Resource );
    }
}
