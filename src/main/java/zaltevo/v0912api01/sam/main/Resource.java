package zaltevo.v0912api01.sam.main;

import zaltevo.v0912api01.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

/**
 * Resource class extends SamResource.  It is used
 * for obtaining icons, strings, characters etc. from the
 * main/MainStrings resource bundle.
 *
 */

class Resource extends SamResource implements Debug
{

    /**
     * Default constructor for Resource
     *
     */
    protected Resource()
    {
        // do nothing
    }

    /**
     * getIcon builds and returns an Icon from
     * the system resource bundle as specified by
     * its key.
     *
     */
    public static javax.swing.Icon getIcon( Class iSource,
                                            String key )
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle( "main/MainStrings" );
        return SamResource.getIcon( iSource, key, m_Resource );
    }

    public static String getString( String key )
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle( "main/MainStrings" );
        return SamResource.getString( key, m_Resource );
    }

    public static char getChar( String key )
    {
        if( m_Resource == null )
            m_Resource = getResourceBundle( "main/MainStrings" );
        return SamResource.getChar( key, m_Resource );
    }

    public static String createCapacityString( float bytes )
    {
        // bytes per gigabyte (2^30)
        float value = bytes / 1073741824.0f;
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(3);
        format.setMinimumFractionDigits(0);
        format.setMaximumIntegerDigits(10);
        format.setMinimumIntegerDigits(1);

        return format.format(value)+getString("GIGA_BYTES");
    }

    private static ResourceBundle m_Resource;

} //class Resource
