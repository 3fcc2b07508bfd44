package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.v0912api03.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * Resource is subclassed from SamResource (which only contains cross-subsystem 
 * resources) for accessing the internationalized string resources for this subsystem.  
 * Use Resource instead of ResourceBundle.
 */
class Resource extends SamResource
{
    private static ResourceBundle m_Resource;

    /**
     * Slash-delimited, relative path of the resource bundle
     */
    private static final String RESOURCE_BUNDLE = "volumecopy/VolumeCopyStrings";

    protected Resource()
    {
    }

    /**
     * @return Returns the String resource associated with the given key
     */
    public static String getString( String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
        }

        return SamResource.getString( key, m_Resource );
    }

    /**
     * @return Returns the char associated with the given key
     */
    public static char getChar( String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
        }

        return SamResource.getChar( key, m_Resource );
    }

    /**
     * @return Returns the Icon object resource associated with the given key
     */
    public static Icon getIcon( Class refClass, String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = SamResource.getResourceBundle( RESOURCE_BUNDLE );
        }

        return SamResource.getIcon( refClass, key, m_Resource );
    }
}
