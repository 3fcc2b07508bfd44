/*
 * Gives the volume-copy screens static access to their localized strings, mnemonic characters and
 * icons by passing this package's bundle name and image path to the lookup methods inherited from
 * BaseResource. The Class object for Resource is loaded lazily through classForName and cached in
 * resourceClass, and the icon lookups pass it in.
 */
package zaltevo.v1010api33.sam.volumecopy;

import zaltevo.v1010api33.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource implements ResourceConstants
{
    private static final String BUNDLE_NAME = "devmgr/v1010api33/sam/volumecopy/VolumeCopyStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Evaluated during class initialization, where it fills resourceClass as a side effect. The
     * value stays set only because resourceClass has no initializer of its own; one would run
     * afterwards and reset it.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.resourceClass == null ? (Resource.resourceClass = classForName( "zaltevo.v1010api33.sam.volumecopy.Resource" )) : Resource.resourceClass, IMAGE_PATH);
    static Class resourceClass;

    private Resource()
    {
    }

    public static String getString( String key )
    {
        return getString( key, BUNDLE_NAME );
    }


    public static ImageIcon getIcon( String key )
    {
        return getIcon(((resourceClass == null ? (resourceClass = classForName( "zaltevo.v1010api33.sam.volumecopy.Resource" )) : resourceClass) ), key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static URL getIconURL( String key )
    {
        // Besides this package's bundle and image path, passes a second set of lookup arguments:
        // the superclass, the shared strings bundle and GLOBAL_IMAGE_PATH.
        return getIconURL(((resourceClass == null ? (resourceClass = classForName( "zaltevo.v1010api33.sam.volumecopy.Resource" )) : resourceClass) ), key, BUNDLE_NAME, FULL_IMAGE_PATH, ((resourceClass == null ? (resourceClass = classForName( "zaltevo.v1010api33.sam.volumecopy.Resource" )) : resourceClass)).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static URL getIconURL( Class resource, String key )
    {
        // Same as the one-argument form, except that the caller's class replaces Resource as the
        // first lookup class.
        return getIconURL(resource, key, BUNDLE_NAME, FULL_IMAGE_PATH, ((resourceClass == null ? (resourceClass = classForName( "zaltevo.v1010api33.sam.volumecopy.Resource" )) : resourceClass)).getSuperclass(), "devmgr/v1010api33/shared/SharedStrings", GLOBAL_IMAGE_PATH);
    }

    public static ImageIcon getIcon(Class resource, String key )
    {
        return getIcon( resource, key, BUNDLE_NAME, FULL_IMAGE_PATH );
    }

    public static char getChar( String key )
    {
        return getCharacter( key, BUNDLE_NAME );
    }

    static Class classForName( String name )
    {
        try
        {
            return Class.forName( name );
        }
        catch( ClassNotFoundException exc )
        {
            // Rethrown as an Error so callers, including the static initializer of
            // FULL_IMAGE_PATH, need no checked-exception handling.
            throw new NoClassDefFoundError( exc.getMessage() );
        }
    }
}
