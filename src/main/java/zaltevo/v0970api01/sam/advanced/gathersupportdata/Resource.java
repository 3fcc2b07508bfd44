/*
 * Supplies this package's localized strings, mnemonic characters and icons from one resource
 * bundle that is loaded lazily and cached in a static field shared by all three lookups. String
 * lookups can instead be served from the English resource through a qualified path when English is
 * forced.
 */
package zaltevo.v0970api01.sam.advanced.gathersupportdata;

import zaltevo.v0970api01.sam.SamResource;

import java.util.ResourceBundle;

import javax.swing.Icon;

public class Resource extends SamResource
{
    
    public static final String FEATURE_BUNDLE_FOR_ARRAY = "FEATURE_BUNDLE_FOR_ARRAY";
    
    public static final String ENABLED_BY_DEFAULT = "ENABLED_BY_DEFAULT";
    public static final String DEFAULT_LIMIT = "DEFAULT_LIMIT";
    public static final String KEY_ENABLED_OR_UPGRADED = "KEY_ENABLED_OR_UPGRADED";
    public static final String UPGRADE_LIMIT = "UPGRADE_LIMIT";

    public static final String TOTAL_SNAPSHOTS = "TOTAL_SNAPSHOTS";
    public static final String TOTAL_COPIES = "TOTAL_COPIES";
    public static final String TOTAL_MIRRORS = "TOTAL_MIRRORS";
    
    public static final String NO_FILENAME_WARNING_TITLE = "NO_FILENAME_WARNING_TITLE";
    public static final String NO_FILENAME_WARNING = "NO_FILENAME_WARNING";
		
	public static final String YES = "YES";
	public static final String NO = "NO";

	/**
	 * Null until the first lookup that needs it; every accessor loads it on demand.
	 */
	private static ResourceBundle m_Resource = null;

    private static final String LOCATION =
        "advanced/gathersupportdata/GatherSupportDataStrings";

    /**
     * Used only for the forced-English path, which bypasses the cached bundle.
     */
    private static String RESOURCE_FILE_QUALIFIED =
        "zaltevo/v0970api01/sam/advanced/gathersupportdata/" + "GatherSupportDataStrings";


// Constructor
    protected Resource() {}

    public static Icon getIcon( Class c, String str )
    {
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle( LOCATION );
        return SamResource.getIcon( c, str, m_Resource );
    }

    public static String getString( String str )
    {
     // Waits on the shared lock before any lookup, a step the icon and char lookups do not take.
     waitForLock();
     
	 // In forced-English mode the result comes from the qualified resource file, and the cached
	 // bundle is never loaded.
	 if ( isForcingEnglish() )
	 {
        return getEnglishString( str, RESOURCE_FILE_QUALIFIED );	 
	 }

     if ( m_Resource == null )
    	 m_Resource = SamResource.getResourceBundle( LOCATION );

     return SamResource.getString( str, m_Resource );
	}

    public static char getChar( String str )
    {
        if ( m_Resource == null )
            m_Resource = SamResource.getResourceBundle( LOCATION );
        return SamResource.getChar( str, m_Resource );
    }
}
