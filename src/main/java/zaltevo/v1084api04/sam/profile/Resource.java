/*
 * Binds BaseResource lookups to this package's profile string bundle and image directory, so
 * callers pass only a key. Only static methods are offered and the constructor is private, so the
 * class is never instantiated. Implementing ResourceConstants lets the key constants be used here
 * without qualification.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.v1084api04.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private final static String BUNDLE_NAME = "devmgr/v1084api04/sam/profile/ProfileStrings";

    private final static String IMAGE_PATH = "images/";
    /**
     * Resolved once, when the class is initialised, from the images/ directory relative to this
     * class.
     */
    private final static String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource() {
        // static class
    }

    public static String getString( String key )
    {
        return BaseResource.getString( key,  BUNDLE_NAME );
    }

    public static ImageIcon getIcon( String key )
    {
        return BaseResource.getIcon( Resource.class, key,  BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL( String key )
    {
        // Unlike getIcon, also passes the superclass, the shared string bundle and
        // GLOBAL_IMAGE_PATH along with this package's bundle and path.
        return BaseResource.getIconURL( Resource.class, key,  BUNDLE_NAME, FULL_IMAGE_PATH,
                Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH );
    }

    /**
     * Same lookup as getIconURL(String), but the given class is used in place of Resource as the
     * first argument.
     */
    public static URL getIconURL( Class resourceClass, String key )
    {
        return BaseResource.getIconURL( resourceClass, key,  BUNDLE_NAME,
                FULL_IMAGE_PATH, Resource.class.getSuperclass(),
                "devmgr/v1084api04/shared/SharedStrings",
                GLOBAL_IMAGE_PATH );
    }

    public static ImageIcon getIcon( Class resourceClass, String key )
    {
        return BaseResource.getIcon( resourceClass, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    /**
     * Same bundle lookup as getString, with the caller deciding through doTrace whether tracing
     * takes place.
     */
    public static String getStringAllowTrace( String key, boolean doTrace )
    {
        return BaseResource.getString( key, BUNDLE_NAME, doTrace );
    }
}
