/*
 * Provides static lookups of localized strings, icons, icon URLs and characters for the iSCSI
 * statistics view. Each method passes this package's bundle name, and for icons its image path, to
 * the matching BaseResource helper. The private constructor keeps the class from being
 * instantiated.
 */
package zaltevo.v1050api07.sam.advanced.iscsistatistics;

import zaltevo.v1050api07.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private final static String BUNDLE_NAME = "devmgr/v1050api07/sam/advanced/iscsistatistics/ViewIscsiStatisticsString";

    private final static String IMAGE_PATH = "";
    /**
     * Resolved once at class load, relative to this class, and reused by every icon lookup.
     */
    private final static String FULL_IMAGE_PATH = getImagePath( Resource.class, IMAGE_PATH );

    // Don't allow instantiation
    private Resource()
    {
        super();
    }

    // Base Class overrides...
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
        // Unlike the getIcon overloads, this also passes the superclass, the shared strings bundle
        // name and GLOBAL_IMAGE_PATH to the base helper.
        return getIconURL( Resource.class, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    /**
     * Same as the one-argument form, except the caller's class replaces Resource.class as the
     * first class handed to the lookup.
     */
    public static URL getIconURL( Class c, String key )
    {
        return getIconURL( c, key, BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(), "devmgr/v1050api07/shared/SharedStrings", GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class c, String key )
    {
        return getIcon( c, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }
}
