package zaltevo.v0912api02.sam.rlsdata;

import zaltevo.v0912api02.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class provides an central location for message bundle tied to RLS data Resources.
 */ 
class Resource 
extends SamResource { 
    private static ResourceBundle m_Resource; 
                    
    /** 
     * Constructor 
     */ 
     
    protected Resource() {
    }
    
    /**
     * Method called to retrieve an icon 
     *
     * @param  resourceClass    Class of the sam object 
     *             requesting the icon.
     * @param  key              Key of the icon to be retrieved.
     *
     */ 
    public static Icon getIcon( Class resourceClass, String key ) {
        if ( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( "rlsdata/rlsStrings" );
        }
        return SamResource.getIcon( resourceClass, key, m_Resource );
    }
    
    /**
     * Method called to retrieve a value associated with a key
     *
     * @param  key  Key of the value to be retrieved.
     */ 
    public static String getString( String key ) {
        if ( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( "rlsdata/rlsStrings" );
        }
        return SamResource.getString( key, m_Resource );
    }  
    
    /**
     * Method called to retrieve a character associated with a key
     *
     * @param  key  Key of the character to be retrieved.
     */ 
    public static char getChar ( String key) {
        if ( m_Resource == null ) {
            m_Resource = SamResource.getResourceBundle( "rlsdata/rlsStrings" );
        }
        return SamResource.getChar( key, m_Resource ); 
    }
}
