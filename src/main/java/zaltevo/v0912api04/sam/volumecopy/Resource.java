package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.v0912api04.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 *  A resource handler for String, char, and ImageIcon resources of the
 *  VolumeCopy group. A ResourceBundle is created for the group and cached as a class
 *  variable.
 * 
 *  <p>
 */
class Resource extends SamResource
{
   /* Constants */

   /**
    * The name of the properties file that contains key/value information about
    * strings and character values used in the volume copy screens.
    */
    private static final String RESOURCE_BUNDLE = "volumecopy/VolumeCopyStrings";

   /* Member Variables */
    
    /**
     * Set on the first call to one of our getXXX() methods, the reference is only needed
     * once, but must be a class variable for other routines in this class and ancestor
     * classes to use.
     */
    private static ResourceBundle m_Resource;
    
    /**
     * Constructor specifying no parameters.
     * <p>
     */
    protected Resource () { }
    

    /**
     * Get a String value from the VolumeCopyStrings.properties file.
     * <p>
     *
     * @param key - String to be searched for
     */
    public static String getString ( String key ) 
    {
        // If we haven't yet read in the properties file - do so now...
        if ( m_Resource == null )
            m_Resource = getResourceBundle ( RESOURCE_BUNDLE );
            
		return SamResource.getString ( key, m_Resource );
	}

    /**
     * Get a char value from the VolumeCopyStrings.properties file.
     * <p>
     *
     * @param key - key string associated with character
     */
    public static char getChar ( String key ) 
    {
        // If we haven't yet read in the properties file - do so now...
        if ( m_Resource == null )
            m_Resource = getResourceBundle ( RESOURCE_BUNDLE );
            
		return SamResource.getChar ( key, m_Resource );
	}

   /**
    * Get an icon from the correct location
    * <p>
    *
    * @param callingClass - the computed location of the client requiring the icon
    * @param key - string pointing to the name of the icon to get
    */
    public static Icon getIcon ( Class callingClass, String key )
    {
        // If we haven't yet read in the properties file - do so now...
        if ( m_Resource == null )
            m_Resource = getResourceBundle ( RESOURCE_BUNDLE );
            
		return SamResource.getIcon ( callingClass, key, m_Resource );
	}

}
