/*
 * Serves this package's localized strings, characters and icons from one resource bundle, handing
 * each lookup to SamResource. Every getter loads the bundle on first use and caches it in a static
 * field, so later calls reuse it. createCapacityString formats a byte count as gigabytes and
 * appends the bundle's unit label.
 */
package zaltevo.v0960api00.sam.esmautosync;

import zaltevo.v0960api00.sam.SamResource;

import java.text.NumberFormat;
import java.util.ResourceBundle;

import javax.swing.Icon;

class Resource extends SamResource
{
	/**
	 * Null until the first getter call, then kept for all later lookups.
	 */
	private static ResourceBundle m_Resource;

    private final static String RESOURCE_PATH = "esmautosync/EsmAutosyncStrings";

    protected Resource()
    {
    }

    public static Icon getIcon( Class clazz, String name )
    {
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle(RESOURCE_PATH);

        return SamResource.getIcon( clazz, name, m_Resource );
    }

    public static String getString( String name )
    {
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle(RESOURCE_PATH);

        return SamResource.getString( name, m_Resource );
    }

    public static char getChar( String name )
    {
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle(RESOURCE_PATH);

        return SamResource.getChar( name, m_Resource );
    }

    /**
     * Divides by 1073741824 (1024 cubed), so 1610612736 bytes becomes 1.5 and the result is "1.5"
     * followed by the GIGA_BYTES string in the default locale; float arithmetic limits precision
     * for very large counts.
     */
    public static String createCapacityString( float bytes )
    {
        // convert to gigabytes
                                                                                                     
        float gigabytes = bytes / ((float) (1024 * 1024 * 1024));
                                                                                                     
        NumberFormat numberFormat = NumberFormat.getInstance();
        // Values are rounded to at most three fraction digits, and trailing zeros are dropped
        // because the minimum is zero, so 2.0 prints as "2".
        numberFormat.setMaximumFractionDigits( 3 );
        numberFormat.setMinimumFractionDigits( 0 );
        numberFormat.setMaximumIntegerDigits( 10 );
        // At least one integer digit keeps values below one as "0.5" rather than ".5".
        numberFormat.setMinimumIntegerDigits( 1 );
                                                                                                     
        return numberFormat.format( gigabytes ) + getString( "GIGA_BYTES" );
    }

}
