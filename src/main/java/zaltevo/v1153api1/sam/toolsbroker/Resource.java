package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

/**
 * App utility class
 */
class Resource
    extends zaltevo.v1153api1.sam.SamResource
{

    /** Dialog icons and image - bundle */
    private static String m_Resource = null;

    /**
         * Resource constructor comment.
         */
    protected Resource()
    {
        super();
    }

    /**
     * Get an icon from the resources.
     *
     * @param key			Key used for this resource
     *
     * @return			The desired ICON.
     */
    public static Icon getIcon( Class aClass, String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = "devmgr/v1153api1/sam/advanced/AdvancedStrings";
        }

        return SamResource.getIcon( aClass, key, m_Resource, "" );
    }

    /**
     * Get a string used in dialogs from the strings-bundle.
     *
     * @param key			Key used for this resource
     *
     * @return			The string for dialogs et. al.
     */
    public static String getString( String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = "devmgr/v1153api1/sam/advanced/AdvancedStrings";
        }

        return SamResource.getString( key, m_Resource );
    }

    /**
     * Get a char used in dialogs from the strings-bundle.
     *
     * @param key			Key used for this resource
     *
     * @return			The corresponding char for the key.
     */
    public static char getChar( String key )
    {
        if ( m_Resource == null )
        {
            m_Resource = "devmgr/v1153api1/sam/advanced/AdvancedStrings";
        }

        return SamResource.getCharacter( key, m_Resource );
    }

};
