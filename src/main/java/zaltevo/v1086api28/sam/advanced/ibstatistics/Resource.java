package zaltevo.v1086api28.sam.advanced.ibstatistics;

import zaltevo.v1086api28.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * This class is used to get the needed properties from the
 * GatherIbStatisticsStrings.properties file so
 * those resources are easily accessed from the application.
 *
 */
final class Resource extends BaseResource
{
    // Global vars to define the bundle name for the properties file.
    private static final String BUNDLE_NAME = "devmgr/v1086api28/sam/advanced/ibstatistics/GatherIbStatisticsStrings";
    private static final String IMAGE_PATH = "";
    private static final String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    // Don't instantiate this class
    private Resource()
    {
        super();
    }

    // Get a string from the current application resource for locale
    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }
    
    public static ImageIcon getIcon( String key )
    {
        return getIcon( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }
    
    public static URL getIconURL( String key )
    {
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }
    
    public static URL getIconURL( Class theClass, String key )
    {
        return getIconURL( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                           Resource.class.getSuperclass(), "devmgr/v1086api28/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class theClass, String key )
    {
        return getIcon( theClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    // Get a character from the current application resource for locale
    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Get a string from the current application resource for locale
     * 
     * @param key            - Key for the given string
     * @param allowTracing   - Flag to allow tracing
     * @return String
     */
    public static String getStringAllowTrace( String key, boolean allowTracing )
    {
        return getString( key, BUNDLE_NAME, allowTracing );
    }
}
