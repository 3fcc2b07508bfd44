package zaltevo.v1153api1.sam.rlsdata;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * This class handles the location and management of application
 * resources for the rlsData dialog.
 *
 * @see SamResource
 */
class Resource extends SamResource
{

    /** Application resource bundle management. */
    private static String   m_Resource;

    /**
     * An empty protected constructor to avoid unintentional
     * instantiation attempts of this resource handling class
     * by invoking an inappropriate constructor.
     */
    protected Resource(){ }

    /**
     * Gets an Icon from the CLASS.
     *
     * @param  cls   the {@link Class}
     * @param  name  the icon key
     * @return an {@link Icon}
     */
    static public Icon getIcon( Class cls, String name )
    {
        if ( null == m_Resource )
        {
            m_Resource = "devmgr/v1153api1/sam/diagnostics/rlsStrings";
        }
        return SamResource.getIcon( cls, name, m_Resource, "" );
    }

    /**
     * From the rlsdata resource bundle, gets the string described by the
     * specified key.
     *
     * @param  key  the resource key
     * @return the associated value in the properties file
     */
    static public String getString( String key )
    {
        if ( null == m_Resource )
        {
            m_Resource = "devmgr/v1153api1/sam/diagnostics/rlsStrings";
        }
        return SamResource.getString( key, m_Resource );
    }

    /**
     * From the rlsdata resource bundle, gets the character described by the
     * specified key.
     *
     * @param  key  the resource key
     * @return the associated character in the properties file
     */
    static public char getChar( String key )
    {
        if ( null == m_Resource )
        {
            m_Resource = "devmgr/v1153api1/sam/diagnostics/rlsStrings";
        }
        return SamResource.getCharacter( key, m_Resource );
    }
}
