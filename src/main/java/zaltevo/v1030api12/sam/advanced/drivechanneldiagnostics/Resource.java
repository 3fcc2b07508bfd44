/*
 * Static lookups of strings, characters, icons and icon URLs for the drive channel diagnostics
 * package, each delegating to the BaseResource helpers with this package's bundle name. The class
 * cannot be instantiated, so callers use only the static methods.
 */
package zaltevo.v1030api12.sam.advanced.drivechanneldiagnostics;

import zaltevo.v1030api12.shared.BaseResource;

import java.net.URL;

import javax.swing.ImageIcon;

final class Resource extends BaseResource
{
    private static final String BUNDLE_NAME = "devmgr/v1030api12/sam/advanced/drivechanneldiagnostics/DriveChannelDiagnosticStrings";
    private static final String IMAGE_PATH = "";
    /**
     * Computed once when the class loads and shared by every icon lookup below.
     */
    private static final String FULL_IMAGE_PATH = getImagePath(Resource.class, IMAGE_PATH);

    private Resource()
    {
        // need private constructor to prevent instance creation
    }

    public static String getString(String key)
    {
        return getString(key, BUNDLE_NAME);
    }

    public static ImageIcon getIcon( String name)
    {
        return getIcon(Resource.class, name,BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static URL getIconURL(String name)
    {
       // Besides this package's bundle and image path, passes the superclass together with the
       // shared strings bundle and GLOBAL_IMAGE_PATH, so the BaseResource lookup receives both
       // sets.
       return getIconURL(Resource.class,
                         name,
                         BUNDLE_NAME,
                         FULL_IMAGE_PATH,
                         Resource.class.getSuperclass(),
                         "devmgr/v1030api12/shared/SharedStrings",
                         GLOBAL_IMAGE_PATH
                                     );
    }

    public static URL getIconURL(Class clazz,
                                 String name)
    {
       // Same arguments as the one-argument overload, except the given class replaces Resource as
       // the first argument.
       return getIconURL(clazz,
                        name,
                        BUNDLE_NAME,
                        FULL_IMAGE_PATH,
                        Resource.class.getSuperclass(),
                        "devmgr/v1030api12/shared/SharedStrings",
                        GLOBAL_IMAGE_PATH
                       );
    }

    public static ImageIcon getIcon(Class clazz,
                                     String name) {
        return getIcon(clazz, name, BUNDLE_NAME, FULL_IMAGE_PATH);
    }

    public static char getChar(String key) {
        // Reads a single character for the key from this package's bundle through getCharacter.
        return getCharacter(key, BUNDLE_NAME);
    }
}
